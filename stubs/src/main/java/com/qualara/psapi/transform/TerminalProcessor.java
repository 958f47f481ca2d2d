// Stand-in for the client API's terminal node (output, export or model building).
package com.qualara.psapi.transform;

public interface TerminalProcessor extends Processor {
}
