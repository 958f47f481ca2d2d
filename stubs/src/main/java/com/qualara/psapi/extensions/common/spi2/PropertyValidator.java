// Stand-in for the client API's optional validation of a node's properties.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.Properties;
import java.util.List;

public interface PropertyValidator {
    List<Diagnostic> validateProperties(Properties properties);
}
