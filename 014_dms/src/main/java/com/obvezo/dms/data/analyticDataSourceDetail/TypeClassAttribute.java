package com.obvezo.dms.data.analyticDataSourceDetail;

import com.obvezo.dms.dataset.TypeAttribute;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeClassAttribute complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeClassAttribute")
public class TypeClassAttribute extends TypeAttribute {

}
