package com.obvezo.dms.rules;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAllocationDisplay complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAllocationDisplay")
public class TypeAllocationDisplay implements Serializable {

}
