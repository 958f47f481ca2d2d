package com.obvezo.dms.rules;

import com.obvezo.dms.dataset.TypeDataSet;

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
 * Base Type class for all type Rules.
 * <p/>
 * <p/>
 * <p/>
 * Java class for typeRule complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeRule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ApplicationView" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;extension base="typeRepositoryObject">
 *                 &lt;attribute name="table" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="DataSet" minOccurs="0"/>
 *         &lt;element name="Input" type="typeField" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="InputDimension" type="typeInputDimension" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Output" type="typeField" maxOccurs="unbounded"/>
 *         &lt;element name="AnalyticEngine" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="outputQualifier" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="usageType" type="enumUsageType" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRule", propOrder = { "applicationView", "dataSet", "input", "inputDimension", "output",
        "analyticEngine" })
@XmlSeeAlso({ TypeRandomRule.class, TypeThresholdRule.class, TypeArbitrationRule.class, TypeMatrixRule.class,
        TypeExpressionRule.class, TypeDecisionRule.class })
public class TypeRule implements Serializable {

    // The nested ApplicationView type adds a table attribute to a repository object.
    @XmlElement(name = "ApplicationView")
    protected ApplicationView applicationView;
    // The schema declares DataSet with no type; it is bound here to TypeDataSet.
    @XmlElement(name = "DataSet")
    protected TypeDataSet dataSet;
    // Input and Output share the TypeField type, and each list is kept in document order.
    @XmlElement(name = "Input")
    protected List<TypeField> input;
    @XmlElement(name = "InputDimension")
    protected List<TypeInputDimension> inputDimension;
    // The schema asks for at least one Output, but this class still allows an empty or null list.
    @XmlElement(name = "Output", required = true)
    protected List<TypeField> output;
    @XmlElement(name = "AnalyticEngine")
    protected String analyticEngine;
    @XmlAttribute(name = "outputQualifier")
    protected String outputQualifier;
    // Null when absent; unlike other enum getters, getUsageType applies no default.
    @XmlAttribute(name = "usageType")
    protected EnumUsageType usageType;
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Gets the value of the applicationView property.
     * 
     * @return possible object is {@link ApplicationView }
     * 
     */
    public ApplicationView getApplicationView() {
        return applicationView;
    }

    /**
     * Sets the value of the applicationView property.
     * 
     * @param value
     *            allowed object is {@link ApplicationView }
     * 
     */
    public void setApplicationView(ApplicationView value) {
        this.applicationView = value;
    }

    /**
     * Gets the value of the dataSet property.
     * 
     * @return possible object is {@link TypeDataSet }
     * 
     */
    public TypeDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Sets the value of the dataSet property.
     * 
     * @param value
     *            allowed object is {@link TypeDataSet }
     * 
     */
    public void setDataSet(TypeDataSet value) {
        this.dataSet = value;
    }

    /**
     * Gets the value of the input property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInput().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeField }
     * 
     * 
     */
    public List<TypeField> getInput() {
        // The list is created on first read; it is the same live list on every call.
        if (input == null) {
            input = new ArrayList<TypeField>();
        }
        return this.input;
    }

    /**
     * Gets the value of the inputDimension property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInputDimension().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInputDimension }
     * 
     * 
     */
    public List<TypeInputDimension> getInputDimension() {
        // Created lazily in the same way, so an absent InputDimension element gives an empty list.
        if (inputDimension == null) {
            inputDimension = new ArrayList<TypeInputDimension>();
        }
        return this.inputDimension;
    }

    /**
     * Gets the value of the output property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOutput().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeField }
     * 
     * 
     */
    public List<TypeField> getOutput() {
        // Created lazily even though Output is required, so an empty list can come back from a
        // document that lacks it.
        if (output == null) {
            output = new ArrayList<TypeField>();
        }
        return this.output;
    }

    /**
     * Gets the value of the analyticEngine property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAnalyticEngine() {
        return analyticEngine;
    }

    /**
     * Sets the value of the analyticEngine property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAnalyticEngine(String value) {
        this.analyticEngine = value;
    }

    /**
     * Gets the value of the outputQualifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOutputQualifier() {
        return outputQualifier;
    }

    /**
     * Sets the value of the outputQualifier property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOutputQualifier(String value) {
        this.outputQualifier = value;
    }

    /**
     * Gets the value of the usageType property.
     * 
     * @return possible object is {@link EnumUsageType }
     * 
     */
    public EnumUsageType getUsageType() {
        return usageType;
    }

    /**
     * Sets the value of the usageType property.
     * 
     * @param value
     *            allowed object is {@link EnumUsageType }
     * 
     */
    public void setUsageType(EnumUsageType value) {
        this.usageType = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    // These setters store the caller's list by reference; null reverts to lazy creation.
    public void setInput(List<TypeField> input) {
        this.input = input;
    }

    public void setInputDimension(List<TypeInputDimension> inputDimension) {
        this.inputDimension = inputDimension;
    }

    public void setOutput(List<TypeField> output) {
        this.output = output;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p/>
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * <p/>
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="typeRepositoryObject">
     *       &lt;attribute name="table" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ApplicationView extends TypeRepositoryObject {

        /**
         * Optional attribute; getTable returns null when it is absent.
         */
        @XmlAttribute(name = "table")
        protected String table;

        /**
         * Gets the value of the table property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getTable() {
            return table;
        }

        /**
         * Sets the value of the table property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setTable(String value) {
            this.table = value;
        }

    }

}
