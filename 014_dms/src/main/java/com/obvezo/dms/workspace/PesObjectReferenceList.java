package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="pesObjectReferences" type="{com.qualara.pes}typePesObjectReference" maxOccurs="unbounded" minOccurs="0" form="unqualified"/>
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
    "pesObjectReferences"
})
@XmlRootElement(name = "pesObjectReferenceList")
public class PesObjectReferenceList
    implements Serializable
{

    // Stays null until the getter or setter is used, so an object that has never been accessed has
    // no list at all and marshals with no pesObjectReferences elements.
    protected List<TypePesObjectReference> pesObjectReferences;

    /**
     * Gets the value of the pesObjectReferences property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPesObjectReferences().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypePesObjectReference }
     * 
     * 
     */
    public List<TypePesObjectReference> getPesObjectReferences() {
        // The list is created lazily, so callers never get null back and can add items to it
        // directly.
        if (pesObjectReferences == null)
        {
            pesObjectReferences = new ArrayList<>();
        }
        return this.pesObjectReferences;
    }

    // The caller's list is stored as given, not copied, and null is accepted; after a null set the
    // next get makes a new empty list.
    public void setPesObjectReferences(List<TypePesObjectReference> pesObjectReferences) {
        this.pesObjectReferences = pesObjectReferences;
    }

}
