// Stand-in for the client API's execution handler: an AslGenerator or an ExecutionXMLGenerator.
package com.qualara.psapi.extensions.common.spi2;

public interface ExecutionHandler {
}
