package com.obvezo.dms.userprefs;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeGeneralPreferences.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeGeneralPreferences">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NotificationEmailAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ReportExecutionCredentials" type="typeCredentials" minOccurs="0"/>
 *         &lt;element name="NumberOfRecordsToTest" type="{http://www.w3.org/2001/XMLSchema}int" default="10" minOccurs="0"/>
 *         &lt;element name="TestSimulationDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ActiveDates" type="typeActiveDates" minOccurs="0"/>
 *         &lt;element name="MaxGraphicallyNum" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="currencySymbol" type="{http://www.w3.org/2001/XMLSchema}string" default="$" />
 *       &lt;attribute name="numRecentlyViewed" type="{http://www.w3.org/2001/XMLSchema}int" default="3" />
 *       &lt;attribute name="defaultPreviewLimit" type="{http://www.w3.org/2001/XMLSchema}int" default="10" />
 *       &lt;attribute name="previewLimit" type="{http://www.w3.org/2001/XMLSchema}int" default="1000" />
 *       &lt;attribute name="promptBeforeDelete" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="showGallery" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="dateFormat" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="timeFormat" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="decimalPlaces" type="{http://www.w3.org/2001/XMLSchema}int" default="1" />
 *       &lt;attribute name="segementCount" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeGeneralPreferences", propOrder = {
    "notificationEmailAddress",
    "reportExecutionCredentials",
    "numberOfRecordsToTest",
    "testSimulationDate",
    "activeDates",
    "maxGraphicallyNum"
})
@XmlSeeAlso({
    // Registers the subclass so JAXB can bind UserPreferences.GeneralPreferences where this type
    // is expected.
    UserPreferences.GeneralPreferences.class
})
public class TypeGeneralPreferences
    implements Serializable
{

    @XmlElement(name = "NotificationEmailAddress")
    protected String notificationEmailAddress;
    @XmlElement(name = "ReportExecutionCredentials")
    protected TypeCredentials reportExecutionCredentials;
    // The schema default of 10 applies to the element only as JAXB handles it;
    // getNumberOfRecordsToTest itself may still return null.
    @XmlElement(name = "NumberOfRecordsToTest", defaultValue = "10")
    protected Integer numberOfRecordsToTest;
    @XmlElement(name = "TestSimulationDate")
    protected String testSimulationDate;
    @XmlElement(name = "ActiveDates")
    protected TypeActiveDates activeDates;
    @XmlElement(name = "MaxGraphicallyNum")
    protected Integer maxGraphicallyNum;
    // The attributes below that have schema defaults stay null when absent; their getters return
    // the default while the null field keeps them out of marshalled output.
    @XmlAttribute(name = "currencySymbol")
    protected String currencySymbol;
    @XmlAttribute(name = "numRecentlyViewed")
    protected Integer numRecentlyViewed;
    @XmlAttribute(name = "defaultPreviewLimit")
    protected Integer defaultPreviewLimit;
    @XmlAttribute(name = "previewLimit")
    protected Integer previewLimit;
    @XmlAttribute(name = "promptBeforeDelete")
    protected Boolean promptBeforeDelete;
    // No default in the schema, so isShowGallery returns a nullable Boolean rather than a
    // primitive.
    @XmlAttribute(name = "showGallery")
    protected Boolean showGallery;
    @XmlAttribute(name = "dateFormat")
    protected String dateFormat;
    @XmlAttribute(name = "timeFormat")
    protected String timeFormat;
    @XmlAttribute(name = "decimalPlaces")
    protected Integer decimalPlaces;
    // The field and attribute name segementCount keep this exact spelling; it is a different
    // attribute from segmentCount in TypePagingPreferences.
    @XmlAttribute(name = "segementCount")
    protected String segementCount;
    

    /**
     * Gets the value of the notificationEmailAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotificationEmailAddress() {
        return notificationEmailAddress;
    }

    /**
     * Sets the value of the notificationEmailAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNotificationEmailAddress(String value) {
        this.notificationEmailAddress = value;
    }

    /**
     * Gets the value of the reportExecutionCredentials property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCredentials }
     *     
     */
    public TypeCredentials getReportExecutionCredentials() {
        return reportExecutionCredentials;
    }

    /**
     * Sets the value of the reportExecutionCredentials property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCredentials }
     *     
     */
    public void setReportExecutionCredentials(TypeCredentials value) {
        this.reportExecutionCredentials = value;
    }

    /**
     * Gets the value of the numberOfRecordsToTest property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfRecordsToTest() {
        // Returns null when the element is absent; unlike the attribute getters below, no default
        // is substituted.
        return numberOfRecordsToTest;
    }

    /**
     * Sets the value of the numberOfRecordsToTest property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfRecordsToTest(Integer value) {
        this.numberOfRecordsToTest = value;
    }

    /**
     * Gets the value of the testSimulationDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTestSimulationDate() {
        return testSimulationDate;
    }

    /**
     * Sets the value of the testSimulationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTestSimulationDate(String value) {
        this.testSimulationDate = value;
    }

    /**
     * Gets the value of the activeDates property.
     * 
     * @return
     *     possible object is
     *     {@link TypeActiveDates }
     *     
     */
    public TypeActiveDates getActiveDates() {
        return activeDates;
    }

    /**
     * Sets the value of the activeDates property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeActiveDates }
     *     
     */
    public void setActiveDates(TypeActiveDates value) {
        this.activeDates = value;
    }

    /**
     * Gets the value of the maxGraphicallyNum property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxGraphicallyNum() {
        return maxGraphicallyNum;
    }

    /**
     * Sets the value of the maxGraphicallyNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxGraphicallyNum(Integer value) {
        this.maxGraphicallyNum = value;
    }

    /**
     * Gets the value of the currencySymbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrencySymbol() {
        // Absent attribute yields "$" without storing it, so marshalling still omits
        // currencySymbol.
        if (currencySymbol == null) {
            return "$";
        } else {
            return currencySymbol;
        }
    }

    /**
     * Sets the value of the currencySymbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrencySymbol(String value) {
        this.currencySymbol = value;
    }

    /**
     * Gets the value of the numRecentlyViewed property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getNumRecentlyViewed() {
        // Defaults to 3 when absent; returns int, so a stored null never reaches callers.
        if (numRecentlyViewed == null) {
            return  3;
        } else {
            return numRecentlyViewed;
        }
    }

    /**
     * Sets the value of the numRecentlyViewed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumRecentlyViewed(Integer value) {
        this.numRecentlyViewed = value;
    }

    /**
     * Gets the value of the defaultPreviewLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getDefaultPreviewLimit() {
        // Defaults to 10 when absent; the field itself stays null.
        if (defaultPreviewLimit == null) {
            return  10;
        } else {
            return defaultPreviewLimit;
        }
    }

    /**
     * Sets the value of the defaultPreviewLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDefaultPreviewLimit(Integer value) {
        this.defaultPreviewLimit = value;
    }

    /**
     * Gets the value of the previewLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getPreviewLimit() {
        // Defaults to 1000 when absent, so an unset preference and an explicit 1000 read the same
        // but marshal differently.
        if (previewLimit == null) {
            return  1000;
        } else {
            return previewLimit;
        }
    }

    /**
     * Sets the value of the previewLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPreviewLimit(Integer value) {
        this.previewLimit = value;
    }

    /**
     * Gets the value of the promptBeforeDelete property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPromptBeforeDelete() {
        // A missing attribute means true, so only an explicit false turns the prompt off.
        if (promptBeforeDelete == null) {
            return true;
        } else {
            return promptBeforeDelete;
        }
    }

    /**
     * Sets the value of the promptBeforeDelete property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPromptBeforeDelete(Boolean value) {
        this.promptBeforeDelete = value;
    }

    /**
     * Gets the value of the showGallery property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowGallery() {
        // Returns null when absent; unboxing it into a boolean would throw NullPointerException.
        return showGallery;
    }

    /**
     * Sets the value of the showGallery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowGallery(Boolean value) {
        this.showGallery = value;
    }

    /**
     * Gets the value of the dateFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Sets the value of the dateFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFormat(String value) {
        this.dateFormat = value;
    }

    /**
     * Gets the value of the timeFormat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeFormat() {
        return timeFormat;
    }

    /**
     * Sets the value of the timeFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeFormat(String value) {
        this.timeFormat = value;
    }

    /**
     * Gets the value of the decimalPlaces property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getDecimalPlaces() {
        // Defaults to 1 when absent; no range is enforced, so negative values pass through.
        if (decimalPlaces == null) {
            return  1;
        } else {
            return decimalPlaces;
        }
    }

    /**
     * Sets the value of the decimalPlaces property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDecimalPlaces(Integer value) {
        this.decimalPlaces = value;
    }

	// No default is applied; returns null when the attribute is absent.
	public String getSegementCount() {
		return segementCount;
	}

	public void setSegementCount(String segementCount) {
		this.segementCount = segementCount;
	}

}
