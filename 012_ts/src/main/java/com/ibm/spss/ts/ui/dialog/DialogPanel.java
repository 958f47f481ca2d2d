/*
 * Panel that lays out its children on a GridBagLayout through position-based add calls, so a
 * subclass places each component by row, column, span, weight, fill and anchor in one call. Both
 * add overloads lead into the full one. That overload loads a single reused GridBagConstraints and
 * registers it for the component. The shorter overload uses the default insets: 1 at the top and 5
 * on the other sides, unless a subclass replaces them.
 */
package com.ibm.spss.ts.ui.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DialogPanel
  extends JPanel {

	/**
	 * One constraints object is shared by every add. This works because
	 * GridBagLayout.setConstraints stores its own copy, so overwriting the fields for the next
	 * component leaves earlier components' placement intact.
	 */
	private GridBagConstraints constraints;
	private Insets defaultInsets;

	public DialogPanel() {
		constraints = new GridBagConstraints();
		setLayout(new GridBagLayout());
		setDefaultInsets(new Insets(1, 5, 5, 5));
	}

	public void add(JComponent comp, int row, int col, int colSpan, int rowSpan,
			double weightx, double weighty, int fill, int anchor) {
		add(comp, row, col, colSpan, rowSpan, weightx, weighty, fill, anchor,
				getDefaultInsets());
	}

	public void add(JComponent comp, int row, int col, int colSpan, int rowSpan,
			double weightx, double weighty, int fill, int anchor, Insets ins) {
		GridBagLayout gbLayout;
		GridBagConstraints constraints;

		gbLayout = getGBLayout();
		constraints = getConstraints();

		// The component is added before its constraints are set; setConstraints then attaches the
		// real grid position to the component already in the panel.
		add(comp);

		constraints.gridx = col;
		constraints.gridy = row;
		constraints.gridwidth = colSpan;
		constraints.gridheight = rowSpan;
		constraints.fill = fill;
		constraints.anchor = anchor;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		// The insets are copied field by field into the shared constraints' own Insets instead of
		// assigning ins, so the caller's object, often the default insets, is not aliased by the
		// shared constraints.
		constraints.insets.top = ins.top;
		constraints.insets.left = ins.left;
		constraints.insets.bottom = ins.bottom;
		constraints.insets.right = ins.right;
		gbLayout.setConstraints(comp, constraints);
	}

	public GridBagLayout getGBLayout() {
		return (GridBagLayout) getLayout();
	}

	public GridBagConstraints getConstraints() {
		return constraints;
	}

	protected Insets getDefaultInsets() {
		return defaultInsets;
	}

	protected void setDefaultInsets(Insets insets) {
		// Cloned so that later changes to the caller's Insets do not shift the spacing of
		// components added afterwards.
		defaultInsets = (Insets) insets.clone();
	}

}
