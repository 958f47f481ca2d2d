// Stand-in for the client API's document output (table, chart, report).
package com.qualara.psapi.transform;

import com.qualara.psapi.core.InvalidPropertyException;

public interface DocumentOutput extends Output {
    Object getPropertyValue(String name) throws InvalidPropertyException;

    Object getKeyedPropertyValue(String name, String key) throws InvalidPropertyException;
}
