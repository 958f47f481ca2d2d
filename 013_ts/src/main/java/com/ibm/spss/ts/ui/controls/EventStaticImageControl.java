/*
 * Supplies a fixed relative image path to the inherited StaticImageControl by overriding
 * getImageURL.
 */
package com.ibm.spss.ts.ui.controls;

import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class EventStaticImageControl extends StaticImageControl {
	/**
	 * Package-private and static, so every instance shares it and other classes in this package
	 * can read it.
	 */
	static final String imageURL = "images/Info2.png";


	/**
	 * @return the imageURL of the static image
	 */
	@Override
	public String getImageURL() {
		return imageURL;
	}

}
