package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ListMouseHandler implements MouseInputListener {

    private JList mList;
    /**
     * Read by mouseReleased to decide whether the release must still perform the selection step.
     */
    private boolean mDragPressDidSelection; // True when mousePressed already adjusted the selection

    public ListMouseHandler(final JList list) {
        super ();
        mList = list;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // Handle things which will happen for this and potential drag events
        if (ListMouseHandler.shouldIgnore(e, mList)) {
            // A later release must not skip adjustSelection just because an earlier press
            // selected.
            mDragPressDidSelection = false; // Reset to "didn't do selection"
            return;
        }
        mDragPressDidSelection = true;
        // We have to delay valueChanged presentation of adjusting selections
        mList.setValueIsAdjusting(true);
        ListMouseHandler.adjustFocus(mList);
        adjustSelection(e);
    }

    /**
     * Ctrl-drag adds the cell under the pointer so the item being dragged is part of the
     * selection; returns -1 off a file-list cell, which addSelectionInterval ignores.
     */
    public void dragStarting(final MouseEvent e) {
        if (isDiscontinuousSelectionKeyPressed(e)) {
            final int index =
                    ListMouseHandler.loc2IndexFileList(mList, e.getPoint());
            mList.addSelectionInterval(index, index);
        }
    }

    @Override
    public void mouseDragged(final MouseEvent e) {

        if (ListMouseHandler.shouldIgnore(e, mList)) {
            return;
        }

        // Shift or ctrl drags keep the selection made at press time; only a plain drag moves the
        // single selection.
        if (!e.isShiftDown() && !isDiscontinuousSelectionKeyPressed(e)) {
            // Extend it if this is a good position.
            final int index = mList.locationToIndex(e.getPoint());
            if (index != -1) {
                final Rectangle cellBounds =
                        mList.getCellBounds(index, index);
                // getCellBounds may return null for an index outside the model, so nothing is
                // selected then.
                if (cellBounds != null) {
                    mList.scrollRectToVisible(cellBounds);
                    mList.setSelectionInterval(index, index);
                }
            }
        }
    }

    @Override
    public void mouseMoved(final MouseEvent e) {

    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        // Handle things which would have happened at mousePressed time
        // if this weren't the start of a drag
        ListMouseHandler.adjustFocus(mList);
        // Popup-trigger releases never change selection; otherwise a press that was ignored gets
        // its selection applied here.
        if (!mDragPressDidSelection && !e.isPopupTrigger()) {
            adjustSelection(e);
        }

        // Always cleared, even when the press was ignored, to pair with the true set in
        // mousePressed.
        mList.setValueIsAdjusting(false);
    }

    /**
     * Maps an anchor beyond the model's end to -1, e.g. anchor 7 in a 5-item list gives -1.
     */
    private static int adjustIndex(final int index, final JList list) {
        return index < list.getModel().getSize() ? index : -1;
    }

    private void adjustSelection(final MouseEvent e) {
        final int index = ListMouseHandler.loc2IndexFileList(mList, e.getPoint());
        if (index >= 0) {
            int anchorIndex =
                    ListMouseHandler.adjustIndex(mList.getAnchorSelectionIndex(),
                            mList);
            boolean anchorSelected;
            // With no usable anchor, ranges start at row 0 and ctrl-shift treats the anchor as
            // unselected, so it removes rows.
            if (anchorIndex == -1) {
                anchorIndex = 0;
                anchorSelected = false;
            } else {
                anchorSelected = mList.isSelectedIndex(anchorIndex);
            }

            if (isDiscontinuousSelectionKeyPressed(e)) {
                if (e.isShiftDown()) {
                    // Ctrl-shift copies the anchor's state onto the whole anchor-to-click range:
                    // add if selected, remove if not.
                    if (anchorSelected) {
                        mList.addSelectionInterval(anchorIndex, index);
                    } else {
                        mList.removeSelectionInterval(anchorIndex, index);
                    }
                } else {
                    // Ctrl alone toggles just the clicked row.
                    if (mList.isSelectedIndex(index)) {
                        mList.removeSelectionInterval(index, index);
                    } else {
                        mList.addSelectionInterval(index, index);
                    }
                }
            } else if (e.isShiftDown()) {
                mList.setSelectionInterval(anchorIndex, index);
            } else {
                mList.setSelectionInterval(index, index);
            }
        }
    }

    public static boolean shouldIgnore(final MouseEvent e, final JComponent c) {
        // Also true for a null component, so callers need no null check; only unconsumed
        // left-button events on enabled components are handled.
        return c == null || e.isConsumed() || !c.isEnabled() || !SwingUtilities.isLeftMouseButton(e);
    }

    public static void adjustFocus(final JComponent c) {
        // Skipped when the component already has focus or refuses focus on request.
        if (!c.hasFocus() && c.isRequestFocusEnabled()) {
            c.requestFocus();
        }
    }

    /**
     * Converts the graphical location to a corresponding item in the underlying
     * model object. Unlike JList.locationToIndex, when the list has the client
     * property "List.isFileList" set, this method returns -1 if the point lies
     * outside the renderer's preferred bounds of the nearest cell.
     *
     * @param location the location (in pixels) to be converted
     * @return -1 if no cell is at the specified location, otherwise the index
     *         greater than or equal to zero
     */
    public static int loc2IndexFileList(final JList list, final Point location) {
        final int index = list.locationToIndex(location);
        if (index != -1) {
            final Object p =
                    list.getClientProperty("List.isFileList");
            // Only an explicit Boolean.TRUE property turns on the tighter hit test; any other
            // value keeps locationToIndex's result.
            if (p instanceof Boolean && ((Boolean) p).booleanValue()
                && !ListMouseHandler.pointIsInActualBounds(list, index, location)) {
                return -1;
            }
        }
        return index;
    }

    private static boolean pointIsInActualBounds(final JList list, final int index,
            final Point point) {
        final ListCellRenderer rend = list.getCellRenderer();
        final Object value = list.getModel().getElementAt(index);
        // Renders as not selected and not focused, so the size measured does not depend on
        // selection styling.
        final Component c =
                rend.getListCellRendererComponent(list, value, index, false,
                        false);
        // Shrink the cell bounds to the renderer's preferred size,
        // aligned according to the component orientation.
        final Dimension pref = c.getPreferredSize();
        final Rectangle actualBounds = list.getCellBounds(index, index);
        if (!c.getComponentOrientation().isLeftToRight()) {
            // Right-to-left: keep the right edge, e.g. cell x=0 width 200 and preferred width 80
            // gives x=120.
            actualBounds.x += actualBounds.width - pref.width;
        }
        actualBounds.width = pref.width;
        actualBounds.height = pref.height;
        return actualBounds.contains(point);
    }

    /**
     * Returns true if the "discontinuous selection" modifier key is down (ctrl) or
     * false otherwise.  This method is called by the mouse listeners.
     */
    private boolean isDiscontinuousSelectionKeyPressed(final MouseEvent event) {
        return event.isControlDown();
    }

}
