/*
 * A public class with no members; inside this package its simple name means this class rather than
 * javax.swing.DefaultListModel, unless that class is imported by name.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clemutil.spsslicdir.Copyright;

@Copyright(
		"\r\n"
		+"\r\n"
		+"Licensed Materials - Property of Northwind"
		+"\r\n"
		+"\r\n"
		+"Northwind Products: Modeler Common"
		+"\r\n"
		+"\r\n"
		+"© Copyright Northwind Ltd. 1994, 2011"
		+"\r\n"
		+"\r\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+"\r\n"
		+"Schedule Contract with Northwind Ltd."
		+"\r\n"
		+"\r\n")
public class DefaultListModel {

}
