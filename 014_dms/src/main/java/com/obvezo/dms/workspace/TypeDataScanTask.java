package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Base type for data scanning tasks.
 *       
 * 
 * <p>Java class for typeDataScanTask complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDataScanTask">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeTask">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}SourceDataSet"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}DerivedAttribute" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;attribute name="sourceDataSetName" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataScanTask", propOrder = {
    "sourceDataSet",
    "derivedAttribute"
})
@XmlSeeAlso({
    // Registers the subclass with the JAXB context, so DataScanTask elements bind through this
    // base type.
    DataScanTask.class
})
public class TypeDataScanTask
    extends TypeTask
{

    // SourceDataSet is required by the schema, and JAXB writes it first, ahead of any
    // DerivedAttribute, as set by propOrder. The field itself may still be null.
    @XmlElement(name = "SourceDataSet", required = true)
    protected TypeDataSet sourceDataSet;
    // Optional and repeatable. A null field and an empty list both marshal to no DerivedAttribute
    // elements.
    @XmlElement(name = "DerivedAttribute")
    protected List<TypeDerivedAttribute> derivedAttribute;
    // Optional attribute, stored apart from the SourceDataSet element. Nothing here keeps the two
    // consistent.
    @XmlAttribute(name = "sourceDataSetName")
    protected String sourceDataSetName;

    /**
     * Gets the value of the sourceDataSet property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDataSet }
     *     
     */
    public TypeDataSet getSourceDataSet() {
        return sourceDataSet;
    }

    /**
     * Sets the value of the sourceDataSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDataSet }
     *     
     */
    public void setSourceDataSet(TypeDataSet value) {
        this.sourceDataSet = value;
    }

    /**
     * Gets the value of the derivedAttribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDerivedAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDerivedAttribute }
     * 
     * 
     */
    public List<TypeDerivedAttribute> getDerivedAttribute() {
        // Lazy creation so the getter never hands back null. Additions made through the returned
        // list go straight into this task.
        if (derivedAttribute == null) {
            derivedAttribute = new ArrayList<TypeDerivedAttribute>();
        }
        return this.derivedAttribute;
    }

    /**
     * Gets the value of the sourceDataSetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceDataSetName() {
        return sourceDataSetName;
    }

    /**
     * Sets the value of the sourceDataSetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceDataSetName(String value) {
        this.sourceDataSetName = value;
    }

    // Keeps the given list by reference. Null resets the property, and getDerivedAttribute then
    // rebuilds it as a new empty list.
    public void setDerivedAttribute(List<TypeDerivedAttribute> derivedAttribute) {
        this.derivedAttribute = derivedAttribute;
    }
}
