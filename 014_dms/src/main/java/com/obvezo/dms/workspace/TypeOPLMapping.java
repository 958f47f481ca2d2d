package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOPLMapping", propOrder = {
    "entityField",
    "optimizationOutput"
})
public class TypeOPLMapping implements Serializable
{
	
	// Both lists are required in the schema, but only their presence in the XML is checked, and
	// only if validation runs; an empty list marshals to no elements.
	@XmlElement(name = "EntityField", required = true)
    protected List<TypeEntityField> entityField;
    @XmlElement(name = "OptimizationOutput", required = true)
    protected List<TypeOptimizationOutput> optimizationOutput;
    // Required in the schema but not enforced here; the getter may return null after unvalidated
    // input.
    @XmlAttribute(name = "tupleSetVariable", required = true)
    protected String tupleSetVariable;
    // Optional, so callers must allow for null.
    @XmlAttribute(name = "outputDecisionVariable")
    protected String outputDecisionVariable;
    @XmlAttribute(name = "contributionVariable")
    protected String contributionVariable;

    /**
     * Gets the value of the entityField property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntityField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeEntityField }
     * 
     * 
     */
    public List<TypeEntityField> getEntityField() {
        // Lazy creation means the getter never returns null and always returns the live list, not
        // a copy.
        if (entityField == null) {
            entityField = new ArrayList<TypeEntityField>();
        }
        return this.entityField;
    }

    /**
     * Gets the value of the optimizationOutput property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptimizationOutput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeOptimizationOutput }
     * 
     * 
     */
    public List<TypeOptimizationOutput> getOptimizationOutput() {
        // Same lazy rule as entityField; adding to the returned list changes this mapping.
        if (optimizationOutput == null) {
            optimizationOutput = new ArrayList<TypeOptimizationOutput>();
        }
        return this.optimizationOutput;
    }

    /**
     * Gets the value of the tupleSetVariable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTupleSetVariable() {
        return tupleSetVariable;
    }

    /**
     * Sets the value of the tupleSetVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTupleSetVariable(String value) {
        this.tupleSetVariable = value;
    }

    /**
     * Gets the value of the outputDecisionVariable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputDecisionVariable() {
        return outputDecisionVariable;
    }

    /**
     * Sets the value of the outputDecisionVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputDecisionVariable(String value) {
        this.outputDecisionVariable = value;
    }

    /**
     * Gets the value of the contributionVariable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContributionVariable() {
        return contributionVariable;
    }

    /**
     * Sets the value of the contributionVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContributionVariable(String value) {
        this.contributionVariable = value;
    }

	// Stores the given reference with no copy; null is replaced by an empty list on the next
	// getter call.
	public void setEntityField(List<TypeEntityField> entityField)
	{
		this.entityField = entityField;
	}

	public void setOptimizationOutput(List<TypeOptimizationOutput> optimizationOutput)
	{
		this.optimizationOutput = optimizationOutput;
	}

    
}
