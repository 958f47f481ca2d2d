package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.DecisionManagementException;
import com.obvezo.dms.shared.Copyright;

/**
 * The application exception type thrown by web service discovery operations.
 */
@Copyright("\r\n" +
    "\r\n" +
    "Licensed Materials - Property of Example Vendor\r\n" +
    "\r\n" +
    "Example Vendor Products: Decision Management\r\n" +
    "\r\n" +
    "\u00A9 Copyright Example Vendor 2010, 2011\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
    "Schedule Contract with Example Vendor.\r\n" +
    "\r\n")
public class ServiceOperationException extends DecisionManagementException {
  // Static Fields

  /**
   * Failure reading the WSDL file at the supplied URL
   * {@value #SERVICE_DISCOVERY_WSDL_LOAD_ERROR}
   */
  public static final String SERVICE_DISCOVERY_WSDL_LOAD_ERROR = "SERVICE_DISCOVERY_WSDL_LOAD_ERROR";

  /**
   * The XML parser used to process the XML in the WSDL file could not be created
   * {@value #SERVICE_DISCOVERY_PARSER_CREATION_ERROR}
   */
  public static final String SERVICE_DISCOVERY_PARSER_CREATION_ERROR = "SERVICE_DISCOVERY_PARSER_CREATION_ERROR";

  /**
   * The XML parser encountered an error while parsing the WSDL file {@value #SERVICE_DISCOVERY_PARSER_ERROR}
   */
  public static final String SERVICE_DISCOVERY_PARSER_ERROR = "SERVICE_DISCOVERY_PARSER_ERROR";

  /**
   * The WSDL file contains no definition for a web service {@value #SERVICE_DISCOVERY_NO_SERVICE}
   */
  public static final String SERVICE_DISCOVERY_NO_SERVICE = "SERVICE_DISCOVERY_NO_SERVICE";

  /**
   * The WSDL file contains multiple definitions for web services {@value #SERVICE_DISCOVERY_MORE_THAN_ONE_SERVICE}
   */
  public static final String SERVICE_DISCOVERY_MORE_THAN_ONE_SERVICE = "SERVICE_DISCOVERY_MORE_THAN_ONE_SERVICE";

  /**
   * The web service doesn't contain any port {@value #SERVICE_DISCOVERY_NO_PORT}
   */
  public static final String SERVICE_DISCOVERY_NO_PORT = "SERVICE_DISCOVERY_NO_PORT";

  /**
   * The web service has more than one port definition {@value #SERVICE_DISCOVERY_MORE_THAN_ONE_PORT}
   */
  public static final String SERVICE_DISCOVERY_MORE_THAN_ONE_PORT = "SERVICE_DISCOVERY_MORE_THAN_ONE_PORT";

  /**
   * The requested operation name could not be found
   * {@value #SERVICE_DISCOVERY_OPERATION_NOT_FOUND}
   */
  public static final String SERVICE_DISCOVERY_OPERATION_NOT_FOUND = "SERVICE_DISCOVERY_OPERATION_NOT_FOUND";

  /**
   * There is no input parameter with this name {@value #SERVICE_DISCOVERY_NO_SUCH_INPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_NO_SUCH_INPUT_PARAMETER = "SERVICE_DISCOVERY_NO_SUCH_INPUT_PARAMETER";

  /**
   * There is no output parameter with this name {@value #SERVICE_DISCOVERY_NO_SUCH_OUTPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_NO_SUCH_OUTPUT_PARAMETER = "SERVICE_DISCOVERY_NO_SUCH_OUTPUT_PARAMETER";

  /**
   * Cannot find this specific input parameter
   * {@value #SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER_NAME}
   */
  public static final String SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER_NAME = "SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER_NAME";

  /**
   * Cannot find this specific output parameter
   * {@value #SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER_NAME}
   */
  public static final String SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER_NAME = "SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER_NAME";

