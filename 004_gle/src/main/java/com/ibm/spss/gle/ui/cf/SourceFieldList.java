/*
 * Shows field names in a list that other components can copy from but never drop into. The
 * constructor sizes the list to show ten rows and sets a minimum size, then installs key and mouse
 * listeners. Ctrl+C and the Copy item on the context menu both put the selected names in the
 * LocalClipboard as field names. As an ItemMover, the list hands over its selected names as a
 * copy, and canTransfer always returns false.
 */
package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.DialogUtil;
import com.ibm.spss.gle.ui.utils.ItemMover;
import com.ibm.spss.gle.ui.utils.UIHelper;
import com.ibm.spss.gle.ui.utils.UIUtils;
import com.qualara.psapi.Copyright;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class SourceFieldList extends FieldList implements ItemMover
{
    private static final long serialVersionUID = 1L;
    private UIHelper uiHelper;

    public SourceFieldList(UIHelper uiHelper)
    {
        super(uiHelper);
        this.uiHelper = uiHelper;
        // Read before setPrototypeCellValue, so it uses the row height the list has at this point;
        // a height of 16 gives 18, and a minimum height of 180 pixels for ten rows.
        int cellHeight = getFixedCellHeight() + 2; // plus gap
        setVisibleRowCount(10);
        setPrototypeCellValue(UIUtils.createString(20));
        int panelWidth = DialogUtil.getFieldListWidth();
        setMinimumSize(new Dimension(panelWidth, cellHeight * 10));

        setupClipboardSupport();
    }

    /**
     * Add key and mouse listeners to support copying field names
     */
    private void setupClipboardSupport()
    {
        // Ctrl+C copies the selection; the context menu key or Shift+F10 opens the menu
        this.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                boolean modifier = (e.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0;
                if (e.getKeyCode() == KeyEvent.VK_C && modifier)
                {
                    String[] selectedItems = getSelectedValues();
                    LocalClipboard clipboard = LocalClipboard.get();
                    clipboard.setContents(LocalClipboard.Type.fieldNames, Arrays.asList(selectedItems));
                    // Consuming the event keeps the list's own key bindings from also handling
                    // Ctrl+C.
                    e.consume();
                }
                else if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU || ((e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_F10)))
                {
                    doContextMenu();
                    e.consume();
                }
            }
        });

        this.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                // A press already handled by an earlier listener is ignored.
                if (e.isConsumed())
                {
                    return;
                }

                if (isEnabled())
                {
                    // Taking focus on a click lets the keyboard shortcuts above reach this list.
                    grabFocus();

                    int index = locationToIndex(e.getPoint());
                    // A press on an unselected row selects only that row, but a press on a row
                    // that is already selected keeps the whole selection. A right-click can then
                    // copy several names. Ctrl and Shift presses are left to the list's own
                    // selection handling.
                    if (index > -1 && !isDiscontinuousSelectionKeyPressed(e)
                            && !e.isShiftDown() && !isSelectedIndex(index))
                    {
                        setSelectedIndex(index);
                    }
                }

                // The popup trigger is checked on both press and release because platforms differ
                // in which of the two events reports it.
                if (e.isPopupTrigger() && isEnabled())
                {
                    doContextMenu();
                    e.consume();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                if (e.isConsumed())
                {
                    return;
                }

                if (isEnabled())
                {
                    grabFocus();
                }

                if (e.isPopupTrigger() && isEnabled())
                {
                    doContextMenu();
                    e.consume();
                }
            }

            public boolean isDiscontinuousSelectionKeyPressed(MouseEvent e)
            {
                return e.isControlDown();
            }
        });
    }

    private void doContextMenu()
    {
        JPopupMenu contextMenu = getContextMenu();
        if (contextMenu != null)
        {
            int lead = getLeadSelectionIndex();
            // With no lead selection the index is -1 and the bounds are null, so the menu opens at
            // (18, 0). A lead cell spanning x 0 and y 18 to 36 puts it at (18, 36).
            Rectangle cellRect = getCellBounds(lead, lead);
            // Show the menu below the lead cell, shifted 18 pixels to the right
            int x = 18;
            int y = 0;
            if (cellRect != null)
            {
                x = 18 + (int) cellRect.getMinX();
                y = (int) cellRect.getMaxY();
            }
            contextMenu.show(SourceFieldList.this, x, y);
        }
    }

    private JPopupMenu getContextMenu()
    {
        // A new menu is built on each call, so the label is looked up again every time.
        JPopupMenu menu = new JPopupMenu();
        AbstractAction copyAction = new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                String[] selectedItems = getSelectedValues();
                LocalClipboard clipboard = LocalClipboard.get();
                clipboard.setContents(LocalClipboard.Type.fieldNames, Arrays.asList(selectedItems));
            }
        };
        String label = uiHelper.getLabel("Copy");
        copyAction.putValue(Action.NAME, label);
        menu.add(copyAction);
        return menu;
    }

    /**
     * Transfers out of this list copy the names and leave the list unchanged.
     */
    @Override
    public boolean isCopy()
    {
        return true;
    }

    @Override
    public boolean hasSelection()
    {
        return !getSelectionModel().isSelectionEmpty();
    }

    @Override
    public List<Object> getTransferData(String flavor, boolean restore)
    {
        // flavor and restore are ignored
        List<Object> items = new ArrayList<Object>();
        // An empty selection gives an empty list; each name becomes one item.
        String[] strings = getSelectedValues();
        for (String string : strings)
        {
            items.add(string);
        }
        return items;
    }

    @Override
    public void transferData(List<Object> data)
    {
    }

    @Override
    public boolean canTransfer(List<Object> items)
    {
        return false;
    }

    @Override
    public JComponent getComponent()
    {
        return this;
    }
}
