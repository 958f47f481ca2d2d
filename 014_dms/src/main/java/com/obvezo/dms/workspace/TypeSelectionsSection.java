/*
 * Binds a selections section with a required enabled flag and an optional enableModels flag, which
 * reads as true when absent.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeSelectionsSection")
public class TypeSelectionsSection implements Serializable {

    /**
     * The field is a primitive, so a missing attribute leaves it false rather than null.
     */
    @XmlAttribute(name = "enabled", required = true)
    protected boolean enabled;
    @XmlAttribute
    protected Boolean enableModels;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

  
    /**
     * Null means true, so only an explicit false turns models off.
     */
    public boolean isEnableModels() {
        if (this.enableModels == null) {
            return true;
        } else {
            return enableModels;
        }
    }


    public void setEnableModels(Boolean value) {
        this.enableModels = value;
    }

}
