package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeInputSource complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInputSource", propOrder = {
    "primaryDataSet",
    "otherDataSet",
    "key",
    "entityID"
})
@XmlSeeAlso({
    TypeInputs.class
})
public class TypeInputSource
    implements Serializable
{

    // The data set object and primaryDataSetName are separate fields and are not synchronised
    // here.
    @XmlElement(name = "PrimaryDataSet")
    protected TypeDataSet primaryDataSet;

    @XmlElement(name = "OtherDataSet")
    protected List<TypeDataSet> otherDataSet;

    @XmlElement(name = "Key")
    protected TypeDataSetKey key;

    // With no annotation and FIELD access, JAXB still binds this field as an element named
    // entityID, in the last position of propOrder.
    protected TypeDataSetKey entityID;
    
    @XmlAttribute(name = "name")
    protected String name;

    @XmlAttribute(name = "primaryDataSetName")
    protected String primaryDataSetName;

    /**
     * Gets the value of the primaryDataSet property.
     * 
     */
    public TypeDataSet getPrimaryDataSet() {
        return primaryDataSet;
    }

    /**
     * Sets the value of the primaryDataSet property.
     * 
     */
    public void setPrimaryDataSet(TypeDataSet value) {
        this.primaryDataSet = value;
    }

    /**
     * Gets the value of the otherDataSet property.
     * 
     */
    public List<TypeDataSet> getOtherDataSet() {
        // Never returns null; the list is created on first read and returned live for callers to
        // modify.
        if (otherDataSet == null) {
            otherDataSet = new ArrayList<TypeDataSet>();
        }
        return this.otherDataSet;
    }

    /**
     * Gets the value of the key property.
     * 
     */
    public TypeDataSetKey getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     */
    public void setKey(TypeDataSetKey value) {
        this.key = value;
    }
    
    public TypeDataSetKey getEntityID() {
    	return entityID;
    }
    
    public void setEntityID(TypeDataSetKey key) {
    	this.entityID = key;
    }
    
    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        // Null reads as an empty string, so callers cannot tell a missing name from a blank one
        // through this getter.
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the primaryDataSetName property.
     * 
     */
    public String getPrimaryDataSetName() {
        return primaryDataSetName;
    }

    /**
     * Sets the value of the primaryDataSetName property.
     * 
     */
    public void setPrimaryDataSetName(String value) {
        this.primaryDataSetName = value;
    }

	/**
	 * @param otherDataSet the otherDataSet to set
	 */
	public void setOtherDataSet(List<TypeDataSet> otherDataSet) {
		// Keeps the caller's list by reference; a null argument is replaced by a new empty list on
		// the next get.
		this.otherDataSet = otherDataSet;
	}

}
