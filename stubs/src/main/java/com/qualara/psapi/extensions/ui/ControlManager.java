// Stand-in for the client API's access to a dialog's controls by property name.
package com.qualara.psapi.extensions.ui;

import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

public interface ControlManager {
    Object getControlValue(String property);

    void setControlValue(String property, Object value);

    /** Tells the listeners of the property that its control's value changed. */
    void controlValueModified(String property);

    void addPropertyControlListener(String property, PropertyControlListener listener);

    void removePropertyControlListener(String property, PropertyControlListener listener);
}
