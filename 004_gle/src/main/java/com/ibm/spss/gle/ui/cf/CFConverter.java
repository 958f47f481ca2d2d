package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.GeometryType;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;

import java.util.HashMap;
import java.util.Map;

/**
 * Converter helper class that maps data model types to their CF string names.
 *
 */
@Copyright("\r\n\r\n" +
		"Licensed Materials - Property of IBM\r\n\r\n" +
		"IBM SPSS Products: Modeler Common\r\n\r\n" +
		"\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n\r\n")
public class CFConverter {

	static Map<MeasureType, String> measurementTypeMap = new HashMap<MeasureType, String>();
	static {
		// Both TYPELESS and COLLECTION map to "typeless", so this mapping cannot be reversed
		// uniquely.
		measurementTypeMap.put(MeasureType.AUTOMATIC, "unknown");
		measurementTypeMap.put(MeasureType.RANGE, "continuous");
		measurementTypeMap.put(MeasureType.DISCRETE, "discrete");
		measurementTypeMap.put(MeasureType.FLAG, "flag");
		measurementTypeMap.put(MeasureType.SET, "nominal");
		measurementTypeMap.put(MeasureType.ORDERED_SET, "ordinal");
		measurementTypeMap.put(MeasureType.TYPELESS, "typeless");
		measurementTypeMap.put(MeasureType.COLLECTION, "typeless");
	}

	static Map<StorageType, String> storageTypeMap = new HashMap<StorageType, String>();
	static {
		storageTypeMap.put(StorageType.UNKNOWN, "unknown");
		storageTypeMap.put(StorageType.STRING, "string");
		storageTypeMap.put(StorageType.INTEGER, "integer");
		storageTypeMap.put(StorageType.REAL, "real");
		storageTypeMap.put(StorageType.TIME, "time");
		storageTypeMap.put(StorageType.DATE, "date");
		storageTypeMap.put(StorageType.TIMESTAMP, "timestamp");
	}

	private static Map<ModelingRole, String> roleTypeMap = new HashMap<ModelingRole, String>();
	static {
		roleTypeMap.put(ModelingRole.IN, "input");
		roleTypeMap.put(ModelingRole.OUT, "target");
		roleTypeMap.put(ModelingRole.BOTH, "both");
		roleTypeMap.put(ModelingRole.NONE, "none");
		roleTypeMap.put(ModelingRole.PARTITION, "partition");
		roleTypeMap.put(ModelingRole.SPLIT, "split");
		roleTypeMap.put(ModelingRole.FREQ_WEIGHT, "freqWeight");
		roleTypeMap.put(ModelingRole.RECORD_ID, "recordId");
	}

	/**
	 * Gets the string values for a MeasureType
	 * @param type MeasureType
	 * @return String value
	 */
	static String getCFMeasurementTypeName(MeasureType type) {
		// Returns null for any MeasureType not listed above.
		return measurementTypeMap.get(type);
	}

	/**
	 * Gets the string values for a StorageType
	 * @param type StorageType
	 * @return String value
	 */
	static String getCFStorageTypeName(StorageType type) {
		return storageTypeMap.get(type);
	}

	/**
	 * Gets the string values for a GeometryType
	 * @param type GeometryType
	 * @return String value
	 */
	static String getCFGeometryType(GeometryType type) {
		// Uses the enum constant's name directly, with no table, so renaming a constant changes
		// the output. A null type throws NullPointerException.
		return type.name();
	}

	/**
	 * Gets the string values for a ModelingRole
	 * @param type ModelingRole
	 * @return String value
	 */
	static String getCFRoleType(ModelingRole type) {
		// Returns null for roles not in the table.
		return roleTypeMap.get(type);
	}

}
