/*
 * Assembles the parameter map and the input and output containers for the expert modeler time
 * series ASL function, and serves as the base for the ARIMA generator. getConfig fixes the order
 * of steps: validate the targets, build the model-specific map through the overridable
 * getSpecificConfig, add the common settings, then add fit and forecast sections according to two
 * flags. Those flags default to false and change only through their setters, so a caller must set
 * them before getConfig runs for the sections to appear. The outputs are a PMML and a StatXML
 * container, and the input is the JSON container plus a data quality container when one is
 * present.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ExtensionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCExpertAslGenerator extends AslFunctionGenerator {
	
	private boolean addFit = false;
	private boolean addForecast = false; 

		public TSCExpertAslGenerator(AslFunctionGenerator generator) {
			super(generator);
		}

		@Override
		protected String getFunctionName() {
			return "tsc:expert";
		}


		@Override
		protected List<AslContainer> getInputContainerList() {
			List<AslContainer> containerList = new ArrayList<AslContainer>();
			// The JSON container always comes first, and the data quality container is appended
			// only when a non-null one is present.
			containerList.add((AslContainer)get("JSON_CONTAINER"));
			if (get("DATA_QUALITY_CONTAINER") != null) {
				containerList.add((AslContainer)get("DATA_QUALITY_CONTAINER"));
			} 
				
			return containerList; 
		}

		@Override
		protected List<AslContainer> getOutputContainerList() {
			List<AslContainer> containerList = new ArrayList<AslContainer>();
			containerList.add(aslProgram.createContainer("PMML", aslContext.getOutputContainerPath("PMML"), true));
			containerList.add(aslProgram.createContainer("StatXML", aslContext.getOutputContainerPath("StatXML"), true));

			return containerList; 
		}

			
	   /**
	    * Settings shared by both generators. Example for confidenceLevel: a conf_limit_pct of 95.0
	    * becomes 0.95, and the cast requires the property to hold a Double.
	    */
	   protected void addCommonSettings(Map<String, Object> parameterConfig) throws ExtensionException {
		   // conf_limit_pct is given in percent
		   parameterConfig.put("confidenceLevel", ((Double)getPropertyValue("conf_limit_pct")) / 100.0 );
		   // maxLags
		   parameterConfig.put("maxNumLags", getPropertyValue("max_lags"));
		   parameterConfig.put("isBuildScoringModelOnly", ((Boolean)getPropertyValue("scoring_model_only")));
		   parameterConfig.put("isOutputPredictorLaggedData", true);
		   
		   // export flags are only set when split fields are present
		   List<String> splitFieldList = getSplitFieldList();
		   // With no split fields, neither export flag is put, so both keys are absent from the
		   // map rather than set.
		   if (splitFieldList != null && splitFieldList.size() > 0) {
			   parameterConfig.put("isExportModels4NoSplit", false);
			   parameterConfig.put("isExportModels4Split", true);
		   }
	   }
	
		
		// Specific: is used in Arima and expert
		@Override
		protected HashMap<String, Object> getConfig() throws ExtensionException {
			// Validation runs before any parameter is read.
			validateTargetSeriesList();
			HashMap<String, Object> parameterConfig = getSpecificConfig();
			// This runs after getSpecificConfig, so for a key both put, such as
			// isOutputPredictorLaggedData, the common value is the one kept.
			addCommonSettings(parameterConfig);
			
			if (isAddFit()) {
				parameterConfig.put("fit", TimeSeriesHelper.getFitConfig(getNodeContext()));
			}

			if (isAddForecast()) {
				// A forecast also turns on output of the input data and passes
				// compute_future_values_input through unconverted.
				parameterConfig.put("forecast", TimeSeriesHelper.getForecastConfig(getNodeContext()));
				parameterConfig.put("isOutputInputData", true);
				parameterConfig.put("isOutputPredictorForecastedValues", getPropertyValue("compute_future_values_input"));
			}
			parameterConfig.put("autoForecastByPredictor", true); //This is fixed
			parameterConfig.put("outputOriginalValue", true); //This is fixed
			
			return parameterConfig;
		}


		/**
		 * In this expert map, predictors go under "predictorSeriesList" and an event list is
		 * included. The ARIMA override uses "predictorIncludeList" and has no event list.
		 */
		protected HashMap<String, Object> getSpecificConfig() {
			HashMap<String, Object> params = new HashMap<String, Object>();
			HashMap<String, Object> tpMap = new HashMap<String, Object>();

			List<HashMap<String, Object>> targetPredictor = new ArrayList<HashMap<String, Object>>();
			
			params.put("isOutputPredictorLaggedData", true);
			
			tpMap.put("targetList", getTargetSeriesList());
			tpMap.put("targetExcludeList", getTargetExcludeSeriesList());
			
			tpMap.put("predictorSeriesList", getPredictorIncludeSeriesList());
			tpMap.put("predictorExcludeList", getPredictorExcludeSeriesList());
			tpMap.put("predictorEventList", getEventSeriesList());
			
			targetPredictor.add(tpMap);
			params.put("targetPredictorList", targetPredictor);
			
			params.put("expertModelTypeList", getExpertModelTypeList());
			params.put("isConsiderSeason", getIsConsiderSeason());
			
			// The fixed list of extra exponential smoothing models is sent only when
			// consider_newesmodels is true; otherwise the key is absent.
			if (getIsConsiderNewModels()) {
				params.put("expertEsModelList", getAllEsModels());
			} 
	
			// Uses the same "auto"/"non" encoding as the ARIMA generator, and the type list is
			// added only when detection is on.
			params.put("outlierDetectMethod", getOutlierDetectMethod() ? "auto" : "non");
			
			if (true == getOutlierDetectMethod()) {
				params.put("outlierTypeList", 
						getOutlierTypeList()
						);
			}

			params.put("isComputePI", (Boolean)getPropertyValue("cal_PI"));
			return params;
		}


		private List<String> getAllEsModels() {
			// all exponential smoothing model types
			return Arrays.asList("Simple","Season","Holt","Mwinters","DampedTrend","Brown","Awinters","Mseason","DAtrendAseason","DAtrendMseason","Mtrend","MtrendAseason","MtrendMseason");
		}


		private Object getOutlierTypeList() {
			return TimeSeriesHelper.generateOutlierTypeList(
					(Boolean) getPropertyValue("expert_outlier_additive"),
					(Boolean) getPropertyValue("expert_outlier_level_shift"),
					(Boolean) getPropertyValue("expert_outlier_innovational"),
					(Boolean) getPropertyValue("expert_outlier_transient"),
					(Boolean) getPropertyValue("expert_outlier_seasonal_additive"),
					(Boolean) getPropertyValue("expert_outlier_local_trend"),
					(Boolean) getPropertyValue("expert_outlier_additive_patch")
					);
		}


		/**
		 * The property is unboxed, so it must hold a Boolean.
		 */
		private boolean getOutlierDetectMethod() {
			return (Boolean) getPropertyValue("detect_outliers");
		}


		private Object getIsConsiderSeason() {
			return (Boolean) getPropertyValue("consider_seasonal");
		}

		
		private boolean getIsConsiderNewModels() {
			return (Boolean) getPropertyValue("consider_newesmodels");
		}


		/**
		 * Maps expert_modeler_method to engine model families: "Exsmooth" gives [ES], "Arima"
		 * gives [Arima], and any other value gives both.
		 */
		private Object getExpertModelTypeList() {
			List<String> params = new ArrayList<String>();
			String expertTypeString = (String)getPropertyValue("expert_modeler_method");
			if (expertTypeString.equals("Exsmooth")) {
				params.add("ES");
			} else if (expertTypeString.equals("Arima")) {
				params.add("Arima");
			} else {
				params.add("ES");
				params.add("Arima");
			}

			return params;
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
