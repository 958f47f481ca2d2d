// Stand-in for the desktop client's repository login, as its session describes it to extension code.
package com.qualara.psapi.host;

import com.qualara.psapi.core.RepositoryConnectionDescriptor3;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The login comes from the client's settings that RepositoryBrowserWrapper reads too:
 * "com.qualara.clementine.repository.url" (e.g. http://127.0.0.1:9080/), ".user" and ".password".
 */
public class HostRepositoryLogin implements RepositoryConnectionDescriptor3 {
    private static final String PREFIX = "com.qualara.clementine.repository.";
    private final URL url;

    private HostRepositoryLogin(URL url) {
        this.url = url;
    }

    /** The client's login, or null when it is not logged in (no URL set). */
    public static HostRepositoryLogin fromSettings() {
        String url = System.getProperty(PREFIX + "url");
        try {
            return url == null ? null : new HostRepositoryLogin(new URL(url));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    public String getHostName() {
        return url.getHost();
    }

    public int getPortNumber() {
        return url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
    }

    public boolean getUseSSL() {
        return "https".equals(url.getProtocol());
    }

    public String getUserName() {
        return System.getProperty(PREFIX + "user");
    }

    public String getDomainName() {
        return "";
    }

    public String getPassword() {
        return System.getProperty(PREFIX + "password");
    }

    public Object getSubject() {
        return null;
    }

    @Deprecated
    public Object getSsoToken() {
        return null;
    }

    public String getContextRoot() {
        return url.getPath();
    }
}
