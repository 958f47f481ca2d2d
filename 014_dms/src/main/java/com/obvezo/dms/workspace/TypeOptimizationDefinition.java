package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeOptimizationDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeOptimizationDefinition">
 *   &lt;complexContent>
 *     &lt;extension base="{}typeConfigItem">
 *       &lt;sequence>
 *         &lt;element name="ObjectiveFunction" type="{}typeObjectiveFunction" maxOccurs="unbounded"/>
 *         &lt;element name="Constraint" type="{}typeConstraint" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="OPLMapping" type="{}typeOPLMapping" minOccurs="0"/>
 *         &lt;element name="CPLEXConfiguration" type="{}typeCPLEXConfiguration" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="algorithm" use="required" type="{}enumOptimizationAlgorithmType" />
 *       &lt;attribute name="optimizationMode" type="{}enumOptimizationMode" />
 *       &lt;attribute name="path" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="objectiveValueName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOptimizationDefinition", propOrder = { "objectiveFunction", "constraint", "oplMapping", "cplexConfiguration" })
public class TypeOptimizationDefinition
    extends TypeConfigItem
{

    // The schema requires at least one ObjectiveFunction, but JAXB does not enforce that while
    // unmarshalling unless schema validation is on, so this list can still arrive null or empty.
    @XmlElement(name = "ObjectiveFunction", required = true)
    protected List<TypeObjectiveFunction> objectiveFunction;
    @XmlElement(name = "Constraint")
    protected List<TypeConstraint> constraint;
    @XmlElement(name = "OPLMapping")
    protected TypeOPLMapping oplMapping;
    @XmlElement(name = "CPLEXConfiguration")
    protected TypeCPLEXConfiguration cplexConfiguration;
    // Required in the schema, yet nothing here stops it being null after unmarshalling or through
    // setAlgorithm(null).
    @XmlAttribute(name = "algorithm", required = true)
    protected EnumOptimizationAlgorithmType algorithm;
    @XmlAttribute(name="optimizationMode")
    protected EnumOptimizationMode optimizationMode;
    @XmlAttribute(name = "path")
    protected String path;
    @XmlAttribute(name = "objectiveValueName")
    protected String objectiveValueName;

    /**
     * Gets the value of the objectiveFunction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectiveFunction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeObjectiveFunction }
     * 
     * 
     */
    public List<TypeObjectiveFunction> getObjectiveFunction() {
        // The list is created on first read so callers can add to it directly; the getter
        // therefore never returns null, even when no element was present.
        if (objectiveFunction == null) {
            objectiveFunction = new ArrayList<TypeObjectiveFunction>();
        }
        // The live list is returned, not a copy, so changes made through it are written back on
        // the next marshal.
        return this.objectiveFunction;
    }

    /**
     * Gets the value of the constraint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstraint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeConstraint }
     * 
     * 
     */
    public List<TypeConstraint> getConstraint() {
        if (constraint == null) {
            constraint = new ArrayList<TypeConstraint>();
        }
        return this.constraint;
    }

    /**
     * Gets the value of the oplMapping property.
     * 
     * @return
     *     possible object is
     *     {@link TypeOPLMapping }
     *     
     */
    public TypeOPLMapping getOPLMapping() {
        return oplMapping;
    }

    /**
     * Sets the value of the oplMapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeOPLMapping }
     *     
     */
    public void setOPLMapping(TypeOPLMapping value) {
        this.oplMapping = value;
    }

    /**
     * Gets the value of the cplexConfiguration property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCPLEXConfiguration }
     *     
     */
    public TypeCPLEXConfiguration getCPLEXConfiguration() {
        return cplexConfiguration;
    }

    /**
     * Sets the value of the cplexConfiguration property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCPLEXConfiguration }
     *     
     */
    public void setCPLEXConfiguration(TypeCPLEXConfiguration value) {
        this.cplexConfiguration = value;
    }

    /**
     * Gets the value of the algorithm property.
     * 
     * @return
     *     possible object is
     *     {@link EnumOptimizationAlgorithmType }
     *     
     */
    public EnumOptimizationAlgorithmType getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumOptimizationAlgorithmType }
     *     
     */
    public void setAlgorithm(EnumOptimizationAlgorithmType value) {
        this.algorithm = value;
    }

    
    
    /**
     * @return the optimizationMode
     */
    public EnumOptimizationMode getOptimizationMode() {
		// An absent optimizationMode attribute reads as MAX, but the field stays null, so
		// marshalling still leaves the attribute out rather than writing MAX.
		if(optimizationMode == null) {
			return EnumOptimizationMode.MAX;
		}
        
        // Only an explicitly set mode reaches this line; code that reads the field directly sees
        // null where this getter reports MAX.
        return optimizationMode;
    }

    
    /**
     * @param value the optimizationMode to set
     */
    public void setOptimizationMode(EnumOptimizationMode value) {
        this.optimizationMode = value;
    }

    
    
    
    /**
     * Gets the value of the path property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Gets the value of the objectiveValueName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectiveValueName() {
        return objectiveValueName;
    }

    /**
     * Sets the value of the objectiveValueName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectiveValueName(String value) {
        this.objectiveValueName = value;
    }

    /**
     * Sets the value of the objectiveFunction property.
     * 
     * @param objectiveFunction
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setObjectiveFunction(List<TypeObjectiveFunction> objectiveFunction) {
        // The caller's list is stored as is, and passing null brings back the lazy empty list on
        // the next getObjectiveFunction call.
        this.objectiveFunction = objectiveFunction;
    }

    /**
     * Sets the value of the constraint property.
     * 
     * @param constraint
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setConstraint(List<TypeConstraint> constraint) {
        // As with setObjectiveFunction, a null here is replaced by a new empty list the next time
        // getConstraint is called.
        this.constraint = constraint;
    }

}
