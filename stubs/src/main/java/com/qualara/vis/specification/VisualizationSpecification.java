// Stand-in for the visualization engine's chart specification read from a template XML.
package com.qualara.vis.specification;

import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.specification.domain.IntervalDomainSpecification;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.InputSource;

public class VisualizationSpecification extends Specification {
    private Locale locale = Locale.getDefault();

    public VisualizationSpecification(Reader template) throws IOException, VisualizationException {
        this(new InputSource(template));
    }

    public VisualizationSpecification(InputStream template) throws IOException, VisualizationException {
        this(new InputSource(template));
    }

    private VisualizationSpecification(InputSource template) throws IOException, VisualizationException {
        super("visualization");
        try {
            Specification root = SpecificationReader.read(
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(template).getDocumentElement());
            getChildren().addAll(root.getChildren());
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new VisualizationException("Unreadable template: " + e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Specification> T[] findDescendantsOfType(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(type, found);
        return found.toArray((T[]) Array.newInstance(type, found.size()));
    }

    public void addDomain(IntervalDomainSpecification domain) {
        addChild(domain);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String toXml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        write(out, "");
        return out.toString();
    }
}
