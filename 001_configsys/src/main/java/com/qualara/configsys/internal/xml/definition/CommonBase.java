package com.qualara.configsys.internal.xml.definition;

/**
 * Root of the configuration variable types (complex type commonBase); it holds no fields.
 */
@Deprecated
public abstract class CommonBase implements java.io.Serializable {

	/**
	 * The binding framework needs a public no-argument constructor to create subclasses
	 * reflectively.
	 */
	public CommonBase() {
		super();
	}

}
