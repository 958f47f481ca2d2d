/**
 * Makes the analyticDataSourceDetail namespace this package's JAXB default, so local elements are
 * namespace-qualified too.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms.data/analyticDataSourceDetail", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.data.analyticDataSourceDetail;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
