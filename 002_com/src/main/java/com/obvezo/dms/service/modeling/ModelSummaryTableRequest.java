/*
 * Reads a categorical field overview from a job's outputs and turns it into a table of strings.
 * invoke finds the node tagged for that overview in the job parameters, fetches its row set output
 * and converts it. Row 0 holds the column names, followed by one row per data row. When the job
 * has no such node, no table is built and the getter returns null.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.RowSetOutput;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")
public class ModelSummaryTableRequest implements ModelingServiceRequest {

	private JobId jobId;
	private List<List<String>> modelSummaryTable;

	public ModelSummaryTableRequest(JobId jobId) {
		this.jobId = jobId;
	}

	@Override
	public void invoke(ModelingServiceState state) throws ADMException {
		
		ModelCache cache = state.getCache();

		try {
			TaskManager taskManager = cache.getTaskManager();
			JobParameters jobParms = taskManager.getParameters(this.jobId);
		
			// The tag is lowercased before lookup, so it is searched as
			// "categoricalfieldoverview".
			String nodeId = jobParms.getNodeByTag("categoricalFieldOverview".toLowerCase());
			// id might not be found if the node is not present
			
			if (nodeId != null)
			{

				// The cast expects a RowSetOutput; an output of any other type throws
				// ClassCastException.
				RowSetOutput rowSetOutput = (RowSetOutput) taskManager
					.getDocumentOutput(this.jobId, nodeId);

				RowSet rowSet = rowSetOutput.getRowSet();

				this.modelSummaryTable = convertRowSetToTable(rowSet);
			
			}

		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		} 
	
	}
	
	/**
	 * With 2 columns and 3 rows the result holds 4 lists of 2 strings, the header first. Null
	 * names and null cells both become the text "$null$".
	 */
	private List<List<String>> convertRowSetToTable(RowSet rowSet) {
		
		List<List<String>> table = new ArrayList<List<String>>();
		
		int colCount = rowSet.getColumnCount();
		int rowCount = rowSet.getRowCount();
		
		List<String> headerRow = new ArrayList<String>();
		for (int colNum = 0; colNum < colCount; colNum++) {			
			Object value = rowSet.getColumnName(colNum);
			headerRow.add(value != null ? value.toString() : "$null$");
		}
		
		table.add(headerRow);
		
		for (int rowNum= 0; rowNum < rowCount; rowNum++) {
			List<String> row = new ArrayList<String>();

			for (int colNum = 0; colNum < colCount; colNum++) {
				Object value = rowSet.getValueAt(rowNum, colNum);
				row.add(value != null ? value.toString() : "$null$");
			}
			
			table.add(row);
		}
		
		return table;
		
	}

	/**
	 * Null before invoke, and also after invoke when the job has no overview node.
	 */
	public List<List<String>> getModelSummaryTable() {
		return modelSummaryTable;
	}
	
}
