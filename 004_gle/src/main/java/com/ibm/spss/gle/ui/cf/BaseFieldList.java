package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.ListToolTip;
import com.qualara.psapi.Copyright;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

import javax.swing.JList;
import javax.swing.JToolTip;

/**
 * This subclass of a {@link JList} adds various improvements.
 * 
 * <p>
 * Improvements include provision of correctly-disabled ToolTips and the
 * addition of "find-as-you-type" support internally.
 * </p>
 * 
 */
@Copyright("\r\n\r\n" +
		"Licensed Materials - Property of IBM\r\n\r\n" +
		"IBM SPSS Products: Modeler Common\r\n\r\n" +
		"\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n\r\n")
public class BaseFieldList extends JList {

	protected ListToolTip mToolTip;

	ListFindManager findManager = new ListFindManager();

	private CharsetEncoder mEncoder;
	
	/**
	 * Constructor
	 * 
	 */
	public BaseFieldList() {
		super();
		// The platform default charset decides which typed characters count for find-as-you-type.
		mEncoder = Charset.defaultCharset().newEncoder();
		init();
	}
	
	/**
	 * Initialization
	 */
	private void init() {
		// Create a custom tool tip class and assign it to this list
		mToolTip = new ListToolTip(this);
		mToolTip.setComponent(this);
	}

	/**
	 * Overridden to return the proper position for this tool tip.
	 */
	public Point getToolTipLocation(MouseEvent event) {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// By default the tooltip is placed at the screen size, which puts it off-screen when no
		// row is under the tooltip.
		Point p = new Point(d.width, d.height);
		
		if (mToolTip.getListIndex() >= 0) {
			p = getPointForRow(locationToIndex(event.getPoint()));
			if (p != null) {
				// The tooltip is aligned to the list's left edge at the row's top.
				p = new Point(0, p.y);
			} else {
				p = new Point(0, 0);
			}
		}

		return p;
	}

	/**
	 * Override the ToolTip test for this component so that the tool tip is
	 * only initialized over a list cell while the list is enabled.
	 * 
	 * @param event
	 *            the mouse event that occurred over this component.
	 */
	public String getToolTipText(MouseEvent event) {
		// Ensure the component is enabled before initiating the tooltip
		if (!((BaseFieldList) event.getSource()).isEnabled()) {
			// Reset the tooltip
			mToolTip.initTooltip(-1);
			// Returning a non-null empty string keeps Swing's tooltip manager active. The custom
			// ListToolTip supplies the content through initTooltip.
			return "";
		}

		if (mToolTip != null) {
			Point screenPoint = event.getPoint();
			int index = locationToIndex(screenPoint);
			// This must come before the index check. getCellBounds returns null for -1, and the
			// combined test then stops before rect is used.
			Rectangle rect = getCellBounds(index, index);
			if (index < 0 || !rect.contains(screenPoint)) {
				// Reset the tooltip
				index = -1;
			}

			mToolTip.initTooltip(index);
		}

		return "";
	}

	/**
	 * Helper method for finding the bounds of a particular row.
	 */
	private Point getPointForRow(int row) {

		Rectangle r = getCellBounds(row, row);

		return (r != null) ? new Point(r.x, r.y) : null;
	}

	/**
	 * Returns the custom tool tip of this list.
	 */
	public JToolTip createToolTip() {
		return mToolTip;
	}

	/**
	 * This function has been overridden to add functionality for find as you
	 * type functionality
	 */
	protected void processKeyEvent(KeyEvent e) {
		// The list's own key handling runs first, then the find manager sees the same event.
		super.processKeyEvent(e);
		
		ListFindManager.Callback rowGetTextCallback = new ListFindManager.Callback() {
			public boolean isValidChar(KeyEvent e) {
				return testValidChar(e);
			}
			public String getRowText(int index) {
				return (findManager.getCellTextFromRenderer(BaseFieldList.this, index));
			}
		};
		findManager.processKeyEvent(this, rowGetTextCallback, e);
	}

	/**
	 * Tests whether the typed character can be used for find-as-you-type.
	 * @param e the current key event
	 * @return true if the character is valid
	 */
	protected boolean testValidChar(KeyEvent e) {
		boolean isValidChar = true;
		
		// Test if it is a reserved ctrl-char or alt-char combo here
		if (!isReservedInvalidCharacter(e)) {
	        // Test if it is a valid character encoding for this component
			try {
				// The shared encoder is reset because it carries state from the previous call. A
				// character the charset cannot map gives a result other than UNDERFLOW, and it is
				// rejected.
				mEncoder.reset();
				ByteBuffer out = ByteBuffer.allocate(256);
				CharBuffer in = CharBuffer.wrap(new char[] { e.getKeyChar() });
		
				// The character is valid if the current character set encoder can encode it
				CoderResult rc = mEncoder.encode(in, out, true);
				isValidChar = rc.equals(CoderResult.UNDERFLOW);
				mEncoder.flush(out);
			} catch (Exception exc) {
				isValidChar = false;
			}
		} else {
			isValidChar = false;
		}
		return isValidChar;
	}

	/**
	 * Allow to test if the key character should be ignored as it is reserved for other purposes
	 * (i.e. the ctrl-C combination)
	 * @param e the current key event
	 * @return true to ignore the assigned keyCode
	 */
	private boolean isReservedInvalidCharacter(KeyEvent e) {
		// This tests the key code, not the typed character. Any key whose code is not a letter or
		// digit, as well as any Ctrl or Alt combination, is excluded.
		return (e.isControlDown() || e.isAltDown() || !Character.isLetterOrDigit(e.getKeyCode()));
    }

}
