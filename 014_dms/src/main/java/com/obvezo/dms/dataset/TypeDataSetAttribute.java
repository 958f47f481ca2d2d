package com.obvezo.dms.dataset;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Classe Java pour typeDataSetAttribute complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeDataSetAttribute">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="attributeQualifier" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataSetAttribute", propOrder = {
        "value"
})
public class TypeDataSetAttribute
    implements Serializable
{

    // XmlValue binds the element's text content, which is why the type can carry only attributes
    // besides it and no child elements.
    @XmlValue
    protected String value;
    // Both attributes are optional and have no defaults.
    @XmlAttribute(name = "attributeQualifier")
    protected String attributeQualifier;
    @XmlAttribute(name = "dataType")
    protected String dataType;

    /**
     * Obtient la valeur de la propri√©t√© value.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getValue() {
        return value;
    }

    /**
     * D√©finit la valeur de la propri√©t√© value.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© attributeQualifier.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getAttributeQualifier() {
        return attributeQualifier;
    }

    /**
     * D√©finit la valeur de la propri√©t√© attributeQualifier.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setAttributeQualifier(String value) {
        this.attributeQualifier = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© dataType.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© dataType.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setDataType(String value) {
        this.dataType = value;
    }

}
