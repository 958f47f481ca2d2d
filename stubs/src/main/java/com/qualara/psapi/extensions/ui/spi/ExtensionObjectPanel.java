// Stand-in for the client API's custom panel of an extension object's window.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import java.awt.Component;
import javax.swing.JComponent;

public interface ExtensionObjectPanel {
    void initPanel(String id, ExtensionObjectWindowHandle handle, ManagedSession session);

    JComponent getUIComponent();

    boolean isPrintable();

    Component getPrintableComponent();

    Object getHelpReference();

    void controlValuesApplied();

    void controlValuesReset();

    void extensionObjectChanged();

    void disposePanel();
}
