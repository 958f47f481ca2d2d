package com.qualara.clef.gpl;

import com.qualara.clef.util.XMLUtil;
import com.qualara.psapi.core.ContentContainer;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Reads the graph specification of a Self Learning model (content container
 * <code>nvizn_spec</code>) into one {@link GplGraph} per <code>graph</code> element:
 *
 * <pre>
 * &lt;graphs&gt;
 *   &lt;graph id="g1"&gt;
 *     &lt;control name="model" value="Model 1"/&gt;
 *     &lt;control name="displayevaluation" value="true"/&gt;
 *     &lt;dataSource name="performance"&gt;&lt;row field="age" value="0.4"/&gt;&lt;/dataSource&gt;
 *     &lt;board name="modePerformance"&gt;GPL text&lt;/board&gt;
 *     &lt;board name="varImportance"&gt;GPL text&lt;/board&gt;
 *     &lt;board name="association"&gt;GPL text&lt;/board&gt;
 *   &lt;/graph&gt;
 * &lt;/graphs&gt;
 * </pre>
 *
 * A graph with a <code>modRelAndVarImp</code> board is shown on a single board.
 */
public class GplXMLParser {

    /**
     * One shared parser per class loader, created on first use under the class lock.
     */
    private static GplXMLParser instance;

    private HashMap graphMap = new HashMap();

    private GplXMLParser() {
    }

    public static synchronized GplXMLParser getInstance() {
        if (instance == null) {
            instance = new GplXMLParser();
        }
        return instance;
    }

    /**
     * Parses the container's XML; the graphs replace those of the previous parse.
     */
    public synchronized void parseContainer(ContentContainer container) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // These features stop the parser from loading external entities or DTDs named in the
        // container text; an implementation that lacks one makes setFeature throw before anything
        // is read.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = factory.newDocumentBuilder()
                .parse(new InputSource(new StringReader(container.getContentAsUTF8())));
        // Filled in a new map that is swapped in only at the end, so a failed parse keeps the
        // previous graphs.
        HashMap graphs = new HashMap();
        ArrayList elements = XMLUtil.getChildNodesByTag(doc.getDocumentElement(), "graph");
        for (int i = 0; i < elements.size(); i++) {
            Element element = (Element) elements.get(i);
            String id = element.getAttribute("id");
            // A graph without an id is keyed by its position, e.g. the third as "2"; a later graph
            // with the same key replaces the earlier one.
            graphs.put(id.length() == 0 ? String.valueOf(i) : id, new GplGraph(element));
        }
        graphMap = graphs;
    }

    /**
     * The graphs of the last parse, by graph id.
     */
    public HashMap getGraphMap() {
        // A later parse replaces the field but never changes a map already handed out.
        return graphMap;
    }
}
