// Stand-in for the JSON4J library's JSON object: an (insertion-ordered) map that parses and serializes JSON text.
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "serial"})
public class JSONObject extends LinkedHashMap {
    public JSONObject() {
    }

    @SuppressWarnings("unchecked")
    public JSONObject(Map map) {
        super(map);
    }

    public static JSONObject parse(String text) throws IOException {
        return (JSONObject) Json.parse(text, JSONObject.class);
    }

    public static JSONObject parse(Reader reader) throws IOException {
        return parse(Json.read(reader));
    }

    public String serialize() throws IOException {
        return serialize(false);
    }

    /** The JSON text; verbose indents it. */
    public String serialize(boolean verbose) throws IOException {
        StringBuilder sb = new StringBuilder();
        Json.write(this, sb, verbose ? "\n" : null);
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Json.write(this, sb, null);
        return sb.toString();
    }
}
