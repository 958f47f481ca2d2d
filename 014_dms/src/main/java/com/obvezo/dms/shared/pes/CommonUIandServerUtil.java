package com.obvezo.dms.shared.pes;

/**
 * Small helpers shared by the client and the server side of the repository code.
 */
public final class CommonUIandServerUtil {

    private CommonUIandServerUtil() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Joins a folder path and an object name with exactly one "/" between them, e.g.
     * ("/Projects", "Offers") and ("/Projects/", "Offers") both give "/Projects/Offers".
     */
    public static String getFullyQualifiedName(String path, String name) {
        // A null or empty path returns name unchanged, even null: ("", "") gives "" and (null,
        // null) gives null.
        if (path == null || path.length() == 0) {
            return name;
        }
        if (name == null || name.length() == 0) {
            return path;
        }
        // Only the path's trailing slash is checked, so ("/a/", "/b") gives "/a//b".
        return path.endsWith("/") ? path + name : path + "/" + name;
    }
}
