/*
 * Holds one dimension's name, a selection mode and the list of values that mode applies to, built
 * through setters or loaded from a structured property. The property constructor reads attribute 0
 * as the name, attribute 1 as the mode text and attribute 2 as the value list.
 */
package com.ibm.spss.ts.ui.model;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DimensionDefinition {

	/**
	 * setSelectionMode(String) matches mode text against these constant names.
	 */
	public  enum DimensionValueType { 
		ALL ,
		INCLUDE,
		EXCLUDE,
	};
    /**
     * The dimensionName, if any.
     */
    private String name;
    /**
     * A new definition selects ALL with an empty list.
     */
    private DimensionValueType type= DimensionValueType.ALL;
    private List<String> valueList = new ArrayList<String>();
    /**
     * Constructor for DimensionDefinition.
     */
    public  DimensionDefinition(){
    	
    }
    
    public  DimensionDefinition(final StructuredValue propValue){
    	 setName(propValue.getAttributeValue(0).toString());
         setSelectionMode((String)propValue.getAttributeValue(1));
    	 // Values are appended to the held list rather than replacing it, and attribute 1 must be
    	 // a String or the cast fails.
    	 this.getSelectedValueList().addAll((List<String>)propValue.getAttributeValue(2));
    }
    
    public String getName(){
    	return name;
    }
    
    public void setName(String name){
    	this.name = name;
    }
    
    public void setSelectionMode(DimensionValueType type){
    	this.type= type;
    }
    
    public void setSelectionMode(String type){
    	// Only exact INCLUDE or EXCLUDE text selects those modes; any other text falls back to
    	// ALL, and null throws NullPointerException.
    	if (type.equals(DimensionValueType.INCLUDE.toString())) {
    		this.type= DimensionValueType.INCLUDE;
    	} 
    	else if (type.equals(DimensionValueType.EXCLUDE.toString())) {
    		this.type= DimensionValueType.EXCLUDE;
    	}
    	else this.type= DimensionValueType.ALL;
    }
    
    public  DimensionValueType getSelectionMode(){
    	return type;
    }
        
    public List<String> getSelectedValueList(){
    	// Returns the held list itself, so changes made by callers change this definition.
    	return this.valueList;
    }
    
    public void getSelectedValueList(List<String> valueList){
    	// Replaces the held list with the given one, which the getter returns from then on.
    	this.valueList = valueList;
    }
}
