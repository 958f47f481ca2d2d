// Stand-in for the security service's description of a security provider (JAX-WS schema bean).
package com.qualara.security.schema.jaxb;

public class ProviderInfo
{
    protected String providerID;
    protected String providerDomain;

    public String getProviderID()
    {
        return providerID;
    }

    public void setProviderID(String value)
    {
        providerID = value;
    }

    public String getProviderDomain()
    {
        return providerDomain;
    }

    public void setProviderDomain(String value)
    {
        providerDomain = value;
    }
}
