// Stand-in for the visualization engine's template reader: maps template elements to specifications.
package com.qualara.vis.specification;

import com.qualara.vis.specification.axis.AxisSpecification;
import com.qualara.vis.specification.data.SourceVariableSpecification;
import com.qualara.vis.specification.dimension.DimensionSpecification;
import com.qualara.vis.specification.format.FormatSpecification;
import com.qualara.vis.specification.label.LabelSpecification;
import com.qualara.vis.specification.label.TextSpecification;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

final class SpecificationReader {
    private SpecificationReader() {
    }

    static Specification read(Element e) {
        Specification s = create(e.getTagName());
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            s.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                s.addChild(read((Element) n));
            }
        }
        return s;
    }

    private static Specification create(String tag) {
        switch (tag) {
            case "axis":
                return new AxisSpecification();
            case "sourceVariable":
                return new SourceVariableSpecification();
            case "dimension":
                return new DimensionSpecification();
            case "format":
                return new FormatSpecification();
            case "labelFrame":
                return new LabelFrameSpecification();
            case "label":
                return new LabelSpecification();
            case "text":
                return new TextSpecification();
            default:
                return new Specification(tag) {
                };
        }
    }
}
