/**
 * Puts this package's XML elements, local ones too, in the scenario namespace.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/scenario", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.data.scenario;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
