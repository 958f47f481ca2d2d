/**
 * Binds this package's elements to the pev namespace, qualifying local elements too.
 */
@XmlSchema(namespace = "http://xml.qualara.com/pev", elementFormDefault = XmlNsForm.QUALIFIED)
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
