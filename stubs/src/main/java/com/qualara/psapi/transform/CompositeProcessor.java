// Stand-in for the client API's supernode.
package com.qualara.psapi.transform;

public interface CompositeProcessor extends Processor {
    CompositeProcessorDiagram getCompositeProcessorDiagram();
}
