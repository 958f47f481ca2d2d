package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeWorksheetRange complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeWorksheetRange")
public class TypeWorksheetRange implements Serializable {

}
