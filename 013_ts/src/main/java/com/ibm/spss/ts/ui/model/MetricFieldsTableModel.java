/*
 * Backs a table of metric fields in which each row is a StructuredValue: attribute 0 holds the
 * field name, attribute 1 the role when a role column is shown, and the next attribute a list of
 * per-dimension items, followed by a computed series-count column. Rows are seeded from numeric
 * input/output columns of the data model, then reconciled whenever the data model or the dimension
 * list changes. Series counts are cached in seriesCountMap, keyed by the row value, and setRow
 * keeps that cache matched to the rows. init must run first, because struct and the helper are
 * null until then.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTableModel;

import java.net.URL;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

@Copyright(
        "\r\n\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Common\r\n" +
        "\r\n" +
        "© Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public class MetricFieldsTableModel extends SimpleTableModel implements CustomFieldSelectionTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * Order matters: column headers and the per-row dimension lists are both built by walking this
     * list, so dimension column k corresponds to list position k.
     */
    private List<String> dimensionNames = new ArrayList<String>();

    /**
     * Definition of the script property; its attribute at getColumnDimIndex() describes one
     * dimension item, and it is used to create default items.
     */
    private StructuredPropertyDefinition struct = null;

    /**
     * Keyed by the row value itself, so an entry must be removed before its row is replaced, or
     * the old key lingers.
     */
    private HashMap<StructuredValue, Integer> seriesCountMap = new HashMap<StructuredValue, Integer>();

    private boolean needRoleColumn = true;

    private boolean needSeriesCountColumn = true;

    /**
     * Cleared by init for the score property, so in that dialog rows are never seeded from the
     * data model.
     */
    private boolean addDefaultMetricRecords = true;

    private ValueChanged listener = null;

    private String periodField = null;

    private String cyclicField = null;

    /**
     * Null until init, then replaced only by dataModelUpdated when a different instance arrives.
     */
    private DataModel datamodel = null;

    public MetricFieldsTableModel(String scriptPropertyName) {
        super(scriptPropertyName);
    }

    /**
     * Order of steps matters: the score case switches the script property name before struct is
     * looked up with it, and dimensionNames is filled before super.init, which calls
     * initColumnNames and reads it.
     */
    public void init(String propertyName, UIHelper uiHelper) {

        if (propertyName.equals("metricDefinitionsForScore")) {
            this.setScriptPropertyName("metric_definitions_for_score");
            needRoleColumn = false;
            addDefaultMetricRecords= false;
        }
        try {
            dimensionNames.addAll((List<String>) uiHelper
                    .getExtensionObject().getPropertyValue(
                            "dimensionlist"));
        } catch (InvalidPropertyException e) {
            // no dimension list available, keep it empty
        }
        
        super.init(propertyName, uiHelper);
        datamodel = uiHelper.getInputDataModel();
        struct = uiHelper.getExtensionObject().getStructuredPropertyDefinition(
                this.getScriptPropertyName());
    }

    /**
     * Serves as both the first dimension column and the attribute index of the dimension list in a
     * row: after metric and role it is 2, and without the role column it is 1.
     */
    public int getColumnDimIndex() {
        return needRoleColumn ? 2 : 1;
    }

    /**
     * With a role column and dimensions A and B, the headers are Metric, Role, A, B, Series count,
     * giving five columns.
     */
    protected void initColumnNames() {
        columnNames.add(getResourceString("COLUMN_Metric"));
        if (needRoleColumn) {
            columnNames.add(getResourceString("COLUMN_ROLE"));
        }
        for (String dimName : dimensionNames) {
            columnNames.add(dimName);
        }
        if (needSeriesCountColumn) {
            columnNames.add(getResourceString("COLUMN_SERIESCOUNT"));
        }
    }

    /**
     * Rebuilds the same header layout from scratch and fires a structure change, so the JTable
     * recreates its columns after the dimension list changes.
     */
    protected void refreshColumnNames() {
        columnNames.clear();
        columnNames.add(getResourceString("COLUMN_Metric"));
        if (needRoleColumn) {
            columnNames.add(getResourceString("COLUMN_ROLE"));
        }
        for (String dimName : dimensionNames) {
            columnNames.add(dimName);
        }
        if (needSeriesCountColumn) {
            columnNames.add(getResourceString("COLUMN_SERIESCOUNT"));
        }
        this.fireTableStructureChanged();
    }

    public StructuredPropertyDefinition getStructure() {
        return struct;
    }

    /**
     * Starts from the superclass default with the field name set, defaults the role to targetonly,
     * and attaches one dimension item per known dimension name.
     */
    protected StructuredValue createDefaultStructureValue(String fieldName) {
        StructuredValue sv = super.createDefaultStructureValue(fieldName);
        if (needRoleColumn) {
            sv = sv.changeAttributeValue(1, "targetonly");
        }
        if (!dimensionNames.isEmpty()) {

            StructuredPropertyDefinition sStruct = struct
                    .getAttributeStructure(getColumnDimIndex());
            StructuredValue svItem = getUIHelper().createDefaultStructureValue(
                    sStruct);

            List<StructuredValue> svList = new ArrayList<StructuredValue>();

            for (String dimensionName : dimensionNames) {

                // Each item is the default dimension item with only attribute 0 set to the
                // dimension name, so the list follows dimensionNames order.
                svItem = svItem
                        .changeAttributeValue(0, dimensionName);
                svList.add(svItem);
            }

            sv = sv.changeAttributeValue(getColumnDimIndex(), svList);
        }
        return sv;
    }

    /**
     * Columns before the dimension index map straight to row attributes; the last column comes
     * from the series-count cache; remaining columns index into the row's dimension list.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (columnIndex < getColumnDimIndex()) {
            return rows.get(rowIndex).getAttributeValue(columnIndex);

        } else if (needSeriesCountColumn && columnIndex == getColumnCount() - 1) {

            // The cached count is returned when present; on a miss, the count is computed with
            // updateSeriesCount and stored for later reads.
            if (seriesCountMap.containsKey(rows.get(rowIndex))) {
                return seriesCountMap.get(rows.get(rowIndex));
            } else {
                seriesCountMap
                        .put(rows.get(rowIndex), updateSeriesCount(rows.get(rowIndex)));
            }
        } else if (!dimensionNames.isEmpty()) {

            // With a role column, column 3 minus index 2 selects item 1, the second dimension in
            // the row's list.
            return ((List<StructuredValue>) rows.get(rowIndex)
                    .getAttributeValue(getColumnDimIndex())).get(columnIndex
                    - getColumnDimIndex());
        }

        return null;
    }

    // falls back to the helper's input data model if none was set
    public DataModel getDataModel() {
        return datamodel != null ? datamodel : this.getUIHelper()
                .getInputDataModel();
    }

    /**
     * Acts only when a different DataModel instance arrives, compared by reference; roles are
     * re-read from it unless the caller keeps them, then dimension values are reconciled.
     */
    public void dataModelUpdated(DataModel dataModel, Boolean rolesKept) {
        
        if (datamodel != dataModel) {
            datamodel = dataModel;

            // take the roles from the new data model unless they are kept
            if (!rolesKept) {
                this.resetRoleAsPredefined();
            }

            updateDimensions(addDefaultMetricRecords);
        }
    }

    /**
     * The empty string marks a role that cannot be a metric; resetRoleAsPredefined removes rows
     * that get it.
     */
    private String getRoleType(ModelingRole modelRole) {
        if (modelRole == ModelingRole.IN) {
            return "candidateinput";
        } else if (modelRole == ModelingRole.OUT) {
            return "targetonly";
        } else {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private void initMetricRecord(boolean addDefaultRecords) {
        // Seeding happens only into an empty table and only when the flag allows it, so existing
        // user rows are never mixed with defaults.
        Iterator<Column> columnIterator = getDataModel().columnIterator();
        // the metric fields are fixed in score dialog
        if (rows.isEmpty() && addDefaultRecords ) {
            while (columnIterator.hasNext()) {
                Column col = columnIterator.next();
                // only fields whose role is "input" or "output" can be included
                // in metric record by default.
                if (col.getModelingRole() != ModelingRole.IN
                        && col.getModelingRole() != ModelingRole.OUT) {
                    continue;
                }
                // Only numeric storage qualifies; period, cyclic and dimension fields are skipped
                // below.
                if (col.getStorageType() != StorageType.INTEGER
                        && col.getStorageType() != StorageType.REAL) {
                    continue;
                }
                if (col.getColumnName().equals(periodField)) {
                    continue;
                }
                if (col.getColumnName().equals(cyclicField)) {
                    continue;
                }
                if (dimensionNames.contains(col.getColumnName())) {
                    continue;
                }
                StructuredValue sv = createDefaultStructureValue(col
                        .getColumnName());
                // The column's own modeling role replaces the targetonly default set by
                // createDefaultStructureValue.
                if (needRoleColumn) {
                    sv = sv.changeAttributeValue(1,
                            getRoleType(col.getModelingRole()));
                }
                rows.add(sv);
                seriesCountMap.put(sv, updateSeriesCount(sv));
            }
        }
    }

    /**
     * Seeds rows if empty, then resyncs each row's role from the data model and drops rows whose
     * field has a role other than input or output.
     */
    public void resetRoleAsPredefined() {
        if (rows.isEmpty()) {
            initMetricRecord(addDefaultMetricRecords);
        }

        // Removing at index i shifts the next row into i, so i is stepped back after a removal.
        for (int i = 0; i < rows.size(); i++) {
            try {
                StructuredValue row = rows.get(i);
                Column col = getDataModel().getColumn(
                        row.getAttributeValue(0).toString());
                // Rows whose field has no column in the current data model are left as they are.
                if (col == null) {
                    continue;
                }
                ModelingRole role = col.getModelingRole();
                String currentRole = getRoleType(role);
                if (currentRole != "") {
                    // setRow also recomputes this row's cached series count.
                    setRow(rows.indexOf(row), row.changeAttributeValue(1,
                            currentRole));
                } else { // role is neither input nor output
                    // The cache entry is dropped along with the row so no stale key remains.
                    rows.remove(row);
                    i--;
                    seriesCountMap.remove(row);
                }
            } catch (DataModelException e) {
                // column not found in data model, do nothing.
            }
        }
    }

    /**
     * Seeds rows, then rewrites each dimension item's stored values (attribute 2) against the
     * current data model; if there are no dimensions, the table is emptied instead.
     */
    @SuppressWarnings("unchecked")
    public void updateDimensions(boolean addDefaultRecords) {
        initMetricRecord(addDefaultRecords);
        
        if (!dimensionNames.isEmpty()) {

            for (int i = rows.size() - 1; i >= 0; i--) {
                StructuredValue sv = rows.get(i);
                List<StructuredValue> dims = (List<StructuredValue>) sv
                        .getAttributeValue(getColumnDimIndex());
                for (int j = dims.size() - 1; j >= 0; j--) {
                    StructuredValue dim = dims.get(j);
                    DimensionDefinition dimdef = new DimensionDefinition(dim);
                    try {
                        // Dimensions whose field is absent or cannot be read keep their stored
                        // values unchanged.
                        if (getDataModel().getColumn(dimdef.getName()) == null) {
                            continue;
                        }
                    } catch (DataModelException e) {
                        continue;
                    }
                    List<String> values = getDimensionValues(dimdef.getName());
                    int index = dims.indexOf(dim);
                    // all values
                    if (dimdef.getSelectionMode().equals(
                            DimensionDefinition.DimensionValueType.ALL)) {
                        dim = dim.changeAttributeValue(2, values);
                    } else { // list of selected values
                        List<String> selectedValues = dimdef
                                .getSelectedValueList();
                        List<String> newValues = new ArrayList<String>();
                        // include has been selected
                        if (dimdef.getSelectionMode().equals(
                                DimensionDefinition.DimensionValueType.INCLUDE)) {
                            for (String val : selectedValues) {
                                if (values.contains(val)) {
                                    newValues.add(val);
                                }
                            }
                            dim = dim.changeAttributeValue(2, newValues);
                        }
                        // otherwise the selected values are kept as they are
                    }
                    // The list taken from the row is modified in place, then stored back through
                    // setRow so the series count is recalculated.
                    dims.set(index, dim);
                }
                // update metric definitions
                setRow(i, sv.changeAttributeValue(getColumnDimIndex(), dims));
            }
        } else {
            // Without dimensions no row may exist; addRow enforces the same rule.
            rows.clear();
            seriesCountMap.clear();
        }
        refreshTable();
    }

    /**
     * The old value's cache entry must be removed before the slot is overwritten, since afterwards
     * it can no longer be found by index.
     */
    private synchronized void setRow(int index, StructuredValue sv) {
        seriesCountMap.remove(rows.get(index));
        rows.set(index, sv);
        seriesCountMap.put(rows.get(index), updateSeriesCount(rows.get(index)));
    }

    // the column should be of true flag + false flag or set flag
    protected List<String> getDimensionValues(String dimensionName) {
        // Flag fields yield the true value then the false value; set fields yield their values in
        // order; absent or non-discrete fields yield an empty list.
        List<String> values = new ArrayList<String>();
        try {
            Column column = getDataModel().getColumn(dimensionName);
            if (getDataModel().contains(dimensionName)
                    && column.isMeasureDiscrete()) {
                // handle true/false flags field
                if (column.getTrueFlag() != null
                        && column.getFalseFlag() != null) {
                    values.add(column.getTrueFlag().toString());
                    values.add(column.getFalseFlag().toString());
                } else if (column.getSetValues() != null) {
                    Object[] setValues = column.getSetValues();
                    for (Object setValueO : setValues) {
                        values.add(setValueO.toString());
                    }
                }
            }
        } catch (DataModelException e) {
            // ignored, the values found so far are returned
        }
        return values;
    }

    // update dimensions when the dimension list is changed.
    @SuppressWarnings("unchecked")
    public void updateDimensions(List<String> dimname, boolean addDefaultRecords) {
        // Equal lists (same names in the same order) leave rows and headers untouched.
        if (dimensionNames.equals(dimname)) {
            // no need to update;
            return;
        }
        
        initMetricRecord(addDefaultRecords);
        
        // Names are split into added (new only) and removed (old only); dimensions present in both
        // keep their existing items and selections.
        List<String> addedDimension = new ArrayList<String>();
        List<String> removedDimension = new ArrayList<String>();
        for (String newName : dimname) {
            if (!dimensionNames.contains(newName)) {
                addedDimension.add(newName);
            }
        }
        for (String oldName : dimensionNames) {
            if (!dimname.contains(oldName)) {
                removedDimension.add(oldName);
            }
        }

        // The caller's list itself becomes the model's list, and headers are rebuilt before rows
        // so the column count already matches.
        dimensionNames = dimname;

        // update column names
        refreshColumnNames();

        if (!dimensionNames.isEmpty()) {
            
            for (int i = rows.size() - 1; i >= 0; i--) {
                StructuredValue sv = rows.get(i);
                // get a list of dimensions
                List<StructuredValue> svItems = (List<StructuredValue>) sv
                        .getAttributeValue(getColumnDimIndex());
                // remove removed dimensions
                for (int j = svItems.size() - 1; j >= 0; j--) {
                    StructuredValue svItem = svItems.get(j);
                    if (removedDimension.contains(svItem.getAttributeValue(0)
                            .toString())) {
                        // Iterating backwards lets items be removed without skipping the next one.
                        svItems.remove(svItem);
                    }
                }
                StructuredPropertyDefinition sStruct = struct
                        .getAttributeStructure(getColumnDimIndex());
                StructuredValue svItem = getUIHelper()
                        .createDefaultStructureValue(sStruct);

                // Added dimensions are appended at the end of each row's list, each as a default
                // item carrying only its name.
                for (String dimensionName : addedDimension) {
                    svItem = svItem.changeAttributeValue(0,
                            dimensionName);
                    // add added dimensions into the list
                    svItems.add(svItem);
                }
                setRow(i, sv.changeAttributeValue(getColumnDimIndex(), svItems));
            }

        } else {
            rows.clear();
            seriesCountMap.clear();
        }

        refreshTable();
    }

    // Add a StructuredValue as a row of the table
    protected boolean addRow(Object item) {

        if (item instanceof StructuredValue) {
            StructuredValue sv = (StructuredValue) item;
            if (contains(getFieldName(sv)) || dimensionNames.isEmpty())
                return false;
            else {
                seriesCountMap.put(sv, updateSeriesCount(sv));
                return rows.add(sv);
            }
        }
        return false;
    }

    // update series count column (last column)
    @SuppressWarnings("unchecked")
    private int updateSeriesCount(StructuredValue sv) {

        Integer retVal = 1;
        if (sv.getAttributeValue(getColumnDimIndex()) == null)
            return retVal;
        List<StructuredValue> dimensions = (List<StructuredValue>) sv
                .getAttributeValue(getColumnDimIndex());
        for (StructuredValue dim : dimensions) {
            DimensionDefinition dimdef = new DimensionDefinition(dim);
            int allValues = 0;
            try {
                // A field missing from the data model, or one that cannot be read, falls back to
                // the selection size as the total.
                if (getDataModel().getColumn(dimdef.getName()) == null) {
                    allValues = dimdef.getSelectedValueList().size();
                } else if (getDataModel().getColumn(dimdef.getName()).getSetValues() != null) {
                    allValues = getDataModel().getColumn(dimdef.getName())
                            .getSetValues().length;
                } else if (getDataModel().getColumn(dimdef.getName())
                        .getTrueFlag() != null) {
                    // A flag field always has two values; a field that is neither set nor flag
                    // leaves the total at 0.
                    allValues = 2;
                }
            } catch (DataModelException e) {
                allValues = dimdef.getSelectedValueList().size();
            }

            int numberOfIncludedValues = dimdef.getSelectedValueList().size();
            int numberOfExcludedValues = allValues - numberOfIncludedValues;
            // For example, a 4-value set in ALL mode and a flag in exclude mode with 1 selected
            // give 4 × (2 − 1) = 4.
            if (dimdef.getSelectionMode().equals(DimensionDefinition.DimensionValueType.ALL)) {
                retVal *= allValues;
            } else if (dimdef.getSelectionMode().equals(
                    DimensionDefinition.DimensionValueType.INCLUDE)) {
                retVal *= numberOfIncludedValues;
            } else {
                retVal *= numberOfExcludedValues;
            }
        }
        return retVal;
    }

    // the last column is series count which is not editable
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex > 0 && columnIndex != this.getSeriesCountColumnIndex()) {
            return true;
        } else
            return false;
    }

    public void setValueChangedListener(ValueChanged listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // only values of the role column are stored here
        if (needRoleColumn && columnIndex == 1) {
            
            if (listener != null && ! rows.get(rowIndex).getAttributeValue(1).equals(value)){
                listener.valueChanged(ValueChanged.FieldSetEvent.SpecifyMetricRole, value);
            }
            
            setRow(rowIndex, rows.get(rowIndex).changeAttributeValue(
                    columnIndex, value));
            // Only the table is notified here; the list listeners and control listeners reached by
            // refreshTable are not.
            fireTableDataChanged();
        }
    }

    /**
     * With a role column and two dimensions this is 1 + 2 + 1 = 4, the last of five columns.
     */
    public int getSeriesCountColumnIndex() {
        int index = 1 + dimensionNames.size();
        if (needRoleColumn) {
            index += 1;
        }
        return index;
    }

    /**
     * Maps the column to a dimension name by position in dimensionNames, then finds that name in
     * the row's definitions, returning null for non-dimension columns or no match.
     */
    public DimensionDefinition getSelectedDimensionValue(int row, int column) {
        int dimStartIndex = 1;
        if (needRoleColumn) {
            dimStartIndex += 1;
        }
        if (column < dimStartIndex
                || column == this.getSeriesCountColumnIndex()) {
            return null;
        }
        String selectedDimName = dimensionNames.get(column - dimStartIndex);
        List<DimensionDefinition> dimList = new MetricDefinition(rows.get(row),
                needRoleColumn).getDimensionDefinitions();
        for (DimensionDefinition dim : dimList) {
            if (dim.getName().equals(selectedDimName)) {
                return dim;
            }
        }
        return null;
    }

    @Override
    public void setValue(Object value) {
        // Skips the rebuild when the value equals the current rows, compared against the copy
        // returned by getValue.
        if (value.equals(getValue()))
            return;

        if (value instanceof AbstractCollection<?>) {
            AbstractCollection<?> asList = (AbstractCollection<?>) value;
            rows.clear();
            // The cache is cleared with the rows, and addRow refills it for each accepted item.
            seriesCountMap.clear();
            
            for (Object item : asList) {
                addRow(item);
            }
            refreshTable();
        }
    }

    /**
     * Returns null when the helper finds no image at the path.
     */
    public ImageIcon createIcon(String imagePath) {
        URL imgURL = this.getUIHelper().getImageURL(imagePath);
        if (imgURL == null) {
            return null;
        } else {
            return new ImageIcon(imgURL);
        }
    }

    /**
     * The superclass clears the rows and drops the helper; the series-count cache is cleared here
     * to match.
     */
    public void dispose() {
        super.dispose();
        seriesCountMap.clear();
    }

}
