/*
 * Presents a row of controls (an order label, a sort-mode combo, a direction toggle and a
 * names/labels toggle) that read and write the sort mode, sort direction and name style of the
 * FieldListModel behind the given JList. The constructor builds the widgets, fills them from the
 * model and then wires the listeners. User actions reach actionPerformed, which pushes the state
 * of every control into the model through applyToModel and then restores the list selection. List
 * data events enable the sorting controls by element count, and dataModelChanged enables the label
 * toggle only when some column has a label.
 */
package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.UIHelper;
import com.ibm.spss.gle.ui.utils.UIUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Configures a UI allowing users to choose how their source field list
 * is displayed.
 * Looks like:
 * Order [Natural | Name | Measurement v] [^|v] [Labels|Names]
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\nSample Vendor SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Sample Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Sample Vendor Corp.\r\n\r\n")
public class ComboBoxFieldSelectorHelper extends JPanel implements ListDataListener, ActionListener, DataModelListener 
{
    /**
     * The list's model must be a FieldListModel, because getFieldListModel casts it on every call
     * and any other model type fails there.
     */
    private final JList list;

    private JLabel label;
    private JComboBox sortCombo;
    private JToggleButton orderButton;
    private JToggleButton showLabelButton;

    /**
     * Localized display strings for the three sort modes, loaded in configureCombo. They are the
     * combo's items, and every mapping between a combo item and a sort mode compares against them
     * with equals.
     */
    String natural;
    String name;
    String measurement;

    // Buttons
    public static final String ASCENDING = "FieldDisplay.Ascending"; //$NON-NLS-1$
    public static final String DESCENDING = "FieldDisplay.Descending"; //$NON-NLS-1$

    // Show fields with labels or names
    public static final String SHOWLABELS = "FieldDisplay.ShowLabels"; //$NON-NLS-1$
    public static final String SHOWNAMES = "FieldDisplay.ShowNames"; //$NON-NLS-1$

    // Field combo box
    public static final String NATURAL = "FieldDisplay.NaturalOrder"; //$NON-NLS-1$
    public static final String NAME = "FieldDisplay.NameOrder"; //$NON-NLS-1$
    public static final String MEASUREMENT = "FieldDisplay.MeasurementOrder"; //$NON-NLS-1$

    /**
     * Order matters: createComponents runs refreshFromModel before configureCombo has filled the
     * labels, so configureCombo refreshes again once the combo has its items.
     */
    public ComboBoxFieldSelectorHelper(JList list, UIHelper uiHelper)
    {
        super();
        this.list = list;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        createComponents();
        configureComponents(uiHelper, true);
        // Listening on the list model keeps the enabled state of the sorting controls in step with
        // the element count.
        getFieldListModel().addListDataListener(this);
        try
        {
            // Sets the initial enabled state, and any exception here is swallowed so construction
            // still completes.
            updateButtonStates();
        }
        catch (Exception ignore)
        {
        }
    }

    /**
     * JComboBox.setSelectedItem fires an action event, so actionPerformed writes name order and
     * the current direction to the model. Because the label toggle has just been cleared, it also
     * writes the name style; setSelected on the toggle itself raises no action event.
     */
    public void setDefaults()
    {
        showLabelButton.setSelected(false);
        sortCombo.setSelectedItem(name);
    }

    /**
     * @return the list that we're providing a selector choice for.
     */
    protected JList getList()
    {
        return list;
    }

    /**
     * @return the field list model of the list being sorted.
     */
    protected FieldListModel getFieldListModel()
    {
        return (FieldListModel) list.getModel();
    }

    /**
     * The action command doubles as the resource key that uiHelper uses to set up the button, and
     * clicks are routed to actionPerformed.
     */
    protected void configureButton(AbstractButton button, String actionCommand, UIHelper uiHelper, boolean focusable)
    {
        button.setActionCommand(actionCommand);
        uiHelper.configureButton(actionCommand, button);
        button.addActionListener(this);
        button.setFocusable(focusable);
    }

