/*
 * Backs a two-row, two-column Swing table in which the user picks the start and end of an
 * observation window for one date, time or timestamp field, checked against that field's lower and
 * upper bounds. The window lives in a static DateTimeEstimation shared by every instance.
 * setPropertyValue fills it from a structured property, and getPropertyValue writes it back as
 * name, type, start text and end text. Each bound is held twice, as text formatted for the field
 * type and as epoch seconds, and the seconds drive display and range checks. Callers set the data
 * model and call setDateTimeFormat or setDateTimePattern before loading values, then call
 * setObservations with a field name to fetch its bounds; until then validateDateTimeValue rejects
 * every edit.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.common.DateFormatTransform;
import com.ibm.spss.ts.common.DateTimeEstimation;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.session.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.table.AbstractTableModel;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DateTimeEstimationModel extends AbstractTableModel {
    private ExtensionObjectWindowHandle eow;
    /**
     * The window's extension object cast to a processor; its stream supplies the date_format and
     * time_format properties read in getStartEndValues.
     */
    private ExtensionProcessor owner;
    /**
     * Session used for resource lookup, and whose property factory builds the value returned by
     * getPropertyValue.
     */
    private ManagedSession ms;
    /**
     * Source of Column lookups by field name; getDateField returns null until setDateModel is
     * called.
     */
    private DataModel dataModel;
   
    /**
     * Fixed grid size: row 0 is the start bound and row 1 the end bound, column 0 holds row labels
     * and column 1 the values; it also sizes the array built in getStartEndValues.
     */
    private static int ROW_NUM = 2;
	private static int COLUMN_NUM = 2;
	/**
	 * Marker for an unset bound, used for both the text and the seconds value;
	 * validateDateTimeValue parses it as a long, so if it were not numeric that check would reject
	 * every edit.
	 */
	public  static String DEFAULT_DATE_TIME_VALUE = DateTimeEstimation.DEFAULT_VALUE_STRING;
	
	/**
	 * Resource ids, without the .LABEL suffix, for the labels of rows 0 and 1.
	 */
	private static final String[] fixedRows = {"observations.start", "observations.end"};
	
 	/**
 	 * Default patterns used until setDateTimeFormat or setDateTimePattern replaces them; these
 	 * defaults keep the JVM time zone and are not registered in dataTimeFormaters.
 	 */
 	public SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd"); 
 	public SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm:ss"); 
 	public SimpleDateFormat dateTimeFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
 	
 	
 	/**
 	 *  id for selecting UI resources
 	 */
 	private static final Map<String,String> dataTimeColumns = new HashMap<String,String>();      

 	/**
 	 * Storage type name to the formatter used to format, parse and describe bound text; empty
 	 * until setDateTimeFormat or setDateTimePattern fills it, and static, so a pattern set through
 	 * one instance applies to all.
 	 */
 	private static Map<String,SimpleDateFormat> dataTimeFormaters = new HashMap<String,SimpleDateFormat>(); 
 	
	
	static {
        // Keys are storage type names; getColumnName looks up the estimation's type here to choose
        // the header label.
        dataTimeColumns.put(StorageType.DATE.getName(),     "observationsTimes.date");
        dataTimeColumns.put(StorageType.TIME.getName(),     "observationsTimes.time");
        dataTimeColumns.put(StorageType.TIMESTAMP.getName(),    "observationsTimes.dateTime");
        
        dataTimeColumns.put(StorageType.STRING.getName(),    "observationsTimes.string");
        
    }
    
	/**
	 * Definition of the date_estimation structured property, reassigned by each constructor and
	 * used to build the value in getPropertyValue.
	 */
	private static StructuredPropertyDefinition observations;
	
	/**
	 * The window being edited, shared by all instances and null until setObservations runs; it
	 * must be set before the table reads column 1 or any format helper is called.
	 */
	private static DateTimeEstimation dateTimeEstimation = null; 
	/**
	 * Lower and upper bound of the current field in epoch seconds, filled by
	 * setObservations(String); an element is null when that bound could not be derived.
	 */
	private Double[] startEndValues = null;
	
	private StructuredPropertyDefinition getStructuredPropertyDefinition(String propertyname){
		return eow.getExtensionObject().getStructuredPropertyDefinition(propertyname);
	}
 
    /**
     * The window's extension object must be an ExtensionProcessor, or the cast below fails.
     */
    public  DateTimeEstimationModel(ExtensionObjectWindowHandle eow, ManagedSession ms){
    	this.eow = eow;
    	this.ms = ms;
    	
    	owner = (ExtensionProcessor) eow.getExtensionObject();
    	
	    observations = getStructuredPropertyDefinition("date_estimation");
    }
	    
	private String getLabel(String id) {
		// Resources are keyed by id plus .LABEL; a missing resource yields an empty label, so
		// cells and headers never show null.
		String label = (String)eow.getExtensionObject().getExtension().getResource(id+ ".LABEL",(Session)ms);
		if (label == null) {
			return "";
		}
		else {
			return label;
		}
	}
	
	@Override
	public int getColumnCount() {
		return COLUMN_NUM;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Column 1 reports Date so the table can use its date renderer and editor for the bounds.
		if (columnIndex == 0) {
			return String.class;
		}
		return Date.class;
	}

	@Override
	public String getColumnName(int columnIndex) {
		 // Uses the DATE header until an estimation exists; only column 1 gets a label, and its
		 // resource id comes from the estimation's type.
		 String type = dataTimeColumns.get(StorageType.DATE.getName());
		 if (dateTimeEstimation != null) {
			 type =  dateTimeEstimation.getType();
		 }
		 return columnIndex == 1 ? getLabel(dataTimeColumns.get(type)) : "";
	}

	@Override
	public int getRowCount() {
		return ROW_NUM;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the value column is editable; the row labels are fixed.
		if (columnIndex == 0) {
			return false;
		}
		return true;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) { 
			return getLabel(fixedRows[rowIndex]);
		}
		else {  
			if (rowIndex == 0) {
				// The seconds value is stored as text, and multiplying by 1000 gives milliseconds
				// for Date, so 86400 shows as one day after the epoch; the unset marker, null or
				// unparsable text gives an empty cell.
				String startIntValue = dateTimeEstimation.getStartIntValue();
    			if (startIntValue != null && !startIntValue.equals(DEFAULT_DATE_TIME_VALUE)) {
    				try {
    					Long l = Long.parseLong(startIntValue) * 1000L;
    					return new Date(l);
    				}
    				catch (Exception ex) {
    					return null;
    				}
    			}
			} else if (rowIndex == 1) {
				String endIntValue = dateTimeEstimation.getEndIntValue();
    			if (endIntValue != null && !endIntValue.equals(DEFAULT_DATE_TIME_VALUE)) {
    				try {
    					Long l = Long.parseLong(endIntValue) * 1000L;
    					return new Date(l);
    				}
    				catch (Exception ex) {
    					return null;
    				}
    			}
			}
		}
	return null;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (columnIndex > 0) {
			// A Date that fails validation is dropped without change, though the cell update is
			// still fired below; any non-Date value, such as null from a cleared editor, resets
			// that row's bound to the unset marker.
			if (columnIndex == 1 && aValue instanceof Date) {
      			if (validateDateTimeValue((Date)aValue, rowIndex, columnIndex)) {
		    			if (rowIndex == 0) {
		    				// The text is formatted with the type's formatter and the seconds
		    				// value is taken from the same Date, keeping both forms of the bound
		    				// in step.
		    				dateTimeEstimation.setStartTime(formatDateValue((Date)aValue, rowIndex, columnIndex));
		    				dateTimeEstimation.setStartIntValue((Date)aValue);
		    			}
		    			else if (rowIndex == 1) {
		    				dateTimeEstimation.setEndTime(formatDateValue((Date)aValue, rowIndex, columnIndex));
		    				dateTimeEstimation.setEndIntValue((Date)aValue);
		    			}
      			}
      		}
      		else {
      			String defaultValue = DEFAULT_DATE_TIME_VALUE;
	    		if (rowIndex == 0) {
		            dateTimeEstimation.setStartTime(defaultValue);
		            dateTimeEstimation.setStartIntValue(defaultValue);
	    		}
	    		else if (rowIndex == 1) {
		            dateTimeEstimation.setEndTime(defaultValue);
		            dateTimeEstimation.setEndIntValue(defaultValue);
	    		}
      		}
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}
	
	/*
	 *    reset the dataModel for me  
	 */
	public void setDataModel(DataModel dataModel) {
		this.dataModel = dataModel;
	}
	
	
	public DateTimeEstimation getDateTimeEstimation() {
		return dateTimeEstimation;
	}
	
	/*
	 *    update the date format here.
	 */

	
	public void setDateTimeFormat(String dateTimePattern) {
		// Splits at the last space, so yyyy-MM-dd HH:mm:ss gives yyyy-MM-dd and HH:mm:ss; a
		// pattern with no space, or whose only space is at the start, leaves all formatters
		// unchanged.
		int lastIndexOf = dateTimePattern.lastIndexOf(" ");
		if (lastIndexOf > 0 ) {
			String datePattern = dateTimePattern.substring(0, lastIndexOf);
			String timePattern = dateTimePattern.substring(lastIndexOf + 1);
			dateFormater = new SimpleDateFormat(datePattern);  
		 	timeFormater = new SimpleDateFormat(timePattern); 
		 	dateTimeFormater = new SimpleDateFormat(dateTimePattern);
		 	// UTC matches getDateDoubleValue, which turns calendar fields into seconds with no
		 	// zone offset.
		 	TimeZone timeZone = TimeZone.getTimeZone("UTC");
		 	dateFormater.setTimeZone(timeZone);
		 	timeFormater.setTimeZone(timeZone);
		 	dateTimeFormater.setTimeZone(timeZone);
		 	
			// Cleared first so the shared map holds only the new formatters; STRING fields reuse
			// the full date-time formatter.
			dataTimeFormaters.clear();
			dataTimeFormaters.put(StorageType.DATE.getName(), dateFormater);
			dataTimeFormaters.put(StorageType.TIME.getName(), timeFormater);
			dataTimeFormaters.put(StorageType.TIMESTAMP.getName(), dateTimeFormater);
			dataTimeFormaters.put(StorageType.STRING.getName(), dateTimeFormater);
		}
	}
	
	public SimpleDateFormat getDateFormater() {
		return dateFormater;
	}

	public SimpleDateFormat getTimeFormater() {
		return timeFormater;
	}

	public SimpleDateFormat getDateTimeFormater() {
		return dateTimeFormater;
	}

	
	
	public Object getPropertyValue(){
			if (dateTimeEstimation != null) {
	    		// Attributes 0 to 3 are name, type, start text and end text, the same order
	    		// setObservations(Object) reads; the seconds values are not stored and are rebuilt
	    		// on load.
	    		return ms.getPropertyFactory().createDefaultStructuredValue(observations)
				    		.changeAttributeValue(0,dateTimeEstimation.getName())
				    		.changeAttributeValue(1,dateTimeEstimation.getType())
				    		.changeAttributeValue(2,dateTimeEstimation.getStartTime())
				    		.changeAttributeValue(3,dateTimeEstimation.getEndTime());
	    		}
			else {
				return null;
			}
	}
	
	public void setPropertyValue(Object propertyValue){
	    	// Delegates to the static loader, so loading replaces the estimation seen by every
	    	// instance.
	    	setObservations(propertyValue);
	}
	
	public String formatDateValue(Date date, int rowIndex, int columnIndex) {
		if (rowIndex < 0 && rowIndex > 1) {
			return null;
		}
		String type = dateTimeEstimation.getType();
		
		// Uses the formatter registered for the estimation's type, and the date-time formatter
		// when none is registered.
		SimpleDateFormat s = dataTimeFormaters.get(type);
		
		if (s == null) {
			s = dateTimeFormater;
		}
		return s.format(date);
	}
	
	public String getDateTimeFormaterString(int rowIndex, int columnIndex) {
		if (rowIndex < 0 && rowIndex > 1) {
			return null;
		}
		String type = dateTimeEstimation.getType();
		
		// Gives the pattern of the same formatter formatDateValue would pick, so displayed pattern
		// and stored text agree.
		SimpleDateFormat s = dataTimeFormaters.get(type);
		
		if (s == null) {
			s = dateTimeFormater;
		}
		return s.toPattern();
	}
	
	public Date parseDateValue(String value, int rowIndex, int columnIndex) {
		if (rowIndex < 0 && rowIndex > 1) {
			return null;
		}
		String type = dateTimeEstimation.getType();
		
		// There is no fallback here: with no formatter for the type the call throws rather than
		// returning null, while text that does not parse returns null.
		SimpleDateFormat s = dataTimeFormaters.get(type);
		
		try {
			return s.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}
	
	public static void setObservations(Object propertyValue) {
        final StructuredValue propValue = (StructuredValue)propertyValue;
        
        // Each of the four attributes is turned to text with toString, so none may be null.
        dateTimeEstimation 
		= new DateTimeEstimation(
		        propValue.getAttributeValue(0).toString(), propValue.getAttributeValue(1).toString(),
		        propValue.getAttributeValue(2).toString(), propValue.getAttributeValue(3).toString());
		
		String type = dateTimeEstimation.getType();
			
		// Rebuilds the seconds values from the stored text; with no formatter for the type, or
		// text that does not parse, that bound keeps whatever the DateTimeEstimation constructor
		// set.
		SimpleDateFormat s = dataTimeFormaters.get(type);
		if (s != null) {
			try {
				Date sdate = s.parse(dateTimeEstimation.getStartTime());
				dateTimeEstimation.setStartIntValue(sdate);
			} catch (ParseException e) {
			}
			try {
				
				Date edate = s.parse(dateTimeEstimation.getEndTime());
				dateTimeEstimation.setEndIntValue(edate);
				
			} catch (ParseException e) {
				
			}
		}
	}
	
	
	/*
	 *    Here is where the value of date menu selection changed. 
	 */
	
	
	public void setObservations(String newValue) {
		// An empty selection resets to a DATE window with both bounds unset and reports a
		// structure change so the header is recomputed.
		if (newValue == null || newValue.isEmpty()) {
			dateTimeEstimation = new DateTimeEstimation(StorageType.DATE.toString(), StorageType.DATE.toString(),
					DEFAULT_DATE_TIME_VALUE,DEFAULT_DATE_TIME_VALUE);
			 fireTableStructureChanged();
			return;
		}
        Column field = getDateField(newValue);
        
        // An unknown field leaves the estimation and the stored bounds as they were.
        if (field == null) {
    		return;
        }
        String newType = field.getStorageType().toString();
        // Replaced before the check below, so later validation uses this field's bounds even when
        // the method returns early; a STRING field yields two nulls and so changes nothing else,
        // name included.
        startEndValues = getStartEndValues(field);

		// no usable bounds for this field
		if (startEndValues[0] == null || startEndValues[1] == null) {
			return;
		}
		
	    dateTimeEstimation.setName(newValue);  
		
		//if the type changed clean the old start/end values
 		if(newType != null && !newType.equals(dateTimeEstimation.getType())) {
 			dateTimeEstimation.setStartTime(DEFAULT_DATE_TIME_VALUE);
 			dateTimeEstimation.setStartIntValue( DEFAULT_DATE_TIME_VALUE);  
 			
            dateTimeEstimation.setEndTime(DEFAULT_DATE_TIME_VALUE);
            dateTimeEstimation.setEndIntValue(DEFAULT_DATE_TIME_VALUE); 
            
            dateTimeEstimation.setType(newType);   
            fireTableStructureChanged();
            // Returns before the range checks, since both bounds are now unset.
            return; 
 		}
		
		// Both seconds values are parsed as numbers here, and a NumberFormatException is not
		// caught in this method.
		Double start = Double.parseDouble(dateTimeEstimation.getStartIntValue());  // need a check here for NOnparsable.
		Double end = Double.parseDouble(dateTimeEstimation.getEndIntValue());
		
		//if the startvalue is not within the new data range, set it back to the default.
		
		if (start < startEndValues[0] || start >= startEndValues[1]) {
 			dateTimeEstimation.setStartTime(DEFAULT_DATE_TIME_VALUE);
 			dateTimeEstimation.setStartIntValue( DEFAULT_DATE_TIME_VALUE);  
		}
		
		// Start must be strictly below the field maximum while end may equal it: with bounds 0 and
		// 86400, a start of 86400 is cleared but an end of 86400 is kept.
		if (end < startEndValues[0] || end > startEndValues[1]) {
			dateTimeEstimation.setEndTime(DEFAULT_DATE_TIME_VALUE);
			dateTimeEstimation.setEndIntValue( DEFAULT_DATE_TIME_VALUE);  
		}
		
		
        // Refreshes only when at least one bound survived; a parse failure on the start text also
        // skips refreshing the end value.
        if (!DEFAULT_DATE_TIME_VALUE.equals(dateTimeEstimation.getStartTime())
				|| !DEFAULT_DATE_TIME_VALUE.equals(dateTimeEstimation.getEndTime())) {
        
	        SimpleDateFormat s = dataTimeFormaters.get(newType);
	
	    	try {
	    		Date sdate = s.parse(dateTimeEstimation.getStartTime());
	    		dateTimeEstimation.setStartIntValue(sdate);
	    		
	    		Date edate = s.parse(dateTimeEstimation.getEndTime());
	    		dateTimeEstimation.setEndIntValue(edate);
	    		
	    	} catch (ParseException e) {
	    	}
        }
		fireTableStructureChanged();
	}
	
	
	private Double[] getStartEndValues(Column field) {
		// Element 0 is the lower and element 1 the upper bound in epoch seconds; each stays null
		// when its value is NaN, and any exception, such as a null bound, returns whatever was
		// filled so far.
		Double[] startEndDateSeconds = new Double[ROW_NUM];

		try {
			StorageType ntype = field.getStorageType();
			Object nmin = field.getLowerBound();    
			Object nmax = field.getUpperBound();    
		      
			SimpleDateFormat s = null;
			
			String dateFormat = null;
			String timeFormat = null;
			String dateTimeFormat = null; 
			
		   try {
			   // The stream's format properties are converted to Java patterns; an invalid
			   // property is printed and leaves the pattern null.
			   dateFormat = (String)owner.getProcessorStream().getPropertyValue("date_format"); 
			   timeFormat  = (String)owner.getProcessorStream().getPropertyValue("time_format"); 
			   
				dateFormat = DateFormatTransform.getDateJavaPattern(dateFormat);
				timeFormat = DateFormatTransform.getTimeJavaPattern(timeFormat);
			} catch (InvalidPropertyException e) {
				e.printStackTrace();
			}
		
			if(ntype ==  StorageType.DATE) {
				 s = new SimpleDateFormat(dateFormat); 
				}
			else if (ntype == StorageType.TIME) {
				s = new SimpleDateFormat(timeFormat); 
			}
			else if (ntype == StorageType.TIMESTAMP) {
			    // A timestamp pattern joins date and time with a space, the same layout
			    // setDateTimeFormat splits.
			    dateTimeFormat = dateFormat + " " + timeFormat;   
				s = new SimpleDateFormat(dateTimeFormat); 
			}
			
			
				// Bounds are converted from their toString text by fixed character positions.
				double startV =  getDateDoubleValue(nmin.toString(), s , ntype);  
				Double endV =  getDateDoubleValue(nmax.toString(), s , ntype);  
				if (!Double.isNaN(startV))
					startEndDateSeconds[0]=  startV;
				if (!Double.isNaN(endV))
			  		startEndDateSeconds[1]= endV ;
			
		}     
		catch (Exception ex) {  
			return startEndDateSeconds;
		}
		return startEndDateSeconds;
	}
    
	private double getDateDoubleValue(String dateString, SimpleDateFormat s, StorageType type) {
		// Calendar fields start at the epoch, so a part that is not parsed adds nothing: a TIME
		// value yields only seconds since midnight.
		int year = 1970, month = 1, day = 1, hour = 0, minutes = 0, seconds = 0;
		String[] valueArray = null;
		
	       try {
				if (type == StorageType.TIMESTAMP) {
					valueArray = dateString.split(" ");
				}
		
				if (type == StorageType.DATE || type == StorageType.TIMESTAMP) {
					if (valueArray != null ) 
						dateString = valueArray[0];
					// Date text must be exactly ten characters with dashes at positions 4 and 7;
					// anything else throws and is caught below, leaving fields not yet parsed at
					// their defaults.
					if (dateString.length() != 10 || dateString.charAt(4) != '-'
							|| dateString.charAt(7) != '-') {
						throw new IllegalArgumentException(dateString);
					}
					year = parseInt(dateString, 0, 4);
					month = parseInt(dateString, 5, 2);
					day = parseInt(dateString, 8, 2);
				}
				
				if (type == StorageType.TIME || type == StorageType.TIMESTAMP) {
					if (valueArray != null) 
						dateString = valueArray[1];
					//"07:11:00"
					if (dateString.length() != 8 || dateString.charAt(2) != ':'
							|| dateString.charAt(5) != ':') {
						throw new IllegalArgumentException(dateString);
					}
					// For 07:11:00 this gives 7, 11 and 0.
					hour = parseInt(dateString, 0, 2);
					minutes = parseInt(dateString, 3, 2);
					seconds = parseInt(dateString, 6, 2);
				}
		
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	      
			// Only DATE, TIME and TIMESTAMP produce a number; any other type returns NaN, which
			// getStartEndValues stores as null.
			double initialValue = Double.NaN;
			
			if (type == StorageType.DATE) {
				initialValue = getSecondesInDate(year, month, day);
			}
			else if (type == StorageType.TIME) {
				initialValue = getSeconds(hour, minutes, seconds);
			}
			else if (type == StorageType.TIMESTAMP) {
				initialValue = getSecondesInDate(year, month, day)
						+ getSeconds(hour, minutes, seconds);
			}
			
	   	return initialValue;
	}
	
	private double getSecondesInDate(int y, int m, int d) {
	   // Integer arithmetic on a shifted year and month turns a calendar date into a day number;
	   // tracing y=1970, m=1, d=1 gives a=1, b=10, c=6685 and jdn 2440588, so the result is 0, and
	   // each later day adds 86400.
	   int a = (14-m)/12;
	   int b = (m+9)%12;
	   int c = (y + 4716) - a;
	   int jdn = (1461*c)/4 + (153*b + 2)/5 + (d - 1) - 1401 - ((3*((c + 184)/100))/4 - 38);
	   return new Double((jdn - 2440588) * 86400.0);  //Seconds per day = 24*60*60
	}

	private double getSeconds(int hour, int minutes, int seconds) {
		// Seconds since midnight: 7, 11, 0 gives 7*3600 + 11*60 = 25860.
		return (hour * 60 * 60.0 + minutes * 60 + seconds);
	}
	
	/**
	 * Reads length decimal digits from offset, so parseInt("07:11:00", 3, 2) is 11; a non-digit
	 * throws NumberFormatException, and text that is too short throws from charAt.
	 */
	protected static int parseInt(String dateString, int offset, int length)  {
		int value = 0;
		int max = offset + length;
		for (int i = offset; i < max; i++) {
			final int dval = Character.digit(dateString.charAt(i), 10);
			if (dval < 0) {
				throw new NumberFormatException();
			}
			value = value * 10 + dval;
		}
		return value;
	}
	
	public Column getDateField(String fieldName) {
		Column field = null;
		try {
			// Any failure, including a missing field or no data model yet, yields null, which
			// setObservations treats as no usable field.
			field = dataModel.getColumn(fieldName);
		} catch (Exception ex) {
			return null;
		}
		return field;
	}
	
	public String getDataTimePattern(String fieldName) {
		Column field = null;
		String pattern = "";

		try {
			field = dataModel.getColumn(fieldName);
		
			// DATE, TIME and TIMESTAMP map to the stream's format settings; other types and a
			// DataModelException leave the empty pattern.
			StorageType ntype = field.getStorageType();

			if (ntype == StorageType.DATE) {
				pattern = DateFormatTransform.getDateFormat(owner,"date_format");
			}
			else if (ntype == StorageType.TIME) {
				pattern = DateFormatTransform.getDateFormat(owner,"time_format");
			}
			else if (ntype == StorageType.TIMESTAMP) {
				pattern = DateFormatTransform.getDateTimeFormat(owner);
			}
		} catch (DataModelException e) {
			e.printStackTrace();
		}
	
		return pattern;
	}
	
	
	
	public void setDateTimePattern(String pattern) {
		// Unlike setDateTimeFormat, one pattern serves all three formatters, so it applies
		// whatever the field type; an empty pattern changes nothing.
		if (pattern.length() > 0) {
			dateFormater = new SimpleDateFormat(pattern);
		 	timeFormater = new SimpleDateFormat(pattern); 
		 	dateTimeFormater = new SimpleDateFormat(pattern);
		 	
		 	TimeZone timeZone = TimeZone.getTimeZone("UTC");
		 	dateFormater.setTimeZone(timeZone);
		 	timeFormater.setTimeZone(timeZone);
		 	dateTimeFormater.setTimeZone(timeZone);
		 	
		 	dataTimeFormaters.clear();
		 	dataTimeFormaters.put(StorageType.DATE.getName(), dateFormater);
		 	dataTimeFormaters.put(StorageType.TIME.getName(), timeFormater);
		 	dataTimeFormaters.put(StorageType.TIMESTAMP.getName(),dateTimeFormater);
		 	dataTimeFormaters.put(StorageType.STRING.getName(), dateTimeFormater);
		}
	}

	public boolean validateDateTimeValue(Date date, int rowIndex, int columnIndex) {
		
		try 
		{
			if (rowIndex >= ROW_NUM || rowIndex < 0) {
				return false;
			}
			// Without bounds from setObservations(String), every edit is rejected.
			if (startEndValues == null) {
				return false;
			}
			
			// Milliseconds are truncated to seconds to compare with the bounds; with bounds 0 and
			// 86400, a value at 90000 seconds is rejected.
			Long l = date.getTime() / 1000;
			Long min = startEndValues[0].longValue() ;
			Long max = startEndValues[1].longValue() ;
			
			Long defaultValue = Long.parseLong(DEFAULT_DATE_TIME_VALUE);
			if ((min != defaultValue && l < min) 
									|| ( max !=defaultValue && l > max) ) {
				return false;
			}
			
			
			
			// A start later than the current end is rejected and an equal one allowed; row 1
			// mirrors this check against the start.
			if (rowIndex == 0) { // start time
				String endTime = dateTimeEstimation.getEndTime();
				if (!endTime.equals(DEFAULT_DATE_TIME_VALUE)) {
					try {
						// The opposite bound is parsed with the formatter for the field type, and
						// text that cannot be parsed rejects the edit.
						Date datetime = parseDateValue(endTime, rowIndex, columnIndex);
						if (l > datetime.getTime()/1000 ) {
							return false;
						}
					} catch (Exception e) {
						return false;
					}
				}
			}
			if (rowIndex == 1) { // end time.
				String startTime = dateTimeEstimation.getStartTime();
				if (!startTime.equals(DEFAULT_DATE_TIME_VALUE)) {
					try {
						Date datetime = parseDateValue(startTime, rowIndex, columnIndex);
						if (l < datetime.getTime()/1000 ) {
							return false;
						}
					} catch (Exception e) {
						return false;
					}
				}
			}

		}
		catch(Exception e) {
			// Any other failure, such as a null date, also rejects the edit.
			return false;
		}
		return true;
	}
}
