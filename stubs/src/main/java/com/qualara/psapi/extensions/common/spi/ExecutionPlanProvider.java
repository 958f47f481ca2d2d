// Stand-in for the client API's provider of a node's execution plan (XML).
package com.qualara.psapi.extensions.common.spi;

import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.session.SystemSession;

public interface ExecutionPlanProvider {
    String getExecutionXML(Properties properties, ExtensionObject object, SystemSession session)
            throws ExtensionException;
}
