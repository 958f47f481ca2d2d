package com.ibm.spss.ts.ui.dialog;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Standard dialog with a content panel and one or more option buttons.
 */
@Copyright ( "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n" )
public class OptionDialog extends StandardDialog implements ActionListener
{
    /** Default option configuration (<code>value = {@value}</code>) */
    public static final int DEFAULT_OPTION = -1;
    /** Yes/No option configuration (<code>value = {@value}</code>) */
    public static final int YES_NO_OPTION = 0;
    /** Yes/No/Cancel option configuration (<code>value = {@value}</code>) */
    public static final int YES_NO_CANCEL_OPTION = 1;
    /** OK/Cancel option configuration (<code>value = {@value}</code>) */
    public static final int OK_CANCEL_OPTION = 2;
    /** OK option configuration (<code>value = {@value}</code>) */
    public static final int OK_ONLY_OPTION = 3;
    /** OK/Apply/Cancel option configuration (<code>value = {@value}</code>) */
    public static final int OK_APPLY_CANCEL_OPTION = 4;
    /** Insert/Cancel option configuration (<code>value = {@value}</code>) */
    public static final int INSERT_CANCEL_OPTION = 5;
    /** Zero-based selected button index according to position left to right (<code>value = {@value}</code>) */
    public static final int BUTTON_INDEX_OPTION = 6;
    /** User defined option configuration (<code>value = {@value}</code>) */
    public static final int USER_OPTION = 99;

    /** <code>0</code> */
    public static final int YES_OPTION = 0;
    /** <code>1</code> */
    public static final int NO_OPTION = 1;
    /** <code>2</code> */
    public static final int CANCEL_OPTION = 2;
    /** <code>0</code> */
    public static final int OK_OPTION = 0;
    /** <code>1</code> */
    public static final int APPLY_OPTION = 1;
    /** <code>3</code> */
    public static final int INSERT_OPTION = 3;
    /** <code>-1</code> */
    public static final int CLOSED_OPTION = -1;

    private static final String OK_BUTTON = "ok_btn";
    private static final String CANCEL_BUTTON = "cancel_btn";
    private static final String HELP_BUTTON = "help_btn";
    private static final String INSERT_BUTTON = "insert_btn";

    // DEFAULT_OPTION equals CLOSED_OPTION (-1). It is reset on every show, so closing the window
    // without a button reports -1.
    private int value = DEFAULT_OPTION;
    private int type;
    private boolean addHelpButton = false;

    private WeakReference<JComponent> panelRef = new WeakReference<JComponent>( null );
    private JPanel optionsPanel;
    private AbstractButton[] options;
    // index into the option buttons of the default button
    private int defaultOption = 0;

    private AbstractButton OKButton;
    private AbstractButton CancelButton;
    private AbstractButton InsertButton;
    private AbstractButton HelpButton;

    /**
     * Create a new option dialog with specified configuration
     * 
     * @param helper
     *            UI Helper
     * @param dialogName
     *            name
     * @param optionType
     *            configuration, e.g., <code>OK_CANCEL_OPTION</code>
     */
    public OptionDialog( UIHelper helper, String dialogName, int optionType )
    {
        super( helper, dialogName, true );
        init( optionType );
    }

    private void init( int optionType )
    {
        type = optionType;
        // Runs after the StandardDialog constructor and the field initializers, and only clears
        // the panel reference before any buttons exist.
        setPanel( null, false );
        if ( options == null )
        {
            // createOptionButtons() switches on type, so type must be assigned first.
            options = createOptionButtons();
        }
        optionsPanel = createButtonPanel();
        getContentPane().add( optionsPanel, BorderLayout.SOUTH );

        // pack() gives the buttons real sizes, and resizeButtonPanelButtons reads those sizes.
        // That is why the resize step has to follow pack().
        setPanel( null, true );
    }

