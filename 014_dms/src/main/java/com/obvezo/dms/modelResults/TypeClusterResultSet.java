package com.obvezo.dms.modelResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for a set of cluster result records
 * 
 * <p>
 * Java class for typeClusterResultSet complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeClusterResultSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clusterResult" type="{http://com.qualara.pasw.dms/modelResults}typeClusterResult" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeClusterResultSet", propOrder = { "clusterResult" })
public class TypeClusterResultSet implements Serializable {

	// No XmlElement annotation, so the element name comes from the field name; an empty list
	// writes no clusterResult elements.
	protected List<TypeClusterResult> clusterResult;

	// Lazily creates the list, so callers never get null and can add in place.
	public List<TypeClusterResult> getClusterResult() {
		if (clusterResult == null) {
			clusterResult = new ArrayList<TypeClusterResult>();
		}
		return clusterResult;
	}

	public void setClusterResult(List<TypeClusterResult> clusterResult) {
		this.clusterResult = clusterResult;
	}
}
