/**
 * Makes the fault namespace the default for this package's JAXB-bound classes.
 */
@XmlSchema(namespace = "http://www.qualara.com/pes/fault")
package com.qualara.userpref.schema.exception.jaxb;

import javax.xml.bind.annotation.XmlSchema;
