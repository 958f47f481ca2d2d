package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.DialogUtil;
import com.qualara.psapi.Copyright;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * <code>FocusHighlighter</code> is used to highlight the border of a standard <code>JComponent</code>
 * when it gains focus or loses focus.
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
public class FocusHighlighter extends FocusAdapter {
    protected static Border sTargetBorder;

    protected JComponent mComponent;
    protected Border mOriginalBorder;
    protected boolean mHighlightBorder;

    /**
     * Create a <code>FocusHighlighter</code>.
     *
     * @param component The component to be highlighted.
     */
    public FocusHighlighter(JComponent component) {
        mComponent = component;
    }

    /**
     * Highlights the border.
     */
    public void focusGained(FocusEvent e) {
        setHighlightBorder(true);
    }

    /**
     * Restores the border.
     */
    public void focusLost(FocusEvent e) {
        setHighlightBorder(false);
    }

    /**
     * Sets or restores the highlight border of the component, or of its enclosing scroll pane.
     */
    public void setHighlightBorder(boolean turnOn) {
        // Repeated calls with the same state do nothing, so mOriginalBorder is captured only once
        // per highlight cycle.
        if (mHighlightBorder != turnOn) {
            JComponent borderTarget = mComponent;
            // The grandparent is checked because a list in a scroll pane sits inside a JViewport;
            // the border goes on the scroll pane so it surrounds the visible area.
            Container parent = mComponent.getParent() != null ? mComponent.getParent().getParent() : null;
            if (parent instanceof JScrollPane) {
                borderTarget = (JScrollPane)parent;
            }

            mHighlightBorder = turnOn;
            // The original border is captured before the highlight is set, so focusLost can put it
            // back; it is kept after the first capture.
            if (mHighlightBorder && mOriginalBorder == null) {
                // Not thread safe.  Safe assuming currently always called on AWT thread.
                mOriginalBorder = borderTarget.getBorder();
            }

            // sTargetBorder is static and is built from the insets of whichever component
            // highlights first; every other highlighter reuses that border.
            if (sTargetBorder == null) {
                // Only create the border once as it does not change.
                buildHighlightBorder();
            }

            borderTarget.setBorder(mHighlightBorder ? sTargetBorder : mOriginalBorder);
        }
    }

    /**
     * Builds a border that results in only the color of the component's border changed when
     * it gains focus.
     */
    protected void buildHighlightBorder() {
        // Without an original border a 1 pixel inset is assumed, giving a plain 1 pixel focus
        // line.
        Insets in = new Insets(1, 1, 1, 1);
        if (mOriginalBorder != null) {
            in = mOriginalBorder.getBorderInsets(mComponent);
        }

        // Shrink each inset by the 1 pixel line so the compound
        // border keeps the size of the original border.
        Insets adjustedIn = (Insets)in.clone();
        adjustedIn.top = adjustedIn.top > 0 ? adjustedIn.top-1 : adjustedIn.top;
        adjustedIn.left = adjustedIn.left > 0 ? adjustedIn.left-1 : adjustedIn.left;
        adjustedIn.bottom = adjustedIn.bottom > 0 ? adjustedIn.bottom-1 : adjustedIn.bottom;
        adjustedIn.right = adjustedIn.right > 0 ? adjustedIn.right-1 : adjustedIn.right;
        // Example: insets of 2 on every side give a 1 pixel line plus a 1 pixel empty border, 2 in
        // all. Insets of 1 reduce to zero, so a single line of width in.left is used instead.
        if (adjustedIn.top == 0 && adjustedIn.left == 0 && adjustedIn.bottom == 0 && adjustedIn.right == 0) {
            sTargetBorder = BorderFactory.createLineBorder(DialogUtil.getFocusBorderColor(), in.left);
        } else {
            sTargetBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(DialogUtil.getFocusBorderColor(), 1),
                    BorderFactory.createEmptyBorder(adjustedIn.top, adjustedIn.left, adjustedIn.bottom, adjustedIn.right));
        }
    }
}
