package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.ComponentDragAdapter;
import com.ibm.spss.gle.ui.utils.DragPane;
import com.qualara.psapi.Copyright;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * <p>
 * This class is a customization of the <code>ComponentDragAdapter</code> which
 * is specifically to be used with a <code>JList</code> as its DnD source
 * component and to render the dragged image to appear as the specific list
 * item(s) being dragged.
 * </p>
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
public class ListDragAdapter extends ComponentDragAdapter {

    protected final static int MAX_DRAG_IMAGE_ITEMS = 10;

    /**
     * The 'source' list, which is the <code>JList</code> from which the
     * list items are being dragged
     */
    protected JList mSourceList = null;


    /**
     * Creates a new list drag adapter.
     *
     * @param source The source component for this DND operation.
     * @param pane   The drag pane to use in this DND operation.
     * @param type   A string representing the type of data being transferred.
     */
    public ListDragAdapter(JList source, DragPane pane, String type) {
        super(pane, type);

        mSourceList = source;
    }

    /**
     * Returns the transfer data, acquiring it first if it has not been acquired yet.
     */
    public Object getTransferData() {
        // Transfer data is fetched lazily and cached in mTransferData; a source that is not a
        // FieldList leaves it null.
        if (mTransferData == null) {
            acquireTransferData();
        }

        return mTransferData;
    }

    /**
     * Arms a drag when a left or middle button press lands on a cell of an
     * enabled list that supports dragging.
     */
    public void mousePressed(MouseEvent e) {
        // The armed event is cleared first, so a press that returns early never leaves a drag from
        // an earlier press armed.
        mDndArmedEvent = null;

        // Don't call if component is not showing.
        Component comp = e.getComponent();
        if ( (comp != null) && !comp.isShowing() )
            return;

        if (e.isConsumed())
            return;
        // Only include left and middle button.
        else if ( (e.getButton() != MouseEvent.BUTTON1) &&
                  (e.getButton() != MouseEvent.BUTTON2) ) {
            return;
        }

        if (!(comp instanceof JList)) {
            assert(false); // Only attempt to deliver a list when it's configured with this ListDragAdapter
            return;
        }

        JList list = (JList)comp;
        // The adapter is tied to one list; events from any other JList break the assertion.
        assert(mSourceList == list);

        boolean isSupported = true;
        if (list instanceof FieldList) {
            isSupported = ((FieldList)list).isDragSupported();
        }

        if (!list.isEnabled() || !isSupported)
            return;

        boolean insideSelected = false;


        // locationToIndex returns the nearest cell even below the last row, so the press also has
        // to fall inside that cell's bounds to arm a drag.
        int clickIndex = mSourceList.locationToIndex(e.getPoint());
        Rectangle bounds = clickIndex > -1 ? mSourceList.getCellBounds(clickIndex, clickIndex) : new Rectangle(0,0,0,0);
        insideSelected = clickIndex > -1 && bounds.contains(e.getPoint());
        if ( insideSelected ) {
            mDndArmedEvent = e;
            // The event is consumed so later listeners do not treat the press as an ordinary
            // click.
            e.consume();
        }
    }

    /**
     * Checks to see if the mouse is over the variable list and locks the
     * list temporarily if it is not, then invoke the "normal" method.
     *
     * @see com.ibm.spss.gle.ui.utils.ComponentDragAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        // Nothing is being dragged.
        if(mTransferData == null) {
            // With no transfer data the release only disarms; the superclass is not called.
            mDndArmedEvent = null;
            return;
        }

        // Don't call if component is not showing.
        Component comp = e.getComponent();
        if ( (comp != null) && !comp.isShowing() )
            return;

        // Check the location of the mouse to decide if
        // it is over the variable list.  If not,
        // lock the selections so that they are not changed
        // when the field is dropped.
        Point pt = e.getPoint();
        // The point is converted to screen coordinates so overVarList can map it into the
        // enclosing dialog.
        SwingUtilities.convertPointToScreen(pt, mSourceList);
        boolean overList = overVarList(pt);
        if (!overList) {
            // Selections are locked before the superclass handles the drop, so dropping outside a
            // field list cannot change this list's selection.
            lockListSelections(true);
        }

        super.mouseReleased(e);

        if (!overList) {
            // Later to avoid changing of selection from underlying components.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    lockListSelections(false);
                }
            });
        }

    }

    /**
     * Retrieves a reference to the specific JList that initiated this drag
     * adapter.
     *
     * @return A reference to the JList from which the list items were being
     *         transferred.
     */
    public JList getSourceList() {
        return mSourceList;
    }

