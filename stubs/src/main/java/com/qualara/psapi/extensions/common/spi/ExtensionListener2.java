// Stand-in for the client API's listener of an extension's life cycle.
package com.qualara.psapi.extensions.common.spi;

import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.ShutdownContext;
import com.qualara.psapi.extensions.common.StartupContext;
import com.qualara.psapi.session.SystemSession;

public interface ExtensionListener2 {
    void startupExtension(StartupContext context) throws ExtensionException;

    void shutdownExtension(ShutdownContext context) throws ExtensionException;

    void extensionObjectConstructed(ExtensionObject object, SystemSession session) throws ExtensionException;

    void extensionObjectChanged(ExtensionObjectEvent event, SystemSession session) throws ExtensionException;
}
