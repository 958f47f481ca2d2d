package com.obvezo.dms.userprefs;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeCellDef complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCellDef")
public class TypeCellDef implements Serializable {

}
