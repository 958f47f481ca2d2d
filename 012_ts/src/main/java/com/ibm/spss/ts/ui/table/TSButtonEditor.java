/*
 * Edits a dimension cell as a text field followed by a "..." button, laid out left to right.
 * getTableCellEditorComponent turns the cell's StructuredValue into a DimensionDefinition and
 * writes a short summary into the text field; getCellEditorValue returns that text. Cell editor
 * listeners are held in mListenerList and told when editing stops or is cancelled. Pressing the
 * button, or the space key on the editor, cancels editing. setBounds splits each new width between
 * the field and a nearly square button.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.DimensionDefinition;
import com.qualara.psapi.core.StructuredValue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.EventObject;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class TSButtonEditor extends JComponent implements TableCellEditor,
		Serializable {


	private final SimpleTable tableControl;
	private static final long serialVersionUID = 5L;
	private JButton button;
	private JTextField textField;
	protected EventListenerList mListenerList = new EventListenerList();
	private boolean editable = true;
	private boolean mButtonDisabled;
	protected int mColumn = -1;
	protected long mCurrentRow = -1L;
	/**
	 * Created on first notification and then shared by both fire methods, always with this editor
	 * as source.
	 */
	protected transient ChangeEvent mChangeEvent = null;

	public TSButtonEditor(final SimpleTable tableControl,
			final JTextField textField,
			final boolean selectButtonnLocalizable,
			final boolean textFieldEditable, final boolean buttonDisabled) {
		this.tableControl = tableControl;
		setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		// Both flags must be stored before initControls, which reads them to set up the field and
		// button.
		editable = textFieldEditable;
		mButtonDisabled = buttonDisabled;

		initControls();
		add(this.textField);
		add(button);

		this.addKeyListener(new ButtonEditKeyAdapter());

	}

	private void initControls() {
		textField = new JTextField(" "); //$NON-NLS-1$
		textField.setEditable(editable);
		textField.setFocusable(editable);
		button = new JButton("..."); //$NON-NLS-1$
		if (mButtonDisabled) {
			button.setEnabled(false);
		} else {
			button.setEnabled(true);
		}
		button.setToolTipText(tableControl.getResourceString(
				SplitFieldsTable.DIMENSION_BUTTON_TOOLTIP));
		button.setFocusPainted(false);
		// shouldSelectCell always returns true and its result is ignored; the click then cancels
		// editing, so the table removes the editor without storing a value.
		button.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent e) {

				shouldSelectCell(e);
				fireEditingCanceled();
			}
		});
	}

	@Override
	public void doLayout() {
		super.doLayout();
	}

	protected void fireEditingStopped() {
		// Guaranteed to return a non-null array
		Object[] listeners = mListenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// The listener list holds class and listener pairs, so stepping back by two from
			// length minus two visits each listener, last registered first; with two listeners the
			// array has four entries and i takes 2 then 0.
			if (listeners[i] == CellEditorListener.class) {
				// Lazily create the event:
				if (mChangeEvent == null)
					mChangeEvent = new ChangeEvent(this);
				((CellEditorListener) listeners[i + 1])
						.editingStopped(mChangeEvent);
			}
		}
	}

	protected void fireEditingCanceled() {
		// Guaranteed to return a non-null array
		Object[] listeners = mListenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == CellEditorListener.class) {
				// Lazily create the event:
				if (mChangeEvent == null)
					mChangeEvent = new ChangeEvent(this);
				((CellEditorListener) listeners[i + 1])
						.editingCanceled(mChangeEvent);
			}
		}
	}

	public Object getCellEditorValue() {
		return textField.getText();
	}

	@Override
	public void setBounds(final int x, final int y, final int width,
			final int height) {
		super.setBounds(x, y, width, height);
		// The button is one pixel narrower than the cell is high and the field takes the rest: a
		// 100 by 20 cell gives a 19-pixel button and an 81-pixel field.
		int buttonWidth = getPrefferedButtonWidth(width, height);

		if (textField != null) {
			textField.setPreferredSize(new Dimension(width - buttonWidth,
					height));
		}
		button.setPreferredSize(new Dimension(buttonWidth, height));

	}

	protected int getPrefferedButtonWidth(final int componentWidth,
			final int componentHeight) {
		return componentHeight - 1;
	}

	@Override
	public void setFont(final Font font) {
		super.setFont(font);
		textField.setFont(font);
		button.setFont(font);
	}

	private void fireButtonPressed() {
		// doClick runs the button's action listener, so the space key cancels editing just like a
		// mouse click.
		button.doClick();
	}

	/**
	 * This is called each time the cell editor is activated
	 */
	public Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int row,
			final int column) {

		// The editor component is reused, so a null value leaves the text and tooltip from the
		// previous cell.
		if (value != null) {
			DimensionDefinition def = new DimensionDefinition(
					(StructuredValue) value);
			if (def != null) {
				// caluclated all value case
				if (DimensionDefinition.DimensionValueType.ALL.equals(def.getSelectionMode())) {
					textField
							.setText(tableControl
									.getResourceString(SplitFieldsTable.ALL_VALUES));
				} else {
					List<String> allSelectedFieldTypes = def
							.getSelectedValueList();
					if (allSelectedFieldTypes.size() > 0) {
						// Only the first selected value is shown. For ["Northern region", "South"]
						// the text becomes "Northern r..." and the tooltip "Northern region..."; a
						// single value of exactly ten characters keeps all ten but still gets
						// "..." and a tooltip, while a single "East" is shown as is with no
						// tooltip.
						String str = allSelectedFieldTypes.get(0);
						// If the value is more than 10 characters, trim the rest
						// and add ...
						boolean trimmed = (str.length() >= 10);

						// If the list of values contains more than 1, show ... to
						// imply there is more
						boolean moreItems = (allSelectedFieldTypes.size() > 1);
						if (trimmed) {
							str = str.substring(0, 10);
						}
						if (trimmed || moreItems) {
							str = str + "..."; //$NON-NLS-1$
						}

						// Set the tooltip to show the full text
						String tooltip = allSelectedFieldTypes.get(0);
						if (moreItems) {
							// If there are more items, add ... to imply there is
							// more
							tooltip = tooltip + "..."; //$NON-NLS-1$
						}


						if (trimmed || moreItems) {
							textField.setToolTipText(tooltip);
						} else {
							textField.setToolTipText(null);
						}

						//
						// Add a * to the text for exclusion
						//
						if (DimensionDefinition.DimensionValueType.INCLUDE.equals(def
								.getSelectionMode())) {
							textField.setText(str);
						} else {
							// Any mode other than INCLUDE is marked with a leading "* ".
							textField.setText("* " + str); //$NON-NLS-1$
						}
					} else {
						// An empty selection clears the text but keeps any earlier tooltip.
						textField.setText(""); //$NON-NLS-1$
					}
				}
			}
		}
		return this;
	}

	public boolean isCellEditable(final EventObject e) {

		// Returning true lets any event, including a single click, start editing.
		return true;
	}

	public boolean shouldSelectCell(final EventObject e) {

		return true;
	}

	public boolean stopCellEditing() {

		// Stopping never fails; listeners are told first, then true is returned.
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	public void addCellEditorListener(final CellEditorListener l) {
		mListenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(final CellEditorListener l) {
		mListenerList.remove(CellEditorListener.class, l);
	}




	class ButtonEditKeyAdapter extends KeyAdapter {

		@Override
		public void keyPressed(final KeyEvent e) {
			// Only the space key acts; other keys are ignored.
			switch (e.getKeyCode()) {
			case KeyEvent.VK_SPACE:
				fireButtonPressed();
				break;
			default:
				// do nothing
			}

		}

	}
}
