package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A class of utility methods for constructing dialogs.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Corp Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class DialogUtil {

	private static final int MAIN_BUTTON_GAP = 8;
	private static final Insets BUTTON_INSETS = new Insets(1, 2, 1, 2);

	/**
	 * Whether the command buttons are placed below the dialog content.
	 */
	private static boolean sLowerCommandButtons = true;

	private static final Insets DIALOG_INSETS = new Insets(10, 10,
			10, 10);

	private static final int PUSHBUTTON_MIN_WIDTH = 40;
	private static final int FIELD_LIST_MIN_WIDTH = 150;

	/**
	 * Size and gap around dialog buttons that appear to the right of a list.
	 */
	private static final Dimension ARROW_BUTTON_SIZE = new Dimension(32, 30);
	/**
	 * The wide left and right gaps keep the arrow buttons clear of the lists beside them.
	 */
	private static final Insets ARROW_BUTTON_INSETS = new Insets(1, 32, 1, 32);

	/**
	 * Color to use to outline rectangles or rounded corners when components
	 * have focus.
	 */
	private static final Color FOCUS_BORDER_COLOR = new Color(153, 205, 230);

	/**
	 * Standard size for a group box's inner margin.
	 */
	private static final int GROUP_BOX_INNER_MARGIN = 6;

	/**
	 * Adjusts all of the buttons within the specified container so that they
	 * are all the same width as the widest one. If all of the buttons are
	 * narrower than PUSHBUTTON_MIN_WIDTH, they are all set to that value.
	 * 
	 * @param parent
	 *            the container with the buttons to be resized
	 */
	public static void normalizeButtonWidths(Container parent) {
		normalizeButtonWidths(parent, PUSHBUTTON_MIN_WIDTH);
	}

	/**
	 * Adjusts all of the buttons within the specified container so that they
	 * are all the same width as the widest one. If all of the buttons are
	 * narrower than minWidth, they are all set to that value.
	 * 
	 * @param parent
	 *            the container with the buttons to be resized
	 * @param minWidth
	 *            the minimum allowable width for any button panel
	 */
	public static void normalizeButtonWidths(Container parent, int minWidth) {
		Component[] children = parent.getComponents();

		// Find width of widest button
		int width = minWidth;
		for (int w = 0; w < children.length; w++) {
			if (children[w] instanceof JButton) {
				Dimension d = children[w].getPreferredSize();
				width = (width > d.width ? width : d.width);
			}
		}

		// Resize all buttons to match widest
		for (int w = 0; w < children.length; w++) {
			if (children[w] instanceof JButton) {
				JButton button = (JButton) children[w];
				Dimension d = button.getPreferredSize();
				// The preferred, minimum and maximum sizes are all pinned, so layouts cannot
				// stretch or shrink the buttons afterwards.
				d.width = width;
				button.setPreferredSize(d);
				button.setMaximumSize(d);
				button.setMinimumSize(d);
			}
		}
	}

	/**
	 * Adjusts all of the buttons within the specified container so that they
	 * are all the same height as the tallest one.
	 * 
	 * @param buttonPane
	 *            the panel with the buttons to be resized
	 */
	public static void normalizeButtonHeights(JPanel buttonPane) {
		Component[] children = buttonPane.getComponents();

		// Find height of tallest button
		int height = 0;
		for (int w = 0; w < children.length; w++) {
			if (children[w] instanceof JButton) {
				Dimension d = children[w].getPreferredSize();
				height = Math.max(height, d.height);
			}
		}

		// Resize all buttons to match tallest
		for (int w = 0; w < children.length; w++) {
			if (children[w] instanceof JButton) {
				JButton button = (JButton) children[w];
				Dimension d = button.getPreferredSize();
				d.height = height;
				button.setPreferredSize(d);
				button.setMaximumSize(d);
				button.setMinimumSize(d);
			}
		}
	}

	/**
	 * Modifies the font of every component within parent recursively.
	 * 
	 * @param parent
	 *            the container to start from
	 * @param font
	 *            the new font to use
	 */
	public static void recursiveSetFont(Container parent, Font font) {

		Component[] comps = parent.getComponents();
		for (int w = 0; w < comps.length; w++) {
			comps[w].setFont(font);
			// Every component is an AWT Container as well, so this recursion reaches the whole
			// tree.
			if (comps[w] instanceof Container) {
				recursiveSetFont((Container) comps[w], font);
			}
		}
	}

	/**
	 * Returns the standard size (32x30) of the arrow buttons next to a list.
	 */
	public static Dimension getArrowButtonSize() {
		// This shared mutable Dimension is returned directly, so callers must not change it.
		return ARROW_BUTTON_SIZE;
	}

	/**
	 * Returns the standard inset for the buttons that are on the right of a
	 * list's selected items.
	 */
	public static Insets getArrowButtonInsets() {
		return ARROW_BUTTON_INSETS;
	}

	/**
	 * Returns the standard minimum width for a field list box.
	 */
	public static int getFieldListWidth() {
		return FIELD_LIST_MIN_WIDTH;
	}

	/**
	 * Adds the field list drag adapters to the component.
	 * 
	 * @param dragPane
	 *            the pane that shows the dragged image
	 * @param targetComp
	 *            the component to add drag adapters to
	 */

	public static void addDragAdapters(DragPane dragPane, Component targetComp) {
		DragUtil.addFieldListDragAdapters(dragPane, targetComp);
	}

	/**
	 * Modifies the component's mouse input listeners so that the specified
	 * drag adapter is used.
	 * 
	 * @param compSet
	 *            the component to be modified
	 * @param adapter
	 *            the drag adapter to install
	 */

	public static void modifyMouseInputListeners(JComponent compSet,
			ComponentDragAdapter adapter) {
		DragUtil.modifyMouseInputListeners(compSet, adapter);
	}

	/**
	 * Returns the standard focus outline color for components that are drawn
	 * with borders.
	 */
	public static Color getFocusBorderColor() {
		// The look-and-feel color is used when defined; otherwise the built-in light blue applies.
		return UIManager.getColor("border.color.focus") == null ? FOCUS_BORDER_COLOR
				: UIManager.getColor("border.color.focus");
	}

	/**
	 * Returns the Insets to use for dialogs.
	 */
	public static Insets getStandardDialogInsets() {
		// The same shared Insets instance is returned to every caller.
		return DIALOG_INSETS;
	}

	/**
	 * Returns a value indicating whether the command buttons should be located
	 * below (true) or to the right (false) of the dialog content.
	 */
	public static boolean areCommandButtonsBelow() {
		return sLowerCommandButtons;
	}

	/**
	 * Sets a value indicating whether the command buttons should be located
	 * below (true) or to the right (false) of the dialog content.
	 */
	public static void setLowerCommandButtons(boolean isLower) {
		sLowerCommandButtons = isLower;
	}

	/**
	 * Returns the minimum width of a pushbutton.
	 */
	public static int getPushbuttonMinWidth() {
		return PUSHBUTTON_MIN_WIDTH;
	}

	/**
	 * Returns the standard inner margin for group box components.
	 */
	public static int getGroupBoxInnerMargin() {
		return GROUP_BOX_INNER_MARGIN;
	}

	/**
	 * Only position, span, anchor and insets are set; fill and weights keep whatever gbc already
	 * holds, and a null insets becomes zero.
	 */
	public static void addUsingGBL(Container parent, JComponent addend,
			GridBagConstraints gbc, int gridx, int gridy, int gridwidth,
			int gridheight, int anchor, Insets insets) {
		gbc.gridx = gridx;
		gbc.gridy = gridy;

		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.anchor = anchor;
		if (insets == null) {
			gbc.insets = new Insets(0, 0, 0, 0);
		} else {
			// The caller's Insets object is stored without a copy, so changing it later alters
			// gbc.
			gbc.insets = insets;
		}

		parent.add(addend, gbc);
	}

	/**
	 * Returns the standard button insets.
	 */
	public static Insets getStandardButtonInsets() {
		return BUTTON_INSETS;
	}

	/**
	 * Returns the standard main button gap.
	 */
	public static int getMainButtonGap() {
		return MAIN_BUTTON_GAP;
	}

}
