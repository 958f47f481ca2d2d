/*
 * Describes one CPLEX setting as three required XML attributes: the name, a value type from
 * EnumOPLSettingValueType, and the value itself stored as a string, so turning it into a number or
 * flag is left to whoever reads it.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCPLEXSetting")
public class TypeCPLEXSetting implements Serializable{

    @XmlAttribute(name = "settingName", required = true)
    protected String settingName;
    /**
     * The getters add no default, so an instance not filled by unmarshalling or a setter yields
     * null for any of these fields.
     */
    @XmlAttribute(name = "settingType", required = true)
    protected EnumOPLSettingValueType settingType;
    @XmlAttribute(name = "settingValue", required = true)
    protected String settingValue;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String value) {
        this.settingName = value;
    }

    public EnumOPLSettingValueType getSettingType() {
        return settingType;
    }

    public void setSettingType(EnumOPLSettingValueType value) {
        this.settingType = value;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String value) {
        this.settingValue = value;
    }

}
