// Stand-in for the client API's diagram of linked nodes.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;
import java.util.List;

public interface ProcessorDiagram {
    void link(Processor from, Processor to) throws PredictiveServerException;

    void linkPath(List<Processor> path) throws PredictiveServerException;

    void unlink(Processor from, Processor to) throws PredictiveServerException;

    int predecessorCount(Processor node);

    int successorCount(Processor node);

    List<Processor> predecessors(Processor node);

    List<Processor> successors(Processor node);
}