    // Only OK_CANCEL, OK_ONLY, INSERT_CANCEL and DEFAULT produce buttons. Every other type yields
    // an empty array and therefore no default button.
    protected AbstractButton[] createOptionButtons( )
    {

        AbstractButton[] buttons;
        switch ( type )
        {
            case OK_CANCEL_OPTION:
                buttons = new AbstractButton[] { createOKButton(), createCancelButton() };
                break;
            case OK_ONLY_OPTION:
                buttons = new AbstractButton[] { createOKButton() };
                break;
            case INSERT_CANCEL_OPTION:
                buttons = new AbstractButton[] { createInsertButton(), createCancelButton() };
                break;
            case DEFAULT_OPTION:
                buttons = new AbstractButton[] { createOKButton() };
                break;
            default:
                buttons = new AbstractButton[0];
        }
        return buttons;
    }

    protected JButton createOKButton( )
    {

        OKButton = getUIHelper().createActionButton( OK_BUTTON, this );
        return (JButton) OKButton;
    }

    protected JButton createCancelButton( )
    {

        CancelButton = getUIHelper().createActionButton( CANCEL_BUTTON, this );
        // Binds Esc to doCancel() for the whole window through this button.
        registerCancelActionComponent( CancelButton );
        return (JButton) CancelButton;
    }

    protected JButton createInsertButton( )
    {
        InsertButton = getUIHelper().createActionButton( INSERT_BUTTON, this );
        return (JButton) InsertButton;
    }

    protected JButton createHelpButton( )
    {

        HelpButton = getUIHelper().createActionButton( HELP_BUTTON, this );
        return (JButton) HelpButton;
    }

    /**
     * Return the configuration type.
     * 
     * @return type
     */
    public int getOptionDialogType( )
    {
        return type;
    }

    /**
     * Return the selected value.
     * 
     * @return selected value
     */
    public int getValue( )
    {
        return value;
    }

    protected void setValue( int n )
    {
        value = n;
    }

    /**
     * Return the panel being used to display dialog content.
     * 
     * @return user content <code>JComponent</code> or <code>null</code> if not set
     */
    public JComponent getPanel( )
    {
        return panelRef.get();
    }

    /**
     * Return the panel being used to display the options
     * 
     * @return options panel
     */
    public JComponent getOptionPanel( )
    {
        return optionsPanel;
    }

    /**
     * Set the panel to use as the dialog content.
     * 
     * @param panel
     *            the content <code>JComponent</code>
     */
    private void setPanel( JComponent panel, boolean relayout )
    {
        // Held weakly. While the panel is added, the content pane keeps it reachable; after
        // removePanel() the dialog no longer pins it.
        panelRef = new WeakReference<JComponent>( panel );

        if ( relayout )
        {
            if ( panel != null )
            {
                getContentPane().add( panel, BorderLayout.CENTER );
            }
            pack();
            // Equalizes button sizes after layout, because zero sizes before pack() would collapse
            // everything to the 20x20 minimum.
            resizeButtonPanelButtons( optionsPanel );
        }
    }

    /**
     * Set the panel to use as the dialog content.
     * 
     * @param panel
     *            the content <code>JComponent</code>
     */
    public void setPanel( JComponent panel )
    {
        setPanel( panel, true );
    }

    /**
     * Method that removes the panel set by setPanel(). This allows the dialog to release it's reference for GC.
     * 
     * @param panel
     */
    public void removePanel( JComponent panel )
    {

        if ( panel != null )
        {
            getContentPane().remove( panel );
        }
        pack();
    }

    /**
     * Select the default option button.
     */
    public void selectDefaultOption( )
    {
        JComponent defOption = getDefaultOption();
        if ( defOption != null )
        {
            if ( defOption instanceof JButton )
            {
                JRootPane p = SwingUtilities.getRootPane( (JButton) defOption );
                if ( p != null )
                {
                    p.setDefaultButton( (JButton) defOption );
                }
            }
        }
    }

