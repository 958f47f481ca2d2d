package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Specifies the structure for the Define step. This node contains information about the dimensions.
 *       
 * 
 * <p>Java class for typeDecisionHierarchyDefineStep complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDecisionHierarchyDefineStep">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeDefineStep">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}DimensionSetting" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDecisionHierarchyDefineStep", propOrder = {
    "dimensionSetting"
})
public class TypeDecisionHierarchyDefineStep
    extends TypeDefineStep
{

    // Optional and repeatable. A null field and an empty list produce the same XML, with no
    // DimensionSetting elements.
    @XmlElement(name = "DimensionSetting")
    protected List<TypeDimensionSetting> dimensionSetting;

    /**
     * Gets the value of the dimensionSetting property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDimensionSetting().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDimensionSetting }
     * 
     * 
     */
    public List<TypeDimensionSetting> getDimensionSetting() {
        // Created on first access, so callers can add settings straight away without checking for
        // null.
        if (dimensionSetting == null) {
            dimensionSetting = new ArrayList<TypeDimensionSetting>();
        }
        return this.dimensionSetting;
    }

    // Replaces the list by reference. A null argument makes the next getDimensionSetting call
    // return a new empty list.
    public void setDimensionSetting(List<TypeDimensionSetting> dimensionSetting) {
        this.dimensionSetting = dimensionSetting;
    }
}
