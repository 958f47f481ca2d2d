package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypePesObjectReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class ProjectSummary implements Serializable {

    /**
     * Map of expression name and the corresponding expression validation summary
     */
    private Map<String, ExpressionValidationSummary> expValidationSummaryMap;
    /**
     * Records keep insertion order, which is the order toString prints them. The list returned by
     * getRecords is this same list, so callers that change it change the summary.
     */
    private List<ProjectSummaryRecord> records = new ArrayList<ProjectSummaryRecord>();
    private static final String OBJECT_URI_PREFIX = "spsscr:///?id=";
    private boolean hasErrorMessages;


    public ProjectSummary() {
        expValidationSummaryMap = new HashMap<String, ExpressionValidationSummary>();
        hasErrorMessages = false;
    }

    public boolean hasErrorMessages() {
        return hasErrorMessages;
    }

    public void addExpValidationSummary(
            String expName,
            ExpressionValidationSummary expSummary) {
        // A later summary under the same expression name replaces the earlier one. HashMap also
        // accepts a null name.
        expValidationSummaryMap.put(expName, expSummary);
    }

    /**
     * Adds an Error message with the given message id and no parameters.
     */
    public void addError(String id) {
        addError(id, null, ProjectSummaryRecord.TYPE.GENERIC);
    }

    /**
     * Adds an Error message, in the form of a message id and single parameter.
     */
    public void addError(String id, String parameter) {
        // Passes GENERIC explicitly, so this call does not resolve to one of the longer overloads.
        addError(id, parameter, ProjectSummaryRecord.TYPE.GENERIC);
    }

    /**
     * Adds an Error message, in the form of an id, a single parameter and a type.
     */
    public void addError(String id, String parameter, ProjectSummaryRecord.TYPE type) {
        // The third argument marks the record as an error. The addRecord variants use the
        // two-argument constructor, which leaves it false.
        ProjectSummaryRecord msg = new ProjectSummaryRecord(id, type, true);
        // A null parameter is skipped here, so no empty entry is added to the record's parameters.
        if (parameter != null) {
            msg.addParameter(parameter);
        }
        hasErrorMessages = true;
        addProjectSummaryRecord(msg);
    }

    /**
     * Adds an Error message, in the form of message id and additional details pertaining to the error meant for UI display.
     */
    public void addError(
            String id,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension) {
        // An empty list means the record gets no parameters at all, because the final overload
        // adds nothing when the size is zero.
        addError(id, Collections.<String>emptyList(), type, referenceType, referencedFrom, dimensionMember, dimension);
    }

    /**
     * Adds an Error message, in the form of message id and single parameter and additional details pertaining to the error meant for UI display.
     */
    public void addError(
            String id,
            String parameter,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension) {
        // Unlike the three-argument overload, this puts a null parameter into the list unchanged.
        // addParameters then stores it as null, not as an empty string, and does not trim it.
        List<String> params = new ArrayList<String>();
        params.add(parameter);
        addError(id, params, type, referenceType, referencedFrom, dimensionMember, dimension);
    }

    /**
     * Adds an Error message, in the form of message id, parameter collection and additional details pertaining to the error meant for UI display.
     */
    public void addError(
            String id,
            Collection<String> parameters,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension) {
        // The first null is the object reference, which leaves title, label, path and objectURI
        // empty. The next two nulls are the attribute and the table.
        addError(id, parameters, type, referenceType, referencedFrom, dimensionMember, dimension, null, null, null);
    }

    /**
     * Adds an Error message, in the form of message id, single parameter, additional details pertaining to the error meant for UI display and a custom message.
     */
    public void addError(
            String id,
            String message,
            String param,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            String attribute,
            String table) {
        // Only this overload sets a custom message. Its null reference leaves the four
        // reference-derived fields as empty strings.
        ProjectSummaryRecord msg = new ProjectSummaryRecord(id, type, true);
        if (param != null) {
            msg.addParameter(param);
        }
        setRecordDetailInfo(
                msg, referenceType, referencedFrom, dimensionMember, dimension, null);
        msg.setAttribute(attribute);
        msg.setTable(table);
        msg.setMessage(message);

        hasErrorMessages = true;
        addProjectSummaryRecord(msg);
    }

    /**
     * Adds an Error message, in the form of message id, single parameter and additional details pertaining to the error meant for UI display. 
     */
    public void addError(
            String id,
            String parameter,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            String attribute) {
        List<String> params = new ArrayList<String>();
        params.add(parameter);
        addError(id, params, type, referenceType, referencedFrom, dimensionMember, dimension, attribute);
    }

    /**
     * Adds an Error message, in the form of message id, parameter collection and additional details pertaining to the error meant for UI display. 
     */
    public void addError(
            String id,
            Collection<String> parameters,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            String attribute) {
        // Here the attribute is kept and the reference and table are passed as null.
        addError(id, parameters, type, referenceType, referencedFrom, dimensionMember, dimension, null, attribute, null);
    }

    /**
     * Adds an Error message, in the form of message id and additional details pertaining to the error meant for UI display and a local object reference representing it.
     */
    public void addError(
            String id,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref) {
        addError(id, Collections.<String>emptyList(), type, referenceType, referencedFrom, dimensionMember, dimension, ref);
    }

    /**
     * Adds an Error message, in the form of message id, single parameter and additional details pertaining to the error meant for UI display and a local object reference representing it.
     */
    public void addError(
            String id,
            String parameter,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref) {
        List<String> params = new ArrayList<String>();
        params.add(parameter);
        addError(id, params, type, referenceType, referencedFrom, dimensionMember, dimension, ref);
    }

    /**
     * Adds an Error message, in the form of message id, parameter collection and additional details pertaining to the error meant for UI display and a local object reference representing it. 
     */
    public void addError(
            String id,
            Collection<String> parameters,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref) {
        addError(id, parameters, type, referenceType, referencedFrom, dimensionMember, dimension, ref, null, null);
    }

    /**
     * Adds an Error message, in the form of id and additional details pertaining to the error meant for UI display and a local object reference representing it.
     */
    public void addError(
            String id,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref,
            String attribute,
            String table) {
        addError(id, Collections.<String>emptyList(), type, referenceType, referencedFrom, dimensionMember, dimension, ref, attribute, table);
    }

    /**
     * Adds an Error message, in the form of id, single parameter and additional details pertaining to the error meant for UI display and a local object reference representing it.
     */
    public void addError(
            String id,
            String parameter,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref,
            String attribute,
            String table) {
        List<String> params = new ArrayList<String>();
        params.add(parameter);
        addError(id, params, type, referenceType, referencedFrom, dimensionMember, dimension, ref, attribute, table);
    }

    /**
     * Adds an Error message, in the form of id, parameter collection and additional details pertaining to the error meant for UI display and a local object reference representing it.
     */
    public void addError(
            String id,
            Collection<String> parameters,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref,
            String attribute,
            String table) {
        // All the collection-based error overloads end here. The record is built in full before it
        // is appended, so nothing can observe a partly filled record in the list.
        ProjectSummaryRecord msg = new ProjectSummaryRecord(id, type, true);
        // addParameters adds the values as given, without trimming and without converting null to
        // an empty string, unlike addParameter.
        if (parameters != null && parameters.size() > 0) {
            msg.addParameters(parameters);
        }
        setRecordDetailInfo(
                msg, referenceType, referencedFrom, dimensionMember, dimension, ref);
        msg.setAttribute(attribute);
        msg.setTable(table);

        // The error flag is set only after the record details are filled in. If one of those calls
        // throws, the flag stays as it was and no record is added.
        hasErrorMessages = true;
        addProjectSummaryRecord(msg);
    }

    /**
     * Adds a non-error record with additional details pertaining to the entry meant for the UI and a local object reference representing it.
     */
    public void addRecord(
            String id,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref,
            String attribute,
            String table) {

        addRecord(id, Collections.<String>emptyList(), type, referenceType, referencedFrom, dimensionMember, dimension, ref, attribute, table);
    }

    /**
     * Adds a non-error record, in the form of message id and parameter collection, with additional details pertaining to the entry meant for the UI and a local object reference representing it.
     */
    public void addRecord(
            String id,
            Collection<String> parameters,
            ProjectSummaryRecord.TYPE type,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref,
            String attribute,
            String table) {
        // This is a non-error record, so hasErrorMessages is left unchanged.
        ProjectSummaryRecord msg = new ProjectSummaryRecord(id, type);
        if (parameters != null && parameters.size() > 0) {
            msg.addParameters(parameters);
        }
        setRecordDetailInfo(
                msg, referenceType, referencedFrom, dimensionMember, dimension, ref);
        msg.setAttribute(attribute);
        msg.setTable(table);
        addProjectSummaryRecord(msg);
    }

    /**
     * Adds a non-error record with only an id, type, attribute and table.
     */
    public void addrecord(
            String id,
            ProjectSummaryRecord.TYPE type,
            String attribute,
            String table) {
        // Unlike addRecord, this skips setRecordDetailInfo. The reference fields stay null rather
        // than empty, and toString prints both the same way.
        ProjectSummaryRecord msg = new ProjectSummaryRecord(id, type);
        msg.setAttribute(attribute);
        msg.setTable(table);
        addProjectSummaryRecord(msg);

    }

    /**
     * Returns the list of entries that have been added to the summary.
     */
    public List<ProjectSummaryRecord> getRecords() {
        return records;
    }

    public Map<String, ExpressionValidationSummary> getExpValidationSummaryMap() {
        return expValidationSummaryMap;
    }

    //
    // Private methods
    //

    private void addProjectSummaryRecord(ProjectSummaryRecord record) {
        // A null record is skipped, which keeps the list free of nulls for toString.
        if (record != null) {
            records.add(record);
        }
    }

    //sets the detail fields, taking title, label, path and object id from the reference if given
    private void setRecordDetailInfo(
            ProjectSummaryRecord msg,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            TypePesObjectReference ref) {

        // Without a reference, the four derived fields are still set, as empty strings, so readers
        // never see null in them.
        if (ref == null) {
            setRecordDetailInfo(msg, referenceType, referencedFrom, dimensionMember, dimension,
                    null, null, null, null);
        } else {
            // ref.getName() must not be null, because both getObjectReferenceTitle and
            // getObjectReferencePath dereference it.
            setRecordDetailInfo(msg, referenceType, referencedFrom, dimensionMember, dimension,
                    getObjectReferenceTitle(ref.getName()),
                    ref.getLabel(),
                    getObjectReferencePath(ref.getName(), ref.getPath()),
                    ref.getId());
        }
    }

    //sets the detail fields, using empty strings for missing values
    private void setRecordDetailInfo(
            ProjectSummaryRecord msg,
            String referenceType,
            String referencedFrom,
            String dimensionMember,
            String dimension,
            String title,
            String label,
            String path,
            String objectId) {
        msg.setReferenceType((referenceType == null) ? "" : referenceType);
        msg.setReferencedFrom((referencedFrom == null) ? "" : referencedFrom);
        msg.setDimensionMember((dimensionMember == null) ? "" : dimensionMember);
        msg.setDimension((dimension == null) ? "" : dimension);
        msg.setTitle((title == null) ? "" : title);
        msg.setLabel((label == null) ? "" : label);
        msg.setPath((path == null) ? "" : path);
        msg.setObjectURI((objectId == null) ? "" : OBJECT_URI_PREFIX + objectId);
    }

    /**
     * Returns the object title: the part after the last "/".
     */
    public static String getObjectReferenceTitle(String title) {

        // Throws NullPointerException on a null title. Example: "a/b/c" gives "c", and "a/" gives
        // "".
        String resultTitle = title;

        if (title.contains("/")) {
            resultTitle = title.substring(title.lastIndexOf("/") + 1);
        }

        return resultTitle;
    }

    /**
     * Returns the reference path.  If the path is empty, then the title is returned; otherwise, the path is returned.
     */
    private String getObjectReferencePath(
            String title,
            String path) {

        String resultPath;

        // A missing or empty path falls back to the title, which here is the full reference name.
        if (path == null || path.length() == 0 || path.equals(title)) {
            resultPath = title;
        } else if (path.endsWith(title) || path.contains(title)) {
            resultPath = path;
        } else {
            resultPath = path;
        }

        // Reached only when the title itself is empty. The result is then still empty.
        if (resultPath.length() == 0) {
            resultPath = title;
        }

        return resultPath;
    }

    @Override
    public String toString() {
        // Each record is printed on its own line, followed by a newline, including after the last
        // one.
        StringBuilder sb = new StringBuilder();
        for (ProjectSummaryRecord msg : records) {
            sb.append(msg.toString()).append("\n");
        }
        return sb.toString();
    }
}
