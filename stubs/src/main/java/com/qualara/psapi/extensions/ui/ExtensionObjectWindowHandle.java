// Stand-in for the client API's handle of an extension object's dialog.
package com.qualara.psapi.extensions.ui;

import com.qualara.psapi.extensions.ExtensionObject;

public interface ExtensionObjectWindowHandle extends NativeWindowHandle {
    ExtensionObject getExtensionObject();

    ControlManager getControlManager();

    /** The control manager of the dialog with the given id (one dialog here). */
    ControlManager getControlManager(String id);
}
