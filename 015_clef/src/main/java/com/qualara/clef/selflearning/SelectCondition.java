package com.qualara.clef.selflearning;

import com.qualara.clef.copyright.Copyright;

/**
 * This class provides some select conditions of ComboBox.
 *
 */
@Copyright
public class SelectCondition {

	private String comboBoxValue = null;

	public String getComboBoxValue() {
		return comboBoxValue;
	}

	public void setComboBoxValue(String comboBoxValue) {
		this.comboBoxValue = comboBoxValue;
	}

	/**
	 * This overloads equals rather than overriding equals(Object), so HashMap keys are never
	 * matched by value and lookups must iterate; a null value matches only a null value.
	 */
	public boolean equals(SelectCondition selectCondition) {
		return this.comboBoxValue == null ? selectCondition.getComboBoxValue() == null
				: this.comboBoxValue.equals(selectCondition.getComboBoxValue());
	}

}
