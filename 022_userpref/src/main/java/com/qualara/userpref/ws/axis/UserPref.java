/*
 * Lists what the Axis locator must expose: each port's configured address, and Manager and Client
 * stubs at that address or at a given URL.
 */
package com.qualara.userpref.ws.axis;

import java.net.URL;

public interface UserPref extends javax.xml.rpc.Service {
    public String getManagerAddress();

    public ManagerService getManager() throws javax.xml.rpc.ServiceException;

    public ManagerService getManager(URL portAddress) throws javax.xml.rpc.ServiceException;

    public String getClientAddress();

    public ClientService getClient() throws javax.xml.rpc.ServiceException;

    public ClientService getClient(URL portAddress) throws javax.xml.rpc.ServiceException;
}
