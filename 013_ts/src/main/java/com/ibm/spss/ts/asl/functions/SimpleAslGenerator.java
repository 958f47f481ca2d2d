/*
 * A generic generator whose function name, config and input and output container lists are
 * supplied from outside and returned as given by the overriding hooks. It can start a chain from a
 * node context, ASL context and existing function, or continue one after a previous generator. Any
 * value not supplied through a constructor or setter stays null, and the matching hook returns
 * null.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.HashMap;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class SimpleAslGenerator extends AslFunctionGenerator {
	private String functionName;
	private HashMap<String, Object> config;
	/**
	 * Package-private and null until setInputContainerList is called; the stored list is returned
	 * as is.
	 */
	List<AslContainer> inputContainers = null;
	List<AslContainer> outputContainers = null;

	/**
	 * Leaves the name and config null; set them through setFunctionName and setConfig before
	 * generating.
	 */
	public SimpleAslGenerator(NodeContext context, AslContext aslContext,
			AslFunction aslFunction) {
		super(context, aslContext, aslFunction);
	}

	public SimpleAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	public SimpleAslGenerator(NodeContext context, AslContext aslContext,
			AslFunction aslFunction, String functionName,
			HashMap<String, Object> config) {
		super(context, aslContext, aslFunction);
		this.functionName = functionName;
		this.config = config;
	}

	public SimpleAslGenerator(AslFunctionGenerator prevGenerator,
			String functionName, HashMap<String, Object> config) {
		super(prevGenerator);
		this.functionName = functionName;
		this.config = config;
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setInputContainerList(List<AslContainer> containerList) {
		inputContainers = containerList;
	}

	/**
	 * Replaces any list stored earlier rather than adding to it; getOutputContainerList returns
	 * the stored list itself.
	 */
	public void setOuputContainerList(List<AslContainer> containerList) {
		outputContainers = containerList;
	}

	@Override
	public List<AslContainer> getInputContainerList() {
		return inputContainers;
	}

	@Override
	public List<AslContainer> getOutputContainerList() {
		return outputContainers;
	}

	@Override
	public HashMap<String, Object> getConfig() throws ExtensionException {
		// Returns the stored map itself, so a caller that changes it changes what later calls
		// return.
		return config;
	}

	public void setConfig(HashMap<String, Object> config) {
		this.config = config;
	}

}
