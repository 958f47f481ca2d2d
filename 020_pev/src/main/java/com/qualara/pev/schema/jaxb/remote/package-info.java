/**
 * Gives elements without their own namespace, such as version, this qualified remote namespace.
 */
@XmlSchema(namespace = "http://xml.qualara.com/pev/remote", elementFormDefault = XmlNsForm.QUALIFIED)
package com.qualara.pev.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
