// Stand-in for the security service's Axis locator: its stub answers in-process from the SecurityRealm.
package com.qualara.security.ws.axis;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.ws.WebServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.schema.Action;
import com.qualara.security.schema.Actions;
import com.qualara.security.schema.Capabilities;
import com.qualara.security.token.SecurityToken;
import com.qualara.security.ws.core.Authentication;

public class AuthenticationServiceLocator
{
    /** A stub whose login checks the token set on it; a refused token is an AxisFault, as the server's 401 would be. */
    private static final class AuthenticationStub extends Stub implements Authentication
    {
        private String user;

        AuthenticationStub(URL endpoint)
        {
            cachedEndpoint = endpoint;
        }

        @Override
        public Capabilities login() throws RemoteException
        {
            try {
                user = SecurityRealm.authenticate((SecurityToken) _getProperty(SecurityToken.TOKEN_PROPERTY));
            } catch (WebServiceException e) {
                throw new AxisFault(e.getMessage(), e);
            }
            Actions actions = new Actions();
            for (String id : SecurityRealm.actions(user)) {
                Action action = new Action();
                action.setResourceID(id);
                actions.addAction(action);
            }
            Capabilities capabilities = new Capabilities();
            capabilities.setActions(actions);
            return capabilities;
        }

        @Override
        public void logout() throws RemoteException
        {
            if (user == null) {
                throw new AxisFault("Not logged in");
            }
            user = null;
        }
    }

    public Authentication getAuthentication(URL endpoint) throws ServiceException
    {
        if (endpoint == null) {
            throw new ServiceException("No endpoint address");
        }
        return new AuthenticationStub(endpoint);
    }
}
