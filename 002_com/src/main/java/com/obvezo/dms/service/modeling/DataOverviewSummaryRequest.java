/*
 * Builds per-partition field summaries for a finished data overview job. invoke reads the job's
 * parameters and stream, then walks upstream from the job's first node to the nearest Type node so
 * it can index field attributes by name. Then, for each of the partitions None, Training, Testing
 * and Validation that has a tagged output node, it reads that node's row set and keyed statistics
 * into one OverviewRecord per column. A separate tagged node per partition may supply a record
 * count that replaces the row set's own row count. getDataOverviewSummary returns null until
 * invoke has run, and the display methods print a fixed-width text table of the statistics to
 * standard output.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.cms.OverviewRecord;
import com.obvezo.dms.stream.ModelerTypeHelper;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.RowSetOutput;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calculates the data overview field summary for each partition of a data
 * overview job. The output node of each partition is identified by a tag
 * holding the lower case partition name.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Analytics\r\n\r\nNorthwind Analytics Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Analytics Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Analytics Corp.\r\n\r\n")
public class DataOverviewSummaryRequest implements ModelingServiceRequest
{

    /**
     * Job whose parameters, stream and document outputs are read; set once in the constructor.
     */
    private JobId jobId;
    /**
     * Partition name such as "Training" mapped to one record per column of that partition's
     * output; replaced by a new map on each invoke, and only partitions with a tagged node get an
     * entry.
     */
    private Map<String, List<OverviewRecord>> results;
    /**
     * Field name mapped to its Type node attribute; filled before any partition is read so
     * extractOverviewResult can copy mining type, category, bounds and data type. It is not
     * cleared between invokes, so later calls add to or overwrite earlier entries.
     */
    private Map<String, TypeAttribute> typeAttributes = new HashMap<String, TypeAttribute> ();

    /**
     * Gets the summary calculated by this class's invoke method.
     */
    public Map<String, List<OverviewRecord>> getDataOverviewSummary() {
        // Null before invoke is called; if invoke throws, this holds whatever partitions were
        // added before the failure.
        return this.results;
    }

    /**
     * The statistics shown in the display output, in display order.
     */
    private final static String[] STATISTICS= {
        "statistic_min",
        "statistic_max",
        "statistic_range",
        "statistic_sum",
        "statistic_mean",
        "statistic_mean_se",
        "statistic_sdev",
        "statistic_variance",
        "statistic_skewness",
        "statistic_skewness_se",
        "statistic_kurtosis",
        "statistic_kurtosis_se",
        "statistic_median",
        "statistic_mode",
        "statistic_unique_count",
        "statistic_valid_count",
        "statistic_correlation",
        "statistic_correlation_t",
        "statistic_correlation_tdf",
        "statistic_correlation_tsig",
        "statistic_covariance",
        "statistic_outlier_count",
        "statistic_extreme_count"};

    /**
     * Statistics have this prefix as part of their property names. We strip
     * this prefix, when printing them out.
     */
    private final static String STATISTIC_PREFIX= "statistic_";


    /**
     * @param jobId The ID of this data overview summary job entity.
     */
    public DataOverviewSummaryRequest(JobId jobId) {
        this.jobId = jobId;
    }


    /**
     * Any exception from the task manager, the stream or output parsing is wrapped in a
     * RemoteException with the same message, so callers see a single failure type.
     */
    @Override
    public void invoke(ModelingServiceState state) throws RemoteException,
                                                          ADMException {

        ModelCache cache = state.getCache();
        this.results = new HashMap<String, List<OverviewRecord>> ();

        try {
            JobParameters jobParms= cache.getTaskManager().
                getParameters(this.jobId);
            ProcessorStream stream= cache.getTaskManager().getStream(this.jobId);

            // Only the first node in the job parameters is used as the start of the Type node
            // search; an empty node list throws here and is wrapped like any other failure.
            String nodeId= (String)jobParms.getNodes().get(0);
            
            Processor node= stream.findProcessorForID(nodeId);
        
            // Scan upwards to first Type node.
        
            while((node.getProcessorType() != ProcessorType.TYPE) && 
                    (stream.predecessorCount(node) > 0)) {

                // Only the first predecessor is followed at each step, so the other inputs of a
                // merge are never searched; the loop ends at a Type node or at a node with no
                // predecessors.
                node= (Processor)stream.predecessors(node).get(0);
            
            }
                
            // If the walk ends at a source that is not a Type node, typeAttributes is left as it
            // is and records get no type details from this run.
            if(node.getProcessorType() == ProcessorType.TYPE) {
                
                List<TypeAttribute> attributes= new ModelerTypeHelper(
                        cache.getSession()).createAttributes(
                            node.getOutputDataModel());
                
                populateTypeInfo(attributes);
                
            }
            
            // Each partition name is both the result key and, lowercased, the node tag: "Training"
            // is looked up as "training".
            List<String> partitionList= Arrays.asList("None", "Training", "Testing", "Validation");
            for (String partitionName: partitionList) {
            		nodeId= jobParms.getNodeByTag(partitionName.toLowerCase());
            		if (nodeId!=null) {
            			DocumentOutput dataAuditOutput = (RowSetOutput) cache.
            					getTaskManager().getDocumentOutput(this.jobId, nodeId);
            			// Null when the partition has no record count node or its table is empty;
            			// extractOverviewResult then falls back to the audit row set's own row
            			// count.
            			Integer rowCount = getRowCount(cache, jobParms, partitionName);
            			this.results.put(partitionName, extractOverviewResult(dataAuditOutput, rowCount));
            		}
            }
        }
        catch(Exception exn) {
        		throw new RemoteException(exn.getMessage(), exn);
        }
    }
    
    private static final String RECORD_COUNT_SUFFIX = "record_count";
    /**
     * Looks up the tag partition + "_record_count", lowercased, so "Testing" becomes
     * "testing_record_count", and reads cell (0,0) of that node's table. Returns null when no node
     * has the tag, the table has no rows or no columns, or the cell is null.
     */
    private Integer getRowCount(ModelCache cache, JobParameters jobParms, String partitionName) 
		throws ModelingException {
    		Integer rowCount = null;
    		String rowCountNodeId = jobParms.getNodeByTag( (partitionName+"_"+RECORD_COUNT_SUFFIX).toLowerCase());
    		if (rowCountNodeId!=null) {
    			RowSetOutput table = (RowSetOutput) cache.getTaskManager().getDocumentOutput(this.jobId, rowCountNodeId);
    			Object value = null;
    			RowSet rowSet = table.getRowSet();
    			if (rowSet.getRowCount() > 0 && rowSet.getColumnCount() > 0 ) {
    				value = table.getRowSet().getValueAt(0, 0);   
    			}	
    			// intValue narrows the value, so a fractional count is truncated.
    			rowCount = value!=null?((Number)value).intValue():null;
    		}
    		return rowCount;
    }
    
    /**
     * Indexes the field attributes obtained from the Type node by field name.
     * @param attributes The attributes of the fields output by the Type node.
     */
    private void populateTypeInfo(List<TypeAttribute> attributes) {
    		// A later attribute with the same name replaces an earlier one.
    		for (TypeAttribute attr : attributes) {
    			this.typeAttributes.put(attr.getName(), attr);
    		}
    }
        
    /**
     * Produces one record per column of the audit row set, in column order, and looks up each
     * statistic by statistic name and column name. The total count is rowCount when it is given,
     * otherwise the row set's row count.
     */
    private List<OverviewRecord> extractOverviewResult(DocumentOutput dataAuditOutput, Integer rowCount)
    		throws InvalidPropertyException {
    		List<OverviewRecord> result = new ArrayList<OverviewRecord>();
        RowSet rowSet= ((RowSetOutput)dataAuditOutput).getRowSet();
        int colNum = rowSet.getColumnCount();
        int rowNum = rowCount!=null?rowCount.intValue():rowSet.getRowCount();
        for (int i=0; i<colNum; i++) {
        		OverviewRecord item = new OverviewRecord();
            String fieldName= rowSet.getColumnName(i);
            item.setFieldName(fieldName);
            item.setTotalCount(rowNum);
            // Each statistic is null-checked because a field may lack it; a missing statistic
            // stays null rather than becoming zero.
            Number v = getNumericValue(dataAuditOutput, "statistic_unique_count", fieldName);	
            item.setUniqueValues(v!=null?v.intValue():null);
            v = getNumericValue(dataAuditOutput, "statistic_valid_count", fieldName);
            item.setValidCount(v!=null?v.intValue():null);
            // Integer division truncates: 95 valid out of 200 rows gives 9500/200 = 47. The value
            // is null when the valid count is missing or the total is zero, which avoids dividing
            // by zero.
            item.setPercentComplete(v!=null && rowNum>0?v.intValue()*100/rowNum:null);
            v = getNumericValue(dataAuditOutput, "statistic_mean", fieldName);
            item.setMean(v!=null?v.doubleValue():null);
            v = getNumericValue(dataAuditOutput, "statistic_sdev", fieldName);
            item.setStandardDeviation(v!=null?v.doubleValue():null);
            v = getNumericValue(dataAuditOutput, "statistic_outlier_count", fieldName);
            // Outlier and extreme counts are stored as doubles, unlike the unique and valid
            // counts.
            item.setOutliers(v!=null?v.doubleValue():null);
            v = getNumericValue(dataAuditOutput, "statistic_extreme_count", fieldName);
            item.setExtremes(v!=null?v.doubleValue():null);
            // Fields that are not in the Type node get no mining type, category, bounds or data
            // type.
            TypeAttribute attr = this.typeAttributes.get(fieldName);
            if (attr!=null) {
            		item.setMiningType(attr.getMiningType());
            		item.setCategory(attr.getCategory());
            		item.setMinimumValue(attr.getMinimumValue());
            		item.setMaximumValue(attr.getMaximumValue());
            		item.setDataType(attr.getDataType());
            }
            // For range fields the audit's observed min and max replace the Type node bounds set
            // just above, and a null audit value clears the bound. getMiningType must be non-null
            // here.
            if (attr!=null && attr.getMiningType().equalsIgnoreCase(MeasureType.RANGE.toString())) {   
	            Object o = getValue(dataAuditOutput, "statistic_min", fieldName);
	            item.setMinimumValue(o!=null?o.toString():null);
	            o = getValue(dataAuditOutput, "statistic_max", fieldName);
	            item.setMaximumValue(o!=null?o.toString():null);
            }
            
            result.add(item);
        }

        return result;
    }
    
    /**
     * The keyed property is cast to Number, so null passes through but a non-numeric value throws
     * ClassCastException.
     */
    private Number getNumericValue(DocumentOutput dataAuditOutput, String statisticName, String fieldName) 
    		throws InvalidPropertyException {
		Object v =  dataAuditOutput.getKeyedPropertyValue(statisticName, fieldName);
		return (Number)v;
    }
    
     /**
      * Same lookup without the cast, for statistics such as min and max that may not be numeric.
      */
     private Object getValue(DocumentOutput dataAuditOutput, String statisticName, String fieldName) 
			throws InvalidPropertyException {
		Object v =  dataAuditOutput.getKeyedPropertyValue(statisticName, fieldName);
		return v;
   }

    /**
     * Prints the header, then one line per column of the audit row set, covering every statistic
     * in STATISTICS.
     */
    private void displayOutput(DocumentOutput dataAuditOutput) throws PredictiveServerException {
        RowSet rowSet= ((RowSetOutput)dataAuditOutput).getRowSet();
        int nFields= rowSet.getColumnCount();
        System.out.print(String.format("Data audit of %d fields\n", nFields));
        displayHeader();
        for(int i= 0; i < nFields; ++i) {
            String fieldName= rowSet.getColumnName(i);
            displayField(dataAuditOutput, fieldName);
        }
    }

    private void displayField(DocumentOutput dataAuditOutput, 
                              String fieldName) throws PredictiveServerException {
        // The field name is padded or cut to 16 characters, left aligned, to match the header's
        // first column.
        System.out.print(String.format("%-16.16s", fieldName));
        for(String statistic: STATISTICS){
            Object value= dataAuditOutput.getKeyedPropertyValue(statistic, fieldName);
            String displayValue;
            if(value instanceof Number) {
                // Fit 12 characters, right aligned. 0 decimals or 3 decimals 
                // depending on whether it's an integer. 
                Number n= (Number)value;
                // A number counts as whole when its long and double values agree: 42.0 prints as
                // 42, while 42.5 prints as 42.500.
                if(n.longValue() == n.doubleValue()) {
                    displayValue= String.format("%12d", n.longValue());
                }
                else {
                    displayValue= String.format("%12.3f", n.doubleValue());
                }
            }
            else {
                // Fit 12 characters, right aligned.
                displayValue= value == null ? "" :
                    value.toString();
                // The .12 precision truncates longer text so the columns stay aligned.
                displayValue= String.format("%12.12s", displayValue);
                
            }
            System.out.print(String.format("|%s", displayValue));
        }

        System.out.println();
    }


    /**
     * Column titles are the statistic names without the prefix, uppercased and cut to 12
     * characters, so statistic_mean_se becomes MEAN_SE and statistic_correlation_tsig becomes
     * CORRELATION_.
     */
    private void displayHeader() {

        System.out.print(String.format("%-16.16s", "Field"));
        for(String statistic: STATISTICS) {
            System.out.print(String.format("|%12.12s", 
                    statistic.substring(STATISTIC_PREFIX.length()).toUpperCase()));
        }
        System.out.println();

        // A 16-dash rule goes under the field column and its first 12 dashes go under each
        // statistic column, matching the widths used in displayField.
        String DASHES= "----------------";

        System.out.print(DASHES);
        for(String statistic: STATISTICS) {
            System.out.print(String.format("|%s", DASHES.substring(0, 12)));
        }
        System.out.println();
    }
}
