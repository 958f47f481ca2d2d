/*
 * Binds the scoring limits of a score task to XML: a percentage and a count for keeping the top
 * records, a propensity range, and a minimum score. All four are optional child elements, and
 * their getters return null when the element is absent. The range is a nested type that carries
 * min and max as attributes.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the order in which JAXB writes the four child elements. Each entry must match a
 * field name, so renaming a field means changing this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeScoreOptions", propOrder = {
    "topNPercent",
    "topN",
    "minMaxPropensity",
    "minimumScore"
})
public class TypeScoreOptions implements Serializable {

    @XmlElement(name = "TopNPercent")
    protected Double topNPercent;
    @XmlElement(name = "TopN")
    protected Long topN;
    @XmlElement(name = "MinMaxPropensity")
    protected TypeScoreOptions.MinMaxPropensity minMaxPropensity;
    @XmlElement(name = "MinimumScore")
    protected Double minimumScore;

    public Double getTopNPercent() {
        return topNPercent;
    }

    public void setTopNPercent(Double value) {
        this.topNPercent = value;
    }

    public Long getTopN() {
        return topN;
    }

    public void setTopN(Long value) {
        this.topN = value;
    }

    public TypeScoreOptions.MinMaxPropensity getMinMaxPropensity() {
        return minMaxPropensity;
    }


    public void setMinMaxPropensity(TypeScoreOptions.MinMaxPropensity value) {
        this.minMaxPropensity = value;
    }
    public Double getMinimumScore() {
        return minimumScore;
    }

    public void setMinimumScore(Double value) {
        this.minimumScore = value;
    }

    // An anonymous XML type used inline as the MinMaxPropensity element. Either bound may be
    // absent on its own, and its getter then returns null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MinMaxPropensity implements Serializable {

        @XmlAttribute(name = "max")
        protected Double max;
        @XmlAttribute(name = "min")
        protected Double min;
  
        public Double getMax() {
            return max;
        }

        public void setMax(Double value) {
            this.max = value;
        }

        public Double getMin() {
            return min;
        }

        public void setMin(Double value) {
            this.min = value;
        }

    }

}
