package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.DefaultControlPanel;
import com.ibm.spss.gle.ui.utils.UIHelper;
import com.qualara.psapi.Copyright;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * Panel with one drop column per kind of target effect.
 *
 */
@SuppressWarnings("serial")
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class TargetEffectListPanel extends DefaultControlPanel {
    /**
     * The index of the column for dropping main effects
     */
    static final int MAIN_INDEX = 0;
    /**
     * The index of the column for dropping two-way interactions
     */
    static final int TWOWAY_INDEX = 1;
    /**
     * The index of the column for dropping three-way interactions
     */
    static final int THREEWAY_INDEX = 2;
    /**
     * The index of the column for dropping crossed effects
     */
    static final int CROSS_INDEX = 3;
    private static final int LEFT_MARGIN = 2;
    private static final int TOP_MARGIN = 6;
    private static final int HEADER_HEIGHT = 40;
    /**
     * Dash pattern used for lines around column headers.
     */
    static final float[] sDash1 = {5f};
    /**
     * The stroke used for drawing the line around column headers.
     */
    static final BasicStroke sDashed = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 5.0f, sDash1, 5f);
    private static float[] sFocusDash1 = {1f};
    private static BasicStroke sFocusStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, sFocusDash1, 0f);
    // Utility methods to retrieve form individual resources
    UIHelper uiHelper;
    /**
     * Column order here is what MAIN_INDEX, TWOWAY_INDEX, THREEWAY_INDEX and CROSS_INDEX refer to,
     * and what canDrop and canPaste test against as the literals 1 and 2.
     */
    private ColumnInfo columnInfo;
    /**
     * Column under the current drag, or -1 when no drag feedback is shown.
     */
    private int currentDropColumn;
    private Stroke highlightStroke;
    /**
     * Starts at 0, so the main effects column holds focus before any click or key press.
     */
    private int currentFocusColumn; // -1 for no focus
    // Strings for storing the localized table info
    private static final String MAIN = "TargetEffectListControl.main";
    private static final String TWOWAY = "TargetEffectListControl.twoWay";
    private static final String THREEWAY = "TargetEffectListControl.threeWay";
    private static final String CROSS = "TargetEffectListControl.cross";
    // Style colors for columns
    private static final Color fgColor = new Color(184, 215, 237);
    private static final Color bgColor = new Color(233, 244, 255);
    // Header gradient is turned off for all columns
    private static final boolean useHeaderGradient = false;
    private TargetEffectListControl targetEffectListControl;

    /**
     * Creates the panel with its main, two-way, three-way and crossed columns.
     *
     * @param title unused
     * @param inRepository helper for labels and tooltips
     * @param control the control that receives pasted fields
     */
    public TargetEffectListPanel(
            String title,
            UIHelper inRepository,
            TargetEffectListControl control) {
        // The title argument is ignored; the superclass always receives an empty title.
        super("", true);
        targetEffectListControl = control;

        uiHelper = inRepository;
        setFocusable(true);
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED)); // set the border
        currentDropColumn = -1;
        currentFocusColumn = 0;
        highlightStroke = (Stroke) new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0.0f);
        columnInfo = new ColumnInfo();
        // Each column is added at an index equal to the current count, so the four end up in index
        // order; the name and the resource key are the same string.
        columnInfo.addColumn(MAIN_INDEX, MAIN, MAIN, fgColor, bgColor, useHeaderGradient);
        columnInfo.addColumn(TWOWAY_INDEX, TWOWAY, TWOWAY, fgColor, bgColor, useHeaderGradient);
        columnInfo.addColumn(THREEWAY_INDEX, THREEWAY, THREEWAY, fgColor, bgColor, useHeaderGradient);
        columnInfo.addColumn(CROSS_INDEX, CROSS, CROSS, fgColor, bgColor, useHeaderGradient);
        init();
    }

    private void init() {

        setFocusable(true);
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED)); // set the border

        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                requestFocus();
                int col = getColumnIndex(evt.getPoint());
                // getColumnIndex returns -1 outside the panel, and the header then starts left of
                // column 0 and never contains the point, so focus is left unchanged.
                Rectangle header = getHeaderBounds(col);
                if (header.contains(evt.getPoint())) {
                    changeFocus(col);
                }
                // Popup triggers come on press on some platforms and on release on others, so both
                // handlers check for one.
                if (evt.isPopupTrigger()) {
                    doContextMenu();
                    evt.consume();
                }
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    doContextMenu();
                    evt.consume();
                }
            }

        });

        this.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                // Repaint on focus changes so the dotted focus box around the focused header
                // appears or disappears.
                repaint();
            }

            @Override
            public void focusLost(FocusEvent evt) {
                repaint();
            }
        });
        // Registration is needed before Swing calls getToolTipText for this panel.
        ToolTipManager.sharedInstance().registerComponent(this);

    }

    @Override
    public String getToolTipText(MouseEvent evt) {
        String tip = null;
        Point p = evt.getPoint();
        int nCol = getColumnIndex(p);
        // note: This assumes that if the point is not in the header
        // there is no tooltip
        Rectangle header = getHeaderBounds(nCol);
        if (header.contains(p)) {
            tip = uiHelper.getTooltip(columnInfo.getResourceKey(nCol));
        }
        return tip;
    }

    /**
     * @param fields
     * @return true for success
     */
    private boolean pasteFields(List<String> fields) {
        // Fields always go to the focused column, wherever the menu was opened.
        return targetEffectListControl.addFields(fields, currentFocusColumn);
    }

    /**
     * Only the left and right arrow keys move focus, and it stops at the first and last column
     * without wrapping.
     */
    protected void moveFocus(int keyDirection) {
        if (keyDirection == KeyEvent.VK_LEFT) {
            if (currentFocusColumn > 0) {
                changeFocus(currentFocusColumn - 1);
            }
        } else if (keyDirection == KeyEvent.VK_RIGHT) {
            if (currentFocusColumn < getColumnCount() - 1) {
                changeFocus(currentFocusColumn + 1);
            }
        }
    }

    /**
     * Change the focus from the current column to the specified column. Repaint
     * the headers to show the change.
     *
     * @param newColumn the column to becomes the new focus
     */
    protected void changeFocus(int newColumn) {
        if (currentFocusColumn != newColumn) {
            currentFocusColumn = newColumn;
            repaint();
        }
    }

    /**
     * Get the index of the column under the point, or -1 if the point is
     * outside the panel
     */
    public int getColumnIndex(Point p) {
        // getBounds is in parent coordinates; moving it to the origin puts it in the panel's own
        // coordinates, the same as mouse points.
        Rectangle r = getBounds();
        r.translate(-r.x, -r.y);
        if (!r.contains(p)) {
            return -1;
        }
        int count = getColumnCount();
        // Integer division, so the last column takes the leftover pixels: a width of 403 with 4
        // columns gives 100 per column, and x from 300 to 402 falls in column 3. A panel narrower
        // than the column count gives 0 here and every point maps to the last column.
        int width = r.width / count;
        for (int i = 0; i < count; i++) {
            if (width * (i + 1) > p.x) {
                return i;
            }
        }
        return count - 1;
    }

    /**
     * Post a context menu at the header of the focused column.
     */
    private void doContextMenu() {
        JPopupMenu cMenu = getContextMenu();
        if (cMenu != null) {
            // The menu always opens at the centre of the focused column's header, not at the mouse
            // position.
            Rectangle r = getHeaderBounds(currentFocusColumn);
            Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
            cMenu.show(this, p.x, p.y);
        }
    }

    /**
     * Get a context menu for the panel containing a paste command for the
     * field names on the local clipboard
     *
     * @return a JPopupMenu
     */
    private JPopupMenu getContextMenu() {
        JPopupMenu menu = new JPopupMenu();
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {

                // The clipboard is cleared only when the control reports that the fields were
                // added, so a failed paste leaves it for another try.
                if (pasteFields((List) LocalClipboard.get().contents())) {
                    LocalClipboard.get().clear();
                }
            }
        };
        action.putValue(AbstractAction.NAME, uiHelper.getLabel("Paste"));
        // Paste is disabled unless the clipboard holds field names and their count suits the
        // focused column.
        if (LocalClipboard.get().getType() != LocalClipboard.Type.fieldNames || !canPaste((List) LocalClipboard.get().contents())) {
            action.setEnabled(false);
        }
        menu.add(action);
        return menu;
    }

    /**
     * A drop target has determined that mouse/location is over a drop zone.
     *
     * @param p the location that we're currently over
     * @return a zero base index of the column
     */
    public int dragOver(Point p) {
        // The old column is repainted before the new one so its highlight is removed; the repaint
        // only happens when the column changes.
        int col = getDropColumn(p);
        if (col > -1) {
            if (currentDropColumn != col) {
                if (currentDropColumn > -1) {
                    repaintColumn(currentDropColumn);
                }
                currentDropColumn = col;
                repaintColumn(currentDropColumn);
            }
            return currentDropColumn;
        } else {
            // Leaving the columns resets the state without a repaint; clearDropFeedback does the
            // repaint.
            currentDropColumn = -1;
            return currentDropColumn;
        }
    }

    /**
     * Stop showing drop feedback.
     */
    public void clearDropFeedback() {
        if (currentDropColumn == -1) {
            return;
        }
        // The state is reset before painting so the old column is drawn without its highlight.
        int lastColumn = currentDropColumn;
        currentDropColumn = -1;
        // Painting is synchronous rather than queued, so the feedback is gone before the drag
        // ends.
        paintImmediately(getColumnRect(lastColumn));
    }

    /**
     * Return true if the data may be dropped in the panel
     *
     * @param transferData the transferred data from the drag source
     * @param pt the drop point
     * @return true if the data may be droppped
     */
    public boolean canDrop(FieldList.TransferData transferData, Point pt) {
        boolean canDrop;
        int col = getDropColumn(pt);
        int nSize = transferData.getFieldNames().length;
        // An interaction needs as many fields as it has terms: two-way needs 2 or more, three-way
        // 3 or more; main and crossed take any non-empty list.
        if (col <= -1 || nSize <= 0) {
            canDrop = false;
        } else if (col == 1) { // 2-way, 1= 2-way
            // need at least 2 items
            canDrop = nSize > 1;
        } else if (col == 2) { // 3-way, 2= 3-way
            // need at least 3 items
            canDrop = nSize > 2;
        } else {
            canDrop = true;
        }
        return canDrop;
    }

    /**
     * Return true if the fields may be pasted into the focused column
     *
     * @param transferData the field names to paste
     * @return true if the fields may be pasted
     */
    public boolean canPaste(List<String> transferData) {
        boolean canDrop = false; // assume the worst
        int nSize = transferData.size();
        // Same size rules as canDrop, applied to the focused column.
        if (currentFocusColumn > -1 && nSize > 0) {
            if (currentFocusColumn == 1) { // 2-way, 1= 2-way
                // need at least 2 items
                canDrop = nSize > 1;
            } else if (currentFocusColumn == 2) { // 3-way, 2= 3-way
                // need at least 3 items
                canDrop = nSize > 2;
            } else {
                canDrop = true;
            }
        }
        return canDrop;
    }

    /**
     * Return the column currently showing drop feedback
     *
     * @return a zero base index of the column, or -1 for none
     */
    public int getCurrentDropColumn() {
        return currentDropColumn;
    }

    /**
     * Get the number of columns in this panel
     *
     * @return the column count
     */
    public int getColumnCount() {
        return columnInfo.getColumnCount();
    }

    Stroke getHighlightStroke() {
        return highlightStroke;
    }

    /**
     * Get the drop highlight color, an orange
     *
     * @return the highlight color
     */
    Color getHighlightColor() {
        // A new Color on each call, so callers may keep the result.
        return new Color(255, 203, 0); // highlight orange
    }

    /**
     * Based on the component, return the column under the provided point.
     *
     * @param p a point in the panel
     * @return a zero based column index
     */
    int getDropColumn(Point p) {
        int col = -1;
        // Points in the leftover pixels past the last full column width fall in no column and give
        // -1.
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumnRect(i).contains(p)) {
                col = i;
                break;
            }
        }
        return col;
    }

    /**
     * Return the header bounds of the specified column within the panel.
     *
     * @param column specified column
     * @return the bounds of the column header
     */
    Rectangle getHeaderBounds(int column) {
        Rectangle r2 = new Rectangle();
        Rectangle r = getBounds();
        r.translate(-r.x, -r.y);
        int colCount = getColumnCount();
        int width = r.width / colCount;
        // Headers begin at a width-sized step plus a 4 pixel inset: with width 100, column 2
        // starts at x 204.
        r2.x = width * column + LEFT_MARGIN + 2;
        r2.y = TOP_MARGIN;
        // The width shrinks by 2 pixels per extra column plus 1; with 4 columns and a width of 100
        // the header is 93 wide.
        r2.width = width - (2 * (colCount - 1) + 1); // assume border is 2 pixels
        r2.height = HEADER_HEIGHT;
        return r2;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        renderHeaders(g2d);
    }

    private void renderHeaders(Graphics2D g2d) {
        // Paint, font and stroke are saved and restored at the end so later painting with this
        // Graphics is unaffected.
        Paint colPaint = g2d.getPaint();
        Font colFont = g2d.getFont();
        Stroke oldStroke = g2d.getStroke();
        g2d.setFont(getFont());
        for (int i = 0; i < getColumnCount(); i++) {
            Rectangle contentBounds = getHeaderBounds(i);
            if (currentDropColumn == i) {
                g2d.setPaint(getHighlightColor());
                g2d.setStroke(highlightStroke);
                renderDragFeedback(g2d, contentBounds);
            } else {
                g2d.setPaint(columnInfo.getBgColor(i).darker());
                // For now, draw a lined border around each of column headers
                g2d.setStroke(sDashed);
            }
            // The header outline is solid orange in the drop column and dashed elsewhere.
            g2d.drawRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);
            // text color is default color
            g2d.setPaint(UIManager.getColor("Label.foreground"));
            String title = uiHelper.getLabel(columnInfo.getResourceKey(i));
            // clip bounds copied and clipped to prevent out-by-one errors
            Rectangle r = new Rectangle(contentBounds);
            // The text is inset 3 pixels from the outline so it cannot touch it.
            r.grow(-3, -3);
            TextUtil.drawWrappedText(g2d, title, r, SwingConstants.CENTER);
            if (isFocusOwner() && currentFocusColumn == i) {
                g2d.setStroke(sFocusStroke);
                // r is the bounds inside the insets
                r.grow(1, 1);
                g2d.drawRect(r.x, r.y, r.width, r.height);
                // The accessible description follows the focused column's title on each paint.
                getAccessibleContext().setAccessibleDescription(title);
            }
        }
        g2d.setFont(colFont);
        g2d.setPaint(colPaint);
        g2d.setStroke(oldStroke);
    }

    // This draws a rectangle that grows to the bottom of the panel
    private void renderDragFeedback(Graphics2D g2d, Rectangle contentBounds) {
        Rectangle r = getBounds();
        r.translate(-r.x, -r.y);
        // The box starts 2 pixels under the header and reaches the bottom of the panel.
        Rectangle selectRect = new Rectangle(
                contentBounds.x, (int) (contentBounds.getMaxY() + 2), contentBounds.width,
                r.height - (int) (contentBounds.getMaxY() + 2));
        g2d.drawRect(selectRect.x, selectRect.y, selectRect.width, selectRect.height);
    }

    private Rectangle getColumnRect(int column) {
        Rectangle r = getBounds();
        r.translate(-r.x, -r.y);
        int count = getColumnCount();
        int width = r.width / count;
        // Out-of-range columns give null, so callers must pass a valid index; clearDropFeedback
        // only passes a column that was set by dragOver.
        if (column < 0 || column >= count) {
            return null;
        }
        r.x = width * column;
        r.width = width;
        return r;
    }

    /**
     * Repaint the content of the header within the specified column index.
     * Useful for animations where the header state has to change within the
     * column.
     *
     * @param column the column that is to be repainted.
     */
    protected void repaintHeader(int column) {
        if (column < 0 || column >= getColumnCount()) {
            return;
        }
        Rectangle rect = getHeaderBounds(column);
        // Grown by 2 so the outline and the wide highlight stroke are included in the repainted
        // area.
        rect.grow(2, 2);
        paintImmediately(rect);
    }

    /**
     * Repaint the content within the specified column index. Useful for
     * animations where the state changes within the column.
     *
     * @param column the column that is to be repainted.
     */
    protected void repaintColumn(int column) {
        if (column < 0 || column >= getColumnCount()) {
            return;
        }
        Rectangle rect = getHeaderBounds(column);
        rect.grow(2, 2);
        // Covers the full height so the drop box under the header is repainted as well.
        rect.y = 0;
        rect.height = getVisibleRect().height;
        paintImmediately(rect);

    }

    /**
     * Per-column label key and colours, in display order.
     */
    public class ColumnInfo {

        private ArrayList<Column> columns = new ArrayList<Column>();

        public ColumnInfo() {
        }

        public int getColumnCount() {
            return columns.size();
        }

        public void addColumn(
                int index,
                String name,
                String resourceKey,
                Color fgColor,
                Color bgColor,
                boolean useHeaderGradient) {
            // add at the end is the default behavior
            if (index < 0 || index > getColumnCount()) {
                index = getColumnCount();
            }
            // The new column must exist before the setters, since each one checks the index
            // against the count.
            columns.add(index, new Column(name));
            setResourceKey(index, resourceKey);
            setFgColor(index, fgColor);
            setBgColor(index, bgColor);
            setUseHeaderGradient(index, useHeaderGradient);
        }

        public boolean removeColumn(int index) {
            if (index < 0 || index >= getColumnCount()) {
                return false;
            }
            columns.remove(index);
            return true;
        }

        public String getName(int index) {
            if (index < 0 || index >= getColumnCount()) {
                return null;
            }
            return columns.get(index).getName();
        }

        public String getResourceKey(int index) {
            if (index < 0 || index >= getColumnCount()) {
                return null;
            }
            return columns.get(index).getResourceKey();
        }

        public void setResourceKey(int index, String resourceKey) {
            if (index < 0 || index >= getColumnCount()) {
                return;
            }
            columns.get(index).setResourceKey(resourceKey);
        }

        public Color getFgColor(int index) {
            if (index < 0 || index >= getColumnCount()) {
                return null;
            }
            return columns.get(index).getFgColor();
        }

        public void setFgColor(int index, Color color) {
            if (index < 0 || index >= getColumnCount()) {
                return;
            }
            columns.get(index).setFgColor(color);
        }

        public Color getBgColor(int index) {
            if (index < 0 || index >= getColumnCount()) {
                return null;
            }
            return columns.get(index).getBgColor();
        }

        public void setBgColor(int index, Color color) {
            if (index < 0 || index >= getColumnCount()) {
                return;
            }
            columns.get(index).setBgColor(color);
        }

        public boolean isUseHeaderGradient(int index) {
            if (index < 0 || index >= getColumnCount()) {
                return false;
            }
            return columns.get(index).isUseHeaderGradient();
        }

        public void setUseHeaderGradient(int index, boolean bUse) {
            if (index < 0 || index >= getColumnCount()) {
                return;
            }
            columns.get(index).setUseHeaderGradient(bUse);
        }

        private class Column {

            private String name;
            private String resourceKey;
            private Color fgColor;
            private Color bgColor;
            private boolean useHeaderGradient;

            private Column(String name) {
                this.name = name;
                resourceKey = "";
                fgColor = Color.black;
                bgColor = Color.lightGray;
                useHeaderGradient = true;
            }

            public String getName() {
                return name;
            }

            public String getResourceKey() {
                return resourceKey;
            }

            /**
             * Null values are ignored so the previous key stays.
             */
            public void setResourceKey(String resourceKey) {
                if (resourceKey != null) {
                    this.resourceKey = resourceKey;
                }
            }

            public Color getFgColor() {
                return fgColor;
            }

            public void setFgColor(Color color) {
                if (color != null) {
                    fgColor = color;
                }
            }

            public Color getBgColor() {
                return bgColor;
            }

            public void setBgColor(Color color) {
                if (color != null) {
                    bgColor = color;
                }
            }

            public boolean isUseHeaderGradient() {
                return useHeaderGradient;
            }

            public void setUseHeaderGradient(boolean bUse) {
                useHeaderGradient = bUse;
            }
        }
    }
}
