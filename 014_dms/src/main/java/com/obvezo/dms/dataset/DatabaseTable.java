package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DatabaseTable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DatabaseTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}TypeDataTable">
 *       &lt;attribute name="dataSourceName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="credentialName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="quoteReferences" type="{http://com.qualara.pasw.dms/dataset}enumQuotedReferences" />
 *       &lt;attribute name="trimSpace" type="{http://com.qualara.pasw.dms/dataset}enumTrimControl" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatabaseTable")
public class DatabaseTable extends TypeDataTable {

	/**
	 * Required by the schema; enforced only when validating.
	 */
	@XmlAttribute(name = "dataSourceName", required = true)
	protected String dataSourceName;
	/**
	 * Optional; getCredentialName returns null when absent.
	 */
	@XmlAttribute(name = "credentialName")
	protected String credentialName;
	@XmlAttribute(name = "quoteReferences")
	protected EnumQuotedReferences quoteReferences;
	@XmlAttribute(name = "trimSpace")
	protected EnumTrimControl trimSpace;

	/**
	 * Gets the value of the dataSourceName property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * Sets the value of the dataSourceName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDataSourceName(String value) {
		this.dataSourceName = value;
	}

	/**
	 * Gets the value of the credentialName property.
	 * 
	 * @returns possible object is {@link String }
	 * 
	 */
	public String getCredentialName() {
		return credentialName;
	}

	/**
	 * Sets the value of the credentialName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCredentialName(String value) {
		this.credentialName = value;
	}

	/**
	 * Gets the value of the quoteReferences property.
	 * 
	 * @returns possible object is {@link EnumQuotedReferences }
	 * 
	 */
	public EnumQuotedReferences getQuoteReferences() {
		// An absent quoteReferences reads as NEVER, but stays absent in output.
		if (quoteReferences == null) {
			return EnumQuotedReferences.NEVER;
		} else {
			return quoteReferences;
		}
	}

	/**
	 * Sets the value of the quoteReferences property.
	 * 
	 * @param value
	 *            allowed object is {@link EnumQuotedReferences }
	 * 
	 */
	public void setQuoteReferences(EnumQuotedReferences value) {
		this.quoteReferences = value;
	}

	/**
	 * Gets the value of the trimSpace property.
	 * 
	 * @returns possible object is {@link EnumTrimControl }
	 * 
	 */
	public EnumTrimControl getTrimSpace() {
		// An absent trimSpace reads as NONE; the field remains null, so nothing is marshalled.
		if (trimSpace == null) {
			return EnumTrimControl.NONE;
		} else {
			return trimSpace;
		}
	}

	/**
	 * Sets the value of the trimSpace property.
	 * 
	 * @param value
	 *            allowed object is {@link EnumTrimControl }
	 * 
	 */
	public void setTrimSpace(EnumTrimControl value) {
		this.trimSpace = value;
	}

}
