package com.qualara.clef.selflearning.propertycontrols.list;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.util.GUIResourceBundle;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class implements a properties panel control extension with specific behavior.
 */
@Copyright
public class CustomListControl extends JPanel implements PropertyControl, ActionListener
{
	/**
	 * Key under which controlValueModified reports changes; set by initControl, which must run
	 * before any button action.
	 */
	private String property;
	private ExtensionObjectWindowHandle windowHandle;
	private GridBagLayout gbLayout = new GridBagLayout();
	private JButton newItemButton, editItemButton, deleteItemsButton;
	private StringListModel listModel = new StringListModel();
	private JList list = new JList(listModel);
	private JScrollPane scrollPane = new JScrollPane(list);
	GUIResourceBundle resBundle;

	/**
	 * constructor
	 */
	public CustomListControl()
	{
		// Six rows fix the list's preferred height; the scroll pane takes that size on the next
		// line, so the row count must be set first.
		list.setVisibleRowCount(6);
		scrollPane.setPreferredSize(list.getPreferredScrollableViewportSize());

		// Any selection change re-evaluates the edit and delete buttons so they are only enabled
		// while a row is selected.
		list.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				setStatusOfDeleteButton();
			}
		});

		// Resource lookup is keyed by this class's name, so renaming or moving the class changes
		// which bundle supplies the labels.
		resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
		newItemButton = new JButton(resBundle.getString("addButtonkey"));
		editItemButton = new JButton(resBundle.getString("editButtonKey"));
		deleteItemsButton = new JButton(resBundle.getString("deleteButtonkey"));

		newItemButton.addActionListener(this);
		editItemButton.addActionListener(this);
		deleteItemsButton.addActionListener(this);

		// Runs before any value is set, with an empty list and no selection, so edit and delete
		// start disabled.
		setStatusOfDeleteButton();

		setLayout(gbLayout);
		add(scrollPane, 0, 0, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(newItemButton, BorderLayout.NORTH);
		buttonPanel.add(editItemButton, BorderLayout.CENTER);
		buttonPanel.add(deleteItemsButton, BorderLayout.SOUTH);

		add(buttonPanel, 0, 1, 1, 1, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST);
	}
	
	/**
	 * set the status of the delete button, either enabled or disabled
	 */
	private void setStatusOfDeleteButton()
	{
		// The add button's enabled state is the single source of truth for whether the whole
		// control is enabled; the list and the other two buttons follow it.
		if(!newItemButton.isEnabled())
		{
			list.setEnabled(false);
			editItemButton.setEnabled(false);
			deleteItemsButton.setEnabled(false);
		}
		else
		{
			// Edit and delete need both a selection and a non-empty list.
			if(list.getSelectedIndex()==-1 || listModel.getSize() == 0)
			{
				list.setEnabled(true);
				editItemButton.setEnabled(false);
				deleteItemsButton.setEnabled(false);
			}
			else	
			{
				list.setEnabled(true);
				editItemButton.setEnabled(true);
				deleteItemsButton.setEnabled(true);
			}
		}
	}

	/**
	 * add a component to the GridBagLayout
	 */
	private void add(JComponent component, int row, int column, int cellWidth, int cellHeight, double weightx, double weighty, int fillPolicy, int anchor)
	{
		GridBagConstraints cons = new GridBagConstraints();
		// The component is added before its constraints are set; setConstraints on the layout
		// still applies them because the layout looks them up at layout time.
		add(component);

		cons.gridx = column;
		cons.gridy = row;
		cons.gridwidth = cellWidth;
		cons.gridheight = cellHeight;
		cons.weightx = weightx;
		cons.weighty = weighty;
		cons.fill = fillPolicy;
		cons.anchor = anchor;
		gbLayout.setConstraints(component, cons);
	}

	/**
	 * Responsible for listening to UI events
	 */
	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource() == newItemButton)
		{
			doAddAction();
		}
		else if (e.getSource() == editItemButton)
		{
			doEditAction();
		}
		else if (e.getSource() == deleteItemsButton)
		{
			doDeleteAction();
		}
	}

	/**
	 * add action
	 */
	private void doAddAction()
	{
		String question = resBundle.getString ("questionKey");
		String title = resBundle.getString ("titleKey");
		String newItem = JOptionPane.showInputDialog(
				windowHandle.getWindow(),question,title,JOptionPane.QUESTION_MESSAGE);

		//If the user didn't press OK, do nothing.
		if (newItem == null) 
		{
			return;
		}

		try
		{
			listModel.addValue(newItem);
			// Moves the selection one row down from the current one; with no selection, -1 + 1
			// selects row 0.
			list.setSelectedIndex(list.getSelectedIndex() + 1);
		}
		catch (Exception exception)
		{
			// Empty or duplicate input reaches here as an exception from the model; its message is
			// shown and no change is reported.
			JOptionPane.showMessageDialog(windowHandle.getWindow(), exception.getMessage() , 
					title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only a successful add is reported to the framework.
		windowHandle.getControlManager().controlValueModified (property);
		setStatusOfDeleteButton();

	}//end method doAddAction

	/**
	 * edit action
	 */
	private void doEditAction()
	{
		
		String question = resBundle.getString ("questionKey");
		String title = resBundle.getString ("titleKey");
		// With no selection, no dialog appears, but the code after the block still reports a
		// modification.
		if (listModel.getSize() > 0 && !list.isSelectionEmpty())
		{

			  // Find out which index is selected.
			  int index = list.getSelectedIndex();

			  String previousValue = (String)listModel.getElementAt(index);

			  String editedValue = (String) JOptionPane.showInputDialog(
						windowHandle.getWindow(),question,title,JOptionPane.QUESTION_MESSAGE, null, null, previousValue);
			  // If the user didn't press OK, do nothing.
			  if (editedValue == null) 
			  {
				  return;
			  }
			  
			  try
			  {
				  // Unlike add, editing does not check for duplicates, so an edit can make two
				  // rows equal.
				  listModel.editValueAt(index, editedValue);
				  list.setSelectedIndex(index);
			  }
			  catch (Exception exception)
			  {
				  JOptionPane.showMessageDialog(windowHandle.getWindow(), exception.getMessage() , 
						  title, JOptionPane.ERROR_MESSAGE);
				  return;
			  }
			  
		}
		
		windowHandle.getControlManager().controlValueModified(property);
		setStatusOfDeleteButton();

	}//end method doEditAction

	/**
	 * delete action
	 */
	private void doDeleteAction()
	{
		if (listModel.getSize()>0 && !list.isSelectionEmpty()) 
		{
			// Find out which indexes are selected.
			int indexes[] = list.getSelectedIndices();
			listModel.deleteValuesAt(indexes);
			windowHandle.getControlManager().controlValueModified (property);
		}
		setStatusOfDeleteButton();
	}//end method doDeleteAction

	/**
	 * Initialize the extension control.  The specified property key uniquely identifies this control on the object's property panel.
	 */
	public void initControl(String propertyKey, ExtensionObjectWindowHandle winHandle,ManagedSession session)
	{
		property = propertyKey;
		windowHandle = winHandle;
	}
	
	/**
	 *  Returns the JComponent that describes this control in the user interface.
	 */
	public JComponent getUIComponent()
	{
		return this;
	}
	
	/**
	 * When the extensions framework needs to get a value from this control, it calls this method.
	 */
	public Object getControlValue()
	{
		return listModel.getValues();
	}
	
	/**
	 * When the extensions framework needs to set a value into this control, it calls this method.
	 */
	public void setControlValue(Object value)
	{
		// The value must be a List; anything else fails the cast with ClassCastException.
		listModel.setValues((List)value);
		setStatusOfDeleteButton();
	}
	
	/**
	 * Responsible for enabling or disabling the particular control.
	 */
	public void setControlEnabled(boolean isEnabled) 
	{
		// Only the scroll pane and add button are switched here; setStatusOfDeleteButton then
		// derives the list, edit and delete states from the add button.
		scrollPane.setEnabled(isEnabled);
		newItemButton.setEnabled(isEnabled);
		setStatusOfDeleteButton();
	}
	
	/**
	 * Returns true if the control is enabled and false, otherwise.
	 */
	public boolean isControlEnabled()
	{
		// Enabled state is read back from the add button rather than a field of its own.
		return newItemButton.isEnabled();
	}
	
	
	/**
	 * Notifies this control that the it needs to clean up.
	 */
	public void disposeControl()
	{
	}
	
	/**
	 * When the data model associated with the component is updated, this method is called.
	 */
	public void dataModelUpdated(DataModel model)
	{
	}
	
}
