/*
 * Merges, maps and reconciles data set definitions, and reads column attributes for a flat file
 * through the data services. mergeDataSet matches generated data sets to existing ones by name, or
 * in DM6 mode by their source name. Each match goes through updateDataSet, which moves the
 * generated attribute list and table into the existing data set while keeping user settings from
 * the old attributes. updateDataSet then recomputes the scan state with isScanNeeded. The other
 * public methods copy mining types or mappings between data sets, and every method changes the
 * objects it is given in place.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.EnumCompatibility;
import com.obvezo.dms.dataset.EnumScanState;
import com.obvezo.dms.dataset.ExcelFileTable;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.PevTable;
import com.obvezo.dms.dataset.SASFileTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.service.modeling.ModelingServiceState;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.qualara.psapi.data.MeasureType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides methods for manipulating a TypeDataSet.
 */
@Copyright(value = "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DataSetHelper {
    static final String COPYRIGHT = "Copyright SPSS Inc. 2009";

    /**
     * Delegates to the shared DataSets utility; updateDataSetsCompatibility calls it with a
     * secondary data set first and the primary second.
     */
    public void mapDataSet(TypeDataSet fromDataSet, TypeDataSet toDataSet) {
        DataSets.mapDataSet(fromDataSet, toDataSet);
    }

    /**
     * Does nothing unless both lists are non-null. Each generated data set either updates existing
     * ones in place or is appended to existDataSets, so the caller's list grows.
     */
    public void mergeDataSet(boolean isDM6Version, List<TypeDataSet> existDataSets, List<TypeDataSet> geneDataSets, TypeTaskInformation taskInformation) {
        if (existDataSets != null && geneDataSets != null) {
            // Keys are lower-cased, so "Sales" and "SALES" count as the same data set; when
            // existing names collide this way, the later index wins.
            Map<String, Integer> dsNameIndexMap = new HashMap<>();
            for (int index = 0; index < existDataSets.size(); index++) {
                dsNameIndexMap.put(existDataSets.get(index).getName().toLowerCase(), index);
            }
            for (TypeDataSet geneDataSet : geneDataSets) {
                // The map is built before any generated set is appended, so a generated set added
                // during this call is never matched by a later generated set of the same name.
                Integer existIndex = dsNameIndexMap.get(geneDataSet.getName().toLowerCase());
                if (existIndex != null) {
                    updateDataSet(existDataSets.get(existIndex), geneDataSet);
                } else {
                    // In DM6 mode an unmatched generated set is tested against every existing
                    // set's source: application view name, data source name or file location. Each
                    // existing set whose source text contains the generated name is updated and
                    // has its tasks redirected, so one generated set can update several existing
                    // ones.
                    if (isDM6Version) {
                        String geneName = geneDataSet.getName();
                        boolean hasRelatedDataSet = false;
                        for (TypeDataSet existDataSet : existDataSets) {
                            TypeDataTable table = existDataSet.getTable();
                            if (table instanceof PevTable) {
                                String evName = ((PevTable) table).getApplicationViewName();
                                if (evName != null && evName.contains(geneName)) {
                                    hasRelatedDataSet = true;
                                    updateDataSet(existDataSet, geneDataSet);
                                    updateTasks(taskInformation, existDataSet);
                                    // Skips the remaining table type checks for this existing set
                                    // and moves on to the next one; a table matches at most one
                                    // instanceof branch anyway.
                                    continue;
                                }
                            }
                            if (table instanceof DatabaseTable) {
                                String tabelName = ((DatabaseTable) table).getDataSourceName();
                                if (tabelName != null && tabelName.contains(geneName)) {
                                    hasRelatedDataSet = true;
                                    updateDataSet(existDataSet, geneDataSet);
                                    updateTasks(taskInformation, existDataSet);
                                    continue;
                                }
                            }
                            if (table instanceof SASFileTable) {
                                String location = ((SASFileTable) table).getFileLocation();
                                if (location != null && location.contains(geneName)) {
                                    hasRelatedDataSet = true;
                                    updateDataSet(existDataSet, geneDataSet);
                                    updateTasks(taskInformation, existDataSet);
                                    continue;
                                }
                            }
                            if (table instanceof SpssFileTable) {
                                String location = ((SpssFileTable) table).getFileLocation();
                                if (location != null && location.contains(geneName)) {
                                    hasRelatedDataSet = true;
                                    updateDataSet(existDataSet, geneDataSet);
                                    updateTasks(taskInformation, existDataSet);
                                    continue;
                                }
                            }
                            if (table instanceof ExcelFileTable) {
                                String location = ((ExcelFileTable) table).getFileLocation();
                                if (location != null && location.contains(geneName)) {
                                    hasRelatedDataSet = true;
                                    updateDataSet(existDataSet, geneDataSet);
                                    updateTasks(taskInformation, existDataSet);
                                    continue;
                                }
                            }
                            if (table instanceof FlatFileTable) {
                                String location = ((FlatFileTable) table).getFileLocation();
                                if (location != null && location.contains(geneName)) {
                                    hasRelatedDataSet = true;
                                    updateDataSet(existDataSet, geneDataSet);
                                    updateTasks(taskInformation, existDataSet);
                                    continue;
                                }
                            }
                        }
                        // The generated set is appended only when no existing source contained its
                        // name.
                        if (!hasRelatedDataSet) {
                            existDataSets.add(geneDataSet);
                        }
                    } else {
                        existDataSets.add(geneDataSet);
                    }
                }
            }
        }
    }

    /**
     * Folds each non-primary set into the primary by exact, case-sensitive name comparison, so a
     * same-named entry in the list is skipped. The primary is marked fully compatible even when
     * the list is empty.
     */
    public void updateDataSetsCompatibility(TypeDataSet primaryDataSet, List<TypeDataSet> otherDataSets) {
        if (primaryDataSet != null && otherDataSets != null) {
            for (TypeDataSet dataSet : otherDataSets) {
                if (!dataSet.getName().equals(primaryDataSet.getName())) {
                    mapDataSet(dataSet, primaryDataSet);
                }
            }
            primaryDataSet.setCompatibility(EnumCompatibility.COMPLETE);
            primaryDataSet.setIsCompatible(true);
        }
    }

    /**
     * Copies mining types from the first argument onto matching attributes of dataSet. It does
     * nothing when either is null or both have the same name.
     */
    public void updateMeasuresByPDM(TypeDataSet PDM, TypeDataSet dataSet) {
        if (PDM != null && dataSet != null) {
            if (dataSet.getName().equals(PDM.getName())) {
                return;
            }
            for (TypeAttribute feild : dataSet.getAttribute()) {
                String pdmFieldName = feild.getName();

                // Translates the attribute name through dataSet's mapping (fromName to toName). If
                // several mappings share the same fromName, the last one wins. Example: attribute
                // "age" with mapping age to AGE_YRS is looked up as AGE_YRS.
                if (dataSet.getMapping() != null)
                    for (TypeAttributeMapping mapping : dataSet.getMapping().getAttributeMapping()) {
                        if (feild.getName().equals(mapping.getFromName()))
                            pdmFieldName = mapping.getToName();
                    }

                // No break here, so if the first argument holds duplicate names the last match
                // sets the mining type; an attribute with no match keeps its own type.
                for (TypeAttribute pdmFeild : PDM.getAttribute()) {
                    if (pdmFeild.getName().equals(pdmFieldName)) {
                        feild.setMiningType(pdmFeild.getMiningType());
                    }
                }
            }
        }
    }

    /**
     * Moves the generated set's attributes and table into the existing set and carries the
     * existing per-attribute settings across. The existing set's name and mapping are left as they
     * were.
     */
    private void updateDataSet(TypeDataSet existDataSet, TypeDataSet geneDataSet) {
        if (existDataSet != null && geneDataSet != null) {
            // The old attributes must be captured by name before setAttribute below replaces the
            // list, or their settings would be lost.
            Map<String, TypeAttribute> operationalMap = new HashMap<>();
            for (TypeAttribute attr : existDataSet.getAttribute()) {
                operationalMap.put(attr.getName(), attr);
            }
            Map<String, String> mappingMap = new HashMap<>();
            if (existDataSet.getMapping() != null) {
                for (TypeAttributeMapping attributeMapping : existDataSet.getMapping().getAttributeMapping()) {
                    // Reversed lookup: keyed by the mapping's toName, giving the fromName, so
                    // generated attributes can be renamed back to the existing set's names.
                    mappingMap.put(attributeMapping.getToName(), attributeMapping.getFromName());
                }
            }
            // For a PEV-backed generated set the existing attribute list is kept, and the loop
            // below only reapplies settings and renames to it.
            if (!(geneDataSet.getTable() instanceof PevTable)) {
                existDataSet.setAttribute(geneDataSet.getAttribute());
            }
            for (TypeAttribute attr : existDataSet.getAttribute()) {
                // Looked up by the attribute's current name, before any rename below, so the old
                // attributes must have been keyed by the same names the generated set uses.
                TypeAttribute existAttr = operationalMap.get(attr.getName());
                if (existAttr != null) {
                    // The analytic and operational flags and the original attributes always come
                    // from the old attribute. Category, maximum and minimum are taken from it only
                    // when the new value is null or empty.
                    attr.setIsAnalytic(existAttr.isIsAnalytic());
                    attr.setIsOperational(existAttr.isIsOperational());
                    if (attr.getCategory() == null || attr.getCategory().size() == 0) {
                        attr.setCategory(existAttr.getCategory());
                    }
                    if (attr.getMaximumValue() == null || attr.getMaximumValue().length() == 0) {
                        attr.setMaximumValue(existAttr.getMaximumValue());
                    }
                    if (attr.getMinimumValue() == null || attr.getMinimumValue().length() == 0) {
                        attr.setMinimumValue(existAttr.getMinimumValue());
                    }
                    attr.setOriginalAttributes(existAttr.getOriginalAttributes());
                }
                String fromName = mappingMap.get(attr.getName());
                // Example: with a mapping from cust_id to CUSTOMER, a generated attribute
                // "CUSTOMER" is renamed "cust_id"; an attribute whose name already equals fromName
                // is left alone.
                if (fromName != null && !fromName.isEmpty() && !attr.getName().equals(fromName)) {
                    attr.setName(fromName);
                }
            }
            // Both tables must be Cognos tables. The existing table's selected object is mapped
            // against the generated selected items, and then its children are carried onto the
            // generated table that replaces it.
            if ((geneDataSet.getTable() instanceof CognosTable) && (existDataSet.getTable() instanceof CognosTable)) {
                CognosObjectHelper helper = new CognosObjectHelper();
                CognosTable existedCognosTable = ((CognosTable) existDataSet.getTable());
                CognosTable geneCognosTable = ((CognosTable) geneDataSet.getTable());
                if (existedCognosTable != null) {
                    helper.mapSelectedItemsToCognosObject(existedCognosTable.getSelectedCognosObject(), geneCognosTable.getCognosSelectedItems());
                }
                geneCognosTable.getSelectedCognosObject().setChild(existedCognosTable.getSelectedCognosObject().getChild());
            } else if (geneDataSet.getTable() instanceof SASFileTable && existDataSet.getTable() instanceof SASFileTable) {
                SASFileTable geneTable = (SASFileTable) geneDataSet.getTable();
                SASFileTable existTable = (SASFileTable) existDataSet.getTable();
                // For file tables of the same kind, a blank location or file type in the generated
                // table is filled from the existing one before the table is swapped in at the end.
                if (geneTable.getFileLocation() == null || geneTable.getFileLocation().equals("")) {
                    geneTable.setFileLocation(existTable.getFileLocation());
                }
                if (geneTable.getFileType() == null || geneTable.getFileType().equals("")) {
                    geneTable.setFileType(existTable.getFileType());
                }
            } else if (geneDataSet.getTable() instanceof SpssFileTable && existDataSet.getTable() instanceof SpssFileTable) {
                SpssFileTable geneTable = (SpssFileTable) geneDataSet.getTable();
                SpssFileTable existTable = (SpssFileTable) existDataSet.getTable();
                if (geneTable.getFileLocation() == null || geneTable.getFileLocation().equals("")) {
                    geneTable.setFileLocation(existTable.getFileLocation());
                }
                if (geneTable.getFileType() == null || geneTable.getFileType().equals("")) {
                    geneTable.setFileType(existTable.getFileType());
                }
            } else if (geneDataSet.getTable() instanceof ExcelFileTable && existDataSet.getTable() instanceof ExcelFileTable) {
                ExcelFileTable geneTable = (ExcelFileTable) geneDataSet.getTable();
                ExcelFileTable existTable = (ExcelFileTable) existDataSet.getTable();
                if (geneTable.getFileLocation() == null || geneTable.getFileLocation().equals("")) {
                    geneTable.setFileLocation(existTable.getFileLocation());
                }
                if (geneTable.getFileType() == null || geneTable.getFileType().equals("")) {
                    geneTable.setFileType(existTable.getFileType());
                }
            } else if (geneDataSet.getTable() instanceof FlatFileTable && existDataSet.getTable() instanceof FlatFileTable) {
                FlatFileTable geneTable = (FlatFileTable) geneDataSet.getTable();
                FlatFileTable existTable = (FlatFileTable) existDataSet.getTable();
                if (geneTable.getFileLocation() == null || geneTable.getFileLocation().equals("")) {
                    geneTable.setFileLocation(existTable.getFileLocation());
                }
                if (geneTable.getFileType() == null || geneTable.getFileType().equals("")) {
                    geneTable.setFileType(existTable.getFileType());
                }
            }
            // Runs after the table-specific patching above, so the existing set receives the
            // completed generated table.
            existDataSet.setTable(geneDataSet.getTable());
            EnumScanState scanSate = null;
            // A generated set already marked COMPLETE keeps that state; otherwise the merged
            // attributes decide between NOTDONE and COMPLETE.
            if (EnumScanState.COMPLETE.equals(geneDataSet.getScanState())) {
                scanSate = EnumScanState.COMPLETE;
            } else {
                if (isScanNeeded(existDataSet.getAttribute())) {
                    scanSate = EnumScanState.NOTDONE;
                } else {
                    scanSate = EnumScanState.COMPLETE;
                }
            }

            existDataSet.setScanState(scanSate);
        }
    }

    /**
     * Returns true at the first attribute whose measure is unknown or DISCRETE, or is RANGE
     * without both a minimum and a maximum, or is not DISCRETE and has a null category. An empty
     * list gives false. Example: a RANGE attribute with minimum 0 and maximum 10 still needs a
     * scan if its category is null.
     */
    public static boolean isScanNeeded(List<TypeAttribute> attributes) {
        boolean scanNeeded = false;
        for (TypeAttribute attribute : attributes) {
            MeasureType measure = MeasureType.getEnum(attribute.getMiningType());
            if (measure.isUnknown() || measure == MeasureType.DISCRETE || (measure == MeasureType.RANGE && (attribute.getMinimumValue() == null || attribute.getMaximumValue() == null)) || (measure != MeasureType.DISCRETE && attribute.getCategory() == null)) {
                scanNeeded = true;
                break;
            }
        }
        return scanNeeded;
    }

    /**
     * Points the build and score tasks, where present, at the existing data set's name so they
     * follow the data set that absorbed the generated one.
     */
    private void updateTasks(TypeTaskInformation taskInformation, TypeDataSet existDataSet) {
        if (taskInformation != null && existDataSet != null) {
            if (taskInformation.getBuild() != null) {
                taskInformation.getBuild().setSourceDataSetName(existDataSet.getName());
            }
            if (taskInformation.getScore() != null) {
                taskInformation.getScore().setSourceDataSetName(existDataSet.getName());
            }
        }
    }

    /**
     * Same as the four-argument form with no target, so every returned attribute is operational.
     */
    public static List<TypeAttribute> getAttributes(FlatFileTable table, String fileInputFilePath, ModelingServiceState state) throws ADMException {
        return getAttributes(table, fileInputFilePath, state, null);
    }

    /**
     * Reads the columns of table through a data services instance built from the session's
     * connections, security token and locale.
     */
    public static List<TypeAttribute> getAttributes(FlatFileTable table, String fileInputFilePath, ModelingServiceState state, String target) throws ADMException {
        TypeDataTable dataTable = new TypeDataTable();
        dataTable.setLoginRequired(false);
        dataTable.setTableName(fileInputFilePath);

        DataServices dataServices = new DataServicesImpl(state.getPesServerConnection(), state.getModelerServerConnection(), state.getPesSecurityToken(), state.getLocale());

        List<TypeAttribute> attributes = dataServices.getColumns(table);
        // Every column is marked analytic and selected. Only a column whose name equals target
        // exactly, case-sensitive, is non-operational; a null target leaves all columns
        // operational.
        for (TypeAttribute attribute : attributes) {
            attribute.setIsAnalytic(true);
            if (target != null && target.equals(attribute.getName())) {
                attribute.setIsOperational(false);
            } else {
                attribute.setIsOperational(true);
            }
            attribute.setIsSelected(true);
        }
        return attributes;
    }

}
