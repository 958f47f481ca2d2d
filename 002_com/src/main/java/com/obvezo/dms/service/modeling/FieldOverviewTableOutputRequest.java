package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.service.TaskManager;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.RowSetOutput;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrieves the field overview tableOutput from a run model
 */
@Copyright
public class FieldOverviewTableOutputRequest implements ModelingServiceRequest {


	private JobId jobId;
	private List<List<String>> rawResult;
	private Map<String, List<List<String>>> result;
	/**
	 * Constructor
	 * @param jobId the job id
	 */
	public FieldOverviewTableOutputRequest(JobId jobId) {
		this.jobId = jobId;
	}

	public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
		try {
			ModelCache cache = state.getCache();
			TaskManager taskManager = cache.getTaskManager();
			/**
			 * Node with tag tabular and output tabular
			 */
			JobParameters jobParms = taskManager.getParameters(jobId);
	        /**
	         * Tag has to be lower case
	         */
			String nodeId = jobParms.getNodeByTag("tabular".toLowerCase());
			// if nodeId == null, return ...
			if (nodeId != null) {
				// When no node carries the tabular tag, nothing is processed and both results stay
				// null.
				RowSetOutput rowSetOutput = (RowSetOutput) taskManager.getDocumentOutput(jobId, nodeId);
				RowSet rowSet = rowSetOutput.getRowSet();
				processResult(rowSet);
			}
		} catch (Exception exn) {
			// Every failure, including a missing tabular output or a bad partition code, is
			// rethrown as a RemoteException carrying the original message.
			throw new RemoteException(exn.getMessage(), exn);
		}
	}

	void processResult(RowSet rowSet){
		// The partition tables must be built first, because the raw percentages look up
		// per-partition frequency sums keyed the same way.
		result = convertRowSetToMultiTable(rowSet);
		rawResult = convertRowSetToTable(rowSet);
		calculatePercentValue();
	}

	/**
	 * Percent is frequency times 100 divided by the partition's frequency sum, e.g. 25 of a sum of
	 * 200 gives 12.5.
	 */
	private void calculatePercentValue(){
		/**
		 * For each partition data, we need the sum of frequency
		 * Keys are partition types: "None" for non-partitioned data
		 */
		Map<String, Long> summaryValue = new HashMap<String, Long>();
		for(Map.Entry<String, List<List<String>>> entry: result.entrySet()){
			summaryValue.put(entry.getKey(), calculateSummaryValue(entry.getValue()));
		}
		/**
		 * For raw data, each row's percent is relative to the freq sum of its partition
		 */
		calculatePercentValueForRawData(summaryValue);
		/**
		 * For partition data, we need to calculate the percent of freq among its partition
		 */
		calculatePercentValueForPartitionData(summaryValue);
	}

	private void calculatePercentValueForPartitionData(Map<String, Long> summaryValue){
		for(Map.Entry<String, List<List<String>>> entry: result.entrySet()){
			calculatePercentValueForOnePartition(entry.getValue(), summaryValue.get(entry.getKey()));
		}
	}
	/**
	 * Assumes a header row exists and that the last column holds the frequency; the header gains a
	 * PERCENT column to match the appended values.
	 */
	private void calculatePercentValueForOnePartition(List<List<String>> table, Long summary){
		// countColumnIndex is the last column index
		int countColumnIndex = table.get(0).size() - 1;
		table.get(0).add("PERCENT");
		/**
		 * The first row is the header; its last cell is "FREQUENCY"
		 */
		for(int i = 1; i < table.size(); i++){
			String count = table.get(i).get(countColumnIndex);
			// A zero sum yields NaN or Infinity rather than an exception, because the division is
			// done in double arithmetic.
			double percent = Double.parseDouble(count) * 100 / summary;
			table.get(i).add(String.valueOf(percent));
		}
	}
	private void calculatePercentValueForRawData(Map<String, Long> summaryValue){
		// Partitioned data is recognised by the absence of the "None" key, so rows with no
		// partition column all map to "None".
		boolean isPartitioned = !result.containsKey("None") ? true : false ;
		int countColumnIndex = rawResult.get(0).size() - 1;
        // partition column index counts from 0
		int partitionColumnIndex = 0;
		rawResult.get(0).add("PERCENT");
		for(int i = 1; i< rawResult.size(); i++){
			String count = rawResult.get(i).get(countColumnIndex);
			// Only the first character of the partition value is used as its code, matching how
			// the partition tables were keyed.
			String partitionIndex = isPartitioned ? findPartiton(rawResult.get(i).get(partitionColumnIndex).substring(0, 1))
					 : "None";
			Long summary = summaryValue.get(partitionIndex);
			double percent = Double.parseDouble(count) * 100 / summary;
			rawResult.get(i).add(String.valueOf(percent));
		}
	}

	/**
	 * Frequencies must parse as whole numbers; a decimal or empty cell throws
	 * NumberFormatException.
	 */
	private Long calculateSummaryValue(List<List<String>> table){
		int columnIndex = table.get(0).size() - 1;
		long summary = 0;
		for(int i = 1; i < table.size(); i++){
			String v = table.get(i).get(columnIndex);
			summary += Long.parseLong(v);
		}
		return summary;
	}

	private List<List<String>> convertRowSetToTable(RowSet rowSet){
		List<List<String>> table = new ArrayList<List<String>>();
		int colCount = rowSet.getColumnCount();
		int rowCount = rowSet.getRowCount();

		// create the column header
		List<String> headerRow = new ArrayList<String>();
		for (int colNum = 0; colNum < colCount; ++colNum) {
			Object value = rowSet.getColumnName(colNum);
			headerRow.add(value != null ? value.toString() : "");
		}
		table.add(headerRow);

		// extract the data rows
		for (int rowNum = 0; rowNum < rowCount; ++rowNum) {
			List<String> row = new ArrayList<String>();
			for (int colNum = 0; colNum < colCount; ++colNum) {
				Object value = rowSet.getValueAt(rowNum, colNum);
				row.add(value != null ? value.toString() : "");
			}
			table.add(row);
		}
		return table;
	}

	/**
	 * A first column named "partition" (any case) splits rows into per-partition tables and is
	 * dropped from each of them.
	 */
	private Map<String,List<List<String>>> convertRowSetToMultiTable(RowSet rowSet){
		Map<String,List<List<String>>> retVal = new HashMap<String,List<List<String>>>();
		// discover if we have partitions
		boolean hasPartition = true;
		if( !rowSet.getColumnName(0).equalsIgnoreCase("partition")){
			hasPartition = false;
		}
		// now get the data
		int colCount = rowSet.getColumnCount();
		int rowCount = rowSet.getRowCount();

		// create the column header
		List<String> headerRow = new ArrayList<String>();
		for (int colNum = hasPartition ? 1 : 0; colNum < colCount; ++colNum) {
			Object value = rowSet.getColumnName(colNum);
			headerRow.add(value != null ? value.toString() : "");
		}

		// extract the data rows
		for (int rowNum = 0; rowNum < rowCount; ++rowNum) {
			String tableIndex = "None"; // no partition
			if( hasPartition ){
				String partition = rowSet.getValueAt(rowNum, 0).toString();
				partition = partition.substring(0, 1);
				// if we have a partition, we need to separate the table out into the
				// different partitions.
				tableIndex = findPartiton(partition);
			}
			// Each partition table is created on its first row, with its own copy of the header so
			// later PERCENT additions do not affect the others.
			List<List<String>> table = retVal.get(tableIndex);
			if( table == null ){
				table = new ArrayList<List<String>>();
				List<String> header = new ArrayList<String>();
				header.addAll(headerRow);
				table.add(header);
				retVal.put(tableIndex, table);
			}

			List<String> row = new ArrayList<String>();
			for (int colNum = hasPartition ? 1 : 0; colNum < colCount; ++colNum) {
				Object value = rowSet.getValueAt(rowNum, colNum);
				row.add(value != null ? value.toString() : "") ;
			}
			table.add( row );
		}
		return retVal ;
	}

	/**
	 * Codes 1, 2 and 3 map to Training, Testing and Validation; any other code throws.
	 */
	private String findPartiton(String partitonCode){
		if(partitonCode.equals("1")){
			return "Training";
		}
		if(partitonCode.equals("2")){
			return "Testing";
		}
		if(partitonCode.equals("3")){
			return "Validation";
		}
		throw new IllegalArgumentException("Could not find partition with code=" + partitonCode);
	}

	/**
	 * getPartitionedOutput returns a map of table output data keyed by partition name.
	 * For raw data where there is no partition, the table is keyed to "None".
	 *
	 * Each table started with the header i.e.
	 * <code>"NAME, TYPE, SUBTYPE, PERCENT_COMPLETE, LOW, HIGH, MEAN, STDDEV, TOTALWEIGHT,
	 * NEWCATEGORIES, FREQUENCY</code>
	 *
	 * Thus when get a Table from the map, the row index 0 of the table returned will not
	 * be data, but rather the header.
	 *
	 * @return The map of partitions with table Data
	 */
	public Map<String, List<List<String>>> getPartitionedOutput(){
		return result;
	}

	/**
	 * getRawOutput returns a table of field overview data.
	 *
	 * The table starts with the header i.e.
	 * <code>"NAME, PARTITION, TYPE, SUBTYPE, PERCENT_COMPLETE, LOW, HIGH, MEAN, STDDEV, TOTALWEIGHT,
	 * NEWCATEGORIES, FREQUENCY</code>
	 *
	 * Thus the row index 0 of the table returned will not
	 * be data, but rather the header.
	 *
	 * @return The table of field overview data
	 */
    public List<List<String>> getRawOutput(){
		return rawResult;
	}

    /**
     * getOutput returns a combined map of all model tables including the raw data
     */
    public Map<String, List<List<String>>> getOutput() {
        Map<String, List<List<String>>> allVal = new HashMap<String, List<List<String>>>();
        if (result != null) {
            allVal.putAll(result);
        }
        // add the complete set to the map of values.
        allVal.put("All_data", rawResult);
        return allVal;
    }

}
