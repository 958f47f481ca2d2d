// Stand-in for the desktop client's repository browser: the client's repository login and its object chooser.
package com.qualara.clementine.ui.mm;

import java.awt.GraphicsEnvironment;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import com.qualara.psapi.core.FileFormat;
import com.qualara.repository.client.application.jaxws.Repository;
import com.qualara.repository.client.application.jaxws.RepositoryConnectionDescriptor;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.ws.jaxws.RepositoryStore;
import com.qualara.security.authentication.SecurityRealm;

/**
 * The client's repository login comes from settings: "com.qualara.clementine.repository.url" (e.g.
 * http://127.0.0.1:9080/), ".user" and ".password"; without a URL the client is not logged in. The
 * chooser offers the repository's files of the wanted formats; headless, it takes the path in the
 * setting "com.qualara.clementine.repository.selection".
 */
public final class RepositoryBrowserWrapper
{
    private static final String PREFIX = "com.qualara.clementine.repository.";

    private RepositoryBrowserWrapper()
    {
    }

    /** The repository the client is logged in to, or null. */
    public static Repository getRepository()
    {
        String url = System.getProperty(PREFIX + "url");
        if (url == null) {
            return null;
        }
        try {
            URL u = new URL(url);
            RepositoryConnectionDescriptor descriptor = new RepositoryConnectionDescriptor(u.getHost(),
                u.getPort() < 0 ? u.getDefaultPort() : u.getPort(), System.getProperty(PREFIX + "user"), "",
                System.getProperty(PREFIX + "password"), "https".equals(u.getProtocol()));
            descriptor.setContextRoot(u.getPath());
            return new Repository(descriptor);
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    /** The URI of the object the user chooses, or null if none is chosen. */
    public static URI doRetrieveRepositoryObject(boolean multiple, FileFormat defaultFormat, FileFormat[] formats)
    {
        String user = SecurityRealm.check(System.getProperty(PREFIX + "user"), System.getProperty(PREFIX + "password"), "Native");
        if (user == null) {
            return null;
        }
        List<String> paths = new ArrayList<String>();
        for (File file : RepositoryStore.get().files(user, HierarchyType.FOLDER)) {
            for (FileFormat format : formats) {
                if (format.getMIMEType().equals(file.getMimeType().getValue())) {
                    paths.add(file.getResourcePath().getValue());
                    break;
                }
            }
        }
        String chosen;
        if (GraphicsEnvironment.isHeadless()) {
            chosen = System.getProperty(PREFIX + "selection");
            chosen = paths.contains(chosen) ? chosen : null;
        } else {
            chosen = paths.isEmpty() ? null : (String) JOptionPane.showInputDialog(null, "Repository object", "Retrieve",
                JOptionPane.PLAIN_MESSAGE, null, paths.toArray(), paths.get(0));
        }
        try {
            return chosen == null ? null : new URI("spsscr", "", chosen, null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(chosen, e);
        }
    }
}
