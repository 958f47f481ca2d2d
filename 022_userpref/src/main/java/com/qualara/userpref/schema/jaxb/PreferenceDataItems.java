package com.qualara.userpref.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="preferenceData" maxOccurs="unbounded"/>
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
    "preferenceData"
})
@XmlRootElement(name = "preferenceDataItems", namespace = "http://www.qualara.com/pes/userPref")
public class PreferenceDataItems {

    // Stays null until first read; JAXB fills it during unmarshal and writes one preferenceData
    // element per entry, in list order.
    protected List<PreferenceData> preferenceData;

    /**
     * Gets the value of the preferenceData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the preferenceData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPreferenceData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreferenceData }
     * 
     * 
     */
    public List<PreferenceData> getPreferenceData() {
        // Lazy creation means callers never get null and can add to the list straight away; a list
        // that stays empty marshals as no elements at all.
        if (preferenceData == null) {
            preferenceData = new ArrayList<PreferenceData>();
        }
        return preferenceData;
    }

}
