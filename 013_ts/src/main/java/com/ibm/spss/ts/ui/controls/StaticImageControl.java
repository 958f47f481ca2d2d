/*
 * Shows a single image in a panel, loaded from a path resolved against the directory that holds
 * the extension file. It takes part in the property control protocol without holding data:
 * getControlValue returns null, the value and enabled setters do nothing, and isControlEnabled
 * reports false. The image is loaded only inside initControl, so setImageURL has an effect only if
 * it is called before initControl.
 */
package com.ibm.spss.ts.ui.controls;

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
 * This simple control displays a static image to display some specific information.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Product\r\n\r\n\u00a9 Copyright Example Vendor 1994, 2015\r\n\r\nUS Government Users Restricted Rights " +
"- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class StaticImageControl extends JPanel implements PropertyControl 
{
    /**
     * A relative path that initControl joins to the extension file's parent directory with the
     * platform file separator.
     */
    private String imageURL = "images/informationText.gif"; // relative to the extension file's directory
    private JLabel imageLabel = new JLabel();
    /**
     * Constraints for added components are recorded in this layout object by the add helper.
     */
    private GridBagLayout gbLayout = new GridBagLayout();
    
    /**
     * 
     * This is a helper method for constructing the layout.. it is provided to help construct a gridbaglayout.
     */
    private void add(JComponent c, int x, int y, int width, int height, double weightx, 
                     double weighty, int fill, int anchor)
    {
       // Adds the component to the panel first, then records its grid position, span, weights,
       // fill and anchor in gbLayout.
       GridBagConstraints gbc = new GridBagConstraints();         
       this.add(c);
       
       gbc.gridx = x; gbc.gridy = y;
       gbc.gridwidth = width; gbc.gridheight = height;
       gbc.weightx = weightx; gbc.weighty=weighty;
       gbc.fill = fill; gbc.anchor=anchor;
       gbLayout.setConstraints(c, gbc);
    }
    
    public StaticImageControl()
    {
    }
    
    public void disposeControl() 
    {
	}

	public Object getControlValue() 
	{
	    // This control has no value to contribute.
	    return null;
	}

    /**
     * This is the actual UI component.
     */
	public JComponent getUIComponent() 
	{
	    // The panel itself is the displayed component.
	    return this;
	}

	public boolean isControlEnabled()
	{
	    return false;
	}

	public void setControlEnabled(boolean enabled) 
	{
	}
	
	public void setControlValue(Object obj) 
	{
	}
	
	public void dataModelUpdated(DataModel model) 
	{}
	
    public void initControl(String fieldName, ExtensionObjectWindowHandle parent, ManagedSession session) 
    {
		// Directory of the extension file, reached through the parent window's extension object.
		String epv = parent.getExtensionObject().getExtension().getExtensionFile().getParent();
		// The icon is built from the directory, a separator and the current image path, so a later
		// setImageURL call does not reload it.
		ImageIcon icon = new ImageIcon(epv + File.separator + getImageURL());
        imageLabel.setIcon(icon); 
        // Places the label at cell 0,0 with no stretching, anchored to the top left.
        this.add(imageLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
    }
    
    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        this.imageURL = imageURL;
    }
}
