/*
 * Builds the ASL function for time-series model building and, after the ASL has run, writes field
 * lists back onto the extension node. generateASL takes the upstream ASL, passes it through tsdp,
 * then wraps it in either a re-estimation generator or a method-specific generator from tscBuild.
 * hasPostASLActions returns true, which signals that runPostASLActions should run. That method
 * fills the node's candidateTargets, candidateInputs, splitFields and eventFields properties, plus
 * includeTargets in single-series mode.
 */
package com.ibm.spss.ts.asl;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.ibm.spss.ts.asl.functions.TSCArimaAslGenerator;
import com.ibm.spss.ts.asl.functions.TSCEsAslGenerator;
import com.ibm.spss.ts.asl.functions.TSCExpertAslGenerator;
import com.ibm.spss.ts.asl.functions.TSCReestimateAslGenerator;
import com.ibm.spss.ts.common.BaseAslGenerator;
import com.ibm.spss.ts.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Generator for ASL code to do model building.
 * 
 */
@Copyright(
		"\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of IBM\r\n" + 
		"\r\n" + 
		"IBM SPSS Products: Modeler Common\r\n" + 
		"\r\n" + 
		"\u00A9 Copyright IBM Corp. 1994, 2015\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		"Schedule Contract with IBM Corp.\r\n" + 
		"\r\n" 
)
public class BuilderAslGenerator extends BaseAslGenerator {
	
	/**
	 * Constructor.
	 * @param tsBuilderNodeDelegate The node delegate.
	 * @param nodeContext           The node context.
	 */
	public BuilderAslGenerator(final BaseNodeDelegate tsBuilderNodeDelegate, final NodeContext nodeContext) {
		super(tsBuilderNodeDelegate, nodeContext);
	}

	/*
	 * @see com.ibm.spss.ts.common.BaseAslGenerator#generateASL(com.qualara.psapi.extensions.common.AslContext)
	 */
	@Override
	public AslFunction generateASL(final AslContext context) throws ExtensionException {			    
	    // The upstream ASL is the starting point that every generator in this method builds on.
	    final AslFunction inputFunction = getInputAsl(context);
	    try {
	    	// The tsdp result is the base generator handed to whichever build generator is chosen
	    	// below.
	    	final AslFunctionGenerator generator = tsdp(context, inputFunction);
	    	final AslFunctionGenerator buildGenerator;
			// Re-estimation is chosen only when "continue" is true and both the JSON and PMML
			// content containers exist. If either container is missing, a fresh build is generated
			// even when "continue" is set.
			if ((Boolean) getPropertyValue("continue") && ((getNodeContext().getExtensionNode().getContentContainer("JSON") != null)
					&& (getNodeContext().getExtensionNode().getContentContainer("PMML") != null))) {
				buildGenerator = new TSCReestimateAslGenerator(generator);		
			} else {
				buildGenerator = tscBuild(generator);
			}
			return buildGenerator.generateAslFunction();
	   
	    } catch (InvalidPropertyException e) {
	        Logger.getLogger(getClass()).error("generateDefaultBuildASL()", e);
	        return null;
	    } 
	}

