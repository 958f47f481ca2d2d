/*
 * Declares the remote contract for the Client port of the Axis JAX-RPC binding, implemented by a
 * stub that UserPrefLocator creates. Each call goes over the wire, so every method can throw
 * RemoteException. getValues, setValue and deleteValues can also fail with DetailedFaultException,
 * while getVersion and getValueByDefId declare only RemoteException.
 */
package com.qualara.userpref.ws.axis;

import com.qualara.userpref.fault.DetailedFaultException;
import com.qualara.userpref.schema.DefIdRequest;
import com.qualara.userpref.schema.DefIdResponse;
import com.qualara.userpref.schema.DeleteValueResponse;
import com.qualara.userpref.schema.DeleteValues;
import com.qualara.userpref.schema.SetValue;
import com.qualara.userpref.schema.SetValueResponse;
import com.qualara.userpref.schema.ValueRequest;
import com.qualara.userpref.schema.ValuesResponse;

public interface ClientService extends java.rmi.Remote {
    public ValuesResponse getValues(ValueRequest valueRequest) throws java.rmi.RemoteException, DetailedFaultException;
    public SetValueResponse setValue(SetValue setValue) throws java.rmi.RemoteException, DetailedFaultException;
    public DeleteValueResponse deleteValues(DeleteValues deleteValues) throws java.rmi.RemoteException, DetailedFaultException;
    public String getVersion() throws java.rmi.RemoteException;
    public DefIdResponse getValueByDefId(DefIdRequest defIdRequest) throws java.rmi.RemoteException;
}
