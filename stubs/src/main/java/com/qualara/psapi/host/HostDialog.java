// Stand-in for the desktop client's node dialog: control values by property, listeners and custom controls.
package com.qualara.psapi.host;

import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostDialog implements ExtensionObjectWindowHandle, ControlManager {
    private final HostNode node;
    private final Window window;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, PropertyControl> controls = new LinkedHashMap<>();
    private final Map<String, List<PropertyControlListener>> listeners = new HashMap<>();

    /** A dialog on the node; window may be null (headless). The control values start as the node's properties. */
    public HostDialog(HostNode node, Window window) {
        this.node = node;
        this.window = window;
        values.putAll(node.getProperties());
    }

    /** Registers a custom control created for the property. */
    public void addControl(String property, PropertyControl control) {
        controls.put(property, control);
    }

    public Map<String, PropertyControl> getControls() {
        return controls;
    }

    public Window getWindow() {
        return window;
    }

    public ExtensionObject getExtensionObject() {
        return node;
    }

    public ControlManager getControlManager() {
        return this;
    }

    public ControlManager getControlManager(String id) {
        return this;
    }

    public Object getControlValue(String property) {
        PropertyControl c = controls.get(property);
        return c != null ? c.getControlValue() : values.get(property);
    }

    /**
     * Sets the value, and the setting's value under its other name (see HostNode.partner); the listeners hear of it
     * only when the value changes, as with the client's controls.
     */
    public void setControlValue(String property, Object value) {
        Object old = values.put(property, value);
        PropertyControl c = controls.get(property);
        if (c != null) {
            c.setControlValue(value);
        }
        if (!java.util.Objects.equals(old, value)) {
            controlValueModified(property);
            String partner = HostNode.partner(property);
            if (values.containsKey(partner) && (value instanceof Boolean || !HostNode.opposite(property))) {
                setControlValue(partner, HostNode.opposite(property) ? !(Boolean) value : value);
            }
        }
    }

    /** The client's OK: each value of a property the node declares (not a display-only control's) becomes its property. */
    public void apply() throws InvalidPropertyException {
        Set<String> properties = new LinkedHashSet<>(values.keySet());
        properties.addAll(controls.keySet());
        properties.retainAll(node.getProperties().keySet());
        for (String property : properties) {
            node.setPropertyValue(property, getControlValue(property));
        }
    }

    /** Tells the listeners; the control's value is read only when one asks for it (a control may store it after). */
    public void controlValueModified(String property) {
        PropertyControlEvent event = new PropertyControlEvent() {
            public String getProperty() {
                return property;
            }

            public Object getValue() {
                return getControlValue(property);
            }
        };
        for (PropertyControlListener l : new ArrayList<>(listeners.getOrDefault(property, new ArrayList<>()))) {
            l.propertyControlModified(event);
        }
    }

    public void addPropertyControlListener(String property, PropertyControlListener listener) {
        listeners.computeIfAbsent(property, k -> new ArrayList<>()).add(listener);
    }

    public void removePropertyControlListener(String property, PropertyControlListener listener) {
        listeners.getOrDefault(property, new ArrayList<>()).remove(listener);
    }
}
