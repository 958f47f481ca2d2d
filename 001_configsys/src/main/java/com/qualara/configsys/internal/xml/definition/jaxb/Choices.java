package com.qualara.configsys.internal.xml.definition.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** Java class for anonymous complex type.
 **
 **
 *----------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "choice"
                                 })
@XmlRootElement(name = "choices")
public class Choices extends BaseType
{

    // At least one choice element is required by the schema, but the field stays null until read
    // or first accessed.
    @XmlElement(required = true)
    protected List<Choice> choice;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the choice property.
     ** 
     ** <p>This accessor method returns a reference to the live list,
     ** not a snapshot. Therefore any modification you make to the
     ** returned list will be present inside the JAXB object.
     ** This is why there is not a <CODE>set</CODE> method for the choice property.

     ** <p>
     ** For example, to add a new item, do as follows:
     ** <pre>
     **    getChoice().add(newItem);
     ** </pre>
     **
     **
  
     ** Objects of the following type(s) are allowed in the list
     ** {@link Choice }
     **
     *----------------------------------------------------------------------------------
     */
    public List<Choice> getChoice() {
        // Created on first access, so callers never get null and additions go straight into this
        // object.
        if (choice == null) {
        	choice = new ArrayList<Choice>();
        }
        return this.choice;
    }

}
