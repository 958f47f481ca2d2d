/*
 * Shows an AggAndDisModel in a table where columns 1 and 3 are edited with aggregation-type combo
 * boxes and column 2 with a distribution-type combo box. initControl takes the control manager
 * from the window handle and registers the table as listener for the "inputAndTargetFields"
 * property. Each later change of that property with a non-null value installs a renderer that
 * colours a row red when its column-0 field name is missing from the current list, and black when
 * it is present. setInvalidCellRenderer reads the control manager, so it needs initControl to have
 * run first.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.common.AggregationType;
import com.ibm.spss.ts.common.DistributionType;
import com.ibm.spss.ts.ui.model.AggAndDisModel;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@Copyright("\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class AggAndDisTable extends SimpleTable implements PropertyControlListener {
	/**
	 * Set in initControl and null before it; setInvalidCellRenderer and propertyControlModified
	 * both read it.
	 */
	private ControlManager cm;
	/**
	 * Snapshot of the field list taken by each setInvalidCellRenderer call; the renderer reads
	 * this field, so later snapshots change how every row is coloured.
	 */
	List<String> inputAndTargetFields;
	private static final long serialVersionUID = 1L;

	public AggAndDisTable() {
		super(new AggAndDisModel());
	}

	protected void initTableSettings() {
		super.initTableSettings();
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);

		// Editors are set after the superclass settings and need columns 1 to 3 to exist in the
		// column model.
		setColumnsEditer();
	}

	public void initControl(String controlName, ExtensionObjectWindowHandle eow, ManagedSession ms) {
		super.initControl(controlName, eow, ms);
		cm = eow.getControlManager();
		cm.addPropertyControlListener("inputAndTargetFields", this);
	}

	private void setColumnsEditer() {
		// Columns 1 and 3 each get their own combo box, because one component can sit in only one
		// editor.
		getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(createAggregateComboBox()));
		getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(createDistributionComboBox()));
		getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(createAggregateComboBox()));
	}

	private JComboBox createDistributionComboBox() {
		// The session and extension are handed to the enum type before its values are listed.
		DistributionType.setContext(getUIHelper().getSession(), getUIHelper().getExtension());
		return new JComboBox(DistributionType.values());
	}

	private JComboBox createAggregateComboBox() {
		AggregationType.setContext(getUIHelper().getSession(), getUIHelper().getExtension());
		return new JComboBox(AggregationType.values());
	}

	public void setInvalidCellRenderer() {
		// The unchecked cast relies on the control value being a list of field-name strings.
		inputAndTargetFields = (List<String>) cm.getControlValue("inputAndTargetFields");

		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// The whole row is coloured by its column-0 value. A null name keeps the colour
				// the superclass call chose.
				String field = (String) table.getValueAt(row, 0);
				if (field != null) {
					if (inputAndTargetFields.contains(field)) {
						setForeground(Color.BLACK);
					} else {
						setForeground(Color.RED);
					}
				}
				return this;
			}
		});
	}

	public void propertyControlModified(PropertyControlEvent arg0) {

		Object obj = arg0.getProperty();
		// The property is matched by its string form, and a null value leaves the current renderer
		// in place.
		if (obj.toString().equals("inputAndTargetFields") && cm.getControlValue("inputAndTargetFields") != null) {
			setInvalidCellRenderer();
		}
	}
}
