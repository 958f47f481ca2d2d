/*
 * Imports and exports localized strings in the tx XML format, bound to the Spsstx and Tuv classes
 * through Castor. Import unmarshals a whole document and copies every Tuv into an ImportData under
 * the caller's language. Export takes two steps: getRowCollector creates the SwdfTmxRowCollector
 * that builds the Spsstx tree, and getStream later marshals that tree to a temporary UTF-8 file
 * and opens it for reading. So getRowCollector must be called first.
 */
package com.qualara.language.internal.manager.filehandlers;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.manager.dao.IRowCollector;
import com.qualara.language.xml.tx.Spsstx;
import com.qualara.language.xml.tx.Tuv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.InputSource;

/**
 * SPSS proprietary XML format
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class FileHandlerSwdfTmx implements ILangaugeFileHandler
{

    /**
     * getRowCollector and getStream share this field. A new call to getRowCollector discards the
     * previous tree.
     */
    private SwdfTmxRowCollector m_swdfTmxRowCollector;

    public static final String TYPE = "tx";
    
    public boolean isImportSupported()
    {
        return true;
    }

    public ImportData extractData(InputStream inputStream, String language, String source) throws LanguageException
    {
        // This local variable shadows the class constant, so ImportData records the format as
        // swdftmx, not tx.
        String TYPE = "swdftmx";
        ImportData data = new ImportData(TYPE, source);
        try
        {
            Spsstx swdftmx = (Spsstx) Unmarshaller.unmarshal(Spsstx.class, new InputSource(inputStream));
            Enumeration iTuv = swdftmx.enumerateTuv();
            Tuv tuv;
            while (iTuv.hasMoreElements())
            {
                tuv = (Tuv) iTuv.nextElement();
                data.add(tuv.getKey(), language, tuv.getContent(), tuv.getVersion());
            }
            return data;
        }
        catch (Throwable e)
        {
            // Parse errors and runtime errors alike come out as one LanguageException.
            throw new LanguageException(LanguageException.UNEXPECTED_EXCEPTION, e);
        }
    }

    public static int maxLanguages()
    {
        // -1 means the number of languages per file is not known, as the interface defines.
        return -1;
    }

    public int getMaxLanguages()
    {
        return maxLanguages();
    }

    public IRowCollector getRowCollector(String description)
    {
    	m_swdfTmxRowCollector = new SwdfTmxRowCollector(description);
        return m_swdfTmxRowCollector;
    }

    public InputStream getStream() throws LanguageException
    {
        try
        {
            Spsstx swdftmx = m_swdfTmxRowCollector.getSwdfTmx();
            
            // The file is written in full and the writer closed before the file is reopened, so
            // the returned stream sees the whole document.
            File tempFile = File.createTempFile("swdfTmx", ".xml");
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            Marshaller marshaller = new Marshaller(outputStreamWriter);
            marshaller.setMarshalAsDocument(true);
            // The root element of the tx schema, which extractData reads back.
            marshaller.setRootElement("spsstx");
            marshaller.marshal(swdftmx);
            outputStreamWriter.close();
            // The temporary file is removed only when the JVM exits, so it outlives the returned
            // stream.
            tempFile.deleteOnExit();

            FileInputStream result = new FileInputStream(tempFile);
            return result;
        }
        catch (Throwable e)
        {
        	e.printStackTrace();
            // Any failure while writing is wrapped with the export-stream error code.
            throw new LanguageException(LanguageException.COULD_NOT_CREATE_EXPORT_STREAM, e);
        }
    }

    public String getExtension()
    {
        return ".xml";
    }

    public String getType()
    {
        return TYPE;
    }

    public String getDescription()
    {
        return "SPSS internal format";
    }

    public String getMimeType()
    {
        return "text/xml";
    }



}
