/*
 * Edits an ordered list of model effects, each one a copy of effectDefaultValue with a list of
 * field names and one nesting level per field. Fields reach the list in three ways. They can be
 * dragged from the source field list onto a drop column that picks main effects, two-way,
 * three-way or crossed terms. They can come from the custom-term dialog, or be set as a whole
 * through setControlValue. Buttons and Delete, Ctrl+Up and Ctrl+Down delete or move the selected
 * effects. Every list model event goes to fireControlValueChanged, which turns the
 * "use_predefined_inputs" option off unless the change came from setControlValue. While that
 * option is on, the list is rebuilt from the data model's input columns, and the user's own list
 * is kept in userValue so it can be restored.
 */
package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.control.EffectBuilderControl;
import com.ibm.spss.gle.ui.utils.ComponentDragAdapter;
import com.ibm.spss.gle.ui.utils.DefaultControlPanel;
import com.ibm.spss.gle.ui.utils.DragDropAdapter;
import com.ibm.spss.gle.ui.utils.DragPane;
import com.ibm.spss.gle.ui.utils.DragUtil;
import com.ibm.spss.gle.ui.utils.DropEvent;
import com.ibm.spss.gle.ui.utils.IDropListener;
import com.ibm.spss.gle.ui.utils.UIHelper;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * GUI control for the Effect list control.
 * 
 * Attributes:
 * 
 * "use_predefined_inputs" - if true, add each predictor to the model as a main effect
 * "excludes" - list of fields to exclude from being added to effects when group-adding from the available panel
 */
