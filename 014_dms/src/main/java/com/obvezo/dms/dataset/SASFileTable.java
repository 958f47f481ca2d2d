package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour SASFileTable complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SASFileTable")
public class SASFileTable extends TypeDataTable {

    /**
     * fileType is a required XML attribute, so marshalling output for a table without it does not
     * match the schema.
     */
    @XmlAttribute(name = "fileType", required = true)
    protected String fileType;
    @XmlAttribute(name = "fileLocation")
    protected String fileLocation;
    /**
     * Stored as a nullable Boolean so an absent attribute stays absent on re-marshalling; the
     * getter supplies the default.
     */
    @XmlAttribute(name = "namesAndVariableLabels")
    protected Boolean namesAndVariableLabels;
    @XmlAttribute(name = "member")
    protected String member;

    	/**
	 * Gets the value of the fileType property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getFileType() {
	    return fileType;
	}

	/**
	 * Sets the value of the fileType property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setFileType(String value) {
	    this.fileType = value;
	}
	
	/**
	 * Gets the value of the fileLocation property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getFileLocation() {
	    return fileLocation;
	}
	
	/**
	 * Sets the value of the fileLocation property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setFileLocation(String value) {
	    this.fileLocation = value;
	}
	
	/**
	 * Gets the value of the namesAndVariableLabels property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 *         
	 */
	public boolean isNamesAndVariableLabels() {
	    // An absent namesAndVariableLabels attribute reads as true, so only an explicit false
	    // turns the option off.
	    if (namesAndVariableLabels == null) {
	        return true;
	    } else {
	        return namesAndVariableLabels;
	    }
	}
	
	/**
	 * Sets the value of the namesAndVariableLabels property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 *            
	 */
	public void setNamesAndVariableLabels(Boolean value) {
	    this.namesAndVariableLabels = value;
	}
	
	/**
	 * Gets the value of the member property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getMember() {
	    return member;
	}
	
	/**
	 * Sets the value of the member property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setMember(String value) {
	    this.member = value;
	}

}
