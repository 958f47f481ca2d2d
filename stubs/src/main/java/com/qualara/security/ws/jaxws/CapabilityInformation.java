// Stand-in for the security service's JAX-WS capability port.
package com.qualara.security.ws.jaxws;

import com.qualara.security.schema.jaxb.Capabilities;

public interface CapabilityInformation
{
    /** The actions granted to the user of the port's token. */
    Capabilities getCapabilities();
}
