/*
 * A property-panel control that shows only a fixed image read from a file beside the extension
 * file; it holds no value and reports itself as never enabled. The constructor only creates the
 * label and the layout object, and the image is loaded and added in initControl, so nothing
 * appears until initControl has been called. The other control methods do nothing or return fixed
 * results.
 */
package com.ibm.spss.ebts.ui.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A static image control showing a fixed image from the extension directory.
 * This is used to provide description text for a property panel.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Sample Suite\r\n\r\n\u00a9 Copyright Example Vendor 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class StaticImageControl extends JPanel implements PropertyControl {

	/**
	 * Relative path joined in initControl to the directory of the extension file.
	 */
	private String imageURL = "images/info_text.png";
	private JLabel imageLabel;
	private GridBagLayout gbLayout;

	/**
	 * Constructor
	 */
	public StaticImageControl() {
		super();
		imageLabel = new JLabel();
		gbLayout = new GridBagLayout();
	}

	/**
	 * Add a component to the panel
	 * @param c
	 * @param gridx
	 * @param gridy
	 * @param gridwidth
	 * @param gridheight
	 * @param weightx
	 * @param weighty
	 * @param anchor
	 * @param fill
	 */
	private void add(JComponent c, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill)
	{
		// The component is added to the panel first, and its grid constraints are then registered
		// with gbLayout.
		add(c);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.anchor = anchor;
		gbc.fill = fill;

		gbLayout.setConstraints(c, gbc);
	}



	@Override
	public void disposeControl() {		
	}

	@Override
	public Object getControlValue() {
		// No value is ever stored, so callers always get null.
		return null;
	}

	@Override
	public JComponent getUIComponent() {
		return this;
	}

	@Override
	public boolean isControlEnabled() {
		// Always reports disabled, and setControlEnabled ignores its argument.
		return false;
	}

	@Override
	public void setControlEnabled(boolean enabled) {		
	}

	@Override
	public void setControlValue(Object value) {
	}

	@Override
	public void dataModelUpdated(DataModel dataModel) {
	}

	@Override
	public void initControl(String controlName, ExtensionObjectWindowHandle extensionObjectWindowHandle, ManagedSession managedSession) {

		// Takes the parent directory of the extension file and adds a separator; for a directory D
		// the image path becomes D, then the separator, then images/info_text.png.
		String path = extensionObjectWindowHandle.getExtensionObject().getExtension().getExtensionFile().getParent() + File.separator;
		ImageIcon imageIcon = new ImageIcon(path + imageURL);
		// The icon is set before the label is added to the panel.
		imageLabel.setIcon(imageIcon);

		// Add image
		add(imageLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE);
	}
}
