package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

/**
 * The ResourceProvider handles getting localized data from resource bundles
 * in the form:
 * <pre><code>
 * 	mylabel.LABEL=Label
 * 	mylabel.DESCRIPTION=A description.
 * 	mylabel.TOOLTIP=A tooltip
 * 	mylabel.KEY=M
 * 	mylabel.IMAGE=/speclib/myimage.jpg
 * 	mylabel.LARGE_IMAGE=/speclib/myimage-large.jpg
 * </code></pre>
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface ResourceProvider {

	/**
	 * Suffixes appended to an id to form a bundle key, for example id "mylabel" plus LABEL gives
	 * "mylabel.LABEL". Each starts with a dot, so ids must not end with one.
	 */
	public static final String LABEL = ".LABEL";
	public static final String DESCRIPTION = ".DESCRIPTION";
	public static final String TOOLTIP = ".TOOLTIP";
	public static final String KEY = ".KEY";
	public static final String IMAGE = ".IMAGE";
	/**
	 * Holds a resource path for the larger variant of the IMAGE entry.
	 */
	public static final String LARGE_IMAGE = ".LARGE_IMAGE";

	/**
	 * Returns the localized label for the given id.
	 */
	public String getLocalizedLabel(String id);

	/**
	 * Returns the localized key for the given id.
	 */
	public String getLocalizedKey(String id);

	/**
	 * Returns the localized description for the given id.
	 */
	public String getLocalizedDescription(String id);

	/**
	 * Returns the localized tooltip for the given id.
	 */
	public String getLocalizedTooltip(String id);

	/**
	 * Returns the localized image for the given id.
	 */
	public String getLocalizedImage(String id);

	/**
	 * Returns the localized large image for the given id.
	 */
	public String getLocalizedLargeImage(String id);

	/**
	 * Returns the localized string for the given id.
	 */
	public String getLocalizedString(String id);

}
