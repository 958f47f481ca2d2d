// Stand-in for the content repository's identification of a resource and version (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class IdentificationSpecifier
{
    private Identifier identifier;
    private Version version;
    private EncryptionKey encryptionKey;
    private boolean showexpired;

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

    public boolean getShowexpired()
    {
        return showexpired;
    }

    public void setShowexpired(boolean value)
    {
        showexpired = value;
    }
}
