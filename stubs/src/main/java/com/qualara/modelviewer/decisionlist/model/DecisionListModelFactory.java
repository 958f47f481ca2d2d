// Stand-in for the model-viewer library's factory of decision-list models and rules.
package com.qualara.modelviewer.decisionlist.model;

public class DecisionListModelFactory {
    private static final DecisionListModelFactory FACTORY = new DecisionListModelFactory();

    public static DecisionListModelFactory getFactory() {
        return FACTORY;
    }

    public DecisionListModel createModel() {
        return new DecisionListModel();
    }

    public DecisionListRule createRule(String id) {
        return new DecisionListRule(id);
    }
}
