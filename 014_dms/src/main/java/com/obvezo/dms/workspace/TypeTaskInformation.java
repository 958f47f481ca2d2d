package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTaskInformation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTaskInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Build" type="{http://com.qualara.pasw.dms}typeBuildTask" minOccurs="0"/>
 *         &lt;element name="DataScan" type="{http://com.qualara.pasw.dms}typeDataScanTask" minOccurs="0"/>
 *         &lt;element name="Evaluate" type="{http://com.qualara.pasw.dms}typeEvaluateTask" minOccurs="0"/>
 *         &lt;element name="Score" type="{http://com.qualara.pasw.dms}typeScoreTask" minOccurs="0"/>
 *         &lt;element name="Simulate" type="{http://com.qualara.pasw.dms}typeSimulateTask" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Test" type="{http://com.qualara.pasw.dms}typeTestTask" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Overview" type="{http://com.qualara.pasw.dms}typeOverviewTask" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTaskInformation", propOrder = { "build", "dataScan", "evaluate", "score", "simulate", "test", "overview" })
public class TypeTaskInformation implements Serializable {

	// Each task kind is a separate optional slot; only Simulate and Test can repeat.
	@XmlElement(name = "Build")
	protected TypeBuildTask build;
	@XmlElement(name = "DataScan")
	protected TypeDataScanTask dataScan;
	@XmlElement(name = "Evaluate")
	protected TypeEvaluateTask evaluate;
	@XmlElement(name = "Score")
	protected TypeScoreTask score;
	// Repeating element, kept as a list; it is created lazily by getSimulate, so the field may
	// still be null.
	@XmlElement(name = "Simulate")
	protected List<TypeSimulateTask> simulate;
	// Same lazy-list rule as simulate: read through getTest to avoid null.
	@XmlElement(name = "Test")
	protected List<TypeTestTask> test;
	@XmlElement(name = "Overview")
	protected TypeOverviewTask overview;

	/**
	 * Gets the value of the build property.
	 * 
	 * @return possible object is {@link TypeBuildTask }
	 * 
	 */
	public TypeBuildTask getBuild() {
		return build;
	}

	/**
	 * Sets the value of the build property.
	 * 
	 * @param value allowed object is {@link TypeBuildTask }
	 * 
	 */
	public void setBuild(TypeBuildTask value) {
		this.build = value;
	}

	/**
	 * Gets the value of the dataScan property.
	 * 
	 * @return possible object is {@link TypeDataScanTask }
	 * 
	 */
	public TypeDataScanTask getDataScan() {
		return dataScan;
	}

	/**
	 * Sets the value of the dataScan property.
	 * 
	 * @param value allowed object is {@link TypeDataScanTask }
	 * 
	 */
	public void setDataScan(TypeDataScanTask value) {
		this.dataScan = value;
	}

	/**
	 * Gets the value of the evaluate property.
	 * 
	 * @return possible object is {@link TypeEvaluateTask }
	 * 
	 */
	public TypeEvaluateTask getEvaluate() {
		return evaluate;
	}

	/**
	 * Sets the value of the evaluate property.
	 * 
	 * @param value allowed object is {@link TypeEvaluateTask }
	 * 
	 */
	public void setEvaluate(TypeEvaluateTask value) {
		this.evaluate = value;
	}

	/**
	 * Gets the value of the score property.
	 * 
	 * @return possible object is {@link TypeScoreTask }
	 * 
	 */
	public TypeScoreTask getScore() {
		return score;
	}

	/**
	 * Sets the value of the score property.
	 * 
	 * @param value allowed object is {@link TypeScoreTask }
	 * 
	 */
	public void setScore(TypeScoreTask value) {
		this.score = value;
	}

	/**
	 * Gets the value of the simulate property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSimulate().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeSimulateTask }
	 * 
	 * 
	 */
	public List<TypeSimulateTask> getSimulate() {
		// An empty list is created on first access, so callers always get a non-null list they can
		// add to.
		if (simulate == null) {
			simulate = new ArrayList<TypeSimulateTask>();
		}
		return this.simulate;
	}

	/**
	 * Gets the value of the test property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTest().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeTestTask }
	 * 
	 * 
	 */
	public List<TypeTestTask> getTest() {
		// Lazy creation, as in getSimulate; an empty list marshals to no Test elements.
		if (test == null) {
			test = new ArrayList<TypeTestTask>();
		}
		return this.test;
	}

	/**
	 * Gets the value of the overview property.
	 * 
	 * @return possible object is {@link TypeOverviewTask }
	 * 
	 */
	public TypeOverviewTask getOverview() {
		return overview;
	}

	/**
	 * Sets the value of the overview property.
	 * 
	 * @param value allowed object is {@link TypeOverviewTask }
	 * 
	 */
	public void setOverview(TypeOverviewTask value) {
		this.overview = value;
	}

	// The list is stored as given, not copied, and null is allowed; the next getSimulate call then
	// replaces null with a new empty list.
	public void setSimulate(List<TypeSimulateTask> simulate) {
		this.simulate = simulate;
	}

	// The list is stored by reference, so later changes through the caller's list show up in this
	// object.
	public void setTest(List<TypeTestTask> test) {
		this.test = test;
	}

}
