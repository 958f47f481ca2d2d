/**
 * Puts this package's elements in the exception namespace and qualifies local child elements such
 * as message as well.
 */
@XmlSchema(namespace = "http://xml.qualara.com/pev/exception", elementFormDefault = XmlNsForm.QUALIFIED)
package com.qualara.pev.schema.exception.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
