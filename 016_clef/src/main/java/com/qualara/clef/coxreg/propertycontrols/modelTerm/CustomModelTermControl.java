/*
 * Shows a list of string values next to add and delete buttons, and reports every change to the
 * host's control manager under the property name passed to initControl. The add button rebuilds a
 * field table from the input data model and then shows a lazily created ModelItems dialog. Which
 * fields go into that table depends on the "input_type_setting" control value. The delete button
 * removes the selected rows, and its enabled state is recomputed from the add button's state and
 * the list selection after each change. initControl must run before any button is used, because
 * every action goes through the window handle it stores.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clef.coxreg.propertycontrols.util.IconUtil;
import com.qualara.clemutil.spsslicdir.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.transform.Processor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Custom Model Terms customized control which allows use to 
 * invoke the dialog for Modeltems.
 */
@Copyright(
		"\r\n"
		+"\r\n"
		+"Licensed Materials - Property of Northwind"
		+"\r\n"
		+"\r\n"
		+"Northwind Products: Modeler Common"
		+"\r\n"
		+"\r\n"
		+"© Copyright Northwind Ltd. 1994, 2011"
		+"\r\n"
		+"\r\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+"\r\n"
		+"Schedule Contract with Northwind Ltd."
		+"\r\n"
		+"\r\n")

public class CustomModelTermControl extends JPanel implements PropertyControl, ActionListener {

  private String property; // the property name that this control is handling
	/**
	 * Set by useTypeSettings from the processor's input data model and read again for the error
	 * dialog title.
	 */
	private DataModel input;

  /**
   * Null until initControl runs, so every action that reaches the control manager depends on
   * initControl being called first.
   */
  private ExtensionObjectWindowHandle   windowHandle;
  private GridBagLayout gbLayout = new GridBagLayout();
  private JButton newItemButton;
  private JButton deleteItemsButton;
  /**
   * Backs the visible list; getControlValue and setControlValue read and write the control's value
   * through this model.
   */
  private StringListModel listModel = new StringListModel();
  private JList list = new JList(listModel);
  private JScrollPane scrollPane = new JScrollPane(list);


	/**
	 * Created on first use by getModelItems and then reused each time the add button is pressed.
	 */
	private ModelItems modelItems = null;
   /**
    * Loaded by this class's name and used for tooltips, the names of other controls and the
    * storage-type labels.
    */
   GUIResourceBundle resBundle;
  
  public CustomModelTermControl()
  {
  	
  	
    list.setVisibleRowCount(6);  // set initial display number of rows
    // Runs after setVisibleRowCount, so the scroll pane starts exactly six rows tall.
    scrollPane.setPreferredSize(list.getPreferredScrollableViewportSize());
  
    list.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      // listener to enable/disable the delete button.
      public void valueChanged(ListSelectionEvent e)
      {
        setStatusOfDeleteButton();
      }
    });
    // Must load before the tooltips below are read from it.
    resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
    
    // Both buttons use the add icon's size plus 10 pixels each way, e.g. a 16x16 icon gives two
    // 26x26 buttons.
    Dimension dim = new Dimension(IconUtil.getInstance().getIcon("addrow").getIconWidth()+10, 
                                  IconUtil.getInstance().getIcon("addrow").getIconHeight()+10); 
    newItemButton = new JButton(IconUtil.getInstance().getIcon("addrow"));
    newItemButton.setPreferredSize(dim);   
    deleteItemsButton = new JButton(IconUtil.getInstance().getIcon("delete"));  
    deleteItemsButton.setPreferredSize(dim);   
    // Both buttons share this listener, and actionPerformed tells them apart by source.
    newItemButton.addActionListener(this);
    deleteItemsButton.addActionListener(this);
    
    	newItemButton.setToolTipText(resBundle.getString("newButtonTooltip"));
    	deleteItemsButton.setToolTipText(resBundle.getString("deleteButtonTooltip"));

    // The list is still empty here, so this call leaves the delete button disabled.
    setStatusOfDeleteButton();
    
    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
    
    buttons.add(newItemButton);
    buttons.add(deleteItemsButton);
    add(buttons, BorderLayout.EAST);
  }
  
  
