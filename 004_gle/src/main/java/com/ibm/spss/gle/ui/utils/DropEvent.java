package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.Point;

/**
 *
 * POJO Class for a GLE drop event
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DropEvent
    {
    private Point mDropPoint;
    private Component mSource;
    private DragDropAdapter mDragSourceAdapter;


    /**
     * Construct a DropEvent
     *
     * @param source the source component
     * @param point the drop location; a copy is stored
     * @param dragSourceAdapter the adapter of the drag source
     */
    public DropEvent(Component source,
                     Point point,
                     DragDropAdapter dragSourceAdapter)
        {
        // The source is stored as given, unlike the point.
        mSource = source;
        // Cloned so later changes to the drag location do not alter this event; a null point
        // throws here.
        mDropPoint = (Point) point.clone();
        mDragSourceAdapter = dragSourceAdapter;
        }


    /**
     * @return the mSource
     */
    public Component getSource()
        {
        return mSource;
        }


    /**
     * @return the mDropPoint
     */
    public Point getDropLocation()
        {
        // Returns the stored copy itself, so callers can change this event's point.
        return mDropPoint;
        }


    /**
     * @return the transfer data of the drag source adapter
     */
    public Object getTransferData()
        {
        // Read live from the adapter at call time rather than captured at construction.
        return mDragSourceAdapter.getTransferData();
        }


    /**
     * @return the mDragSourceAdapter
     */
    public DragDropAdapter getDragSourceAdapter()
        {
        return mDragSourceAdapter;
        }
    }
