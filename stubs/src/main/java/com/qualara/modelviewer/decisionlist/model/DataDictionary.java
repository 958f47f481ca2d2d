// Stand-in for the model-viewer library's data dictionary: the fields a decision list is built on.
package com.qualara.modelviewer.decisionlist.model;

import com.qualara.modelviewer.modeldata.DataField;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataDictionary {
    private final Map<String, DataField> fields = new LinkedHashMap<>();

    public void addField(DataField field) {
        fields.put(field.getName(), field);
    }

    /** The field of the name, or null. */
    public DataField getField(String name) {
        return fields.get(name);
    }

    public List<DataField> getFields() {
        return new ArrayList<>(fields.values());
    }
}
