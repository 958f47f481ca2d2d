package com.qualara.userpref.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="userPref:deleteValues"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteValues"
})
@XmlRootElement(name = "deleteValues", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class DeleteValues {

    // The wrapper's root name and its child name are both deleteValues, but they sit in different
    // namespaces. Renaming either one, or merging the namespaces, changes the wire format.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.DeleteValues deleteValues;

    /**
     * Gets the value of the deleteValues property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.DeleteValues }
     *     
     */
    public com.qualara.userpref.schema.jaxb.DeleteValues getDeleteValues() {
        // Returns null when the userPref element is absent from the unmarshalled message.
        return deleteValues;
    }

    /**
     * Sets the value of the deleteValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.DeleteValues }
     *     
     */
    public void setDeleteValues(com.qualara.userpref.schema.jaxb.DeleteValues value) {
        // Stores the reference as given, without copying it or checking for null.
        this.deleteValues = value;
    }

}
