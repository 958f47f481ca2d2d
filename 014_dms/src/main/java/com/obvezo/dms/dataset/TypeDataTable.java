package com.obvezo.dms.dataset;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeDataTable complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeDataTable">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="tableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="loginRequired" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="loginId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataTable")
@XmlSeeAlso({
        // Every concrete table type must be listed here so the Table element can be unmarshalled
        // and marshalled as its subclass; a type left out is not known to the JAXB context.
        AnalyticServerExportTable.class,
        PevTable.class,
        ExcelFileTable.class,
        DimensionsFileTable.class,
        CognosTable.class,
        FlatFileTable.class,
        SASFileTable.class,
        DatabaseTable.class,
        DataViewTable.class,
        AnalyticServerTable.class,
        SpssFileTable.class
})
public class TypeDataTable
    implements Serializable
{

    // tableName is required for every table subclass, including file-based ones.
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;
    @XmlAttribute(name = "loginRequired")
    protected Boolean loginRequired;
    @XmlAttribute(name = "loginId")
    protected String loginId;

    /**
     * Obtient la valeur de la propri√©t√© tableName.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© tableName.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setTableName(String value) {
        this.tableName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© loginRequired.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isLoginRequired() {
        // An absent loginRequired attribute reads as false.
        if (loginRequired == null) {
            return false;
        } else {
            return loginRequired;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© loginRequired.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setLoginRequired(Boolean value) {
        this.loginRequired = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© loginId.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getLoginId() {
        return loginId;
    }

    /**
     * D√©finit la valeur de la propri√©t√© loginId.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setLoginId(String value) {
        this.loginId = value;
    }

}
