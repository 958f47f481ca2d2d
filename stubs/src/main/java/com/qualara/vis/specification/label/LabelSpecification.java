// Stand-in for the visualization engine's label: a list of texts.
package com.qualara.vis.specification.label;

import com.qualara.vis.specification.Specification;
import java.util.ArrayList;
import java.util.List;

public class LabelSpecification extends Specification {
    public LabelSpecification() {
        super("label");
    }

    public TextSpecification[] getTextSpecifications() {
        List<TextSpecification> found = new ArrayList<>();
        collect(TextSpecification.class, found);
        return found.toArray(new TextSpecification[0]);
    }
}
