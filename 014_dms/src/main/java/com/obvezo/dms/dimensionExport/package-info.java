/**
 * Places this package's JAXB elements, nested local ones included, in one qualified XML namespace.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/dimensionExport", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.dimensionExport;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
