package com.obvezo.dms.appgroups;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Group" type="{http://com.qualara.pasw.dms/appGroups}typeApplicationGroup" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="showGallery" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="helpSystemURL" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="showLauncher" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"group"
})
@XmlRootElement(name = "ApplicationGroups")
public class ApplicationGroups implements Serializable
{

	// Each Group child element is collected into this list in document order.
	@XmlElement(name = "Group")
	protected List<TypeApplicationGroup> group;
	@XmlAttribute(name = "showGallery")
	protected Boolean showGallery;
	@XmlAttribute(name = "helpSystemURL")
	protected String helpSystemURL;
	@XmlAttribute(name = "showLauncher")
	protected Boolean showLauncher;

	/**
	 * Gets the value of the group property.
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
	 * getGroup().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeApplicationGroup }
	 * 
	 * 
	 */
	public List<TypeApplicationGroup> getGroup() {
		// Lazily creating the list means callers never see null, and an unmarshalled document with
		// no Group elements yields an empty list.
		if (group == null) {
			group = new ArrayList<TypeApplicationGroup>();
		}
		return this.group;
	}

	/**
	 * Gets the value of the showGallery property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isShowGallery() {
		// Unlike showLauncher, a missing showGallery attribute has no default and is returned as
		// null, so callers must handle null.
		return showGallery;
	}

	/**
	 * Sets the value of the showGallery property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShowGallery(Boolean value) {
		this.showGallery = value;
	}

	/**
	 * Gets the value of the helpSystemURL property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHelpSystemURL() {
		return helpSystemURL;
	}

	/**
	 * Sets the value of the helpSystemURL property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHelpSystemURL(String value) {
		this.helpSystemURL = value;
	}

	/**
	 * Gets the value of the showLauncher property.
	 * 
	 */
	public boolean isShowLauncher() {
		// A missing showLauncher attribute reads as true, matching the schema default; only an
		// explicit false hides the launcher.
		if (showLauncher == null) {
			return true;
		} else {
			return showLauncher;
		}
	}

	/**
	 * Sets the value of the showLauncher property.
	 * 
	 * @param value
	 *            allowed object is {@link boolean }
	 * 
	 */
	public void setShowLauncher(Boolean value) {
		this.showLauncher = value;
	}

	public void setGroup(List<TypeApplicationGroup> group)
	{
		this.group = group;
	}

}
