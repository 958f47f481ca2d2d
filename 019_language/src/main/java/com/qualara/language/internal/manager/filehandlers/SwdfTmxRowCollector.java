/*
 * Builds an Spsstx tree in memory from rows passed in field by field. Each setter writes into the
 * current Tuv, and writeRow adds that Tuv to the tree and starts a fresh one. getSwdfTmx hands the
 * tree to FileHandlerSwdfTmx for marshalling.
 */
package com.qualara.language.internal.manager.filehandlers;

import com.qualara.language.Copyright;
import com.qualara.language.internal.manager.dao.IRowCollector;
import com.qualara.language.xml.tx.Spsstx;
import com.qualara.language.xml.tx.Tuv;

import java.util.Date;

/**
 * This class creates the XML tree needed to be marshalled to create the resulting XML downloadable file.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SwdfTmxRowCollector implements IRowCollector 
{
	/**
	 * The Tuv for the row being filled. It is replaced after every writeRow.
	 */
	private Tuv m_tuv = new Tuv();
	private Spsstx m_swdftmx = new Spsstx();
	
	public SwdfTmxRowCollector(String description)
	{
		m_swdftmx.setDescription(description);
    }
	
	public Spsstx getSwdfTmx()
	{
	    return m_swdftmx;
	}

    /* (non-Javadoc)
     * @see com.qualara.language.internal.manager.dao.IRowCollector#setKey(java.lang.String)
     */
    public void setKey(String key)
    {
    	m_tuv.setKey(key);
    }

    /* (non-Javadoc)
     * @see com.qualara.language.internal.manager.dao.IRowCollector#setLanguage(java.lang.String)
     */
    public void setLanguage(String language)
    {
    	m_tuv.setLanguage(language);
    }

    /* (non-Javadoc)
     * @see com.qualara.language.internal.manager.dao.IRowCollector#setValue(java.lang.String)
     */
    public void setValue(String value)
    {
    	m_tuv.setContent(value);
    }

    /* (non-Javadoc)
     * @see com.qualara.language.internal.manager.dao.IRowCollector#setVersion(int)
     */
    public void setVersion(int version)
    {
    	m_tuv.setVersion(version);
    }
    
    /* (non-Javadoc)
     * @see com.qualara.language.internal.manager.dao.IRowCollector#setChanged(java.util.Date)
     */
    public void setChanged(Date changedStamp)
    {
    	m_tuv.setChanged(changedStamp);
    }
    
    /* (non-Javadoc)
     * @see com.qualara.language.internal.manager.dao.IRowCollector#writeRow()
     */
    public void writeRow()
    {
    	m_swdftmx.addTuv(m_tuv);
    	// A new Tuv is needed because the old one now belongs to the tree, and reusing it would
    	// change the row already added. Fields not set before the next writeRow keep the defaults
    	// of Tuv.
    	m_tuv = new Tuv();
    }
}
