/*
 * Describes one scoring task as XML: where records come from, which rule selects them, which
 * outputs go to which target table, and how the write is carried out. It extends TypeTask, so the
 * task id, state, job id and source credentials come from the parent and are written with it. The
 * lists are created lazily by their getters and shared live with callers. Several optional
 * attributes report a fixed default when absent, without storing that default.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeDataTable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the parent's element first, then these elements in exactly this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "typeScoreTask",
    propOrder = {
        "sourceDataSet",
        "recordSelection",
        "interactionPoint",
        "selectedOutput",
        "mapping",
        "targetDataTable",
        "targetDataServerCredentials",
        "options",
        "selectionUsed",
        "parameter",
        "cognosTable"
    }
)
public class TypeScoreTask extends TypeTask {

    // required marks the element as mandatory in the schema JAXB derives. The getter still returns
    // null if the element was never set.
    @XmlElement(
        name = "SourceDataSet",
        required = true
    )
    protected TypeDataSet sourceDataSet;
    @XmlElement(name = "RecordSelection")
    protected TypeLocalRule recordSelection;
    @XmlElement(name = "InteractionPoint")
    protected String interactionPoint;
    @XmlElement(
        name = "SelectedOutput",
        required = true
    )
    protected List<TypeSelectedOutput> selectedOutput;
    @XmlElement(name = "Mapping")
    protected TypeDataSetMapping mapping;
    @XmlElement(
        name = "TargetDataTable",
        required = true
    )
    protected TypeDataTable targetDataTable;
    @XmlElement(name = "TargetDataServerCredentials")
    protected TypeTaskDatabaseCredentials targetDataServerCredentials;
    @XmlElement(name = "Options")
    protected TypeScoreOptions options;
    @XmlElement(name = "SelectionUsed")
    protected List<String> selectionUsed;
    @XmlElement(
        name = "Parameter",
        required = true
    )
    protected List<TypeParameter> parameter;
    @XmlElement(
        name = "CognosTable",
        required = true
    )

    protected CognosTable cognosTable;
    // Attributes follow. Those with no explicit name take the field name as the XML attribute
    // name, for example defaultStringSize.
    @XmlAttribute(name = "sourceDataSetName")
    protected String sourceDataSetName;
    @XmlAttribute(name = "targetAction")
    protected String targetAction;
    // The size is kept as text, and its getter supplies "255" when the attribute is absent.
    @XmlAttribute
    protected String defaultStringSize;
    @XmlAttribute
    protected Boolean destinationLock;
    @XmlAttribute
    protected String startDate;
    @XmlAttribute
    protected String endDate;
    @XmlAttribute
    protected Boolean generateScoringSummary;
    @XmlAttribute
    protected Boolean scoringConfigurationLock;
    // Kept as text and returned as is. It is null when absent, and no default applies.
    @XmlAttribute
    protected String batchCommitSize;
    @XmlAttribute
    protected Boolean useBulkLoadingViaODBC;

    public TypeDataSet getSourceDataSet() {
		return sourceDataSet;
	}

	public void setSourceDataSet(TypeDataSet value) {
		this.sourceDataSet = value;
	}

	public TypeLocalRule getRecordSelection() {
		return recordSelection;
	}

	public void setRecordSelection(TypeLocalRule value) {
		this.recordSelection = value;
	}

	public String getInteractionPoint() {
		return interactionPoint;
	}

	public void setInteractionPoint(String value) {
		this.interactionPoint = value;
	}

	// Creates the list on the first call and returns the same object after that, so callers fill
	// it by adding to the returned list. An absent element and an empty list look the same to a
	// reader.
	public List<TypeSelectedOutput> getSelectedOutput() {
    	
        if (selectedOutput == null) {
        	selectedOutput = new ArrayList<TypeSelectedOutput>();
        }
        return this.selectedOutput;
    }


    public TypeDataSetMapping getMapping() {
        return mapping;
    }
 

    public void setMapping(TypeDataSetMapping value) {
        this.mapping = value;
    }


    public TypeDataTable getTargetDataTable() {
        return targetDataTable;
    }

    public void setTargetDataTable(TypeDataTable value) {
        this.targetDataTable = value;
    }

    public TypeTaskDatabaseCredentials getTargetDataServerCredentials() {
        return targetDataServerCredentials;
    }

    public void setTargetDataServerCredentials(TypeTaskDatabaseCredentials value) {
        this.targetDataServerCredentials = value;
    }

    public TypeScoreOptions getOptions() {
        return options;
    }

    public void setOptions(TypeScoreOptions value) {
        this.options = value;
    }

    // Lazily created and returned live, like getSelectedOutput.
    public List<String> getSelectionUsed() {
        if (selectionUsed == null) {
        	selectionUsed = new ArrayList<String>();
        }
        return this.selectionUsed;
    }

    // Lazily created and returned live. Parameters are added through the returned list.
    public List<TypeParameter> getParameter() {
        if (parameter == null) {
        	parameter = new ArrayList<TypeParameter>();
        }
        return this.parameter;
    }

    public CognosTable getCognosTable() {
        return cognosTable;
    }

    public void setCognosTable(CognosTable value) {
        this.cognosTable = value;
    }

    public String getSourceDataSetName() {
        return sourceDataSetName;
    }


    public void setSourceDataSetName(String value) {
        this.sourceDataSetName = value;
    }


    public String getTargetAction() {
        return targetAction;
    }


    public void setTargetAction(String value) {
        this.targetAction = value;
    }

    // For example, no attribute gives "255" and defaultStringSize="100" gives "100". The default
    // is not stored, so writing the object back still omits the attribute.
    public String getDefaultStringSize() {
        if (defaultStringSize == null) {
            return "255";
        } else {
            return defaultStringSize;
        }
    }

    public void setDefaultStringSize(String value) {
        this.defaultStringSize = value;
    }

    // The return is boxed, so it is null when the attribute is absent, unlike the primitive
    // getters around it. Unboxing it without a check throws NullPointerException.
    public Boolean isDestinationLock() {
        return destinationLock;
    }


    public void setDestinationLock(Boolean value) {
        this.destinationLock = value;
    }
    
    public String getStartDate() {
	        
	        return startDate;
	    }


    public void setStartDate(String value) {
        this.startDate = value;
    }


    public String getEndDate() {
    	        return endDate;
	    }


    public void setEndDate(String value) {
        this.endDate = value;
    }

  
    // A missing attribute reads as false.
    public boolean isGenerateScoringSummary() {
        if (this.generateScoringSummary == null) {
            return false;
        } else {
            return generateScoringSummary;
        }
    }

    public void setGenerateScoringSummary(Boolean value) {
        this.generateScoringSummary = value;
    }

 

    public Boolean isScoringConfigurationLock() {
        return scoringConfigurationLock;
    }

 
    public void setScoringConfigurationLock(Boolean value) {
        this.scoringConfigurationLock = value;
    }
    
    public String getBatchCommitSize() {
    			return batchCommitSize; 	
    	}

    public void setBatchCommitSize(String value) {
    	this.batchCommitSize = value;

    }

  
    // A missing attribute reads as true, so bulk loading stays on unless it is set to false.
    public boolean isUseBulkLoadingViaODBC() {
        if (this.useBulkLoadingViaODBC == null) {
            return true;
        } else {
            return useBulkLoadingViaODBC;
        }
    }


    public void setUseBulkLoadingViaODBC(Boolean value) {
        this.useBulkLoadingViaODBC = value;
    }

	// Replaces the list reference outright. Passing null makes the next getSelectedOutput call
	// create a fresh empty list.
	public void setSelectedOutput(List<TypeSelectedOutput> selectedOutput) {
		this.selectedOutput = selectedOutput;
	}

	public void setSelectionUsed(List<String> selectionUsed) {
		this.selectionUsed = selectionUsed;
	}

	public void setParameter(List<TypeParameter> parameter) {
		this.parameter = parameter;
	}
    
}
