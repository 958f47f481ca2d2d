package com.obvezo.dms.rules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One of the Rule core type.
 * 
 * Java class for typeRandomRule complex type.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeRandomRule">
 *   &lt;complexContent>
 *     &lt;extension base="typeRule">
 *       &lt;sequence>
 *         &lt;element name="Choice" type="typeChoice" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRandomRule", propOrder = { "choice" })
public class TypeRandomRule extends TypeRule {

    // The schema asks for at least one Choice, which is not enforced here.
    @XmlElement(name = "Choice", required = true)
    protected List<TypeChoice> choice;

    // The list is created lazily and returned live, so adding to it changes what is marshalled.
    public List<TypeChoice> getChoice() {
        if (choice == null) {
            choice = new ArrayList<TypeChoice>();
        }
        return this.choice;
    }

    // The list is stored by reference; null is replaced by an empty list on the next getChoice
    // call.
    public void setChoice(List<TypeChoice> choice) {
        this.choice = choice;
    }

}
