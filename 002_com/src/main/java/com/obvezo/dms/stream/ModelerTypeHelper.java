/*
 * Turns server column metadata into TypeAttribute objects, and refreshes existing attributes from
 * a type node's output data model. createAttribute and createAttributes build new attributes,
 * while updateTypes matches existing attributes by name against the node's output model. Both
 * paths end in copyType, which resets the categories and bounds and then fills them according to
 * the measure type. The held session is only stored and handed back by getSession.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds data set attributes from the modelling server's field metadata (storage, measure,
 * values and bounds), and copies the types found by a type scan back into a data set.
 */
public class ModelerTypeHelper {

    /**
     * No conversion method reads this field, which is why PublishedImageUtils can construct the
     * helper with a null session.
     */
    private final Session session;

    public ModelerTypeHelper(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public TypeAttribute createAttribute(Column column) throws ADMException {
        TypeAttribute attribute = new TypeAttribute();
        attribute.setName(column.getColumnName());
        copyType(column, attribute);
        return attribute;
    }

    public List<TypeAttribute> createAttributes(DataModel dataModel) throws ADMException {
        // The list is presized to the column count, and the attributes keep the data model's
        // column order.
        List<TypeAttribute> attributes = new ArrayList<TypeAttribute>(dataModel.getColumnCount());
        Iterator<Column> it = dataModel.columnIterator();
        while (it.hasNext()) {
            attributes.add(createAttribute(it.next()));
        }
        return attributes;
    }

    /**
     * Copies the storage, measure, values and bounds of the type node's output fields into the
     * data set's attributes and the derived attributes of the same names.
     */
    public void updateTypes(TypeDataSet dataSet, List<TypeDerivedAttribute> derived, Processor typeNode)
            throws ADMException {
        // Data set attributes and derived attributes are both matched against this one output
        // model.
        DataModel dataModel = typeNode.getOutputDataModel();
        updateTypes(dataSet.getAttribute(), dataModel);
        // A null derived list is allowed and is skipped.
        if (derived != null) {
            updateTypes(derived, dataModel);
        }
    }

    private void updateTypes(List<? extends TypeAttribute> attributes, DataModel dataModel) throws ADMException {
        try {
            for (TypeAttribute attribute : attributes) {
                // An attribute with no column of the same name is left unchanged, so its earlier
                // type survives the update.
                if (dataModel.contains(attribute.getName())) {
                    copyType(dataModel.getColumn(attribute.getName()), attribute);
                }
            }
        } catch (DataModelException e) {
            // The first lookup failure stops the loop and is rethrown as ADMException. Attributes
            // handled before it stay updated.
            throw ADMExceptionHelper.create(e);
        }
    }

    private static void copyType(Column column, TypeAttribute attribute) throws ADMException {
        attribute.setDataType(DataType.fromFieldsStorageType(column.getStorageType(), column.getColumnName()));
        // A column with no measure is treated as AUTOMATIC, which matches none of the branches
        // below, so the attribute ends with no categories and no bounds.
        MeasureType measure = column.getMeasureType() == null ? MeasureType.AUTOMATIC : column.getMeasureType();
        attribute.setMiningType(MiningType.fromMeasureType(measure));
        // Clearing first means a repeated update replaces the values rather than appending to
        // them. For example, a flag field still has exactly two categories after a second scan.
        attribute.getCategory().clear();
        attribute.setMinimumValue(null);
        attribute.setMaximumValue(null);
        // The true value is added before the false value, so category index 0 holds the true flag
        // when both are present.
        if (measure == MeasureType.FLAG) {
            addValue(attribute, column.getTrueFlag());
            addValue(attribute, column.getFalseFlag());
        } else if (measure == MeasureType.SET || measure == MeasureType.ORDERED_SET || measure == MeasureType.DISCRETE) {
            // A set-like column with no value list ends with an empty category list.
            if (column.getSetValues() != null) {
                for (Object value : column.getSetValues()) {
                    addValue(attribute, value);
                }
            }
        } else if (measure == MeasureType.RANGE) {
            // Bounds are stored through String.valueOf, so a lower bound of 0.5 becomes "0.5"; a
            // missing bound stays null.
            attribute.setMinimumValue(column.getLowerBound() == null ? null : String.valueOf(column.getLowerBound()));
            attribute.setMaximumValue(column.getUpperBound() == null ? null : String.valueOf(column.getUpperBound()));
        }
    }

    private static void addValue(TypeAttribute attribute, Object value) {
        // Null values are dropped, so a flag with only a true value yields one category.
        if (value != null) {
            attribute.getCategory().add(String.valueOf(value));
        }
    }
}
