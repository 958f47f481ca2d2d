// Stand-in for the desktop repository client's connection: server, context root and credentials (a subject, an SSO token, or user, domain and password).
package com.qualara.repository.client.application.jaxws;

import java.net.MalformedURLException;
import java.net.URL;

import com.qualara.security.core.Subject;
import com.qualara.security.token.BinarySecurityToken;
import com.qualara.security.token.SecurityToken;
import com.qualara.security.token.UserNameToken;

public class RepositoryConnectionDescriptor
{
    private final String host;
    private final int port;
    private final boolean ssl;
    private final Subject subject;
    private final String user;
    private final String domain;
    private final String password;
    private Object ssoToken;
    private String contextRoot = "";

    public RepositoryConnectionDescriptor(String host, int port, boolean ssl, Subject subject)
    {
        this(host, port, null, null, null, ssl, subject);
    }

    public RepositoryConnectionDescriptor(String host, int port, String user, String domain, String password, boolean ssl)
    {
        this(host, port, user, domain, password, ssl, null);
    }

    private RepositoryConnectionDescriptor(String host, int port, String user, String domain, String password, boolean ssl, Subject subject)
    {
        this.host = host;
        this.port = port;
        this.user = user;
        this.domain = domain;
        this.password = password;
        this.ssl = ssl;
        this.subject = subject;
    }

    public void setSsoToken(Object token)
    {
        ssoToken = token;
    }

    /** The context root, e.g. "" or "ibm/spss/", after the server in the repository URL. */
    public void setContextRoot(String root)
    {
        contextRoot = root == null ? "" : root;
    }

    /** The server's base URL: protocol, host, port and context root, ending in "/". */
    public URL getRepositoryURL() throws MalformedURLException
    {
        String root = contextRoot.startsWith("/") ? contextRoot.substring(1) : contextRoot;
        if (root.length() > 0 && !root.endsWith("/")) {
            root += "/";
        }
        return new URL((ssl ? "https" : "http") + "://" + host + ":" + port + "/" + root);
    }

    /** The token of these credentials: the subject, else an SSO token, else user and password (provider "Native", with the domain if any). */
    SecurityToken getSecurityToken()
    {
        if (subject != null) {
            SecurityToken token = new BinarySecurityToken();
            token.setTokenElement(subject);
            return token;
        }
        if (ssoToken instanceof SecurityToken) {
            return (SecurityToken) ssoToken;
        }
        String provider = domain == null || domain.length() == 0 ? "Native" : "Native/" + domain;
        return new UserNameToken(user == null ? "" : user, password == null ? "" : password, provider);
    }
}
