package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.text.BreakIterator;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A helper class for rendering text with optional graphics.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class TextUtil {

    /**
     * Finds the index of the character in text that should be decorated to
     * represent the mnemonic. Index will correspond to the first occurrence of
     * mnemonic in text.
     *
     * @param text String to look for mnemonic in
     * @param mnemonic Character mnemonic
     * @return Index into the String to decorate, will return -1 if match not
     * found
     *
     */
    public static int findDisplayedMnemonicIndex(String text, int mnemonic) {
        // A mnemonic of 0 means there is none.
        if (text == null || mnemonic == 0) {
            return -1;
        }

        char uc = Character.toUpperCase((char) mnemonic);
        char lc = Character.toLowerCase((char) mnemonic);

        int uci = text.indexOf(uc);
        int lci = text.indexOf(lc);

        // Both cases are searched, and the earlier match wins: "Paste" with 'a' gives 1.
        if (uci == -1) {
            return lci;
        } else if (lci == -1) {
            return uci;
        } else {
            return (lci < uci) ? lci : uci;
        }
    }

    /**
     * Draws an icon and/or text clipped to a specified rectangle. This code is
     * mirrored after the work done for html labels.
     *
     * @param g
     * @param c
     * @param r
     * @param icon
     * @param text
     * @param horizontalAlignment
     */
    public static void drawIconAndText(
            Graphics g,
            JComponent c,
            Rectangle r,
            Icon icon,
            String text,
            int horizontalAlignment) {

        /* Calculate the space available so we can paint the label */
        FontMetrics fontMetrics = g.getFontMetrics();
        int verticalAlignment = SwingUtilities.CENTER;
        int verticalTextPosition = SwingUtilities.CENTER;
        int horizontalTextPosition = SwingUtilities.TRAILING;

        Rectangle paintIconR = new Rectangle();
        Rectangle paintTextR = new Rectangle();
        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;
        String clippedText = "";

        // This lays out the single line and clips it with an ellipsis to fit r.
        clippedText = SwingUtilities.layoutCompoundLabel(
                c,
                fontMetrics,
                text,
                icon,
                verticalAlignment,
                horizontalAlignment,
                verticalTextPosition,
                horizontalTextPosition,
                r,
                paintIconR,
                paintTextR,
                5);

        /* Paint the Icon */
        if (icon != null) {
            icon.paintIcon(c, g, paintIconR.x, paintIconR.y);
        }

        /* Draw the Text */
        if (text != null) {
            g.drawString(clippedText, paintTextR.x, paintTextR.y + fontMetrics.getAscent());
        }
    }

    /**
     * Draws text wrapped into a specified rectangle, vertically centered and
     * ending in "..." when it does not fit.
     *
     * @param g
     * @param text
     * @param r
     * @param horizontalAlignment
     */
    public static void drawWrappedText(
            Graphics g,
            String text,
            Rectangle r,
            int horizontalAlignment) {
        if (text == null || text.length() == 0) {
            return;
        }
        boolean bFillHeight = false;
        // The language is taken from Swing's default locale, not the component's.
        String language = JComponent.getDefaultLocale().getLanguage();
        // In these languages the text is always wrapped, without checking the first word
        if (language.equals(Locale.CHINESE.getLanguage())
                || language.equals(Locale.JAPANESE.getLanguage())
                || language.equals(Locale.KOREAN.getLanguage())) {
            bFillHeight = true;
        } else {
            // Starting at 1 means a leading space does not count as the end of the first word.
            int nextSpace = text.indexOf(' ', 1); // skip the first character
            // If you couldnt find the space, just use the whole string.
            if (nextSpace == -1) {
                nextSpace = text.length();
            }
            String tooShort = text.substring(0, nextSpace);
            FontMetrics fm = g.getFontMetrics();
            int border = 1;
            int textWidth = SwingUtilities.computeStringWidth(fm, tooShort);
            // If the first word cannot fit on one line, wrapping would break it, so the text is
            // drawn as one clipped line instead.
            if (textWidth >= r.width - border) { // allow little extra room
                /* Paint the Text */
                TextUtil.drawIconAndText(g,
                        null,
                        r,
                        null,
                        text,
                        horizontalAlignment);
                return;
            }
        }
        Graphics2D g2d = (Graphics2D) g;
        FontRenderContext frc = g2d.getFontRenderContext();
        AttributedString as = new AttributedString(text, g2d.getFont().getAttributes());
        LineBreakMeasurer lbm = new LineBreakMeasurer(as.getIterator(), BreakIterator.getLineInstance(), frc);

        float wrappingWidth = r.width;

        int textHeight = 0;
        Point current;
        // The first pass only adds up the height so the block can be centred vertically.
        while (lbm.getPosition() < text.length()) {
            // Each line stops at the next newline so explicit line breaks are respected.
            int lastPos = text.indexOf('\n', lbm.getPosition() + 1);
            if (lastPos == -1) {
                lastPos = text.length();
            }
            TextLayout layout = lbm.nextLayout(wrappingWidth, lastPos, false);
            textHeight += layout.getAscent() + layout.getDescent() + layout.getLeading();
        }
        current = new Point(r.x, r.y + (r.height - textHeight) / 2);
        // Text taller than r is pinned to the top instead of starting above it.
        current.y = (current.y < r.y) ? r.y : current.y; // don't go up above
        // The measurer is rewound so the second pass lays out the same lines.
        lbm.setPosition(0);
        float lastAdvance = 0;
        float lastDraw_x = 0;
        float lastDraw_y = 0;

        while (lbm.getPosition() < text.length()) {
            int lastPos = text.indexOf('\n', lbm.getPosition() + 1);
            if (lastPos == -1) {
                lastPos = text.length();
            }
            TextLayout layout = lbm.nextLayout(wrappingWidth, lastPos, false);
            boolean ltr = layout.isLeftToRight();
            // When the next line would not fit, "..." goes after the last drawn line and the rest
            // is dropped; if the first line does not fit, it is drawn at 0,0.
            if ((current.y + layout.getAscent() > r.getMaxY())) {
                if (ltr) {
                    g2d.drawString("...", lastDraw_x + lastAdvance, lastDraw_y);
                } else {
                    g2d.drawString("...", lastDraw_x - lastAdvance, lastDraw_y);
                }
                break;
            }
            current.y += layout.getAscent();
            float dx = 0;

            if ((horizontalAlignment == SwingConstants.LEADING && ltr)
                    || (horizontalAlignment == SwingConstants.TRAILING && !ltr)
                    || horizontalAlignment == SwingConstants.LEFT) {
                dx = 0;
            } else if ((horizontalAlignment == SwingConstants.TRAILING && ltr)
                    || (horizontalAlignment == SwingConstants.LEADING && !ltr)
                    || horizontalAlignment == SwingConstants.RIGHT) {
                // For right alignment the spare width is put before the line; for centre, half of
                // it.
                dx = wrappingWidth - layout.getAdvance();
            } else if (horizontalAlignment == SwingConstants.CENTER) {
                dx = (wrappingWidth - layout.getAdvance()) / 2;
            }
            // draw text relative to row layout
            layout.draw(g2d, current.x + dx, current.y);
            lastAdvance = layout.getAdvance();
            lastDraw_x = current.x + dx;
            lastDraw_y = current.y;
            current.y += layout.getDescent() + layout.getLeading();
        }
    }
}
