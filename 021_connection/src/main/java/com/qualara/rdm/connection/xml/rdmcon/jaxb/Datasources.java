/*
 * Maps the root "datasources" element to one mixed list where "driver" children become Driver
 * beans and "datasource" children become Datasource beans, kept in document order.
 */
package com.qualara.rdm.connection.xml.rdmcon.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB JavaBean that represents a RMConsole config.xml list of datasources/database drivers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "datasourceOrDriver" })
@XmlRootElement(name = "datasources")
public class Datasources {
	
	@XmlElements({
		@XmlElement(name = "driver", type = Driver.class),
		@XmlElement(name = "datasource", type = Datasource.class)
	})
	protected List<Object> datasourceOrDriver;
	
	public List<Object> getDatasourceOrDriver() {
		
		// Created on first call so a root with no children still yields an empty list; the list
		// returned is the field itself, so callers add entries to it directly.
		if (datasourceOrDriver == null) {
			datasourceOrDriver = new ArrayList<Object>();
		}
		
		return this.datasourceOrDriver;
	}

}
