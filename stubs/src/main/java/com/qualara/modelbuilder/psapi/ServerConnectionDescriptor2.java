// Stand-in for the modelling service's server connection that also carries an analytic-server credential.
package com.qualara.modelbuilder.psapi;

import com.qualara.psapi.core.ServerConnectionDescriptor;

public class ServerConnectionDescriptor2 implements ServerConnectionDescriptor {
    private final ServerConnectionDescriptor base;
    private final AEServerCredential aeServerCredential;

    public ServerConnectionDescriptor2(ServerConnectionDescriptor base, AEServerCredential aeServerCredential) {
        this.base = base;
        this.aeServerCredential = aeServerCredential;
    }

    public AEServerCredential getAEServerCredential() {
        return aeServerCredential;
    }

    public String getHostName() {
        return base.getHostName();
    }

    public int getPortNumber() {
        return base.getPortNumber();
    }

    public String getUserName() {
        return base.getUserName();
    }

    public String getPassword() {
        return base.getPassword();
    }

    public String getDomainName() {
        return base.getDomainName();
    }

    public String getDataDirectory() {
        return base.getDataDirectory();
    }

    public boolean getUseSSL() {
        return base.getUseSSL();
    }
}
