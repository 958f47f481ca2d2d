package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The report step.
 *
 * <p>Java class for typeReportsStep complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeReportsStep")
@XmlSeeAlso({
        // Registers ReportStep, a subclass, so JAXB can bind it through this type.
        TypeInterfaceComponentConfiguration.ReportStep.class
})
public class TypeReportsStep
        extends TypeInterfacePanel {
    @XmlAttribute(name = "hideCurrentResults")
    protected Boolean hideCurrentResults;
    @XmlAttribute(name = "lockCurrentResultsReport")
    protected Boolean lockCurrentResultsReport;
    @XmlAttribute(name = "lockCurrentResultsTitle")
    protected Boolean lockCurrentResultsTitle;

    /**
     * Gets the value of the hideCurrentResults property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isHideCurrentResults() {
        // The three flags are independent and each reads false when absent; the boxed fields keep
        // absent attributes out of marshalled output.
        if (hideCurrentResults == null) {
            return false;
        } else {
            return hideCurrentResults;
        }
    }

    /**
     * Sets the value of the hideCurrentResults property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setHideCurrentResults(Boolean value) {
        this.hideCurrentResults = value;
    }

    /**
     * Gets the value of the lockCurrentResultsReport property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isLockCurrentResultsReport() {
        // Null reads as false, so the report stays unlocked unless set explicitly.
        if (lockCurrentResultsReport == null) {
            return false;
        } else {
            return lockCurrentResultsReport;
        }
    }

    /**
     * Sets the value of the lockCurrentResultsReport property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setLockCurrentResultsReport(Boolean value) {
        this.lockCurrentResultsReport = value;
    }

    /**
     * Gets the value of the lockCurrentResultsTitle property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isLockCurrentResultsTitle() {
        // Null reads as false, so the title stays unlocked unless set explicitly.
        if (lockCurrentResultsTitle == null) {
            return false;
        } else {
            return lockCurrentResultsTitle;
        }
    }

    /**
     * Sets the value of the lockCurrentResultsTitle property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setLockCurrentResultsTitle(Boolean value) {
        this.lockCurrentResultsTitle = value;
    }
}
