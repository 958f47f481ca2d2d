/*
 * Builds a chain of derive-field functions on top of the function produced by the previous
 * generator, one step per name in the field list, each step setting its field to a null
 * expression. The container, name and config hooks all return null, and the overriding
 * generateAslFunction does not call them.
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ExtensionException;

import java.util.HashMap;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DeriveFieldsAslGenerator extends AslFunctionGenerator {
	/**
	 * Names of the fields to derive, in chain order; only the two-argument constructor sets it,
	 * and generateAslFunction iterates it.
	 */
	private List<String> fiedNames;

	public DeriveFieldsAslGenerator(AslFunctionGenerator prevGenerator) {
		super(prevGenerator);
	}

	public DeriveFieldsAslGenerator(AslFunctionGenerator prevGenerator,
			List<String> fiedNames) {
		super(prevGenerator);
		this.fiedNames = fiedNames;
	}

	@Override
	protected List<AslContainer> getInputContainerList() {
		return null;
	}

	@Override
	protected String getFunctionName() {
		return null;
	}

	@Override
	protected List<AslContainer> getOutputContainerList() {
		return null;
	}

	@Override
	protected HashMap<String, Object> getConfig() throws ExtensionException {
		return null;
	}

	@Override
	public AslFunction generateAslFunction() throws ExtensionException {
		// The upstream function is built first so the first derive step has an input; for names a
		// then b the result is deriveB(deriveA(prev)).
		AslFunction prevFunction = prevGenerator.generateAslFunction();
		AslFunction currentFunction;
		// chain one derive step per field, each deriving a null value
		for (String fieldName : fiedNames) {
			currentFunction = aslProgram.createAslFunctionDeriveFields(
					aslProgram.createAslFieldDerive(fieldName,
							aslProgram.createAslExpressionNullValue()),
					prevFunction);
			prevFunction = currentFunction;
		}
		// With an empty name list the loop never runs and the upstream function is returned
		// unchanged.
		return prevFunction;
	}

}
