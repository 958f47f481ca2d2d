// Stand-in for the JSON4J library's reader and writer of JSON text.
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static String read(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) > 0;) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    static Object parse(String text, Class<?> expected) throws IOException {
        if (text == null) {
            throw new IOException("null JSON text");
        }
        Json p = new Json(text);
        Object value = p.value();
        p.skip();
        if (p.i < text.length() || !expected.isInstance(value)) {
            throw p.error("not a single " + expected.getSimpleName());
        }
        return value;
    }

    private IOException error(String what) {
        return new IOException("JSON: " + what + " at " + i);
    }

    private void skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
    }

    private Object value() throws IOException {
        skip();
        if (i >= s.length()) {
            throw error("unexpected end");
        }
        char c = s.charAt(i);
        if (c == '{') {
            JSONObject o = new JSONObject();
            i++;
            skip();
            if (s.startsWith("}", i)) {
                i++;
                return o;
            }
            do {
                skip();
                if (i >= s.length() || s.charAt(i) != '"') {
                    throw error("key expected");
                }
                String key = string();
                skip();
                expect(':');
                o.put(key, value());
                skip();
            } while (i < s.length() && s.charAt(i++) == ',');
            if (s.charAt(i - 1) != '}') {
                throw error("'}' expected");
            }
            return o;
        }
        if (c == '[') {
            JSONArray a = new JSONArray();
            i++;
            skip();
            if (s.startsWith("]", i)) {
                i++;
                return a;
            }
            do {
                a.add(value());
                skip();
            } while (i < s.length() && s.charAt(i++) == ',');
            if (s.charAt(i - 1) != ']') {
                throw error("']' expected");
            }
            return a;
        }
        if (c == '"') {
            return string();
        }
        for (String word : new String[] {"true", "false", "null"}) {
            if (s.startsWith(word, i)) {
                i += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
            i++;
        }
        String num = s.substring(start, i);
        try {
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        } catch (NumberFormatException e) {
            throw error("bad value '" + num + "'");
        }
    }

    private void expect(char c) throws IOException {
        if (i >= s.length() || s.charAt(i) != c) {
            throw error("'" + c + "' expected");
        }
        i++;
    }

    private String string() throws IOException {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == '"') {
                return sb.toString();
            }
            if (c == '\\') {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        throw error("unterminated string");
    }

    /** Writes the value; indent is null for compact text, else the current line break and indentation. */
    static void write(Object v, StringBuilder sb, String indent) {
        String inner = indent == null ? null : indent + "  ";
        if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry e : ((Map<Object, Object>) v).entrySet()) {
                sb.append(first ? "" : ",").append(inner == null ? "" : inner);
                first = false;
                quote(String.valueOf(e.getKey()), sb);
                sb.append(inner == null ? ":" : ": ");
                write(e.getValue(), sb, inner);
            }
            sb.append(first || indent == null ? "" : indent).append('}');
        } else if (v instanceof Collection || v instanceof Object[]) {
            Collection c = v instanceof Collection ? (Collection) v : java.util.Arrays.asList((Object[]) v);
            sb.append('[');
            boolean first = true;
            for (Object o : c) {
                sb.append(first ? "" : ",").append(inner == null ? "" : inner);
                first = false;
                write(o, sb, inner);
            }
            sb.append(first || indent == null ? "" : indent).append(']');
        } else if (v == null || v instanceof Boolean || v instanceof Number) {
            sb.append(v);
        } else {
            quote(v.toString(), sb);
        }
    }

    private static void quote(String str, StringBuilder sb) {
        sb.append('"');
        for (char c : str.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
