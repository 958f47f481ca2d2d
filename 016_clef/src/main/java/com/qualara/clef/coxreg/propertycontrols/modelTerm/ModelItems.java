/*
 * Shows a modal dialog for building model terms from a table of available fields. Picking rows in
 * the table, or changing the interaction mode in the combo box, calls termsChanged, which rebuilds
 * the preview list of Item terms. Insert passes a copy of that list to the owning control and
 * hides the dialog. Cancel hides it without passing anything, and Help (or F1 while the dialog is
 * shown) opens a help page through classes looked up at run time. Callers load the field rows with
 * updateModelData before showing the dialog.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clef.coxreg.propertycontrols.util.TableSorter;
import com.qualara.clemutil.spsslicdir.Copyright;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

@Copyright(
"\r\n\r\n"
+ "Licensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "© Copyright IBM Corp. 1994, 2011\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class ModelItems extends JDialog implements ActionListener
{

	private static final long	serialVersionUID	= 1L;

	private JLabel				Label				= null;

	private JPanel				tablePanel			= null;

	private JScrollPane			availableScrollPane	= null;

	private MyTableModel		model				= null;

	private JTable				availableTable		= null;

	private JPanel				previewPanel		= null;

	private JScrollPane			previewScrollPane	= null;

	private JPanel				buttonjPanel1		= null;

	private JButton				insert				= null;

	private JButton				cancel				= null;

	private JButton				help				= null;

	private JTextArea			previewText			= null;

	private Item				item				= null;

	/**
	 * Receives the inserted terms through setItem. It stays null when the no-argument constructor
	 * is used.
	 */
	private CustomModelTermControl control			= null;

	private JTableHeader		tableHeader			= null;
	/**
	 * The selected index picks the term rule in termsChanged: 0 joins every selected field into
	 * one term, 1 makes one term per field, and 2 to 4 make every combination of that many fields.
	 */
	private JComboBox combo;
	private JList terms;
	/**
	 * Holds the Item terms built by termsChanged. getPreviewPanel creates it, so termsChanged
	 * depends on initialize having run first.
	 */
	private DefaultListModel termsmodel;
	
	/**
	 * Both are filled by the first help request and reused by every later one, so the run-time
	 * lookup happens once.
	 */
	private Object init						= null;
	private Method method					= null;
	
	GUIResourceBundle			resBundle	= null;

	/**
	 * Creates the modal dialog for the given control.
	 * 
	 */
	public ModelItems(CustomModelTermControl control)
	{
		// The cast requires the control's window to be a Dialog; any other window type throws
		// ClassCastException here.
		super((Dialog)control.getHandle().getWindow(), true);
		resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());

		initialize();

		this.control = control;

		// Position the dialog from the screen size and the size of the enclosing window
		Rectangle DialogRC = new Rectangle();
		// getBounds copies the parent's bounds into DialogRC and returns it. For a 1920x1080
		// screen and an 800x600 parent, the dialog's top-left goes to (560, 240); a parent wider
		// than the screen clamps x to 0.
		Rectangle ParentRC = control.getHandle().getWindow().getBounds(DialogRC);
		Dimension ScreenRC = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(Math.max((ScreenRC.width - ParentRC.width) / 2, 0),
				Math.max((ScreenRC.height - ParentRC.height) / 2, 0));

	}

	public ModelItems()
	{
		super();
		resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
		initialize();
	}

	/**
	 * Returns the text area's contents, then empties it and clears the table selection so the next
	 * read starts blank.
	 */
	public String getItem()
	{
		String val = getPreviewText().getText();
		getPreviewText().setText("");
		getAvailableTable().getSelectionModel().clearSelection();		
		return val;
	}

	/**
	 * Swaps in the new rows, then wraps the model in a fresh TableSorter on every call. setArray
	 * fires no change event, so installing the sorter as the table's model is what makes the table
	 * show the new rows. Linking the header lets header clicks re-sort them.
	 */
	public void updateModelData(ArrayList data)
	{
		getTableModel().setArray(data);
		TableSorter sorter = new TableSorter(getTableModel());
		getAvailableTable().setModel(sorter);
		sorter.setTableHeader(getAvailableTable().getTableHeader());
	}

	private JTextArea getPreviewText()
	{

		if (previewText == null)
		{
			previewText = new JTextArea();
			previewText.setText("");
			previewText.setEditable(false);
		}
		return previewText;
	}

	public static void main(String[] args)
	{
		// Standalone launch with no owning control.
		ModelItems items = new ModelItems();
		items.setModal(true);
		items.setVisible(true);
		items.dispose();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{

		// Stacks three areas in one grid column: the mode selector, the field table and the term
		// preview. Each has weight 1.0, so they share both the extra width and the extra height.
		JPanel jPanel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		jPanel.setLayout(layout);

		

		JPanel interactions = getInteractionModePanel();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(10, 10, 10, 10);
		layout.setConstraints(interactions, c);
		jPanel.add(interactions);

		getTablePanel().setPreferredSize(new Dimension(400, 110));
		// add the table to the panel
		
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;	
		c.insets = new Insets(10, 10, 10, 10);
		layout.setConstraints(getTablePanel(), c);		
		jPanel.add(getTablePanel());


		
		getPreviewPanel().setPreferredSize(new Dimension(400, 80));

		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		// Rows 2 and 3 are empty and take no space, so the preview sits directly below the table.
		// It reuses the 10-pixel insets set above.
		c.gridy = 4;
		c.weightx = 1.0;
		c.weighty = 1.0;
		layout.setConstraints(getPreviewPanel(), c);		
		jPanel.add(getPreviewPanel());

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(jPanel, BorderLayout.CENTER);
		contentPanel.add(getButtonjPanel(), BorderLayout.SOUTH);
		this.setContentPane(contentPanel);

		this.setTitle(resBundle.getString("Title"));

		this.setSize(450, 410);

	}

	/**
	 * This method initializes tablePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getTablePanel()
	{
		if (tablePanel == null)
		{
			Label = new JLabel();
			Label.setText(resBundle.getString("Available_fields"));
			Label.setBounds(new Rectangle(17, 7, 87, 16));
			tablePanel = new JPanel();
			tablePanel.setLayout(new BorderLayout());
			tablePanel.setBounds(new Rectangle(15, 9, 410, 122));
			tablePanel.add(Label, BorderLayout.NORTH);
			tablePanel.add(getAvailableScrollPane(), BorderLayout.CENTER);

		}
		return tablePanel;
	}

	
	/**
	 * The order of the entries must match the case numbers in termsChanged. initialize calls this
	 * once, and each call replaces the combo field.
	 */
	protected JPanel getInteractionModePanel() {
		JPanel interactionModePanel= new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JLabel label = new JLabel(resBundle.getString("InteractionMode"));
		Vector list = new Vector();
		list.add(resBundle.getString("Single"));
		list.add(resBundle.getString("MainEffects"));
		list.add(resBundle.getString("All2Way"));
		list.add(resBundle.getString("All3Way"));
		list.add(resBundle.getString("All4Way"));
		combo = new JComboBox(list);
		interactionModePanel.add(label);
		interactionModePanel.add(combo);
		combo.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent e) {
				 termsChanged();
			 }
		     });
		return interactionModePanel;
	}

	/**
	 * Rebuilds the preview list from the selected field names and the mode. For example, with
	 * fields a, b and c selected: Single gives one term a*b*c of order 3, MainEffects gives a, b
	 * and c, and All2Way gives a*b, a*c and b*c.
	 */
	private void termsChanged() {
		
		
		// The list is cleared first, so each early return below leaves it empty.
		this.termsmodel.clear();
		int[] indices = this.availableTable.getSelectedRows();
		if (indices.length == 0) {
			return;
		}
		// Names come from column 1 in view order, so a sorted table gives sorted names.
		String[] terms = new String[this.availableTable.getSelectedRowCount()];
		for (int i = 0; i < indices.length; i++) {
			terms[i] = (String) this.availableTable.getValueAt(indices[i],
					1);
		}
		switch (combo.getSelectedIndex()) {
		case 0:
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < terms.length; i++) {
				if (i > 0) {
					sb.append("*");
				}
				sb.append(terms[i]);
			}
			this.termsmodel.addElement(new Item(this.getAvailableTable()
					.getSelectedRowCount(), sb.toString()));
			break;
		case 1:
			for (int i = 0; i < terms.length; i++) {
				this.termsmodel.addElement(new Item(1, terms[i]));
			}
			break;
		case 2:
			// With fewer fields than the interaction order, the list stays empty and the Insert
			// button's state is not changed.
			if (indices.length < 2) {
				return;
			}
			// Because j starts at i+1, each unordered pair appears once, in selection order. n
			// fields give n(n-1)/2 terms.
			for (int i = 0; i < terms.length - 1; i++) {
				for (int j = i + 1; j < terms.length; j++) {
					StringBuffer buf = new StringBuffer(terms[i]);
					buf.append("*");
					buf.append(terms[j]);
					this.termsmodel.addElement(new Item(2, buf.toString()));

				}
			}
			break;

		case 3:
			if (indices.length < 3) {
				return;
			}
			// Each triple appears once; 5 fields give 10 terms.
			for (int i = 0; i < terms.length - 2; i++) {
				for (int j = i + 1; j < terms.length - 1; j++) {
					for (int h = j + 1; h < terms.length; h++) {
						StringBuffer buf = new StringBuffer(terms[i]);
						buf.append("*");
						buf.append(terms[j]);
						buf.append("*");
						buf.append(terms[h]);
						this.termsmodel.addElement(new Item(3, buf.toString()));
					}

				}
			}
			break;

		case 4:
			if (indices.length < 4) {
				return;
			}
			// Each set of four appears once; exactly 4 fields give a single term.
			for (int i = 0; i < terms.length - 3; i++) {
				for (int j = i + 1; j < terms.length - 2; j++) {
					for (int h = j + 1; h < terms.length - 1; h++) {
						for (int k = h + 1; k < terms.length; k++) {
							StringBuffer buf = new StringBuffer(terms[i]);
							buf.append("*");
							buf.append(terms[j]);
							buf.append("*");
							buf.append(terms[h]);
							buf.append("*");
							buf.append(terms[k]);
							this.termsmodel.addElement(new Item(4, buf
									.toString()));
						}
					}
				}

			}
			break;

		default:
			return;
		}
		// This is reached only after at least one Item has been added.
		getInsert().setEnabled(true);
	}

	/**
	 * This method initializes availableScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getAvailableScrollPane()
	{
		if (availableScrollPane == null)
		{
			availableScrollPane = new JScrollPane();
			availableScrollPane.setViewportView(getAvailableTable());
		}
		return availableScrollPane;
	}

	/**
	 * Sizes the viewport to the summed height of the first rows. With a uniform 16-pixel row
	 * height, 6 rows give 96 pixels.
	 */
	public static void setVisibleRowCount(JTable table, int rows)
	{
		int h = 0;
		for (int i = 0; i < rows; i++)
		{
			h += table.getRowHeight(i);
		}
		table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width, h));
	}

	/**
	 * This method initializes availableTable
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getAvailableTable()
	{
		if (availableTable == null)
		{
			// Built on the raw model; updateModelData later replaces it with a sorter.
			availableTable = new JTable(getTableModel());
	        // Keeps the columns created here when updateModelData installs a new model.
	        availableTable.setAutoCreateColumnsFromModel(false);
			availableTable.setCellSelectionEnabled(false);
			availableTable.setRowSelectionAllowed(true);
			availableTable.setColumnSelectionAllowed(false);
			setVisibleRowCount(availableTable, 6);
			availableTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			availableTable.getTableHeader().setReorderingAllowed(false);
			// Every selection change, including the clearSelection calls made after Insert and in
			// getItem, rebuilds the term list.
			availableTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {
						termsChanged();
						
					}});
		}
		return availableTable;
	}

	public MyTableModel getTableModel()
	{
		if (model == null)
		{
			model = new MyTableModel();
		}
		return model;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == insert)
		{
			// The terms are read before hiding. Hiding resets the combo and clearing the selection
			// calls termsChanged, and either can empty termsmodel.
			this.control.setItem(getResultTerms());
			getInsert().setEnabled(false);
			setVisible(false);
			getAvailableTable().getSelectionModel().clearSelection();		
			
		}
		else if (e.getSource() == cancel)
		{
			// Hiding resets the combo to Single; nothing is passed to the control.
			getInsert().setEnabled(false);
			setVisible(false);
		}
		else if (e.getSource() == help)
		{
			doHelp();
		}
	}

	/**
	 * Looks up the help classes by name and builds a help-info object from the CLEM_HELP constant
	 * and this dialog's page name. It then calls the static activateHelp with that object.
	 */
	private void doHelp()
	{		
		try {
			if (init == null || method == null)
			{
				Class controllerClass = Class.forName("com.qualara.clementine.ui.help.HelpInfo");
			    Class[] methodParms = new Class[2];
			    methodParms[0] = Integer.TYPE;
			    methodParms[1] = String.class;
			    Class clazz = Class.forName("com.qualara.clementine.ui.help.HelpURLManager");
			    Field type = clazz.getDeclaredField("CLEM_HELP");
			    init = clazz.getMethod("createHelpInfo", methodParms).invoke(null, type.getInt(null),"coxreg_node_modeltermsdlg.htm");	
			    clazz = Class.forName("com.qualara.clementine.ui.help.HelpManager");
			    method = clazz.getMethod("activateHelp", controllerClass);
				
			}
			
			method.invoke(null, init);
			
		} catch (Exception e) {			
			
		}
		
	}

	private JPanel getPreviewPanel()
	{
		if (previewPanel == null)
		{
			previewPanel = new JPanel(new BorderLayout());
			JLabel label = new JLabel(resBundle.getString("Interactions"));			
			previewPanel.add(label, BorderLayout.NORTH);
			termsmodel = new DefaultListModel(); 
			terms = new JList(termsmodel);
			JScrollPane sp = new JScrollPane(terms);
			sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			previewPanel.add(sp, BorderLayout.CENTER);
		}
		return previewPanel;
	}

	/**
	 * This method initializes previewScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPreviewScrollPane()
	{
		if (previewScrollPane == null)
		{
			previewScrollPane = new JScrollPane();
			previewScrollPane.setBounds(new Rectangle(4, 27, 402, 275));
			previewScrollPane.setViewportView(getPreviewText());
		}
		return previewScrollPane;
	}

	/**
	 * This method initializes buttonjPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonjPanel()
	{
		if (buttonjPanel1 == null)
		{
			buttonjPanel1 = new JPanel();
			buttonjPanel1.setLayout(new FlowLayout());
			buttonjPanel1.add(getInsert());
			buttonjPanel1.add(getCancel());
			buttonjPanel1.add(getHelp());
		}
		return buttonjPanel1;
	}

	/**
	 * This method initializes insert
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getInsert()
	{
		if (insert == null)
		{
			insert = new JButton(resBundle.getString("Insert"));
			insert.addActionListener(this);
			insert.setToolTipText(resBundle.getString("InsetTooltip"));
			insert.setEnabled(false);
		}
		return insert;
	}

	/**
	 * This method initializes cancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancel()
	{
		if (cancel == null)
		{
			cancel = new JButton(resBundle.getString("Cancel"));
			cancel.setToolTipText(resBundle.getString("CancelTooltip"));
			cancel.addActionListener(this);
		}
		return cancel;
	}

	/**
	 * This method initializes help
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getHelp()
	{
		if (help == null)
		{
			help = new JButton(resBundle.getString("Help"));
			help.setToolTipText(resBundle.getString("HelpTooltip"));
			help.addActionListener(this);
		}
		return help;
	}

	/**
	 * Returns a new list holding the current Item objects, so later clearing of termsmodel does
	 * not empty it.
	 */
	public List getResultTerms()
	{
		ArrayList vlist = new ArrayList();

		for (int i = 0; i < this.termsmodel.size(); i++)
		{
			vlist.add(this.termsmodel.get(i));
		}
		return vlist;
	}
	
	/**
	 * Registered only while the dialog is shown, so F1 opens this dialog's help only during that
	 * time.
	 */
	private HelpEventDispatch helpDispatch = new HelpEventDispatch();
	
	class HelpEventDispatch implements KeyEventDispatcher {

		/**
		 * Consumes both the press and the release of F1 so no other component acts on it; help
		 * opens once, on release.
		 */
		public boolean dispatchKeyEvent(KeyEvent evt) {
			if (evt.getKeyCode() == KeyEvent.VK_F1) {
				if (evt.getID() == KeyEvent.KEY_RELEASED) {
					doHelp();
				}
				evt.consume();
				return true;
			} else {
				return false;
			}
        }
	}
	
	/**
	 * Registers the F1 dispatcher on show and removes it on hide, then shows or hides the dialog.
	 */
	@Override
	public void setVisible(boolean show) {
		if (show) {
			// Removing first keeps a single registration if the dialog is shown twice without
			// being hidden.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(helpDispatch);
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(helpDispatch);			
		}
		else {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(helpDispatch);						
		}
		super.setVisible(show);
		// For a modal dialog being shown, super.setVisible returns only after the dialog is
		// hidden, so this step runs at close time.
		Window ownerWindow = FocusManager.getCurrentManager().getFocusedWindow();
		if (isModal() && (ownerWindow != null)) {
			ownerWindow.toFront();
		}
		if (!show) {
			// Resetting the mode also fires the combo's listener, which rebuilds the term list.
			combo.setSelectedIndex(0);
		}
	}

}
