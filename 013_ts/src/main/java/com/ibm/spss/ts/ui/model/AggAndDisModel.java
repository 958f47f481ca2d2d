/*
 * Table model with one row per field and four columns: the field name, then the aggregate,
 * distribution and group settings. New rows start from the base model's default row, with
 * attributes 1 to 3 set to SUM. Every column except the field name is editable, and each edit
 * replaces the row and fires a table data change.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.common.AggregationType;
import com.ibm.spss.ts.common.DistributionType;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTableModel;

/**
 * The table model for the aggregate and distribute metrics.<br>
 * Each row is a StructuredValue : {field name: string, aggregate type: AggregationType, distribution type: DistributionType, group type: AggregationType}
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class AggAndDisModel extends SimpleTableModel implements CustomFieldSelectionTableModel{
	/**
	 * Defaults written into each new row by createDefaultStructureValue: aggregate at attribute 1,
	 * distribution at 2, group at 3.
	 */
	private AggregationType defaultAggType = AggregationType.SUM;
	private AggregationType defaultGroupType = AggregationType.SUM;
	private DistributionType defaultDistType = DistributionType.SUM;
	
	private static final long serialVersionUID = -6312103062293657309L;
	
	public AggAndDisModel() {
		super("aggregate_and_distribute");
	}

    protected void initColumnNames() {
        columnNames.add(getResourceString("COLUMN_Metric"));
        columnNames.add(getResourceString("COLUMN_Aggregate"));
        columnNames.add(getResourceString("COLUMN_Distribution"));
        columnNames.add(getResourceString("COLUMN_Group"));
    }

	protected StructuredValue createDefaultStructureValue(String name) {
		return super.createDefaultStructureValue(name)
			.changeAttributeValue(1, defaultAggType)
			.changeAttributeValue(2, defaultDistType)
			.changeAttributeValue(3, defaultGroupType);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The name column is found by matching its resource label, which depends on
		// initColumnNames adding the labels in attribute order.
		return columnIndex != columnNames.indexOf(getResourceString("COLUMN_Metric"));
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// The column index is used as the attribute index. The result of changeAttributeValue is
		// stored back into the row list before listeners are notified.
		StructuredValue sv = rows.get(rowIndex).changeAttributeValue(columnIndex, aValue);
		rows.set(rowIndex, sv);
		fireTableDataChanged();
	}
	
}
