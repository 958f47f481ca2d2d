package com.obvezo.dms.dataset;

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
 * <p>
 * Classe Java pour typeDataSet complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeDataSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Attribute" maxOccurs="unbounded"/>
 *         &lt;element ref="Table"/>
 *         &lt;element ref="Expression" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="Mapping" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="editable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="deployUsage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="scoreUsage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="modelUsage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="testUsage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="compatibility" />
 *       &lt;attribute name="isCompatible" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="scanState" />
 *       &lt;attribute name="recordsNo" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataSet", propOrder = {
        "attribute",
        "table",
        "expression",
        "mapping"
})
@XmlSeeAlso({
        // DataSet is listed so JAXB can bind that subclass where a TypeDataSet is expected.
        DataSet.class
})
public class TypeDataSet
    implements Serializable
{

    // At least one Attribute element is required by the schema, but an empty list is still
    // marshalled without any error from this class.
    @XmlElement(name = "Attribute", required = true)
    protected List<TypeAttribute> attribute;
    // The field's declared type is the base table type, and the concrete subclass is chosen from
    // those listed on TypeDataTable.
    @XmlElement(name = "Table", required = true)
    protected TypeDataTable table;
    @XmlElement(name = "Expression")
    protected List<TypeDataSetExpression> expression;
    @XmlElement(name = "Mapping")
    protected TypeDataSetMapping mapping;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "editable")
    protected Boolean editable;
    @XmlAttribute(name = "deployUsage")
    protected Boolean deployUsage;
    @XmlAttribute(name = "scoreUsage")
    protected Boolean scoreUsage;
    @XmlAttribute(name = "modelUsage")
    protected Boolean modelUsage;
    @XmlAttribute(name = "testUsage")
    protected Boolean testUsage;
    @XmlAttribute(name = "compatibility")
    protected EnumCompatibility compatibility;
    @XmlAttribute(name = "isCompatible")
    protected Boolean isCompatible;
    @XmlAttribute(name = "scanState")
    protected EnumScanState scanState;
    // recordsNo is a Long with no default, so callers must handle null when the attribute is
    // absent.
    @XmlAttribute(name = "recordsNo")
    protected Long recordsNo;

    /**
     * Gets the value of the attribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAttribute }
     * 
     * 
     */
    public List<TypeAttribute> getAttribute() {
        // The list is created on first access, so this getter never returns null.
        if (attribute == null) {
            attribute = new ArrayList<TypeAttribute>();
        }
        return this.attribute;
    }

    /**
     * Obtient la valeur de la propri√©t√© table.
     * 
     * @return
     *         possible object is
     *         {@link TypeDataTable }
     *         
     */
    public TypeDataTable getTable() {
        return table;
    }

    /**
     * D√©finit la valeur de la propri√©t√© table.
     * 
     * @param value
     *            allowed object is
     *            {@link TypeDataTable }
     *            
     */
    public void setTable(TypeDataTable value) {
        this.table = value;
    }

    /**
     * Gets the value of the expression property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getExpression().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDataSetExpression }
     * 
     * 
     */
    public List<TypeDataSetExpression> getExpression() {
        if (expression == null) {
            expression = new ArrayList<TypeDataSetExpression>();
        }
        return this.expression;
    }

    /**
     * Obtient la valeur de la propri√©t√© mapping.
     * 
     * @return
     *         possible object is
     *         {@link TypeDataSetMapping }
     *         
     */
    public TypeDataSetMapping getMapping() {
        return mapping;
    }

    /**
     * D√©finit la valeur de la propri√©t√© mapping.
     * 
     * @param value
     *            allowed object is
     *            {@link TypeDataSetMapping }
     *            
     */
    public void setMapping(TypeDataSetMapping value) {
        this.mapping = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© name.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getName() {
        return name;
    }

    /**
     * D√©finit la valeur de la propri√©t√© name.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© editable.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isEditable() {
        // editable defaults to true when absent, while the four usage flags and isCompatible
        // default to false.
        if (editable == null) {
            return true;
        } else {
            return editable;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© editable.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setEditable(Boolean value) {
        this.editable = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© deployUsage.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isDeployUsage() {
        if (deployUsage == null) {
            return false;
        } else {
            return deployUsage;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© deployUsage.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setDeployUsage(Boolean value) {
        this.deployUsage = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© scoreUsage.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isScoreUsage() {
        if (scoreUsage == null) {
            return false;
        } else {
            return scoreUsage;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© scoreUsage.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setScoreUsage(Boolean value) {
        this.scoreUsage = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© modelUsage.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isModelUsage() {
        if (modelUsage == null) {
            return false;
        } else {
            return modelUsage;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© modelUsage.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setModelUsage(Boolean value) {
        this.modelUsage = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© testUsage.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isTestUsage() {
        if (testUsage == null) {
            return false;
        } else {
            return testUsage;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© testUsage.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setTestUsage(Boolean value) {
        this.testUsage = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© compatibility.
     * 
     * @return
     *         possible object is
     *         {@link EnumCompatibility }
     *         
     */
    public EnumCompatibility getCompatibility() {
        return compatibility;
    }

    /**
     * D√©finit la valeur de la propri√©t√© compatibility.
     * 
     * @param value
     *            allowed object is
     *            {@link EnumCompatibility }
     *            
     */
    public void setCompatibility(EnumCompatibility value) {
        this.compatibility = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isCompatible.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isIsCompatible() {
        if (isCompatible == null) {
            return false;
        } else {
            return isCompatible;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© isCompatible.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setIsCompatible(Boolean value) {
        this.isCompatible = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© scanState.
     * 
     * @return
     *         possible object is
     *         {@link EnumScanState }
     *         
     */
    public EnumScanState getScanState() {
        // An absent scanState reads as NOTDONE, but the null is kept in the field, so marshalling
        // still leaves the attribute out.
        if (scanState == null) {
            return EnumScanState.NOTDONE;
        } else {
            return scanState;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© scanState.
     * 
     * @param value
     *            allowed object is
     *            {@link EnumScanState }
     *            
     */
    public void setScanState(EnumScanState value) {
        this.scanState = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© recordsNo.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getRecordsNo() {
        return recordsNo;
    }

    /**
     * D√©finit la valeur de la propri√©t√© recordsNo.
     * 
     * @param value
     *            allowed object is
     *            {@link Long }
     *            
     */
    public void setRecordsNo(Long value) {
        this.recordsNo = value;
    }

	// This stores the list by reference, and getAttribute returns that same list afterwards.
	public void setAttribute(List<TypeAttribute> attribute) {
		this.attribute = attribute;
	}

	// This stores the list by reference, and null is allowed because getExpression creates a list
	// on demand.
	public void setExpression(List<TypeDataSetExpression> expression) {
		this.expression = expression;
	}

}
