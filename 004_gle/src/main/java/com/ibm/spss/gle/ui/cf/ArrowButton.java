package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.DialogUtil;
import com.ibm.spss.gle.ui.utils.ItemMover;
import com.ibm.spss.gle.ui.utils.UIHelper;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * This button sits between two item movers. It has a direction and when pressed
 * it sends the source item mover's selection to the target item mover.
 * 
 */
public class ArrowButton extends JButton implements ActionListener, FocusListener, ListSelectionListener, TreeSelectionListener {

	/**
	 * Enumerates button image types.
	 */
	public enum ImageType {
		enabled, disabled, rollover, pressed
	};

	/**
	 * Enumerates the directions of the arrow button.
	 */
	public enum ArrowButtonOrientation {
		left, up, right, down
	};

	/**
	 * Indexed by ArrowButtonOrientation.ordinal(): 0 left, 1 up, 2 right, 3 down. Static, so the
	 * images are loaded once and shared by every arrow button.
	 */
	protected static ImageIcon[] sEnabledImages = new ImageIcon[4];

	protected static ImageIcon[] sDisabledImages = new ImageIcon[4];

	protected static ImageIcon[] sRolloverImages = new ImageIcon[4];

	protected static ImageIcon[] sPressedImages = new ImageIcon[4];

	/**
	 * Per-button overrides, allocated lazily by setItemImage. A null array or a null slot falls
	 * back to the shared static image.
	 */
	protected ImageIcon[] customEnabledImages = null;

	protected ImageIcon[] customDisabledImages = null;

	protected ImageIcon[] customRolloverImages = null;

	protected ImageIcon[] customPressedImages = null;

	protected static final String sActionCmd = "arrowPressed";

	protected ArrowButtonOrientation arrowOrientation = ArrowButtonOrientation.right;

	protected ItemMover itemSource;

	protected String sourceId;

	protected ItemMover itemTarget;

	protected String targetId;

	// For accessibility support
	protected UIHelper helper;

	protected boolean autoSetTipText;

	/**
	 * Public constructor with the arrow direction as an argument.
	 */
	public ArrowButton(ArrowButtonOrientation orientation) {
		super();
		arrowOrientation = orientation;
		autoSetTipText = false;
		// No UIHelper is passed, so no default images are loaded here. The icons stay null unless
		// another button has already filled the static arrays or custom images are set.
		initialize("", orientation, null);
	}

	/**
	 * Public constructor with the arrow direction and {@link UIHelper} as an argument.
	 * 
	 */
	public ArrowButton(ArrowButtonOrientation orientation, UIHelper objHelper) {
		// The id "1" becomes the component name. Transfer data requests and getID use it as this
		// button's identifier.
		this(orientation, objHelper, "1", null, null);
	}

	/**
	 * Public constructor with the arrow direction and {@link UIHelper} as an argument.
	 * 
	 * @param id name for this button
	 * @param sourceId for the source list
	 * @param targetId for the target list
	 */
	public ArrowButton(ArrowButtonOrientation orientation, UIHelper objHelper, String id, String sourceId, String targetId) {
		super();
		initialize(id, orientation, objHelper);
		this.sourceId = sourceId;
		this.targetId = targetId;
		autoSetTipText = false;
	}

	/**
	 * Determines the current arrow direction.
	 * 
	 * @return the previously set arrow direction.
	 */
	public ArrowButtonOrientation getArrowOrientation() {
		return arrowOrientation;
	}

	/**
	 * Changes the arrow direction.
	 */
	public void setArrowOrientation(ArrowButtonOrientation orientation) {
		this.arrowOrientation = orientation;

		// Every icon state is reapplied, so a change of direction or a new custom image shows at
		// once. Rollover-selected reuses the rollover image, and selected reuses the pressed
		// image.
		setIcon(getItemImage(ImageType.enabled, arrowOrientation));
		setDisabledIcon(getItemImage(ImageType.disabled, arrowOrientation));
		setRolloverIcon(getItemImage(ImageType.rollover, arrowOrientation));
		setRolloverSelectedIcon(getItemImage(ImageType.rollover, arrowOrientation));
		setPressedIcon(getItemImage(ImageType.pressed, arrowOrientation));
		setSelectedIcon(getItemImage(ImageType.pressed, arrowOrientation));
	}

