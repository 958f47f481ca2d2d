package com.obvezo.dms.dimensionExport;

import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeReferencedDimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the dimensional hierarchy that covers a list of dimensions and a list of 
 * references to other dimensional information
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"dimension","referenedDimensionHierarchy"})
@XmlRootElement(name = "DimensionalHierarchy")
public class DimensionalHierarchy implements Serializable{

	// The element name must stay "Dimension" so existing XML keeps binding, and field access means
	// JAXB reads and writes this field directly, without going through the getter.
	@XmlElement(name = "Dimension", required = true)
    protected List<TypeDimension> dimension;
    
    // The element name keeps this spelling and must match the schema exactly; correcting it would
    // stop existing documents from binding to this field.
    @XmlElement(name = "ReferenedDimensionHierarchy", required = true)
    protected List<TypeReferencedDimension> referenedDimensionHierarchy;
    
	/**
     * Returns a {@link List} of {@link TypeDimension}, which represents dimensions
     * @return a {@link List} of {@link TypeDimension}, which represents dimensions
     */
    public List<TypeDimension> getDimension() {
        // This lazy creation means callers never receive null and can add to the list directly. A
        // document without Dimension elements gives an empty list.
        if (dimension == null) {
            dimension = new ArrayList<TypeDimension>();
        }
        // This is the live list, not a copy, so changes made through it alter this object.
        return this.dimension;
    }

    /**
     * Returns a {@link List} of {@link TypeReferencedDimension}, which represents referenced dimensions
     * @return a {@link List} of {@link TypeReferencedDimension}, which represents referenced dimensions
     */
    public List<TypeReferencedDimension> getReferenedDimensionHierarchy() {
    	// This works like getDimension: the getter never returns null, and the list is created on
    	// first access.
    	if (referenedDimensionHierarchy == null) {
    		referenedDimensionHierarchy = new ArrayList<TypeReferencedDimension>();
    	}
    	return this.referenedDimensionHierarchy;
    }

    /**
     * Sets a {@link List} of {@link TypeDimension}, which represents dimensions
     * @param dimension a {@link List} of {@link TypeDimension}, which represents dimensions
     */
    public void setDimension(List<TypeDimension> dimension){
    	// Passing null is allowed here, because the next getDimension call replaces it with a new
    	// empty list.
    	this.dimension = dimension;
    }
    
    /**
     * Sets a list which contains information about referenced dimension
     * @param referencedDimensionHieararchy a {@link List} of {@link TypeReferencedDimension}, which represents referenced dimensions
     */
    public void setReferenedDimensionHierarchy(List<TypeReferencedDimension> referencedDimensionHieararchy){
    	// The list is stored as given, not copied, so later changes by the caller show through
    	// this object.
    	this.referenedDimensionHierarchy=referencedDimensionHieararchy;
    }
}
