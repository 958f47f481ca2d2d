package com.obvezo.dms.rules;

import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDataSetMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Repository Object output.
 * 
 * <p>
 * Java class for typeRepositoryObjectOutput complex type.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeRepositoryObjectOutput">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectReference" type="typeRepositoryObject"/>
 *         &lt;element name="InputMapping" type="typeDataSetMapping" minOccurs="0"/>
 *         &lt;element name="OutputMapping" type="typeDataSetMapping" minOccurs="0"/>
 *         &lt;element name="Key" type="typeDataSetKey" minOccurs="0"/>
 *         &lt;element name="Parameter" type="typeParameterSetting" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="output" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRepositoryObjectOutput", propOrder = { "objectReference", "inputMapping", "outputMapping", "key",
        "parameter" })
public class TypeRepositoryObjectOutput implements Serializable {

    // Required here, unlike the optional reference in TypeObjectOutput, but nothing in this class
    // checks it.
    @XmlElement(name = "ObjectReference", required = true)
    protected TypeRepositoryObject objectReference;
    // The mappings and key are optional and return null when absent.
    @XmlElement(name = "InputMapping")
    protected TypeDataSetMapping inputMapping;
    @XmlElement(name = "OutputMapping")
    protected TypeDataSetMapping outputMapping;
    @XmlElement(name = "Key")
    protected TypeDataSetKey key;
    // Parameters are kept in document order; the getter hides an absent element behind an empty
    // list.
    @XmlElement(name = "Parameter")
    protected List<TypeParameterSetting> parameter;
    // Required attribute, not validated here.
    @XmlAttribute(name = "output", required = true)
    protected String output;

    /**
     * Gets the value of the objectReference property.
     * 
     * @return possible object is {@link TypeRepositoryObject }
     * 
     */
    public TypeRepositoryObject getObjectReference() {
        return objectReference;
    }

    /**
     * Sets the value of the objectReference property.
     * 
     * @param value
     *            allowed object is {@link TypeRepositoryObject }
     * 
     */
    public void setObjectReference(TypeRepositoryObject value) {
        this.objectReference = value;
    }

    /**
     * Gets the value of the inputMapping property.
     * 
     * @return possible object is {@link TypeDataSetMapping }
     * 
     */
    public TypeDataSetMapping getInputMapping() {
        return inputMapping;
    }

    /**
     * Sets the value of the inputMapping property.
     * 
     * @param value
     *            allowed object is {@link TypeDataSetMapping }
     * 
     */
    public void setInputMapping(TypeDataSetMapping value) {
        this.inputMapping = value;
    }

    /**
     * Gets the value of the outputMapping property.
     * 
     * @return possible object is {@link TypeDataSetMapping }
     * 
     */
    public TypeDataSetMapping getOutputMapping() {
        return outputMapping;
    }

    /**
     * Sets the value of the outputMapping property.
     * 
     * @param value
     *            allowed object is {@link TypeDataSetMapping }
     * 
     */
    public void setOutputMapping(TypeDataSetMapping value) {
        this.outputMapping = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return possible object is {@link TypeDataSetKey }
     * 
     */
    public TypeDataSetKey getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *            allowed object is {@link TypeDataSetKey }
     * 
     */
    public void setKey(TypeDataSetKey value) {
        this.key = value;
    }

    /**
     * Gets the value of the parameter property.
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
     * getParameter().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeParameterSetting }
     * 
     * 
     */
    public List<TypeParameterSetting> getParameter() {
        // The list is created on first read, so getParameter never returns null.
        if (parameter == null) {
            parameter = new ArrayList<TypeParameterSetting>();
        }
        return this.parameter;
    }

    /**
     * Gets the value of the output property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOutput() {
        return output;
    }

    /**
     * Sets the value of the output property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOutput(String value) {
        this.output = value;
    }

    // The list is stored without a copy.
    public void setParameter(List<TypeParameterSetting> parameter) {
        this.parameter = parameter;
    }

}
