// Stand-in for the desktop client's loaded extension: its extension.xml, resource bundle and class loader.
package com.qualara.psapi.host;

import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.session.Session;
import java.io.File;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class HostExtension implements Extension {
    private final String id;
    private final File file;
    private final String bundle;
    private final ClassLoader loader;

    /** bundle: the base name of the resource bundle (a class-path name with dots), or null. */
    public HostExtension(String id, File file, String bundle, ClassLoader loader) {
        this.id = id;
        this.file = file;
        this.bundle = bundle;
        this.loader = loader;
    }

    public String getExtensionID() {
        return id;
    }

    public File getExtensionFile() {
        return file;
    }

    public Object getResource(String key, Session session) {
        if (bundle == null) {
            return null;
        }
        Locale locale = session == null ? Locale.getDefault() : session.getLocale();
        try {
            return ResourceBundle.getBundle(bundle, locale, loader).getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    public ClassLoader getExtensionClassLoader() {
        return loader;
    }
}
