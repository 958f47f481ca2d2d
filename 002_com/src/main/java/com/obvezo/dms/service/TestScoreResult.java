package com.obvezo.dms.service;

import com.obvezo.dms.testResults.TypeTestInputField;
import com.obvezo.dms.workspace.TypeTabularData;

import java.util.List;

/**
 * Contains the results of a test.
 */
public class TestScoreResult {
	
    /**
     * Either field may be null; the constructor does not check its arguments.
     */
    private TypeTabularData m_result;
    private List<TypeTestInputField> m_derivedInputs;
			
	/**
	 * Creates an instance initialized with the specified results.
	 * @param result result of the test
	 * @param derivedInputs derived inputs
	 */
    public TestScoreResult(TypeTabularData result, List<TypeTestInputField> derivedInputs) {
        m_result = result;
        m_derivedInputs = derivedInputs;
    }

    /**
     * Returns the result of the test.
     * @return the result of the test
     */
    public TypeTabularData getResult() {
        return m_result;
    }

    /**
     * Returns the derived inputs.
     * @return the derived inputs
     * @see com.obvezo.dms.testResults.TypeTestInputField
     */
    public List<TypeTestInputField> getDerivedInputs() {
        return m_derivedInputs;
    }

      
}
