// Stand-in for the client API's handler of a menu or toolbar action.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.NativeWindowHandle;

public interface ActionHandler {
    void handleAction(String action, NativeWindowHandle handle, ManagedSession session);
}
