package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

/**
 * An abstract DragDropAdapter to be extended by any container handling
 * drag-and-drop events.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public abstract class DragDropAdapter extends MouseAdapter implements MouseMotionListener
    {
    /**
     * Shared glass pane that renders the drag image and dispatches drag-over and drop to its
     * listeners.
     */
    protected DragPane mDragPane;
    protected String mAction;
    /**
     * Stays null until a subclass sets it; DropEvent.getTransferData reads it through this adapter
     * at drop time.
     */
    protected Object mTransferData = null; // Typically affects DropListener implementations
    /**
     * Base class only initialises this to null; subclasses decide when it is set and cleared.
     */
    protected MouseEvent mDndArmedEvent = null;

    /**
     * Constructor
     * @param pane the drag pane
     * @param action the drag action
     */
    public DragDropAdapter(DragPane pane, String action)
        {
        mDragPane = pane;
        mAction = action;
        }

    /**
     * @return the drag pane
     */
    public DragPane getDragPane()
        {
        return mDragPane;
        }

    /**
     * @return the mTransferData
     */
    public Object getTransferData()
        {
        return mTransferData;
        }

    /**
     * Mouse moves without a button pressed are ignored.
     */
    @Override
    public void mouseMoved(MouseEvent e)
        {
        }
    
    
    /**
     * Subclasses fill mTransferData here so drop listeners can read it through DropEvent.
     */
    protected abstract void acquireTransferData();
    protected abstract void startDrag(MouseEvent e);
    protected abstract BufferedImage getDragImage(Component parent);
    
    }
