package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInterfacePanel")
@XmlSeeAlso({
    // Lists the step subclasses so that JAXB can bind them wherever this base type is declared.
    TypeDataStep.class,
    TypeCombineStep.class,
    TypeDeployScoreStep.class,
    TypeOptimizeStep.class,
    TypeReportsStep.class,
    TypeGlobalSelectionStep.class,
    TypeDefineStep.class,
    TypeApplicationHomeStep.class
})
public class TypeInterfacePanel implements Serializable
{
	// The four flags are nullable so that an absent attribute can be told apart from an explicit
	// value and stays absent on re-marshal.
	@XmlAttribute(name = "stepIncluded")
    protected Boolean stepIncluded;
    @XmlAttribute(name = "stepHidden")
    protected Boolean stepHidden;
    @XmlAttribute(name = "stepLocked")
    protected Boolean stepLocked;
    @XmlAttribute(name = "stepCompleted")
    protected Boolean stepCompleted;

    /**
     * Gets the value of the stepIncluded property.
     * Default is true
     *     
     */
    public boolean isStepIncluded() {
        // Absent means included, unlike the other three flags, which default to false.
        if(stepIncluded == null)
        {
            return true;
        }else{
            return stepIncluded;
        }
    }

    /**
     * Sets the value of the stepIncluded property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStepIncluded(Boolean value) {
        this.stepIncluded = value;
    }


    /**
     * Gets the value of the stepHidden property.
     * Default is false
     *     
     */
    public boolean isStepHidden()
    {
        if(stepHidden == null)
        {
            return false;
        }else{
            return stepHidden;
        }
    }

    public void setStepHidden(Boolean value)
    {
        this.stepHidden = value;
    }

    /**
     * Gets the value of the stepLocked property.
     * Default is false
     *     
     */
    public boolean isStepLocked()
    {
        if(stepLocked == null)
        {
            return false;
        }else{
            return stepLocked;
        }
    }

    public void setStepLocked(Boolean value)
    {
        this.stepLocked = value;
    }

    /**
     * Gets the value of the stepCompleted property.
     * Default is false
     *     
     */
    public boolean isStepCompleted()
    {
        if(stepCompleted == null)
        {
            return false;
        }else{
            return stepCompleted;
        }
    }

    public void setStepCompleted(Boolean value)
    {
        this.stepCompleted = value;
    }

}
