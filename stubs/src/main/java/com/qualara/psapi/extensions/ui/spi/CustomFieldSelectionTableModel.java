// Stand-in for the client API's model of a field-selection table.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import java.util.List;
import javax.swing.ListModel;
import javax.swing.table.TableModel;

public interface CustomFieldSelectionTableModel extends TableModel, ListModel {
    void setValue(Object value);

    Object getValue();

    boolean contains(Object item);

    void addSelectedItem(Object item);

    StructuredValue[] getSelectedObjects(int[] rows);

    List<String> getSelectedItems();

    boolean isSelectionEmpty();

    void removeEntriesAt(int[] rows);

    void dataModelUpdated(DataModel model);
}
