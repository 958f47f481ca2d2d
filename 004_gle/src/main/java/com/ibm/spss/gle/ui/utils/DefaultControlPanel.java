package com.ibm.spss.gle.ui.utils;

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

/**
 * Implementation of the JPanel with GridBagLayout. The title of a titled
 * border is taken into account for the accessible name and the preferred
 * width of the panel.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Corp Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class DefaultControlPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	
	private Insets defaultInsets;

	public DefaultControlPanel(String id) {
		this(id, true);
	}

	/**
	 * 
	 * @param id
	 * @param setAccessibleNameLater
	 *            if true, the accessible name of the panel is set later on
	 *            the event thread via
	 *            <code>SwingUtilities.invokeLater()</code>, once the panel
	 *            has been added to its parents. It is taken from the title of
	 *            the nearest titled DefaultControlPanel ancestor.
	 */
	public DefaultControlPanel(String id, boolean setAccessibleNameLater) {
		super(new GridBagLayout(), true);
		setName(id);
		// The insets are copied on set, so callers can reuse their Insets object freely.
		setDefaultInsets(new Insets(2, 3, 2, 3));
		if(setAccessibleNameLater)
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					setAccessibleTitle();
				}
			});
	}

	private void setAccessibleTitle() {
		// A panel with its own titled border keeps its name; otherwise the nearest titled
		// DefaultControlPanel with a non-empty title, itself included, supplies it.
		if (getBorder() != null && getBorder() instanceof TitledBorder) {
			return;
		}
		Container parent = this;
		while (parent != null) {
			if (parent instanceof DefaultControlPanel) {
				Border br = ((DefaultControlPanel) parent).getBorder();
				if (br instanceof TitledBorder) {
					String title = ((TitledBorder) br).getTitle();

					if (getAccessibleContext() != null && title != null
							&& title.length() > 0) {
						getAccessibleContext().setAccessibleName(title);
						break;
					}
				}
			}
			parent = parent.getParent();
		}
	}

	public String getID() {
		return getName();
	}

	public Insets getDefaultInsets() {
		return defaultInsets;
	}

	public int getIndentSize() {
		return 5;
	}

	protected void setDefaultInsets(Insets insets) {
		defaultInsets = (Insets) insets.clone();
	}

	public GridBagLayout getGridBagLayout() {
		return (GridBagLayout) getLayout();
	}

	public void addComponent(JComponent component, int gridy, int gridx,
			int gridwidth, int gridheight, double weightx, double weighty,
			int fill, int anchor, Insets offsets) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.fill = fill;
		gbc.anchor = anchor;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		// The values are copied into the fresh constraints, so later changes to offsets do not
		// affect the layout.
		gbc.insets.top = offsets.top;
		gbc.insets.left = offsets.left;
		gbc.insets.bottom = offsets.bottom;
		gbc.insets.right = offsets.right;

		addComponent(component, gbc);
	}

	public void addComponent(JComponent component, GridBagConstraints gbc) {
		GridBagLayout gbl = getGridBagLayout();
		// The constraints are set after add; GridBagLayout copies them, so gbc can be reused.
		add(component);
		gbl.setConstraints(component, gbc);
	}

	/**
	 * Also sets the radio buttons directly inside this panel to the enabled
	 * or disabled state.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Only direct JRadioButton children follow the state; other and nested children keep
		// theirs.
		super.setEnabled(enabled);
		Component components[] = getComponents();
		for (Component component : components) {
			if (component instanceof JRadioButton) {
				component.setEnabled(enabled);
			}
		}
	}

	/**
	 * Preferred Size is enhanced in this class so that the title of a titled
	 * border, plus its margins, fits in the preferred width of the panel.
	 */
	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Dimension d = null;
		if (ui != null) {
			d = ui.getPreferredSize(this);
		}
		Dimension retd = d != null ? d : super.getPreferredSize();

		if (getBorder() instanceof TitledBorder) {
			TitledBorder titledBorder = ((TitledBorder) getBorder());
			if (titledBorder.getTitleFont() == null) {
				return retd;
			}
			FontMetrics fontMetrics = getFontMetrics(titledBorder
					.getTitleFont());
			if (fontMetrics == null) {
				return retd;
			}
			String title = titledBorder.getTitle();
			if (title == null) {
				return retd;
			}
			// The width is 18 pixels of margin plus the title text, so a 100 pixel title needs at
			// least 118 pixels.
			int borderTitleLeft = 2 * 9
					+ fontMetrics.stringWidth(title);
			// The size only ever grows, never shrinks below the layout's own preferred width.
			if (borderTitleLeft > retd.width) {
				retd.setSize(borderTitleLeft, retd.height);
			}
		}
		return retd;
	}
}
