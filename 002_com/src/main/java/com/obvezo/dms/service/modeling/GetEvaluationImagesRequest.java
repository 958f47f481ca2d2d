/*
 * Fetches one evaluation output of a modeling job as bytes. invoke looks up the node for the key
 * in the job parameters. If the key starts with the overlay-distribution prefix, it returns that
 * node's raw output bytes. Otherwise it exports the node's document output as PNG through the
 * modeling service's session. getResult returns the bytes after invoke has run.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.transform.DocumentOutput;

import java.io.ByteArrayOutputStream;
import java.rmi.RemoteException;

/**
 * Get image output
 */
@Copyright
public class GetEvaluationImagesRequest implements ModelingServiceRequest{

	// INSTANCE DATA
	private JobId jobId;
	/**
	 * Output tag for the node. It is lowercased both for the node lookup and for the prefix check,
	 * so its case never matters.
	 */
	private String key;
	/**
	 * Kept from the latest invoke so that getState can reach the model cache.
	 */
	private ModelingServiceState state;
	private byte[] result;

	/**
	 * Constructs an instance.
	 */
	public GetEvaluationImagesRequest(JobId jobId, String key) {
		this.jobId = jobId;
		this.key = key;
	}

	/* (non-Javadoc)
	 * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
	 */
	public void invoke(ModelingServiceState state) throws RemoteException,
	ADMException {
		// Must be stored before the next line, because the cache is read through getState.
		this.state = state;
		ModelCache cache = getState().getCache();
		try {
			JobParameters jobParameters = cache.getTaskManager().getParameters(jobId);
			// tag has to be lower case!!!
			String nodeId = jobParameters.getNodeByTag(key.toLowerCase());
			/*
			 * For overlay distribution, the raw output bytes are returned as they are.
			 */
			if(key.toLowerCase().startsWith("Overlay_Distribution_".toLowerCase())){
				// Both sides of the prefix test are lowercased, so a key such as
				// OVERLAY_DISTRIBUTION_X also takes this raw-bytes path.
				result = cache.getTaskManager().getOutputBytes(jobId, nodeId);
			}
			else{
				DocumentOutput documentOutput = cache.getTaskManager().getDocumentOutput(jobId, nodeId);
				result = converDocumentOutput2Image(cache.getModelingService(), documentOutput, FileFormat.PNG);	
			}
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
	}

	private byte[] converDocumentOutput2Image(ModelingService modelingService, DocumentOutput documentOutput, FileFormat fileFormat) throws RemoteException{
		try{
			// A document that cannot be exported in the given format gives a null result rather
			// than an exception.
			if(!documentOutput.isExportable(fileFormat)){
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The export task writes into out, and the bytes are read only after runTask returns.
			modelingService.getSession().runTask(modelingService.getSession().getTaskFactory().createExportDocumentTask(documentOutput, out, fileFormat));
			return out.toByteArray();
		}
		catch(PredictiveServerException e){
			// Server failures surface as the RemoteException that invoke declares, not as
			// ADMException.
			throw new RemoteException(e.getMessage(),e);
		}
	}


	private ModelingServiceState getState(){
		return state;
	}

	/**
	 * @return get the result as byte array
	 */
	public byte[] getResult() {
		return result;
	}
}
