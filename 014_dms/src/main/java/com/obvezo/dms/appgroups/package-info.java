/**
 * Gives this package's JAXB elements one default namespace and qualifies local element names with
 * it.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/appGroups", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.appgroups;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
