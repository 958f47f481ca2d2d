/*
 * Builds the model-specific parameter map for the ARIMA variant of the time series ASL function.
 * It reuses the expert generator's containers and its getConfig flow, which calls this override
 * before adding the common, fit and forecast settings. One set of orders from the "arima" property
 * applies to every target. Targets keyed in "arima_transformation_type" get one order entry each
 * with their own transformation, while the rest share one entry with no transformation. Transfer
 * function entries come from the keyed "tf_arima" property, one per predictor that is also a
 * metric predictor, and the outlier settings follow the arima_ flags.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCArimaAslGenerator extends TSCExpertAslGenerator {

	public TSCArimaAslGenerator(AslFunctionGenerator generator) {
		super(generator);
	}

	@Override
	protected String getFunctionName() {
		// Names the ASL function this generator emits, replacing the expert name.
		return "tsc:arima";
	}

	@Override
	protected HashMap<String, Object> getSpecificConfig() {
		HashMap<String, Object> params = new HashMap<String, Object>();

		
		List<Map<String,Object>> targetPredictor = new ArrayList<Map<String,Object>>();
		Map<String, Object> tpMap = new HashMap<String,Object>();
		
		// addCommonSettings puts this key again after this map is returned, and both set it to
		// true.
		params.put("isOutputPredictorLaggedData", true);
		
		tpMap.put("targetList", getTargetSeriesList());
		tpMap.put("targetExcludeList", getTargetExcludeSeriesList());
		tpMap.put("predictorIncludeList", getPredictorIncludeSeriesList());
		tpMap.put("predictorExcludeList", getPredictorExcludeSeriesList());
		
		targetPredictor.add(tpMap);
		params.put("isIncludeConst", (Boolean)getPropertyValue("arima_include_constant"));
		params.put("targetPredictorList", targetPredictor);
		
		List<HashMap<String,Object>> targetOrders = new ArrayList<HashMap<String,Object>>();
		// Attributes 0 to 2 of this entry supply the non-seasonal orders, and attributes 3 to 5
		// the seasonal orders, for every target entry built below.
		StructuredValue arimaOrders = (StructuredValue) getPropertyValue("arima");
		
		List<String> listTransformedTargets = getKeyedPropertyKeys("arima_transformation_type");
		List<String> allTodoTransformationtargets = getTargetMetricFields();
		List<String> allPredictorsF = getPredictorMetricFields();
		
		// first do the transformations;
		// targets left without a transformation are collected in "transformationOrders" afterwards
		List<String> transformedTargets = new ArrayList<String>();
		
		// process transformations
		for (String el : allTodoTransformationtargets) {
			// Each target with a keyed transformation gets its own order entry, even when its
			// value maps to "none". Example: targets [A, B, C] with a keyed value only for B give
			// an entry for [B] here and one shared entry for [A, C] after the loop.
			if (listTransformedTargets.contains(el)) {	
				transformedTargets.add(el);
				HashMap<String,Object> orderMap = new HashMap<String,Object>();
				orderMap.put("targetList", convert2SeriesList(Arrays.asList(el)));
				
				orderMap.put("noSeasonal", Arrays.asList(
						arimaOrders.getAttributeValue(0),
						arimaOrders.getAttributeValue(1),
						arimaOrders.getAttributeValue(2)));
				orderMap.put("seasonal", Arrays.asList(
						arimaOrders.getAttributeValue(3),
						arimaOrders.getAttributeValue(4),
						arimaOrders.getAttributeValue(5)));
				orderMap.put("transformationType", TimeSeriesHelper.getTransfromationType(getKeyedPropertyValue("arima_transformation_type", el)));
				
				targetOrders.add(orderMap);
			}
		}
				
		// Copying before removeAll keeps allTodoTransformationtargets intact for the transfer
		// function entries below.
		List<String> transformationOrders = new ArrayList<String>(allTodoTransformationtargets);
		transformationOrders.removeAll(transformedTargets);
		

		// This entry is skipped when every target already has its own transformation entry, so no
		// empty targetList is emitted.
		if (!transformationOrders.isEmpty()) {
			HashMap<String,Object> orderMap = new HashMap<String,Object>();
			orderMap.put("targetList", convert2SeriesList(transformationOrders));
			
			orderMap.put("noSeasonal", Arrays.asList(
					arimaOrders.getAttributeValue(0),
					arimaOrders.getAttributeValue(1),
					arimaOrders.getAttributeValue(2)));
			orderMap.put("seasonal", Arrays.asList(
					arimaOrders.getAttributeValue(3),
					arimaOrders.getAttributeValue(4),
					arimaOrders.getAttributeValue(5)));
			orderMap.put("transformationType", TimeSeriesHelper.getTransfromationType(TimeSeriesHelper.TRANSFORMATION_PROPERTY_NONE));
			
			targetOrders.add(orderMap);
		}
		
		params.put("targetOrderList", targetOrders);
			
		List<HashMap<String,Object>> tfLogOrderList = new ArrayList<HashMap<String,Object>>();
		
		// Lists the predictors with a keyed tf_arima entry, and any key not in the metric
		// predictor list is ignored by the loop.
		List<String> arimaPredictorList = getKeyedPropertyKeys("tf_arima");
		
		
		for (Object predictor : arimaPredictorList) {
			if (allPredictorsF.contains(predictor)) {
				HashMap<String,Object> orderMap = new HashMap<String,Object>();
				// Each transfer function entry applies its predictor to all metric targets,
				// whether transformed or not.
				orderMap.put("targetList", convert2SeriesList(allTodoTransformationtargets));
				orderMap.put("predictorList", convert2SeriesList(Arrays.asList((String)predictor)));
				StructuredValue tfArimaEntry = (StructuredValue)getKeyedPropertyValue("tf_arima", (String)predictor);
				// Attributes 0 to 2 and 3 to 5 give the non-seasonal and seasonal orders,
				// attribute 6 the delay, and attribute 7 a transformation property value mapped
				// through TimeSeriesHelper.
				orderMap.put("noSeasonal", Arrays.asList(
						tfArimaEntry.getAttributeValue(0),
						tfArimaEntry.getAttributeValue(1),
						tfArimaEntry.getAttributeValue(2)
								));
				orderMap.put("seasonal", Arrays.asList(
						tfArimaEntry.getAttributeValue(3),
						tfArimaEntry.getAttributeValue(4),
						tfArimaEntry.getAttributeValue(5)
								));
				orderMap.put("delay", tfArimaEntry.getAttributeValue(6));
				orderMap.put("transformationType", TimeSeriesHelper.getTransfromationType(tfArimaEntry.getAttributeValue(7)));
				
				tfLogOrderList.add(orderMap);
			}
		}
		
		params.put("TFOrderList", tfLogOrderList);
		
		boolean outlierDetection = (Boolean) getPropertyValue("arima_detect_outliers");
		// Outlier detection is encoded as "auto" or "non". outlierTypeList is added only when
		// detection is on, built from the seven arima_outlier_ flags in generateOutlierTypeList's
		// order.
		params.put("outlierDetectMethod",  outlierDetection ? "auto" : "non");
		
		if (outlierDetection) {
			params.put("outlierTypeList", 
					TimeSeriesHelper.generateOutlierTypeList(
							(Boolean) getPropertyValue("arima_outlier_additive"),
							(Boolean) getPropertyValue("arima_outlier_level_shift"),
							(Boolean) getPropertyValue("arima_outlier_innovational"),
							(Boolean) getPropertyValue("arima_outlier_transient"),
							(Boolean) getPropertyValue("arima_outlier_seasonal_additive"),
							(Boolean) getPropertyValue("arima_outlier_local_trend"),
							(Boolean) getPropertyValue("arima_outlier_additive_patch")
							));
		}
		
		
		params.put("isComputePI", (Boolean)getPropertyValue("cal_PI"));
		return params;

	}

}
