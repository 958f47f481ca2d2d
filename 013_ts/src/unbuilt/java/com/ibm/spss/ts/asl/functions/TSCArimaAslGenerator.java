/*
 * Supplies the ARIMA settings for tsc:arima on top of TSCExpertAslGenerator. The config holds the
 * target and predictor include and exclude lists and the constant flag. It adds a target order
 * list with one entry for each target that has its own transformation type, plus one shared entry
 * for the remaining targets. It also adds a transfer-function list for the predictor fields keyed
 * in tf_arima, the outlier options and the prediction-interval flag. Every order triple is read by
 * position from a structured value: attributes 0 to 2 become noSeasonal and 3 to 5 become
 * seasonal.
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

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCArimaAslGenerator extends TSCExpertAslGenerator {
	public TSCArimaAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	@Override
	protected String getFunctionName() {
		return "tsc:arima";
	}

	@Override
	protected HashMap<String, Object> getSpecificConfig() {
		HashMap<String, Object> config = new HashMap<String, Object>();
		List<Map<String, Object>> targetPredictorList = new ArrayList();

		Map<String, Object> targetPreditor = new HashMap<String, Object>();
		targetPreditor.put("targetList", getTargetSeriesList());
		targetPreditor.put("targetExcludeList", getTargetExcludeSeriesList());
		targetPreditor.put("predictorIncludeList",
				getPredictorIncludeSeriesList());
		targetPreditor.put("predictorExcludeList",
				getPredictorExcludeSeriesList());
		targetPredictorList.add(targetPreditor);

		config.put("isIncludeConst",
				(Boolean) getPropertyValue("arima_include_constant"));
		config.put("targetPredictorList", targetPredictorList);

		List<Map<String, Object>> targetOrderList = new ArrayList<Map<String, Object>>();

		StructuredValue arimaStruct = (StructuredValue) getPropertyValue("arima");
		// Targets that appear among these keys get an entry of their own with a per-target
		// transformation type.
		List<String> tranTypeKeys = getKeyedPropertyKeys("arima_transformation_type");

		List<String> targetMetricFields = getTargetMetricFields();
		List<String> predictorMetricFields = getPredictorMetricFields();

		// A copy, so that removing the handled targets leaves targetMetricFields whole; the
		// transfer-function entries still use the full list.
		List<String> mergedTargetSeriesList = new ArrayList<String>(
				targetMetricFields);

		for (String target : targetMetricFields) {
			Map<String, Object> tos = null;
			// Example: targets a, b and c with transformation keys {b}: b gets its own entry with
			// its keyed transformation, and a and c remain for the shared entry.
			if (tranTypeKeys.contains(target)) {
				tos = new HashMap<String, Object>();
				tos.put("targetList", convert2SeriesList(Arrays.asList(target)));
				tos.put(
						"noSeasonal",
						Arrays.asList(arimaStruct.getAttributeValue(0),
								arimaStruct.getAttributeValue(1),
								arimaStruct.getAttributeValue(2)));
				tos.put(
						"seasonal",
						Arrays.asList(arimaStruct.getAttributeValue(3),
								arimaStruct.getAttributeValue(4),
								arimaStruct.getAttributeValue(5)));
				tos.put("transformationType", TimeSeriesHelper
						.getTransfromationType(getKeyedPropertyValue(
								"arima_transformation_type", target)));

				targetOrderList.add(tos);
				// remove the current item from the list; the remaining
				// targets are handled together below
				mergedTargetSeriesList.remove(target);
			}
		}

		// The remaining targets share one entry with the same orders and the transformation
		// "None"; if every target was keyed, no shared entry is added.
		if (!mergedTargetSeriesList.isEmpty()) {
			Map<String, Object> to = new HashMap<String, Object>();
			to.put("targetList", convert2SeriesList(mergedTargetSeriesList));
			to.put(
					"noSeasonal",
					Arrays.asList(arimaStruct.getAttributeValue(0),
							arimaStruct.getAttributeValue(1),
							arimaStruct.getAttributeValue(2)));
			to.put(
					"seasonal",
					Arrays.asList(arimaStruct.getAttributeValue(3),
							arimaStruct.getAttributeValue(4),
							arimaStruct.getAttributeValue(5)));
			to.put("transformationType",
					TimeSeriesHelper.getTransfromationType("None"));

			targetOrderList.add(to);

		}

		config.put("targetOrderList", targetOrderList);

		// for transfer function
		List<Map<String, Object>> tfOrderList = new ArrayList<Map<String, Object>>();

		// Only keys that are also predictor metric fields produce an entry; other keys are
		// ignored.
		for (Object tfFieldName : getKeyedPropertyKeys("tf_arima")) {
			if (predictorMetricFields.contains(tfFieldName)) {
				Map<String, Object> to = new HashMap<String, Object>();
				// Each transfer-function entry applies to all target metric fields, not only the
				// merged ones.
				to.put("targetList", convert2SeriesList(targetMetricFields));
				to.put("predictorList", convert2SeriesList(Arrays
						.asList((String) tfFieldName)));

				StructuredValue tfArimaStruct = (StructuredValue) getKeyedPropertyValue(
						"tf_arima", (String) tfFieldName);
				to.put(
						"noSeasonal",
						Arrays.asList(tfArimaStruct.getAttributeValue(0),
								tfArimaStruct.getAttributeValue(1),
								tfArimaStruct.getAttributeValue(2)));
				to.put(
						"seasonal",
						Arrays.asList(tfArimaStruct.getAttributeValue(3),
								tfArimaStruct.getAttributeValue(4),
								tfArimaStruct.getAttributeValue(5)));

				// After the six order attributes, attribute 6 holds the delay and attribute 7 the
				// transformation type.
				to.put("delay", tfArimaStruct.getAttributeValue(6));
				to.put("transformationType", TimeSeriesHelper
						.getTransfromationType(tfArimaStruct
								.getAttributeValue(7)));

				tfOrderList.add(to);
			}
		}
		config.put("TFOrderList", tfOrderList);

		boolean detectOutliers = ((Boolean) getPropertyValue("arima_detect_outliers")).booleanValue();
		config.put("outlierDetectMethod", detectOutliers?"auto":"non");
		// The seven outlier-type flags are read only when detection is on; otherwise no type list
		// is added.
		if (detectOutliers) {
			config
					.put(
							"outlierTypeList",
							TimeSeriesHelper
									.generateOutlierTypeList(
											(Boolean) getPropertyValue("arima_outlier_additive"),
											(Boolean) getPropertyValue("arima_outlier_level_shift"),
											(Boolean) getPropertyValue("arima_outlier_innovational"),
											(Boolean) getPropertyValue("arima_outlier_transient"),
											(Boolean) getPropertyValue("arima_outlier_seasonal_additive"),
											(Boolean) getPropertyValue("arima_outlier_local_trend"),
											(Boolean) getPropertyValue("arima_outlier_additive_patch")));
		}

		// The property must hold a Boolean and is stored unchanged.
		config
				.put("isComputePI",
						(Boolean) getPropertyValue("cal_PI"));
		return config;
	}

}
