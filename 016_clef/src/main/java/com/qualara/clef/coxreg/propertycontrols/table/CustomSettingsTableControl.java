/*
 * Property control that shows a sortable two-column table of input fields and a value for each
 * field, either the mean or a number the user specifies through the column-1 editor. updateTable
 * fills the rows either from the input columns with role IN (model type "MainEffects") or from the
 * field names found in the model terms. setControlValue rebuilds the rows and then lays the stored
 * values over them. getControlValue turns each row whose value is not the mean into a structured
 * value. initControl must run before any method that uses the window handle or the property
 * factory.
 */
package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clef.coxreg.propertycontrols.util.TableSorter;
import com.qualara.clemutil.spsslicdir.Copyright;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.transform.Processor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * This class implements the custom settings table control.
 */

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CustomSettingsTableControl extends JPanel implements PropertyControl {

	/**
	 * Control id from initControl; it is passed to controlValueModified so the manager knows which
	 * property changed.
	 */
	private String property;

	/**
	 * Cached input data model, refreshed by updataInput before each use.
	 */
	private DataModel input;

	private ExtensionObjectWindowHandle windowHandle;
	
	private GridBagLayout gbLayout = new GridBagLayout();
	
	/**
	 * Holds the row data; the table shows it through the TableSorter set below, while this class
	 * reads and writes it directly.
	 */
	private CustomTableModel tableModel = new CustomTableModel();
		
	private JTable table = new JTable(tableModel);
	
	private JScrollPane scrollPane = new JScrollPane(table);
	
	private GUIResourceBundle resBundle;
	
	private CustomCellRender render;
	
	private boolean flag = true;
	
	/**
	 * Used in getControlValue to create the structured values returned for non-mean rows.
	 */
	private PropertyFactory pFactory;

	public  CustomSettingsTableControl() {
		
		resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());
		// The height worked out here is replaced by the fixed 300x80 viewport size set a few lines
		// below.
		setVisibleRowCount(table, 6);
		
		render = new CustomCellRender(this);
		
		// Column 0 reports ImageIcon as its class, so the field-name column is drawn with the icon
		// renderer.
		table.setDefaultRenderer(ImageIcon.class, render);
		table.setDefaultRenderer(String.class, new DisableTableCellRenderer());
		
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		JTableHeader header = table.getTableHeader();
		DisableHeaderRenderer headerRender = new DisableHeaderRenderer();
		header.setDefaultRenderer(headerRender);
		header.setReorderingAllowed(false);
		
		// A click on the header discards any open editor.
		header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {  
            	
            	table.removeEditor();
            }
        });
		
		Dimension d = new Dimension(300,80);
		table.setPreferredScrollableViewportSize(d);
		
		// setModel recreates the columns, so the editor for column 1 has to be installed after
		// this, or it would be lost.
		TableSorter sorter = new TableSorter(tableModel);
		table.setModel(sorter);
		sorter.setTableHeader(table.getTableHeader());
	   
		CustomCellEditor editor = new CustomCellEditor(this);
		// Only column 1 gets the combo-box editor; the model also marks only that column as
		// editable.
		table.getColumnModel().getColumn(1).setCellEditor(editor);
	
		// Add the table to the window.
		this.setLayout(gbLayout);
		
		Dimension dim = new Dimension(400,150);
		scrollPane.setPreferredSize(dim);
		
		Dimension minDim = new Dimension(200,100);
		scrollPane.setMinimumSize(minDim);
	
		// Scroll pane at row 0, column 0, one column wide and three rows tall, taking all spare
		// space in both directions.
		add(scrollPane, 0, 0, 1, 3, 1.0, 1.0, GridBagConstraints.BOTH,GridBagConstraints.CENTER);	
	}
	
	public GUIResourceBundle getResouceBundle(){
		
		return resBundle;
	}
	
	public ExtensionObjectWindowHandle getHandle(){
		
		return this.windowHandle;
	}
	
	public CustomTableModel getTableModel(){
		
		return tableModel;
	}
	
	public String getProperty(){
		
		return property;
	}
	
	/**
	 * Looks the field up in the processor's input data model; a missing column or any other
	 * exception yields null.
	 */
	public String getStorageType(String fieldName){
		
	   String type = null;
	   try{
		   type =((Processor) windowHandle.getExtensionObject()).getInputDataModel().getColumn(fieldName).getStorageType().getName();
	   }catch(Exception ea){
		   return null;		    
	   }
	   return type;
	}
	
	/**
	 * Same lookup as getStorageType; a null result is treated elsewhere as meaning the field is no
	 * longer in the input.
	 */
	public String getMeasureType(String fieldName){
		
		   String type = null;
		   try{
			   type = ((Processor) windowHandle.getExtensionObject()).getInputDataModel().getColumn(fieldName).getMeasureType().getName();
		   }catch(Exception ea){
			return null;		    
		   }
		return type;
	}
	
	/**
	 * The component is added first and its constraints are then set on the shared GridBagLayout.
	 */
	private void add(JComponent component, int row, int col, int colspan,int rowspan, double weightx, double weighty, int fill, int anchor){		
		GridBagConstraints constraints = new GridBagConstraints();		
		add(component);
		constraints.gridx = col;
		constraints.gridy = row;
		constraints.gridwidth = colspan;
		constraints.gridheight = rowspan;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.fill = fill;
		constraints.anchor = anchor;
		gbLayout.setConstraints(component, constraints);	
		
	}
    /**
     * Sums the heights of the first rowCount rows and keeps the current viewport width; with a
     * uniform row height of 16 and six rows the height is 96.
     */
    public static void setVisibleRowCount(JTable table, int rowCount){
        int height = 0;
        for (int row = 0; row < rowCount; row++)
        height += table.getRowHeight(row);
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width, height));
    }
	
    public void actionPerformed(ActionEvent e) {	
    	doEditAction((String) ((JComboBox) e.getSource()).getSelectedItem());
	}
	/**
	 * "specify" opens an input dialog; cancelling returns without any change, while any other
	 * choice writes the mean. The value goes into the cell at the lead row and column selection.
	 */
	private void doEditAction(String eventSourceValue ) {		

		String question = resBundle.getString("questionKey");
		
		String title  = resBundle.getString("titleKey");
		
		String input = Field.MEAN;
		
		if( eventSourceValue.equalsIgnoreCase(resBundle.getString("specify") ) ){	

			input = JOptionPane.showInputDialog(windowHandle.getWindow(), question, title, JOptionPane.QUESTION_MESSAGE);
			
		     //Nothing to do if the dialog is cancelled
		     if(input == null)
	    		return;
		}  
		
		try {
			
			table.setValueAt(input,table.getSelectionModel().getLeadSelectionIndex(), table.getColumnModel().getSelectionModel().getLeadSelectionIndex());
			
		} catch (Exception e1) {
			
			// A failed write shows the message and skips the change notification.
			JOptionPane.showMessageDialog(windowHandle.getWindow(), e1.getMessage(), title, JOptionPane.ERROR_MESSAGE);
			
			return;
		}
		
		windowHandle.getControlManager().controlValueModified(property);
	}
	
	/**
	 * Removes the selected rows from the data model and reports the change only if at least one
	 * row was selected.
	 */
	private void doMeanAction() {   
        
        if(table.getSelectedRows().length != 0){
			
			tableModel.deleteValuesAt(table.getSelectedRows());
						
			windowHandle.getControlManager().controlValueModified(property);
        }
	}
		
	public void dataModelUpdated(DataModel dataModel) {
	}
	
	/**
	 * Called to initialize a control
	 * @param id the unique control identifier, will be the same value passed 
	 * for this control into the getPropertyControl() call
	 * @param handle a handle to the active window
	 * @param session the session whose PropertyFactory is used to construct
	 * new property values
	 */
	public void initControl(String id, ExtensionObjectWindowHandle handle, ManagedSession session) {
		 property = id;
		 
		 windowHandle = handle;
		 
		 pFactory = session.getPropertyFactory();
	}
	
	/**
	 * @return the component implementing this control
	 */
	public JComponent getUIComponent() {
		 return this;
	}
	
	/**
	 * @return the current value of this control: the fields whose value is not the mean
	 */
	public Object getControlValue() {
		
		// Closes any open editor before reading, so the returned list reflects only committed cell
		// values.
		table.removeEditor();
		table.repaint();
		
		// The copy is shallow: the list is new, but it holds the same Field objects as the table.
		List valueList = tableModel.getStringValues();	
		
		
		List attributeList = new ArrayList();

		StructuredPropertyDefinition def = ((Processor) windowHandle.getExtensionObject()).getStructuredPropertyDefinition("value");
		
		Field f;
		 
		for(Iterator it = valueList.iterator(); it.hasNext(); ){
			f = (Field)it.next();
			
			// Rows still at the mean are left out, so only specified values are stored.
			if(! f.getValue().equals(Field.MEAN) ){
				StructuredValue attribute = pFactory.createDefaultStructuredValue(def);
				// Attribute 0 holds the field name and attribute 1 the value; changeAttributeValue
				// returns a new value, so the result is reassigned.
				attribute = attribute.changeAttributeValue(0,f.getField()).changeAttributeValue(1,f.getValue());	
				attributeList.add(attribute);	
				
			}
		}
			
		return attributeList ;
	}
	
	/**
	 * @param value a list of structured values holding a field name and its value;
	 * fields no longer in the input data are skipped
	 */
	public void setControlValue(Object value) {
		
		// The rows are rebuilt first, so stored values are laid over the current list of fields.
		updateTable();
		
		if(value != null ){
			
			List list = (List)value;
			
			List arrayList = new ArrayList(list.size());
			
			for(Iterator it = list.iterator();it.hasNext();){
					
				Object obj = it.next();
				
				if(obj instanceof StructuredValue){
					
					StructuredValue attribute = (StructuredValue) obj; 
					
					String fieldName = (String)attribute.getAttributeValue(0);
							
					String s = (String)attribute.getAttributeValue(1);
					
					// Stored entries for fields whose measure type can't be found in the input are
					// dropped.
					if(this.getMeasureType(fieldName)==null)
						continue;
					
					arrayList.add(new Field(fieldName,s));
				}
		     }
			// setList updates rows that match and puts the rest at the top.
			tableModel.setList(arrayList);
		}
	}
	/**
	 * Returns true when no input column has this name; it refreshes the input model on every call.
	 */
	private boolean isFieldRemoved(String value){
		
		updataInput();
		
		// With zero input columns, every name counts as removed.
		if(input.getColumnCount() > 0){
			Column[] columnArr = input.toArray();
			for(int i = 0; i < columnArr.length; i++){
				
				if(value.equals(columnArr[i].getColumnName()))
					return false;
			}
		}	
		return true;
	}
	private void updataInput(){
		
		input = ((Processor) windowHandle.getExtensionObject()).getInputDataModel();
	}
	
	/**
	 * Sets whether this control is enabled.
	 * @param enabled whether this control is enabled
	 */
	public void setControlEnabled(boolean enabled) {
		
		// Header, renderer, table and scroll pane are toggled together, and any open editor is
		// discarded so no edit stays active in a disabled table.
		table.getTableHeader().setEnabled(enabled);
		render.setEnabled(enabled);
		table.setEnabled(enabled);	
		scrollPane.setEnabled(enabled);
		
		table.removeEditor();
		table.repaint();
	}
	
	/**
	 * @return whether this control is enabled
	 */	
	public boolean isControlEnabled() {
		
		return table.isEnabled();
	}
	
	public void disposeControl() {
		// any final cleanup to perform when the dialog is dismissed
	}
	
	/**
	 * The model-type control must have a value, because toString is called on it without a check.
	 */
	public void updateTable(){
				
		String model_type = windowHandle.getControlManager().getControlValue(resBundle.getString("model_type")).toString();
		
		if (model_type.equals("MainEffects"))
			this.useTypeSettings();
		else
			this.useModelTerm();
	}
	
	/**
	 * Lists the names of input columns whose modeling role is IN; when the input has no columns,
	 * the rows are left unchanged.
	 */
	private void useTypeSettings(){
		
		ArrayList list = new ArrayList();
		try{
			
			updataInput();
			
			if(input.getColumnCount() > 0 ){
					 input.columnIterator();
				 Column[] columns =  input.toArray();
				 for(int i = 0; i < columns.length; i++){
					if(ModelingRole.IN==columns[i].getModelingRole())
						list.add(columns[i].getColumnName());
				  }
				 tableModel.setValues(list);				 
			}
		}catch(Exception e){
							
			// The dialog title carries the input column count.
			JOptionPane.showMessageDialog(windowHandle.getWindow(), e.getMessage(), "NUM" + input.getColumnCount() , JOptionPane.ERROR_MESSAGE);
		}		
	}	
	
	private void useCustomSettings(){
		
		List values = (List)windowHandle.getControlManager().getControlValue(resBundle.getString("inputProperty"));
		
		if(values != null ){
			
			// Iterates backwards so that a removal does not shift indexes still to be visited.
			for(int i = values.size() - 1; i >= 0; i--){
				
				if(isFieldRemoved(values.get(i).toString()))
					values.remove(i);
			}
			tableModel.setValues(values);
		}		
	}
	
	/**
	 * Splits each model term on "*" and keeps each part that is a known input field once, in
	 * first-seen order; terms ["age", "age*sex", "sex"] give [age, sex].
	 */
	private void useModelTerm(){
		
		List terms = (List)windowHandle.getControlManager().getControlValue(resBundle.getString("model_terms"));		
		ArrayList list = new ArrayList();
		
		if(terms != null){
			for(int i = 0; i < terms.size(); i++){
				String item = (String)terms.get(i);
				String[] s = item.split("\\*");
				for(int j = 0; j < s.length; j++ ){
					if(this.getMeasureType(s[j])!=null && (!list.contains(s[j])))
						list.add(s[j]);
				}
			}
		}
		tableModel.setValues(list);	
		
	}

}
