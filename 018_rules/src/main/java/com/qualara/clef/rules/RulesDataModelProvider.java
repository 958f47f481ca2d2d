/*
 * Computes an output data model by extending the input model with the fields each applied rule
 * adds. getOutputDataModel obtains a session and fills a RuleXMLCacheHelper, from the stored cache
 * or, when there is none, from the repository. It then passes the model through
 * incrementDataModelForRule once per rule. Referenced rules take their XML from the cache and the
 * local rule from the local_rule_xml container. Per-rule failures are collected as diagnostics and
 * thrown together at the end, carrying the model built so far.
 */
package com.qualara.clef.rules;

import com.obvezo.dms.rules.execution.ExecutionXMLCreator;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.execution.ExecutionXMLExceptionHandler;
import com.qualara.clef.rules.propertycontrols.RuleDetail;
import com.qualara.clef.rules.propertycontrols.RulesSettingsPanelControl;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.DataProviderException;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi.DataModelProvider;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SystemSession;
import com.qualara.repository.client.application.RepositoryServerConnectionFailedException;
import com.qualara.repository.client.application.RepositoryServerException;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.client.application.jaxws.Repository;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Rules DataModelProvider
 */

@Copyright("\r\n\r\nLicensed Materials - Property of Acme\r\n\r\nAcme SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Acme Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Corp.\r\n\r\n")
public class RulesDataModelProvider implements DataModelProvider {
	
