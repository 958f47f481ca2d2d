// Stand-in for the content repository's encryption key (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class EncryptionKey
{
    protected String algorithm;
    protected String key;

    public String getAlgorithm()
    {
        return algorithm;
    }

    public void setAlgorithm(String value)
    {
        algorithm = value;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String value)
    {
        key = value;
    }
}
