package com.obvezo.dms.externalRule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the reference of another external rule type 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeExternalRuleReference", propOrder = {"webService","ilogRuleSet"})
@XmlSeeAlso({ExternalRuleReference.class})
public class TypeExternalRuleReference implements Serializable
{

    // Both WebService and ILOGRuleSet are optional, so either getter may return null and callers
    // must check it.
    @XmlElement(name = "WebService")
    protected TypeWebService webService;
    
    @XmlElement(name = "ILOGRuleSet")
    protected TypeILOGRuleSet ilogRuleSet;
    
    // The attribute is marked required in the binding, but no code here enforces it, so the getter
    // may still return null.
    @XmlAttribute(name = "appsVersion", required = true)
    protected String appsVersion;

    /**
     * Returns an {@link TypeWebService}
     * @return an {@link TypeWebService}
     */
    public TypeWebService getWebService() {
        return webService;
    }

    /**
     * Sets an {@link TypeWebService}
     * @param value an {@link TypeWebService}
     */
    public void setWebService(TypeWebService value) {
        this.webService = value;
    }

    /**
     * Gets an {@link TypeILOGRuleSet}
     * @return {@link TypeILOGRuleSet}
     */
    public TypeILOGRuleSet getILOGRuleSet() {
        return ilogRuleSet;
    }

    /**
     * Sets a {@link TypeILOGRuleSet}
     * @param value {@link TypeILOGRuleSet}
     */
    public void setILOGRuleSet(TypeILOGRuleSet value) {
        this.ilogRuleSet = value;
    }

    /**
     * Returns the apps version of the external rule reference
     * @return the apps version
     */
    public String getAppsVersion() {
        return appsVersion;
    }
 
    /**
     * Sets the apps version of the external rule reference
     * @param value the apps version
     */
    public void setAppsVersion(String value) {
        this.appsVersion = value;
    }

}
