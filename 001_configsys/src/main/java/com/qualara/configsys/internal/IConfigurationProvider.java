package com.qualara.configsys.internal;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.internal.providers.ConfigurationMap;

import java.util.Collection;

/**
 * A source of configuration items: the database or an XML file.
 */
public interface IConfigurationProvider
{
    /**
     * Unlike the overload below, this form is not limited to named groups.
     */
    ConfigurationMap getConfiguration() throws ConfigException;

    /** The items of the given configuration groups. */
    ConfigurationMap getConfiguration(Collection groups) throws ConfigException;

    String getProviderDetails();

    String getProviderName();
}
