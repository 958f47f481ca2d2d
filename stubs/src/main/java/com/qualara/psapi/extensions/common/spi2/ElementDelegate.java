// Stand-in for the client API's delegate of an extension element, told of the element's events.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.psapi.extensions.common.ExtensionObjectEvent;

public interface ElementDelegate {
    void onExtensionObjectEvent(ExtensionObjectEvent event);
}
