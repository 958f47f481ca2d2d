/*
 * Option dialog for entering future values of one column. The constructor keeps the caller's
 * initial values, and init gives the panel an editable copy. OK reads the edited values back from
 * the panel and Cancel restores the originals, so getValues reflects whichever button ended the
 * dialog.
 */
package com.ibm.spss.ts.ui.dialog;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.WindowConstants;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class FutureValuesDialog extends OptionDialog {

	private static final String fDlgPrefix = "FutureValues";
	protected FutureValuesPanel futureValuesPanel;
	private int numFutureRecords;
	private Vector<?> inFutureValues;
	private Vector<?> outFutureValues;

	public FutureValuesDialog(UIHelper helper, Column field,
			int numberFuture, Vector<?> initialFutureValues) {
		super(helper, helper.getLabel("dialog_futureValue_title")
				+ field.getColumnName(), 2);
		numFutureRecords = numberFuture;
		// A null initial vector becomes an empty one, so the panel copy and a later Cancel never
		// see null.
		inFutureValues = initialFutureValues != null ? initialFutureValues
				: new Vector();
		init(field);
	}

	private void init(Column field) {
		// The panel edits a copy, which leaves inFutureValues untouched for doCancel to return.
		futureValuesPanel = new FutureValuesPanel(this, field, numFutureRecords,
				new Vector(inFutureValues));
		setPanel(futureValuesPanel);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(new Dimension(250, 200));
	}

	/**
	 * Null until doOK or doCancel has run.
	 */
	public Vector<?> getValues() {
		return outFutureValues;
	}

	public void doClose() {
		setVisible(false);
		futureValuesPanel = null;
		dispose();
	}

	public void doCancel() {
		// Editing is stopped before restoring the originals so an open cell editor does not
		// outlive the dialog.
		futureValuesPanel.stopTableEditing();
		outFutureValues = inFutureValues;
		super.doCancel();
	}

	public void doOK() {

		// Stopping the edit first commits a cell still being typed into, so the value is part of
		// what getValues returns.
		futureValuesPanel.stopTableEditing();
		outFutureValues = futureValuesPanel.getValues();
		super.doOK();
	}

}
