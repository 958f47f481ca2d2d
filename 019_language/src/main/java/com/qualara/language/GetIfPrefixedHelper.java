package com.qualara.language;

import com.qualara.util.csv.LineBuilder;

/**
 * Builds "$$" prefixed keys, optionally with ";" separated parameters.
 */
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
public class GetIfPrefixedHelper
{
	
	
	/**
	 * Build a prefixed key
	 * @param s
	 * 		The key to build for
	 * @return
	 * 		The new key, or <code>null</code> if the key is <code>null</code>
	 */
	public static String buildKey(String s) {
		// A null key stays null rather than becoming "$$null".
		if(s == null)
			return null;
		else
			return "$$" + s;
	}
	
	/**
	 * Build a prefixed key that also carries parameters
	 * @param s
	 * 		The key to build for
	 * @param parms
	 * 		The parms to this key, note that the order of these is NOT reordered.
	 * @return
	 * 		The new key
	 */
	public static String buildKey(String s, String[] parms)
	{
		// For "k" with parms {"a","b"} the result is "$$k;a;b"; with null parms it is "$$" plus
		// whatever the builder makes of "k" alone.
		LineBuilder l = new LineBuilder(";");
		l.append(s);
		if(parms != null) {
			int n = parms.length;
			// Parameters are appended in the given order, so callers must pass them in a fixed
			// order for equal keys to match.
			for(int i = 0; i < n; i++) {
				String parm = parms[i];
				l.append(parm);
			}
		}
		String result = l.toString();
		return buildKey(result);
	}
}
