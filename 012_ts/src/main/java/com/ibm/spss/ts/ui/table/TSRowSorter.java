/*
 * Table row sorter that filters sort requests: with sortDimensionValues set every key is kept,
 * otherwise only keys for the first column, the last column, and column 1 when a role column
 * exists.
 */
package com.ibm.spss.ts.ui.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TSRowSorter extends TableRowSorter<TableModel> {

	private boolean hasRoleColumn = true;
    private boolean sortDimensionValues = false;
    private TableModel model;
	public TSRowSorter(TableModel model, boolean hasVariableRole, boolean sortDimensionValues) {
		super(model);
		this.model = model;
		hasRoleColumn = hasVariableRole;
        this.sortDimensionValues = sortDimensionValues;		
	}

	public void setSortKeys(List<? extends RowSorter.SortKey> sortKeys) {
		List<SortKey> newList = null;

		if (sortKeys != null) {
			newList = new ArrayList<SortKey>(sortKeys.size());
			for (SortKey s : sortKeys) {
				if (sortDimensionValues){
					newList.add(s);
				}else{
					// Example: with no role column and three columns, keys for columns 0 and 2
					// pass and a key for column 1 is dropped.
					if (s.getColumn() == 0  || (hasRoleColumn && s.getColumn() == 1)|| s.getColumn() == model.getColumnCount() -1) {
						newList.add(s);
					}
				}
			}
		}
		super.setSortKeys(newList);
	}



}