    /**
     * Creates a drag image showing the selected list items, at most
     * MAX_DRAG_IMAGE_ITEMS of them followed by "..." if there are more.
     */
    public static BufferedImage makeListItemDragImage(JList source) {
        int[] indices = source.getSelectedIndices();
        if (indices.length == 0) {
            return null;
        }

        Object[] values = source.getSelectedValues();

        // Width and position come from the first and last selected cells; the height is reset to
        // the fixed cell height, or to the first selected cell's height when none is set.
        Rectangle bounds = source.getCellBounds(indices[0], indices[indices.length-1]);
        Dimension minDim = bounds.getSize();
        minDim.height = source.getFixedCellHeight();
        if (minDim.height <= 0) {
            minDim.height = source.getCellBounds(indices[0], indices[0]).height;
        }
        // Example: 15 selected items draw 10 rows plus one row for "...", 11 rows high; 3 items
        // draw exactly 3 rows.
        int extra = (indices.length > MAX_DRAG_IMAGE_ITEMS) ? 1 : 0;
        int length = (extra == 0) ? indices.length : MAX_DRAG_IMAGE_ITEMS;
        int width = minDim.width;
        int height = minDim.height*length;
        if (extra == 1) height += minDim.height;

        Dimension dim = new Dimension(width, height);

        Object firstValue = source.getSelectedValue();

        BufferedImage image = new BufferedImage(dim.width, dim.height,
                BufferedImage.TYPE_INT_ARGB_PRE);

        Graphics2D g2 = image.createGraphics();
        g2.setClip(0, 0, dim.width, dim.height);
        Point origin = new Point(0, 0);
        for (int i = 0; i < length; i++) {
            JLabel label = (JLabel) source.getCellRenderer().getListCellRendererComponent(source, values[i], indices[i], false, false);
            label.setLocation(new Point(0, 0));
            label.setSize(minDim.width, minDim.height);

            // SRC at 0.5 alpha makes each row half transparent, so the list shows through under
            // the drag image.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));
            boolean opaque = label.isOpaque();
            // Opacity is switched off while painting so the renderer's background is not drawn,
            // then restored because the renderer component is shared by the list.
            label.setOpaque(false);
            label.paint(g2);
            label.setOpaque(opaque);

            g2.translate(0, minDim.height);
            origin.y += minDim.height;
        }

        if (extra == 1) {
            String ellipsis = "...";
            g2.setFont(source.getFont());
            // The ellipsis is drawn after the last translate, so its offsets fall in the extra
            // row.
            g2.drawString(ellipsis, 2, 14);
        }

        g2.dispose();

        return image;
    }

    protected void startDrag(MouseEvent e) {
        if (e == null)
            return;
        
        Component comp = e.getComponent();
        if (!(comp instanceof JList)) {
            assert(false); // Only attempt to deliver a list when it's configured with this ListDragAdapter
            return;
        }

        JList list = (JList)comp;
        assert(mSourceList == list);
        
        int clickIndex = mSourceList.locationToIndex(e.getPoint());
        // The model is read at clickIndex without checking for -1, so an empty list is not handled
        // here.
        Object clickObject = mSourceList.getModel().getElementAt(clickIndex);
        if (clickObject == null)
            return;
        
        // Make sure the clicked item is part of the selection.
        if ( !mSourceList.isSelectedIndex(clickIndex) ) {
            // A plain click replaces the selection with the clicked item; with Ctrl or Shift it is
            // added, so the dragged item is always selected.
            if ( !e.isControlDown() && !e.isShiftDown() ) {
                mSourceList.setSelectedIndex(clickIndex);
            } else {
                mSourceList.addSelectionInterval(clickIndex, clickIndex);
            }
        }

        // Acquire the transfer data only if it hasn't already been done.
        Object data = mTransferData;
        if (data == null) {
            acquireTransferData();
        }

        BufferedImage dragImage = getDragImage(mSourceList);
        // No selection means no drag image, and then nothing is shown.
        if (dragImage == null)
            return;

        // Translate drag point.
        Point dragPoint = (Point) e.getPoint().clone();
        SwingUtilities.convertPointToScreen(dragPoint, mSourceList);
        SwingUtilities.convertPointFromScreen(dragPoint, mDragPane);

        // Hot spot at the right edge for right-to-left orientation, otherwise at the left edge.
        Point imageHotSpot = ComponentOrientation.LEFT_TO_RIGHT == ComponentOrientation.RIGHT_TO_LEFT ? new Point(mSourceList.getWidth(), 0) : new Point(0, 0);

        mDragPane.setDragImage(dragImage, true);
        mDragPane.setDragPoint(dragPoint);
        mDragPane.setImageHotSpot(imageHotSpot);
        mDragPane.setVisible(true);
        mDragPane.repaint();
    }

    /**
     * Overidden to create an image that appears as selected items from the list,
     * as opposed to the image of just the first element.
     *
     * @param comp A reference to the component from which the drag is to originate.
     * @return The image to use a drag cursor.
     */
    protected BufferedImage getDragImage(Component comp) {
        if (!(comp instanceof JList)) {
            return null;
        }

        return makeListItemDragImage((JList)comp);
    }

    protected void acquireTransferData() {
        if (mSourceList != null) {
            try {

                if (mSourceList instanceof FieldList) {
                    // The transfer data is cloned so later changes to the list's data do not reach
                    // the drag in progress.
                    mTransferData = ((FieldList)mSourceList).getTransferData().clone();
                }

            } catch (CloneNotSupportedException ex) {
                // Ignored; the transfer data stays unset.
            }
        }
    }

    /**
     * @param pt The location of the mouse event in screen coordinates.
     * @return true if the point is over a FieldList in the enclosing dialog.
     */
    private boolean overVarList(Point pt) {
        Container parent = mSourceList.getParent();
        // The search climbs to the nearest enclosing JDialog; a list outside any dialog is never
        // treated as being over a field list.
        while (parent != null && !(parent instanceof JDialog)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            Point parentPt = (Point)pt.clone();
            SwingUtilities.convertPointFromScreen(parentPt, parent);
            Component c = parent.findComponentAt(parentPt);
            if (c instanceof FieldList){
                return true;
            }
        }
        return false;
    }

    /**
     * @param lock Should be true if the list is to be locked so that its
     *             selections are not affected, or false if it is to be unlocked.
     */
    private void lockListSelections(boolean lock) {
        if (mSourceList instanceof FieldList ) {
            ((FieldList)mSourceList).setLockSelections(lock);
        }
    }

}
