// Stand-in for the visualization engine's number format of a chart.
package com.qualara.vis.specification.format;

import com.qualara.vis.specification.Specification;

public class FormatSpecification extends Specification {
    public FormatSpecification() {
        super("format");
    }

    public void setPrefix(String prefix) {
        setAttribute("prefix", prefix);
    }

    public void setSuffix(String suffix) {
        setAttribute("suffix", suffix);
    }

    public void setMaximumFractionDigits(int digits) {
        setAttribute("maximumFractionDigits", digits);
    }
}
