package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSetMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds information about the input fields to the underlying model or query.
 *
 * <p>Java class for typeRuleModelInputMapping complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRuleModelInputMapping")
public class TypeRuleModelInputMapping
        extends TypeDataSetMapping {
    /**
     * Adds this single attribute to the mapping fields inherited from TypeDataSetMapping; null
     * when absent.
     */
    @XmlAttribute(name = "inputSource")
    protected String inputSource;

    /**
     * Gets the value of the inputSource property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getInputSource() {
        return inputSource;
    }

    /**
     * Sets the value of the inputSource property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setInputSource(String value) {
        this.inputSource = value;
    }

}
