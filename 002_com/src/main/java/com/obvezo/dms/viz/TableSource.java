package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;
import com.qualara.vis.Row;
import com.qualara.vis.Source;
import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.format.FormatSpecification;

import java.util.Collection;
import java.util.Iterator;

/**
 * Vizualisation Data Source that uses a DataSourceAdaptor to supply the data
 * 
 *
 */
@Copyright(
	"\r\n" +
	"\r\n" +
	"Licensed Materials - Property of Acme\r\n" +
	"\r\n" +
	"Acme SPSS Products: Decision Management\r\n" +
	"\r\n" +
	"\u00a9 Copyright Acme Ltd. 2010, 2011\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
	"Schedule Contract with Acme Ltd.\r\n" +	
	"\r\n" + 
	"")
public class TableSource implements Source
{
    /**
     * An identifier for this data source
     */
    private String sourceId;

    /**
     * An array of variable names
     */
    private String[] varNames;
    /**
     * Must be parallel to varNames, with one type for each name.
     */
    private VariableType[] varTypes;

    /**
     * The adaptor to use for this data source
     */
    private DataSourceAdapter data;

    /**
     * Standard constructor
     * 
     * @param sourceId
     *                - The unique identifier for this source
     * @param fieldNames
     *                - A String[] of variable names, these should match the fields Ids in the graph
     * @param fieldTypes
     *                - A VariableType[] of the field types
     * @param data
     *                - The data structure for this source. User has control over the structure.
     */
    public TableSource(String sourceId, String[] fieldNames, VariableType[] fieldTypes, DataSourceAdapter data)
    {
        this.sourceId = sourceId;
        this.varNames = fieldNames;
        this.varTypes = fieldTypes;
        this.data = data;
    }
    
    /**
     * Uniquely identify this source
     * 
     * @return The ID for this source
     */

    public String getID()
    {
        return sourceId;
    }
    
    /**
     * Return the size of this source i.e. the number of rows.
     */
    public int size() throws VisualizationException
    {
	    // The row count is taken from the adapter each time, so it tracks any change in the
	    // adapter's data.
	    return data.getSize();
    }
    
    /**
     * Frees the contents of the source (does nothing presently).
     */
    public void freeContents()
    {      
    }
    
    /**
     * The name of the variables in this source
     */
    public String[] getVariables()
    {
        // Returns the caller's array itself, not a copy.
        return varNames;
    }
    
    /**
     * The type of the variables in this source
     */
    public VariableType[] getType()
    {
        return varTypes;
    }

    /**
     *  Optional method allowing return of the input format of any date variables
     *  in the source if it differs from the output format
     *  
     *  @return - null
     */
    public String[] getDateInputFormats()
    {
    	return null;
    }

    /**
     * Get the source name;
     */
    public String getName()
    {
  	    return sourceId;
    }

    /**
     * Return the output format for date variables in the source
     * 
     * @return null
     */
    public FormatSpecification[] getOutputFormats()
    {
        return null;
    }

    /**
     * Return the labels for any variables in this data source if supported. Otherwise simply return
     * null indicating that there is no support
     * 
     * @return null as no labels are supported in this method of retrieval
     */
    public String[] getVariableLabels()
    {
        return null;
    }

    /**
     * Optional method supplying labels for the rows in the data source.
     * 
     * @return null as no labels are supported in this method of retrieval
     */
    public String[] getColumnLabels()
    {
        return null;
    }

    /**
     * Optional method supplying names for any multiple response values.
     * 
     * @return null as multiple response variables tokens are not supported in this method of retrieval
     */
    public String[][] getMultipleResponseComponents()
    {
        return null;
    }

    /**
     * Row iterator over the adaptor's data.
     */
    public Iterator<? extends Row> iterator( Collection<String> variables ) throws VisualizationException
    {
        // The variables argument is ignored; each row looks up its values by name on demand.
        return new TableIterator();
    }
    
    /**
     *  Inner class to clean up the row iteration
     *  
     */
    class TableIterator implements Iterator<Row>
    {
        int nextIndex = 0;

        public boolean hasNext()
        {
            // Asks the adapter for its size on every call rather than caching it.
            return nextIndex < data.getSize();
        }

        public Row next()
        {

            // Past the end this returns null instead of throwing NoSuchElementException, and
            // nextIndex still advances.
            Row row = hasNext() ? new TableRow( nextIndex ) : null;

            nextIndex++;

            return row;
        }

        public void remove()
        {
            throw new UnsupportedOperationException("Cannot remove from external data");
        }
    }
    
    /**
     * Inner class to store a simple row of data. Calls the DataSourceAdaptors to get the actual values.
     * 
     */
    class TableRow implements Row
    {
        private final int index;
        
        TableRow( int index )
        {
            this.index = index;
        }
        
        public double getDouble( String varName ) throws VisualizationException
        {
            // A missing key or a null cell gives null here and NaN below; text that is not a
            // number makes parseDouble throw NumberFormatException.
            Object v = data.getValue(index, varName);
            if (v != null)
            {
                return Double.parseDouble(v.toString());
            }
            else
            {
                return Double.NaN;
            }
        }
        
        public String getString( String varName ) throws VisualizationException
        {
            Object v = data.getValue(index, varName);
            if (v != null)
            {
               // A missing key or a null cell comes back as the empty string, never null.
               return v.toString(); 
            }
            else
            {
                return "";
            }
        }            
    }
}
