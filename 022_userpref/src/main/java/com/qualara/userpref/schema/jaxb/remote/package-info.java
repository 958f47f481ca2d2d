/**
 * Gives this package's JAXB classes a default XML namespace and makes their elements
 * namespace-qualified unless an element sets its own namespace.
 */
@XmlSchema(namespace = "http://xml.qualara.com/pes/userPref/remote", elementFormDefault = XmlNsForm.QUALIFIED)
package com.qualara.userpref.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
