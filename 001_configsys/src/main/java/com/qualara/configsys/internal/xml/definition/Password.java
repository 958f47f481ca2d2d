/*
 * Holds the optional maximum length of a password variable as a value plus a presence flag.
 * deleteMax clears only the flag, so getMax keeps returning the old value.
 */
package com.qualara.configsys.internal.xml.definition;

/**
 * A password configuration variable with an optional maximum length.
 */
@Deprecated
public class Password extends com.qualara.configsys.internal.xml.definition.BaseType
implements java.io.Serializable {

	private int _max;
	private boolean _has_max;

	public Password() {
		super();
	}

	public void deleteMax() {
		this._has_max = false;
	}

	public int getMax() {
		return this._max;
	}

	public boolean hasMax() {
		return this._has_max;
	}

	public void setMax(final int max) {
		this._max = max;
		this._has_max = true;
	}

}
