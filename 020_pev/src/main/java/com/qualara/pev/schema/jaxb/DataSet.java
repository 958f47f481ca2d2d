package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dataSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="dataSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}column" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xml.qualara.com/pev}key" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="datasourceReference" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="qualifiedTableName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="credentialReference" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="transactionIsolationLevel" type="{http://xml.qualara.com/pev}transactionIsolationLevel" />
 *       &lt;attribute name="contextData" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSet", propOrder = { "column", "key" })
public class DataSet {

    // With field access and no XmlElement annotation, the element name is the field name, so
    // renaming this field changes the XML element from column to something else; propOrder must be
    // updated with it.
    protected List<Column> column;
    // Serialized after every column element because propOrder lists column before key.
    protected List<Key> key;
    // JAXB does not reject a null name when marshalling; required only marks the attribute as
    // mandatory in a generated schema.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "datasourceReference")
    protected String datasourceReference;
    @XmlAttribute(name = "qualifiedTableName")
    protected String qualifiedTableName;
    @XmlAttribute(name = "credentialReference")
    protected String credentialReference;
    // Holds a TransactionIsolationLevel enum; an attribute text that matches no constant leaves
    // this field null rather than failing the unmarshal.
    @XmlAttribute(name = "transactionIsolationLevel")
    protected TransactionIsolationLevel transactionIsolationLevel;
    @XmlAttribute(name = "contextData")
    protected String contextData;

    /**
     * Gets the value of the column property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the column property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getColumn().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link Column } {@link DerivedColumn }
     * 
     */
    public List<Column> getColumn() {
        // Created on first access, so callers never see null, and an empty list marshals to no
        // column elements at all.
        if (column == null) {
            column = new ArrayList<Column>();
        }
        return this.column;
    }

    /**
     * Gets the value of the key property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the key property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getKey().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link Key }
     * 
     */
    public List<Key> getKey() {
        // Same lazy creation as the column list; a data set with no keys simply has an empty list.
        if (key == null) {
            key = new ArrayList<Key>();
        }
        return this.key;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the datasourceReference property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatasourceReference() {
        return datasourceReference;
    }

    /**
     * Sets the value of the datasourceReference property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDatasourceReference(String value) {
        this.datasourceReference = value;
    }

    /**
     * Gets the value of the qualifiedTableName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getQualifiedTableName() {
        return qualifiedTableName;
    }

    /**
     * Sets the value of the qualifiedTableName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setQualifiedTableName(String value) {
        this.qualifiedTableName = value;
    }

    /**
     * Gets the value of the credentialReference property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCredentialReference() {
        return credentialReference;
    }

    /**
     * Sets the value of the credentialReference property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCredentialReference(String value) {
        this.credentialReference = value;
    }

    /**
     * Gets the value of the transactionIsolationLevel property.
     * 
     * @return possible object is {@link TransactionIsolationLevel }
     * 
     */
    public TransactionIsolationLevel getTransactionIsolationLevel() {
        return transactionIsolationLevel;
    }

    /**
     * Sets the value of the transactionIsolationLevel property.
     * 
     * @param value allowed object is {@link TransactionIsolationLevel }
     * 
     */
    public void setTransactionIsolationLevel(TransactionIsolationLevel value) {
        this.transactionIsolationLevel = value;
    }

    /**
     * Gets the value of the contextData property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContextData() {
        return contextData;
    }

    /**
     * Sets the value of the contextData property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setContextData(String value) {
        this.contextData = value;
    }

}
