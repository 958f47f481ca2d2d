package com.ibm.spss.ts.ui.dialog;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

/**
 * Base class for dialog that supports an Esc button close-the-dialog shortcut. In this case, the component registered
 * with {@link #registerCancelActionComponent(JComponent)} receives the shortcut, which triggers {@link #doCancel()}.
 */
@Copyright ( "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2017\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n" )
public abstract class StandardDialog extends JDialog
{
    private UIHelper helper;

    /** KeyStroke for a key event that will close this dialog: {@code Esc} (ASCII 27) with no modifiers */
    public static final KeyStroke CANCEL_KEYSTROKE = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );

    /** Default border */
    protected static Border noBorder;

    /** Indicates that the focus component is to be selected when the dialog is next activated */
    protected boolean setFocusOnActivate = false;

    private JComponent cancelActionComponent;

    /**
     * Create a new dialog.
     * 
     * @param helper
     *            UI Helper
     * @param dialogName
     *            name
     * @param modal
     *            whether modal
     */
    public StandardDialog( UIHelper helper, String dialogName, boolean modal )
    {
        // A null owner makes this an unowned dialog.
        super( (Dialog) null, dialogName, modal );
        this.helper = helper;
        init();
    }

    /**
     * Set the UI Helper.
     * 
     * @param newHelper
     *            UI Helper
     */
    public void setUIHelper( UIHelper newHelper )
    {
        helper = newHelper;
    }

    /**
     * Return the associated UI Helper.
     * 
     * @return UI Helper
     */
    public UIHelper getUIHelper( )
    {
        return helper;
    }

    /**
     * Initialize the dialog
     * 
     * @param ewh
     *            object window handle
     * @param session
     *            current session
     */
    public void initDialog( ExtensionObjectWindowHandle ewh, ManagedSession session )
    {
        helper = new UIHelper( ewh, session );
    }

    private void init( )
    {

        this.addWindowListener( new WindowAdapter()
        {
            @Override
            public void windowActivated( WindowEvent e )
            {
                if ( setFocusOnActivate )
                {
                    // Cleared before use, so only the first activation after each show moves
                    // focus.
                    setFocusOnActivate = false;
                    selectFocusComponent();
                }
            }
        } );
    }

    /**
     * Registers the specified component as the component to close this dialog when Escape is pressed while the
     * component's window has the focus.<br>
     * <b>NOTE:</b> Specifying a <code>null</code> component will clear registration.
     * 
     * @param component
     *            the component
     */
    protected void registerCancelActionComponent( JComponent component )
    {

        // Only one component holds the Esc binding at a time. The previous binding is removed
        // before the new one is set.
        if ( cancelActionComponent != null )
        {
            cancelActionComponent.unregisterKeyboardAction( CANCEL_KEYSTROKE );
        }
        cancelActionComponent = component;

        if ( cancelActionComponent != null )
        {
            ActionListener escapeListener = new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    doCancel();
                }
            };

            // WHEN_IN_FOCUSED_WINDOW fires wherever focus is inside this window, not only when the
            // component itself has focus.
            cancelActionComponent.registerKeyboardAction( escapeListener, CANCEL_KEYSTROKE,
                    JComponent.WHEN_IN_FOCUSED_WINDOW );
        }
    }

    @Override
    public void dispose( )
    {
        if ( cancelActionComponent != null )
        {
            // Drops the binding and the reference so the listener does not outlive the dialog.
            cancelActionComponent.unregisterKeyboardAction( CANCEL_KEYSTROKE );
            cancelActionComponent = null;
        }
        super.dispose();
    }

    @Override
    public void show( )
    {
        // Retrieve the currently focused Window before this dialog is shown.
        Window currentFocusedWin = FocusManager.getCurrentManager().getFocusedWindow();
        // dialogShown() runs only on a hidden-to-visible transition, and before super.show(),
        // because a modal show() blocks until the dialog is hidden.
        if ( !isVisible() )
        {
            dialogShown();
        }
        super.show();

        // If this is a modal Dialog AND we had a focused Window before to show()
        // the dialog, bring the previously focused window on front.
        if ( isModal() && currentFocusedWin != null )
        {
            // For a modal dialog this runs after it closes and brings the previously focused
            // window back to the front.
            currentFocusedWin.toFront();
        }
    }

    protected void dialogShown( )
    {
        setFocusOnActivate = true;
    }

    /**
     * Create the button controls on the left-most portion of the button panel. Enable subclasses to add any controls
     * desired, e.g., help button, page selector, etc. The default implementation adds nothing.
     * 
     * @param controls
     */
    protected void createButtonControlsLeft( JPanel controls )
    {
        // nothing
    }

    /**
     * Create the button controls on the middle portion of the button panel. Enable subclasses to add any controls
     * desired, e.g., OK, Cancel, etc. The default implementation adds nothing.
     * 
     * @param controls
     */
    protected void createButtonControlsMiddle( JPanel controls )
    {
        // nothing
    }

    /**
     * Create the button controls on the right-most portion of the button panel. Enable subclasses to add any controls
     * desired, e.g., help button, page selector, etc. The default implementation adds nothing.
     * 
     * @param controls
     */
    protected void createButtonControlsRight( JPanel controls )
    {
        // nothing
    }

    /**
     * Create and return the button panel.
     * 
     * @return button panel
     */
    protected JPanel createButtonPanel( )
    {

        JPanel buttons = null;
        JPanel leftControls = null;
        JPanel middleControls = null;
        JPanel rightControls = null;

        buttons = new JPanel( new BorderLayout() );

        // Panel for container to hold control panel
        JPanel lPanel = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
        // Container to hold buttons
        JPanel mPanel = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
        // Container to hold buttons
        JPanel rPanel = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );

        buttons.add( lPanel, BorderLayout.WEST );
        buttons.add( mPanel, BorderLayout.CENTER );
        buttons.add( rPanel, BorderLayout.EAST );

        // Container to hold control panel
        leftControls = lPanel;
        // Container to hold buttons
        middleControls = mPanel;
        // Container to hold buttons
        rightControls = rPanel;
        createButtonControlsLeft( leftControls );
        createButtonControlsMiddle( middleControls );
        createButtonControlsRight( rightControls );

        return buttons;
    }

    protected void resizeButtonPanelButtons( JPanel buttonPanel )
    {
        // Loop through entire button panel to find the widest box and tallest
        // box of the buttons
        int w = 20;
        int h = 20;

        for ( int i = 0; i < buttonPanel.getComponentCount(); i++ )
        {
            // Every child of buttonPanel must be a JPanel, as createButtonPanel() builds it. Any
            // other child throws ClassCastException.
            JPanel panel = (JPanel) buttonPanel.getComponent( i );
            for ( int j = 0; j < panel.getComponentCount(); j++ )
            {
                Component btn = panel.getComponent( j );
                // Uses the current sizes, so layout must already have run. For example, buttons of
                // 75x23 and 60x23 both become 75x23.
                w = Math.max( btn.getWidth(), w );
                h = Math.max( btn.getHeight(), h );
            }
        }

        // Make all the boxes of the buttons equal width and height
        Dimension dim = new Dimension( w, h );
        for ( int i = 0; i < buttonPanel.getComponentCount(); i++ )
        {
            JPanel panel = (JPanel) buttonPanel.getComponent( i );
            for ( int j = 0; j < panel.getComponentCount(); j++ )
            {
                Component btn = panel.getComponent( j );
                btn.setSize( dim );
                // Sets the preferred size as well, so the next layout keeps the equal size.
                btn.setPreferredSize( dim );
            }
        }
    }

    protected void setDefaultConstraints( GridBagConstraints c )
    {
        // Gives a 2-pixel gap on each side and 1 pixel of internal padding, with no extra space
        // granted on resize.
        c.insets.top = 2;
        c.insets.left = 2;
        c.insets.bottom = 2;
        c.insets.right = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.ipadx = 1;
        c.ipady = 1;
        c.weightx = 0.0D;
        c.weighty = 0.0D;
    }

    /**
     * Set the focus component. The default implementation does nothing. Subclasses may override. Called after the dialog
     * is displayed.
     */
    public void selectFocusComponent( )
    {
        // nothing;
    }

    /**
     * Handle a Cancel action. Implemented by subclasses.
     */
    public abstract void doCancel( );
}
