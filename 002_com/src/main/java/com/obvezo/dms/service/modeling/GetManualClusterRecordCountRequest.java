package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.RowSetOutput;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that reads a finished cluster counting job and turns its row set into a map from manual
 * cluster name to record count.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class GetManualClusterRecordCountRequest implements ModelingServiceRequest {

    /*******************************************************************
     * Instance variables
     ******************************************************************/
    private JobId jobId;
    /**
     * Null until invoke has run; afterwards it always holds the empty key for records outside
     * manual clusters.
     */
    private Map<String, Long> clusterCounts;

    /*******************************************************************
     * Constructors
     ******************************************************************/
    public GetManualClusterRecordCountRequest(JobId jobId) {
        this.jobId = jobId;
    }

    /******************************************************************
     * ModelingServiceRequest interface
     ******************************************************************/
    /*******************************************************************
     * 
     * Obtain the results of a cluster counting job
     * @param state the shared application state (includes the model cache, the client session and the connection details of the PES)
     * 
     * @throws ADMException
     * 
     ******************************************************************/
    @Override
    public void invoke(ModelingServiceState state) throws ADMException {
        ModelCache cache = state.getCache();
        try {

            JobParameters jobParms = cache.getTaskManager().getParameters(jobId);
            // Only the first node of the job is read, so the job must have at least one node and
            // that node must hold the count table.
            String nodeId = jobParms.getNodes().get(0);

            // The execution of the job will have populated a DocumentOutput structure obtain this
            RowSetOutput table = (RowSetOutput)cache.getTaskManager().getDocumentOutput(jobId, nodeId);

            // The RowSet contains record counts per cluster
            RowSet rowSet = table.getRowSet();

            // The map is rebuilt on every invoke, so a second call never mixes counts from an
            // earlier job.
            clusterCounts = new HashMap<String, Long>();
            long remainder = 0;

            // Column 0 holds the cluster type, column 1 the cluster name and column 2 the number of cases
            int nRows = rowSet.getRowCount();
            for (int i = 0; i < nRows; i++) {

                String clusterType = (String)rowSet.getValueAt(i, 0);
                String clusterName = (String)rowSet.getValueAt(i, 1);
                // Column 2 must hold a Number; a null or non-numeric cell fails here and is not
                // caught as a ModelingException.
                long count = ((Number)rowSet.getValueAt(i, 2)).longValue();

                // Only rows typed "Manual" keep their own entry; every other row is summed, e.g.
                // rows Manual/A=10, Auto/B=5, Auto/C=7 give {A=10, ""=12}.
                if ("Manual".equals(clusterType))
                    clusterCounts.put(clusterName, count);
                else
                    remainder += count;

            }

            // Records outside the manual clusters are counted under the empty key
            clusterCounts.put("", remainder);

        } catch (ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }

    }

    /*******************************************************************
     * Obtain the cluster counts map where each key is the cluster name; the associated data is the record count for the corresponding cluster.
     * @return The Map of cluster counts where each entry corresponds to a manual cluster in the selected model.
     ******************************************************************/
    public Map<String, Long> getClusterCounts() {
        // Returns the live map, not a copy, and null if invoke has not run yet.
        return clusterCounts;
    }
}
