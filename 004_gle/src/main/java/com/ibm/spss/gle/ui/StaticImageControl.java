package com.ibm.spss.gle.ui;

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
 * Allows a static image to be shown in the dialog. 
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class StaticImageControl  extends JPanel implements PropertyControl {

	/**
	 * Path of the image, relative to the extension folder
	 */
	private  String imageURL ="image/informationText.gif";
	
	/**
	 * Holds the image
	 */
	private JLabel imageLabel = new JLabel();
	
	/**
	 * The <code>GridBag</code> layout
	 */
	private GridBagLayout gbLayout = new GridBagLayout();

	
	/**
	 * Add a component to the <code>GridBagLayout</code> layout
	 * 
	 * @param component The component to be added
	 * @param gx Grid x
	 * @param gy Grid y
	 * @param gw Grid width
	 * @param gh Grid height
	 * @param wx Weight x
	 * @param wy Weight y
	 * @param fill Fill
	 * @param anchor Anchor
	 */
	private void add(JComponent component, int gx, int gy, int gw, int gh,
			double wx, double wy, int fill, int anchor) {
		// Each call makes new constraints, so settings from one component never carry over to the
		// next.
		GridBagConstraints c = new GridBagConstraints();
		// Constraints are applied to gbLayout after the add, and no code here installs gbLayout as
		// this panel's layout.
		add(component);
		c.gridx       = gx;
		c.gridy       = gy;
		c.gridwidth   = gw;
		c.gridheight  = gh;
		c.weightx     = wx;
		c.weighty     = wy;
		c.fill        = fill;
		c.anchor      = anchor;
		gbLayout.setConstraints(component, c);
	}

	/**
	 * No action required
	 */
	@Override
	public void disposeControl() {
	}

	/**
	 * This control holds no property value; it always returns null and ignores setControlValue.
	 */
	public Object getControlValue() {
		return null;
	}

	@Override
	public JComponent getUIComponent() {
		return this;
	}

	@Override
	public boolean isControlEnabled() {
		return false;
	}

	/**
	 * No action
	 */
	@Override
	public void setControlEnabled(boolean enabled) {

	}

	@Override
	public void setControlValue(Object value) {

	}

	/**
	 * Set image
	 */
	@Override
	public void initControl(String name, ExtensionObjectWindowHandle handle, ManagedSession session) {
		
		// The image path is resolved from the folder that holds the extension file, joined to the
		// relative imageURL with the platform separator.
		String path = handle.getExtensionObject().getExtension().getExtensionFile().getParent();

		// ImageIcon does not throw on a missing file; the label then just shows no image.
		ImageIcon icon = new ImageIcon(path + File.separator + imageURL);
		imageLabel.setIcon(icon);
		add(imageLabel, 0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST);
	}

	@Override
	public void dataModelUpdated(DataModel model) {
	}

}
