package com.ibm.spss.gle.ui;

import com.qualara.psapi.Copyright;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Button group class that handles both Button (specifically java.swing.JButton and its derived classes) and Radio button.
 * Only radio buttons (and toggle buttons set to act like them) are mutually exclusive; arrow keys move between
 * the buttons of the group.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class WindowsButtonGroup extends ButtonGroup{
    /** Key listener for supporting arrow key movement */
    private ButtonGroupKeylistener mArrowKeyListener = new ButtonGroupKeylistener();

    /** Member controlling whether or not Toggle buttons are set to behave as radio buttons. */
    private boolean mWantToggleBehaveAsRadioGroup = false;

    /**
     * Add an abstract button to the group.
     *
     * @param button
     *             Button to add.
     *
     * @see javax.swing.ButtonGroup#add(javax.swing.AbstractButton)
     */
    @Override
    public void add(AbstractButton button)
    {
        // A null button is ignored rather than added.
        if (button == null)
        {
            return;
        }

        if (button instanceof JToggleButton)
        {
            // Only radio buttons, or toggle buttons when the flag is set, go through
            // ButtonGroup.add and become mutually exclusive; others join the inherited buttons
            // list directly, only for arrow-key navigation.
            if (button instanceof JRadioButton || mWantToggleBehaveAsRadioGroup)
            {
                super.add(button); // Handle if button is a radio button or acting like one.
            }
            else
            {
                // Handle if button is a toggle button that does not act like a radio button.
                buttons.add(button);
            }
        }
        else if (button instanceof JButton)
        {
            // Handle if button is a JButton, because we need to allow multiple JButtons in the group without
            // them all being treated as radio buttons.
            buttons.add(button);
        }

        // Buttons that are neither toggle buttons nor JButtons are not put in the list but still
        // get the key listener.
        button.addKeyListener(mArrowKeyListener);
    }

    /**
     * Remove a button from the group.
     *
     * @param button
     *            Button to remove from the group.
     *
     * @see javax.swing.ButtonGroup#remove(javax.swing.AbstractButton)
     */
    @Override
    public void remove(AbstractButton button)
    {
        if (button == null)
        {
            return;
        }

        if (button instanceof JToggleButton)
        {
            // The flag is checked at removal time, so changing it while toggle buttons are in the
            // group can remove them by a different path than they were added.
            if (button instanceof JRadioButton || mWantToggleBehaveAsRadioGroup)
            {
                super.remove(button); // Handle if button is a radio button or acting like one.
            }
            else
            {
                // Handle if button is a toggle button that does not act like a radio button.
                buttons.remove(button);
            }
        }
        else if (button instanceof JButton)
        {
            // Handle if button is a JButton, because we need to allow multiple JButtons in the group without
            // them all being treated as radio buttons.
            buttons.remove(button);
        }

        button.removeKeyListener(mArrowKeyListener);
    }

    /**
     * Set the behaviour of toggle buttons to behave exactly like radio button in the same group.
     *
     * @param toggleBehaveAsRadioGroup
     *            Flag indicating if toggle buttons should exhibit radio button behaviour.
     */
    public void setToggleBehaveAsRadioGroup(boolean toggleBehaveAsRadioGroup)
    {
        // Affects only buttons added or removed after the call.
        mWantToggleBehaveAsRadioGroup = toggleBehaveAsRadioGroup;
    }

    /**
     * Query if toggle buttons exhibit radio button behaviour.
     *
     * @return True if toggle buttons behave exactly as radio buttons do within the group.
     */
    public boolean getToggleBehaveAsRadioGroup()
    {
        return mWantToggleBehaveAsRadioGroup;
    }

    /**
     * Class to handle keyboard arrow key events for a button group.
     */
    @SuppressWarnings("synthetic-access")
    class ButtonGroupKeylistener extends KeyAdapter
    {
        /**
         * Deals with arrow keys being pressed.
         *
         * @param event
         *            Key event being passed along
         */
        public void keyPressed(KeyEvent event)
        {
            AbstractButton button = (AbstractButton) event.getComponent();
            if (event.getKeyCode() == KeyEvent.VK_DOWN || event.getKeyCode() == KeyEvent.VK_RIGHT)
            {
                // Moves forward from the button after the current one and wraps from the end to
                // index 0; with three buttons at index 2 the next is index 0.
                int index = buttons.indexOf(button) + 1;

                do
                {
                    // Disabled buttons are skipped; if every button in the group is disabled this
                    // loop never ends.
                    if (index == buttons.size())
                    {
                        index = 0;
                    }

                    button = buttons.elementAt(index++);
                }
                while (!button.isEnabled());

                focusButton(button);
            }
            else if (event.getKeyCode() == KeyEvent.VK_UP || event.getKeyCode() == KeyEvent.VK_LEFT)
            {
                // Moves backward and wraps from before index 0 to the last index; with three
                // buttons at index 0 the next is index 2.
                int index = buttons.indexOf(button) - 1;

                do
                {
                    if (index == -1)
                    {
                        index += buttons.size();
                    }

                    button = buttons.elementAt(index--);
                }
                while (!button.isEnabled());

                focusButton(button);
            }
        }

        /**
         * Highlights (depresses) the specified button.
         *
         * @param button
         *            The button we are highlighting.
         */
        private void focusButton(AbstractButton button)
        {
            // Radio buttons are armed, pressed and released so the move also selects them, as a
            // click would.
            button.requestFocusInWindow();
            if (button instanceof JRadioButton)
            {
                ButtonModel model = button.getModel();
                model.setArmed(true);
                model.setPressed(true);
                model.setPressed(false);
                model.setArmed(false);
            }
            else if (button instanceof JButton)
            {
                // Make this button default
                JRootPane rootPane = SwingUtilities.getRootPane(button);
                if (rootPane != null)
                {
                    // A JButton reached with the arrow keys becomes the root pane's default
                    // button, so Enter activates it.
                    rootPane.setDefaultButton((JButton) button);
                }
            }
        }
    }
}
