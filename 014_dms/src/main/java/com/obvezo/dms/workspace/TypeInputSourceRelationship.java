package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeKeyAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeInputSourceRelationship complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInputSourceRelationship", propOrder = {
    "leftKeyAttribute",
    "rightKeyAttribute"
})
public class TypeInputSourceRelationship
    implements Serializable
{

    @XmlElement(name = "LeftKeyAttribute")
    protected List<TypeKeyAttribute> leftKeyAttribute;

    @XmlElement(name = "RightKeyAttribute")
    protected List<TypeKeyAttribute> rightKeyAttribute;

    @XmlAttribute(name = "relationshipName")
    protected String relationshipName;

    // Required in the schema but not checked here; the getter applies no default, so it can return
    // null.
    @XmlAttribute(name = "rightInputSource", required = true)
    protected String rightInputSource;

    @XmlAttribute(name = "relationshipType")
    protected EnumRelationshipType relationshipType;

    // No default is applied, unlike relationshipType, so a missing createType reads as null.
    @XmlAttribute(name = "createType", required = true)
    protected EnumCreateType createType;

    /**
     * Gets the value of the leftKeyAttribute property.
     * 
     */
    public List<TypeKeyAttribute> getLeftKeyAttribute() {
        // Left and right key lists are built separately and their lengths are not compared here;
        // any pairing by position is up to the caller.
        if (leftKeyAttribute == null) {
            leftKeyAttribute = new ArrayList<TypeKeyAttribute>();
        }
        return this.leftKeyAttribute;
    }

    /**
     * Gets the value of the rightKeyAttribute property.
     * 
     */
    public List<TypeKeyAttribute> getRightKeyAttribute() {
        if (rightKeyAttribute == null) {
            rightKeyAttribute = new ArrayList<TypeKeyAttribute>();
        }
        return this.rightKeyAttribute;
    }

    /**
     * Gets the value of the relationshipName property.
     * 
     */
    public String getRelationshipName() {
        return relationshipName;
    }

    /**
     * Sets the value of the relationshipName property.
     * 
     */
    public void setRelationshipName(String value) {
        this.relationshipName = value;
    }

    /**
     * Gets the value of the rightInputSource property.
     * 
     */
    public String getRightInputSource() {
        return rightInputSource;
    }

    /**
     * Sets the value of the rightInputSource property.
     * 
     */
    public void setRightInputSource(String value) {
        this.rightInputSource = value;
    }

    /**
     * Gets the value of the relationshipType property.
     * 
     */
    public EnumRelationshipType getRelationshipType() {
        // A missing relationshipType reads as ZERO_OR_MORE while the field stays null, so
        // marshalling still leaves the attribute out.
        if (relationshipType == null) {
            return EnumRelationshipType.ZERO_OR_MORE;
        } else {
            return relationshipType;
        }
    }

    /**
     * Sets the value of the relationshipType property.
     * 
     */
    public void setRelationshipType(EnumRelationshipType value) {
        this.relationshipType = value;
    }

    /**
     * Gets the value of the createType property.
     * 
     */
    public EnumCreateType getCreateType() {
        return createType;
    }

    /**
     * Sets the value of the createType property.
     * 
     */
    public void setCreateType(EnumCreateType value) {
        this.createType = value;
    }

	/**
	 * @param leftKeyAttribute the leftKeyAttribute to set
	 */
	public void setLeftKeyAttribute(List<TypeKeyAttribute> leftKeyAttribute) {
		// Stores the given list by reference; null is allowed and becomes an empty list on the
		// next get.
		this.leftKeyAttribute = leftKeyAttribute;
	}

	/**
	 * @param rightKeyAttribute the rightKeyAttribute to set
	 */
	public void setRightKeyAttribute(List<TypeKeyAttribute> rightKeyAttribute) {
		this.rightKeyAttribute = rightKeyAttribute;
	}

}
