package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.CategoryQuery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single query for the remote getCategories request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "categoryQuery" })
@XmlRootElement(name = "getCategories", namespace = "http://xml.qualara.com/pev/remote")
public class GetCategories {

    // No namespace is given, so this element takes the remote package default, unlike the
    // pev-qualified fields in sibling classes.
    @XmlElement(required = true)
    protected CategoryQuery categoryQuery;

    /**
     * Gets the value of the categoryQuery property.
     * 
     * @return
     *     possible object is
     *     {@link CategoryQuery }
     *     
     */
    public CategoryQuery getCategoryQuery() {
        return categoryQuery;
    }

    /**
     * Sets the value of the categoryQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link CategoryQuery }
     *     
     */
    public void setCategoryQuery(CategoryQuery value) {
        this.categoryQuery = value;
    }

}
