// Stand-in for the client API's own version.
package com.qualara.psapi;

public final class VersionInfo {
    private VersionInfo() {
    }

    public static int getMajorVersion() {
        return 15;
    }

    public static int getMinorVersion() {
        return 0;
    }

    public static int getPatchVersion() {
        return 0;
    }
}
