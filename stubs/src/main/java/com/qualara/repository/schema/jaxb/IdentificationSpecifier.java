// Stand-in for the content repository's identification of a resource and version (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class IdentificationSpecifier
{
    protected Identifier identifier;
    protected Version version;
    protected EncryptionKey encryptionKey;
    protected Boolean showexpired;

    public Identifier getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(Identifier value)
    {
        identifier = value;
    }

    public Version getVersion()
    {
        return version;
    }

    public void setVersion(Version value)
    {
        version = value;
    }

    public EncryptionKey getEncryptionKey()
    {
        return encryptionKey;
    }

    public void setEncryptionKey(EncryptionKey value)
    {
        encryptionKey = value;
    }

    public boolean isShowexpired()
    {
        return showexpired != null && showexpired;
    }

    public void setShowexpired(Boolean value)
    {
        showexpired = value;
    }
}
