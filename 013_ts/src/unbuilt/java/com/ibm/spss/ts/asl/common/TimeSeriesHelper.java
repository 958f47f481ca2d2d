/*
 * Provides shared lookup tables and field-selection helpers for time series model settings. Static
 * tables map transformation property values to lowercase names, and map each smoothing model name
 * to its trend, seasonality and season types; the model tables are all derived once from
 * modelTypeMatrix during class initialization. The config readers turn node properties from the
 * NodeContext into maps of forecast and fit options, and they tolerate invalid properties. The
 * field helpers choose target, predictor or event fields from one of three sources:
 * StructuredValue rows, the data model's modeling roles, or lists passed in by the caller.
 * getInOutMetrics then keeps only the numeric fields with a continuous measure.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n"
		+ "\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TimeSeriesHelper {
	/**
	 * Property-side transformation names; TRANSFORMATION_MAP converts each of them to the
	 * lowercase form declared below it.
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
	
	public static final Map<String, String> TRANSFORMATION_MAP;
	static {
		// Keys are case-sensitive, so "SquareRoot" gives "squareroot" but "squareRoot" gives
		// nothing.
		Map<String, String> map = new HashMap<String, String>();
		map.put(TRANSFORMATION_PROPERTY_NONE, TRANSFORMATION_NONE);
		map.put(TRANSFORMATION_PROPERTY_SQUARE_ROOT, TRANSFORMATION_SQUARE_ROOT);
		map.put(TRANSFORMATION_PROPERTY_NATURAL_LOG, TRANSFORMATION_LOGARITHMIC);
		TRANSFORMATION_MAP = map;
	}
	
	/**
	 * Model type names indexed by trend type (rows) and seasonality type
	 * (columns); null where no model exists for the combination.
	 */
	public static String[][] modelTypeMatrix = new String[][] 
	{
		{ "Simple", 
		  "SimpleSeasonal",
	      "MultiplicativeSeasonal", 
		  null,
		  null}, 
      {	"HoltsLinearTrend",
		  "WintersAdditive",
		  "WintersMultiplicative",
		  "AdditiveTrendAdditiveDouble",
		  "AdditiveTrendMultiplicativeDouble" }, 
	  { "DampedTrend", 
		  "DampedTrendAdditive",
		  "DampedTrendMultiplicative",
		  null,
		  null }, 
	  { "MultiplicativeTrend",
		  "MultiplicativeTrendAdditive",
		  "MultiplicativeTrendMultiplicative",
		  null,
		  null }, 
	  { "BrownsLinearTrend",
		  null,
		  null,
		  null,
		  null } };
	
	/**
	 * Row labels for modelTypeMatrix: trendTypes[i] becomes the trend type of every model in row
	 * i. For example, row 4, "BrownsLinearTrend", gets "polynomial_exponential".
	 */
	public static String[] trendTypes = new String[] { "none", "additive",
		"damped_additive", "multiplicative", "polynomial_exponential" };
	
	/**
	 * Holds the first and second season types for seasonality column j. The index matches
	 * seasonalityTypes, so column 1 gives {"additive","none"}.
	 */
	public static String[][] seasonsTypes = new String[][] { { "none", "none" },
		{ "additive", "none" }, { "multiplicative", "none" } };
	
	/**
	 * Column labels for modelTypeMatrix, recorded as each model's seasonality type.
	 */
	public static String[] seasonalityTypes = new String[] { "none",
		"additiveSeasonal", "multiplicativeSeasonal" };
	
	/**
	 * All four maps are keyed by model name and filled only by the static block below.
	 */
	public static Map<String, String> trendTypeMap;
	
	public static Map<String, String> seasonTypeMap;
	
	public static Map<String, String> secondSeasonTypeMap;
	
	public static Map<String, String> seasonalityTypeMap;
	
	/**
	 * Model names in row-major order of the matrix with null cells skipped: Simple,
	 * SimpleSeasonal, MultiplicativeSeasonal, HoltsLinearTrend and so on.
	 */
	public static List<String> modelTypeNames;
	
	static {
		trendTypeMap = new HashMap<>();
		seasonTypeMap = new HashMap<>();
		secondSeasonTypeMap = new HashMap<>();
		seasonalityTypeMap = new HashMap<>();
		modelTypeNames = new ArrayList<>();

		// This block must stay after the array initializers above. Static initializers run in text
		// order, so moving it up would read null arrays and throw during class initialization. For
		// cell [1][2], "WintersMultiplicative" gets trend "additive", seasonality
		// "multiplicativeSeasonal", season "multiplicative" and second season "none".
		for (int i = 0; i < trendTypes.length; i++) {
			for (int j = 0; j < seasonalityTypes.length; j++) {
				String modelName = modelTypeMatrix[i][j];
				// A null cell marks a combination with no model; it adds nothing, so no such name
				// appears in any map.
				if (modelName != null) {
					modelTypeNames.add(modelName);
					trendTypeMap.put(modelName, trendTypes[i]);
					seasonalityTypeMap.put(modelName, seasonalityTypes[j]);
					seasonTypeMap.put(modelName, seasonsTypes[j][0]);
					secondSeasonTypeMap.put(modelName, seasonsTypes[j][1]);
				}
			}
		}
	}

	public static String getTransfromationType(Object propertyValue) {
		// propertyValue must be non-null because toString is called on it. "NaturalLog" yields
		// "logarithmic", while an unmapped string such as "Log" yields null.
		String key = propertyValue.toString();
		String result = TRANSFORMATION_MAP.get(key);

		return result;
	}

	/**
	 * Returns the model type names, built once up front.
	 */
	public static List<String> getModelTypeNames() {
		// Returns the shared list itself, so a caller that changes it also changes what every
		// later caller sees.
		return modelTypeNames;
	}

	public static String getTrendType(String modelName) {
		// This getter and the three after it return null for a name that is not in modelTypeNames.
		return trendTypeMap.get(modelName);
	}

	public static String getSeasonType(String modelName) {
		return seasonTypeMap.get(modelName);
	}

	public static String getSecondSeasonType(String modelName) {
		return secondSeasonTypeMap.get(modelName);
	}

	public static String getSeasonalityType(String modelName) {
		return seasonalityTypeMap.get(modelName);
	}

	/**
	 * Reads the forecast settings of the node; invalid properties leave the
	 * returned map incomplete instead of failing.
	 * 
	 * @param context
	 * @return
	 */
	public static HashMap<String, Object> getForecastConfig(
			NodeContext context) {
		HashMap<String, Object> result = new HashMap<>();
		try {
			// Both flags come from Boolean.parseBoolean, which treats any string other than a
			// case-insensitive "true" as false. A null property value would throw on toString, and
			// only InvalidPropertyException is caught.
			boolean doForecast = Boolean.parseBoolean(context
					.getExtensionNode().getPropertyValue(
							"extend_records_into_future").toString());
			boolean doForecastInterval = Boolean.parseBoolean(context
					.getExtensionNode().getPropertyValue("conf_limits")
					.toString());

			// doForecast holds the raw property object rather than the parsed boolean. If a later
			// read throws, the entries already put remain, so the map may hold doForecast without
			// forecastSpan or forecastInterval.
			result.put("doForecast", context.getExtensionNode()
					.getPropertyValue("extend_records_into_future"));
			result.put("forecastSpan", context.getExtensionNode()
					.getPropertyValue("forecastperiods"));
			// Intervals are requested only when forecasting is also on: extend_records_into_future
			// "true" with conf_limits "true" gives true, while conf_limits "true" alone gives
			// false.
			result.put("forecastInterval", doForecast && doForecastInterval);
		} catch (InvalidPropertyException ipe) {
			// invalid properties are ignored
		}

		return result;
	}

	/**
	 * Reads the fit settings of the node; invalid properties leave the
	 * returned map incomplete instead of failing.
	 * 
	 * @param context
	 * @return
	 */
	public static HashMap<String, Object> getFitConfig(NodeContext context) {
		HashMap<String, Object> result = new HashMap<>();

		// Put before the try block, so doFit is present even when reading the properties fails.
		result.put("doFit", true);
		try {
			// Raw property objects are stored. If conf_limits is invalid, neither fitInterval nor
			// fitResidual is added.
			result.put("fitInterval", context.getExtensionNode()
					.getPropertyValue("conf_limits"));
			result.put("fitResidual", context.getExtensionNode()
					.getPropertyValue("noise_res"));
		} catch (InvalidPropertyException ipe) {
			// invalid properties are ignored
		}

		return result;
	}

	public static List<String> generateOutlierTypeList(boolean arimaAddtive,
			boolean arimaLevel, boolean arimaInnovational,
			boolean arimaTransient, boolean arimaSeasonalAdditive,
			boolean arimaTrend, boolean arimaAdditivePatch) {
		// Names are appended in the fixed order of the parameters; if every flag is false, the
		// result is an empty list.
		List<String> result = new ArrayList<>();

		if (arimaAddtive) {
			result.add("additive");
		}
		if (arimaLevel) {
			result.add("level");
		}
		if (arimaInnovational) {
			result.add("innovational");
		}
		if (arimaTransient) {
			result.add("transient");
		}

		if (arimaSeasonalAdditive) {
			result.add("seasonalAdditive");
		}
		if (arimaTrend) {
			result.add("trend");
		}
		if (arimaAdditivePatch) {
			result.add("additivePatch");
		}

		return result;
	}

	public static List<String> getTargetMetricFields(
			List<StructuredValue> columns) {
		// This method and the two after it pass the role string that rows must carry in their
		// second attribute.
		return getMetricFields(columns, "targetonly");
	}

	public static List<String> getPredictorMetricFields(
			List<StructuredValue> columns) {
		return getMetricFields(columns, "candidateinput");
	}

	public static List<String> getEventMetricFields(
			List<StructuredValue> columns) {
		return getMetricFields(columns, "event");
	}

	private static List<String> getMetricFields(
			List<StructuredValue> structuredValues, String role) {
		// A set drops duplicate field names, so each name appears once but the list has no defined
		// order. For example, two rows ("Sales","targetonly") and one row
		// ("Price","candidateinput") give ["Sales"] for the role "targetonly".
		Set<String> metrics = new HashSet<String>();
		for (StructuredValue client : structuredValues) {
			// equals is called on the attribute, so the attribute must be non-null; it matches
			// only when it equals the role string exactly.
			if (client.getAttributeValue(1).equals(role)) {
				String modelArima = client.getAttributeValue(0).toString();
				metrics.add(modelArima);
			}
		}
		List<String> list = new ArrayList<String>(metrics);

		return list;
	}

	private static List<String> getMetricFields(
			List<StructuredValue> structuredValues) {
		// Same as the method above, but keeps every row's field name whatever its role.
		Set<String> metrics = new HashSet<String>();

		for (StructuredValue client : structuredValues) {
			String field = client.getAttributeValue(0).toString();
			metrics.add(field);
		}

		return new ArrayList<String>(metrics);
	}

	private static List<String> getFieldsByRole(DataModel connectedDatamodel,
			ModelingRole requestedRole) {
		// Keeps columns whose role is the requested one or BOTH, in data model order. A column
		// whose role lookup throws DataModelException is skipped.
		Iterator<String> colName = connectedDatamodel.nameIterator();
		List<String> availableNames = new ArrayList<String>();

		while (colName.hasNext()) {
			try {
				String column = colName.next();
				ModelingRole role = connectedDatamodel
						.getModelingRole(column);
				if (role == requestedRole || role == ModelingRole.BOTH)
					availableNames.add(column);
			} catch (DataModelException me) {
			}
		}

		return availableNames;
	}

	public static List<String> getInOutMetrics(DataModel connectedDatamodel, 
			ModelingRole role, String fieldMode, Boolean useRoles,
			List<String> inputFields, List<String> targetFields,
			List<StructuredValue> structuredValues) {
		// Checked only when assertions are enabled. Without them, any other role leaves the list
		// empty whenever roles are not used.
		assert role == ModelingRole.IN || role == ModelingRole.OUT;

		List<String> list = new ArrayList<String>();
		// Chooses the source of the list. When useRoles is true, the data model roles decide in
		// either mode. Otherwise "multiple" mode reads the StructuredValue rows and any other mode
		// uses the caller's inputFields or targetFields. useRoles is unboxed here, so a null value
		// throws.
		if ("multiple".equals(fieldMode)) {
			if (useRoles) {
				list = getFieldsByRole(connectedDatamodel, role);
			} else if (role == ModelingRole.IN) {
				list = getPredictorMetricFields(structuredValues);
			} else if (role == ModelingRole.OUT) {
				list = getTargetMetricFields(structuredValues);
			}
		} else {
			if (useRoles) {
				list = getFieldsByRole(connectedDatamodel, role);
			} else {
				if (role == ModelingRole.IN) {
					// No copy is made, so the removals below act on the caller's list.
					list = inputFields;
				} else if (role == ModelingRole.OUT) {
					list = targetFields;
				}
			}
		}

		/*
		 * Only numeric fields with a continuous measure are kept
		 */
		List<StorageType> acceptableStorageTypes = Arrays.asList(
				StorageType.INTEGER, StorageType.REAL);
		List<MeasureType> acceptableMeasureTypes = Arrays.asList(MeasureType.RANGE);

		// Iterates the data model's names rather than the list, so a listed name that is not in
		// the data model is kept. A name stays only if its storage is INTEGER or REAL and its
		// measure is RANGE; for example, a STRING field, or an INTEGER field with a FLAG measure,
		// is removed.
		Iterator<String> colName = connectedDatamodel.nameIterator();
		while (colName.hasNext()) {
			try {
				String name = colName.next();
				if (list.contains(name)) {
					if (!acceptableStorageTypes.contains(connectedDatamodel
							.getStorageType(name))
							|| !acceptableMeasureTypes.contains(connectedDatamodel
									.getMeasureType(name))) {
						list.remove(name);
					}
				}
			} catch (DataModelException e) {
			}
		}

		return list;
	}

	public static List<String> getMetrics(DataModel connectedDatamodel, String fieldMode,
			List<String> inFields, List<StructuredValue> structuredValues) {
		// Returns inFields itself unless fieldMode is "multiple"; in that mode every field name
		// from the rows is used, with duplicates removed.
		List<String> list = inFields;

		if ("multiple".equals(fieldMode)) {
			list = getMetricFields(structuredValues);
		}

		return list;
	}

	public static List<String> getSplitFieldList(DataModel connectedDatamodel) {
		List<String> splitFields = new ArrayList<String>();

		// go through the list of columns and grab refs to the split variables
		Iterator<Column> iterator = connectedDatamodel.columnIterator();
		Column column = null;
		while (iterator.hasNext()) {
			column = iterator.next();
			// Returns only SPLIT-role columns with a categorical measure (FLAG, SET, ORDERED_SET
			// or DISCRETE), in column order. A SPLIT column with any other measure, such as RANGE,
			// is left out.
			if (column.getModelingRole() == ModelingRole.SPLIT) {
				MeasureType type = column.getMeasureType();
				if (type == MeasureType.FLAG || type == MeasureType.SET
						|| type == MeasureType.ORDERED_SET
						|| type == MeasureType.DISCRETE) {
					splitFields.add(column.getColumnName());
				}
			}
		}

		return splitFields;
	}

	public static List<String> getEventMetrics(String fieldMode, Boolean useRoles,
			List<String> templist, List<StructuredValue> structuredValues) {
		// In "multiple" mode, the rows with role "event" decide. Otherwise, role-based selection
		// gives a new empty list and templist is returned unchanged; a null useRoles throws on
		// unboxing in that branch.
		if ("multiple".equals(fieldMode)) {
			return getEventMetricFields(structuredValues);
		} else {
			if (useRoles) {
				return new ArrayList<String>();
			} else {
				return templist;
			}
		}
	}
}