    protected void configureCombo(JComboBox combo, UIHelper uiHelper, boolean focusable)
    {
        natural = uiHelper.getLabel(NATURAL);
        name = uiHelper.getLabel(NAME);
        measurement = uiHelper.getLabel(MEASUREMENT);

        // Items appear in the order natural, name, measurement, and natural is selected until the
        // model says otherwise.
        combo.setModel(new DefaultComboBoxModel<String>(new String[] { natural, name, measurement }));
        combo.setSelectedItem(natural);
        // The refresh in createComponents ran while the combo was still empty, so it could not
        // select anything. The action listener is added only after this refresh, so this
        // programmatic selection does not trigger applyToModel.
        refreshFromModel();
        combo.addActionListener(this);
        combo.setFocusable(focusable);
        label.setLabelFor(sortCombo);
    }

    protected void createComponents()
    {
        label = new JLabel();
        sortCombo = new JComboBox();
        add(label);
        // The gap follows the font. A 12-point font gives an offset of 10 and three struts of 5
        // pixels, and a 13-point font gives 11 / 2 = 5 by integer division.
        int offset = getFont().getSize();
        offset -= 2;
        add(Box.createHorizontalStrut(offset / 2));
        add(sortCombo);
        add(Box.createHorizontalStrut(offset / 2));
        orderButton = new JToggleButton();
        add(orderButton);
        add(Box.createHorizontalStrut(offset / 2));
        showLabelButton = new JToggleButton();
        add(showLabelButton);
        refreshFromModel();
    }

