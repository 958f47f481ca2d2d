// Stand-in for the client API's export node.
package com.qualara.psapi.transform;

public interface DataWriter extends TerminalProcessor {
}
