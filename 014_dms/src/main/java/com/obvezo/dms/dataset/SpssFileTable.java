package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour SpssFileTable complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpssFileTable")
public class SpssFileTable extends TypeDataTable {

    /**
     * fileType is the only required attribute that this subclass adds to those of TypeDataTable.
     */
    @XmlAttribute(name = "fileType", required = true)
    protected String fileType;
    @XmlAttribute(name = "variablesReadNamesAndLabels")
    protected Boolean variablesReadNamesAndLabels;
    @XmlAttribute(name = "valuesReadDataAndLabels")
    protected Boolean valuesReadDataAndLabels;
    @XmlAttribute(name = "fileLocation")
    protected String fileLocation;
    @XmlAttribute(name = "passwordNeeded")
    protected Boolean passwordNeeded;
    /**
     * The password is bound as a plain XML attribute, so it is written into the marshalled
     * document exactly as it is set.
     */
    @XmlAttribute(name = "password")
    protected String password;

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
	 * Gets the value of the variablesReadNamesAndLabels property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 *         
	 */
	public boolean isVariablesReadNamesAndLabels() {
	    // An absent attribute reads as true, as it does for valuesReadDataAndLabels, so reading
	    // names and labels is on by default.
	    if (variablesReadNamesAndLabels == null) {
	        return true;
	    } else {
	        return variablesReadNamesAndLabels;
	    }
	}
	
	/**
	 * Sets the value of the variablesReadNamesAndLabels property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 *            
	 */
	public void setVariablesReadNamesAndLabels(Boolean value) {
	    this.variablesReadNamesAndLabels = value;
	}
	
	/**
	 * Gets the value of the valuesReadDataAndLabels property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 *         
	 */
	public boolean isValuesReadDataAndLabels() {
	    // Null means the attribute was not present in the XML, and it is treated as true.
	    if (valuesReadDataAndLabels == null) {
	        return true;
	    } else {
	        return valuesReadDataAndLabels;
	    }
	}
	
	/**
	 * Sets the value of the valuesReadDataAndLabels property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 *            
	 */
	public void setValuesReadDataAndLabels(Boolean value) {
	    this.valuesReadDataAndLabels = value;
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
	 * Gets the value of the passwordNeeded property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 *         
	 */
	public boolean isPasswordNeeded() {
	    // Unlike the two read options, passwordNeeded defaults to false when the attribute is
	    // absent.
	    if (passwordNeeded == null) {
	        return false;
	    } else {
	        return passwordNeeded;
	    }
	}
	
	/**
	 * Sets the value of the passwordNeeded property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 *            
	 */
	public void setPasswordNeeded(Boolean value) {
	    this.passwordNeeded = value;
	}
	
	/**
	 * Gets the value of the password property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getPassword() {
	    return password;
	}
	
	/**
	 * Sets the value of the password property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setPassword(String value) {
	    this.password = value;
	}

}
