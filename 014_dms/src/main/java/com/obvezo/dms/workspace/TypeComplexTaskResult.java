package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of a task: optional tabular data plus any number of charts, in that order in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeComplexTaskResult", propOrder = { "resultData", "resultChart" })
public class TypeComplexTaskResult implements Serializable{

    @XmlElement(name = "ResultData")
    protected TypeTabularData resultData;
    @XmlElement(name = "ResultChart")
    protected List<TypeChart> resultChart;

    /**
     * Gets the value of the resultData property.
     * 
     * @return
     *     possible object is
     *     {@link TypeTabularData }
     *     
     */
    public TypeTabularData getResultData() {
        return resultData;
    }

    /**
     * Sets the value of the resultData property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeTabularData }
     *     
     */
    public void setResultData(TypeTabularData value) {
        this.resultData = value;
    }

    /**
     * Gets the value of the resultChart property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResultChart().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeChart }
     * 
     * 
     */
    public List<TypeChart> getResultChart() {
        // Never returns null; the first call creates an empty live list stored in the object.
        if (resultChart == null) {
            resultChart = new ArrayList<TypeChart>();
        }
        return this.resultChart;
    }

	// Keeps the caller's list by reference rather than copying it.
	public void setResultChart(List<TypeChart> resultChart) {
		this.resultChart = resultChart;
	}
}
