package com.qualara.userpref.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute ref="forEdit""/>
 *       &lt;attribute ref="defID""/>
 *       &lt;attribute ref="valuesKey""/>
 *       &lt;attribute ref="principalID""/>
 *       &lt;attribute ref="passwordEncryptionKey""/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "valueRequest", namespace = "http://www.qualara.com/pes/userPref")
public class ValueRequest {

    /**
     * Boxed so that an absent attribute stays null; the getter below reads that as true.
     */
    @XmlAttribute(name = "forEdit", namespace = "http://www.qualara.com/pes/userPref")
    protected Boolean forEdit;
    @XmlAttribute(name = "defID", namespace = "http://www.qualara.com/pes/userPref")
    protected String defID;
    @XmlAttribute(name = "valuesKey", namespace = "http://www.qualara.com/pes/userPref")
    protected String valuesKey;
    @XmlAttribute(name = "principalID", namespace = "http://www.qualara.com/pes/userPref")
    protected String principalID;
    /**
     * Optional and held as plain text, like the other attributes; null means it is left out.
     */
    @XmlAttribute(name = "passwordEncryptionKey", namespace = "http://www.qualara.com/pes/userPref")
    protected String passwordEncryptionKey;

    /**
     * Gets the value of the forEdit property.
     * 
     */
    public boolean isForEdit() {
        // An absent forEdit attribute reads as true, not false, unlike the default for
        // exposeInServer in PreferenceData.
        if (forEdit == null) {
            return true;
        } else {
            // Auto-unboxing is safe here because the null case is handled above.
            return forEdit;
        }
    }

    /**
     * Sets the value of the forEdit property.
     * 
     */
    public void setForEdit(Boolean value) {
        // Setting null brings back the default of true and drops the attribute on marshal.
        this.forEdit = value;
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
     * Gets the value of the passwordEncryptionKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPasswordEncryptionKey() {
        return passwordEncryptionKey;
    }

    /**
     * Sets the value of the passwordEncryptionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPasswordEncryptionKey(String value) {
        this.passwordEncryptionKey = value;
    }

}
