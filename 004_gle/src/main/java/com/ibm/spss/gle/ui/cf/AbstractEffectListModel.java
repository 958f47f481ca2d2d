package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * This is a skeletal implementation of the EffectListModel interface.
 *  The list contains effect structures for the GLE model
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public abstract class AbstractEffectListModel 
	extends AbstractListModel
	implements EffectListModel, DataModelListener
{
	private DataModel dataModel;
	private Vector<StructuredValue> effects = new Vector<StructuredValue>();
	private NameStyle aNameStyle = NameStyle.name;
	private IconStyle aIconStyle = IconStyle.measure;
	private FieldFilter aFieldFilter = FieldFilterFactory.createAllFieldFilter();
	private FieldFilter roleFieldFilter = FieldFilterFactory.createAllFieldFilter();
	private FieldSortMode sortOrder = FieldSortMode.natural;
	private FieldSortDirection sortDirection = FieldSortDirection.ascending;


	/**
	 * Set the data model for this list.
	 * @param model
	 */
	public void setDataModel(DataModel model) { this.dataModel = model; }
	
	/**
	 * Get the data model in use by this list, may be null.
	 * @return a {@link com.qualara.psapi.data.DataModel DataModel} or null
	 */
	public DataModel getDataModel() { return this.dataModel; }

	/**
	 * Copy structures.
	 * 
	 * @param structures
	 */
	public void setEffects(final List<StructuredValue> structures) {
		int oldSize = effects.size();
		effects.clear();
		if (oldSize > 0) {
			fireIntervalRemoved(this, 0, oldSize - 1);
		}
		if (structures != null) {
			for (StructuredValue structure : structures) {
				effects.add(structure);
			}
		}
		if (!effects.isEmpty()) {
			fireIntervalAdded(this, 0, effects.size() - 1);
		}
	}

	/**
	 * Get the list of effect structures associated with this list model.
	 * 
	 * @return A new list containing the structures.
	 */
	public List<StructuredValue> getEffects() { 
		return new ArrayList<StructuredValue>(effects);
	}

	/**
	 * Generic constructor
	 */
	protected AbstractEffectListModel() { }

	/**
	 * Add a structure to the list model.
	 * 
	 * @param structure
	 */
	@Override
	public void addEffect(StructuredValue structure) {
		if (effects.add(structure)) {
			// The new element is at the end, so after the add both bounds of the interval are size
			// - 1; with one effect already present, the added interval is 1..1.
			fireIntervalAdded(this, getSize() - 1, getSize() - 1);
		}
	}

	/**
	 * Insert a structure at the given index.
	 * 
	 * @param structure
	 * @param index
	 * @return true if inserted, false if not
	 */
	@Override
	public boolean insertEffectAt(StructuredValue structure, int index) {
		// There is no bounds check here: an index below zero or above the size makes the vector
		// throw, and then no event is fired.
		effects.insertElementAt(structure, index);
		fireIntervalAdded(this, index, index);
		return true;
	}

	/**
	 * Remove the structure at the given index.
	 * 
	 * @param index
	 */
	@Override
	public void removeEffectAt(int index) {
		removeEffectAt(index, true);
	}

	/**
	 * Remove the structure at the given index.
	 * 
	 * @param index
	 * @param fireEvent
	 * 				a flag used to fire or suppress the change event from the
	 * 				list
	 */
	@Override
	public void removeEffectAt(int index, boolean fireEvent) {
		// An index out of range is ignored quietly, with no exception and no event.
		if ((index >= 0) && (index < effects.size())) {
			effects.removeElementAt(index);
			if (fireEvent) {
				fireIntervalRemoved(this, index, index);
			}
		}
	}

	/**
	 * Remove all structures from this list model.
	 */
	@Override
	public void removeAllEffects() {
		int size = effects.size();
		if (size > 0) {
			effects.clear();
			// The size is read before clearing so the removed interval covers the old contents;
			// with 3 effects the interval is 0..2. An empty list fires nothing.
			fireIntervalRemoved(this, 0, size - 1);
		}
	}

	/**
	 * Find the data model column object for use by other components, for
	 * example field display.
	 * 
	 * @param fieldName
	 *            - a string field name
	 * @return the column associated with the given field name.
	 */
	@Override
	public Column getField(String fieldName) {
		try {
			// A missing data model or a lookup failure both give null, so callers cannot tell the
			// two cases apart.
			return dataModel != null ? (Column) dataModel.getColumn(fieldName) : null;
		} catch(DataModelException e) {
			return null;
		}
	}

	/**
	 * Refreshes the model contents, clearing out any removed fields that may
	 * have been used in effects.
	 */
	protected void refreshContents() {
		List<String> names = new LinkedList<String>();
		generateFieldNames(names);
		
		List<Integer> indexesToRemove = new ArrayList<Integer>();
		// An effect is dropped when any one of its fields is missing from the current filtered
		// name list; a single stale field is enough, and the inner loop stops at the first one
		// found.
		for (int i = 0; i < effects.size(); i++) {
			Iterator<String> effectFieldsIter = EffectHelper.getFields(effects.get(i)).iterator();
			while (effectFieldsIter.hasNext()) {
				String field = effectFieldsIter.next();
				if (!names.contains(field)) {
					indexesToRemove.add(i);
					break;
				}
			}
		}
		
		// Remove indexes
		for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
			// Each effect dropped during a refresh fires its own interval-removed notice; indexes
			// are taken from last to first so the earlier ones stay valid.
			removeEffectAt(indexesToRemove.get(i), true);
		}
	}

	/**
	 * Retrieve the number of structures in this list.
	 * 
	 * @return a non-negative value for the list's size
	 */
	@Override
	public int getSize() { return effects.size(); }

	/**
	 * Get the item at an index.
	 * 
	 * @return an object representing the structure at an index, or null
	 */
	@Override
	public Object getElementAt(int index) {
		// An index out of range gives null instead of throwing, which differs from getElementAt in
		// the field list model.
		if ((effects != null) && ((index >= 0) && (index < effects.size()))) {
			return effects.get(index);
		} else {
			return null;
		}
	}

	// Implement FieldDisplay Interface
	// ---------------------------------
	/**
	 * Sets the style used to display the column name.
	 * 
	 * @param nameStyle
	 *            the column name style to use.
	 */
	@Override
	public void setNameStyle(NameStyle nameStyle) {
		if (this.aNameStyle != nameStyle) {
			this.aNameStyle = nameStyle;
			notifyStyleChanged();
		}
	}

	protected void notifyStyleChanged() {
		// Contents-changed is only fired for a non-empty list, because an empty list has no valid
		// range.
		if (getSize() > 0) {
			this.fireContentsChanged(this, 0, getSize()-1);
		}
	}

	/**
	 * Sets the style used to display the data icon associated with a column.
	 * 
	 * @param iconStyle
	 *            the icon style to use.
	 */
	@Override
	public void setIconStyle(IconStyle iconStyle) {
		if (this.aIconStyle != iconStyle) {
			this.aIconStyle = iconStyle;
			notifyStyleChanged();
		}
	}

	/**
	 * Gets the field filter used by this list model.
	 * 
	 * @return a FieldFilter instance.
	 */
	@Override
	public FieldFilter getFieldFilter() { 
		return this.aFieldFilter; 
	}

	/**
	 * Sets the field filter used by this list model to <code>filter</code>
	 * 
	 * @param filter
	 *            the FieldFilter to use.
	 */
	@Override
	public void setFieldFilter(FieldFilter filter) {
		// A null filter is ignored, so the filter is never null. Setting the same instance again
		// does not refresh.
		if (this.aFieldFilter != filter && filter != null) {
			this.aFieldFilter = filter;
			refreshContents();
		}
	}

	/**
	 * Get the role field filter for this model
	 * 
	 * @return a role field filter
	 */
	@Override
	public FieldFilter getRoleFieldFilter() { return this.roleFieldFilter; }

	/**
	 * Set a filter that can remove columns by the values of role fields.
	 * 
	 * @param filter
	 *            the filter instance to use.
	 */
	@Override
	public void setRoleFieldFilter(FieldFilter filter) {
		if (this.roleFieldFilter != filter && filter != null) {
			this.roleFieldFilter = filter;
			refreshContents();
		}
	}
	
	/**
	 * Always returns false.
	 */
	@Override public boolean isEmptySelectionValue(Object value) {
		return false;
	}

	/**
	 * Returns true if the value is null OR a List
	 */
	@Override public boolean isValidValue(Object value) {
		// Any List counts as valid, whatever it contains.
		return value == null || value instanceof List<?>;
	}

	@Override
	public List<String> getFieldsUsed() {
		ArrayList<String> fieldsUsed = new ArrayList<String>();
		
		for (StructuredValue sv : effects) {
			List<String> fields = EffectHelper.getFields(sv);
			
			// Fields that appear in several effects are listed once, in the order they are first
			// found.
			if (fields != null) {				
				for (String field : fields) {
					if (!fieldsUsed.contains(field)) {
						fieldsUsed.add(field);
					}
				}
			}
		}
		
		return fieldsUsed;
	}

	@Override
	public NameStyle getNameStyle() {
		return aNameStyle;
	}

	@Override
	public IconStyle getIconStyle() {
		return aIconStyle;
	}

	@Override
	public FieldSortMode getFieldSortMode() {
		return sortOrder;
	}

	@Override
	public FieldSortDirection getFieldSortDirection() {
		return sortDirection;
	}

	/**
	 * Updates when the data model changes and refreshes the contents.
	 * 
	 * @param model
	 *            the new data model.
	 */
	@Override
	public void dataModelChanged(DataModel model) {
		setDataModel(model);
		// The model is stored before refreshing so the field names are built from the new columns.
		refreshContents();
	}

	protected void generateFieldNames(List<String> fieldNames) {
		if (dataModel != null) {
			// Columns are sorted before filtering, so the names come out in sort order. Null
			// columns are skipped.
			List<Column> columns = (List<Column>) (List<?>) Arrays.asList(dataModel.toArray());
			
			FieldListSorter.sort(columns, sortOrder, sortDirection, aNameStyle != NameStyle.name);
			
			for (Column column : columns) {
				if (column != null && getFieldFilter().include(column) && getRoleFieldFilter().include(column)) {
					fieldNames.add(column.getColumnName());
				}
			}
		}
	}
}
