/*
 * Holds CPLEX solver settings as a JAXB-bound, serializable object: a repeatable CPLEXSetting
 * element list, plus attributes that say whether the settings are applied, whether and where the
 * model is exported, and whether and where an engine log file is written. With field access, JAXB
 * reads and writes the fields directly, so the accessors only add defaults for callers. When a
 * Boolean attribute is absent, its is-getter reports false. The two path getters return null when
 * unset.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCPLEXConfiguration", propOrder = { "cplexSetting" })
public class TypeCPLEXConfiguration implements Serializable{

    @XmlElement(name = "CPLEXSetting")
    protected List<TypeCPLEXSetting> cplexSetting;
    @XmlAttribute(name = "useCPLEXSettings")
    protected Boolean useCPLEXSettings;
    @XmlAttribute(name = "isModelExported")
    protected Boolean isModelExported;
    @XmlAttribute(name = "exportModelPath")
    protected String exportModelPath;
    @XmlAttribute(name = "isCplexEngineLogFileSet")
    protected Boolean isCplexEngineLogFileSet;
    @XmlAttribute(name = "cplexEngineLogFilePath")
    protected String cplexEngineLogFilePath;

    // When the element was absent, this creates and stores an empty list on first call, so callers
    // can add settings to the returned live list. setCPLEXSetting can replace the list, even with
    // null, and this getter then swaps the null for a new empty list.
    public List<TypeCPLEXSetting> getCPLEXSetting() {
        if (cplexSetting == null) {
            cplexSetting = new ArrayList<TypeCPLEXSetting>();
        }
        return cplexSetting;
    }

    public boolean isUseCPLEXSettings() {
        if (useCPLEXSettings == null) {
            return false;
        }
        return useCPLEXSettings;
    }

    public void setUseCPLEXSettings(Boolean value) {
        this.useCPLEXSettings = value;
    }

    public boolean isIsModelExported() {
        if (isModelExported == null) {
            return false;
        }
        return isModelExported;
    }

    public void setIsModelExported(Boolean value) {
        this.isModelExported = value;
    }

    public String getExportModelPath() {
        return exportModelPath;
    }

    public void setExportModelPath(String value) {
        this.exportModelPath = value;
    }

    public boolean isIsCplexEngineLogFileSet() {
        if (isCplexEngineLogFileSet == null) {
            return false;
        }
        return isCplexEngineLogFileSet;
    }

    public void setIsCplexEngineLogFileSet(Boolean value) {
        this.isCplexEngineLogFileSet = value;
    }

    public String getCplexEngineLogFilePath() {
        return cplexEngineLogFilePath;
    }

    public void setCplexEngineLogFilePath(String value) {
        this.cplexEngineLogFilePath = value;
    }

	public void setCPLEXSetting(List<TypeCPLEXSetting> cplexSetting) {
		this.cplexSetting = cplexSetting;
	}
}
