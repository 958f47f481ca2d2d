/*
 * Deletes one modeling job by ID through the task manager of the cached modeling service.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelingException;

/**
 * Deletes a modeling job.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Analytics\r\n\r\nNorthwind Analytics Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Analytics Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Analytics Corp.\r\n\r\n")
public class DeleteJobRequest implements ModelingServiceRequest
{

    private JobId jobId;

    public DeleteJobRequest(JobId jobId) {
        this.jobId= jobId;
    }

    @Override
    public void invoke(ModelingServiceState state) throws ADMException {
        ModelCache cache= state.getCache();

        try {
            cache.getModelingService().getTaskManager().delete(this.jobId);
        }
        catch(ModelingException me) {
            // A ModelingException becomes an ADMException that uses the job-cancel message ID and
            // keeps the original exception as its cause.
            throw new ADMException(MessageId.ERROR_CANCELING_JOB, me);
        }
    }

}
