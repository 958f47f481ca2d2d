package com.qualara.pev.schema.jaxb;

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
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}resourceType">
 *       &lt;sequence>
 *         &lt;element name="tablesByLabel" type="{http://xml.qualara.com/pev}tablesByLabel" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tablesByLabel" })
@XmlRootElement(name = "resourceTablesByLabel", namespace = "http://xml.qualara.com/pev")
public class ResourceTablesByLabel extends ResourceType
{

	// The list holds the subclass's own elements, which come after whatever content ResourceType
	// contributes.
	@XmlElement(required = true)
	protected List<TablesByLabel>	tablesByLabel;

	/**
	 * Gets the value of the tablesByLabel property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the tablesByLabel property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTablesByLabel().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TablesByLabel }
	 */
	public List<TablesByLabel> getTablesByLabel()
	{
		// Created on first use; since there is no setter, adding through this live list is the
		// only way to fill it.
		if (tablesByLabel == null)
		{
			tablesByLabel = new ArrayList<TablesByLabel>();
		}
		return this.tablesByLabel;
	}

}
