// Stand-in for the JSON4J library's JSON array: a list that parses and serializes JSON text.
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "serial"})
public class JSONArray extends ArrayList {
    public static JSONArray parse(String text) throws IOException {
        return (JSONArray) Json.parse(text, JSONArray.class);
    }

    public static JSONArray parse(Reader reader) throws IOException {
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
