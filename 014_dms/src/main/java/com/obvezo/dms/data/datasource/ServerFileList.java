package com.obvezo.dms.data.datasource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type holding a list of server files.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serverFiles" })
@XmlRootElement(name = "serverFileList")
public class ServerFileList implements Serializable {

	// No @XmlElement is given, so under FIELD access each entry is bound to an element named after
	// this field, serverFiles.
	protected List<TypeServerFile> serverFiles;

	/**
	 * Gets the value of the serverFiles property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getServerFiles().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeServerFile }
	 *
	 *
	 */
	public List<TypeServerFile> getServerFiles() {
		// Lazy creation means callers never receive null, though the field stays null until this
		// getter or unmarshalling runs.
		if (serverFiles == null) {
			serverFiles = new ArrayList<TypeServerFile>();
		}
		return this.serverFiles;
	}

	/**
	 * Sets the serverFiles list.
	 *
	 * @param serverFiles
	 */
	public void setServerFiles(List<TypeServerFile> serverFiles) {
		// Stores the given reference as is; passing null makes the next getServerFiles call create
		// a new empty list.
		this.serverFiles = serverFiles;
	}

}
