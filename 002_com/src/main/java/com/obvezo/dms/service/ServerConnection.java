/*
 * Holds the settings for reaching one server: address, port, SSL and SSO flags, credentials,
 * context root and object ids, all set through plain setters after the no-argument constructor.
 * The getters for the SSL flag, the SSO flag and the port turn an unset value into a default, so
 * callers always get a primitive. The static prefix builder reads the connection only through
 * those getters, so the same defaults apply to the URLs it builds.
 */
package com.obvezo.dms.service;

import com.qualara.modelbuilder.psapi.AEServerCredential;

/**
 * ServerConnection captures the information relating to a server
 * 
 */
public class ServerConnection
{
	private String userid;
	private String password;
	private String domain;
	/**
	 * Boxed so that "never set" stays null; isSsoEnabled and isUseSSL report null as false.
	 */
	private Boolean ssoEnabled;
	private Boolean useSSL;

	private String address;
	/**
	 * Null means unset; getPort reports it as 80 whatever the SSL flag says.
	 */
	private Integer port;
	private String contextRoot;
	private AEServerCredential aeCredential;
	private byte[] ssoToken;
	
	private String serverObjectId;
	private String credentialObjectId;

	public ServerConnection()
	{

	}
	
	public byte[] getSsoToken() 
	{
		return ssoToken;
	}
	public void setSsoToken(byte[] ssoTgtToken)
	{
		ssoToken = ssoTgtToken;
	}

	public String getContextRoot() 
	{
		return contextRoot;
	}
	public void setContextRoot(String contextRoot) 
	{
		this.contextRoot = contextRoot;
	}

	public boolean isUseSSL()
	{
		if (useSSL==null)
		{
			return false;
		}
		return useSSL;
	}
	public void setUseSSL(Boolean value)
	{
		useSSL = value;
	}

	public String getAddress()
	{
		return address;
	}
	public void setAddress(String value)
	{
		address = value;
	}

	public int getPort()
	{
		if (port == null)
		{
			return 80;
		}
		return port;
	}
	public void setPort(Integer value)
	{
		port = value;
	}
	
	@Deprecated
	public void setPort(String value)
	{
		// Integer.parseInt does not trim, so text such as null, "" or " 8080" throws
		// NumberFormatException and leaves the old port in place.
		port = Integer.parseInt(value);
	}
	

	public String getServerObjectId()
	{
		return serverObjectId;
	}
	public void setServerObjectId(String value)
	{
		this.serverObjectId = value;
	}

	public String getCredentialObjectId()
	{
		return credentialObjectId;
	}
	public void setCredentialObjectId(String value)
	{
		this.credentialObjectId = value;
	}

	/**
	 * The user authentication domain.
	 */
	public String getDomain()
	{
		return domain;
	}
	public void setDomain(String inDomain)
	{
		domain = inDomain;
	}

	public String getUserId()
	{
		return userid;
	}
	public void setUserId(String value)
	{
		userid = value;
	}

	public String getPassword()
	{
		return password;
	}
	
	public AEServerCredential getAEServerCredential() 
	{
		return aeCredential;
	}
	public void setAEServerCredential(AEServerCredential aeCred) 
	{
		aeCredential = aeCred;
	}
	public void setPassword(String value)
	{
		password = value;
	}

	/**
	 * Indicates if the SSO authentication is used.
	 */
	public boolean isSsoEnabled()
	{
		if (ssoEnabled==null)
		{
			return false;
		}
		return ssoEnabled;
	}
	public void setSSOEnabled(Boolean value)
	{
		ssoEnabled = value;
	}
	
	/**
	 *  creates and returns a prefix for a url including:
	 *  	protocol://address:port/contextroot/
	 * @param serverConnection the connection to build the prefix from; null gives an empty prefix
	 * @return the prefix
	 */
	public static String convertServerConnectionToURLPrefix(ServerConnection serverConnection){
		String urlPrefix="";
		if(serverConnection != null){

			String prototol = "http://";
			
			if(serverConnection.isUseSSL())
				prototol = "https://";

			String hostName = "localhost";
			
			// A null, empty or whitespace-only address falls back to localhost; any other address
			// is used trimmed, so " host " gives "host".
			if(serverConnection.getAddress() != null && !serverConnection.getAddress().trim().equals("")) 
				hostName = serverConnection.getAddress().trim();

			int port=serverConnection.getPort();

			String contextRoot = serverConnection.getContextRoot();

			if(contextRoot==null)
				contextRoot = "";
			if(!contextRoot.startsWith("/"))
				contextRoot = "/"+contextRoot;
			if(!contextRoot.endsWith("/"))
				contextRoot += "/";

			urlPrefix = prototol+hostName+":"+port+contextRoot;
		}
		
		if(urlPrefix == null) {
			urlPrefix = "";
		}
			
		return urlPrefix;
		
	}


}
