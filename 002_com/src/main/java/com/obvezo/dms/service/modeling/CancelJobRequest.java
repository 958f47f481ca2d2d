package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelingException;

/**
 * Cancels an existing modeling job.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class CancelJobRequest implements ModelingServiceRequest
{
    /** Job being cancelled */
    private JobId jobId;

    /**
     * Constructs a request with the provided job identifier. 
     * @param jobId job identifier corresponding to the job to be cancelled.
     */
    public CancelJobRequest(JobId jobId)
    {
        // Stored as given; a null id reaches the task manager's cancel.
        this.jobId = jobId;
    }

    @Override
    public void invoke(ModelingServiceState state) throws ADMException
    {
        ModelCache cache = state.getCache();

        try {
            // Goes through the modeling service's task manager, not the cache's own getTaskManager
            // used by other requests.
            cache.getModelingService().getTaskManager().cancel(this.jobId);
        } 
        catch (ModelingException me) {
            // Only ModelingException is mapped; unchecked failures propagate as they are.
            throw new ADMException(MessageId.ERROR_CANCELING_JOB, me);
        }
    }

}
