/*
 * Holds one optional XML attribute, enableInputParameters, for a complex simulation.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeComplexSimulation")
public class TypeComplexSimulation implements Serializable{

    @XmlAttribute(name = "enableInputParameters")
    protected Boolean enableInputParameters;

    /**
     * An absent attribute reads as true, so input parameters count as enabled unless explicitly
     * set to false; passing null to the setter restores that default.
     */
    public boolean isEnableInputParameters() {
        if (enableInputParameters == null) {
            return true;
        }
        return enableInputParameters;
    }

    public void setEnableInputParameters(Boolean value) {
        this.enableInputParameters = value;
    }

}
