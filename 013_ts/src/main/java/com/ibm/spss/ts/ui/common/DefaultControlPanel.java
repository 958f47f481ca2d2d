/*
 * Provides a GridBagLayout panel that places components by row and column using shared default
 * insets. It also widens its preferred size so a titled border's caption fits. After construction
 * it can queue a one-time search up the container chain for a titled DefaultControlPanel, and it
 * uses that title as its accessible name. setEnabled also passes the state to radio buttons held
 * directly in the panel.
 */
package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class DefaultControlPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Copied from whatever is passed to setDefaultInsets, so the caller can later change its own
	 * Insets object without moving components already laid out.
	 */
	private Insets defaultInsets;
		
	public DefaultControlPanel(String name)	{
		this(name, true);
	}
	
	/**
	 * The second argument of super enables double buffering; pass false for updateAccessibleTitle
	 * to skip the deferred accessible-name lookup.
	 */
	public DefaultControlPanel(String name, boolean updateAccessibleTitle)	{
		super(new GridBagLayout(), true); 
		setName(name);

		// Top 2, left 3, bottom 2, right 3 pixels, used by the addComponent overload that takes no
		// explicit insets.
		setDefaultInsets(new Insets(2,3,2,3));
		
        // The lookup is queued on the event dispatch thread so that it runs after the caller has
        // had a chance to set a border and add the panel to its parent, because the search walks
        // the parent chain.
        if(updateAccessibleTitle)
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){                  
                    setAccessibleTitle();           
                }
            });
	}
	
    /**
     * Uses the title of the nearest titled DefaultControlPanel (this one or an
     * ancestor) as the accessible name, unless this panel has its own titled border.
     */
    private void setAccessibleTitle() {

        // A panel with its own titled border is left unchanged here.
        if (getBorder() == null || !(getBorder() instanceof TitledBorder)) {
            Container c=this;
            while (true) {
                // Reaching the top of the hierarchy without a non-empty title leaves the
                // accessible name unset.
                if (c == null) {
                    return;
                } else if (c instanceof DefaultControlPanel) {
                    Border b = (((DefaultControlPanel) c).getBorder());
                    // A titled border with a null or empty title does not stop the search; the
                    // walk moves on to the next ancestor.
                    if (b instanceof TitledBorder) {
                        String title = ((TitledBorder) b).getTitle();
                        if (this.getAccessibleContext() != null && title != null && title.length() > 0) {
                            this.getAccessibleContext().setAccessibleName(title);
                            return;
                        }
                    }
                }
                c = c.getParent();
            }
        }       
    }
	
	public String getID(){ return getName();}
	
	public Insets getDefaultInsets() {
		return defaultInsets;
	}
	
	public int getIndentSize() {
		return 5;
	}
	
	protected void setDefaultInsets(Insets defaultInsets) {
		// Passing null here throws, because clone is called on the argument.
		this.defaultInsets = (Insets)defaultInsets.clone();	
	}
	
	
	public GridBagLayout getGridBagLayout() {
		// Throws ClassCastException if the layout set in the constructor has been replaced.
		return (GridBagLayout)getLayout();
	}
	
	public void addComponent(JComponent component, int row, int col, int width, int height, double weightx, double weighty, int fill, int anchor) {
		addComponent(component, row, col, width, height, weightx, weighty, fill, anchor, defaultInsets);
	}

	public void addComponent(JComponent component, int row, int col, int width, int height, double weightx, double weighty, int fill, int anchor, Insets insets) {
		GridBagConstraints gridCons = new GridBagConstraints();
		// Row maps to gridy and col to gridx, so the call order is row first and then column, the
		// reverse of x and y.
		gridCons.gridx = col;
		gridCons.gridy = row;
		gridCons.gridwidth = width;
		gridCons.gridheight = height;
		gridCons.fill = fill;
		gridCons.anchor = anchor;
		gridCons.weightx = weightx;
		gridCons.weighty = weighty;
		// Each field is copied into the constraints' own Insets, so the insets passed in are never
		// shared with the layout.
		gridCons.insets.top = insets.top;
		gridCons.insets.left = insets.left;
		gridCons.insets.bottom = insets.bottom;
		gridCons.insets.right = insets.right;
		addComponent(component, gridCons);
	}
	
	public void addComponent(JComponent component, GridBagConstraints constraints) {
		GridBagLayout bag = getGridBagLayout();
		
		// The component is added before its constraints are registered; the layout then stores its
		// own copy of the constraints.
		add(component);
		bag.setConstraints(component, constraints);
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		
		// also enable or disable the radio buttons directly inside this panel
		for(Component component : getComponents())
		{
			// Only direct children are affected; radio buttons inside nested containers keep their
			// state.
			if(component instanceof JRadioButton) 
				((JRadioButton) component).setEnabled(enable);
		}
	}
	
    /**
     * Widens the preferred size so that the title of a titled border fits.
     */
	@Override
	public Dimension getPreferredSize() {
	    if( isPreferredSizeSet()){
	        return super.getPreferredSize();
	    }else{
	        // The UI delegate's size is used first, and the superclass size is the fallback when
	        // there is no UI or it returns null.
	        Dimension size = null;
	        if( ui != null )
	            size =  ui.getPreferredSize( this );             
	        if( size == null )
	            size = super.getPreferredSize();

	        if (getBorder() instanceof TitledBorder) {
	            TitledBorder titledBorder = (TitledBorder) (getBorder());
	            if (titledBorder.getTitleFont() == null) {
	                return size;
	            }
	            FontMetrics fm = getFontMetrics(titledBorder.getTitleFont());
	            if (fm == null) {
	                return size;
	            }
	            if (titledBorder.getTitle() == null) {
	                return size;
	            }
	            // The title width is padded by 9 pixels on each side; for example, a 100-pixel
	            // title on an 80-pixel-wide panel gives a width of 118, while the height stays the
	            // same.
	            final int space = 9;
	            int widthTBorder = fm.stringWidth(titledBorder.getTitle()) + 2 * space;
                if (widthTBorder > size.width) {
                    size.setSize(widthTBorder, size.height);
                }
                return size;
            } else {
                return size;
            }
		}
	}
}
