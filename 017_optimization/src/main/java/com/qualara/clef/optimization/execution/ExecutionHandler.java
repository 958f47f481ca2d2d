package com.qualara.clef.optimization.execution;

import com.qualara.clef.optimization.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi.ExecutionPlanProvider;
import com.qualara.psapi.session.SystemSession;
import com.qualara.psapi.transform.Processor;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.parsers.ParserConfigurationException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Modeler Common\r\n"
        + "\r\n© Copyright Example Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule"
        + " Contract with Example Corp.\r\n\r\n")
public class ExecutionHandler implements ExecutionPlanProvider {

	private static final String RESOURCE_BUNDLE = "optimization_resources";
	
	//	 constraints errors
	private static final String ERR_INVALID_CONSTRAINT_FIELD = "errorInvalidConstraintField"; //$NON-NLS-1$
	private static final String ERR_INVALID_BOUNDARY_FIELD = "errorInvalidBoundaryField"; //$NON-NLS-1$
	private static final String ERR_INVALID_BOUNDARY_VALUE = "errorInvalidBoundaryValue"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see com.qualara.psapi.extensions.common.spi.ExecutionPlanProvider#getExecutionXML(com.qualara.psapi.extensions.common.Properties, com.qualara.psapi.extensions.ExtensionObject, com.qualara.psapi.session.SystemSession)
	 */
	public String getExecutionXML(Properties configurationParameters, ExtensionObject extensionObject,
			SystemSession runtimeSession) throws ExtensionException {
		try
		{
			
			String objective = (String) configurationParameters.getProperty("objective_field");
			String priority = (String) configurationParameters.getProperty("priority_field");
			String entity =( String) configurationParameters.getProperty("entity_field");
			List constraints = (List) configurationParameters.getProperty("constraints");
			// Unboxing throws if the is_maximize property is missing.
			boolean maximize = (Boolean) configurationParameters.getProperty("is_maximize");
			ExecutionXMLGenerator xg = new ExecutionXMLGenerator(extensionObject, runtimeSession);
			
			Processor processor = (Processor) extensionObject;
			// The priority field is dropped when it is empty or absent from the input data model,
			// so the sort then uses only the objective.
			if (priority == null || priority.length() == 0 || processor.getInputDataModel().contains(priority) == false)
			{
				// a missing or unknown priority field is ignored
				priority = null;
			}
						
			xg.addSortElement(entity, priority, objective, maximize);

			// The constraint pass fills these lists; fields gets two names per valid constraint,
			// in the same order as validConstraints, and the optimisation and drop steps rely on
			// that pairing.
			LinkedList<String> fields = new LinkedList<String>();
			LinkedList<ConstraintDescriptor> validConstraints = new LinkedList<ConstraintDescriptor>();
			xg.addAssignFieldElements(entity, constraints, fields, validConstraints);
			// Must run after the assign-field step, since it reads the lists that step filled.
			xg.addCallOptimisationElement(fields, validConstraints);
			xg.addDropFieldsElement(fields);
	
			return xg.outputAsString();
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
			// Checked parser and IO failures are wrapped so callers only ever see
			// ExtensionException.
			throw handleExtensionException(null, e);
		} catch (IOException e) {
			e.printStackTrace();
			throw handleExtensionException(null, e);
		} catch (ExtensionException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
    /**
     * Used to create a new ExtensionException for this Extension if one does not exist. It adds
     * the given Throwable's message as a diagnostic and returns the ExtensionException.
     * 
     * @param extE the ExtensionException to check and possibly create.
     * @param t the Throwable from which to get the message for the diagnostic.
     * @return extE, or a new ExtensionException with t's message added as a diagnostic.
     */
	public static ExtensionException handleExtensionException(ExtensionException extE, Throwable t) {
		if (extE == null) {
		    extE = new ExtensionException();
		}
		// Diagnostic text is the throwable's message, which may be null.
		extE.addDiagnostic(1, t.getMessage());
		return extE;
	}

    /**
     * Used to create a new ExtensionException for this Extension if one does not exist. It 
     * retrieves the error message for the given key, formats it with the given arguments and
     * adds it to the ExtensionException as a diagnostic.
     * <p> 
     * If a message cannot be retrieved for the given key, then the key is added to the 
     * ExtensionException as a diagnostic.
     * <p>
     * The ExtensionException is returned.
     *
     * @param extensionObject the ExtensionObject associated with this execution.
     * @param systemSession the SystemSession associated with this execution.
     * @param extE the ExtensionException to check and possibly create.
     * @param key the key to be used to retrieve a message.
     * @param args the arguments, if any, to be used in formatting the message.
     * @return extE, or a new ExtensionException with the message for the given key added as a diagnostic.
     */
	public static ExtensionException handleExtensionException(ExtensionObject extensionObject,
			SystemSession systemSession, ExtensionException extE, String key,
			Object... args) {
		if (extE == null) {
			extE = new ExtensionException();
		}
		// The bundle is looked up through the extension's class loader with the session locale; a
		// missing bundle throws MissingResourceException here rather than leaving res null.
		ClassLoader cl = extensionObject.getExtension()
				.getExtensionClassLoader();

		// Use the extension's classloader (cl) in the call below to load
		// resources bundled inside the JAR that is external to the framework
		ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE, systemSession
				.getLocale(), cl);

		String msg = null;

		if (res != null) {
			try {
				msg = res.getString(key);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Messages are only run through MessageFormat when arguments are given, so a pattern
			// with no arguments keeps any quotes or braces literally.
			if (msg != null && args.length > 0) {
				msg = MessageFormat.format(msg, args);
			}
		}

		// Falls back to the raw key when no message was found.
		extE.addDiagnostic(1, msg == null ? key : msg);
		return extE;
	}

	public static ExtensionException checkConstraintFieldRef(ExtensionObject extension, SystemSession runtimeSession, ExtensionException error, String field, DataModel model) {
		// Null or empty field names are not checked and pass without error.
		if (field != null && field.length() > 0 && model.contains(field) == false) {
			error = handleExtensionException(extension, runtimeSession, error, ERR_INVALID_CONSTRAINT_FIELD, field);
		}
		return error;
	}
	
	public static ExtensionException checkBoundaryFieldRef(ExtensionObject extension, SystemSession runtimeSession, ExtensionException error, String field, DataModel model) {
		if (field != null && field.length() > 0 && model.contains(field) == false) {
			error = handleExtensionException(extension, runtimeSession, error, ERR_INVALID_BOUNDARY_FIELD, field);
		}
		return error;
	}

	public static ExtensionException checkBoundaryConstant(ExtensionObject extension, SystemSession runtimeSession, ExtensionException error, String boundary) {
		boolean validBoundary = true;
		try {
			// Any text Double.valueOf accepts is valid, e.g. "2.5" or "1e3"; null also fails and
			// is reported.
			Double.valueOf(boundary);
		} catch (Exception e) {
			validBoundary = false;
		}
		if (validBoundary == false) {
			error = handleExtensionException(extension, runtimeSession, error, ERR_INVALID_BOUNDARY_VALUE, boundary);
		}
		return error;
	}
}
