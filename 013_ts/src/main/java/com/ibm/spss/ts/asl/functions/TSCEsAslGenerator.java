/*
 * Supplies the exponential smoothing settings for the function tsc:es, inheriting the containers,
 * common settings and optional fit and forecast sections from TSCExpertAslGenerator. Only
 * getSpecificConfig is replaced: it reads the transformation, model-type and outlier properties
 * from the node and maps them through TimeSeriesHelper.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.qualara.psapi.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCEsAslGenerator extends TSCExpertAslGenerator {
	public TSCEsAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	@Override
	protected String getFunctionName() {
		return "tsc:es";
	}

	@Override
	protected HashMap<String, Object> getSpecificConfig() {
		HashMap<String, Object> config = new HashMap<String, Object>();

		// A single map holding the target include and exclude series, wrapped in a one-element
		// list.
		List<Map<String, Object>> targetPredictorList = new ArrayList();
		Map<String, Object> targetPredictor = new HashMap<String, Object>();
		targetPredictor.put("targetList", getTargetSeriesList());
		targetPredictor.put("targetExcludeList", getTargetExcludeSeriesList());
		targetPredictorList.add(targetPredictor);
		config.put("targetPredictorList", targetPredictorList);

		config.put(
				"transformationType",
				TimeSeriesHelper
						.getTransfromationType(getPropertyValue("exsmooth_transformation_type")));

		Map<String, Object> esModelType = new HashMap<String, Object>();
		// One model-type string feeds three helper calls that pick out the trend, seasonal and
		// second seasonal parts.
		String expertModelType = (getPropertyValue("exsmooth_model_type"))
				.toString();
		esModelType.put("trendType", TimeSeriesHelper
				.getTrendType(expertModelType));
		esModelType.put("seasonType", TimeSeriesHelper
				.getSeasonType(expertModelType));
		esModelType.put("secondSeasonType", TimeSeriesHelper
				.getSecondSeasonType(expertModelType));
		config.put("esModelType", esModelType);

		// The property must hold a Boolean for this cast and unboxing to succeed.
		boolean detectOutlier = ((Boolean) getPropertyValue("exsmooth_detect_outliers"))
				.booleanValue();

		// true maps to "auto" and false to "non".
		config.put("outlierDetectMethod", detectOutlier ? "auto" : "non");
		return config;
	}
}
