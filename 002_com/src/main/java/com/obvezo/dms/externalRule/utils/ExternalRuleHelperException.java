package com.obvezo.dms.externalRule.utils;

import com.obvezo.dms.DecisionManagementException;
import com.obvezo.dms.shared.Copyright;

/**
 * Exception thrown when the contents of an external rule reference does not allow
 * it to be used.
 * 
 */
@SuppressWarnings("nls")
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExternalRuleHelperException extends DecisionManagementException
{


    /**
     * Exception detail thrown when the external rule reference is invalid, i.e. it is missing
     * or has neither a usable web service URL nor a usable rule set path.
     */
    public static final String EXTERNAL_RULE_HELPER_INVALID_RULE_REF = "EXTERNAL_RULE_HELPER_INVALID_RULE_REF";

    /**
     * Thrown when a web service field or field within a document member is found that has a data type that is not supported.
     */
    public static final String EXTERNAL_RULE_HELPER_FIELD_WITH_UNSUPPORTED_DATA_TYPE = "EXTERNAL_RULE_HELPER_FIELD_WITH_UNSUPPORTED_DATA_TYPE";

    /**
     * Detailed constructor
     * @param id the fault id that can be used to determine the type of exception
     */
    public ExternalRuleHelperException( String id )
    {
      // The id is one of the constants above, so callers can tell the two kinds of failure apart.
      super( id );
    }

    /**
     * Custom constructor
     * @param id the fault id that can be used to determine the type of exception
     * @param message the detail message for the exception
     */
    public ExternalRuleHelperException( String id, String message )
    {
      super( id, message );
    }

    /**
     * Custom exception constructor
     * @param id the fault id that can be used to determine the type of exception
     * @param message the detail message for the exception
     * @param cause the nested exception that caused this exception
     */
    public ExternalRuleHelperException( String id, String message, Throwable cause )
    {
      super( id, message, cause );
    }

    /**
     * Detailed constructor
     * @param id the fault id that can be used to determine the type of exception
     * @param cause the Throwable object that caused this exception
     */
    public ExternalRuleHelperException( String id, Throwable cause )
    {
      // Keeps the underlying cause attached, so the original stack trace is not lost when a
      // discovery error is wrapped.
      super( id, cause );
    }
  }
