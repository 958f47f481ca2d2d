package com.qualara.clef.selflearning;

import com.qualara.clef.copyright.Copyright;
import com.qualara.vis.exception.VisualizationSpecificationException;
import com.qualara.vis.graphboard.Graphboard;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Right panel of Self Learning display area, with a ComboBox on top and a graph below.
 *
 */
@Copyright
public class RightPanel extends JPanel {

	private TopPanel topPanel = null;
	private Graphboard graphBoard = null;

	/**
	 * RightPanel constructor.
	 * 
	 * @param comboBoxArray
	 * @throws VisualizationSpecificationException
	 */
	public RightPanel(Object[] comboBoxArray)
			throws VisualizationSpecificationException {
		this.setLayout(new BorderLayout());
		topPanel = new TopPanel(comboBoxArray);
		this.add(topPanel, BorderLayout.NORTH);
	}

	/**
	 * Set a graph to the GraphBoard area.
	 * 
	 * @param graphBoard
	 */
	public void SetGraphBoard(Graphboard graphBoard) {
		// The previous graph is removed first because BorderLayout keeps one component per region;
		// adding without removing would leave the old board attached.
		if (this.graphBoard != null) {
			this.remove(this.graphBoard);
		}
		this.graphBoard = graphBoard;
		this.add(this.graphBoard, BorderLayout.CENTER);
		// updateUI refreshes the look and feel after the centre component changes.
		updateUI();
	}

	/**
	 * Valid after construction, since the constructor always creates topPanel.
	 */
	public JComboBox getJComboBox() {
		return topPanel.getJComboBox();
	}

}
