// Stand-in for the analytic server's ASL operator expression (an operator, e.g. ctx.random).
package com.qualara.ae.aslhelpers.impl;

import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslExpression;

public class AslExpressionOperator implements AslExpression {
    private final String operator;
    private final boolean deterministic;

    public AslExpressionOperator(String operator, boolean deterministic) {
        this.operator = operator;
        this.deterministic = deterministic;
    }

    @Override
    public Object toJSON() {
        JSONObject json = new JSONObject();
        json.put("operator", operator);
        json.put("deterministic", deterministic);
        return json;
    }
}
