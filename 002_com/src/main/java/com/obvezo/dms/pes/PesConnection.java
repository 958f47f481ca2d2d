package com.obvezo.dms.pes;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.qualara.adv.ws.jaxws.AnalyticDataViewService;
import com.qualara.adv.ws.jaxws.AnalyticDataViewServices;
import com.qualara.repository.ws.jaxws.ContentRepository;
import com.qualara.repository.ws.jaxws.ContentRepositoryService;
import com.qualara.search.ws.jaxws.Search;
import com.qualara.search.ws.jaxws.SearchService;
import com.qualara.security.schema.jaxb.Action;
import com.qualara.security.schema.jaxb.Capabilities;
import com.qualara.security.schema.jaxb.ProviderInfo;
import com.qualara.security.token.SecurityToken;
import com.qualara.security.token.UserNameToken;
import com.qualara.security.ws.jaxws.Authentication;
import com.qualara.security.ws.jaxws.AuthenticationService;
import com.qualara.security.ws.jaxws.CapabilityInformation;
import com.qualara.security.ws.jaxws.CapabilityInformationService;
import com.qualara.security.ws.jaxws.ProviderInformation;
import com.qualara.security.ws.jaxws.ProviderInformationService;
import com.qualara.userpref.ws.jaxws.ClientService;
import com.qualara.userpref.ws.jaxws.UserPref;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;

/**
 * The PesConnection properties object holds items needed to communicate
 * with the PES server
 *
 */
@Copyright("\u00a9 Copyright Example Corp. 2010, 2011")
public class PesConnection implements ConnectionServices {
   
   public static final String DEFAULT_LANGUAGE_CODE = "en_US";
   
   /** The administrator action to access the control panel/administrator screens */
	public static final String PA_ADMIN_ACTION = "dms/dmsAdminId";
	
	/** The view latest action name */
	public static final String VIEW_LATEST_ACTION = "contentRepository/showLatest";
	
	/** The show all revisions action name */
	public static final String SHOW_ALL_VERSIONS_ACTION = "consumerUI/ShowAllVersions";
	
	public static final String SECURITY_PROVIDER_NATIVE = "Native";

	public static final String SECURITY_PART_DELIM = "/";
	
	/** The server connectivity for accessing files (work books) and the repository */
	private String urlPrefix;
	
	/** The authentication for platform security */
	private SecurityToken securityToken;
	
	/** The language code used to look up localized strings */
	private String languageCode;
	
	private Capabilities capabilities;
	
	private ServerConnection serverConnection;
         
	/////////////////////////////////////
	// Endpoints for the supported clients
	private static final String AUTH_EPT = "security-ws/services/Authentication";
	private static final String CONTENT_EPT = "cr-ws/services/ContentRepository";
   private static final String PREFS_EPT = "userpref-ws/services/Client";
	private static final String PROVIDER_EPT = "security-ws/services/ProviderInformation";
	private static final String SEARCH_EPT = "search-ws/services/Search";
	private static final String CAPABILITY_EPT = "security-ws/services/CapabilityInformation";
	private static final String ANALYTIC_DATA_SOURCE_EPT = "analyticDataView/services/AnalyticDataView";  
   
	private static final String REQUIRED_BASIC_ACTION_ID   = "contentRepository/folders";
	private static final String REQUIRED_BASIC_ACTION_NAME = "Access Contents and Folders";
	
	private URL authURL;
	private URL contentURL;
	private URL prefsURL;
	private URL searchURL;
	private URL analyticDataSourceURL; 
	private URL capabilityURL;

	private AuthenticationService authLocator;
	private ContentRepositoryService contentLocator;
	private SearchService searchLocator;
	private AnalyticDataViewServices analyticDataViewLocator;
	private CapabilityInformationService capabilityLocator;

	/**
	 * Constructor
	 * 
	 * @param serverConnection
	 * @param securityToken
	 * @throws ADMException
	 */
	public PesConnection(final ServerConnection serverConnection, final SecurityToken securityToken) throws ADMException {
	   this(serverConnection, securityToken, DEFAULT_LANGUAGE_CODE);
	}
   
