package com.obvezo.dms.webservice.rest.data;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeStringList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeStringList")
public class TypeStringList implements Serializable {

}
