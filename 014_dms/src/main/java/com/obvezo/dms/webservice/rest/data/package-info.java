/**
 * Binds this package's XML to the webServices namespace, with local element names qualified too.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/webServices", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.webservice.rest.data;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
