package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.lang.ref.WeakReference;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JToolTip;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalToolTipUI;

/**
 * A list cell tool tip which makes use of the list's cell renderer to display the
 * tool tip. This enables list items to display full content if the parent list
 * is constrained or a cell renderer is displaying a modified version of the
 * list data.
 * <p>
 * By default the tool tip will resize to fit the content. This size will be used on
 * each display and is not dependant on the text passed to the tool tip manager
 * itself, although that text will still be set in case a different UI delegate is
 * used.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public final class ListToolTip extends JToolTip {

    /**
     * Weak reference to the parent list.
     */
    private WeakReference mParentListRef;

    /**
     * Used to stamp the list item onto the tool tip.
     */
    private final CellRendererPane cellRendererPane;

    /**
     * The index of the list item that this tool tip is associated with.
     */
    private int mListIndex = -1;

    /**
     * Control flag for whether this tooltip will fit the content (true) - which
     * is default, or retain a fixed size (false).
     */
    private boolean mAutoFit = true;

    /**
     * Reference to a customize tooltip call back.
     */
    private CustomTooltipCallback mCustomTooltipCallback;

    /**
     * Create an empty ImageToolTip with no text.
     * @param parentList the list which is the parent of the tooltip.
     */
    public ListToolTip(JList parentList) {
        // Only fills a missing global default; this changes the font for every tooltip in the
        // application.
        if (UIManager.get("ToolTip.font") == null) {
            UIManager.put("ToolTip.font", parentList.getFont());
        }
        setUI(new ImageToolTipUI());
        // Weak so a cached tooltip does not keep a discarded list alive.
        mParentListRef = new WeakReference(parentList);
        cellRendererPane = new CellRendererPane();
    }


    /**
     * Set the index of the list item this tool tip represents.
     * @param listIndex The list index. A negative index gives an empty tool tip.
     */
    public void initTooltip(int listIndex) {
        mListIndex = listIndex;
    }


    /**
    * Get the list index of the new current list item that this tooltip is representing.
    * @return The list index.
    */
    public int getListIndex() {
        return mListIndex;
    }


    /**
     * Return the dimension of the tool tip.
     * @return The dimension.
     */
    public Dimension getToolTipDimension() {
        // The size comes from the rendered item, not from the tooltip text.
        ImageToolTipUI ui = (ImageToolTipUI) getUI();
        return (ui.getPreferredSize(null));
    }


    /**
     * Returns whether auto fit is implemented or not.
     *
     * @return auto fit flag
     */
    public boolean isAutoFit() {
        return mAutoFit;
    }


    /**
     * Switched the Auto fit on or off.
     *
     * @param autoFit the auto fit to set
     */
    public void setAutoFit(boolean autoFit) {
        mAutoFit = autoFit;
    }

    /**
     * Set a link to the call back mechanism.
     *
     * @param callback the callback to set
     */
    public void setCustomTooltipCallback(CustomTooltipCallback callback) {
        mCustomTooltipCallback = callback;
    }

    /**
     * @return the parent list, or null if it is no longer referenced.
     */
    private JList getParentList() {
        // Null once the list has been collected; callers must check.
        return (JList)mParentListRef.get();
    }

    /**
     * Custom UI delegate for the image tool tip.
     */
    private final class ImageToolTipUI extends MetalToolTipUI
    {

        public ImageToolTipUI() {
        }


        /**
         * Gets called when the tooltip needs to be drawn. Stamps the rendered
         * list item and draws a border.
         */
        @Override
        public void paint(Graphics g, JComponent c) {
            // The renderer is built again on every paint and size query, so it tracks model
            // changes.
            Component renderingComponent = getRenderingComponent();
            Dimension ttDim = getPreferredSize(null);
            JList list = getParentList();
            if (renderingComponent != null && list != null) {
                // Stamps the rendered cell over the whole tooltip using the list as the parent for
                // renderer setup.
                cellRendererPane.paintComponent(
                                    g,
                                    renderingComponent,
                                    list,
                                    0,
                                    0,
                                    (int)ttDim.getWidth(),
                                    (int)ttDim.getHeight());
            }

            g.setColor(Color.BLACK);
            // Minus one because drawRect covers width+1 pixels; a 50x20 tip gets a border from
            // (0,0) to (49,19).
            g.drawRect(
                    0,
                    0,
                    (int)ttDim.getWidth() - 1,
                    (int)ttDim.getHeight() - 1);
        }


        /**
         * Get a configured component to do the rendering.
         * @return Component to use, null if the index is negative.
         */
        private Component getRenderingComponent() {

            Component renderingComponent = null;

            // A non-negative index larger than the model size makes getElementAt throw.
            if (mListIndex >= 0) {
                JList list = getParentList();
                Object value = list.getModel().getElementAt(mListIndex);
                boolean selected = list.isSelectedIndex(mListIndex);
                ListCellRenderer cellRenderer;
                if (mCustomTooltipCallback != null) {
                    // The callback's renderer replaces the list's renderer for tooltips.
                    cellRenderer = mCustomTooltipCallback.getCustomizeTooltipRenderer();
                } else {
                    cellRenderer = list.getCellRenderer();
                }
                renderingComponent = cellRenderer.getListCellRendererComponent(list,
                                                                               value,
                                                                               mListIndex,
                                                                               selected,
                                                                               false);
            }
            return renderingComponent;
        }

        /**
         * Get the required size of the component. This will return an minimum size if the
         * rendering component can't be created or retrieved.
         * @return The size.
         */
        @Override
        public Dimension getPreferredSize(JComponent c) {
            Component renderingComponent = getRenderingComponent();
            if (renderingComponent != null) {
                // Used for both painting and size, so the tooltip always fits the item.
                return renderingComponent.getPreferredSize();
            } else {
                // Size of a tool tip can't be zero
                return new Dimension(1,1);
                }
        }
    }
    /**
     * Customize tooltip call back API.
     * Consumer using this API can provide a non default tooltip renderer.
     */
    public interface CustomTooltipCallback
    {
        /**
         * Get a suitable cell renderer for the tooltip.
         *
         * @return the renderer to use for the tooltip
         */
        public ListCellRenderer getCustomizeTooltipRenderer();
    }
}
