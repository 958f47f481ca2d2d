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
 * Basic Rule Object output type for different types of Rules.
 * <p/>
 * <p/>
 * <p/>
 * Java class for typeObjectOutput complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeObjectOutput">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RuleObject" type="typeRule" minOccurs="0"/>
 *         &lt;element name="ObjectReference" type="typeRepositoryObject" minOccurs="0"/>
 *         &lt;element name="InputMapping" type="typeDataSetMapping" minOccurs="0"/>
 *         &lt;element name="OutputMapping" type="typeDataSetMapping" minOccurs="0"/>
 *         &lt;element name="Key" type="typeDataSetKey" minOccurs="0"/>
 *         &lt;element name="Parameter" type="typeParameterSetting" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="output" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="role" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeObjectOutput", propOrder = { "ruleObject", "objectReference", "inputMapping", "outputMapping",
        "key", "parameter" })
public class TypeObjectOutput implements Serializable {

    // All elements are optional in this type, so any of these references may be null; callers
    // check for null before use.
    @XmlElement(name = "RuleObject")
    protected TypeRule ruleObject;
    // Unlike TypeRepositoryObjectOutput, this reference is optional here.
    @XmlElement(name = "ObjectReference")
    protected TypeRepositoryObject objectReference;
    // The input and output mappings are independent, and either one may be absent.
    @XmlElement(name = "InputMapping")
    protected TypeDataSetMapping inputMapping;
    @XmlElement(name = "OutputMapping")
    protected TypeDataSetMapping outputMapping;
    // Optional dataset key; the getter returns null when the key is missing.
    @XmlElement(name = "Key")
    protected TypeDataSetKey key;
    // Parameters are kept in document order. A missing Parameter element becomes an empty list
    // through the getter.
    @XmlElement(name = "Parameter")
    protected List<TypeParameterSetting> parameter;
    // Required by the schema, but this class does not check it, so the field can be null on an
    // object built in code.
    @XmlAttribute(name = "output", required = true)
    protected String output;
    // Free-form string with no enum type and no default; null when absent.
    @XmlAttribute(name = "role")
    protected String role;

    /**
     * Gets the value of the ruleObject property.
     * 
     * @return possible object is {@link TypeRule }
     * 
     */
    public TypeRule getRuleObject() {
        return ruleObject;
    }

    /**
     * Sets the value of the ruleObject property.
     * 
     * @param value
     *            allowed object is {@link TypeRule }
     * 
     */
    public void setRuleObject(TypeRule value) {
        this.ruleObject = value;
    }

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
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeParameterSetting }
     * 
     * 
     */
    public List<TypeParameterSetting> getParameter() {
        // The list is created lazily, so getParameter never returns null.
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

    /**
     * Gets the value of the role property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRole(String value) {
        this.role = value;
    }

    // The list is stored by reference with no copy; a later null reset is replaced by a new list
    // on the next read.
    public void setParameter(List<TypeParameterSetting> parameter) {
        this.parameter = parameter;
    }

}
