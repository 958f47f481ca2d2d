/*
 * Opens and closes CSP images for callers. Each openImage variant takes a fresh connection from
 * the shared CSPConnectionFactory through getConnection, asks it for the image, and closes that
 * connection in a finally block. closeImage only closes the image it is given.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;
import com.qualara.csp.core.CSPException;
import com.qualara.csp.core.CSPImage;
import com.qualara.csp.ra.CSPConnection;
import com.qualara.modelbuilder.csp.CSPConnectionFactory;

import org.apache.commons.logging.LogFactory;

/**
 * This is a simple helper class to encapsulate handling of the client
 * connection in CSP.
 */
@Copyright(
    "\r\n\r\nLicensed Materials - Property of Acme Software\r\n" + 
    "\r\nAcme Software SPSS Products: Decision Management\r\n" + 
    "\r\n\u00a9 Copyright Acme Software 2010, 2011\r\n" + 
    "\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
    "\r\nSchedule Contract with Acme Software.\r\n\r\n")
public final class CSPHelper 
{
	public CSPImage openImage(String pimPath) 
			throws CSPException 
	{
		// The finally block closes this connection even when openImage throws a CSPException,
		// which still reaches the caller.
		CSPConnection lConnection = CSPHelper.this.getConnection();
		
		try 
		{
			return lConnection.openImage(pimPath);
		} 
		finally 
		{
			lConnection.close();
		}
	}
	
	public CSPImage openImage(String pimPath, String parPath) 
			throws CSPException 
	{
		CSPConnection lConnection = CSPHelper.this.getConnection();
		
		try 
		{
			return lConnection.openImage(pimPath, parPath);
		} 
		finally 
		{
			lConnection.close();
		}
	}

	public void closeImage(CSPImage image) 
			throws CSPException 
	{
		image.close();
	}
	
	private CSPConnection getConnection() 
	{
		try 
		{
			return CSPConnectionFactory.getInstance().getConnection();
		} 
		catch (CSPConnectionFactory.CreationException exn) 
		{
			LogFactory.getLog(getClass()).error("getConnectionFactory", exn);
			// A factory CreationException is logged, then rethrown unchecked, wrapping its cause
			// when one is set and the exception itself otherwise.
			Throwable cause = exn;
			if (null != exn.getCause()) 
			{
				cause = exn.getCause();
			}
			throw new RuntimeException(cause);
		}
	}
}
