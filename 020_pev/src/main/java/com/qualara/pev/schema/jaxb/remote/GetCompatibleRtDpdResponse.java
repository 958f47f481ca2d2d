package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.LabeledResourceType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The response lists compatible entries, possibly none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "compatibleDpd" })
@XmlRootElement(name = "getCompatibleRtDpdResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetCompatibleRtDpdResponse {

    // No namespace override is set, so compatibleDpd takes the package default namespace.
    protected List<LabeledResourceType> compatibleDpd;

    /**
     * Gets the value of the compatibleDpd property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the compatibleDpd property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCompatibleDpd().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LabeledResourceType }
     * 
     * 
     */
    public List<LabeledResourceType> getCompatibleDpd() {
        // Created on first access, so callers can add entries without a null check.
        if (compatibleDpd == null) {
            compatibleDpd = new ArrayList<LabeledResourceType>();
        }
        return this.compatibleDpd;
    }

}
