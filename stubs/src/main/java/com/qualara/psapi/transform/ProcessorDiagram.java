// Stand-in for the client API's diagram of linked nodes.
package com.qualara.psapi.transform;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.OwnerException;
import java.util.List;

public interface ProcessorDiagram {
    void link(Processor from, Processor to) throws PredictiveServerException;

    void linkPath(List<Processor> path) throws PredictiveServerException;

    void unlink(Processor from, Processor to) throws PredictiveServerException;

    int predecessorCount(Processor node) throws OwnerException;

    int successorCount(Processor node) throws OwnerException;

    List<Processor> predecessors(Processor node) throws OwnerException;

    List<Processor> successors(Processor node) throws OwnerException;
}
