/*
 * Builds a modal dialog in which the user composes one custom model term from source fields and
 * hands it back as a StructuredValue. The inner edit panel takes field names from the arrow button
 * or by drag and drop. It alternates between expecting a field (bInEdit true) and expecting an
 * operator ("*" for by, "()" for within), and records each field with its nesting depth. On Add,
 * the dialog copies those parallel lists, rejects duplicate or wrongly nested terms, and keeps the
 * lists so getControlValue can read them after the dialog hides. Showing the dialog again resets
 * the lists and re-registers drag and drop.
 */
package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.ComponentDragAdapter;
import com.ibm.spss.gle.ui.utils.DefaultControlPanel;
import com.ibm.spss.gle.ui.utils.DialogUtil;
import com.ibm.spss.gle.ui.utils.DragDropAdapter;
import com.ibm.spss.gle.ui.utils.DragPane;
import com.ibm.spss.gle.ui.utils.DragUtil;
import com.ibm.spss.gle.ui.utils.DropEvent;
import com.ibm.spss.gle.ui.utils.IDropListener;
import com.ibm.spss.gle.ui.utils.ItemMover;
import com.ibm.spss.gle.ui.utils.UIHelper;
import com.ibm.spss.gle.ui.utils.UIUtils;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * The dialog is its own ActionListener for Add, Cancel and Help; the inner panel handles its own
 * By, Within and Delete buttons.
 */
public class TargetEffectEditControl extends JDialog implements ActionListener {
    public static final String ADD   = "TargetEffectEditControl.addTerm";
    public static final String CANCEL = "Dialog.Cancel";
    public static final String HELP   = "Dialog.Help";


    /**
     * Component ids passed to the ArrowButton to name its source, itself and its target.
     */
    private static final String SRC_ID = "SourceFieldBrowserSelectionPanel";
    private static final String BTN_ID = "ArrowButton";
    private static final String TGT_ID = "TargetEffectEditPanel";

    private JLabel sourceFieldListLabel;
    private SourceFieldBrowserSelectionPanel sPanel;
    private ArrowButton arrowButton;
    private TargetEffectEditPanel tPanel;
    private JButton addTermButton;
    private JButton cancelButton;
    private JButton helpButton;

    /**
     * Parallel lists for the accepted term, where index i in both describes one field. They are
     * filled only when Add is pressed and cleared each time the dialog is shown, so they survive
     * hiding for the caller to read.
     */
    private List<String>       fields = new ArrayList<String>();
    private List<Integer>      nestingLevels = new ArrayList<Integer>();

    private DragAdapter dragAdapter;
    private DropListener dropListener;

    private UIHelper uiHelper;
    private StructuredValue effectDefaultValue;

    /**
     * Supplies the terms already in the model so dialogValidate can reject a duplicate.
     */
    private TargetEffectListControl targetEffectListControl;
    /**
     * The same source model given to the constructor, kept for the wrong-nesting check in
     * dialogValidate.
     */
    private FieldListModel model;

