/*
 * Holds one required jndiName attribute; with no root annotation, it is marshalled only when
 * nested inside another element.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "appServerDataSource")
public class AppServerDataSource
{
	@XmlAttribute(name="jndiName", required=true)
    protected String jndiName;

    public String getJndiName()
    {
        return jndiName;
    }

    public void setJndiName(String value)
    {
        jndiName = value;
    }
}
