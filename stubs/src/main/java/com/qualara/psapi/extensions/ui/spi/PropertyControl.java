// Stand-in for the client API's custom dialog control, created by the client from its class name.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import javax.swing.JComponent;

public interface PropertyControl {
    void initControl(String property, ExtensionObjectWindowHandle handle, ManagedSession session);

    JComponent getUIComponent();

    Object getControlValue();

    void setControlValue(Object value);

    boolean isControlEnabled();

    void setControlEnabled(boolean enabled);

    void dataModelUpdated(DataModel model);

    void disposeControl();
}
