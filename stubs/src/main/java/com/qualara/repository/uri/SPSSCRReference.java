// Stand-in for the content repository's reader of spsscr URIs: path or id, hierarchy type, version label or marker.
package com.qualara.repository.uri;

import java.net.URI;

/**
 * Reads "spsscr://host:port/path&amp;hierarchyType=server", "spsscr:///?id=ID#l=label" or
 * "spsscr://?id=ID#l.label", and "#m.marker"; parameters may stand after the path (joined by
 * "&amp;") or in the query. What a URI does not name is null.
 */
public class SPSSCRReference
{
    private String resourcePath;
    private String id;
    private String hierarchyType;
    private String label;
    private String marker;

    public SPSSCRReference(URI uri)
    {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String[] parts = path.split("&");
        if (parts[0].length() > 0 && !parts[0].equals("/")) {
            resourcePath = parts[0];
        }
        for (int i = 1; i < parts.length; i++) {
            parameter(parts[i]);
        }
        if (uri.getQuery() != null) {
            for (String part : uri.getQuery().split("&")) {
                parameter(part);
            }
        }
        String fragment = uri.getFragment();
        if (fragment != null && fragment.length() > 2) {
            if (fragment.startsWith("l=") || fragment.startsWith("l.")) {
                label = fragment.substring(2);
            } else if (fragment.startsWith("m.") || fragment.startsWith("m=")) {
                marker = fragment.substring(2);
            }
        }
    }

    private void parameter(String part)
    {
        int eq = part.indexOf('=');
        String name = eq < 0 ? part : part.substring(0, eq);
        String value = eq < 0 ? "" : part.substring(eq + 1);
        if (name.equals("id")) {
            id = value;
        } else if (name.equals("hierarchyType")) {
            hierarchyType = value;
        } else if (name.equals("l")) {
            label = value;
        } else if (name.equals("m")) {
            marker = value;
        }
    }

    public String getResourcePath()
    {
        return resourcePath;
    }

    public String getId()
    {
        return id;
    }

    public String getHierarchyType()
    {
        return hierarchyType;
    }

    public String getLabel()
    {
        return label;
    }

    public String getMarker()
    {
        return marker;
    }
}