	/**
	 * Gets the ID for the source list ({@link JList} or {@link JTree}).
	 * 
	 * @return the source list ID string.
	 */
	public String getSourceId() {
		return sourceId;
	}

	/**
	 * Get access to the source item mover.
	 * 
	 * @return the source item mover (Can be null if item mover has not yet
	 *         been set).
	 */
	public ItemMover getItemSource() {
		return itemSource;
	}

	/**
	 * Sets the item mover for the selection source component
	 * ({@link JList} or {@link JTree}).
	 * 
	 * @param itemMover source item mover
	 * @see ItemMover
	 */
	public void setItemSource(ItemMover itemMover) {
		itemSource = itemMover;
		// The item mover must already hold its component, or this throws NullPointerException.
		// Only a JTree source gets a selection listener here, so list selection changes reach
		// valueChanged(ListSelectionEvent) only if registered elsewhere.
		JComponent component = itemMover.getComponent();
		component.addFocusListener(this);

		if (component instanceof JTree) {
			((JTree) component).addTreeSelectionListener(this);
		}
	}

	/** Gets the ID for the target list ({@link JList} or {@link JTree}).
	 * 
	 * @return the target list ID string.
	 */
	public String getTargetId() {
		return targetId;
	}

	/**
	 * @return the item mover attached to the target component (could be
	 *         null).
	 */
	public ItemMover getItemTarget() {
		return itemTarget;
	}

	/**
	 * Sets the item mover for the selection target component ({@link JList}
	 * or {@link JTree}).
	 * 
	 * @param itemMover target item mover
	 * @see ItemMover
	 */
	public void setItemTarget(ItemMover itemMover) {
		itemTarget = itemMover;
		// Focus on the target also re-evaluates direction and enabled state, which lets items be
		// moved back.
		itemTarget.getComponent().addFocusListener(this);
	}

	/**
	 * Sets a particular button image by state and direction.
	 * 
	 * @param imgType the state of the button
	 * @param direction the direction of the button
	 * @param image the image to use
	 * @see ArrowButton.ImageType
	 * @see ArrowButton.ArrowButtonOrientation
	 */
	public void setItemImage(ImageType imgType, ArrowButtonOrientation direction, ImageIcon image) {
		if (imgType == ImageType.enabled) {
			if (customEnabledImages == null) {
				customEnabledImages = new ImageIcon[4];
			}
			// The ordinal selects the direction slot in the 4-element array. An image of null
			// clears the override and restores the default.
			customEnabledImages[direction.ordinal()] = image;
		} else if (imgType == ImageType.disabled) {
			if (customDisabledImages == null) {
				customDisabledImages = new ImageIcon[4];
			}
			customDisabledImages[direction.ordinal()] = image;
		} else if (imgType == ImageType.rollover) {
			if (customRolloverImages == null) {
				customRolloverImages = new ImageIcon[4];
			}
			customRolloverImages[direction.ordinal()] = image;
		} else if (imgType == ImageType.pressed) {
			if (customPressedImages == null) {
				customPressedImages = new ImageIcon[4];
			}
			customPressedImages[direction.ordinal()] = image;
		}

		// Reapplies all icons for the current direction so the new image appears immediately.
		setArrowOrientation(getArrowOrientation());
	}

	/**
	 * Retrieves a particular button image by state and direction.
	 * 
	 * <p>
	 * <b>NB:</b> If it has not yet been set, this function searches for a default version
	 * </p>
	 * 
	 * @param imgType the state of the button
	 * @param direction the direction of the button
	 * @return the button's image (could be null if no image has been set)
	 * @see ArrowButton.ImageType
	 * @see ArrowButton.ArrowButtonOrientation
	 */
	public ImageIcon getItemImage(ImageType imgType, ArrowButtonOrientation direction) {
		// The lookup order is the custom image first, then the shared default. The result is null
		// when neither exists, for example when no UIHelper ever loaded the defaults.
		ImageIcon image = null;

		if (imgType == ImageType.enabled) {
			if (customEnabledImages != null) {
				image = customEnabledImages[direction.ordinal()];
			}
			if (image == null) {
				image = sEnabledImages[direction.ordinal()];
			}

		} else if (imgType == ImageType.disabled) {
			if (customDisabledImages != null) {
				image = customDisabledImages[direction.ordinal()];
			}
			if (image == null) {
				image = sDisabledImages[direction.ordinal()];
			}

		} else if (imgType == ImageType.rollover) {
			if (customRolloverImages != null) {
				image = customRolloverImages[direction.ordinal()];
			}
			if (image == null) {
				image = sRolloverImages[direction.ordinal()];
			}

		} else if (imgType == ImageType.pressed) {
			if (customPressedImages != null) {
				image = customPressedImages[direction.ordinal()];
			}
			if (image == null) {
				image = sPressedImages[direction.ordinal()];
			}
		}
		return image;
	}

