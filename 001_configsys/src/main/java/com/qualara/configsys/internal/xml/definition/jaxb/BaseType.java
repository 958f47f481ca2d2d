package com.qualara.configsys.internal.xml.definition.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** Java class for baseType complex type.
 **
 *---------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "baseType", propOrder = {
                                         "description",
                                         "_default"
                                         })
@XmlSeeAlso({
             // Lists every concrete subtype so a JAXB context built from BaseType also knows these
             // element classes.
             Directory.class,
             File.class,
             Int.class,
             Bool.class,
             Password.class,
             Choices.class,
             FreeForm.class
             })
public class BaseType extends CommonBase
{

	// Child elements are written in propOrder order: description, then default.
	@XmlElement(required = true)
    protected String description;
    // The Java name has a leading underscore because "default" is a reserved word; the XML name
    // stays "default".
    @XmlElement(name = "default", required = true)
    protected List<String> _default;
    // key, group and name are required attributes; the other attributes are optional and keep null
    // when absent.
    @XmlAttribute(required = true)
    protected String key;
    @XmlAttribute(required = true)
    protected String group;
    // A Boolean wrapper tells an absent attribute (null) apart from an explicit false.
    @XmlAttribute
    protected Boolean preserve;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected Visibility visibility;
    @XmlAttribute
    protected Boolean allowMultiple;
    @XmlAttribute
    protected Boolean exposeToClient;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the description property.
     *----------------------------------------------------------------------------------
     */
    public String getDescription() {
        return description;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the description property.
     *----------------------------------------------------------------------------------
     */
    public void setDescription(String value) {
        this.description = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the default property.
     ** 
     ** <p>This accessor method returns a reference to the live list,
     ** not a snapshot. Therefore any modification you make to the
     ** returned list will be present inside the JAXB object.
     ** This is why there is not a <CODE>set</CODE> method for the default property.

     ** <p>
     ** For example, to add a new item, do as follows:
     ** <pre>
     **    getDefault().add(newItem);
     ** </pre>
     **
     **
  
     ** Objects of the following type(s) are allowed in the list
     ** {@link String }
     **
     *----------------------------------------------------------------------------------
     */
    public List<String> getDefault() {
        // Created on first access, so callers always get a list and never null, even if no default
        // element was read.
        if (_default == null) {
        	_default = new ArrayList<String>();
        }
        return this._default;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the key property.
     *----------------------------------------------------------------------------------
     */
    public String getKey() {
        return key;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the key property.
     *----------------------------------------------------------------------------------
     */
    public void setKey(String value) {
        this.key = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the group property.
     *----------------------------------------------------------------------------------
     */
    public String getGroup() {
        return group;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the group property.
     *----------------------------------------------------------------------------------
     */
    public void setGroup(String value) {
        this.group = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the preserve property.
     *----------------------------------------------------------------------------------
     */
    public boolean isPreserve() {
        // An absent preserve attribute reads as false.
        if (preserve == null) {
            return false;
        } else {
            return preserve;
        }
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the preserve property.
     *----------------------------------------------------------------------------------
     */
    public void setPreserve(Boolean value) {
        this.preserve = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the name property.
     *----------------------------------------------------------------------------------
     */
    public String getName() {
        return name;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the name property.
     *----------------------------------------------------------------------------------
     */
    public void setName(String value) {
        this.name = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the visibility property.
     *----------------------------------------------------------------------------------
     */
    public Visibility getVisibility() {
        // An absent visibility reads as ALWAYS, not the spelling-variant ALLWAYS constant.
        if (visibility == null) {
            return Visibility.ALWAYS;
        } else {
            return visibility;
        }
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the visibility property.
     *----------------------------------------------------------------------------------
     */
    public void setVisibility(Visibility value) {
        this.visibility = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the allowMultiple property.
     *----------------------------------------------------------------------------------
     */
    public boolean isAllowMultiple() {
        // An absent allowMultiple reads as false.
        if (allowMultiple == null) {
            return false;
        } else {
            return allowMultiple;
        }
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the allowMultiple property.
     *----------------------------------------------------------------------------------
     */
    public void setAllowMultiple(Boolean value) {
        this.allowMultiple = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the exposeToClient property.
     *----------------------------------------------------------------------------------
     */
    public boolean isExposeToClient() {
        // An absent exposeToClient reads as false.
        if (exposeToClient == null) {
            return false;
        } else {
            return exposeToClient;
        }
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the exposeToClient property.
     *----------------------------------------------------------------------------------
     */
    public void setExposeToClient(Boolean value) {
        this.exposeToClient = value;
    }

}
