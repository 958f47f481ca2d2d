/*
 * Registry JAXB uses to create the beans of this package; each method returns a new empty
 * instance.
 */
package com.qualara.rdm.connection.xml.rdmcon.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	
	public Property createProperty() { return new Property(); }
	
	public Datasources createDatasources() { return new Datasources(); }
	public Datasource createDatasource() { return new Datasource(); }
	public Driver createDriver() { return new Driver(); }

}
