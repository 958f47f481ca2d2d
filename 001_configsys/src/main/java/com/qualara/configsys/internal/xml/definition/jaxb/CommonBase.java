/*
 * Abstract root of the config definition types, holding no fields; its XmlSeeAlso entry lets a
 * JAXB context built from this class also bind BaseType and, through it, BaseType's subclasses.
 */
package com.qualara.configsys.internal.xml.definition.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** Java class for commonBase complex type.
 **
 *---------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commonBase")
@XmlSeeAlso({
             BaseType.class
             })
public abstract class CommonBase
{


}
