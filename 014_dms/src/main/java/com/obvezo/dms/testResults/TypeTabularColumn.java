package com.obvezo.dms.testResults;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeTabularColumn complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTabularColumn")
public class TypeTabularColumn implements Serializable {

}
