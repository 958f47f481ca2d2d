// Stand-in for the client API's stream of nodes, with its own properties.
package com.qualara.psapi.transform;

import com.qualara.psapi.core.InvalidPropertyException;

public interface ProcessorStream {
    String getID();

    Object getPropertyValue(String name) throws InvalidPropertyException;
}
