/**
 * Binds the model detail types to their own namespace, and qualifies every local element in it.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/modelDetail", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.modelDetail;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
