/*
 * Extends TypeInterfacePanel with two optional flags, enableWhatif and enableTest, both bound as
 * XML attributes.
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCombineStep")
public class TypeCombineStep extends TypeInterfacePanel{

    @XmlAttribute(name = "enableWhatif")
    protected Boolean enableWhatif;
    @XmlAttribute(name = "enableTest")
    protected Boolean enableTest;

    /**
     * An absent enableWhatif reads as true, so only an explicit false turns it off, and passing
     * null to the setter restores the true default. isEnableTest follows the same rule.
     */
    public boolean isEnableWhatif() {
        if (enableWhatif == null) {
            return true;
        }
        return enableWhatif;
    }

    public void setEnableWhatif(Boolean value) {
        this.enableWhatif = value;
    }

    public boolean isEnableTest() {
        if (enableTest == null) {
            return true;
        }
        return enableTest;
    }

    public void setEnableTest(Boolean value) {
        this.enableTest = value;
    }

}
