// Stand-in for the client API's dialog delegate, created by the client from its class name.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

public interface ExtensionObjectUIDelegate {
    void initUIDelegate(ExtensionObjectWindowHandle handle);

    void disposeUIDelegate(ExtensionObjectWindowHandle handle);

    void handleAction(String action, ExtensionObjectWindowHandle handle);
}
