// Stand-in for the client API's diagram inside a supernode, with its connectors.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;

public interface CompositeProcessorDiagram extends ProcessorDiagram {
    Processor getInputConnector();

    void linkToOutputConnector(Processor node) throws PredictiveServerException;
}
