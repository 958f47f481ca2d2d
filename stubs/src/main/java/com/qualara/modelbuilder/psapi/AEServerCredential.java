// Stand-in for the modelling service's credential of an analytic server.
package com.qualara.modelbuilder.psapi;

public class AEServerCredential {
    private String credentialID;
    private String userName;
    private String password;

    public String getCredentialID() {
        return credentialID;
    }

    public void setCredentialID(String credentialID) {
        this.credentialID = credentialID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
