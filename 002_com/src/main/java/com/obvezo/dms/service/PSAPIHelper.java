package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;
import com.qualara.modelbuilder.psapi.ServerConnectionDescriptor2;
import com.qualara.modelbuilder.psapi.SessionFactory;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.RepositoryConnectionDescriptor3;
import com.qualara.psapi.core.ServerConnectionDescriptor;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SessionException;
import com.qualara.security.authentication.SubjectManager;
import com.qualara.security.core.Subject;
import com.qualara.security.token.SecurityToken;

import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Systems\r\n\r\nNorthwind Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Systems 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Systems.\r\n\r\n")
public final class PSAPIHelper
{
	/**
	 * Server descriptors built by the static factory always use this data directory; the
	 * ServerConnection carries no data directory of its own.
	 */
	private static final String DEFAULT_DATA_DIRECTORY = "$MODELERSERVER/data";

	/**
	 * Create a PS API Helper with a default locale and repository connection
	 * descriptor, and no default server connection descriptor.
	 * 
	 * @param locale
	 *            the locale to use with sessions.
	 * @param pesServer
	 *            the server hosting the repository.
	 * @param pesAuthentication
	 *            the authentication token used for PES
	 */
	public PSAPIHelper(Locale locale, ServerConnection pesServer, SecurityToken pesAuthentication)
	{
		this.locale = locale;
		this.serverConnectionDescriptor = null;
		// With no server descriptor, createSession and createUnmanagedSession fall back to the
		// factory's locale-only create methods.
		this.repositoryConnectionDescriptor = createRepositoryConnectionDescriptor(pesServer, pesAuthentication);
	}

	/**
	 * Create a PS API Helper with default locale, server connection
	 * descriptor, and repository connection descriptor.
	 * 
	 * @param locale
	 *            the locale to use with sessions.
	 * @param pesServer
	 *            the server hosting the repository.
	 * @param clemServer
	 *            the server used for the default server connection.
	 * @param pesAuthentication
	 *            the authentication token used for PES
	 */
	public PSAPIHelper(Locale locale, ServerConnection pesServer,
						ServerConnection clemServer, SecurityToken pesAuthentication)
						throws ObjectCreationException
	{
		this.locale = locale;
		// The server descriptor is built before the repository descriptor, so an
		// ObjectCreationException here leaves no helper constructed.
		this.serverConnectionDescriptor =
						createServerConnectionDescriptor(clemServer, pesAuthentication);
		this.repositoryConnectionDescriptor =
						createRepositoryConnectionDescriptor(pesServer, pesAuthentication);
	}

	//
	// PUBLIC METHODS
	//

	/***
	 * Access default locale.
	 * 
	 * @return default locale.
	 */
	public Locale getDefaultLocale()
	{
		return locale;
	}

	/***
	 * Access default server connection descriptor.
	 * 
	 * @return default server connection descriptor.
	 */
	public ServerConnectionDescriptor getDefaultServerConnectionDescriptor()
	{
		return serverConnectionDescriptor;
	}

	/***
	 * Access default repository connection descriptor.
	 * 
	 * @return default repository connection descriptor.
	 */
	public RepositoryConnectionDescriptor getDefaultRepositoryConnectionDescriptor()
	{
	    return repositoryConnectionDescriptor;
	}


	/**
	 * Creates a new instance of PS API session.
	 * 
	 * @return a new initialised instance of PS API session.
	 */
	public Session createSession() throws ObjectCreationException, SessionException,
						ServerConnectionException
	{
		// Both branches attach the repository descriptor after creation, so managed and unmanaged
		// sessions see the same repository settings.
		Session session;
		if (serverConnectionDescriptor == null)
		{
			session = getSessionFactory().create(locale);
		}
		else
		{
			session = getSessionFactory().create(locale, serverConnectionDescriptor);
		}
		// The constructors always set this field, so the check only matters if that changes.
		if (repositoryConnectionDescriptor != null)
		{
			session.setRepositoryConnectionDescriptor(repositoryConnectionDescriptor);
		}
		return session;
	}

