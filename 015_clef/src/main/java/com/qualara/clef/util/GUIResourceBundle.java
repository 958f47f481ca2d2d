package com.qualara.clef.util;

import com.qualara.clef.copyright.Copyright;

import java.util.ResourceBundle;

/**
 * The resource bundle which only return the default string when the key does not
 * exist in the resource bundle file.
 * 
 * @internal
 * 
 */
@Copyright
public class GUIResourceBundle {

	/** default return string     */
	private static final String FAIL_VALUE_STRING = "";

	/**
	 * The default location of resource bundle file
	 */
	private static final String DEFAULTLOCATION = "resources";

	/** the resource bundle */
	private ResourceBundle resBundle;

	/**
	 * Creates an instance without a backing resource bundle.
	 */
	private GUIResourceBundle() {
	}

	/**
	 * Constructor
	 * 
	 * @param baseName
	 *            The name of the resource file
	 */
	public GUIResourceBundle(String baseName) {
		// Throws MissingResourceException when no bundle is found; the factory method catches it
		// and falls back to an empty instance.
		resBundle = ResourceBundle.getBundle(baseName);
	}

	/**
	 * Returns the string from the resource bundle file
	 * 
	 * @param key
	 *            The key of the string searched
	 *            
	 * @return The string requested from the resource bundle
	 */
	public String getString(String key) {
		// An instance built by the private constructor has no bundle and answers every key with
		// the empty string.
		if (resBundle == null)
			return FAIL_VALUE_STRING;
		String value = null;
		try {
			value = resBundle.getString(key);
		} catch (Exception e) {
			value = FAIL_VALUE_STRING;
		}
		return value;
	}
	
	/**
	 * Returns the string from the resource bundle file. Returns the key itself
	 * if cannot find the corresponding content in the resource bundle file.
	 * 
	 * @param key The key of the string searched
	 *            
	 * @return The string requested from the resource bundle.
	 */
	public String getStringByDefault(String key) {
		// Without a bundle this returns the empty string, not the key, unlike the missing-key case
		// below.
		if (resBundle == null)
			return FAIL_VALUE_STRING;
		String value = null;
		try {
			value = resBundle.getString(key);
		} catch (Exception e) {
			// Covers a missing key and also a value that is not a string.
			value = key;
		}
		return value;
	}

	/**
	 * Returns the GUIResourceBundle associated with a given resource name.
	 * 
	 * @param resource
	 *            The Resource name, without the path.
	 * @return The GUIResourceBundle.
	 */
	public static GUIResourceBundle getResourceBundle(String resource) {
		return getResourceBundle(DEFAULTLOCATION, resource);
	}

	/**
	 * Returns the GUIResourceBundle associated with a given resource name.
	 * 
	 * @param location
	 *            Path to the source file(s).
	 * @param resource
	 *            the dotted name whose last part, including the dot, is
	 *            appended to the location.
	 * @return The GUIResourceBundle.
	 */
	public static GUIResourceBundle getResourceBundle(String location,
			String resource) {

		// The substring keeps the dot: "a.b.Foo" with location "resources" gives "resources.Foo";
		// a resource without a dot is appended after a dot, so "Foo" also gives "resources.Foo".
		int index = resource.lastIndexOf(".");
		String fileName = index < 0 ? "." + resource : resource.substring(index);
		location += fileName;
		GUIResourceBundle theResourceBundle ;
		try {
			theResourceBundle = new GUIResourceBundle(location);
		}catch (Exception e) {
			// Lookup failure yields an instance that returns empty strings instead of failing.
			theResourceBundle = new GUIResourceBundle();
		}
		return theResourceBundle;
	}

}