////-------------------------------------------------------
/// This method updates the status of the delete button.
///-------------------------------------------------------
  private void setStatusOfDeleteButton()
  {
		// disable the delete button if the control itself is disabled.
    if (newItemButton.isEnabled() == false) {
      // The add button's enabled flag stands for the whole control, so the list is disabled along
      // with it.
      list.setEnabled(false);
      deleteItemsButton.setEnabled(false);
    }
    else if (list.getSelectedIndex() == -1 || listModel.getSize() == 0) {
      // nothing is selected or the list model is empty, disable the delete button
      list.setEnabled(true);
      deleteItemsButton.setEnabled(false);
    }
    else {
      // something is selected in a non-empty list.  Enable the button.
      list.setEnabled(true);
      deleteItemsButton.setEnabled(true);
    }
  }

  public void actionPerformed(ActionEvent ae)
  {
    // Compares by identity against the two button fields.
    Object what = ae.getSource();
    if (what == newItemButton) {
    	
    	
      doNewAction();
       
     
    }
    else if (what == deleteItemsButton) {
      doDeleteAction();
    }
  }

  
  
public ExtensionObjectWindowHandle getHandle()
{
	// Null until initControl has run.
	return this.windowHandle;
}
	
	private ModelItems getModelItems()
	{
		// Passes this control to the dialog, which is then kept until disposeControl.
		if (modelItems == null)
			modelItems = new ModelItems(this);
		
		return modelItems;
	
	}
  public void doNewAction()
  {
 
		// The field table is filled before the dialog is shown, so the dialog always opens with
		// the fields chosen by the input type setting.
		updateTable();
   
   // Shown only after updateTable has pushed the current fields to it.
   getModelItems().setVisible(true);
 
  }
