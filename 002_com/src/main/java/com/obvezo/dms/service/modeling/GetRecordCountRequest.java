/*
 * Reads the single-value result of a finished count job and stores it as a long. invoke looks up
 * the job's parameters through the cache's task manager, takes the first node, fetches that node's
 * document output as a row set and reads the cell at row 0, column 0; getCount returns the stored
 * value afterward. Modelling errors are rethrown as ADMException.
 */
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

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class GetRecordCountRequest implements ModelingServiceRequest {

    /*******************************************************************
     * Instance variables
     ******************************************************************/
    private JobId jobId;
    private long count;

    /*******************************************************************
     * Constructors
     ******************************************************************/
    public GetRecordCountRequest(JobId jobId) {
        this.jobId = jobId;
    }

    /******************************************************************
     * ModelingServiceRequest interface
     ******************************************************************/
    /*******************************************************************
     * 
     * Obtain the results of a count job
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
            // Only the first node listed for the job is read; an empty node list makes get(0)
            // throw IndexOutOfBoundsException.
            String nodeId = jobParms.getNodes().get(0);

            // The execution of the job will have populated a DocumentOutput structure obtain this
            RowSetOutput table = (RowSetOutput)cache.getTaskManager().getDocumentOutput(jobId, nodeId);

            Object value = null;
            RowSet rs = table.getRowSet();
            // An empty row set, or one with no columns, leaves value null, so count becomes 0
            // instead of the read failing.
            if (rs.getRowCount() > 0 && rs.getColumnCount() > 0) {
                value = table.getRowSet().getValueAt(0, 0);
            }

            // The cell is cast to Number, so any numeric column type is accepted; a Double such as
            // 12.7 is truncated to 12 by longValue.
            count = (value != null) ? ((Number)value).longValue() : 0;

        } catch (ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }

    }

    /*******************************************************************
     * Obtain the count result.
     * @return The count 
     ******************************************************************/
    public long getCount() {
        // Stays 0 if invoke has not run or found no value.
        return count;
    }
}
