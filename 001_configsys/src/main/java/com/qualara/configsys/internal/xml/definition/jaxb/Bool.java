package com.qualara.configsys.internal.xml.definition.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** Java class for anonymous complex type.
 **
 **
 *----------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "bool")
public class Bool extends BaseType
{


}
