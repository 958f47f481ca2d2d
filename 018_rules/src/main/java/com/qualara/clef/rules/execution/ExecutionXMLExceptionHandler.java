/*
 * Converts an ExecutionXMLException into an ExtensionException that carries localized diagnostic
 * messages. The constructor loads a GUIResourceBundle. Each call of getExtensionException switches
 * on the exception's integer type to pick one message key. It formats that key with the rule name,
 * with the exception's own arguments, or with nothing, and adds the result as a diagnostic with
 * code 1 to a new ExtensionException. The exception is returned, not thrown, so the caller decides
 * what to do with it; most types add one diagnostic, while type 25 adds one per argument.
 */
package com.qualara.clef.rules.execution;

import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.psapi.extensions.common.ExtensionException;

import java.util.Arrays;
import java.util.List;

/**
 * Class can be used to transform the ExecutionXMLException thrown when the Rule properties are read 
 * in to a scoring/rule specific exception (ExtensionException).
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExecutionXMLExceptionHandler 
{
	/**
	 * Loaded once in the constructor and shared by every later call to getExtensionException, so
	 * each conversion reuses the same bundle instead of loading it again.
	 */
	private GUIResourceBundle resBundle = null;

	/**
	 * Create an instance of the Execution XML Exception Handler
	 */
	public ExecutionXMLExceptionHandler()
	{
		// getClass() gives the runtime class, so the bundle is looked up by this class's fully
		// qualified name, or by a subclass's name if a subclass is instantiated.
		resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
	}
	 
	/**
	 * Convert an ExecutionXMLException into a Scoring Specific exception (ExtensionException).
	 * This transformation also includes replacing the message with a localized scoring/rule specific
	 * message.
	 * 
	 * @param xmlException the exception to convert
	 * @param ruleName - name of rule in which this error occured. If rule name is not known, use
	 * blank string.
	 * @return ExtensionException
	 */
	public ExtensionException getExtensionException(ExecutionXMLException xmlException, String ruleName)
	{
		// A fresh exception per call keeps diagnostics from separate conversions apart; it starts
		// with no diagnostics, and each case below appends to it.
		ExtensionException extensionException = new ExtensionException();
		// Only the type selects the message key; the exception's own message is never read, so the
		// returned diagnostics hold only localized text from the bundle.
		switch (xmlException.getType()) {
		// Types that pass null format arguments, such as 0, 1, 6 and 7, produce messages with no
		// rule-specific values filled in.
		case 0:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errRepositoryConnectionNotAvailable", null));
			break;
		case 1:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errRepositoryAccessFailure", null));
			break;
		// Rule-specific types pass ruleName as the only argument; when the rule is unknown the
		// Javadoc asks for a blank string, so the message is formatted with an empty value in that
		// place.
		case 2:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errMissingExpression", new Object[] {ruleName}));
			break;
		case 3:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errIncorrectNoOfExpressions", new Object[] {ruleName}));
			break;
		case 4:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errNoChoicesForRandomAllocationRule", new Object[] {ruleName}));
			break;
		case 5:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errUndefinedRuleType", new Object[] {ruleName}));
			break;
		case 6:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errExecutionPlanXMLException", null));
			break;
		case 7:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errExecutionPlanInitialisation", null));
			break;
		case 8:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errRuleReadException", new Object[] {ruleName}));
			break;
		case 9:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errInnerReferencedRuleRetrieve", new Object[] {ruleName}));
			break;
		case 10:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errInvalidOutputObject", new Object[] {ruleName}));
			break;
		case 11:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errModelNotFound", new Object[] {ruleName}));
			break;
		case 12:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errOutputNotFound", new Object[] {ruleName}));
			break;
		case 13:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errNoSegments", new Object[] {ruleName}));
			break;
		case 14:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errIncompatibleRule", new Object[] {ruleName}));
			break;
		case 15:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errReadingStream", new Object[] {ruleName}));
			break;
		case 16:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errMultipleSourceNode", new Object[] {ruleName}));
			break;
		case 17:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errReferencedObjectNotFound", new Object[] {ruleName}));
			break;
		case 18:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errPublishingTerminalNode", new Object[] {ruleName}));
			break;
		case 19:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errNoSourceNode", new Object[] {ruleName}));
			break;
		case 20:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errNoTerminalNode", new Object[] {ruleName}));
			break;
		case 21:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errInnerReferencedScenarioRetrieve", new Object[] {ruleName}));
			break;
		case 22:
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errInnerReferencedStreamRetrieve", new Object[] {ruleName}));
			break;
		case 23:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("errReadingScenario", new Object[] {ruleName}));
			break;
		case 24:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("errRuleContainsCircularReference", new Object[] {ruleName}));
			break;
		case 25:
			// Each argument of the exception is treated as one undefined field name, and ruleName
			// is not used. Arguments {"A", "B"} give two diagnostics, one per field, while an
			// empty argument array gives an exception with no diagnostic at all.
			List fieldNames = Arrays.asList(xmlException.getArguments());
			for(Object fieldName : fieldNames) {
				extensionException.addDiagnostic(1, 
						resBundle.formatErrorMessage("errRuleRefersToUndefinedField", new Object[] {fieldName}));
			}
			break;
		case 26:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("errReadingExternalRule", new Object[] {ruleName}));
			break;
		case 27:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("errExternalRuleNotSupported", new Object[] {ruleName}));
			break;
		// The exception's argument array is passed through unchanged as the format arguments, so
		// its elements fill the message placeholders in order and ruleName is not used.
		case 29:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("errInvalidParameterValue", xmlException.getArguments()));
			break;
		case 30:
			Object [] args = xmlException.getArguments();
			// A null or empty argument array yields an empty field name rather than an exception;
			// otherwise the first argument is cast, so it must be a String.
			String fieldName = (args != null && args.length > 0) ? (String) args[0] : "";
			extensionException.addDiagnostic(1, 
					resBundle.formatErrorMessage("errInvalidStreamField", new Object[] {ruleName, fieldName}));
			break;
		// The service discovery types 100 to 119 and the types 200 and 201 all pass null
		// arguments, so neither the rule name nor the exception's arguments appear in these
		// messages.
		case 100:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_WSDL_LOAD_ERROR", null));
			break;
		case 101:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_PARSER_CREATION_ERROR", null));
			break;
		case 102:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_PARSER_ERROR", null));
			break;
		case 103:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NO_SERVICE", null));
			break;
		case 104:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_MORE_THAN_ONE_SERVICE", null));
			break;
		case 105:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NO_PORT", null));
			break;
		case 106:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_MORE_THAN_ONE_PORT", null));
			break;
		case 107:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_OPERATION_NOT_FOUND", null));
			break;
		case 108:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NO_SUCH_INPUT_PARAMETER", null));
			break;
		case 109:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NO_SUCH_OUTPUT_PARAMETER", null));
			break;
		case 110:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER_NAME", null));
			break;
		case 111:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER_NAME", null));
			break;
		case 112:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NULL_PARAMETER_VALUE", null));
			break;
		case 113:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NO_COMPLEX_INPUT_PARAMETER", null));
			break;
		case 114:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_NO_COMPLEX_OUTPUT_PARAMETER", null));
			break;
		case 115:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_INPUT_PARAMETER", null));
			break;
		case 116:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER", null));
			break;
		case 117:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_INVALID_USAGE", null));
			break;
		case 118:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_OUTPUT_PARAMETER", null));
			break;
		case 119:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER", null));
			break;
		case 200:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("EXTERNAL_RULE_HELPER_FIELD_WITH_UNSUPPORTED_DATA_TYPE", null));
			break;
	    case 201:
	            extensionException.addDiagnostic(1, 
	                    resBundle.formatErrorMessage("EXTERNAL_RULE_HELPER_INVALID_RULE_REF", null));
	            break;
		// Any type without a case, for example 28 or 120, falls here and gets the generic
		// internalErr message, so an unlisted type still yields one diagnostic.
		default:
			extensionException.addDiagnostic(1,
					resBundle.formatErrorMessage("internalErr", null));
		}
		// Every case reaches this return; the only case that leaves the exception without a
		// diagnostic is type 25 with an empty argument array.
		return extensionException;
	}
}
