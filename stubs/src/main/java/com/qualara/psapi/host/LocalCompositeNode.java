// Stand-in for the modelling server's supernode: a node holding its own diagram with connectors.
package com.qualara.psapi.host;

import com.qualara.psapi.transform.CompositeProcessor;
import com.qualara.psapi.transform.CompositeProcessorDiagram;
import com.qualara.psapi.transform.CompositeProcessorType;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.transform.InvalidEditException;
import com.qualara.psapi.transform.Processor;
import java.util.List;

public class LocalCompositeNode extends LocalNode implements CompositeProcessor {
    private static final long serialVersionUID = 1L;
    private final transient Diagram diagram = new Diagram();

    /** The inner diagram (its nodes sit in the owning stream): an input connector and the node linked to the output. */
    final class Diagram implements CompositeProcessorDiagram {
        private final LocalStream inner = stream;
        private final Processor input = inner.createProcessor("inputconnector", "input");
        private Processor output;

        public Processor getInputConnector() {
            return input;
        }

        public void linkToOutputConnector(Processor node) throws InvalidEditException {
            if (inner.findProcessorForID(node.getID()) == null) {
                throw new InvalidEditException("Not a node of the supernode: " + node);
            }
            output = node;
        }

        public Processor getOutputNode() {
            return output;
        }

        public void link(Processor from, Processor to) throws OwnerException {
            inner.link(from, to);
        }

        public void linkPath(List<Processor> path) throws OwnerException {
            inner.linkPath(path);
        }

        public void unlink(Processor from, Processor to) throws OwnerException {
            inner.unlink(from, to);
        }

        public int predecessorCount(Processor node) {
            return inner.predecessorCount(node);
        }

        public int successorCount(Processor node) {
            return inner.successorCount(node);
        }

        public List<Processor> predecessors(Processor node) {
            return inner.predecessors(node);
        }

        public List<Processor> successors(Processor node) {
            return inner.successors(node);
        }

        public LocalStream getInnerStream() {
            return inner;
        }
    }

    LocalCompositeNode(LocalStream stream, String id, CompositeProcessorType type, String name) {
        super(stream, id, "supernode" + type.name().toLowerCase(), name);
    }

    public CompositeProcessorDiagram getCompositeProcessorDiagram() {
        return diagram;
    }
}
