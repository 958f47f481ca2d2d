package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.modelResults.TypeModelUsage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeEvaluateTask complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeEvaluateTask", propOrder = {
    "sourceDataSet",
    "selections",
    "selectionUsed",
    "overlayFields",
    "modelUsage"
})
public class TypeEvaluateTask
    extends TypeTask
{

    // Marked required in the schema, yet nothing here checks it, so a bean built in code can still
    // hold null until it is marshalled.
    @XmlElement(name = "SourceDataSet", required = true)
    protected TypeDataSet sourceDataSet;

    @XmlElement(name = "Selections")
    protected TypeLocalRule selections;

    @XmlElement(name = "SelectionUsed")
    protected List<String> selectionUsed;

    @XmlElement(name = "OverlayFields")
    protected List<String> overlayFields;

    @XmlElement(name = "ModelUsage")
    protected List<TypeModelUsage> modelUsage;

    // Kept as a plain XML attribute beside the SourceDataSet element, so the name and the element
    // can be set independently and are not kept in step here.
    @XmlAttribute(name = "sourceDataSetName")
    protected String sourceDataSetName;

    @XmlAttribute(name = "targetAttribute")
    protected String targetAttribute;

    // The Boolean wrapper lets a missing attribute stay null, and it is not written back on
    // marshal; the getter reports null as false.
    @XmlAttribute(name = "useTargetForRevenue")
    protected Boolean useTargetForRevenue;

    // Null means the attribute was absent; getBins then answers 10, yet the null itself is
    // preserved so marshalling does not emit bins="10".
    @XmlAttribute(name = "bins")
    protected Integer bins;

    // Unlike bins, no default is applied, so callers must handle a null segment count.
    @XmlAttribute(name = "segmentCount")
    protected Integer segmentCount;

    @XmlAttribute(name = "chartDistribution")
    protected Boolean chartDistribution;

    @XmlAttribute(name = "chartErrorDistribution")
    protected Boolean chartErrorDistribution;

    @XmlAttribute(name = "chartCoincidenceMatrix")
    protected Boolean chartCoincidenceMatrix;

    @XmlAttribute(name = "chartGains")
    protected Boolean chartGains;

    @XmlAttribute(name = "chartLift")
    protected Boolean chartLift;

    @XmlAttribute(name = "chartResponse")
    protected Boolean chartResponse;

    @XmlAttribute(name = "chartProfit")
    protected Boolean chartProfit;

    @XmlAttribute(name = "chartROI")
    protected Boolean chartROI;

    @XmlAttribute(name = "chartSimulation")
    protected Boolean chartSimulation;

    // Cost, revenue, population, budget and minValue have no defaults, so each getter may return
    // null when the attribute is missing.
    @XmlAttribute(name = "cost")
    protected Double cost;

    @XmlAttribute(name = "revenue")
    protected Double revenue;

    @XmlAttribute(name = "responseSought")
    protected String responseSought;

    @XmlAttribute(name = "population")
    protected Double population;

    @XmlAttribute(name = "budget")
    protected Double budget;

    @XmlAttribute(name = "minValue")
    protected Double minValue;

    @XmlAttribute(name = "reserveRecords")
    protected Boolean reserveRecords;

    @XmlAttribute(name = "autoDataPrep")
    protected Boolean autoDataPrep;

    @XmlAttribute(name = "evaluateIndividualModels")
    protected Boolean evaluateIndividualModels;

    @XmlAttribute(name = "includeTabularResults")
    protected Boolean includeTabularResults;

    /**
     * Gets the value of the sourceDataSet property.
     * 
     */
    public TypeDataSet getSourceDataSet() {
        return sourceDataSet;
    }

    /**
     * Sets the value of the sourceDataSet property.
     * 
     */
    public void setSourceDataSet(TypeDataSet value) {
        this.sourceDataSet = value;
    }

    /**
     * An object containing a decision list of results from a Ruleset.
     * 
     */
    public TypeLocalRule getSelections() {
        return selections;
    }

    /**
     * Sets the value of the selections property.
     * 
     */
    public void setSelections(TypeLocalRule value) {
        this.selections = value;
    }


    /**
     * Gets the value of the selectionUsed property.
     * 
     */
    public List<String> getSelectionUsed() {
        // Lazy creation means the returned list is the live field, and callers add items to it
        // directly; a later setSelectionUsed call replaces that list.
        if (selectionUsed == null) {
            selectionUsed = new ArrayList<String>();
        }
        return this.selectionUsed;
    }

    /**
     * Gets the value of the overlayFields property.
     * 
     */
    public List<String> getOverlayFields() {
        // Same lazy rule as selectionUsed: never null on read, and edits go straight into this
        // object.
        if (overlayFields == null) {
            overlayFields = new ArrayList<String>();
        }
        return this.overlayFields;
    }

    /**
     * Gets the value of the modelUsage property.
     * 
     */
    public List<TypeModelUsage> getModelUsage() {
        // Same lazy rule: an absent ModelUsage reads back as an empty, live list.
        if (modelUsage == null) {
            modelUsage = new ArrayList<TypeModelUsage>();
        }
        return this.modelUsage;
    }

    /**
     * Gets the value of the sourceDataSetName property.
     * 
     */
    public String getSourceDataSetName() {
        return sourceDataSetName;
    }

    /**
     * Sets the value of the sourceDataSetName property.
     * 
     */
    public void setSourceDataSetName(String value) {
        this.sourceDataSetName = value;
    }

    /**
     * Gets the value of the targetAttribute property.
     * 
     */
    public String getTargetAttribute() {
        return targetAttribute;
    }

    /**
     * Sets the value of the targetAttribute property.
     * 
     */
    public void setTargetAttribute(String value) {
        this.targetAttribute = value;
    }

    /**
     * Gets the value of the useTargetForRevenue property.
     * 
     */
    public boolean isUseTargetForRevenue() {
        // An absent attribute and an explicit false both read as false, so this getter alone
        // cannot tell them apart; check the field for that.
        if (useTargetForRevenue == null) {
            return false;
        } else {
            return useTargetForRevenue;
        }
    }

    /**
     * Sets the value of the useTargetForRevenue property.
     * 
     */
    public void setUseTargetForRevenue(Boolean value) {
        this.useTargetForRevenue = value;
    }

    /**
     * Gets the value of the bins property.
     * 
     */
    public int getBins() {
        // Example: with no bins attribute the result is 10; after setBins(25) it is 25;
        // setBins(null) restores the default of 10.
        if (bins == null) {
            return 10;
        } else {
            return bins;
        }
    }

    /**
     * Sets the value of the bins property.
     * 
     */
    public void setBins(Integer value) {
        this.bins = value;
    }

    /**
     * Gets the value of the segmentCount property.
     * 
     */
    public Integer getSegmentCount() {
        return segmentCount;
    }

    /**
     * Sets the value of the segmentCount property.
     * 
     */
    public void setSegmentCount(Integer value) {
        this.segmentCount = value;
    }

    /**
     * Gets the value of the chartDistribution property.
     * 
     */
    public boolean isChartDistribution() {
        if (chartDistribution == null) {
            return false;
        } else {
            return chartDistribution;
        }
    }

    /**
     * Sets the value of the chartDistribution property.
     * 
     */
    public void setChartDistribution(Boolean value) {
        this.chartDistribution = value;
    }

    /**
     * Gets the value of the chartErrorDistribution property.
     * 
     */
    public boolean isChartErrorDistribution() {
        if (chartErrorDistribution == null) {
            return false;
        } else {
            return chartErrorDistribution;
        }
    }

    /**
     * Sets the value of the chartErrorDistribution property.
     * 
     */
    public void setChartErrorDistribution(Boolean value) {
        this.chartErrorDistribution = value;
    }

    /**
     * Gets the value of the chartCoincidenceMatrix property.
     * 
     */
    public boolean isChartCoincidenceMatrix() {
        if (chartCoincidenceMatrix == null) {
            return false;
        } else {
            return chartCoincidenceMatrix;
        }
    }

    /**
     * Sets the value of the chartCoincidenceMatrix property.
     * 
     */
    public void setChartCoincidenceMatrix(Boolean value) {
        this.chartCoincidenceMatrix = value;
    }

    /**
     * Gets the value of the chartGains property.
     * 
     */
    public boolean isChartGains() {
        if (chartGains == null) {
            return false;
        } else {
            return chartGains;
        }
    }

    /**
     * Sets the value of the chartGains property.
     * 
     */
    public void setChartGains(Boolean value) {
        this.chartGains = value;
    }

    /**
     * Gets the value of the chartLift property.
     * 
     */
    public boolean isChartLift() {
        if (chartLift == null) {
            return false;
        } else {
            return chartLift;
        }
    }

    /**
     * Sets the value of the chartLift property.
     * 
     */
    public void setChartLift(Boolean value) {
        this.chartLift = value;
    }

    /**
     * Gets the value of the chartResponse property.
     * 
     */
    public boolean isChartResponse() {
        if (chartResponse == null) {
            return false;
        } else {
            return chartResponse;
        }
    }

    /**
     * Sets the value of the chartResponse property.
     * 
     */
    public void setChartResponse(Boolean value) {
        this.chartResponse = value;
    }

    /**
     * Gets the value of the chartProfit property.
     * 
     */
    public boolean isChartProfit() {
        if (chartProfit == null) {
            return false;
        } else {
            return chartProfit;
        }
    }

    /**
     * Sets the value of the chartProfit property.
     * 
     */
    public void setChartProfit(Boolean value) {
        this.chartProfit = value;
    }

    /**
     * Gets the value of the chartROI property.
     * 
     */
    public boolean isChartROI() {
        if (chartROI == null) {
            return false;
        } else {
            return chartROI;
        }
    }

    /**
     * Sets the value of the chartROI property.
     * 
     */
    public void setChartROI(Boolean value) {
        this.chartROI = value;
    }

    /**
     * Gets the value of the chartSimulation property.
     * 
     */
    public boolean isChartSimulation() {
        if (chartSimulation == null) {
            return false;
        } else {
            return chartSimulation;
        }
    }

    /**
     * Sets the value of the chartSimulation property.
     * 
     */
    public void setChartSimulation(Boolean value) {
        this.chartSimulation = value;
    }

    /**
     * Gets the value of the cost property.
     * 
     */
    public Double getCost() {
        return cost;
    }

    /**
     * Sets the value of the cost property.
     * 
     */
    public void setCost(Double value) {
        this.cost = value;
    }

    /**
     * Gets the value of the revenue property.
     * 
     */
    public Double getRevenue() {
        return revenue;
    }

    /**
     * Sets the value of the revenue property.
     * 
     */
    public void setRevenue(Double value) {
        this.revenue = value;
    }

    /**
     * Gets the value of the responseSought property.
     * 
     */
    public String getResponseSought() {
        return responseSought;
    }

    /**
     * Sets the value of the responseSought property.
     * 
     */
    public void setResponseSought(String value) {
        this.responseSought = value;
    }

    /**
     * Gets the value of the population property.
     * 
     */
    public Double getPopulation() {
        return population;
    }

    /**
     * Sets the value of the population property.
     * 
     */
    public void setPopulation(Double value) {
        this.population = value;
    }

    /**
     * Gets the value of the budget property.
     * 
     */
    public Double getBudget() {
        return budget;
    }

    /**
     * Sets the value of the budget property.
     * 
     */
    public void setBudget(Double value) {
        this.budget = value;
    }

    /**
     * Gets the value of the minValue property.
     * 
     */
    public Double getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     * 
     */
    public void setMinValue(Double value) {
        this.minValue = value;
    }

    /**
     * Gets the value of the reserveRecords property.
     * 
     */
    public boolean isReserveRecords() {
        if (reserveRecords == null) {
            return false;
        } else {
            return reserveRecords;
        }
    }

    /**
     * Sets the value of the reserveRecords property.
     * 
     */
    public void setReserveRecords(Boolean value) {
        this.reserveRecords = value;
    }

    /**
     * Gets the value of the autoDataPrep property.
     * 
     */
    public boolean isAutoDataPrep() {
        if (autoDataPrep == null) {
            return false;
        } else {
            return autoDataPrep;
        }
    }

    /**
     * Sets the value of the autoDataPrep property.
     * 
     */
    public void setAutoDataPrep(Boolean value) {
        this.autoDataPrep = value;
    }

    /**
     * Gets the value of the evaluateIndividualModels property.
     * 
     */
    public boolean isEvaluateIndividualModels() {
        if (evaluateIndividualModels == null) {
            return false;
        } else {
            return evaluateIndividualModels;
        }
    }

    /**
     * Sets the value of the evaluateIndividualModels property.
     * 
     */
    public void setEvaluateIndividualModels(Boolean value) {
        this.evaluateIndividualModels = value;
    }

    /**
     * Gets the value of the includeTabularResults property.
     * 
     */
    public boolean isIncludeTabularResults() {
        if (includeTabularResults == null) {
            return false;
        } else {
            return includeTabularResults;
        }
    }

    /**
     * Sets the value of the includeTabularResults property.
     * 
     */
    public void setIncludeTabularResults(Boolean value) {
        this.includeTabularResults = value;
    }

	/**
	 * @param selectionUsed the selectionUsed to set
	 */
	public void setSelectionUsed(List<String> selectionUsed) {
		// Stores the caller's list itself, so later changes through either reference show in both;
		// passing null makes the getter create a fresh empty list.
		this.selectionUsed = selectionUsed;
	}

	/**
	 * @param overlayFields the overlayFields to set
	 */
	public void setOverlayFields(List<String> overlayFields) {
		this.overlayFields = overlayFields;
	}

	/**
	 * @param modelUsage the modelUsage to set
	 */
	public void setModelUsage(List<TypeModelUsage> modelUsage) {
		this.modelUsage = modelUsage;
	}

}
