package com.qualara.userpref.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice minOccurs="0" maxOccurs="unbounded">
 *         &lt;element ref="configMacro"/>
 *         &lt;element ref="prefMacro"/>
 *       &lt;/choice>
 *       &lt;attribute ref="component use="required""/>
 *       &lt;attribute ref="name use="required""/>
 *       &lt;attribute ref="defID use="required""/>
 *       &lt;attribute ref="principalID""/>
 *       &lt;attribute ref="resourceUri""/>
 *       &lt;attribute ref="valuesKey""/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "value", namespace = "http://www.qualara.com/pes/userPref")
public class Value {

    // Mixed content: the list holds String text alongside ConfigMacro and PrefMacro objects, in
    // document order; callers must check each entry's type.
    @XmlElementRefs({
        // These element references bind children through the referenced classes, so the list never
        // holds any other element type.
        @XmlElementRef(name = "configMacro", namespace = "http://www.qualara.com/pes/userPref", type = ConfigMacro.class, required = false),
        @XmlElementRef(name = "prefMacro", namespace = "http://www.qualara.com/pes/userPref", type = PrefMacro.class, required = false)
    })
    @XmlMixed
    protected List<Object> content;
    // component, name and defID are required by the schema, yet they are nullable Strings, and no
    // check runs when they are set.
    @XmlAttribute(name = "component", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String component;
    @XmlAttribute(name = "name", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String name;
    @XmlAttribute(name = "defID", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String defID;
    // Optional attributes; null means the attribute is left out when marshalled.
    @XmlAttribute(name = "principalID", namespace = "http://www.qualara.com/pes/userPref")
    protected String principalID;
    @XmlAttribute(name = "resourceUri", namespace = "http://www.qualara.com/pes/userPref")
    protected String resourceUri;
    @XmlAttribute(name = "valuesKey", namespace = "http://www.qualara.com/pes/userPref")
    protected String valuesKey;

    /**
     * Gets the value of the content property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link PrefMacro }
     * {@link ConfigMacro }
     * {@link String }
     * 
     * 
     */
    public List<Object> getContent() {
        // Lazy creation means getContent never returns null; an untouched Value marshals as an
        // empty element with only its attributes.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return content;
    }

    /**
     * Gets the value of the component property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComponent() {
        return component;
    }

    /**
     * Sets the value of the component property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComponent(String value) {
        this.component = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the defID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefID() {
        return defID;
    }

    /**
     * Sets the value of the defID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefID(String value) {
        this.defID = value;
    }

    /**
     * Gets the value of the principalID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrincipalID() {
        return principalID;
    }

    /**
     * Sets the value of the principalID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrincipalID(String value) {
        this.principalID = value;
    }

    /**
     * Gets the value of the resourceUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceUri() {
        return resourceUri;
    }

    /**
     * Sets the value of the resourceUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceUri(String value) {
        this.resourceUri = value;
    }

    /**
     * Gets the value of the valuesKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValuesKey() {
        return valuesKey;
    }

    /**
     * Sets the value of the valuesKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValuesKey(String value) {
        this.valuesKey = value;
    }

}
