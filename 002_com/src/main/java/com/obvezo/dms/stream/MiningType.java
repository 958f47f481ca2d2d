/*
 * Converts data types from three sources into mining measure types and their string names, and
 * parses a name back into a measure type. Each fromX method first maps its input to a MeasureType
 * through a private helper, then returns its name via fromMeasureType, so the string form always
 * comes from MeasureType.getName. toMeasureType does the reverse with MeasureType.getEnum and
 * rejects names it cannot resolve.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.shared.Copyright;
import com.qualara.pev.schema.types.jaxb.PevDataType;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;

import org.apache.commons.logging.LogFactory;

/**
 * Converts between mining type string representation and
 * {@link com.qualara.psapi.data.MeasureType}
 */
@Copyright("\r\n\r\n"
         + "Licensed Materials - Property of IBM\r\n"
         + "\r\n"
         + "IBM SPSS Products: Decision Management\r\n"
         + "\r\n"
         + "\u00a9 Copyright IBM Corp. 2010, 2011\r\n"
         + "\r\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
         + "ADP\r\n"
         + "Schedule Contract with IBM Corp.\r\n"
         + "\r\n")
public final class MiningType {

    private MiningType() { }
    
    public static String fromMeasureType(MeasureType measureType) {
        return measureType.getName();
    }
    
    /**
     * An unrecognised name is logged at error level and then rejected with
     * IllegalArgumentException, so callers get both a log entry and the exception.
     */
    public static MeasureType toMeasureType(String miningType) throws IllegalArgumentException {
        MeasureType measureType = MeasureType.getEnum(miningType);
        if (measureType == null) {
            LogFactory.getLog(MiningType.class).error(
                    "Illegal value for miningType: " + miningType);
            throw new IllegalArgumentException("miningType = " + miningType);
        }
        return measureType;
    }
    
    public static String fromPevDataType(PevDataType pevDataType) {
        return fromMeasureType(measureTypeFromPevDataType(pevDataType));
    }
    
    public static String fromPevDataType(com.qualara.pev.schema.types.PevDataType pevDataType) {
        return fromMeasureType(measureTypeFromPevDataType(pevDataType));
    }
    
    public static String fromStorageType(StorageType storageType) {
        return fromMeasureType(measureTypeFromStorageType(storageType));
    }
    
    /**
     * BOOLEAN maps to FLAG and STRING to DISCRETE; every other value of this enum falls through to
     * RANGE. A null argument throws NullPointerException at the switch.
     */
    private static MeasureType measureTypeFromPevDataType(PevDataType pevDataType) {
        switch (pevDataType) {
            case BOOLEAN:
                return MeasureType.FLAG;
            case STRING:
                return MeasureType.DISCRETE;
            default:
                return MeasureType.RANGE;
        }
    }
    
    /**
     * Same mapping, but keyed on the numeric type code instead of an enum constant; any code other
     * than the two listed gives RANGE.
     */
    private static MeasureType measureTypeFromPevDataType(com.qualara.pev.schema.types.PevDataType pevDataType) {
        // numeric type codes of the boolean and string data types
        switch (pevDataType.getType()) {
            case 0:
                return MeasureType.FLAG;
            case 8:
                return MeasureType.DISCRETE;
            default:
                return MeasureType.RANGE;
        }
    }
    
    /**
     * Unlike the data type mappings, an UNKNOWN storage type gives AUTOMATIC rather than RANGE.
     * STRING gives DISCRETE, and every other storage type gives RANGE.
     */
    private static MeasureType measureTypeFromStorageType(StorageType storageType) {
        if (storageType == StorageType.STRING) {
            return MeasureType.DISCRETE;
        } else if (storageType == StorageType.UNKNOWN) {
            return MeasureType.AUTOMATIC;
        } else {
            return MeasureType.RANGE;
        }
    }
}
