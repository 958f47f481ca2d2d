package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * This request sets the supplied stream properties on the model cached
 *
 */
@Copyright("\r\n\r\n" + 
		             "Licensed Materials - Property of Examplesoft\r\n\r\n" + 
		             "Examplesoft Products: Decision Management\r\n\r\n" + 
		             "© Copyright Examplesoft 2010, 2011\r\n\r\n" + 
		             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		             "Schedule Contract with Examplesoft.\r\n\r\n")
public class SetStreamPropertiesRequest implements ModelingServiceRequest {
	
    /** The modelId for the model in the cache */
    private ModelId modelId;
    
    /** A map of property keys and values */
    private Map<String, Object> properties;

    private static Logger logger = Logger.getLogger(SetStreamPropertiesRequest.class);
    
    /**
     * Creates an object for setting the stream properties
     * 
     * @param 	modelId
     *          Model ID 
     * @param	properties
     * 			A map of property key and values.		
     */
    public SetStreamPropertiesRequest(ModelId modelId, Map<String, Object> properties) {
        this.modelId = modelId;
        this.properties = properties;
    }

    /**
     * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
     */
    @Override
    public void invoke(ModelingServiceState state) throws ADMException {

        ModelCache cache = state.getCache();
        try {
        	ProcessorStream stream = cache.getStream(modelId);
        	StreamHelper streamHelper = new StreamHelper(cache.getSession(), state.getPesContent(), stream);
        	Object value = null;
        	// A property that fails to set is logged and skipped; the rest are still applied.
        	for (String key : properties.keySet()) {
        		value = properties.get(key);
        		try {
        			streamHelper.setStreamPropertyValue(key, value);
        		} catch (PredictiveServerException e) {
        			logger.error("Set stream property '" + key + "' value '" + value + "' failed:", e);
        		}
        	}
        	// The stream is saved even when some properties failed, so partial updates persist.
        	cache.setStream(modelId, stream);
        } catch (ModelingException exn) {
            // Only cache access failures abort the whole request.
            throw ADMExceptionHelper.create(exn);
        }
	}
}
