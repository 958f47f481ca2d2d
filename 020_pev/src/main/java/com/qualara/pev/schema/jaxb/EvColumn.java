package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for evColumn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="evColumn">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}pevCatalogColumn">
 *       &lt;sequence>
 *         &lt;element name="CategoricalValues" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minimumValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="maximumValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "evColumn", propOrder = { "categoricalValues" })
public class EvColumn extends PevCatalogColumn {

    // The XML element name is capitalized CategoricalValues while the Java field is lowercase, so
    // the explicit name must stay.
    @XmlElement(name = "CategoricalValues")
    protected List<String> categoricalValues;
    @XmlAttribute(name = "description")
    protected String description;
    // Kept as a string, so ordering or numeric comparison is up to the caller; with no minimum the
    // attribute is null.
    @XmlAttribute(name = "minimumValue")
    protected String minimumValue;
    // Also a string with no check that it is at least minimumValue.
    @XmlAttribute(name = "maximumValue")
    protected String maximumValue;

    /**
     * Gets the value of the categoricalValues property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the categoricalValues property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCategoricalValues().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link String }
     * 
     */
    public List<String> getCategoricalValues() {
        // Lazily created so a column with no categorical values returns an empty list.
        if (categoricalValues == null) {
            categoricalValues = new ArrayList<String>();
        }
        return this.categoricalValues;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the minimumValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMinimumValue() {
        return minimumValue;
    }

    /**
     * Sets the value of the minimumValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMinimumValue(String value) {
        this.minimumValue = value;
    }

    /**
     * Gets the value of the maximumValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMaximumValue() {
        return maximumValue;
    }

    /**
     * Sets the value of the maximumValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMaximumValue(String value) {
        this.maximumValue = value;
    }

}
