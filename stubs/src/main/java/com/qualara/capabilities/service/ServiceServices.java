// Stand-in for the platform's service registry: the URL of a service by its resource id, from settings.
package com.qualara.capabilities.service;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A service's URL is the setting "com.qualara.capabilities.service.&lt;resource id&gt;" if set, else
 * the platform's base URL (setting "com.qualara.capabilities.service.baseURL", by default
 * http://127.0.0.1:9080/) followed by the service's path: the known services below, or the
 * resource id itself.
 */
public final class ServiceServices
{
    public static final String BASE_URL_PROPERTY = "com.qualara.capabilities.service.baseURL";
    private static final Map<String, String> PATHS = new HashMap<String, String>();

    static {
        PATHS.put("repository/ContentRepository", "cr-ws/services/ContentRepository");
        PATHS.put("search/Search", "search-ws/services/Search");
        PATHS.put("security/Authentication", "security-ws/services/Authentication");
        PATHS.put("spsscop/Routing", "spsscop/services/Routing");
    }

    private ServiceServices()
    {
    }

    public static URL getURL(String resourceId)
    {
        String url = System.getProperty("com.qualara.capabilities.service." + resourceId);
        if (url == null) {
            String base = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:9080/");
            String path = PATHS.containsKey(resourceId) ? PATHS.get(resourceId) : resourceId;
            url = (base.endsWith("/") ? base : base + "/") + path;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Bad URL for service " + resourceId + ": " + url, e);
        }
    }
}
