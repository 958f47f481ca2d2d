// Stand-in for the model-viewer library's PMML writer: a decision list as a PMML rule set, with the
// fields of the data dictionary.
package com.qualara.modelviewer.decisionlist.model.pmml;

import com.qualara.modelviewer.decisionlist.model.DataDictionary;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.modelviewer.decisionlist.model.DecisionListRule;
import com.qualara.modelviewer.modeldata.DataField;
import com.qualara.modelviewer.modeldata.MeasureType;
import com.qualara.modelviewer.modeldata.StorageType;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class PMMLDocumentWriter {
    private PMMLDocumentWriter() {
    }

    /** Writes the model as UTF-8 PMML; the data dictionary is left out when none is given. */
    public static void writeModel(DecisionListModel model, DataDictionary dictionary, OutputStream out)
            throws IOException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element pmml = child(doc, doc, "PMML");
            pmml.setAttribute("version", "4.0");
            if (dictionary != null) {
                List<DataField> fields = dictionary.getFields();
                Element dd = child(doc, pmml, "DataDictionary");
                dd.setAttribute("numberOfFields", String.valueOf(fields.size()));
                for (DataField f : fields) {
                    writeField(doc, dd, f);
                }
            }
            Element ruleSetModel = child(doc, pmml, "RuleSetModel");
            ruleSetModel.setAttribute("functionName", "classification");
            if (model.getModelName() != null) {
                ruleSetModel.setAttribute("modelName", model.getModelName());
            }
            Element ruleSet = child(doc, ruleSetModel, "RuleSet");
            for (DecisionListRule rule : model.getRuleList()) {
                writeRule(doc, ruleSet, rule);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(doc), new StreamResult(out));
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static Element child(Document doc, org.w3c.dom.Node parent, String name) {
        Element e = doc.createElement(name);
        parent.appendChild(e);
        return e;
    }

    private static void writeField(Document doc, Element dd, DataField f) {
        Element e = child(doc, dd, "DataField");
        e.setAttribute("name", f.getName());
        e.setAttribute("optype", f.getMeasureType() == MeasureType.RANGE ? "continuous"
                : f.getMeasureType() == MeasureType.ORDERED_SET ? "ordinal" : "categorical");
        StorageType s = f.getStorageType();
        e.setAttribute("dataType", s == StorageType.INTEGER ? "integer" : s == StorageType.REAL ? "double"
                : s == StorageType.DATE ? "date" : s == StorageType.TIME ? "time"
                : s == StorageType.TIMESTAMP ? "dateTime" : "string");
        if (f.getMeasureType() == MeasureType.RANGE) {
            if (f.getMinValue() != null && f.getMaxValue() != null) {
                Element interval = child(doc, e, "Interval");
                interval.setAttribute("closure", "closedClosed");
                interval.setAttribute("leftMargin", f.getMinValue().toString());
                interval.setAttribute("rightMargin", f.getMaxValue().toString());
            }
        } else if (f.getValues() != null) {
            for (Object v : f.getValues()) {
                if (v != null) {
                    child(doc, e, "Value").setAttribute("value", v.toString());
                }
            }
        }
    }

    private static void writeRule(Document doc, Element ruleSet, DecisionListRule rule) {
        Element e = child(doc, ruleSet, "SimpleRule");
        e.setAttribute("id", rule.getId());
        e.setAttribute("score", rule.getScore() == null ? "" : rule.getScore());
        if (rule.getCustomName() != null) {
            Element ext = child(doc, e, "Extension");
            ext.setAttribute("name", "customName");
            ext.setAttribute("value", rule.getCustomName());
        }
        if (rule.getConditions().isEmpty()) {
            child(doc, e, "True");
            return;
        }
        Element and = child(doc, e, "CompoundPredicate");
        and.setAttribute("booleanOperator", "and");
        for (Map.Entry<String, List<String>> c : rule.getConditions().entrySet()) {
            Element p = child(doc, and, "SimpleSetPredicate");
            p.setAttribute("field", c.getKey());
            p.setAttribute("booleanOperator", "isIn");
            Element array = child(doc, p, "Array");
            array.setAttribute("type", "string");
            array.setAttribute("n", String.valueOf(c.getValue().size()));
            StringBuilder text = new StringBuilder();
            for (String v : c.getValue()) {
                text.append(text.length() > 0 ? " " : "").append('"')
                        .append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            array.setTextContent(text.toString());
        }
    }
}
