package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Copyright
public class ExpressionValidationSummary implements Serializable {

	/**
	 * False until it is set, so a summary made with the no-argument constructor counts as invalid.
	 */
	private boolean expressionIsValid = false;
	private String storageType = null;
	private List<String> requiredInputs = null;

	private ExpressionValidationError errorDetails;

	public ExpressionValidationSummary() {

	}

	public ExpressionValidationSummary(boolean expressionIsValid) {
		this.expressionIsValid = expressionIsValid;
	}

	public boolean isExpressionIsValid() {
		return expressionIsValid;
	}

	public void setExpressionIsValid(boolean expressionIsValid) {
		this.expressionIsValid = expressionIsValid;
	}

	/**
	 * The list is created on first access, so this never returns null and callers may add to the
	 * list they get back.
	 */
	public List<String> getRequiredInputs() {

		if (requiredInputs == null) {
			requiredInputs = new ArrayList<String>();
		}

		return requiredInputs;
	}

	/**
	 * A null here is replaced with a new empty list on the next get.
	 */
	public void setRequiredInputs(List<String> requiredInputs) {
		this.requiredInputs = requiredInputs;
	}

	public ExpressionValidationError getErrorDetails() {
		return errorDetails;
	}

	public void setErrorDetails(ExpressionValidationError errorDetails) {
		this.errorDetails = errorDetails;
	}

	/**
	 * Type used in checking if an expression depends only on stored values for
	 * a attributes
	 * 
	 * @param type
	 */
	public void setStorageType(String type){
		storageType = type;
	}
	
	/**
	 * Type used in checking if an expression depends only on stored values for
	 * a attributes
	 * 
	 * @return the storage type
	 */
	public String getStorageType(){
		return storageType;
	}	
}
