package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeImmediateBatchScoring complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeImmediateBatchScoring")
public class TypeImmediateBatchScoring
    implements Serializable
{

    /**
     * Null is kept so an unset value is not written out; the getter reads it as false.
     */
    @XmlAttribute(name = "enableScoringOptions")
    protected Boolean enableScoringOptions;

    /**
     * Gets the value of the enableScoringOptions property.
     * 
     */
    public boolean isEnableScoringOptions() {
        if (enableScoringOptions == null) {
            return false;
        } else {
            return enableScoringOptions;
        }
    }

    /**
     * Sets the value of the enableScoringOptions property.
     * 
     */
    public void setEnableScoringOptions(Boolean value) {
        this.enableScoringOptions = value;
    }

}
