package com.qualara.clef.gpl;

import com.qualara.clef.util.XMLUtil;
import com.qualara.vis.exception.VisualizationSpecificationException;
import com.qualara.vis.graphboard.Graphboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * One graph of a Self Learning graph specification: its controls, data sources and the GPL
 * text of each board (see {@link GplXMLParser} for the format).
 */
public class GplGraph {

    /** The board key of the single-board layout. */
    private static final String SINGLE_BOARD = "modRelAndVarImp";

    /**
     * getControlMap hands out this map itself, so callers share the live map.
     */
    private final HashMap controlMap = new HashMap();

    private final Map dataSourceMap = new HashMap();

    private final Map boardMap = new HashMap();

    /**
     * HashMap.put keeps the last value, so a later element with the same name replaces an earlier
     * one in each map.
     */
    GplGraph(Element graph) {
        ArrayList controls = XMLUtil.getChildNodesByTag(graph, "control");
        for (int i = 0; i < controls.size(); i++) {
            Element control = (Element) controls.get(i);
            // DOM getAttribute gives "" for a missing attribute, so a control without a name is
            // stored under "".
            controlMap.put(control.getAttribute("name"), control.getAttribute("value"));
        }
        ArrayList sources = XMLUtil.getChildNodesByTag(graph, "dataSource");
        for (int i = 0; i < sources.size(); i++) {
            Element source = (Element) sources.get(i);
            // Each row maps attribute name to value in no fixed order; a source without rows maps
            // to an empty list.
            List rows = new ArrayList();
            ArrayList rowElements = XMLUtil.getChildNodesByTag(source, "row");
            for (int j = 0; j < rowElements.size(); j++) {
                NamedNodeMap attributes = ((Element) rowElements.get(j)).getAttributes();
                Map row = new HashMap();
                for (int k = 0; k < attributes.getLength(); k++) {
                    row.put(attributes.item(k).getNodeName(), attributes.item(k).getNodeValue());
                }
                rows.add(row);
            }
            dataSourceMap.put(source.getAttribute("name"), rows);
        }
        ArrayList boards = XMLUtil.getChildNodesByTag(graph, "board");
        for (int i = 0; i < boards.size(); i++) {
            Element board = (Element) boards.get(i);
            // Trimmed so the whitespace around the GPL text in the XML does not reach the board.
            boardMap.put(board.getAttribute("name"), board.getTextContent().trim());
        }
    }

    /** The graph's controls by name, e.g. <code>model</code> and <code>displayevaluation</code>. */
    public HashMap getControlMap() {
        return controlMap;
    }

    /** The graph's data sources by name, each a list of rows; empty when the graph has no data. */
    public Map getDataSourceMap() {
        return dataSourceMap;
    }

    /**
     * Draws the graph's first boards and tells which board shows which view: the single
     * <code>modRelAndVarImp</code> board on the left one, or model performance on the left and
     * variable importance (or, later, association) on the right.
     */
    public HashMap makeGraphBoardMap(Graphboard left, Graphboard right)
            throws VisualizationSpecificationException {
        HashMap boards = new HashMap();
        // The single-board layout wins whenever it is present; the right board is then left
        // untouched and the other boards are ignored.
        if (boardMap.containsKey(SINGLE_BOARD)) {
            draw(left, SINGLE_BOARD);
            boards.put(SINGLE_BOARD, left);
        } else {
            draw(left, "modePerformance");
            draw(right, "varImportance");
            boards.put("modePerformance", left);
            boards.put("varImportance", right);
            // Association is not drawn here but shares the right board with varImportance.
            boards.put("association", right);
        }
        return boards;
    }

    /**
     * Draws the named views on the boards; a null left board leaves the left side as it is.
     */
    public void refreshGraphboards(Graphboard left, String leftKey, Graphboard right, String rightKey)
            throws VisualizationSpecificationException {
        if (left != null) {
            draw(left, leftKey);
        }
        draw(right, rightKey);
    }

    /**
     * Every board gets the same data source map; a missing key throws, naming the graph's model
     * control, instead of drawing nothing.
     */
    private void draw(Graphboard board, String key) throws VisualizationSpecificationException {
        String gpl = (String) boardMap.get(key);
        if (gpl == null) {
            throw new VisualizationSpecificationException("No board '" + key + "' in graph "
                    + controlMap.get("model"));
        }
        board.setVisualization(key, gpl, dataSourceMap);
    }
}
