// Stand-in for the security service's JAX-WS capability service: its port answers in-process from the SecurityRealm.
package com.qualara.security.ws.jaxws;

import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.schema.jaxb.Action;
import com.qualara.security.schema.jaxb.Actions;
import com.qualara.security.schema.jaxb.Capabilities;
import com.qualara.util.jaxws.LocalPort;

public class CapabilityInformationService
{
    private static final class Port extends LocalPort implements CapabilityInformation
    {
        @Override
        public Capabilities getCapabilities()
        {
            Actions actions = new Actions();
            for (String id : SecurityRealm.actions(begin())) {
                Action action = new Action();
                action.setResourceID(id);
                actions.getAction().add(action);
            }
            Capabilities capabilities = new Capabilities();
            capabilities.setActions(actions);
            return capabilities;
        }
    }

    public CapabilityInformation getCapabilityInformation()
    {
        return new Port();
    }
}