	/**
	 * Creates a new unmanaged instance of PS API session.
	 * 
	 * @return a new initialised unmanaged PS API session.
	 */
	public Session createUnmanagedSession() throws ObjectCreationException, SessionException,
						ServerConnectionException
	{
		Session session;
		if (serverConnectionDescriptor == null)
		{
			session = getSessionFactory().createUnmanaged(locale);
		}
		else
		{
			session = getSessionFactory().createUnmanaged(locale,
							serverConnectionDescriptor);
		}
		if (repositoryConnectionDescriptor != null)
		{
			session.setRepositoryConnectionDescriptor(repositoryConnectionDescriptor);
		}
		return session;
	}

	/**
	 * Dispose of previously created PSAPI session instance by closing it.
	 * 
	 * @param session
	 *            the session to dispose of
	 */
	public void dispose(Session session)
	{
		// The session must not be used after this call.
		session.close();
	}

	public ServerConnectionDescriptor createServerConnectionDescriptor(String hostName, int port,
						String userName, String password, String domain, String dataDirectory,
						boolean useSsl) throws ObjectCreationException
	{
		return getSessionFactory().createServerConnectionDescriptor(hostName, port, userName,
						password, domain, dataDirectory, useSsl);
	}

	//
	// PRIVATE METHODS
	//

	private static SessionFactory getSessionFactory() throws ObjectCreationException
	{
		return SessionFactory.getInstance();
	}

	/**
	 * SSO is used only when it is enabled and a token is present; with SSO enabled but no token,
	 * the user name and password path is taken instead. The pesAuthentication argument is not used
	 * here.
	 */
	public static ServerConnectionDescriptor createServerConnectionDescriptor(ServerConnection server, 
		SecurityToken pesAuthentication)
							throws ObjectCreationException
	{
		ServerConnectionDescriptor originalServerDescriptor = null;
		if(server.isSsoEnabled() && (server.getSsoToken() != null))
		{
			originalServerDescriptor =
					getSessionFactory().createServerConnectionDescriptor(server.getAddress(),
						server.getPort(), DEFAULT_DATA_DIRECTORY, server.isUseSSL(), true, server.getSsoToken());
		}
		else
		{
			originalServerDescriptor =
					getSessionFactory().createServerConnectionDescriptor(server.getAddress(),
						server.getPort(), server.getUserId(), server.getPassword(), server.getDomain(),
						DEFAULT_DATA_DIRECTORY, server.isUseSSL());
		}
		// The factory-built descriptor is wrapped together with the AE server credential, which
		// may be null if the connection never had one set.
		ServerConnectionDescriptor proxyDescriptor = new ServerConnectionDescriptor2(originalServerDescriptor, 
			server.getAEServerCredential());
		return proxyDescriptor;
	}

	/**
	 * The repository descriptor is built from the connection and token without the session
	 * factory, so it cannot throw ObjectCreationException.
	 */
	private static RepositoryConnectionDescriptor createRepositoryConnectionDescriptor(
						ServerConnection server, SecurityToken token)
	{
		return new RepositoryConnectionDescriptorImpl(server, token);
	}
	
	//
	// INNER CLASSES
	//
	private static class RepositoryConnectionDescriptorImpl implements RepositoryConnectionDescriptor3
	{
		//
		// PUBLIC METHODS
		//

		/***
		 * Describes the host name or IP address of the server to connect to.
		 * 
		 * @return the host name or IP address of the server to connect to.
		 */
		@Override
		public String getHostName()
		{
			return hostName;
		}

		/***
		 * Describes the port number to use when connecting to the server. A
		 * negative port from the connection is replaced by the protocol
		 * default (80 for HTTP, 443 for SSL).
		 * 
		 * @return the port number to use when connecting to the server.
		 */
		@Override
		public int getPortNumber()
		{
			return portNumber;
		}

		/***
		 * Describes whether SSL encryption should be used when connecting to
		 * the server.
		 * 
		 * @return true if SSL encryption should be used when connecting to the
		 *         server, otherwise false.
		 */
		@Override
		public boolean getUseSSL()
		{
			return useSsl;
		}

