package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.ResourceTablesByLabel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response listing resources grouped by label, zero or more entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resourceTablesByLabel" })
@XmlRootElement(name = "getCompatibleAvResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetCompatibleAvResponse {

    // Entries are pev-namespace elements inside a remote-namespace root.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected List<ResourceTablesByLabel> resourceTablesByLabel;

    /**
     * Gets the value of the resourceTablesByLabel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resourceTablesByLabel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResourceTablesByLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResourceTablesByLabel }
     * 
     * 
     */
    public List<ResourceTablesByLabel> getResourceTablesByLabel() {
        // Never returns null; an empty list marshals to an empty response element.
        if (resourceTablesByLabel == null) {
            resourceTablesByLabel = new ArrayList<ResourceTablesByLabel>();
        }
        return this.resourceTablesByLabel;
    }

}
