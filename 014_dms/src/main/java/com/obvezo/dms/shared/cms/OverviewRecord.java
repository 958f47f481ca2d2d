/*
 * Holds per-field profile statistics as a mutable bean filled through setters: counts,
 * completeness, mean, standard deviation, outlier and extreme figures, mining type, categories,
 * minimum and maximum. The numeric statistics use wrapper types, so a value that was never set
 * reads as null rather than 0.
 */
package com.obvezo.dms.shared.cms;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field starts out null.
 */
@Copyright
public class OverviewRecord implements Serializable {

	private String fieldName;
	/**
	 * Unboxing these getters into int before a setter has run throws NullPointerException.
	 */
	private Integer totalCount;
	private Integer validCount;
	private Integer uniqueValues;
	/**
	 * No range is enforced here, so any Integer passed in is stored as given.
	 */
	private Integer percentComplete;

	private Double mean;
	private Double standardDeviation;

	private Double outliers;
	private Double extremes;

	private String miningType;
	private List<String> category;

	/**
	 * Kept as text, so the formatting given to the setter comes back unchanged and no numeric
	 * ordering applies.
	 */
	protected String maximumValue;
	protected String minimumValue;

	protected String dataType;

	public String getFieldName() {
		return fieldName;
	}

	public Integer getValidCount() {
		return validCount;
	}

	public void setValidCount(Integer validCount) {
		this.validCount = validCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getUniqueValues() {
		return uniqueValues;
	}

	public Integer getPercentComplete() {
		return percentComplete;
	}

	public Double getMean() {
		return mean;
	}

	public Double getStandardDeviation() {
		return standardDeviation;
	}

	public Double getOutliers() {
		return outliers;
	}

	public Double getExtremes() {
		return extremes;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setUniqueValues(Integer uniqueValues) {
		this.uniqueValues = uniqueValues;
	}

	public void setPercentComplete(Integer percentComplete) {
		this.percentComplete = percentComplete;
	}

	public void setMean(Double mean) {
		this.mean = mean;
	}

	public void setStandardDeviation(Double standardDeviation) {
		this.standardDeviation = standardDeviation;
	}

	public void setOutliers(Double outliers) {
		this.outliers = outliers;
	}

	public void setExtremes(Double extremes) {
		this.extremes = extremes;
	}

	public String getMiningType() {
		return miningType;
	}

	public void setMiningType(String miningType) {
		this.miningType = miningType;
	}

	/**
	 * When no list is set, this returns a new empty list that is never stored, so items added to
	 * it are lost. When a list is set, the stored list itself is returned and changes to it
	 * persist.
	 */
	public List<String> getCategory() {
	    return category != null ? category : new ArrayList<String>();
	}

	public void setCategory(List<String> category) {
		this.category = category;
	}


	public String getMaximumValue() {
		return maximumValue;
	}

	public void setMaximumValue(String maximumValue) {
		this.maximumValue = maximumValue;
	}

	public String getMinimumValue() {
		return minimumValue;
	}
	public void setMinimumValue(String minimumValue) {
		this.minimumValue = minimumValue;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	

}
