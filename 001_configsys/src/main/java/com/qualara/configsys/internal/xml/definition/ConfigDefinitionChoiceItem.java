package com.qualara.configsys.internal.xml.definition;

/**
 * One entry of the choice list of ConfigDefinitionChoice.
 */
@Deprecated
public class ConfigDefinitionChoiceItem implements java.io.Serializable {

	/**
	 * The binding framework needs a public no-argument constructor to create entries reflectively.
	 */
	public ConfigDefinitionChoiceItem() {
		super();
	}

}
