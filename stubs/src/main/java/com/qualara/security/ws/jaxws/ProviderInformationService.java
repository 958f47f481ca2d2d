// Stand-in for the security service's JAX-WS provider service: its port answers in-process from the SecurityRealm.
package com.qualara.security.ws.jaxws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.WebServiceException;

import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.schema.jaxb.ProviderInfo;
import com.qualara.util.jaxws.LocalPort;

public class ProviderInformationService
{
    private static final class Port extends LocalPort implements ProviderInformation
    {
        @Override
        public List<ProviderInfo> getProviders()
        {
            if (getRequestContext().get(ENDPOINT_ADDRESS_PROPERTY) == null) {
                throw new WebServiceException("No endpoint address set on the port");
            }
            List<ProviderInfo> providers = new ArrayList<ProviderInfo>();
            for (String id : SecurityRealm.getProviders()) {
                ProviderInfo info = new ProviderInfo();
                info.setProviderID(id);
                info.setProviderDomain("");
                providers.add(info);
            }
            return providers;
        }
    }

    public ProviderInformation getProviderInformation()
    {
        return new Port();
    }
}
