/*
 * Generates tsc:expert and is the base for the model-specific subclasses. getConfig first
 * validates the target series. It then takes the map from getSpecificConfig, which subclasses
 * replace, and adds the common settings. Finally it adds the fit and forecast sections, depending
 * on two flags that must be set before generation. The inputs are the JSON container plus the data
 * quality container when one is stored. The outputs are new PMML and StatXML containers at paths
 * taken from the ASL context.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ExtensionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCExpertAslGenerator extends AslFunctionGenerator {
	/**
	 * Both flags start false; setAddFit and setAddForecast must be called before getConfig for
	 * their sections to appear.
	 */
	private boolean addFit = false;
	private boolean addForecast = false;

	public TSCExpertAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	@Override
	protected String getFunctionName() {
		return "tsc:expert";
	}

	@Override
	protected List<AslContainer> getInputContainerList() {
		List<AslContainer> list = new ArrayList<AslContainer>();
		list.add((AslContainer) get("JSON_CONTAINER"));
		// The data quality container is optional and is left out when the lookup yields null.
		if (get("DATA_QUALITY_CONTAINER") != null) {
			list.add((AslContainer) get("DATA_QUALITY_CONTAINER"));
		}
		return list;
	}

	@Override
	protected List<AslContainer> getOutputContainerList() {
		List<AslContainer> list = new ArrayList<AslContainer>();
		// Each call creates new PMML and StatXML containers, always in that order.
		list.add(aslProgram.createContainer("PMML",
				aslContext.getOutputContainerPath("PMML"),
				true));

		list.add(aslProgram.createContainer("StatXML",
				aslContext.getOutputContainerPath("StatXML"),
				true));
		return list;
	}

	protected void addCommonSettings(Map<String, Object> config)
			throws ExtensionException {
		// Converts a percentage to a fraction, for example 95 to 0.95; the property must hold a
		// Double.
		double confidence = (Double) getPropertyValue("conf_limit_pct") / 100.0;
		config.put("confidenceLevel", confidence);

		config.put("maxNumLags", getPropertyValue("max_lags"));
		config.put("isBuildScoringModelOnly",
				(Boolean) getPropertyValue("scoring_model_only"));

		config.put("isOutputPredictorLaggedData",true);
		List splitFieldList = getSplitFieldList();
		// A null or empty split list leaves both export flags out of the config.
		if (splitFieldList != null && splitFieldList.size() > 0) {
			// with split fields, export models per split only
			config.put("isExportModels4NoSplit", false);
			config.put("isExportModels4Split", true);
		}
	}

	@Override
	protected HashMap<String, Object> getConfig() throws ExtensionException {
		// Validation runs before any part of the config is assembled.
		validateTargetSeriesList();

		// Must return a mutable map, because the common settings and the optional sections are put
		// into it.
		HashMap<String, Object> config = getSpecificConfig();
		addCommonSettings(config);

		if (isAddFit()) {
			config.put("fit", TimeSeriesHelper
					.getFitConfig(getNodeContext()));
		}

		if (isAddForecast()) {
			config.put("forecast", TimeSeriesHelper
					.getForecastConfig(getNodeContext()));
			// Forecasting also turns on output of the input data and of the forecasted predictor
			// values, as in the score config.
			config.put("isOutputInputData",true);
			config.put("isOutputPredictorForecastedValues", getPropertyValue("compute_future_values_input"));
		}

		return config;
	}

	protected HashMap<String, Object> getSpecificConfig() {
		HashMap<String, Object> config = new HashMap<String, Object>();
		Map<String, Object> targetPredictorMap = new HashMap<String, Object>();
		List<Map<String, Object>> targetPredictorList = new ArrayList<Map<String, Object>>();

		targetPredictorMap.put("targetList", getTargetSeriesList());
		targetPredictorMap.put("targetExcludeList",
				getTargetExcludeSeriesList());
		targetPredictorMap.put("predictorSeriesList",
				getPredictorIncludeSeriesList());
		targetPredictorMap.put("predictorExcludeList",
				getPredictorExcludeSeriesList());
		targetPredictorMap.put("predictorEventList",
				getEventSeriesList());

		targetPredictorList.add(targetPredictorMap);
		config.put("targetPredictorList", targetPredictorList);

		config.put("expertModelTypeList", getExpertModelTypeList());
		config.put("isConsiderSeason", getIsConsiderSeason());

		boolean detectOutlier = getOutlierDetectMethod();
		config.put("outlierDetectMethod", detectOutlier ? "auto" : "non");
		// The outlier types are read only when detection is on.
		if (true == detectOutlier) {
			config.put("outlierTypeList", getOutlierTypeList());
		}

		config
				.put("isComputePI",
						(Boolean) getPropertyValue("cal_PI"));
		return config;
	}

	private Object getOutlierTypeList() {
		return TimeSeriesHelper
				.generateOutlierTypeList(
						(Boolean) getPropertyValue("expert_outlier_additive"),
						(Boolean) getPropertyValue("expert_outlier_level_shift"),
						(Boolean) getPropertyValue("expert_outlier_innovational"),
						(Boolean) getPropertyValue("expert_outlier_transient"),
						(Boolean) getPropertyValue("expert_outlier_seasonal_additive"),
						(Boolean) getPropertyValue("expert_outlier_local_trend"),
						(Boolean) getPropertyValue("expert_outlier_additive_patch"));
	}

	private boolean getOutlierDetectMethod() {

		// The property must hold a Boolean for the unboxing to succeed.
		boolean isDetect = ((Boolean) getPropertyValue("detect_outliers"))
				.booleanValue();
		return isDetect;
	}

	private Object getIsConsiderSeason() {
		return ((Boolean) getPropertyValue("consider_seasonal")).booleanValue();
	}

	private Object getExpertModelTypeList() {
		List expertModeList = new ArrayList();
		// For example, "Exsmooth" gives [ES], "Arima" gives [Arima], and any other value gives
		// [ES, Arima].
		String method = (String) getPropertyValue("expert_modeler_method");
		if (method.equals("Exsmooth")) {
			expertModeList.add("ES");
		} else if (method.equals("Arima")) {
			expertModeList.add("Arima");
		} else {
			expertModeList.add("ES");
			expertModeList.add("Arima");
		}

		return expertModeList;
	}

	public boolean isAddForecast() {
		return addForecast;
	}

	public void setAddForecast(boolean addForecast) {
		this.addForecast = addForecast;
	}

	public boolean isAddFit() {
		return addFit;
	}

	public void setAddFit(boolean addFit) {
		this.addFit = addFit;
	}

}
