package com.qualara.configsys.internal;

import java.util.List;

/**
 * A configuration provider that describes its keys.
 */
public interface IConfigurationMetadataProvider
{
    /**
     * Each entry describes one key that the provider defines.
     */
    List<ConfigMetadata> getMetadata();
}
