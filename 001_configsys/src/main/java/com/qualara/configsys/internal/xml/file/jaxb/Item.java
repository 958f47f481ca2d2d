/*
 * JAXB bean for one item: the required configkey attribute and the value elements, kept in
 * document order.
 */
package com.qualara.configsys.internal.xml.file.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One configuration key with its values in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
public class Item {

	protected List<String> value;
	@XmlAttribute(required = true)
	protected String configkey;

	// Creates the list on first call and returns the live list, never null. There is no setter, so
	// callers add values to this list directly.
	public List<String> getValue() {
		if (value == null) {
			value = new ArrayList<String>();
		}
		return this.value;
	}

	public String getConfigkey() {
		return configkey;
	}

	public void setConfigkey(String value) {
		this.configkey = value;
	}

}