	/**
	 * Determines if the button's tool tip is set automatically.
	 * 
	 * @return the current "auto tool tip"
	 */
	public boolean isAutoSetTipText() {
		return autoSetTipText;
	}

	/**
	 * Sets the button's tool tip to be controlled automatically.
	 * 
	 * @param autoTipText the "auto tool tip" flag
	 */
	public void setAutoTipText(boolean autoTipText) {
		autoSetTipText = autoTipText;
	}

	//--------------------------------------------------------------------------
	//                    Focus Listener Implementation
	//--------------------------------------------------------------------------

	/**
	 * See {@link FocusListener} interface for details.
	 */
	public void focusGained(FocusEvent e) {
		// Focus on either list flips the arrow toward the other list and enables the button only
		// if a transfer is possible.
		setArrowOrientationForSource(e.getSource());
		setAccessibleContextName(helper);
	}

	/**
	 * See {@link FocusListener} interface for details.
	 */
	public void focusLost(FocusEvent e) {
		// No operation
	}

	//--------------------------------------------------------------------------
	//                    List Selection Listener Implementation
	//--------------------------------------------------------------------------

	/**
	 * See {@link ListSelectionListener} interface for details.
	 */
	public void valueChanged(ListSelectionEvent e) {
		setArrowOrientationForSource(e.getSource());
		setAccessibleContextName(helper);
	}

	//--------------------------------------------------------------------------
	//                    Tree Selection Listener Implementation
	//--------------------------------------------------------------------------

	/**
	 * See {@link TreeSelectionListener} interface for details.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		// Set the auto tool tip flag before continuing
		setAutoTipText(true);
		// Update appearance and tool tip
		setArrowOrientationForSource(e.getSource());
		setAccessibleContextName(helper);
	}

	//--------------------------------------------------------------------------
	//                    Action Listener Implementation
	//--------------------------------------------------------------------------

	/**
	 * See {@link ActionListener} interface for details.
	 */
	public void actionPerformed(ActionEvent e) {
		ItemMover dragSource;
		ItemMover dropTarget;
		// Reverse the roles of source and target if the orientation points
		// left or up.
		if (arrowOrientation == ArrowButtonOrientation.right
				|| arrowOrientation == ArrowButtonOrientation.down) {
			dragSource = this.itemSource;
			dropTarget = this.itemTarget;
		} else {
			dragSource = this.itemTarget;
			dropTarget = this.itemSource;
		}

		// Check for valid source selection
		if (dragSource.hasSelection()) {
			// Ensure that the source selection can be accepted by the target
			try {
				// The first call checks a non-destructive view of the selection (flag false). Only
				// if the target accepts it is the data fetched again with flag true for the real
				// transfer. Any exception cancels the move without notice.
				if (dropTarget.canTransfer(dragSource.getTransferData(getName(), false))) {
					dropTarget.transferData(dragSource.getTransferData(getName(), true));
					// Focus the receiving component so that the tooltip and
					// the arrow icon get updated
					dropTarget.getComponent().requestFocusInWindow();
				}
			} catch (Exception ex) {
				// Do nothing
			}
		}
	}

	/**
	 * This function will return a unique identifier for this component.
	 * 
	 * @return the string that uniquely identifies this component
	 */
	public String getID() {
		return getName();
	}

	//--------------------------------------------------------------------------
	//                    Helper Methods
	//--------------------------------------------------------------------------

