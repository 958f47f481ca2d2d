/*
 * Describes one expression validation error as a message plus start and end positions. These are
 * kept in public fields that the getters and setters also read and write, so direct field access
 * and accessor calls always see the same values.
 */
package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;

@Copyright
public class ExpressionValidationError implements Serializable {
	public String i_errorMessage;
	public int i_errorStartPoint;
	public int i_errorEndPoint;
			
	/**
	 * Leaves the message null and both positions 0.
	 */
	public ExpressionValidationError() {
		
	}
	
	public ExpressionValidationError(String errorMessage, int errorStartPoint, int errorEndPoint) {
		i_errorMessage = errorMessage;
		i_errorStartPoint = errorStartPoint;
		i_errorEndPoint = errorEndPoint;
	}
	
	public String getErrorMessage() {
		return i_errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		i_errorMessage = errorMessage;
	}

	public int getErrorStartPoint() {
		return i_errorStartPoint;
	}

	public void setErrorStartPoint(int errorStartPoint) {
		i_errorStartPoint = errorStartPoint;
	}

	public int getErrorEndPoint() {
		return i_errorEndPoint;
	}

	public void setErrorEndPoint(int errorEndPoint) {
		i_errorEndPoint = errorEndPoint;
	}
	
}
