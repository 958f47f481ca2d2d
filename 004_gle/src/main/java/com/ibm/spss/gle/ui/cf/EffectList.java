/*
 * Shows effects through EffectListRenderer with a fixed row height of at least 18 pixels, and can
 * draw a column-shaped outline over the list as drag feedback. setDragColumn places the outline
 * and repaints the old and new areas at once, and clearDragColumn removes it. paintComponent draws
 * the outline on top of normal list painting with the configurable stroke and color.
 */
package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.UIHelper;
import com.qualara.psapi.Copyright;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * 
 * A list used for displaying effects.
 * 
 * Renders the effect using {@link EffectListRenderer}.
 * 
 * Note: For additional information on the effect structured value, check {@link EffectHelper}.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\nSample Vendor SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Sample Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Sample Vendor Corp.\r\n\r\n")
public class EffectList extends BaseFieldList {

	protected static final int MIN_LIST_ITEM_HEIGHT = 18;

	private UIHelper uiHelper;

	/**
	 * The area of the outline, or null when no outline is shown; paintComponent draws only while
	 * it is set.
	 */
	private Rectangle dragFeedback;

	private Stroke highlightStroke;

	private Color highlightColor;

	public EffectList(UIHelper uiHelper) {
		super();
		this.uiHelper = uiHelper;
		this.dragFeedback = null;
		this.highlightStroke = new BasicStroke(1.0f);
		this.highlightColor = Color.red;
		init();
	}

	public void setDragColumn(int x, int width) {
		// An unchanged position and width skips repainting, so repeated calls during a drag cost
		// nothing.
		if (dragFeedback != null && dragFeedback.x == x && dragFeedback.width == width) {
			return;
		}
		Rectangle bounds = getBounds();
		Rectangle oldFeedback = dragFeedback;
		// The outline starts at y = -1 and spans the component's full height.
		dragFeedback = new Rectangle(x, -1, width, bounds.height);
		if (oldFeedback != null) {
			// The outline and its stroke reach past the rectangle's right and bottom, so a larger
			// area is repainted.
			oldFeedback.grow(2, 2);
			paintImmediately(oldFeedback);
		}
		paintImmediately(dragFeedback);
	}

	public void clearDragColumn() {
		if (dragFeedback != null) {
			Rectangle rect = dragFeedback;
			// The field is cleared before repainting so paintComponent no longer draws the outline
			// over that area.
			dragFeedback = null;
			paintImmediately(rect);
		}
	}

	public void setHighlightStroke(Stroke highlightStroke) {
		this.highlightStroke = highlightStroke;
	}

	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		// The outline is drawn after the list so that it sits on top of the cells.
		super.paintComponent(graphics);
		if (dragFeedback != null && graphics instanceof Graphics2D) {
			Graphics2D graphics2d = (Graphics2D) graphics;

			Paint oldPaint = graphics2d.getPaint();
			Stroke oldStroke = graphics2d.getStroke();

			graphics2d.setPaint(highlightColor);
			graphics2d.setStroke(highlightStroke);

			graphics2d
					.drawRect(dragFeedback.x, dragFeedback.y, dragFeedback.width, dragFeedback.height);

			// Restoring the paint and stroke leaves the shared Graphics as it was for later
			// painting.
			graphics2d.setPaint(oldPaint);
			graphics2d.setStroke(oldStroke);
		}
	}

	protected void init() {
		setCellRenderer(new EffectListRenderer(uiHelper));
		int fixedCellHeight = getFixedCellHeight();
		// For example, the default fixed height of -1 becomes 18, while a height of 22 is kept.
		setFixedCellHeight(fixedCellHeight < MIN_LIST_ITEM_HEIGHT ? MIN_LIST_ITEM_HEIGHT : fixedCellHeight);
	}
}
