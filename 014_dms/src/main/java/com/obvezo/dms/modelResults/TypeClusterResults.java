package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for the manual and auto-cluster results
 * 
 * <p>
 * Java class for typeClusterResults complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeClusterResults">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="manualClusterResults" type="{http://com.qualara.pasw.dms/modelResults}typeClusterResultSet"/>
 *         &lt;element name="autoClusterResults" type="{http://com.qualara.pasw.dms/modelResults}typeClusterResultSet"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeClusterResults", propOrder = { "manualClusterResults", "autoClusterResults" })
public class TypeClusterResults implements Serializable {

	// Both sets are required but not created lazily; the getters return null until set.
	@XmlElement(required = true)
	protected TypeClusterResultSet manualClusterResults;
	@XmlElement(required = true)
	protected TypeClusterResultSet autoClusterResults;

	// May return null, unlike the list getters in this package.
	public TypeClusterResultSet getManualClusterResults() {
		return manualClusterResults;
	}

	public void setManualClusterResults(TypeClusterResultSet value) {
		this.manualClusterResults = value;
	}

	public TypeClusterResultSet getAutoClusterResults() {
		return autoClusterResults;
	}

	public void setAutoClusterResults(TypeClusterResultSet value) {
		this.autoClusterResults = value;
	}
}
