// Stand-in for the client API's event on an extension object.
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.extensions.ExtensionObject;

public interface ExtensionObjectEvent {
    /** The object was constructed (see getConstructedObject). */
    int OBJECT_CONSTRUCTED = 4;
    /** A build completed; its output containers are in getContainerProvider. */
    int BUILD_COMPLETE = 5;

    int getEventType();

    ExtensionObject getExtensionObject();

    ContentContainerProvider getContainerProvider();

    ExtensionObject getConstructedObject();
}
