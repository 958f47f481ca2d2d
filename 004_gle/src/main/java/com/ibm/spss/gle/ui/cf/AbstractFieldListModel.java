/*
 * Keeps a Swing list of field names taken from a data model's columns and tells list listeners
 * when it changes. refreshContents rebuilds the list: generateFieldNames sorts the columns by the
 * current sort mode and direction, keeps those that pass the field filter and role filter and are
 * not excluded, and setFieldNames swaps in the result and fires the matching events. Sort, filter
 * and exclude setters rebuild at once, while name and icon style setters only repaint.
 * setDataModel alone does not rebuild; dataModelChanged sets the model and then rebuilds.
 */
package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Provides the basic implementation of FieldListModel. Also updates data about
 * the lists based by listening to changes in the data model.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public abstract class AbstractFieldListModel extends AbstractListModel
		implements FieldListModel, DataModelListener {
	private final static long serialVersionUID = 1L;
	private List<String> fieldNames = new LinkedList<String>();
	private DataModel dataModel = null;
	private NameStyle aNameStyle = NameStyle.name;
	private IconStyle aIconStyle = IconStyle.measure;
	private FieldSortMode sortOrder = FieldSortMode.natural;
	private FieldSortDirection sortDirection = FieldSortDirection.ascending;
	private FieldFilter aFieldFilter = FieldFilterFactory.createAllFieldFilter();
	private FieldFilter roleFieldFilter = FieldFilterFactory.createAllFieldFilter();
	private boolean enableRoleFieldFilter = false;
	private FieldFilter structureFieldFilter = FieldFilterFactory.createAllFieldFilter();
	/**
	 * Null means no field is excluded.
	 */
	private List<String> excludes;

	/**
	 * The list is kept as given and the contents are rebuilt at once.
	 */
	public void setExcludes(List<String> excludes) {
		this.excludes = excludes;
		refreshContents();
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	/**
	 * Does not rebuild the names; call refreshContents afterwards, or use dataModelChanged, which
	 * does both.
	 */
	public void setDataModel(DataModel aDataModel) {
		if (aDataModel != dataModel) {
			this.dataModel = aDataModel;
		}
	}

	@Override
	public boolean contains(String name) {
		// Answers from the list built at the last refresh, so a column that is filtered out or
		// excluded is not contained.
		return fieldNames.contains(name);
	}

	@Override
	public Column getField(String name) {
		try {
			// Gives null when there is no data model or the lookup throws DataModelException.
			return dataModel != null ? (Column) this.dataModel
					.getColumn(name) : null;
		} catch (DataModelException dmE) {
			return null;
		}
	}

	@Override
	public NameStyle getNameStyle() {
		return aNameStyle;
	}

	@Override
	public void setNameStyle(NameStyle nameStyle) {
		if (this.aNameStyle != nameStyle) {
			this.aNameStyle = nameStyle;
			// A style change alters only how rows are shown, so every row is reported changed
			// without rebuilding the names.
			notifyStyleChanged();
		}

	}

	@Override
	public IconStyle getIconStyle() {
		return aIconStyle;
	}

	@Override
	public void setIconStyle(IconStyle iconStyle) {
		if (this.aIconStyle != iconStyle) {
			this.aIconStyle = iconStyle;
			notifyStyleChanged();
		}
	}

	@Override
	public FieldSortMode getFieldSortMode() {
		return sortOrder;
	}

	@Override
	public void setFieldSortMode(FieldSortMode mode) {
		if (this.sortOrder != mode) {
			this.sortOrder = mode;
			// Sort mode and direction change the order of names, so the whole list is rebuilt.
			refreshContents();
		}
	}

	@Override
	public FieldSortDirection getFieldSortDirection() {
		return sortDirection;
	}

	@Override
	public void setFieldSortDirection(FieldSortDirection direction) {
		if (this.sortDirection != direction) {
			this.sortDirection = direction;
			refreshContents();
		}
	}

	@Override
	public FieldFilter getFieldFilter() {
		return this.aFieldFilter;
	}

	@Override
	public void setFieldFilter(FieldFilter filter) {
		// A null filter, or the filter already in use, is ignored and triggers no rebuild.
		if (this.aFieldFilter != filter && filter != null) {
			this.aFieldFilter = filter;
			refreshContents();
		}
	}

	@Override
	public FieldFilter getRoleFieldFilter() {
		return this.roleFieldFilter;
	}

	@Override
	public void setEnableRoleFieldFilter(boolean b) {
		// The flag is only stored here and read back by isRoleFieldFilterEnabled.
		this.enableRoleFieldFilter = b;
	}

	@Override
	public boolean isRoleFieldFilterEnabled() {
		return this.enableRoleFieldFilter;
	}

	@Override
	public void setRoleFieldFilter(FieldFilter filter) {
		if (this.roleFieldFilter != filter && filter != null) {
			this.roleFieldFilter = filter;
			refreshContents();
		}
	}

	public FieldFilter getStructureFieldFilter() {
		return this.structureFieldFilter;
	}

	public void setStructureFieldFilter(FieldFilter filter) {
		if (this.structureFieldFilter != filter && filter != null) {
			this.structureFieldFilter = filter;
			refreshContents();
		}
	}

	@Override
	public boolean isEmptySelectionValue(Object selectedValue) {
		return false;
	}

	@Override
	public boolean isValidValue(Object selectedValue) {
		// Null is valid; a string is valid only if it is in the current list, so a field dropped
		// by a filter becomes invalid.
		return (selectedValue == null)
				|| ((selectedValue instanceof String) && contains((String) selectedValue));
	}

	/**
	 * Default constructor
	 */
	protected AbstractFieldListModel() {
	}

	protected void notifyStyleChanged() {
		if (getSize() > 0) {
			this.fireContentsChanged(this, 0, getSize() - 1);
		}
	}

	/**
	 * Fires events by comparing sizes: 0 to 3 adds rows 0..2; 3 to 0 removes rows 0..2; 3 to 3
	 * reports a change; 3 to 5 removes rows 0..2 and then adds rows 0..4.
	 */
	protected void setFieldNames(List<String> list) {
		int oldSize = fieldNames.size();
		fieldNames = list;
		int newSize = fieldNames.size();

		if (oldSize == 0) {
			if (newSize > 0) {
				this.fireIntervalAdded(this, 0, newSize - 1);
			}
		} else if (newSize == 0) {
			if (oldSize > 0) {
				this.fireIntervalRemoved(this, 0, oldSize - 1);
			}
		} else if (newSize == oldSize) {
			// Equal sizes report a change with -1 bounds rather than naming a row range.
			this.fireContentsChanged(this, -1, -1);
		} else {
			// The new list may be shifted, so replace the whole range.
			this.fireIntervalRemoved(this, 0, oldSize - 1);
			this.fireIntervalAdded(this, 0, newSize - 1);
		}
	}

	protected void refreshContents() {
		// Builds into a new local list that hides the field, so the shown list is not touched
		// until setFieldNames swaps it in.
		List<String> fieldNames = new LinkedList<String>();
		generateFieldNames(fieldNames);
		setFieldNames(fieldNames);
	}

	protected void generateFieldNames(List<String> fieldNames) {
		// Generate a list of names in the data model.
		if (this.dataModel != null) {
			List<Column> columns = (List<Column>) (List<?>) Arrays.asList(dataModel.toArray());

			// The last argument is true whenever the name style is anything other than name.
			FieldListSorter.sort(columns, sortOrder, sortDirection,
					aNameStyle != NameStyle.name);

			Iterator<Column> i = columns.iterator();
			while (i.hasNext()) {
				Column column = i.next();
				// A column is kept only if both filters include it and its exact name is not in
				// excludes.
				if (getFieldFilter().include(column)
						&& getRoleFieldFilter().include(column)
						&& !isFieldExcluded(column.getColumnName())) {
					fieldNames.add(column.getColumnName());
				}
			}
		}
	}

	/**
	 * Get the number of items in the list. This will be the number of fields in
	 * the data model that match the field filter.
	 * 
	 * @return an integer >= 0.
	 */
	@Override
	public int getSize() {
		return fieldNames.size();
	}

	/**
	 * Return the name of the field at the specified index offset.
	 * 
	 * @return a string object representing a field name.
	 */
	@Override
	public String getElementAt(int index) {
		// There is no bounds check, so an index outside 0..getSize()-1 throws from the list.
		return fieldNames.get(index);
	}

	/**
	 * Updates when the data model changes and notifies the lists of the change.
	 * 
	 * @param model
	 *            the new data model.
	 */
	@Override
	public void dataModelChanged(DataModel model) {
		// The model is set first so that the rebuild reads the new model's columns.
		setDataModel(model);
		refreshContents();
	}

	protected boolean isFieldExcluded(String fieldName) {
		if (excludes != null) {
			return excludes.contains(fieldName);
		} else {
			return false;
		}
	}
}
