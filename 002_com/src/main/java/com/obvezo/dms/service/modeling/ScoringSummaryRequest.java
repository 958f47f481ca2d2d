/*
 * Builds a summary for a batch scoring job. invoke first reads the cache's task manager and the
 * job's parameters, which the later lookups depend on, then asks FileSizeRequest for the size of
 * the score task's target file. When the score task asked for a scoring summary, the record count
 * comes from the first cell of the document output of the node tagged for record counts. The table
 * and histogram flags record only whether nodes with those tags exist in the job parameters.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.ExcelFileTable;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.SASFileTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.modelResults.TypeScoringSummary;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.RowSetOutput;

import java.rmi.RemoteException;

/**
 * A request to get performance and evaluation information from the scoring
 * document.
 * 
 */
@Copyright("\r\n\r\n" + 
		             "Licensed Materials - Property of Examplesoft\r\n\r\n" + 
		             "Examplesoft Products: Decision Management\r\n\r\n" + 
		             "© Copyright Examplesoft 2012\r\n\r\n" + 
		             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		             "Schedule Contract with Examplesoft.\r\n\r\n")
public class ScoringSummaryRequest implements ModelingServiceRequest {
    /** Local static reference to the recordCount label */
    private static final String RECORD_COUNT = "recordCount".toLowerCase();
    /** Local static reference to the histogram label */
    private static final String SUMMARY_HISTOGRAM = "histogram".toLowerCase();
    /** Local static reference to the table label */
    private static final String SUMMARY_TABLE = "categoricalFieldOverview".toLowerCase(); 

    /** The id of the ProccessJobManager job */
    private JobId jobId;
    /** Reference to the deployment task manager */
    private TaskManager taskManager;
    /** Job parameters from the ProccessJobManager */
    private JobParameters jobParms;
    /**
     * Score task that produced the job; its target table gives the file to measure, and its
     * summary flag decides whether the tagged nodes are read.
     */
    private TypeScoreTask scoreTask;
    /** State of the service */
    private ModelingServiceState state;
    /** The scoringSummary that is returned */
    private TypeScoringSummary scoringSummary;

    /**
     * Creates an object to fetch performance and evaluation information from
     * the scoring document
     * @param jobId
     *          ID of the batch scoring job
     * @param scoreTask
     *          The scoreTask used to produce the data for the summary
     */
    public ScoringSummaryRequest(JobId jobId, TypeScoreTask scoreTask) {
        this.jobId = jobId;
        this.scoreTask = scoreTask;
    }

    /**
     * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
     */
    @Override
    public void invoke(ModelingServiceState state) throws ADMException, RemoteException {
        this.state = state;
        ModelCache cache = state.getCache();
        // Must run before the lookups below, since getNodeByTag and getRecordCount use the
        // jobParms and taskManager it sets.
        setupJobInfo(cache);
        scoringSummary = new TypeScoringSummary();
        // Set whatever the summary flag says; it is -1 when the target table is not one of the
        // four file table types that getFileLocation handles.
        scoringSummary.setFileSize(getTargetFileSize(cache));
        // Without the flag, the record count and both flags keep whatever a new TypeScoringSummary
        // holds.
        if (scoreTask.isGenerateScoringSummary()) {
            scoringSummary.setRecordCount(getRecordCount(getNodeByTag(RECORD_COUNT)));
            scoringSummary.setModelSummaryTable(getNodeByTag(SUMMARY_TABLE) != null);
            // Only the presence of a tagged node is recorded here; its output is not read.
            scoringSummary.setModelSummaryHistorgram(getNodeByTag(SUMMARY_HISTOGRAM) != null);
        }
    }

    /**
     * Returns null when no node carries the tag, and the callers treat that as a summary part that
     * was not generated.
     */
    private String getNodeByTag(String tag) {
        String nodeId = jobParms.getNodeByTag(tag);
        return nodeId;
    }

    private void setupJobInfo(ModelCache cache) throws ADMException {
        try {
            taskManager = cache.getTaskManager();
            jobParms = taskManager.getParameters(jobId);
        } catch (ModelingException exn) {
            throw ADMExceptionHelper.create(exn);
        }
    }
    
    /**
     * Delegates to FileSizeRequest with the same service state and returns -1 when no file
     * location is found.
     */
    private long getTargetFileSize(ModelCache cache) throws RemoteException, ADMException  {
        String path = getFileLocation();
        if (path != null) {
            FileSizeRequest req = new FileSizeRequest(path);
            req.invoke(state);
            return req.getFileSize();
        }
        return -1;
    }

    /**
     * Tests the target table against SPSS, flat, Excel and SAS file tables in that order and
     * returns the matching table's file location; any other type, or a null table, gives null.
     */
    private String getFileLocation() {
        if (scoreTask.getTargetDataTable() instanceof SpssFileTable) {
            return ((SpssFileTable) scoreTask.getTargetDataTable()).getFileLocation();
        } else if (scoreTask.getTargetDataTable() instanceof FlatFileTable) {
            return ((FlatFileTable) scoreTask.getTargetDataTable()).getFileLocation();
        } else if ((Object) scoreTask.getTargetDataTable() instanceof ExcelFileTable) {
            return ((ExcelFileTable) (Object) scoreTask.getTargetDataTable()).getFileLocation();
        } else if ((Object) scoreTask.getTargetDataTable() instanceof SASFileTable) {
            return ((SASFileTable) (Object) scoreTask.getTargetDataTable()).getFileLocation();
        } else {
            return null;
        }
    }

    /**
     * Three results: -1 when the tag has no node, 0 when the row set has no rows or columns or its
     * first cell is null, otherwise the first cell as a long, so a cell holding 1250 gives 1250.
     */
    private long getRecordCount(String nodeId) throws RemoteException  {
        try {
            if (nodeId == null) {
                return -1;
            }
            RowSetOutput table = (RowSetOutput) taskManager.getDocumentOutput(jobId, nodeId);
            Object value = null;
            RowSet rowSet = table.getRowSet();
            if ((rowSet.getRowCount() > 0) && (rowSet.getColumnCount() > 0)) {
                value = table.getRowSet().getValueAt(0, 0);
            }
            return value != null ? ((Number) value).longValue() : 0;
        } catch (ModelingException e) {
            // ModelingException is rethrown as RemoteException, one of the exception types invoke
            // declares.
            throw new RemoteException(e.getMessage(), e);
        } 
    }
    
    /**
     * @return evaluation information from the scoring document 
     */
    public TypeScoringSummary getScoringSummary() {
        return scoringSummary;
    }

}
