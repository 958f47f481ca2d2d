// Stand-in for the platform's security token, which a client attaches to every service port it calls.
package com.qualara.security.token;

import java.util.HashMap;
import java.util.Map;

import javax.xml.ws.BindingProvider;

import org.apache.axis.client.Stub;

public abstract class SecurityToken
{
    /** The request-context (or Axis stub) property under which a port carries its token. */
    public static final String TOKEN_PROPERTY = "com.qualara.security.token";

    private Object tokenElement;

    public abstract String getUsername();

    /** The credential the token stands for, e.g. an authenticated subject. */
    public void setTokenElement(Object element)
    {
        tokenElement = element;
    }

    public Object getTokenElement()
    {
        return tokenElement;
    }

    /** The token as login properties; the map may be changed by the caller. */
    public Map<String, String> toMap()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", getUsername());
        return map;
    }

    /**
     * Attaches this token to a JAX-WS port or an Axis stub, so its calls carry these credentials; a
     * JAX-WS port also sends the user, qualified by the token's provider if it has one
     * ({provider/}{domain/}name), and password as HTTP basic credentials to a service it reaches over HTTP.
     */
    public void updateServiceSecurity(Object port)
    {
        if (port instanceof BindingProvider) {
            Map<String, Object> context = ((BindingProvider) port).getRequestContext();
            context.put(TOKEN_PROPERTY, this);
            Map<String, String> map = toMap();
            String password = map.get("password");
            String provider = map.get("provider");
            context.put(BindingProvider.USERNAME_PROPERTY, provider == null || provider.isEmpty() ? getUsername() : provider + "/" + getUsername());
            context.put(BindingProvider.PASSWORD_PROPERTY, password == null ? "" : password);
        } else if (port instanceof Stub) {
            ((Stub) port)._setProperty(TOKEN_PROPERTY, this);
        } else if (port != null) {
            throw new IllegalArgumentException("Not a service port: " + port.getClass().getName());
        }
    }
}
