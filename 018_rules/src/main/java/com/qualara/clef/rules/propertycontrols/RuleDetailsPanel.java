/*
 * Shows the rule selected in a RulesSettingsPanelControl's rules table: a read-only description, a
 * table of the rule's output fields, an editable output-field prefix and a View Rule button.
 * Selection events (valueChanged) and rules-table model events (tableChanged) re-read the selected
 * rule and pass it to displayRuleDetail. That method gets the rule XML from the cache, the
 * repository or the local stream, turns it into an output data model, and fills the table and the
 * prefix box. ruleDetail and defaultFieldIdentifier are state shared by the display code, the
 * prefix verifier (which writes the prefix back into ruleDetail) and the View Rule handler. The
 * handler either uploads a local rule as a temporary repository object or resolves a referenced
 * rule's version, then opens it in a browser.
 */
package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.rules.execution.ExecutionXMLCreator;
import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.RepositoryHelper;
import com.qualara.clef.rules.RuleXMLCacheHelper;
import com.qualara.clef.rules.RulesDataModelProvider;
import com.qualara.clef.rules.util.BrowserLauncher;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.clef.rules.util.IconUtil;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.repository.ResourceAlreadyExistsException;
import com.qualara.repository.ResourceNotFoundException;
import com.qualara.repository.client.application.RepositoryServerConnectionFailedException;
import com.qualara.repository.client.application.RepositoryServerDuplicateObjectNameException;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.client.application.jaxws.Repository;
import com.qualara.repository.client.application.jaxws.RepositoryFileObject;
import com.qualara.repository.client.application.jaxws.RepositoryFileVersion;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Class for the panel which show the details of the selected rule.
 */
@Copyright(
    "\r\n\r\n"
    + "Licensed Materials - Property of IBM\r\n\r\n"
    + "IBM SPSS Products: Decision Management\r\n\r\n"
    + "\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
    + "Schedule Contract with IBM Corp.\r\n\r\n")
