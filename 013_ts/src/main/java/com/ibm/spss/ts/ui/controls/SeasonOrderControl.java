/*
 * Edits a grid of integer orders (three rows by two columns as built here) and converts it to and
 * from a StructuredValue whose attributes hold the grid flattened column by column. initControl
 * must run first, because it builds the row and column labels that getUIComponent passes to the
 * Matrix it creates on first call. getControlValue and setControlValue use that Matrix, so the UI
 * component must already exist. Every edit in the matrix reaches matrixChanged, which reports a
 * changed control value.
 */
package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.ui.common.DefaultPropertyControl;
import com.ibm.spss.ts.ui.common.Matrix;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import javax.swing.JComponent;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Product\r\n\r\n\u00a9 Copyright Example Vendor 1994, 2015\r\n\r\nUS Government Users Restricted Rights " +
"- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class SeasonOrderControl extends DefaultPropertyControl implements Matrix.MatrixListener
{
    /**
     * Created lazily by getUIComponent and reused afterwards; this control is registered as its
     * listener.
     */
    private Matrix matrix;
    /**
     * The lengths of these arrays set the flattening stride, so a subclass that overrides the
     * create methods changes the attribute layout.
     */
    private String[] rowNames;
    private String[] columnNames;
    
    @Override
    public void initControl(String fieldName, ExtensionObjectWindowHandle parent, ManagedSession session)
    {
        // The superclass setup runs before the labels are built, since getLabel is called while
        // building them.
        super.initControl(fieldName, parent, session);
        rowNames = createRowNames();
        columnNames = createColumnNames();
    }
    
    @Override
    public JComponent getUIComponent() 
    {
        // Builds the matrix only once, so repeated calls return the same component with a single
        // listener.
        if(matrix == null)
        {
            matrix = new Matrix(rowNames, columnNames);
            matrix.addMatrixListener(this);
        }
        return matrix;
    }

    @Override
    public Object getControlValue() 
    {
        Integer[][] matrixVals = matrix.getValue();
        // Starts from the default structure, and each changeAttributeValue result is reassigned so
        // that every cell's change carries forward.
        StructuredValue val = createDefaultStructureValue();
        for(int i = 0; i < rowNames.length; i++)
        {
            for(int j = 0; j < columnNames.length; j++)
            {
                // Index is row plus column times row count. With three rows, column 0 fills
                // attributes 0–2 and column 1 fills 3–5, so the cell at row 1, column 1 goes to
                // attribute 4.
                val = val.changeAttributeValue(i + j * rowNames.length, matrixVals[i][j]);
            }
        }
        return val;
    }

    @Override
    public void setControlValue(Object value) 
    {
        StructuredValue val = (StructuredValue) value;
        Integer[][] integers = new Integer[rowNames.length][columnNames.length];
        for(int i = 0; i < rowNames.length; i++)
        {
            for(int j = 0; j < columnNames.length; j++)
            {
                // Reads back with the same column-major index as getControlValue, so a value
                // round-trips to the same cells.
                integers[i][j] = (Integer) val.getAttributeValue(i + j * rowNames.length);
            }
        }
       matrix.setValue(integers);
    }

    /**
     * Create the row names for the matrix.
     * @return The row names.
     */
    protected String[] createRowNames()
    {
        return new String[]{getLabel("seasonOrder.Autoregressive"), 
                            getLabel("seasonOrder.DifferenceD"),
                            getLabel("seasonOrder.MovingAverage")};
    }
    
    /**
     * Create the column names for the matrix.
     * @return The column names.
     */
    protected String[] createColumnNames()
    {
        return new String[]{getLabel("seasonOrder.nonSeasonal"), getLabel("seasonOrder.seasonal")};
    }
    
    @Override
    public void matrixChanged()
    {
        // Forwards every matrix edit as a control value change, with no comparison against the
        // previous value.
        fireControlValueChanged();
    }
}
