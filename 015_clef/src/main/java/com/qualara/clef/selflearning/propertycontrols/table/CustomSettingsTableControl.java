package com.qualara.clef.selflearning.propertycontrols.table;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.util.GUIResourceBundle;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * This class implements a properties panel control extension with specific behavior.
 * 
 *
 */
@Copyright
public class CustomSettingsTableControl extends JPanel implements PropertyControl, ActionListener
{
	private String property;
	private ExtensionObjectWindowHandle windowHandle;
	private JButton newItemButton, deleteItemsButton;
	private GridBagLayout gbLayout = new GridBagLayout();
	private CustomTableModel tableModel = new CustomTableModel();
	private CustomTable table = new CustomTable(tableModel);
	private JScrollPane scrollPane = new JScrollPane(table);
	private GUIResourceBundle resBundle;
	
	/**
	 * constructor
	 */
	public CustomSettingsTableControl()
	{
		// Call this before any rows exist; getRowHeight falls back to the table's default row
		// height, giving six default rows of height.
		setVisibleRowCount(table, 6);
		
		// set renders for columns
		table.setDefaultRenderer(String.class, new DisableTableCellRenderer());
		// Preference cells are reported as String by the model, so this Double renderer only takes
		// effect if the column class changes.
		table.setDefaultRenderer(Double.class, new DisableTableCellRenderer());
		table.setDefaultRenderer(Boolean.class, new DisableCheckBoxTableCellRenderer());
		
		// set header renderer and table header's properties
		JTableHeader header = table.getTableHeader();
		header.setDefaultRenderer(new DisableHeaderRenderer());
		// Column reordering is off because the model and CustomTable address columns by fixed
		// index (0 value, 1 preference, 2 include).
		header.setReorderingAllowed(false);

		table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Keeps the delete button enabled only while at least one row is selected.
				setStatusOfDeleteButton();
			}
		});

		// Keyed by this class's name, so it is a different bundle from the one CustomTable and
		// CustomTableModel look up.
		resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
		newItemButton = new JButton(resBundle.getString("addButtonkey"));
		deleteItemsButton = new JButton(resBundle.getString("deleteButtonkey"));

		newItemButton.addActionListener(this);
		deleteItemsButton.addActionListener(this);

		// The button already exists, so the call is safe here; with no rows and no selection,
		// delete starts disabled.
		setStatusOfDeleteButton();

		setLayout(gbLayout);
		// The table spans three grid rows, with the two buttons stacked in column 1 beside it.
		add(scrollPane, 0, 0, 1, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
		add(newItemButton, 0, 1, 1, 1, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST);
		add(deleteItemsButton, 1, 1, 1, 1, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST);
	}
	
	/**
	 * set the status of the delete button, either enabled or disabled
	 */
	private void setStatusOfDeleteButton()
	{
		// The add button's state stands for the whole control's enabled state.
		if (!isControlEnabled())
		{
			deleteItemsButton.setEnabled(false);
		}
		else if (table.getSelectedRowCount()==0||tableModel.getRowCount()==0)
		{
			deleteItemsButton.setEnabled(false);
		}
		else
		{
			deleteItemsButton.setEnabled(true);
		}
	}

	/**
	 * add a control to the GridBagLayout
	 */
	private void add(JComponent component, int row, int column, int cellWidth, int cellHeight, double weightx, double weighty, int fillPolicy, int anchor)
	{
		GridBagConstraints cons = new GridBagConstraints();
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
	 * Set preferred number of rows in the table that are to be displayed
	 */
	public static void setVisibleRowCount(JTable table, int rowCount)
	{
		int height = 0;
		// Sums per-row heights, so rows of different heights are measured exactly; only the height
		// is changed and the width is kept.
		for(int r=0; r<rowCount; r=r+1)
		{
			height = height + table.getRowHeight(r);
		}
		table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width,height));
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
			// Rejects empty or duplicate values by throwing; new rows get preference 1.0 and
			// include false.
			tableModel.addValue(newItem);
		}
		catch (Exception exception)
		{
			JOptionPane.showMessageDialog(windowHandle.getWindow(), exception.getMessage() , 
					title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		windowHandle.getControlManager().controlValueModified (property);
		setStatusOfDeleteButton();

	}
	
	/**
	 * delete action
	 */
	private void doDeleteAction()
	{
		if (table.getSelectedRows().length != 0) 
		{
			// Selected rows come in ascending view order; the table has no sorter, so they match
			// model indices.
			tableModel.deleteValuesAt(table.getSelectedRows());
			windowHandle.getControlManager().controlValueModified (property);
		}
		setStatusOfDeleteButton();
	}

	/**
	 * Initialize the extension control.  The specified property key uniquely identifies this control on the object's property panel.
	 */
	public void initControl(String propertyKey, ExtensionObjectWindowHandle winHandle,ManagedSession session)
	{
		property = propertyKey;
		windowHandle = winHandle;
		// CustomTable needs the handle to parent its validation error dialogs; without it they
		// attach to the table itself.
		table.setWindowHandle(winHandle);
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
		// An unmodifiable list of encoded strings, one per row, in the format
		// CustomSettings.toString writes.
		return tableModel.getStringValues();
	}
	
	/**
	 * When the extensions framework needs to set a value into this control, it calls this method.
	 */
	public void setControlValue(Object value)
	{
		// Entries that fail to decode are dropped; the selection state is not refreshed here.
		tableModel.setValues((List)value);
	}
	
	/**
	 * Responsible for enabling or disabling the particular control.
	 */
	public void setControlEnabled(boolean isEnabled) 
	{
		table.getTableHeader().setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		scrollPane.setEnabled(isEnabled);
		newItemButton.setEnabled(isEnabled);
		setStatusOfDeleteButton();
	}
	
	/**
	 * Returns true if the control is enabled; otherwise false.
	 */
	public boolean isControlEnabled()
	{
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
