package com.obvezo.dms.stream;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.data.StorageType;

import org.apache.commons.logging.LogFactory;

/**
 * This class provides functions related to the Dms Data Types.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme Ltd.\r\n\r\nAcme Analytics Suite\r\n\r\n\u00a9 Copyright Acme Ltd. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Ltd.\r\n\r\n")
public final class DataType {
    /** Unknown data property value */
    public static final String UNKNOWN = "unknown";
    
    // This is a utility class and should not and can not be instantiated
    private DataType() {}
    
    /**
     * Translates a PevDataType enum instance to the ADMS string representation.
     * @param pevDataType Non-null PevDataType enum instance
     * @return String representation of PevDataType
     */
    public static String fromPevDataType(PevDataType pevDataType) {
        // Relies on toString giving the ADMS name of the enum constant.
        return pevDataType.toString();
    }
    
   public static String fromPevDataType(com.qualara.pev.schema.types.jaxb.PevDataType pevDataType) {
        // The JAXB value is lower-cased to match the ADMS form.
        return pevDataType.value().toLowerCase();
    }
    
    
    /**
     * Translates an ADMS string representation to the corresponding PevDataType.
     * @param dataType String ADMS representation; null is treated as an empty string
     * @return PevDataType instance
     * @throws IllegalArgumentException if dataType is not one of the supported String representations.
     */
    public static PevDataType toPevDataType(String dataType) throws IllegalArgumentException {
        try {
        	if (dataType == null) 
        	{
        		// Null becomes an empty string so it fails the lookup with
        		// IllegalArgumentException rather than a NullPointerException.
        		dataType = "";
        	}
         	// all the PevDataType enum values are lower-case.
            return PevDataType.valueOf(dataType.toLowerCase());
        } catch (Exception exn) {
            LogFactory.getLog(DataType.class).error("Illegal value for dataType: " + dataType);
            throw new IllegalArgumentException("dataType = " + dataType);
        }
    }
    
    /**
     * Convenience method to translate a StorageType to a DataType.
     * @param storageType Non-null StorageType instance.
     * @return DataType
     * @throws ADMException If storageType is not supported.
     */
    public static String fromStorageType(StorageType storageType) throws ADMException {
    	// UNKNOWN is handled before the mapping, which would otherwise reject it with
    	// ADMException.
    	if (storageType == StorageType.UNKNOWN ) {
    		return UNKNOWN;
    	}
        return fromPevDataType(pevDataTypeFromStorageType(storageType, null));
    }
    
    /**
     * Convenience method to translate a StorageType to a DataType.
     * @param storageType Non-null StorageType instance.
     * @param fieldName name of the field, used in the error message
     * @return DataType
     * @throws ADMException If storageType is not supported.
     */
    public static String fromFieldsStorageType(StorageType storageType, String fieldName) throws ADMException {
    	// Same as fromStorageType, but a non-empty field name goes into the error message.
    	if (storageType == StorageType.UNKNOWN ) {
    		return UNKNOWN;
    	}
        return fromPevDataType(pevDataTypeFromStorageType(storageType, fieldName));
    }

    
    /**
     * Convenience method to translate a DataType to a StorageType.
     * @param dataType DataType string
     * @return StorageType instance.
     * @throws IllegalArgumentException if dataType is not supported.
     */
    public static StorageType toStorageType(String dataType) throws IllegalArgumentException {
    	// check if unknown type
    	if (UNKNOWN.equalsIgnoreCase(dataType)) {
    		return StorageType.UNKNOWN;
    	}
        return pevDataTypeToStorageType(toPevDataType(dataType));
    }

    // maps the numeric PEV type code to a storage type
    private static StorageType pevDataTypeToStorageType(PevDataType pevDataType) {

        // Codes with no case here map to StorageType.UNKNOWN rather than throwing.
        switch(pevDataType.getType())
        {  case 3: case 4: case 5:
            return StorageType.REAL;

        case 0: case 6: case 7:
            return StorageType.INTEGER;

        case 1:
            return StorageType.DATE; 
        case 9:
            return StorageType.TIMESTAMP;

        case 2: 
            return StorageType.TIME;

        case 8:
            return StorageType.STRING;

        default:
            return StorageType.UNKNOWN;
        }
    }

    private static PevDataType pevDataTypeFromStorageType(StorageType storageType, String fieldName) throws ADMException {
        if (storageType == StorageType.INTEGER)
            return PevDataType.LONG;
        else if (storageType == StorageType.REAL)
            return PevDataType.DOUBLE;
        else if (storageType == StorageType.STRING)
            return PevDataType.STRING;
        else if (storageType == StorageType.DATE)
            return PevDataType.DATE;
        else if (storageType == StorageType.TIME)
            return PevDataType.DAYTIME;
        else if (storageType == StorageType.TIMESTAMP)
            return PevDataType.TIMESTAMP;
        else {
            LogFactory.getLog(DataType.class).error("unsupported value for storageType: " + storageType);
            // The field-specific message is used only when a non-empty name is given; otherwise
            // the generic one is used.
            if ((fieldName != null) && (fieldName.length() > 0)) {
                Object[] parms = {fieldName, storageType.getName()};
                throw new ADMException(MessageId.UNSUPPORTED_FIELD_STORAGE, parms);
            }
            Object[] parms = {storageType.getName()};
            throw new ADMException(MessageId.UNSUPPORTED_STORAGE, parms);
        }
    }
}
