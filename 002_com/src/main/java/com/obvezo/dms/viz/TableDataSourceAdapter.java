package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default DataSourceAdapter that uses a Table as the data source
 *
 */
@Copyright(
	"\r\n" +
	"\r\n" +
	"Licensed Materials - Property of Acme\r\n" +
	"\r\n" +
	"Acme SPSS Products: Decision Management\r\n" +
	"\r\n" +
	"\u00a9 Copyright Acme Ltd. 2010, 2011\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
	"Schedule Contract with Acme Ltd.\r\n" +	
	"\r\n" + 
	"")
public class TableDataSourceAdapter implements DataSourceAdapter
{
  /**
   * Row 0 must be the header row; data rows start at index 1, and every row index given to the
   * getValue methods is shifted up by one.
   */
  private List<List<String>> data;
  /**
   * Maps each key used by callers to a field name in the header.
   */
  private Map<String, String> keyMap;
  //FieldKey -> Index in table
  private Map<String, Integer> keyIndex;

  public TableDataSourceAdapter(List<List<String>> data, Map<String, String> keyMap)
  {
	this.data = data;
	this.keyMap = keyMap;

	// Key to column index, or null when the field name was not found in the header.
	this.keyIndex = new HashMap<String, Integer>();

	// Resolve the index in the table for each key
	List<String> header = data.get(0); //Header is row 0
	List<String> headerUpperCase = getUpperCaseHeader(header);
	List<String> headerLowerCase = getLowerCaseHeader(header);

	//Loop through the keys and work out their indexes
	for (Map.Entry<String, String> entry : keyMap.entrySet())
	{
	  String filedNameInTable = entry.getValue(); //Look up the field name in the table
	  // Tries the exact name first, then the name in lower and upper case; this match is on the
	  // header exactly as it appears.
	  int index = this.findFieldIndex(header, filedNameInTable);

	  if (index < 0)
	  {
		// Next the name is matched against an upper-cased copy of the header, so a header written
		// "Profit" still matches the key name "PROFIT" or "profit".
		index = this.findFieldIndex(headerUpperCase, filedNameInTable);
	  }

	  if (index < 0)
	  {
		index = this.findFieldIndex(headerLowerCase, filedNameInTable);
	  }

	  // A key that matches no column maps to null, and getValue then returns null for it instead
	  // of throwing.
	  this.keyIndex.put(entry.getKey(), index >= 0 ? index : null);
	}
  }

  private List<String> getLowerCaseHeader(List<String> header)
  {
	List<String> lowerCaseHeader = new ArrayList<String>();

	for (String item : header)
	{
	  // A null header cell throws NullPointerException here.
	  lowerCaseHeader.add(item.toLowerCase());
	}
	return lowerCaseHeader;
  }

  private List<String> getUpperCaseHeader(List<String> header)
  {
	List<String> upperCaseHeader = new ArrayList<String>();

	for (String item : header)
	{
	  upperCaseHeader.add(item.toUpperCase());
	}
	return upperCaseHeader;
  }

  private int findFieldIndex(List<String> header, String filedNameInTable)
  {
	int index = header.indexOf(filedNameInTable);
	if (index < 0)
	{
	  index = header.indexOf(filedNameInTable.toLowerCase());
	}

	if (index < 0)
	{
	  index = header.indexOf(filedNameInTable.toUpperCase());
	}

	return index;
  }

  /*
   * (non-Javadoc)
   * @see
   * com.obvezo.dms.viz.DataSourceAdapter#getSize()
   */
  public int getSize()
  {
    // For example, a header plus three data rows gives a size of 3; an empty list gives -1.
    return this.data.size() - 1; //Row 0 is header row
  }

  /**
   * @param row
   *                The row index in the data source
   * @param index
   *                The column index in the data source
   * @return The value
   */
  public Object getValue(int row, int index)
  {
    // The column index is used directly, without any mapping from keys.
    return data.get(row + 1).get(index);
  }

  /**
   * @param row
   *                The row index in the data source
   * @param columnName
   *                The name (Key) of the column
   * @return The value
   */
  public Object getValue(int row, String columnName)
  {
    Integer index = this.keyIndex.get(columnName);

    return (index != null) ? data.get(row + 1).get(index) : null;
  }
}
