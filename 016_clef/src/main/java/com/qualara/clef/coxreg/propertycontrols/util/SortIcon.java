/*
 * Paints a sort indicator: one of ArrowIcon's arrows for ascending or descending order, or a
 * sunken bar for natural order. Every shape is shaded from the host component's background colour,
 * with brighter and darker variants for the arrows.
 */
package com.qualara.clef.coxreg.propertycontrols.util;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * An arrow icon showing the sort direction, or a bar when unsorted.
 * 
 */
@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Modeler Common\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 1994, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class SortIcon extends ArrowIcon {
  public static final int SORT_ASCENDING = 1;
  public static final int SORT_NATURAL = 0;
  public static final int SORT_DESCENDING = -1;


  public SortIcon(int direction, int size) {
    super(direction, size);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    Color bg = c.getBackground();
    Color light = bg.brighter();
    Color shade = bg.darker();

    // Any direction other than the three SORT constants paints nothing.
    switch (direction) {
      case SORT_DESCENDING:
        drawDownArrow(bg, light, shade, g, x, y);
        break;
      case SORT_ASCENDING:
        drawUpArrow(bg, light, shade, g, x, y);
        break;
      case SORT_NATURAL:
        drawBar(bg, g, x, y);
        break;
    }
  }

  private void drawBar(Color color, Graphics g, int x, int y) {
    // The bar is one third of size tall, size wide and centred vertically; for size 12, size3 is 4
    // and the bar starts 4 pixels below y.
    int size3 = size / 3;
    g.setColor(color);
    g.draw3DRect(x, y + ((size - size3) / 2), size, size3, false);
  }
}
