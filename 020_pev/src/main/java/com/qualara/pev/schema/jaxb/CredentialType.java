/*
 * Abstract credential base with no fields; XmlSeeAlso brings Credential into the JAXB context, so
 * the subtype is known wherever this type is bound.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="credentialType")
@XmlSeeAlso({Credential.class})
public abstract class CredentialType 
{
	public CredentialType()
	{
	}
}
