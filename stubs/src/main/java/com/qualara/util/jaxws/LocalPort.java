// Stand-in helper for the platform's JAX-WS client ports: a port that answers in this JVM instead of over SOAP.
package com.qualara.util.jaxws;

import java.util.HashMap;
import java.util.Map;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.WebServiceException;

import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;

/**
 * The request context carries what a SOAP client would send: the endpoint address and the security
 * token that SecurityToken.updateServiceSecurity put there. Each call authenticates that token with
 * the SecurityRealm, as the server would; a port without an endpoint address or valid credentials
 * fails the way an unreachable or refusing server does, with a WebServiceException.
 */
public abstract class LocalPort implements BindingProvider
{
    private final Map<String, Object> requestContext = new HashMap<String, Object>();
    private final Map<String, Object> responseContext = new HashMap<String, Object>();

    @Override
    public Map<String, Object> getRequestContext()
    {
        return requestContext;
    }

    @Override
    public Map<String, Object> getResponseContext()
    {
        return responseContext;
    }

    /**
     * A JAX-WS client port returns its binding here, but this stub returns null, so a caller that
     * goes on to the binding's handler chain fails.
     */
    @Override
    public Binding getBinding()
    {
        return null;
    }

    @Override
    public EndpointReference getEndpointReference()
    {
        throw new UnsupportedOperationException("no endpoint reference for a local port");
    }

    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz)
    {
        throw new UnsupportedOperationException("no endpoint reference for a local port");
    }

    /** Starts a call: clears the last response and returns the authenticated user, "provider/name". */
    protected String begin()
    {
        responseContext.clear();
        Object address = requestContext.get(ENDPOINT_ADDRESS_PROPERTY);
        if (address == null || address.toString().length() == 0) {
            throw new WebServiceException("No endpoint address set on the port");
        }
        return SecurityRealm.authenticate((SecurityToken) requestContext.get(SecurityToken.TOKEN_PROPERTY));
    }
}
