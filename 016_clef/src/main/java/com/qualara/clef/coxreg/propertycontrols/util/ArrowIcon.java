package com.qualara.clef.coxreg.propertycontrols.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A square icon of a raised triangle pointing up or down; subclasses choose what to paint.
 */
public abstract class ArrowIcon implements Icon {

	/** The direction to paint: above zero up, below zero down. */
	protected int direction;

	/** The width and height of the icon. */
	protected int size;

	public ArrowIcon(int direction, int size) {
		this.direction = direction;
		this.size = size;
	}

	/**
	 * Colours come from the component's background, giving a raised edge; a direction of zero
	 * paints nothing.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Color bg = c.getBackground();
		if (direction < 0) {
			drawDownArrow(bg, bg.brighter(), bg.darker(), g, x, y);
		} else if (direction > 0) {
			drawUpArrow(bg, bg.brighter(), bg.darker(), g, x, y);
		}
	}

	public int getIconWidth() {
		return size;
	}

	public int getIconHeight() {
		return size;
	}

	/** A triangle with its point at the top: light left edge, shaded right edge and base. */
	protected void drawUpArrow(Color bg, Color light, Color shade, Graphics g, int x, int y) {
		// For size 8 at x 0, mid is 4 and the lines reach x 8, which is 9 pixels because drawLine
		// includes both end points, one more than getIconWidth reports.
		int mid = x + size / 2;
		fill(bg, g, new int[] { mid, x, x + size }, new int[] { y, y + size, y + size });
		g.setColor(light);
		g.drawLine(mid, y, x, y + size);
		g.setColor(shade);
		g.drawLine(mid, y, x + size, y + size);
		g.drawLine(x, y + size, x + size, y + size);
	}

	/** A triangle with its point at the bottom: light top edge, shaded sides. */
	protected void drawDownArrow(Color bg, Color light, Color shade, Graphics g, int x, int y) {
		int mid = x + size / 2;
		fill(bg, g, new int[] { x, x + size, mid }, new int[] { y, y, y + size });
		g.setColor(light);
		g.drawLine(x, y, x + size, y);
		g.setColor(shade);
		g.drawLine(x, y, mid, y + size);
		g.drawLine(x + size, y, mid, y + size);
	}

	/**
	 * The fill comes first so the edges drawn after it stay on top.
	 */
	private void fill(Color bg, Graphics g, int[] xs, int[] ys) {
		g.setColor(bg);
		g.fillPolygon(xs, ys, 3);
	}
}
