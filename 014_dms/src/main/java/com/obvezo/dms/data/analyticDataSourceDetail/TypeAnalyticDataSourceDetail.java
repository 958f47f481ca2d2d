package com.obvezo.dms.data.analyticDataSourceDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeAnalyticDataSourceDetail.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="typeAnalyticDataSourceDetail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Classes" type="{http://com.qualara.pasw.dms.data/analyticDataSourceDetail}typeAnalyticDataSourceClass" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ClassRelationships" type="{http://com.qualara.pasw.dms.data/analyticDataSourceDetail}typeAnalyticDataSourceClassRelationship" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="DataAccessPlans" type="{http://com.qualara.pasw.dms.data/analyticDataSourceDetail}typeDataAccessPlan" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "typeAnalyticDataSourceDetail",
    propOrder
    = {"classes", "classRelationships", "dataAccessPlans"})
public class TypeAnalyticDataSourceDetail implements Serializable
{

	// Each of the three lists maps to a repeated element and may be empty; propOrder fixes their
	// output order as Classes, ClassRelationships, DataAccessPlans.
	@XmlElement(name = "Classes")
    protected List<TypeAnalyticDataSourceClass> classes;

    @XmlElement(name = "ClassRelationships")
    protected List<TypeAnalyticDataSourceClassRelationship> classRelationships;

    @XmlElement(name = "DataAccessPlans")
    protected List<TypeDataAccessPlan> dataAccessPlans;

    /**
     * Gets the value of the classes property.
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
     * getClasses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAnalyticDataSourceClass }
     * 
     * 
     */
    public List<TypeAnalyticDataSourceClass> getClasses()
    {
        // Lazy creation guarantees a non-null list even when the document has no Classes elements.
        if (classes == null)
        {
            classes = new ArrayList<TypeAnalyticDataSourceClass>();
        }
        return this.classes;
    }

    /**
     * Gets the value of the classRelationships property.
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
     * getClassRelationships().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAnalyticDataSourceClassRelationship }
     * 
     * 
     */
    public List<TypeAnalyticDataSourceClassRelationship> getClassRelationships()
    {
        // Lazy creation guarantees a non-null list even when the document has no
        // ClassRelationships elements.
        if (classRelationships == null)
        {
            classRelationships = new ArrayList<TypeAnalyticDataSourceClassRelationship>();
        }
        return this.classRelationships;
    }

    /**
     * Gets the value of the dataAccessPlans property.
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
     * getDataAccessPlans().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDataAccessPlan }
     * 
     * 
     */
    public List<TypeDataAccessPlan> getDataAccessPlans()
    {
        // Lazy creation guarantees a non-null list even when the document has no DataAccessPlans
        // elements.
        if (dataAccessPlans == null)
        {
            dataAccessPlans = new ArrayList<TypeDataAccessPlan>();
        }
        return dataAccessPlans;
    }

    /**
     * @param classes
     *            the classes to set
     */
    public void setClasses(List<TypeAnalyticDataSourceClass> classes)
    {
        // Stores the caller's reference as is; passing null makes the next getter call start a
        // fresh empty list.
        this.classes = classes;
    }

    /**
     * @param classRelationships
     *            the classRelationships to set
     */
    public void setClassRelationships(List<TypeAnalyticDataSourceClassRelationship> classRelationships)
    {
        this.classRelationships = classRelationships;
    }

    /**
     * @param dataAccessPlans
     *            the dataAccessPlans to set
     */
    public void setDataAccessPlans(List<TypeDataAccessPlan> dataAccessPlans)
    {
        this.dataAccessPlans = dataAccessPlans;
    }

}
