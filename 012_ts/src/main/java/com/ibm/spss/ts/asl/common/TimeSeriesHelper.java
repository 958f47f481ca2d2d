/*
 * Translates node property values into the terms used by the time series ASL functions and picks
 * the fields those functions work on. Two static blocks fill the lookup tables as soon as the
 * class loads, so no setup call is needed. These tables map transformation names and exponential
 * smoothing model type names to engine terms. The fit and forecast builders read node properties
 * into parameter maps. The field pickers take target, predictor, event and split fields either
 * from data model roles or from structured property entries, and getInOutMetrics then drops any
 * field that is not numeric and continuous. All callers share the static collections, and
 * getModelTypeNames hands out its list itself.
 */
package com.ibm.spss.ts.asl.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TimeSeriesHelper {
	
	
	/**
	 * These are the transformation values as they appear in node properties, and
	 * TRANSFORMATION_MAP pairs each one with the lowercase engine value below.
	 */
	public static final String TRANSFORMATION_PROPERTY_NONE = "None";
	public static final String TRANSFORMATION_PROPERTY_SQUARE_ROOT = "SquareRoot";
	public static final String TRANSFORMATION_PROPERTY_NATURAL_LOG = "NaturalLog";
	
	public static final String TRANSFORMATION_NONE = "none";
	public static final String TRANSFORMATION_SQUARE_ROOT = "squareroot";
	public static final String TRANSFORMATION_LOGARITHMIC = "logarithmic";
	
	public static final String FIELD_SUFFIX_LCI_NEW = "LCI-";
	public static final String FIELD_SUFFIX_UCI_NEW = "UCI-";
	public static final String FIELD_RESIDUALS_NEW = "Residual-";
    public static final String FIELD_FUTURE_FLAG = "$FutureFlag";
    public static final String FIELD_SUFFIX = "$TS";

	/**
	 * This map is filled once in the static block below and keyed by the property values, so
	 * lookups are case-sensitive and an unrecognized value yields null.
	 */
	public static final Map<String, String> TRANSFORMATION_MAP = new HashMap<String, String>();
	
	static {
		TRANSFORMATION_MAP.put(TRANSFORMATION_PROPERTY_NONE, TRANSFORMATION_NONE);
		TRANSFORMATION_MAP.put(TRANSFORMATION_PROPERTY_SQUARE_ROOT, TRANSFORMATION_SQUARE_ROOT);
		TRANSFORMATION_MAP.put(TRANSFORMATION_PROPERTY_NATURAL_LOG, TRANSFORMATION_LOGARITHMIC);
	}
	/**
	 * Converts the argument through toString, so a String or any object whose toString gives
	 * "NaturalLog" maps to "logarithmic". An unmapped value returns null, and a null argument
	 * throws NullPointerException.
	 */
	public static String getTransfromationType(final Object transformationProperty) {
		return TRANSFORMATION_MAP.get(transformationProperty.toString());
	}
	
	// rows: trend types, columns: seasonality types
	public static String [][] modelTypeMatrix = {
				{"Simple", "SimpleSeasonal", "MultiplicativeSeasonal", null, null},
				{"HoltsLinearTrend", "WintersAdditive", "WintersMultiplicative","AdditiveTrendAdditiveDouble","AdditiveTrendMultiplicativeDouble",},
				{"DampedTrend", "DampedTrendAdditive", "DampedTrendMultiplicative", null, null},
				{"MultiplicativeTrend", "MultiplicativeTrendAdditive", "MultiplicativeTrendMultiplicative", null, null},
				{"BrownsLinearTrend", null,null,null,null}
	};
	/**
	 * Indexed like the matrix rows, so trendTypes[i] is the trend of row i.
	 */
	public static String[] trendTypes = {"none", "additive", "damped_additive", "multiplicative", "polynomial_exponential"};
	/**
	 * Indexed like the matrix columns, each entry holds the first and second season type, and the
	 * second is "none" in every entry.
	 */
	public static String[][] seasonsTypes = {{"none","none"},{"additive","none"},{"multiplicative","none"}};
	/**
	 * Indexed like the matrix columns, so seasonalityTypes[j] is the seasonality of column j.
	 */
	public static String[] seasonalityTypes = {"none", "additiveSeasonal", "multiplicativeSeasonal"};
	/**
	 * All four maps are keyed by model type name and filled by the static block below.
	 */
	public static Map<String, String> trendTypeMap = new HashMap<String, String>();
	public static Map<String, String> seasonTypeMap = new HashMap<String, String>();
	public static Map<String, String> secondSeasonTypeMap = new HashMap<String, String>();
	public static Map<String, String> seasonalityTypeMap = new HashMap<String, String>();
	/**
	 * Holds the model type names in row-major order of the matrix, with null cells skipped.
	 */
	public static List<String> modelTypeNames = new ArrayList<String>();
	static {
		// Walks the matrix by trend row and seasonality column, and each non-null cell registers
		// its name with the terms of its row and column. Example: "WintersAdditive" at row 1,
		// column 1 maps to trend "additive", seasonality "additiveSeasonal", season "additive" and
		// second season "none".
		for (int i=0;i<trendTypes.length;i++) {
			for (int j=0;j<seasonalityTypes.length;j++) {
				String modelType = modelTypeMatrix[i][j];
				if (null!=modelType) {
					modelTypeNames.add(modelType);
					trendTypeMap.put(modelType, trendTypes[i]);
					seasonalityTypeMap.put(modelType, seasonalityTypes[j]);
					seasonTypeMap.put(modelType, seasonsTypes[j][0]);
					secondSeasonTypeMap.put(modelType, seasonsTypes[j][1]);
				}
			}
		}
	}
	
	/**
	 * Returns the shared static list itself, so a change made by one caller is seen by every other
	 * caller.
	 */
	public static List<String> getModelTypeNames() {
		return modelTypeNames;
	}
	/**
	 * Returns null for a name the static block did not register, and the three getters below
	 * behave the same way.
	 */
	public static String getTrendType(String modelType) {
		return trendTypeMap.get(modelType);
	}

	public static String getSeasonType(String modelType) {
		return seasonTypeMap.get(modelType);
	}

	public static String getSecondSeasonType(String modelType) {
		return secondSeasonTypeMap.get(modelType);
	}
	public static String getSeasonalityType(String modelType) {
		return seasonalityTypeMap.get(modelType);
	}
	
	
	/**
	 * forecastInterval is true only when both extend_records_into_future and conf_limits parse as
	 * true; for example, true and false gives false. If a lookup throws InvalidPropertyException,
	 * the map is returned with only the entries put before the failure.
	 */
	public static HashMap<String, Object> getForecastConfig(NodeContext nodeContext) {
		HashMap<String, Object> forecastConfig = new HashMap<String, Object>();

		try {
			// Boolean.parseBoolean on the toString form accepts only "true", ignoring case, and
			// treats any other text as false.
			boolean extend_records_into_future = Boolean.parseBoolean(nodeContext.getExtensionNode().getPropertyValue("extend_records_into_future").toString());
			boolean conf_limits = Boolean.parseBoolean(nodeContext.getExtensionNode().getPropertyValue("conf_limits").toString());
			// doForecast stores the raw property value, not the parsed boolean.
			forecastConfig.put("doForecast", nodeContext.getExtensionNode().getPropertyValue("extend_records_into_future"));
			forecastConfig.put("forecastSpan", nodeContext.getExtensionNode().getPropertyValue("forecastperiods"));
			forecastConfig.put("forecastInterval", (extend_records_into_future && conf_limits) ? true : false);

		} catch (InvalidPropertyException e) {
			// do nothing

		}
		return forecastConfig;
	}
	
	/**
	 * doFit is put before the try block, so it is present even when a later lookup fails and the
	 * remaining entries are missing.
	 */
	public static HashMap<String, Object> getFitConfig(NodeContext nodeContext) {
		HashMap<String, Object> fitConfig = new HashMap<String, Object>();
		fitConfig.put("doFit", true);
		try {
			fitConfig.put("fitInterval", nodeContext.getExtensionNode().getPropertyValue("conf_limits"));
			fitConfig.put("fitResidual", nodeContext.getExtensionNode().getPropertyValue("noise_res"));
		} catch (InvalidPropertyException e) {
			// do nothing
		}
		return fitConfig;
	}

	/**
	 * Collects the engine outlier names, in a fixed order, for each flag that is set, and all
	 * flags false gives an empty list. Example: additive and local_trend true yields [additive,
	 * trend].
	 */
	public static List<String> generateOutlierTypeList(boolean additive, boolean level_shift, boolean innovational,
			boolean transient_property, boolean seasonal_additive, boolean local_trend, boolean additive_patch) {
		List<String> result = new ArrayList<String>();
		if (additive) {
			result.add("additive");
		}
		if (level_shift) {
			result.add("level");
		}
		if (innovational) {
			result.add("innovational");
		}
		if (transient_property) {
			result.add("transient");
		}
		if (seasonal_additive) {
			result.add("seasonalAdditive");
		}
		if (local_trend) {
			result.add("trend");
		}
		
		if (additive_patch) {
			result.add("additivePatch");
		}
		
		return result;
	}
	
	/**
	 * The three role filters differ only in the role string matched against attribute 1 of each
	 * entry.
	 */
	public static List<String> getTargetMetricFields(List<StructuredValue> structuredProps) {
		return getMetricFields(structuredProps,"targetonly");
	}

	public static List<String> getPredictorMetricFields(List<StructuredValue> structuredProps) {
		return getMetricFields(structuredProps,"candidateinput");
	}

	public static List<String> getEventMetricFields(List<StructuredValue> structuredProps) {
		return getMetricFields(structuredProps,"event");
	}
	
	
	/**
	 * Attribute 1 of each entry is compared to the role and attribute 0 is taken as the field
	 * name; a null role attribute throws. A field named twice is listed once.
	 */
	private static List<String> getMetricFields(List<StructuredValue> structuredProps, String fieldRole) {
		List<String> result = new ArrayList<String>();
		for (StructuredValue structuredValue : structuredProps) {
			if (structuredValue.getAttributeValue(1).equals(fieldRole)) {
				result.add(structuredValue.getAttributeValue(0).toString());
			}
		}
		// The LinkedHashSet keeps the first occurrence of each name in input order, so [A, B, A]
		// becomes [A, B].
		return new ArrayList<String>(new LinkedHashSet<String>(result));
	}
	
	
	/**
	 * Takes every entry regardless of role, each field once.
	 */
	private static List<String> getMetricFields(List<StructuredValue> structuredProps) {
		List<String> result = new ArrayList<String>();
		for (StructuredValue structuredValue : structuredProps) {
				result.add(structuredValue.getAttributeValue(0).toString());
		}
		return new ArrayList<String>(new LinkedHashSet<String>(result));
	}
	
	
	/**
	 * Lists the columns whose role equals the requested role or is BOTH, so a BOTH column appears
	 * for IN and OUT requests alike. A column whose role lookup throws DataModelException is left
	 * out instead of failing the call.
	 */
	private static List<String> getFieldsByRole(DataModel inputDataModel, ModelingRole role) {
		Iterator<String> columnIterator = inputDataModel.nameIterator();
		List<String> result = new ArrayList<String>();
		while (columnIterator.hasNext()) {
			String columnName;
			try {
				columnName = columnIterator.next();
				ModelingRole columnRole = inputDataModel.getModelingRole(columnName);
				if ((columnRole == role) || (columnRole == ModelingRole.BOTH)) {
					result.add(columnName);
				}
			} catch (DataModelException e) {
			}
		}
		return result;
	}
	
	/**
	 * With predefined roles, both modes take fields from the data model's role settings. In
	 * "multiple" mode without them, the structured entries supply predictors (candidateinput) or
	 * targets (targetonly). In the other mode, IN comes from predefinedInOutFields and OUT from
	 * selectedInField.
	 */
	public static List<String> getInOutMetrics(DataModel inputDataModel, ModelingRole inOrOut, String fieldSelectionMode,
			Boolean usePredefinedRoles, List<String> predefinedInOutFields, List<String> selectedInField,
			List<StructuredValue> structuredProps) {
		// The assert is only checked when assertions are enabled; otherwise any other role gives
		// an empty list in the non-predefined branches.
		assert (inOrOut == ModelingRole.IN || inOrOut == ModelingRole.OUT);

		List<String> metricFields = new ArrayList<String>();
		if ("multiple".equals(fieldSelectionMode)) {
			if (usePredefinedRoles) {
				metricFields = getFieldsByRole(inputDataModel, inOrOut);
			} else {
				if (inOrOut == ModelingRole.IN) {
					metricFields = getPredictorMetricFields(structuredProps);
				} else if (inOrOut == ModelingRole.OUT) {
					metricFields = getTargetMetricFields(structuredProps);
				}
			}
		} else {
			if (usePredefinedRoles) {
				metricFields = getFieldsByRole(inputDataModel, inOrOut);
			} else {
				if (inOrOut == ModelingRole.IN) {
					metricFields = predefinedInOutFields;
				} else if (inOrOut == ModelingRole.OUT) {
					metricFields = selectedInField;
				}
			}
		}
		
		// keep only numeric fields with a continuous measure
		List<StorageType> includedStorageTypes = Arrays.asList(StorageType.INTEGER, StorageType.REAL);
		List<MeasureType> includedMeasureTypes = Arrays.asList(MeasureType.RANGE);
		// The loop iterates the data model's names rather than metricFields, so removals do not
		// disturb it. A name absent from the data model is never checked and stays in the result.
		Iterator<String> columnIterator = inputDataModel.nameIterator();
			while (columnIterator.hasNext()) {
				String columnName;
				try {
					columnName = columnIterator.next();
					if ( metricFields.contains(columnName) ) {
						// A field is dropped unless its storage is INTEGER or REAL and its measure
						// is RANGE; for example, a REAL field with a SET measure is removed.
						if ( ( !includedStorageTypes.contains(inputDataModel.getStorageType(columnName)) ) || ( !includedMeasureTypes.contains(inputDataModel.getMeasureType(columnName))) ) {
							metricFields.remove(columnName);
						}
					}
				} catch (DataModelException e) {
				}
			}
			return metricFields;
	}
	
	
	/**
	 * In "multiple" mode, returns every structured entry's field regardless of role, with
	 * duplicates removed. Otherwise returns selectedMetrics as passed, with no storage or measure
	 * filtering.
	 */
	public static List<String> getMetrics(DataModel inputDataModel, String fieldSelectionMode, List<String> selectedMetrics,
			List<StructuredValue> structuredProps) {
	
		if ("multiple".equals(fieldSelectionMode)) {
					return getMetricFields(structuredProps);
		} else {
		    return selectedMetrics;
		}
	}
	
	/**
	 * Scans every column and keeps those with the SPLIT role, in data model order.
	 */
	public static List<String> getSplitFieldList(DataModel dataModel) {
		List<String> splits = new ArrayList<String>();
			final Iterator<Column> columnIterator = dataModel.columnIterator();
			while (columnIterator.hasNext()) {
				final Column column = columnIterator.next();
				if (column.getModelingRole() == ModelingRole.SPLIT) {
					// only categorical measures qualify as split fields
					final MeasureType measure = column.getMeasureType();
					if (measure==MeasureType.FLAG || measure==MeasureType.SET || measure==MeasureType.ORDERED_SET || measure==MeasureType.DISCRETE ) {
						splits.add(column.getColumnName());
					}
				}
			}
	
	return splits;
	}
	
	public static List<String> getEventMetrics(String fieldSelectionMode,
			Boolean usePredefinedRoles, List<String> predefinedInOutFields,
			List<StructuredValue> structuredProps) {
		// In multiple mode the event list is taken from the structured entries.
		if ("multiple".equals(fieldSelectionMode)) {
			return getEventMetricFields(structuredProps);
		} else {
			// Outside "multiple" mode, predefined roles give no event fields at all; otherwise
			// predefinedInOutFields is returned as passed.
			if (usePredefinedRoles) {
				return  new ArrayList<String>();
			} else {
				return predefinedInOutFields;
			}
		}
		
	}
	
	
	
}
