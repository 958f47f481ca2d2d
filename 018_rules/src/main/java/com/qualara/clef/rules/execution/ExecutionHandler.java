package com.qualara.clef.rules.execution;

import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.rules.execution.ExecutionXMLCreator;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.RepositoryHelper;
import com.qualara.clef.rules.RuleXMLCacheHelper;
import com.qualara.clef.rules.RulesDataModelProvider;
import com.qualara.clef.rules.RulesException;
import com.qualara.clef.rules.SessionHelper;
import com.qualara.clef.rules.propertycontrols.RuleDetail;
import com.qualara.clef.rules.propertycontrols.RulesSettingsPanelControl;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi.ExecutionPlanProvider;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SystemSession;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.schema.IdentificationSpecifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clef Handler for execution time invocation
 *
 * This class builds the rule execution plan for the node, checking the data model
 * produced by the rules against the one derived from the rule cache.
 */

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class ExecutionHandler
    implements ExecutionPlanProvider
{

    // Resources
    private GUIResourceBundle resBundle;

    public ExecutionHandler()
    {
        resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
    }

    @Override
    public String getExecutionXML(Properties properties,
                                  ExtensionObject xo,
                                  SystemSession systemSession)
        throws ExtensionException
    {
        // Open the session, obtaining a data model factory.
        // We will be incrementing the data model repeatedly, as each rule is added.
        ArrayList rulesList = (ArrayList) properties.getProperty("rule_details_list");

        // Check whether any rules have been enabled, so that script is to be generated
        ArrayList<RuleDetail> rdList = RulesSettingsPanelControl.getRuleDetailslist(rulesList, true);

        // Built outside the try so that the finally block can always release any converted
        // session.
        final SessionHelper sHelper = new SessionHelper(systemSession);

        // The Session interface is needed rather than the ManagedSession object.
        // Try to instantiate it. The method will throw an exception for an invalid Session
        Session psSession  = null;

        try
        {
        // A conversion failure becomes an ExtensionException with code 1; psSession stays null,
        // and freeSession ignores null.
        try
        {
            psSession = sHelper.getSession();
        }
        catch (SessionHelper.SessionConversionException ex)
        {
            throw new ExtensionException(1, ex.getMessage());
        }

        // We need the factory for updating the in-memory data model.
        final DataModelFactory dataModelFactory = psSession.getDataModelFactory();

        final ExecutionXMLExceptionHandler execXmlEx = new ExecutionXMLExceptionHandler();

        // We will create a single ExtensionException to contain all the "soft" errors, such as
        // non-valid rules, that have come up while constructing the ExecutionXML.
        final ExtensionException emex = new ExtensionException();

        // The creator must exist before any rules are added, and it is the source of the returned
        // execution plan even when no rules are enabled.
        ExecutionXMLCreator creator = null;

        // Assumes the extension object is a Processor; otherwise the ClassCastException is turned
        // into an ExtensionException by the outer catch.
        final Processor processor = (Processor) xo;
        final ProcessorStream node = processor.getProcessorStream();

        try
        {
            creator = new ExecutionXMLCreator(psSession,
                                              node);
        }
        catch (final ExecutionXMLException xgee)
        {
            // Handle it in such a way that the user sees a helpful and sensible error
            final ExtensionException emx = execXmlEx.getExtensionException(xgee,
                                                                           null);

            logExtensionException("Exception creating ExecutionXMLCreator",
                                  emx);
            throw emx;
        }
        catch (final Exception e)
        {
            LogFactory.getLog(getClass())
                      .debug("Exception creating ExecutionXMLCreator",
                             e);

            throw new ExtensionException(1, e.getMessage());
        }

            // If some rules are to be generated ..
            if (rdList.size() > 0)
            {
                // Update the data model for each "found" rule
                DataModel dataModel = processor.getInputDataModel();

                // Rules are processed in list order, and each rule sees the data model extended by
                // all the rules before it.
                for (final RuleDetail rd : rdList)
                {
                    // Retrieve the XML, from the repository or from the node's local XML.
                    String ruleXML = null;

                    try
                    {
                        // Rules with a valid repository reference are read from the repository;
                        // any other rule falls back to the node's local XML.
                        if (RepositoryHelper.validReference(rd.getRepositoryObjectID(),
                                                            rd.getRepositoryPath(),
                                                            rd.getLabel()))
                        {
                            // read XML from repository: use ObjectLoader
                            final IdentificationSpecifier idSpec = ExecutionXML.getIdSpec(rd.getRepositoryObjectID(),
                                                                                          rd.getRepositoryPath(),
                                                                                          rd.getLabel());

                            ruleXML = ExecutionXML.ObjectLoaderProxy.getFileString(psSession,
                                                                                   idSpec,
                                                                                   rd.getLabel());
                        }
                        else
                        {
                            // The node is using local XML  
                            // read local XML 
                            ruleXML = RulesDataModelProvider.getLocalRuleXML(xo);
                        }
                    }
                    catch (final ExecutionXMLException xgee)
                    {
                        LogFactory.getLog(getClass())
                                  .debug("Exception getting rule XML",
                                         xgee);

                        throw new ExtensionException(1,
                                                     xgee.getMessage());
                    }

                    try
                    {
                        creator.addRule(ruleXML,
                                        dataModel,
                                        rd.getFieldIdentifier());
                    }
                    catch (final ExecutionXMLException xgee)
                    {
                        final ExtensionException emx = execXmlEx.getExtensionException(xgee,
                                                                                       RepositoryHelper.getBaseName(rd.getRepositoryPath()));

                        logExtensionException("Exception adding rule to executionCreator",
                                              emx);

                        throw emx;
                    }

                    // The input data model for subsequent rules must contain the variables added by this
                    // rule. We are therefore incrementing the in-memory data model repeatedly, as each
                    // rule is added.
                    //
                    try
                    {
                        // Computes the fields this rule adds; that extended model becomes the
                        // input for the next rule.
                        final DataModel fieldDataModel = ExecutionXMLCreator.getOutputDataModel(ruleXML,
                                                                                                dataModelFactory,
                                                                                                dataModel,
                                                                                                rd.getFieldIdentifier());

                        // Extend the global dataModel with the new field
                        dataModel = dataModelFactory.extendDataModel(fieldDataModel,
                                                                     dataModel);
                    }
                    catch (final DataModelException dme)
                    {
                        LogFactory.getLog(getClass())
                                  .debug("Exception incrementing data model",
                                         dme);

                        throw new ExtensionException(1,
                                                     resBundle.formatErrorMessage("OutputFieldComputationError",
                                                                                  new Object[]{RepositoryHelper.getBaseName(rd.getRepositoryPath())}));
                    }
                    catch (final ExecutionXMLException xgee)
                    {
                        final ExtensionException emx = execXmlEx.getExtensionException(xgee,
                                                                                       RepositoryHelper.getBaseName(rd.getRepositoryPath()));

                        logExtensionException("Exception incrementing data model",
                                              emx);

                        throw emx;
                    }
                } // for

                // Get data model using cache

                final RuleXMLCacheHelper cacheHelper = new RuleXMLCacheHelper(xo);
                // The cached path starts from the same input data model, so the two results can be
                // compared at the end.
                DataModel cachedDataModel = processor.getInputDataModel();

                // With no cache present, nothing is read and rules are resolved by
                // RulesDataModelProvider alone.
                if (cacheHelper.cacheExists())
                {
                    try
                    {
                        cacheHelper.readCache(); // retrieve all rules from cache
                    }
                    catch (final IOException ioe)
                    {
                        LogFactory.getLog(getClass())
                                  .debug("Exception reading rule cache",
                                         ioe);

                        final String message = resBundle.getString("CacheLoadError");
                        throw new ExtensionException(1,
                                                     message);
                    }
                    catch (final RulesException hre)
                    {
                        LogFactory.getLog(getClass())
                                  .debug("Exception reading rule cache",
                                         hre);

                        throw new ExtensionException(1,
                                                     hre.getMessage());
                    }
                }

                // Errors here are gathered into emex rather than thrown, so every rule is tried;
                // they are only thrown if the models below differ.
                for (final RuleDetail rd : rdList)
                {
                    try
                    {
                        cachedDataModel = RulesDataModelProvider.incrementDataModelForRule(rd,
                                                                                           xo,
                                                                                           cacheHelper,
                                                                                           psSession,
                                                                                           cachedDataModel);
                    }
                    catch (final RulesException re)
                    {
                        LogFactory.getLog(getClass())
                                  .debug("Exception incrementing data model from rule cache",
                                         re);

                        emex.addDiagnostic(1,
                                           re.getMessage());
                    }
                }

                // Check that the data model created from the ruleXML matches that derived from the
                // local cache. If it does not, throw an exception to say the node is bust.

                if (!RulesDataModelProvider.sameDataModels(dataModel,
                                                           cachedDataModel))
                {
                    // On a mismatch, the gathered soft diagnostics are thrown together with the
                    // mismatch message.
                    emex.addDiagnostic(1,
                                       resBundle.getString("CachedDataModelMismatch"));
                    logExtensionException("Output data model does not match data model derived from cached rules",
                                          emex);
                    throw emex;
                }
            }

        // We now have the execution XML from the creator: We shall return this as a string
        try
        {
            // Get the execution plan for the rules
            String executionXML = creator.getExecutionPlanString();

            // Guarded so the possibly large plan string is only concatenated when debug logging is
            // enabled.
            if (LogFactory.getLog(getClass())
                          .isDebugEnabled())
            {
                LogFactory.getLog(getClass())
                          .debug("Rule execution plan: " + executionXML);
            }

            return executionXML;
        }
        catch (final ExecutionXMLException xgee)
        {
            final ExtensionException emx = execXmlEx.getExtensionException(xgee,
                                                                           null);

            logExtensionException("Exception creating rule execution plan",
                                  emx);
            throw emx;
        }
        }
          catch (Throwable th)
        {
            // Log any exception and rethrow it as an ExtensionException
            ExtensionException ee = null;
            
            // ExtensionExceptions pass through unchanged, keeping their diagnostics; anything
            // else, including Errors, is wrapped with code 1 and the throwable's type and message.
            if(th instanceof ExtensionException)
            {
                ee = (ExtensionException)th;
            }
            else
            {
                ee = new ExtensionException(1,
                                            th.getClass().getSimpleName()+" "+th.getLocalizedMessage());
            }
            
            logExtensionException("Unexpected exception when rules node executed.",
                                  th);
            throw ee;
        }
        finally
        {
            // Release the session if it was converted by the helper.
            sHelper.freeSession(psSession);
        }
    }

    //--------------------------------------------------------------------------------
    /**
     * This method logs information about the exception as it is about to be thrown.
     *
     * @param message context of the exception, may be null.
     * @param exceptionT exception
     *
     */
    public void logExtensionException(String message,
                                      Throwable exceptionT)
    {
        final Log log = LogFactory.getLog(getClass());

        if(log.isDebugEnabled())
        {
            // Debug only; the context prefix is dropped when message is null, giving for example
            // "Throwing ExtensionException: " followed by the details.
            message = "Throwing ExtensionException: " + ((message != null) ? message + "," : "");
            
            if (exceptionT instanceof ExtensionException)
            {
                ExtensionException ee = (ExtensionException) exceptionT;

                // Lump all diagnostic messages and severity into single logging message
                message += getDiagnosticDetail(ee);
            }
            else
            {
                message += (" Details: " + exceptionT.getClass().getSimpleName() + " " + exceptionT.getLocalizedMessage());
            }
            // Log the detail and the stack trace in separate messages
            log.debug(message);
            // The stack trace is logged separately, so the summary line stays on one line.
            log.debug("ExtensionException",
                      exceptionT);
        }
    } // logExtensionException()

    private String getDiagnosticDetail(ExtensionException ee)
    {
        // Log the diagnostic information regardless
        String message = " Diagnostic Details: ";

        // If there are no diagnostics, only the " Diagnostic Details: " prefix is returned.
        if (ee.getDiagnostics()
              .size() > 0)
        {
            int i = 0;
            for (final Iterator iter = ee.getDiagnostics()
                                         .iterator(); iter.hasNext();)
            {
                final ExtensionException.Diagnostic diag = (ExtensionException.Diagnostic) iter.next();

                // Severity 1 is an error, anything else a warning
                String severity = "Warning";
                // Severity 1 is labelled Error; any other value is labelled Warning.
                if (diag.getSeverity() == 1)
                {
                    severity = "Error";
                }

                i++;
                // Numbering starts at 1; for two diagnostics: "Diagnostic 1 Message - a Diagnostic
                // 1 Severity - Error, Diagnostic 2 Message - b ...", with a trailing ", " after
                // each.
                message += "Diagnostic " + i + " Message - " + diag.getDetail() + " Diagnostic " + i + " Severity - " + severity + ", ";
            }
        }

        return message;
    }

} // ExecutionHandler