	/**
	 * Constructor
	 * 
	 * @param serverConnection
	 * @param securityToken
	 * @param languageCode
	 * @throws ADMException
	 */
	public PesConnection(final ServerConnection serverConnection, final SecurityToken securityToken, final String languageCode) throws ADMException {
		this.securityToken = securityToken;
		this.languageCode = languageCode;
		this.serverConnection = serverConnection;
		
		// Endpoints must be set before the capability lookup, which needs capabilityURL and
		// capabilityLocator.
		setServiceEndpoints();
		getUserCapabilities();
	}
	
	/**
	 * Gets the directory used use for logging and trace files
	 * 
	 * @return current location of writeable directory
	 */
	public static File getCustomDirectory(final ConnectionServices connection) {
      // Falls back to the external path when no connection exists or it has no component
      // directory.
      if (connection != null) {
         File tempFile = connection.getComponentDirectory();
         if (tempFile != null) {
            return tempFile;
         }
         return DirectoryServices.getExternalPath();
      }
      return DirectoryServices.getExternalPath();
	}
	
	/**
	 * Gets the list of registered security providers from the PES server
	 * 
	 * @return security providers
	 * @throws ServiceException
	 * @throws RemoteException
	 * @throws MalformedURLException
	 */
	public static List<ProviderInfo> getSecurityProviders(final String urlPrefix) 
         throws ServiceException, RemoteException, MalformedURLException {
                  
		final ProviderInformationService providerLocator = new ProviderInformationService();
		final ProviderInformation providerInfo = providerLocator.getProviderInformation();
		// urlPrefix is joined directly to the service path, so it must end with "/".
		final URL providerURL = new URL(urlPrefix + PROVIDER_EPT);
		((BindingProvider)providerInfo).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, providerURL.toString());
		return providerInfo.getProviders();
	}

	/**
	 * Gets the security token based on the supplied user id and password
	 * 
	 * @param userID user id to validate id in the form of {domain/}userid
	 * @param password - password
	 * @return SecurityToken if authentication is successful
	 */
	public static SecurityToken getSecurityToken(final String userID, final String password) {
		return getSecurityToken(userID, password, null, null);
	}
	
	/**
	 * Gets the security token based on the supplied user id, password
	 * and provider info
	 * 
	 * @param userID user id to validate id in the form of {domain/}userid
	 * @param password password
	 * @param provider provider information
	 * @return SecurityToken if authentication is successful
	 */
	public static SecurityToken getSecurityToken(final String userID, final String password, final ProviderInfo provider) {
		String providerDomain = null;
		String providerID = null;
		if (provider != null) {
			providerDomain = provider.getProviderDomain();
			providerID = provider.getProviderID();
		}
		return getSecurityToken(userID, password, providerDomain, providerID);
	}
	
	
	/**
	 * Gets the security token based on the supplied user id, password and providers info
	 * 
	 * @param userID user id to validate id in the form of {provider/}{domain/}userid
	 * @param password password
	 * @param providerDomain provider domain
	 * @param providerID provider id
	 * @return SecurityToken if authentication is successful
	 */
	public static SecurityToken getSecurityToken(final String userID, final String password, final String providerDomain, final String providerID) {
		// userID must not be null; the split below would throw.
		final StringBuilder uid = new StringBuilder();
		final StringBuilder provider = new StringBuilder();
		
		provider.append(providerID == null ? "" : providerID.trim());
		String domain = (providerDomain == null ? "" : providerDomain.trim());
		
		// check domain and provider parts of userID and override, if appropriate
		final String idSpec = userID.replaceAll("\\\\", SECURITY_PART_DELIM);
		final String[] idParts = idSpec.split(SECURITY_PART_DELIM);
		// Three parts read as provider/domain/user and two as domain/user. Explicit provider and
		// domain arguments win over parts taken from the id. With four or more parts no user name
		// is appended, so the token gets an empty user.
		if (idParts.length == 3) {
			if (provider.length() == 0) {
				provider.append(idParts[0]);
			}
			if (domain.length() == 0) {
				domain = idParts[1];
			}
			uid.append(idParts[2]);
		} else if (idParts.length == 2) {
			if (domain.length() == 0) {
				domain = idParts[0];
			}
			uid.append(idParts[1]);				
		} else if (idParts.length == 1) {
			uid.append(idParts[0]);
		}

		// The domain is folded into the provider string, e.g. provider "LDAP" and domain "corp"
		// give "LDAP/corp"; getDomain later splits it back out.
		if (domain.length() > 0) {
			if (provider.length() > 0) {
				provider.append(SECURITY_PART_DELIM);
			}
			provider.append(domain);
		}

		// make sure there is some value for provider
		if (provider.length() == 0) {
			provider.append(SECURITY_PROVIDER_NATIVE);
		}
		return new UserNameToken(uid.toString(), password, provider.toString());
	}

	@Override
	public boolean isSSO() {
		// Any token that is not a UserNameToken, including a null one, counts as single sign-on.
		return !isLocalAuthentication();
	}

	@Override
	public boolean isLocalAuthentication() {
		return securityToken instanceof UserNameToken;
	}

	/**
	 * Gets the supplied user id.  Note, if provider and/ or domain were provided
	 * during authentication, those parts will NOT be returned in the user id.
	 * To get full info on user's authentication use {@link #getUserWithProviderInfo()}
	 * 
	 * @return user id
	 * @see #getUserWithProviderInfo()
	 */
	@Override
	public String getUser() {
		return securityToken.getUsername();
	}
	
	/**
	 * Gets the supplied user id along with provider and/or domain
	 * information, if provider was provided during authentication
	 * 
	 * @return user id spec in the format {provider/}{domain/}userid
	 */
	public String getUserWithProviderInfo() {
	   return getUserWithProviderInfo(securityToken);
	}
	
   /**
    * Gets the supplied user id along with provider and/or domain
    * information
    * 
    * @return user id spec in the format {provider/}{domain/}userid
    */
   public static String getUserWithProviderInfo(SecurityToken provider) {
      final StringBuilder qualifiedUser = new StringBuilder();
      if (provider != null) {
         if(provider instanceof UserNameToken) {
            final String providerID = ((UserNameToken)provider).getProvider();
            // Throws if a UserNameToken has a null provider. An empty provider gives just the user
            // name.
            if (providerID.length() > 0) {
               qualifiedUser.append(providerID);
               qualifiedUser.append(SECURITY_PART_DELIM);
            }
         }
         // Tokens of other types contribute only the user name, and a null token gives an empty
         // string.
         qualifiedUser.append(provider.getUsername());
      }
      return qualifiedUser.toString();
   }

   /**
	 * Gets the password supplied during authentication.
	 * @return user password
	 */
	@Override
	public String getUserPassword() {
		// Only UserNameTokens carry a password; other tokens yield an empty string.
		if (isLocalAuthentication()) {
			return ((UserNameToken)securityToken).getPassword();
		}
		return "";
	}
	
	/**
	 * Gets domain used for authentication
	 * 
	 * @return domain
	 */
	@Override
	public String getDomain() {
	   return getDomain(securityToken);
	}
	
   /**
    * Gets domain used for authentication
    * 
    * @return domain
    */
   public String getDomain(SecurityToken token) {
      String domain = "";
      // Only part two of a provider/domain string is taken, so "LDAP/corp" yields "corp", while a
      // bare "LDAP" yields an empty domain.
      if (isLocalAuthentication() && 
         token != null && 
         token instanceof UserNameToken) {
            
         final String providerID = ((UserNameToken)token).getProvider();
         if (providerID != null && providerID.length() > 0) {
            String[] parts = providerID.split(SECURITY_PART_DELIM);
            if (parts.length > 1) {
               domain = parts[1];
            }
         }
      }
      return domain;
   }
	
	/**
	 * Gets provider chosen for authentication,
	 * if not local authentication, will return empty string.
	 * @return provider id
	 */

	@Override
   public String getSecurityProviderID() {
		if (isLocalAuthentication()) {
			return ((UserNameToken)securityToken).getProvider();
		}
		return "";
	}

	/**
	 * Get the location of the help directory for the current platform.
	 * 
	 * @return OS dependent location of help directory
	 */
	@Override
   public String getHelpDirectory() {
		return DirectoryServices.getPesHelpDirectory();
	}

	/**
	 * Gets location of a directory where components of this connection have
	 * permission to write information. Examples: log files, temporary files.
	 * 
	 * @return location of directory
	 */
	@Override
   public String getApplicationClaimedDirectory() {
		return DirectoryServices.getApplicationClaimedDirectory();
	}
   
   @Override
   public File getComponentDirectory() {
      return DirectoryServices.getComponentDirectory();
   }

	/**
	 * Gets the authentication service web service client
	 * 
	 * @return authentication service instance
	 */
	@Override
   public Authentication getAuthenticationClient() {
		// Each call builds a new port bound to this server's URL and this user's token, so no
		// client is shared between connections.
		final Authentication authentication = authLocator.getAuthentication();
		((BindingProvider)authentication).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, authURL.toString());
		securityToken.updateServiceSecurity(authentication);
		return authentication;
	}
	
	public CapabilityInformation getCapabilityInformationClient() {
		final CapabilityInformation capability = capabilityLocator.getCapabilityInformation();
		((BindingProvider)capability).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, capabilityURL.toString());
		securityToken.updateServiceSecurity(capability);
		return capability;
	}

	/**
	 * Gets the content repository web service client
	 * 
	 * @return content repository service instance
	 */
	@Override
   public ContentRepository getRepositoryClient() {
		final ContentRepository content = contentLocator.getContentRepository();
		((BindingProvider)content).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, contentURL.toString());
		securityToken.updateServiceSecurity(content);
		return content;
	}
	
	/**
	 * Gets the search web service client
	 * 
	 * @return search service instance
	 */
	@Override
   public Search getSearchClient() {
		final Search search = searchLocator.getSearch();
		((BindingProvider)search).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, searchURL.toString());
		securityToken.updateServiceSecurity(search);
		return search;
	}

	/**
	 * Lazily created accessor for the {@link com.qualara.adv.ws.jaxws.AnalyticDataViewServices} class.
	 * 
	 * @return shared locator instance
	 */
	private AnalyticDataViewServices getAnalyticDataViewLocator() {
		if (analyticDataViewLocator == null) {
			analyticDataViewLocator = new AnalyticDataViewServices();
		}
		return analyticDataViewLocator;
	}
	
	/**
	 * Gets the analytic data source service web service client
	 * 
	 * @return analytic data view service instance
	 * @throws ServiceException 
	 */
	@Override
   public AnalyticDataViewService getAnalyticDataSourceServiceClient() throws ServiceException {
		final AnalyticDataViewService analyticDataSourceService = getAnalyticDataViewLocator().getAnalyticDataViewPort();
	   ((BindingProvider)analyticDataSourceService).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, analyticDataSourceURL.toString());
		securityToken.updateServiceSecurity(analyticDataSourceService);
		return analyticDataSourceService;
	}
   
   /**
    * Gets the client to allow access to user preference web service.
    * The user preference service provides ability to get/set user's
    * current default authentication provider, as well as other 
    * user specific values
    * 
    * @return background client for user prefs
    */
   @Override
   public UserPrefContent getUserPrefContent() {
      final ClientService prefsService = getPrefsLocator().getClient();
      ((BindingProvider)prefsService).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, prefsURL.toString());
      securityToken.updateServiceSecurity(prefsService);
      return new UserPrefContent(prefsService);
   }
   
	/**
	 * Checks for action / capability for given resource id
	 * 
	 * @param actionResourceID resource id for action to check
	 * @return true, if resource id matchs an action for which user has capability
	 */
	@Override
   public boolean hasAction(final String actionResourceID) {
		// A null capability set or id means no action, never an exception.
		if (capabilities != null && actionResourceID != null) {
			final List<Action> actions = capabilities.getActions().getAction();
			for (final Action action : actions) {
				// Ids are compared exactly, including case.
				if (action.getResourceID().equals(actionResourceID)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
   public List<String> getActions() {
		final List<String> actionResourceIDs = new ArrayList<String>();
		if (capabilities != null) {
			final List<Action> actions = capabilities.getActions().getAction();
			for (final Action action : actions) {
				actionResourceIDs.add(action.getResourceID());
			}
		}
		return actionResourceIDs;
	}

	/**
	 * Gets the language code used to interact with PES
	 * 
	 * @return language code
	 */
	@Override
   public String getLanguageCode() {
		return languageCode;
	}
	
	/**
	 * Checks the provided language code and returns it or
	 * a default, if the parameter / value is invalid
	 * 
	 * @param languageCode
	 * @return language code
	 */
	public static String translateLanguageCode(final String languageCode) {
	   // Null or empty codes become "en_US"; other values are returned unchecked.
	   if (languageCode == null || languageCode.length() == 0) {
	      return DEFAULT_LANGUAGE_CODE;
	   }
      return languageCode;
   }

	/**
	 * Gets URL of the report server
	 * 
	 * @return URL of report server/ platform
	 */
	@Override
   public String getReportServerAddress() {
	   // The prefix is computed once from the server connection and cached. It falls back to "" so
	   // the endpoint URLs below become relative strings.
	   if (urlPrefix == null && serverConnection != null) {
         urlPrefix = ServerConnection.convertServerConnectionToURLPrefix(serverConnection);
      }
		if (urlPrefix == null) {
		   urlPrefix = "";
		}
		return urlPrefix;
	}
	
	private UserPref getPrefsLocator() {
	   if (prefsLocator == null) {
	      prefsLocator = new UserPref();
	   }
	   return prefsLocator;
	}

	/**
	 * Establishes the server connection end points based on protocol and webserver details.
	 * 
	 * @throws ADMException if server location is invalid or exception occurred
	 */
	private void setServiceEndpoints() throws ADMException {
		 // Every endpoint URL is the server prefix plus a fixed service path. A malformed prefix
		 // is reported as an ADMException rather than a MalformedURLException.
		 try {
			authLocator = new AuthenticationService();
			contentLocator = new ContentRepositoryService();
			searchLocator = new SearchService();
			capabilityLocator = new CapabilityInformationService();
			authURL = new URL(getReportServerAddress() + AUTH_EPT);
			contentURL = new URL(getReportServerAddress() + CONTENT_EPT);
         prefsURL = new URL(getReportServerAddress() + PREFS_EPT);
			searchURL = new URL(getReportServerAddress() + SEARCH_EPT);
			analyticDataSourceURL = new URL(getReportServerAddress() + ANALYTIC_DATA_SOURCE_EPT);
			capabilityURL = new URL(getReportServerAddress() + CAPABILITY_EPT);
		    } catch (MalformedURLException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
	}

	/**
	 * Gets a list of allowed capabilities for the user based on supplied user id password and authentication provider
	 * 
	 * @throws ADMException
	 */
	private void getUserCapabilities() throws ADMException {
		// Capabilities are cleared first so a failed lookup leaves hasAction returning false
		// rather than using old data.
		capabilities = null;
		if (securityToken == null) {
			// fall back to an empty user name token when none was supplied
			securityToken = new UserNameToken();
		}
		final CapabilityInformation capabilityInfo = getCapabilityInformationClient(); 
		if (capabilityInfo != null) {
			capabilities = capabilityInfo.getCapabilities();
		}
		
		// The basic action is checked only when capabilities were returned; a null result lets
		// construction succeed without the check.
		if (capabilities !=  null) {
		   if (!hasAction(REQUIRED_BASIC_ACTION_ID))
		   {
		      Object[] params = new Object[1];
		      params[0] = REQUIRED_BASIC_ACTION_NAME;
		      throw new ADMException(MessageId.REQUIRED_BASIC_ACTION, params);
		   }
		}
	}
   
   /**
    * Created on first use by getPrefsLocator.
    */
   private UserPref prefsLocator = null;
}
