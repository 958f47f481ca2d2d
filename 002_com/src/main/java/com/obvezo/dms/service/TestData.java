package com.obvezo.dms.service;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.testResults.TypeTestInputField;
import com.obvezo.dms.workspace.EnumRelationshipType;
import com.obvezo.dms.workspace.TypeCustomInput;
import com.obvezo.dms.workspace.TypeCustomInputField;
import com.obvezo.dms.workspace.TypeCustomInputFieldValue;
import com.obvezo.dms.workspace.TypeInputSourceRelationship;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeTestTask;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.pev.schema.types.jaxb.PevDataType;
import com.qualara.scoring.schema.v2.jaxb.Input;
import com.qualara.scoring.schema.v2.jaxb.RequestInputRow;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Represents a list of input data.  To test a rule or model using data from a file,
 * the preview data is provided as a List of Object[][], one per table.  The first row
 * of each table contains the column names, then each following row holds a row of data.
 * 
 * To test a rule or model using non-file data, provide the data in a TypeCustomInput.  In this case, 
 * the data is provided in a List of TypeCustomInputField. Each TypeCustomInputField contains a list of 
 * values for that column.
 * 
 * Consumers iterate over this data using getNextInputRows() to get all data for all tables for one 
 * use case.
 */
public class TestData
{

	private int m_tableIndex = 0;
	/**
	 * It is responsibility of nextRow to increment the row count for each 
	 * returned row.  This array tracks the number of rows returned for each
	 * table.
	 */
	private int[] m_rowIndex;
	private int[] m_rowCount;
	/**
	 * The column names are at the top of each table (the first elem
	 * of each table is an array of column names), one record in each
	 * succeeding element of the table, [record][column].
	 */
	private List<Object[][]> m_previewData;
	private TypeTaskInput m_taskInput;
	private TypeTestTask m_testTask;
	private TypeDataSet m_primarytTypeDataSet;
	private final String m_primaryPDMTable;
	private TypeTransactionalAssociationBuild m_transactionalSetting;
	private boolean m_isNullMapping;
	
	/**
	 * Creates the test data and prepares the iteration over it.
	 * Whether the data source is file or non-file based (i.e. custom) determines
	 * the internal implementation of the iteration over the data.
	 * @param task TypeTestTask
	 * @param taskInput TypeTaskInput
	 * @param primaryPDMTable name of primary table
	 * @param previewData preview data for each table
	 * @param transactionalSetting transactional setting 
	 */
	public TestData(TypeTestTask task, TypeTaskInput taskInput, String primaryPDMTable, List<Object[][]> previewData,
			TypeTransactionalAssociationBuild transactionalSetting)
	{
		m_testTask =task;
		m_taskInput =taskInput;
		// Array sizes must cover every table index used later; for file data that means one entry
		// per task input source.
		if (task.isUseCustomData())
		{
			//for non-file based data source (i.e. custom),
			//we have only one data source
			m_rowIndex = new int[1];
			m_rowCount = new int[1];
		} else
		{
			//for file base data source, need one element for each source
			m_rowIndex = new int[m_taskInput.getTaskInputSource().size()];
			m_rowCount = new int[m_taskInput.getTaskInputSource().size()];
		}
		m_primaryPDMTable = primaryPDMTable;
		m_primarytTypeDataSet = Tasks.getPrimaryDataSet(m_taskInput);
		m_previewData = previewData;
		m_transactionalSetting = transactionalSetting;

		initializeInputData();
		
		// Computed after initializeInputData because only the stream reader uses it.
		m_isNullMapping = isNullMapping();
	}

	/*
	 * Returns true if the first input source relationship is a null mapping
	 */
	private boolean isNullMapping()
	{
		if (m_taskInput != null && 
			m_taskInput.getTaskInputSourceRelationship().size()!=0 &&
			m_taskInput.getTaskInputSourceRelationship().get(0).getRelationshipType() !=null &&
			m_taskInput.getTaskInputSourceRelationship().get(0).getRelationshipType().equals(EnumRelationshipType.NULL_MAPPING))
			return true;
		else
			return false;
	}

