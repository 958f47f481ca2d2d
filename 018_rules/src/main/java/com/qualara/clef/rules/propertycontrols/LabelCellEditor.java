package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.RepositoryHelper;
import com.qualara.clef.rules.RulesException;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.repository.client.application.jaxws.Repository;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class LabelCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
  /**
   * Bundle supplying the error dialog title.
   */
  private GUIResourceBundle resBundle = null;

  // The label last selected in the combo box
  private String value = null;
  /**
   * Set to null here and not written anywhere in this class.
   */
  private String originalValue = null;

  // This is the component that will handle the editing of the cell value
  private JComboBox comboBox = new JComboBox();
  RulesSettingsPanelControl control;
  
  /**
   * The control gives the wait cursor and the parent window for error dialogs.
   */
  public LabelCellEditor(RulesSettingsPanelControl control) {
	  this.control = control;
	  // Listens for selections in the combo box
      comboBox.addActionListener(this);
      
      resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
  }

  /**
   * Triggered when an item is selected in the combo.
   * Stores the selected value and informs the editor that editing has stopped.
   *
   * @param e ActionEvent object associated with this action.
   */
  public void actionPerformed(ActionEvent e) {
	  JComboBox cb = (JComboBox) e.getSource();
	  // Stopping editing on each selection means one pick in the combo commits the value straight
	  // away.
	  value = (String) cb.getSelectedItem();
	  fireEditingStopped();
  }

  /**
   * Returns the new selected value after editing.
   *
   * @return The new value as an object.
   */
  public Object getCellEditorValue() {
    return value;
  }

  /**
   * Fills the combo with the version labels of the rule in the given row and selects the rule's current label.
   *
   * @param table JTable object being edited.
   * @param value Object to display and edit.
   * @param isSelected Whether the table cell is selected or not.
   * @param row Row of the cell that is to be rendered.
   * @param column Column of the cell that is to be rendered.
   * @return JComboBox object with the current label selected, or null if the labels cannot be retrieved.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	  
	  RuleDetail ruleDetail = ((RulesTableModel)table.getModel()).getRuleDetailsAt(row);
	  // The combo is reused across rows, so its old items are cleared before the row's labels are
	  // loaded.
	  comboBox.removeAllItems();
	  
	  List<String> labels = null;
	  
	  // Labels are only fetched for a valid repository reference; otherwise null is returned and
	  // no editor is shown.
	  if (RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel())) {
				
		  try {
			  // The wait cursor is reset in the finally block, so it is restored on every return
			  // path, including the error dialog.
			  control.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			  
			  Repository repository = RepositoryHelper.getInstance().getRepository();
			  if (repository != null) {
				  
				  try {
					  labels = RepositoryHelper.getInstance().getVersionLabels(ruleDetail, repository);
					  
					  // A null label list would throw NullPointerException here; the cursor is
					  // still restored by the finally block.
					  for (Iterator iter = labels.iterator(); iter.hasNext(); ) {
						  comboBox.addItem(iter.next());
					  }
					  // always add LATEST to the list of available versions
					  comboBox.addItem("LATEST");
			      
			  } catch (RulesException e) {
		    	  String title = resBundle.getString("title");
		    	  JOptionPane.showMessageDialog(control.getHandle().getWindow(), e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
			  	  // Returning null after the dialog leaves the cell with no editor.
			  	  return null;
			  }
			  	
			  String currentRuleLabel = ruleDetail.getLabel();
			  
			  // A null or empty label means the latest version, matching the LATEST item always
			  // added above.
			  if (currentRuleLabel == null || currentRuleLabel.length() <= 0)
			  		currentRuleLabel = "LATEST";
			  
			  // If the current label is not among the fetched labels, the combo's selection is not
			  // changed to it.
			  comboBox.setSelectedItem(currentRuleLabel);
			  return comboBox;
		  }
		  
		  } finally { 
			  control.setCursor(Cursor.getDefaultCursor());
		  }
	  	
	  }
	  
	  return null;
  }
 
}