@SuppressWarnings("serial")
public class TargetEffectListControl 
 extends DefaultControlPanel implements ActionListener, ListSelectionListener, FocusListener, ListDataListener, DataModelListener
{
	/**
	 * Resource keys passed to uiHelper for the button actions, the intercept icon and the two
	 * intercept label texts.
	 */
	public static final String DELETE = "TargetEffectListControl.delete";
	public static final String UP = "TargetEffectListControl.moveUp";
	public static final String DOWN = "TargetEffectListControl.moveDown";
	public static final String ADD_TERM = "TargetEffectListControl.addTerm";
	public static final String INTERCEPT = "TargetEffectListControl.intercept";
	public static final String NO_INTERCEPT = "TargetEffectListControl.noIntercept";
	
	// Keyboard actions
	private static final String MOVE_UP_KEY = "MOVE_UP_KEY";
	/**
	 * Action map names that tie each key stroke to its action in registerKeyboardActions.
	 */
	private static final String MOVE_DOWN_KEY = "MOVE_DOWN_KEY";
	private static final String DELETE_KEY = "DELETE_KEY";
	
	private SourceFieldListModel customEffectSourceFieldListModel;
	private TargetEffectListPanel targetEffectListPanel; // just a container for the column headings
	private EffectListModel effectListModel;

	private EffectList effectList; // The target list of effects
	private InterceptLabel intercept; // the intercept label
	
	private JButton deleteButton;
	private JButton moveUpButton;
	private JButton moveDownButton;
	private JButton customEffectButton; // open a dialog to create a custom effect

	/**
	 * Saved and cleared by moveSelectedEffects for the length of a move, then restored.
	 */
	private boolean listenForFieldChanges;
	
	private Color fgColor = new Color(233, 244, 255);
	private Color bgColor = new Color(184, 215, 237);
	private boolean useHeaderGradient = true;

	/**
	 * The list kept while predefined inputs are off, so that turning them off again can bring it
	 * back.
	 */
	private List<StructuredValue> userValue = new ArrayList<StructuredValue>();
	/**
	 * Null until setUsePredefinedInputs is first called, so that first call always applies its
	 * value.
	 */
	private Boolean usePredefinedInputs = null;
	private StructuredValue effectDefaultValue;
	private TargetEffectEditControl effectEditDialog;
	private boolean settingValue = false; // true while setControlValue refills the list model
	
	private DragAdapter dragAdapter;
	private DropListener dropListener;
	private EffectBuilderControl effectBuilderControl;
	private SourceFieldList sourceFieldList;
	/**
	 * Column names left out when the predefined inputs are built; null leaves none out.
	 */
	private List<String>	excludes;
	
	/* internal dataModel*/
	private DataModel dataModel = null;

	/**
	 * The list model passed in is used by the effect list from the start, and this control listens
	 * to its data events.
	 */
	public TargetEffectListControl( StructuredValue effectDefaultValue, 
			SourceFieldList sourceFieldList, 
			EffectListModel effectListModel, 
			SourceFieldListModel customEffectSourceFieldListModel,
			EffectBuilderControl effectBuilderControl) {
		super("");
		this.effectDefaultValue = effectDefaultValue;
		this.effectListModel = effectListModel;
		this.customEffectSourceFieldListModel = customEffectSourceFieldListModel;
		this.effectBuilderControl = effectBuilderControl;
		this.sourceFieldList = sourceFieldList;
		this.listenForFieldChanges = false;
		// Builds the list, intercept label, buttons and dialog before layoutComponents places
		// them, since the layout reads those fields.
		createComponents(effectBuilderControl, effectBuilderControl.getExtensionObjectWindowHandle());
		layoutComponents();
		// The drag adapters are added after the current events have been handled; addDragAdapters
		// does nothing if the list has no drag pane yet.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				addDragAdapters(sourceFieldList);
			}
		});
	}
	
	private void createComponents(UIHelper uiHelper, ExtensionObjectWindowHandle extensionObjectHandle) 
	{
		this.targetEffectListPanel = new TargetEffectListPanel("",uiHelper, this);
		this.effectList = new EffectList(uiHelper);
		this.effectList.setModel(this.effectListModel);
		// The list draws its drop-column lines with the heading panel's colour and stroke, so they
		// line up with the header feedback.
		this.effectList.setHighlightColor(this.targetEffectListPanel.getHighlightColor());
		this.effectList.setHighlightStroke(this.targetEffectListPanel.getHighlightStroke());
		this.effectList.setBorder(BorderFactory.createEmptyBorder());
		this.intercept = new InterceptLabel(uiHelper,this.effectList);
		deleteButton = uiHelper.createActionButton(DELETE, true, this);
		moveUpButton = uiHelper.createActionButton(UP, true, this);
		moveDownButton = uiHelper.createActionButton(DOWN, true, this);
		customEffectButton = uiHelper.createActionButton(ADD_TERM, true, this);
		
		this.effectList.addListSelectionListener(this);
		this.effectList.addFocusListener(this);
		// Every insert, removal or change in the model reaches fireControlValueChanged through the
		// ListDataListener methods.
		this.effectList.getModel().addListDataListener(this);
		setEnabledButtonStates();
		registerKeyboardActions(this.effectList);
		
		// One dialog instance is created here and reused each time the custom-term button is
		// pressed.
		this.effectEditDialog = new TargetEffectEditControl(extensionObjectHandle.getWindow(), this, 
				this.customEffectSourceFieldListModel,
				uiHelper, this.effectDefaultValue);
	}
	
	/** Register keyboard actions on the specified list. 
	 * @param component the component to register keyboard actions for. */	
	protected void registerKeyboardActions(JComponent component) {	
		// Add a keyboard action to be notified when the delete key is pressed
		registerKeyboardAction(component,DELETE_KEY,
				new AbstractAction(){
					// Delete removes the selected effects only if something is selected, then
					// refreshes the buttons.
					@Override
					public void actionPerformed(ActionEvent e) {
						if (effectList.getSelectedIndices().length>0){
							deleteSelectedEffects();
							setEnabledButtonStates();
						}
					}},
					KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
							0));

		registerKeyboardAction(component,MOVE_UP_KEY,
				new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Ctrl+Up is refused when the selection includes the first row, the same
						// rule setEnabledButtonStates uses for the Up button.
						boolean canMove = false;
						int[] indices = effectList.getSelectedIndices();
						canMove = indices.length > 0;
						deleteButton.setEnabled(canMove);
						for (int i : indices) {
							if (i == 0) {
								canMove = false;
								break;
							}
						}
						
						if (canMove) {
							moveSelectedEffects(-1);
							setEnabledButtonStates();
						}
					}
				},
				KeyStroke.getKeyStroke(KeyEvent.VK_UP,
						KeyEvent.CTRL_MASK));

		registerKeyboardAction(component,MOVE_DOWN_KEY,
				new AbstractAction(){
					@Override
					public void actionPerformed(ActionEvent e) {
						// Ctrl+Down is refused when the selection includes the last row; for a
						// list of five rows that is index 4.
						boolean canMove = false;
						int[] indices = effectList.getSelectedIndices();
						canMove = indices.length > 0;
						for (int i : indices) {
							if (i == effectList.getModel().getSize()-1){
								canMove = false;
								break;
							}
						}
						
						if (canMove) {
							moveSelectedEffects(1);
							setEnabledButtonStates();
						}
					}},
				KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
						KeyEvent.CTRL_MASK));
	}
	
	/**
	 * getInputMap with no argument is the WHEN_FOCUSED map, so these keys act only while the given
	 * component has keyboard focus.
	 */
	private  void registerKeyboardAction(JComponent component,String key,Action action, KeyStroke keyStroke) {
		component.getActionMap().put(key, action);
		component.getInputMap().put(keyStroke, key);
	}
	
	private void layoutComponents()
	{
		int anchor = GridBagConstraints.LINE_START;
		Insets insets = new Insets(2, 2, 2, 2);
		Insets headingInsets = new Insets(50, 2, 0, 2);
		Insets listInsets = new Insets(0, 2, 2, 2); 
		Insets interceptInsets = new Insets(0, 2, 0, 2); 
		int row = 0;
		// empty spacer panel above the intercept label
		JPanel focusSpace = new JPanel();
		// A zero-size panel whose 50-pixel top inset makes room above the intercept label.
		focusSpace.setPreferredSize(new Dimension(0,0));
		this.targetEffectListPanel.addComponent(focusSpace,row++,0,1,1,0,0,GridBagConstraints.HORIZONTAL,anchor,headingInsets);
		this.targetEffectListPanel.addComponent(this.intercept,row++,0,1,1,0,0,GridBagConstraints.HORIZONTAL,anchor,interceptInsets);
		
		
		JScrollPane scroll = new JScrollPane(effectList,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		// Only the scroll pane gets weight in both directions, so the list takes the extra space
		// in the heading panel.
		this.targetEffectListPanel.addComponent(scroll,row,0,1,1,1,1,GridBagConstraints.BOTH,anchor,listInsets);

		// add the buttons in a panel
		DefaultControlPanel buttonPanel = new DefaultControlPanel("");
		int gridx = 0;
		// The delete button is the only one with weight, so its cell takes the spare space in the
		// button row.
		buttonPanel.addComponent(deleteButton,gridx++,0,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.PAGE_START,insets);
		buttonPanel.addComponent(moveUpButton,gridx++,0,1,1,0,0,GridBagConstraints.NONE,GridBagConstraints.PAGE_START,insets);
		buttonPanel.addComponent(moveDownButton,gridx++,0,1,1,0,0,GridBagConstraints.NONE,GridBagConstraints.PAGE_START,insets);
		// add the custom term button
		buttonPanel.addComponent(customEffectButton,gridx++,0,1,1,0,0,GridBagConstraints.NONE,GridBagConstraints.PAGE_START, insets);
		
		
		//Add the list panel
		this.addComponent(targetEffectListPanel,0,0,1,1,1,1,GridBagConstraints.BOTH,anchor,insets);
		// add the button panel
		this.addComponent(buttonPanel, 0,1,1,1, 0,0,GridBagConstraints.NONE,GridBagConstraints.PAGE_START,insets);
		
		// Focus landing on the panel itself is forwarded to the list by focusGained.
		this.addFocusListener(this);
	}
	
	public void setIncludeIntercept(boolean value) {
		this.intercept.setIntercept(value);
	}
	
	
	private List<String> getPredefineInputs(){
		// Returns the names of data-model columns with role IN that are not in excludes, in column
		// order. With no data model the list is empty.
		List<String> inputs = new ArrayList<String>();
		if (this.getDataModel() == null)
			return inputs;
		Iterator<Column> iter = this.getDataModel().columnIterator();
		while (iter.hasNext()){
			Column column = iter.next();
			if (this.excludes == null || !this.excludes.contains(column.getColumnName()))
				if (column.getModelingRole() == ModelingRole.IN)
					inputs.add(column.getColumnName());
		}
		return inputs;
	}
	
	public void setUsePredefinedInputs(boolean yesno){
		// Acts only when the value changes; the null case counts as a change.
		if (this.usePredefinedInputs == null || this.usePredefinedInputs.booleanValue() != yesno){
			this.usePredefinedInputs = Boolean.valueOf(yesno);
			if (yesno){
				// Saves the current list before replacing it. setControlValue does not overwrite
				// userValue while the option is on, so this saved list survives until the option
				// is turned off.
				this.userValue = (List<StructuredValue>)getControlValue();
				this.setControlValue(getPredefineEffects());
			}
			else
				this.setControlValue(this.userValue);
		}
	}
	
	public void setExcludes(List<String> excludes){
		// Compares by reference, so passing a new list with the same names still rebuilds the
		// predefined effects.
		if (this.excludes != excludes){
			this.excludes = excludes;
			if (this.usePredefinedInputs != null && this.usePredefinedInputs.booleanValue() == true)
				this.setControlValue(getPredefineEffects());
		}
	}
	
	private List<StructuredValue> getPredefineEffects(){
		List<String> inputs = this.getPredefineInputs();
		List<StructuredValue> found = new ArrayList<StructuredValue>();
		
		// Each input becomes one main effect holding just that field; inputs a and b give two
		// effects, [a] and [b].
		for (String input:inputs){
			List<String> fields = new ArrayList<String>();
			fields.add(input);
			StructuredValue effect = createEffect(fields);
			found.add(effect);
		}
		return found;
	}
		
	public Object getControlValue() {
		// Assumes the list model is a DefaultEffectListModel and returns the effects it holds.
		return ((DefaultEffectListModel)this.effectList.getModel()).getEffects();
	}
	
	public void setControlValue(Object value) {
		// The list model is replaced only when the effects really differ, so setting an equal
		// value fires no list events and does not reset "use_predefined_inputs".
		if (EffectHelper.isEffectsEqual((List<StructuredValue>)this.getControlValue(), (List<StructuredValue>)value) == false){	
			// A value set while predefined inputs are off is also remembered as the user value, so
			// switching predefined inputs off again restores the last such list.
			if (this.usePredefinedInputs == null || this.usePredefinedInputs.booleanValue() == false)
				this.userValue = (List<StructuredValue>)value;
			// While this is true, fireControlValueChanged returns at once, so the events fired by
			// setEffects are not treated as user edits.
			this.settingValue = true;
			((DefaultEffectListModel)this.effectList.getModel()).setEffects((List<StructuredValue>) value);
			this.settingValue = false;
			this.effectList.repaint();
		}
	}
	
	/**
	 * Called when one of the buttons is pressed
	 * @param e the ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The event source picks which button was pressed; after any button, the enabled states
		// are recomputed.
		if (e.getSource().equals(deleteButton)){
			deleteSelectedEffects();
		}
		else if (e.getSource().equals(moveUpButton)){
			moveSelectedEffects(-1);
		}
		
		else if (e.getSource().equals(moveDownButton)){
			moveSelectedEffects(1);
		}
		else if (e.getSource().equals(customEffectButton)){
			doCustomEffectButtonPressed();
		}
		// Refresh the state of the buttons depending on what is selected in the list
		setEnabledButtonStates();
		// After delete or a move, focus stays on the button if it is still enabled. Otherwise it
		// moves to the list; for example, moving the top row up disables Up.
		if (e.getSource().equals(deleteButton) || e.getSource().equals(moveUpButton) ||
				e.getSource().equals(moveDownButton)){
			if (((JButton)e.getSource()).isEnabled())
				((JButton)e.getSource()).requestFocusInWindow();
			else
				requestFocusInEffectList();
		}
	}
	
	/**
	 * Called when the Custom button is pressed.
	 * The effectEditDialog is a singleton dialog used for defining a custom effect
	 */
	private void doCustomEffectButtonPressed() {
		// The dialog's value is read as soon as setVisible returns, and is added only if
		// EffectHelper.isEffectValid accepts it for the current model.
		effectEditDialog.setLocationRelativeTo(this.customEffectButton);
		effectEditDialog.setVisible(true);
		StructuredValue customValue = effectEditDialog.getControlValue();
		// A valid custom effect is appended, becomes the only selection and is scrolled into view.
		if (EffectHelper.isEffectValid(getEffectListModel(), (customValue))){
			// Deselect all items in the list, add custom effect, select it
			effectList.getSelectionModel().clearSelection();
			((DefaultEffectListModel)effectList.getModel()).addEffect(customValue);
			effectList.getSelectionModel().addSelectionInterval(
					getEffectListModel().getSize()-1,
					getEffectListModel().getSize()-1);
			// Make the selected item visible
			effectList.ensureIndexIsVisible(getEffectListModel().getSize()-1);
			// Set the button state
			setEnabledButtonStates();
			// Repaint
			effectList.repaint();
			requestFocusInEffectList();
		}
	}

	/**
	 * After an item is deleted, select a new item
	 */
	private void selectAfterDelete() {
		// Picks the row to select from the lead selection index: a lead above 0 moves one further,
		// then the result is clamped to the list. A lead of 2 with four rows left selects 3. A
		// lead of 0 or -1 selects 0, and a lead past the end selects the last row.
		if (getEffectListModel().getSize()>0) {
			int index = effectList.getSelectionModel().getLeadSelectionIndex();
			if (index>0) index++;
			if (index> getEffectListModel().getSize()-1)
				index =  getEffectListModel().getSize()-1;
			if (index<0) index = 0;
			effectList.getSelectionModel().clearSelection();
			effectList.getSelectionModel().addSelectionInterval(index, index);
			effectList.ensureIndexIsVisible(index);
		}
	}

	private void requestFocusInEffectList ()
	{
		// The focus request is queued so it runs after the current event has been handled.
		SwingUtilities.invokeLater (new Runnable ()
		{
			@Override
			public void run ()
			{
				if (effectList != null)
					effectList.requestFocusInWindow ();
			}
		});
	}
	
	//	Called when the delete button is pushed
	public void deleteSelectedEffects() {
		// See what is selected
		int[] indices = effectList.getSelectedIndices();
		// getSelectedIndices is ascending, so removing from the end keeps the remaining indices
		// valid; for [1,3], row 3 goes first, then row 1.
		if (indices.length>0) {
			// Remove from the end to avoid conflicts from renumbering
			for (int i=indices.length-1; i>=0; i--){
				getEffectListModel().removeEffectAt(indices[i]);
			}
			selectAfterDelete();
		}
	}

	/**
	 * Called if moving an item up or down
	 * @return List the selected items
	 */
	private List<StructuredValue> getSelectedEffects() {
		// Effects come back in ascending index order, which moveSelectedEffects relies on to pair
		// each effect with its old index.
		List<StructuredValue> selected = new ArrayList<StructuredValue>();
		// See what is selected
		int[] indices = effectList.getSelectedIndices();
		if (indices.length>0) {
			for (int i=0; i<indices.length; i++){
				selected.add((StructuredValue)getEffectListModel().getElementAt(indices[i]));
			}
		}
		return selected;
	}
	
	/**
	 * Change the selection order in the list
	 * @param delta: -1 to move the item up, +1 to move it down
	 */
	private void moveSelectedEffects(int delta) {
		
		// The flag is put back in the finally block, even if the move throws.
		boolean savedListenForFieldChanges = this.listenForFieldChanges;
		this.listenForFieldChanges = false;
		try {
			// See what is selected
			int[] selectedIndices = effectList.getSelectedIndices();
			// get the list of selected effects
			if (selectedIndices.length > 0) {
				// Moves by deleting all selected effects, then reinserting each at its old index
				// plus delta, in ascending order. With rows a b c d e, selection [2,4] and delta
				// -1, deletion leaves a b d. Inserting c at 1 and e at 3 gives a c b e d. The
				// deletion selects something via selectAfterDelete, but setSelectedIndices then
				// replaces that selection.
				List<StructuredValue> selectedEffects = getSelectedEffects();
				deleteSelectedEffects();
				// now re-insert them
				for (int i=0; i<selectedIndices.length; i++){
					// move the index
					selectedIndices[i] += delta;
					// re-insert
					getEffectListModel().insertEffectAt(selectedEffects.get(i), selectedIndices[i]);
				}
				// select the moved item(s)
				this.effectList.setSelectedIndices(selectedIndices);
				// Make the moved items visible, scrolling in the direction of the move
				this.effectList.ensureIndexIsVisible(delta>0?selectedIndices[selectedIndices.length-1]:selectedIndices[0]);
				
			}
		}
		finally
		{
			this.listenForFieldChanges = savedListenForFieldChanges;
		}
	}
	
	public EffectListModel getEffectListModel(){
		return (EffectListModel)this.effectList.getModel();
	}
	/**
	 * Called when the target list model is modified or a selection occurs.
	 * It enables/disables buttons depending on the current list selections
	 */
	public void setEnabledButtonStates() {
		// Delete needs any selection. Up is off if row 0 is selected, and Down is off if the last
		// row is. With five rows and [0,3] selected, Delete and Down are on and Up is off.
		boolean atLeastOneSelected = false;
		int[] indices = effectList.getSelectedIndices();
		atLeastOneSelected = indices.length > 0;
		deleteButton.setEnabled(atLeastOneSelected);
		for (int i : indices) {
			if (i == 0) {
				atLeastOneSelected = false;
				break;
			}
		}
		moveUpButton.setEnabled(atLeastOneSelected);
		atLeastOneSelected = indices.length > 0;
		for (int i : indices) {
			if (i == effectList.getModel().getSize()-1){
				atLeastOneSelected = false;
				break;
			}
		}
		moveDownButton.setEnabled(atLeastOneSelected);
	}
	
	public JComponent getComponent() {
		return effectList;
	}
	
	public void setFieldFilter(FieldFilter filter)
	{
		((EffectListModel)effectList.getModel()).setFieldFilter(filter);
	}
	public FieldFilter getFieldFilter()
	{
		return ((EffectListModel)effectList.getModel()).getFieldFilter();
	}
	
	public FieldFilter getRoleFieldFilter()
	{
		return ((EffectListModel)effectList.getModel()).getRoleFieldFilter();
	}
	
	public void setRoleFieldFilter(FieldFilter filter)
	{
		((EffectListModel)effectList.getModel()).setRoleFieldFilter(filter);
	}
	
	public void valueChanged(ListSelectionEvent event) {
		// Update the button states
		setEnabledButtonStates();
	}
	
	public List<String> getFieldNames(){
		// Returns a new list built from the model's used fields, so changes to it do not affect
		// the model.
		return new ArrayList<String>(((AbstractEffectListModel)effectList.getModel()).getFieldsUsed());
	}
	
	// When the effectList receives focus, repaint the list in order to re-paint
	// with the selection color
	public void focusGained(FocusEvent event) {
		// When the list itself gains focus it only repaints. Focus on the surrounding panel
		// selects the last effect, if there is one, and passes focus to the list.
		if (event.getSource().equals(effectList))
			effectList.repaint();
		else {
			// ensure focus remains in the target effect list
			if (effectList != null &&  getEffectListModel().getSize()>0) {
				effectList.getSelectionModel().clearSelection();
				effectList.getSelectionModel().addSelectionInterval(
						getEffectListModel().getSize()-1,
						getEffectListModel().getSize()-1);
				effectList.ensureIndexIsVisible(getEffectListModel().getSize()-1);
			}
			requestFocusInEffectList();
		}
	}

	// when the effectList loses focus, repaint it to show selection in faded color
	public void focusLost(FocusEvent event) {
		if (effectList != null)
			effectList.repaint();
	}

	public void intervalAdded(ListDataEvent event) {
		// All three list data callbacks do the same thing: report the change through
		// fireControlValueChanged.
		fireControlValueChanged();
	}

	public void intervalRemoved(ListDataEvent event) {
		fireControlValueChanged();
	}

	public void contentsChanged(ListDataEvent event) {
		fireControlValueChanged();
	}
	
	public Color getFgColor() {
		return fgColor;
	}
	
	public Color getBgColor() {
		return bgColor;
	}
	
	public boolean isUseHeaderGradient() {
		return useHeaderGradient;
	}
	
	private void addDragAdapters (SourceFieldList sourceFieldsFieldList)
	{
		DragPane dragPane = DragUtil.getDragPane (effectList);
		// Only builds new adapters when a drag pane exists and differs from the one already in
		// use, so repeated calls do not add duplicate listeners.
		if (dragPane != null && (dragAdapter == null || dragPane != dragAdapter.getDragPane ())) {
			DragUtil.registerSourceFieldsBrowserForDnD (sourceFieldsFieldList);
			dragAdapter = new DragAdapter (dragPane);
			dropListener = new DropListener ();
			DragUtil.addDragAdapters (effectList, dragAdapter, dropListener);
		}
	}
	
	// index: 0 = main effects, 1 = two-way, 2 = three-way interactions, 3 = crossed
	public boolean addFields(List<String> fieldsNames, int index){
		// Column index values outside 0 to 3 add nothing and return false.
		boolean ok = false;
		if (index == 0)
			ok =  addMainFields(fieldsNames);
		else if (index == 1)
			ok =  addTwoWayFields(fieldsNames);
		else if (index == 2)
			ok =  addThreeWayFields(fieldsNames);
		else if (index == 3)
		    ok =  addCrossedFields(fieldsNames);
		if (ok) {
			if (listenForFieldChanges == true) {
			}
		}
		return ok;
	}
	
	/**
	 * Any change to the list model turns the "use_predefined_inputs" option off and tells the
	 * control manager, so the checkbox matches the edited list. Changes made by setControlValue,
	 * or by the list model dropping effects for a data model this control has not seen yet, are
	 * no edits.
	 */
	private void fireControlValueChanged(){
		// Also returns when the list model's data model is not the same object as this control's,
		// as the doc comment above describes.
		if (this.settingValue || ((DefaultEffectListModel)this.effectList.getModel()).getDataModel() != getDataModel())
			return;
		//Switch off "Use predefined inputs" check box if automated edit.
		if (this.usePredefinedInputs != null && this.usePredefinedInputs.booleanValue() == true){
			this.usePredefinedInputs = Boolean.FALSE;
			effectBuilderControl.getExtensionObjectWindowHandle().getControlManager().setControlValue("use_predefined_inputs", false);
		}
	}
	
	// Rejects the list of fields if an effect made of them is already in the model,
	// optionally showing an error message.
	private boolean validateFields(List<String> fields, boolean addError){
		// Returns false only when an effect made from these fields is already in the current list.
		// The error message is shown and focus moves to the source field list only when addError
		// is true.
		boolean ok = true;
		List<StructuredValue> currentEffects = (List<StructuredValue>)getControlValue();
		if (currentEffects != null && currentEffects instanceof List<?> ) {
			List<Object> includes = new ArrayList<Object>();
			for (int i=0; i<fields.size(); i++) includes.add(Integer.valueOf(0)); 
			// Builds the candidate the same way as createEffect, with a zero nesting level for
			// each field, and then looks it up in the current effects.
			if (EffectHelper.isEffectInList(effectDefaultValue.
					changeAttributeValue(EffectHelper.FIELDS_ATTRIBUTE_INDEX,fields).
					changeAttributeValue(EffectHelper.NESTING_LEVELS_ATTRIBUTE_INDEX,includes),
					currentEffects,true)) {
				if (addError) 
				{
					effectBuilderControl.showErrorMessageByKey(this.getComponent(), "TargetEffectListControl.term_in_model_ERROR");
					sourceFieldList.requestFocusInWindow();
				}
				return false;
			}
		}
		return ok;
	}
	
	public void setDataModel(DataModel dataModel){
		this.dataModel = dataModel;
	}
	
	public DataModel getDataModel(){
		return this.dataModel;
	}
	
	/**
	 * Adds one main effect per field and skips fields whose effect already exists. Only the first
	 * rejection shows an error, because addError is false once oneRejected is set. The new
	 * effects, from the first one added to the end, become the selection. Returns true if at least
	 * one was added, and adds nothing when there is no data model.
	 */
	private boolean addMainFields(List<String> fieldsNames){
		boolean ok = false;
		int count=0;
		boolean oneRejected = false;
		
		if (getDataModel() != null){
			effectList.getSelectionModel().clearSelection();
			int firstselectedindex = -1;
			Iterator<String> iter = fieldsNames.iterator();
			while (iter.hasNext()){
				List<String> fields = Collections.singletonList(iter.next());
				if (validateFields(fields,oneRejected == false)){	
					StructuredValue effect = createEffect(fields);
					getEffectListModel().addEffect(effect);
					
					if (firstselectedindex == -1) firstselectedindex = getEffectListModel().getSize()-1;
					count++;
				}
				else
					oneRejected = true;
			}
			
			if (count > 0){
				if (firstselectedindex != -1) // should always be 
					effectList.getSelectionModel().addSelectionInterval(firstselectedindex, getEffectListModel().getSize()-1);

				effectList.ensureIndexIsVisible(getEffectListModel().getSize()-1);
				requestFocusInEffectList();
			}
		}
		ok = count > 0;
		return ok;
	} 
	
	/**
	 * Adds every unordered pair of the fields in list order; [a,b,c] gives (a,b), (a,c), (b,c).
	 * Fewer than two fields adds nothing and returns false. Rejection, error and selection rules
	 * are the same as in addMainFields.
	 */
	private boolean addTwoWayFields(List<String> selectedFields){
		boolean ok = false;
		int count=0;
		boolean oneRejected = false;
		if (getDataModel() != null){
			effectList.getSelectionModel().clearSelection();
			int firstselectedindex = -1;
			for (int i=0; i < selectedFields.size()-1; i++){
				String field1 = selectedFields.get(i);
				for (int j=i+1; j < selectedFields.size();j++){
					String field2 = selectedFields.get(j);
					List<String> fields = new ArrayList<String>();
					fields.add(field1);
					fields.add(field2);
					if (validateFields(fields,oneRejected == false)){
						StructuredValue effect = createEffect(fields);

						getEffectListModel().addEffect(effect);

						if (firstselectedindex == -1) firstselectedindex = getEffectListModel().getSize()-1;
						count++;
					}
					else
						oneRejected = true;
				}
			}

			if (count > 0){
				if (firstselectedindex != -1) // should always be 
					effectList.getSelectionModel().addSelectionInterval(firstselectedindex, getEffectListModel().getSize()-1);

				effectList.ensureIndexIsVisible(getEffectListModel().getSize()-1);
				requestFocusInEffectList();
			}
		}
		ok = count > 0;
		return ok;
		
	} 
	
	/**
	 * Adds every ordered triple i<j<k; four fields a,b,c,d give abc, abd, acd and bcd. Fewer than
	 * three fields adds nothing and returns false.
	 */
	private boolean addThreeWayFields(List<String> selectedFields){
		boolean ok = false;
		int count=0;
		boolean oneRejected = false;
		if (getDataModel() != null){
			effectList.getSelectionModel().clearSelection();
			int firstselectedindex = -1;
			for (int i = 0;i < selectedFields.size()-2; i++){
				String field1 = selectedFields.get(i);
				for (int j=i+1; j < selectedFields.size()-1;j++){
					String field2 = selectedFields.get(j);
					for (int k=j+1; k < selectedFields.size(); k++){
						String field3 = selectedFields.get(k);

						List<String> fields = new ArrayList<String>();
						fields.add(field1);
						fields.add(field2);
						fields.add(field3);
						if (validateFields(fields,oneRejected == false)){
							StructuredValue effect = createEffect(fields);

							getEffectListModel().addEffect(effect);

							if (firstselectedindex == -1) firstselectedindex = getEffectListModel().getSize()-1;
							count++;
						}
						else
							oneRejected = true;
					}
				}
			}
				
			if (count > 0){
				if (firstselectedindex != -1) // should always be 
					effectList.getSelectionModel().addSelectionInterval(firstselectedindex, getEffectListModel().getSize()-1);
				effectList.ensureIndexIsVisible(getEffectListModel().getSize()-1);
				requestFocusInEffectList();
			}
		}
		ok = count > 0;
		return ok;
		
	}
	
	/**
	 * Adds a single effect made of all the given fields together and selects it. Returns false
	 * only when that effect is already in the list.
	 */
	private boolean addCrossedFields(List<String> selectedFields) {
		boolean ok = false;
		boolean oneRejected = false;
		if (getDataModel() != null){
			if (validateFields(selectedFields,oneRejected == false)){
				StructuredValue effect = createEffect(selectedFields);
				getEffectListModel().addEffect(effect);
				effectList.setSelectedValue(effect, true);
				requestFocusInEffectList();
			}
			else
				oneRejected = true;
		}		
		ok = oneRejected == false;
		return ok;
	}
	
	/**
	 * Takes effectDefaultValue and sets its fields attribute to the given list and its
	 * nesting-levels attribute to one zero per field; for [a,b] the levels are [0,0].
	 */
	private StructuredValue createEffect (List<String> fields){
		List<Integer> orders = new ArrayList<Integer>();
		Iterator<String> iter = fields.iterator();
		while (iter.hasNext()){
			iter.next();
			orders.add(Integer.valueOf(0));
		}
		return effectDefaultValue.changeAttributeValue(EffectHelper.FIELDS_ATTRIBUTE_INDEX, fields).
				changeAttributeValue(EffectHelper.NESTING_LEVELS_ATTRIBUTE_INDEX,orders);
	}

	/**
	 * The data model is stored first because getPredefineEffects reads it when the list is
	 * rebuilt.
	 */
	public void dataModelChanged(DataModel newDataModel) {
		setDataModel(newDataModel);
		if (this.usePredefinedInputs != null && this.usePredefinedInputs.booleanValue() == true)
			this.setControlValue(getPredefineEffects());
	}

	/** Label showing whether the intercept is included, with drop column feedback */
	public class InterceptLabel extends JLabel {

		/** Current drag feedback. */
		private Rectangle dragFeedback;

		/**
		 * Stroke for the lines marking drop columns.
		 */
		private Stroke highlightStroke;

		/**
		 * Color for the lines marking drop columns. 
		 */
		private Color highlightColor;

		/**
		 * Label texts for both intercept states, loaded once in the constructor; setIntercept
		 * switches between them.
		 */
		private String noInterceptText;
		private String interceptText;
		private boolean intercept;
		/**
		 * Constructor
		 */
		public InterceptLabel(UIHelper uiHelper, EffectList effectList) {
			// Not focusable, so keyboard focus goes past the label to the list.
			super("",new ImageIcon(uiHelper.getImageURL(INTERCEPT)),SwingConstants.LEFT);
			noInterceptText = uiHelper.getLabel(NO_INTERCEPT);
			interceptText = uiHelper.getLabel(INTERCEPT);
			setBackground(effectList.getBackground());
			setForeground(effectList.getForeground());
			setFocusable(false);
			setOpaque(true);
			setHighlightColor(targetEffectListPanel.getHighlightColor());
			setHighlightStroke(targetEffectListPanel.getHighlightStroke());
			setFont(getFont().deriveFont(Font.ITALIC));
			this.dragFeedback = null;
			this.highlightStroke = new BasicStroke ();
			this.highlightColor = Color.red;
			setIntercept(false);
		}

		/**
		 * Updates the flag and swaps the label text to match.
		 */
		public void setIntercept(boolean intercept) {
			this.intercept = intercept;
			setText(intercept ? interceptText:noInterceptText);
			repaint();
		}
		
		public boolean getIntercept() {
			return this.intercept;
		}
		
		/**
		 * Set  drop field.
		 * 
		 * @param xPos x position of drop field.
		 * @param width  width for drop field.
		 */
		public void setDragColumn (final int xPos, final int width) {

			// Already have the same drag feedback.
			if (dragFeedback != null && dragFeedback.x == xPos &&
					dragFeedback.width == width)
				return;

			// Immediately paint the area.
			final Rectangle bounds = getBounds ();
			// The feedback rectangle starts at y -1 and is as tall as the label. The old and new
			// areas are painted at once, so the lines follow the drag without waiting for a queued
			// repaint.
			final Rectangle oldFeedback = dragFeedback;
			dragFeedback = new Rectangle (xPos, -1, width, bounds.height);
			if (oldFeedback != null) {
				// The old right line lies on the rectangle's edge, so a larger area is repainted.
				oldFeedback.grow (1, 1);
				paintImmediately (oldFeedback);
			}
			paintImmediately (dragFeedback);
		}

		/**
		 * Clear any drag feedback.
		 */
		public void clearDragColumn  () {
			// No need to paint?
			if (dragFeedback != null) {
				// The field is cleared before painting, so paintComponent draws no lines over the
				// old area.
				final Rectangle dirty = dragFeedback;
				dragFeedback = null;
				paintImmediately (dirty);
			}
		}

		/**
		 * Set the highlight stroke
		 * 
		 * @param stroke highlight stroke.
		 */
		public void setHighlightStroke(final Stroke stroke) {

			highlightStroke = stroke;
		}

		/**
		 * Set the highlight color
		 * 
		 * @param color highlight color.
		 */
		public void setHighlightColor   (final Color color) {

			highlightColor = color;
		}

		/**
		 * Paints the underlying text. Draws lines for any current drop
		 *  location.
		 *  
		 * @param g  the Graphics context to be painted.
		 */
		@Override
		protected void paintComponent (final Graphics g) {
			super.paintComponent (g);
			// Draws the two vertical lines at the feedback's left and right edges. The previous
			// paint and stroke are put back so later painting with the same Graphics is not
			// affected.
			if (dragFeedback != null && g instanceof Graphics2D) {
				final Graphics2D g2 = (Graphics2D) g;
				final Paint paint = g2.getPaint ();
				final Stroke stroke = g2.getStroke ();
				g2.setPaint (highlightColor);
				g2.setStroke (highlightStroke);
				g2.drawLine (dragFeedback.x, dragFeedback.y, dragFeedback.x, dragFeedback.height);
				g2.drawLine (dragFeedback.x + dragFeedback.width, dragFeedback.y, dragFeedback.x + dragFeedback.width, dragFeedback.height);
				g2.setPaint (paint);
				g2.setStroke (stroke);
			}
		}
	}

	/**
	 * Accepts field drags from a FieldList and turns a drop on a heading column into an addFields
	 * call for that column.
	 */
	class DropListener implements IDropListener {
		
		public boolean canDrop (DragDropAdapter adapter)
		{
			// Only FieldList transfer data is accepted, and only if every dragged name is in the
			// data model; one unknown name refuses the whole drag.
			final Object transferData = adapter.getTransferData();
			if (transferData instanceof FieldList.TransferData) {
				String[] names = ((FieldList.TransferData)transferData).getFieldNames();
				for (String name:names)
					if (validateField(name) == false)
						return false;
				return true;
			}
			return false;
		}
		
		private boolean validateField(String fieldName){
			return getDataModel().contains(fieldName);
		}
		/**
		 * The screen point is converted to heading-panel coordinates and tested against the
		 * panel's visible area and the list's visible area; a hidden panel never contains it.
		 */
		public boolean contains(Point screenPoint)
		{
			if (targetEffectListPanel.isShowing() == false)
				return false;
			final Point point = new Point (screenPoint);
			SwingUtilities.convertPointFromScreen (point, targetEffectListPanel);

			boolean returnValue = false;
			if (targetEffectListPanel.getVisibleRect().contains(point) || effectList.getVisibleRect().contains(point))
				returnValue = true;
			return returnValue;
		}

		/**
		 * Returns a hand cursor when the drop is acceptable, the no-drop cursor when over the
		 * panel but not acceptable, and null when outside.
		 */
		public Cursor dragItemOver (Point screenPoint, DragDropAdapter dragAdapter)
		{
			if (targetEffectListPanel.isShowing() == false)
				return null;
			final Point point = new Point (screenPoint);
			SwingUtilities.convertPointFromScreen (point, targetEffectListPanel);

			Cursor cursor = null;
			boolean acceptable = false;
			if (contains (screenPoint)) {
				if (canDrop (dragAdapter) && targetEffectListPanel.canDrop ((FieldList.TransferData)dragAdapter.getTransferData(), point)) {
					cursor = Cursor.getPredefinedCursor (Cursor.HAND_CURSOR);
					acceptable = true;
				}
				else
					cursor = DragPane.getNoDropCursor ();
			}
			// Column lines are redrawn only when the hovered column changes, which keeps them from
			// flashing. Any refusal clears the feedback on all three components.
			if (acceptable) {
				final int oldColumn = targetEffectListPanel.getCurrentDropColumn();
				final int columnIndex = targetEffectListPanel.dragOver(point);
				// Avoid flashing the feedback.
				if (columnIndex != oldColumn) {
					// The column's header bounds are converted to list coordinates, and the same x
					// and width are used for the intercept label so both show one column.
					final Rectangle headerBounds = targetEffectListPanel.getHeaderBounds(columnIndex);
					Rectangle effectListBounds = SwingUtilities.convertRectangle(targetEffectListPanel, headerBounds, effectList);
					effectList.setDragColumn(effectListBounds.x, effectListBounds.width);
					
					// Update intercept column drop position
					intercept.setDragColumn(effectListBounds.x, effectListBounds.width);
				}
			}
			else {
				targetEffectListPanel.clearDropFeedback  ();
				effectList.clearDragColumn();
				intercept.clearDragColumn();
			}
			return cursor;

		}

		/**
		 * Feedback is cleared before the drop is checked, so it goes away even when the drop is
		 * refused.
		 */
		public void itemDropped (DropEvent dropEvent)
		{
			if (targetEffectListPanel.isShowing() == false)
				return;
			targetEffectListPanel.clearDropFeedback();
			effectList.clearDragColumn();
			intercept.clearDragColumn();

			if (contains (dropEvent.getDropLocation()) == false)
				return;

			final Point point = new Point (dropEvent.getDropLocation ());
			SwingUtilities.convertPointFromScreen (point, targetEffectListPanel);
			if (canDrop (dropEvent.getDragSourceAdapter ()) && targetEffectListPanel.canDrop ((FieldList.TransferData)dropEvent.getDragSourceAdapter ().getTransferData(), point)) {
				final Object transferData = dropEvent.getTransferData();
				if (transferData instanceof FieldList.TransferData) {
					String[] fieldNames = ((FieldList.TransferData)transferData).getFieldNames();
					List<String> fieldsNameList = new ArrayList<String>();
					fieldsNameList.addAll(Arrays.asList(fieldNames));
					// The drop column is the index that addFields maps to main, two-way, three-way
					// or crossed effects.
					int columnIndex = targetEffectListPanel.getDropColumn(point);
					addFields(fieldsNameList,columnIndex);
				}
			}
		}

	}

	/**
	 * Drag source for the effect list, registered under the name "TargetEffectList".
	 */
	class DragAdapter extends ComponentDragAdapter
	{
		DragAdapter (DragPane dragPane)
		{
			super (dragPane,"TargetEffectList");
		}

		/**
		 * The empty override stops the base class's mouse-press handling for this list.
		 */
		@Override
		public void mousePressed(MouseEvent event) {
		}

		/**
		 * Any component other than a JList gets no drag image.
		 */
		@Override
		protected BufferedImage getDragImage(Component component){
			if ((component instanceof JList) == false)
				return null;
			final JList list = (JList) component;
			return ListDragAdapter.makeListItemDragImage (list);
		}

		/**
		 * The empty override sets no transfer data for drags that start from this list.
		 */
		@Override
		public void acquireTransferData ()
		{
		}
	}
}
