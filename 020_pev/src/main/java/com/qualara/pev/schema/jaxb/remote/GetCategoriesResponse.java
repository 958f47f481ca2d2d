package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.CategoryType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The response carries zero or more category elements in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "category" })
@XmlRootElement(name = "getCategoriesResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetCategoriesResponse {

    // No namespace override is set, so category elements are qualified by this package's default
    // namespace.
    protected List<CategoryType> category;

    /**
     * Gets the value of the category property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the category property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCategory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CategoryType }
     * 
     * 
     */
    public List<CategoryType> getCategory() {
        // Lazy creation means this never returns null, and additions made through the result
        // update the response.
        if (category == null) {
            category = new ArrayList<CategoryType>();
        }
        return this.category;
    }

}
