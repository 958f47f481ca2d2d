/*
 * Builds a field-browser panel: a combo-box selector helper on top, a scrolling field list in the
 * middle and a row of "select all" buttons below, one per requested measure type. The constructor
 * creates the list and buttons, lays them out, then registers the panel as a listener on the field
 * model. Button clicks arrive at actionPerformed, which selects either every row or the rows whose
 * Column has a given measure type. When the model reports changed contents, button visibility and
 * then enabled state are recomputed from the model's current fields.
 */
package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.DialogUtil;
import com.ibm.spss.gle.ui.utils.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.MeasureType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A field list panel with buttons for selecting fields by measure type.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
@SuppressWarnings("serial")
public class SourceFieldBrowserSelectionPanel extends JPanel implements ActionListener,
	ListDataListener
{
    /**
     * Constant used for identifying the &quot;Select All&quot; - doesn&apos;t
     * take MeasureType into account - will select all fields.
     */
    public static final String SELECT_ALL = "Selection.selectAll";

    /**
     * Constant used for selecting all flag fields.
     */
	public static final String SELECT_FLAGS = "FieldSelection.selectFlags";

    /**
     * Constant used for selecting all nominal fields.
     */
	public static final String SELECT_NOMINALS = "FieldSelection.selectNominals";

    /**
     * Constant used for selecting all ordinal fields.
     */
	public static final String SELECT_ORDINALS = "FieldSelection.selectOrdinals";

    /**
     * Constant used for selecting all range fields.
     */
	public static final String SELECT_RANGES = "FieldSelection.selectRanges";

    /**
     * Constant used for selecting all discrete fields.
     */
	public static final String SELECT_DISCRETE = "FieldSelection.selectDiscrete";

    /**
     * Constant used for selecting all typeless fields.
     */
	public static final String SELECT_TYPELESS = "FieldSelection.selectTypeless";

	/**
	 * Action command constant that no button or handler in this class uses.
	 */
	public static final String SELECT_LIST = "FieldSelection.selectList";

    /**
     * The list is created by createList and doubles as the source of the model for the counting
     * and selection methods.
     */
    private SourceFieldList list;
    private JButton selectAllButton;
	/**
	 * Each measure-type button stays null unless its measure was requested at construction, so
	 * every use below checks for null first.
	 */
	private JButton selectAllFlagsButton = null;
	private JButton selectAllNominalsButton = null;
	private JButton selectAllOrdinalsButton = null;
	private JButton selectAllRangesButton = null;
	private JButton selectAllDiscreteButton = null;
	private JButton selectAllTypelessButton = null;
    private FieldListModel listModel;
    private JScrollPane scroller;

    /**
     * Combo-box selector placed above the list; setDefaults delegates to it.
     */
    private ComboBoxFieldSelectorHelper selectorHelper;
    /**
     * Requested measure types; they decide which buttons exist, not which rows are selectable.
     */
    private List<MeasureType> measures;

    /**
     * Creates a new instance of SourceFieldBrowserSelectionPanel
     *
     * @param selectMode list selection mode as defined by {@link ListSelectionModel}
     * @param model the {@link FieldListModel} to be displayed
     * @param helper a {@link UIHelper} for constructing the list and buttons
     * @param measures list of MeasureTypes to determine what &quot;Select X&quot; 
     * buttons are created
     */
    public SourceFieldBrowserSelectionPanel(int selectMode, FieldListModel model, UIHelper helper, List<MeasureType> measures) {
        // Measures must be stored before createUIComponents, which reads them to decide which
        // buttons to build.
        this.measures = measures;

        listModel = model;
        // Buttons and the list must exist before configureSelector adds them to the layout, and
        // before getLineColor may pass the list to an etched border.
        createUIComponents(helper, selectMode);
        configureSelector();
        setBorder(BorderFactory.createLineBorder(getLineColor()));

        // Registered last, so model events only reach a fully built panel.
        listModel.addListDataListener(this);
    }

    public void setDefaults() {
        selectorHelper.setDefaults();
    }

    /**
     * Prefers a darker shade of the look-and-feel panel background; falls back to the
     * titled-border line or shadow color, then to black.
     */
    private Color getLineColor() {
        Color color = UIManager.getColor("Panel.background");
        Color result;
        if (color != null) {
            result = color.darker();
        } else {
            Border border = UIManager.getBorder("TitledBorder.border");
            if (border instanceof LineBorder) {
                result = ((LineBorder) border).getLineColor();
            } else if (border instanceof EtchedBorder) {
                result = ((EtchedBorder) border).getShadowColor(list);
            } else {
                result = Color.black;
            }
        }
        return result;
    }

    /**
     * Protected factory called from the constructor, so an override runs before any subclass
     * fields are initialized.
     */
    protected SourceFieldList createList(FieldListModel fieldListModel, UIHelper helper, int selectMode) {
        SourceFieldList fl = new SourceFieldList(helper);
        fl.setModel(fieldListModel);
        fl.setSelectionMode(selectMode);

        return fl;
    }

    protected void createUIComponents(UIHelper helper, int selectMode) {
        list = createList(listModel, helper, selectMode);
        scroller = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroller.setMinimumSize(list.getMinimumSize());

        selectorHelper = new ComboBoxFieldSelectorHelper(list, helper);
        // Select All is always created, whatever measures were requested.
        selectAllButton = helper.createActionButton(SELECT_ALL, true, this);
        ButtonGroup selectionGroup = new ButtonGroup();
        selectionGroup.add(selectAllButton);

        if (measures.contains(MeasureType.FLAG)) {
            selectAllFlagsButton = helper.createActionButton(SELECT_FLAGS, true, this);
            selectionGroup.add(selectAllFlagsButton);
        }

        if (measures.contains(MeasureType.SET)) {
            selectAllNominalsButton = helper.createActionButton(SELECT_NOMINALS, true, this);
            selectionGroup.add(selectAllNominalsButton);
        }
        
        if (measures.contains(MeasureType.ORDERED_SET)) {
            selectAllOrdinalsButton = helper.createActionButton(SELECT_ORDINALS, true, this);
            selectionGroup.add(selectAllOrdinalsButton);
        }
        
        if (measures.contains(MeasureType.RANGE)) {
            selectAllRangesButton = helper.createActionButton(SELECT_RANGES, true, this);
            selectionGroup.add(selectAllRangesButton);
        }
        
        if (measures.contains(MeasureType.DISCRETE)) {
        	selectAllDiscreteButton = helper.createActionButton(SELECT_DISCRETE, true, this);
            selectionGroup.add(selectAllDiscreteButton);
        }
        
        // A single typeless button stands in for both TYPELESS and COLLECTION measures.
        if (measures.contains(MeasureType.TYPELESS) || measures.contains(MeasureType.COLLECTION)) {
            selectAllTypelessButton = helper.createActionButton(SELECT_TYPELESS, true, this);
            selectionGroup.add(selectAllTypelessButton);
        }        
    }
    
	protected FieldListModel getFieldListModel() {
		return (FieldListModel) list.getModel();
	}

    /**
     * Hides each measure button that has no matching field among the fields the list's field
     * filter includes, and shows it otherwise. Each model element is a field name that is looked
     * up to its Column before counting.
     */
    private void updateButtonsVisibleState() {
		FieldListModel fieldListModel = getFieldListModel();
		List<Column> fields = new ArrayList<Column>();
		for (int i=0; i< fieldListModel.getSize(); i++) {
			String name = (String) fieldListModel.getElementAt(i);
			Column field = fieldListModel.getField(name);
			fields.add(field);
		}
		FieldListSorter.sort(fields, FieldDisplay.FieldSortMode.natural, FieldDisplay.FieldSortDirection.ascending, false);

		int flagCount = 0;
		int nominalCount = 0;
		int ordinalCount = 0;
		int rangeCount = 0;
		int discreteCount = 0;
		int typelessCount = 0;

		// Counts only fields accepted by the list model's field filter, so a button can be hidden
		// even though unfiltered fields of that measure exist.
		for (Column field : fields) {
		    if (getList().getFieldListModel().getFieldFilter().include(field)) {
		        if (field.getMeasureType() == MeasureType.FLAG) {
		            flagCount++;
		        }
		        if (field.getMeasureType() == MeasureType.SET) {
		            nominalCount++;
		        }
		        if (field.getMeasureType() == MeasureType.ORDERED_SET) {
		            ordinalCount++;
		        }
		        if (field.getMeasureType() == MeasureType.RANGE) {
		            rangeCount++;
		        }
		        if (field.getMeasureType() == MeasureType.DISCRETE) {
		            discreteCount++;
		        }
		        // COLLECTION fields count toward the typeless button, matching how that button was
		        // created.
		        if (field.getMeasureType() == MeasureType.TYPELESS || field.getMeasureType() == MeasureType.COLLECTION) {
		            typelessCount++;
		        }
		    }
		}

		if (selectAllFlagsButton != null) {
			selectAllFlagsButton.setVisible(flagCount > 0);
		}
		if (selectAllNominalsButton != null) {
			selectAllNominalsButton.setVisible(nominalCount > 0);
		}
		if (selectAllOrdinalsButton != null) {
			selectAllOrdinalsButton.setVisible(ordinalCount > 0);
		}
		if (selectAllRangesButton != null) {
			selectAllRangesButton.setVisible(rangeCount > 0);
		}
		if (selectAllDiscreteButton != null) {
			selectAllDiscreteButton.setVisible(discreteCount > 0);
		}
		if (selectAllTypelessButton != null) {
			selectAllTypelessButton.setVisible(typelessCount > 0);
		}
    }

    /**
     * Lays out the selector helper at the top, the scrolling list in the center and the button row
     * at the bottom; the button row becomes the parent that updateSelectionButtonStates later
     * hides in single-selection mode.
     */
    protected void configureSelector() {
        setLayout(new BorderLayout());
        JPanel selectPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selectPanel.add(selectAllButton);

        if (selectAllFlagsButton != null) {
			selectPanel.add(selectAllFlagsButton);
        }

        if (selectAllNominalsButton != null) {
			selectPanel.add(selectAllNominalsButton);
        }

        if (selectAllOrdinalsButton != null) {
			selectPanel.add(selectAllOrdinalsButton);
        }

        if (selectAllRangesButton != null) {
			selectPanel.add(selectAllRangesButton);
        }

        if (selectAllDiscreteButton != null) {
			selectPanel.add(selectAllDiscreteButton);
        }
        
        if (selectAllTypelessButton != null) {
			selectPanel.add(selectAllTypelessButton);
        }

        add(selectorHelper, BorderLayout.NORTH);
        add(scroller, BorderLayout.CENTER);
        add(selectPanel, BorderLayout.SOUTH);
        
        // Runs after every button is added so the heights are normalized across the whole row.
        DialogUtil.normalizeButtonHeights(selectPanel);
    }

    /**
     * {@inheritDoc}  Takes action based on the event's action command.
     *
     * @param event {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if (SELECT_ALL.equals(command)) {
            // Selects every row from 0 to size - 1, e.g. rows 0 to 4 for a five-field model.
            getList().setSelectionInterval(0, getList().getFieldListModel().getSize() - 1);
            getList().requestFocusInWindow();
        } else {
            if (SELECT_FLAGS.equals(command)) {
                selectFields(MeasureType.FLAG);
            } else if (SELECT_NOMINALS.equals(command)) {
                selectFields(MeasureType.SET);
            } else if (SELECT_ORDINALS.equals(command)) {
                selectFields(MeasureType.ORDERED_SET);
            } else if (SELECT_RANGES.equals(command)) {
                selectFields(MeasureType.RANGE);
            } else if (SELECT_DISCRETE.equals(command)) {
                selectFields(MeasureType.DISCRETE);
            } else if (SELECT_TYPELESS.equals(command)) {
                // This command selects only fields whose measure is TYPELESS.
                selectFields(MeasureType.TYPELESS);
            }
        }
    }

    /**
     * Returns the field list this selector is managing
     *
     * @return the list.
     */
    public SourceFieldList getList() {
        return list;
    }

    /**
     * Selects all fields matching the measureType
     *
     * @param measureType
     */
    public void selectFields(MeasureType measureType) {
    	// Clears first, so the result is exactly the rows of the given measure; with no match the
    	// selection ends up empty and nothing is scrolled or focused.
    	getList().clearSelection();
		int highestFoundIndex = -1;
		FieldListModel model = (FieldListModel) getList().getModel();
		// Each matching row is added as a one-row interval, so matches at rows 2, 5 and 9 give
		// three separate selected rows and leave highestFoundIndex at 9.
		for (int i = 0; i < model.getSize(); i++) {
			String name = (String) model.getElementAt(i);
			Column f = model.getField(name);
			if (f.getMeasureType() == measureType) {
				getList().addSelectionInterval(i, i);
				if (i < model.getSize()) {
				    highestFoundIndex = i;
				}
			}
		}

		if (highestFoundIndex >= 0) {
            // Request focus and scroll to the last selected index,
            // since it is guaranteed to be selected in the list.
		    getList().requestFocusInWindow();
		    getList().scrollRectToVisible(getList().getCellBounds(highestFoundIndex, highestFoundIndex));
        }
    }

	/**
	 * Sets enabled state and may re-show buttons, but never hides a measure button; hiding is left
	 * to updateButtonsVisibleState, which contentsChanged runs first.
	 */
	private void updateSelectionButtonStates() {
	    if (selectAllButton != null) {
            if (list != null) {
                // Hides the whole button row, the panel built in configureSelector, when only one
                // row can be selected.
                selectAllButton.getParent().setVisible((list.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)); // hide select buttons in single selection mode
            }
	        selectAllButton.setEnabled(getList().getFieldListModel().getSize() > 0);
	    }

	    if(selectAllFlagsButton != null){
            // Uses the unfiltered count, so a button hidden by the filtered count in
            // updateButtonsVisibleState is shown again here if any field of that measure exists in
            // the model.
            boolean buttonEnabled = 
                getList().getFieldListModel().getSize() > 0 && getMeasureTypeFieldCount(MeasureType.FLAG) > 0;

            if (!selectAllFlagsButton.isVisible() && buttonEnabled) {
                selectAllFlagsButton.setVisible(true);
            }
            selectAllFlagsButton.setEnabled(buttonEnabled);
        }

        if(selectAllNominalsButton != null){
            boolean buttonEnabled = getList().getFieldListModel().getSize() > 0 &&
                getMeasureTypeFieldCount(MeasureType.SET) > 0;
            if (!selectAllNominalsButton.isVisible() && buttonEnabled) {
                selectAllNominalsButton.setVisible(true);
            }
            selectAllNominalsButton.setEnabled(buttonEnabled);
        }
        
        if(selectAllOrdinalsButton != null){
            boolean buttonEnabled = getList().getFieldListModel().getSize() > 0 &&
                getMeasureTypeFieldCount(MeasureType.ORDERED_SET) > 0;
            if (!selectAllOrdinalsButton.isVisible() && buttonEnabled) {
                selectAllOrdinalsButton.setVisible(true);
            }
            selectAllOrdinalsButton.setEnabled(buttonEnabled);
        }
        
        if(selectAllRangesButton != null){
            boolean buttonEnabled = getList().getFieldListModel().getSize() > 0 &&
                getMeasureTypeFieldCount(MeasureType.RANGE) > 0;
            if (!selectAllRangesButton.isVisible() && buttonEnabled) {
                selectAllRangesButton.setVisible(true);
            }
            selectAllRangesButton.setEnabled(buttonEnabled);
        }
        
        if(selectAllDiscreteButton != null){
            boolean buttonEnabled = 
                getList().getFieldListModel().getSize() > 0 && getMeasureTypeFieldCount(MeasureType.DISCRETE) > 0;
            if (!selectAllDiscreteButton.isVisible() && buttonEnabled) {
                selectAllDiscreteButton.setVisible(true);
            }
            selectAllDiscreteButton.setEnabled(buttonEnabled);
        }
        
        if(selectAllTypelessButton != null) {
            // Only TYPELESS fields enable this button, although COLLECTION fields also made it
            // visible.
            boolean buttonEnabled = 
                getList().getFieldListModel().getSize() > 0 && getMeasureTypeFieldCount(MeasureType.TYPELESS) > 0;
            if (!selectAllTypelessButton.isVisible() && buttonEnabled) {
                selectAllTypelessButton.setVisible(true);
            }
            selectAllTypelessButton.setEnabled(buttonEnabled);
        }
	}

	/**
	 * Counts every field in the model with the given measure, without applying the field filter;
	 * names with no Column are skipped.
	 */
	public int getMeasureTypeFieldCount(MeasureType measureType) {
		int fieldCount = 0;
		FieldListModel model = (FieldListModel) getList().getModel();
		for (int i=0; i< model.getSize(); i++) {
			String name = (String) model.getElementAt(i);	    
			Column field = model.getField(name);
			if (field != null) {
				if (field.getMeasureType() == measureType) {
					fieldCount++;
				}
			}
		}
		return fieldCount;
	}

    /**
     * {@inheritDoc}
     * @param e {@inheritDoc}
     */
	@Override
	public void intervalAdded(ListDataEvent e) {
		// Nothing to do here
	}

	/**
     * {@inheritDoc}
     * @param e {@inheritDoc}
     */
	@Override
	public void intervalRemoved(ListDataEvent e) {
		// Nothing to do here
	}

	/**
     * {@inheritDoc}
     * @param e {@inheritDoc}
     */
	@Override
	public void contentsChanged(ListDataEvent e) {
		// Visibility must be settled before enabled state, because updateSelectionButtonStates
		// only ever turns visibility on. Only a contents change refreshes the buttons; added or
		// removed intervals do not.
		updateButtonsVisibleState();
		updateSelectionButtonStates();
	}
}
