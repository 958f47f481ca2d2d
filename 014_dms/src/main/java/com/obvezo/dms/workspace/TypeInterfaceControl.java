package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInterfaceControl", propOrder = {
    "interfacePages",
    "interfaceFeature",
    "referenedDimensionHierarchy",
    "specialVariableReference"
})
public class TypeInterfaceControl implements Serializable
{

    // Required in the schema but not checked here; getInterfacePages may still return null after
    // unmarshalling unvalidated input.
    @XmlElement(name = "InterfacePages", required = true)
    protected TypeInterfaceControl.InterfacePages interfacePages;
    @XmlElement(name = "InterfaceFeature")
    protected List<TypeInterfaceFeature> interfaceFeature;
    // The misspelt name matches the XML element and the propOrder entry, so renaming it breaks the
    // mapping with existing documents.
    @XmlElement(name = "ReferenedDimensionHierarchy")
    protected List<TypeReferencedDimension> referenedDimensionHierarchy;
    @XmlElement(name = "SpecialVariableReference")
    protected List<TypeUserVariableReference> specialVariableReference;

    /**
     * Gets the value of the interfacePages property.
     * 
     * @return
     *     possible object is
     *     {@link TypeInterfaceControl.InterfacePages }
     *     
     */
    public TypeInterfaceControl.InterfacePages getInterfacePages() {
        return interfacePages;
    }

    /**
     * Sets the value of the interfacePages property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeInterfaceControl.InterfacePages }
     *     
     */
    public void setInterfacePages(TypeInterfaceControl.InterfacePages value) {
        this.interfacePages = value;
    }

    /**
     * Gets the value of the interfaceFeature property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInterfaceFeature().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInterfaceFeature }
     * 
     * 
     */
    public List<TypeInterfaceFeature> getInterfaceFeature() {
        // Created lazily, so the getter never returns null and callers can add to it at once; an
        // empty list marshals to no elements.
        if (interfaceFeature == null) {
            interfaceFeature = new ArrayList<TypeInterfaceFeature>();
        }
        // The live list is returned, not a copy, so edits by the caller change this object.
        return this.interfaceFeature;
    }

    /**
     * Gets the value of the referenedDimensionHierarchy property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReferenedDimensionHierarchy().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeReferencedDimension }
     * 
     * 
     */
    public List<TypeReferencedDimension> getReferenedDimensionHierarchy() {
        if (referenedDimensionHierarchy == null) {
            referenedDimensionHierarchy = new ArrayList<TypeReferencedDimension>();
        }
        return this.referenedDimensionHierarchy;
    }

    /**
     * Gets the value of the specialVariableReference property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSpecialVariableReference().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeUserVariableReference }
     * 
     * 
     */
    public List<TypeUserVariableReference> getSpecialVariableReference() {
        if (specialVariableReference == null) {
            specialVariableReference = new ArrayList<TypeUserVariableReference>();
        }
        return this.specialVariableReference;
    }
    // Unlike the getter, this may store null, and the next getter call then replaces it with a new
    // empty list.
    public void setInterfaceFeature(List<TypeInterfaceFeature> interfaceFeature) {
		this.interfaceFeature = interfaceFeature;
	}
	public void setReferenedDimensionHierarchy(List<TypeReferencedDimension> referenedDimensionHierarchy) {
		this.referenedDimensionHierarchy = referenedDimensionHierarchy;
	}
	public void setSpecialVariableReference(List<TypeUserVariableReference> specialVariableReference) {
		this.specialVariableReference = specialVariableReference;
	}


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InterfacePages
        extends TypeInterfaceComponentConfiguration
    {

        /**
         * Written as an XML attribute on the InterfacePages element; null leaves the attribute
         * out.
         */
        @XmlAttribute(name = "defaultStep")
        protected String defaultStep;

        /**
         * Gets the value of the defaultStep property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDefaultStep() {
            return defaultStep;
        }

        /**
         * Sets the value of the defaultStep property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDefaultStep(String value) {
            this.defaultStep = value;
        }

    }

}
