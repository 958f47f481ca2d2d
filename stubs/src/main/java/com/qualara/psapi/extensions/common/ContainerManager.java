// Stand-in for the analytic server's store of uploaded containers.
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.as.AnalyticServerException;
import com.qualara.psapi.core.ContentContainer;

public interface ContainerManager {
    void uploadContainer(ContentContainer container, String relativePath) throws AnalyticServerException;
}
