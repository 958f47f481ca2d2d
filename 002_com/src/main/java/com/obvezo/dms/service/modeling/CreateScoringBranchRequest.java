/*
 * Finishes a completed build job. It adds a scoring branch to the job's stream and refreshes the
 * cached stream, context, model images and model XML. Both constructors derive the cache key from
 * the job id. invoke loads the build task and task input from the cached workspace when the
 * one-argument constructor was used. It then fetches the context, the job's stream and the model
 * output, adds the scoring branch, saves the stream and context, and exports HTMLC images and XML
 * into the cache. Checked failures become ADMException through ADMExceptionHelper.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.stream.CompositeModelHelper;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.CompositeModelOutput;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBException;

/**
 * This class saves a build result and creates a scoring branch.
 */
@Copyright("Copyright Example Corp.")

public class CreateScoringBranchRequest implements ModelingServiceRequest 
{
	
	 // Job id for the request
	private JobId jobId;
	 // The build task that is used to execute the request
	private TypeBuildTask buildTask;
	 // The build task input that is used to execute the request
	private TypeTaskInput taskInput;
	 // The model id derived from the job id
	private ModelId cacheHandle;
	
	
	/**
	 * Used when only the job is known; buildTask and taskInput stay null until invoke loads them
	 * from the workspace.
	 */
	public CreateScoringBranchRequest(JobId jobId) {
		this.jobId = jobId;
		cacheHandle = ModelingServicesImpl.getModelIdObject(jobId.getValue());
	}
	
	public CreateScoringBranchRequest(JobId jobId, TypeBuildTask buildTask, TypeTaskInput taskInput) {
		this.jobId = jobId;
		cacheHandle = ModelingServicesImpl.getModelIdObject(jobId.getValue());
		this.buildTask = buildTask;
		this.taskInput = taskInput;
	}

	@Override
	public void invoke(ModelingServiceState state) throws ADMException 
	{
		ModelCache cache = state.getCache();
		PesContent pesContent = state.getPesContent();
		// Null only after the one-argument constructor; setScoreBranch below passes both the task
		// and its input to StreamHelper.
		if (buildTask==null) {
			createBuildTaskInput(cache);
		}

		// The stream comes from the job's task manager, not from the cache. It is saved to the
		// cache only after setScoreBranch has run on the helper that wraps it. Both artifact
		// exports run last, from the same model output.
		ModelContext modelContext = getModelContext(cache);
		ProcessorStream stream = getStream(cache, jobId);
		Session session = cache.getSession();		
		StreamHelper streamHelper = new StreamHelper(session, pesContent, stream);		
		ModelOutput modelOutput = getModelOutput(cache, jobId, streamHelper);
		setScoreBranch(streamHelper, modelOutput);
		saveToCache(cache, modelContext, stream);
		cacheBuildImages(state, cache, modelOutput);
		cacheModelXML(state, cache, modelOutput);
	}
	
	/**
	 * Takes the build task from the workspace cached under cacheHandle and derives a matching task
	 * input from that workspace and task. Any task data given to the constructor is overwritten.
	 */
	public void createBuildTaskInput(ModelCache cache) throws ADMException 
	{
		try {
			// Retrieve the requested workspace.
			PredictiveApplication app = cache.getWorkspace(cacheHandle);
			
			
			buildTask = app.getTasks().getBuild();
			taskInput = Tasks.createTaskInput(app, buildTask);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}

		
		
	}
	
