/**
 * Places every element of this package in the testResults namespace, with qualified local
 * elements.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/testResults", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.testResults;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
