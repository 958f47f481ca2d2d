package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An error or other entry of information within a ProjectSummary. It consists of an id (message id),
 * a collection of parameters, a type and details meant for UI display.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class ProjectSummaryRecord implements Serializable {

    /**
     * These ids name the message shown for a record. Their texts live outside this class, so
     * renaming a value breaks that lookup.
     */
    public static final String VALIDATION_APPLY_LABEL = "VALIDATION.APPLY.LABEL"; //$NON-NLS-1$
    public static final String VALIDATION_BROKEN_LINK = "VALIDATION.BROKEN.LINK"; //$NON-NLS-1$
    public static final String VALIDATION_POSSIBLE_BROKEN_LINK =  "VALIDATION.POSSIBLE.BROKEN.LINK"; //$NON-NLS-1$
    public static final String VALIDATION_LABEL_MOVED = "VALIDATION.LABEL.MOVED"; //$NON-NLS-1$
    public static final String VALIDATION_INIT_FAILURE = "VALIDATION.INIT.FAILURE"; //$NON-NLS-1$
    public static final String VALIDATION_SERVER_CONNECT_FAILURE = "VALIDATION.SERVER.CONNECT.FAILURE"; //$NON-NLS-1$
    public static final String VALIDATION_PDM_MISSING = "VALIDATION.PRIMARY.DATA.MODEL.MISSING"; //$NON-NLS-1$
    public static final String VALIDATION_DATASET_TYPE_ERROR = "VALIDATION.DATASET.TYPE.ERROR"; //$NON-NLS-1$
    public static final String VALIDATION_MISSING_CONSTRAINT_BOUNDARY = "VALIDATION.MISSING.CONSTRAINT.BOUNDARY"; //$NON-NLS-1$
    public static final String VALIDATION_MISSING_FUNCTION = "VALIDATION.MISSING.FUNCTION"; //$NON-NLS-1$
    public static final String VALIDATION_DIMENSION_MISSING = "VALIDATION.DIMENSION.MISSING"; //$NON-NLS-1$
    public static final String VALIDATION_DIMENSION_MEMBER_MISSING = "VALIDATION.DIMENSION.MEMBER.MISSING"; //$NON-NLS-1$
    public static final String VALIDATION_VARIABLE_MISSING = "VALIDATION.VARIABLE.MISSING"; //$NON-NLS-1$
    public static final String VALIDATION_ATTR_MISSING = "VALIDATION.ATTR.MISSING"; //$NON-NLS-1$
    public static final String VALIDATION_ATTR_DATA_TYPE_ERROR = "VALIDATION.ATTR.DATA.TYPE.ERROR"; //$NON-NLS-1$
    public static final String VALIDATION_OPTIMIZATION_TYPE_ERROR = "VALIDATION.OPTIMIZATION.TYPE.ERROR"; //$NON-NLS-1$
    public static final String VALIDATION_CONSTRAINT_TYPE_ERROR = "VALIDATION.CONSTRAINT.TYPE.ERROR"; //$NON-NLS-1$
    public static final String VALIDATION_OUTPUT_ATTRIBUTE_REFERENCE_TYPE_ERROR = "VALIDATION.OUTPUT.ATTRIBUTE.REFERENCE.TYPE.ERROR"; //$NON-NLS-1$
    public static final String VALIDATION_VALUE_SOURCE_ERROR = "VALIDATION.VALUE.SOURCE.ERROR"; //$NON-NLS-1$
    public static final String VALIDATION_IP_MISSING = "VALIDATION.INTERACTION_POINT.MISSING"; //$NON-NLS-1$
    public static final String VALIDATION_MISSING_OPTIMIZATION_OUTPUT = "VALIDATION.MISSING.OPTIMIZATION.OUTPUT"; //$NON-NLS-1$
    public static final String VALIDATION_RULE_DEFINITION_FAILURE = "VALIDATION.RULE.DEFINITION.FAILURE"; //$NON-NLS-1$
    public static final String VALIDATION_GENERAL_RULE_EXECUTION_FAILURE = "VALIDATION.GENERAL.RULE.EXECUTION.FAILURE";
    public static final String VALIDATION_UNRECOGNIZED_DERIVED_ATTRIBUTE = "VALIDATION.UNRECOGNIZED.DERIVED.ATTRIBUTE"; //$NON-NLS-1$
    public static final String VALIDATION_EXPRESSION_FAILURE = "VALIDATION.EXPRESSION.FAILURE"; //$NON-NLS-1$
    public static final String VALIDATION_DYNAMIC_ALLOCATION_FAILURE = "VALIDATION.DYNAMIC.ALLOCATION.FAILURE";
    public static final String VALIDATION_RELATIONSHIP_MISSING_FAILURE = "VALIDATION.RELATIONSHIP.MISSING.FAILURE";
    public static final String VALIDATION_RELATIONSHIP_ONETOONE_EXPECTED_FAILURE = "VALIDATION.RELATIONSHIP.ONETOONE.EXPECTED.FAILURE";
    public static final String VALIDATION_SECONDARY_TABLE_MISSING_FAILURE = "VALIDATION.SECONDARY.TABLE.MISSING.FAILURE";

    /**
     * This is a single space, unlike ID_NONE, which is empty.
     */
    public static final String PARAM_NONE = " "; //$NON-NLS-1$
    /**
     * Treated as "no value". toString prints it the same way it prints null.
     */
    public static final String ID_NONE = ""; //$NON-NLS-1$

    public static final String REFERENCE_TYPE_ADDITIONAL_FIELD = "AdditionalField"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_RETURN_WITH = "ReturnWith"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_VARIABLE = "Variable"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_CONSTRAINT = "Constraint"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_GLOBAL_SELECTION = "GlobalSelection"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_MEMBER_SELECTION = "MemberSelection"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_ALLOCATION = "Allocation"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_ALLOCATION_RULE = "AllocationRule"; //$NON-NLS-1$
    public static final String REFERENCE_TYPE_ALLOCATION_MODEL = "AllocationModel"; //$NON-NLS-1$
    /**
     * The spelling "DynamicAlloction" is the stored value, and any code matching on it must use
     * the same text.
     */
    public static final String REFERENCE_TYPE_DYNAMIC_ALLOCATION = "DynamicAlloction"; //$NON-NLS-1$
    
    public static final String REFERENCE_FROM_PROJECT_DATA_SETS = "Project_Data_Sets"; //$NON-NLS-1$
    public static final String REFERENCE_FROM_SECONDARY_TABLES = "Secondary_tables"; //$NON-NLS-1$

    /**
     * Specifies categories of entries.
     *
     */
    public enum TYPE {
        /**
         * Category of a record. The convenience addError overloads default to GENERIC.
         */
        GENERIC,
        ATTRIBUTE_REFERENCE,
        REPOSITORY_REFERENCE
    }

    // entry id (message id), message (custom message) and type
    private String id;
    private String message;
    private TYPE type;
    /**
     * Set once by the constructor and changed only through setError. The no-argument constructor
     * leaves it false.
     */
    private boolean isError;
    /**
     * The no-argument constructor leaves this null until addParameter or addParameters creates it,
     * so callers of getParams must handle a record built that way.
     */
    private List<String> params;

    //parameters available for UI display
    private String referenceType;
    private String referencedFrom;
    private String dimension;
    private String dimensionMember;
    private String title;
    private String label;
    private String path;
    private String objectURI;
    private String attribute;
    private String table;

    /**
     * Creates an empty record.
     */
    public ProjectSummaryRecord() {
    }

    public ProjectSummaryRecord(
            String id,
            TYPE type) {
        // Records built this way are non-errors by default.
        this(id, type, false);
    }
    
    public ProjectSummaryRecord(
            String id,
            TYPE type, boolean isError) {
    	this.id = id;
        this.type = type;
        this.isError = isError;
        // Each record gets its own list, so adding parameters to one record never affects another.
        params = new ArrayList<String>();
    }
    
    /**
     * Adds a trimmed parameter to the list of parameter strings; null is stored as an empty string.
     *
     * @param value - a String containing the parameter.
     */
    public void addParameter(String value) {
        // Trimming can reduce a value to an empty string. For example, "  x " is stored as "x".
        if (params == null) {
            params = new ArrayList<String>();
        }
        params.add((value == null) ? ID_NONE : value.trim());
    }

    /**
     * Adds a collection of parameters to the list of parameter strings.
     *
     * @param values - Collection containing parameter Strings.
     */
    public void addParameters(Collection<String> values) {
        if (values != null) {
            // Values are added exactly as given: they are not trimmed and null elements are kept.
            if (params == null) {
                params = new ArrayList<String>();
            }
            params.addAll(values);
        }
    }
    
    /**
     * Gets the ID of the entry.
     *
     * @return the ID
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the entry ID to a string.
     *
     * @param id - Entry ID.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the custom message stored in the entry.
     *
     * @return Custom Message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * Sets the custom message stored in the entry.
     *
     * @param message - the custom message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets the type of the entry.
     *
     * @return Entry type
     */
    public TYPE getType() {
        return type;
    }

    /**
     * Sets the type of the entry.
     *
     * @param type
     *            - the type of this entry
     */
    public void setType(TYPE type) {
        this.type = type;
    }

    /**
     * Returns true/false depending on if this is an error message or informational message only.
     */
    public boolean isError() {
        return isError;
    }

    /**
     * Sets whether this is an error message.
     *
     * @param isError
     *            - true if error message; false if informational message
     */
    public void setError(boolean isError) {
        this.isError = isError;
    }

    /**
     * Gets the attribute that the error is referenced to.
     */
    public String getAttribute() {
        return attribute;
    }

    /**
     * Sets the attribute value that the error is referenced to.
     */
    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * Gets the title of the referenced object.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title of the referenced object.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets the label of the referenced object.
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label of the referenced object.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gets the path of the referenced object.
     *
     * @return path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the path of the referenced object.
     *
     * @param path - the path of the referenced object.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Gets the dimension associated with the entry.
     */
    public String getDimension() {
        return dimension;
    }

    /**
     * Sets the dimension associated with the entry.
     */
    public void setDimension(String dimension) {
        this.dimension = dimension;
    }
    
    /**
     * Gets the dimension member if available
     */
    public String getDimensionMember() {
        return dimensionMember;
    }
    
    /**
     * Sets the dimension member associated with the entry.
     *
     * @param dimensionMember - the dimension member
     */
    public void setDimensionMember(String dimensionMember) {
        this.dimensionMember = dimensionMember;
    }

    /**
     * Gets the reference type of this error.
     *
     * @return type
     */
    public String getReferenceType() {
        return referenceType;
    }

    /**
     * Sets the reference type of this error.
     */
    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }
    
    /**
     * Gets where the referenced object was obtained from.
     *
     * @return the owner of the referenced object
     */
    public String getReferencedFrom() {
        return referencedFrom;
    }

    /**
     * Sets where the referenced object was obtained from.
     *
     * @param referencedFrom
     *            - where the referenced object was obtained from.
     */
    public void setReferencedFrom(String referencedFrom) {
        this.referencedFrom = referencedFrom;
    }

    /**
     * Gets the object reference URI.
     */
    public String getObjectURI() {
        return objectURI;
    }

    /**
     * Sets the object reference URI.
     *
     * @param objectURI
     */
    public void setObjectURI(String objectURI) {
        this.objectURI = objectURI;
    }
    
    public String getTable() {
        return table;
    }

    /**
     * Sets the entry error table value
     *
     * @param table
     */
    public void setTable(String table) {
        this.table = table;
    }
    
    public List<String> getParams() {
        // Returns the record's live list rather than a copy.
        return params;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // The first column prints "No" for errors and "Yes" for non-errors.
        sb.append((isError) ? "No" : "Yes").append(", ");
        sb.append(type).append(", ");
        // Nulls and empty strings both print as empty columns. Every column, including the last,
        // is followed by ", ".
        sb.append((id == null || id.equals(ID_NONE)) ? "" : id).append(", ");
        sb.append((referenceType == null || referenceType.equals(ID_NONE)) ? "" : referenceType).append(", ");
        sb.append((referencedFrom == null || referencedFrom.equals(ID_NONE)) ? "" : referencedFrom).append(", ");
        sb.append((dimensionMember == null || dimensionMember.equals(ID_NONE)) ? "" : dimensionMember).append(", ");
        sb.append((dimension == null || dimension.equals(ID_NONE)) ? "" : dimension).append(", ");
        sb.append((title == null || title.equals(ID_NONE)) ? "" : title).append(", ");
        sb.append((label == null || label.equals(ID_NONE)) ? "" : label).append(", ");
        sb.append((path == null || path.equals(ID_NONE)) ? "" : path).append(", ");
        sb.append((objectURI == null || objectURI.equals(ID_NONE)) ? "" : objectURI).append(", ");
        sb.append((attribute == null || attribute.equals(ID_NONE)) ? "" : attribute).append(", ");
        sb.append((table == null || table.equals(ID_NONE)) ? "" : table).append(", ");
        
        return sb.toString();
    }

}
