package com.qualara.configsys.internal.xml.definition.types;

/**
 * Values of the visibility attribute. "allways" and "always" are separate values, as in the schema.
 */
@Deprecated
public class Visibility implements java.io.Serializable {

	public static final int ALLWAYS_TYPE = 0;
	public static final Visibility ALLWAYS = new Visibility(ALLWAYS_TYPE, "allways");
	public static final int IFNOUI_TYPE = 1;
	public static final Visibility IFNOUI = new Visibility(IFNOUI_TYPE, "ifNoUI");
	public static final int HIDDEN_TYPE = 2;
	public static final Visibility HIDDEN = new Visibility(HIDDEN_TYPE, "hidden");
	public static final int ALWAYS_TYPE = 3;
	public static final Visibility ALWAYS = new Visibility(ALWAYS_TYPE, "always");

	/**
	 * The order must match the type constants. readResolve returns _members[type], so ALWAYS, with
	 * type 3, must stay at index 3.
	 */
	private static final Visibility[] _members = { ALLWAYS, IFNOUI, HIDDEN, ALWAYS };

	private final int type;
	private final java.lang.String stringValue;

	/**
	 * The constructor is private, so the four constants are the only instances apart from
	 * deserialized copies.
	 */
	private Visibility(final int type, final java.lang.String value) {
		this.type = type;
		this.stringValue = value;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * The member whose XML value is the given string; an unknown value throws
	 * IllegalArgumentException.
	 */
	public static Visibility valueOf(final java.lang.String string) {
		// Matching is exact and case-sensitive, and a null string matches nothing and throws.
		for (Visibility member : _members) {
			if (member.stringValue.equals(string)) {
				return member;
			}
		}
		throw new IllegalArgumentException("'" + string + "' is not a valid Visibility");
	}

	/** Keeps each value a single instance after deserialization. */
	private java.lang.Object readResolve() {
		return _members[this.type];
	}

	public java.lang.String toString() {
		return this.stringValue;
	}

}
