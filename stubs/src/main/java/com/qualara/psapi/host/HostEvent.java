// Stand-in for the desktop client's event on an extension object, with the containers it carries.
package com.qualara.psapi.host;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import java.util.LinkedHashMap;
import java.util.Map;

public class HostEvent implements ExtensionObjectEvent, ContentContainerProvider {
    private final int type;
    private final ExtensionObject object;
    private final ExtensionObject constructed;
    private final Map<String, ContentContainer> containers = new LinkedHashMap<>();

    public HostEvent(int type, ExtensionObject object, ExtensionObject constructed, Map<String, ContentContainer> containers) {
        this.type = type;
        this.object = object;
        this.constructed = constructed;
        if (containers != null) {
            this.containers.putAll(containers);
        }
    }

    public Map<String, ContentContainer> getContainers() {
        return containers;
    }

    public int getEventType() {
        return type;
    }

    public ExtensionObject getExtensionObject() {
        return object;
    }

    public ContentContainerProvider getContainerProvider() {
        return this;
    }

    public ExtensionObject getConstructedObject() {
        return constructed;
    }

    public ContentContainer getContentContainer(String name) {
        return containers.get(name);
    }

    public void putContentContainer(String name, ContentContainer container) {
        containers.put(name, container);
    }
}
