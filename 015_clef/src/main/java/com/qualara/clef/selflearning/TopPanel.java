/*
 * Builds a header strip: a label read from the resource bundle key "viewKey" and a combo box
 * filled from the given array, both placed on the west side. The combo box is created once during
 * construction, and the public getter hands that same instance to callers so they can read its
 * selection or attach listeners.
 */
package com.qualara.clef.selflearning;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.util.GUIResourceBundle;
import com.qualara.vis.exception.VisualizationSpecificationException;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class provides ComboBox which to select specific graph.
 *
 */
@Copyright
public class TopPanel extends JPanel {

	private JComboBox jComboBox = null;
	private GUIResourceBundle resBundle = null;

	/**
	 * TopPanel constructor.
	 * 
	 * @param jComboBoxArray
	 * @throws VisualizationSpecificationException
	 */
	public TopPanel(Object[] jComboBoxArray)
			throws VisualizationSpecificationException {
		// The bundle must be loaded before getLefPanel runs, because that method reads the label
		// text from it.
		resBundle = GUIResourceBundle
				.getResourceBundle(this.getClass().getName());
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(500, 30));
		JPanel jPanel = getLefPanel(jComboBoxArray);
		this.add(jPanel, BorderLayout.WEST);
	}

	private JPanel getLefPanel(Object[] jComboBoxArray) {
		JPanel leftPanel = new JPanel();
		leftPanel.setSize(160, 40);
		leftPanel.setLayout(new BorderLayout());
		leftPanel.add(new JLabel("  " + resBundle.getString("viewKey") +": "), BorderLayout.WEST);
		JComboBox jComboBox = getJComboBox(jComboBoxArray);
		leftPanel.add(jComboBox, BorderLayout.EAST);
		return leftPanel;
	}

	// get the ComboBox component
	private JComboBox getJComboBox(Object[] jComboBoxArray) {
		// Only the first array passed is used; later calls return the existing box unchanged.
		if (jComboBox == null) {
			jComboBox = new JComboBox(jComboBoxArray);
		}
		return jComboBox;
	}

	public JComboBox getJComboBox() {
		return jComboBox;
	}


}
