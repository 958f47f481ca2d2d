package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Record count task holding the build, evaluate and score tasks.
 *
 * <p>Java class for typeRecordCountTask complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRecordCountTask", propOrder = {
        "build",
        "evaluate",
        "score"
})
public class TypeRecordCountTask
        extends TypeTask {
    // The three child tasks are independent and each may be null when its element is absent; the
    // order in propOrder fixes their order in the output.
    @XmlElement(name = "Build")
    protected TypeBuildTask build;
    @XmlElement(name = "Evaluate")
    protected TypeEvaluateTask evaluate;
    @XmlElement(name = "Score")
    protected TypeScoreTask score;

    /**
     * Gets the value of the build property.
     *
     * @return possible object is {@link TypeBuildTask }
     *
     */
    public TypeBuildTask getBuild() {
        return build;
    }

    /**
     * Sets the value of the build property.
     *
     * @param value allowed object is {@link TypeBuildTask }
     *
     */
    public void setBuild(TypeBuildTask value) {
        this.build = value;
    }

    /**
     * Gets the value of the evaluate property.
     *
     * @return possible object is {@link TypeEvaluateTask }
     *
     */
    public TypeEvaluateTask getEvaluate() {
        return evaluate;
    }

    /**
     * Sets the value of the evaluate property.
     *
     * @param value allowed object is {@link TypeEvaluateTask }
     *
     */
    public void setEvaluate(TypeEvaluateTask value) {
        this.evaluate = value;
    }

    /**
     * Gets the value of the score property.
     *
     * @return possible object is {@link TypeScoreTask }
     *
     */
    public TypeScoreTask getScore() {
        return score;
    }

    /**
     * Sets the value of the score property.
     *
     * @param value allowed object is {@link TypeScoreTask }
     *
     */
    public void setScore(TypeScoreTask value) {
        this.score = value;
    }

}
