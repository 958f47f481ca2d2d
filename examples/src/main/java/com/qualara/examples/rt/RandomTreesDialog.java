package com.qualara.examples.rt;

import com.ibm.json.java.JSONObject;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import com.qualara.psapi.host.HostNode;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The dialog of the random trees builder (009_rt), driven without a window as the client drives it: the UI delegate
 * selects the fields, the cost matrix control fills its matrix, the given cells are typed into the matrix, the control
 * values are applied to the node and the node's build ASL is printed with the costs that reached it.
 * <p>
 * Arguments: {@code [name=value]... [cost=ACTUAL,PREDICTED,VALUE]... FIELD...}: node properties (e.g.
 * {@code use_costs=true}, {@code default_cost_increase=linear}), the cells to type (row = actual value, column =
 * predicted value) and the fields of the input data model as for the example host.
 */
public final class RandomTreesDialog {
    private RandomTreesDialog() {
    }

    public static void main(String[] args) throws Exception {
        ExtensionHost.Hosted hosted = ExtensionHost.load("com/ibm/spss/rt/extension.xml").createNode("rt_builder");
        List<String> fields = new ArrayList<>();
        List<String[]> cells = new ArrayList<>();
        for (String a : args) {
            // The cost= test comes before the general '=' test. A cell needs three comma-separated
            // parts, or indexing it throws.
            if (a.startsWith("cost=")) {
                cells.add(a.substring(5).split(","));
            } else if (a.contains("=")) {
                hosted.set(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            } else {
                fields.add(a);
            }
        }
        // The data model is propagated before the dialog is made, so the UI delegate can select
        // fields from it.
        hosted.propagate(HostDataModel.of(fields.toArray(new String[0])));
        // A null parent gives a dialog without a window.
        HostDialog dialog = hosted.dialog(null);
        for (String p : new String[] { "target", "inputs", "weightField", "max_num_predictors", "default_cost_increase" }) {
            System.out.println("Dialog " + p + " = " + dialog.getControlValue(p));
        }
        // Expects the costs control's component to be a container whose first child is a scroll
        // pane around the JTable; any other layout fails these casts.
        JTable table = (JTable) ((JScrollPane) ((Container) dialog.getControls().get("costs").getUIComponent()).getComponent(0)).getViewport().getView();
        for (String[] cell : cells) {
            // Both the row and the column are looked up among the column names. This takes the
            // matrix as square, with actual values in the same order as predicted ones.
            type(table, column(table, cell[0]), column(table, cell[1]), cell[2]);
        }
        // Printed again to show whether typing the cells changed it.
        System.out.println("Dialog default_cost_increase = " + dialog.getControlValue("default_cost_increase"));
        HostNode node = hosted.getNode();
        // The keys are copied before iterating because setPropertyValue is called inside the loop.
        // Every node property takes its control's value.
        for (String p : new ArrayList<>(node.getProperties().keySet())) {
            node.setPropertyValue(p, dialog.getControlValue(p));
        }
        // The ASL is generated only after the control values reach the node, so the typed costs
        // appear in it.
        JSONObject srf = hosted.generateAsl().getProgram().find("srf:srf").toJSON();
        System.out.println("srf:srf parameters:\n" + ((JSONObject) srf.get("parameters")).serialize(true));
    }

    private static int column(JTable table, String label) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(label)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No value " + label + " in the cost matrix");
    }

    /** Types the text into the cell's editor and ends the edit, as a user does. */
    static void type(JTable table, int row, int column, String text) {
        // editCellAt returns false for a cell that cannot be edited, for example while costs are
        // not in use.
        if (!table.editCellAt(row, column)) {
            throw new IllegalStateException("The cell " + row + "," + column + " is not editable (use_costs?)");
        }
        ((JFormattedTextField) table.getEditorComponent()).setText(text);
        // stopCellEditing commits the typed text to the table's model; without it, the text stays
        // in the editor.
        table.getCellEditor().stopCellEditing();
    }
}
