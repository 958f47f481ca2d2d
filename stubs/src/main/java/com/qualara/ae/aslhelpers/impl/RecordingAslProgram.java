// Stand-in for the analytic server's ASL program: records each function, container and dependency and renders them as JSON.
package com.qualara.ae.aslhelpers.impl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslExpression;
import com.qualara.ae.aslhelpers.AslFieldDerive;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import java.util.ArrayList;
import java.util.List;

public class RecordingAslProgram implements AslProgram {
    private final List<Function> functions = new ArrayList<>();
    private final JSONArray dependencies = new JSONArray();

    /** A recorded function. */
    public static final class Function implements AslFunction {
        private final String id;
        private final String name;
        private final JSONObject json = new JSONObject();

        Function(String id, String name) {
            this.id = id;
            this.name = name;
            json.put("id", id);
            json.put("function", name);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        /** The function as recorded: id, function, input, parameters, derive, inputs, outputs. */
        public JSONObject toJSON() {
            return json;
        }
    }

    private static final class Container implements AslContainer {
        private final String name;
        private final String path;
        private final boolean output;

        Container(String name, String path, boolean output) {
            this.name = name;
            this.path = path;
            this.output = output;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public boolean isOutput() {
            return output;
        }

        JSONObject toJSON() {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("path", path);
            json.put("output", output);
            return json;
        }
    }

    private static final class FieldDerive implements AslFieldDerive {
        private final String field;
        private final AslExpression expression;

        FieldDerive(String field, AslExpression expression) {
            this.field = field;
            this.expression = expression;
        }

        public String getFieldName() {
            return field;
        }

        public AslExpression getExpression() {
            return expression;
        }
    }

    private Function record(String name, JSONObject parameters, AslFunction input) {
        Function f = new Function("f" + (functions.size() + 1), name);
        if (input != null) {
            f.json.put("input", input.getId());
        }
        if (parameters != null) {
            f.json.put("parameters", parameters);
        }
        functions.add(f);
        return f;
    }

    private static JSONArray containers(List<?> list) {
        JSONArray array = new JSONArray();
        for (Object o : list) {
            array.add(((Container) o).toJSON());
        }
        return array;
    }

    @Override
    public AslFunction createAslFunction(String name, JSONObject parameters, AslFunction input) {
        return record(name, parameters, input);
    }

    @Override
    public AslFunction createAslFunction(String name, JSONObject parameters, List<?> inputs, List<?> outputs,
            AslFunction input) {
        Function f = record(name, parameters, input);
        if (inputs != null) {
            f.json.put("inputs", containers(inputs));
        }
        if (outputs != null) {
            f.json.put("outputs", containers(outputs));
        }
        return f;
    }

    @Override
    public AslFunction createAslFunction(String name, JSONObject parameters, AslFieldDerive derive,
            AslFunction input) {
        Function f = record(name, parameters, input);
        JSONObject d = new JSONObject();
        d.put("field", derive.getFieldName());
        d.put("expression", derive.getExpression().toJSON());
        f.json.put("derive", d);
        return f;
    }

    @Override
    public AslFunction createAslFunctionDeriveFields(AslFieldDerive derive, AslFunction input) {
        return createAslFunction("deriveField", null, derive, input);
    }

    @Override
    public AslFieldDerive createAslFieldDerive(String fieldName, AslExpression expression) {
        return new FieldDerive(fieldName, expression);
    }

    @Override
    public AslExpression createAslExpressionNullValue() {
        return () -> {
            JSONObject json = new JSONObject();
            json.put("value", null);
            return json;
        };
    }

    @Override
    public AslContainer createContainer(String name, String path, boolean output) {
        return new Container(name, path, output);
    }

    @Override
    public void addDependency(AslFunction function, AslFunction dependsOn) {
        JSONObject d = new JSONObject();
        d.put("function", function.getId());
        d.put("dependsOn", dependsOn.getId());
        dependencies.add(d);
    }

    public List<Function> getFunctions() {
        return functions;
    }

    /** The function of the given name recorded last, or null. */
    public Function find(String name) {
        for (int i = functions.size() - 1; i >= 0; i--) {
            if (functions.get(i).getName().equals(name)) {
                return functions.get(i);
            }
        }
        return null;
    }

    /** The program: its functions in the order given, and its dependencies. */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        for (Function f : functions) {
            array.add(f.json);
        }
        json.put("functions", array);
        json.put("dependencies", dependencies);
        return json;
    }
}
