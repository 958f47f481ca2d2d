package com.obvezo.dms.modelResults;

import com.obvezo.dms.dataset.TypeAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Input and target attributes of a component model
 * 
 * <p>
 * Java class for typeComponentModelDetail complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeComponentModelDetail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Input" type="{http://com.qualara.pasw.dms/dataset}typeAttribute" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Target" type="{http://com.qualara.pasw.dms/dataset}typeAttribute" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="viewable" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeComponentModelDetail", propOrder = { "input", "target" })
public class TypeComponentModelDetail implements Serializable {

	// Element names are capitalised in the XML while the fields are not; renaming the field does
	// not change the element name.
	@XmlElement(name = "Input")
	protected List<TypeAttribute> input;
	@XmlElement(name = "Target")
	protected List<TypeAttribute> target;
	// Boxed so an absent attribute stays null and can be left out when writing.
	@XmlAttribute(name = "viewable")
	protected Boolean viewable;

	public List<TypeAttribute> getInput() {
		if (input == null) {
			input = new ArrayList<TypeAttribute>();
		}
		return this.input;
	}

	public List<TypeAttribute> getTarget() {
		if (target == null) {
			target = new ArrayList<TypeAttribute>();
		}
		return this.target;
	}

	// Null maps to false, matching the schema default, so unset and explicitly false read the
	// same.
	public boolean isViewable() {
		if (viewable == null) {
			return false;
		} else {
			return viewable;
		}
	}

	public void setViewable(Boolean value) {
		this.viewable = value;
	}

	// Replaces the live list; a later getInput returns this same object.
	public void setInput(List<TypeAttribute> input) {
		this.input = input;
	}

	public void setTarget(List<TypeAttribute> target) {
		this.target = target;
	}
}
