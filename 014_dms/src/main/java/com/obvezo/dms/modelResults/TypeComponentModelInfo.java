package com.obvezo.dms.modelResults;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Model information for a single component model
 * 
 * <p>
 * Java class for typeComponentModelInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeComponentModelInfo">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/modelResults}typeModelUsage">
 *       &lt;sequence>
 *         &lt;element name="ModelMetric" type="{http://com.qualara.pasw.dms/modelResults}typeModelMetric" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="algorithmLabel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="processorType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeComponentModelInfo", propOrder = { "modelMetric" })
public class TypeComponentModelInfo extends TypeModelUsage {

	// Extends TypeModelUsage, so name and used are inherited; propOrder lists only the element
	// added here.
	@XmlElement(name = "ModelMetric")
	protected List<TypeModelMetric> modelMetric;
	// All three string attributes are optional and left out of the XML when null.
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "algorithmLabel")
	protected String algorithmLabel;
	@XmlAttribute(name = "processorType")
	protected String processorType;

	// Returns the live list, creating it on first call so callers can add metrics directly.
	public List<TypeModelMetric> getModelMetric() {
		if (modelMetric == null) {
			modelMetric = new ArrayList<TypeModelMetric>();
		}
		return modelMetric;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public String getAlgorithmLabel() {
		return algorithmLabel;
	}

	public void setAlgorithmLabel(String value) {
		this.algorithmLabel = value;
	}

	public String getProcessorType() {
		return processorType;
	}

	public void setProcessorType(String value) {
		this.processorType = value;
	}

	public void setModelMetric(List<TypeModelMetric> modelMetric) {
		this.modelMetric = modelMetric;
	}
}
