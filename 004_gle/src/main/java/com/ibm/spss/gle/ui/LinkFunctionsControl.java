/*
 * A Swing panel with a combo box of link function names, rebuilt whenever the target distribution
 * or target field changes. initControl registers the panel as a listener for those two properties,
 * takes the input data model, builds the box and fills it once. Each later event runs
 * updateLinkFunctions, which rebuilds the list and keeps the previous choice if it is still
 * offered, then tells the control manager that link_function_type changed. The controlValue field
 * caches the last selected name and is shared by getControlValue, setControlValue and the item
 * listener; displayed labels come from extension resources keyed by each enum name.
 */
package com.ibm.spss.gle.ui;

import com.ibm.spss.gle.common.Constants;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.session.Session;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * User Interface of the link function combo box.  This control discovers valid link functions based on the 
 * distribution of the target and the target field measurement level.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class LinkFunctionsControl extends JPanel implements PropertyControl, PropertyControlListener {
    
    private JComboBox linkFunctionComboBox;
    private JLabel label;
    /**
     * Backing list for the combo box; it is cleared and refilled on each rebuild, and the
     * DefaultComboBoxModel built from it wraps this same vector.
     */
    private Vector<String> linkFunctions = new Vector<String>();
    private ExtensionObjectWindowHandle windowHandle;
    private DataModel dataModel;
    private Session session;
    /**
     * Last selected name; null until getControlValue or setControlValue first runs, and while null
     * or empty the item listener reports nothing.
     */
    private String controlValue;
    
    /** 
     * Receive update events from the target field and distribution of target controls on the options tab.
     * When they change update the link functions available.
     * @see PropertyControlListener#propertyControlModified(PropertyControlEvent)
     */
    @Override
    public void propertyControlModified(PropertyControlEvent event) {
        // Only the value of "target_field" is checked for null here; a change to
        // "target_distribution" below rebuilds the list even when no target field is set.
        if (event.getProperty().toString().equals("target_field")){
            // The target field value is null when no field is chosen, and the list is not rebuilt
            // for that event.
            if ((String) windowHandle.getControlManager().getControlValue("target_field") != null){
                updateLinkFunctions();
            }
        }
        
        if (event.getProperty().toString().equals("target_distribution")){
            updateLinkFunctions();
        }       
        // Runs for every event received, after any rebuild, so the look-and-feel delegates redraw
        // the new contents.
        updateUI();
        
        // Fired for every event even when the selection did not change, so controls that depend on
        // the link function always re-read it.
        windowHandle.getControlManager().controlValueModified("link_function_type");
    }
    
    /** 
     * Update the local data model copy.
     * @param dataModel
     */
    @Override
    public void dataModelUpdated(DataModel dataModel) {
        this.dataModel = dataModel;        
    }

    /**
     * Implementation of the abstract method:  No action required.
     */
    @Override
    public void disposeControl() {
    }

    /**
     * Return the PMR property link function value.
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#getControlValue()
     */
    @Override
    public Object getControlValue() {
        // Reading the value also refreshes the controlValue cache; an empty model has no selected
        // item, so "" is returned.
        if (linkFunctionComboBox.getSelectedItem() != null){
            controlValue = linkFunctionComboBox.getSelectedItem().toString();
            return controlValue;
        }
        else{
            return "";
        }
    }

    /**
     * Return JComponent of this UI control.
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#getUIComponent()
     */
    @Override
    public JComponent getUIComponent() {
        return this;
    }

    /**
     * Initialise the PropertyControl and its widgets.
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#initControl(java.lang.String, com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle, com.qualara.psapi.extensions.common.ManagedSession)
     */
    @Override
    public void initControl(String name,
                ExtensionObjectWindowHandle handle, ManagedSession session) {
        windowHandle = handle;
        // The cast gives a Session for the resource lookups in the label, mnemonic and renderer.
        this.session = (Session) session;
        // Observe events from target field control and target measurement level (target_distribution)
        windowHandle.getControlManager().addPropertyControlListener("target_field", this);
        windowHandle.getControlManager().addPropertyControlListener("target_distribution", this);
        
        // Use existing data model 
        dataModel = ((ExtensionProcessor) windowHandle.getExtensionObject()).getInputDataModel();

        // Setup the combo box
        linkFunctionComboBox = new JComboBox();
        linkFunctionComboBox.setSize(250, 30);
        // FlowLayout sizes children from their preferred size, so this is what fixes the box at
        // 250 by 30.
        linkFunctionComboBox.setPreferredSize(new Dimension(250, 30));
        linkFunctionComboBox.addItemListener(new ItemListener(){

            @Override
            public void itemStateChanged(ItemEvent ie) {
                
                if (controlValue != null){
                    // JComboBox fires a deselect and a select event for one change, but both see
                    // the new item, so the first updates controlValue and notifies, and the second
                    // finds them equal and stops.
                    if (controlValue.length() > 0 && !controlValue.equals(linkFunctionComboBox.getSelectedItem().toString())){
                        controlValue = linkFunctionComboBox.getSelectedItem().toString();
                        windowHandle.getControlManager().controlValueModified("link_function_type");
                    }
                }
            }});
                    
        // At this point the box's model is still empty, so the captured current value is "" and
        // nothing is reselected.
        updateLinkFunctions();

        // Setup the label for the control and its mnemonic
        label = new JLabel();
        label.setText((String) windowHandle.getExtensionObject().getExtension().getResource("linkFunction.LABEL", this.session));
        label.setLabelFor(linkFunctionComboBox);

        // For a one-character resource such as "S", String.hashCode equals the character code,
        // here 83, which is the key code setDisplayedMnemonic expects.
        Integer i = windowHandle.getExtensionObject().getExtension().getResource("linkFunction.KEY", this.session).toString().hashCode();
        label.setDisplayedMnemonic(i);

        setLayout(new FlowLayout());
        // Explicit indices keep the label to the left of the box.
        add(label,0);
        add(linkFunctionComboBox,1);
    }

    /**
     * Determine which list of Link Functions to show based on the data model target field MeasurementLevel and the DistributionOfTarget 
     */
    protected void updateLinkFunctions(){
        Constants.DistributionType distributionType = Constants.DistributionType.UNKNOWN;

        // Captured before the rebuild because installing a new model resets the selection to its
        // first entry.
        String currentStringValue = (String) this.getControlValue();
        
        try{
            distributionType = Constants.DistributionType.valueOf(windowHandle.getControlManager().getControlValue("target_distribution").toString());
        }
        catch(Exception e){
            // A null value fails on toString and an unknown name fails in valueOf; both fall back
            // to UNKNOWN, which offers every link function.
            distributionType = Constants.DistributionType.UNKNOWN;
        }

        String targetFieldName = (String) windowHandle.getControlManager().getControlValue("target_field");
        this.linkFunctions.clear();

        if (!this.linkFunctions.contains(Constants.LinkFunctionType.UNKNOWN.toString())){
            // UNKNOWN always ends up at index 0, so it is both the first option and the default
            // selection of the new model.
            this.linkFunctions.add(Constants.LinkFunctionType.UNKNOWN.toString());
        }

        switch (distributionType){

        case BINOMIAL:
            this.linkFunctions.add(Constants.LinkFunctionType.IDENTITY.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.LOG.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.LOGIT.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.PROBIT.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.COMPL_LOG_LOG.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.POWER.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.LOG_COMPL.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.NEG_LOG_LOG.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.ODDS_POWER.toString());
            break;

        case NEG_BINOMIAL:
            this.linkFunctions.add(Constants.LinkFunctionType.IDENTITY.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.LOG.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.POWER.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.NEG_BINOMIAL.toString());
            break;

        case NORMAL:
        case INVERSE_GAUSS:
        case GAMMA:
        case TWEEDIE:
        case POISSON:
            this.linkFunctions.add(Constants.LinkFunctionType.IDENTITY.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.LOG.toString());
            this.linkFunctions.add(Constants.LinkFunctionType.POWER.toString());
            break;

        // Ordinal (ORDERED_SET) targets get the three cumulative links and nominal (SET) targets
        // get GEN_LOGIT; with no data model, no field name, a field not in the model or any other
        // measure type, only UNKNOWN is offered.
        case MULTINOMIAL:
            if (this.dataModel != null){
                if (targetFieldName != null){
                    if (targetFieldName.length() > 0){
                        if (this.dataModel.contains(targetFieldName)){
                            try {
                                Column targetColumn = this.dataModel.getColumn(targetFieldName);
                                Boolean isNominal = targetColumn.getMeasureType() == MeasureType.SET;
                                Boolean isOrdinal = targetColumn.getMeasureType() == MeasureType.ORDERED_SET;

                                if (isOrdinal){
                                    this.linkFunctions.add(Constants.LinkFunctionType.CUMUL_LOGIT.toString());
                                    this.linkFunctions.add(Constants.LinkFunctionType.CUMUL_PROBIT.toString());
                                    this.linkFunctions.add(Constants.LinkFunctionType.CUMUL_COMPL_LOG_LOG.toString());
                                }
                                else{
                                    if (isNominal){
                                       this.linkFunctions.add(Constants.LinkFunctionType.GEN_LOGIT.toString()); 
                                    }
                                }

                            } catch (DataModelException e) {
                                // getColumn and getMeasureType run before any add, so a failure
                                // here leaves the list holding only UNKNOWN.
                                e.printStackTrace();
                            }
                        }
                    }
                }                
            }            
            break;

        case UNKNOWN:
            // Adds every enum value in declaration order; the contains check stops UNKNOWN from
            // being listed twice.
            for(Constants.LinkFunctionType type: Constants.LinkFunctionType.values()){
                if (!this.linkFunctions.contains(type.toString())){
                    this.linkFunctions.add(type.toString());
                }
            }
            break;
        default:
            // Any distribution not named above also gets the full list.
            for(Constants.LinkFunctionType type: Constants.LinkFunctionType.values()){
                if (!this.linkFunctions.contains(type.toString())){
                    this.linkFunctions.add(type.toString());
                }
            }
            break;
        }

        linkFunctionComboBox.setModel(new DefaultComboBoxModel(this.linkFunctions));
        linkFunctionComboBox.setEditable(false);
        // The renderer is replaced on each rebuild and shows resource labels in place of enum
        // names.
        linkFunctionComboBox.setRenderer(new EnumComboBoxListRenderer(linkFunctionComboBox));
        // Example: LOGIT chosen under BINOMIAL, then POISSON selected gives [UNKNOWN, IDENTITY,
        // LOG, POWER]; LOGIT is absent, so the selection stays on UNKNOWN.
        if (linkFunctions.contains(currentStringValue)){
            linkFunctionComboBox.setSelectedItem(currentStringValue);
        }
        
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#isControlEnabled()
     */
    @Override
    public boolean isControlEnabled() {
        return linkFunctionComboBox.isEnabled();
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#setControlEnabled(boolean)
     */
    @Override
    public void setControlEnabled(boolean enabled) {
        // The label is enabled and disabled with the box so both show the same state.
        label.setEnabled(enabled);
        linkFunctionComboBox.setEnabled(enabled);
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#setControlValue(java.lang.Object)
     */
    @Override
    public void setControlValue(Object value) {

        // A null (unset) or empty value selects UNKNOWN and returns before the loop below.
        if (value == null || value.toString().length() == 0){ // default to unknown
            linkFunctionComboBox.setSelectedItem(Constants.LinkFunctionType.UNKNOWN.toString());
            controlValue = Constants.LinkFunctionType.UNKNOWN.toString();
            return;
        }

        // Matching compares strings, so any object whose toString equals an entry selects it.
        String linkFunction = "";

        // A value that matches no entry leaves the selection and controlValue unchanged.
        for (int i = 0; i < linkFunctionComboBox.getModel().getSize(); i++){
            linkFunction = linkFunctionComboBox.getModel().getElementAt(i).toString();

            if (value.toString().equals(linkFunction)){
                // The caller's object, not the model entry, is passed to setSelectedItem, while
                // the cache stores its string form.
                linkFunctionComboBox.setSelectedItem(value);
                controlValue = value.toString();
                break;
            }
        }
    }

    /**
     * Render link function text
     */
    protected class EnumComboBoxListRenderer extends DefaultListCellRenderer {
        /**
         * Component whose enabled state and orientation each rendered cell copies; when null, the
         * cell keeps the list's own settings.
         */
        private JComponent comp;

        public EnumComboBoxListRenderer(JComponent comp) {
            super();
            this.comp = comp;

        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // Example: the value LOG is shown using the resource "linkFunction.LOG.LABEL".
            setText((String) windowHandle.getExtensionObject().getExtension().getResource("linkFunction." + value.toString() + ".LABEL", session));

            if (comp != null) {
                setEnabled(comp.isEnabled());
                setComponentOrientation(comp.getComponentOrientation());
            }
             
            // These colours replace the selection colours that the superclass call set, so every
            // row takes the combo box colours of the current look and feel.
            setForeground(UIManager.getColor("ComboBox.foreground"));
            setBackground(UIManager.getColor("ComboBox.background"));
             
            AccessibleContext ac = getAccessibleContext();
            // Gives assistive technology the resolved label text and not the enum name.
            ac.setAccessibleName(super.getText());

            return this;
        }
    }
}
