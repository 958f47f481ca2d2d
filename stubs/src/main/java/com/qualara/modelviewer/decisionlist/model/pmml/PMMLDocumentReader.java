// Stand-in for the model-viewer library's PMML reader: the rules of a PMML rule set as a decision list.
package com.qualara.modelviewer.decisionlist.model.pmml;

import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.modelviewer.decisionlist.model.DecisionListModelFactory;
import com.qualara.modelviewer.decisionlist.model.DecisionListRule;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PMMLDocumentReader {
    private static final Pattern QUOTED = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(\\S+)");
    private final DecisionListModel model;

    public PMMLDocumentReader(DecisionListModelFactory factory, InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        if (!"PMML".equals(doc.getDocumentElement().getTagName())) {
            throw new SAXException("Not a PMML document: " + doc.getDocumentElement().getTagName());
        }
        model = factory.createModel();
        NodeList ruleSetModels = doc.getElementsByTagName("RuleSetModel");
        if (ruleSetModels.getLength() > 0) {
            String name = ((Element) ruleSetModels.item(0)).getAttribute("modelName");
            model.setModelName(name.isEmpty() ? null : name);
        }
        NodeList rules = doc.getElementsByTagName("SimpleRule");
        for (int i = 0; i < rules.getLength(); i++) {
            Element e = (Element) rules.item(i);
            DecisionListRule rule = factory.createRule(e.getAttribute("id"));
            rule.setScore(e.getAttribute("score"));
            for (Element ext : elements(e, "Extension")) {
                if ("customName".equals(ext.getAttribute("name"))) {
                    rule.setCustomName(ext.getAttribute("value"));
                }
            }
            for (Element p : elements(e, "SimpleSetPredicate")) {
                rule.getConditions().put(p.getAttribute("field"), values(p.getTextContent()));
            }
            for (Element p : elements(e, "SimplePredicate")) {
                List<String> v = new ArrayList<>();
                v.add(p.getAttribute("value"));
                rule.getConditions().put(p.getAttribute("field"), v);
            }
            model.addRule(rule);
        }
    }

    private static List<Element> elements(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static List<String> values(String array) {
        List<String> list = new ArrayList<>();
        Matcher m = QUOTED.matcher(array);
        while (m.find()) {
            list.add(m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2));
        }
        return list;
    }

    public DecisionListModel getModel() {
        return model;
    }
}
