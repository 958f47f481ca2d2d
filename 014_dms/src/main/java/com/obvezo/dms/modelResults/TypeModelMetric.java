package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A record to hold a model metric
 * 
 * <p>
 * Java class for typeModelMetric complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeModelMetric">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataType" type="{http://com.qualara.pasw.dms/modelResults}enumMetricDataType" default="string" />
 *       &lt;attribute name="trainingValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="testingValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="validationValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelMetric")
public class TypeModelMetric implements Serializable {

	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "label")
	protected String label;
	/**
	 * Null means the attribute is absent; the getter then reports STRING, the schema default.
	 */
	@XmlAttribute(name = "dataType")
	protected EnumMetricDataType dataType;
	/**
	 * The training, testing and validation values are all strings whatever dataType says; dataType
	 * tells how to read them.
	 */
	@XmlAttribute(name = "trainingValue")
	protected String trainingValue;
	@XmlAttribute(name = "testingValue")
	protected String testingValue;
	@XmlAttribute(name = "validationValue")
	protected String validationValue;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	/**
	 * Never returns null; an unset dataType reads as STRING.
	 */
	public EnumMetricDataType getDataType() {
		if (dataType == null) {
			return EnumMetricDataType.STRING;
		} else {
			return dataType;
		}
	}

	/**
	 * Setting STRING explicitly writes the attribute, while null leaves it out, though both read
	 * back the same.
	 */
	public void setDataType(EnumMetricDataType value) {
		this.dataType = value;
	}

	public String getTrainingValue() {
		return trainingValue;
	}

	public void setTrainingValue(String value) {
		this.trainingValue = value;
	}

	public String getTestingValue() {
		return testingValue;
	}

	public void setTestingValue(String value) {
		this.testingValue = value;
	}

	public String getValidationValue() {
		return validationValue;
	}

	public void setValidationValue(String value) {
		this.validationValue = value;
	}
}
