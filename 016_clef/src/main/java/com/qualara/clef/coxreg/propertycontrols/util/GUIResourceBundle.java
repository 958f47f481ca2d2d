package com.qualara.clef.coxreg.propertycontrols.util;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.util.ResourceBundle;

/**
 * A wrapper class for ResourceBundle which is used to get localized resource data for GUI controls.
 */
@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Modeler Common\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 1994, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class GUIResourceBundle {
    
    private ResourceBundle resBundle;
    
    private static final String FAIL_VALUE_STRING = "";    
    private static final String DEFAULTLOCATION = "resources";    
    
    /**
     * Leaves resBundle null, so both lookups return the empty fail value.
     */
    private GUIResourceBundle(){
    	
    }

    /**
     * Construct a GUIResourceBundle instance involving the passed-in bundle.
     * @param bundleLoc The location of the bundle that the GUIResourceBundle
     * will use to get localized data.
     */
    public GUIResourceBundle( String bundleLoc) {
        // Throws if no bundle is found at bundleLoc; the static factory catches this.
        resBundle = ResourceBundle.getBundle( bundleLoc );
    }

    /** 
     * Return the localized data for a specific key
     */
    public String getString(String key) {
		String string = null;

		// Only reachable through the private constructor used when loading failed.
		if (resBundle == null) {        	
			return FAIL_VALUE_STRING;
		}
		try {
			string = resBundle.getString(key);
		} catch (Exception e) {
			string = FAIL_VALUE_STRING;
		}

		return string;
	}
    
    
    /** 
     * Return the localized data for a specific key
     * if the key doesn't exist, use the key as the string
     */
    public String getStringByDefault(String key) {
		String string = null;

		// Without a bundle even the key fallback is skipped and the empty string is returned.
		if (resBundle == null) {        	
			return FAIL_VALUE_STRING;
		}
		try {
			string = resBundle.getString(key);
		} catch (Exception e) {
			string = key;
		}

		return string;
	}
    
    /**
     * Find the localized data bundle file for the corresponding class name for package-bottom folder.
     * @param className
     * @return The bundle instance.
     */
    public static GUIResourceBundle getResourceBundle (String className) {
    	return getResourceBundle(DEFAULTLOCATION, className);
    }
 
    /**
     * Find the localized data bundle file for the corresponding class name for personal assigned folder.
     * @param className
     * @return The bundle instance.
     */
    public static GUIResourceBundle getResourceBundle (String path, String className) {
        // lastIndexOf keeps the dot, so "a.b.Foo" gives ".Foo" and the path becomes
        // "resources.Foo". A name without a dot is appended after a dot, so "Foo" also gives
        // "resources.Foo".
        String bottomClassName = className.lastIndexOf(".") < 0 ? "." + className : className.substring(className.lastIndexOf("."));       
        String bundlePath = path + bottomClassName;
        GUIResourceBundle dataBundle = null;
        
        // Never returns null; a missing bundle gives an instance whose lookups return empty
        // strings.
        try {
	        dataBundle = new GUIResourceBundle(bundlePath);
        }catch (Exception e) {
        	dataBundle = new GUIResourceBundle();
        }
        
		return dataBundle;		
    }
}
