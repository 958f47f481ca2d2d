// Stand-in for the visualization engine's variable taken from a data source.
package com.qualara.vis.specification.data;

import com.qualara.vis.specification.Specification;

public class SourceVariableSpecification extends Specification {
    public SourceVariableSpecification() {
        super("sourceVariable");
    }

    public void setLabel(String label) {
        setAttribute("label", label);
    }
}
