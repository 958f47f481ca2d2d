package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeVariable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeVariable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms}typeVariableDefinition">
 *       &lt;sequence>
 *         &lt;element name="ValueSource" type="{http://com.qualara.pasw.dms}typeValueSource"/>
 *       &lt;/sequence>
 *       &lt;attribute name="tableIndex" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="prompt" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="optimizationInputItem" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="inherited" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="isFromTemplate" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="alwaysVisible" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeVariable", propOrder = { "valueSource" })
public class TypeVariable extends TypeVariableDefinition {

	// Declared as the base type; the concrete subclass comes from the XML's xsi:type.
	@XmlElement(name = "ValueSource", required = true)
	protected TypeValueSource valueSource;
	@XmlAttribute(name = "tableIndex")
	protected Integer tableIndex;
	@XmlAttribute(name = "prompt")
	protected String prompt;
	@XmlAttribute(name = "optimizationInputItem")
	protected Boolean optimizationInputItem;
	@XmlAttribute(name = "inherited")
	protected Boolean inherited;
	@XmlAttribute(name = "isFromTemplate")
	protected Boolean isFromTemplate;
	@XmlAttribute(name = "alwaysVisible")
	protected Boolean alwaysVisible;

	/**
	 * Gets the value of the valueSource property.
	 * 
	 * @return possible object is {@link TypeValueSource }
	 * 
	 */
	public TypeValueSource getValueSource() {
		return valueSource;
	}

	/**
	 * Sets the value of the valueSource property.
	 * 
	 * @param value allowed object is {@link TypeValueSource }
	 * 
	 */
	public void setValueSource(TypeValueSource value) {
		this.valueSource = value;
	}

	/**
	 * Gets the value of the tableIndex property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public int getTableIndex() {
		// An absent tableIndex reads as 0, the same as an explicit 0.
		if (tableIndex == null) {
			return 0;
		} else {
			return tableIndex;
		}
	}

	/**
	 * Sets the value of the tableIndex property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTableIndex(Integer value) {
		this.tableIndex = value;
	}

	/**
	 * Gets the value of the prompt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrompt() {
		// A missing prompt reads as the literal "VARIABLE_PROMPT", while the field stays null and
		// is not marshalled.
		if (prompt == null) {
			return "VARIABLE_PROMPT";
		} else {
			return prompt;
		}
	}

	/**
	 * Sets the value of the prompt property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPrompt(String value) {
		this.prompt = value;
	}

	/**
	 * Gets the value of the optimizationInputItem property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isOptimizationInputItem() {
		if (optimizationInputItem == null) {
			return false;
		} else {
			return optimizationInputItem;
		}
	}

	/**
	 * Sets the value of the optimizationInputItem property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setOptimizationInputItem(Boolean value) {
		this.optimizationInputItem = value;
	}

	/**
	 * Gets the value of the inherited property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isInherited() {
		// Defaults to true when absent, unlike the other flags, which default to false.
		if (inherited == null) {
			return true;
		} else {
			return inherited;
		}
	}

	/**
	 * Sets the value of the inherited property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setInherited(Boolean value) {
		this.inherited = value;
	}

	/**
	 * Gets the value of the isFromTemplate property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isIsFromTemplate() {
		// Also defaults to true when absent; setting false explicitly is the only way to read
		// false.
		if (isFromTemplate == null) {
			return true;
		} else {
			return isFromTemplate;
		}
	}

	/**
	 * Sets the value of the isFromTemplate property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setIsFromTemplate(Boolean value) {
		this.isFromTemplate = value;
	}

	/**
	 * Gets the value of the alwaysVisible property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isAlwaysVisible() {
		// An absent alwaysVisible reads as false.
		if (alwaysVisible == null) {
			return false;
		} else {
			return alwaysVisible;
		}
	}

	/**
	 * Sets the value of the alwaysVisible property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setAlwaysVisible(Boolean value) {
		this.alwaysVisible = value;
	}

}
