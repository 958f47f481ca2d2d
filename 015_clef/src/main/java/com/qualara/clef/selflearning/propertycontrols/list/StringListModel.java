package com.qualara.clef.selflearning.propertycontrols.list;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.util.GUIResourceBundle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 *  This class implements a list model for string objects.
 */
@Copyright
public class StringListModel extends AbstractListModel 
{
	// The values in this list model.
	private ArrayList values = new ArrayList();

	GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());

	/**
	 * constructor
	 */
	public StringListModel()
	{
	}

	/**
	 * return the contents of the model
	 */
	public List getValues()
	{
		// Returns a shallow copy so callers cannot change the model's list, though the elements
		// themselves are shared.
		return (List)values.clone();
	}
	
	/**
	 * Set the value list.
	 */
	public void setValues(List values)
	{
		int oldSize = this.values.size();
		this.values.clear();
		this.values.addAll(values);
		// Covers the larger of the old and new sizes so rows that disappeared are repainted too;
		// with both sizes 0 the range is 0 to -1.
		fireContentsChanged(this, 0, Math.max(oldSize, this.values.size())-1);
	}

	/**
	 * Add the specified value to this list model.
	 */
	public void addValue(String value) throws Exception
	{
		if (value == null || value.length() == 0)
		{
			String msg = resBundle.getString("emptyError");
			throw new Exception(msg);
		}

		// Comparison is case-sensitive and exact, so "a" and "A" both go in.
		for(int i = 0;i<values.size();i++)
		{
			if(value.equals((String)values.get(i)))
			{
				String msg = resBundle.getString("existsError");
				throw new Exception(msg);
			}
		}

		int index = values.size();
		values.add(value);
		fireIntervalAdded(this, index, index);
	}

	/**
	 * Delete the value at the specified indexes.
	 */
	public void deleteValuesAt(int[] indexes)
	{
		int size = values.size();

		// Removes from the last index backwards so earlier removals do not shift later indices;
		// this assumes the array is sorted ascending.
		for (int i = (indexes.length-1); i >= 0; i--)
		{
			// Indices are removed as int positions, not as objects.
			values.remove(indexes[i]);
		}
		// Uses the size before removal so the rows that are now gone are included in the repainted
		// range.
		fireContentsChanged(this, 0, size-1);
	}
	
	/**
	 * Edit the value at the specified index.
	 */
	public void editValueAt(int index, String value) throws Exception
	{
		if (value == null || value.length() == 0)
		{
			String msg = resBundle.getString("emptyError");
			throw new Exception(msg);
		}

		// Empty text is rejected, but duplicates are not checked here.
		values.set(index, value);

		// Reports a change to the row at index, which was replaced in place.
		fireContentsChanged(this, index, index);

	}//end editValueAt method

	// Methods implementing the ListModel interface

	/**
	 * Returns the size of this list model. 
	 */
	public int getSize()
	{
		return values.size();
	}

	/**
	 * Returns the value at the specified index. 
	 */
	public Object getElementAt(int index)
	{
		return values.get(index);
	}
}
