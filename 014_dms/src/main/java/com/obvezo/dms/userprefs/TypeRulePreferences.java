/*
 * Holds the four optional default settings used when building rules, each an enum read from and
 * written to an XML attribute of the same name through JAXB field access. Nothing is derived or
 * checked here: every setter stores its value as given and every getter returns it unchanged. An
 * unset field stays null and is left out when the object is marshalled.
 */
package com.obvezo.dms.userprefs;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Preferences specific to rule building.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRulePreferences")
public class TypeRulePreferences implements Serializable {

	/**
	 * Null until a setter runs or unmarshalling finds this attribute, so callers must handle a
	 * missing default.
	 */
	@XmlAttribute(name = "defaultRemainderBehavior")
	protected EnumRemainderBehavior defaultRemainderBehavior = null;

	@XmlAttribute(name = "defaultAllocationType")
	protected EnumAllocationType defaultAllocationType = null;

	@XmlAttribute(name = "defaultBasedOnAllocation")
	protected EnumAllocationLimit defaultBasedOnAllocation = null;

	@XmlAttribute(name = "defaultRandomAllocation")
	protected EnumRandomAllocationType defaultRandomAllocation = null;
	
	/**
	 * 
	 * @return default remainder behavior
	 */
	public EnumRemainderBehavior getDefaultRemainderBehavior() {
		// Returns null when no default was set, unlike getters in this package that substitute a
		// value.
		return defaultRemainderBehavior;
	}
	
	public void setDefaultRemainderBehavior(EnumRemainderBehavior value) {
		this.defaultRemainderBehavior = value;
	}
	
	/**
	 * 
	 * @return default allocation type
	 */
	public EnumAllocationType getDefaultAllocationType() {
		return defaultAllocationType;
	}
	
	public void setDefaultAllocationType(EnumAllocationType value) {
		this.defaultAllocationType = value;
	}

	/**
	 * 
	 * @return default allocation limit
	 */
	public EnumAllocationLimit getDefaultBasedOnAllocation() {
		return defaultBasedOnAllocation;
	}
	
	public void setDefaultBasedOnAllocation(EnumAllocationLimit value) {
		this.defaultBasedOnAllocation = value;
	}

	/**
	 * 
	 * @return default random allocation
	 */
	public EnumRandomAllocationType getDefaultRandomAllocation() {
		return defaultRandomAllocation;
	}
	
	public void setDefaultRandomAllocation(EnumRandomAllocationType value) {
		this.defaultRandomAllocation = value;
	}

}
