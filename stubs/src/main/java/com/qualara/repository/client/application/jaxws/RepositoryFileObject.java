// Stand-in for the desktop repository client's file object: a repository path, with an id once it is stored.
package com.qualara.repository.client.application.jaxws;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import com.qualara.repository.schema.jaxb.ResourceID;

public class RepositoryFileObject
{
    private final String path;
    private final String mimeType;
    private final String description;
    private final ResourceID resourceID;
    private final List<String> keywords = new ArrayList<String>();

    RepositoryFileObject(String path, String mimeType, String description, ResourceID resourceID)
    {
        this.path = path;
        this.mimeType = mimeType;
        this.description = description;
        this.resourceID = resourceID;
    }

    /** The object's spsscr URI, by path. */
    public URI toURI()
    {
        try {
            return new URI("spsscr", "", path, null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(path, e);
        }
    }

    /** The repository id, or null while the object is only local. */
    public ResourceID getResourceID()
    {
        return resourceID;
    }

    public void setKeywords(List<?> list)
    {
        keywords.clear();
        for (Object keyword : list) {
            keywords.add(String.valueOf(keyword));
        }
    }

    String getPath()
    {
        return path;
    }

    String getMimeType()
    {
        return mimeType;
    }

    String getDescription()
    {
        return description;
    }

    List<String> getKeywords()
    {
        return keywords;
    }
}
