// Stand-in for the client API's loaded extension: its spec file, resources and class loader.
package com.qualara.psapi.extensions;

import com.qualara.psapi.session.Session;
import java.io.File;

public interface Extension {
    String getExtensionID();

    /** The extension's spec file, extension.xml; its folder holds the images. */
    File getExtensionFile();

    /** The value of the key in the extension's resource bundle, or null. */
    Object getResource(String key, Session session);

    ClassLoader getExtensionClassLoader();
}
