package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTaskDescriptor complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTaskDescriptor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="task" type="typeTask" minOccurs="0"/>
 *         &lt;element name="taskInput" type="typeTaskInput" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTaskDescriptor", namespace = "http://com.qualara.pasw.dms/taskInput", propOrder = { "task", "taskInput" })
@XmlSeeAlso({ TaskDescriptor.class })
public class TypeTaskDescriptor implements Serializable {

	// No @XmlElement here, so the element names are the field names "task" and "taskInput" in this
	// type's namespace.
	protected TypeTask task;
	protected TypeTaskInput taskInput;

	/**
	 * Gets the value of the task property.
	 * 
	 * @return possible object is {@link TypeTask }
	 * 
	 */
	public TypeTask getTask() {
		// Null when the task element was absent; the schema allows zero occurrences.
		return task;
	}

	/**
	 * Sets the value of the task property.
	 * 
	 * @param value allowed object is {@link TypeTask }
	 * 
	 */
	public void setTask(TypeTask value) {
		this.task = value;
	}

	/**
	 * Gets the value of the taskInput property.
	 * 
	 * @return possible object is {@link TypeTaskInput }
	 * 
	 */
	public TypeTaskInput getTaskInput() {
		return taskInput;
	}

	/**
	 * Sets the value of the taskInput property.
	 * 
	 * @param value allowed object is {@link TypeTaskInput }
	 * 
	 */
	public void setTaskInput(TypeTaskInput value) {
		this.taskInput = value;
	}

}
