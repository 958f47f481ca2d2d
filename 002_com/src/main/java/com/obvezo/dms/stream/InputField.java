/*
 * Builds stream input fields from entity fields, output attributes, variables and attributes,
 * giving each one a field name from FieldNames.makeField, a data type string and a tab-separated
 * cache ID. Every constructor ends by calling setFieldName, setDataType and setCacheId, most of
 * them through init, and genCacheId picks the FieldMarker from the reference type.
 * getFieldNameForCacheId reads an objective cache ID back to its field name. Equality and hashing
 * use only the field name, so fields with the same name but different cache IDs or data types
 * count as duplicates in sets and maps.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.rules.TypeAttribute;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.workspace.EnumAttributeReferenced;
import com.obvezo.dms.workspace.EnumOPLValueType;
import com.obvezo.dms.workspace.TypeEntityField;
import com.obvezo.dms.workspace.TypeOutputAttribute;
import com.obvezo.dms.workspace.TypeVariable;
import com.qualara.pev.schema.types.PevDataType;

@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of IBM\r\n"
        + "\r\n"
        + "IBM SPSS Products: Decision Management\r\n"
        + "\r\n"
        + "\u00a9 Copyright IBM Corp. 2013\r\n"
        + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP\r\n"
        + "Schedule Contract with IBM Corp.\r\n" + "\r\n")
public class InputField extends TypeField {

    private static final long serialVersionUID = 1L;
    /**
     * Tab-separated cache ID from genCacheId. It is package-visible and can also be replaced
     * through setCacheId, so it need not match what the constructors derive.
     */
    String cacheId;

    public InputField(TypeEntityField entityField) {
        // The DOUBLE start value is always overwritten by the branches below: FLOAT maps to
        // DOUBLE, INT to INTEGER, and every other tuple field type to STRING.
        String domain = PevDataType.DOUBLE.toString();
        if (entityField.getTupleFieldType() == EnumOPLValueType.FLOAT) {
            domain = PevDataType.DOUBLE.toString();
        } else if (entityField.getTupleFieldType() == EnumOPLValueType.INT) {
            domain = PevDataType.INTEGER.toString();
        } else {
            domain = PevDataType.STRING.toString();
        }
        setFieldName(FieldNames.makeField(entityField.getReferenceType(),
                entityField.getName(), entityField.getDataReturn()));
        setDataType(domain);
        // As in the other constructors, the data return is used as the cache ID's
        // parameter part.
        setCacheId(genCacheId(entityField.getReferenceType(),
                entityField.getName(), entityField.getDataReturn()));
    }

    /**
     * Here the caller supplies the data type instead of it being derived, and the attribute's
     * return value is passed to genCacheId as the data return.
     */
    public InputField(TypeOutputAttribute oa, String inDataType) {
        setFieldName(FieldNames.makeField(oa));
        setDataType(inDataType);
        setCacheId(genCacheId(oa.getReferenceType(), oa.getName(),
                oa.getReturnValue()));

    }

    public InputField(TypeVariable var) {
        // The field name is built with the data return "Value", but genCacheId ignores the data
        // return for variables and always uses "rule-Value" as the parameter.
        init(EnumAttributeReferenced.VARIABLE, var.getName(), "Value",
                var.getDataType());
    }

    public InputField(EnumAttributeReferenced attrRef, String name, String dataReturn, String dataType) {
        init(attrRef, name, dataReturn, dataType);
    }

    public InputField(TypeAttribute attribute, String datatype) {
        // The attribute's content serves as the name, with an empty data return; the resulting
        // cache ID carries the COLUMN marker.
        init(EnumAttributeReferenced.ATTRIBUTE, attribute.getContent(), "",
                datatype);
    }

    private void init(EnumAttributeReferenced attrRef, String name,
                      String dataReturn, String inDataType) {

        setFieldName(FieldNames.makeField(attrRef, name, dataReturn));
        setDataType(inDataType);
        setCacheId(genCacheId(attrRef, name, dataReturn));

    }

    /**
     * Only DIMENSION_MEMBER passes dataReturn through. Objective and column IDs leave the
     * parameter empty, variables use a fixed one, and the member part is always empty. For name
     * "Offer" and dataReturn "Score", DIMENSION_MEMBER gives S, Offer, Score and an empty member
     * joined by tabs, while OBJECTIVE gives O, Offer and two empty parts. Any other reference type
     * throws IllegalStateException.
     */
    private String genCacheId(EnumAttributeReferenced attrRef, String name,
                       String dataReturn) {
        switch (attrRef) {
        case DIMENSION_MEMBER:
            return FieldMarker.SOLUTION.getCacheID(null, name, dataReturn);
        case OBJECTIVE:
            return FieldMarker.OBJECTIVE.getCacheID(null, name);
        case VARIABLE:
            return FieldMarker.VARIABLE.getCacheID(null, name, "rule-Value");
        case ATTRIBUTE:
        case SYSTEM:
            return FieldMarker.COLUMN.getCacheID(null, name);
        default:
            throw new IllegalStateException("Unknown reference type: "
                    + attrRef.name());
        }
    }

    /**
     * Extracts the field name string from a cache ID string.
     *
     * @param cacheId
     *            - cache ID to extract field name from
     * @return the field name; only objective cache IDs are supported
     */
    public static String getFieldNameForCacheId(String cacheId) {
        // The -1 limit keeps trailing empty parts, so an objective ID such as O, Profit, empty,
        // empty split on tabs yields four elements, with the name at index 1.
        String[] splits = cacheId.split(FieldMarker.CACHE_ID_SEPARATOR, -1);

        // An unknown leading letter makes FieldMarker.getMarker throw IllegalArgumentException;
        // any known marker other than OBJECTIVE throws IllegalStateException below.
        switch (FieldMarker.getMarker(cacheId)) {
        case OBJECTIVE:
            return splits[1];
        default:
            throw new IllegalStateException("Unknown reference type: "
                    + FieldMarker.getMarker(cacheId));
        }
    }

    public static String getFieldName(TypeOutputAttribute oa) {
        return FieldNames.makeField(oa);
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String id) {
        cacheId = id;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use only fieldName; a null fieldName makes either
        // call throw NullPointerException.
        return fieldName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof InputField)) {
            return false;
        }
        return fieldName.equals(((InputField) obj).fieldName);
    }

}
