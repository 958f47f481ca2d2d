// Stand-in for the security service's authentication port of the older Axis client.
package com.qualara.security.ws.core;

import java.rmi.RemoteException;

import com.qualara.security.schema.Capabilities;

public interface Authentication
{
    /** Logs the token's user in and gives the actions granted to it. */
    Capabilities login() throws RemoteException;

    void logout() throws RemoteException;
}
