package com.obvezo.dms.data.analyticDataSourceDetail;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeDataAccessPlan complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataAccessPlan")
public class TypeDataAccessPlan implements Serializable {

}
