// Stand-in for the analytic server's derivation of a field from an expression.
package com.qualara.ae.aslhelpers;

public interface AslFieldDerive {
    String getFieldName();

    AslExpression getExpression();
}
