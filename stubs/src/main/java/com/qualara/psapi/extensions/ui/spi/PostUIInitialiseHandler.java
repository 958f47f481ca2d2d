// Stand-in for the client API's callback after all controls of a dialog exist.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

public interface PostUIInitialiseHandler {
    void postInitialise(ExtensionObjectWindowHandle handle);
}