	private ModelContext getModelContext(ModelCache cache) throws ADMException
	{
		ModelContext modelContext;
		try 
		{
			modelContext = cache.getModelContext(cacheHandle);
			return modelContext;
			
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
	}
	
	private ProcessorStream getStream(ModelCache cache, JobId jobId) throws ADMException
	{
		try {
			return cache.getTaskManager().getStream(jobId);
		} catch (ModelingException e) {			
			throw ADMExceptionHelper.create(e);
		}
	}
		
	private ModelOutput getModelOutput(ModelCache cache, JobId jobId, StreamHelper streamHelper) throws ADMException
	{
		try
		{
			// The node id of the stream's build branch selects which of the job's model outputs is
			// returned.
			String modelNode = streamHelper.getBuildBranch();
			return cache.getTaskManager().getModelOutput(jobId, modelNode);
		}
		catch(ModelingException exn)
		{
			throw ADMExceptionHelper.create(exn);
		}
		
	}
	
	private void saveToCache(ModelCache cache, ModelContext modelContext, ProcessorStream stream) throws ADMException
	{
		try 
		{
			cache.setStream(cacheHandle, stream);
			// The context gets the current time as its last-modified date just before it is
			// written back alongside the stream.
			modelContext.setDateLastModified(ModelingServicesImpl.getCurrentTime());
			cache.setModelContext(cacheHandle, modelContext);
		} 
		catch (ModelingException e) 
		{
			throw ADMExceptionHelper.create(e);
		}
		  
		catch (JAXBException e) {			
			throw ADMExceptionHelper.create(e);
		}
	}
	
	
	private void setScoreBranch(StreamHelper streamHelper, ModelOutput modelOutput) throws ADMException
	{
		try
		{
			streamHelper.setScoreBranch(buildTask, taskInput, null, modelOutput);
		}
		catch (RepositoryException exn)
		{
			throw ADMExceptionHelper.create(exn);
		} 
		catch (PredictiveServerException e) 
		{
			throw ADMExceptionHelper.create(e);
		}
		catch (JAXBException exn) 
		{
			throw ADMExceptionHelper.create(exn);
		}
	}
	
	private void cacheModelXML(ModelingServiceState state, ModelCache cache, ModelOutput modelOutput) 
			throws ADMException
	{
		String modelXML = null;
		// A composite output that cannot use multiple models is replaced by its single used
		// component before export. If no such component is found, or if several models can be
		// used, the whole composite output is exported.
		if (CompositeModelHelper.isCompositeModelOutput(modelOutput)) {
			if (!CompositeModelHelper.canUseMultipleModels((CompositeModelOutput) modelOutput)) {
				ModelOutput componentModelOutput = CompositeModelHelper.getSingleUsedComponentModelOutput((CompositeModelOutput) modelOutput);
				if(componentModelOutput != null) {
					modelOutput = componentModelOutput;
				}
			}
		}
		
		ExportModelArtifactRequest req = new ExportModelArtifactRequest(modelOutput, FileFormat.XML);
		req.invoke(state);
		byte[] modelXMLBytes = req.getArtifact();
			
		if (modelXMLBytes!=null) {
			try {
				modelXML = new String(modelXMLBytes, "UTF-8");
			}
			catch(UnsupportedEncodingException exn) {
				throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
			}
		}
		
		try
		{
			// When the export yields no XML, any XML cached earlier under this key is removed so
			// it does not remain.
			if (modelXML!=null) {
				cache.setModelXML(cacheHandle, modelXML);
			}
			else {
				cache.removeModelXML(cacheHandle);
			}
		}
		catch(ModelingException exn)
		{
			throw ADMExceptionHelper.create(exn);
		} 
		
	}
	
	
	private void cacheBuildImages(ModelingServiceState state, ModelCache cache, ModelOutput modelOutput) 
			throws ADMException
	{	
		
		
		
		// The HTMLC export is cached as the model's images. When the export returns no bytes, any
		// images already cached for this key are removed.
		ExportModelArtifactRequest req = new ExportModelArtifactRequest(modelOutput, FileFormat.HTMLC);
		req.invoke(state);
		byte[] imageBytes = req.getArtifact();
		try
		{
			if (imageBytes!=null) {
				cache.setImages(cacheHandle, imageBytes);
			}
			else {
				cache.removeImages(cacheHandle);
			}
		}
		catch(ModelingException exn)
		{
			throw ADMExceptionHelper.create(exn);
		} 
		
	}

}
