// Stand-in for the content repository's fault bean.
package com.qualara.repository.schema.exception.jaxb;

import com.qualara.repository.schema.jaxb.IdentificationSpecifier;

public class RepositoryException
{
    protected String message;
    protected IdentificationSpecifier identificationSpecifier;

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String value)
    {
        message = value;
    }

    public IdentificationSpecifier getIdentificationSpecifier()
    {
        return identificationSpecifier;
    }

    public void setIdentificationSpecifier(IdentificationSpecifier value)
    {
        identificationSpecifier = value;
    }
}
