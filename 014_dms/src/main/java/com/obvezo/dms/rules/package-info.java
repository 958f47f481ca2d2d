/**
 * Puts this package's JAXB-bound types in one namespace with qualified element names.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/rules", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
