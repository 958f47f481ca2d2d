package com.obvezo.dms.shared;

/**
 * Contains information about the build version
 */
@Copyright("\r\n" +
        "\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Decision Management\r\n" +
        "\r\n" +
        "© Copyright IBM Corp. 2010, 2011\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public final class VersionInfo {

    /** The major product version number */
    public static final int VERSION_MAJOR = 6;
    /** The minor product version number */
    public static final int VERSION_MINOR = 2;

    private VersionInfo() {
    } // Static class

    /** Returns the major and minor product version number combined as a String */
    public static String getVersionAsString() {
        // For example, major 6 and minor 2 give "6.2".
        return VERSION_MAJOR + "." + VERSION_MINOR;
    }

    /** Returns the version number as a Double if possible, otherwise returns null  */
    public static Double getVersionFromString(String versionString) {
        try {
            // A string such as "6.2" parses to 6.2; a minor version of ten or more does not
            // compare correctly as a double, since "6.10" equals 6.1.
            return Double.valueOf(versionString);
        }
        catch (@SuppressWarnings("unused") Exception e) {
            // Null input and unparsable text both give null rather than an exception.
            return null;
        }
    }
}
