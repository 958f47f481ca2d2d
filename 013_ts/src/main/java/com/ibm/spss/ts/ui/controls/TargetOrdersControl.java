/*
 * Lets the user give each target its own transformation type by pairing a single-selection list of
 * target names with three radio buttons for None, SquareRoot and NaturalLog. dataModelUpdated
 * fills the list and chooses a selection, valueChanged retitles the button panel and copies the
 * selected target's stored type into the buttons, and actionPerformed writes a button click back
 * into the type map and fires a value change. Choosing "None" removes a target's entry, so the map
 * keeps only non-default choices. getControlValue returns a new map limited to the current
 * targets.
 */
package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.ui.common.DefaultControlPanel;
import com.ibm.spss.ts.ui.common.DefaultPropertyControl;
import com.ibm.spss.ts.ui.common.SimpleScrollPane;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A control that lets the user choose the transformation type for each target.
 */
public class TargetOrdersControl extends DefaultPropertyControl implements ListSelectionListener, ActionListener {
	/**
	 * Shared with the caller, because setControlValue keeps the passed map object itself;
	 * setTargetTransformationType then puts entries into and removes entries from that same map.
	 */
	private Map<String, Object> targetTransformatonTypeMap;
    private DefaultControlPanel panel;
    private JList<String> ordersList;
    private SimpleScrollPane scrollPane;
    private JRadioButton none;
    private JRadioButton squareRoot;
    private JRadioButton naturalLog;
    
    private DefaultControlPanel transformationPanel;
    
    /**
     * Type assumed for any target that has no map entry. setTargetTransformationType compares
     * against it by string equality, so choosing this type deletes the target's entry instead of
     * storing it.
     */
    Object defaultTransformationType = "None";
    
    /**
     * Target names from the last data model update, in list order. valueChanged indexes into this
     * list with the list's selected index, so it must always match the list data.
     */
    private List<String> targets;
    private String selectedTarget;
	
    public void initControl(String controlName, ExtensionObjectWindowHandle windowHandle, ManagedSession currentSession) {
        super.initControl(controlName, windowHandle, currentSession);
    }

