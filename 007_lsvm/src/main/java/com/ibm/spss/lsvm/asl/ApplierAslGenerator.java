/*
 * Builds the scoring step for a stored model. It uploads the node's PMML content to a temporary
 * path and returns a scoring ASL function that reads that PMML as its InputPMML container and
 * chains after the single incoming function. The output settings request input data plus scores
 * and handling of missing values; raw propensities follow a node property.
 */
package com.ibm.spss.lsvm.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.lsvm.common.BaseAslGenerator;
import com.ibm.spss.lsvm.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ApplierAslGenerator extends BaseAslGenerator {

	public ApplierAslGenerator(BaseNodeDelegate delegate,
			NodeContext nodeContext) {
		super(delegate, nodeContext);
	}

	@Override
	public AslFunction generateASL(AslContext aslContext)
			throws ExtensionException {
		// The scoring step chains onto exactly one upstream function, so with zero or several
		// inputs nothing is generated and null is returned.
		if (aslContext.getAslInputFunctions().size() != 1) {
			return null;
		}
		AslFunction aslScoringFunction = (AslFunction) aslContext.getAslInputFunctions()
				.get(0);
		ContentContainer cc = nodeContext.getExtensionNode().getContentContainer("PMML");
		// Upload has to happen before the function is built, because the InputPMML container
		// created below names this fresh temporary path.
		String pmmlPath = aslContext.newTemporaryRelativePath();

		try {
			aslContext.getContainerManager().uploadContainer(cc, pmmlPath);

			JSONObject scoringParametersJSON = new JSONObject();
			scoringParametersJSON.put("isOutputAll", false);
			scoringParametersJSON.put("isOutputInputData", true);
			scoringParametersJSON.put("isOutputContainer", false);
			scoringParametersJSON.put("isHandleMissing", true);
			scoringParametersJSON.put("isRawPropensity", (Boolean) nodeContext.getExtensionNode()
					.getPropertyValue("calculate_raw_propensities"));
			AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();
			List streamList = new ArrayList<>();
			streamList.add(aslProgram.createContainer("InputPMML", pmmlPath, false));

			AslFunction scoringFuncASL = aslProgram.createAslFunction("scoring:scoring", scoringParametersJSON, streamList, null,
					aslScoringFunction);
			return scoringFuncASL;
		} catch (Exception e) {
			// Any failure, upload errors included, is rethrown as an ExtensionException that keeps
			// only the original message, not the cause.
			throw new ExtensionException(1,
					e.getMessage());
		}
	}

	/**
	 * Scoring needs no follow-up work once the ASL has run.
	 */
	@Override
	public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
    return false;
	}

}
