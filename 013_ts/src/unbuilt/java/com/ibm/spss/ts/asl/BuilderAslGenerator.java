/*
 * Generates ASL for the time series build node and, after ASL generation, fills the properties the
 * Apply node uses to offer targets, inputs, split fields and event fields. generateASL chains a
 * data-preparation generator into either a re-estimation generator or a method-specific one that
 * tscBuild picks from the "method" property. Because hasPostASLActions returns true,
 * runPostASLActions is used to call setCandidateTargetsForApplyNode. That method reads either the
 * first input data model's column roles or the metric definitions, depending on "data_structure".
 * StreamingAslGenerator extends this class and reuses both tscBuild and the post-ASL step.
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
 * The ASL Generator class of Time Series Build node
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class BuilderAslGenerator extends BaseAslGenerator
{
    public BuilderAslGenerator( BaseNodeDelegate delegate, NodeContext nodeContext )
    {
        super( delegate, nodeContext );
    }

    @Override
    public AslFunction generateASL( AslContext aslContext ) throws ExtensionException
    {
        // Get input ASL
        AslFunction inputAsl = getInputAsl( aslContext );

        // Generate default modeling ASL
        try
        {
            AslFunctionGenerator tsdpGen = tsdp( aslContext, inputAsl );
            AslFunctionGenerator tscBuildGen;

            // Re-estimation is chosen only when "continue" is true and the node already holds both
            // a JSON and a PMML content container. If either container is missing, the node falls
            // back to a fresh build even with continue set.
            Object parameter = getPropertyValue( "continue" );
            boolean continueRefit = (Boolean) parameter;
            if( continueRefit
                    && (null != getNodeContext().getExtensionNode().getContentContainer( "JSON" ))
                    && (null != getNodeContext().getExtensionNode().getContentContainer( "PMML" )) )
            {
                tscBuildGen = new TSCReestimateAslGenerator( tsdpGen );
            }
            else
            {
                // tscBuild picks the generator from the "method" property and returns null for a
                // method it does not recognise.
                tscBuildGen = tscBuild( tsdpGen );
            }
            return tscBuildGen.generateAslFunction();
        }
        catch( InvalidPropertyException e )
        {
            Logger logger = Logger.getLogger( getClass() );
            // Property errors are logged under this label, and null is returned instead of an
            // exception.
            logger.error( "generateDefaultBuildASL()", e );
            return null;
        }
    }

    /**
     * Based on the data structure and data model, sets up relevant lists for
     * fields in the Apply node
     * 
     * @param aslContext
     *            the {@link AslContext}
     */
    private void setCandidateTargetsForApplyNode( AslContext aslContext )
    {
        // Both branches write candidateTargets, candidateInputs, splitFields and eventFields, but
        // only the non-multiple branch also writes includeTargets.
        try
        {
            ExtensionProcessor processor = getNodeContext().getExtensionNode();
            Object parameter = getPropertyValue( "data_structure" );
            String dataStructure = parameter.toString();

            // Any data_structure value other than "multiple" takes the column-role path. The value
            // is read through toString, so the property must be non-null here.
            if( !"multiple".equals( dataStructure ) )
            {
                // If option is Each record contains a single time series or
                // Multiple series in sets, get list of fields from the previous
                // node

                List<DataModel> inputs = aslContext.getInputDataModels();

                List<String> targets = new ArrayList<String>();
                List<String> inputFields = new ArrayList<String>();
                List<String> splitFields = new ArrayList<String>();

                // With no input data models, the three lists stay empty and are still written to
                // the node, replacing any earlier values.
                if( inputs.size() > 0 )
                {
                    DataModel input = inputs.get( 0 );

                    Iterator<Column> itr = input.columnIterator();
                    while( itr.hasNext() )
                    {
                        Column column = itr.next();
                        ModelingRole role = column.getModelingRole();

                        // Each column is placed in lists by its modeling role. For columns A (IN),
                        // B (OUT) and C (BOTH), targets becomes [B, C] and inputFields becomes [A,
                        // C]; SPLIT and any other role add nothing.
                        if( role == ModelingRole.OUT )
                        {
                            targets.add( column.getColumnName() );
                        }
                        else if( role == ModelingRole.IN )
                        {
                            inputFields.add( column.getColumnName() );
                        }
                        else if( role == ModelingRole.BOTH )
                        {
                            inputFields.add( column.getColumnName() );
                            targets.add( column.getColumnName() );
                        }
                        else if( role == ModelingRole.SPLIT )
                        {
                            // split fields are collected separately below
                        }
                    }

                    // Split fields come from the extension node's own input data model through
                    // TimeSeriesHelper, not from the role loop above.
                    splitFields = TimeSeriesHelper.getSplitFieldList( getNodeContext().getExtensionNode()
                            .getInputDataModel() );
                }

                // candidateTargets and includeTargets receive the same list, so by default every
                // candidate target is also included.
                processor.setPropertyValue( "candidateTargets", targets );
                processor.setPropertyValue( "includeTargets", targets );
                processor.setPropertyValue( "candidateInputs", inputFields );
                processor.setPropertyValue( "splitFields", splitFields );

                boolean useEventFields = (Boolean) processor.getPropertyValue( "custom_fields" );
                List<String> eventFields;

                // When custom_fields is false, eventFields is reset to empty; otherwise the current
                // value is written back unchanged.
                if( !useEventFields )
                {
                    eventFields = new ArrayList<String>();
                }
                else
                {
                    eventFields = (List) processor.getPropertyValue( "eventFields" );
                }

                processor.setPropertyValue( "eventFields", eventFields );

            }
            else
            // For multiple series in columns, fields are based on metric
            // selections in the metrics dialog
            {
                // In this branch every list except split fields is derived by TimeSeriesHelper
                // from the metric_definitions property. That property is read and cast to a raw
                // List separately for targets, predictors and events. Split fields come from the
                // first model in the ASL context's input list.
                processor.setPropertyValue( "candidateTargets",
                        TimeSeriesHelper.getTargetMetricFields( (List) getPropertyValue( "metric_definitions" ) ) );
                processor.setPropertyValue( "candidateInputs",
                        TimeSeriesHelper.getPredictorMetricFields( (List) getPropertyValue( "metric_definitions" ) ) );
                processor.setPropertyValue( "splitFields", TimeSeriesHelper.getSplitFieldList( (DataModel) aslContext
                        .getInputDataModels().get( 0 ) ) );
                processor.setPropertyValue( "eventFields",
                        TimeSeriesHelper.getEventMetricFields( (List) getPropertyValue( "metric_definitions" ) ) );

            }

        }
        catch( InvalidPropertyException e )
        {
            // Property and lock errors are logged and swallowed, so the post-ASL step returns
            // normally without rethrowing.
            Logger logger = Logger.getLogger( getClass() );
            logger.error( "setCandidateTargetsForApplyNode()", e );
        }
        catch( ObjectLockedException e )
        {
            Logger logger = Logger.getLogger( getClass() );
            logger.error( "setCandidateTargetsForApplyNode()", e );
        }

    }

    /**
     * Creates a TSCExpertAslGenerator for Expert Modeler or a TSCEsAslGenerator
     * for Exponential Smoothing or TSCArimaAslGenerator for ARIMA
     * 
     * @param tsdpGen
     *            the tsdp generator
     * @return aslGen the tsc generator
     * @throws InvalidPropertyException
     */
    protected TSCExpertAslGenerator tscBuild( AslFunctionGenerator tsdpGen ) throws InvalidPropertyException
    {
        // aslGen stays null unless "method" exactly matches one of the three names, compared
        // case-sensitively. The ES and ARIMA generators are returned through the
        // TSCExpertAslGenerator type, which lets callers such as StreamingAslGenerator set
        // forecast and fit flags on any of the three.
        TSCExpertAslGenerator aslGen = null;
        Object parameter = getPropertyValue( "method" );
        String method = parameter.toString();
        if( "ExpertModeler".equals( method ) )
        {
            aslGen = new TSCExpertAslGenerator( tsdpGen );
        }
        else if( "Exsmooth".equals( method ) )
        {
            aslGen = new TSCEsAslGenerator( tsdpGen );
        }
        else if( "Arima".equals( method ) )
        {
            aslGen = new TSCArimaAslGenerator( tsdpGen );
        }

        return aslGen;
    }

    @Override
    public boolean hasPostASLActions( AslContext aslContext ) throws ExtensionException
    {
        // Returning true for every context marks this node as always having post-ASL work.
        // runPostASLActions is where the Apply node properties are refreshed.
        return true;
    }

    @Override
    public void runPostASLActions( AslContext aslContext, boolean wasExecuted ) throws ExtensionException
    {
        // The lists are refreshed whether or not the ASL was executed, since wasExecuted is never
        // consulted.
        setCandidateTargetsForApplyNode( aslContext );

    }

}
