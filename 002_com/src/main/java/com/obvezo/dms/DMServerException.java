/*
 * Gives the DM server its own exception type that is a PredictiveServerException, so code catching
 * that supertype also catches it. Each constructor passes its message, cause or both unchanged to
 * the superclass.
 */
package com.obvezo.dms;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.PredictiveServerException;

/**
 * Because it does not extend ServerConnectionException, ADMExceptionHelper.create maps it to the
 * generic PSAPI_ERROR.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor\r\n\r\n")
public class DMServerException
    extends PredictiveServerException
{
    public DMServerException ( final String message )
    {
        super( message );
    }

    public DMServerException ( final Throwable cause )
    {
        super( cause );
    }

    public DMServerException ( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