public class RuleDetailsPanel extends JPanel 
                              implements
                                         ListSelectionListener,
                                         TableModelListener
{
	/**
	 * Keyword put on every temporary repository object created when a local rule is viewed.
	 */
	private static String TEMP_RULE= "temp"; 
    /**
     * Layout that the private add helper registers constraints with, so it must also be the layout
     * set on this panel.
     */
    private GridBagLayout gbLayout = new GridBagLayout();
    /**
     * Rule now shown. It is refreshed from the control on selection or column-2 changes, read by
     * the View Rule handler and updated by the prefix verifier.
     */
    private RuleDetail ruleDetail;
    /**
     * Prefix taken from the first output column of the last rule loaded. It is shown when the rule
     * has no prefix of its own and is compared with user input by the verifier. If a later rule
     * has no outputs, the previous value stays.
     */
    private String defaultFieldIdentifier;
    private GUIResourceBundle resBundle;
    private RulesSettingsPanelControl rulesSettingsPanelControl;
    private JTextArea description; 
    /**
     * Built here but laid out by FieldIdentifierPanel, which also installs the verifier.
     */
    private JTextField fieldIdentifier = new JTextField(25);
    /**
     * Assigned in FieldIdentifierPanel's constructor, which runs inside this panel's constructor,
     * so it is set before any selection event enables or disables it.
     */
    private JButton viewRuleButton;
    private JTable table = new JTable();
    private JScrollPane scrollPane = new JScrollPane(table);
    /**
     * Holds the selected rule's output columns; its list is replaced on each display and emptied
     * when no rule is selected.
     */
    private OutputFieldsTableModel outputFieldsTableModel = new OutputFieldsTableModel();

    /**
     * Constructor
     * @param rulesSettingsPanelControl RulesSettingsPanelControl
     */
    public RuleDetailsPanel(RulesSettingsPanelControl rulesSettingsPanelControl){
        super();
        this.rulesSettingsPanelControl = rulesSettingsPanelControl;
        this.resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());

        // The layout must be set before the add helper runs, because the helper only records
        // constraints in gbLayout.
        this.setLayout(gbLayout);
        this.setPreferredSize(new Dimension(400, 300));
        this.setMinimumSize(new Dimension(200, 150));

        // description
        JLabel descriptionLabel = new JLabel(resBundle.getString("description"));
        // Read-only, word-wrapped area whose text comes from the cache, the repository, or a
        // bundle message for local rules and for the no-selection state.
        description = new JTextArea("");
            description.setRows(3);
            description.setLineWrap(true);
            description.setWrapStyleWord(true);
            description.setEditable(false);

        // fields
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setModel(outputFieldsTableModel);

        final TableColumnModel columnModel = table.getColumnModel();
        final TableCellRenderer fieldCellRenderer = new FieldCellRenderer();
        // Column 0 shows the output field and column 1 its type, each with its own renderer.
        columnModel.getColumn(0).setCellRenderer(fieldCellRenderer);
        final TableCellRenderer fieldTypeCellRenderer = new FieldTypeCellRenderer(resBundle);
        columnModel.getColumn(1).setCellRenderer(fieldTypeCellRenderer);

        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setReorderingAllowed(false);

        TableUtilities.setTableColumnWidths(table, new int[]{5, 8, 20}, 2);

        // All components sit in grid column 0. The label is in row 0, the description in row 1,
        // the table spans rows 2 to 4 (height 3) and the prefix panel is in row 6.
        add(descriptionLabel, 0,0,1,1,1.0,0.0, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		JScrollPane descriptionPane = new JScrollPane(description, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        descriptionPane.setPreferredSize(new Dimension(400, 80));
        descriptionPane.setMinimumSize(new Dimension(200,40));
 
        add(descriptionPane, 1,0,1,1,1.0,0.0, GridBagConstraints.BOTH, GridBagConstraints.WEST);

        scrollPane.setPreferredSize(new Dimension(400, 150));
        scrollPane.setMinimumSize(new Dimension(200,100));
        // Only the table and the prefix panel have weighty 1.0, so extra height is split between
        // them while the label and description keep their natural height.
        add(scrollPane, 2,0,1,3,1.0,1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);

        // prefix
        FieldIdentifierPanel fieldIdentifierPanel = new FieldIdentifierPanel();        
        add(fieldIdentifierPanel, 6,0,1,1,1.0,1.0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);

        this.setBorder(new TitledBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), resBundle.getString("ruleDetails")));

    } // RuleDetailsPanel

    /**
     * Sums the heights of the first rows rows so the viewport fits exactly that many. For example,
     * three rows of 16 pixels give 48 pixels. The current preferred width is kept.
     */
    public static void setVisibleRowCount( JTable table, int rows ) {
        int height = 0;
        for (int row = 0; row < rows; ++row) {
            height += table.getRowHeight(row);
        }
        table.setPreferredScrollableViewportSize(
                new Dimension(table.getPreferredScrollableViewportSize().width, height));
    }

    /**
     * Adds gridbag components to the panel.
     *
     * @param component  Component
     * @param row        int
     * @param col        int
     * @param width      int
     * @param height     int
     * @param weightx    double
     * @param weighty    double
     * @param fill       int
     * @param anchor     int
     */
    private void add(JComponent component, int row, int col, int width, int height, double weightx,
                     double weighty, int fill, int anchor)
    {
        // Adds the component, then records its constraints. Note that row becomes gridy and col
        // becomes gridx, the reverse of the constraint field order.
        GridBagConstraints cons = new GridBagConstraints();

        add(component);
        cons.gridx = col;
        cons.gridy = row;
        cons.gridwidth = width;
        cons.gridheight = height;
        cons.weightx = weightx;
        cons.weighty = weighty;
        cons.fill = fill;
        cons.anchor = anchor;
        gbLayout.setConstraints(component, cons);
    }

    /**
     * Called when rules table selection changed.
     * @param e ListSelectionEvent
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips events fired while the selection is still adjusting, so only the final selection
        // triggers a rule load and any repository call.
        if (!e.getValueIsAdjusting()){
            ruleDetail = rulesSettingsPanelControl.getSelectedRule();

            displayRuleDetail(ruleDetail);

            // The prefix field and View Rule button are usable only while a rule is selected. Both
            // need ruleDetail to be non-null.
            if (ruleDetail != null) {
                fieldIdentifier.setEnabled(true);
                viewRuleButton.setEnabled(true);
            }
            else {
                fieldIdentifier.setEnabled(false);
                viewRuleButton.setEnabled(false);
            }
        }
    }// valueChanged

    /**
     * Updates UI based on the new selection.
     * @param e TableModelEvent
     */
    @Override
    public void tableChanged(TableModelEvent e){
        // Reacts only to events from the rules table's own model.
        if ( e.getSource() == rulesSettingsPanelControl.getTableModel() ) {
            TableModel model = (TableModel) e.getSource();
            // A change in column 2 reloads the selected rule. Any other change, including
            // whole-row events that report TableModelEvent.ALL_COLUMNS, only resets the
            // description.
            if ( e.getColumn() == 2 ) {
                ruleDetail = rulesSettingsPanelControl.getSelectedRule();
                displayRuleDetail(ruleDetail);
            }
            else {
                setDescriptionWhenNoRuleSelected();
            }
        }        
    } // tableChanged
    
    /**
     * Sets description when no row is selected in the rule table.
     */
    private void setDescriptionWhenNoRuleSelected()
    {
        // Prompts the user to pick a rule when the table has rows; an empty table leaves the
        // description blank.
        if (rulesSettingsPanelControl.getTableModel().getRowCount() > 0)
            description.setText(resBundle.getString("selectARuleDescription"));
        else
            description.setText("");
    }

    /**
     * loads and displays the rule detail
     * @param ruleDetail RuleDetail
     */
    void displayRuleDetail(RuleDetail ruleDetail) {

        // With no rule, the else branch clears the description, the prefix and the output table.
        if (ruleDetail != null) {

            // show that something is happening
            rulesSettingsPanelControl.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // The first failure sets success to false and picks a bundle message. Output parsing
            // is skipped after a retrieval failure, and one dialog is shown after the cursor is
            // restored.
            boolean success = true;
            String errorMessage = "";

            try {
                // Retrieve the rule's XML
                String ruleXML = null;
                DataModel outputDataModel = null;
                DataModelFactory factory =
                    rulesSettingsPanelControl.getManagedSession().getDataModelFactory();
                try {
                	Repository repository=null;
                	// A valid repository reference (object ID, path and label) sends the load to
                	// the cache or repository; otherwise the rule is read from the stream.
                	if ( RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(),ruleDetail.getRepositoryPath(),ruleDetail.getLabel()) )
                	{
                		// the rule is referenced in the repository; use the cached copy if there is one
                		RuleXMLCacheHelper cacheHelper = rulesSettingsPanelControl.getCacheHelper();
                		
                		// A cache hit gives both the XML and the description without a repository
                		// call.
                		if ( cacheHelper.isRuleCached(ruleDetail) )
                		{
                		    ruleXML = cacheHelper.getRuleXML(ruleDetail);
                		    description.setText(cacheHelper.getRuleDescription(ruleDetail));
                		}
                		else // not cached yet, so read it from the repository
                		{
                			// The repository connection is obtained only on a cache miss.
                			repository=RepositoryHelper.getInstance().getRepository();
                			URI uri = RepositoryHelper.createRepositoryURI(ruleDetail);
                			// get the rule from the repository
                			ruleXML = RepositoryHelper.getInstance().getRuleXMLForReferencedRule(uri, repository);

                			String descriptionText = RepositoryHelper.getVersionDescription(ruleDetail,repository);
                      
                			// Stores the XML and description together, so the next display of this
                			// rule takes the cached branch.
                			cacheHelper.addRule(ruleDetail, descriptionText, ruleXML);
                      
                			description.setText(descriptionText);
                		}
                	}
                	else // the rule is local to the stream
                	{
                        // Local rules are read from the stream's extension object each time and
                        // are not cached.
                        ruleXML = RulesDataModelProvider.getLocalRuleXML(
                            rulesSettingsPanelControl.getWindowHandle().getExtensionObject());
                        description.setText(resBundle.getString("localRuleDescription"));
                	}
                } 
                catch (RepositoryServerConnectionFailedException e)
                {
                    // The more specific repository exceptions are caught first so each maps to its
                    // own message. The final Exception catch gives a generic retrieval message for
                    // anything else.
                    success = false;
                    errorMessage = resBundle.getString("ruleDetailRepConnectionError");
                }
                catch (RepositoryServerResourceNotFoundException e)
                {
                    success = false;
                    errorMessage = resBundle.getString("ruleDetailRuleNotFoundError");
                }
                catch (ResourceNotFoundException e) {
                    success = false;
                    errorMessage = resBundle.getString("ruleDetailRuleNotFoundError");
                }
                catch (Exception e) {
                    success = false;
                    errorMessage = resBundle.getString("ruleDetailRetrievalError");
                }

                // Get the outputs of the rule and show them.
                if ( success ) {
                    // Runs only after a successful retrieval. Any exception here, including one
                    // from a null ruleXML, ends in the read-error message.
                    try {
                        // From the rule XML construct an output data model.
                        outputDataModel = ExecutionXMLCreator.getOutputDataModel(ruleXML.toString(),
                            factory, factory.createDataModel(),
                                                                                 ruleDetail.getFieldIdentifier());
                        // Copies the output data model's columns into a new list for the table
                        // model.
                        List<Column> outputFields = new ArrayList(Arrays.asList(outputDataModel.toArray()));
                        outputFieldsTableModel.setList(outputFields);

                        // The default prefix is derived from the first output column only. With
                        // zero outputs, the value from an earlier rule stays.
                        if (outputFields.size() > 0)
                            defaultFieldIdentifier = outputFieldsTableModel.getFieldIdentifier(outputFields.get(0));
                        
                        String fieldIdentifierText = "";

                        // A non-empty stored prefix wins. A null or "" prefix shows the default,
                        // so a rule saved with "" displays the first column's derived prefix.
                        if (ruleDetail.getFieldIdentifier() != null &&
                            ruleDetail.getFieldIdentifier().length() > 0)
                            fieldIdentifierText = ruleDetail.getFieldIdentifier();
                        else
                            fieldIdentifierText = defaultFieldIdentifier;

                        fieldIdentifier.setText(fieldIdentifierText);   
                        
                    } catch (Exception ex) {
                        // Marks a parse or model failure so the dialog below reports it.
                        errorMessage = resBundle.getString("ruleDetailReadError");
                        success = false;
                    }
                }
            } finally {
                // show the cursor is normal again
                rulesSettingsPanelControl.setCursor(Cursor.getDefaultCursor());
            }

            // If it wasn't possible to retrieve the rule show an error dialog.
            if (!success){
                // Shown after the finally block has restored the cursor, so the wait cursor is not
                // left over the dialog.
                String title = resBundle.getString("ruleDetails");
                JOptionPane.showMessageDialog(this, errorMessage, title,
                                              JOptionPane.ERROR_MESSAGE);
            }

        }
        else {
            // display field when no rule is selected
            setDescriptionWhenNoRuleSelected();
            // Clears the prefix and empties the output table so no data from the previous rule
            // remains.
            fieldIdentifier.setText(""); 
            outputFieldsTableModel.setList(Collections.EMPTY_LIST);
        }

    }// displayRuleDetail

    /**
     * The panel which shows the prefix and allows the user to modify it.
     */
    public class FieldIdentifierPanel
        extends JPanel implements ActionListener
    {
        /**
         * Separate layout for this inner panel; its own add helper uses this one, not the outer
         * panel's.
         */
        private GridBagLayout gbLayout = new GridBagLayout();

        /**
         * Constructor
         */
        public FieldIdentifierPanel()
        {
            super();

            setLayout(gbLayout);

            // The verifier runs when focus leaves the prefix field and copies the edited prefix
            // into ruleDetail.
            fieldIdentifier.setInputVerifier(new fieldIdentifierVerifier());

            // Disabled until valueChanged sees a selected rule.
            fieldIdentifier.setEnabled(false);

            // Assigns the outer panel's button field, which valueChanged later enables or
            // disables.
            viewRuleButton = new JButton(
                resBundle.getString("viewRule"),
                IconUtil.getInstance().getIcon("launch"));
                viewRuleButton.setEnabled(false);
                viewRuleButton.addActionListener( this );
                viewRuleButton.setToolTipText ( resBundle.getString("viewRuleButtonTooltip"));

            JLabel namePrefixLabel = new JLabel( resBundle.getString("fieldIdentifier") );

            // Row 0 holds the label in column 0, the prefix field across columns 1 and 2, and the
            // button in column 3.
            add( namePrefixLabel, 0,0,1,1,1.0,1.0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            add( fieldIdentifier, 0,1,2,1,1.0,1.0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            add( viewRuleButton, 0,3,1,1,1.0,1.0, GridBagConstraints.EAST, GridBagConstraints.EAST);
        }

        /**
         * Handles View Rule button clicked. Only enabled when a rule is selected.
         * @param e ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e ){
            // Handles only the View Rule button, which is enabled only while ruleDetail is
            // non-null.
            if ( e.getSource() == viewRuleButton ){

	    		// With no repository connection, the click does nothing.
	    		Repository repository = RepositoryHelper.getInstance().getRepository();
				if ( repository == null )
                {
					return;
                }
              
                // For a local rule, the stream's XML is written to a temp file, uploaded as a new
                // temporary repository object and opened in a browser. The method then returns.
                if ( !RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(),ruleDetail.getRepositoryPath(),ruleDetail.getLabel()) )
                {
                    String ruleXML =  RulesDataModelProvider.getLocalRuleXML(
                        rulesSettingsPanelControl.getWindowHandle().getExtensionObject());
                	File tmpfile = null;
                    FileOutputStream out = null;
                    // Saves the thread's context class loader and switches to this class's loader
                    // for the repository work; the finally block restores the saved loader.
                    ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                    if ( contextClassLoader != RuleDetailsPanel.class.getClassLoader())
                    {
                        Thread.currentThread().setContextClassLoader(RuleDetailsPanel.class.getClassLoader());
                    }
                    try                     
                    {                    	
                    	// The temp file gets the rule format's default extension.
                    	tmpfile = File.createTempFile("tmpRule",FileFormat.PASW_RULE.getDefaultExtension()); 
                    	out = new FileOutputStream(tmpfile);
                    	out.write(ruleXML.getBytes("UTF-8"));
                   		// create a temporary rule
                    	
                    	int identifier = 1;
                		boolean objectNameUsed = true;
                		while (objectNameUsed)
                		{
                    	try 
                    	{
                    		// The flag is cleared before each attempt, so a pass without a
                    		// name-conflict exception ends the loop.
                    		objectNameUsed = false;
                    		String fileObjectName = "/viewRuleTmp" + identifier++;
                    		RepositoryFileObject fileObject = repository.createLocalFileObject(fileObjectName, FileFormat.PASW_RULE.getMIMEType(),"");                			
                    		List keywords = new ArrayList(1);
                    		// Tags the object with TEMP_RULE so it carries the temporary keyword.
                    		keywords.add(0,TEMP_RULE);                 			
                    		fileObject.setKeywords(keywords) ;         
                        	// Uploads the temp file as the "LATEST" version; the URI below uses
                        	// this version's object ID and version.
                        	RepositoryFileVersion fileVersion = repository.createNewVersion(fileObject, tmpfile, "LATEST");
            				// this temporary rule can now be viewed in the browser
                    		URI uri = RepositoryHelper.createViewRuleURI(repository.getRepositoryConnectionDescriptor(),fileVersion.getFileObject().getResourceID().getValue(), fileVersion.getVersion(),true);
      	
                        	BrowserLauncher.displayURL(uri.toURL().toString());
                    	} catch ( ResourceAlreadyExistsException e1)
                		{
                       		objectNameUsed = true;                    			                    		
                		} catch ( RepositoryServerDuplicateObjectNameException e1)
                		{
							objectNameUsed = true;
						}
                   	}
                    } catch (Exception ex) 
                    {
						// Any other failure while writing, uploading or launching the browser
						// shows one generic view error.
						JOptionPane.showMessageDialog(rulesSettingsPanelControl.getWindowHandle().getWindow(),
			   			    resBundle.getString("viewRuleError"),resBundle.getString("viewRuleTitle"),
								JOptionPane.ERROR_MESSAGE);
						
					} finally 
					{
						// Restores the saved class loader whatever the outcome.
						Thread.currentThread().setContextClassLoader(contextClassLoader);
						if ( out != null )
						{
							try
							{
								out.close();
							}catch ( IOException e1)
							{								
							}
						}
						if ( tmpfile != null )
						{
							// Removes the local temp file whether or not the upload succeeded.
							tmpfile.delete();
						}
					}				
					return;
    			}  
                
    			// For a referenced rule, the object ID and version are resolved from the rule's
    			// repository URI before the browser is opened. The stored object ID is used only
    			// until the lookup succeeds.
    			String objectId = ruleDetail.getRepositoryObjectID();
    			String versionId = null;
    			try
    			{
    				RepositoryFileVersion fileVersion = repository.getFileVersion ( RepositoryHelper.createRepositoryURI(ruleDetail));
    				objectId = fileVersion.getFileObject().getResourceID().getValue();
    				versionId = fileVersion.getVersion();
    			}catch ( Exception ex) {
    				String errorMessage = "";
    				// Both not-found exception types share one message; every other failure gets
    				// the generic view error.
    				if ( ex instanceof RepositoryServerResourceNotFoundException || ex instanceof ResourceNotFoundException )
    				{
    					errorMessage =resBundle.getString("ruleDetailRuleNotFoundError");
    				} else
    				{
    					errorMessage =resBundle.getString("viewRuleError");    				
    				}
    				JOptionPane.showMessageDialog(rulesSettingsPanelControl.getWindowHandle().getWindow(),
    	       			    errorMessage,resBundle.getString("viewRuleTitle"),
    	    					JOptionPane.ERROR_MESSAGE);
    				
    				return;
    			}
    			try
                {
                	// Built from the resolved object ID and version, with false as the last flag
                	// where the temporary-rule path passes true.
                	URI uri = RepositoryHelper.createViewRuleURI(repository.getRepositoryConnectionDescriptor(),objectId, versionId, false);
                  
                	BrowserLauncher.displayURL(uri.toURL().toString());
                  
                  
                } catch (Exception e1)
                {
                    // A failure to build the URI or launch the browser is ignored without a
                    // message.
                    return;
                }

            }
        }

        /**
         * Adds gridbag components to the panel.
         *
         * @param component Component
         * @param row       int
         * @param col       int
         * @param width     int
         * @param height    int
         * @param weightx   double
         * @param weighty   double
         * @param fill      int
         * @param anchor    int
         */
        private void add(JComponent component, int row, int col, int width, int height,
                         double weightx, double weighty, int fill, int anchor)
        {
            // Same helper as the outer panel's, but it records constraints in this panel's own
            // layout.
            GridBagConstraints cons = new GridBagConstraints();

            add(component);
            cons.gridx = col;
            cons.gridy = row;
            cons.gridwidth = width;
            cons.gridheight = height;
            cons.weightx = weightx;
            cons.weighty = weighty;
            cons.fill = fill;
            cons.anchor = anchor;
            gbLayout.setConstraints(component, cons);
        }

    }

    /**
     * Class to verify prefix input field.
     */
    public class fieldIdentifierVerifier extends InputVerifier
    {

        /**
         * verifies input field
         * @param input JComponent
         * @return boolean
         */
        @Override
        public boolean verify(JComponent input){

            // Only the prefix field is handled. The method always returns true, so focus is never
            // held; it acts only as a hook that writes the prefix back.
            if (input.equals(fieldIdentifier)) {
                String identifier = fieldIdentifier.getText();
                
                // The text is not stored when no rule is selected or no default prefix has been
                // derived yet.
                if (ruleDetail != null && defaultFieldIdentifier != null) {
                    identifier = identifier.trim();
                    // Trimmed input equal to the default, or empty input, stores "" so the rule
                    // keeps using the default. For example, with default "R1", typing " R1 "
                    // stores "", while typing "X" stores "X".
                    if (identifier.equals(defaultFieldIdentifier) || identifier.length() == 0)
                        // clear this info so that the default field identifier is used
                        ruleDetail.setFieldIdentifier("");
                    else
                        ruleDetail.setFieldIdentifier(identifier);
                }
            }
            return true;
        }
    }
}
