/*
 * Records which sub-models of a composite model are in use. When model selection support is
 * available, invoke flattens the usage list into parallel name and flag arrays and has
 * StreamHelper replace the stream's composite score usage. It then writes the stream back to the
 * cache and stamps the model context with the supplied save time. When support is not available
 * the request does nothing.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.modelResults.TypeModelUsage;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.CompositeModelHelper;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * A request for setting the additional information
 * 
 */
@Copyright("\r\n\r\n" + 
		             "Licensed Materials - Property of Examplesoft\r\n\r\n" + 
		             "Examplesoft Products: Decision Management\r\n\r\n" + 
		             "© Copyright Examplesoft 2012\r\n\r\n" + 
		             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		             "Schedule Contract with Examplesoft.\r\n\r\n")
public class SetModelUsageRequest implements ModelingServiceRequest {

	private PesContent pesContent;
	private ModelId modelId;
	private List<TypeModelUsage> modelUsage; 
	/**
	 * Passed to the stream helper to say whether models marked unused are removed.
	 */
	private boolean deleteUnused;
	/**
	 * Stored unchanged as the context's last-modified date.
	 */
	private String currentTime;

	/**
	 * Create a request to set additional information.
	 * 
	 * @param modelId
	 *            The model ID
	 * @param modelUsage
	 *            A list of models and their usage
	 * @param deleteUnused
	 *            Should unused models be deleted
	 * @param pesContent
	 *            Contains the PES to use
	 * @param currentTime
	 *            The time that the model is saved by the modeling service
	 */
	public SetModelUsageRequest(ModelId modelId,  
			                    List<TypeModelUsage> modelUsage,
			                    boolean deleteUnused,
			                    PesContent pesContent,
			                    String currentTime) {
		this.pesContent = pesContent;
		this.modelId = modelId;
		this.modelUsage = modelUsage;
		this.deleteUnused = deleteUnused;
		this.currentTime = currentTime;
	}

    /**
     * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
     */
    @Override
    public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
        // When support is unavailable the cache is left untouched, and closeStream is not called
        // either.
        if (CompositeModelHelper.isModelSelectionSupportAvailable()) {
            ModelCache cache = state.getCache();
            try {
        		ProcessorStream stream = cache.getStream(modelId);
        		ModelContext modelContext = cache.getModelContext(modelId);
        		StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
        		ArrayList<String> modelIds = new ArrayList<String>(modelUsage.size());
        		// Names and flags share an index, e.g. entries (A, used) and (B, unused) give
        		// names [A, B] and flags [true, false].
        		boolean[] usage = new boolean[modelUsage.size()];
        		int index = 0;
        		for (TypeModelUsage entry : modelUsage) {
        			modelIds.add(entry.getName());
        			usage[index++] = entry.isUsed();
				}
        		// replace the existing addition information with the latest 
        		streamHelper.setCompositeModelScoreUsage(modelIds, usage, deleteUnused);
            	// The modified stream is stored back under the same ID before the context's date
            	// is changed and saved.
            	cache.setStream(modelId, stream);
            	modelContext.setDateLastModified(currentTime);
                cache.setModelContext(modelId, modelContext);
            } catch (ModelingException e) {
                // Each failure is wrapped as a RemoteException that keeps the original message and
                // cause.
                throw new RemoteException(e.getMessage(), e);
            } catch (PredictiveServerException e) {
                throw new RemoteException(e.getMessage(), e);
            } catch (JAXBException e) {
                throw new RemoteException(e.getMessage(), e);
			} finally {
        		// Closes the cache's stream on every path through the try, failures included.
        		cache.closeStream();
        	}
        }
	}
}
