/*
 * Root category element that reuses the required id and label of CategoryType unchanged, so a
 * category can stand alone as a document.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="")
@XmlRootElement(name="category", namespace="http://xml.qualara.com/pev")
public class Category
    extends CategoryType
{
}
