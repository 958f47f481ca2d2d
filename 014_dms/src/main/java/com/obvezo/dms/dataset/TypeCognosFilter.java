package com.obvezo.dms.dataset;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeCognosFilter complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeCognosFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="selected" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCognosFilter")
public class TypeCognosFilter
    implements Serializable
{

    @XmlAttribute(name = "selected")
    protected Boolean selected;
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Obtient la valeur de la propri√©t√© selected.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isSelected() {
        // An absent selected attribute reads as true, which makes a filter selected unless the XML
        // says otherwise.
        if (selected == null) {
            return true;
        } else {
            return selected;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© selected.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setSelected(Boolean value) {
        this.selected = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© name.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getName() {
        return name;
    }

    /**
     * D√©finit la valeur de la propri√©t√© name.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setName(String value) {
        this.name = value;
    }

}
