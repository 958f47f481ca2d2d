// Stand-in for the visualization engine's graph board: a plain component that shows the view
// name, the GPL text it was given and the size of its data, instead of rendering the graph.
package com.qualara.vis.graphboard;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Graphboard extends JPanel {
    private boolean editEnabled;
    private String view;
    private final JTextArea text = new JTextArea();

    public Graphboard() {
        super(new BorderLayout());
        text.setEditable(false);
        add(new JScrollPane(text), BorderLayout.CENTER);
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    /** Shows a view: its GPL text over the data sources (name to list of rows). */
    public void setVisualization(String view, String gpl, Map dataSources) {
        this.view = view;
        StringBuilder sb = new StringBuilder(view).append('\n').append(gpl).append('\n');
        for (Iterator it = dataSources.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            sb.append(e.getKey()).append(": ").append(((List) e.getValue()).size()).append(" rows\n");
        }
        text.setText(sb.toString());
    }

    /** The view shown, or null. */
    public String getView() {
        return view;
    }
}
