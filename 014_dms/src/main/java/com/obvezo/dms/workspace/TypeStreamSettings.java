/*
 * Binds stream settings: whether a maximum set size applies, and what that size is. When the
 * attributes are absent, the defaults are true and 250.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeStreamSettings")
public class TypeStreamSettings implements Serializable {

    @XmlAttribute(name = "useMaxSetSize")
    protected Boolean useMaxSetSize;
    @XmlAttribute(name = "maxSetSize")
    protected Integer maxSetSize;

    /**
     * Null reads as true, so the cap applies unless it is switched off.
     */
    public boolean isUseMaxSetSize() {
        if (useMaxSetSize == null) {
            return true;
        } else {
            return useMaxSetSize;
        }
    }

    public void setUseMaxSetSize(Boolean value) {
        this.useMaxSetSize = value;
    }
    
    
    /**
     * With no maxSetSize attribute this returns 250, and with maxSetSize="40" it returns 40. The
     * default is not stored back into the field.
     */
    public int getMaxSetSize() {
        if (maxSetSize == null) {
            return 250;
        } else {
            return maxSetSize;
        }
    }

    public void setMaxSetSize(Integer value) {
        this.maxSetSize = value;
    }

}
