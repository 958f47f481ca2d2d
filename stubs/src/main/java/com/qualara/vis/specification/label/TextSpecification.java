// Stand-in for the visualization engine's text of a label.
package com.qualara.vis.specification.label;

import com.qualara.vis.specification.Specification;

public class TextSpecification extends Specification {
    public TextSpecification() {
        super("text");
    }

    public String getText() {
        return getAttribute("value");
    }

    public void setText(String text) {
        setAttribute("value", text);
    }
}
