/**
 * Places all package types in one namespace, with elements namespace-qualified.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/modelResults", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.modelResults;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
