package com.qualara.userpref.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="constraints" minOccurs="0"/>
 *         &lt;element ref="helpHTML"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="defID use="required""/>
 *       &lt;attribute ref="componentName use="required""/>
 *       &lt;attribute ref="itemName use="required""/>
 *       &lt;attribute ref="itemType use="required""/>
 *       &lt;attribute ref="keyed use="required""/>
 *       &lt;attribute ref="exposeInServer""/>
 *       &lt;attribute ref="backing""/>
 *       &lt;attribute ref="instanceCount use="required""/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "constraints",
    "helpHTML"
})
@XmlRootElement(name = "preferenceData", namespace = "http://www.qualara.com/pes/userPref")
public class PreferenceData {

    // Optional element with no annotation; under FIELD access it binds as element "constraints",
    // and a null value means it is left out when marshalled.
    protected String constraints;
    // Marked required, but the field can still be null after unmarshalling or set to null in code;
    // this check is not enforced at runtime by default.
    @XmlElement(required = true)
    protected String helpHTML;
    @XmlAttribute(name = "defID", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String defID;
    @XmlAttribute(name = "componentName", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String componentName;
    @XmlAttribute(name = "itemName", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String itemName;
    @XmlAttribute(name = "itemType", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String itemType;
    // A primitive, so an object that is never set marshals as false and the attribute can never be
    // absent.
    @XmlAttribute(name = "keyed", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected boolean keyed;
    // Boxed on purpose, so null can stand for an attribute that was not present, as distinct from
    // an explicit false.
    @XmlAttribute(name = "exposeInServer", namespace = "http://www.qualara.com/pes/userPref")
    protected Boolean exposeInServer;
    @XmlAttribute(name = "backing", namespace = "http://www.qualara.com/pes/userPref")
    protected String backing;
    // A primitive int, so it defaults to 0 and is always written out, even when it was never set.
    @XmlAttribute(name = "instanceCount", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected int instanceCount;

    /**
     * Gets the value of the constraints property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstraints() {
        return constraints;
    }

    /**
     * Sets the value of the constraints property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConstraints(String value) {
        this.constraints = value;
    }

    /**
     * Gets the value of the helpHTML property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHelpHTML() {
        return helpHTML;
    }

    /**
     * Sets the value of the helpHTML property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHelpHTML(String value) {
        this.helpHTML = value;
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
     * Gets the value of the componentName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * Sets the value of the componentName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComponentName(String value) {
        this.componentName = value;
    }

    /**
     * Gets the value of the itemName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * Sets the value of the itemName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemName(String value) {
        this.itemName = value;
    }

    /**
     * Gets the value of the itemType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * Sets the value of the itemType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemType(String value) {
        this.itemType = value;
    }

    /**
     * Gets the value of the keyed property.
     * 
     */
    public boolean isKeyed() {
        return keyed;
    }

    /**
     * Sets the value of the keyed property.
     * 
     */
    public void setKeyed(boolean value) {
        this.keyed = value;
    }

    /**
     * Gets the value of the exposeInServer property.
     * 
     */
    public boolean isExposeInServer() {
        // An absent exposeInServer attribute reads as false; callers cannot tell absent from false
        // through this getter.
        if (exposeInServer == null) {
            return false;
        } else {
            // Auto-unboxing is safe here because the null case is handled above.
            return exposeInServer;
        }
    }

    /**
     * Sets the value of the exposeInServer property.
     * 
     */
    public void setExposeInServer(Boolean value) {
        // Passing null clears the attribute, so it is left out on marshal while isExposeInServer
        // still returns false.
        this.exposeInServer = value;
    }

    /**
     * Gets the value of the backing property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBacking() {
        return backing;
    }

    /**
     * Sets the value of the backing property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBacking(String value) {
        this.backing = value;
    }

    /**
     * Gets the value of the instanceCount property.
     * 
     */
    public int getInstanceCount() {
        return instanceCount;
    }

    /**
     * Sets the value of the instanceCount property.
     * 
     */
    public void setInstanceCount(int value) {
        this.instanceCount = value;
    }

}
