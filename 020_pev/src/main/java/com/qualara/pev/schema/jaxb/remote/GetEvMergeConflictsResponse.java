package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.EvTableConflict;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response holding zero or more EV table conflicts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "evTableConflict" })
@XmlRootElement(name = "getEvMergeConflictsResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetEvMergeConflictsResponse {

    // Conflict elements are pev-qualified inside a remote-namespace root.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected List<EvTableConflict> evTableConflict;

    /**
     * Gets the value of the evTableConflict property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the evTableConflict property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvTableConflict().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EvTableConflict }
     * 
     * 
     */
    public List<EvTableConflict> getEvTableConflict() {
        // Never returns null; additions made to the returned list become part of the response.
        if (evTableConflict == null) {
            evTableConflict = new ArrayList<EvTableConflict>();
        }
        return this.evTableConflict;
    }

}