// Walks the values of the input property; the values are not used.
private void checkInputFields()
{
	   
			
		// Any exception, including a value that is not a List, is swallowed.
		try {
			
		List l = (List)windowHandle.getControlManager().getControlValue(resBundle.getString("inputProperty"));
		if (l!=null)
		{
		
			for (Iterator it = l.iterator(); it.hasNext();)
			{
				String value = (it.next()).toString(); 
				if (value != null)
				{
		
				}
			
			}
			
			
		}
		} catch (Exception e)
		{
		}
	
	
	}

  public void setItem(List items)
  {
 
    // An empty list returns without any notification, and a null list throws NullPointerException.
    if (items.size() == 0) return;

    // If adding or selecting throws, the method returns before the host is notified.
    try  {
 
    	listModel.addValue(items);
     
      // Selecting row 0 fires the selection listener, which enables the delete button.
      list.setSelectedIndex(0);
    }
    catch (Exception e) {
      return;
    }

    // The host is told only after the model holds the new values.
    windowHandle.getControlManager().controlValueModified(property);
    setStatusOfDeleteButton();
  }
  
 
	

  private void doEditAction()
  {
    // The host is notified and the button state is refreshed even when the list is empty or
    // nothing is selected.
    if (listModel.getSize() > 0 && list.isSelectionEmpty() == false)
    {
      int curIndex = list.getSelectedIndex();  // get the selected row first
      try
      {
        list.setSelectedIndex(curIndex);
      }
      catch (Exception e){ return;}
    }
    windowHandle.getControlManager().controlValueModified(property);
    setStatusOfDeleteButton();
  }


  private void doDeleteAction()
  {

    if (listModel.getSize() > 0 && list.isSelectionEmpty() == false) {
      // All selected rows are removed in one call, using the indices from getSelectedIndices.
      listModel.deleteValuesAt(list.getSelectedIndices());
      // The host is notified only when rows were actually removed.
      windowHandle.getControlManager().controlValueModified(property);
    }
    setStatusOfDeleteButton();
  }
  
	private void updateTable()
	{
		
		   // Gets the name of the setting control from the bundle. A value whose string is exactly
		   // "false" builds the table from all input columns, and any other value builds it from
		   // the chosen input fields.
		   String res = windowHandle.getControlManager().getControlValue(resBundle.getString("input_type_setting")).toString();
		   if (res.equals("false"))
		   {
		   	 
		   	 useTypeSettings();
	 
		   } else
		   {
		   	
		   	useCustomSettings();
		  
		   }
			
	}
  
  private void useTypeSettings()
  {
  	
  	
  	ArrayList fields = new ArrayList();

	Row t = null;
		
	// Names the column left out of the table; when it is null, no column is left out.
	Object ts = windowHandle.getControlManager().getControlValue("survival_time");
		  try
		  {
		   
	  	   
		  		input = ((Processor)windowHandle.getExtensionObject()).getInputDataModel();
		  	 
		  		int numcols = input.getColumnCount();
				// With zero columns the dialog is not updated and keeps whatever fields it had
				// before.
				if (numcols > 0)
				{
			
				Column[] columns = input.toArray();
				for (int i = 0; i < columns.length; i++)
				{
					
				  Column column = columns[i]; 
			
				    String iden = column.getStorageType().getName();
				    // The label key is the storage type name plus ".LABEL", e.g. a storage name of
				    // "Integer" looks up "Integer.LABEL".
				    String lab = iden+".LABEL";
				    String labtext = resBundle.getString(lab);
				   
				    String elemname =column.getColumnName();
		
				
				    // prevent that survivaltime is available.
				    if ((ts == null) || (!column.getColumnName().equals(ts.toString())))
				    {
				    	// Each row pairs an icon for the column's measure type with the column
				    	// name and the storage label.
				    	t = new Row(IconUtil.getInstance().getIcon(column.getMeasureType().getName()), elemname, labtext);
				    	fields.add(t);
				    
				    }
				    
				}
				// Pushed to the dialog once, after every column has been checked.
				getModelItems().updateModelData(fields);
				}
		  }
		  catch (Exception p)
			{
	
				// Any exception in the loop shows its message, titled "NUM" followed by the column
				// count.
				JOptionPane.showMessageDialog(windowHandle.getWindow(), p.getMessage(), "NUM"+input.getColumnCount(), JOptionPane.ERROR_MESSAGE);
				return;
			}
  }
	private void useCustomSettings()
	{
		// Gets a list of field names; a null list throws before the loop is reached.
		List ll = (List)windowHandle.getControlManager().getControlValue(resBundle.getString("inputProperty"));

		ArrayList fields = new ArrayList();
		for (Iterator it = ll.iterator(); it.hasNext();)
		{
		  try {
			  // Each name is looked up separately, and an exception for one name skips it while
			  // the loop goes on.
			  String vars = (it.next()).toString(); 
			 
			  Column column = ((Processor)windowHandle.getExtensionObject()).getInputDataModel().getColumn(vars);
			 
				   String iden = column.getStorageType().getName();
				   String lab = iden +".LABEL";
				   String labtext = resBundle.getString(lab);
				   fields.add(new Row(IconUtil.getInstance().getIcon(column.getMeasureType().getName()), column.getColumnName(), labtext));
		
				   
				   // Called after each added field, so the last call hands over every field that
				   // was found.
				   getModelItems().updateModelData(fields);
			   
			  } catch (Exception p)
			  {
			 
			  }
			

		}
			
	}
  
  /**
   * Keeps the property name and window handle; the session is not stored.
   */
  public void initControl(String property,
                          ExtensionObjectWindowHandle extObjWindowHandle,
                          ManagedSession  session)
  {
    this.property = property;
    this.windowHandle = extObjWindowHandle;
  }

  public JComponent getUIComponent()
  {
    return this;
  }

	
  public Object getControlValue()
  {

		return listModel.getValues();  // just return the list model array
  }


	public void setControlValue(Object value)
	{
		// The value must be a List, and the host is not notified of this change.
		listModel.setValues((List)value);   // take the list object passed in as the new internal value
		setStatusOfDeleteButton();
	}

  public void setControlEnabled(boolean enabled)
  {
    // We need to also enabled/disabled all the contained components in this panel.
    scrollPane.setEnabled(enabled);
    // setStatusOfDeleteButton reads this flag, so it has to be set first.
    newItemButton.setEnabled(enabled);
    // the setStatuOfDeleteButton() method handles the enabling of the delete button
    // based on also on whether there is something selected or whether the list
    // is empty
    setStatusOfDeleteButton();
  }

	
  public boolean isControlEnabled()
  {
    // The add button's state serves as the control's enabled flag.
    return newItemButton.isEnabled();
  }

	/**
	 * Data model changes are ignored here; the field table is rebuilt only when the add button is
	 * pressed.
	 */
	public void dataModelUpdated(DataModel dataModel)
	{}

  public void disposeControl()
  {
  	// Creates the dialog if it was never opened, then hides and disposes it.
  	getModelItems().setVisible(false);
  	getModelItems().dispose();
  }
}
