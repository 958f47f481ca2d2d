package com.obvezo.dms.dataset;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeAttributeMapping complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeAttributeMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="fromName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fromDataType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="toName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="toDataType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAttributeMapping")
public class TypeAttributeMapping
    implements Serializable
{

    /**
     * fromName and toName are required by the schema; the two data types are optional.
     */
    @XmlAttribute(name = "fromName", required = true)
    protected String fromName;
    @XmlAttribute(name = "fromDataType")
    protected String fromDataType;
    @XmlAttribute(name = "toName", required = true)
    protected String toName;
    @XmlAttribute(name = "toDataType")
    protected String toDataType;

    /**
     * Obtient la valeur de la propri√©t√© fromName.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getFromName() {
        return fromName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© fromName.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setFromName(String value) {
        this.fromName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© fromDataType.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getFromDataType() {
        return fromDataType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© fromDataType.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setFromDataType(String value) {
        this.fromDataType = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© toName.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getToName() {
        return toName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© toName.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setToName(String value) {
        this.toName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© toDataType.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getToDataType() {
        return toDataType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© toDataType.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setToDataType(String value) {
        this.toDataType = value;
    }

}
