// Stand-in for the client API's view of the modelling server's file system.
package com.qualara.psapi.resource;

public interface ServerFileSystem {
    ServerFile[] getRoots() throws ServerResourceException;

    ServerFile getDefaultDirectory() throws ServerResourceException;

    ServerFile getServerFile(String path) throws ServerResourceException;

    ServerFile getAbsoluteServerFile(ServerFile file) throws ServerResourceException;

    ServerFile[] getFiles(ServerFile directory) throws ServerResourceException;

    long getSize(ServerFile file) throws ServerResourceException;
}
