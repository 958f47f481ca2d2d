/*
 * Produces ASL for the streaming build node, reusing the parent builder's data preparation and
 * method selection but always asking the model-building stage for both forecast and fit output.
 * The chain runs tsdp, then the method-specific build generator from tscBuild, then an RTSDP
 * wrapper whose generateAslFunction yields the result. Post-ASL actions come from the parent, so
 * after generation the Apply node field lists are refreshed the same way as for the build node.
 */
package com.ibm.spss.ts.asl;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.functions.RTSDPAslGenerator;
import com.ibm.spss.ts.asl.functions.TSCExpertAslGenerator;
import com.ibm.spss.ts.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import org.apache.log4j.Logger;

/**
 * The ASL Generator class of Time Series Streaming Build node
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class StreamingAslGenerator extends BuilderAslGenerator
{
    public StreamingAslGenerator( BaseNodeDelegate delegate, NodeContext nodeContext )
    {
        super( delegate, nodeContext );
    }

    @Override
    public AslFunction generateASL( AslContext aslContext ) throws ExtensionException
    {
        // Get input ASL
        AslFunction inputAsl = getInputAsl( aslContext );

        // Generate default streaming ASL
        try
        {
            AslFunctionGenerator tsdpGen = tsdp( aslContext, inputAsl );
            TSCExpertAslGenerator tscBuildGen = tscBuild( tsdpGen );
            // Both flags are set before the RTSDP wrapper is built, so they are already on the
            // build stage when generation runs. The parent builder's own generateASL does not set
            // them.
            tscBuildGen.setAddForecast( true );
            tscBuildGen.setAddFit( true );
            RTSDPAslGenerator rtsdpGen = new RTSDPAslGenerator( tscBuildGen );
            return rtsdpGen.generateAslFunction();
        }
        catch( InvalidPropertyException e )
        {
            // A property error is only logged under this label, and the method then returns null
            // instead of throwing. Callers must therefore handle a null function.
            Logger logger = Logger.getLogger( getClass() );
            logger.error( "generateDefaultStreamingASL()", e );
            return null;
        }
    }
}
