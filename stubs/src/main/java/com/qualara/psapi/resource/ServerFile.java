// Stand-in for the client API's file or directory on the modelling server.
package com.qualara.psapi.resource;

public interface ServerFile {
    String getPath();

    String getName();

    boolean isDirectory();
}
