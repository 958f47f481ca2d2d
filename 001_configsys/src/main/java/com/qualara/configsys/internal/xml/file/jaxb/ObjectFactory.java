package com.qualara.configsys.internal.xml.file.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the configuration file beans, named by JAXBContext.newInstance of this package.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB instantiates the registry through this public no-argument constructor.
	 */
	public ObjectFactory() {
	}

	public Configuration createConfiguration() {
		return new Configuration();
	}

	public Item createItem() {
		return new Item();
	}

}
