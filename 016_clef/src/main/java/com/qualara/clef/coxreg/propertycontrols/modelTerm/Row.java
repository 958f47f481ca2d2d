/*
 * Data holder for one row of the field table: an icon, a field name and a storage type. Each value
 * starts as null.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clemutil.spsslicdir.Copyright;

import javax.swing.Icon;

@Copyright(
"\r\n\r\n"
+ "Licensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "© Copyright IBM Corp. 1994, 2011\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class Row {

	

	
	private Icon icon = null;
	private String field = null;
	private String storeType = null;
	
	public Row () {
		
	}
	
	/**
	 * Sets the three values through the setters, so a subclass's setters also run here.
	 */
	public Row(Icon icon, String field, String stype) {
		setIcon(icon);
		setField(field);
		setStoreType(stype);
	}


	public String getField() {
		return field;
	}


	public void setField(String field) {
		this.field = field;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

}