    /** Creates new custom term editor dialog box */
    public TargetEffectEditControl(Window parent, TargetEffectListControl targetEffectListControl, SourceFieldListModel sourceFieldListModel, UIHelper uiHelper, StructuredValue effectDefaultValue) {
        // APPLICATION_MODAL means setVisible(true) blocks until the dialog is hidden by Add or
        // Cancel.
        super(parent, uiHelper.getString("add_custom_term_title"), ModalityType.APPLICATION_MODAL);
        this.uiHelper = uiHelper;
        this.targetEffectListControl = targetEffectListControl;
        this.effectDefaultValue = effectDefaultValue;
        model = sourceFieldListModel;

        createComponents(sourceFieldListModel, uiHelper);
        layoutComponents();

        // Drag and drop registration is deferred until after construction; addDragAdapters does
        // nothing while no drag pane is found for tPanel, and dialogLoading retries it on every
        // show.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Register for DnD
                addDragAdapters();
            }
        });
    }

    /**
     * Resets state before showing and clears the edit panel before hiding, so each opening starts
     * with an empty term.
     */
    public void setVisible(boolean value) {
        if (value)
            dialogLoading();
        else
            dialogClosing();

        super.setVisible(value);
    }

    public void actionPerformed(ActionEvent event) {
        // The panel's lists are copied first because dialogValidate calls getControlValue, which
        // reads the dialog's own lists rather than the panel's.
        if (event.getSource().equals(addTermButton)) {
            fields.addAll(tPanel.fields);
            nestingLevels.addAll(tPanel.nestingLevels);
            // On success the copied lists are kept; hiding then clears only the panel, so
            // getControlValue still returns the accepted term.
            if (dialogValidate())
                setVisible(false);
            else {
                // A rejected term must not leave its fields behind, or the next Add would append
                // to them.
                fields.clear();
                nestingLevels.clear();
            }
        } else if (event.getSource().equals(cancelButton)) {
            // Cancel leaves fields empty because dialogLoading cleared them, so getControlValue
            // then yields the default value with empty lists.
            setVisible(false);
        } else if (event.getSource().equals(helpButton)) {
        }
    }

    //***********************************************
    // Private Methods
    //***********************************************
    private void createComponents(FieldListModel fieldListModel, UIHelper uiHelper) {
        // accept all fields in the source field list
        fieldListModel.setFieldFilter(FieldFilterFactory.createAllFieldFilter());

        /* measure types handed to the source field browser */
        List <MeasureType> disallowedMeasures = Arrays.asList(
                MeasureType.SET,
                MeasureType.ORDERED_SET,
                MeasureType.DISCRETE,
                MeasureType.FLAG,
                MeasureType.RANGE);

        sourceFieldListLabel = new JLabel();
        uiHelper.configureLabel("fields", sourceFieldListLabel);
        sPanel = new SourceFieldBrowserSelectionPanel(0,
                                                      fieldListModel, uiHelper, disallowedMeasures);
        sourceFieldListLabel.setLabelFor(sourceFieldListLabel);

        // create target field list
        tPanel = new TargetEffectEditPanel(uiHelper);

        // The arrow button moves the selected item from the source list into tPanel, which
        // implements ItemMover.
        arrowButton = new ArrowButton(ArrowButton.ArrowButtonOrientation.right, uiHelper, BTN_ID, SRC_ID, TGT_ID);
        arrowButton.setItemSource(sPanel.getList());
        arrowButton.setItemTarget(tPanel);

        // Each button reports to this dialog's actionPerformed.
        addTermButton = uiHelper.createActionButton(TargetEffectEditControl.ADD, true, this);
        cancelButton = uiHelper.createActionButton(TargetEffectEditControl.CANCEL, true, this);
        helpButton = uiHelper.createActionButton(TargetEffectEditControl.HELP, true, this);

        // Make all the buttons 'look' the same size
        UIUtils.expandToSamePreferSize(addTermButton, cancelButton, helpButton);
    }

    private void layoutComponents() {
        // Lay out the effect panel and the button panel
        DefaultControlPanel mainPanel = new DefaultControlPanel("custom_effect_layout_panel");
        DefaultControlPanel effectPanel = new DefaultControlPanel("custom_effect_panel");
        DefaultControlPanel buttonPanel = new DefaultControlPanel("custom_effect_button_panel");

        Insets panelInsets = new Insets(2, 2, 2, 2);
        Insets arrowInsets = (Insets) DialogUtil.getArrowButtonInsets().clone();

        int row = 0;
        // Row 0 holds only the label; row 1 holds the source browser, the arrow button and the
        // edit panel side by side.
        effectPanel.addComponent(sourceFieldListLabel, row++, 0, 1, 1, 1, 0, GridBagConstraints.NONE, GridBagConstraints.LINE_START, panelInsets);
        effectPanel.addComponent(sPanel,               row, 0, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.LINE_START, panelInsets);
        effectPanel.addComponent(arrowButton,          row, 1, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER, arrowInsets);
        effectPanel.addComponent(tPanel,               row, 2, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, panelInsets);

        int col = 0;
        // The Add button is in column 0 and Cancel in column 1; Cancel's weight of 1 takes up the
        // spare width.
        buttonPanel.addComponent(addTermButton, 0, col, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.EAST, panelInsets);
        col++;
        buttonPanel.addComponent(cancelButton,  0, col, 1, 1, 1, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER, panelInsets);
        row = 0;
        // The effect panel gets all vertical weight, so only it grows when the dialog is resized.
        mainPanel.addComponent(effectPanel,    row++, 0, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.LINE_START, new Insets(5, 5, 0, 5));
        mainPanel.addComponent(buttonPanel,    row, 0, 1, 1, 1, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER, new Insets(0, 5, 5, 5));

        getContentPane().add(mainPanel);

        pack();
    }

    /**
     * Add starts disabled and is enabled by setEnabledButtonStates once the panel holds a complete
     * term.
     */
    private void dialogLoading() {
        fields.clear();
        nestingLevels.clear();
        addTermButton.setEnabled(false);
        if (sPanel.getList() != null) {
            // Preselects the first source field so the keyboard user can move it at once.
            sPanel.getList().setSelectedIndex(0);
            sPanel.getList().requestFocusInWindow();
        }

        // Register for DnD
        addDragAdapters();
    }

    /**
     * Empties the panel's term but not the dialog's copied lists.
     */
    private void dialogClosing() {
        tPanel.clearTerm();
    }

    /**
     * Checks three things in order: the panel's term must be complete (non-empty and not awaiting
     * a field), the new effect must not already be in the target list, and a wrongly nested effect
     * needs the user to choose Ignore. The later checks run only when the target control returns a
     * non-null list.
     */
    private boolean dialogValidate() {
        boolean valid = tPanel.isTermValid();
        if(valid){

            // getControlValue here builds the candidate from the lists copied just before this
            // call.
            List controlValue = (List) targetEffectListControl.getControlValue();
            StructuredValue newEffect = getControlValue();
            if(controlValue != null && controlValue instanceof List){
                // A match shows an error and blocks the term; the nesting check is then skipped.
                boolean bEffectInList = EffectHelper.isEffectInList(newEffect, controlValue, true);
                if(bEffectInList){
                    uiHelper.showErrorMessageByKey(this, "TargetEffectEditControl.term_in_model_ERROR");
                    valid = false;
                }
                if(valid){
                    // A wrongly nested effect is not an outright error; the user chooses whether
                    // to keep it.
                    if (EffectHelper.isEffectWronglyNested(model, newEffect)) {
                        String modeler = uiHelper.getString("ApplicationName.Modeler");
                        String msg = uiHelper.getString("TargetEffectEditControl.cat_field_within_cont_ERROR");
                        Object[] options = { uiHelper.getLabel("SubDialog.Ignore"),
                                             uiHelper.getLabel("SubDialog.Fix") };

                        // The options are Ignore (index 0) and Fix (index 1, the default). Only
                        // Ignore accepts the term; Fix or closing the prompt (which returns -1)
                        // keeps the dialog open.
                        int retVal = JOptionPane.showOptionDialog(null,
                                msg, modeler, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
                                options[1]);

                        // "Ignore" accepts the term as it is
                        valid = (retVal == 0);
                    }
                }
            }
        }
        // After any rejection, focus goes back to the source list so the user can rebuild the
        // term.
        if (!valid && sPanel.getList() != null) {
            sPanel.getList().requestFocusInWindow();
        }
        return valid;
    }

    /**
     * Derives the result from effectDefaultValue by replacing the fields and nesting-level
     * attributes with copies of the lists. Other attributes come from the default value. If Add
     * was never accepted, both lists are empty.
     */
    public StructuredValue getControlValue() {
        StructuredValue newEffect = null;
        newEffect = effectDefaultValue.changeAttributeValue(EffectHelper.FIELDS_ATTRIBUTE_INDEX, new ArrayList(fields));
        newEffect = newEffect.changeAttributeValue(EffectHelper.NESTING_LEVELS_ATTRIBUTE_INDEX, new ArrayList(nestingLevels));
        return newEffect;
    }

    private void addDragAdapters() {
        // Register for DnD
        DragPane dragPane = DragUtil.getDragPane(tPanel);
        // Registers only when a drag pane exists and differs from the one the current adapter
        // uses, so repeated calls from invokeLater and every dialogLoading do not add duplicate
        // adapters.
        if (dragPane != null && (dragAdapter == null || dragPane != dragAdapter.getDragPane())) {
            // register the source field browser for drag and drop operations
            DragUtil.registerSourceFieldsBrowserForDnD(sPanel.getList());

            // register our drop adapter
            dragAdapter = new DragAdapter(dragPane);
            dropListener = new DropListener();

            // The drop listener lets fields dragged from the source browser land on tPanel.
            DragUtil.addDragAdapters(tPanel, dragAdapter, dropListener);

        }
    }

    /**
     * Target Effect info
     * <P>
     * This Panel contains the selection of the term fields
     * <P>
     *
     */
    class TargetEffectEditPanel extends DefaultControlPanel
            implements ActionListener, ItemMover {

        public static final String DELETE = "TargetEffectListControl.delete";
        public static final String BY = "TargetEffectEditPanel.by";
        public static final String WITHIN = "TargetEffectEditPanel.within";
        public static final String EFFECT_ITEM = "EffectListRenderer.effectItem";
        public static final String LABEL_KEY  = "TargetEffectEditPanel";


        /**
         * These lists shadow the dialog's lists of the same name and hold the term being edited;
         * the dialog copies them on Add.
         */
        private List<String>       fields = new ArrayList<String>();
        /**
         * Package-private so the dialog can copy it directly; nestingLevels.get(i) is the depth of
         * fields.get(i).
         */
        List<Integer>      nestingLevels = new ArrayList<Integer>();


        /**
         * True while the panel expects a field: at start, after clearing, and after By or Within.
         * False right after a field is inserted, when only an operator or Add may follow.
         */
        private boolean bInEdit = true;

        private JLabel textFieldLabel;
        private JLabel effectTextField;

        private UIHelper uiHelper;

        private JButton byButton;
        private JButton withinButton;
        private JButton deleteButton;

        public TargetEffectEditPanel(UIHelper uiHelper) {
            super("");
            this.uiHelper = uiHelper;

            createComponents(uiHelper);
            layoutComponents();
        }

        //*********************************************
        // ActionListener Methods
        //*********************************************
        public void actionPerformed(ActionEvent event) {
            // Any source other than By or Within is treated as Delete, which clears the whole
            // term.
            if (event.getSource().equals(byButton)) {
                insertBy();
            }
            else if (event.getSource().equals(withinButton)) {
                insertWithin();
            }
            else { // delete
                clearTerm();
            }

            // update button states
            setEnabledButtonStates();
        }

        //*********************************************
        // ItemMover Implementation
        //*********************************************
        /**
         * Cut/copy capability not supported.
         */
        public boolean isCopy() {
            // Returning false marks transfers into this panel as moves rather than copies.
            return false;
        }

        /** Cut & Copy not supported */
        public boolean hasSelection() {
            return false;
        }

        /**
         * The label showing the term text is the component that the item mover uses.
         */
        public JComponent getComponent() {
            return effectTextField;
        }

        /** Determine if this panel can receive the data being transfered */
        public boolean canTransfer(List<Object> transferData) {
            // Accepts exactly one item, and only when it is a String field name.
            return (transferData.size() == 1 && transferData.get(0) instanceof String);
        }

        /** Transfers are not supported from this panel */
        public List<Object> getTransferData(String action, boolean bRemoveItems) {
            return null;
        }

        /**
         * Transfers data in to this panel. canTransfer() must return that the
         * data is valid for this implememntation to execute this method.
         */
        public void transferData(List<Object> list) {
            // Repeats the canTransfer check, because a list failing it is ignored without an
            // error.
            if (list.size() == 1 && list.get(0) instanceof String) {
                String fieldName = (String) list.get(0);
                // bSubmit true makes a rejected field show its error dialog; whether a field is
                // still awaited is also checked inside validateField.
                if (validateField(fieldName, true)) {
                    insertFieldName(fieldName);
                    // After a field, the panel waits for By, Within or Add.
                    bInEdit = false;

                    // update button states
                    setEnabledButtonStates();
                }
            }
        }

        public boolean isTermValid() {
            // A term is complete only when it has text and does not end with a pending By or
            // Within; a trailing "*" or "()" makes it incomplete.
            return (effectTextField.getText().length() > 0 && !bInEdit);
        }

        /**
         * Returns true only if the field exists in the source model, passes its filter, and fits
         * the current term. The term fails if a field was just added with no operator after it, or
         * if a discrete field is already in the term. Error dialogs are shown only when bSubmit is
         * true, so drag feedback stays silent.
         */
        public boolean validateField(String fieldName, boolean bSubmit) {
            boolean bOK = false;

            FieldListModel fieldListModel = sPanel.getFieldListModel();
            // A missing model, unknown field or missing filter leaves bOK false and shows no
            // message, even with bSubmit true.
            if (fieldListModel != null && fieldListModel.getField(fieldName) != null && fieldListModel.getFieldFilter() != null) {
                Column field = fieldListModel.getField(fieldName);
                bOK = fieldListModel.getFieldFilter().include(field);

                // display error message for invalid type
                String errorMessage = null;
                if (!bOK && bSubmit) {
                    // The filter-failure message is chosen by the first match: storage type
                    // string, then date or time types, then measure type. A field matching none of
                    // these fails with no message.
                    if (field.getStorageType() == StorageType.STRING)
                        errorMessage = uiHelper.getString("TARGET_FIELD_LIST_STRING_ERROR");
                    else if (field.getStorageType() == StorageType.DATE || field.getStorageType() == StorageType.TIME || field.getStorageType() == StorageType.TIMESTAMP)
                        errorMessage = uiHelper.getString("TARGET_FIELD_LIST_DATETIME_ERROR");
                    else if (field.getMeasureType() == MeasureType.RANGE)
                        errorMessage = uiHelper.getString("TARGET_FIELD_LIST_CONTINUOUS_ERROR");
                    else if (field.getMeasureType() == MeasureType.ORDERED_SET)
                        errorMessage = uiHelper.getString("TARGET_FIELD_LIST_ORDINAL_ERROR");
                    else if (field.getMeasureType() == MeasureType.SET)
                        errorMessage = uiHelper.getString("TARGET_FIELD_LIST_NOMINAL_ERROR");
                    else if (field.getMeasureType() == MeasureType.FLAG)
                        errorMessage = uiHelper.getString("TARGET_FIELD_LIST_DISCRETE_ORDINAL_ERROR");
                }

                if (bOK) {
                    // can't have by or within with effects value
                    if (fields.size() > 0 && !bInEdit) {
                        bOK = false;
                        errorMessage = uiHelper.getString("TargetEffectEditControl.no_by_or_within_ERROR");
                    }
                    else if (field.isMeasureDiscrete() && fields.contains(field.getColumnName())) {
                        bOK = false;
                        errorMessage = uiHelper.getString("TargetEffectEditControl.cat_field_not_unique_ERROR");
                    }
                }

                // display error
                if (bSubmit && errorMessage != null) {
                    // display error message
                    String modelerTitle = uiHelper.getString("ApplicationName.Modeler");
                    // The error is shown relative to this panel, then focus goes back to the
                    // source list.
                    uiHelper.showErrorMessage(this, errorMessage, modelerTitle);

                    if (sPanel != null && sPanel.getList() != null) {
                        sPanel.getList().requestFocusInWindow();
                    }
                }
            }

            return bOK;
        }

        private void createComponents(UIHelper uiHelper) {
            textFieldLabel = new JLabel(uiHelper.getLabel(LABEL_KEY));
            effectTextField = new JLabel();
            effectTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

            // The throwaway 30-column text field only sizes the label, so the term display is as
            // wide as a 30-column text box.
            JTextField field = new JTextField(30);
            effectTextField.setPreferredSize(field.getPreferredSize());
            
            byButton = uiHelper.createActionButton(BY, true, this);
            withinButton = uiHelper.createActionButton(WITHIN, true, this);
            deleteButton = uiHelper.createActionButton(DELETE, true, this);

            // The label holds the focus requested by setEnabledButtonStates, so these keys reach
            // it; both wipe the whole term rather than the last part.
            effectTextField.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent event) {
                    boolean ctrl = (event.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK)) != 0;

                    if ((event.getKeyCode() == 127) || (event.getKeyCode() == 88 && ctrl)) { // delete or ctrl-x
                        clearTerm();
                        setEnabledButtonStates();
                    }
                }
            });
        }

        private void layoutComponents() {
            Insets insets = new Insets(2, 2, 2, 2);
            int row = 0;
            // Row 0 holds the caption; row 1 holds the term display across three columns with
            // Delete beside it; row 2 holds By and Within.
            addComponent(textFieldLabel, row, 0, 2, 1, 0,
                    0, GridBagConstraints.NONE, GridBagConstraints.LINE_START, insets);

            addComponent(effectTextField, ++row, 0, 3, 1, 1,
                    0, GridBagConstraints.HORIZONTAL, GridBagConstraints.LINE_START, insets);
            addComponent(deleteButton, row, 3, 1, 1, 0,
                    0, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, insets);
            addComponent(byButton, ++row, 0, 1, 1, 0,
                    0, GridBagConstraints.NONE, GridBagConstraints.LINE_START, insets);
            addComponent(withinButton, row, 1, 1, 1, 0,
                    0, GridBagConstraints.NONE, GridBagConstraints.WEST, insets);
        }

        /**
         * The lists are cleared before setEffectText so that the icon is removed along with the
         * text.
         */
        private void clearTerm() {
            // clear the model list
            fields.clear();
            nestingLevels.clear();
            setEffectText("");
            bInEdit = true;
        }

        private void setEnabledButtonStates() {
            // By and Within are allowed only right after a field, which keeps operators and fields
            // alternating.
            byButton.setEnabled(!bInEdit);
            withinButton.setEnabled(!bInEdit);

            // update the keyboard focus so it's apparent that the
            // editable state has changed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    effectTextField.requestFocusInWindow();
                }
            });

            // Add follows isTermValid, so it is enabled only when the term ends in a field.
            addTermButton.setEnabled(isTermValid());
        }

        private void insertWithin() {
            // Adding "()" opens a nested group that later fields go into. For example "A" becomes
            // "A()", and the next field B gives "A(B)".
            if (effectTextField.getText().length() > 0 && !bInEdit) {
                insertString("()");
                bInEdit = true;
            }
        }

        private void insertBy() {
            if (effectTextField.getText().length() > 0 && !bInEdit) {
                // The "*" is inserted before the first ")", so in "A(B)" By gives "A(B*)" and
                // keeps the next field inside the group.
                insertString("*");
                bInEdit = true;
            }
        }

        /**
         * The nesting level counts the ")" characters in the current text. StringTokenizer with
         * returnDelims true yields one token more than that count. For example "A(B*())" gives the
         * tokens "A(B*(", ")" and ")", so 3 minus 1 is 2. With no ")" there is one token, so the
         * level is 0.
         */
        private void insertFieldName(String fieldName) {
            String text = effectTextField.getText();

            int nestingLevel = 0;
            if (text.length() > 0) {
                nestingLevel = new StringTokenizer(text, ")", true).countTokens() - 1;
            }

            // The field is recorded before the text changes so that setEffectText picks the icon
            // from the updated count.
            fields.add(fieldName);
            nestingLevels.add(nestingLevel);

            insertString(fieldName);
        }

        private void insertString(String string) {
            String text = effectTextField.getText();
            if (text.length() > 0) {
                // Inserting at the first ")" puts new text inside the innermost group, since each
                // "()" is opened at that same point. For example "A(B*())" plus "C" gives
                // "A(B*(C))".
                int closeParenIndex = text.indexOf(")");
                if (closeParenIndex != -1)
                    setEffectText(text.substring(0, closeParenIndex)+string+text.substring(closeParenIndex));
                else
                    setEffectText(text+string);
            } else {
                setEffectText(string);
            }
        }

        private void setEffectText(String text) {
            effectTextField.setText(text);

            URL iconURL = null;
            // update icon for text
            if (fields.size() == 1) {
                Column field = sPanel.getFieldListModel().getField(fields.get(0));
                iconURL = uiHelper.getImageURL(FieldRendererHelper.getInstance().getFieldTypeResourceKey(field));
            }
            else if (fields.size() > 1) {
                iconURL = uiHelper.getImageURL(EFFECT_ITEM);
            }

            if (iconURL != null)
                effectTextField.setIcon(new ImageIcon(iconURL));
            else
                effectTextField.setIcon(null);
        }

        //*******************************************************
        // DnD Support Methods: draw/clear/canDrop drop feedback
        //*******************************************************
        public void clearDropFeedback() {
            // no drop graphics, just clear 'canDrop' feedback
            repaint();
        }

        /**
         * Accepts a drop only while a field is awaited and exactly one field is dragged, and only
         * if validateField passes without showing errors.
         */
        public boolean canDrop(FieldList.TransferData transferData) {
            boolean canDrop = false;

            String[] fields = transferData.getFieldNames();
            if (fields.length == 1 && bInEdit && validateField(fields[0], false)) {
                canDrop = true;
            }

            return canDrop;
        }
    }

    /**
     * Drag handler installed on the edit panel, which serves only as a drop target.
     */
    class DragAdapter extends ComponentDragAdapter {
        DragAdapter(DragPane dragPane) {
            super(dragPane, "TargetEffectEdit");
        }

        /**
         * Left empty so presses on the edit panel do not start the base class's drag handling.
         */
        public void mousePressed(MouseEvent event) {
            // do nothing
        }

        public void acquireTransferData() {
            // do nothing
        }

        /**
         * A drag started from a JList gets an image of its items; any other component drags
         * without one.
         */
        protected BufferedImage getDragImage(Component c) {
            // only lists get a drag image
            if (!(c instanceof JList))
                return null;

            return ListDragAdapter.makeListItemDragImage((JList)c);
        }
    }

    /**
     * Decides whether drags over the edit panel may drop there and applies the dropped field.
     */
    class DropListener implements IDropListener {
        public boolean canDrop(DragDropAdapter dda) {
            // Only field-list transfers are considered, and only while the panel is on screen.
            return tPanel.isShowing() && dda.getTransferData() instanceof FieldList.TransferData;
        }

        public boolean contains(Point p) {
            // return if panel is not visible.
            if (!tPanel.isShowing())
                return false;

            // p is in screen coordinates; a copy is converted so the caller's point is unchanged.
            Point tmp = new Point(p);
            SwingUtilities.convertPointFromScreen(tmp, tPanel);
            return tPanel.getVisibleRect().contains(tmp);
        }

        /**
         * Returns null when the pointer is outside the panel, the hand cursor when the drop would
         * be accepted, and the no-drop cursor otherwise.
         */
        public Cursor dragItemOver(Point p, DragDropAdapter dda) {
            // return if panel is not visible.
            if (!tPanel.isShowing())
                return null;

            SwingUtilities.convertPointFromScreen(new Point(p), tPanel);
            Cursor cursor = null;
            boolean drawFeedback = false;
            // Both the transfer type and the panel's own rules (one field, awaiting a field, valid
            // field) must pass.
            if (contains(p)) {
                if (canDrop(dda) && tPanel.canDrop((FieldList.TransferData)dda.getTransferData())) {
                    cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    drawFeedback = true;
                    // drawing drop feedback is done in repaint() for this impl
                }
                else {
                    cursor = DragPane.getNoDropCursor();
                }
            }

            // When the drop is not accepted, a repaint clears any leftover feedback.
            if (!drawFeedback) {
                tPanel.clearDropFeedback();
            }

            return cursor;
        }

        /**
         * Repeats the canDrop checks at drop time, because the panel state may have changed during
         * the drag.
         */
        public void itemDropped(DropEvent de) {
            // return if panel is not visible.
            if (!tPanel.isShowing())
                return;

            // clear drop feedback
            tPanel.clearDropFeedback();

            Object transferData = de.getTransferData();
            if (!(transferData instanceof FieldList.TransferData))
                return;

            String[] fields = ((FieldList.TransferData)transferData).getFieldNames();
            // A multi-field drop, or a drop while an operator is awaited, is ignored without any
            // message.
            if (fields.length != 1 || !tPanel.bInEdit)
                return;

            String fieldName = fields[0];
            // bSubmit false means an invalid field is ignored without a message.
            if (tPanel.validateField(fieldName, false)) {
                tPanel.insertFieldName(fieldName);
                tPanel.bInEdit = false;

                // update button states
                tPanel.setEnabledButtonStates();

            }
        }
    }
}
