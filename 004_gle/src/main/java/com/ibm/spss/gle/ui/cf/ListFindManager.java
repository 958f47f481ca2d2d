package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.Timer;

/**
 * Provides find functionality to JList
 *
 */
@Copyright("\r\n" +
        "\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Common\r\n" +
        "\r\n" +
        "\u00a9 Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public class ListFindManager {
    StringBuffer textToFindBuffer;
    // Timer used to take a reasonable user typed text to find within
    // a given period of time.
    private Timer timer = new Timer(800, new TimerActionListener());
    // The current selected index; if none selected then 0.
    int startIndex = -1;

    /**
     * Stops the timer and resets the string buffer.
     */
    public void stopTimer() {
        timer.stop();
        textToFindBuffer = null;
    }

    /**
     * Processes the key event to allow user type to select field in the list.
     * This method assumes the implicit default of isValidChar(), Character.isLetterOrDigit().
     *
     * @param list
     * @param e
     */
    public void processKeyEvent(JList list, KeyEvent e) {
        processKeyEvent(list, null, e);
    }

    /**
     * Processes the key event to allow user type to select field in the list.
     * This method uses the provided callback to determine how to respond to the key event.
     *
     * @param list
     * @param callback
     * @param e
     */
    public void processKeyEvent(JList list, Callback callback, KeyEvent e) {
        if (e.getID() != KeyEvent.KEY_PRESSED
                || !isValidChar(callback, e)) {
            return;
        }
        // startIndex is taken from the selection on every key, so each search continues from the
        // current row.
        startIndex = list.getSelectedIndex() == -1 ? 0 : list.getSelectedIndex();

        if (textToFindBuffer == null) {
            // First time.
            textToFindBuffer = new StringBuffer("" + e.getKeyChar());
            timer.start();

            // Move along to the next item in the list, wrapping to the first.
            startIndex = startIndex + 1 < list.getModel().getSize() ? startIndex + 1 : 0;

            // First hit does not collapse, but any additional will.
            findNext(list, callback, textToFindBuffer.toString().toLowerCase(), startIndex);

        } else {
            timer.restart();
            textToFindBuffer.append(e.getKeyChar());

            // Collapse repetitions (like "ssss" to "s") so that all the same value fields are cycled through.
            String toFindText = collapse(textToFindBuffer.toString().toLowerCase());

            // When the typed text collapses to one char, such as "sss", the search moves past the
            // current row, so each keypress cycles through rows starting with that letter.
            if (toFindText.length() == 1) {
                startIndex = startIndex + 1 < list.getModel().getSize() ? startIndex + 1 : 0;
            }

            findNext(list, callback, toFindText, startIndex);
        }
    }

    /**
     * Converts a string of the same char to one character; otherwise passes through the string as is.
     */
    private String collapse(String text) {
        if (text == null || text.length() <= 1) {
            return text;
        }

        boolean isuniform = true;
        char[] chars = text.toCharArray();
        // prev is the first char and never changes; the text is uniform only if every char equals
        // it.
        char prev = chars[0];
        for (char c : chars) {
            if (c != prev) {
                isuniform = false;
                break;
            }
        }

        if (isuniform) {
            text = "" + prev;
        }

        return text;
    }

    private boolean isValidChar(Callback callback, KeyEvent evt) {
        boolean bRet;
        if (null != callback) {
            bRet = callback.isValidChar(evt);
        } else {
            bRet = Character.isLetterOrDigit(evt.getKeyChar());
        }
        return bRet;
    }

    private void findNext(JList list, Callback callback, String seek, int startingAt) {
        int size = list.getModel().getSize();
        int i = startingAt;
        int checked = 0;
        // Each row is checked at most once, wrapping at the end; size zero skips the loop and goes
        // straight to the beep.
        for (; checked < size; checked++) {
            String listrowtext = getCellText(list, callback, i);
            // The search text is lower case, so a Callback's getRowText must also return lower
            // case text for matches to be found.
            if (listrowtext.startsWith(seek)) {
                list.getSelectionModel().setSelectionInterval(i, i);
                // Draw the selected cell into view.
                list.scrollRectToVisible(list.getCellBounds(i, i));
                break;
            }

            // Move to the next item cyclically, wrapping
            // to the first item after the last.
            i = i + 1 < size ? i + 1 : 0;
        }
        // A full pass with no match ends the session: the buffer is cleared and a beep sounds.
        if (checked == size) {
            stopTimer();
            Toolkit.getDefaultToolkit().beep();
        }
    }

    private String getCellText(JList list, Callback callback, int index) {
        String rowText;
        if (callback != null) {
            rowText = callback.getRowText(index);
        } else {
            rowText = getCellTextFromRenderer(list, index);
        }
        return rowText;
    }

    /**
     * Returns the text displayed in the cell at location index.
     */
    public String getCellTextFromRenderer(JList list, int index) {
        final Object modelValue = list.getModel().getElementAt(index);
        // Assumes the list's renderer returns a JLabel; any other renderer component fails with a
        // ClassCastException.
        JLabel label = (JLabel) list.getCellRenderer().getListCellRendererComponent(list, modelValue, index, false, false);
        return label.getText().toLowerCase();
    }

    /**
     * Provides callback to the process method.
     *
     */
    public static interface Callback {
        boolean isValidChar(KeyEvent evt);

        String getRowText(int index);
    }

    /**
     * Provides a handler for the timer.
     *
     */
    class TimerActionListener implements ActionListener {
        /**
         * Called when the Timer fires.  If there looks to have been
         * some key entry in the list, but that the timer fires (there was
         * a pause), then clear all that was typed so far.
         *
         * @param e The event generated.  Not used in this method.
         */
        public void actionPerformed(ActionEvent e) {
            // Fires only after a pause in typing; stopTimer also clears the buffer so the next key
            // starts afresh.
            if (textToFindBuffer != null) {
                stopTimer();
            }
        }
    }

}
