// Stand-in for the desktop client's content and model containers: named entries of bytes.
package com.qualara.psapi.host;

import com.qualara.analyticframework.api.container.ContainerReadEntry;
import com.qualara.analyticframework.api.container.ReadableContainer;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ModelContainer;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HostContainer implements ModelContainer, ReadableContainer {
    private final String type;
    private final String name;
    private final Map<String, byte[]> entries = new LinkedHashMap<>();
    private DataModel outputDataModel;
    private Column[] inputs;
    private boolean split;

    public HostContainer(String type, String name, byte[] content) {
        this.type = type;
        this.name = name;
        if (content != null) {
            entries.put(name, content);
        }
    }

    /** A container holding one text entry. */
    public static HostContainer text(String name, String text) {
        return new HostContainer(name, name, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The container itself, or a copy of another kind of container's content. */
    public static HostContainer of(ContentContainer c) {
        return c instanceof HostContainer ? (HostContainer) c
                : new HostContainer(c.getContainerType(), c.getName(), c.getContentAsBinary());
    }

    public Map<String, byte[]> getEntries() {
        return entries;
    }

    public String getContainerType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Object getContent() {
        return getContentAsUTF8();
    }

    public byte[] getContentAsBinary() {
        return entries.isEmpty() ? null : entries.values().iterator().next();
    }

    public String getContentAsUTF8() {
        byte[] b = getContentAsBinary();
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    public DataModel getOutputDataModel() {
        return outputDataModel;
    }

    public void setOutputDataModel(DataModel model) {
        this.outputDataModel = model;
    }

    public void setInputs(Column[] inputs) {
        this.inputs = inputs;
    }

    public Column[] getInputs() {
        return inputs;
    }

    public boolean isSplit() {
        return split;
    }

    public void setSplit(boolean split) {
        this.split = split;
    }

    public void open() {
    }

    public void close() {
    }

    public Set<String> getEntriesSet() {
        return entries.keySet();
    }

    public ContainerReadEntry getEntry(String entry) {
        byte[] data = entries.get(entry);
        return data == null ? null : new ContainerReadEntry() {
            public String getName() {
                return entry;
            }

            public InputStream getData() {
                return new ByteArrayInputStream(data);
            }
        };
    }
}
