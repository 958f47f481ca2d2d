// Stand-in for the client API's session handed to dialog code.
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.session.SystemSession;

public interface ManagedSession extends SystemSession {
    PropertyFactory getPropertyFactory();

    SessionObjectFactory getSessionObjectFactory();
}
