package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeTaskDatabaseCredentials complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeTaskDatabaseCredentials">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UserId" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="dataSetName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Credential" type="{http://com.qualara.pasw.dms}typeCredential" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTaskDatabaseCredentials", propOrder = { "userId", "credential" })
public class TypeTaskDatabaseCredentials implements Serializable {

	// Element order on the wire follows propOrder, so renaming this field means updating propOrder
	// too, or the JAXB context fails to build.
	@XmlElement(name = "UserId")
	protected TypeTaskDatabaseCredentials.UserId userId;
	// Both children are optional in the schema, so either getter may return null after
	// unmarshalling.
	@XmlElement(name = "Credential")
	protected TypeCredential credential;

	/**
	 * Gets the value of the userId property.
	 * 
	 * @return possible object is {@link TypeTaskDatabaseCredentials.UserId }
	 * 
	 */
	public TypeTaskDatabaseCredentials.UserId getUserId() {
		// Returns null when the UserId element was absent from the XML.
		return userId;
	}

	/**
	 * Sets the value of the userId property.
	 * 
	 * @param value allowed object is {@link TypeTaskDatabaseCredentials.UserId }
	 * 
	 */
	public void setUserId(TypeTaskDatabaseCredentials.UserId value) {
		this.userId = value;
	}

	/**
	 * Gets the value of the credential property.
	 * 
	 * @return possible object is {@link TypeCredential }
	 * 
	 */
	public TypeCredential getCredential() {
		return credential;
	}

	/**
	 * Sets the value of the credential property.
	 * 
	 * @param value allowed object is {@link TypeCredential }
	 * 
	 */
	public void setCredential(TypeCredential value) {
		this.credential = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="dataSetName" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class UserId implements Serializable {

		/**
		 * required=true tells schema generation the attribute is mandatory; JAXB does not reject a
		 * missing id while unmarshalling, so this field can still be null.
		 */
		@XmlAttribute(name = "id", required = true)
		protected String id;
		/**
		 * The password is held as a plain String and this class is Serializable, so it goes out
		 * with any Java serialization or marshalling of the object.
		 */
		@XmlAttribute(name = "password", required = true)
		protected String password;
		/**
		 * Optional attribute; it stays null when absent and no default is supplied.
		 */
		@XmlAttribute(name = "dataSetName")
		protected String dataSetName;

		/**
		 * Gets the value of the id property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getId() {
			return id;
		}

		/**
		 * Sets the value of the id property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setId(String value) {
			this.id = value;
		}

		/**
		 * Gets the value of the password property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPassword() {
			return password;
		}

		/**
		 * Sets the value of the password property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setPassword(String value) {
			this.password = value;
		}

		/**
		 * Gets the value of the dataSetName property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDataSetName() {
			return dataSetName;
		}

		/**
		 * Sets the value of the dataSetName property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDataSetName(String value) {
			this.dataSetName = value;
		}

	}

}
