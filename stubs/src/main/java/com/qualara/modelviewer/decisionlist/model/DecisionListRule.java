// Stand-in for the model-viewer library's rule (segment) of a decision list: the values each
// field must take, the score it gives, and a name the user may set.
package com.qualara.modelviewer.decisionlist.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DecisionListRule {
    private final String id;
    private String score;
    private String customName;
    private final Map<String, List<String>> conditions = new LinkedHashMap<>();

    public DecisionListRule(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /** The values of each field the rule tests, in order; an empty map selects every record. */
    public Map<String, List<String>> getConditions() {
        return conditions;
    }

    DecisionListRule copy() {
        DecisionListRule r = new DecisionListRule(id);
        r.score = score;
        r.customName = customName;
        for (Map.Entry<String, List<String>> e : conditions.entrySet()) {
            r.conditions.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return r;
    }
}
