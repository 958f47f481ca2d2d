// Stand-in for the client API's context of an output (document) object.
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.session.Session;

public interface OutputContext {
    ExtensionObject getExtensionOutput();

    Session getSession();
}