	private GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());
	
	public DataModel getOutputDataModel(DataModel inputDataModel, Properties properties, ExtensionObject extensionObject, SystemSession systemSession) throws DataProviderException {
		
		DataModel outputDataModel = systemSession.getDataModelFactory().createDataModel();

		DataProviderException dataProviderException = new DataProviderException();

		Repository repository = null;
		
		// The raw property goes through getRuleDetailslist twice: with false to decide whether
		// rules exist and to fill the cache, and with true for the rules that are applied.
		ArrayList rulesList = (ArrayList)properties.getProperty("rule_details_list");

		ArrayList<RuleDetail> ruleDetailsList = RulesSettingsPanelControl.getRuleDetailslist(rulesList, false);
		
		RuleXMLCacheHelper cacheHelper = new RuleXMLCacheHelper(extensionObject);
		
		// Starts from the input model itself, so with no rules, or with an input that has no
		// columns, the input is returned unchanged.
		outputDataModel = inputDataModel;
		
		if (ruleDetailsList.size() > 0){		
			
			SessionHelper sessionHelper = new SessionHelper(systemSession);
			
			Session session = null;
			
			try {

				try {
					session = sessionHelper.getSession();
				} catch (SessionHelper.SessionConversionException e) {
					throw new DataProviderException(1, e.getMessage(), inputDataModel);
				}

				// An existing cache is used as stored and not refreshed here; a referenced rule
				// missing from it later fails in getRuleXML and becomes a diagnostic.
				if (cacheHelper.cacheExists()) {

					try {
						cacheHelper.readCache();
					} catch (IOException e) {
						throw new DataProviderException(1, resBundle.getString("readDataModelCacheError"), inputDataModel);
					} catch (RulesException e) {
						throw new DataProviderException(1, e.getMessage(), inputDataModel);
					}
				} else {
					// With no cache and only local rules, nothing is fetched and no container is
					// written.
					if (RulesSettingsPanelControl.containsReferencedRule(ruleDetailsList)){
						try {
								try {
									repository = RepositoryHelper.getInstance().getSessionRepository(session);
								} catch (RepositoryServerConnectionFailedException e) {
									throw new DataProviderException(1, resBundle.getString("RepositoryConnectionError"), inputDataModel);
								}
							for (RuleDetail ruleDetail : ruleDetailsList){
								try
								{
									// A failing rule is recorded as a diagnostic, and the other
									// rules are still fetched and cached.
									cacheHelper.addRule(ruleDetail, repository);
								}
								catch(RulesException e)
								{
									dataProviderException.addDiagnostic(1, e.getMessage());
								}
							}
							// The cache is written even if some rules failed, and then holds only
							// those that succeeded.
							cacheHelper.writeCacheToContainer(session.getContentContainerFactory());
						} catch (IOException e) {
							throw new DataProviderException(1, resBundle.getString("PersistDataModelCacheError"), inputDataModel);
						}
					}
				}

				if (inputDataModel.getColumnCount() > 0){
					
					ArrayList<RuleDetail> enabledRuleDetailsList = RulesSettingsPanelControl.getRuleDetailslist(rulesList, true);
					for (RuleDetail ruleDetail : enabledRuleDetailsList){
						try {
							// Each rule extends the model returned for the previous one, so later
							// rules see fields added earlier; a failing rule leaves the model
							// unchanged for the rest.
							outputDataModel = incrementDataModelForRule(ruleDetail, extensionObject, cacheHelper, session, outputDataModel);
						} catch (RulesException e) {
							dataProviderException.addDiagnostic(1, e.getMessage());
						} catch (ExtensionException e) {
							// Every diagnostic of an ExtensionException is copied with its own
							// severity, while RulesException messages get severity 1.
							for(ExtensionException.Diagnostic d : e.getDiagnostics())
							{
								dataProviderException.addDiagnostic(d.getSeverity(), d.getDetail());
							}
						}
					}

					// All diagnostics are thrown together with the partly extended model.
					if (!dataProviderException.getDiagnostics().isEmpty())
					{
						dataProviderException.setDataModel(outputDataModel);
						throw dataProviderException;
					}

				}
				
			} finally {
				// Runs whenever an exception leaves this block, including when getSession failed
				// and session is still null.
				sessionHelper.freeSession(session);
			}
			
		}

		return outputDataModel;
	}

	/*
	 * Gets the XML of the local rule.
	 */
	public static String getLocalRuleXML(ExtensionObject extensionObject){
		
		// Stays null when the local_rule_xml container is absent.
		String ruleXML = null;
		
		ContentContainer container = extensionObject.getContentContainer("local_rule_xml");
		
		if (container != null)
			ruleXML = container.getContentAsUTF8();

		return ruleXML;
	}
	
	/*
	 * Gets the XML of the referenced rule
	 * from the repository.
	 */
	public static String getRuleXMLForReferencedRule(RuleDetail ruleDetail, Repository repository) throws RulesException{
		// Each repository failure becomes a localized RulesException naming the rule's base name;
		// a connection failure message is prefixed with the general connection error.
		final GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(RulesDataModelProvider.class.getName());
		String ruleXML = null;
		
		try {
			URI uri = RepositoryHelper.createRepositoryURI(ruleDetail);
			ruleXML = RepositoryHelper.getInstance().getRuleXMLForReferencedRule(uri, repository);
		} catch(RepositoryServerResourceNotFoundException e) {
			throw new RulesException(resBundle.formatErrorMessage("RuleNotFoundError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath()), ruleDetail.getLabel()}));
		} catch (RepositoryServerConnectionFailedException e) {
			throw new RulesException(resBundle.getString("RepositoryConnectionError") + " " + resBundle.formatErrorMessage("RuleRetrieveError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath())}));
		} catch (RepositoryServerException e) {
			throw new RulesException(resBundle.formatErrorMessage("RuleRetrievalRepositoryError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath())}));
		} catch (IOException e) {
			throw new RulesException(resBundle.formatErrorMessage("RuleRetrievalError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath())}));		}

		return ruleXML;
	}
	
	/**
	 * Referenced rules read their XML from the cache helper, so it must already hold them or
	 * getRuleXML throws. When no XML is found, the empty model created below is used to extend the
	 * current one. The current model and the rule's field identifier are passed to
	 * ExecutionXMLCreator.
	 */
	public static DataModel incrementDataModelForRule(RuleDetail ruleDetail,ExtensionObject extensionObject, RuleXMLCacheHelper cacheHelper, Session session, DataModel inputDataModel) throws RulesException, ExtensionException{

		DataModelFactory factory = session.getDataModelFactory();

		String ruleXML = null;

		final GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(RulesDataModelProvider.class.getName());

		DataModel dataModel = inputDataModel;
		
		ExecutionXMLExceptionHandler executionXMLExceptionHandler = new ExecutionXMLExceptionHandler();
		
		if(RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel())) {	
			ruleXML = cacheHelper.getRuleXML(ruleDetail);
		} else {
			ruleXML = RulesDataModelProvider.getLocalRuleXML(extensionObject);
		}
		DataModel ruleObjectOutputModel = factory.createDataModel(); 

		if(ruleXML != null) {
			try {
				ruleObjectOutputModel = ExecutionXMLCreator.getOutputDataModel(ruleXML, factory, dataModel, ruleDetail.getFieldIdentifier()); 
			} catch(DataModelException ex) {
				// DataModelException reaches the caller as a RulesException carrying the current
				// model, while ExecutionXMLException is converted by the handler into an
				// ExtensionException.
				throw new RulesException(resBundle.formatErrorMessage("ComputeDataModelFromRuleError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath())}), dataModel);
			} catch (ExecutionXMLException ex) {
				throw executionXMLExceptionHandler.getExtensionException(ex, RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath()));
			}
		}
		try {
			dataModel = factory.extendDataModel(ruleObjectOutputModel, dataModel);
		} catch (DataModelException ex) {
			throw new RulesException(resBundle.formatErrorMessage("ComputeDataModelFromRuleError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath())}), dataModel);
		}

		return dataModel;
	}
	
	/*
	 * Looks at two datamodels and does a simple check to make sure they are the same
	 * the models are the same if they have the same number of columns and the names,
	 * storage types and measure types are the same
	 */
	public static boolean sameDataModels(DataModel first, DataModel second) {
		// Column order is not compared: each column of first is looked up by name in second. For
		// example, two one-column models whose columns share a name but differ in storage type
		// return false.
		if(first.getColumnCount() != second.getColumnCount()) {
			return false;
		}
		Iterator it = first.columnIterator();
		while(it.hasNext()) {
			Column thisColumn = (Column)it.next();
			Column compareField = null;
			try {
				// A lookup that throws is treated the same as a missing column.
				compareField = second.getColumn(thisColumn.getColumnName());
			} catch(Exception e) {
			}
			if(compareField == null) {
				return false;
			}
			StorageType thisStorageType = thisColumn.getStorageType();
			StorageType compareStorageType = compareField.getStorageType();
			if(!thisStorageType.equals(compareStorageType)) {
				return false;
			}
			MeasureType thisMeasureType = thisColumn.getMeasureType();
			MeasureType compareMeasureType = compareField.getMeasureType();
			if(!thisMeasureType.equals(compareMeasureType)) {
				return false;
			}
		}
		return true;
	}

}
