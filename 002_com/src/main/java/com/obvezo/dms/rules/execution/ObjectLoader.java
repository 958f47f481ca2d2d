package com.obvezo.dms.rules.execution;

import com.obvezo.dms.shared.Copyright;

import java.io.InputStream;

/**
 * Interface that provides a provider of a model stream for a specific model object reference
 *
 */
@Copyright(
              "\r\n" + 
              "\r\n" + 
              "Licensed Materials - Property of Example Corp\r\n" + 
              "\r\n" + 
              "Example Products: Decision Management\r\n" + 
              "\r\n" + 
              "© Copyright Example Corp. 2010, 2011\r\n" + 
              "\r\n" + 
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
              "Schedule Contract with Example Corp.\r\n" + 
              "\r\n"
)
public interface ObjectLoader {
    /**
     * Returns the string name for the object as a file
     * @return the file
     * @throws ExecutionXMLException if an error occurs trying to get the object
     */
    public String getFileString() throws ExecutionXMLException;

    /**
     * Returns the stream for the object
     * @return the stream
     * @throws ExecutionXMLException
     */
    public InputStream getFileStream() throws ExecutionXMLException;       
    
    /**
     * Returns the mime type for the object stream
     * @return The mime type
     * @throws ExecutionXMLException
     */
    public String getMimeType() throws ExecutionXMLException;
}
