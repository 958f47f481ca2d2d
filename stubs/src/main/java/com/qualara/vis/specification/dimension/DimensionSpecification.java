// Stand-in for the visualization engine's dimension (axis scale) of a chart.
package com.qualara.vis.specification.dimension;

import com.qualara.vis.specification.Specification;
import com.qualara.vis.specification.domain.IntervalDomainSpecification;

public class DimensionSpecification extends Specification {
    public DimensionSpecification() {
        super("dimension");
    }

    public void setDomain(IntervalDomainSpecification domain) {
        setAttribute("min", domain.getMin());
        setAttribute("max", domain.getMax());
    }

    public void setNiceUpperMapping(boolean nice) {
        setAttribute("niceUpperMapping", nice);
    }
}
