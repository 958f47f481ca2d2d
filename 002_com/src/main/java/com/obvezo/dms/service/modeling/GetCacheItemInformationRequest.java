package com.obvezo.dms.service.modeling;

import com.ibm.spss.dm.job.core.JobManagerContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Get cache item information. Exclude any nested models as they are associated
 * with a parent model.
 */
@Copyright
public class GetCacheItemInformationRequest implements ModelingServiceRequest {

    private List<Map<String, Object>> cacheItemInformationList;

    public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
        ModelCache cache = state.getCache();
        try {
            // A ModelingException while listing models aborts the request; failures for a single
            // model do not.
            Collection<ModelId> modelIds = cache.getModelingService().getModelManager().getModels();
            cacheItemInformationList = new ArrayList<Map<String, Object>>(modelIds.size());
            for (ModelId modelId : modelIds) {
                ModelContext modelContext;
                JobManagerContext jobManagerContext = null;
                // If the job manager context lookup fails after the model context succeeded, the
                // model context is kept and a default job manager context is used.
                try {
                    modelContext = cache.getModelContext(modelId);
                    jobManagerContext = cache.getJobManagerContext(modelId);
                } catch (Exception exn) {
                    // If the contexts can't be retrieved, use a default
                    // model context instead of failing.
                    modelContext = new ModelContext();
                    // The fallback context carries only the cache handle, so callers can still
                    // identify the model.
                    modelContext.setCacheHandle(modelId.getValue());
                }
                // Exclude nested models.
                if (modelContext.getParentModel() == null) {
                    // Each entry is keyed by the context class names, and both keys are always
                    // present.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(ModelContext.class.getName(), modelContext);
                    if (jobManagerContext == null) {
                        jobManagerContext = new JobManagerContext();
                    }
                    map.put(JobManagerContext.class.getName(), jobManagerContext);
                    cacheItemInformationList.add(map);
                }
            }
        } catch (ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }
    }

    public List<Map<String, Object>> getCacheItemInformationList() {
        return cacheItemInformationList;
    }
}