  /**
   * The data value backing an input parameter has a null value. This
   * would prevent the creation of a valid XML instance document
   * {@value #SERVICE_DISCOVERY_NULL_PARAMETER_VALUE}
   */
  public static final String SERVICE_DISCOVERY_NULL_PARAMETER_VALUE = "SERVICE_DISCOVERY_NULL_PARAMETER_VALUE";

  /**
   * The wrapper element for an operation has no complex parameters {@value #SERVICE_DISCOVERY_NO_COMPLEX_INPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_NO_COMPLEX_INPUT_PARAMETER = "SERVICE_DISCOVERY_NO_COMPLEX_INPUT_PARAMETER";

  /**
   * The wrapper element for an operation has no complex parameters
   * {@value #SERVICE_DISCOVERY_NO_COMPLEX_OUTPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_NO_COMPLEX_OUTPUT_PARAMETER = "SERVICE_DISCOVERY_NO_COMPLEX_OUTPUT_PARAMETER";

  /**
   * The wrapper element for an operation has multiple complex parameters
   * {@value #SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_INPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_INPUT_PARAMETER = "SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_INPUT_PARAMETER";

  /**
   * The wrapper element for an operation has multiple complex parameters
   * {@value #SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_OUTPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_OUTPUT_PARAMETER = "SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_OUTPUT_PARAMETER";

  /**
   * An input parameter is invalid
   * {@value #SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER = "SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER";

  /**
   * An output parameter is invalid
   * {@value #SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER}
   */
  public static final String SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER = "SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER";

  /**
   * The method was invoked when
   * it was invalid to do so (e.g. invoking {@link ServiceType#addField(String, ServiceType)} on a primitive
   * {@link ServiceType})
   * {@value #SERVICE_DISCOVERY_INVALID_USAGE}
   */
  public static final String SERVICE_DISCOVERY_INVALID_USAGE = "SERVICE_DISCOVERY_INVALID_USAGE";

  /**
   * An attempt to open a session to the RES repository failed {@value #RES_SESSION_CREATE_ERROR}
   */
  public static final String RES_SESSION_CREATE_ERROR = "RES_SESSION_CREATE_ERROR";

  /**
   * An attempt to locate the RES repository factory failed {@value #RES_REPOS_FACTORY_ACCESS_ERROR}
   */
  public static final String RES_REPOS_FACTORY_ACCESS_ERROR = "RES_REPOS_FACTORY_ACCESS_ERROR";

  /**
   * The supplied ruleset handle is unknown to the RES repository
   * {@value #RES_UNKNOWN_RULESET_ERROR}
   */
  public static final String RES_UNKNOWN_RULESET_ERROR = "RES_UNKNOWN_RULESET_ERROR";

  /**
   * Builds an exception that carries only a message identifier, normally one of the constants
   * declared in this class. No extra data and no cause are attached, so the identifier alone has
   * to say what went wrong.
   */
  public ServiceOperationException(final String logMsgId) {
    super(logMsgId);
  }

  /**
   * Builds an exception from a message identifier plus free text. The free text carries the detail
   * that the identifier cannot, such as the name of the type or field involved in a
   * SERVICE_DISCOVERY_INVALID_USAGE failure.
   */
  public ServiceOperationException(final String logMsgId, final String data) {
    super(logMsgId, data);
  }

  /**
   * Builds an exception from a message identifier, detail text and the underlying cause. Use this
   * form when a lower-level failure such as a parse error is wrapped, so that both the context and
   * the original stack trace are kept.
   */
  public ServiceOperationException(final String logMsgId, final String data, final Throwable cause) {
    super(logMsgId, data, cause);
  }

  /**
   * Builds an exception from a message identifier and a cause, with no detail text.
   * WebServiceDescriptionFactory uses this form to wrap unexpected failures as
   * SERVICE_DISCOVERY_WSDL_LOAD_ERROR.
   */
  public ServiceOperationException(final String logMsgId, final Throwable cause) {
    super(logMsgId, cause);
  }
}
