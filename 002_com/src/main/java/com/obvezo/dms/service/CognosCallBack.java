package com.obvezo.dms.service;

import java.rmi.RemoteException;

/**
 * Package-private callback interface, hidden from end users.
 */
interface CognosCallBack
{
	/**
	 * do cognos query in template
	 * @param inObject the object the query works on
	 * @return the query result
	 * @throws RemoteException if the remote call fails
	 */
	public abstract Object doInTemplate(Object inObject) throws RemoteException;
}
