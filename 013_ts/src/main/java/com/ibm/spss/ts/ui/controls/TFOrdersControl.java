/*
 * Edits transfer function settings for each predictor: a three-by-two grid of orders, a delay and
 * a transformation type. Each setting set is a StructuredValue with attributes 0–5 for the grid
 * (column-major, rows numerator, denominator, difference), 6 for the delay and 7 for the
 * transformation name. dataModelUpdated loads the predictor list, and the list selection decides
 * which predictor's value valueChanged copies into the controls. Edits in the matrix, spinner or
 * radio buttons build a new value that setOrder stores in a fresh copy of the orders map. An entry
 * that matches the default is removed. getUIComponent has to run before dataModelUpdated, since
 * that method uses the widgets it creates.
 */
package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.ui.common.DefaultControlPanel;
import com.ibm.spss.ts.ui.common.DefaultPropertyControl;
import com.ibm.spss.ts.ui.common.Matrix;
import com.ibm.spss.ts.ui.common.SimpleScrollPane;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Product\r\n\r\n\u00a9 Copyright Example Vendor 1994, 2015\r\n\r\nUS Government Users Restricted Rights " +
"- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class TFOrdersControl extends DefaultPropertyControl implements Matrix.MatrixListener, ListSelectionListener,
        ChangeListener, ActionListener
{
    private String[] rowNames;
    private String[] columnNames;

    /**
     * Maps predictor names to their settings. It holds only non-default entries, because setOrder
     * removes values that equal defaultOrderValue. setOrder replaces the map with a modified copy
     * rather than changing it in place.
     */
    private Map<String, StructuredValue> orders;
    
    private DefaultControlPanel panel;
    private JList ordersList;
    private SimpleScrollPane scrollPane;
    private JLabel structureLabel;
    private Matrix seasonOrder;
    private JLabel delayLabel;
    private JSpinner delay;
    private DefaultControlPanel tfPanel;
    private JRadioButton none;
    private JRadioButton squareRoot;
    private JRadioButton naturalLog;
    private DefaultControlPanel transformationPanel;
    
    /**
     * Used for a selected predictor that has no entry in orders, and as the reference when
     * deciding whether to remove an entry.
     */
    StructuredValue defaultOrderValue;
    
    /**
     * Null until the first dataModelUpdated call.
     */
    private List<String> predictors;
    private String selectedPredictor;
    
    @Override
    public void initControl(String fieldName, ExtensionObjectWindowHandle parent, ManagedSession session)
    {
        super.initControl(fieldName, parent, session);
        // The default is built once here and is never changed afterwards.
        defaultOrderValue = createDefaultStructureValue();
        rowNames = createRowNames();
        columnNames = createColumnNames();
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public JComponent getUIComponent() 
    {
        // The widget tree is built only once. Later calls return the same panel.
        if(panel == null)
        {
            panel = new DefaultControlPanel("");
            // The row counter is post-incremented when tfPanel is placed, so tfPanel sits in row 0
            // and the transformation panel in row 1, beside the list that spans both rows.
            int row = 0;
            
            ordersList = new JList();
            ordersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ordersList.addListSelectionListener(this);
            scrollPane = new SimpleScrollPane(ordersList);
            scrollPane.setPreferredSize(new Dimension(250, 100));

            // The predictor list spans both rows of the left column
            panel.addComponent(scrollPane, row, 0, 1, 2, 0.0, 1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);

            tfPanel = new DefaultControlPanel("");
            structureLabel = createLabel("structure");
            seasonOrder = new Matrix(rowNames, columnNames);
            seasonOrder.setPreferredSize(new Dimension(250, 100));
            seasonOrder.addMatrixListener(this);
            structureLabel.setLabelFor(seasonOrder);
            delayLabel = createLabel("delay");
            delay = new JSpinner();
            // The text field is widened to five columns only when the spinner uses a default
            // editor.
            JComponent editor = delay.getEditor();
            if (editor instanceof JSpinner.DefaultEditor)  
            {
                JTextField field = ((JSpinner.DefaultEditor)editor).getTextField();
                field.setColumns(5);
            }
            delayLabel.setLabelFor(delay);
            delay.addChangeListener(this);

            tfPanel.addComponent(structureLabel, 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            tfPanel.addComponent(seasonOrder, 1, 0, 2, 1, 1.0, 1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            tfPanel.addComponent(delayLabel, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.CENTER);
            tfPanel.addComponent(delay, 2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            panel.addComponent(tfPanel, row++, 1, 1, 1, 1.0, 1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);

            transformationPanel = new DefaultControlPanel("");
            int transCol = 0;
            none = createRadioButton("transformType.None", this);
            squareRoot = createRadioButton("transformType.SquareRoot", this);
            naturalLog = createRadioButton("transformType.NaturalLog", this);
            // Grouping makes the three buttons mutually exclusive. None is selected until
            // copyValueToControls selects one.
            ButtonGroup group = new ButtonGroup();
            group.add(none);
            group.add(squareRoot);
            group.add(naturalLog);
            transformationPanel.addComponent(none, transCol++, 0, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
            transformationPanel.addComponent(squareRoot, transCol++, 0, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
            transformationPanel.addComponent(naturalLog, transCol++, 0, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
                                  
            panel.addComponent(transformationPanel, row, 1, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            panel.setPreferredSize(new Dimension(530, 300));
            
        }
        return panel;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public Object getControlValue() 
    {
        // Returns a new map that holds only entries for predictors currently in the model, so
        // settings for removed predictors are dropped. A predictor with no entry is treated as
        // having default settings. The map is empty when no data model has been seen.
        Map m  = new HashMap();
        if(predictors != null)
        {
            for(String s : predictors)
            {
                if(orders.containsKey(s))
                {
                    m.put(s, orders.get(s));
                }
            }
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setControlValue(Object value) 
    {
        // The given map is kept as it is. Later edits go to a copy made in setOrder, so this map
        // is not modified by this control.
        orders = (Map<String, StructuredValue>) value;
        // The controls are refreshed only after the data model has supplied predictors and a
        // selection exists.
        if(predictors != null && selectedPredictor != null)
        {
            copyValueToControls();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dataModelUpdated(DataModel model) 
    {
        predictors = getPredictorMetrics(model);
        ordersList.setListData(predictors.toArray());
        // Keeps the earlier selection if that predictor is still present, otherwise selects the
        // first one. Changing the list selection can also notify valueChanged, which refreshes the
        // borders and controls.
        if(!predictors.isEmpty())
        {
            if(predictors.contains(selectedPredictor))
            {
                ordersList.setSelectedValue(selectedPredictor, true);
            }
            else
            {
                selectedPredictor = predictors.get(0);
                ordersList.setSelectedIndex(0);
            }
        }
        ordersList.repaint();
        // Editing is enabled only when a predictor is selected. Otherwise the list, matrix,
        // spinner and transformation panel are disabled.
        if(predictors != null && selectedPredictor != null)
        {
            copyValueToControls();
            updateStatus(true);
        }
        else
        {
            updateStatus(false);
        }
        // The superclass is told about the new model only after the local list and controls have
        // been updated.
        super.dataModelUpdated(model);
    }

    /**
     * Create the row names for the matrix.
     * @return The row names.
     */
    protected String[] createRowNames()
    {
        return new String[]{getLabel("seasonOrder.numerator"), 
                            getLabel("seasonOrder.Denominator"),
                            getLabel("seasonOrder.Difference")};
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
        copySeasonOrderControlToValue();
    }
    
    @Override
    public void valueChanged(ListSelectionEvent event) 
    {
        // Intermediate events while a selection is still being adjusted are ignored, so the
        // controls reload once per final selection.
        if(!event.getValueIsAdjusting())
        {
            if(ordersList.getSelectedIndex() != -1)
            {
                selectedPredictor = predictors.get(ordersList.getSelectedIndex());
            }
            else
            {
                selectedPredictor = null;
            }
            // Both borders first get the no-predictor titles, which remain when nothing is
            // selected. A selection then replaces them with titles that name the predictor.
            tfPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
                    getLabel("transferFunctionOrderForNoPredictor")));
            transformationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
                    getLabel("transformationForNoPredictor")));
            if(predictors != null && selectedPredictor != null)
            {
                tfPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
                        getLabel("transferFunctionOrderForPredictor", selectedPredictor)));
                tfPanel.repaint();
                transformationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                        getLabel("transformationForPredictor", selectedPredictor)));
                transformationPanel.repaint();
                copyValueToControls();
            }
        }
    }
    
    private void updateStatus(boolean status)
    {
        scrollPane.setEnabled(status);
        seasonOrder.setEnabled(status);
        delay.setEnabled(status);
        transformationPanel.setEnabled(status);
    }
    
    /**
     * Returns the stored entry, or defaultOrderValue if the predictor has none, or null if the
     * selected predictor is not in the current list, including when nothing is selected.
     */
    private StructuredValue getSelectedValue()
    {
        if(predictors.contains(selectedPredictor))
        {
            if(orders.containsKey(selectedPredictor))
            {
                return orders.get(selectedPredictor);
            }
            return defaultOrderValue;
        }
        return null;
    }
    
    private void copyValueToControls()
    {
        StructuredValue val = getSelectedValue();
        // Rebuilds the grid from the flattened attributes: row r, column c comes from attribute r
        // + 3c, so the seasonal denominator is attribute 4.
        Integer[][] integers = new Integer[][] 
        { 
                { (Integer) val.getAttributeValue(0), (Integer) val.getAttributeValue(3) }, // Numerator
                { (Integer) val.getAttributeValue(1), (Integer) val.getAttributeValue(4) }, // Denominator
                { (Integer) val.getAttributeValue(2), (Integer) val.getAttributeValue(5) }  // Difference
        };
        seasonOrder.setValue(integers);
        // Setting the spinner notifies stateChanged. copyDelayControlToValue then finds the stored
        // delay equal to the spinner value and stores nothing.
        Integer tmpDelay = (Integer) val.getAttributeValue(6);
        if(delay.getValue() != tmpDelay)
        {
            delay.setValue(tmpDelay);
        }
        // The transformation is compared by its string form. Selecting a radio button this way
        // does not fire actionPerformed, and a name other than the three known ones leaves the
        // buttons unchanged.
        String transformType = val.getAttributeValue(7).toString();
        if (("None").equals(transformType) && !none.isSelected())
        {
            none.setSelected(true);
        }
        else if (("SquareRoot").equals(transformType) && !squareRoot.isSelected())
        {
            squareRoot.setSelected(true);
        }
        else if (("NaturalLog").equals(transformType) && !naturalLog.isSelected())
        {
            naturalLog.setSelected(true);
        }
   }
    
    /**
     * Each attribute is compared with the default in index order. One difference is enough to
     * store the value; if all match, the predictor's entry is removed. For example, changing the
     * delay away from the default stores an entry, and changing it back removes the entry. The
     * listeners are notified in both cases.
     */
    private void setOrder(StructuredValue s)
    {
        // Avoid storing default values, and work on a copy of the map
        boolean defVal = true;
        // Copies the map before changing it, so a map passed to setControlValue or returned
        // earlier is never modified by this method.
        orders = new HashMap<String, StructuredValue>(orders);
        // The loop uses the default's attribute count, so the new value is expected to have at
        // least as many attributes.
        for(int i = 0; i < defaultOrderValue.getAttributeCount(); i++)
        {
            if(!defaultOrderValue.getAttributeValue(i).equals(s.getAttributeValue(i)))
            {
                defVal = false;
                break;
            }
        }
        if(defVal)
        {
            orders.remove(selectedPredictor);
        }
        else
        {
            orders.put(selectedPredictor, s);
        }
        fireControlValueChanged();
    }
    
    private void copySeasonOrderControlToValue()
    {
        StructuredValue val = getSelectedValue();
        if(val != null)
        {
            // The stored grid is rebuilt the same way as in copyValueToControls. If the matrix
            // shows the same numbers, nothing is stored, so a refresh of the matrix from stored
            // data causes no store.
            Integer[][] integers = new Integer[][] 
                { 
                        { (Integer) val.getAttributeValue(0), (Integer) val.getAttributeValue(3) }, // Numerator
                        { (Integer) val.getAttributeValue(1), (Integer) val.getAttributeValue(4) }, // Denominator
                        { (Integer) val.getAttributeValue(2), (Integer) val.getAttributeValue(5) }  // Difference
                };
            Integer[][] newValues = seasonOrder.getValue();
            if(!Arrays.deepEquals(integers, newValues))
            {
                    // Each matrix cell is written back to attribute row + 3 × column; for example,
                    // newValues[2][1] (seasonal difference) goes to attribute 5.
                    setOrder(val.changeAttributeValue(0, newValues[0][0]).
                            changeAttributeValue(1, newValues[1][0]).
                            changeAttributeValue(2, newValues[2][0]).
                            changeAttributeValue(3, newValues[0][1]).
                            changeAttributeValue(4, newValues[1][1]).
                            changeAttributeValue(5, newValues[2][1]));
            }
        }
    }
    private void copyDelayControlToValue()
    {
        StructuredValue val = getSelectedValue();
        if(val != null)
        {
           Integer existingDelay = (Integer)val.getAttributeValue(6);
           Integer newDelay = (Integer) delay.getValue();
            // Values are compared with equals, so the echo from setting the spinner in
            // copyValueToControls does not store anything.
            if(!existingDelay.equals(newDelay))
            {
                setOrder(val.changeAttributeValue(6, newDelay));
            }
        }
    }
    
    private void copyTransformationControlToValue()
    {
        StructuredValue val = getSelectedValue();
        if(val != null)
        {
            String existingVal = val.getAttributeValue(7).toString();
            // Defaults to None when neither of the other two buttons is selected, including when
            // no button is selected at all.
            String newVal = "None";
            if(squareRoot.isSelected())
            {
                newVal = "SquareRoot";
            }
            else if(naturalLog.isSelected())
            {
                newVal = "NaturalLog";
            }
            // A store happens only when the chosen name differs from the stored one.
            if(!existingVal.equals(newVal))
            {
                setOrder(val.changeAttributeValue(7, newVal));
            }
        }
    }
    
    @Override
    public void stateChanged(ChangeEvent event)
    {
        // Every spinner change, whether made by the user or by copyValueToControls, passes through
        // the delay comparison.
        copyDelayControlToValue();
    }
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // All three radio buttons share this handler, and the selected button decides the new
        // value.
        copyTransformationControlToValue();
    }
}
