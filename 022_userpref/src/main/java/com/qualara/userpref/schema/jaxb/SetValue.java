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
@XmlRootElement(name = "setValue", namespace = "http://www.qualara.com/pes/userPref")
public class SetValue {

    // Mixed content: the list holds text as String alongside ConfigMacro and PrefMacro objects, in
    // document order, so text and macros keep their interleaving.
    @XmlElementRefs({
        // The element is named through the referenced class, so only these two element types are
        // accepted as children; any other element is not bound.
        @XmlElementRef(name = "configMacro", namespace = "http://www.qualara.com/pes/userPref", type = ConfigMacro.class, required = false),
        @XmlElementRef(name = "prefMacro", namespace = "http://www.qualara.com/pes/userPref", type = PrefMacro.class, required = false)
    })
    @XmlMixed
    protected List<Object> content;
    // Only defID is required; principalID, resourceUri and valuesKey stay null when absent and are
    // then left out on marshal.
    @XmlAttribute(name = "defID", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String defID;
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
        // Created lazily so callers can append text or macros directly; an empty list marshals as
        // an element with no content.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return content;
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