	/*
	 * Returns true if there is a transactional ID and content defined
	 */
	private boolean hasValidTransactionalSetting()
	{
		return m_transactionalSetting!=null &&
		m_transactionalSetting.getId()!=null &&
		(!m_transactionalSetting.getId().trim().equals("")) &&
		m_transactionalSetting.getContent()!=null &&
		(!m_transactionalSetting.getContent().trim().equals(""));		
	}
	
	/*
	 * Creates a key with the given name made of the given attribute names.
	 */
	private TypeDataSetKey createKey(String keyName, String[] keyAttrName)
	{
		TypeDataSetKey key = new TypeDataSetKey();
		List<TypeKeyAttribute> keyAttr = new ArrayList<TypeKeyAttribute>();

		for(String k: keyAttrName)
		{
			TypeKeyAttribute kAttr = new TypeKeyAttribute();
			kAttr.setAttributeName(k);  
			keyAttr.add(kAttr);
		}
		key.setKeyAttribute(keyAttr);
		key.setName(keyName);
		return key;
	
	}

	/**
	 * Moves to the next table.
	 * @return true if there is another table
	 */
	private boolean positionToNextTable() {
		m_tableIndex++;
		if (m_previewData!=null && m_tableIndex<m_previewData.size()){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Sets the current table to the first table.
	 */
	private void positionToFirstTable()
	{
		m_tableIndex =0;
	}
	
	/**
	 * Collates the data for all tables for a use case into a single List where 
	 * each table is represented by a RequestInputTable.
	 * Returns null if there are no more records to return.
	 * If the primary table is at end of table, the data collated for a use case
	 * will be null.
	 * @return a List of RequestInputTable, one per table, each holding the rows of that
	 * table for the use case
	 */
	public List<RequestInputTable> getNextInputRows()
	{
				
		positionToFirstTable();
		List<Input> pdmRow = getNextInputRow();
		if (pdmRow!=null && !pdmRow.isEmpty()) {
			List<RequestInputTable> tables = new ArrayList<RequestInputTable>();
			RequestInputTable pdm = createInputTable(m_primaryPDMTable);
			tables.add(pdm);
			addRowToTable(pdm,pdmRow);
			
			if (hasValidTransactionalSetting()){
				// With a transactional ID, consecutive primary rows sharing the same ID value are
				// grouped into one use case. Grouping stops at the first row whose ID differs.
				List<Input> peek = peekNextInputRow();
				while(peek!=null){
					//Get primary key based on Transactional ID, then get values for PK from Input.
					TypeDataSetKey keys = createKey("",new String[] {m_transactionalSetting.getId()} );
					List keyInputs = getKeyValues(keys, pdmRow,null);
					
					//Determine if DateRecordIDs of next rows are equal to current rows.  If they are 
					//then add to return structure, and advance to next row, otherwise break.
					if (isKeyValues(peek, keyInputs))
					{ 
						addRowToTable(pdm,peek);
						// Advances only after the peeked row has been added, so a row that does
						// not match stays unread for the next call.
						nextRow();
						peek = peekNextInputRow();
					}else{
						break;
					}
				}	
			}
			
			// Table order follows getTaskInputSource(): the preview table at position i is assumed
			// to belong to input source i, with the primary source at 0.
			int tableIndex = 0;
			while(positionToNextTable()){
				tableIndex++;
				TypeTaskInputSource inputSource = m_taskInput.getTaskInputSource().get(tableIndex);
				
				//Get primary key, then get values for PK from Input.
				TypeDataSetKey keys = Tasks.getPrimarySourceKey(m_taskInput,inputSource.getQualifier());
				// Key values come from the first primary row only. When secondary key names are
				// given, each value is renamed to the secondary attribute at the same position in
				// the key.
				List<Input> keyInputs = getKeyValues(keys, pdmRow,Tasks.getSecondarySourceKey(m_taskInput,inputSource.getQualifier()));
				
				RequestInputTable secondaryTable = createInputTable(inputSource.getQualifier());
				//Get next input row (which will be a secondary row since we have exhausted primary table)
				//Determine if PKs of next rows are equal to Keys of primary table rows.  If they are 
				//then add to return structure, and advance to next row, otherwise break.
				List<Input> peek = peekNextInputRow();
				// A secondary row is taken only while it matches the primary key values. Secondary
				// data must therefore be ordered in step with the primary rows, or matching rows
				// are skipped for this use case.
				while(peek!=null && isKeyValues(peek, keyInputs))
				{
					addRowToTable(secondaryTable, peek);
					nextRow();
					peek = peekNextInputRow();
				}
				tables.add(secondaryTable);
			}	
			return tables;
		}else{
			return null;
		}
		
	}

	/**
	 * Checks whether the row contains all of the given key values.
	 * @param row input row
	 * @param keyInputs key values to match
	 * @return true if contains key/values
	 */
	private boolean isKeyValues(List<Input> row,List<Input> keyInputs) {
			return containKeyValues(row, keyInputs);
	}
	
	/**
	 * Each key counts as matched at most once, because of the break after the first column with
	 * the same name and value. Two nulls count as a match. An empty key list always matches.
	 */
	private boolean containKeyValues(List<Input> row,List<Input> keyInputs) {
		int requiredMatches = keyInputs.size();
		for(Input keyValue: keyInputs){
			Iterator<Input> columnIterator = row.iterator();			
			while( columnIterator.hasNext()){
				Input input = columnIterator.next();
				if (input.getName().equals(keyValue.getName())){
					if (input.getValue()==null)
					{
						if (keyValue.getValue()==null){
							//if both null, then its a match, break
							requiredMatches--;
							break;
						}
					}else{
						if (input.getValue().equals(keyValue.getValue())){
							requiredMatches--;
							//since they both not null and a match, break
							break;
						}
					}
				}
			}
		}
		return requiredMatches==0;
	}

	/**
	 * Returns a list of Inputs from the input row whose names match the primary keys.  The structure returned is as follows:
	 * Inputs is an array of individual unordered Inputs (one per each key indicated by the primary keys argument)
	 * @param primaryKeys keys whose attribute names are looked up in the row
	 * @param pdmRow row of the primary table
	 * @param secondaryKeys keys whose attribute names are used for the returned Inputs, or null to keep the row names
	 * @return list of key values
	 */
	private List<Input> getKeyValues(TypeDataSetKey primaryKeys, List<Input> pdmRow, TypeDataSetKey secondaryKeys) {

		List<String> keyAttrNames = new ArrayList<String>();
		for(TypeKeyAttribute attrib: primaryKeys.getKeyAttribute()){
			keyAttrNames.add(attrib.getAttributeName()); 
		}
		
		List<Input> inputs = new ArrayList<Input>();
		
		for(Input pdmInput: pdmRow){	
			int keyElementIndex = keyAttrNames.indexOf((pdmInput.getName()));
			if ( keyElementIndex >= 0)
			{
				Input secondaryInput = new Input();
				secondaryInput.setValue(pdmInput.getValue());
				// Relies on the primary and secondary keys listing their attributes in the same
				// order and with at least as many entries; a shorter secondary key throws
				// IndexOutOfBoundsException.
				secondaryInput.setName(secondaryKeys!=null?secondaryKeys.getKeyAttribute().get(keyElementIndex).getAttributeName():pdmInput.getName());
				inputs.add(secondaryInput);
			}
		}		
	
		return inputs;
	}

	private void addRowToTable(RequestInputTable table, List<Input> row){
		RequestInputRow inputRow =new RequestInputRow(); 
		inputRow.getInput().addAll(row);
		table.getRequestInputRow().add(inputRow);
	}

	private RequestInputTable createInputTable(String name){
		RequestInputTable table =new RequestInputTable();
		table.setName(name);
		return table;
	}

	private List<Input> peekNextInputRow(){
		return getNextInputRow(false);
	}

	private List<Input> getNextInputRow(){
		return getNextInputRow(true);
	}
	
	/**
	 * Returns the current row of the current table as a List of Input.
	 * Returns null if the end of the table is reached or the row is empty.
	 * @param advanceRow whether to advance to the next record
	 * @return List of Input
	 */
	private List<Input> getNextInputRow(boolean advanceRow)
	{
		// End of table is a plain equality check, so the row index must never move past the row
		// count.
		if(isEndOfTable())
			return null;
		
		List<Input> result;
		if (m_testTask.isUseCustomData())
			result = getInputRowFromCustomData();
		else
			result = getInputRowFromStream();
		
		if (advanceRow)
			nextRow();

		// An empty row is reported as null, exactly like end of table, so callers cannot tell the
		// two apart. The row index still advances when advanceRow is true.
		if(result.isEmpty())
			return null;
		else
			return result;
	}
	
    /**
     * SimpleDateFormat is not thread-safe, and these static instances are shared by all TestData
     * objects.
     */
    private static final SimpleDateFormat SIMPLE_TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat SIMPLE_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    
	/**
	 * Converts a formatted TIMESTAMP, DATE or DAYTIME value of the field into its
	 * milliseconds representation for the UI.
	 * @param field field whose value is converted
	 */
	public void formatInputValueForUI(TypeTestInputField field)
	{		
		String colName = field.getColumnName();
		if (m_primarytTypeDataSet != null && field.getValue() != null)
		{
			PevDataType dataType = getDataType(colName);
	    	try 
	    	{
	    		Date date = null;
				if (PevDataType.TIMESTAMP.equals(dataType))
				{
					date = SIMPLE_TIMESTAMP_FORMAT.parse(field.getValue());
				}
				else if (PevDataType.DATE.equals(dataType))
				{
					date = SIMPLE_DATE_FORMAT.parse(field.getValue());
				}
				else if (PevDataType.DAYTIME.equals(dataType))
				{
					date = SIMPLE_TIME_FORMAT.parse(field.getValue());
				}
				
				if (date != null)
				{
					// Stores the parsed value as epoch milliseconds in the default time zone,
					// which is the same form convertField accepts back.
					long time = date.getTime();
					field.setValue(Long.toString(time));
				}
			}
	    	catch (ParseException e) {
	    		cvLog.error("Error parsing date:"+field.getValue(), e);

			}
		}
	}	
	
    private static final Logger cvLog = Logger.getLogger(TestData.class);	
	
	private List<Input> getInputRowFromStream()
	{
		// Element 0 of each table holds the column names, so data row n sits at index n+1.
		Object[] headerRow = m_previewData.get(m_tableIndex)[0];
		int index = getRowIndex()+1;
		List<Input> row = new ArrayList<Input>();
		// Null-mapped secondary tables are read in proportion to the primary rows consumed so far.
		// With 10 primary rows, 20 secondary rows and 3 primary rows read, only secondary rows
		// with index up to 3*20/10 = 6 are returned; past that the row comes back empty, which the
		// caller reports as null.
		if (  (m_isNullMapping && m_tableIndex!=0 && index <= (m_rowIndex[0]* (m_previewData.get(m_tableIndex).length-1))/(m_previewData.get(0).length-1) ) || 
				m_tableIndex==0 ||
				!m_isNullMapping){
			
			Object[] previewRow = m_previewData.get(m_tableIndex)[index];
			for(int i=0; i<previewRow.length; i++)
			{
				String name = headerRow[i].toString();
				Input ssInput = createInputForStreamInput(previewRow[i], name);
				row.add(ssInput);			
			}
		}
		return row;
	}

	private Input createInputForStreamInput(Object value, String name)
	{
		Input ssInput = new Input();
		ssInput.setName(name);
		if(value==null)
		{
			ssInput.setValue(null);
		}else{
			PevDataType datatype = getDataType(name);
			if (datatype!=null && datatype.equals(PevDataType.TIMESTAMP))
			{
				Object ts = value;
				StringBuilder buf = new StringBuilder(ts.toString());
				// replace the date/time separator with 'T'
				buf.replace(10, 11, "T"); 
				ssInput.setValue(buf.toString());
			}
			else
			{
				ssInput.setValue(value.toString());
			}
		}
		return ssInput;		
	}

	private List<Input> getInputRowFromCustomData()
	{
		
		TypeCustomInput customInput = m_testTask.getCustomInput();
		List<TypeCustomInputField> fields = customInput.getField();  
		int index = getRowIndex();

		List<Input> row = new ArrayList<Input>();
		for(TypeCustomInputField fieldN: fields){
			String name = fieldN.getName();
			List<TypeCustomInputFieldValue> rowValuesForFieldN=fieldN.getValue();
			TypeCustomInputFieldValue value = (rowValuesForFieldN.get(index));  
			Input ssInput = createInputForCustomInput(name, value);
			row.add(ssInput);
		}
		
		return row;
	}
	
	private Input createInputForCustomInput(String name, TypeCustomInputFieldValue value)
	{
		Input ssInput = new Input();
		ssInput.setName(name);
		if(value.isIsNull()){
			ssInput.setValue(null);
		}else{
			ssInput.setValue(value.getValue());
		}
		return ssInput;
	}

	/**
	 * Prepares the test data before iteration: computes the row count of each
	 * table and, for custom data, reformats the DATE, TIMESTAMP and DAYTIME
	 * values once rather than during iterations.
	 */
	private void initializeInputData()
	{

		if (m_testTask.isUseCustomData())
		{
			List<TypeCustomInputField> fields = 
				m_testTask.getCustomInput().getField();
			// Custom data has a single table, so m_tableIndex is still 0 at this point. The row
			// count is taken from the first field, so every field is expected to hold the same
			// number of values, and an empty field list throws IndexOutOfBoundsException.
			m_rowCount[m_tableIndex]=getRowCount(fields);
			// Must run before the first getDataType call, since getDataType on table 0 reads the
			// primary data set.
			if (m_primarytTypeDataSet!=null)
				for(TypeCustomInputField field: fields){
					convertField(field);
				}
		}else{
			if (m_previewData != null)
			{
				for (int i = 0; i < m_previewData.size(); i++)
				{
					Object[][] dataInOneTable = m_previewData.get(i);
					m_rowCount[i] = getRowCount(dataInOneTable);
				}
			}
		}
	}	
	
	private int getRowCount(Object[][] dataInOneTable) 
	{
		// remove one for header row
		return dataInOneTable.length - 1;
	}

	private int getRowCount(List<TypeCustomInputField> fields) {
		return fields.get(0).getValue().size();
	}

	/**
	 * Strings for DATE, TIMESTAMP, and TIME must be converted to proper representation for 
	 * xml passed.
	 * @param field TypeCustomInputField
	 */
	private void convertField(TypeCustomInputField field)
    {
		PevDataType dataType = getDataType(field.getName());
	    if (PevDataType.DATE.equals(dataType))
	    {
	    	for(TypeCustomInputFieldValue customInputFieldValue: field.getValue()) {
	    		if(customInputFieldValue.isIsNull()){
	    			continue;
	    		}

	    		String input = customInputFieldValue.getValue();
	            //parse the number to be sure its valid, or its milliseconds since Jan 1, 1970
	            java.sql.Date date;
	            try {
	                // A numeric value is taken as epoch milliseconds; any other text falls back to
	                // java.sql.Date.valueOf, which throws IllegalArgumentException if the text
	                // does not parse.
	                date = new java.sql.Date(Long.valueOf(input));
	            } catch (NumberFormatException nfe)  {
	    			// use yyyy-[m]m-[d]d format in non-convertable text string
	                date = java.sql.Date.valueOf(input);
	            }
	            customInputFieldValue.setValue(SIMPLE_DATE_FORMAT.format(date));
	    	}
	    } else if (PevDataType.TIMESTAMP.equals(dataType)) {
	    	for(TypeCustomInputFieldValue  customInputFieldValue: field.getValue()) {
	    		if(customInputFieldValue.isIsNull()){
	    			continue;
	    		}    		
	            //parse the number to be sure its valid, or its milliseconds since Jan 1, 1970
	    		String input = customInputFieldValue.getValue();
	            Timestamp timestamp;
	            try {
	                timestamp = new Timestamp(Long.valueOf(input));
	            } catch (NumberFormatException nfe)  {
	            	// check for valid format - yyyy-[m]m-[d]d hh:mm:ss[.f...] 
	                timestamp = Timestamp.valueOf(input);
	            }
	            customInputFieldValue.setValue(SIMPLE_TIMESTAMP_FORMAT.format(timestamp));
	    	}
	    }
	    else if (PevDataType.DAYTIME.equals(dataType))
	    {
	    	for(TypeCustomInputFieldValue  customInputFieldValue : field.getValue()) 
	    	{
	    		if(customInputFieldValue.isIsNull())
	    		{
	    			continue;
	    		}    		
	            //parse the number to be sure its valid, or its milliseconds since Jan 1, 1970
	    		String input = customInputFieldValue.getValue();
	            Time time;
	            try {
	            	time = new Time(Long.valueOf(input));
	            } catch (NumberFormatException nfe) {
	            	// check for valid format - hh:mm:ss
	            	time = Time.valueOf(input);
	            }
	            customInputFieldValue.setValue(SIMPLE_TIME_FORMAT.format(time));
	    	}
	    }
	}
	
	private PevDataType getDataType(String fieldName)
	{
		PevDataType dataType = null;
		// Only table 0 looks at the primary data set. Other tables search every qualified source,
		// and when names repeat the last source with a match wins.
		if (m_tableIndex == 0)
		{
			for(Iterator attrIterator = m_primarytTypeDataSet.getAttribute().iterator(); attrIterator.hasNext();)
			{
				TypeAttribute tpm = (TypeAttribute)attrIterator.next();
				if (tpm.getName().equals(fieldName))
				{
					// The declared data type must name a PevDataType constant after upper-casing,
					// or valueOf throws IllegalArgumentException.
					dataType = PevDataType.valueOf(tpm.getDataType().toUpperCase());
					break;
				}
			}
		}
		else
		{	
			for(TypeTaskInputSource inputSource: m_taskInput.getTaskInputSource() )
			{
				if (inputSource != null && inputSource.getQualifier() != null && !inputSource.getQualifier().equals("")
						&& inputSource.getDataSet() != null)
				{
					for(TypeAttribute attr: inputSource.getDataSet().getAttribute())
					{
						if (attr.getName().equals(fieldName))
						{// it ok to use string for comparison since we will end up converting this to a Pevxxxx dataType!
							dataType = PevDataType.valueOf(attr.getDataType().toUpperCase());
							break;
						}
					}	
				}
			}
		}
        return dataType;
	}

		
	/**
	 * Returns the current row index.
	 * @return the current row index
	 */
	private int getRowIndex()
	{
		return m_rowIndex[m_tableIndex];
	}
	
	/**
	 * Increments the row index by 1.
	 * @return the row index before incrementing
	 */
	private int nextRow()
	{
		// Post-increment: returns the index of the row just consumed.
		return m_rowIndex[m_tableIndex]++;
	}

	/**
	 * Returns true if the current row index is at the end of data for the
	 * current table.
	 * @return true if at end of table, false if not
	 */
	private boolean isEndOfTable()
	{
		// For custom data both arrays hold one element, so only table 0 may be current.
		return (getRowIndex() == m_rowCount[m_tableIndex]);
	}
	
}
