/*
 * Finishes a build job by adding a scoring branch, saving the stream to the repository and then
 * dropping the cached model. invoke runs the three steps in that order against the same state, so
 * the scoring branch exists before the save reads the cache. The cache entry is removed only after
 * the save has finished with it. The saved version marker is kept for getVersionMarker.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SaveBuildResultRequest implements ModelingServiceRequest
{
        private ModelId modelId;
        private JobId jobId;
        /**
         * Marker of the version just saved; null until invoke succeeds.
         */
        private String versionMarker;

        public SaveBuildResultRequest(JobId jobId) { 
                this.jobId = jobId;
                // The model id comes from the job id's value, so the entry saved and removed is
                // the one keyed by that value.
                this.modelId = ModelingServicesImpl.getModelIdObject(jobId.getValue());
        }

        @Override
        public void invoke(ModelingServiceState state) throws ADMException
        {
                CreateScoringBranchRequest scoreBranchReq = new CreateScoringBranchRequest(this.jobId);
                scoreBranchReq.invoke(state);
                
                // The one-argument constructor makes SaveStreamRequest load the workspace and
                // stream reference from the cache.
                SaveStreamRequest saveReq = new SaveStreamRequest(modelId);
                saveReq.invoke(state);
                
                // Read from the reference that SaveStreamRequest refreshed after saving.
                versionMarker = saveReq.getStreamRef().getMarker();
                
                deleteCache(state);
        }
        
        public String getVersionMarker()
        {
            return versionMarker;
        }
        
        /**
         * A failure to remove the entry becomes an ADMException; by that point the stream has
         * already been saved.
         */
        private void deleteCache(ModelingServiceState state) throws ADMException {
                try {
                        ModelCache cache = state.getCache();
                        cache.remove(modelId);
                    } catch (ModelingException e) {
                            throw ADMExceptionHelper.create(e);
                    }
                }

}
