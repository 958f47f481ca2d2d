package com.obvezo.dms.dataset;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeCognosParameter complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCognosParameter")
public class TypeCognosParameter implements Serializable {

}
