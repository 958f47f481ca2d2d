/*
 * Tests DataSets mapping and equality on small TypeDataSet values built from name/type pairs.
 * mapDataSet is given a source and a target, and the test then reads the compatibility and mapping
 * that it stores on the source, so each call changes the source object. Equality is checked both
 * on attribute lists and on data sets carrying an empty flat-file or workbook table.
 */
package com.obvezo.dms.shared;

import static org.junit.Assert.*;

import com.obvezo.dms.dataset.EnumCompatibility;
import com.obvezo.dms.dataset.ExcelFileTable;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeDataTable;

import org.junit.Test;

public class DataSetsTest {

    /** Data set from name/type pairs. */
    private static TypeDataSet ds(String... nameType) {
        TypeDataSet ds = new TypeDataSet();
        // The arguments are read two at a time as name then type, so an odd count makes the last
        // name index past the end of the array.
        for (int i = 0; i < nameType.length; i += 2) {
            TypeAttribute a = new TypeAttribute();
            a.setName(nameType[i]);
            a.setDataType(nameType[i + 1]);
            ds.getAttribute().add(a);
        }
        return ds;
    }

    /**
     * Returns the compatibility that mapDataSet left on from.
     */
    private static EnumCompatibility map(TypeDataSet from, TypeDataSet to) {
        DataSets.mapDataSet(from, to);
        return from.getCompatibility();
    }

    @Test
    public void mappingByNameAndCompatibility() {
        TypeDataSet from = ds("age", "integer", "income", "integer");
        // Every source name is also in the target, and integer income mapped to real income still
        // counts as COMPLETE; the mapping at index 1 records the target type real.
        assertEquals(EnumCompatibility.COMPLETE, map(from, ds("age", "integer", "income", "real")));
        assertEquals("income", DataSets.getMappedToName("income", from.getMapping()));
        assertEquals("real", from.getMapping().getAttributeMapping().get(1).getToDataType());

        // An extra attribute in the target, region, makes the mapping PARTIAL.
        assertEquals(EnumCompatibility.PARTIAL, map(ds("age", "integer"), ds("age", "integer", "region", "string")));

        TypeDataSet none = ds("name", "string");
        // No shared name gives NONE and leaves isIsCompatible false.
        assertEquals(EnumCompatibility.NONE, map(none, ds("age", "integer")));
        assertFalse(none.isIsCompatible());
        // an unmapped same-name pair that cannot be converted makes the source unusable
        assertEquals(EnumCompatibility.NONE, map(ds("age", "integer", "when", "date"), ds("age", "integer", "when", "integer")));
    }

    @Test
    public void dataSetEquality() {
        assertTrue(DataSets.dataSetEquals(ds("age", "integer"), ds("age", "integer"), true));
        assertFalse("a source attribute missing in the target",
            DataSets.dataSetEquals(ds("age", "integer"), ds("income", "integer"), true));
        // The two-argument overload compares data sets that carry tables; empty tables of the same
        // kind must be equal.
        assertTrue("flat files without delimiters", DataSets.dataSetEquals(withTable(new FlatFileTable()), withTable(new FlatFileTable())));
        assertTrue("workbooks without blank-row handling", DataSets.dataSetEquals(withTable(new ExcelFileTable()), withTable(new ExcelFileTable())));
    }

    private static TypeDataSet withTable(TypeDataTable table) {
        TypeDataSet ds = ds("age", "integer");
        ds.setTable(table);
        return ds;
    }

    @Test
    public void targetAlreadyMappedFromAnotherSourceIsNoConflict() {
        // A mapping from z to y is already present before mapDataSet runs, while the source has
        // its own y of type date; the result is PARTIAL and z still maps to y.
        TypeDataSet from = ds("z", "real", "y", "date");
        TypeAttributeMapping kept = new TypeAttributeMapping();
        kept.setFromName("z");
        kept.setToName("y");
        kept.setToDataType("real");
        from.setMapping(new TypeDataSetMapping());
        from.getMapping().getAttributeMapping().add(kept);
        assertEquals(EnumCompatibility.PARTIAL, map(from, ds("y", "real", "w", "string")));
        assertEquals("y", DataSets.getMappedToName("z", from.getMapping()));
    }
}
