/*
 * Declares an export of stored configuration values as a Configuration object, and a restore of
 * such an object that reports success as a boolean.
 */
package com.qualara.configsys.internal.saverestore.dao;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.internal.xml.file.jaxb.Configuration;
import com.qualara.security.core.SecurityException;

public interface SaveRestoreDAO {
    public Configuration save()
        throws SecurityException;
    
    public boolean restore(Configuration configuration)
        throws SecurityException, ConfigException;
}
