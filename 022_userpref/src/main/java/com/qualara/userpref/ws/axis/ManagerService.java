/*
 * Declares the remote contract for the Manager port of the Axis JAX-RPC binding, obtained as a
 * stub from UserPrefLocator; getDefinitions and getUsers may raise DetailedFaultException besides
 * RemoteException, getVersion only RemoteException.
 */
package com.qualara.userpref.ws.axis;

import com.qualara.userpref.fault.DetailedFaultException;
import com.qualara.userpref.schema.DefinitionRequest;
import com.qualara.userpref.schema.DefinitionResponse;
import com.qualara.userpref.schema.UsersRequest;
import com.qualara.userpref.schema.UsersResponse;

public interface ManagerService extends java.rmi.Remote {
    public DefinitionResponse getDefinitions(DefinitionRequest definitionRequest) throws java.rmi.RemoteException, DetailedFaultException;
    public UsersResponse getUsers(UsersRequest usersRequest) throws java.rmi.RemoteException, DetailedFaultException;
    public String getVersion() throws java.rmi.RemoteException;
}
