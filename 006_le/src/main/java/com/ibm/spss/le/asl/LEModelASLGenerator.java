/*
 * Scores data with an already built PMML model. generateASL uploads the node's "PMML" content
 * container to a new temporary path, then creates a "scoring:scoring" function that reads that
 * path and takes the first upstream ASL function as its data source. The payload requests output
 * of the container, all fields and the input data. Any failure, including an empty input list, is
 * rethrown as an ExtensionException with code 1 and the original message. There are no post-ASL
 * actions.
 */
package com.ibm.spss.le.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.le.common.Constants;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of Acme Analytics\r\n" + 
		"\r\n" + 
		"Acme Analytics Products: Modeler Common\r\n" + 
		"\r\n" + 
		"© Copyright Acme Analytics Corp. 1994, 2015\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		"Schedule Contract with Acme Analytics Corp.\r\n" + 
		"\r\n")
public class LEModelASLGenerator implements AslGenerator, Constants {

	private NodeContext nodeContext;

	public LEModelASLGenerator(NodeContext nodeContext) {
		this.nodeContext = nodeContext;
	}

	public AslFunction generateASL(AslContext context)
			throws ExtensionException {
		
		ContentContainer contentContainer = nodeContext.getExtensionNode().getContentContainer("PMML");		
		String pmmlinPath = context.newTemporaryRelativePath();
		try {		
			// The upload must finish before the scoring function references pmmlinPath as its
			// input container.
			context.getContainerManager().uploadContainer(contentContainer, pmmlinPath); 
			
			List<AslFunction> functionList = context.getAslInputFunctions();
			JSONObject payload = new JSONObject();
			payload.put("isOutputContainer", true);
			payload.put("isOutputAll", true);			 
			payload.put("isOutputInputData", true);
			
			AslProgram asl = context.getAslCompiler().getASLProgram();	
			List inputs = new ArrayList();	
			inputs.add(asl.createContainer("PMML",
					pmmlinPath, false));			
			// Only the first upstream function feeds scoring. An empty list throws here, and the
			// catch below wraps that exception.
			AslFunction pmmlFunction = asl.createAslFunction("scoring:scoring", payload, inputs, null, functionList.get(0));			
			
			return pmmlFunction;
		} catch(Exception e) {
			throw new ExtensionException(1,e.getMessage());
		}	    
	}

	public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
		return false;
	}

	/**
	 * Left empty because hasPostASLActions returns false.
	 */
	public void runPostASLActions(AslContext aslContext, boolean isSuccessful) throws ExtensionException {

	}

}
