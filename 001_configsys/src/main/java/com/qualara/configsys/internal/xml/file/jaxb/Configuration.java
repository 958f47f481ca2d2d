/*
 * JAXB root bean of a configuration file, bound by field access. The item list is created on first
 * call, so getItem never returns null. Adding to the returned live list is how items are added.
 */
package com.qualara.configsys.internal.xml.file.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a configuration file: {@code <configuration><item configkey="..."><value>...</value>*</item>*</configuration>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "item" })
@XmlRootElement(name = "configuration")
public class Configuration {

	protected List<Item> item;

	public List<Item> getItem() {
		if (item == null) {
			item = new ArrayList<Item>();
		}
		return this.item;
	}

}