    protected void configureComponents(final UIHelper uiHelper, boolean focusable)
    {
        uiHelper.configureLabel("FieldDisplay.order", label); //$NON-NLS-1$
        configureCombo(sortCombo, uiHelper, focusable);
        // The order button's action command is always ASCENDING. applyToModel reads its selected
        // state to choose the direction, and its selected icon shows the descending image.
        configureButton(orderButton, ASCENDING, uiHelper, focusable);
        orderButton.setSelectedIcon(new ImageIcon(uiHelper.getImageURL(DESCENDING)));
        orderButton.setRolloverEnabled(false);
        UIUtils.makeButtonCompact(orderButton);
        configureButton(showLabelButton, SHOWLABELS, uiHelper, focusable);
        UIUtils.makeButtonCompact(showLabelButton);

        // These change listeners keep each toggle's tooltip describing its current state,
        // including when refreshFromModel sets the state.
        orderButton.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                refreshOrderButtonTooltip(uiHelper);
            }
        }

        );
        showLabelButton.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                refreshShowLabelButtonTooltip(uiHelper);
            }
        });
        sortCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // A selection change also fires a DESELECTED event for the previous item, and only
                // the SELECTED event refreshes the tooltip.
                if (e.getStateChange() != ItemEvent.SELECTED)
                {
                    return;
                }
                refreshSortComboBoxAccessible(uiHelper);
            }
        });
        // The listeners react only to later changes, so the initial tooltips are set here.
        refreshOrderButtonTooltip(uiHelper);
        refreshSortComboBoxAccessible(uiHelper);
        refreshShowLabelButtonTooltip(uiHelper);
    }

    protected void refreshOrderButtonTooltip(final UIHelper uiHelper)
    {
        String id = orderButton.isSelected() ? DESCENDING : ASCENDING;
        orderButton.setToolTipText(uiHelper.getTooltip(id));
    }

    protected void refreshShowLabelButtonTooltip(final UIHelper uiHelper)
    {
        String id = showLabelButton.isSelected() ? SHOWNAMES : SHOWLABELS;
        showLabelButton.setToolTipText(uiHelper.getTooltip(id));
    }

    protected void refreshSortComboBoxAccessible(final UIHelper uiHelper)
    {
        // Maps the displayed string back to its resource key, and any item matching none of the
        // three falls back to NATURAL.
        String id = NATURAL;
        if (sortCombo.getSelectedItem().equals(name))
        {
            id = NAME;
        }
        else if (sortCombo.getSelectedItem().equals(measurement))
        {
            id = MEASUREMENT;
        }
        else if (sortCombo.getSelectedItem().equals(natural))
        {
            id = NATURAL;
        }
        sortCombo.setToolTipText(uiHelper.getTooltip(id));
    }

    protected void applyToModel()
    {
        // Starting from the model's current mode means an item matching none of the three strings
        // leaves the mode unchanged. For example, with the measurement label selected and both
        // toggles pressed, the model gets measurement mode, descending direction and label style.
        FieldDisplay.FieldSortMode fieldSortMode = getFieldListModel().getFieldSortMode();

        if (sortCombo.getSelectedItem().equals(name))
        {
            fieldSortMode = FieldDisplay.FieldSortMode.name;
        }
        else if (sortCombo.getSelectedItem().equals(measurement))
        {
            fieldSortMode = FieldDisplay.FieldSortMode.measurement;
        }
        else if (sortCombo.getSelectedItem().equals(natural))
        {
            fieldSortMode = FieldDisplay.FieldSortMode.natural;
        }
        getFieldListModel().setFieldSortMode(fieldSortMode);

        getFieldListModel().setFieldSortDirection(orderButton.isSelected() ? FieldDisplay.FieldSortDirection.descending : FieldDisplay.FieldSortDirection.ascending);

        getFieldListModel().setNameStyle(showLabelButton.isSelected() ? FieldDisplay.NameStyle.label : FieldDisplay.NameStyle.name);
    }

    protected void refreshFromModel()
    {
        // If the model's mode is none of the three handled here, the combo keeps its current
        // selection.
        FieldDisplay.FieldSortMode sortMode = getFieldListModel().getFieldSortMode();
        if (sortMode == FieldDisplay.FieldSortMode.name)
        {
            sortCombo.setSelectedItem(name);
        }
        else if (sortMode == FieldDisplay.FieldSortMode.measurement)
        {
            sortCombo.setSelectedItem(measurement);
        }
        else if (sortMode == FieldDisplay.FieldSortMode.natural)
        {
            sortCombo.setSelectedItem(natural);
        }
        orderButton.setSelected(getFieldListModel().getFieldSortDirection() == FieldDisplay.FieldSortDirection.descending);
        // Any name style other than name shows the toggle as pressed.
        showLabelButton.setSelected(getFieldListModel().getNameStyle() != FieldDisplay.NameStyle.name);
    }

    private void updateButtonStates()
    {
        // The sort controls are enabled only when there are two or more elements, so a list of
        // size 1 disables them. The label toggle is left to updateShowLabelButton.
        sortCombo.setEnabled(getFieldListModel().getSize() > 1);
        label.setEnabled(getFieldListModel().getSize() > 1);
        orderButton.setEnabled(getFieldListModel().getSize() > 1);
    }

    public void intervalAdded(ListDataEvent e)
    {
        updateButtonStates();
    }

    public void intervalRemoved(ListDataEvent e)
    {
        updateButtonStates();
    }

    public void contentsChanged(ListDataEvent e)
    {
        updateButtonStates();
    }

    private void updateShowLabelButton(DataModel dataModel)
    {
        boolean addShowLabelButton = false;
        List<Column> cols = (List) Arrays.asList(dataModel.toArray());
        FieldListSorter.sort(cols, FieldDisplay.FieldSortMode.natural, FieldDisplay.FieldSortDirection.ascending, false);
        for (Column col : cols)
        {
            // Enabled as soon as one column has a non-null, non-empty label, and null columns are
            // skipped.
            if (col != null && col.getColumnLabel() != null && col.getColumnLabel().length() > 0)
            {
                addShowLabelButton = true;
                break;
            }
        }
        showLabelButton.setEnabled(addShowLabelButton);
    }

    /**
     * This affects only the label toggle; the sort controls follow list data events instead.
     */
    public void dataModelChanged(DataModel newDataModel)
    {
        updateShowLabelButton(newDataModel);
    }

    public void actionPerformed(ActionEvent e)
    {
        // The selection is captured before applyToModel reorders the list.
        List<Object> selection = Arrays.asList(getList().getSelectedValues());
        applyToModel();
        int[] indices = new int[selection.size()];
        ListModel listModel = getList().getModel();
        // Each selected value is found again at its new position. For example, with B and D
        // selected in [A,B,C,D], switching to descending gives [D,C,B,A] and the indices become
        // [0,2]. The loop stops once every selected value has been placed.
        for (int i = 0, pos = 0; i < listModel.getSize() && pos < selection.size(); i++)
        {
            if (selection.contains(listModel.getElementAt(i)))
            {
                indices[pos++] = i;
            }
        }
        getList().setSelectedIndices(indices);
    }
}
