package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.AWTException;
import java.awt.AlphaComposite;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Glass pane used to contain the dragged object's graphical image
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")

public class DragPane extends JPanel
    {
    private static Cursor sNoDropCursor = null;

    private BufferedImage mDragImage = null; // Could be the appearance of the items being dragged
    private AlphaComposite mAlphaComposite;
    private boolean mAlphaComposited = false;
    private Point mDragLocation = null;
    private Point mImageHotSpot = null;
    private Vector<IDropListener> mListeners = new Vector<IDropListener>();

    /**
     * Constructor
     */
    public DragPane()
        {
        // Unbuffered and non-opaque so components beneath show through everywhere except the drag
        // image.
        super(false);
        setOpaque(false);
        // Half transparent source-over blend, used only when the image was not already composited.
        mAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
        }


    /**
     * @param dragImage the mDragImage to set
     * @param isAlphaComposited whether the image is already alpha composited
     */
    public void setDragImage(BufferedImage dragImage, boolean isAlphaComposited)
        {
        mDragImage = dragImage;
        mAlphaComposited = isAlphaComposited;
        }


    /**
     * @param dragLocation the mDragLocation to set
     */
    public void setDragPoint(Point dragLocation)
        {
        mDragLocation = dragLocation;
        }

    /**
     * @param imageHotSpot the mImageHotSpot to set
     */
    public void setImageHotSpot(Point imageHotSpot)
        {
        mImageHotSpot = imageHotSpot;
        }

    /**
     * @return the mImageHotSpot
     */
    public Point getImageHotSpot()
        {
        return mImageHotSpot;
        }

    /**
     * @return the bounds of the drag image
     */
    public Rectangle getDragImageBounds()
        {
        // A missing hot spot means the image's top-left corner sits at the drag point.
        Point hotSpot = (mImageHotSpot != null) ? mImageHotSpot : new Point(0,0);

        if ( (mDragLocation != null) && (mDragImage != null) )
            {
            // Image origin is drag point minus hot spot; a point of (100,80) with hot spot (10,5)
            // gives origin (90,75).
            return new Rectangle ((int)(mDragLocation.getX()-hotSpot.x),
                                  (int)(mDragLocation.getY()-hotSpot.y),
                                  mDragImage.getWidth(),
                                  mDragImage.getHeight());
            }
        else
            {
            // Empty rectangle when no drag is in progress, so callers can repaint it without a
            // null check.
            return new Rectangle();
            }
        }

    /**
     * Asks the drop listeners for a cursor for the current drag location and
     * shows it, or the no-drop cursor if none supplies one.
     * @param dragDropAdapter the drag source adapter
     */
    public void dragOver(DragDropAdapter dragDropAdapter)

        {
        if (mDragLocation == null)
            {
            // This would only be if we came that drag was going to occur without
            // first dragging over us!
            assert(false);
            return;
            }
        // Cloned so the screen conversion does not move the stored pane-relative location.
        Point dropPoint = (Point)mDragLocation.clone();
        SwingUtilities.convertPointToScreen(dropPoint,this);
        Cursor c = null;

        // Listeners are asked in registration order and the first non-null cursor wins; later
        // listeners are not asked.
        for(IDropListener dl : mListeners)
            {
            c = dl.dragItemOver(dropPoint, dragDropAdapter);
            if (c != null) break;
            }

        if (c == null)
            {
            // May still be null if the system cursor is unavailable, which resets to the default
            // cursor.
            c = getNoDropCursor();
            }
        this.setCursor(c);
        }


    /**
     * @return the mListeners
     */
    public Vector<IDropListener> getDropListeners()
        {
        // Returns the live vector, so changes by callers affect dispatch directly.
        return mListeners;
        }


    /**
     * Add a drop listener that will be asked to accept the object
     * being dropped. A null listener is ignored.
     * @param listener
     */
    public void addDropListener(IDropListener listener)
        {
        if (listener != null)
            mListeners.add(listener);
        }


    /**
     * Remove a drop listener that handles drop logic upon completion of dragging
     * over a given "target"
     * @param listener
     */
    public void removeDropListener(IDropListener listener)
        {
        if (listener != null)
            mListeners.remove(listener);
        }


    /**
     * @return the system no-drop cursor, or null if it is not available
     */
    public static Cursor getNoDropCursor()
        {
        if (sNoDropCursor == null)
            {
            try
                {
                // Looked up once and cached; on failure the lookup is retried on the next call.
                sNoDropCursor = Cursor.getSystemCustomCursor("Invalid.32x32");
                }
            catch (AWTException e)
                {
                // ignore error
                }
            }
        return sNoDropCursor;
        }


    /**
     * Ask the Drop listeners to actually consume the object being dropped.
     * @param dropEvent the drop event
     */
    public void fireDropEvent(DropEvent dropEvent)
        {
        // Requires a prior drag point; with mDragLocation null this throws before any listener is
        // notified.
        Point dropPoint = (Point)mDragLocation.clone();
        SwingUtilities.convertPointToScreen(dropPoint,this);

        for(IDropListener dl : mListeners)
            {
            // Every listener receives the drop, unlike dragOver which stops at the first taker.
            dl.itemDropped(dropEvent);
            }
        // Clean up
        this.setCursor(null);
        // Cleared so a later dragOver without a new drag point hits the assertion path.
        mDragLocation = null;
        mImageHotSpot = null;
        }



    /**
     * Override to paint the drag image at the drag location
     */
    @Override
    public void paintComponent(Graphics g)
        {
        // mDragImage is not cleared by fireDropEvent, but the drag location is, so nothing is
        // painted until a new drag point is set.
        if (mDragImage == null || mDragLocation == null) return;

        // The boundaries were specified, so paint image
        Graphics2D g2 = (Graphics2D) g;

        // Setting the composite here affects only this paint's Graphics.
        if (!mAlphaComposited)
            g2.setComposite(mAlphaComposite);

        Point hotSpot = (mImageHotSpot != null) ? mImageHotSpot : new Point(0,0);


        g2.drawImage(mDragImage,
                     (int)(mDragLocation.getX()-hotSpot.x),
                     (int)(mDragLocation.getY()-hotSpot.y),
                     null );
        }
    }
