package com.obvezo.dms.rules.execution;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.ProcessorStream;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This is the interface/proxy to the execution XML object.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme\r\n\r\nAcme SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Acme Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Corp.\r\n\r\n")
public class ExecutionXMLCreator
{
	/**
	 * Class log4j instance.
	 */
	private static final Logger cvLog = Logger.getLogger(ExecutionXMLCreator.class);

	/**
	 * Default ctor. Requires a {@link com.qualara.psapi.session.Session} object that was obtained from
	 * the Modeler Server engine.
	 *
	 * @param modelerSession
	 *            The Modeler Server session to connect to a SPSS Modeler engine instance.
	 * @throws ExecutionXMLException
	 */
	public ExecutionXMLCreator(Session modelerSession) throws ExecutionXMLException
	{
		// Both constructors assign exec, so on every instance built here it is non-null once
		// construction returns; if the ExecutionXML constructor throws, no instance is created.
		exec = new ExecutionXML(modelerSession);
	}

	/**
	 * Alternative ctor. Requires a {@link com.qualara.psapi.session.Session} object that was obtained from the Modeler
	 * Server engine and an existing {@link ProcessorStream}.
	 *
	 * @param modelerSession
	 *            The Modeler Server session to connect to a SPSS Modeler engine instance.
	 * @param processorStream
	 *            The processor stream to use.
	 * @throws ExecutionXMLException
	 */
	public ExecutionXMLCreator(Session modelerSession, ProcessorStream processorStream) throws ExecutionXMLException
	{
		exec = new ExecutionXML(modelerSession, processorStream);
	}

	/**
	 * Clears all names of fields that were previously unresolved.
	 *
	 * @throws ExecutionXMLException
	 */
	public void clearUnresolvedFields() throws ExecutionXMLException
	{
		// Checks for null before delegating, so this is a no-op instead of a NullPointerException
		// when exec is unset. The other instance methods make no such check and dereference exec
		// directly.
		if (exec != null)
		{
			exec.clearUnresolvedFields();
		}
	}

	/**
	 * Adds a rule given in XML format to the execution XML.
	 *
	 * @param ruleXML
	 *            A <code>String</code> containing the rule in XML format
	 * @param dataModel
	 *            A {@link DataModel} object with metadata about the input model.
	 * @param aliasName
	 *            the alias name of the rule.
	 * @throws ExecutionXMLException
	 */
	public void addRule(String ruleXML, DataModel dataModel, String aliasName) throws ExecutionXMLException
	{
		try
		{
			exec.addRule(ruleXML, dataModel, aliasName);
		}
		catch (ExecutionXMLException ex)
		{
			// An ExecutionXMLException is logged only at debug level and rethrown unchanged, so it
			// is not wrapped a second time.
			cvLog.debug("Error adding rule. Alias name: " + aliasName, ex);

			// just re-throw an already wrapped exception
			throw ex;
		}
		catch (Exception ex)
		{
			// other exceptions need to be wrapped.
			cvLog.error("Error adding rule. Alias name: " + aliasName, ex);
			// Any other exception is wrapped, so callers only ever see ExecutionXMLException from
			// this method; it is logged at error level because it was not expected.
			throw new ExecutionXMLException(ex);
		}
	}

	/**
	 * Returns the execution plan as a string.
	 *
	 * @return <code>String</code> execution plan string.
	 * @throws ExecutionXMLException
	 */
	public String getExecutionPlanString() throws ExecutionXMLException
	{
		return exec.getExecutionPlanString();
	}

	/**
	 * Returns the names of all unresolved fields in the rules so far.
	 *
	 * @return <code>Set<String></code> of fields names.
	 */
	public Set<String> getUnresolvedFields()
	{
		// Returns whatever set exec holds, without copying it here, so the result reflects the
		// rules added up to this call.
		return exec.getUnresolvedFields();
	}

	/**
	 * Creates the output {@link DataModel} for the given rule, based on the passed <code>inputDataModel</code>.
	 *
	 * @param ruleXML
	 *            A <code>String</code> containing the rule in XML format.
	 * @param dataModelFactory
	 *            The {@link DataModelFactory} to create a new {@link DataModel}.
	 * @param inputDataModel
	 *            An existing {@link DataModel} the output is based on.
	 * @param aliasName
	 *            The alias name of the rule.
	 * @return The output {@link DataModel}.
	 * @throws ExecutionXMLException
	 * @throws DataModelException
	 */
	public static DataModel getOutputDataModel(String ruleXML, DataModelFactory dataModelFactory, DataModel inputDataModel, String aliasName)
			throws ExecutionXMLException, DataModelException
	{
		// Static, so no session or ExecutionXML instance is needed; it works only from the rule
		// XML and the input model, apart from any rules added through addRule.
		return ExecutionXMLDataModel.getOutputDataModel(ruleXML, dataModelFactory, inputDataModel, aliasName);
	}

	/**
	 * Object reference of a ExecutionXML.
	 */
	private ExecutionXML exec = null;
}
