/*
 * Holds one metric field with its role and a list of DimensionDefinition entries, read from a
 * structured value. In that value, attribute 0 is the field name, attribute 1 is the role when a
 * role column is present, and the next attribute is a list of nested structured values, one per
 * dimension. The role string is mapped to a MetricRoleType, and clone copies each dimension into a
 * new DimensionDefinition.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.common.MetricRoleType;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;

import java.util.ArrayList;
import java.util.List;

/********
 * The structure that stores the metric field and its dimension definitions
 ********/
@Copyright(
        "\r\n" + 
        "\r\n" + 
        "Licensed Materials - Property of IBM\r\n" + 
        "\r\n" + 
        "IBM SPSS Products: Modeler Desktop\r\n" + 
        "\r\n" + 
        "\u00A9 Copyright IBM Corp. 1994, 2015\r\n" + 
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
        "Schedule Contract with IBM Corp.\r\n" + 
        "\r\n" + 
        "")
public class MetricDefinition implements Cloneable {
	private String metricFieldName;
	private Boolean needRoleColumn;
	private MetricRoleType metricRole;
	public final static String TARGET_ONLY = "targetonly";
    public final static String CANDIDATE_INPUT = "candidateinput";
    public final static String EVENT = "event";
    
	private List<DimensionDefinition> dimensionValues = new ArrayList<DimensionDefinition>();
	
	public MetricDefinition(){
		
	}
	
	/*****
	 * Populates the metric definition with a structured value that includes the role.
	 * @param sValue the structured value.
	 */
	public MetricDefinition(StructuredValue sValue){
		this(sValue,true);
	}
	
	/*****
	 * Populates the metric definition with a structured value with the ability to specify whether
	 * the role column exists.
	 * @param sValue the structured value.
	 * @param needRoleColumn true to indicate the structured value includes role, false otherwise.
	 */
	public MetricDefinition(StructuredValue sValue,Boolean needRoleColumn){
		this.setMetricFieldname(sValue.getAttributeValue(getFieldNameIndex()).toString());
		this.needRoleColumn = needRoleColumn;
		if(this.needRoleColumn){
		   this.setMetricFieldRole(sValue.getAttributeValue(1).toString());
		}
		// Without a role column, the dimension list moves from attribute 2 to attribute 1.
		int idx = this.needRoleColumn ? 2:1;
		List<StructuredValue> svalues = (List<StructuredValue>)  sValue.getAttributeValue(idx);
		for(StructuredValue sv:svalues){
			DimensionDefinition d = new DimensionDefinition(sv);
			dimensionValues.add(d);
		}
	}
	
	private static int getFieldNameIndex(){
		return 0;
	}
	
	public String getMetricFieldName(){
		return this.metricFieldName;
	}
	
	public void setMetricFieldname(String metricFieldname){
		this.metricFieldName = metricFieldname;
	}
	
	public MetricRoleType getMetricFieldRole(){
		return this.metricRole;
	}
	
	public void setMetricFieldRole(String  metricFieldRole){
		// Matching is exact and case-sensitive. Any unrecognised string falls back to
		// CANDIDATE_INPUT, and a null string makes the switch throw NullPointerException.
		String uppercase = metricFieldRole;
		
		switch(uppercase){
		  case TARGET_ONLY:
			  this.metricRole = MetricRoleType.TARGET;
			  break;
		  case CANDIDATE_INPUT:
			  this.metricRole = MetricRoleType.CANDIDATE_INPUT;
			  break;
		  case EVENT:
			  this.metricRole = MetricRoleType.EVENT;
			  break;
		  default:
			  this.metricRole = MetricRoleType.CANDIDATE_INPUT;
			  break;
		}
	}
	
	public void setMetricFieldRole(MetricRoleType role){
		this.metricRole = role;
		
	}
	
	/*****
	 * The dimension definitions
	 */
	public List<DimensionDefinition> getDimensionDefinitions(){
		// Returns the live list, so changes made by callers alter this definition.
		return dimensionValues;
	}
	
	/******
	 * Set the dimension definitions
	 */
	public void setDimensionDefinitions(List<DimensionDefinition> defns){
		// Stores the given list itself rather than a copy.
		this.dimensionValues = defns;
	}
	
	public static MetricDefinition clone(MetricDefinition s1){
		return (MetricDefinition) s1.clone();
	}
	
	@Override
	public Object clone(){
		// Each dimension is rebuilt from its name, selection mode and selected values, so the
		// clone's lists are separate from this one's, while the selected value objects themselves
		// are shared.
		MetricDefinition clonedMd = new MetricDefinition();
		clonedMd.setMetricFieldname(this.metricFieldName);
		clonedMd.setMetricFieldRole(this.metricRole);
		for(DimensionDefinition defn:this.dimensionValues){
			DimensionDefinition dn = new DimensionDefinition();
			dn.setName(defn.getName());
			dn.setSelectionMode(defn.getSelectionMode());
			dn.getSelectedValueList().addAll(defn.getSelectedValueList());
			clonedMd.getDimensionDefinitions().add(dn);
		}
		return clonedMd;
	}
}
