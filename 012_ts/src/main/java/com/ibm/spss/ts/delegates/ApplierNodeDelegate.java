/*
 * Builds the output schema of a time-series scoring node and supplies an ApplierAslGenerator as
 * its execution handler. getOutputDataModel delegates to computeScoreDataModel, which reads field
 * lists from node properties through the overridable getters and then assembles a new data model
 * from the input model's columns plus added score columns. Target fields come from
 * TimeSeriesHelper.getMetrics via getIncludeTargetMetrics, and dimension fields depend on the
 * data_structure property. Property lookups that throw InvalidPropertyException make those getters
 * return null.
 */
package com.ibm.spss.ts.delegates;

import com.ibm.spss.ts.asl.ApplierAslGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.ibm.spss.ts.common.BaseNodeDelegate;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The TSApplier node
 */

@Copyright(
"\r\n" +
"\r\n" +
"Licensed Materials - Property of IBM\r\n" +
"\r\n" +
"IBM SPSS Products: Modeler Common\r\n" +
"\r\n" +
"\u00a9 Copyright IBM Corp. 1994, 2015\r\n" +
"\r\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
"Schedule Contract with IBM Corp.\r\n" +
"\r\n"
)

public class ApplierNodeDelegate extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext context) {
		
		// The generator receives this delegate together with the node context and the execution
		// context.
		return new ApplierAslGenerator(this, context, getExecutionContext());
	}

	/**
	 * Returns the dimensionlist property only when data_structure is "multiple", otherwise a new
	 * empty list; returns null when a property lookup throws InvalidPropertyException.
	 */
	protected List<String> getDimensionFields() {
	    
		try {
			if("multiple".equals(getPropertyValue("data_structure").toString()))
				return (List<String>)getPropertyValue("dimensionlist");
			else {
				List<String> data = new ArrayList<String>();
				return data;
			}
		} catch (InvalidPropertyException e) {
		}
		return null;
	}
	
	/**
	 * Targets come from the included-target metrics rather than a node property; only dm is used.
	 */
	protected List<String> getTargetList(DataModel dm, Properties properties, NodeContext context) {
		    
		return getIncludeTargetMetrics(dm);
	}
	
	protected List<String> getAllTargetList(DataModel dm, Properties properties, NodeContext context) {
	    
		return (List<String>)(properties.getProperty("candidateTargets"));
		
	}
	
	protected List<String> getInputList(DataModel dm, Properties properties, NodeContext context) {  
		
		return (List<String>)(properties.getProperty("candidateInputs"));
	}
	
	protected List<String> getSplitList(DataModel dm, Properties properties, NodeContext context) {
		
		return (List<String>)(properties.getProperty("splitFields"));
	}
	
	protected List<String> getEventList(DataModel dm, Properties properties, NodeContext context) {
		
		return (List<String>)(properties.getProperty("eventFields"));
	}
	
	protected DataModel computeScoreDataModel(DataModel dm, Properties properties,
			NodeContext context) throws ExtensionException {
		 		
		List<String> targetList = getTargetList(dm, properties, context);
		List<String> allTargetList = getAllTargetList(dm, properties, context);
		List<String> inputList = getInputList(dm, properties, context);
		List<String> splitList = getSplitList(dm, properties, context);
		List<String> eventList = getEventList(dm, properties, context);
		// Fields collected here are not dropped: each name of dm found in this list is added back
		// below as a Real column.
		List<String> removeList = new ArrayList<String>();
		List<String> dimensionList = getDimensionFields();
		
		if(inputList!= null)
			removeList.addAll(inputList);
		if(allTargetList!= null)
			removeList.addAll(allTargetList);
		if(eventList!= null)
			removeList.addAll(eventList);

		DataModelFactory factory = context.getDataModelFactory();		
		DataModel outdatamodel = factory.createDataModel();
		
		try {
						
			List<String> timefields = new ArrayList<String>();
			// With usePeriod false, the time fields are just dateTimeField when set; with it true,
			// they are period_field followed by attribute 1 of each cyclic_periods entry.
			boolean bdate = Boolean.parseBoolean(properties.getProperty("usePeriod").toString());
			if(!bdate){
				if(properties.getProperty("dateTimeField")!= null)
					timefields.add(properties.getProperty("dateTimeField").toString());
			}else{
				timefields.add((String)getPropertyValue("period_field"));
				
				ArrayList periods = (ArrayList)getPropertyValue("cyclic_periods");
				if(periods!=null && periods.size() > 0) {				
  				for(int j = 0; j < periods.size(); j++) {
  					timefields.add(((StructuredValue)periods.get(j)).getAttributeValue(1).toString());
  				}
  			}		
			}
			
			boolean sameInv = Boolean.parseBoolean(properties.getProperty("isSameInterval").toString());
			// oInterval stays 0 unless period mode is on and isSameInterval is false; a parse
			// failure is printed and also leaves 0.
			int oInterval = 0;
			if(bdate && !sameInv){
				try{
				    oInterval = Integer
							.parseInt(getPropertyValue("output_interval").toString());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			int count = timefields.size();
			
			// Initial add the time columns into schema
			for (int i = count; i > 0 ; i --) {
				if(i > oInterval )
					outdatamodel = factory.extendDataModel(dm.getColumn(timefields.get(i - 1)),outdatamodel);
			}						
			
			outdatamodel = addColumn("$FutureFlag", "Integer", outdatamodel, factory);
	        		
			for(String f:splitList){				
				outdatamodel = factory.extendDataModel(dm.getColumn(f),outdatamodel);
			}
			if(dimensionList!= null){
				for(String f:dimensionList){				
					outdatamodel = factory.extendDataModel(dm.getColumn(f),outdatamodel);
				}
			}
			
		}catch(Exception e){
			// Any failure while adding time, flag, split or dimension columns, including a missing
			// column, surfaces as ExtensionException code 1.
			throw new ExtensionException(1, e.getLocalizedMessage());
		}
		
		// Iterates dm's names rather than removeList, so a field listed both as input and target
		// is added only once.
		Iterator<String> iter = dm.nameIterator();
		while(iter.hasNext()){
			String inputname = iter.next();			
			if(removeList.contains(inputname))
				outdatamodel = addColumn(inputname, "Real", outdatamodel, factory);
		}

		for(String target: targetList){
			
			
			try{
				 // Each target gets a $TS predicted-value column with REAL storage and the target
				 // column's measure type.
				 String targetKey = "$TS";
				 Column targetcol = dm.getColumn(target);
				 outdatamodel = addModelOutputColumn(targetKey, target, target, StorageType.REAL, targetcol.getMeasureType(), ModelFieldRole.PREDICTED_VALUE,outdatamodel, factory);
						
				 // Boolean.parseBoolean treats anything except "true" (ignoring case) as false, so
				 // a missing-but-non-null value disables the limits.
				 boolean isCalConf = Boolean.parseBoolean(properties.getProperty("calculate_conf").toString());
				 if(isCalConf){
					 // Lower and upper confidence limit columns are added as a pair for each
					 // target.
					 outdatamodel = addModelOutputColumn("$TSLCI", target, target,StorageType.REAL, targetcol.getMeasureType(), ModelFieldRole.LOWER_CONFIDENCE_LIMIT,outdatamodel,factory);
					 outdatamodel = addModelOutputColumn("$TSUCI", target, target, StorageType.REAL, targetcol.getMeasureType(), ModelFieldRole.UPPER_CONFIDENCE_LIMIT,outdatamodel, factory);
				 }
		
				 boolean isCalRes = Boolean.parseBoolean(properties.getProperty("calculate_residuals").toString());
				 if(isCalRes){
					 // Residual columns are added per target only when calculate_residuals is
					 // true.
					 outdatamodel = addModelOutputColumn("$TSResidual", target, target,StorageType.REAL, targetcol.getMeasureType(), ModelFieldRole.RESIDUAL,outdatamodel,factory);
				 }				 
			}catch (DataModelException e) {
				throw new ExtensionException(1, e.getLocalizedMessage());
			}
		}
			
		return outdatamodel;
	}

	@Override
	public DataModel getOutputDataModel(DataModel dm, Properties properties,
			NodeContext context) throws ExtensionException {
		// Output schema and score schema are the same computation.
		return computeScoreDataModel(dm, properties, context);
	}
	
	protected List<String> getIncludeTargetMetrics(DataModel dm) {
		
		try {	
			
			// Passes data_structure, includeTargets and metric_definitions_for_score to the
			// helper; returns null if any lookup throws InvalidPropertyException.
			List<String> metricdefs = TimeSeriesHelper.getMetrics(dm, 
					(String)getPropertyValue("data_structure").toString(),
					(List<String>)getPropertyValue("includeTargets"),
					(List)getPropertyValue("metric_definitions_for_score"));		
			
			return metricdefs;
		} catch (InvalidPropertyException e) {
		} 
		return null;
	}

}
