/**
 * Binds this package's XML elements to that namespace, always namespace-qualified.
 */
@XmlSchema(namespace = "http://com.qualara.pasw.dms/cacheItem", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvezo.dms.cacheItem;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
