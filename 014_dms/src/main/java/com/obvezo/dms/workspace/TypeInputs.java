package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDerivedAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Definition of the inputs structure
 * 
 * <p>Java class for typeInputs complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInputs", propOrder = {
    "inputSource",
    "inputSourceRelationship",
    "dataSetJoin",
    "ruleModelReference",
    "derivedAttribute"
})
public class TypeInputs
    extends TypeInputSource
{

    // TypeInputs extends TypeInputSource, so it carries both the parent's data set fields and
    // these nested InputSource entries.
    @XmlElement(name = "InputSource")
    protected List<TypeInputSource> inputSource;

    @XmlElement(name = "InputSourceRelationship")
    protected List<TypeInputSourceRelationship> inputSourceRelationship;

    @XmlElement(name = "DataSetJoin")
    protected List<TypeDataSetJoin> dataSetJoin;

    @XmlElement(name = "RuleModelReference")
    protected List<TypeRuleModelReference> ruleModelReference;

    @XmlElement(name = "DerivedAttribute")
    protected List<TypeDerivedAttribute> derivedAttribute;

    @XmlAttribute(name = "hierarchicalExternalRuleSupport")
    protected EnumHierarchicalExternalRuleSupportType hierarchicalExternalRuleSupport;

    /**
     * Gets the value of the inputSource property.
     * 
     */
    public List<TypeInputSource> getInputSource() {
        // Each collection getter here creates its list on first use and returns it live, so read
        // results are never null.
        if (inputSource == null) {
            inputSource = new ArrayList<TypeInputSource>();
        }
        return this.inputSource;
    }

    /**
     * Gets the value of the inputSourceRelationship property.
     * 
     */
    public List<TypeInputSourceRelationship> getInputSourceRelationship() {
        if (inputSourceRelationship == null) {
            inputSourceRelationship = new ArrayList<TypeInputSourceRelationship>();
        }
        return this.inputSourceRelationship;
    }

    /**
     * Gets the value of the dataSetJoin property.
     * 
     */
    public List<TypeDataSetJoin> getDataSetJoin() {
        if (dataSetJoin == null) {
            dataSetJoin = new ArrayList<TypeDataSetJoin>();
        }
        return this.dataSetJoin;
    }

    /**
     * Gets the value of the ruleModelReference property.
     * 
     */
    public List<TypeRuleModelReference> getRuleModelReference() {
        if (ruleModelReference == null) {
            ruleModelReference = new ArrayList<TypeRuleModelReference>();
        }
        return this.ruleModelReference;
    }

    /**
     * Gets the value of the derivedAttribute property.
     * 
     */
    public List<TypeDerivedAttribute> getDerivedAttribute() {
        if (derivedAttribute == null) {
            derivedAttribute = new ArrayList<TypeDerivedAttribute>();
        }
        return this.derivedAttribute;
    }

    /**
     * Gets the value of the hierarchicalExternalRuleSupport property.
     * 
     */
    public EnumHierarchicalExternalRuleSupportType getHierarchicalExternalRuleSupport() {
        // The default applies only on read; the field stays null so the attribute is not written
        // out.
        if (hierarchicalExternalRuleSupport == null) {
            return EnumHierarchicalExternalRuleSupportType.NOT_SUPPORTED;
        } else {
            return hierarchicalExternalRuleSupport;
        }
    }

    /**
     * Sets the value of the hierarchicalExternalRuleSupport property.
     * 
     */
    public void setHierarchicalExternalRuleSupport(EnumHierarchicalExternalRuleSupportType value) {
        this.hierarchicalExternalRuleSupport = value;
    }

	/**
	 * @param inputSource the inputSource to set
	 */
	public void setInputSource(List<TypeInputSource> inputSource) {
		// Replaces the live list by reference; a null argument is rebuilt as empty by the getter.
		this.inputSource = inputSource;
	}

	/**
	 * @param inputSourceRelationship the inputSourceRelationship to set
	 */
	public void setInputSourceRelationship(
			List<TypeInputSourceRelationship> inputSourceRelationship) {
		this.inputSourceRelationship = inputSourceRelationship;
	}

	/**
	 * @param dataSetJoin the dataSetJoin to set
	 */
	public void setDataSetJoin(List<TypeDataSetJoin> dataSetJoin) {
		this.dataSetJoin = dataSetJoin;
	}

	/**
	 * @param ruleModelReference the ruleModelReference to set
	 */
	public void setRuleModelReference(
			List<TypeRuleModelReference> ruleModelReference) {
		this.ruleModelReference = ruleModelReference;
	}

	/**
	 * @param derivedAttribute the derivedAttribute to set
	 */
	public void setDerivedAttribute(List<TypeDerivedAttribute> derivedAttribute) {
		this.derivedAttribute = derivedAttribute;
	}

}
