// Stand-in for the client API's generator of a node's execution XML.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.psapi.extensions.common.ExecutionXMLContext;
import com.qualara.psapi.extensions.common.ExtensionException;

public interface ExecutionXMLGenerator extends ExecutionHandler {
    String generateExecutionXML(ExecutionXMLContext context) throws ExtensionException;
}
