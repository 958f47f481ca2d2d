/*
 * Static helpers for the data-set model: they look up data sets and joins by name, translate
 * attribute names through a data set's attribute mapping, decide whether two data sets are equal,
 * build default flat-file data sets and classify type names. The central flow is mapDataSet. It
 * clears a source data set's compatibility, lets mapping() pair its attributes with a target data
 * set's and mark it PARTIAL or NONE, then lets checkDataSetCompatibility() raise PARTIAL to
 * COMPLETE or lower it to NONE. Both steps rely on type predicates that compare trimmed,
 * lower-cased names against fixed sets filled when the class loads. Equality checks use a stateful
 * comparer whose from-attribute must be set before each comparison.
 */
package com.obvezo.dms.shared;

import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.DataViewTable;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.EnumCompatibility;
import com.obvezo.dms.dataset.EnumDecimalSymbol;
import com.obvezo.dms.dataset.EnumDiscardQuoteType;
import com.obvezo.dms.dataset.EnumEncoding;
import com.obvezo.dms.dataset.EnumScanState;
import com.obvezo.dms.dataset.EnumTrimControl;
import com.obvezo.dms.dataset.ExcelFileTable;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.PevTable;
import com.obvezo.dms.dataset.SASFileTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.dataset.TypeFieldDelimiters;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.shared.pes.CommonUIandServerUtil;
import com.obvezo.dms.workspace.TypeDataSetJoin;
import com.obvezo.dms.workspace.TypeInputSource;
import com.obvezo.dms.workspace.TypeRuleModelInputMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2014\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class DataSets {
    public static final String EXP_TO_INTEGER = "to_integer";
    public static final String EXP_TO_REAL = "to_real";
    public static final String EXP_TO_NUMBER = "to_number";
    public static final String EXP_TO_STRING = "to_string";
    public static final String EXP_TO_DATE = "to_date";
    public static final String EXP_TO_TIME = "to_time";
    public static final String EXP_TO_TIMESTAMP = "to_timestamp";
    public static final String EXP_TO_DATETIME = "to_datetime";
    /**
     * Every set holds trimmed lower-case names because each lookup passes through toLowerCaseValue
     * first, so an entry added with capitals or spaces could never match. The category sets used
     * by the predicates do not overlap, so a name belongs to at most one of integer, double, date,
     * time, timestamp or string.
     */
    private static final Set<String> NUMERIC_TYPES = new HashSet();
    private static final Set<String> DOUBLE_TYPES;
    private static final Set<String> INT_TYPES;
    private static final Set<String> DATE_TYPES;
    private static final Set<String> TIME_TYPES;
    private static final Set<String> TIMESTAMP_TYPES;
    private static final Set<String> STRING_TYPES;

    static {
        // Filled once at class load. "int" counts as an integer name but is not added to
        // NUMERIC_TYPES, and "daytime" counts as a time type alongside "time".
        NUMERIC_TYPES.add("real");
        NUMERIC_TYPES.add("double");
        NUMERIC_TYPES.add("integer");
        NUMERIC_TYPES.add("long");
        NUMERIC_TYPES.add("decimal");
        NUMERIC_TYPES.add("float");
        DOUBLE_TYPES = new HashSet();
        DOUBLE_TYPES.add("real");
        DOUBLE_TYPES.add("double");
        DOUBLE_TYPES.add("decimal");
        DOUBLE_TYPES.add("float");
        INT_TYPES = new HashSet();
        INT_TYPES.add("int");
        INT_TYPES.add("integer");
        INT_TYPES.add("long");
        DATE_TYPES = new HashSet();
        DATE_TYPES.add("date");
        TIME_TYPES = new HashSet();
        TIME_TYPES.add("time");
        TIME_TYPES.add("daytime");
        TIMESTAMP_TYPES = new HashSet();
        TIMESTAMP_TYPES.add("timestamp");
        STRING_TYPES = new HashSet();
        STRING_TYPES.add("string");
    }

    /**
     * Returns the first data set whose name equals the given one, so with duplicate names the
     * later entries are unreachable. A null name returns null without reading the list, and data
     * sets with a null name never match.
     */
    public static TypeDataSet getDataSetByName(String name, List<TypeDataSet> datasets) {
        if (null != name) {
            Iterator iter = datasets.iterator();

            while(iter.hasNext()) {
                TypeDataSet dataset = (TypeDataSet)iter.next();
                if (name.equals(dataset.getName())) {
                    return dataset;
                }
            }
        }

        return null;
    }

    /**
     * Starts from the source's primary data set name and replaces it with the right-hand name of
     * the join found for this source and data set, when that join names one. The name is then
     * resolved against the source's other data sets only, so null comes back when it is not among
     * them.
     */
    public static TypeDataSet getJoinedDataSet(TypeInputSource source, TypeDataSet dataSet, List<TypeDataSetJoin> joins) {
        String rightDataSetName = source.getPrimaryDataSetName();
        TypeDataSetJoin join = getJoinDetails(source, dataSet, joins);
        if (join != null && join.getRightDataSetName() != null) {
            rightDataSetName = join.getRightDataSetName();
        }

        return getDataSetByName(rightDataSetName, source.getOtherDataSet());
    }

    /**
     * Picks the first join whose left side is this data set's name and whose right input source is
     * this source's name. Null means none matched, which makes getJoinedDataSet fall back to the
     * primary data set name.
     */
    public static TypeDataSetJoin getJoinDetails(TypeInputSource source, TypeDataSet dataSet, List<TypeDataSetJoin> joins) {
        String leftDataSetName = dataSet.getName();
        String sourceName = source.getName();
        TypeDataSetJoin dataSetJoin = null;

        for(Iterator iter = joins.iterator(); iter.hasNext(); ) {
            TypeDataSetJoin join = (TypeDataSetJoin)iter.next();
            if (join.getLeftDataSetName().equals(leftDataSetName) && join.getRightInputSource().equals(sourceName)) {
                dataSetJoin = join;
                break;
            }
        }

        return dataSetJoin;
    }

    /**
     * The position counts every element, matching or not. For names [A, B, A] and "A" the result
     * is 0; a null or absent name gives -1.
     */
    public static int getDataSetIndex(String name, List<TypeDataSet> datasets) {
        if (name != null) {
            int index = 0;

            for(Iterator iter = datasets.iterator(); iter.hasNext(); ++index) {
                TypeDataSet dataset = (TypeDataSet)iter.next();
                if (name.equals(dataset.getName())) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * Keeps list order, duplicates and null names, so the result lines up index by index with the
     * positions getDataSetIndex reports.
     */
    public static List<String> getDataSetNames(List<TypeDataSet> datasets) {
        List<String> names = new ArrayList(datasets.size());
        Iterator iter = datasets.iterator();

        while(iter.hasNext()) {
            TypeDataSet dataset = (TypeDataSet)iter.next();
            names.add(dataset.getName());
        }

        return names;
    }

    /**
     * Keyed by from-name, for use with the map-based getMappedToName; when two mappings share a
     * from-name, the later one overwrites the earlier. A null mapping or null list yields an empty
     * map, never null.
     */
    public static Map<String, TypeAttributeMapping> getAttributeToPDMMap(TypeDataSetMapping dataSetMapping) {
        Map<String, TypeAttributeMapping> names = new HashMap();
        if (dataSetMapping != null && dataSetMapping.getAttributeMapping() != null) {
            Iterator iter = dataSetMapping.getAttributeMapping().iterator();

            while(iter.hasNext()) {
                TypeAttributeMapping attribute = (TypeAttributeMapping)iter.next();
                names.put(attribute.getFromName(), attribute);
            }
        }

        return names;
    }

    /**
     * Keyed by to-name, the reverse of getAttributeToPDMMap, for use with the map-based
     * getMappedFromName; later duplicates of a to-name win.
     */
    public static Map<String, TypeAttributeMapping> getAttributeFromPDMMap(TypeDataSetMapping dataSetMapping) {
        Map<String, TypeAttributeMapping> names = new HashMap();
        if (dataSetMapping != null && dataSetMapping.getAttributeMapping() != null) {
            Iterator iter = dataSetMapping.getAttributeMapping().iterator();

            while(iter.hasNext()) {
                TypeAttributeMapping attribute = (TypeAttributeMapping)iter.next();
                names.put(attribute.getToName(), attribute);
            }
        }

        return names;
    }

    /**
     * Expects a map keyed by from-name as built by getAttributeToPDMMap. With a mapping from AGE
     * to AGE_YEARS, "AGE" gives "AGE_YEARS", and an unmapped "X" comes back as "X".
     */
    public static String getMappedToName(String attributeName, Map<String, TypeAttributeMapping> mappingCache) {
        TypeAttributeMapping mapping = mappingCache.get(attributeName);
        return mapping == null ? attributeName : mapping.getToName();
    }

    /**
     * Scans the mapping list instead of a map and stops at the first match. With duplicate
     * from-names it returns the first to-name, while the map-based overload returns the last. A
     * null data-set mapping returns the name unchanged.
     */
    public static String getMappedToName(String attributeName, TypeDataSetMapping dataSetMapping) {
        String toName = attributeName;
        if (dataSetMapping != null) {
            Iterator iter = dataSetMapping.getAttributeMapping().iterator();

            while(iter.hasNext()) {
                TypeAttributeMapping mapping = (TypeAttributeMapping)iter.next();
                if (mapping.getFromName().equals(attributeName)) {
                    toName = mapping.getToName();
                    break;
                }
            }
        }

        return toName;
    }

    /**
     * Expects a map keyed by to-name, as built by getAttributeFromPDMMap; an unknown name is
     * returned as given.
     */
    public static String getMappedFromName(String attributeName, Map<String, TypeAttributeMapping> mappingCache) {
        TypeAttributeMapping mapping = mappingCache.get(attributeName);
        return mapping == null ? attributeName : mapping.getFromName();
    }

    /**
     * Reverse lookup over the list: the first mapping whose to-name equals the argument supplies
     * its from-name; otherwise the argument comes back unchanged.
     */
    public static String getMappedFromName(String attributeName, TypeDataSetMapping dataSetMapping) {
        String fromName = attributeName;
        if (dataSetMapping != null) {
            Iterator iter = dataSetMapping.getAttributeMapping().iterator();

            while(iter.hasNext()) {
                TypeAttributeMapping mapping = (TypeAttributeMapping)iter.next();
                if (mapping.getToName().equals(attributeName)) {
                    fromName = mapping.getFromName();
                    break;
                }
            }
        }

        return fromName;
    }

    /**
     * Keeps the data set's attribute order; a null data set or null attribute list gives an empty
     * list.
     */
    public static List<TypeAttribute> getSelectedAttributes(TypeDataSet dataSet) {
        List<TypeAttribute> selectedAttributes = new ArrayList();
        if (dataSet != null && dataSet.getAttribute() != null) {
            Iterator iter = dataSet.getAttribute().iterator();

            while(iter.hasNext()) {
                TypeAttribute attribute = (TypeAttribute)iter.next();
                if (attribute.isIsSelected()) {
                    selectedAttributes.add(attribute);
                }
            }
        }

        return selectedAttributes;
    }

    /**
     * Uses exact data-type equality per attribute, with no allowance for an attribute's original
     * type.
     */
    public static boolean dataSetEquals(TypeDataSet fromDS, TypeDataSet toDS) {
        return dataSetEquals(fromDS, toDS, false);
    }

    /**
     * The override comparer also accepts a source type equal to the target's original attribute
     * type, not just its current type.
     */
    public static boolean dataSetEquals(TypeDataSet fromDS, TypeDataSet toDS, boolean supportOverridDataType) {
        return dataSetEquals(fromDS, toDS, supportOverridDataType ? new DataSets.OverrideDataTypeEquals() : new DataSets.DefaultDataTypeEquals());
    }

    /**
     * The same reference, including both null, is equal, and exactly one null is unequal. A null
     * comparer is replaced further down by the base comparer, which only requires both data types
     * to be present and ignores their values.
     */
    public static boolean dataSetEquals(TypeDataSet fromDS, TypeDataSet toDS, Comparable<TypeAttribute> comparer) {
        if (fromDS == toDS) {
            return true;
        } else {
            return fromDS != null && toDS != null ? dataSourceNameEquals(fromDS, toDS) && dataSourceContentEquals(fromDS, toDS, comparer) : false;
        }
    }

    /**
     * Both names null counts as equal; otherwise a case-sensitive equals decides.
     */
    public static boolean dataSourceNameEquals(TypeDataSet fromDS, TypeDataSet toDS) {
        return fromDS.getName() == toDS.getName() || fromDS.getName() != null && toDS.getName() != null && fromDS.getName().equals(toDS.getName());
    }

    public static boolean dataSourceContentEquals(TypeDataSet fromDS, TypeDataSet toDS, Comparable<TypeAttribute> comparer) {
        // Checks run in order: table settings, compatibility value, mapping size, attribute count,
        // then each attribute. The first difference returns false.
        if (!dataSourceSettingEquals(fromDS, toDS)) {
            return false;
        } else if (fromDS.getCompatibility() == toDS.getCompatibility() || fromDS.getCompatibility() != null && toDS.getCompatibility() != null && fromDS.getCompatibility().equals(toDS.getCompatibility())) {
            // Mappings pass when they are the same reference, both null included, or when both
            // exist with the same number of attribute mappings. The names inside the mappings are
            // not compared here.
            if (fromDS.getMapping() == toDS.getMapping() || fromDS.getMapping() != null && toDS.getMapping() != null && fromDS.getMapping().getAttributeMapping().size() == toDS.getMapping().getAttributeMapping().size()) {
                // Equal counts are needed because the loop below walks only the source attributes;
                // without this check a target with extra attributes would still pass.
                if (fromDS.getAttribute().size() != toDS.getAttribute().size()) {
                    return false;
                } else {
                    // The base comparer returns 0 whenever both attributes and both data types
                    // exist, so with a null comparer differing types still compare equal.
                    if (comparer == null) {
                        comparer = new DefaultTypeAttributeComparer();
                    }

                    Iterator iter = fromDS.getAttribute().iterator();

                    while(iter.hasNext()) {
                        TypeAttribute fromAttr = (TypeAttribute)iter.next();
                        TypeAttribute toAttr = Attributes.getAttributeByName(fromAttr.getName(), toDS.getAttribute());
                        // The comparers in this class are stateful: the source attribute must be
                        // set before each compareTo. A comparer not derived from them only ever
                        // sees the target attribute.
                        if (comparer instanceof DataSets.DefaultTypeAttributeComparer) {
                            ((DataSets.DefaultTypeAttributeComparer)comparer).setFromAttribute(fromAttr);
                        }

                        if (comparer.compareTo(toAttr) != 0) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean dataSourceSettingEquals(TypeDataSet newDataSet, TypeDataSet originDataSet) {
        // Two null data sets are equal; exactly one null is unequal.
        if (newDataSet == null && originDataSet == null) {
            return true;
        } else if (newDataSet == null && originDataSet != null || newDataSet != null && originDataSet == null) {
            return false;
        } else {
            TypeDataTable newSettting = newDataSet.getTable();
            TypeDataTable originSettting = originDataSet.getTable();
            // Tables fail when exactly one is null, or when their login-required flags or login
            // ids differ. Identical references, including both null, skip these checks; two null
            // tables then fall through every kind test below and compare equal.
            if (newSettting != originSettting && (newSettting == null && originSettting != null || newSettting != null && originSettting == null || newSettting.isLoginRequired() != originSettting.isLoginRequired() || !CommonUIandServerUtil.equals(newSettting.getLoginId(), originSettting.getLoginId()))) {
                return false;
            } else {
                // Kind-specific settings are compared only when both tables are of the same listed
                // kind. Tables of differing kinds, or of a kind not listed, are judged by the
                // login fields alone and reach the final true.
                if (newSettting instanceof PevTable && originSettting instanceof PevTable) {
                    // For two PEV tables these must all agree: the real-time flag, environment
                    // support (presence, then value), the application view id, label and name, and
                    // the dpd reference (presence, then name and object id).
                    if (((PevTable)newSettting).isIsRealTime() != ((PevTable)originSettting).isIsRealTime() || ((PevTable)newSettting).getEnvironmentSupported() != null && ((PevTable)originSettting).getEnvironmentSupported() == null || ((PevTable)newSettting).getEnvironmentSupported() == null && ((PevTable)originSettting).getEnvironmentSupported() != null || ((PevTable)newSettting).getEnvironmentSupported() != null && ((PevTable)originSettting).getEnvironmentSupported() != null && !CommonUIandServerUtil.equals(((PevTable)newSettting).getEnvironmentSupported().value(), ((PevTable)originSettting).getEnvironmentSupported().value()) || !CommonUIandServerUtil.equals(((PevTable)newSettting).getApplicationViewID(), ((PevTable)originSettting).getApplicationViewID()) || !CommonUIandServerUtil.equals(((PevTable)newSettting).getApplicationViewLabel(), ((PevTable)originSettting).getApplicationViewLabel()) || !CommonUIandServerUtil.equals(((PevTable)newSettting).getApplicationViewName(), ((PevTable)originSettting).getApplicationViewName()) || ((PevTable)newSettting).getDpdReference() != null && ((PevTable)originSettting).getDpdReference() == null || ((PevTable)newSettting).getDpdReference() == null && ((PevTable)originSettting).getDpdReference() != null || ((PevTable)newSettting).getDpdReference() != null && ((PevTable)originSettting).getDpdReference() != null && !CommonUIandServerUtil.equals(((PevTable)newSettting).getDpdReference().getName(), ((PevTable)originSettting).getDpdReference().getName()) || ((PevTable)newSettting).getDpdReference() != null && ((PevTable)originSettting).getDpdReference() != null && !CommonUIandServerUtil.equals(((PevTable)newSettting).getDpdReference().getObjectID(), ((PevTable)originSettting).getDpdReference().getObjectID())) {
                        return false;
                    }
                } else if (newSettting instanceof DatabaseTable && originSettting instanceof DatabaseTable) {
                    // Compares the data source name and the values of quote references and trim
                    // space. Both enum fields are dereferenced, so database tables compared here
                    // must have them set.
                    if (!CommonUIandServerUtil.equals(((DatabaseTable)newSettting).getDataSourceName(), ((DatabaseTable)originSettting).getDataSourceName()) || !CommonUIandServerUtil.equals(((DatabaseTable)newSettting).getQuoteReferences().value(), ((DatabaseTable)originSettting).getQuoteReferences().value()) || !CommonUIandServerUtil.equals(((DatabaseTable)newSettting).getTrimSpace().value(), ((DatabaseTable)originSettting).getTrimSpace().value())) {
                        return false;
                    }
                } else if (newSettting instanceof SASFileTable && originSettting instanceof SASFileTable) {
                    // SAS tables must agree on file type, location, member and the
                    // names-and-variable-labels flag.
                    if (!CommonUIandServerUtil.equals(((SASFileTable)newSettting).getFileType(), ((SASFileTable)originSettting).getFileType()) || !CommonUIandServerUtil.equals(((SASFileTable)newSettting).getFileLocation(), ((SASFileTable)originSettting).getFileLocation()) || !CommonUIandServerUtil.equals(((SASFileTable)newSettting).getMember(), ((SASFileTable)originSettting).getMember()) || ((SASFileTable)newSettting).isNamesAndVariableLabels() != ((SASFileTable)originSettting).isNamesAndVariableLabels()) {
                        return false;
                    }
                } else if (newSettting instanceof SpssFileTable && originSettting instanceof SpssFileTable) {
                    // SPSS tables must agree on file type, location and both read-labels flags.
                    if (!CommonUIandServerUtil.equals(((SpssFileTable)newSettting).getFileType(), ((SpssFileTable)originSettting).getFileType()) || ((SpssFileTable)newSettting).isValuesReadDataAndLabels() != ((SpssFileTable)originSettting).isValuesReadDataAndLabels() || ((SpssFileTable)newSettting).isVariablesReadNamesAndLabels() != ((SpssFileTable)originSettting).isVariablesReadNamesAndLabels() || !CommonUIandServerUtil.equals(((SpssFileTable)newSettting).getFileLocation(), ((SpssFileTable)originSettting).getFileLocation())) {
                        return false;
                    }
                } else if (newSettting instanceof ExcelFileTable && originSettting instanceof ExcelFileTable) {
                    // Excel tables must agree on named range, worksheet index and name, blank-row
                    // handling, file type, header flag, location and the first-non-blank-row flag.
                    // An explicit cell range must be present on both or on neither, and when
                    // present both of its corners must match.
                    if (!CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getNamedRange(), ((ExcelFileTable)originSettting).getNamedRange()) || !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getWorksheetIndex(), ((ExcelFileTable)originSettting).getWorksheetIndex()) || !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getWorksheetName(), ((ExcelFileTable)originSettting).getWorksheetName()) || !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getOnBlankRows(), ((ExcelFileTable)originSettting).getOnBlankRows()) || !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getFileType(), ((ExcelFileTable)originSettting).getFileType()) || ((ExcelFileTable)newSettting).isFirstRowHasColumnNames() != ((ExcelFileTable)originSettting).isFirstRowHasColumnNames() || !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getFileLocation(), ((ExcelFileTable)originSettting).getFileLocation()) || ((ExcelFileTable)newSettting).isRangeStartsOnFirstNonBlankRow() != ((ExcelFileTable)originSettting).isRangeStartsOnFirstNonBlankRow() || ((ExcelFileTable)newSettting).getExplicitRangeOfCells() != null && ((ExcelFileTable)originSettting).getExplicitRangeOfCells() == null || ((ExcelFileTable)newSettting).getExplicitRangeOfCells() == null && ((ExcelFileTable)originSettting).getExplicitRangeOfCells() != null || ((ExcelFileTable)newSettting).getExplicitRangeOfCells() != null && ((ExcelFileTable)originSettting).getExplicitRangeOfCells() != null && !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getExplicitRangeOfCells().getLowerRightCell(), ((ExcelFileTable)originSettting).getExplicitRangeOfCells().getLowerRightCell()) || ((ExcelFileTable)newSettting).getExplicitRangeOfCells() != null && ((ExcelFileTable)originSettting).getExplicitRangeOfCells() != null && !CommonUIandServerUtil.equals(((ExcelFileTable)newSettting).getExplicitRangeOfCells().getUpperLeftCell(), ((ExcelFileTable)originSettting).getExplicitRangeOfCells().getUpperLeftCell())) {
                        return false;
                    }
                } else if (newSettting instanceof FlatFileTable && originSettting instanceof FlatFileTable) {
                    // Scalar flat-file settings are compared first. Encoding, decimal symbol, skip
                    // spaces and both quote-handling settings are dereferenced for their values,
                    // so each must be set on both tables, as createCommaDelimFlatFileTable does.
                    if (!CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getEolCommentChars(), ((FlatFileTable)originSettting).getEolCommentChars()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getNumberOfInputFields(), ((FlatFileTable)originSettting).getNumberOfInputFields()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getSkipHeaderChars(), ((FlatFileTable)originSettting).getSkipHeaderChars()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getInvalidCharReplace(), ((FlatFileTable)originSettting).getInvalidCharReplace()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getFileType(), ((FlatFileTable)originSettting).getFileType()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getFileLocation(), ((FlatFileTable)originSettting).getFileLocation()) || ((FlatFileTable)newSettting).isFirstRowHasColumnNames() != ((FlatFileTable)originSettting).isFirstRowHasColumnNames() || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getEncoding().value(), ((FlatFileTable)originSettting).getEncoding().value()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getDecimalSymbol().value(), ((FlatFileTable)originSettting).getDecimalSymbol().value()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getLinesToScanForType(), ((FlatFileTable)originSettting).getLinesToScanForType()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getSkipSpaces().value(), ((FlatFileTable)originSettting).getSkipSpaces().value()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getSingleQuoteHandling().value(), ((FlatFileTable)originSettting).getSingleQuoteHandling().value()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getDoubleQuoteHandling().value(), ((FlatFileTable)originSettting).getDoubleQuoteHandling().value()) || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getOutputQuoteChar(), ((FlatFileTable)originSettting).getOutputQuoteChar())) {
                        return false;
                    }

                    // Delimiter presence must match, then, when both have them, every delimiter flag
                    // and the "other" characters.
                    if (((FlatFileTable)newSettting).getDelimiters() != null && ((FlatFileTable)originSettting).getDelimiters() == null || ((FlatFileTable)newSettting).getDelimiters() == null && ((FlatFileTable)originSettting).getDelimiters() != null || ((FlatFileTable)newSettting).getDelimiters() != null && (((FlatFileTable)newSettting).getDelimiters().isAllowMultipleBlankDelims() != ((FlatFileTable)originSettting).getDelimiters().isAllowMultipleBlankDelims() || ((FlatFileTable)newSettting).getDelimiters().isComma() != ((FlatFileTable)originSettting).getDelimiters().isComma() || ((FlatFileTable)newSettting).getDelimiters().isNewline() != ((FlatFileTable)originSettting).getDelimiters().isNewline() || ((FlatFileTable)newSettting).getDelimiters().isNonPrintingChars() != ((FlatFileTable)originSettting).getDelimiters().isNonPrintingChars() || ((FlatFileTable)newSettting).getDelimiters().isSpace() != ((FlatFileTable)originSettting).getDelimiters().isSpace() || ((FlatFileTable)newSettting).getDelimiters().isTab() != ((FlatFileTable)originSettting).getDelimiters().isTab() || !CommonUIandServerUtil.equals(((FlatFileTable)newSettting).getDelimiters().getOther(), ((FlatFileTable)originSettting).getDelimiters().getOther()))) {
                        return false;
                    }
                } else if (newSettting instanceof CognosTable && originSettting instanceof CognosTable) {
                    // Cognos tables must agree on URI and namespace, then on whether a selected
                    // object exists, and, when both have one, on its path.
                    if (!CommonUIandServerUtil.equals(((CognosTable)newSettting).getUri(), ((CognosTable)originSettting).getUri()) || !CommonUIandServerUtil.equals(((CognosTable)newSettting).getNameSpace(), ((CognosTable)originSettting).getNameSpace())) {
                        return false;
                    }

                    if (((CognosTable)newSettting).getSelectedCognosObject() != null && ((CognosTable)originSettting).getSelectedCognosObject() == null || ((CognosTable)newSettting).getSelectedCognosObject() == null && ((CognosTable)originSettting).getSelectedCognosObject() != null) {
                        return false;
                    }

                    if (((CognosTable)newSettting).getSelectedCognosObject() != null && ((CognosTable)originSettting).getSelectedCognosObject() != null && !CommonUIandServerUtil.equals(((CognosTable)newSettting).getSelectedCognosObject().getPath(), ((CognosTable)originSettting).getSelectedCognosObject().getPath())) {
                        return false;
                    }
                }

                // Reached when all checks for the matching kind pass, or when no kind-specific
                // branch applied.
                return true;
            }
        }
    }

    /**
     * Builds the default comma-separated text table: the given path serves as both location and
     * table name, only comma and newline delimit fields, the first row holds column names and 50
     * lines are scanned for types. Every enum setting that dataSourceSettingEquals dereferences is
     * filled in, so tables made here can be compared without missing values.
     */
    public static FlatFileTable createCommaDelimFlatFileTable(String fileInputFilePath) {
        FlatFileTable fileTable = new FlatFileTable();
        fileTable.setFileLocation(fileInputFilePath);
        fileTable.setTableName(fileInputFilePath);
        fileTable.setFileType("text/plain");
        fileTable.setFirstRowHasColumnNames(true);
        fileTable.setEncoding(EnumEncoding.UTF___8);
        fileTable.setDecimalSymbol(EnumDecimalSymbol.PERIOD);
        fileTable.setLinesToScanForType(50);
        fileTable.setSkipSpaces(EnumTrimControl.NONE);
        fileTable.setSingleQuoteHandling(EnumDiscardQuoteType.DISCARD);
        fileTable.setDoubleQuoteHandling(EnumDiscardQuoteType.PAIR);
        TypeFieldDelimiters delimiters = new TypeFieldDelimiters();
        delimiters.setSpace(false);
        delimiters.setTab(false);
        delimiters.setNewline(true);
        delimiters.setNonPrintingChars(false);
        delimiters.setComma(true);
        delimiters.setAllowMultipleBlankDelims(false);
        delimiters.setOther("");
        fileTable.setDelimiters(delimiters);
        fileTable.setEolCommentChars("");
        fileTable.setSkipHeaderChars(0);
        fileTable.setInvalidCharReplace("");
        fileTable.setOutputQuoteChar("\"");
        return fileTable;
    }

    /**
     * Delegates with isDummyData false, so the new data set starts in the NOTDONE scan state.
     */
    public static TypeDataSet createDataSet(FlatFileTable table, List<TypeAttribute> attributes, String dataSourceName) {
        return createDataSet(table, attributes, dataSourceName, false);
    }

    /**
     * The scan state is CANNOTRUN for dummy data and NOTDONE otherwise; only NOTDONE lets
     * checkDataSetCompatibility copy mining types from a target. Compatibility starts COMPLETE
     * either way.
     */
    public static TypeDataSet createDataSet(FlatFileTable table, List<TypeAttribute> attributes, String dataSourceName, boolean isDummyData) {
        TypeDataSet dataSet = new TypeDataSet();
        dataSet.setAttribute(attributes);
        dataSet.setName(dataSourceName);
        dataSet.setTable(table);
        if (isDummyData) {
            dataSet.setScanState(EnumScanState.CANNOTRUN);
        } else {
            dataSet.setScanState(EnumScanState.NOTDONE);
        }

        dataSet.setCompatibility(EnumCompatibility.COMPLETE);
        dataSet.setIsCompatible(true);
        return dataSet;
    }

    /**
     * Compatibility must be cleared first: mapping() sets PARTIAL only while compatibility is
     * null, so a value left from an earlier run would survive. With a null target, mapping() does
     * nothing and checkDataSetCompatibility then sets NONE.
     */
    public static void mapDataSet(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        if (fromDataSet != null) {
            fromDataSet.setIsCompatible((Boolean)null);
            fromDataSet.setCompatibility((EnumCompatibility)null);
            mapping(fromDataSet, toDataSet);
            checkDataSetCompatibility(fromDataSet, toDataSet);
        }

    }

    /**
     * Builds the attribute mapping of {@code fromDataSet} onto {@code toDataSet}, keeping previously
     * mapped targets where still compatible and adding new same-name matches otherwise.
     */
    public static void mapping(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        if (fromDataSet != null && toDataSet != null) {
            // Target attributes by name. The map is filled only during the first outer pass (index
            // 0), so the target list is read into it once rather than once per source attribute.
            Map<String, TypeAttribute> toAttrMap = new HashMap();
            // Maps each source name to a copy of the target named by the previous mapping,
            // carrying the data type recorded there.
            Map<String, TypeAttribute> originalMapping = new HashMap();
            // Maps each source name to a copy of a same-named, type-compatible target found in the
            // first pass; if several targets share that name, the last one wins.
            Map<String, TypeAttribute> newMapping = new HashMap();
            // Holds every target named by the previous mapping, including ones dropped below, so
            // none of them is handed to a different source attribute as a new match.
            List<String> allOriToName = new ArrayList();
            List<TypeAttributeMapping> attrMapList = new ArrayList();
            // Candidates from the first pass, used as the result only when no previous mapping
            // exists.
            List<TypeAttributeMapping> tempMapList = new ArrayList();
            int index = 0;
            Iterator iter = fromDataSet.getAttribute().iterator();

            while(iter.hasNext()) {
                TypeAttribute fromAttr = (TypeAttribute)iter.next();
                Iterator toIter = toDataSet.getAttribute().iterator();

                while(toIter.hasNext()) {
                    TypeAttribute toAttr = (TypeAttribute)toIter.next();
                    if (index == 0) {
                        toAttrMap.put(toAttr.getName(), toAttr);
                    }

                    // A pair qualifies only when the names are equal and isRealAutoMapping accepts
                    // the types. AGE integer to AGE real qualifies; AGE integer to AGE string does
                    // not, because the string-target rule of isAutoMapping is left out.
                    // compatibleAttributes always returns two flags, so the size test always
                    // passes.
                    List<Boolean> matchResult = compatibleAttributes(fromAttr, toAttr);
                    if (matchResult != null && matchResult.size() == 2 && matchResult.get(0) && matchResult.get(1)) {
                        TypeAttributeMapping attrMap = new TypeAttributeMapping();
                        attrMap.setFromName(fromAttr.getName());
                        attrMap.setToName(toAttr.getName());
                        attrMap.setFromDataType(fromAttr.getDataType());
                        attrMap.setToDataType(toAttr.getDataType());
                        tempMapList.add(attrMap);
                        TypeAttribute tempToAttr = new TypeAttribute();
                        tempToAttr.setName(toAttr.getName());
                        tempToAttr.setDataType(toAttr.getDataType());
                        newMapping.put(fromAttr.getName(), tempToAttr);
                    }
                }

                ++index;
            }

            // With a non-empty previous mapping, previous choices take priority over same-name
            // matches.
            if (fromDataSet.getMapping() != null && fromDataSet.getMapping().getAttributeMapping() != null && fromDataSet.getMapping().getAttributeMapping().size() > 0) {
                iter = fromDataSet.getMapping().getAttributeMapping().iterator();

                while(iter.hasNext()) {
                    TypeAttributeMapping mapping = (TypeAttributeMapping)iter.next();
                    TypeAttribute tempToAttr = new TypeAttribute();
                    tempToAttr.setName(mapping.getToName());
                    tempToAttr.setDataType(mapping.getToDataType());
                    originalMapping.put(mapping.getFromName(), tempToAttr);
                    allOriToName.add(mapping.getToName());
                }

                iter = fromDataSet.getAttribute().iterator();

                while(iter.hasNext()) {
                    TypeAttribute fromAttr = (TypeAttribute)iter.next();
                    String fromName = fromAttr.getName();
                    TypeAttribute oriToAttrTemp = originalMapping.get(fromName);
                    TypeAttribute newToAttrTemp = newMapping.get(fromName);
                    String oriToName = oriToAttrTemp != null ? oriToAttrTemp.getName() : null;
                    String newToName = newToAttrTemp != null ? newToAttrTemp.getName() : null;
                    // A previously mapped source keeps its old target only if that target still
                    // exists and isAutoMapping accepts the current source type against the
                    // target's current type. Otherwise it stays unmapped, with no fallback to a
                    // new same-name match. The recorded to-type comes from the old mapping, not
                    // from the target.
                    if (oriToName != null) {
                        TypeAttribute oriToAttr = toAttrMap.get(oriToName);
                        if (oriToAttr != null && oriToAttr.getDataType() != null && fromAttr.getDataType() != null && isAutoMapping(fromAttr.getDataType(), oriToAttr.getDataType())) {
                            TypeAttributeMapping attrMap = new TypeAttributeMapping();
                            attrMap.setFromName(fromName);
                            attrMap.setToName(oriToName);
                            attrMap.setFromDataType(fromAttr.getDataType());
                            attrMap.setToDataType(oriToAttrTemp.getDataType());
                            attrMapList.add(attrMap);
                        }
                    } else if (newToName != null && !allOriToName.contains(newToName)) {
                        TypeAttributeMapping attrMap = new TypeAttributeMapping();
                        attrMap.setFromName(fromName);
                        attrMap.setToName(newToName);
                        attrMap.setFromDataType(fromAttr.getDataType());
                        attrMap.setToDataType(newToAttrTemp.getDataType());
                        attrMapList.add(attrMap);
                    }
                }
            } else {
                // With no previous mapping, every same-name, type-compatible pair from the first
                // pass is used.
                attrMapList.addAll(tempMapList);
            }

            // No pairs means NONE, and the data set's existing mapping object is left in place
            // rather than cleared.
            if (attrMapList.size() == 0) {
                fromDataSet.setIsCompatible(false);
                fromDataSet.setCompatibility(EnumCompatibility.NONE);
            } else {
                TypeDataSetMapping mapping = new TypeDataSetMapping();
                mapping.setAttributeMapping(attrMapList);
                fromDataSet.setMapping(mapping);
                // PARTIAL is set only while compatibility is still null, as mapDataSet arranges; a
                // value already present is kept.
                if (fromDataSet.getCompatibility() == null) {
                    fromDataSet.setIsCompatible(true);
                    fromDataSet.setCompatibility(EnumCompatibility.PARTIAL);
                }
            }

        }
    }

    /**
     * Runs three steps in order: reset source operational flags, settle compatibility, then copy
     * mining types.
     */
    public static void checkDataSetCompatibility(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        // The operational flags of non-PEV sources are cleared first because the full check copies
        // them back from targets only for mapped, selected attributes, so unmapped ones end
        // non-operational.
        if (fromDataSet != null && fromDataSet.getTable() != null && !(fromDataSet.getTable() instanceof PevTable)) {
            Iterator iter = fromDataSet.getAttribute().iterator();

            while(iter.hasNext()) {
                TypeAttribute attr = (TypeAttribute)iter.next();
                attr.setIsOperational(false);
            }
        }

        // Only PARTIAL triggers the full check; COMPLETE and NONE stay as they are. A missing
        // compatibility, mapping or target makes the source NONE.
        if (fromDataSet != null && fromDataSet.getCompatibility() != null && fromDataSet.getMapping() != null && toDataSet != null) {
            if (fromDataSet.getCompatibility().equals(EnumCompatibility.PARTIAL)) {
                checkDataSetFullyCompatibility(fromDataSet, toDataSet);
            }
        } else if (fromDataSet != null) {
            fromDataSet.setIsCompatible(false);
            fromDataSet.setCompatibility(EnumCompatibility.NONE);
        }

        if (fromDataSet != null && toDataSet != null) {
            // Mining types are copied by exact name, with the first matching target winning, and
            // only for sources never scanned (NOTDONE). Attributes without a same-name target keep
            // theirs.
            if (EnumScanState.NOTDONE.equals(fromDataSet.getScanState())) {
                for(int i = 0; i < fromDataSet.getAttribute().size(); ++i) {
                    TypeAttribute fromAttribute = fromDataSet.getAttribute().get(i);
                    List<TypeAttribute> toAttributeList = toDataSet.getAttribute();
                    Iterator iter = toAttributeList.iterator();

                    while(iter.hasNext()) {
                        TypeAttribute toAttribute = (TypeAttribute)iter.next();
                        if (fromAttribute.getName().equals(toAttribute.getName())) {
                            fromAttribute.setMiningType(toAttribute.getMiningType());
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * A data-view target is checked only against a data-view source, so any other source against
     * it stays PARTIAL. Other targets go through the general check whatever the source kind.
     */
    public static void checkDataSetFullyCompatibility(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        if (toDataSet.getTable() instanceof DataViewTable) {
            if (fromDataSet.getTable() instanceof DataViewTable) {
                checkDataSetFullyCompatibilityForBOM(fromDataSet, toDataSet);
            }

        } else {
            checkDataSetFullyCompatibilityForNonBOM(fromDataSet, toDataSet);
        }
    }

    /**
     * Counts the selected operational targets and how many of them a mapping reaches from a
     * selected source attribute. Along the way it copies the analytic and operational flags onto
     * those sources, unless the source is a PEV table.
     */
    private static void checkDataSetFullyCompatibilityForNonBOM(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        int exist = 0;
        int operationalCount = 0;
        boolean isFromDSPEV = fromDataSet.getTable() instanceof PevTable;
        Iterator iter = toDataSet.getAttribute().iterator();

        while(iter.hasNext()) {
            TypeAttribute toAttr = (TypeAttribute)iter.next();
            if (toAttr.isIsSelected()) {
                if (toAttr.isIsOperational()) {
                    ++operationalCount;
                }

                Iterator mappingIter = fromDataSet.getMapping().getAttributeMapping().iterator();

                while(mappingIter.hasNext()) {
                    TypeAttributeMapping mapping = (TypeAttributeMapping)mappingIter.next();
                    if (toAttr.getName().equals(mapping.getToName())) {
                        TypeAttribute fromAttr = isMappingFromAttrSelected(mapping.getFromName(), fromDataSet);
                        if (fromAttr != null) {
                            if (!isFromDSPEV) {
                                fromAttr.setIsAnalytic(toAttr.isIsAnalytic());
                                fromAttr.setIsOperational(toAttr.isIsOperational());
                            }

                            // For an operational target the scan stops at the first selected
                            // source mapped to it, so the target is counted once; for other
                            // targets every mapped, selected source receives the flags.
                            if (toAttr.isIsOperational()) {
                                ++exist;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // COMPLETE needs every selected operational target covered and at least one such target.
        // Operational targets A and B plus non-operational C, with mappings to A and C only, give
        // 1 of 2 and fall to the check below. A target set with no operational attributes never
        // becomes COMPLETE.
        if (exist == operationalCount && operationalCount > 0) {
            fromDataSet.setCompatibility(EnumCompatibility.COMPLETE);
        } else if (findSameNameWithoutMappingNotCompatible(fromDataSet, toDataSet)) {
            // The source becomes NONE when an unmapped operational target shares its name with an
            // unmapped source whose type neither auto-maps nor converts; otherwise PARTIAL stands.
            fromDataSet.setCompatibility(EnumCompatibility.NONE);
        }
    }

    /**
     * An unmapped source DOB of type date and an unmapped operational target DOB of type integer
     * fail both isAutoMapping and isCanBeConverted (integer targets accept only double or string),
     * so this returns true. A missing type on either side counts as the same type, so such pairs
     * never trigger NONE.
     */
    private static boolean findSameNameWithoutMappingNotCompatible(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        List<TypeAttribute> noMappingFrom = findNoMappingFrom(fromDataSet);
        List<TypeAttribute> noMappingTo = findNoMappingTo(fromDataSet, toDataSet);
        Iterator iter = noMappingTo.iterator();

        while(iter.hasNext()) {
            TypeAttribute attrTo = (TypeAttribute)iter.next();
            Iterator fromIter = noMappingFrom.iterator();

            while(fromIter.hasNext()) {
                TypeAttribute attrFrom = (TypeAttribute)fromIter.next();
                if (attrTo.getName().equals(attrFrom.getName()) && !isAutoMapping(attrFrom.getDataType(), attrTo.getDataType()) && !isCanBeConverted(attrFrom.getDataType(), attrTo.getDataType())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Collects source attributes, selected or not, whose name is no mapping's from-name. The inner
     * do-while skips each attribute that is found and adds the first one that is not before
     * resuming.
     */
    private static List<TypeAttribute> findNoMappingFrom(TypeDataSet fromDataSet) {
        List<TypeAttribute> attrs = new ArrayList();
        boolean find = false;
        Iterator iter = fromDataSet.getAttribute().iterator();

        while(true) {
            TypeAttribute attr;
            do {
                if (!iter.hasNext()) {
                    return attrs;
                }

                attr = (TypeAttribute)iter.next();
                find = false;
                Iterator mappingIter = fromDataSet.getMapping().getAttributeMapping().iterator();

                while(mappingIter.hasNext()) {
                    TypeAttributeMapping mapping = (TypeAttributeMapping)mappingIter.next();
                    if (attr.getName().equals(mapping.getFromName())) {
                        find = true;
                        break;
                    }
                }
            } while(find);

            attrs.add(attr);
        }
    }

    /**
     * Collects selected, operational target attributes whose name appears as no mapping's
     * to-name. Unselected or non-operational targets are skipped entirely.
     */
    private static List<TypeAttribute> findNoMappingTo(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        List<TypeAttribute> attrs = new ArrayList();
        boolean find = false;
        Iterator iter = toDataSet.getAttribute().iterator();

        while(true) {
            TypeAttribute attr;
            do {
                do {
                    if (!iter.hasNext()) {
                        return attrs;
                    }

                    attr = (TypeAttribute)iter.next();
                } while(!attr.isIsSelected());
            } while(!attr.isIsOperational());

            find = false;
            Iterator mappingIter = fromDataSet.getMapping().getAttributeMapping().iterator();

            while(mappingIter.hasNext()) {
                TypeAttributeMapping mapping = (TypeAttributeMapping)mappingIter.next();
                if (attr.getName().equals(mapping.getToName())) {
                    find = true;
                    break;
                }
            }

            if (!find) {
                attrs.add(attr);
            }
        }
    }

    /**
     * Sources and targets from different data views or entity classes skip the general check and
     * stay PARTIAL.
     */
    private static void checkDataSetFullyCompatibilityForBOM(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        DataViewTable fromTable = (DataViewTable)fromDataSet.getTable();
        DataViewTable toTable = (DataViewTable)toDataSet.getTable();
        if (isSameDataViewSource(fromTable, toTable)) {
            if (isSameEntityClass(fromTable, toTable)) {
                checkDataSetFullyCompatibilityForNonBOM(fromDataSet, toDataSet);
            }

        }
    }

    /**
     * Compares entity class ids, so both tables need an entity class set.
     */
    private static boolean isSameEntityClass(DataViewTable fromTable, DataViewTable toTable) {
        return toTable.getEntityClass().getId().equals(fromTable.getEntityClass().getId());
    }

    /**
     * Compares the object ids of the two data view tables.
     */
    private static boolean isSameDataViewSource(DataViewTable fromTable, DataViewTable toTable) {
        return toTable.getObjectID().equals(fromTable.getObjectID());
    }

    /**
     * Returns the first attribute that is both selected and named fromName, or null, which the
     * caller treats as a mapping that covers nothing.
     */
    private static TypeAttribute isMappingFromAttrSelected(String fromName, TypeDataSet fromDataSet) {
        Iterator iter = fromDataSet.getAttribute().iterator();

        TypeAttribute fromAttr;
        do {
            if (!iter.hasNext()) {
                return null;
            }

            fromAttr = (TypeAttribute)iter.next();
        } while(!fromAttr.isIsSelected() || !fromAttr.getName().equals(fromName));

        return fromAttr;
    }

    /**
     * Always a two-element list: name equality first, then isRealAutoMapping of the data types.
     */
    private static List<Boolean> compatibleAttributes(TypeAttribute fromAttr, TypeAttribute toAttr) {
        boolean nameMatch = fromAttr.getName().equals(toAttr.getName());
        boolean dataTypeMatch = isRealAutoMapping(fromAttr.getDataType(), toAttr.getDataType());
        ArrayList<Boolean> result = new ArrayList();
        result.add(nameMatch);
        result.add(dataTypeMatch);
        return result;
    }

    /**
     * Works like the first pass of mapping(), except that every qualifying pair is kept and
     * previous mappings are ignored. A same-named source typed "unknown", in any letter case,
     * matches whatever the target's type. The mapping is replaced only when at least one pair is
     * found, and the compatibility fields are not touched.
     */
    public static void mapForScore(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        if (fromDataSet != null && toDataSet != null) {
            List<TypeAttributeMapping> attrMapList = new ArrayList();
            Iterator iter = fromDataSet.getAttribute().iterator();

            while(iter.hasNext()) {
                TypeAttribute fromAttr = (TypeAttribute)iter.next();
                Iterator toIter = toDataSet.getAttribute().iterator();

                while(toIter.hasNext()) {
                    TypeAttribute toAttr = (TypeAttribute)toIter.next();
                    List<Boolean> matchResult = compatibleAttributes(fromAttr, toAttr);
                    if (matchResult != null && matchResult.size() == 2 && (matchResult.get(0) && matchResult.get(1) || matchResult.get(0) && fromAttr.getDataType().equalsIgnoreCase("unknown"))) {
                        TypeAttributeMapping attrMap = new TypeAttributeMapping();
                        attrMap.setFromName(fromAttr.getName());
                        attrMap.setToName(toAttr.getName());
                        attrMap.setFromDataType(fromAttr.getDataType());
                        attrMap.setToDataType(toAttr.getDataType());
                        attrMapList.add(attrMap);
                    }
                }
            }

            if (attrMapList.size() > 0) {
                TypeDataSetMapping mapping = new TypeDataSetMapping();
                mapping.setAttributeMapping(attrMapList);
                fromDataSet.setMapping(mapping);
            }

        }
    }

    /**
     * Null input gives null; otherwise the new mapping receives the input's attribute-mapping
     * list.
     */
    public static TypeDataSetMapping asDataSetMapping(TypeRuleModelInputMapping inputMapping) {
        TypeDataSetMapping dataSetMapping = null;
        if (inputMapping != null) {
            dataSetMapping = new TypeDataSetMapping();
            dataSetMapping.setAttributeMapping(inputMapping.getAttributeMapping());
        }

        return dataSetMapping;
    }

    public static TypeDataSetKey createRelationshipBasedKey(String name, List<TypeKeyAttribute> keyAttributes) {
        TypeDataSetKey key = new TypeDataSetKey();
        key.setName(name);
        key.setKeyAttribute(keyAttributes);
        return key;
    }

    /**
     * Type predicates trim and lower-case first, so " Integer " counts as integer; null or blank
     * becomes the empty string, which is in no set.
     */
    public static boolean isInteger(String type) {
        return INT_TYPES.contains(toLowerCaseValue(type));
    }

    public static boolean isDouble(String type) {
        return DOUBLE_TYPES.contains(toLowerCaseValue(type));
    }

    public static boolean isDateType(String type) {
        return DATE_TYPES.contains(toLowerCaseValue(type));
    }

    public static boolean isTimeType(String type) {
        return TIME_TYPES.contains(toLowerCaseValue(type));
    }

    public static boolean isTimestamp(String type) {
        return TIMESTAMP_TYPES.contains(toLowerCaseValue(type));
    }

    public static boolean isString(String type) {
        return STRING_TYPES.contains(toLowerCaseValue(type));
    }

    /**
     * A null type on either side counts as the same type, which makes isAutoMapping and
     * isRealAutoMapping accept any pair with a missing type; a blank type on either side does not.
     * Otherwise both must fall in one category: "INT" and "long" match, "real" and "integer" do
     * not.
     */
    public static boolean isSameType(String toType, String fromType) {
        if (toType != null && fromType != null) {
            return !fromType.trim().equals("") && !toType.trim().equals("") && (isInteger(toLowerCaseValue(fromType)) && isInteger(toLowerCaseValue(toType)) || isDouble(toLowerCaseValue(fromType)) && isDouble(toLowerCaseValue(toType)) || isDateType(toLowerCaseValue(fromType)) && isDateType(toLowerCaseValue(toType)) || isTimeType(toLowerCaseValue(fromType)) && isTimeType(toLowerCaseValue(toType)) || isTimestamp(toLowerCaseValue(fromType)) && isTimestamp(toLowerCaseValue(toType)) || isString(toLowerCaseValue(fromType)) && isString(toLowerCaseValue(toType)));
        } else {
            return true;
        }
    }

    /**
     * Collapses a type name to a storage type: null gives "string", "DOUBLE" gives "real", "long"
     * gives "integer" and "daytime" gives "time". A blank or unrecognised name gives the empty
     * string.
     */
    public static String getStorageTypeFromDataType(String dataType) {
        String storageType = "";
        if (dataType == null) {
            storageType = "string";
        } else if (isDateType(dataType)) {
            storageType = "date";
        } else if (isTimestamp(dataType)) {
            storageType = "timestamp";
        } else if (isTimeType(dataType)) {
            storageType = "time";
        } else if (isString(dataType)) {
            storageType = "string";
        } else if (isInteger(dataType)) {
            storageType = "integer";
        } else if (isDouble(dataType)) {
            storageType = "real";
        }

        return storageType;
    }

    /**
     * Trimming before lower-casing is what lets padded names match; null and blank both map to the
     * empty string.
     */
    private static String toLowerCaseValue(String value) {
        return value != null && !value.trim().equals("") ? value.trim().toLowerCase() : "";
    }

    /**
     * Accepts the same category, integer into double, timestamp into date or time, and any source
     * into a string target. ("timestamp","date") is true, while ("real","integer") is false and is
     * covered by isCanBeConverted instead.
     */
    public static boolean isAutoMapping(String fromType, String toType) {
        return isSameType(toType, fromType) || isDouble(toType) && isInteger(fromType) || isDateType(toType) && isTimestamp(fromType) || isTimeType(toType) && isTimestamp(fromType) || isString(toType);
    }

    /**
     * Applies the rules of isAutoMapping without the string-target rule, so ("integer","string")
     * is false here but true there. mapping() uses this stricter form for new same-name matches
     * and the looser one for keeping previous targets.
     */
    public static boolean isRealAutoMapping(String fromType, String toType) {
        return isSameType(toType, fromType) || isDouble(toType) && isInteger(fromType) || isDateType(toType) && isTimestamp(fromType) || isTimeType(toType) && isTimestamp(fromType);
    }

    /**
     * Decides by target type: integer targets take double or string sources, double targets take
     * strings, and string targets take every other known category. Date and time targets take
     * strings, and timestamp targets take string, date or time. An unrecognised target returns
     * false; ("real","integer") is true, while ("date","integer") is false.
     */
    public static boolean isCanBeConverted(String fromType, String toType) {
        if (isInteger(toType)) {
            return isDouble(fromType) || isString(fromType);
        } else if (isDouble(toType)) {
            return isString(fromType);
        } else if (isString(toType)) {
            return isInteger(fromType) || isDouble(fromType) || isDateType(fromType) || isTimeType(fromType) || isTimestamp(fromType);
        } else if (isDateType(toType)) {
            return isString(fromType);
        } else if (isTimeType(toType)) {
            return isString(fromType);
        } else if (isTimestamp(toType)) {
            return isString(fromType) || isDateType(fromType) || isTimeType(fromType);
        } else {
            return false;
        }
    }

    /**
     * Does not call the base compareTo, so a target with a null data type is judged only by the
     * expression in this class.
     */
    private static class OverrideDataTypeEquals extends DataSets.DefaultTypeAttributeComparer {
        private OverrideDataTypeEquals() {
            super();
        }

        /**
         * Equal when the data type matches the target's current type or, when one is recorded, the
         * target's original type. A missing target is unequal; a target without an original
         * attribute is equal in every case.
         */
        public int compareTo(TypeAttribute toAttr) {
            // Needs setFromAttribute called first with an attribute whose data type is set, since
            // that type is dereferenced. With from "integer" and target "real", an original type
            // of "integer" gives 0 and an original type of "string" gives -1.
            return toAttr == null || !this.fromAttr.getDataType().equals(toAttr.getDataType()) && toAttr.getOriginalAttributes() != null && !this.fromAttr.getDataType().equals(toAttr.getOriginalAttributes().getDataType()) ? -1 : 0;
        }
    }

    /**
     * Adds exact, case-sensitive type equality to the base check, so "Integer" against "integer"
     * is unequal here even though the type predicates treat them alike.
     */
    private static class DefaultDataTypeEquals extends DataSets.DefaultTypeAttributeComparer {
        private DefaultDataTypeEquals() {
            super();
        }

        public int compareTo(TypeAttribute toAttr) {
            int val = super.compareTo(toAttr);
            if (val != 0) {
                return val;
            } else {
                return !this.fromAttr.getDataType().equals(toAttr.getDataType()) ? -1 : 0;
            }
        }
    }

    /**
     * Holds the current source attribute between setFromAttribute and compareTo, so one instance
     * serves a whole loop of comparisons. Results are only 0 or -1, making it an equality test
     * rather than an ordering.
     */
    private static class DefaultTypeAttributeComparer implements Comparable<TypeAttribute> {
        protected TypeAttribute fromAttr;

        public void setFromAttribute(TypeAttribute fromAttr) {
            this.fromAttr = fromAttr;
        }

        /**
         * Returns 0 whenever both attributes and both data types exist, whatever the type values;
         * a missing attribute or type gives -1.
         */
        public int compareTo(TypeAttribute toAttr) {
            return this.fromAttr != null && toAttr != null ? (this.fromAttr.getDataType() != null && toAttr.getDataType() != null ? 0 : -1) : -1;
        }
    }
}
