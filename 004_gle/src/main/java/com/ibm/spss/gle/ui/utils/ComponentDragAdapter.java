/*
 * Turns mouse events on a component into a drag inside a shared drag pane. A press with button 1
 * or 2 arms a drag, and movement past the platform drag threshold starts it by painting a snapshot
 * of the component into the pane. Further drags move the image and call dragOver, and the release
 * hides the pane and fires a drop event. State lives in the inherited fields mDndArmedEvent,
 * mTransferData and mDragPane, and the transfer data is fetched through acquireTransferData when a
 * drag starts.
 */
package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

@Copyright("\r\n" + "\r\n" + "Licensed Materials - Property of Example Corp\r\n"
		+ "\r\n" + "Example Corp Products: Modeler Common\r\n" + "\r\n"
		+ "\u00A9 Copyright Example Corp. 1994, 2015\r\n" + "\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
		+ "Schedule Contract with Example Corp.\r\n" + "\r\n")
public abstract class ComponentDragAdapter extends DragDropAdapter {
	public ComponentDragAdapter(DragPane pane, String targetType) {
		super(pane, targetType);
	}

	@Override
	public void mousePressed(MouseEvent me) {
		// Cleared first, so a rejected press leaves no stale armed event from an earlier press.
		mDndArmedEvent = null;
		if (me.getComponent() != null) {
			if (!me.getComponent().isShowing()) {
				return;
			}
		}

		if (me.isConsumed()) {
			return;
		}

		if ((me.getButton() != MouseEvent.BUTTON1)
				&& (me.getButton() != MouseEvent.BUTTON2)) {
			return;
		}

		// The press itself is kept, so the drag threshold is measured from the press point.
		mDndArmedEvent = me;
		me.consume();
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		Component comp = me.getComponent();
		if (comp != null) {
			if (!comp.isShowing()) {
				return;
			}
		}
		Point p = me.getPoint();
		// The convert methods change p in place, so the screen point is cloned before p is turned
		// into pane coordinates.
		SwingUtilities.convertPointToScreen(p, comp);
		Point screenLoc = (Point) p.clone();
		SwingUtilities.convertPointFromScreen(p, mDragPane);

		mDragPane.setVisible(false);
		mDragPane.setDragImage(null, false);
		mDragPane.setDragPoint(p);

		// Fired on every release that gets this far, whether or not a drag started.
		mDragPane.fireDropEvent(new DropEvent(comp, screenLoc, this));

		mTransferData = null;

		me.consume();
	}

	@Override
	public void mouseDragged(MouseEvent me) {

		Component comp = me.getComponent();
		if (comp != null) {
			if (!comp.isShowing()) {
				return;
			}
		}

		if (mDndArmedEvent != null) {
			// Example: with a threshold of 5, a press at (10,10) and a drag to (13,17) give dx 3
			// and dy 7, so the drag starts; the armed event is then cleared so the drag starts
			// only once.
			final int dx = Math.abs(me.getX() - mDndArmedEvent.getX());
			final int dy = Math.abs(me.getY() - mDndArmedEvent.getY());

			if ((dx > DragSource.getDragThreshold())
					|| (dy > DragSource.getDragThreshold())) {
				startDrag(mDndArmedEvent);
				mDndArmedEvent = null;
			}
			me.consume();
		} else if (mTransferData != null) {
			Point p = me.getPoint();
			SwingUtilities.convertPointToScreen(p, comp);
			SwingUtilities.convertPointFromScreen(p, mDragPane);
			mDragPane.setDragPoint(p);
			// Painted immediately rather than queued, so the image follows the pointer during the
			// drag.
			mDragPane.paintImmediately(mDragPane.getBounds());
			mDragPane.dragOver(this);
			me.consume();
		}

	}

	protected void startDrag(MouseEvent me) {
		Component comp = me.getComponent();
		BufferedImage img = getDragImage(comp);

		if (mTransferData == null) {
			acquireTransferData();
		}

		Point p = me.getPoint();
		SwingUtilities.convertPointToScreen(p, comp);
		SwingUtilities.convertPointFromScreen(p, mDragPane);

		mDragPane.setDragImage(img, false);
		mDragPane.setDragPoint(p);
		mDragPane.setVisible(true);
		mDragPane.repaint();
	}

	protected BufferedImage getDragImage(Component comp) {
		// BufferedImage rejects a zero width or height, so the component must already have a size.
		BufferedImage bi = new BufferedImage(comp.getWidth(), comp.getHeight(),
				BufferedImage.TYPE_INT_ARGB);

		Graphics g = bi.getGraphics();
		comp.paint(g);
		g.dispose();
		return bi;
	}
}
