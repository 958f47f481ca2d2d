/*
 * Produces the tsc:score function, which applies an uploaded PMML model to the JSON input and
 * writes a ScoreOutput container. Building the output list also stores that container under a
 * shared key. RTSDPAslGenerator later reads that key for an optional second input, so these
 * outputs must be built before the RTSDP inputs for the two steps to connect. The config lists the
 * target series to score, forecast and fit settings taken from the node context, and two output
 * flags.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.as.AnalyticServerException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCScoreAslGenerator extends AslFunctionGenerator {
	public TSCScoreAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	@Override
	protected String getFunctionName() {
		return "tsc:score";
	}

	@Override
	protected List<AslContainer> getInputContainerList() {
		try {
			List<AslContainer> list = new ArrayList<AslContainer>();

			list.add((AslContainer) get("JSON_CONTAINER"));

			// The model is uploaded again every time the input list is built.
			AslContainer modelContainer = upLoadContainer(
					"PMML", false);
			list.add(modelContainer);

			return list;
		} catch (AnalyticServerException e) {

			// A failed model upload is reported with its cause.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected List<AslContainer> getOutputContainerList() {
		// The output path is resolved by the ASL context from the container name.
		String outputPath = aslContext
				.getOutputContainerPath("ScoreOutput");
		List<AslContainer> list = new ArrayList<AslContainer>();
		AslContainer scoreContainer = aslProgram.createContainer(
				"ScoreOutput", outputPath, true);
		// Each call creates a new container and overwrites the stored key, so later readers see
		// the most recent one.
		put("SCORE_OUPUT_CONTAINER", scoreContainer);
		list.add(scoreContainer);

		return list;
	}

	@Override
	protected HashMap<String, Object> getConfig() {
		HashMap<String, Object> config = new HashMap<String, Object>();

		HashMap<String, Object> targetMap = new HashMap<String, Object>();
		targetMap.put("targetModelIncludedList", getTargetIncludeList());
		config.put("targetSetting", targetMap);

		config.put("forecast", TimeSeriesHelper
				.getForecastConfig(getNodeContext()));
		config.put("fit", TimeSeriesHelper
				.getFitConfig(getNodeContext()));
		config.put("isOutputInputData",true);
		// The property value is passed through without any conversion.
		config.put("isOutputPredictorForecastedValues", getPropertyValue("compute_future_values_input"));
		return config;

	}

	private List<List<List<String>>> getTargetIncludeList() {
		// each included series is paired with itself
		List<?> includeTargetSeriesList = getIncludeTargetSeriesList();

		List<List<List<String>>> resultList = new ArrayList<List<List<String>>>();

		for (Object series : includeTargetSeriesList) {
			// For series [x, y] the added entry is [[x, y], [x, y]]; each element is cast to
			// List<String> without checking.
			resultList.add(Arrays.asList((List<String>) series,
					(List<String>) series));
		}
		// An empty include list yields an empty result.
		return resultList;
	}
}
