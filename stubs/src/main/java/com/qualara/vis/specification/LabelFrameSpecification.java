// Stand-in for the visualization engine's frame holding a label (titles, annotations).
package com.qualara.vis.specification;

import com.qualara.vis.specification.label.LabelSpecification;

public class LabelFrameSpecification extends Specification {
    public LabelFrameSpecification() {
        super("labelFrame");
    }

    public LabelSpecification getLabelChild() {
        for (Specification c : getChildren()) {
            if (c instanceof LabelSpecification) {
                return (LabelSpecification) c;
            }
        }
        LabelSpecification label = new LabelSpecification();
        addChild(label);
        return label;
    }
}
