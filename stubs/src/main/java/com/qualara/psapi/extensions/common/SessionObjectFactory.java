// Stand-in for the client API's factory of session objects (containers among them).
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.core.ContentContainerFactory;

public interface SessionObjectFactory extends ContentContainerFactory {
}
