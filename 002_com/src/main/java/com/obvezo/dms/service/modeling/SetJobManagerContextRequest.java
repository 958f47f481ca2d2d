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
 * 
 * This request sets the context for future job manager operations.
 * 
 */
@Copyright("\r\n\r\n" + 
		             "Licensed Materials - Property of Examplesoft\r\n\r\n" + 
		             "Examplesoft Products: Decision Management\r\n\r\n" + 
		             "© Copyright Examplesoft 2013\r\n\r\n" + 
		             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		             "Schedule Contract with Examplesoft.\r\n\r\n")
public class SetJobManagerContextRequest implements ModelingServiceRequest {
	
    /** The modelId for the model in the cache */
    private ModelId cacheHandle;
    
    /** The job manager context */
    private JobManagerContext jobManagerContext;
    
    /**
     * Creates an object for setting the JobManagerContext for future job operations
     * 
     * @param 	cacheHandle 
     * 			The modelId for the model in the cache
     * @param	jobManagerContext 
     * 			The job manager context
     */
    public SetJobManagerContextRequest(ModelId cacheHandle, JobManagerContext jobManagerContext) {
        this.cacheHandle = cacheHandle;
        this.jobManagerContext = jobManagerContext;
    }

    /**
     * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
     */
    @Override
    public void invoke(ModelingServiceState state) throws ADMException {

        ModelCache cache = state.getCache();
        try {
			cache.setJobManagerContext(cacheHandle, jobManagerContext);
 		} catch (JAXBException e) {
        	throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
        	throw ADMExceptionHelper.create(e);
		}
	}
}
