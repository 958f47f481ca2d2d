package com.obvezo.dms.stream;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Makes field names legal as variable names of a statistics data file: they start with a letter,
 * hold only letters, digits and the characters {@code . _ @ # $}, don't end with a period, are at
 * most 64 characters long, are not a reserved word and are unique regardless of case.
 */
public class SpssExportHelper {

    private static final int MAX_LENGTH = 64;
    private static final String[] RESERVED = {"ALL", "AND", "BY", "EQ", "GE", "GT", "LE", "LT", "NE", "NOT", "OR", "TO", "WITH"};

    private final Locale locale;

    public SpssExportHelper(Locale locale) {
        // The locale decides the case folding used to compare names; null means the default
        // locale.
        this.locale = locale == null ? Locale.getDefault() : locale;
    }

    /**
     * @param fieldNames the names to export
     * @return a map from each name that is not legal to its legal replacement; the legal names are
     *         not in the map
     */
    public Map<String, String> fixFieldNames(Collection<String> fieldNames) {
        // First pass reserves the names that are already legal, so no renamed field can take a
        // name an unchanged field keeps, even in another case.
        Set<String> used = new HashSet<String>();
        for (String name : fieldNames) {
            if (name.equals(legalName(name))) {
                used.add(name.toUpperCase(locale));
            }
        }
        Map<String, String> fixed = new LinkedHashMap<String, String>();
        for (String name : fieldNames) {
            String legal = legalName(name);
            if (name.equals(legal)) {
                continue;
            }
            String candidate = legal;
            // Tries suffixes _1, _2, ... until the name is unused in any case, cutting the base to
            // leave room: a 64-character base with "_1" keeps 62 characters.
            for (int i = 1; used.contains(candidate.toUpperCase(locale)); i++) {
                String suffix = "_" + i;
                candidate = legal.substring(0, Math.min(legal.length(), MAX_LENGTH - suffix.length())) + suffix;
            }
            used.add(candidate.toUpperCase(locale));
            fixed.put(name, candidate);
        }
        return fixed;
    }

    private String legalName(String name) {
        StringBuilder sb = new StringBuilder(name.length() + 1);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '@' || c == '#' || c == '$' ? c : '_');
        }
        // An empty name, or one not starting with a letter, gets a leading '@', e.g. "1st" becomes
        // "@1st".
        if (sb.length() == 0 || !Character.isLetter(sb.charAt(0))) {
            sb.insert(0, '@');
        }
        if (sb.length() > MAX_LENGTH) {
            sb.setLength(MAX_LENGTH);
        }
        // Runs after truncation, since cutting to 64 characters can leave a period last; the
        // replaced period becomes '_'.
        while (sb.charAt(sb.length() - 1) == '.') {
            sb.setCharAt(sb.length() - 1, '_');
        }
        String legal = sb.toString();
        for (String reserved : RESERVED) {
            // A reserved word, in any case, gets a trailing underscore, e.g. "by" becomes "by_".
            if (reserved.equalsIgnoreCase(legal)) {
                return legal + "_";
            }
        }
        return legal;
    }
}