		/***
		 * Describes the user name to use when connecting to the server. Null
		 * indicates no user name.
		 * 
		 * @return the user name to use when connecting to the server.
		 */
		@Override
		public String getUserName()
		{
			return userName;
		}

		/***
		 * Describes the password to use when connecting to the server. Null
		 * indicates no password.
		 * 
		 * @return the password to use when connecting to the server.
		 */
		@Override
		public String getPassword()
		{
			return password;
		}

		/***
		 * Describes the domain name to use when connecting to the server. (For
		 * Windows Authentication).
		 * 
		 * @return the domain name to use when connecting to the server.
		 */
		public String getDomainName()
		{
			return domainName;
		}

		/***
		 * Returns the subject of the user connecting to the server. (For
		 * authentication).
		 * 
		 * @return the subject of the user connecting to the server.
		 */
		public Object getSubject()
		{
			return subject;
		}

		/***
		 * Returns the SSO token of the user connecting to the server. (For
		 * SSO authentication).
		 * 
		 * @return the SSO token of the user connecting to the server.
		 */
		public Object getSsoToken()
		{
			return ssoToken;
		}

		/***
		 * Returns the context root name of the application to connect to on the
		 * server.
		 * 
		 * @return the context root name of the application to connect to on the
		 *         server.
		 */
		@Override
		public String getContextRoot()
		{
			return contextRoot;
		}

		//
		// PRIVATE METHODS
		//
		private RepositoryConnectionDescriptorImpl(ServerConnection server,
							SecurityToken token)
		{
			hostName = server.getAddress();
			// Port fallback example: a port of -1 with SSL gives 443 and without SSL gives 80.
			// ServerConnection.getPort returns 80 when no port is set, so an unset port stays 80
			// even over SSL.
			portNumber = makeValidPort(server.getPort(), server.isUseSSL());
			useSsl = server.isUseSSL();
			userName = server.getUserId();
			password = server.getPassword();
			// The domain is always empty here; a domain carried in the token's provider goes into
			// the login map instead.
			domainName = "";
			contextRoot = server.getContextRoot();
			Subject subjectTemp = null;
			// With no token, or a failed login, the subject stays null and construction still
			// succeeds.
			if (token != null)
			{
				try
				{
					Map<String, String> map = token.toMap();
					// The provider is split only if the separator is neither first nor last. For
					// example, "ldap/corp" becomes provider "ldap" and domain "corp", while
					// "/corp" and "ldap/" are passed on unchanged.
					String provider = map.get("provider");
					
					// split a provider of the form "provider/domain"
					if (null != provider)
					{
						// look for domain separator
						int iDomainSep = provider.indexOf("/");
						
						// make sure separator hasn't been forgotten or is misplaced
						if (iDomainSep > 0 &&
							iDomainSep < (provider.length() - 1))
						{
							// set the real provider type and the domain
							map.put("provider", provider.substring(0, iDomainSep));
							// The split writes into the map returned by toMap, so that map must be
							// modifiable.
							map.put("domain", provider.substring(iDomainSep + 1));
						}
					}
					// Any exception from toMap or login is logged and swallowed, so a bad token
					// leaves a descriptor with no subject.
					subjectTemp = SubjectManager.login(map);
				}
				catch (Exception e)
				{
					i_logger.error(e.getMessage(), e);
				}
			}
			subject = subjectTemp;
			// The SSO token is never set on the repository descriptor, even when the connection
			// has one.
			ssoToken = null;
		}

		private static int makeValidPort(int port, boolean useSsl)
		{
			return (port >= 0) ? port : (useSsl ? 443 : 80);
		}

		//
		// INSTANCE VARIABLES
		//
		private final String hostName;
		private final int portNumber;
		private final boolean useSsl;
		private final String userName;
		private final String password;
		private final String domainName;
		private final Object subject;
		private final Object ssoToken;
		private final String contextRoot;
		private static final Logger i_logger =
						Logger.getLogger(RepositoryConnectionDescriptorImpl.class);
	}

	//
	// INSTANCE VARIABLES
	//

	private final Locale locale;
	private final ServerConnectionDescriptor serverConnectionDescriptor;
	private final RepositoryConnectionDescriptor repositoryConnectionDescriptor;
}
