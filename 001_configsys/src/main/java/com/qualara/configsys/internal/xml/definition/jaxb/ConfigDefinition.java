package com.qualara.configsys.internal.xml.definition.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** The definition of all config variables in this deployment descriptor
 ** Java class for anonymous complex type.
 **
 **
 *----------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "comment",
                                 "freeFormOrPasswordOrChoices"
                                 })
@XmlRootElement(name = "configDefinition")
public class ConfigDefinition
{

    // An optional comment is written before the config variable elements.
    protected String comment;
    // The element name picks the subclass on unmarshal, so one list holds all variable types in
    // document order.
    @XmlElements({
                  // Adding a BaseType subclass needs an entry here too, or its element cannot
                  // appear in this list.
                  @XmlElement(name = "int", type = Int.class),
                  @XmlElement(name = "password", type = Password.class),
                  @XmlElement(name = "freeForm", type = FreeForm.class),
                  @XmlElement(name = "bool", type = Bool.class),
                  @XmlElement(name = "directory", type = Directory.class),
                  @XmlElement(name = "file", type = File.class),
                  @XmlElement(name = "choices", type = Choices.class)
    })
    protected List<BaseType> freeFormOrPasswordOrChoices;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the comment property.
     *----------------------------------------------------------------------------------
     */
    public String getComment() {
        return comment;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the comment property.
     *----------------------------------------------------------------------------------
     */
    public void setComment(String value) {
        this.comment = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the freeFormOrPasswordOrChoices property.
     ** 
     ** <p>This accessor method returns a reference to the live list,
     ** not a snapshot. Therefore any modification you make to the
     ** returned list will be present inside the JAXB object.
     ** This is why there is not a <CODE>set</CODE> method for the freeFormOrPasswordOrChoices property.

     ** <p>
     ** For example, to add a new item, do as follows:
     ** <pre>
     **    getFreeFormOrPasswordOrChoices().add(newItem);
     ** </pre>
     **
     **
  
     ** Objects of the following type(s) are allowed in the list
     ** {@link Int }
     ** {@link Password }
     ** {@link FreeForm }
     ** {@link Bool }
     ** {@link Directory }
     ** {@link File }
     ** {@link Choices }
     ** 
     **
     *----------------------------------------------------------------------------------
     */
    public List<BaseType> getFreeFormOrPasswordOrChoices() {
        // Created on first access, so an empty definition gives an empty list instead of null.
        if (freeFormOrPasswordOrChoices == null) {
        	freeFormOrPasswordOrChoices = new ArrayList<BaseType>();
        }
        return this.freeFormOrPasswordOrChoices;
    }

}
