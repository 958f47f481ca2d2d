package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.Cursor;
import java.awt.Point;

/**
 *
 * Interface for drop receivers from GLE/java
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface IDropListener
    {
    /**
     * Indicate whether a point is "contained" by this listener.
     *
     * @param point a point specified in Screen coordinate system
     * @return true if contained otherwise false
     */
    public boolean contains(Point point);

    /**
     * Ask if the listener supports a drop from the given drag source
     *
     * @param dragSource the drag source adapter
     * @return true if is accepting, false otherwise
     */
    public boolean canDrop(DragDropAdapter dragSource);

    /**
     * A drop object is over us...notify and allow us to specify a cursor to display
     * If no listener consumes, the error cursor is used.
     *
     * @param dropPoint the point in screen coordinates
     * @param dragSourceAdapter the drag source adapter
     * @return the Cursor to display or null
     */
    public Cursor dragItemOver(Point dropPoint, DragDropAdapter dragSourceAdapter);


    /**
     * The object being dragged has been dropped
     *
     * @param gleDropEvent drop point and data
     */
    public void itemDropped(DropEvent gleDropEvent);
    }
