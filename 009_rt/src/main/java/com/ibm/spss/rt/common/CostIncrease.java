/*
 * Defines four named cost-increase modes, each paired with an integer code from 0 to 3 and built
 * through the psapi Enum superclass with a shared map, which getEnum searches by name. values
 * returns the modes in the order of the names array.
 */
package com.ibm.spss.rt.common;

import java.util.HashMap;
import java.util.Map;

public final class CostIncrease extends com.qualara.psapi.Enum {

	private final int code;
	private static final Map enumMap = new HashMap();
	/**
	 * enumMap and names must come before the four instances, because static fields initialize in
	 * textual order and each constructor reads them.
	 */
	private static final String[] names = { "none", "linear", "square", "custom" };
	public static CostIncrease none = new CostIncrease(0, names[0]);
	public static CostIncrease linear = new CostIncrease(1, names[1]);
	public static CostIncrease square = new CostIncrease(2, names[2]);
	public static CostIncrease custom = new CostIncrease(3, names[3]);

	public CostIncrease(int code, String s) {
		super(s, enumMap);
		this.code = code;
	}

	public boolean equals(Object obj) {
		// Compares obj.toString() with this name, ignoring case, so the String "LINEAR" counts as
		// equal to linear.
		return obj != null && obj.toString().equalsIgnoreCase(getName());
	}

	public static CostIncrease[] values() {
		CostIncrease[] increases = new CostIncrease[names.length];
		for (int i = 0; i < names.length; i++)
			increases[i] = getEnum(names[i]);

		return increases;
	}

	public static CostIncrease getEnum(String s) {
		return (CostIncrease) getEnum(s, enumMap);
	}

	public int getCode() {
		return code;
	}

}
