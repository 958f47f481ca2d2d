// Stand-in for the visualization engine's axis with its label.
package com.qualara.vis.specification.axis;

import com.qualara.vis.specification.Specification;
import com.qualara.vis.specification.label.LabelSpecification;
import com.qualara.vis.specification.label.TextSpecification;

public class AxisSpecification extends Specification {
    public AxisSpecification() {
        super("axis");
    }

    public LabelSpecification getLabel() {
        for (Specification c : getChildren()) {
            if (c instanceof LabelSpecification) {
                return (LabelSpecification) c;
            }
        }
        return null;
    }

    /** Replaces the axis label by one text. */
    public void setLabel(String text) {
        getChildren().removeIf(c -> c instanceof LabelSpecification);
        LabelSpecification label = new LabelSpecification();
        TextSpecification t = new TextSpecification();
        t.setText(text);
        label.addChild(t);
        addChild(label);
    }
}
