// Stand-in for the client API's description of the content-repository connection.
package com.qualara.psapi.core;

public interface RepositoryConnectionDescriptor {
    String getHostName();

    int getPortNumber();

    boolean getUseSSL();

    String getUserName();

    String getDomainName();

    String getPassword();
}
