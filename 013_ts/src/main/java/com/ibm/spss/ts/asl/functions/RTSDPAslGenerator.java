/*
 * Configures the function rtsdp:rtsdp, which takes the JSON container and, when one has been
 * stored, the score output container, both read from the generator's shared key store. Its config
 * holds one flag, exportFutureFlag, set to true.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.psapi.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class RTSDPAslGenerator extends AslFunctionGenerator {
	public RTSDPAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	@Override
	protected String getFunctionName() {
		return "rtsdp:rtsdp";
	}

	@Override
	protected List<AslContainer> getInputContainerList() {
		List<AslContainer> list = new ArrayList<AslContainer>();

		// The JSON container is always first, so a score output, when present, is always second.
		list.add((AslContainer) get("JSON_CONTAINER"));
		// This key is stored by TSCScoreAslGenerator when it builds its output list; if the lookup
		// yields null, only the JSON container is passed.
		Object oScoreOutput = get("SCORE_OUPUT_CONTAINER");
		if (oScoreOutput != null) {
			list.add((AslContainer) oScoreOutput);
		}
		return list;
	}

	@Override
	protected List<AslContainer> getOutputContainerList() {
		return null;
	}

	@Override
	protected HashMap<String, Object> getConfig() {
		HashMap<String, Object> config = new HashMap<String, Object>();
		config.put("exportFutureFlag", true);
		return config;
	}

}
