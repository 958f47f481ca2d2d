// Stand-in for the scoring engine's run of a decision-management rule (application/x-vnd.pasw-dms-rule):
// it evaluates each segment's conditions on a row as the rule states them (comparisons, BETWEEN
// ranges, ONE OF value sets of attributes, joined by and/or/not) and gives the rule's value.
package com.qualara.scoring.simulation;

import com.qualara.scoring.exception.ScoringException;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A FirstMatch rule gives the value of the first segment met, a Sum rule the sum of the values of
 * the segments met, any other rule the values of the segments met joined by "|"; where no segment
 * is met, the remainder's value, or "". A segment's value is the first value of its first output.
 * A comparison with a missing value is not met.
 */
final class DecisionRuleScorer {
    private final String aggregation;
    private final String valueColumn;
    private final List<Element> segments;
    private final Element remainder;

    DecisionRuleScorer(InputStream rule) throws ScoringException {
        Element outer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            outer = factory.newDocumentBuilder().parse(rule).getDocumentElement();
        } catch (Exception e) {
            throw new ScoringException("The rule cannot be read: " + e.getMessage());
        }
        List<Element> rules = children(outer, "Rule");
        Element inner = rules.isEmpty() ? null : rules.get(0);
        String type = inner == null ? "" : inner.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
        if (!type.substring(type.indexOf(':') + 1).equals("typeDecisionRule")) {
            throw new ScoringException("Not a decision rule: " + type);
        }
        aggregation = inner.getAttribute("aggregation");
        String qualifier = inner.getAttribute("outputQualifier");
        valueColumn = qualifier.isEmpty() ? "Value" : qualifier + "-Value";
        segments = children(inner, "Segment");
        List<Element> remainders = children(inner, "Remainder");
        remainder = remainders.isEmpty() ? null : remainders.get(0);
    }

    String getValueColumn() {
        return valueColumn;
    }

    /** The attributes the segments' conditions read, in the order they appear. */
    Set<String> getInputs() {
        Set<String> inputs = new LinkedHashSet<String>();
        for (Element segment : segments) {
            for (Element expression : children(segment, "Expression")) {
                NodeList attributes = expression.getElementsByTagNameNS("*", "Attribute");
                for (int i = 0; i < attributes.getLength(); i++) {
                    inputs.add(attributes.item(i).getTextContent().trim());
                }
            }
        }
        return inputs;
    }

    /** The rule's value for one row of input values by name. */
    String score(Map<String, String> row) throws ScoringException {
        List<String> met = new ArrayList<String>();
        for (Element segment : segments) {
            List<Element> expression = children(segment, "Expression");
            if (!expression.isEmpty() && holds(expression.get(0), row)) {
                met.add(valueOf(segment));
                if (aggregation.equals("FirstMatch")) {
                    break;
                }
            }
        }
        if (met.isEmpty()) {
            return remainder == null ? "" : valueOf(remainder);
        }
        if (aggregation.equals("Sum")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (String value : met) {
                sum = sum.add(new BigDecimal(value.trim()));
            }
            return sum.stripTrailingZeros().toPlainString();
        }
        return String.join("|", met);
    }

    private static String valueOf(Element segment) {
        for (Element output : children(segment, "OutputFieldValue")) {
            List<Element> values = children(output, "Value");
            return values.isEmpty() ? "" : values.get(0).getTextContent();
        }
        for (Element output : children(segment, "ValueOutput")) {
            return output.getAttribute("value");
        }
        return "";
    }

    private boolean holds(Element expression, Map<String, String> row) throws ScoringException {
        String functor = expression.getAttribute("Functor").trim().toLowerCase();
        List<Element> operands = operands(expression);
        if (functor.equals("and") || functor.equals("or")) {
            for (Element operand : operands) {
                if (holds(operand, row) == functor.equals("or")) {
                    return functor.equals("or");
                }
            }
            return functor.equals("and");
        } else if (functor.equals("not")) {
            return !holds(operands.get(0), row);
        } else if (functor.equals("between")) {
            Integer low = compare(valueOf(operands.get(0), row), valueOf(operands.get(1), row));
            Integer high = compare(valueOf(operands.get(0), row), valueOf(operands.get(2), row));
            return low != null && high != null && low >= 0 && high <= 0;
        } else if (functor.equals("one of") || functor.equals("not one of")) {
            String value = valueOf(operands.get(0), row);
            boolean member = false;
            for (int i = 1; i < operands.size(); i++) {
                Integer c = compare(value, valueOf(operands.get(i), row));
                member |= c != null && c == 0;
            }
            return value != null && member == functor.equals("one of");
        }
        Integer c = operands.size() == 2 ? compare(valueOf(operands.get(0), row), valueOf(operands.get(1), row)) : null;
        switch (functor) {
        case "=":
            return c != null && c == 0;
        case "/=":
            return c != null && c != 0;
        case "<":
            return c != null && c < 0;
        case "<=":
            return c != null && c <= 0;
        case ">":
            return c != null && c > 0;
        case ">=":
            return c != null && c >= 0;
        default:
            throw new ScoringException("The scoring stand-in does not evaluate the condition '" + functor + "'");
        }
    }

    /** An attribute's value in the row, a literal's text (null where it is nil), or the value of a plain sub-expression. */
    private static String valueOf(Element operand, Map<String, String> row) throws ScoringException {
        switch (operand.getLocalName()) {
        case "Attribute":
            return row.get(operand.getTextContent().trim());
        case "Value":
            return "true".equals(operand.getAttribute("IsNil")) ? null : operand.getTextContent();
        default:
            List<Element> inner = operands(operand);
            if (!operand.getAttribute("Functor").trim().isEmpty() || inner.size() != 1) {
                throw new ScoringException("The scoring stand-in reads no computed value: " + operand.getAttribute("Functor"));
            }
            return valueOf(inner.get(0), row);
        }
    }

    /** Numbers compare by value, other text by its characters; null where either is missing. */
    private static Integer compare(String a, String b) {
        if (a == null || b == null) {
            return null;
        }
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** The sub-expressions, attribute and value of an expression, in document order. */
    private static List<Element> operands(Element expression) {
        List<Element> operands = new ArrayList<Element>();
        for (Node n = expression.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (n.getLocalName().equals("Expression") || n.getLocalName().equals("Attribute")
                    || n.getLocalName().equals("Value"))) {
                operands.add((Element) n);
            }
        }
        return operands;
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                found.add((Element) n);
            }
        }
        return found;
    }
}
