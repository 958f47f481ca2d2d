package com.obvezo.dms.service;

import com.ibm.spss.dm.job.core.JobManagerContext;
import com.obvezo.dms.data.scenario.ObjectFactory;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.modelbuilder.service.ModelManager;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentProvider;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.ProcessorStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;

/**
 * Provides in-memory cache of recently used models. ModelingService methods generally assume that every citizen
 * method call is associated with one model, and that if their signature uses a model handle they are only manipulating
 * that one model. They may manipulate the model's streams and contents, but other model handles are either inputs or
 * outputs (e.g. build's inputs, target model, and catalog). The in-memory cache stores the various dms-imposed objects
 * associated with a model. Methods that operate on a single model assume all actions are associated with that one
 * model. {@link #setModelId(ModelId)} is called to indicate which model's values are being used, to flush the cache on
 * the assumption that the indicated model's values are the relevant ones. The getters will use the cached values for
 * the indicated model, instead of fetching the model again.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\nSample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Sample Vendor 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Sample Vendor.\r\n\r\n")
public final class ModelCache
{
    public static final String DM_XML_TAG = "com.obvezo.dms.workspace";

	/** tags for various dms-imposed elements cached in stream */
	
	final static String TAG_CONTEXT = "context.txt";
    final static String TAG_WORKSPACE = "workspace.xml";
    final static String TAG_IMAGES = "images.zip";
    final static String TAG_MODEL_XML = "model.xml";
    final static String TAG_JOBS_XML = "jobs.xml";
	
	private final ModelingService modelingService;
	
	private ModelId modelId;
	
	private ProcessorStream stream;
	private ModelContext context;
	private PredictiveApplication workspace;
    private byte [] images;

	public ModelCache(ModelingService modelingService)
	{
		
		this.modelingService = modelingService;
	}
	
	public ModelingService getModelingService()
	{
		return modelingService;
	}
	
	ModelManager getModelManager()
	{
		return getModelingService().getModelManager();
	}
	
	public TaskManager getTaskManager()
	{
		return getModelingService().getTaskManager();
	}
	
	public Session getSession()
	{
		return getModelingService().getSession();
	}
	
	/**
	 * Add a new stream, optionally holding the given workspace XML
	 * @param name 
	 * @param context
	 */
	ModelId add(String name, String workspaceXml, ModelContext context)
		throws JAXBException, ModelingException, PredictiveServerException, RemoteException
	{
		// The stream name defaults to "new" when none is given.
		final ProcessorStream stream = getSession().createProcessorStream(name != null ? name : "new", false);
		
		if(workspaceXml != null){
			ContentProvider contentProvider = stream.getContentProvider();
			contentProvider.putContentAsUTF8(DM_XML_TAG, workspaceXml);		
		}
		// The stream must be registered before anything else, because the handle stored in the
		// context and the content keys all come from the returned model id.
		final ModelId modelId = getModelManager().addStream(stream);
		
		context.setCacheHandle(modelId.getValue());
		
		// done is set only after every write succeeds. Any exception on the way leaves it false,
		// so the finally block unregisters the model and closes the stream rather than leaving a
		// half-built entry.
		boolean done = false;
		
		try
		{
            setModelContext(modelId, context);
            if(workspaceXml != null)
                setWorkspace(modelId, workspaceXml);
			done = true;
		}
		finally
		{
			if(!done)
			{
				getModelManager().remove(modelId);
				stream.close();
			}
		}
		
		// The id and stream are cached only after the writes succeed, so a failed add leaves
		// nothing cached.
		setModelId(modelId);
		
		this.stream = stream;
		
		return modelId;
	}

	/**
	 * Adds an outside serialized stream into the model manager.
	 * @param streamBytes
	 * @param context
	 * @return
	 * @throws JAXBException
	 * @throws ModelingException
	 * @throws RemoteException
	 */
	public ModelId add(byte [] streamBytes, ModelContext context)
			throws JAXBException, ModelingException, RemoteException{
		// Unlike the named-stream add, this does not make the new model current or cache a stream.
		// setModelContext below still switches the current id to it.
		ModelId modelId = modelingService.getModelManager().addStream(streamBytes);
		context.setCacheHandle(modelId.getValue());
		boolean done = false;
		try
		{
            // If storing the context fails, the model is removed again so the manager never holds
            // a model without context.txt.
            setModelContext(modelId, context);
			done = true;
		}
		finally
		{
			if(!done)
				modelingService.getModelManager().remove(modelId);
		}
		return modelId;
	}

    /**
     * Checks whether the model manager has a node with the given name.
     * @param nodeName
     * @return
     */
    public boolean isModelExist(String nodeName){
        return modelingService.getModelManager().isNodeExist(nodeName);  
    }	    
    
    
    /**
     * Adds an outside serialized stream into the model manager under the given node name.
     * @param streamBytes
     * @param context
     * @return
     * @throws JAXBException
     * @throws ModelingException
     * @throws RemoteException
     */
    public ModelId add(byte [] streamBytes, ModelContext context, String nodeName)
            throws JAXBException, ModelingException, RemoteException{
        ModelId modelId = modelingService.getModelManager().addStream(streamBytes, nodeName);
        context.setCacheHandle(modelId.getValue());
        boolean done = false;
        try
        {
            setModelContext(modelId, context);
            done = true;
        }
        finally
        {
            if(!done)
                modelingService.getModelManager().remove(modelId);
        }
        return modelId;
    }
	/**
	 * Remove the model and its tracking information
	 * @param modelId
	 */
	public void remove(ModelId modelId)
		throws ModelingException
	{
		modelingService.getModelManager().remove(modelId);
		// The cache is cleared only when the removed model is the current one, because other
		// models have nothing cached here.
		if(modelId.equals(this.modelId))
		{
			checkStreamClosed();
			clear();
		}
	}

	/**
	 * Get a stream using the specified model id. If the stream is not cached it is
	 * retrieved. Otherwise the cached stream is used.
	 * @param modelId
	 * @return
	 * @throws ModelingException
	 */
	public synchronized ProcessorStream getStream(ModelId modelId)
		throws ModelingException
	{
		traceCall(true);
		
		try
		{
			// setModelId runs first so a cached stream belonging to another model is dropped
			// before the null check.
			setModelId(modelId);
			
			if(stream == null)
				stream = getModelManager().getStream(modelId);
				
			return stream;
		}
		finally
		{
			traceCall(false);
		}
	}
	
	/**
	 * Sets the contents of the model. Always stores the stream in the cache.
	 * @param modelId 
	 * @param stream
	 * @throws ModelingException
	 */
	public synchronized void setStream(ModelId modelId, ProcessorStream stream)
		throws ModelingException
	{
		traceCall(true);
		
		try
		{
			// The model manager is updated before the cache, so if it throws, the cache still
			// matches the stored model.
			getModelManager().setStream(modelId, stream);
		
			setModelId(modelId);
			
			// Re-setting the same stream instance must not log it as unclosed or replace it.
			if(stream != this.stream)
			{
				checkStreamClosed();
				
				this.stream = stream;
			}
		}
		finally
		{
			traceCall(false);
		}
	}
	
	/**
	 * Get the bytes from a stream using the specified model id.
	 * @param modelId
	 * @return
	 * @throws ModelingException
	 */
	byte [] getStreamBytes(ModelId modelId) throws ModelingException{
		return getModelManager().getStreamBytes(modelId);
	}
	
	/**
	 * Sets the serialized contents of the model and drops the cached stream of that model.
	 * @param modelId 
	 * @param streamBytes
	 * @throws ModelingException
	 */
	void setStreamBytes(ModelId modelId, byte [] streamBytes)
        throws ModelingException
    {
		getModelManager().setStreamBytes(modelId, streamBytes);
		if(modelId.equals(this.modelId)){
			checkStreamClosed();
			// Drops the cached stream so the next getStream reloads it from the new bytes. Other
			// cached values (context, workspace) are left as they are.
			this.stream = null;
		}
	}
	
	/**
	 * Creates a new stream with the specified name and caches the stream for the specified model id.
	 * @param name
	 * @throws PredictiveServerException
	 */
	public ProcessorStream getNewStream(ModelId modelId, String name)
		throws PredictiveServerException
	{
		// Unlike add, the new stream is not registered with the model manager. It is only cached
		// against the given id.
		final ProcessorStream stream = getSession().createProcessorStream(name, true);
		
		setModelId(modelId);
		
		checkStreamClosed();
		
		this.stream = stream;
		
		return stream;
	}
	
	/**
	 * Closes the cached stream. Can be called if the application no longer needs this stream.
	 */
	public void closeStream(){
		if(stream != null){
			stream.close();
			stream = null;
		}
	}
	
	public synchronized ModelContext getModelContext(ModelId modelId)
		throws JAXBException, ModelingException
	{
		traceCall(true);
		
		try
		{
			setModelId(modelId);
				
			// context.txt is read with getContent, not getOptionalContent, so every model added
			// through add is expected to have it. Each add stores it before returning.
			if(context == null)
			{
				final byte [] contextBytes = getModelManager().getContent(modelId, TAG_CONTEXT);
				
				final ByteArrayInputStream in = new ByteArrayInputStream(contextBytes);
				
				final Unmarshaller unmarshaller = ModelContext.getModelContext().createUnmarshaller();
				context = (ModelContext)unmarshaller.unmarshal(in);
				// Unmarshalled contexts do not carry the handle, so it is restored from the model
				// id.
				context.setCacheHandle(modelId.getValue());
			}
			
			return context;
		}
		finally
		{
			traceCall(false);
		}
	}
	
	public synchronized void setModelContext(ModelId modelId, ModelContext context)
		throws JAXBException, ModelingException
	{
		try
		{
			traceCall(true);
			
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			
			final Marshaller marshaller = ModelContext.getModelContext().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.marshal(context, out);
			
			final byte [] contextBytes = out.toByteArray();
			
			// Stored before the cache is updated, so a failed put leaves the previous cached
			// context in place.
			getModelManager().putContent(modelId, TAG_CONTEXT, contextBytes);
			
			setModelId(modelId);
			this.context = context;
		}
		finally
		{
			traceCall(false);
		}
	}
	
	public PredictiveApplication getWorkspace(ModelId modelId)
		throws JAXBException, ModelingException
	{
		setModelId(modelId);
		
		// Lookup order: the cached object, then workspace.xml content, then the XML embedded in
		// the stream under DM_XML_TAG. A model without any of these returns null each time and is
		// looked up again on every call.
		if(workspace == null)
		{
			workspace = getWorkspaceFromCache(modelId);
			if(workspace == null)
				workspace = getWorkspaceFromStream(modelId);
		}
			
		return workspace;
	}
	
	private PredictiveApplication getWorkspaceFromCache(ModelId modelId)
		throws JAXBException, ModelingException
	{
		final byte [] workspaceBytes = getModelManager().getOptionalContent(modelId, TAG_WORKSPACE);
		if(workspaceBytes == null)
			return null;
		
		final InputStream in = new ByteArrayInputStream(workspaceBytes);
		
		return (PredictiveApplication)JaxbHelper.jaxbUnmarshal(DM_XML_TAG, in);
	}
	
	private PredictiveApplication getWorkspaceFromStream(ModelId modelId)
		throws JAXBException, ModelingException
	{
		ProcessorStream stream = getStream(modelId);
		
		String workspaceXml = stream.getContentProvider().getContentAsUTF8(DM_XML_TAG);
		if(workspaceXml == null)
			return null;
		// Stream XML is migrated for JAXB parsing, then stored as workspace.xml so later reads
		// come from content. setWorkspace(String) leaves the cached object null.
		workspaceXml = WorkspaceXMLMergeHelper.migrateXmlForJaxbParsing(workspaceXml);
		setWorkspace(modelId, workspaceXml);
		
		final PredictiveApplication pa = (PredictiveApplication)JaxbHelper.jaxbUnmarshal(DM_XML_TAG, workspaceXml);
	    // When the primary data set name is null or empty, it is filled in from
	    // Applications.getPrimaryDataSet before returning. That change is not written back to
	    // workspace.xml.
	    if(pa!=null && pa.getInputs()!=null && (pa.getInputs().getPrimaryDataSetName() == null || 
	    		pa.getInputs().getPrimaryDataSetName().length() == 0)){
	    	Applications.setPrimaryDataSet(Applications.getPrimaryDataSet(pa), pa.getInputs());
	    }
		return pa;
	}
	
	String getWorkspaceXml(ModelId modelId)
		throws JAXBException, ModelingException
	{
		setModelId(modelId);

		// A cached workspace object wins over stored XML and is re-marshalled. For example, edits
		// made to the object after getWorkspace show up here.
		if(workspace != null)
		{
			return JaxbHelper.jaxbMarshal(DM_XML_TAG, workspace);
		}
		
		String workspaceXml = getWorkspaceXmlFromCache(modelId);
		if(workspaceXml == null)
			workspaceXml = getWorkspaceXmlFromStream(modelId);
		
		return workspaceXml;
	}
	
	private String getWorkspaceXmlFromCache(ModelId modelId)
		throws ModelingException
	{
		// Uses getOptionalContent, as getWorkspaceFromCache does. The null
		// check handles a missing entry.
		final byte [] workspaceBytes = getModelManager().getOptionalContent(modelId, TAG_WORKSPACE);
		if(workspaceBytes == null)
			return null;			
			
		return restoreText(workspaceBytes);
	}
	
	private String getWorkspaceXmlFromStream(ModelId modelId)
		throws ModelingException
	{
		final ProcessorStream stream = getStream(modelId);

		final String workspaceXml = stream.getContentProvider().getContentAsUTF8(DM_XML_TAG);
		if(workspaceXml != null)
			setWorkspace(modelId, workspaceXml);
	
		return workspaceXml;
	}
	
	public void setWorkspace(ModelId modelId, PredictiveApplication workspace)
		throws JAXBException, ModelingException
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
			
		JaxbHelper.jaxbMarshal(DM_XML_TAG, workspace, out);
		
		final byte [] workspaceBytes = out.toByteArray();
		
		getModelManager().putContent(modelId, TAG_WORKSPACE, workspaceBytes);
		
		setModelId(modelId);
		this.workspace = workspace;
	}
	
	/**
	 * Stores raw XML only. The parsed object is reset, but only when this is the current model, so
	 * the next getWorkspace parses the new text.
	 */
	public void setWorkspace(ModelId modelId, String workspaceXml)
		throws ModelingException
	{
		final byte [] workspaceBytes = saveText(workspaceXml);
		
		getModelManager().putContent(modelId, TAG_WORKSPACE, workspaceBytes);
		
		if(modelId.equals(this.modelId))
			this.workspace = null;
	}
	
	/**
	 * Set the workspace directly into job folder
	 * @param jobId
	 * @param workspace
	 * @throws JAXBException
	 * @throws ModelingException
	 */
	public void setWorkspaceToJobFolder(JobId jobId, PredictiveApplication workspace)
	throws JAXBException, ModelingException
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		JaxbHelper.jaxbMarshal(DM_XML_TAG, workspace, out);
	
		final byte [] workspaceBytes = out.toByteArray();
		
		// Stored under the job id, not a model id, so the model cache is neither switched nor
		// changed.
		getModelManager().putContent(jobId, TAG_WORKSPACE, workspaceBytes);
		
	}
	
	/**
	 * Get the workspace directly from the job folder
	 * @param jobId
	 * @return
	 * @throws JAXBException
	 * @throws ModelingException
	 */
	public PredictiveApplication getWorkspaceFromJobFolder(JobId jobId)
	throws JAXBException, ModelingException
	{
	    final byte [] workspaceBytes = getModelManager().getOptionalContent(jobId, TAG_WORKSPACE);
	    if(workspaceBytes == null)
	        return null;
	    
	    final InputStream in = new ByteArrayInputStream(workspaceBytes);
	    
	    return (PredictiveApplication)JaxbHelper.jaxbUnmarshal(DM_XML_TAG, in);
	}
	
    /**
     * A missing images entry stays null and is fetched again on each call.
     */
    public byte [] getImages(ModelId modelId)
        throws ModelingException
    {
        setModelId(modelId);

        if(images == null)
            images = getModelManager().getOptionalContent(modelId, TAG_IMAGES);
        
        return images;
    }

    public void setImages(ModelId modelId, byte [] images)
        throws ModelingException
    {
        getModelManager().putContent(modelId, TAG_IMAGES, images);
        
        setModelId(modelId);
        this.images = images;
    }
    
    /**
     * Removes images from the stream
     * 
     * @param modelId
     * @throws ModelingException
     */
    public void removeImages(ModelId modelId)
        throws ModelingException
    {
        getModelManager().removeContent(modelId, TAG_IMAGES);
        setModelId(modelId);
        images = null;        
    }

    /** String containing the model XML stored into cache */
    private String modelXML;

    /**
     * Get the model XML as a String.
     * 
     * @param modelId
     * @return the model XML String or null if none stored
     * @throws ModelingException
     */
    public String getModelXML(ModelId modelId)
        throws ModelingException
    {
        setModelId(modelId);
        if(modelXML == null)
        {
            byte [] modelXMLBytes = getModelManager().getOptionalContent(modelId, TAG_MODEL_XML);
            if(modelXMLBytes == null) {
                return null;
            }
            
            modelXML = restoreText(modelXMLBytes);
        }
        return modelXML;
    }

    /**
     * Save the model XML into cache in string format.
     * 
     * @param modelId
     * @param modelXML
     * @throws ModelingException
     */
    public void setModelXML(ModelId modelId, String modelXML)
        throws ModelingException
    {
        byte [] modelXMLBytes = saveText(modelXML);
        
        getModelManager().putContent(modelId, TAG_MODEL_XML, modelXMLBytes);  
        
        setModelId(modelId);
        this.modelXML = modelXML;
    }

    public void removeModelXML(ModelId modelId)
        throws ModelingException
    {
        getModelManager().removeContent(modelId, TAG_MODEL_XML);
        setModelId(modelId);
        modelXML = null;
    }

    /**
     * Get the JobManagerContext jobs saved in this stream.
     * @param modelId model id
     * @return the JobManagerContext
     * @throws ModelingException
     * @throws JAXBException
     */
    public JobManagerContext getJobManagerContext(ModelId modelId)
        throws ModelingException, JAXBException
    {
        setModelId(modelId);
        
        // Not cached: every call reads and unmarshals jobs.xml again. A missing entry gives a new
        // empty JobManagerContext rather than null.
        final byte [] jobManagerContextXMLBytes = 
            getModelManager().getOptionalContent(modelId, TAG_JOBS_XML);
        if(jobManagerContextXMLBytes == null)
            return new JobManagerContext();
        
        final ByteArrayInputStream in = new ByteArrayInputStream(jobManagerContextXMLBytes);
        
        final Unmarshaller unmarshaller = JobManagerContext.getJAXBContext().createUnmarshaller();
        final JobManagerContext jobManagerContext = (JobManagerContext)unmarshaller.unmarshal(in);

        return jobManagerContext;
    }

    /**
     * Sets a JobManagerContext jobs into this stream.
     * @param modelId model id
     * @param jobManagerContext the JobManagerContext
     * @throws ModelingException
     * @throws JAXBException
     */
    public void setJobManagerContext(ModelId modelId, JobManagerContext jobManagerContext)
        throws ModelingException, JAXBException
    {
        
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        
        final Marshaller marshaller = JobManagerContext.getJAXBContext().createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.marshal(jobManagerContext, out);
        
        final byte [] contextBytes = out.toByteArray();
        
        getModelManager().putContent(modelId, TAG_JOBS_XML, contextBytes);
        // No jobs field is cached, so only the current id is switched.
        setModelId(modelId);
    }
    
    
	/**
	 * Switching to a different model id drops every cached value (stream, context, workspace,
	 * images, model XML), so getters never return another model's data. Passing the same id keeps
	 * the cache. A null id throws NullPointerException here, because equals is called on it.
	 */
	private void setModelId(ModelId modelId)
	{
		if(!modelId.equals(this.modelId))
		{
			checkStreamClosed();
			clear();
			
			this.modelId = modelId;
		}
	}
	
	/**
	 * Only logs at DEBUG when a cached stream is still open as it is dropped. It never closes the
	 * stream, so the caller that opened it still owns closing it.
	 */
	private void checkStreamClosed()
	{
		if(stream != null && !stream.isClosed())
			Logger.getLogger(getClass()).debug("Stream not closed: id = " + modelId);
	}
	
	/**
	 * Resets the model id as well, so the next setModelId call always counts as a switch, even for
	 * the id that was just cleared.
	 */
	private void clear()
	{
		modelId = null;
		stream = null;
		context = null;
		workspace = null;
		images = null;
		modelXML = null;
	}
	
	private byte [] saveText(String text)
	{
		try
		{
			// UTF-8 is always supported by the JVM, so the catch is effectively unreachable. It is
			// rethrown unchecked to keep the callers' signatures unchanged.
			return text.getBytes("UTF-8");
		}
		catch(UnsupportedEncodingException exn)
		{
			LogFactory.getLog(getClass()).error("Exception encoding text", exn);
			throw new IllegalArgumentException(exn);
		}
	}
	
	private String restoreText(byte [] bytes)
	{
		try
		{
			return new String(bytes, "UTF-8");
		}
		catch(UnsupportedEncodingException exn)
		{
			LogFactory.getLog(getClass()).error("Exception decoding text", exn);
			throw new IllegalArgumentException(exn);
		}
	}
	/*
	* these methods are collecting related methods for simulation module
	*/
	public static final String SIMULATION_XML_TAG = "com.obvezo.dms.simulation.";
	public static final String SIMULATION_RESULTS_XML_TAG = ".results";
	public static final String SIMULATION_SNAPSHOT_XML_TAG = ".snapshot";
	
	/**
	 * Returns a two-element list of result then snapshot. Either element may be null when its
	 * content is missing or empty.
	 */
	public List getScenarioResultPackage(ModelId cacheHandle, String jobId) throws JAXBException, ModelingException {
		return Arrays.asList( new Serializable[] {
				getScenarioResult(cacheHandle,jobId),
				getScenarioSnapshot(cacheHandle,jobId)});
	}
	
	public TypeScenarioAnalysis getScenarioResult(ModelId cacheHandle, String jobId) throws JAXBException, ModelingException {
		ContentProvider cv = getStream(cacheHandle).getContentProvider();
		String resultXML = cv.getContentAsUTF8(SIMULATION_XML_TAG + jobId + SIMULATION_RESULTS_XML_TAG);
		
		// An empty string is treated the same as missing content.
		if (resultXML == null || resultXML.equals(""))  // no simulation result
			return null;
		
		@SuppressWarnings("unchecked")
		JAXBElement<TypeScenarioAnalysis> jaxbUnmarshal = (JAXBElement<TypeScenarioAnalysis>)JaxbHelper.jaxbUnmarshal(
				TypeScenarioAnalysis.class.getPackage().getName(), resultXML);
		return jaxbUnmarshal.getValue();
	}
	
	
	public PredictiveApplication getScenarioSnapshot(ModelId cacheHandle, String jobId) throws JAXBException, ModelingException {
		ContentProvider cv = getStream(cacheHandle).getContentProvider();
		String snapshotXML = cv.getContentAsUTF8(SIMULATION_XML_TAG + jobId + SIMULATION_SNAPSHOT_XML_TAG);
		
		if (snapshotXML == null || snapshotXML.equals(""))  // no simulation snapshot
			return null;
		
		return (PredictiveApplication)JaxbHelper.jaxbUnmarshal(DM_XML_TAG, snapshotXML);
	}

	/**
	 * A null analysis or app leaves any existing entry under that tag untouched rather than
	 * removing it.
	 */
	public void putScenarioResultPackageToStream(ModelId cacheHandle, String jobId,
			TypeScenarioAnalysis analysis, PredictiveApplication app) throws JAXBException, ModelingException {
		String resultTag = SIMULATION_XML_TAG + jobId + SIMULATION_RESULTS_XML_TAG;
		String snapshotTag = SIMULATION_XML_TAG + jobId + SIMULATION_SNAPSHOT_XML_TAG;
		
		ContentProvider cv = getStream(cacheHandle).getContentProvider();
		
		if (analysis != null) {
			TypeScenarioAnalysis getAnalysis = analysis;
			// The analysis is wrapped through ObjectFactory, which supplies the root element that
			// marshalling needs.
			Object jaxbElement = new ObjectFactory().createScenarioAnalysis(getAnalysis);
			String resultXML = JaxbHelper.jaxbMarshal(TypeScenarioAnalysis.class.getPackage().getName(), jaxbElement);
			cv.putContentAsUTF8(resultTag, resultXML);
		}
		if (app != null) {
			String snapshotXML = JaxbHelper.jaxbMarshal(DM_XML_TAG, app);
			cv.putContentAsUTF8(snapshotTag, snapshotXML);
		}
	}
	
	public void deleteScenarioResultPackage(ModelId cacheHandle, String jobId) throws ModelingException{
		ContentProvider cv = getStream(cacheHandle).getContentProvider();
		cv.removeContent(SIMULATION_XML_TAG + jobId + SIMULATION_RESULTS_XML_TAG);
		cv.removeContent(SIMULATION_XML_TAG + jobId + SIMULATION_SNAPSHOT_XML_TAG);
	}	

	/**
	 * Logs trace messages about entering or exiting methods using the DEBUG logging level.
	 *
	 * @param onEntry true if called upon entry into a method, false if called upon exit
	 */
	private void traceCall(boolean onEntry)
	{
		final Logger logger = Logger.getLogger(getClass());
		
		if(logger.isDebugEnabled())
		{
			// Frame 0 is traceCall itself, so frame 1 is the method that called it. The stack is
			// captured only when DEBUG is enabled, to avoid the cost otherwise.
			final StackTraceElement stack [] = new RuntimeException().getStackTrace();
			
			final String callingMethodName = stack.length >= 2
				? stack[1].getMethodName()
				: "<unknown>";
			
			final String prefix = onEntry ? "ENTER" : "EXIT";
			
			// The identity hash separates log lines from different cache instances.
			final String instanceId = Integer.toHexString(hashCode());
			
			logger.debug("[" + instanceId + "] " + prefix + ": " + callingMethodName);
		}
	}
}
