package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrioritizationOptimization complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PrioritizationOptimization">
 *   &lt;complexContent>
 *     &lt;extension base="{com.qualara.pes}typeOptimizeType">
 *       &lt;attribute name="enableNumReturnsByIP" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="lockNumReturns" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="sameConfiguraitonForIP" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="lockConfigurationByIP" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrioritizationOptimization")
public class PrioritizationOptimization
    extends TypeOptimizeType
{

    /**
     * Each of these attributes is a Boolean, so an attribute missing from the XML stays null and
     * the matching getter supplies the schema default.
     */
    @XmlAttribute(name = "enableNumReturnsByIP")
    protected Boolean enableNumReturnsByIP;
    @XmlAttribute(name = "lockNumReturns")
    protected Boolean lockNumReturns;
    @XmlAttribute(name = "sameConfiguraitonForIP")
    protected Boolean sameConfiguraitonForIP;
    @XmlAttribute(name = "lockConfigurationByIP")
    protected Boolean lockConfigurationByIP;

    /**
     * Gets the value of the enableNumReturnsByIP property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableNumReturnsByIP() {
        // Null means the attribute was absent, and the schema default of true applies.
        if (enableNumReturnsByIP == null) {
            return true;
        } else {
            return enableNumReturnsByIP;
        }
    }

    /**
     * Sets the value of the enableNumReturnsByIP property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNumReturnsByIP(Boolean value) {
        // Passing null clears the stored value, so the getter goes back to the default of true and
        // the attribute is left out when marshalled.
        this.enableNumReturnsByIP = value;
    }

    /**
     * Gets the value of the lockNumReturns property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLockNumReturns() {
        // When the attribute is absent the lock is off, following the schema default of false.
        if (lockNumReturns == null) {
            return false;
        } else {
            return lockNumReturns;
        }
    }

    /**
     * Sets the value of the lockNumReturns property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLockNumReturns(Boolean value) {
        this.lockNumReturns = value;
    }

    /**
     * Gets the value of the sameConfiguraitonForIP property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSameConfiguraitonForIP() {
        // The attribute name keeps the schema's spelling, so the XML attribute and the accessors
        // have to use exactly this spelling to match.
        if (sameConfiguraitonForIP == null) {
            return true;
        } else {
            return sameConfiguraitonForIP;
        }
    }

    /**
     * Sets the value of the sameConfiguraitonForIP property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSameConfiguraitonForIP(Boolean value) {
        this.sameConfiguraitonForIP = value;
    }

    /**
     * Gets the value of the lockConfigurationByIP property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLockConfigurationByIP() {
        // An absent attribute gives false, as the schema default says.
        if (lockConfigurationByIP == null) {
            return false;
        } else {
            return lockConfigurationByIP;
        }
    }

    /**
     * Sets the value of the lockConfigurationByIP property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLockConfigurationByIP(Boolean value) {
        this.lockConfigurationByIP = value;
    }

}
