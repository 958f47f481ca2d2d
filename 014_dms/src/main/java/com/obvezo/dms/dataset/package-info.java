/**
 * Gives this package's JAXB types a default XML namespace and namespace-qualifies their elements.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/dataset", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
