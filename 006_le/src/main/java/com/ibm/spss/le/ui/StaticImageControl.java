/*
 * A read-only property control that shows one fixed image in the node dialog. The constructor only
 * prepares the label, the layout object and a relative image path. The image is loaded later in
 * initControl, which resolves that path against the directory holding the extension file and
 * places the label in the top-left grid cell. The other PropertyControl methods do nothing: the
 * control holds no value, reports itself disabled and ignores data model updates.
 */
package com.ibm.spss.le.ui;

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

@Copyright("\r\n\r\nLicensed Materials - Property of Example Holdings\r\n\r\nExample Holdings Products: Modeler Common\r\n\r\n© Copyright Example Holdings 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Holdings.\r\n\r\n")
public class StaticImageControl extends JPanel implements PropertyControl
{
	/**
	 * Relative to the extension file's directory and written with forward slashes, unlike the
	 * platform separator placed before it.
	 */
	private String _imageURL ;
	private JLabel _imgLabel ;
	/**
	 * Stores the constraints that the private add helper records for each component.
	 */
	private GridBagLayout _gridbag;
	
	/*
	 * Constructor - initialises the controls.
	 */
	public StaticImageControl() 
	    {
	        super ();
	        _imageURL = "image/informationText.gif";
	        _imgLabel = new JLabel();
		    _gridbag = new GridBagLayout();
	    }
	    
	public void initControl(String propertyName, ExtensionObjectWindowHandle eowh, ManagedSession ms) 
	{

		// The directory that contains the extension file is the base for the image path.
		File file = eowh.getExtensionObject().getExtension().getExtensionFile();
  	    String descriptorPath = file.getParent();
  	    
  	    // For example, if the extension file is in directory D, the icon is loaded from D, then
  	    // File.separator, then image/informationText.gif.
  	    ImageIcon icon = new ImageIcon(descriptorPath + File.separator + _imageURL);
   	    _imgLabel.setIcon(icon);
    	// One cell at column 0, row 0, one cell wide and high, with zero weights and no
    	// stretching, anchored to the top-left.
    	add(_imgLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		        
	}
	/**
	 * The component is added to the panel first; a new GridBagConstraints is then filled from the
	 * arguments and stored in _gridbag for that component.
	 */
	private void add(JComponent	c, int 	gridx,int 	gridy,int 	gridwidth,int 	gridheight,double 	weightx,double 	weighty,int 	fill, int anchor)
    {
        // Define the constraints for the  gridbag layout
        GridBagConstraints constants = new GridBagConstraints();
        // This is the one-argument JPanel add, not a recursive call to this helper.
        add(c);
        constants.gridx = gridx;
        constants.gridy = gridy;
        constants.gridwidth = gridwidth;
        constants.gridheight = gridheight;
        constants.weightx = weightx;
        constants.weighty = weighty;
        constants.fill = fill;
        constants.anchor = anchor;
        _gridbag.setConstraints(c, constants);
 
    }
   

	@Override
	public void dataModelUpdated(DataModel dataModel) {
	}

	@Override
	public Object getControlValue() {
		// The control holds no value, so it always reports null.
		return null;
	}

	@Override
	public JComponent getUIComponent() {
		// The panel itself is the component the dialog shows.
		return this;
	}

	@Override
	public boolean isControlEnabled() {
		// Always false, and setControlEnabled ignores its argument, so this never changes.
		return false;
	}

	@Override
	public void setControlEnabled(boolean enabled) {
	}

	@Override
	public void setControlValue(Object value) {
	}

	@Override
	public void disposeControl() {
	}

}
