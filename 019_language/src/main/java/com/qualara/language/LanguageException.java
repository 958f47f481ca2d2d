package com.qualara.language;

import java.io.Serializable;

@Copyright("\r\n" + 
           "\r\n" + 
           "Licensed Materials - Property of Examplesoft\r\n" + 
           "\r\n" + 
           "Examplesoft Products: Collaboration and Deployment Services\r\n" + 
           "\r\n" + 
           "© Copyright Examplesoft Corp. 2000, 2011\r\n" + 
           "\r\n" + 
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
           "Schedule Contract with Examplesoft Corp.\r\n" + 
           "\r\n")
public class LanguageException extends Exception implements Serializable {

static final long serialVersionUID = 1L;
	
	private int m_code;
	private String[] m_params;
	
	public static final int EXCEPTION_WRITING_FILE = 0;
	public static final int UNEXPECTED_SQL = 1;
	public static final int EXCEPTION_READING_FILE = 2;
	public static final int SECURITY_EXCEPTION = 3;
	public static final int NO_STRINGS_IN_FILE = 4;
	public static final int NO_FILE = 5;
	public static final int BAD_DEBUG_MODE = 6;
	public static final int NO_KEY = 7;
	public static final int MULTIPLE_LANGUAGES = 8;
	public static final int UNEXPECTED_EXCEPTION = 9;
	public static final int COULD_NOT_CREATE_EXPORT_STREAM = 10;
	public static final int UNKNOWN_EXPORT_TYPE = 11;
	public static final int IMPORT_NOT_SUPPORTED = 12;
	public static final int KEY_GENERATOR_NULL_ARG = 13;
	
    /** Returns a non localized human readable string representing the code */
    public String getCodeName() {
        // Codes from 0 to 13 index the names array, so new codes need a matching name at the same
        // position; a code above the table gives "E#: " plus the number.
        if (this.m_code < EXCEPTION_CODE_NAMES.length)  {
        	return EXCEPTION_CODE_NAMES[this.m_code];
        }
        return "E#: " + this.m_code;
    }
	
	/**
	 * Position 0 reads "ERROR_WRITING_BACKUP" though the constant is EXCEPTION_WRITING_FILE;
	 * getCodeName returns the array text.
	 */
	private static final String[] EXCEPTION_CODE_NAMES = 
	{
		"ERROR_WRITING_BACKUP",
		"UNEXPECTED_SQL",
		"EXCEPTION_READING_FILE",
		"SECURITY_EXCEPTION",
		"NO_STRINGS_IN_FILE",
		"NO_FILE",
		"BAD_DEBUG_MODE",
		"NO_KEY",
		"MULTIPLE_LANGUAGES",
		"UNEXPECTED_EXCEPTION",
		"COULD_NOT_CREATE_EXPORT_STREAM",
		"UNKNOWN_EXPORT_TYPE",
		"IMPORT_NOT_SUPPORTED",
		"KEY_GENERATOR_NULL_ARG"
	};

	/**
     * Constructor for just a code
     * @param code
     * 		The code for this exception, fpor what happened
     */
	public LanguageException(int code) {
		m_code = code;
	}
	
	/**
	 * Constructor that also holds a causing throwable
	 * @param code
	 * 		The code of this error
	 * @param causing
	 * 		The original exception
	 */
	public LanguageException(int code, Throwable causing) {
		super(causing);
		m_code = code;
	}
	
	/**
	 * Constructor that also holds a causing throwable
	 * @param code
	 * 		The code of this error
	 * @param causing
	 * 		The original exception
	 * @param parm
	 * 		A single parameter to aid understanding of the error
	 */
	public LanguageException(int code, Throwable causing, String parm) {
		this(code, causing, new String[] { parm });
	}
	
	/**
	 * Constructor that also holds a causing throwable
	 * @param code
	 * 		The code of this error
	 * @param causing
	 * 		The original exception
	 * @param parms
	 * 		The parms to aid understanding of the error
	 */
	public LanguageException(int code, Throwable causing, String[] parms) {
		 this(code, causing);
		 // The array is kept as passed, not copied, and getParams hands back the same array.
		 m_params = parms;
	}
		
	public String[] getParams() {
		return m_params;
	}
	
 
	    /** Returns the exception code that uniquely identifies the error
	     * @return the integer exception code
	     */
	    public int getExceptionCode() {
	        return m_code;
	    }
	    
}