    /**
     * Builds the components on the first call and returns the same panel afterwards.
     * dataModelUpdated, valueChanged and copyValueToControls use the list and buttons created
     * here, so this must run before them.
     */
    public JComponent getUIComponent() {
        if (panel == null) {
            panel = new DefaultControlPanel("");
            int row  = 0;
            ordersList = new JList<String>();
            // Single selection keeps selectedTarget at one target or null.
            ordersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ordersList.addListSelectionListener(this);
            scrollPane = new SimpleScrollPane(ordersList);
            scrollPane.setPreferredSize(new Dimension(250, 100));
            panel.addComponent(scrollPane, 0, row, 1, 1, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            
            transformationPanel = new DefaultControlPanel("");
            none = createRadioButton("transformType.None", this);
            squareRoot = createRadioButton("transformType.SquareRoot", this);
            naturalLog = createRadioButton("transformType.NaturalLog", this);

            // Grouping makes the buttons mutually exclusive, which
            // copyTransformationControlToValue relies on when it tests squareRoot, then
            // naturalLog, and otherwise falls back to None.
            ButtonGroup tipGroup = new ButtonGroup();
            tipGroup.add(none);
            tipGroup.add(squareRoot);
            tipGroup.add(naturalLog);

            row = 0;
            transformationPanel.addComponent(none, 0, row, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
            transformationPanel.addComponent(squareRoot, 1, row, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
            transformationPanel.addComponent(naturalLog, 2, row, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
            
            panel.addComponent(transformationPanel, 0, 1, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
        }
        return panel;
    }
    
    @SuppressWarnings("unchecked")
	public Object getControlValue() {
		// Keeps only targets in the current model that have a stored type. For example, map {A:
		// SquareRoot, B: NaturalLog} with targets [A, C] yields {A: SquareRoot}, and an empty
		// result means every target uses None.
		Map<String, Object> map = new HashMap<String, Object>();
        if(targets != null) {
            for (String target : targets) {
                if (targetTransformatonTypeMap.containsKey(target)) {
                    map.put(target, targetTransformatonTypeMap.get(target));
                }
			}
        }
        
		return map;
	}
	
	@SuppressWarnings("unchecked")
	public void setControlValue(Object value) {
		targetTransformatonTypeMap = (Map<String, Object>) value;
        // Before any target is selected the map is only stored; the buttons are synced later by
        // dataModelUpdated or valueChanged.
        if (targets != null && selectedTarget != null) {
    		copyValueToControls();
        }
	}
    
    public void dataModelUpdated(DataModel model) {
        // Reloads the targets from the model. If the previous selectedTarget is among them it is
        // reselected; otherwise the first target becomes selected.
        targets = getTargetMetrics(model);
        ordersList.setListData(targets.toArray(new String[0]));
        if (!targets.isEmpty()) {
            if (targets.contains(selectedTarget)) {
                ordersList.setSelectedValue(selectedTarget, true);
            } else {
                selectedTarget = targets.get(0);
                ordersList.setSelectedIndex(0);
            }
        }
        ordersList.repaint();
        
        // The list and button panel are enabled only when there is a selected target to edit.
        if (targets != null && selectedTarget != null) {
            copyValueToControls();
            updateStatus(true);
        } else {
            updateStatus(false);
        }
        
        // The base class handling runs last, after this control has refreshed its own list and
        // buttons.
        super.dataModelUpdated(model);
    }
    
    public void valueChanged(ListSelectionEvent event) {
        // Intermediate events during an ongoing selection change are skipped. The border first
        // gets the no-target title and is replaced by one naming the target only when a target is
        // selected, so a cleared selection keeps the generic title.
        if (!event.getValueIsAdjusting()) {
            if (ordersList.getSelectedIndex() != -1) {
                selectedTarget = targets.get(ordersList.getSelectedIndex());
            } else {
                selectedTarget = null;
            }
            
            transformationPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(), 
                    getLabel("transformationForNoPredictor")));
            if (targets != null && selectedTarget != null) {
                transformationPanel.setBorder(BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(), 
                        getLabel("transformationForPredictor", selectedTarget)));
                transformationPanel.repaint();
                copyValueToControls();
            }
        }
    }
    

    private void updateStatus(boolean status) {
        scrollPane.setEnabled(status);
        transformationPanel.setEnabled(status);
    }
	
	/**
	 * Returns the stored type for the selected target, or the default when it has no entry.
	 * Returns null when the selection is not among the current targets.
	 */
	private Object getSelectedValue() {
        if (targets.contains(selectedTarget)) {
    		if (targetTransformatonTypeMap.containsKey(selectedTarget)) {
    			return targetTransformatonTypeMap.get(selectedTarget);
    		} 
            return defaultTransformationType;
        }
        return null;
	}
	
	private void copyValueToControls() {
		// Selects the button that matches the selected target's type, setting each button only if
		// it is not already selected. A type other than the three known strings leaves the buttons
		// as they are.
		String transformationType = getSelectedValue().toString();
		if ("None".equals(transformationType)) {
			if (!none.isSelected()) {
                none.setSelected(true);
            }
		} else if ("SquareRoot".equals(transformationType)) {
			if (!squareRoot.isSelected()) {
                squareRoot.setSelected(true);
            }
		} else if ("NaturalLog".equals(transformationType)) {
			if (!naturalLog.isSelected()) {
                naturalLog.setSelected(true);
            }
		}
	}
	
	private void setTargetTransformationType(Object transformationType) {
		// "None" removes the target's entry, which keeps the map limited to non-default types; any
		// other type is stored. Listeners are notified after the map has changed.
		if (transformationType.toString().equals(defaultTransformationType)) {
            targetTransformatonTypeMap.remove(selectedTarget);
        } else {
            targetTransformatonTypeMap.put(selectedTarget, transformationType);
        }
        fireControlValueChanged();
	}

	private void copyTransformationControlToValue() {
		// Turns the button state into a type string and writes it only when it differs from the
		// current value, so clicking the already selected button fires nothing. Example: A is
		// stored as SquareRoot and the user clicks NaturalLog; old SquareRoot differs from new
		// NaturalLog, so A becomes NaturalLog.
		Object selectedValue = getSelectedValue();
        if (selectedValue != null) {
            String oldTransformationType = selectedValue.toString();
            String newTransformationType = "None";
            if (squareRoot.isSelected()) {
                newTransformationType = "SquareRoot";
            } else if (naturalLog.isSelected()) {
                newTransformationType = "NaturalLog";
            }
            if (!oldTransformationType.equals(newTransformationType)) {
                setTargetTransformationType(newTransformationType);
            }
        }
	}
	
	public void actionPerformed(ActionEvent event) {
		// All three radio buttons are registered with this listener, so every click goes through
		// copyTransformationControlToValue.
		copyTransformationControlToValue();
	}
}
