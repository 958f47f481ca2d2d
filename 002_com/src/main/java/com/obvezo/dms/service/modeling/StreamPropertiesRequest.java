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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Gets stream property values.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n\u00a9 Copyright Contoso Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Contoso Corp.\r\n\r\n")
public class StreamPropertiesRequest implements ModelingServiceRequest {

	private ModelId modelId;
	private List<String> propertyKeys;
	/**
	 * Reused across calls to invoke, so values from an earlier call stay in the map and are
	 * overwritten only for keys that are read again.
	 */
	private Map<String, Object> properties = new HashMap<String, Object>();
	
	private static Logger logger = Logger.getLogger(StreamPropertiesRequest.class);
	
	/**
	 * Constructs a StreamPropertiesRequest
	 * @param modelId the model whose stream is read
	 * @param propertyKeys the stream properties to load
	 */
	public StreamPropertiesRequest(ModelId modelId,
			List<String> propertyKeys) {
		this.modelId = modelId;
		this.propertyKeys = propertyKeys;
	}

	/**
	 * Loads the stream properties, which are later accessible from the <code>getStreamProperties</code> method.
	 * @param state the current state
	 * @throws ADMException 
	 */
	@Override
	public void invoke(ModelingServiceState state) throws ADMException {

		ModelCache cache = state.getCache();
		try {
			ProcessorStream stream = cache.getStream(modelId);
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), state.getPesContent(), stream);

			// Each key is read on its own. A key whose read fails is logged and left out, so the
			// map can hold fewer entries than propertyKeys. A null list throws before any key is
			// read.
			for (String key : this.propertyKeys) {
				try {
					properties.put(key, streamHelper.getStreamPropertyValue(key));
				} catch (PredictiveServerException e) {
					//failed to get stream property, just log the error and leave the property out
					logger.error("Get stream property '" + key + "' failed:", e);
				}
			}

		} catch (ModelingException exn) {
			// A ModelingException from getting the stream or building the helper ends the whole
			// request, and none of the keys are read.
			throw ADMExceptionHelper.create(exn);
		}
	}

	/**
	 * Return the loaded stream properties
	 * @return loaded stream properties
	 */
	public Map<String, Object> getStreamProperties(){
		// Returns the live map rather than a copy. It stays empty until invoke has run.
		return properties;
	}
}
