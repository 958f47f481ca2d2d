package com.qualara.clef.coxreg.propertycontrols.table;

/**
 * One row of the value table: an input field and its value, the mean by default.
 * Two rows are equal when they name the same field.
 */
public class Field {

	public static final String MEAN = "Mean";

	private final String field;

	private String value;

	/**
	 * The value starts as "Mean".
	 */
	public Field(String field) {
		this(field, MEAN);
	}

	public Field(String field, String value) {
		this.field = field;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Only the field name counts, so a row with a null field equals nothing, not even itself, and
	 * hashes to 0.
	 */
	public boolean equals(Object obj) {
		return obj instanceof Field && field != null && field.equals(((Field) obj).field);
	}

	public int hashCode() {
		return field == null ? 0 : field.hashCode();
	}
}
