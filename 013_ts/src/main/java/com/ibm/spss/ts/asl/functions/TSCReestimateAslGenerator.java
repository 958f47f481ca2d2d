/*
 * Re-estimates an existing model with tsc:reestimate. The inputs are the JSON container and a
 * freshly uploaded PMML container. The outputs come from TSCExpertAslGenerator. The specific
 * config is empty, so the parent's getConfig fills it only with common settings and the optional
 * fit and forecast sections.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.as.AnalyticServerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TSCReestimateAslGenerator extends TSCExpertAslGenerator {
	public TSCReestimateAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	@Override
	protected String getFunctionName() {
		return "tsc:reestimate";
	}

	@Override
	protected List<AslContainer> getInputContainerList() {

		try {
			List<AslContainer> list = new ArrayList<AslContainer>();

			// JSON container first, then the model container.
			list.add((AslContainer) get("JSON_CONTAINER"));

			// The PMML model must be uploaded. If the upload fails, an unchecked exception
			// carrying the cause is thrown.
			AslContainer modelContainer = upLoadContainer(
					"PMML", false);
			list.add(modelContainer);

			return list;
		} catch (AnalyticServerException e) {

			// The overridden hook declares no checked exceptions, so the upload failure cannot be
			// thrown as is.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected HashMap<String, Object> getSpecificConfig() {
		// An empty but mutable map, because the parent's getConfig adds the common settings into
		// it.
		HashMap<String, Object> config = new HashMap<String, Object>();

		return config;
	}
}
