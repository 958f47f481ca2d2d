// Stand-in for the client API's version of the modelling server.
package com.qualara.psapi.core;

public interface ServerVersionInfo {
    int getServerVersionMajor();

    int getServerVersionMinor();

    int getServerVersionRelease();

    int getServerVersionFixPack();
}
