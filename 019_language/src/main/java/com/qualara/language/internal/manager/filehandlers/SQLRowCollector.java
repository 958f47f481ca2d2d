/*
 * Turns rows passed in field by field into the text of an SQL script. The constructor writes a
 * comment header from the description. Each setter fills one slot of a shared argument array, and
 * writeRow formats that array into an INSERT line, appends it and clears the slots. toString
 * returns everything written so far.
 */
package com.qualara.language.internal.manager.filehandlers;

import com.qualara.language.Copyright;
import com.qualara.language.internal.manager.dao.IRowCollector;
import com.qualara.util.text.StringUtil;

import java.util.Arrays;
import java.util.Date;

/**
 * This class creates the downloadable text file (sql).
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SQLRowCollector implements IRowCollector 
{
	private StringBuffer m_data = new StringBuffer();
	
	public SQLRowCollector(String description)
	{
	    // Line breaks in the description become spaces, so the header stays a single SQL comment
	    // line.
	    String header = StringUtil.format(HEADER_TEMPLATE, new Object[] {description == null ? null : description.replace('\r', ' ').replace('\n', ' ')});
	    m_data.append(header);
	}

	public String toString()
	{
	    return m_data.toString();
	}
	
	/**
	 * Slots 0 to 3 hold key, language, value and version, in the order of the placeholders in
	 * ROW_TEMPLATE.
	 */
	private Object[] m_args = new Object[4];
	private static final String HEADER_TEMPLATE = "-- {0}\n";
	/**
	 * The version goes in without quotes, as a number literal. The other three values sit inside
	 * quotes, which is why the setters double any single quotes they contain.
	 */
	private final String ROW_TEMPLATE = "INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, VERSION) VALUES('{0}', '{1}', '{2}', {3});\n";

    public void setKey(String key)
    {
        m_args[0] = quote(key);
    }

    public void setLanguage(String language)
    {
        m_args[1] = quote(language);
    }

    public void setValue(String value)
    {
    	// Doubles each single quote, as quote does. For example, it's becomes it''s.
    	if (value != null)
    	{
    		StringBuilder quoted = new StringBuilder();
	        int nValue = value.length();
 	        for (int iValue = 0; iValue < nValue; iValue++)
	        {
	        	char ch = value.charAt(iValue);
	        	if (ch == '\'')
	        		quoted.append(ch);
	        	quoted.append(ch);
	        }	
	        value = quoted.toString();
    	}
        m_args[2] = value;
    }

    // doubles single quotes so the text stays inside its SQL string literal
    private static String quote(String text)
    {
        return text == null ? null : text.replace("'", "''");
    }

    public void setVersion(int version)
    {
        m_args[3] = new Integer(version);
    }

    /**
     * The script has no column for the change stamp, so it is ignored.
     */
    public void setChanged(Date changedStamp)
    {
    }
    
    public void writeRow()
    {
    	String row = StringUtil.format(ROW_TEMPLATE, m_args);
    	m_data.append(row);
             
        Arrays.fill(m_args, null); // clear values so the next row does not reuse values of this one.
    }
}
