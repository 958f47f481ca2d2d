// Stand-in for the client API's optional computation of property values.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.psapi.extensions.common.Properties;
import java.util.Collection;
import java.util.Map;

public interface PropertyValueProvider {
    Map<String, Object> computePropertyValues(Collection<String> names, Properties properties);
}
