package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.CustomAttributesType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response holding zero or more customAttributes entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customAttributes" })
@XmlRootElement(name = "getCustomAttributesResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetCustomAttributesResponse {

    // The explicit pev namespace is needed because CustomAttributesType lives in that schema.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected List<CustomAttributesType> customAttributes;

    /**
     * Gets the value of the customAttributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customAttributes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomAttributesType }
     * 
     * 
     */
    public List<CustomAttributesType> getCustomAttributes() {
        // Returns the live list, created empty on first call; it is never null.
        if (customAttributes == null) {
            customAttributes = new ArrayList<CustomAttributesType>();
        }
        return this.customAttributes;
    }

}
