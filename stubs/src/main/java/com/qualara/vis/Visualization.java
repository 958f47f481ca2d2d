// Stand-in for the visualization engine's chart: it holds the specification and the user sources
// and draws a plain bar chart of the first numeric variable instead of rendering the template.
package com.qualara.vis;

import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.VisualizationSpecification;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Visualization {
    private final VisualizationSpecification specification;
    private final Map<String, Source> userSources = new LinkedHashMap<>();
    private final RenderingHints hints = new RenderingHints(null);
    private int width = 400;
    private int height = 300;

    Visualization(VisualizationSpecification specification) {
        this.specification = specification;
    }

    public VisualizationSpecification getSpecification() {
        return specification;
    }

    public void addUserSource(Source source) {
        userSources.put(source.getID(), source);
    }

    public Map<String, Source> getUserSources() {
        return userSources;
    }

    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderingHint(RenderingHints.Key key, Object value) {
        hints.put(key, value);
    }

    public BufferedImage makeImage(Color background, int imageType) throws VisualizationException {
        BufferedImage image = new BufferedImage(width, height, imageType);
        Graphics2D g = image.createGraphics();
        g.setRenderingHints(hints);
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        List<Double> values = new ArrayList<>();
        for (Source s : userSources.values()) {
            String[] vars = s.getVariables();
            VariableType[] types = s.getType();
            for (int i = 0; i < vars.length && values.isEmpty(); i++) {
                if (types[i] == VariableType.NUMBER) {
                    for (Iterator<? extends Row> it = s.iterator(Arrays.asList(vars)); it.hasNext();) {
                        values.add(it.next().getDouble(vars[i]));
                    }
                }
            }
        }
        double max = 0;
        for (double v : values) {
            max = Math.max(max, Math.abs(v));
        }
        g.setColor(Color.gray);
        for (int i = 0; i < values.size() && max > 0; i++) {
            int w = width / values.size();
            int h = (int) (height * Math.abs(values.get(i)) / max);
            g.fillRect(i * w, height - h, Math.max(1, w - 1), h);
        }
        g.dispose();
        return image;
    }
}
