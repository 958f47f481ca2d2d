// Stand-in for the client API's handle of a native window.
package com.qualara.psapi.extensions.ui;

import java.awt.Window;

public interface NativeWindowHandle {
    Window getWindow();
}
