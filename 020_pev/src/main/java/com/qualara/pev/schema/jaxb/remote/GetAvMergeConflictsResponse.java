package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.AvTableConflict;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response root in the remote namespace; the conflict entries themselves sit in the pev namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "avTableConflict" })
@XmlRootElement(name = "getAvMergeConflictsResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetAvMergeConflictsResponse {

    // The namespace is given explicitly because AvTableConflict belongs to the pev schema, not the
    // remote one.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected List<AvTableConflict> avTableConflict;

    /**
     * Gets the value of the avTableConflict property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the avTableConflict property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAvTableConflict().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AvTableConflict }
     * 
     * 
     */
    public List<AvTableConflict> getAvTableConflict() {
        // Returns the live list, created empty on first use; an empty response has no child
        // elements.
        if (avTableConflict == null) {
            avTableConflict = new ArrayList<AvTableConflict>();
        }
        return this.avTableConflict;
    }

}
