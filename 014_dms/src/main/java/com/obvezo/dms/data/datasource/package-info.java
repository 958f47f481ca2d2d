/**
 * Places this package's XML elements, local ones included, in the datasource namespace.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/datasource", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.data.datasource;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
