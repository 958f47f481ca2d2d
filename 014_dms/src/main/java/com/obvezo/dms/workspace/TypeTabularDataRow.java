/*
 * Binds one table row: an ordered list of cell values and an overlay string. The value list is
 * created on first access and returned live, and setValue replaces it outright.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.testResults.TypeTestDetails;
import com.obvezo.dms.testResults.TypeTestTabularDataRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTabularDataRow", propOrder = {
    "value",
    "overlayValue"
})
@XmlSeeAlso({
    // Registers these two types with JAXB so they can be bound wherever a TypeTabularDataRow is
    // declared.
    TypeTestDetails.class,
    TypeTestTabularDataRow.class
})
public class TypeTabularDataRow implements Serializable {

	 // Both elements are marked required in the schema, yet an unset overlayValue is still
	 // returned as null.
	 @XmlElement(name = "Value", required = true)
	    protected List<TypeTabularDataValue> value;
	    @XmlElement(name = "OverlayValue", required = true)
	    protected String overlayValue;


	    // Returns the same list object on every call after the first, so adding cells through it
	    // changes this row.
	    public List<TypeTabularDataValue> getValue() {
	        if (value == null) {
	        	value = new ArrayList<TypeTabularDataValue>();
	        }
	        return this.value;
	    }

	  
	    public String getOverlayValue() {
	        return overlayValue;
	    }


	    public void setOverlayValue(String value) {
	        this.overlayValue = value;
	    }


	    public void setValue(List<TypeTabularDataValue> value) {
	        this.value = value;
	    }

}
