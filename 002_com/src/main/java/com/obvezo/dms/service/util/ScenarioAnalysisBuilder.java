package com.obvezo.dms.service.util;

import com.obvezo.dms.data.scenario.EnumItemType;
import com.obvezo.dms.data.scenario.EnumValueType;
import com.obvezo.dms.data.scenario.ObjectFactory;
import com.obvezo.dms.data.scenario.TypeResultItem;
import com.obvezo.dms.data.scenario.TypeResultValue;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.RowSetOutput;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Creates the top level of the results of a completed scenario analysis. 
 */


@Copyright("\r\n" + "\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Decision Management\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 2013\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public final class ScenarioAnalysisBuilder {
	
	private static final String TYPE_PAGE = EnumItemType.PAGE.value();
	private static final String TYPE_VALUE = "value";
	
	private ResultItem analysisResults;
	
	public ScenarioAnalysisBuilder() {
		
		this.analysisResults = new ResultItem();
		
	}
		
	/**
     * Build the results.  The analysis structure is transposed
     * (see transpose), and the items of the root result item
     * are placed in a new scenario analysis.
     */
    public TypeScenarioAnalysis build() {

        // Transposing before conversion puts the copied values into the tree, so they appear in
        // the returned analysis. Calling transpose a second time on the same tree would add the
        // copies again. The reset below prevents this across calls.
        transpose( this.analysisResults);
        
        TypeScenarioAnalysis analysis = new TypeScenarioAnalysis();
        // The root item has no type and an empty name, so only its children are handed to the
        // scenario analysis.
        analysis.setItem(this.analysisResults.toTypeResultItem().getItem());
        
        debugDisplay(analysis);

        // Reset the analysis results before the next call to build.
        
        this.analysisResults = new ResultItem();
        
        return analysis;

    }
	
	 /**
     * Add the output (results) from the Analysis Node
     * 
     * @param output The output; only row set outputs with an annotation are used
     */
    public void addResults(DocumentOutput output) {

    	String annotation = getAnnotation(output);
        
    	// Outputs that are not row sets, and those with a null or empty annotation, are ignored
    	// without any message.
    	if(annotation != null && annotation.length() > 0 && output instanceof RowSetOutput) {
    		
	        addResults(this.analysisResults, annotation, ((RowSetOutput) output).getRowSet());
	          
        }

    }
    
    /**
     * Enter results into the analysis structure
     * 
     * @param analysis The immediate superordinate object (the result item)
     * @param annotation PASW annotation for a row (contains the objects included in the row)
     * @param rowset The data for the objects in the row
     */
    private void addResults(ResultItem analysis, String annotation, RowSet rowset) {

    	// Create and initialize an annotation reader

    	AnnotationReader reader = new AnnotationReader(annotation);

    	// First word is the type of object for which we have results

    	String typeName = reader.headWord();

    	// Don't process if not a page.

    	if (!TYPE_PAGE.equals(typeName)) return;

    	// Rest of the line is the page name
    	
    	String pageName = reader.rest();

    	// Get the scenario analysis result item for the page; creates, if necessary.
    	
    	ResultItem page = analysis.getItem(EnumItemType.PAGE, pageName);

    	// Mark the position in the reader to return to after each row of results

    	reader.mark();

    	// Process result item for each row in the row set

    	int nRows = rowset.getRowCount();

    	// Every row is read with the same annotation lines, starting again from the line after the
    	// page line. An empty row set still creates the page item.
    	for (int row = 0; row < nRows; ++row) {

    		addResults(page, reader, rowset, row);

    		// Rewinding to the mark lets the next row read the same annotation lines from the
    		// start.
    		reader.reset();

    	}

    }

    /**
     * Process one row from the row set.
     * 
     * Each annotation line that is not a "value" line has the form
     * 
     * type:childType:name
     * 
     * It selects the item of the given type and name, and below it the
     * item of the child type whose name is the next column of the row.
     * 
     * Each following "value" line has the form
     * 
     * value:summary:valueType:name
     * 
     * and stores the next column of the row as a value of the item
     * selected so far.
     * 
     * @param item The superordinate object of the created object
     * @param reader The annotation reader
     * @param rowset The row set
     * @param row The next row from the row set
     */
    private void addResults(ResultItem item, AnnotationReader reader, RowSet rowset, int row) {

    	// Columns are consumed left to right in annotation order: one column for each hierarchy
    	// line, then one for each value line. For example, two hierarchy lines and three value
    	// lines read columns 0 to 4 of the row.
    	int col = 0;
    	
    	// Put aggregated results into result item hierarchy
    	
    	String typeName = reader.headWord();
    	
    	// The loop also ends when the lines run out, which headWord signals with null. In that
    	// case the row adds items but no values.
    	while (!TYPE_VALUE.equals(typeName) && typeName != null) {
    		
    		String childTypeName = reader.word();
    		
    		String itemName = reader.rest();
    		
    		// The type and name come from the annotation, but the child's name comes from the row
    		// data. Each distinct cell value therefore creates its own child item.
    		item = item.getItem(typeName, itemName);
    		
    		// A null cell becomes the name "null" through String.valueOf.
    		itemName = String.valueOf(rowset.getValueAt(row, col++));
    		
    		item = item.getItem(childTypeName, itemName);
    		
    		typeName = reader.headWord();
    	}

    	// Put values into result item
    	
    	while (TYPE_VALUE.equals(typeName)) {
    		
    		// A value line stores its fields in the order summary, then value type, then name.
    		String summary = reader.word();
    		
			String valueTypeName = reader.word();
			
			String valueName     = reader.rest();
		
			// A null datum is stored as a null value, not as the string "null".
			Object datum = rowset.getValueAt(row, col++);
		
			// A value is dropped when another value with the same name, type and summary already
			// exists (see ValueComparator), so the first row wins.
			item.addValue(valueTypeName, valueName, summary, datum);

    		typeName = reader.headWord();
    		
    	}
    }

    /**
     *  Transpose the orientation of the analysis results: the values of
     *  each transposable member nested below another transposable member
     *  are copied to the reverse nesting within the same page.
     */
    private void transpose(ResultItem analysis) {

    	// Each page
        
        for (ResultItem page : analysis.getItems(EnumItemType.PAGE)) {
        	
        	// Each dimension
        	
        	for (ResultItem dimension1 : page.getItems()) {

            	// Each member of the dimension
        		
            	for (ResultItem member1 : dimension1.getItems()) {
            		
            		// Transposable objects
            		
            		if (isTransposable(member1.getType())) {
            			
            			// Each nested dimension
            			
            			for (ResultItem measure : member1.getItems()) {
            				
            				// Each member of the nested dimension
            				
            				for (ResultItem member2 : measure.getItems()) {
            					
            					// Transposable objects
            					
            					if (isTransposable(member2.getType())) {
            						
            						// Copy the values to the transposed position in the hierarchy
            						
            						page.getItem(measure.getType(), measure.getName())
            						    .getItem(member2.getType(), member2.getName())
							            .getItem(dimension1.getType(), dimension1.getName())
							            .getItem(member1.getType(), member1.getName())
							            .addValues(member2.getValues());
            						
            					}
            					
            					
            				}
            				
            			}
            			
            		}

            	}
            	
            }
  
        }

    }
    
    /**
     * Only these member-like types are crossed over in transpose. Dimension and measure levels are
     * used only as the path.
     */
    private boolean isTransposable(EnumItemType itemType) {
    	return (itemType == EnumItemType.MEMBER ||
    			itemType == EnumItemType.CATEGORY ||
    			itemType == EnumItemType.DYNAMIC);
    }
    
    /**
     * Get the output annotation for a document output. 
     * 
     * @param output The output
     * @return The annotation field
     */
    private String getAnnotation(DocumentOutput output) {
    	String annotation = null;
		try {
			// The cast assumes the property holds a String. Any other type throws
			// ClassCastException, which is not caught here.
			annotation = (String)output.getPropertyValue("annotation");
		} catch (InvalidPropertyException exn) {
			// When the property is missing, the error is logged and null is returned, so
			// addResults skips the output.
			Logger.getLogger(getClass()).error("Unexpected exception", exn);
		}
		return annotation;
    }

    // ------------------------------------------------------------------------
    // DEBUG CODE
    // ------------------------------------------------------------------------
    
	/**
     * Converts a scenario analysis object to XML and logs the XML.
     * 
     * @param analysis A scenario analysis object
     */
    private void debugDisplay(TypeScenarioAnalysis analysis) {
    	
    	// Check if debug logging is enabled
    	
    	Logger logger = Logger.getLogger(ScenarioAnalysisBuilder.class);
    	
    	// The check skips the JAXB marshalling cost entirely when debug logging is off.
    	if (logger.isDebugEnabled()) {
	    	
    		String packageName = analysis.getClass().getPackage().getName();
	
	    	try {
			
				ObjectFactory factory = new ObjectFactory();
				
				Object jaxbElement = factory.createScenarioAnalysis(analysis);
				  
				String xml = JaxbHelper.jaxbMarshal(packageName, jaxbElement);
				  
				logger.debug(xml);
				
			} catch (JAXBException exn) {
				
				logger.debug("Exception creating XML from class: " + analysis.getClass().getName(), exn);
				
			}
    	
    	}
    
    }
    
    // ------------------------------------------------------------------------
    // RESULT ITEM HIERARCHY
    // ------------------------------------------------------------------------
    
    /**
     * Holds information about scenarios, scenario nodes, 
     * measures, aggregations and results.
     */
    private static final class ResultItem {
        
    	private final EnumItemType type;
        
        private final String name;
        
        /**
         * The TreeMap keys children by type in enum order, and the inner maps by name. This makes
         * the order of items in the output deterministic.
         */
        private final Map<EnumItemType, Map<String,ResultItem>> items = new TreeMap<EnumItemType, Map<String,ResultItem>>();
        
        /**
         * Values are unique by name, type and summary. The datum is not part of the key.
         */
        private final Set<TypeResultValue> values = new TreeSet<TypeResultValue>(new ValueComparator());
         
        ResultItem() {
            this(null,"");
        }

        ResultItem(EnumItemType type, String name) {
        	this.type = type;
        	this.name = name;
        }

        EnumItemType getType() {
            return this.type;
        }

        String getName() {
            return this.name;
        }

        Collection<ResultItem> getItems() {
        	List<ResultItem> items = new ArrayList<ResultItem>();  
            for (Map<String,ResultItem> map : this.items.values()) {
         	    items.addAll(map.values());
            }
            return items;
        }
        
        Collection<ResultItem> getItems(EnumItemType type) {
        	Map<String,ResultItem> map = this.items.get(type);
        	if (map == null) {
        		// An immutable empty set is returned when no children of this type exist.
        		return Collections.emptySet();
        	} else {
        		// This returns the live map view, so adding items of the same type while iterating
        		// over it would fail.
        		return map.values();
        	}
        }
        
        ResultItem getItem(String typeName, String itemName) {
        	// fromValue is expected to reject type names that the enum does not know.
        	return getItem(EnumItemType.fromValue(typeName), itemName);
        }
        
        /**
         * This looks up the child and creates it if it is missing, so each call guarantees that
         * the child exists.
         */
        ResultItem getItem(EnumItemType type, String name) {
        	Map<String,ResultItem> map = this.items.get(type);
        	if (map == null) {
        		map = new TreeMap<String,ResultItem>();
                this.items.put(type, map);
        	}
        	ResultItem item = map.get(name);
        	if (item == null) {
        		item = new ResultItem(type, name);
        		map.put(name, item);
        	}
        	return item;
        }
        
        Collection<TypeResultValue> getValues() {
            return this.values;
        }
        
        void addValue(String typeName, String name, String summary, Object datum) {
        	addValue(EnumValueType.fromValue(typeName), name, summary, (datum != null ? datum.toString() : null));
        }

        void addValue(EnumValueType type, String name, String summary, String datum) {
        	TypeResultValue value = new TypeResultValue();
        	value.setType(type);
        	value.setName(name);
        	value.setSummary(summary);
        	value.setValue(datum);
        	this.values.add(value);
        }
        
        void addValues(Collection<TypeResultValue> values) {
        	for (TypeResultValue value : values) {
        		// A fresh value object is built for each copy, so the target does not share
        		// objects with the source item.
        		this.addValue(value.getType(), value.getName(), value.getSummary(), value.getValue());
        	}
        }

        TypeResultItem toTypeResultItem() {
            
        	TypeResultItem result = new TypeResultItem();
        	result.setType(this.type);
        	result.setName(this.name);
            
            List<TypeResultItem> subItems = result.getItem();
            
            for (Map<String,ResultItem> item : this.items.values()) {
	            for (ResultItem ri : item.values()) {
	            	subItems.add(ri.toTypeResultItem());
	            }
            }
	            
	        result.getValue().addAll(this.values);
            
            return result;
            
        }
  
    }
    
    private static final class ValueComparator implements Comparator<TypeResultValue> {
    	
    	public ValueComparator() {
    	}
    	
		@Override
		public int compare(TypeResultValue x, TypeResultValue y) {
			int res = x.getName().compareTo(y.getName());
			if (res == 0) {
				// Subtracting ordinals cannot overflow, because both ordinals are small and
				// non-negative.
				res = x.getType().ordinal() - y.getType().ordinal();
				if (res == 0) {
					// The comparison throws NullPointerException if a name or summary is null.
					res = x.getSummary().compareTo(y.getSummary());
				}
			}
			return res;
		}
    	
    }
    
    // ------------------------------------------------------------------------
    // ANNOTATION READER
    // ------------------------------------------------------------------------
    
	/**
	 * This class provides a facility for reading the annotation
	 * that comes with the DocumentOutput object.
	 * 
	 * The annotation is a series of lines, each made up of words
	 * separated by colons:
	 * 
	 * word ':' word ':' etc.
	 * 
	 * A position within the annotation can be marked and returned to.
	 */
   private static final class AnnotationReader {
		 
    	private final List<String> lines;
		
		private String line;
		
		private int lineNumber;
		
		private int charPosn;

		private int markedLine;
		
		private int markedChar;
		 
		AnnotationReader(String annotation) {
			 
			// Initialize an empty line
			 
			this.lines      = new ArrayList<String>();
			// Starting with an empty line lets word and rest work before the first headWord, and
			// reset uses it for mark position 0.
			this.line       = "";
			this.lineNumber = 0;
			this.charPosn   = 0;
			 
			// Split the annotation string into its constituent lines
			 
			BufferedReader reader = new BufferedReader(new StringReader(annotation), annotation.length());
			 
			try {
				
				 String line = reader.readLine();
				 
				 while (line != null) {
					 this.lines.add(line);
					 line = reader.readLine();
				 }
				 
			} catch (IOException exn) {
				
				 Logger.getLogger(getClass()).error("Unexpected exception", exn);
			}
		}
		 
		/**
		 * Advance to the next line and read to the first
		 * colon (or end of the line if none).  Returns null
		 * when there are no more lines.
		 */
		String headWord() {
			try {
				// Returning null past the last line is how callers detect the end of the
				// annotation.
				if (this.lineNumber >= this.lines.size()) return null;
				this.line = this.lines.get(this.lineNumber++);
				this.charPosn = 0;
				return this.word();
			} catch (Exception exn) {
				return null;
			}
		}

		/**
		 * Read to the next colon (or end of the line
		 * if none).
		 */
		String word() {
			String text;
			int i = this.line.indexOf(':',this.charPosn);
			if (i>=0) {
				text = this.line.substring(this.charPosn,i);
				this.charPosn = i + 1;
			} else {
				text = this.line.substring(this.charPosn);
				// Without a colon the whole remainder is the word, and the position moves to the
				// end of the line. Further reads then return "".
				this.charPosn = this.line.length();
			}
			return text;
		}
		
		/**
		 * Return the rest of the current line
		 */
		String rest() {
			// This returns everything up to the end of the line, colons included. It is used for
			// names that may contain ":".
			String text = this.line.substring(this.charPosn);
			this.charPosn = this.line.length();
			return text;
		}
		
		/**
		 * Mark the current position
		 */
		void mark() {
			// lineNumber is one past the current line, which is how reset recovers the line that
			// was last read.
			this.markedLine = this.lineNumber;
			this.markedChar = this.charPosn;
		}
		
		/**
		 * Reset the reader to the marked position
		 */
		void reset() {
			this.lineNumber = this.markedLine;
			this.charPosn   = this.markedChar;
			// The current line is restored so that reading resumes at the same character within
			// it.
			this.line = (this.lineNumber>0 ? this.lines.get(this.lineNumber-1) : "");
		}
		 
	}
   
}
