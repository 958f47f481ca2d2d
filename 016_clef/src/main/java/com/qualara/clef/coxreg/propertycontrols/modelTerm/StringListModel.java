package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;

@Copyright(
"\r\n\r\n"
+ "Licensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "© Copyright IBM Corp. 1994, 2011\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class StringListModel extends AbstractListModel
{

	private ArrayList	values	= new ArrayList();

	public StringListModel()
	{

	}

	/**
	 * Get copy of list of {@link List} elements (as {@link String}s).
	 * 
	 * @return Copy of list.
	 */
	public List getValues()
	{
		ArrayList vlist = new ArrayList();

		for (int i = 0; i < values.size(); i++)
		{
			vlist.add(((Item) values.get(i)).toString());
		}
		return vlist;
	}

	/**
	 * Counts '*' separators plus one, giving the number of fields in a term. Example: "a*b*c"
	 * gives 3; null or empty gives 1.
	 */
	private int checkString(String name)
	{
		int count = 0;
		if (name != null) {
			char[] c = name.toCharArray();
			for (int i = 0; i < name.length(); i++)
			{
				if (c[i] == '*')
				{
					count++;
				}
			}
		}
		return count + 1;
	}

	/**
	 * Set contained data, replacing all old data with a new list.
	 * 
	 * @param newValues the term strings
	 */
	public void setValues(List newValues)
	{
		values.clear();
		Item item = null;
		for (int i = 0; i < newValues.size(); i++)
		{
			
			String val = ((String) newValues.get(i));
			values.add(new Item(checkString(val),val ));
			
		}
		// Event range runs to size, one past the last index.
		fireContentsChanged(this, 0, values.size());
	}

	/**
	 * Adds the items, then sorts the list and removes duplicates.
	 * 
	 * @param items the items to add
	 * @throws Exception
	 */
	public void addValue(List items) throws Exception
	{
		// Expects Item objects that are mutually Comparable; Arrays.sort throws otherwise.
		values.addAll(items);
		if (values.size() > 1) { 
			Item[] arry = new Item[values.size()];
			values.toArray(arry);
			Arrays.sort(arry);
			values = new ArrayList(Arrays.asList(arry));
			// Walks backwards so removing i+1 never shifts a position still to be checked.
			// Duplicates are judged by toString text, so they must sort next to each other to be
			// found.
			for (int i = values.size() - 2; i >= 0; i--) {
				if (values.get(i).toString().equals(values.get(i + 1).toString())) {
					values.remove(i + 1);
				}
			}
		}

		fireContentsChanged(this, 0, values.size());
	}

	public void deleteValuesAt(int[] valueIndices)
	{
		int start = values.size();
		for (int i = valueIndices.length - 1; i >= 0; i--)
		{
			// Indices must be ascending and valid; removing from the highest down keeps the lower
			// ones in place.
			values.remove(valueIndices[i]);
		}
		fireContentsChanged(this, 0, start - 1);
	}

	public void editValueAt(int index, String value) throws Exception
	{
		if (value == null || value.length() == 0)
		{
			throw new Exception("error");
		}
		// Stores an Item, as the other methods do, so getValues and sorting can handle this
		// entry, and reports a change to the row at index, which was replaced in place.
		values.set(index, new Item(checkString(value), value));
		fireContentsChanged(this, index, index);
	}

	public int getSize()
	{
		return values.size();
	}

	public Object getElementAt(int index)
	{
		return values.get(index);
	}
}
