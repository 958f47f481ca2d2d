/**
 * Gives every element of this package's bound classes the userPref namespace, including child
 * elements that name no namespace of their own.
 */
@XmlSchema(namespace = "http://www.qualara.com/pes/userPref", elementFormDefault = XmlNsForm.QUALIFIED)
package com.qualara.userpref.schema.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
