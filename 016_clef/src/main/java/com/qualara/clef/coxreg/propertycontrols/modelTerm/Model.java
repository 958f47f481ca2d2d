/*
 * Keeps an array of term strings, shows it in a JList and returns a copy of it as the control
 * value. The add button shows the ModelItems dialog. actionPerformed hides that dialog, appends
 * the dialog's current item to the array and refreshes the list. initControl, setControlValue,
 * setControlEnabled, dataModelUpdated and disposeControl have empty bodies, so the stored terms
 * change only through actionPerformed. main shows the panel alone in a 450 by 250 frame.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clemutil.spsslicdir.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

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
public class Model extends javax.swing.JPanel implements ActionListener, PropertyControl {

	private  JButton add = null;
	private JButton remove = null;
	private JList selectedItems = null;
	private ModelItems modelItems = null;
	
  public void setData(Object[] data)
  {
  }
 
	/**
	 * The button and its listener are created once, on the first call.
	 */
	private JButton getAdd() {
		if (add == null) {
			add = new JButton();
			add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getModelItems().setVisible(true);
				}
			});
		}
		
		return add;
	}
	private ModelItems getModelItems()
	{
		return modelItems;
	
	}
	public void actionPerformed(ActionEvent e)
	{
		getModelItems().setVisible(false);
		String item = getModelItems().getItem();
		// The first item creates a one-element array.
		if (data == null)
		   this.data = new String[]{getModelItems().getItem()};
		else
		{
			// Each later item copies the array into one a slot longer, e.g. two stored terms give
			// a three-slot array with the new item at index 2.
			String[] tmp = new String[data.length+1];
			for (int i=0; i < data.length;i++)
				tmp[i] = data[i];
			tmp[data.length] = item;
			data = tmp;
		}
		
			    
		
	// Replaces the list's contents with the new array, then repaints.
	getSelectedItems().setListData(data);
	getSelectedItems().repaint();
	}
	/**
	 * Null until the first item is appended.
	 */
	private String[] data = null;

	private JButton getRemove() {
		if (remove == null) {
			remove = new JButton();
			remove.setBounds(new Rectangle(420, 42, 34, 25));
			remove.setText("remove");
		}
		return remove;
	}
	/**
	 * Created once, on the first call.
	 */
	private JList getSelectedItems() {
		if (selectedItems == null) {
			selectedItems = new JList();
			selectedItems.setBounds(new Rectangle(13, 14, 401, 187));
		}
		return selectedItems;
	}

	/**
	 * Opens the panel alone in a frame that is disposed when closed.
	 */
	public static void main(String[] args) {
	 JFrame frame = new JFrame();
	 frame.add(new Model());
	 frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	 frame.setSize(450, 250);
	 frame.setVisible(true);
	}
	
	
	public Model()
	{
	
		super();
		initialize();
	}

	private void initialize() {
		
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
	
		// The list and the add and remove buttons are added to the panel.
		this.add(getSelectedItems(), null);
		this.add(getAdd(), null);
		this.add(getRemove(), null);
		
	}


	public void initControl(String property,
			ExtensionObjectWindowHandle windowHandle,
			ManagedSession session) {
		
	}

	public JComponent getUIComponent() {
		return this;
	}

	/**
	 * Returns a new ArrayList on each call, so a caller changing it leaves the stored array as it
	 * is.
	 */
	public Object getControlValue() {
		// The value is the whole term list, empty when no term has been added.
		return data == null ? new ArrayList() : new ArrayList(Arrays.asList(data));
	}

	public void setControlValue(Object value) {
		
	}

	public void setControlEnabled(boolean enabled) {
		
	}

	/**
	 * Always true, whatever setControlEnabled was given.
	 */
	public boolean isControlEnabled() {
		return true;
	}

	public void dataModelUpdated(DataModel dataModel) {
		
	}

	public void disposeControl() {
		
	}

}
