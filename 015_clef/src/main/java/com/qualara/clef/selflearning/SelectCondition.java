package com.qualara.clef.selflearning;

import com.qualara.clef.copyright.Copyright;

/**
 * This class provides some select conditions of ComboBox.
 *
 */
@Copyright
public class SelectCondition {

	private String comboBxoValue = null;

	public String getComboBxoValue() {
		return comboBxoValue;
	}

	public void setComboBxoValue(String comboBxoValue) {
		this.comboBxoValue = comboBxoValue;
	}

	/**
	 * This overloads equals rather than overriding equals(Object), so HashMap keys are never
	 * matched by value and lookups must iterate; a null value matches only a null value.
	 */
	public boolean equals(SelectCondition selectCondition) {
		return this.comboBxoValue == null ? selectCondition.getComboBxoValue() == null
				: this.comboBxoValue.equals(selectCondition.getComboBxoValue());
	}

}
