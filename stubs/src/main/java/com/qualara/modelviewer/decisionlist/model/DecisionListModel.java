// Stand-in for the model-viewer library's decision list: an ordered list of rules for a target.
package com.qualara.modelviewer.decisionlist.model;

import java.util.ArrayList;
import java.util.List;

public class DecisionListModel {
    private String modelName;
    private final List<DecisionListRule> rules = new ArrayList<>();

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void addRule(DecisionListRule rule) {
        rules.add(rule);
    }

    public DecisionListRule[] getRuleList() {
        return rules.toArray(new DecisionListRule[0]);
    }

    /** A deep copy: changing it leaves this model as it is. */
    public DecisionListModel copy() {
        DecisionListModel m = new DecisionListModel();
        m.modelName = modelName;
        for (DecisionListRule r : rules) {
            m.rules.add(r.copy());
        }
        return m;
    }
}
