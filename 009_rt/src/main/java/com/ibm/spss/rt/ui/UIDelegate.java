package com.ibm.spss.rt.ui;

import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.DataModelHandler;
import com.qualara.psapi.extensions.ui.spi.ExtensionObjectUIDelegate;
import com.qualara.psapi.extensions.ui.spi.PostUIInitialiseHandler;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.transform.Processor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIDelegate implements ExtensionObjectUIDelegate, PostUIInitialiseHandler, PropertyControlListener, DataModelHandler {

    private Processor extensionObject;
    private ControlManager controlManager;
    private Boolean initialized = false;
    private String customTarget;
    private String analysisWeight;
    private ArrayList<String> customInputs;
    private DataModel cachedDataModel;
    private Boolean cachedAutoField = true;

    /** {@inheritDoc} */
    @Override
    public void propertyControlModified(PropertyControlEvent event) {
        //
        // If the data model is responsible for allowing the UI extensions to
        // select fields at runtime, then autoModelFieldSelection will be set to
        // true.  When this is true, we should populate the target and input
        // list(s) with all Output (target) and Input (predictor) fields.
        //
        if (event.getProperty().equals("autoModelFieldSelection")) {
            Boolean autoSelection = (Boolean) controlManager.getControlValue("autoModelFieldSelection");
            Boolean changed = false;
            // Records whether the auto flag differs from the last value seen, so that
            // handleTargetInputs knows whether the control values still reflect manual choices.
            if (autoSelection.equals(cachedAutoField)) {
                changed = false;
            } else {
                changed = true;
                cachedAutoField = autoSelection;
            }
            // A toggle from the control is never treated as a model change, so stored manual
            // selections can be restored.
            handleTargetInputs(extensionObject.getInputDataModel(), autoSelection, Boolean.FALSE, changed);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void disposeUIDelegate(ExtensionObjectWindowHandle handle) {
        // Unregisters this delegate before the references are cleared, so no later event can reach
        // a null controlManager.
        controlManager.removePropertyControlListener("autoModelFieldSelection", this);
        controlManager = null;
        extensionObject = null;
    }

    /** {@inheritDoc} */
    @Override
    public void handleAction(String action, ExtensionObjectWindowHandle handle) {
    }

    /** {@inheritDoc} */
    @Override
    public void initUIDelegate(ExtensionObjectWindowHandle handle) {
        extensionObject = (Processor) handle.getExtensionObject();
        controlManager = handle.getControlManager();
    }

    /**
     *  Assume that we always have a valid ControlManager in postInitialize()
     */
    @Override
    public void postInitialise(ExtensionObjectWindowHandle handle) {
        // Guards against running setup twice, which would register the listener a second time.
        if (!initialized) {
            Boolean autoSelection = (Boolean) controlManager.getControlValue("autoModelFieldSelection");
            DataModel model = extensionObject.getInputDataModel();
            // The dialog opens on the node's own choice, which is no change of it: manual choices are kept.
            cachedAutoField = autoSelection;
            handleTargetInputs(model, autoSelection, Boolean.FALSE, Boolean.FALSE);
            // The listener is added only after the first population. Setting the controls above
            // therefore cannot call back into propertyControlModified.
            controlManager.addPropertyControlListener("autoModelFieldSelection", this);
            initialized = true;
        }
    }

    //
    //
    // Utility Methods
    //
    //

    //
    // Select all inputs/targets.  However, if this is
    // not the first time we've shown the UI, then select
    // the previous selections but only if the DataModel has persisted.  The
    // way that that's handled is that if the same DataModel is passed, then
    // we assume it's OK to re-select settings.  However, if the model
    // differs from what we've cached, we can assume that the model
    // data has changed.
    //
    private void handleTargetInputs(DataModel model, Boolean autoSelection, Boolean modelChanged, Boolean autoChanged) {
        Iterator<Column> columnIt = model.columnIterator();
        ArrayList<String> targets = new ArrayList<String>();
        ArrayList<String> inputs = new ArrayList<String>();
        while (columnIt.hasNext()) {
            Column currentColumn = columnIt.next();
            // Only OUT columns become target candidates and only IN columns become inputs. Columns
            // with any other role are left out of both lists.
            if (currentColumn.getModelingRole().equals(ModelingRole.OUT)) {
                targets.add(currentColumn.getColumnName());
            } else if (currentColumn.getModelingRole().equals(ModelingRole.IN)) {
                inputs.add(currentColumn.getColumnName());
            }
        }
        //
        // Populate the input fields with all name fields if autoSelctions is
        // "true".
        //
        // If autoSelection is false, then we just need to assign the current
        // user-defined target, inputs, and weight field values.
        //
        if (autoSelection) {
            // A changed model clears every stored selection. The later "!modelChanged" checks then
            // fall back to the fields of the new model.
            if (modelChanged) {
                this.customTarget = null;
                this.customInputs = null;
                this.analysisWeight = null;
            } else {
                this.customTarget = (String) controlManager.getControlValue("target");
                this.customInputs = (ArrayList<String>) controlManager.getControlValue("inputs");
                this.analysisWeight = (String) controlManager.getControlValue("weightField");
            }
            //
            // If we have a single target option, check to see if we need
            // to force selection.
            //
            if (targets.size() == 1) {
                // When there is exactly one OUT column, it is forced in as the target. For zero or
                // several, a target the user has already set is left alone; a null one becomes "".
                controlManager.setControlValue("target", targets.get(0));
            } else {
                //
                // Is there a user-set target?
                //
                this.customTarget = (String) controlManager.getControlValue("target");
                if (this.customTarget == null) {
                    controlManager.setControlValue("target", "");
                }
            }
            //
            // Select all inputs and clear the weight field.
            //
            controlManager.setControlValue("inputs", inputs);
            // Auto selection never uses a weight field, so it is always cleared.
            controlManager.setControlValue("weightField", "");
        } else {
            //
            // Let's store the user-selected target, inputs, and weight field.
            //
            // At this point, if the list of fields has changed, we need to be
            // sure all user-selected fields are still valid.
            //
            if (!autoChanged) {
                this.customTarget = (String) controlManager.getControlValue("target");
                this.customInputs = (ArrayList<String>) controlManager.getControlValue("inputs");
                this.analysisWeight = (String) controlManager.getControlValue("weightField");
                // The weight field cannot also be an input, so it is dropped from the stored
                // inputs.
                if (customInputs.contains(analysisWeight)) {
                    customInputs.remove(analysisWeight);
                }
                // If the stored target is no longer in the model, every stored selection is reset:
                // the target and weight become "" and the input list is emptied.
                if (!model.contains(customTarget)) {
                    this.customTarget = "";
                    customInputs.clear();
                    this.analysisWeight = "";
                }
            }
            // When the model has not changed, a stored target wins, even if it was just blanked to
            // "" because it is no longer in the model.
            if (!modelChanged && customTarget != null) {
                controlManager.setControlValue("target", this.customTarget);
            }else if ( targets.size() == 1 ) {
                controlManager.setControlValue("target", targets.get(0) );
            } else {
                //
                // Is there a user-set target?
                //
                this.customTarget = (String) controlManager.getControlValue("target");
                if (this.customTarget == null) {
                    controlManager.setControlValue("target", "");
                }
            }
            if (!modelChanged && customInputs != null) {
                controlManager.setControlValue("inputs", this.customInputs);
            } else {
                controlManager.setControlValue("inputs", inputs);
            }
            if (!modelChanged && analysisWeight != null && analysisWeight.length() > 0) {
                controlManager.setControlValue("weightField", this.analysisWeight);
            } else {
                controlManager.setControlValue("weightField", "");
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void updateDataModel(DataModel model) {
        //
        // Assign target select field and input list based
        // on inputs and targets in the new model.
        //
        Boolean autoSelection = (Boolean) controlManager.getControlValue("autoModelFieldSelection");
        Boolean changed = false;

        // The cached model is replaced only when the new model is a different object and its
        // column names differ from the cached one. A model with the same names in another order
        // counts as unchanged, so earlier selections are kept. On the first call the cache is
        // null, so any model counts as changed.
        if ( !model.equals(this.cachedDataModel ) && !isSameFieldList( model, this.cachedDataModel ))
        {
            changed = true;
            this.cachedDataModel = model;
        } else {
            changed = false;
        }
        Boolean autoChanged;
        if (autoSelection.equals(cachedAutoField)) {
            autoChanged = false;
        } else {
            autoChanged = true;
            cachedAutoField = autoSelection;
        }
        handleTargetInputs(model, autoSelection, changed, autoChanged);
        ArrayList<String> selectedInputs = (ArrayList<String>) controlManager.getControlValue("inputs");
        // max_num_predictors is set to the number of chosen inputs, for example 5 when five inputs
        // are selected. It is left unchanged when the list is empty.
        if (selectedInputs.size() > 0) {
            controlManager.setControlValue("max_num_predictors", selectedInputs.size());
        }
    }

    /**
     * Compares column names only, ignoring order and modeling role. With equal counts, every name
     * in m1 must appear in m2. Returns false when either model is null, which makes the first
     * updateDataModel call count as a change.
     */
    private boolean isSameFieldList(DataModel m1, DataModel m2) {

        if (m1 == null || m2 == null) {
            return false;
        }
        // Equal counts matter because the check below only looks for m1's names in m2. Without it,
        // m1 = {a} and m2 = {a, b} would be treated as the same list.
        if (m1.getColumnCount() != m2.getColumnCount()) {
            return false;
        }
        Iterator<Column> it1 = m1.columnIterator();
        Iterator<Column> it2 = m2.columnIterator();
        List<String> names = new ArrayList<String>();
        while (it2.hasNext()) {
            names.add(it2.next().getColumnName());
        }
        while (it1.hasNext()) {
            String name = it1.next().getColumnName();
            if (!names.contains(name)) {
                return false;
            }

        }
        return true;
    }

}
