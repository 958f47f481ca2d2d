package com.obvezo.dms.dataset;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CognosTable complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="CognosTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}TypeDataTable">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms/dataset}Parameters" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/dataset}Filters" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms/dataset}SelectedCognosObject" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="CognosDataSource" type="{http://www.w3.org/1999/XSL/Transform}integer-type" />
 *       &lt;attribute name="CognosSelectedItems" type="{http://www.w3.org/1999/XSL/Transform}integer-type" />
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Anonymous" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="NameSpace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="User" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Password" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="credentialName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Mode" type="{http://com.qualara.pasw.dms/dataset}enumCognosConnectionMode" />
 *       &lt;attribute name="OutputPackageName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SelectedCognosDataSource" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IsExport" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="AggregateData" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CognosTable", propOrder = { "parameters", "filters", "selectedCognosObject" })
public class CognosTable extends TypeDataTable {

	// Parameters, Filters and SelectedCognosObject are written in the propOrder sequence given on
	// the class.
	@XmlElement(name = "Parameters")
	protected List<TypeCognosParameter> parameters;
	@XmlElement(name = "Filters")
	protected List<TypeCognosFilter> filters;
	@XmlElement(name = "SelectedCognosObject")
	protected TypeCognosObject selectedCognosObject;
	// Bound as an attribute on a List, so the values are read and written as one space-separated
	// attribute; an entry that contains a space will not survive the round trip.
	@XmlAttribute(name = "CognosDataSource")
	protected List<String> cognosDataSource;
	// Same space-separated list binding as cognosDataSource.
	@XmlAttribute(name = "CognosSelectedItems")
	protected List<String> cognosSelectedItems;
	@XmlAttribute(name = "uri")
	protected String uri;
	// Left as a nullable Boolean, and isAnonymous returns it unchanged, unlike the other flags
	// here.
	@XmlAttribute(name = "Anonymous")
	protected Boolean anonymous;
	@XmlAttribute(name = "NameSpace")
	protected String nameSpace;
	@XmlAttribute(name = "User")
	protected String user;
	// Stored and marshalled as a plain attribute string, exactly as set.
	@XmlAttribute(name = "Password")
	protected String password;
	@XmlAttribute(name = "credentialName")
	protected String credentialName;
	// Kept null when unset; getMode supplies the default on read.
	@XmlAttribute(name = "Mode")
	protected EnumCognosConnectionMode mode;
	@XmlAttribute(name = "OutputPackageName")
	protected String outputPackageName;
	@XmlAttribute(name = "SelectedCognosDataSource")
	protected String selectedCognosDataSource;
	@XmlAttribute(name = "IsExport")
	protected Boolean isExport;
	@XmlAttribute(name = "AggregateData")
	protected Boolean aggregateData;

	/**
	 * Gets the value of the parameters property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getParameters().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeCognosParameter }
	 *
	 *
	 */
	public List<TypeCognosParameter> getParameters() {
		// Created lazily; the returned list is live, so additions show up when marshalling.
		if (parameters == null) {
			parameters = new ArrayList<TypeCognosParameter>();
		}
		return this.parameters;
	}

	/**
	 * Gets the value of the filters property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getFilters().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TypeCognosFilter }
	 *
	 *
	 */
	public List<TypeCognosFilter> getFilters() {
		if (filters == null) {
			filters = new ArrayList<TypeCognosFilter>();
		}
		return this.filters;
	}

	/**
	 * Gets the value of the selectedCognosObject property.
	 *
	 * @returns possible object is {@link TypeCognosObject }
	 *
	 */
	public TypeCognosObject getSelectedCognosObject() {
		return selectedCognosObject;
	}

	/**
	 * Sets the value of the selectedCognosObject property.
	 *
	 * @param value
	 *            allowed object is {@link TypeCognosObject }
	 *
	 */
	public void setSelectedCognosObject(TypeCognosObject value) {
		this.selectedCognosObject = value;
	}

	/**
	 * Gets the value of the cognosDataSource property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getCognosDataSource().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 */
	public List<String> getCognosDataSource() {
		// The lazily created list is live; its entries become the tokens of the CognosDataSource
		// attribute.
		if (cognosDataSource == null) {
			cognosDataSource = new ArrayList<String>();
		}
		return this.cognosDataSource;
	}

	/**
	 * Gets the value of the cognosSelectedItems property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getCognosSelectedItems().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 */
	public List<String> getCognosSelectedItems() {
		if (cognosSelectedItems == null) {
			cognosSelectedItems = new ArrayList<String>();
		}
		return this.cognosSelectedItems;
	}

	/**
	 * Gets the value of the uri property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setUri(String value) {
		this.uri = value;
	}

	/**
	 * Gets the value of the anonymous property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public Boolean isAnonymous() {
		// May return null; unboxing into a boolean throws NullPointerException when the attribute
		// is absent.
		return anonymous;
	}

	/**
	 * Sets the value of the anonymous property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setAnonymous(Boolean value) {
		this.anonymous = value;
	}

	/**
	 * Gets the value of the nameSpace property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getNameSpace() {
		return nameSpace;
	}

	/**
	 * Sets the value of the nameSpace property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setNameSpace(String value) {
		this.nameSpace = value;
	}

	/**
	 * Gets the value of the user property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Sets the value of the user property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setUser(String value) {
		this.user = value;
	}

	/**
	 * Gets the value of the password property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setPassword(String value) {
		this.password = value;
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
	 * Gets the value of the mode property.
	 *
	 * @returns possible object is {@link EnumCognosConnectionMode }
	 *
	 */
	public EnumCognosConnectionMode getMode() {
		// An absent Mode reads as DATA, but stays absent when marshalled.
		if (mode == null) {
			return EnumCognosConnectionMode.DATA;
		} else {
			return mode;
		}
	}

	/**
	 * Sets the value of the mode property.
	 *
	 * @param value
	 *            allowed object is {@link EnumCognosConnectionMode }
	 *
	 */
	public void setMode(EnumCognosConnectionMode value) {
		this.mode = value;
	}

	/**
	 * Gets the value of the outputPackageName property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getOutputPackageName() {
		return outputPackageName;
	}

	/**
	 * Sets the value of the outputPackageName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setOutputPackageName(String value) {
		this.outputPackageName = value;
	}

	/**
	 * Gets the value of the selectedCognosDataSource property.
	 *
	 * @returns possible object is {@link String }
	 *
	 */
	public String getSelectedCognosDataSource() {
		return selectedCognosDataSource;
	}

	/**
	 * Sets the value of the selectedCognosDataSource property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSelectedCognosDataSource(String value) {
		this.selectedCognosDataSource = value;
	}

	/**
	 * Gets the value of the isExport property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public boolean isIsExport() {
		// Missing IsExport reads as false.
		if (isExport == null) {
			return false;
		} else {
			return isExport;
		}
	}

	/**
	 * Sets the value of the isExport property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setIsExport(Boolean value) {
		this.isExport = value;
	}

	/**
	 * Gets the value of the aggregateData property.
	 *
	 * @returns possible object is {@link Boolean }
	 *
	 */
	public boolean isAggregateData() {
		// Missing AggregateData reads as false.
		if (aggregateData == null) {
			return false;
		} else {
			return aggregateData;
		}
	}

	/**
	 * Sets the value of the aggregateData property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setAggregateData(Boolean value) {
		this.aggregateData = value;
	}

	// These list setters store the given reference; null makes the getter create a new empty list
	// later.
	public void setParameters(List<TypeCognosParameter> parameters) {
		this.parameters = parameters;
	}

	public void setFilters(List<TypeCognosFilter> filters) {
		this.filters = filters;
	}

	public void setCognosDataSource(List<String> cognosDataSource) {
		this.cognosDataSource = cognosDataSource;
	}

	public void setCognosSelectedItems(List<String> cognosSelectedItems) {
		this.cognosSelectedItems = cognosSelectedItems;
	}

}
