/**
 * Assigns the external rule bindings one XML namespace, and requires local elements to be
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/externalRule", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.externalRule;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
