/*
 * Reads a job's execution messages through the task manager of the modeling service passed to the
 * constructor; the state given to invoke is not used. getExecutionErrorMessage returns the text
 * after invoke and null before it.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelingException;

import java.rmi.RemoteException;

/**
 * Retrieves messages from the job execution. 
 */ 
@Copyright
public class GetExecutionErrorMessageRequest implements ModelingServiceRequest {
	
	// INSTANCE DATA
	private JobId jobId;
	/**
	 * Supplied by the caller, unlike the cache-based requests, which reach the task manager
	 * through the state.
	 */
	private ModelingService modelingService;
	private String msg;
	
	/**
	 * Constructor
	 * @param modelingService
	 * @param jobId
	 */
	public GetExecutionErrorMessageRequest(ModelingService modelingService, JobId jobId) {
		this.modelingService = modelingService;
		this.jobId = jobId;
	}
	 
	/*
	 *  @see ModelingServiceRequest#invoke(ModelingServiceState) 
	 */
	public void invoke(ModelingServiceState state) throws RemoteException, ADMException {

		try {
			// A ModelingException here is converted to ADMException through ADMExceptionHelper.
			msg = modelingService.getTaskManager().getMessages(jobId);
		} 
		catch(ModelingException e) {
			throw ADMExceptionHelper.create(e);
		} 
	}

	/**
	 * @return String the execution error message
	 */
	public String getExecutionErrorMessage() {
		return msg;
	}
}