	private void initialize(String ID, ArrowButtonOrientation orientation, UIHelper objHelper) {
		this.helper = objHelper;
		this.setName(ID);

		if (objHelper != null)
			loadButtonImages(objHelper);

		setActionCommand(sActionCmd);

		// Keep a consistent button size
		setPreferredSize(DialogUtil.getArrowButtonSize());
		setMinimumSize(DialogUtil.getArrowButtonSize());
		setMaximumSize(DialogUtil.getArrowButtonSize());

		addActionListener(this);

		setArrowOrientation(orientation);
		setDefaultCapable(true);
		// The button starts disabled. It is enabled only when a focus or selection event finds a
		// transferable selection.
		setEnabled(false);
	}

	protected void setArrowOrientationForSource(Object src) {
		// This compares by identity with the mover components, so events from any other component
		// are ignored. Both movers must be set before the events arrive.
		if (src == itemTarget.getComponent()) {
			boolean hasSelection = itemTarget.hasSelection();
			if (hasSelection) {
				List package1 = itemTarget.getTransferData(getName(), false);
				// The reverse move also needs the source component to be enabled. The arrow flips
				// only between right and left, or down and up, so the vertical or horizontal axis
				// is kept.
				hasSelection = itemSource.getComponent().isEnabled()
						&& itemSource.canTransfer(package1);
				if (getArrowOrientation() == ArrowButtonOrientation.right)
				{
					setArrowOrientation(ArrowButtonOrientation.left);
				}
				else if (getArrowOrientation() == ArrowButtonOrientation.down)
				{
					setArrowOrientation(ArrowButtonOrientation.up);
				}
			}
			// This disables the button when the component has no selection, or when the other side
			// cannot accept it.
			setEnabled(hasSelection);

		} else if (src == itemSource.getComponent()) {
			boolean hasSelection = itemSource.hasSelection();
			if (hasSelection) {
				List package1 = itemSource.getTransferData(getName(), false);
				hasSelection = itemTarget.getComponent().isEnabled()
						&& itemTarget.canTransfer(package1);
				if (getArrowOrientation() == ArrowButtonOrientation.left)
				{
					setArrowOrientation(ArrowButtonOrientation.right);
				}
				else if (getArrowOrientation() == ArrowButtonOrientation.up)
				{
					setArrowOrientation(ArrowButtonOrientation.down);
				}
			}
			setEnabled(hasSelection);
		}
	}

	/**
	 * Sets the accessible context name
	 */
	protected void setAccessibleContextName(UIHelper objHelper) {
		// If manual setting of the tool tip is required, or there is no helper for the texts, then return
		if (autoSetTipText == false || objHelper == null)
			return;

		// Nothing to describe unless both an item source and an item target exist
		if (getItemSource() == null || getItemTarget() == null)
			return;

		if (arrowOrientation == ArrowButtonOrientation.right
				|| arrowOrientation == ArrowButtonOrientation.down) {
			String sToolTip = null;
			// When a label text is available, the tooltip text is a MessageFormat pattern whose
			// {0} is replaced by the text of the target's labelling JLabel. Each key is tried as a
			// tooltip first and then as a label.
			if (getItemSource().isCopy()) {
				sToolTip = objHelper.getTooltip("ArrowButton.copyTargettext");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.copyTargettext");
			} else {
				sToolTip = objHelper.getTooltip("ArrowButton.moveTargettext");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.moveTargettext");
			}

			if (sToolTip == null) {
				// Fallback to a default
				sToolTip = objHelper.getTooltip("ArrowButton.text");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.text");
			}

			if (sToolTip != null) {
				// If the target has no JLabel in its "labeledBy" client property, the tooltip and
				// accessible name are left unchanged.
				Object lbl = getItemTarget().getComponent().getClientProperty("labeledBy");
				if (lbl instanceof JLabel) {
					// Retrieve the label and parse it for replacements
					String sLabelText = ((JLabel) lbl).getText();

					// Set the calculated tooltip
					sToolTip = MessageFormat.format(sToolTip, new Object[] { sLabelText });
					setToolTipText(sToolTip);
					if (this.getAccessibleContext() != null)
						this.getAccessibleContext().setAccessibleName(sToolTip);
				}
			} else {
				// Fallback to a default
				sToolTip = objHelper.getTooltip("ArrowButton.text");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.text");

				setToolTipText(sToolTip);
				if (this.getAccessibleContext() != null)
					this.getAccessibleContext().setAccessibleName(sToolTip);
			}
		} else if (arrowOrientation == ArrowButtonOrientation.left
				|| arrowOrientation == ArrowButtonOrientation.up) {
			String sToolTip = null;
			// In the left and up direction, a copy source uses the moveSource text and is not
			// formatted. Otherwise the removeTarget text is formatted with the label.
			if (getItemSource().isCopy()) {
				sToolTip = objHelper.getTooltip("ArrowButton.moveSourcetext");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.moveSourcetext");
			} else {
				sToolTip = objHelper.getTooltip("ArrowButton.removeTargettext");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.removeTargettext");
			}

			if (sToolTip != null) {
				Object lbl = getItemTarget().getComponent().getClientProperty("labeledBy");
				if (lbl instanceof JLabel) {
					// Retrieve the label and parse it for replacements
					String sLabelText = ((JLabel) lbl).getText();
					// Set the calculated tooltip only if not a copy
					if (getItemSource().isCopy() == false) {
						sToolTip = MessageFormat.format(sToolTip, new Object[] { sLabelText });
					}
					setToolTipText(sToolTip);
					if (this.getAccessibleContext() != null)
						this.getAccessibleContext().setAccessibleName(sToolTip);
				}
			} else {
				// Fallback to a default
				sToolTip = objHelper.getTooltip("ArrowButton.text");
				if (sToolTip == null)
					sToolTip = objHelper.getLabel("ArrowButton.text");

				setToolTipText(sToolTip);
				if (this.getAccessibleContext() != null)
					this.getAccessibleContext().setAccessibleName(sToolTip);
			}
		}
	}

