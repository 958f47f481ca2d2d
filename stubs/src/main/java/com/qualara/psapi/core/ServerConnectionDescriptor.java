// Stand-in for the client API's description of a modelling-server connection.
package com.qualara.psapi.core;

public interface ServerConnectionDescriptor {
    String getHostName();

    int getPortNumber();

    String getUserName();

    String getPassword();

    String getDomainName();

    String getDataDirectory();

    boolean getUseSSL();
}
