/**
 * Elements in this package are qualified with the workspace namespace.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/workspace", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
