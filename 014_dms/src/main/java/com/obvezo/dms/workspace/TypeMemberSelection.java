package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder holds only this class's own fields; the inherited elements come first, in the order
 * set by the superclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
 @XmlType(name = "typeMemberSelection", propOrder = {
     "startTimestamp",
     "endTimestamp",
     "interactionPoint",
     "baseSelection"
 })
public class TypeMemberSelection extends TypeLocalRule
{
    @XmlElement(name = "StartTimestamp")
    protected TypeTimestampDetails startTimestamp;
    @XmlElement(name = "EndTimestamp")
    protected TypeTimestampDetails endTimestamp;
    // Holds several InteractionPoint elements, unlike the single string field of the same name in
    // TypeInteractiveQuery.
    @XmlElement(name = "InteractionPoint")
    protected List<String> interactionPoint;
    // Typed as the base rule, so it may also hold another TypeMemberSelection, giving nested
    // selections.
    @XmlElement(name = "BaseSelection")
    protected TypeLocalRule baseSelection;

    /**
     * Gets the value of the startTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link TypeTimestampDetails }
     *     
     */
    public TypeTimestampDetails getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * Sets the value of the startTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeTimestampDetails }
     *     
     */
    public void setStartTimestamp(TypeTimestampDetails value) {
        this.startTimestamp = value;
    }

    /**
     * Gets the value of the endTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link TypeTimestampDetails }
     *     
     */
    public TypeTimestampDetails getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Sets the value of the endTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeTimestampDetails }
     *     
     */
    public void setEndTimestamp(TypeTimestampDetails value) {
        this.endTimestamp = value;
    }


    /**
     * Gets the value of the interactionPoint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInteractionPoint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInteractionPoint() {
        // Created lazily so the getter never returns null; the caller gets the live list.
        if (interactionPoint == null) {
            interactionPoint = new ArrayList<String>();
        }
        return this.interactionPoint;
    }

    /**
     * Gets the value of the baseSelection property.
     * 
     * @return
     *     possible object is
     *     {@link TypeLocalRule }
     *     
     */
    public TypeLocalRule getBaseSelection() {
        return baseSelection;
    }

    /**
     * Sets the value of the baseSelection property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeLocalRule }
     *     
     */
    public void setBaseSelection(TypeLocalRule value) {
        this.baseSelection = value;
    }

	// May store null or a list the caller still shares; later changes to that list reach this
	// object.
	public void setInteractionPoint(List<String> interactionPoint)
	{
		this.interactionPoint = interactionPoint;
	}
    
    
}
