/*
 * Implements the viewer operations on top of a repository content connection and a
 * predictive-server session. Each public model method opens a new session through psapiHelper,
 * hands it to a private overload, and disposes of it in a finally block, so no session outlives a
 * call. A model is loaded as a processor stream, from the model-builder cache when the reference
 * carries a non-empty model ID and otherwise from the repository according to its mime type; the
 * stream is closed after use. External rule details need no session and are read straight from
 * repository content. Most checked library exceptions are logged and rethrown as RemoteException,
 * keeping the message and cause.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.DecisionManagementException;
import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.externalRule.TypeExternalRuleDetail;
import com.obvezo.dms.externalRule.utils.ExternalRuleHelper;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.pes.ExternalRuleReferenceHelper;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypePesObjectReference;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.ModelManager;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingEnvironment;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.modelviewer.decisionlist.model.DecisionListModelFactory;
import com.qualara.modelviewer.decisionlist.model.pmml.PMMLDocumentReader;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SessionException;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.ExecutionState;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.ExportFormatException;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.security.token.SecurityToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nDecision Management\r\n\r\n\u00a9 Copyright Example Vendor\r\n\r\n")
public class ViewerServicesImpl implements ViewerServices {

    /**
     * Shared by every PesContent that createPesContent builds, so all repository reads in this
     * instance use one connection and one token.
     */
    private final PesConnection pesConnection;
    /**
     * Creates and disposes of the sessions used by the model methods, and carries the locale,
     * server connection and token given to the constructor.
     */
    private final PSAPIHelper psapiHelper;
    
    /**
     * Derives the security token from the connection's user ID and password and uses the JVM
     * default locale, then defers to the three-argument constructor.
     */
    @Deprecated
    public ViewerServicesImpl(ServerConnection pes) throws ADMException {
        // FOR BACKWARDS COMPATABILITY ONLY
        // Uses the default locale.
        this(pes, PesConnection.getSecurityToken(pes.getUserId(), pes.getPassword()), Locale.getDefault());
    }
    
    /**
     * Return an instance of ViewService object.
     * @param pes ServerConnection object that connects to back end PES server
     * @param locale Contains the locale information to utilize when streaming data.
     * @exception ADMException is thrown when an error occurs 
     */
    public ViewerServicesImpl(ServerConnection pes, SecurityToken pesAuthentication, Locale locale) throws ADMException {
        // Both fields are built from the same connection and token, so repository reads and
        // session work authenticate as the same user.
        this.pesConnection = new PesConnection(pes, pesAuthentication);
        this.psapiHelper = new PSAPIHelper(locale, pes, pesAuthentication);
    }
    
    /* (non-Javadoc)
     * @see com.obvezo.dms.service.ViewerServices#getModelView(com.obvezo.dms.pes.PesObjectRef)
     */
    @Override
    public byte[] getModelView(PesObjectRef modelRef)
        throws RemoteException {
        // The session is disposed of in finally, so it is released even when loading or converting
        // the model throws.
        Session session = this.createSession();
        try {
            // Converting to TypePesObjectReference lets both reference types share one private
            // loading path.
            return this.getModelView(session, modelRef.toTypePesObjectReference());
        } finally {
            this.disposeSession(session);
        }
    }

        
    /* (non-Javadoc)
     * @see com.obvezo.dms.service.ViewerServices#getDecisionListModel(com.obvezo.dms.pes.PesObjectRef)
     */
    @Override
    public DecisionListModel getDecisionListModel(PesObjectRef modelRef)
        throws RemoteException {
        Session session = this.createSession();
        try {
            return this.getDecisionListModel(session, modelRef.toTypePesObjectReference());
        } finally {
            this.disposeSession(session);
        }
    }

    /* (non-Javadoc)
     * @see com.obvezo.dms.service.ViewerServices#getDecisionListModel(com.obvezo.dms.workspace.TypePesObjectReference)
     */
    @Override
    public DecisionListModel getDecisionListModel(TypePesObjectReference modelRef)
        throws RemoteException {
        Session session = this.createSession();
        try {
            return this.getDecisionListModel(session, modelRef);
        } finally {
            this.disposeSession(session);
        }
    }

    /* (non-Javadoc)
     * @see com.obvezo.dms.service.ViewerServices#getModelDetail(com.obvezo.dms.pes.PesObjectRef)
     */
    @Override
    public TypeModelDetail getModelDetail(PesObjectRef modelRef)
        throws RemoteException {
        Session session = this.createSession();
        try {
            return this.getModelDetail(session, modelRef.toTypePesObjectReference());
        } finally {
            this.disposeSession(session);
        }
    }  
    
    /* (non-Javadoc)
     * @see com.obvezo.dms.service.ViewerServices#getModelDetail(com.obvezo.dms.workspace.TypePesObjectReference)
     */
    @Override
    public TypeModelDetail getModelDetail(TypePesObjectReference modelRef)
        throws RemoteException {
        Session session = this.createSession();
        try {
            return this.getModelDetail(session, modelRef); 
        } finally {
            this.disposeSession(session);
        }
    }

    /* (non-Javadoc)
     * @see com.obvezo.dms.service.ViewerServices#getModelDetail(com.obvezo.dms.workspace.TypePesObjectReference, com.obvezo.dms.workspace.TypeTaskInput)
     */ 
    @Override
    public TypeModelDetail getModelDetail(TypePesObjectReference modelRef, TypeTaskInput taskInput)
        throws RemoteException {
        Session session = this.createSession();
        try {
            return this.getModelDetail(session, modelRef, taskInput);
        } finally {
            this.disposeSession(session);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obvezo.dms.service.ViewerServices#getExternalRuleDetail(com.obvezo.dms.workspace.TypePesObjectReference)
     */
    @Override
    public TypeExternalRuleDetail getExternalRuleDetail(TypePesObjectReference externalRuleObjectRef)
        throws RemoteException {
        // Uses no session: the rule definition is read from repository content and parsed locally.
        TypeExternalRuleDetail externalRuleDetail = new TypeExternalRuleDetail();
        
        // Stays outside the try because getExternalRuleReference already turns its failures into
        // RemoteException.
        ExternalRuleReference externalRuleRef = this.getExternalRuleReference(externalRuleObjectRef);

        try {
            ExternalRuleHelper externalRuleHelper = new ExternalRuleHelper(externalRuleRef);
            // generateTypeFieldList turns a null iterator into an empty list, so input and output
            // are never set to null here.
            externalRuleDetail.setInput(this.generateTypeFieldList(externalRuleHelper.getInputFields()));
            externalRuleDetail.setOutput(this.generateTypeFieldList(externalRuleHelper.getOutputFields()));
            externalRuleDetail.setHasHierarchicalInput(externalRuleHelper.hasHierarchicalInput());
            return externalRuleDetail;
        } catch (DecisionManagementException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ADMException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        }
    }
 
    /**
     * If getStream throws, stream stays null and the finally block has nothing to close; otherwise
     * the stream is closed after its bytes are exported.
     */
    private byte[] getModelView(Session session, TypePesObjectReference modelRef)
        throws RemoteException {
        ProcessorStream stream = null;
        try {
            stream = this.getStream(session, modelRef);

            return this.convertStream2Htmlc(session, stream);

        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Exports the whole stream in HTMLC format into an in-memory buffer and returns its bytes.
     */
    private byte[] convertStream2Htmlc(Session session, ProcessorStream stream)
        throws RemoteException {
    	 ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // runTask blocks here as the export's result is read from out right after; the task
            // writes straight into the buffer.
            Task task = session.getTaskFactory().createExportStreamTask(stream, out, FileFormat.HTMLC);
            session.runTask(task);

        } catch (PredictiveServerException e) {
            // Unlike most methods here, this wraps the exception without logging it.
            throw new RemoteException(e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.getLogger(this.getClass()).error(e);
                }
            }
        }
        // Closing a ByteArrayOutputStream keeps its contents, so the bytes are still readable
        // after the finally block.
        return out.toByteArray();              
    }

    /**
     * Picks the source of the PMML in three ways: a non-empty model ID loads the cached stream and
     * exports its decision-list node; with no ID, a stream or scenario mime type loads the stream
     * from the repository and exports the node; a text/xml or text/plain mime type reads the file
     * itself as PMML. Any other mime type leaves inStream null, so the method returns null without
     * error, as it also does when the stream has no model node.
     */
    private DecisionListModel getDecisionListModel(Session session, TypePesObjectReference modelRef)
        throws RemoteException {    
        DecisionListModel dlModel = null;
        ProcessorStream stream = null;
        InputStream inStream = null;
        PesContent pesContent = this.createPesContent();
        try {
            // Same test as in getStream, so this branch always loads from the model-builder cache.
            if ((modelRef.getModelID() != null) && (modelRef.getModelID().length() > 0)) {
                // get model from model builder
                stream = getStream(session, modelRef);
                // exportDLModel returns null when the stream has no model node, which leads to a
                // null result below.
                inStream = this.exportDLModel(session, stream);
            } else {
                PesObjectRef pesModelRef = new PesObjectRef(modelRef);
                String mimeType = pesContent.getMimeType(pesModelRef);
                // For these two types getStream takes its repository branch, because the model ID
                // test above has already failed.
                if ("application/x-vnd.spss-clementine-stream".equals(mimeType) || "application/x-vnd.spss-scenario".equals(mimeType)) {
                	stream = getStream(session, modelRef);
                	inStream = this.exportDLModel(session, stream);
                } else if (mimeType.equals("text/xml") || mimeType.equals("text/plain")) {
                	inStream = pesContent.getFileStream(PesObjectRef.toIdSpec(pesModelRef));
                }
            }
            if (inStream != null) {
                // Parses the PMML with the decision-list factory, so the result is built as a
                // DecisionListModel.
                PMMLDocumentReader pmmlReader = new PMMLDocumentReader(DecisionListModelFactory.getFactory(), inStream);
                dlModel = pmmlReader.getModel();
            }
        } catch (IOException e) {
            // RemoteException extends IOException, so a RemoteException thrown by getStream or
            // exportDLModel is also caught here, logged and wrapped in a new RemoteException.
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (SAXException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (PredictiveServerException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ResourceNotFoundException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ResourceAuthorizationException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } finally {            
            // The PMML input is closed first, then the processor stream; a failure closing the
            // input is only logged, so the stream is still closed.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    Logger.getLogger(this.getClass()).error(e);
                }
            }
            if (stream != null)
                stream.close();                
        }
        return dlModel;
    }

    /**
     * StreamHelper finds the ID of the model node in the stream. A missing node yields null; a
     * node of the wrong kind throws. Example: a stream whose model node is a decision-list applier
     * returns its XML export, while one whose node is some other applier fails with the error
     * message below.
     */
    private InputStream exportDLModel(Session session, ProcessorStream stream)
        throws RemoteException, ExportFormatException, OwnerException, ObjectCreationException, ObjectLockedException, SessionException {
        
        InputStream inStream = null;
        PesContent pesContent = this.createPesContent();                
        StreamHelper streamHelper = new StreamHelper(session, pesContent, stream);        
        
        // find the decision list model node in the stream
        Processor modelNode = stream.findProcessorForID(streamHelper.getModelNode());
        if (modelNode == null) {
            return null;
        }

        // The node must be both a ModelApplier and of the decision-list apply type, since only
        // then can it be cast and exported as a decision-list model.
        if (modelNode instanceof ModelApplier && ProcessorType.APPLY_DECISION_LIST.equals(modelNode.getProcessorType())) {  
        	// The export is fully buffered, so the returned input stream does not depend on the
        	// session or processor stream once they are closed.
        	inStream = new ByteArrayInputStream(this.exportModelApplier(session, (ModelApplier)modelNode, FileFormat.XML));
        } else {
            Logger.getLogger(this.getClass()).error("Model Node is not correct type. Must be a Decision List Model Applier node");
            throw new RemoteException("Model Node is not correct type. Must be a Decision List Model Applier node");
        }

        return inStream;
    }

    /**
     * Loads the stream, extracts detail, and closes the stream in finally whether or not
     * extraction succeeds.
     */
    private TypeModelDetail getModelDetail(Session session, TypePesObjectReference modelRef)
        throws RemoteException {
        // get processor stream
        ProcessorStream stream = this.getStream(session, modelRef);
        try {
            return this.getModelDetail(session, stream);
        } finally {
            if (stream != null)
                stream.close();               
        }
    }

    /**
     * Same as the two-argument form, but the task input is passed on to the detail extraction.
     */
    private TypeModelDetail getModelDetail(Session session, TypePesObjectReference modelRef, TypeTaskInput taskInput)
        throws RemoteException {
        // get processor stream
        ProcessorStream stream = this.getStream(session, modelRef);
        try {
            return this.getModelDetail(session, stream, taskInput);
        } finally {
            if (stream != null)
                stream.close();               
        }
    }
    
    /**
     * StreamHelper does the extraction using this session and a fresh PesContent; its two checked
     * failures become RemoteException.
     */
    private TypeModelDetail getModelDetail(Session session, ProcessorStream stream)
        throws RemoteException {
        PesContent pesContent = this.createPesContent();      
        StreamHelper streamHelper = new StreamHelper(session, pesContent, stream);
        try {
            return streamHelper.getModelDetail();
        } catch (PredictiveServerException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ADMException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        }         
    }

    /**
     * The task-input variant can also fail with JAXB and repository errors, which are wrapped in
     * the same way.
     */
    private TypeModelDetail getModelDetail(Session session, ProcessorStream stream, TypeTaskInput taskInput)
        throws RemoteException {
        PesContent pesContent = this.createPesContent();
        StreamHelper streamHelper = new StreamHelper(session, pesContent, stream);
        try {
            return streamHelper.getModelDetail(taskInput);
        } catch (PredictiveServerException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (JAXBException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (RepositoryException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ADMException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        }
    }
    
    /**
     * Reads the mime type first, then opens the file content. Scenario content is first unwrapped
     * by StreamHelper into the stream it contains; stream content is opened directly; any other
     * mime type is rejected. The result is null if the open-stream task does not succeed.
     */
    private ProcessorStream getStreamFromRepository(Session session, PesObjectRef modelRef)
        throws RemoteException {
        ProcessorStream stream = null;
        InputStream inStream = null;
        PesContent pesContent = this.createPesContent();
        try {            
            String mimeType = pesContent.getMimeType(modelRef);            
            inStream = pesContent.getFileStream(PesObjectRef.toIdSpec(modelRef));
            if ("application/x-vnd.spss-scenario".equals(mimeType)) {
                stream = this.getProcessorStream(session, StreamHelper.getStreamFromScenario(inStream));                
            } else if ("application/x-vnd.spss-clementine-stream".equals(mimeType)) {
                stream = this.getProcessorStream(session, inStream);
            } else {
                // RemoteException extends IOException, so this is caught by the IOException clause
                // below, logged and rethrown wrapped in another RemoteException with the same
                // message.
                throw new RemoteException("unsupported mime type : " + mimeType);
            }
        } catch (PredictiveServerException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (IOException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ResourceNotFoundException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ResourceAuthorizationException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // The input is closed only after the open-stream task has run, because that task reads
            // it.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    Logger.getLogger(this.getClass()).error(e);
                }
            }
        }        
        
        return stream;
    }
    
    /**
     * Chooses the source by model ID: a non-null, non-empty ID such as "42" is looked up in the
     * model-builder cache, while a null or "" ID falls back to the repository object the reference
     * names.
     */
    private ProcessorStream getStream(Session session, TypePesObjectReference modelRef)
        throws RemoteException {
        ProcessorStream stream = null;
        if ((modelRef.getModelID() != null) && (modelRef.getModelID().length() > 0)) {
            ModelId modelId = new ModelId(modelRef.getModelID());
            stream = this.getStreamFromCache(session, modelId);
        } else {
        	stream = getStreamFromRepository(session, new PesObjectRef(modelRef));
        }            
        return stream;
    }
    
    /**
     * Builds a modeling environment from the session's repository connection descriptor and a new
     * ModelManager on each call, then fetches the stream for the model ID.
     */
    private ProcessorStream getStreamFromCache(Session session, ModelId modelId)
        throws RemoteException {
        try {            
            ModelingEnvironment environment = new ModelingEnvironment(session.getRepositoryConnectionDescriptor());
            ProcessorStream stream = ModelManager.create(environment, session).getStream(modelId);     
            return stream;
        } catch (ModelingException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        }
    }    

    /**
     * Runs an open-stream task over the input in this session and returns its result only when the
     * task reports SUCCESS; any other state yields null, which callers pass on as a null stream.
     */
    private ProcessorStream getProcessorStream(Session session, InputStream input)
        throws OwnerException, ObjectLockedException, SessionException {
        Task createOpenStreamTask = session.getTaskFactory().createOpenStreamTask(input);
        ExecutionHandle handle = session.runTask(createOpenStreamTask);
        if (handle.getExecutionState() == ExecutionState.SUCCESS) {
            return (ProcessorStream) handle.getResult();
        }
        return null;        
    }
    
    /**
     * Wraps the applier node in a model output and exports it in the given format to an in-memory
     * buffer. Returns null when the output cannot be exported in that format, without running a
     * task.
     */
    private byte[] exportModelApplier(Session session, ModelApplier modelNode, FileFormat fileFormat)
        throws OwnerException, ObjectLockedException, SessionException, ObjectCreationException, ExportFormatException {
        // take the model node and create a model output object
        ModelOutput mo = session.getOutputFactory().createModelOutput(modelNode);

        if (!mo.isExportable(fileFormat)) {
            return null;
        }
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        
        try {
            // perform the export
            session.runTask(session.getTaskFactory().createExportModelTask(mo, out, fileFormat));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.getLogger(this.getClass()).error(e);
                }
            }
        }
        
        // out is never reassigned after creation, so this returns the buffered bytes.
        return (out != null) ? out.toByteArray() : null;

    }
    
    /**
     * Sessions come from psapiHelper so they are set up with the locale and credentials given at
     * construction.
     */
    private Session createSession()
        throws RemoteException {
        try {
            return this.psapiHelper.createSession();
        } catch (PredictiveServerException exn) {
            throw new RemoteException(exn.getMessage(), exn);
        }
    }
    
    /**
     * Pairs with createSession; the public methods call it from finally blocks.
     */
    private void disposeSession(Session session) {
        this.psapiHelper.dispose(session);
    }

    /**
     * Reads the rule object's file content from the repository and parses it with
     * ExternalRuleReferenceHelper. The empty reference created first is replaced on success; every
     * listed failure is logged and rethrown as RemoteException, and the input is closed in finally
     * either way.
     */
    private ExternalRuleReference getExternalRuleReference(TypePesObjectReference externalRuleObjectRef)
        throws RemoteException {
        ExternalRuleReference externalRuleReference = new ExternalRuleReference();
        InputStream inStream = null;
        PesContent pesContent = this.createPesContent();
        try {            
        	PesObjectRef pesObjectRef = new PesObjectRef(externalRuleObjectRef);
            inStream = pesContent.getFileStream(PesObjectRef.toIdSpec(pesObjectRef));
            ExternalRuleReferenceHelper ruleHelper = new ExternalRuleReferenceHelper(inStream);
            externalRuleReference = ruleHelper.getExternalRuleReference();
        } catch (ResourceNotFoundException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (ResourceAuthorizationException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (IOException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } catch (JAXBException e) {
            Logger.getLogger(this.getClass()).error(e);
            throw new RemoteException(e.getMessage(), e);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    Logger.getLogger(this.getClass()).error(e);
                }
            }
        }        
        
        return externalRuleReference;
    }


    /**
     * Drains the iterator into a new list in iteration order; a null iterator gives an empty list
     * rather than null.
     */
    private List<TypeField> generateTypeFieldList(Iterator<TypeField> fieldIterator) {
        List<TypeField> fieldList = new ArrayList<TypeField>();
        if (fieldIterator != null) {
            while (fieldIterator.hasNext()) {
                fieldList.add(fieldIterator.next());
            }
        }
        return fieldList;
    }

    /**
     * Each call builds a new PesContent, but all of them share the one pesConnection.
     */
    private PesContent createPesContent() {
        return new PesContent(this.pesConnection);        
    }
    
}
