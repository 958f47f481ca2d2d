package com.qualara.pev.schema.types.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for pevEnvironmentType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name=&quot;pevEnvironmentType&quot;&gt;
 *   &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}string&quot;&gt;
 *     &lt;enumeration value=&quot;analytic&quot;/&gt;
 *     &lt;enumeration value=&quot;operational&quot;/&gt;
 *     &lt;enumeration value=&quot;reporting&quot;/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "pevEnvironmentType", namespace = "http://xml.qualara.com/pev/types")
@XmlEnum
public enum PevEnvironmentType {

    /**
     * Each constant's XML value is the lower-case schema literal; the annotation and the
     * constructor argument must stay equal, because JAXB uses one and fromValue uses the other.
     */
    @XmlEnumValue("analytic")
    ANALYTIC("analytic"), @XmlEnumValue("operational")
    OPERATIONAL("operational"), @XmlEnumValue("reporting")
    REPORTING("reporting");
    private final String value;

    PevEnvironmentType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "Analytic" is rejected. Any unknown value,
     * including null, throws IllegalArgumentException carrying the input; this method never
     * returns null.
     */
    public static PevEnvironmentType fromValue(String v) {
        for (PevEnvironmentType c : PevEnvironmentType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
