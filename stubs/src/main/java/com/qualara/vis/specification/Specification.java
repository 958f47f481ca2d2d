// Stand-in for the visualization engine's node of a chart specification: an element of the
// template XML with its attributes and child specifications.
package com.qualara.vis.specification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Specification {
    private final String element;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<Specification> children = new ArrayList<>();

    protected Specification(String element) {
        this.element = element;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, String.valueOf(value));
    }

    public List<Specification> getChildren() {
        return children;
    }

    public void addChild(Specification child) {
        children.add(child);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Specification> void collect(Class<T> type, List<T> found) {
        for (Specification c : children) {
            if (type.isInstance(c)) {
                found.add((T) c);
            }
            c.collect(type, found);
        }
    }

    void write(StringBuilder out, String indent) {
        out.append(indent).append('<').append(element);
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            out.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        }
        if (children.isEmpty()) {
            out.append("/>\n");
            return;
        }
        out.append(">\n");
        for (Specification c : children) {
            c.write(out, indent + "  ");
        }
        out.append(indent).append("</").append(element).append(">\n");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
