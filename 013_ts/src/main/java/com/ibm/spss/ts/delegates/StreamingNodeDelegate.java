/*
 * Supplies a streaming time-series node with its execution handler and with its field lists, all
 * read from the node's own stored properties. The target and predictor lists share one helper that
 * passes the data_structure, custom_fields, candidate_inputs, targets and metric_definitions
 * properties to TimeSeriesHelper and differs only in the modeling role it asks for. Event fields
 * come from a similar helper call, and split fields come straight from the input data model. The
 * output data model is the score model built by the parent delegate.
 */
package com.ibm.spss.ts.delegates;

import com.ibm.spss.ts.asl.StreamingAslGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class StreamingNodeDelegate extends ApplierNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext context) {
	    // The generator gets this delegate as well as the context, so it can reach the delegate's
	    // properties and field lists while executing.
	    return new StreamingAslGenerator(this, context);
	}
	
	/**
	 * Returns null rather than an empty list when any property read throws
	 * InvalidPropertyException.
	 */
	private List<String> getMetricsFromProperty(DataModel dataModel, ModelingRole modelingRole) {
	    List<String> metrics = null;
        try {
            // The helper's flag is the negation of custom_fields, so it is true when custom fields
            // are off; DefaultPropertyControl passes autoModelFieldSelection in the same position.
            metrics = TimeSeriesHelper.getInOutMetrics(dataModel, modelingRole, 
                    getPropertyValue("data_structure").toString(), !(Boolean)getPropertyValue("custom_fields"), 
                    (List<String>)getPropertyValue("candidate_inputs"), (List<String>)getPropertyValue("targets"), 
                    (List)getPropertyValue("metric_definitions"));
        } catch (InvalidPropertyException e) {
            // an invalid property yields no metrics
        }
        return metrics;
	}
	
    private List<String> getPredictorMetrics(DataModel dataModel) {
        return getMetricsFromProperty(dataModel, ModelingRole.IN);
    }
    
    private List<String> getTargetMetrics(DataModel dataModel) {
        return getMetricsFromProperty(dataModel, ModelingRole.OUT);
    }

    /**
     * Same pattern as getMetricsFromProperty but without a data model or role, using eventFields
     * in place of the input and target lists.
     */
    private List<String> getEventMetrics() {
        List<String> metrics = null;
        try {
            metrics = TimeSeriesHelper.getEventMetrics(getPropertyValue("data_structure").toString(), !(Boolean)getPropertyValue("custom_fields"), 
                    (List<String>)getPropertyValue("eventFields"), (List)getPropertyValue("metric_definitions"));
        } catch (InvalidPropertyException e) {
            // an invalid property yields no metrics
        }
        return metrics;
    }

	@Override
	protected List<String> getTargetList(DataModel inModel, Properties props, NodeContext nodeContext) {
	    // Both target-list overrides resolve to the same OUT-role metrics computed from the stored
	    // properties.
	    return getTargetMetrics(inModel);
	}
	
	@Override
	protected List<String> getAllTargetList(DataModel inModel, Properties props, NodeContext nodeContext) {
	    return getTargetMetrics(inModel);
	}
	
	@Override
	protected List<String> getInputList(DataModel inModel, Properties props, NodeContext nodeContext) {
	    return getPredictorMetrics(inModel);
	}
	
	@Override
	protected List<String> getSplitList(DataModel inModel, Properties props, NodeContext nodeContext) {
	    // Split fields depend only on the incoming data model, not on any node property.
	    return TimeSeriesHelper.getSplitFieldList(inModel);
	}
	
	@Override
	protected List<String> getEventList(DataModel inModel, Properties props, NodeContext nodeContext) {
	    return getEventMetrics();
	}
	
    @Override
    public DataModel getOutputDataModel(DataModel inModel, Properties props, NodeContext nodeContext)
            throws ExtensionException {
        // The streaming node outputs exactly the score data model that the parent delegate
        // computes.
        return computeScoreDataModel(inModel, props, nodeContext);
    }

}
