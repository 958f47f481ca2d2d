package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAssociatedTask complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociatedTask">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="taskType" use="required" type="{com.qualara.pes}enumTaskType" />
 *       &lt;attribute name="cachedStreamID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="localNodeID" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociatedTask")
public class TypeAssociatedTask
    implements Serializable
{

    /**
     * Both required attributes are still plain references and can be null until they are set or
     * unmarshalled.
     */
    @XmlAttribute(name = "taskType", required = true)
    protected EnumTaskType taskType;
    @XmlAttribute(name = "cachedStreamID", required = true)
    protected String cachedStreamID;
    /**
     * The schema type anySimpleType is bound to String; the XML text is kept as it is, without
     * further type checking.
     */
    @XmlAttribute(name = "localNodeID")
    @XmlSchemaType(name = "anySimpleType")
    protected String localNodeID;

    /**
     * Gets the value of the taskType property.
     * 
     * @return
     *     possible object is
     *     {@link EnumTaskType }
     *     
     */
    public EnumTaskType getTaskType() {
        return taskType;
    }

    /**
     * Sets the value of the taskType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumTaskType }
     *     
     */
    public void setTaskType(EnumTaskType value) {
        this.taskType = value;
    }

    /**
     * Gets the value of the cachedStreamID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCachedStreamID() {
        return cachedStreamID;
    }

    /**
     * Sets the value of the cachedStreamID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCachedStreamID(String value) {
        this.cachedStreamID = value;
    }

    /**
     * Gets the value of the localNodeID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocalNodeID() {
        // Optional, so this returns null when the attribute was absent; no default is filled in.
        return localNodeID;
    }

    /**
     * Sets the value of the localNodeID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocalNodeID(String value) {
        this.localNodeID = value;
    }

}
