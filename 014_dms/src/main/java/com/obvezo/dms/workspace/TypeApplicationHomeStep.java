package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeApplicationHomeStep complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeApplicationHomeStep">
 *   &lt;complexContent>
 *     &lt;extension base="{com.qualara.pes}typeInterfacePanel">
 *       &lt;attribute name="showGallery" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeApplicationHomeStep")
public class TypeApplicationHomeStep
    extends TypeInterfacePanel
{

    /**
     * Boolean rather than boolean, so an omitted attribute can be told apart and read as false.
     */
    @XmlAttribute(name = "showGallery")
    protected Boolean showGallery;

    /**
     * Gets the value of the showGallery property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShowGallery() {
        // Null, meaning the attribute was absent, reads as false, so the gallery is hidden unless
        // it is explicitly enabled.
        if (showGallery == null) {
            return false;
        } else {
            return showGallery;
        }
    }

    /**
     * Sets the value of the showGallery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowGallery(Boolean value) {
        this.showGallery = value;
    }

}
