package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.rules.execution.ExecutionXMLCreator;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.RepositoryHelper;
import com.qualara.clef.rules.RuleXMLCacheHelper;
import com.qualara.clef.rules.RulesDataModelProvider;
import com.qualara.clef.rules.RulesException;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.clef.rules.util.IconUtil;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.common.SessionObjectFactory;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.transform.Processor;
import com.qualara.repository.client.application.RepositoryServerException;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.client.application.jaxws.Repository;
import com.qualara.repository.client.application.jaxws.RepositoryFileObject;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * This class is responsible for providing the control to the Extensioning API to
 * manage the Rules Extension rules pane.  It provides a panel to manage the rules
 * in the rules pane.  It allows a user to add/remove rules and also re-order them.
 */
 
@Copyright(
"\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample Products: Decision Management\r\n\r\n" +
"© Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class RulesSettingsPanelControl extends JPanel implements PropertyControl, ActionListener    
{
    private String property;
    private ExtensionObjectWindowHandle windowHandle;
    
    private JButton  addRuleButton;
    private JButton  ruleToTopButton;
    private JButton  ruleUpButton;
    private JButton  ruleDownButton;
    private JButton  ruleToBottomButton;
    private JButton  deleteRuleButton;
    private JButton  refreshButton;

    // Layout manager for assembling swing objects
    private GridBagLayout gbLayout = new GridBagLayout();

    // Table model for JTable displaying the rules.
    private RulesTableModel tableModel = new RulesTableModel();
    /**
     * Field initializers run in declaration order, so tableModel must be declared before table,
     * and table before scrollPane.
     */
    private JTable table = new JTable(tableModel);
    private JScrollPane scrollPane = new JScrollPane(table);
    
    /** Instance of the ManagedSession used. */
    private ManagedSession managedSession;

    private GUIResourceBundle resBundle;
    /**
     * Stays null until initControl runs. dataModelUpdated replaces it with a new instance, so
     * callers should fetch it through getCacheHelper rather than keep a reference.
     */
    private RuleXMLCacheHelper cacheHelper;

    /**
     * Creates the RulesSettingsPanelControl allowing the user to add/delete and re-order 
     * Rules under the processor node.
     */
    public RulesSettingsPanelControl() 
    {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getColumn(1).setCellRenderer(new RepositoryPathCellRenderer());
        // Automatically change column size 
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); 

        // Disable column reordering
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        
        // The same model instance the table was built with is passed again, so the columns are not
        // rebuilt. A different instance would rebuild them and drop the renderer set on column 1
        // above.
        table.setModel(tableModel);

        // Use the label cell editor for the value column
        TableColumn valueCol = table.getColumnModel().getColumn(2);
        valueCol.setCellEditor( new LabelCellEditor(this));
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                setButtonsStatus();
            }
        });
        
        TableUtilities.setTableColumnWidths(table, new int[]{2, 30, 10}, 2);
        
        // The bundle must be loaded before createRowMovementControls runs, because that method
        // reads every tooltip from it.
        resBundle = GUIResourceBundle.getResourceBundle (this.getClass().getName());
        
    	JPanel controlPanel = createRowMovementControls();
    	// The buttons must exist before the first setButtonsStatus call. The selection listener
    	// registered above also calls it, so no selection change may happen before this point.
    	setButtonsStatus();

        refreshButton = new JButton(resBundle.getString("refresh"),IconUtil.getInstance().getIcon("reload"));
        refreshButton.setToolTipText(resBundle.getString("refreshButtonTooltip"));
        refreshButton.addActionListener(this);
        
    	// Assemble the panel
        setLayout(gbLayout);
            	
        add(refreshButton, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.WEST);     
        scrollPane.setPreferredSize(new Dimension(500, 150));
        scrollPane.setMinimumSize(new Dimension (200, 100));
        // The scroll pane spans rows 1 to 6 of column 0. The button panel sits beside it at row 1,
        // column 1, and the details panel starts at row 7 across both columns.
        add(scrollPane, 1, 0, 1, 6, 1.0, 1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
        add(controlPanel, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.WEST);
    	
    	RuleDetailsPanel ruleDetailsPanel = new RuleDetailsPanel(this);
    	// The details panel follows both selection changes and model changes, so it refreshes on
    	// reorder, delete and reload as well as on a new selection.
    	table.getSelectionModel().addListSelectionListener(ruleDetailsPanel);
    	tableModel.addTableModelListener(ruleDetailsPanel);

    	this.add(ruleDetailsPanel, 7, 0, 2, 1, 1.0, 1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
    }
	
    /**
     * This method will return the RuleXMLCacheHelper associated with this class.
     */
	public RuleXMLCacheHelper getCacheHelper() {
		return cacheHelper;
	}

    /**
     * Create the panel that contains Add/Delete/Move buttons.
     */
    protected JPanel createRowMovementControls()
    {
		JPanel panel = new JPanel(new BorderLayout());
        Box box = Box.createVerticalBox();
        // Create buttons
        Dimension dim = new Dimension(IconUtil.getInstance().getIcon(
        		"addrow").getIconWidth() + 10,
        		IconUtil.getInstance().getIcon("addrow").getIconHeight() + 10);	
        addRuleButton = new JButton(IconUtil.getInstance().getIcon("addrow"));
        addRuleButton.setPreferredSize(dim);
        ruleToTopButton = new JButton(IconUtil.getInstance().getIcon(
		"item_to_top"));
        ruleToTopButton.setPreferredSize(dim);
        ruleUpButton = new JButton(IconUtil.getInstance().getIcon("itemup"));
        ruleUpButton.setPreferredSize(dim);
        ruleDownButton = new JButton(IconUtil.getInstance().getIcon("itemdown"));
        ruleDownButton.setPreferredSize(dim);
        ruleToBottomButton = new JButton(IconUtil.getInstance().getIcon(
		"item_to_bottom"));
        ruleToBottomButton.setPreferredSize(dim);
        deleteRuleButton = new JButton(IconUtil.getInstance().getIcon("delete"));
        deleteRuleButton.setPreferredSize(dim);
       
        addRuleButton.setToolTipText(resBundle.getString("newButtonTooltip"));
        deleteRuleButton.setToolTipText(resBundle.getString("deleteButtonTooltip"));
        ruleToTopButton.setToolTipText(resBundle.getString("ruleToTopButtonTooltip"));
        ruleUpButton.setToolTipText(resBundle.getString("ruleUpButtonTooltip"));
        ruleDownButton.setToolTipText(resBundle.getString("ruleDownButtonTooltip"));
        ruleToBottomButton.setToolTipText(resBundle.getString("ruleToBottomTooltip"));
		    
        // Register for button actions 
        addRuleButton.addActionListener(this);
        deleteRuleButton.addActionListener(this);
        ruleToTopButton.addActionListener(this);
        ruleUpButton.addActionListener(this);
        ruleDownButton.addActionListener(this);
        ruleToBottomButton.addActionListener(this);

        // Assemble the panel
        // - Stack the buttons vertically
        // - Add some space above, below and between the button groups
        box.add(Box.createVerticalStrut(7));
        box.add(addRuleButton);
        box.add(Box.createVerticalStrut(7));
        box.add(ruleToTopButton);
        box.add(ruleUpButton);
        box.add(ruleDownButton);
        box.add(ruleToBottomButton);
        box.add(Box.createVerticalStrut(7));
        box.add(deleteRuleButton);
        box.add(Box.createVerticalStrut(7));

        panel.add(box, BorderLayout.EAST);
        
        return panel;
    }
    
    
	/**
     * Returns the <code>WindowHandle</code>.
     * @return the <code>WindowHandle</code>
     */
    public ExtensionObjectWindowHandle getHandle()
    {
        return windowHandle;
    }

    /**
     * Returns the table model used by the <code>RulesSettingsPanelControl</code>.
     * @return the table model used by the <code>RulesSettingsPanelControl</code>
     */
    public RulesTableModel getTableModel()
    {
        return tableModel;
    }
    
    
    /**
     * Returns the property that this control is managing.
     * @return the property that this control is managing
     */
    public String getProperty()
    {
        return property;
    }
    
    
    /**
     *  Sets the button status based on the table state.
     */
    private void setButtonsStatus()
    {
    	// Only the row buttons follow the enabled state; the refresh button is left enabled. This
    	// reads table.isEnabled, so setControlEnabled must enable the table before calling here.
    	if (!isControlEnabled())
    	{
    		addRuleButton.setEnabled(false);
    		deleteRuleButton.setEnabled(false);
    		ruleToTopButton.setEnabled(false);
    		ruleUpButton.setEnabled(false);
    		ruleDownButton.setEnabled(false);
    		ruleToBottomButton.setEnabled(false);
    	}
    	else
    	{
	    	addRuleButton.setEnabled(true);

	    	// Disable delete button for no selections or empty tables
	    	if (table.getSelectedRowCount() == 0 || tableModel.getRowCount() == 0)
	            deleteRuleButton.setEnabled(false);
	        else            
	        	deleteRuleButton.setEnabled(true);
	
	    	// Disable up/down/top/bottom for no selections
	    	if (table.getSelectedRowCount() > 1 || table.getSelectedRow() == -1 || tableModel.getRowCount() == 0)
	    	{
	             ruleToBottomButton.setEnabled(false);
	             ruleDownButton.setEnabled(false);
	             ruleToTopButton.setEnabled(false);
	             ruleUpButton.setEnabled(false);        		
	    	}
	    	else
	    	{       	
	             // Enable/disable depending on selected row
	             if (table.getSelectedRow() > 0)
	             {
	                  ruleToTopButton.setEnabled(true);
	                  ruleUpButton.setEnabled(true);
	             }
	             else
	             {
	                  ruleToTopButton.setEnabled(false);
	                  ruleUpButton.setEnabled(false);
	             }
	            
	             if (table.getSelectedRow() < table.getRowCount() - 1)
	             {
	                  ruleToBottomButton.setEnabled(true);
	                  ruleDownButton.setEnabled(true);
	             }
	             else
	             {
	                  ruleToBottomButton.setEnabled(false);
	                  ruleDownButton.setEnabled(false);
	             }
	    	}
    	}
    }
        
    /**
     * Easily add a component to the panel at the given grid position.
     */
    private void add(JComponent component, int row, int col, int width, int height, double weightX, double weightY, int fill, int anchor)
    {
        GridBagConstraints cons = new GridBagConstraints();
        
        // The component is added without constraints, which GridBagLayout accepts. The constraints
        // are attached afterwards and read at the next layout.
        add(component);        
        
        cons.gridx = col;
        cons.gridy = row;
        cons.gridwidth = width;
        cons.gridheight = height;
        cons.weightx = weightX;
        cons.weighty = weightY;
        cons.fill = fill;
        cons.anchor = anchor;
        gbLayout.setConstraints(component, cons);
    }


    /**
     * Sets the preferred viewport height of the table so that the given number of rows
     * is shown, taking the actual row heights into account.
     * @param table the table whose viewport size is set
     * @param rowsToShow the number of rows to show at a time
     */
     public static void setVisibleRowCount(final JTable table, int rowsToShow)
     {
    	 // We add the height for each row
	     int totalHeight = 0;
	     // The height is summed per row, so tables with varied row heights are sized correctly.
	     // For example, 5 rows at 16 pixels give 80. The current preferred width is kept, and a
	     // count of 0 or less gives a height of 0.
	     for (int row = 0; row < rowsToShow; row++)
	     {
	    	 totalHeight += table.getRowHeight(row);
	     }
     
	     // And update the preferred scrollable viewport size
	     // using the total height we just calculated.

	     table.setPreferredScrollableViewportSize(new Dimension(
	    		 table.getPreferredScrollableViewportSize().width, totalHeight));
     }
    
    /**
     * Invoked when an action occurs.
     *
     * @param e  the event to be processed
     */
     @Override
     public void actionPerformed(ActionEvent e)
     {
         // Any open cell edit is committed first, so the edited value stays with its row before
         // rows are moved, deleted or reloaded.
         stopTableEditing();

         if(e.getSource() == addRuleButton)
             doAddAction();  
         else if(e.getSource() == deleteRuleButton)
             doDeleteAction();
         else if(e.getSource() == ruleDownButton)
             doDownAction();
         else if(e.getSource() == ruleUpButton)
             doUpAction();
         else if(e.getSource() == ruleToTopButton)
             doToTopAction();
         else if(e.getSource() == ruleToBottomButton)
             doToBottomAction();
         else if (e.getSource() == refreshButton)
        	 doRefreshAction();
     }
     
     /**
      * Perform the add rules action.  This will add the rules to the 
      * rules node and the rule cache, but not the processor child list as it will
      * be converted to the correct format when the OK button is selected. 
      */  
     private void doAddAction()
     {
         String title = resBundle.getString("titleKey");
         getUIComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
    	 // The wait cursor is reset in finally, which covers the cancel return, the error return
    	 // and thrown exceptions.
    	 try
         {               		  
    		 // Let the user select a rule object from the repository
	    	 URI selectedURI = RepositoryHelper.getInstance().doRetrieveRuleObject();
	    	 
	 		 // Add the selected rule to the table and its XML to the rule cache
	 		 if (selectedURI != null)
	 		 {
	 			 try
	 			 {
	 				Repository repository = RepositoryHelper.getInstance().getRepository();
	 				RepositoryFileObject rfo = repository.getFileObject(selectedURI);

	 				// A duplicate check, the XML lookup and validation all run before the cache or
	 				// table is touched. A failure in any of them leaves both unchanged.
	 				RuleDetail ruleDetail = new RuleDetail(rfo.toURI().getPath(), rfo.getResourceID().getValue());
	 				 
		            // Check to see that we do not already have the rule 
		            if (tableModel.containsRule(ruleDetail))
		            	throw new RulesException(resBundle.getString("ruleAlreadyAdded"));
	 				
		            // Grab the XML for the referenced rule
			     	String ruleXML = RulesDataModelProvider.getRuleXMLForReferencedRule(ruleDetail, RepositoryHelper.getInstance().getRepository());
    	   	        
	   	        	// Validate the rule XML by building its output data model
    	   	     	DataModelFactory dataModelFactory = getManagedSession().getDataModelFactory();
	   	        	// The returned data model is not used. This call only serves to raise
	   	        	// ExecutionXMLException for rule XML that cannot produce an output model.
	   	        	ExecutionXMLCreator.getOutputDataModel(ruleXML.toString(), dataModelFactory, dataModelFactory.createDataModel(), "");
	   	        	
	   	        	// Get the version description
	    	        String descriptionText = RepositoryHelper.getVersionDescription(ruleDetail, RepositoryHelper.getInstance().getRepository());

	    	        // Add the rule XML to the cache
	    	        cacheHelper.addRule(ruleDetail, descriptionText, ruleXML);
	 				 
	 				// Add the rule to the table model
	 				tableModel.addRule(rfo.toURI().getPath(), rfo.getResourceID().getValue());
	 				// Every change to the rule list must report here so the control manager knows
	 				// the property changed. The move, delete and refresh paths do the same.
	 				windowHandle.getControlManager().controlValueModified(property);
	      	        	
	 	            // Set to the last row of the table
	                 table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
	 			 }
	 			 catch (Exception e)
	 			 {	 				
		            // Only repository, duplicate and XML failures get a specific suffix; any other
		            // exception shows the base message alone.
		            String errorMsg = resBundle.getString("ruleAddError");
	 				if (e instanceof RepositoryServerException)
	 					errorMsg += " " + resBundle.getString("repositoryServerError");
	 				else if (e instanceof RulesException)
	 					errorMsg += " " + e.getMessage();
              		else if (e instanceof ExecutionXMLException)
    		          	errorMsg += " " + resBundle.getString("xmlExceptionError");

 		            JOptionPane.showMessageDialog(this.windowHandle.getWindow(), 
 								errorMsg, 
 								title, 
 								JOptionPane.ERROR_MESSAGE);     	    
 		            // Returning here skips setButtonsStatus, but finally still restores the
 		            // cursor.
 		            return;	
	 			 }

	 			 setButtonsStatus();
	 		 }
	 		 else // User canceled out of browser
	 			 return;  	          
         }
         finally
         {
             getUIComponent().setCursor(Cursor.getDefaultCursor());
         }
     }        
     
     
     /** 
      * Perform delete action, deleting the selected rows. 
      */
     private void doDeleteAction()
     {
         int[] selectedRows = table.getSelectedRows();
         if( selectedRows.length!=0 )
         {
             // Selection is single, so this deletes one row. Afterwards the last row is selected,
             // not the neighbour of the deleted one.
             tableModel.deleteValuesAt(table.getSelectedRows());
             windowHandle.getControlManager().controlValueModified(property);
             
             // Select the last remaining row
             if (tableModel.getRowCount() > 0)
            	 table.setRowSelectionInterval(tableModel.getRowCount()-1, tableModel.getRowCount()-1);
         }
         
         setButtonsStatus();
     }
     
    /**
     * Move selected row up one index, set selection to be the same.
     */
     private void doUpAction()
     {
         // -1 means nothing moved, for example with no selection or a row already at the edge. In
         // that case no change is reported and the selection is left alone.
         int rowIndex = tableModel.moveUp(table.getSelectedRow());
          if (rowIndex != -1)
          {
        	  windowHandle.getControlManager().controlValueModified(property);
        	  table.setRowSelectionInterval(rowIndex,rowIndex );
          }
          
         setButtonsStatus();
     }
     
     
     /**
      * Move selected row down one index, set selection to be the same.
      */
     private void doDownAction()
     {
         int rowIndex = tableModel.moveDown(table.getSelectedRow());
         if (rowIndex != -1)
         {
             windowHandle.getControlManager().controlValueModified(property);
       	  	table.setRowSelectionInterval(rowIndex, rowIndex);
         }
         
         setButtonsStatus();
     }
     
    
     /**
      * Move selected row to top index, set selection to be the same.
      */
     private void doToTopAction()
     {
         int rowIndex = tableModel.moveToTop(table.getSelectedRow());
         if (rowIndex != -1)
         {
             windowHandle.getControlManager().controlValueModified(property);
	      	  table.setRowSelectionInterval(rowIndex, rowIndex);
         }
      	         
        setButtonsStatus();
     }
     
 
     /**
      * Move selected row to bottom index, set selection to be the same.
      */
     private void doToBottomAction()
     {
         int rowIndex = tableModel.moveToBottom(table.getSelectedRow());
         if (rowIndex != -1)
         {
             windowHandle.getControlManager().controlValueModified(property);
        	 table.setRowSelectionInterval(rowIndex,rowIndex);
         }
         
         setButtonsStatus();
     }
     
     /**
      * Stops editing the table so that a save works without losing data.
      */
     public void stopTableEditing()
     {
         if(table.getEditingRow() >= 0)
         {
             // This asks the editor of the column being edited to stop, which commits its value to
             // the model rather than discarding it.
             table.getCellEditor(table.getEditingRow(), table.getEditingColumn()).stopCellEditing();
         }
     }

     
     /**
      * Refreshes the rule cache and checks that the referenced rules still exist in the repository.
      */
     private void doRefreshAction()
     {
    	 // Initialize to true because no exception occurred
    	 boolean success = true;    
    	 String errorMsg = null;
         String title = resBundle.getString("refresh");

         Repository repository = null;
         
         getUIComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));              
      	// Update the data model with the changes
         try
         {
           	 // Update the processor cache:
        	 // Get ArrayList with current rule properties
             ArrayList rulesList = (ArrayList)getWindowHandle().getExtensionObject().getPropertyValue(property);
  
        	 // The cache decision is based on the stored property value, not on the table
        	 // contents. The table is only checked later against the repository.
        	 ArrayList<RuleDetail> propertyRuleDetailsList = RulesSettingsPanelControl.getRuleDetailslist(rulesList, false);
             
             // Check if we need to rewrite the cache
	    	 SessionObjectFactory sessionObjectFactory = getManagedSession().getSessionObjectFactory();
	    	    
	    	 boolean refreshNeeded = true;
	         
             // If the list contains a rule reference, write the cache
	         if (propertyRuleDetailsList.size() > 0  && RulesSettingsPanelControl.containsReferencedRule(propertyRuleDetailsList))
	         {	             
	 	    	 // Get a repository connection
	 		 	 repository = RepositoryHelper.getInstance().getRepository();
	 		 	 // With no repository connection the method leaves quietly. success is still true,
	 		 	 // so no error dialog is shown; finally restores the cursor.
	 		 	 if (repository == null)
	 		 		return;

	 	    	 // Clear the existing cache
	 		     cacheHelper.clearCache();
	 	         
	 		     // Rewrite the cache
	 		     cacheHelper.writeCacheToContainer(sessionObjectFactory);
	          }
             // If there are no references and there is a cache, clear it
	         else if (cacheHelper.cacheExists())
	         {
	        	 // A cache with no referenced rules left to back it is cleared and the empty state
	        	 // written, so stale rule XML is not kept.
	        	 cacheHelper.clearCache();
	        	 cacheHelper.writeCacheToContainer(sessionObjectFactory);
	         }
	         else
	        	 refreshNeeded = false;
	         
	         if (refreshNeeded)
	         {
	        	 // Set all the properties to the current UI control values
        	    Object list = getControlValue();
        	    // The table state is written to the property and then read back into the table.
        	    // This round trip goes through the same attribute order as getControlValue and
        	    // setControlValue.
        	    getWindowHandle().getExtensionObject().setPropertyValue(property, list);
        	    setControlValue(list);	 
        	    
        	    // Clear the selection
        	    table.clearSelection();
	         }

	         // Check for rules that are referenced in the rules list to see if they changed in the repository
	         List<RuleDetail> ruleDetailsList = tableModel.getRuleDetails();
	         
	         // Only check when the table contains referenced rules
	         if (ruleDetailsList.size() > 0  && RulesSettingsPanelControl.containsReferencedRule(ruleDetailsList))
        	 {
 		 	    // Get a repository connection
 		 	    repository = RepositoryHelper.getInstance().getRepository();
 		 		// This is the same quiet exit as above, for the repository check of referenced
 		 		// rules.
 		 		if (repository == null)
 		 			return;

 		 		for (RuleDetail ruleDetail : ruleDetailsList)
	            {
	            	// Reference to rule only
	            	if (RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), 
  	  		    					 ruleDetail.getRepositoryPath(), ruleDetail.getLabel()))
	            	{
	            		// Only a missing resource is handled per rule. Any other repository error
	            		// ends the loop and shows the generic refresh error.
	            		try
	            		{
	            			// See if the rule still exists in the repository, if not the exception will be thrown
	            			repository.getFileVersion(RepositoryHelper.createRepositoryURI(ruleDetail));
	            		}
	            		catch (RepositoryServerResourceNotFoundException e)
	            		{
	            			String message = resBundle.formatErrorMessage("refreshRuleNotFound", 
  	            					new Object[] { RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath()), ruleDetail.getLabel() });
	            			// A response of 0 is JOptionPane.YES_OPTION. Closing the dialog
	            			// returns -1, which keeps the rule.
	            			int response = JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
	            		
	            			// If the user selected yes, ensure the rule is removed from the table model
	            			if (response == 0)
	            			{
	            				// The row is looked up by rule detail, because earlier deletions
	            				// in this loop may have shifted row indexes.
	            				int index = tableModel.findRow(ruleDetail);
	            				if (index != -1)
	            				{
	            					tableModel.deleteValueAt(tableModel.findRow(ruleDetail));
	            					windowHandle.getControlManager().controlValueModified(property);
	            				}
	            			}
	            		}	            		
	            	}
	            }
        	 }
         }
         catch (Exception e)
         {  
         	// Handle exception
        	success = false;
         	errorMsg = resBundle.getString("CacheRefreshError");
         }
         finally
         {
             // This runs even on the early returns above.
             getUIComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
         if (!success)
         	JOptionPane.showMessageDialog(this, errorMsg, resBundle.getString("refreshError"), JOptionPane.ERROR_MESSAGE);
     }
      
     /**
      * Called to initialize this control with the given ManagedSession and 
      * property.  This must be called before the control is used.
      * 
      * @param property the property associated with this control
      * @param windowHandle the <code>WindowHandle</code>
      * @param managedSession the <code>ManagedSession</code>
      */
     public void initControl(String property, ExtensionObjectWindowHandle windowHandle, ManagedSession managedSession)
     {
    	 this.property = property;
    	 this.windowHandle = windowHandle;
    	 this.managedSession = managedSession;
    	 // windowHandle must be non-null here. Every button action and value conversion depends on
    	 // the fields set in this method.
    	 this.cacheHelper = new RuleXMLCacheHelper(windowHandle.getExtensionObject());
     }
     
     /**
      * Returns the ManagedSession that was used to initialize the control.
      * @return the ManagedSession that was used to initialize the control
      */
     public ManagedSession getManagedSession()
     {
    	 return managedSession;
     }


	public ExtensionObjectWindowHandle getWindowHandle() {
		return windowHandle;
	}

	/**
     * Returns JComponent that is used as the GUI representation 
     * of this property control.
     * @return JComponent that is used as the GUI representation 
     * of this property control
     */
     public JComponent getUIComponent()
     {
         return this;
     }
 
     /**
      * Called to retrieve the control's value.
      * @return the control's value
      */
     public Object getControlValue()
     {
    	  /*
    	    get the value of all the interface controls and stuff the current property values.
    	    return it as ArrayList of StructuredValues
    	 */
     	table.removeEditor();        
         table.repaint();

         // removeEditor above discards an open edit without committing it. Callers that need the
         // edit kept must call stopTableEditing first.
         List in = tableModel.getRuleDetails();
         List out = new ArrayList();
         
         // The extension object must be a Processor that defines the structured property
         // rule_details_list.
         StructuredPropertyDefinition def =
             ((Processor) windowHandle.getExtensionObject()).getStructuredPropertyDefinition("rule_details_list");
         
         for (Object o : in)
         {
             RuleDetail rule = (RuleDetail) o;
             
             StructuredValue value = managedSession.getPropertyFactory().createDefaultStructuredValue(def);
             // Attribute order is 0 use, 1 repository path, 2 label, 3 field identifier, 4 object
             // ID. setControlValue and getRuleDetailslist read the same indexes, so all three must
             // change together.
             out.add(
                  value.changeAttributeValue(0,  rule.getUse()).
                  changeAttributeValue(1,  rule.getRepositoryPath()).
                  changeAttributeValue(2, rule.getLabel()).
                  changeAttributeValue(3,  rule.getFieldIdentifier()).
                  changeAttributeValue(4, rule.getRepositoryObjectID())
                  );    
         }

      	 return out;
     }
     
     
     /**
      * Called to update the control's value.
      * @param object the control's new value
      */
     public void setControlValue(Object object)
     {
     	List values;
    	 
         // A null value leaves the table as it was. Entries that are not StructuredValue are
         // skipped.
         if (object != null)
         {              
	        values = new ArrayList(((List) object).size());
	                
	        for (Object o : (List) object)
	        {
	            if (o instanceof StructuredValue)
	            {
	                StructuredValue v = (StructuredValue) o;
	
	                Boolean use = (Boolean) v.getAttributeValue(0);
	                String uri = (String) v.getAttributeValue(1);
	                String label = (String) v.getAttributeValue(2);
	                String fieldIdentifier = (String) v.getAttributeValue(3);
	                String objectId = (String) v.getAttributeValue(4);

	                values.add(new RuleDetail(use, uri, label, fieldIdentifier, objectId));
	            }
	        }
	
	        tableModel.setList(values);

         }          
     }


     /**
      * Called to enable/disable the property control.
      * @param b <code>true</code> if the control shall be editable; <code>false</code> otherwise
      */
     public void setControlEnabled(boolean b)
     {           
     	// The table is enabled first because setButtonsStatus reads its state through
     	// isControlEnabled.
     	table.setEnabled(b);
     	scrollPane.setEnabled(b);
     	setButtonsStatus();
     	// An open edit is discarded, not committed, when the enabled state changes.
     	table.removeEditor();
        table.repaint();		
     }
     
     
     /**
      * Indicates whether this property is enabled.
      * @return <code>true</code> if the control is enabled; <code>false</code> otherwise
      */
     public boolean isControlEnabled()
     {
         return table.isEnabled();
     }


     /**
      * Called whenever a new DataModel is associated with this session.  
      * 
      * @param dataModel the DataModel
      */	    	
     public void dataModelUpdated( DataModel dataModel )
     {
    	 // Try to read the cache if there is one
    	 cacheHelper = new RuleXMLCacheHelper(getWindowHandle().getExtensionObject());
    	 
    	 // A fresh helper is built for the new data model even when no cache exists, so entries
    	 // from the previous model are not carried over.
    	 if (cacheHelper.cacheExists())
	    	 try
	         {
	    		 cacheHelper.readCache();
	         }
	         catch (Exception e)
	         {
	        	 // A cache that cannot be read is ignored
	         }
     }

     /**
      * Called when the property control should release any resources.
      */
     public void disposeControl()
     {
    	 
     }
          
    /**
    * This method returns the selected rule (if one is selected) 
    * @return the selected RuleDetail, or null if no row is selected
    */
    public RuleDetail getSelectedRule()
    {
    	RuleDetail ruleDetail = null;
    	
        int i = table.getSelectedRow();
        
    	// getSelectedRow returns -1 when nothing is selected, which yields null.
    	if (i >= 0)
    		ruleDetail = tableModel.getRuleDetailsAt(i);
    	
    	return ruleDetail;
    }
    
    /**
     * This method returns the list of RuleDetail items in the StructuredValue ArrayList
     * @param rulesList - the structuredvalue list
     * @param enabledRulesOnly - if this is true only enabled rules will be returned
     * @return	ArrayList of RuleDetail objects
     */
    public static ArrayList<RuleDetail> getRuleDetailslist(ArrayList rulesList, boolean enabledRulesOnly)
    {
        ArrayList<RuleDetail> ruleDetailsList = new ArrayList<RuleDetail>();

        // Get ArrayList with current rule properties
        for (Object o : rulesList)
        {
            if (o instanceof StructuredValue)
            {
                StructuredValue v = (StructuredValue) o;

                Boolean use = (Boolean) v.getAttributeValue(0);
                String ruleRepositoryPath = (String) v.getAttributeValue(1);
                String label = (String) v.getAttributeValue(2);
                String fieldIdentifier = (String) v.getAttributeValue(3);
                String objectId = (String) v.getAttributeValue(4);

                // Unboxing use requires attribute 0 to be set on every entry when enabledRulesOnly
                // is true. With false, rules are copied whatever their use flag.
                if (enabledRulesOnly && !use)
                	continue;
                
                ruleDetailsList.add(new RuleDetail(use, ruleRepositoryPath, label, fieldIdentifier, objectId));
                
            }
        }
        return ruleDetailsList;
    }
    
    /**
     * Returns true once any rule holds a valid repository reference; an empty list gives false.
     * The search stops at the first match.
     */
    public static boolean containsReferencedRule(List<RuleDetail> rulesList)
    {
    	boolean containsReference = false;	    	
        for (RuleDetail ruleDetail : rulesList)
        {
        	// Reference to rule only
        	if (RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), 
        			ruleDetail.getRepositoryPath(), ruleDetail.getLabel()))
        	{
        		containsReference = true;
        		break;
        	}
       }
     	
       return containsReference;       	
    }

}
