package com.obvezo.dms;

import com.obvezo.dms.shared.Copyright;

/**
 * The <code>DecisionManagementException</code> class provides a centralized <br>
 * container for error identification and recovery.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor\r\n\r\n")
public class DecisionManagementException extends Exception
{

    /**
     * Error id for <code>METADATA_EXPORT_XML_CONFIG_ERROR</code>.
     */
    public static final String METADATA_EXPORT_XML_CONFIG_ERROR = "METADATA_EXPORT_XML_CONFIG_ERROR";

    /**
     * Error id for <code>METADATA_EXPORT_WSDL_INIT_ERROR</code>.
     */
    public static final String METADATA_EXPORT_WSDL_INIT_ERROR = "METADATA_EXPORT_WSDL_INIT_ERROR";

    /**
     * Error id for <code>METADATA_EXPORT_WSDL_PARSING_ERROR</code>.
     */
    public static final String METADATA_EXPORT_WSDL_PARSING_ERROR = "METADATA_EXPORT_WSDL_PARSING_ERROR";

    /**
     * Error id for <code>METADATA_EXPORT_WSDL_IO_ERROR</code>.
     */
    public static final String METADATA_EXPORT_WSDL_IO_ERROR = "METADATA_EXPORT_WSDL_IO_ERROR";

    /**
     * Error id for <code>METADATA_EXPORT_ZIPFILE_CREATION_ERROR</code>.
     */
    public static final String METADATA_EXPORT_ZIPFILE_CREATION_ERROR = "METADATA_EXPORT_ZIPFILE_CREATION_ERROR";
    
    /**
     * Error identification
     */
    private String id = null;

    /**
     * Constructor.<br>
     * <BR>
     * 
     * @param id
     *            Error identification.
     */
    public DecisionManagementException( String id )
    {
        // id is free text and is not checked against the constants above; it may be null.
        super();
        this.id = id;
    }
    
    /**
     * Constructor.<br>
     * <BR>
     * 
     * @param id
     *            Error identification.
     * @param message
     *            Error message.
     */
    public DecisionManagementException( String id, String message )
    {
        super( message );
        this.id = id;
    }
    
    /**
     * Constructor.<br>
     * <BR>
     * 
     * @param id
     *            Error identification.
     * @param message
     *            Error message.
     * @param cause
     *            Root cause exception.
     */
    public DecisionManagementException( String id, String message, Throwable cause )
    {
        super( message, cause );
        this.id = id;
    }
    
    /**
     * Constructor.<br>
     * <BR>
     * 
     * @param id
     *            Error identification.
     * @param cause
     *            Root cause exception.
     */
    public DecisionManagementException( String id, Throwable cause )
    {
        // With only a cause, the message defaults to the cause's string form, following
        // Exception's rules.
        super( cause );
        this.id = id;
    }
    
    /**
     * This method is used to obtain the error identification or code if known,<br>
     * associated to the exception.<br>
     * <BR>
     * 
     * @return <code>String</code>
     */
    public String getID()
    {
        // Returns the id exactly as given; it is null when the constructor received null.
        return id;
    }
}
