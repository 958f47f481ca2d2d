package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeDataStep complex type.
 * 
 * <p>The following schema fragment specifies the contents expected in this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDataStep">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeInterfacePanel">-->
 * <!--&lt;attribute name="permitExpressions" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
 * <!--&lt;attribute name="lockPrimaryDataSet" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataStep")
public class TypeDataStep
    extends TypeInterfacePanel
{

    /**
     * Held as a Boolean so that absence can be told from an explicit value. The schema default of
     * true is applied in the getter, not stored.
     */
    @XmlAttribute(name = "permitExpressions")
    protected Boolean permitExpressions;
    /**
     * The schema default of false is applied when read, so a null field is never written back as
     * an explicit false.
     */
    @XmlAttribute(name = "lockPrimaryDataSet")
    protected Boolean lockPrimaryDataSet;

    /**
     * Gets the value of the permitExpressions property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPermitExpressions() {
        // An absent permitExpressions attribute reads as true, matching the schema default. Only
        // an explicit false turns expressions off.
        if (permitExpressions == null) {
            return true;
        } else {
            return permitExpressions;
        }
    }

    /**
     * Sets the value of the permitExpressions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPermitExpressions(Boolean value) {
        // Passing null restores the default behaviour, which is true on read, and leaves the
        // attribute out of the XML.
        this.permitExpressions = value;
    }

    /**
     * Gets the value of the lockPrimaryDataSet property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLockPrimaryDataSet() {
        // An absent lockPrimaryDataSet attribute reads as false, so the primary data set is locked
        // only when the flag is set to true.
        if (lockPrimaryDataSet == null) {
            return false;
        } else {
            return lockPrimaryDataSet;
        }
    }

    /**
     * Sets the value of the lockPrimaryDataSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLockPrimaryDataSet(Boolean value) {
        this.lockPrimaryDataSet = value;
    }

}
