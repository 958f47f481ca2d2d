package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * this class is for schema annotation purpose only
 * 
 ******************************************************************************/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Expression", namespace = "http://com.qualara.pasw.dms/expression")
public class Expression extends TypeExpression {

}
