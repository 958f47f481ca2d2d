// Stand-in for the client API's kinds of supernode.
package com.qualara.psapi.transform;

public enum CompositeProcessorType {
    SOURCE, PROCESS, TERMINAL
}
