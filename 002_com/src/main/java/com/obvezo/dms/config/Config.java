/*
 * Reads and writes string, boolean, integer and long settings from one of two stores, picked anew
 * on every call. In GWT hosted mode with a resolvable component directory, values live in
 * pesconnection.properties there, reloaded from disk for each read and rewritten whole for each
 * write. Otherwise every call goes to the Configuration system. The typed getters all build on the
 * single-key string getter and return the caller's default when the key is absent.
 */
package com.obvezo.dms.config;

import com.obvezo.dms.pes.DirectoryServices;
import com.obvezo.dms.shared.Copyright;
import com.qualara.configsys.ConfigException;
import com.qualara.configsys.ConfigExceptionNoMetadata;
import com.qualara.configsys.ConfigExceptionReadOnly;
import com.qualara.configsys.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class Config {

	public static final String PES_CONNECTION_PROPERTIES = "/pesconnection.properties";
	protected final static Logger log = Logger.getLogger("com.obvezo.dms.config");

	/**
	 * Returns null when the key is absent from whichever store is active. Only values from the
	 * configuration system are HTML-unescaped; file values come back exactly as Properties parsed
	 * them.
	 */
	public static String getPropertyValue(String key) {
	        Properties properties = getProperties();
	        if (properties != null) {
	        	return properties.getProperty(key);
	        } else {
            	String value = Configuration.getPropertyValue(key);
            	return StringEscapeUtils.unescapeHtml(value);
            }
	}

	public static String getPropertyValue(String key, String defaultValue) {
		String value = getPropertyValue(key);
		if (value == null)
			return defaultValue;
		else
			return value;
	}

	/**
	 * Boolean.valueOf yields true only for "true" in any letter case, so any other present value,
	 * even an empty one, gives false rather than the default.
	 */
	public static boolean getPropertyValue(String key, boolean defaultValue) {
		String value = getPropertyValue(key);
		if (value == null)
			return defaultValue;
		else
			return Boolean.valueOf(value);
	}

	/**
	 * A present but non-numeric value makes new Integer throw NumberFormatException to the caller,
	 * unlike the long variant below.
	 */
	public static int getPropertyValue(String key, int defaultValue) {
		String value = getPropertyValue(key);
		if (value == null)
			return defaultValue;
		else
			return new Integer(value);
	}

    /**
     * A value Long.parseLong cannot read, such as "12abc", is logged and replaced by the default,
     * so the caller never sees the exception.
     */
    public static long getPropertyValue(String key, long defaultValue) {
        String value = getPropertyValue(key);
        if (value == null)
            return defaultValue;
        else
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                log.error("The config string does not contain a parsable number", e);
                return defaultValue;
            }
    }
	
	/**
	 * In file mode the file is reloaded, changed and rewritten; a null value removes the key
	 * there, while the configuration system receives the null as is. File write failures are only
	 * logged, so the declared exceptions can come only from Configuration.
	 */
	public static void setPropertyValue( String key, String value )
      throws ConfigExceptionReadOnly, ConfigExceptionNoMetadata, ConfigException {
        Properties properties = getProperties();
        if (properties != null) {
            if (value == null) {
                properties.remove(key);
            } else {
                properties.setProperty(key, value);
            }
            storeProperties(properties);
        } else {
            Configuration.setPropertyValue(key, value);
        }
	}
	
	public static void setPropertyValue( String key, boolean value )
      throws ConfigExceptionReadOnly, ConfigExceptionNoMetadata, ConfigException {
        Properties properties = getProperties();
        if (properties != null) {
                properties.setProperty( key, Boolean.toString(value) );
                storeProperties(properties);
        } else {
            Configuration.setPropertyValue( key, value );
        }
	}

	public static void setPropertyValue( String key, int value )
        throws ConfigExceptionReadOnly, ConfigExceptionNoMetadata, ConfigException {
        Properties properties = getProperties();
        if (properties != null) {
                properties.setProperty( key, Integer.toString(value) );
                storeProperties(properties);
        } else {
            Configuration.setPropertyValue( key, value );
        }
	}

    /**
     * Returns null when there is no component directory or its canonical path cannot be resolved,
     * the latter being logged; a null here sends getProperties to the configuration system.
     */
    private static String getExternalPath()
    {
        File dir = DirectoryServices.getComponentDirectory();
        String iv_path = null;
        if ( dir != null )
        {
            try
            {
                iv_path = dir.getCanonicalPath();
            }
            catch ( IOException e )
            {
                log.error( e.getMessage(), e );
            }            
        }
        return iv_path;        
    }

    /**
     * Properties are read from the external file only in GWT hosted mode.
     * 
     * @return the file properties, or null if the configuration system is used
     */
    private static Properties getProperties(){
    	String iv_path = getExternalPath();        
        if (DirectoryServices.isGWTHostedMode() && (iv_path != null)) {
        	return loadProperties();
        } else {
            return null;
        }
    }

    /**
     * Builds a fresh Properties on each call, so nothing is cached between reads. A missing or
     * unreadable file is logged and yields an empty or partly filled set, so lookups return null
     * and the getters fall back to their defaults.
     */
    private static synchronized Properties loadProperties(){
	
	String filename = getExternalPath() + PES_CONNECTION_PROPERTIES;
	Properties property = new Properties();
	FileInputStream is = null;
	try {
	    is = new FileInputStream(filename);
	    property.load(is);
	} catch (FileNotFoundException e) {
            log.error( e.getMessage(), e );	    
	} catch (IOException e) {
            log.error( e.getMessage(), e );	    
	}finally {
	   if (is != null){
	       try {
		is.close();
	       } catch (IOException e) {    }
	   }
	}
	return property;
    }

     /**
      * This method is used store the given properties in
      * /pesconnection.properties
      * 
      * @param properties
      *            The properties to write
      */
    private static synchronized void storeProperties(Properties properties ) {
	// FileOutputStream truncates the existing file, then Properties.store writes every entry of
	// the given set, so keys absent from it are lost.
	String filename = getExternalPath() + PES_CONNECTION_PROPERTIES;
	FileOutputStream os = null;
	try {
	    os = new FileOutputStream(filename);
	    properties.store(os, null);
	}catch (FileNotFoundException e) {
            log.error( e.getMessage(), e );
	} catch (IOException e1) {
            log.error( e1.getMessage(), e1 );
	}finally {	  
	    if (os != null){
		try {
		    os.close();
		} catch (IOException e) {    }
	    }
	}
    }

}