	/**
	 * Derives the field lists from the input data model or from metric_definitions, depending on
	 * data_structure, and stores them as node properties.
	 */
	private void setCandidateTargetsForApplyNode(final AslContext context)
	{
		try {

			final ExtensionProcessor extensionNode = getNodeContext().getExtensionNode();
			
			// Any data_structure other than "multiple" takes this branch, which classifies columns
			// by modeling role.
			if (!"multiple".equals(getPropertyValue("data_structure").toString()))
			{
				final List<DataModel> dataModels = context.getInputDataModels();

				final List<String> candidateInputs = new ArrayList<String>();
				final List<String> candidateTargets = new ArrayList<String>();
				List<String> splitFields = new ArrayList<String>();

				// With no input data models, all lists stay empty and are still written to the
				// node below.
				if (dataModels.size() > 0)
				{
					final DataModel dataModel = dataModels.get(0);
					
					for (Iterator<Column> iterator = dataModel.columnIterator(); iterator.hasNext();)
					{
						final Column column = iterator.next();

						final ModelingRole role = column.getModelingRole();

						// A BOTH column is added to both lists. For example, columns A (OUT), B
						// (IN) and C (BOTH) give targets [A, C] and inputs [B, C].
						if (role == ModelingRole.OUT)
							candidateTargets.add(column.getColumnName());
						else if (role == ModelingRole.IN)
							candidateInputs.add(column.getColumnName());
						else if (role == ModelingRole.BOTH)
						{
							candidateInputs.add(column.getColumnName());
							candidateTargets.add(column.getColumnName());
						}
						else if (role == ModelingRole.SPLIT)
						{
							splitFields.add(column.getColumnName());
						}
					}
					// Replaces the loop's split list with the one TimeSeriesHelper derives from
					// the node's own input data model.
					splitFields = TimeSeriesHelper.getSplitFieldList(getNodeContext().getExtensionNode().getInputDataModel());
				}
				extensionNode.setPropertyValue("candidateTargets", candidateTargets);
				// includeTargets receives the same list instance as candidateTargets.
				extensionNode.setPropertyValue("includeTargets", candidateTargets);
				extensionNode.setPropertyValue("candidateInputs", candidateInputs);
				extensionNode.setPropertyValue("splitFields", splitFields);
				// When custom_fields is false, the event list is cleared. Otherwise the node's
				// existing eventFields value is written back unchanged.
				extensionNode.setPropertyValue("eventFields", !(Boolean)extensionNode.getPropertyValue("custom_fields") ? new ArrayList<String>() : 
																						(List<String>)extensionNode.getPropertyValue("eventFields")); 
			}
			else
			{
				// In multiple mode, targets, inputs and events come from metric_definitions. Split
				// fields come from the first input data model.
				extensionNode.setPropertyValue("candidateTargets", TimeSeriesHelper.getTargetMetricFields((List) getPropertyValue("metric_definitions")));
				extensionNode.setPropertyValue("candidateInputs", TimeSeriesHelper.getPredictorMetricFields((List) getPropertyValue("metric_definitions")));
				extensionNode.setPropertyValue("splitFields", TimeSeriesHelper.getSplitFieldList((DataModel) context.getInputDataModels().get(0)));
				extensionNode.setPropertyValue("eventFields", TimeSeriesHelper.getEventMetricFields((List) getPropertyValue("metric_definitions")));
			}
		} catch (InvalidPropertyException e) {
			Logger.getLogger(getClass()).error("setCandidateTargetsForApplyNode()", e);
		} catch (ObjectLockedException e) {
			Logger.getLogger(getClass()).error("setCandidateTargetsForApplyNode()", e);
		}
	}

	/**
	 * Maps the method property to a generator: "ExpertModeler" gives the expert generator,
	 * "Exsmooth" gives exponential smoothing, and "Arima" gives ARIMA. Any other value returns
	 * null.
	 */
	protected TSCExpertAslGenerator tscBuild(final AslFunctionGenerator generator) throws InvalidPropertyException {
	    TSCExpertAslGenerator tscExpertGenerator = null;
	    final String method = getPropertyValue("method").toString();

	    if ("ExpertModeler".equals(method)) {
	        tscExpertGenerator = new TSCExpertAslGenerator(generator);		
	    } else if ("Exsmooth".equals(method)) {
	        tscExpertGenerator  = new TSCEsAslGenerator(generator);
	    }
	    else if ("Arima".equals(method)) {
	        tscExpertGenerator  = new TSCArimaAslGenerator(generator);
	    }

	    return tscExpertGenerator;
	}
	
	/*
	 * @see com.ibm.spss.ts.common.BaseAslGenerator#hasPostASLActions(com.qualara.psapi.extensions.common.AslContext)
	 */
	@Override
	public boolean hasPostASLActions(AslContext context) throws ExtensionException {
		// Returning true unconditionally means the post actions are requested for every build.
		return true;
	}
	/*
	 * @see com.ibm.spss.ts.common.BaseAslGenerator#runPostASLActions(com.qualara.psapi.extensions.common.AslContext, boolean)
	 */
	@Override
	public void runPostASLActions(final AslContext context, boolean successful) throws ExtensionException {
		// Runs whatever the value of successful, so the field lists are refreshed even after an
		// unsuccessful run.
		setCandidateTargetsForApplyNode(context);
	}
}
