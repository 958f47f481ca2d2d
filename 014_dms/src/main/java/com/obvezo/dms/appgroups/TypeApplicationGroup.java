package com.obvezo.dms.appgroups;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeApplicationGroup.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeApplicationGroup">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}TitleEntry"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}ShortDescription"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}LongDescription"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}MainPageSpec" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}CssFileSpec" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}CoachTextFileSpec" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}HelpFileSpec" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}MessageFileSpec" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}ScreenTextFileSpec" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/appGroups}TermFileSpec" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="template" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="requiredUserAction" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mustDisplay" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="helpSystemURL" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="launch" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="managed" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeApplicationGroup", propOrder = {
		"titleEntry",
		"shortDescription",
		"longDescription",
		"mainPageSpec",
		"cssFileSpec",
		"coachTextFileSpec",
		"helpFileSpec",
		"messageFileSpec",
		"screenTextFileSpec",
		"termFileSpec"
})
public class TypeApplicationGroup implements Serializable
{

	// TitleEntry, ShortDescription and LongDescription are required by the schema; the remaining
	// elements may be absent and then stay null.
	@XmlElement(name = "TitleEntry", required = true)
	protected String titleEntry;
	@XmlElement(name = "ShortDescription", required = true)
	protected String shortDescription;
	@XmlElement(name = "LongDescription", required = true)
	protected String longDescription;
	@XmlElement(name = "MainPageSpec")
	protected String mainPageSpec;
	@XmlElement(name = "CssFileSpec")
	protected String cssFileSpec;
	@XmlElement(name = "CoachTextFileSpec")
	protected String coachTextFileSpec;
	@XmlElement(name = "HelpFileSpec")
	protected String helpFileSpec;
	@XmlElement(name = "MessageFileSpec")
	protected String messageFileSpec;
	@XmlElement(name = "ScreenTextFileSpec")
	protected String screenTextFileSpec;
	@XmlElement(name = "TermFileSpec")
	protected String termFileSpec;
	// The template attribute is required; an unmarshalled group without it may still leave this
	// null unless validation is enabled.
	@XmlAttribute(name = "template", required = true)
	protected String template;
	@XmlAttribute(name = "requiredUserAction")
	protected String requiredUserAction;
	@XmlAttribute(name = "mustDisplay")
	protected Boolean mustDisplay;
	// This group-level help URL is separate from the one on ApplicationGroups; neither falls back
	// to the other here.
	@XmlAttribute(name = "helpSystemURL")
	protected String helpSystemURL;
	@XmlAttribute(name = "launch")
	protected Boolean launch;
	@XmlAttribute(name = "managed")
	protected Boolean managed;

	/**
	 * Gets the value of the titleEntry property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTitleEntry() {
		return titleEntry;
	}

	/**
	 * Sets the value of the titleEntry property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTitleEntry(String value) {
		this.titleEntry = value;
	}

	/**
	 * Gets the value of the shortDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * Sets the value of the shortDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setShortDescription(String value) {
		this.shortDescription = value;
	}

	/**
	 * Gets the value of the longDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * Sets the value of the longDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLongDescription(String value) {
		this.longDescription = value;
	}

	/**
	 * Gets the value of the mainPageSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMainPageSpec() {
		return mainPageSpec;
	}

	/**
	 * Sets the value of the mainPageSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMainPageSpec(String value) {
		this.mainPageSpec = value;
	}

	/**
	 * Gets the value of the cssFileSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCssFileSpec() {
		return cssFileSpec;
	}

	/**
	 * Sets the value of the cssFileSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCssFileSpec(String value) {
		this.cssFileSpec = value;
	}

	/**
	 * Gets the value of the coachTextFileSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCoachTextFileSpec() {
		return coachTextFileSpec;
	}

	/**
	 * Sets the value of the coachTextFileSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCoachTextFileSpec(String value) {
		this.coachTextFileSpec = value;
	}

	/**
	 * Gets the value of the helpFileSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHelpFileSpec() {
		return helpFileSpec;
	}

	/**
	 * Sets the value of the helpFileSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHelpFileSpec(String value) {
		this.helpFileSpec = value;
	}

	/**
	 * Gets the value of the messageFileSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessageFileSpec()
	{
		return messageFileSpec;
	}

	/**
	 * Sets the value of the messageFileSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessageFileSpec(String value)
	{
		this.messageFileSpec = value;
	}

	/**
	 * Gets the value of the screenTextFileSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScreenTextFileSpec()
	{
		return screenTextFileSpec;
	}

	/**
	 * Sets the value of the screenTextFileSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScreenTextFileSpec(String value)
	{
		this.screenTextFileSpec = value;
	}

	/**
	 * Gets the value of the termFileSpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTermFileSpec() {
		return termFileSpec;
	}

	/**
	 * Sets the value of the termFileSpec property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTermFileSpec(String value) {
		this.termFileSpec = value;
	}

	/**
	 * Gets the value of the template property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * Sets the value of the template property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTemplate(String value) {
		this.template = value;
	}

	/**
	 * Gets the value of the requiredUserAction property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequiredUserAction() {
		return requiredUserAction;
	}

	/**
	 * Sets the value of the requiredUserAction property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequiredUserAction(String value) {
		this.requiredUserAction = value;
	}

	/**
	 * Gets the value of the mustDisplay property.
	 * 
	 */
	public boolean isMustDisplay() {
		// A missing mustDisplay attribute reads as false, matching the schema default.
		if (mustDisplay == null) {
			return false;
		} else {
			return mustDisplay;
		}
	}

	/**
	 * Sets the value of the mustDisplay property.
	 * 
	 * @param value
	 *            allowed object is {@link boolean }
	 * 
	 */
	public void setMustDisplay(Boolean value) {
		// Passing null clears the explicit value so the getter falls back to its default of false.
		this.mustDisplay = value;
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
	 * Gets the value of the launch property.
	 * 
	 */
	public boolean isLaunch() {
		// A missing launch attribute reads as true, so a group is launched unless launch="false"
		// is given explicitly.
		if (launch == null) {
			return true;
		} else {
			return launch;
		}
	}

	/**
	 * Sets the value of the launch property.
	 * 
	 * @param value
	 *            allowed object is {@link boolean }
	 * 
	 */
	public void setLaunch(Boolean value) {
		// Passing null clears the explicit value so the getter falls back to its default of true.
		this.launch = value;
	}

	/**
	 * Gets the value of the managed property.
	 * 
	 */
	public boolean isManaged() {
		// A missing managed attribute reads as false, matching the schema default.
		if (managed == null) {
			return false;
		} else {
			return managed;
		}
	}

	/**
	 * Sets the value of the managed property.
	 * 
	 * @param value
	 *            allowed object is {@link boolean }
	 * 
	 */
	public void setManaged(Boolean value) {
		// Passing null clears the explicit value so the getter falls back to its default of false.
		this.managed = value;
	}

}
