// Stand-in for the security service's JAX-WS provider port.
package com.qualara.security.ws.jaxws;

import java.util.List;

import com.qualara.security.schema.jaxb.ProviderInfo;

public interface ProviderInformation
{
    /** The security providers users can log in with; asked before login, so no token is needed. */
    List<ProviderInfo> getProviders();
}
