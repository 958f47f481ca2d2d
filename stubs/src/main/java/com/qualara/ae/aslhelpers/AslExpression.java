// Stand-in for the analytic server's ASL expression.
package com.qualara.ae.aslhelpers;

public interface AslExpression {
    /** The expression as JSON (a JSONObject). */
    Object toJSON();
}
