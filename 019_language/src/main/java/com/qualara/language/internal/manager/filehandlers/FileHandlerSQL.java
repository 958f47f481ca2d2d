/*
 * Export-only handler that turns collected rows into SQL INSERT statements for a one-language load
 * script. A caller first gets an SQLRowCollector through getRowCollector and feeds it rows, then
 * calls getStream, which encodes the collected text as UTF-8. If getStream is called before
 * getRowCollector, it finds no collector. isImportSupported reports false, though extractData can
 * still parse the tx XML format into ImportData.
 */
package com.qualara.language.internal.manager.filehandlers;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.manager.dao.IRowCollector;
import com.qualara.language.xml.tx.Spsstx;
import com.qualara.language.xml.tx.Tuv;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

/**
 * For use in SQL scripts for initial system database load.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class FileHandlerSQL implements ILangaugeFileHandler
{

    /**
     * getRowCollector sets this and getStream reads it. Each call to getRowCollector replaces it,
     * so the stream reflects only the latest collector.
     */
    private SQLRowCollector m_sqlRowCollector;

    public static final String TYPE = "sql";
    
    public boolean isImportSupported()
    {
        return false;
    }

    public ImportData extractData(InputStream inputStream, String language, String source) throws LanguageException
    {
        ImportData data = new ImportData(TYPE, source);
        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            Spsstx swdftmx = Spsstx.unmarshal(inputStreamReader);
            Enumeration iTuv = swdftmx.enumerateTuv();
            Tuv tuv;
            while (iTuv.hasMoreElements())
            {
                tuv = (Tuv) iTuv.nextElement();
                // Each entry is stored under the language passed in, not a language taken from the
                // file.
                data.add(tuv.getKey(), language, tuv.getContent(), tuv.getVersion());
            }
            return data;
        }
        catch (Throwable e)
        {
            // Any failure while reading or parsing, including runtime errors, is reported as one
            // LanguageException.
            throw new LanguageException(LanguageException.UNEXPECTED_EXCEPTION, e);
        }
    }

    public static int maxLanguages()
    {
        // One language per file, matching the English-only note in the description.
        return 1;
    }

    public int getMaxLanguages()
    {
        return maxLanguages();
    }

    public IRowCollector getRowCollector(String description)
    {
    	m_sqlRowCollector = new SQLRowCollector(description); 
        return m_sqlRowCollector;
    }

    public InputStream getStream() throws LanguageException
    {
        try
        {
        	// The collector's toString returns the header line followed by every INSERT row
        	// written.
        	InputStream result = new ByteArrayInputStream(m_sqlRowCollector.toString().getBytes("UTF-8"));
            return result;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new LanguageException(LanguageException.UNEXPECTED_EXCEPTION, e);
        }
    }

    public String getExtension()
    {
        return ".sql";
    }

    public String getType()
    {
        return TYPE;
    }

    public String getDescription()
    {
        return "For use in SQL scripts for initial system database load. (use with English only)";
    }

    public String getMimeType()
    {
        return "text/sql";
    }

}
