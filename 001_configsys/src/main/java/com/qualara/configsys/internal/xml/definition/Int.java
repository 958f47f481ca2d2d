/*
 * Holds the optional lower and upper bounds of an integer configuration variable. Each bound is a
 * value plus a presence flag, so a bound of 0 can be told apart from no bound.
 */
package com.qualara.configsys.internal.xml.definition;

/**
 * An integer configuration variable with optional bounds.
 */
@Deprecated
public class Int extends com.qualara.configsys.internal.xml.definition.BaseType
implements java.io.Serializable {

	private int _min;
	private boolean _has_min;
	private int _max;
	private boolean _has_max;

	public Int() {
		super();
	}

	/**
	 * This clears only the flag, and getMax keeps returning the last value set, so callers check
	 * hasMax first.
	 */
	public void deleteMax() {
		this._has_max = false;
	}

	public void deleteMin() {
		this._has_min = false;
	}

	public int getMax() {
		return this._max;
	}

	public int getMin() {
		return this._min;
	}

	public boolean hasMax() {
		return this._has_max;
	}

	public boolean hasMin() {
		return this._has_min;
	}

	public void setMax(final int max) {
		this._max = max;
		this._has_max = true;
	}

	public void setMin(final int min) {
		this._min = min;
		this._has_min = true;
	}

}
