// Stand-in for the desktop client's data model: an immutable ordered list of columns.
package com.qualara.psapi.host;

import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HostDataModel implements DataModel {
    private final List<Column> columns;

    public HostDataModel(List<? extends Column> columns) {
        this.columns = Collections.unmodifiableList(new ArrayList<>(columns));
    }

    /** A model from column specs (see {@link HostColumn#parse}). */
    public static HostDataModel of(String... specs) {
        List<Column> list = new ArrayList<>();
        for (String s : specs) {
            list.add(HostColumn.parse(s));
        }
        return new HostDataModel(list);
    }

    List<Column> columns() {
        return columns;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Column[] toArray() {
        return columns.toArray(new Column[0]);
    }

    public Iterator<Column> columnIterator() {
        return columns.iterator();
    }

    public Iterator<String> nameIterator() {
        List<String> names = new ArrayList<>();
        for (Column c : columns) {
            names.add(c.getColumnName());
        }
        return names.iterator();
    }

    int indexOf(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(String name) {
        return indexOf(name) >= 0;
    }

    public Column getColumn(String name) throws DataModelException {
        int i = indexOf(name);
        if (i < 0) {
            throw new DataModelException("No such column: " + name);
        }
        return columns.get(i);
    }

    public StorageType getStorageType(String name) throws DataModelException {
        return getColumn(name).getStorageType();
    }

    public MeasureType getMeasureType(String name) throws DataModelException {
        return getColumn(name).getMeasureType();
    }

    public ModelingRole getModelingRole(String name) throws DataModelException {
        return getColumn(name).getModelingRole();
    }

    public Object[] getSetValues(String name) throws DataModelException {
        return getColumn(name).getSetValues();
    }

    public Object getTrueFlag(String name) throws DataModelException {
        return getColumn(name).getTrueFlag();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Column c : columns) {
            sb.append("  ").append(c).append('\n');
        }
        return sb.toString();
    }
}
