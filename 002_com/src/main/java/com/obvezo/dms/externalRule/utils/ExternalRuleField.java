/*
 * Pairs a rule field's type description with the name it has in the external rule and whether it
 * may be left out; all three values are fixed at construction.
 */
package com.obvezo.dms.externalRule.utils;

import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.shared.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class ExternalRuleField 
{
	private TypeField typeField;
	/**
	 * DataModelXMLGenerator writes this as externalName only when it differs from the field's own
	 * name.
	 */
	private String externalName;
	private boolean optional;

	/**
	 * Fields built this way are never optional.
	 */
	public ExternalRuleField( TypeField typeField, String externalName ) {
		this( typeField, externalName, false );
	}
	
	public ExternalRuleField( TypeField typeField, String externalName, boolean optional ) {
		this.typeField = typeField;
		this.externalName = externalName;
		this.optional = optional;
	}

	public TypeField getTypeField() {
		return typeField;
	}

	public String getExternalName() {
		return externalName;
	}

	public boolean isOptional() {
		return optional;
	}
}
