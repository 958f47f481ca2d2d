/*
 * Collects the outcome of an import. It holds counters for attempts, updates and inserts, plus one
 * Row per imported string. addRow appends a row and returns it, so the caller can mark it as an
 * update afterwards. sort orders the rows for display.
 */
package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class contains the results of imported string
 */
@Copyright("\r\n\r\n" +
		"Licensed Materials - Property of IBM\r\n\r\n" +
		"IBM SPSS Products: Collaboration and Deployment Services\r\n\r\n" +
		"© Copyright IBM Corp. 2000, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class ImportResults
{
	/**
	 * These counters have no setters. Being package-private, they are written directly by code in
	 * this package.
	 */
	int m_attempts;
	int m_updates;
	int m_inserts;
	
	private ArrayList<Row> m_rows = new ArrayList<Row>();
	
	/**
	 * @return the m_attempts
	 */
	public int getAttempts()
	{
		return m_attempts;
	}

	/**
	 * @return the m_inserts
	 */
	public int getInserts()
	{
		return m_inserts;
	}

	/**
	 * @return the m_updates
	 */
	public int getUpdates()
	{
		return m_updates;
	}

	public Row addRow(String key, String language, String value)
	{
		Row row = new Row(key, language, value);
		m_rows.add(row);
		return row;
	}
	
	public ArrayList<Row> getRows()
	{
		// Returns the live list, so callers see rows added later and any reordering done by sort.
		return m_rows;
	}	

	public void sort()
	{
		Collections.sort(m_rows);
	}
	
	public class Row implements Comparable<Row>
	{
		private String m_key;
		private String m_language;
		private String m_value;
		/**
		 * A row counts as an insert until setUpdate(true) is called, because a boolean field
		 * defaults to false.
		 */
		boolean m_update;
		
		/**
		 * Constructor for Row.
		 * @param key
		 * @param language
		 * @param value
		 */
		public Row(String key, String language, String value)
		{
			m_key = key;
			m_language = language;
			m_value = value;
		}
		
		public String getKey()
		{
			return m_key;
		}
		public String getLanguage()
		{
			return m_language;
		}
		
		public String getValue()
		{
			return m_value;
		}
		
		/**
		 * @return true if update, false if insert
		 */
		public boolean isUpdate()
		{
			return m_update;
		}
		
		public void setUpdate(boolean update)
		{
			m_update = update;
		}
		
		public int compareTo(Row anotherRow)
		{
			String key = anotherRow.m_key;
			// Rows are ordered by key and then by language, both ignoring case. For example,
			// ("Abc", "fr") and ("abc", "de") have keys that compare equal, so "de" puts the
			// second row first.
			int keyCompared = m_key.compareToIgnoreCase(key);
			if	(keyCompared != 0)
			{
				return keyCompared;
			}
			else
			{
				String language = anotherRow.m_language;
				return m_language.compareToIgnoreCase(language);
			}
		}
	}

}
