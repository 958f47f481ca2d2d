/*
 * Builds the Generalized Linear applier node's output data model and hands execution to
 * ApplierASLGenerator. The target field's base name comes from the first output column of the
 * node's PMML model container. That base name is looked up in the incoming data model, and new
 * model-output columns are appended for it. The column prefixes are $G/$GC or $L/$LC, chosen by
 * the isGeneralizedLinear property, and getPrefix numbers them so they don't clash with existing
 * names.
 */
package com.ibm.spss.gle.delegates;

import com.ibm.spss.gle.asl.ApplierASLGenerator;
import com.ibm.spss.gle.common.BaseNodeDelegate;
import com.qualara.clementine.component.Field;
import com.qualara.clementine.component.Model;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ModelContainer;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * NodeDelegate for the Generalized Linear Applier node type.
 * </p>
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Labs\r\n\r\nNorthwind Products: Modeler Common\r\n\r\n\u00a9 Copyright Northwind Labs 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Labs.\r\n\r\n")
public class ApplierNodeDelegate extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) {
		return new ApplierASLGenerator(this,nodeContext);
	}

	@Override
	public DataModel getOutputDataModel(DataModel inputDataModel,
			Properties properties, NodeContext nodeContext)
			throws ExtensionException {
		
		// Stays equal to the input when there is no base name, no input model, or no input
		// columns, so such cases pass the input through unchanged.
		DataModel out = inputDataModel;
		// The base name of the model's first output column names the target field
		Iterator it;
		String baseName = null;
		// If the PMML container is absent or not a ModelContainer, baseName stays null and no
		// columns are added.
		ContentContainer mcc = nodeContext.getExtensionNode().
													getContentContainer("PMML");
		if(mcc instanceof ModelContainer) {     
			it = ((ModelContainer)mcc).getOutputDataModel().columnIterator();
			if(it.hasNext()) {
				// Only the first output column is read; the cast requires it to be a Model.Output.
				Model.Output fl = (Model.Output)it.next();
				baseName = fl.getBaseName();
			}
		}
		if(baseName != null && inputDataModel != null) {
			try {
				if(inputDataModel.getColumnCount() > 0) {
                    Column c = inputDataModel.getColumn(baseName);
                    Object[] missingValues = null;
                    // Missing values are copied from the target's value list only when the column
                    // is a Field; otherwise they stay null.
                    if (c instanceof Field) {
                        List l = ((Field)c).getType().getValues();
                        if (l != null)
                            missingValues = l.toArray();
                    }
                    // Only a RANGE measure counts as continuous; any other measure also gets a
                    // probability column.
                    boolean isContinuous = ((Column)c).getMeasureType().equals(MeasureType.RANGE);
                    // Anything other than "true", ignoring case, selects the $L naming branch.
                    if(Boolean.parseBoolean(properties.getProperty("isGeneralizedLinear").toString())) {
				    	String prefix = getPrefix(inputDataModel,"$G",baseName);
				    	if(!isContinuous) {
				    		String probPrefix = getPrefix(inputDataModel,"$GC",baseName);
				    		String H = baseName;
				    		// The predicted value keeps the target's own storage and measure, so a
				    		// categorical target yields a categorical prediction.
				    		out = addModelOutputColumn(prefix,baseName,H,
                                    c.getStorageType(),c.getMeasureType(),
                                    missingValues,ModelFieldRole.PREDICTED_VALUE,out,nodeContext.getDataModelFactory());
				    		// The probability column is REAL and RANGE, with its value bounds
				    		// passed as {0.0, 1.0}.
				    		out = addModelOutputColumn(probPrefix,baseName,H,
                                    StorageType.REAL,MeasureType.RANGE,new Object[] {0.0d,1.0d},
                                    ModelFieldRole.PROBABILITY,out,nodeContext.getDataModelFactory());
				    	}
				    	else
				    		out = addModelOutputColumn(prefix,baseName,baseName,
                                    StorageType.REAL,c.getMeasureType(),missingValues,
                                    ModelFieldRole.PREDICTED_VALUE,out,nodeContext.getDataModelFactory());
				    }
				    else {
				    	String prefix = getPrefix(inputDataModel,"$L",baseName);
				    	if(!isContinuous) {
				    		String probPrefix = getPrefix(inputDataModel,"$LC",baseName);
				    		String H = baseName;
				    		out = addModelOutputColumn(prefix,baseName,H,
                                    c.getStorageType(),c.getMeasureType(),
				    						missingValues,ModelFieldRole.PREDICTED_VALUE,out,nodeContext.getDataModelFactory());
				    		out = addModelOutputColumn(probPrefix,baseName,H,
                                    StorageType.REAL,MeasureType.RANGE,new Object[] {0.0d,1.0d},
                                    ModelFieldRole.PROBABILITY,out,nodeContext.getDataModelFactory());
				    	}
				    	else
				    		out = addModelOutputColumn(prefix,baseName,baseName,
                                    StorageType.REAL,c.getMeasureType(),missingValues,
                                    ModelFieldRole.PREDICTED_VALUE,out,nodeContext.getDataModelFactory());
				    }
				}
			}
			catch (DataModelException e) {
				// The error is only printed, and out keeps the columns added before the failure.
				e.printStackTrace();
			}
		}
		return out;
	}
	/**
	 * Returns a prefix whose "prefix-baseName" form is not yet a column name. For example, with
	 * "$G-Y" present and "$G1-Y" absent, the loop ends at cnt 1 and the result is "$G1".
	 */
	private String getPrefix(DataModel dataModel,String prefix,String baseName) {
		int cnt = 0;
		if(dataModel.getColumnCount() == 0)
			return prefix;
		String newName = prefix + "-" + baseName;
		// Each pass tries the next counter, so existing names are skipped in order from 1 upward.
		while(dataModel.contains(newName)) {
			cnt++;
			newName = prefix + cnt + "-" + baseName;
		}
		if(cnt == 0)
			return prefix;
		return prefix + cnt;	
	}

}
