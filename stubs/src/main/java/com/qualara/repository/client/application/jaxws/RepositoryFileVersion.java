// Stand-in for the desktop repository client's version of a file object.
package com.qualara.repository.client.application.jaxws;

import java.net.URI;
import java.net.URISyntaxException;

public class RepositoryFileVersion
{
    private final RepositoryFileObject fileObject;
    private final String marker;

    RepositoryFileVersion(RepositoryFileObject fileObject, String marker)
    {
        this.fileObject = fileObject;
        this.marker = marker;
    }

    /** The version's spsscr URI: the object's path, with the marker as fragment "m.marker". */
    public URI toURI()
    {
        try {
            return new URI("spsscr", "", fileObject.toURI().getPath(), "m." + marker);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(marker, e);
        }
    }

    public RepositoryFileObject getFileObject()
    {
        return fileObject;
    }

    /** The version marker. */
    public String getVersion()
    {
        return marker;
    }
}
