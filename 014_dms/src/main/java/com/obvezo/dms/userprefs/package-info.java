/**
 * Puts every element of this package in the userPrefs namespace, including local elements.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/userPrefs", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