    /**
     * {@inheritDoc}.
     * <p>
     * In this case, the focus component is the default option button.
     * 
     * @see com.ibm.spss.ts.ui.dialog.StandardDialog#selectFocusComponent()
     */
    public void selectFocusComponent( )
    {
        JComponent defOption = getDefaultOption();
        if ( defOption != null )
        {
            defOption.requestFocus();
        }
    }

    /**
     * Return the default option button.
     * 
     * @return default button
     */
    public JComponent getDefaultOption( )
    {
        if ( defaultOption >= 0 && defaultOption < options.length )
        {
            return options[defaultOption];
        }
        return null;
    }

    @Override
    protected void dialogShown( )
    {
        super.dialogShown();
        selectDefaultOption();
        // Reset after the default button is chosen, so each showing starts from the "closed"
        // value.
        setValue( DEFAULT_OPTION );
    }

    /**
     * Process the OK button.
     */
    public synchronized void doOK( )
    {
        setValue( OK_OPTION );
        setVisible( false );
    }

    /**
     * Process the INSERT button.
     */
    public synchronized void doInsert( )
    {
        setValue( INSERT_OPTION );
        setVisible( false );
    }

    /**
     * Process the CANCEL button.
     */
    public synchronized void doCancel( )
    {
        setValue( CANCEL_OPTION );
        setVisible( false );
    }

    /**
     * Process the HELP button.
     */
    public synchronized void doHelp( )
    {
    }

    // Maps an option value to its left-to-right index. Types not listed, including DEFAULT_OPTION,
    // throw. Unknown options within a listed type give -1.
    private int getButtonPosition( int option )
    {
        int position = -1;
        switch ( type )
        {
            case OK_CANCEL_OPTION:
            case OK_ONLY_OPTION:
                if ( option == OK_OPTION )
                {
                    position = 0;
                }
                else if ( option == CANCEL_OPTION )
                {
                    position = 1;
                }
            break;
            case OK_APPLY_CANCEL_OPTION:
                if ( option == OK_OPTION )
                {
                    position = 0;
                }
                else if ( option == APPLY_OPTION )
                {
                    position = 1;
                }
                else if ( option == CANCEL_OPTION )
                {
                    position = 2;
                }
            break;
            case INSERT_CANCEL_OPTION:
                if ( option == INSERT_OPTION )
                {
                    position = 0;
                }
                else if ( option == CANCEL_OPTION )
                {
                    position = 1;
                }
            break;
            default:
                throw new IllegalArgumentException( "Unsupported option : " + option );
        }
        return position;
    }

    /**
     * Return the <code>AbstractButton</code> at the specified index
     * 
     * @param index
     *            position index of the button
     * @return requested button or <code>null</code> for an invalid index
     */
    public AbstractButton getButtonAt( int index )
    {
        if ( index >= 0 && index < options.length )
        {
            return options[index];
        }
        return null;
    }

    public void actionPerformed( ActionEvent ae )
    {

        if ( ae.getSource() == OKButton )
        {
            // Moves focus onto the button before the dialog hides, so focus leaves any other
            // component first.
            OKButton.requestFocusInWindow();
            doOK();
        }
        else if ( ae.getSource() == CancelButton )
        {
            doCancel();
        }
        else if ( ae.getSource() == InsertButton )
        {
            doInsert();
        }
        else if ( ae.getSource() == HelpButton )
        {
            // the help button triggers no action here
        }
        else
        {
            // Only this dialog's own buttons are expected as event sources. Anything else throws.
            throw new IllegalArgumentException( ae.getSource().toString() );
        }
    }

    /**{@inheritDoc}*/
    @Override
    protected void createButtonControlsMiddle( JPanel controlsPanel )
    {
        for ( int n = 0; n < options.length; n++ )
        {
            AbstractButton opt = options[n];
            // Null entries are skipped, so a subclass may leave gaps in the options array.
            if ( opt != null )
            {
                opt.setRequestFocusEnabled( true );
                controlsPanel.add( opt );
            }
        }
        if ( addHelpButton )
        {
            controlsPanel.add( createHelpButton() );
        }
    }
}
