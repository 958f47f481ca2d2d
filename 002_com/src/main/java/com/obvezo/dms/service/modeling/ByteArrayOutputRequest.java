/*
 * Reads the output bytes of one node of a modeling job, finding the node by tag through the job's
 * stored parameters. invoke must run first: until then, or when no node matches, getBytes returns
 * null.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;

import java.rmi.RemoteException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ByteArrayOutputRequest implements ModelingServiceRequest
{
    private JobId jobId;
    private String nodeTag;
    private byte[] bytes;

    public ByteArrayOutputRequest(JobId jobId, String tag) {
        this.jobId = jobId;
        this.nodeTag = tag;
    }

    @Override
    public void invoke(ModelingServiceState state) throws RemoteException,
            ADMException
    {
        ModelCache cache = state.getCache();
        try {
            TaskManager taskManager = cache.getTaskManager();
            JobParameters jobParms = taskManager.getParameters(this.jobId);

            String nodeId = jobParms.getNodeByTag(this.nodeTag);
            // A tag with no matching node leaves bytes null without raising an error.
            if(nodeId != null) {
                // Get the output bytes of the node with the given tag
                this.bytes = taskManager.getOutputBytes(this.jobId, nodeId);
            }
        }catch(Exception exn) {
            // Every exception, runtime ones included, becomes a RemoteException carrying the
            // original message and cause.
            throw new RemoteException (exn.getMessage(), exn);
        }

    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getBytes() {
        return this.bytes;
    }

}
