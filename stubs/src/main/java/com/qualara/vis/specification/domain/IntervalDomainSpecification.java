// Stand-in for the visualization engine's numeric range of a dimension.
package com.qualara.vis.specification.domain;

import com.qualara.vis.specification.Specification;

public class IntervalDomainSpecification extends Specification {
    private final double min;
    private final double max;

    public IntervalDomainSpecification(double min, double max) {
        super("intervalDomain");
        this.min = min;
        this.max = max;
        setAttribute("min", min);
        setAttribute("max", max);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
