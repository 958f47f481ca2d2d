// Stand-in for the analytic server's ASL program builder.
package com.qualara.ae.aslhelpers;

import com.ibm.json.java.JSONObject;
import java.util.List;

public interface AslProgram {
    AslFunction createAslFunction(String name, JSONObject parameters, AslFunction input);

    AslFunction createAslFunction(String name, JSONObject parameters, List<?> inputs, List<?> outputs,
            AslFunction input);

    AslFunction createAslFunction(String name, JSONObject parameters, AslFieldDerive derive, AslFunction input);

    AslFunction createAslFunctionDeriveFields(AslFieldDerive derive, AslFunction input);

    AslFieldDerive createAslFieldDerive(String fieldName, AslExpression expression);

    AslExpression createAslExpressionNullValue();

    AslContainer createContainer(String name, String path, boolean output);

    /** Records that {@code function} runs only after {@code dependsOn}. */
    void addDependency(AslFunction function, AslFunction dependsOn);
}
