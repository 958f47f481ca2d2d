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
 *       &lt;attribute name="defID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="valuesKey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="principalID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resourceURI" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "deleteValues", namespace = "http://www.qualara.com/pes/userPref")
public class DeleteValues {

    /**
     * All four attributes are optional and namespace-qualified. Any of them may be null after
     * unmarshalling.
     */
    @XmlAttribute(name = "defID", namespace = "http://www.qualara.com/pes/userPref")
    protected String defID;
    @XmlAttribute(name = "valuesKey", namespace = "http://www.qualara.com/pes/userPref")
    protected String valuesKey;
    @XmlAttribute(name = "principalID", namespace = "http://www.qualara.com/pes/userPref")
    protected String principalID;
    /**
     * resourceURI is capitalised differently from resourceUri in PrefMacro. The XML names differ
     * too, so they are not interchangeable.
     */
    @XmlAttribute(name = "resourceURI", namespace = "http://www.qualara.com/pes/userPref")
    protected String resourceURI;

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
     * Gets the value of the resourceURI property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceURI() {
        return resourceURI;
    }

    /**
     * Sets the value of the resourceURI property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceURI(String value) {
        this.resourceURI = value;
    }

}
