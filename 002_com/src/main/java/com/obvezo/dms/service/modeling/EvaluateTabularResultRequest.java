package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.service.EvaluationTabularResultBuilder;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeEvaluateTabTabluaData;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.RowSetOutput;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * this request will take the run time evaluation jobId, 
 * and calculate the tabular result base on the output of the request
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Analytics\r\n\r\nNorthwind Analytics Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Analytics Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Analytics Corp.\r\n\r\n")
public class EvaluateTabularResultRequest implements ModelingServiceRequest 
{
	private JobId i_jobId;
	private TypeEvaluateTask i_evaluateTask;
    /**
     * Results are appended, so calling invoke twice duplicates the entries.
     */
    private List<TypeEvaluateTabTabluaData> i_evaluateTabularResult = new ArrayList<TypeEvaluateTabTabluaData>();
    private final PredictiveApplication app;
	private static final Logger i_logger = Logger.getLogger(EvaluateTabularResultRequest.class);
	
    public EvaluateTabularResultRequest(JobId jobId, TypeEvaluateTask evaluateTask, PredictiveApplication app) 
    {
    	this.i_jobId = jobId;
    	this.i_evaluateTask = evaluateTask;
    	this.app = app;
    }
	
    @Override
    public void invoke(ModelingServiceState state) throws ADMException 
    {
    	ModelCache cache = state.getCache();

    	try 
    	{
			TaskManager taskManager = cache.getTaskManager();
			JobParameters jobParms = taskManager.getParameters(this.i_jobId);

			// Min and max range, only taken from the coincidence matrix bins
			List<String> minMaxRange = null;
    
			List<String> imageNameList = new ArrayList<String>();
			// The bin row set is read before the chart row sets so the range exists when the
			// matrix data is converted.
			if (this.i_evaluateTask.isChartCoincidenceMatrix())
			{
				imageNameList.add("coincidence_matrixData");
				
				RowSet binRowSet = getRowSetByImageName(this.i_jobId, taskManager, jobParms,"coincidence_matrix_bin");
				minMaxRange = createMinMaxRange(binRowSet);
			}
			if (this.i_evaluateTask.isChartGains()) 
				imageNameList.add("GainsData"); 
			if (this.i_evaluateTask.isChartLift()) 
				imageNameList.add("LiftData"); 
			if (this.i_evaluateTask.isChartResponse()) 
				imageNameList.add("ResponseData"); 
			if (this.i_evaluateTask.isChartProfit()) 
				imageNameList.add("ProfitData"); 
			if (this.i_evaluateTask.isChartROI())
				imageNameList.add("ROIData");
			
			// Results keep the order of this list. Charts with no tagged node, or when
			// getRowSetByImageName returns null, are skipped silently.
			for (String imageName : imageNameList)
			{
				RowSet rowSet = getRowSetByImageName(this.i_jobId, taskManager, jobParms,imageName);
				
				if (rowSet != null)
				        this.i_evaluateTabularResult.add(this.convertRowSetToTabularData(imageName, minMaxRange, rowSet));
			}
				
		} catch (ModelingException e) 
		{
			throw ADMExceptionHelper.create(e);
		}
    }

    /**
     * get the min and max range out of the rowset
     * @param binRowSet the coincidence matrix bin row set, may be null
     * @return the first two values of the last row, empty if there is no row set
     */
    private List<String> createMinMaxRange(RowSet binRowSet) 
    {
    	List<String> list = new ArrayList<String>();
    	
    	if ( binRowSet != null)
    	{
    		// Reads the last row, so an empty row set with getRowCount of 0 gives index -1. A null
    		// cell would cause a NullPointerException.
    		list.add(binRowSet.getValueAt(binRowSet.getRowCount()-1, 0).toString());
    		list.add(binRowSet.getValueAt(binRowSet.getRowCount()-1, 1).toString());
    	}
    	return list;
	}

    /**
     * Get the row set by image name
     * @param jobId the job id
     * @param taskManager the task manager to call to get the document output
     * @param jobParms the job Parameter
     * @param imageName the image name used to determine node Id
     * @return the rowset, null if no node carries the tag or the PSAPI version is too old
     * @throws ModelingException if there are anything wrong in the document output retreival.
     */
    private RowSet getRowSetByImageName(JobId jobId, TaskManager taskManager, JobParameters jobParms, String imageName) throws ModelingException 
    {
		// Node tags are the lower case image names, for example "gainsdata".
		String nodeId = jobParms.getNodeByTag(imageName.toLowerCase());
		
		if (null != nodeId)
		{
			if ( i_logger.isDebugEnabled()) 
			{
				i_logger.debug("Chart data name is:" + imageName + " node Id is:" + nodeId);
			}

		if (VersionHelper.getPSAPIVersion().check(15, 0, 0, 1))
			{
			    DocumentOutput documentOutput = taskManager.getDocumentOutput(jobId, nodeId);
	            return ((RowSetOutput)documentOutput).getRowSet();
			}
		}
		return null;
	}

	/**
     * Extract information from row set and create a tabular data object.
     * @param chartName the name of the chart, used as the name within tabular data
     * @param minMaxRange the min and max range used for the coincidence matrix
     * @param rowSet        The data input row set that represent the evaluation table 
     * @return  the tabular data object that is created
     */
    private TypeEvaluateTabTabluaData convertRowSetToTabularData(String chartName, List<String> minMaxRange, RowSet rowSet)
    {
    	if (i_logger.isDebugEnabled())
    	{
    	    for (int i=0; i < rowSet.getRowCount(); i++)
    	    {
    	    	StringBuffer stringBuffer = new StringBuffer();
    	        for (int j=0; j < rowSet.getColumnCount(); j++)
    	        {
                    stringBuffer.append(rowSet.getValueAt(i, j)+ " | ");
    	        }
    	        i_logger.debug(stringBuffer.toString());
    	    }
    	}
    	TypeEvaluateTabTabluaData tabTabluaData = new TypeEvaluateTabTabluaData();
    	
    	tabTabluaData.setChartName(chartName);
    	EvaluationTabularResultBuilder builder1 = new EvaluationTabularResultBuilder(this.i_evaluateTask, this.app, rowSet, chartName);
		// The comparison ignores case, so any chart name starting with "coincidence_matrixdata"
		// gets the matrix builder. All other charts use the performance chart builder.
		if ( chartName.toLowerCase().startsWith("coincidence_matrixData".toLowerCase()))
    		tabTabluaData.setTables(builder1.buildCoincidenceMatrixTabularData(minMaxRange));			
		else
			tabTabluaData.setTables(builder1.buildPerformanceChartTabularData());
		
		return tabTabluaData;
	}

	public List<TypeEvaluateTabTabluaData> getEvaluateTabularResult()
	{
		return i_evaluateTabularResult;
	}
}
