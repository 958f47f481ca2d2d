package com.obvezo.dms.userprefs;

import com.obvezo.dms.dataset.TypeDataSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"dataSet",
	"applicationGroup",
	"generalPreferences",
	"modelPreferences",
	"rulePreferences",
	"combinePreferences",
	"prioritizePreferences",
	"pagingPreferences"
})
@XmlRootElement(name = "UserPreferences")
public class UserPreferences implements Serializable {

	// The element order is fixed by propOrder, so renaming a field means updating that list as
	// well.
	@XmlElement(name = "DataSet")
	protected List<TypeDataSet> dataSet;

	// An empty list writes no ApplicationGroup elements, so empty and absent read back the same
	// way.
	@XmlElement(name = "ApplicationGroup")
	protected List<TypeApplicationBookmark> applicationGroup;

	// The singular preference sections stay null until set or read, so callers must check before
	// use.
	@XmlElement(name = "GeneralPreferences")
	protected GeneralPreferences generalPreferences;

	@XmlElement(name = "ModelPreferences")
	protected TypeModelingPreferences modelPreferences;

	@XmlElement(name = "RulePreferences")
	protected TypeRulePreferences rulePreferences;

	@XmlElement(name = "CombinePreferences")
	protected TypeCombinePreferences combinePreferences;

	@XmlElement(name = "PrioritizePreferences")
	protected TypePrioritizePreferences prioritizePreferences;

	@XmlElement(name = "PagingPreferences")
	protected TypePagingPreferences pagingPreferences;
	
	/**
	 * Defines the set of DataSet preferences.
	 * 
	 * @return
	 *     list of{@link TypeDataSet }
	 */
	public List<TypeDataSet> getDataSet() {
		// Created on first access so callers can add to the list directly; it never returns null,
		// even if nothing was read.
		if (dataSet == null) {
			dataSet = new ArrayList<TypeDataSet>();
		}
		return dataSet;
	}

	/**
	 * Defines the user's application group.
	 * 
	 * @return
	 *     list of{@link TypeApplicationBookmark }
	 */
	public List<TypeApplicationBookmark> getApplicationGroup() {
		if (applicationGroup == null) {
			applicationGroup = new ArrayList<TypeApplicationBookmark>();
		}
		return applicationGroup;
	}

	/**
	 * Gets the value of the generalPreferences property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UserPreferences.GeneralPreferences }
	 */
	public GeneralPreferences getGeneralPreferences() {
		return generalPreferences;
	}

	/**
	 * Sets the value of the generalPreferences property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UserPreferences.GeneralPreferences }
	 */
	public void setGeneralPreferences(GeneralPreferences value) {
		this.generalPreferences = value;
	}

	/**
	 * Gets the value of the modelPreferences property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypeModelingPreferences }
	 */
	public TypeModelingPreferences getModelPreferences() {
		return modelPreferences;
	}

	/**
	 * Sets the value of the modelPreferences property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypeModelingPreferences }
	 */
	public void setModelPreferences(TypeModelingPreferences value) {
		this.modelPreferences = value;
	}

	/**
	 * Gets the value of the rulePreferences property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypeRulePreferences }
	 */
	public TypeRulePreferences getRulePreferences() {
		return rulePreferences;
	}

	/**
	 * Sets the value of the rulePreferences property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypeRulePreferences }
	 */
	public void setRulePreferences(TypeRulePreferences value) {
		this.rulePreferences = value;
	}

	/**
	 * Gets the value of the combinePreferences property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypeCombinePreferences }
	 */
	public TypeCombinePreferences getCombinePreferences() {
		return combinePreferences;
	}

	/**
	 * Sets the value of the combinePreferences property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypeCombinePreferences }
	 */
	public void setCombinePreferences(TypeCombinePreferences value) {
		this.combinePreferences = value;
	}

	/**
	 * Gets the value of the prioritizePreferences property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypePrioritizePreferences }
	 */
	public TypePrioritizePreferences getPrioritizePreferences() {
		return prioritizePreferences;
	}

	/**
	 * Sets the value of the prioritizePreferences property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypePrioritizePreferences }
	 */
	public void setPrioritizePreferences(TypePrioritizePreferences value) {
		this.prioritizePreferences = value;
	}

	/**
	 * Gets the value of the pagingPreferences property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TypePagingPreferences }
	 */
	public TypePagingPreferences getPagingPreferences() {
		return pagingPreferences;
	}

	/**
	 * Sets the value of the pagingPreferences property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TypePagingPreferences }
	 */
	public void setPagingPreferences(TypePagingPreferences value) {
		this.pagingPreferences = value;
	}

    // Replaces the list reference itself; the list passed in is stored and shared, and null makes
    // the next getter create a new empty list.
    public void setDataSet(List<TypeDataSet> value) {
        this.dataSet = value;
    }

    // Same sharing rule as setDataSet: the caller's list is kept as it is.
    public void setApplicationGroup(List<TypeApplicationBookmark> value) {
        this.applicationGroup = value;
    }

    
    /**
	 * Library preferences that are specific to each user.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class GeneralPreferences
			extends TypeGeneralPreferences {
	}

}