	protected void loadButtonImages(UIHelper objHelper) {
		// Slot 0 being null marks a set that is not yet loaded, so each set loads only once per
		// JVM. The order of keys must match the ordinal order: left, up, right, down.
		if (sEnabledImages[0] == null) {
			// Left Pointing Arrow
			URL url = objHelper.getImageURL("ArrowButton.left");
			sEnabledImages[0] = new ImageIcon(url);

			// Up Pointing Arrow
			url = objHelper.getImageURL("ArrowButton.up");
			sEnabledImages[1] = new ImageIcon(url);

			// Right Pointing Arrow
			url = objHelper.getImageURL("ArrowButton.right");
			sEnabledImages[2] = new ImageIcon(url);

			// Down Pointing Arrow
			url = objHelper.getImageURL("ArrowButton.down");
			sEnabledImages[3] = new ImageIcon(url);
		}

		if (sDisabledImages[0] == null) {
			// Left Pointing Arrow
			URL url = objHelper.getImageURL("ArrowButton.leftDisabled");
			sDisabledImages[0] = new ImageIcon(url);

			// Up Pointing Arrow
			url = objHelper.getImageURL("ArrowButton.upDisabled");
			sDisabledImages[1] = new ImageIcon(url);

			// Right Pointing Arrow
			url = objHelper.getImageURL("ArrowButton.rightDisabled");
			sDisabledImages[2] = new ImageIcon(url);

			// Down Pointing Arrow
			url = objHelper.getImageURL("ArrowButton.downDisabled");
			sDisabledImages[3] = new ImageIcon(url);
		}

		// Resize the images and store them for use in other buttons
		if (sRolloverImages[0] == null) {
			ImageIcon image;
			for (int i = 0; i < 4; i++) {
				image = sEnabledImages[i];
				Image newImage = image.getImage().getScaledInstance(image.getIconHeight() + 1,
						image.getIconHeight() + 1, Image.SCALE_SMOOTH);
				sRolloverImages[i] = new ImageIcon(newImage);
			}
		}

		if (sPressedImages[0] == null) {
			ImageIcon image;
			for (int i = 0; i < 4; i++) {
				image = sEnabledImages[i];
				Image newImage = image.getImage().getScaledInstance(image.getIconHeight() - 1,
						image.getIconHeight() - 1, Image.SCALE_SMOOTH);
				sPressedImages[i] = new ImageIcon(newImage);
			}
		}
	}

}
