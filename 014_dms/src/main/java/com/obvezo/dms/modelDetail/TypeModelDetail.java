package com.obvezo.dms.modelDetail;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.workspace.TypeParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the model detail type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelDetail", propOrder = {
    "input",
    "output",
    "outputRole",
    "parameter"
})
public class TypeModelDetail implements Serializable
{

    // All four lists are marked required, but the getters below still create empty lists when the
    // elements are missing.
    @XmlElement(name = "Input", required = true)
    protected List<TypeAttribute> input;
    
    @XmlElement(name = "Output", required = true)
    protected List<TypeAttribute> output;
    
    @XmlElement(name = "OutputRole", required = true)
    protected List<TypeModelOutputRoleAssignment> outputRole;
    
    @XmlElement(name = "Parameter", required = true)
    protected List<TypeParameter> parameter;
    
    // The attribute fields can be null; the getters substitute defaults that differ per field.
    @XmlAttribute(name = "buildType")
    protected EnumModelBuildType buildType;
    
    @XmlAttribute(name = "buildTarget")
    protected String buildTarget;
    
    // When this is null, the getter reports SCORING, not NONE, unlike buildType.
    @XmlAttribute(name = "deploymentType")
    protected EnumDeploymentType deploymentType;

    /**
     * Returns the list of {@link TypeAttribute}
     * @return the list of {@link TypeAttribute}
     */
    public List<TypeAttribute> getInput() {
        if (input == null) {
            input = new ArrayList<TypeAttribute>();
        }
        return this.input;
    }

    /**
     * Returns the list of {@link TypeAttribute}
     * @return the list of {@link TypeAttribute}
     */
    public List<TypeAttribute> getOutput() {
        if (output == null) {
            output = new ArrayList<TypeAttribute>();
        }
        return this.output;
    }

    /**
     * Returns the list of {@link TypeModelOutputRoleAssignment}
     * @return the list of {@link TypeModelOutputRoleAssignment}
     */
    public List<TypeModelOutputRoleAssignment> getOutputRole() {
        if (outputRole == null) {
            outputRole = new ArrayList<TypeModelOutputRoleAssignment>();
        }
        return this.outputRole;
    }

    /**
     * Returns the list of {@link TypeParameter}
     * @return the list of {@link TypeParameter}
     */
    public List<TypeParameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<TypeParameter>();
        }
        return this.parameter;
    }

    /**
     * Returns the {@link EnumModelBuildType} this model detail is of
     * @return the {@link EnumModelBuildType} this model detail is of
     */
    public EnumModelBuildType getBuildType() {
        // A missing buildType attribute is reported as NONE, but the field stays null, so
        // marshalling still leaves the attribute out.
        if (buildType == null) {
             return EnumModelBuildType.NONE;
        } else {
             return buildType;
        }
    }

    /**
     * Sets the {@link EnumModelBuildType} this model detail is of
     * @param value the {@link EnumModelBuildType} this model detail is of
     */
    public void setBuildType(EnumModelBuildType value) {
        this.buildType = value;
    }

    /**
     * Returns the build target this model detail is of
     * @return the build target this model detail is of
     */
    public String getBuildTarget() {
        return buildTarget;
    }

    /**
     * Sets the build target this model detail is of
     * @param value the build target this model detail is of
     */
    public void setBuildTarget(String value) {
        this.buildTarget = value;
    }

    /**
     * Returns the model deployment type
     * @return the model deployment type
     */
    public EnumDeploymentType getDeploymentType() {
        // The default here is SCORING, so a model without the attribute is treated as scoring.
        // Changing this changes behaviour for existing documents.
        if (deploymentType == null) {
             return EnumDeploymentType.SCORING;
        } else {
             return deploymentType;
        }
    }

    /**
     * Sets the model deployment type
     * @param value the model deployment type
     */
    public void setDeploymentType(EnumDeploymentType value) {
        this.deploymentType = value;
    }

    /**
     * @param input the input
     */
    public void setInput(List<TypeAttribute> input) {
		// The list is stored by reference; null is allowed and later becomes an empty list in
		// getInput.
		this.input = input;
	}

	/**
	 * @param output the output
	 */
	public void setOutput(List<TypeAttribute> output) {
		this.output = output;
	}

	/**
	 * @param outputRole the outputRole
	 */
	public void setOutputRole(List<TypeModelOutputRoleAssignment> outputRole) {
		this.outputRole = outputRole;
	}

	/**
	 * @param parameter the parameter
	 */
	public void setParameter(List<TypeParameter> parameter) {
		this.parameter = parameter;
	}

}
