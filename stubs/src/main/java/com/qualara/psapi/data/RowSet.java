// Stand-in for the client API's table of values (rows of columns).
package com.qualara.psapi.data;

import java.lang.Class;

public interface RowSet {
    int getColumnCount();

    String getColumnName(int column);

    Class<?> getColumnClass(int column);

    int getRowCount();

    Object getValueAt(int row, int column);
}
