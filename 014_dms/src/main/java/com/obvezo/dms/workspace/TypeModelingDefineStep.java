/*
 * Extends the define step with five modeling switches and an optional cluster results block. Each
 * switch is a nullable Boolean bound to an XML attribute. Every is-method turns an absent
 * attribute into true, so a switch reads as enabled unless the XML sets it to false explicitly.
 * Setting a switch to null restores that default.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.modelResults.TypeClusterResults;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Control modeling panels
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelingDefineStep", propOrder = {
    "clusterResults"
})
public class TypeModelingDefineStep extends TypeDefineStep
{
	// Has no JAXB annotation, so field access maps it to an element named clusterResults, the only
	// entry in propOrder.
	protected TypeClusterResults clusterResults;
	@XmlAttribute(name = "enableAutoModeling")
	protected Boolean enableAutoModeling;
	@XmlAttribute(name = "enableInteractiveModeling")
	protected Boolean enableInteractiveModeling;
	@XmlAttribute(name = "enableClusterModeling")
	protected Boolean enableClusterModeling;
	@XmlAttribute(name = "enableAssociationModeling")
	protected Boolean enableAssociationModeling;
	@XmlAttribute(name = "enableManualCluster")
    protected Boolean enableManualCluster;
	
	
    /*
     * from schema:  additional cluster-specific group/label information
     * */
    public TypeClusterResults getClusterResults()
    {
        // May be null when the XML has no clusterResults element.
        return clusterResults;
    }

    public void setClusterResults(TypeClusterResults value)
    {
        this.clusterResults= value;
    }
    
    public boolean isEnableAutoModeling()
    {
        // Null means the attribute was absent. For example, XML without enableAutoModeling yields
        // true, while enableAutoModeling="false" yields false.
        if(enableAutoModeling == null)
        {
            return true;
        }else
        {
            return enableAutoModeling;
        }
    }

    // Passing null leaves the attribute out on marshalling and brings back the true default.
    public void setEnableAutoModeling(Boolean value)
    {
        this.enableAutoModeling = value;
    }
    public boolean isEnableInteractiveModeling()
    {
        if(enableInteractiveModeling == null)
        {
            return true;
        }else
        {
            return enableInteractiveModeling;
        }
    }

    public void setEnableInteractiveModeling(Boolean value)
    {
        this.enableInteractiveModeling = value;
    }
    public boolean isEnableClusterModeling()
    {
        if(enableClusterModeling == null)
        {
            return true;
        }else
        {
            return enableClusterModeling;
        }
    }

    public void setEnableClusterModeling(Boolean value)
    {
        this.enableClusterModeling = value;
    }
    public boolean isEnableAssociationModeling()
    {
        if(enableAssociationModeling == null)
        {
            return true;
        }else
        {
            return enableAssociationModeling;
        }
    }

    public void setEnableAssociationModeling(Boolean value)
    {
        this.enableAssociationModeling = value;
    }
    

	// Allow disabling button
    public boolean isEnableManualCluster()
    {
        // Same default as the other switches: true unless explicitly false.
        if(enableManualCluster == null)
        {
            return true;
        }else
        {
            return enableManualCluster;
        }
    }

    public void setEnableManualCluster(Boolean value)
    {
        this.enableManualCluster = value;
    }
	

}
