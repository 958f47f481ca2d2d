/*
 * Builds the ASL function chain for applying existing time series models. The input ASL goes
 * through a data-preparation generator made by tsdpFromCon, then a scoring generator, then an
 * RTSDP generator, and the last generator in the chain produces the returned function. Each
 * generator is built from the one before it, so the order of construction sets the order of the
 * stages. updateDataModel overrides the base step that prepares a data-model update ahead of data
 * preparation, and configures it from the node's event fields.
 */
package com.ibm.spss.ts.asl;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.functions.RTSDPAslGenerator;
import com.ibm.spss.ts.asl.functions.SimpleAslGenerator;
import com.ibm.spss.ts.asl.functions.TSCScoreAslGenerator;
import com.ibm.spss.ts.common.BaseAslGenerator;
import com.ibm.spss.ts.common.BaseNodeDelegate;
import com.ibm.spss.ts.common.Constants;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExecutionContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.List;

/**
 * The ASL Generator class of Time Series Apply node
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class ApplierAslGenerator extends BaseAslGenerator implements Constants
{
    public ApplierAslGenerator( BaseNodeDelegate delegate, NodeContext nodeContext, ExecutionContext executionContext )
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
            // The data-preparation generator is the head of the chain. TSCScoreAslGenerator and
            // RTSDPAslGenerator each take the previous generator, so generateAslFunction is called
            // only on the outermost one.
            AslFunctionGenerator tsdpGen = tsdpFromCon( aslContext, inputAsl );
            TSCScoreAslGenerator scoreGen = new TSCScoreAslGenerator( tsdpGen );
            RTSDPAslGenerator rtsdpGen = new RTSDPAslGenerator( scoreGen );
            return rtsdpGen.generateAslFunction();
        }
        catch( Exception e )
        {
            // Any exception from building or generating, checked or unchecked, is rethrown as an
            // ExtensionException with code 1. Only the localized message is passed on; the
            // original exception is not given as a cause.
            throw new ExtensionException( 1, e.getLocalizedMessage() );
        }
    }

    @Override
    protected SimpleAslGenerator updateDataModel( AslContext aslContext, AslFunction inputAsl )
            throws ExtensionException, InvalidPropertyException
    {
        // The generator receives the node context, the ASL context and the incoming ASL. Its
        // config is built from the eventFields property, which is cast to a raw List and passed on
        // as is. The name "updateDataModel" labels the generated function.
        SimpleAslGenerator updateDmGen = new SimpleAslGenerator( getNodeContext(), aslContext, inputAsl );
        updateDmGen.setConfig( createConfigforUpdateDMBeforeTSDP( aslContext, (List) getPropertyValue( "eventFields" ) ) );
        updateDmGen.setFunctionName( "updateDataModel" );
        return updateDmGen;
    }

}
