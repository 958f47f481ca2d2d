package com.qualara.clef.rules.util;

import com.obvezo.dms.shared.Copyright;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Wraps ResourceBundle functionality
 */
@Copyright(
value = {"\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n© Copyright Contoso Ltd. 2010, 2011" +
		"\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with Contoso Ltd.\r\n\r\n"})
public class GUIResourceBundle {

	private static final String FAIL_VALUE_STRING = "";                   //$NON-NLS-1$
	private static final String DEFAULTLOCATION = "resources";            //$NON-NLS-1$
	private ResourceBundle resBundle;

	// Starts with an empty pattern; the real pattern is applied on each formatErrorMessage call.
	private final MessageFormat formatter = new MessageFormat(FAIL_VALUE_STRING, Locale.getDefault());
	
	/**
	 * Private no-arg ctor, used when the resource bundle cannot be loaded
	 */
	private GUIResourceBundle(){
		
	}
	/**
	 * Creates the wrapper for the named resource bundle
	 */
	public GUIResourceBundle(String baseName){
		this();
		ResourceBundle bundle = ResourceBundle.getBundle(baseName);
		this.resBundle = bundle;
	}
	/**
	 * Enables access to strings from the resource bundle
	 * @param key
	 * @return String for supplied key
	 */
	public String getString(String key) {
		if (resBundle == null) {
			return FAIL_VALUE_STRING;
		} else {
			String str = null;
			try {
				str = resBundle.getString(key);
			} catch (Exception e) {
				str = FAIL_VALUE_STRING;
			}
			return str;
		}
	}
	
	/**
	 * Enables access to strings from the resource bundle
	 * @param key
	 * @return String if no value found, defaults to key, if no bundle is loaded, it returns the FAIL_VALUE_STRING
	 */
	public String getStringByDefault(String key) {
		if (resBundle == null) {
			return FAIL_VALUE_STRING;
		} else {
			String str = null;
			try {
				str = resBundle.getString(key);
			} catch (Exception e) {
				str = key;
			}
			return str;
		}
	}

	/**
	 * Returns an instantiated Resource bundle
	 * @param base the name or supplied class name (fully qualified name i.e. with package)
	 * @return an initialized ResourceBundle
	 */
	public static GUIResourceBundle getResourceBundle(String base) {
		return getResourceBundle(DEFAULTLOCATION, base);
	}

	/**
	 * Returns an instantiated Resource bundle
	 * @param location the location where the resource bundle resides
	 * @param base the name or supplied class name (fully qualified name i.e. with package)
	 * @return an initialized ResourceBundle
	 */
	public static GUIResourceBundle getResourceBundle(String location, String base) {

		int index = base.lastIndexOf(".");
		// The substring keeps the leading dot, so "a.b.Foo" with location "resources" yields
		// "resources.Foo"; a name without a dot is appended after a dot, so "Foo" also
		// yields "resources.Foo".
		String endStr = index < 0 ? "." + base : base.substring(index);
		String basename = location + endStr;
		GUIResourceBundle resBundle;
		try {
			resBundle = new GUIResourceBundle(basename);
		} catch (Exception e) {
			// A bundle that fails to load yields a wrapper with no bundle, whose getString calls
			// all return the empty fail value instead of throwing.
			resBundle = new GUIResourceBundle();
		}
		return resBundle;
	}

	/**
	 * Uses the named key to extract the error message pattern and then substitutes the named objects into the message
	 *
	 * @param messageKey - key to extract an appropriate error message pattern from the resource bundle
	 * @param objects - the tokens to be substituted in the message
	 * @return String representing the overall message
	 */
	public String formatErrorMessage (final String messageKey, final Object[] objects) {
		// Unlike the getters, this reads the bundle directly, so a missing bundle gives
		// NullPointerException and a missing key gives MissingResourceException.
		final String format = resBundle.getString(messageKey);
		String result;
		
		if (objects != null) {
			// The shared formatter is mutated per call, so concurrent calls on one instance can
			// interfere with each other.
			formatter.applyPattern(format);
			result = formatter.format(objects);
		}
		else {
			result = format;
		}
		return result;
	}
}
