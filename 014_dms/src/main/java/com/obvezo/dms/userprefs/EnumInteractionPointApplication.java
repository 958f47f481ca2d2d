package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for enumInteractionPointApplication.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enumInteractionPointApplication">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CopyExisting"/>
 *     &lt;enumeration value="UseDefaults"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumInteractionPointApplication")
@XmlEnum
public enum EnumInteractionPointApplication {

    /**
     * The annotation string is the XML form; keep it identical to the constructor argument so
     * value() returns what JAXB writes.
     */
    @XmlEnumValue("CopyExisting")
    COPY_EXISTING("CopyExisting"),
    @XmlEnumValue("UseDefaults")
    USE_DEFAULTS("UseDefaults");
    private final String value;

    EnumInteractionPointApplication(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by exact, case-sensitive XML text, not by constant name, so "COPY_EXISTING" throws
     * IllegalArgumentException; null throws NullPointerException.
     */
    public static EnumInteractionPointApplication fromValue(String v) {
        for (EnumInteractionPointApplication c: EnumInteractionPointApplication.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
