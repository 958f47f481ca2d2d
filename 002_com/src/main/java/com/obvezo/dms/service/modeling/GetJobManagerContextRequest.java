/*
 * Looks up the job manager context stored for one cached model, using the model id given at
 * construction. The lookup goes through the model cache held in the state passed to invoke.
 * getJobManagerContext returns the result afterwards and null before invoke.
 */
package com.obvezo.dms.service.modeling;

import com.ibm.spss.dm.job.core.JobManagerContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;

import javax.xml.bind.JAXBException;

/**
 * Retrieves the job manager context of a cached model.
 */ 
@Copyright
public class GetJobManagerContextRequest implements ModelingServiceRequest {
	
	// INSTANCE DATA
	private JobManagerContext i_jobManagerContext;
	/**
	 * Model id used as the key for the cache lookup.
	 */
	private ModelId i_cacheHandle;
 
	public GetJobManagerContextRequest(ModelId cacheHandle) {
		i_cacheHandle = cacheHandle;
	}
	
	/* 
	 * Execute the internal request
	 * 
	 * @see ModelingServiceRequest#invoke(ModelingServiceState) 
	 */
	public void invoke(ModelingServiceState state) throws ADMException {
		ModelCache cache = state.getCache();
		// JAXB failures and modeling failures from the lookup are both converted to ADMException
		// by the same helper.
		try {
			i_jobManagerContext = cache.getJobManagerContext(i_cacheHandle);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
	}
	
	public JobManagerContext getJobManagerContext() {
		return i_jobManagerContext;
	}
}
