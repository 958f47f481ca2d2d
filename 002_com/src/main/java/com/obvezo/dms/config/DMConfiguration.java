/*
 * Builds server connection settings and application-group data for a user. It draws on
 * configuration properties, the content repository and the routing service, and keeps one lazily
 * created shared instance. A connection request picks a server from the configured comma-separated
 * list and resolves the Modeler and Analytic Server credentials the user may read by walking the
 * repository tree. It then looks up host, port and SSL in the repository, putting the routing
 * service's Modeler service ID in place of a cluster ID. Application groups are cached and
 * refreshed by re-reading configuration and rescanning appGroup.xml files under the component
 * directory, reloading only files changed since their last load. Public methods are synchronized
 * on the instance, and private helpers rely on that lock to guard the cached groups, the file map
 * and the cached service URLs.
 */
package com.obvezo.dms.config;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.appgroups.ApplicationGroups;
import com.obvezo.dms.appgroups.ObjectFactory;
import com.obvezo.dms.appgroups.TypeApplicationGroup;
import com.obvezo.dms.pes.CredentialDefinition;
import com.obvezo.dms.pes.DirectoryServices;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.ModelerServerDefinition;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.RepositoryConnectionHelper;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Copyright;
import com.qualara.configsys.ConfigException;
import com.qualara.configsys.ConfigExceptionNoMetadata;
import com.qualara.configsys.ConfigExceptionReadOnly;
import com.qualara.cop.schema.jaxb.ClusterCriteria;
import com.qualara.cop.schema.jaxb.ClusterId;
import com.qualara.cop.schema.jaxb.ManagedServer;
import com.qualara.cop.schema.jaxb.Request;
import com.qualara.cop.schema.jaxb.ServerCluster;
import com.qualara.cop.schema.jaxb.ServerClusters;
import com.qualara.cop.ws.jaxws.CopException;
import com.qualara.cop.ws.jaxws.RoutingService;
import com.qualara.cop.ws.jaxws.SPSSCOP;
import com.qualara.modelbuilder.psapi.AEServerCredential;
import com.qualara.repository.schema.jaxb.Domain;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Resource;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.SelectedMetadata;
import com.qualara.repository.schema.jaxb.Version;
import com.qualara.repository.uri.SPSSCRReference;
import com.qualara.repository.ws.jaxws.ContentRepository;
import com.qualara.repository.ws.jaxws.ContentRepositoryService;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.security.token.SecurityToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

/**
 * Reads the Data Mining Services configuration information.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class DMConfiguration
{
	
	
	/**
	 * Checked exception raised when configuration is missing, or when the repository denies, lacks
	 * or fails to return the servers and credentials this class needs. The two-argument form keeps
	 * the underlying exception as the cause.
	 */
	static class DMRepositoryException extends Exception
	{
	    private static final long serialVersionUID = 1L;

		public DMRepositoryException(String msg) {
			super(msg);
		}
		
		public DMRepositoryException(String msg,Exception e) {
			super(msg,e);
		}
			
	    
	    
	}

	private static final Logger cvLog = Logger.getLogger(DMConfiguration.class);
	/**
	 * File name that AppGroupFileFilter matches, ignoring letter case, when scanning the component
	 * directory.
	 */
	private static final String _APPGROUP_XML = "appGroup.xml";
	private static final String _DM_MODELER_SERVER = "dm.modeler.server";
	/**
	 * Comma-separated credential names or ID references. In the token-only connection path, the
	 * first one the user can read becomes the Modeler credential.
	 */
	private static final String _DM_MODELER_SERVER_CREDENTIAL = "dm.modeler.server.credential";
	/**
	 * Comma-separated Analytic Server credential list. The two-argument lookup reads it only when
	 * no suffix is configured.
	 */
	private static final String _AE_SERVER_CREDENTIAL = "dm.ae.server.credential";
	/**
	 * When set, the Analytic Server credential name is the selected Modeler credential name with
	 * this suffix appended.
	 */
	private static final String _AE_SERVER_CREDENTIAL_SUFFIX = "dm.ae.server.credential.suffix";
	private static final String _DM_CONFIG_SHOWGALLERY = "dm.config.showgallery";
	private static final String _DM_CONFIG_HELPSYSTEMURL = "dm.config.helpsystemurl";
	private static final String _DM_CONFIG_SHOWLAUNCHER = "dm.config.showlauncher";
	/**
	 * Format pattern filled with each group's template name, so template "churn" gives the key
	 * "dm.config.churn.mustdisplay".
	 */
	private static final String _DM_CONFIG_APP_MUSTSHOW = "dm.config.%s.mustdisplay";
	/**
	 * Both size limits are stored in kilobytes, and the getters convert them to bytes.
	 */
	private static final String _DM_CONFIG_MAX_UPLOAD_SIZE = "dm.config.maxuploadsize";
	private static final String _DM_CONFIG_MAX_DOWNLOAD_SIZE = "dm.config.maxdownloadsize";
	/**
	 * Database SSO is honoured only while this Modeler SSO flag is also on.
	 */
	private static final String _DM_CONFIG_MODELERSSO_ENABLED = "dm.config.modelerssoenabled";
	private static final String _DM_CONFIG_DATABASESSO_ENABLED = "dm.config.databasessoenabled";

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private DMConfiguration() {
		if (cvLog.isDebugEnabled()) {
			cvLog.debug("DMConfiguration constructor");
		}
	}
	
	/**
	 * Lazily creates the shared instance. Being static synchronized serializes the null check and
	 * the creation, so concurrent first calls still end with a single instance.
	 */
	public synchronized static DMConfiguration getInstance() {
		if (dmc == null) {
			dmc = new DMConfiguration();
		}
		
		return dmc;
	}
	
	/**
	 * Builds a connection for a caller-chosen server and credential name; an empty server name
	 * falls back to the first configured server the user can access. SSO applies only when the
	 * caller logged on with SSO and the Modeler SSO property is on, and then no Modeler credential
	 * is resolved. Any exception while finding the Analytic Server credential is logged and
	 * swallowed, which leaves the connection without one.
	 */
	public synchronized ServerConnection
			getSiteModelerServerConfig(String modelerServer, String modelerServerCredentialName,
					SecurityToken securityToken, boolean logonAsSSO) throws DMRepositoryException, RemoteException,
    		FileNotFoundException, ServiceException, IOException, URISyntaxException, COPServiceNotFoundException, ADMException {
		if (modelerServer == null || "".equals(modelerServer)) {
			List<String> modelerServers = getModelerServers(securityToken, false);
			if (modelerServers.size() == 0) {
				throw new DMRepositoryException("Configured Modeler Server is null or invalid");
			}
			// The accessible list keeps configuration order, so index 0 is the earliest configured
			// server this user can see.
			modelerServer = modelerServers.get(0);
		}
		
		boolean modelerSsoEnabled = false;
		
		if (logonAsSSO) {
			modelerSsoEnabled = getModelerSSOConfig();
		}
		
		CredentialDefinition modelerCredential = null;
		if (!modelerSsoEnabled) {
			// Modeler credential
			Map<String, Resource> userCredentials = getAllUserCredentials(securityToken);

			// Throws DMRepositoryException when the named credential, given as a path or an ID
			// reference, is not among those the user can read.
			Resource modelerCredentialRes = findMatchingCredential(userCredentials, modelerServerCredentialName);
			modelerCredential = createCredentailDefinitionSafely(securityToken, modelerCredentialRes);
			String msg = String.format(
					"DM User '%1$s' is using Modeler credential '%2$s'",
					securityToken.getUsername(), modelerCredentialRes.getTitle().getValue());
			cvLog.info(msg);
		}
		
		// Analytic Server credential
		CredentialDefinition asCredential = null;
		try {
			// Applies the suffix rule when a suffix is configured, otherwise the configured list.
			// A null result means the list property is empty, so the Modeler credential is reused;
			// under SSO that credential is null.
			asCredential = findASCredential(securityToken, modelerServerCredentialName);
			if (asCredential == null)
				asCredential = modelerCredential;
		} catch (Exception ex) {
			cvLog.info("Analytic Server Credential is not found!");
		}
		
		ServerConnection modelerServerConnection = getModelerServerConnection(securityToken, 
    			modelerServer, modelerCredential, asCredential, modelerSsoEnabled);
		return modelerServerConnection;
	}
	
	/**
	 * Defaults to false when the property is absent.
	 */
	public synchronized boolean getModelerSSOConfig() {
		return Config.getPropertyValue(_DM_CONFIG_MODELERSSO_ENABLED, false);
	}
	
	/**
	 * True only when both the Modeler SSO and the database SSO properties are on. With Modeler SSO
	 * off, the database flag is not read at all.
	 */
	public synchronized boolean getDatabaseSSOConfig() {
		if (getModelerSSOConfig()) {
			return Config.getPropertyValue(_DM_CONFIG_DATABASESSO_ENABLED, false);
		}
		
		return false;
	}
	
    /**
     * Token-only variant. The server is the first configured one the user can access, and the
     * Modeler credential is the first configured one the user can read. The Analytic Server
     * credential comes from the configured list and never from the suffix rule. Lookup failures
     * for it are logged and ignored, as in the other overload.
     */
    public synchronized ServerConnection
    		getSiteModelerServerConfig(SecurityToken securityToken, boolean logonAsSSO) throws DMRepositoryException, RemoteException,
    		FileNotFoundException, ServiceException, IOException, URISyntaxException, COPServiceNotFoundException, ADMException
    {
    	List<String> modelerServers = getModelerServers(securityToken, false);
    	if (modelerServers.size() == 0) {
    		throw new DMRepositoryException("Configured Modeler Server is null or invalid");
    	}
    	String modelerServer = modelerServers.get(0);
    	
    	boolean modelerSsoEnabled = false;
    	if (logonAsSSO) {
    		modelerSsoEnabled = getModelerSSOConfig();
    	}
    	
    	CredentialDefinition modelerCredential = null;
    	if (!modelerSsoEnabled)
    		modelerCredential = findModelerCredential(securityToken);
    	
    	CredentialDefinition aeCredential = null;
    	try {
	    	aeCredential = findASCredential(securityToken);
	    	if (aeCredential == null)
	    		aeCredential = modelerCredential;
    	} catch (Exception ex) {
    		cvLog.info("Analytic server credential is not found!");
    	}
    	
    	ServerConnection modelerServerConnection = getModelerServerConnection(securityToken, 
    			modelerServer, modelerCredential, aeCredential, modelerSsoEnabled);
    	return modelerServerConnection;
    }
    
    /**
     * Returns the configured Modeler Server setting.
     */
    public String getConfiguredModelerServer()
    {
    	// Returns the raw comma-separated value, neither split nor checked against user access.
    	return Config.getPropertyValue(_DM_MODELER_SERVER);
    }
    
    /**
     * Returns the raw comma-separated Modeler credential setting, neither split nor filtered.
     */
    public String getConfiguredModelerServerCredential()
    {
    	return Config.getPropertyValue(_DM_MODELER_SERVER_CREDENTIAL);
    }

    /**
     * Get list of available Modeler Servers for the user.
     * 
     * @param securityToken
     * @throws DMRepositoryException
     * @throws ServiceException
     */
    public synchronized List<String> getModelerServers(SecurityToken securityToken, boolean includeAll)
			throws DMRepositoryException, ServiceException {
		// Throws before any repository access when the property is empty, so callers see a
		// configuration error rather than an access error.
		String modelerServer = Config.getPropertyValue(_DM_MODELER_SERVER);
		if (modelerServer == null || "".equals(modelerServer)) {
			throw new DMRepositoryException("Configured Modeler Server is null or invalid");
		}
		
		//
		// One or more modeler servers defined in the configuration
		String[] configModelerServers = modelerServer.split("\\s*,\\s*");
		// The split regex removes whitespace around commas, so "A , B,C" yields A, B and C. With
		// includeAll the names come back exactly as configured, in the fixed-size list that
		// Arrays.asList returns.
		if (includeAll) {
			//
			// No security constraint. Return all configured modeler servers
			return Arrays.asList(configModelerServers);
		} else {
			//
			// Return configured modeler servers that's available for the user
			Map<String, Resource> userModelerServers = getAllUserModelerServers(securityToken);
			// Keeps only servers or clusters found by the repository walk, returned as their
			// repository paths without the leading slash and in configuration order.
			List<String> modelerServers = getMatchingModelerServers(userModelerServers, configModelerServers);
			
			return modelerServers; 
		}
	}

    /**
     * Returns a list of available credentials for the user.
     * 
     * @param securityToken
     * @param includeAll
     * @throws DMRepositoryException
     * @throws ServiceException
     */
    public synchronized List<String> getCredentials(SecurityToken securityToken, boolean includeAll)
			throws DMRepositoryException, ServiceException {
		//
		// Get a list of all credentials available to the user
		Map<String, Resource> userCredentials = getAllUserCredentials(securityToken);
		
		List<String> credentials = null;
		// Keys starting with "/" are resource paths and the other keys are resource IDs of the
		// same resources, so filtering on the slash lists each credential once. The order follows
		// the HashMap and is unspecified.
		if (includeAll) {
			//
			// No security constraint. Return all credentials available to the user
			credentials = new ArrayList<String>();
			for (String key : userCredentials.keySet()) {
				if (key.startsWith("/")) {
					credentials.add(key.substring(1));
				}
			}
		} else {
			// The restricted list is drawn from the Modeler credential property, and an empty
			// property is an error here rather than an empty result.
			String modelerServerCredential = Config.getPropertyValue(_DM_MODELER_SERVER_CREDENTIAL);
			if (modelerServerCredential == null || "".equals(modelerServerCredential)) {
				String message = "Configured Modeler Server Credential is null or invalid";
				cvLog.error(message);
				throw new DMRepositoryException(message);
			}

			String[] configCredentials = modelerServerCredential.split("\\s*,\\s*");
			credentials = getMatchingCredential(userCredentials,
					configCredentials);
		}
		
		return credentials;
	}
    
	/**
	 * Returns a list of available Modeler credentials for the user.
	 * 
	 * @param securityToken
	 * @param logonSsoStatus whether the user logged on with SSO; if so and Modeler SSO is enabled, the list is empty
	 * @throws DMRepositoryException
	 * @throws ServiceException
	 */
    public synchronized List<String> getModelerCredentials(SecurityToken securityToken, boolean logonSsoStatus)
			throws DMRepositoryException, ServiceException {
		// An empty list tells the caller that no credential choice is needed, because Modeler SSO
		// will be used.
		if (logonSsoStatus) {
			boolean modelerSsoEnabled = getModelerSSOConfig();
			if (modelerSsoEnabled) {
				return new ArrayList<String>();
			}
		}
		
		// Otherwise the list is limited to the configured Modeler credentials the user can read.
		return this.getCredentials(securityToken, false);
    }
    
    /**
     * Returns a list of available data source credentials for the user.
     * 
     * @param securityToken
     * @throws DMRepositoryException
     * @throws ServiceException
     */
    public synchronized List<String> getDataSourceCredentials(SecurityToken securityToken)
			throws DMRepositoryException, ServiceException {
    	// The names have already lost their leading slash, so searching for "/" from index 1 keeps
    	// only top-level credentials: "Sales" is kept and "Finance/Sales" is dropped.
    	List<String> credentials = this.getCredentials(securityToken, true);
    	List<String> ODBCCredentials = new ArrayList<String>();
    	for (String credential: credentials) {
    		if (credential.indexOf("/", 1) < 0)
    			ODBCCredentials.add(credential);
    	}
    	
    	return ODBCCredentials;
	}
    
    /**
     * Returns a list of all credentials for the user.
     *
     * @param securityToken
     * @throws DMRepositoryException
     * @throws ServiceException
     */
    public synchronized List<String> getAllCredentials(SecurityToken securityToken)
			throws DMRepositoryException, ServiceException {
    	// Returns a new list holding every credential path the user can read, without the
    	// top-level filter that getDataSourceCredentials applies.
    	List<String> credentials = this.getCredentials(securityToken, true);
    	List<String> ODBCCredentials = new ArrayList<String>();
    	for (String credential: credentials) {
    			ODBCCredentials.add(credential);
    	}
    	
    	return ODBCCredentials;
	}
    
    /**
     * Resolves the first configured Analytic Server credential the user can read. It returns null
     * only when the property is unset and throws DMRepositoryException when nothing in the list
     * matches. Not-found and authorization failures while loading the chosen credential come back
     * as RemoteException.
     */
    private CredentialDefinition findASCredential(SecurityToken securityToken)
			throws DMRepositoryException, ServiceException, RemoteException, ADMException {
		String AEServerCredential = Config.getPropertyValue(_AE_SERVER_CREDENTIAL);
		if (AEServerCredential == null || "".equals(AEServerCredential)) {
			String message = "Configured Modeler Server Credential is null or invalid, the default modeler credential will be used.";
			cvLog.info(message);
			return null;
		}

		String[] configCredentials = AEServerCredential
				.split("\\s*,\\s*");
		
		Map<String, Resource> userCredentials = getAllUserCredentials(securityToken);
		Resource credentialRes = findFirstMatchingCredential(userCredentials, configCredentials);
		
		CredentialDefinition aeServerCredentialDef = null;
		try {
			aeServerCredentialDef = createCredentialDefinition(securityToken, credentialRes);
		} catch (ResourceNotFoundException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		
		String msg = String.format(
				"DM User '%1$s' is using AS credential '%2$s'",
				securityToken.getUsername(), credentialRes.getTitle().getValue());
		cvLog.info(msg);
		
		return aeServerCredentialDef;
	}
    
    /*
     * The analytic server credential should have the same name of the modeler server credential, with a suffix.
     */
    private CredentialDefinition findASCredential(SecurityToken securityToken, String modelerCredentialName)
			throws DMRepositoryException, ServiceException, RemoteException, ADMException {
    	Map<String, Resource> userCredentials = null;
    	Resource credentialRes = null;
    	
    	String aeServerCredential = null;
		// With a suffix configured, the suffix rule decides and the Analytic Server list property
		// is ignored. A null return happens only on the list branch, when that property is empty.
		String aeServerCredentialSuffix = Config.getPropertyValue(_AE_SERVER_CREDENTIAL_SUFFIX);
		if (aeServerCredentialSuffix != null && !"".equals(aeServerCredentialSuffix)) {
			userCredentials = getAllUserCredentials(securityToken);

			// For example, Modeler credential "Prod" with suffix "_AS" gives "Prod_AS". After the
			// slash is added it becomes "/Prod_AS", which matches the path keys of the credential
			// map.
			aeServerCredential = modelerCredentialName + aeServerCredentialSuffix;
			if (!aeServerCredential.startsWith("/"))
				aeServerCredential = "/" + aeServerCredential;
			
			if (userCredentials.containsKey(aeServerCredential)) {
				credentialRes = userCredentials.get(aeServerCredential);
			} else {
				// The fallback reuses the Modeler credential itself, turned into a path key in the
				// same way.
				if (!modelerCredentialName.startsWith("/")) {
					modelerCredentialName = "/" + modelerCredentialName;
				}

				String message = String.format(
						"AS credential '%1$s' doesn't exist, uses Modeler credential '%2$s' instead.",
						aeServerCredential, modelerCredentialName);
				cvLog.warn(message);

				credentialRes = userCredentials.get(modelerCredentialName);
			}
		} else {
			aeServerCredential = Config.getPropertyValue(_AE_SERVER_CREDENTIAL);
			if (aeServerCredential == null || "".equals(aeServerCredential)) {
				String message = "Configured Analytic Server Credential is null or invalid, the default modeler credential will be used.";
				cvLog.info(message);
				return null;
			}

			userCredentials = getAllUserCredentials(securityToken);

			String[] configCredentials = aeServerCredential.split("\\s*,\\s*");

			// Throws DMRepositoryException when none of the configured names or IDs is readable by
			// the user.
			credentialRes = findFirstMatchingCredential(userCredentials, configCredentials);
			
		}
		
		
		CredentialDefinition aeServerCredentialDef = null;
		try {
			aeServerCredentialDef = createCredentialDefinition(securityToken, credentialRes);
		} catch (ResourceNotFoundException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		
		String msg = String.format(
				"DM User '%1$s' is using Analytic Server credential '%2$s'",
				securityToken.getUsername(), credentialRes.getTitle().getValue());
		cvLog.info(msg);
		
		return aeServerCredentialDef;
	}

    /**
     * 
     * @param securityToken
     * @throws IOException
     * @throws javax.xml.bind.JAXBException
     * @throws ServiceException
     * @throws URISyntaxException
     * @throws DMRepositoryException
     */
    public synchronized ApplicationGroups getAppGroups(SecurityToken securityToken)
    	throws IOException, JAXBException, ServiceException, URISyntaxException,
    		DMRepositoryException, COPServiceNotFoundException {
    	
    	// The first call builds the groups from scratch. Later calls refresh the cached object in
    	// place by re-reading configuration and reloading only changed files. Callers get the same
    	// object until storeAppGroups rebuilds it.
    	if (this.applicationGroups == null) {
    		initAppGroups();
    		
    	} else {
    		updateApplicationGroups(this.applicationGroups);
    	}
    	
    	return this.applicationGroups;
    }

    /**
     * 
     * @param securityToken
     * @param appGroups
     * @throws ConfigExceptionReadOnly
     * @throws ConfigExceptionNoMetadata
     * @throws ConfigException
     * @throws IOException
     * @throws JAXBException
     * @throws ServiceException
     * @throws URISyntaxException
     * @throws DMRepositoryException
     */
    public synchronized void storeAppGroups(SecurityToken securityToken, ApplicationGroups appGroups)
    	throws ConfigExceptionReadOnly, ConfigExceptionNoMetadata, ConfigException,
    		IOException, JAXBException, ServiceException, URISyntaxException,
    		DMRepositoryException, COPServiceNotFoundException {
    	
    	// Initializing first guarantees that dumpValues has a cached object to read.
    	if (this.applicationGroups == null) { 
    		initAppGroups();
    	}
    	
    	dumpValues("ApplicationGroups::storeAppGroups() - old values");
    	
    	cvLog.info("Setting " + _DM_CONFIG_SHOWGALLERY + " = " + appGroups.isShowGallery());
    	cvLog.info("Setting " + _DM_CONFIG_HELPSYSTEMURL + " = " + appGroups.getHelpSystemURL());
    	cvLog.info("Setting " + _DM_CONFIG_SHOWLAUNCHER + " = " + appGroups.isShowLauncher());
   
    	// The stored values reach the cache only through the rebuild below, which reads them back
    	// from configuration.
    	Config.setPropertyValue(_DM_CONFIG_SHOWGALLERY, appGroups.isShowGallery());
    	Config.setPropertyValue(_DM_CONFIG_HELPSYSTEMURL, appGroups.getHelpSystemURL());
    	Config.setPropertyValue(_DM_CONFIG_SHOWLAUNCHER, appGroups.isShowLauncher());
    
    	// Only mustDisplay is stored per group, keyed by template. A key with no metadata in the
    	// configuration store is logged and skipped, so the remaining groups are still saved.
    	for (TypeApplicationGroup appGroup : appGroups.getGroup()) {
    		String propertyKey = String.format(_DM_CONFIG_APP_MUSTSHOW, appGroup.getTemplate());
    		cvLog.info("Setting " + propertyKey + " = " + appGroup.isMustDisplay());
    		try {
    			Config.setPropertyValue(propertyKey, appGroup.isMustDisplay());
    		} catch (ConfigExceptionNoMetadata e) {
    			cvLog.error("PropertyKey " + propertyKey + " doesn't exist", e);
    		}
    	}
    	
    	// The full rebuild clears the file map, so every appGroup.xml is reloaded and each group
    	// picks up the mustDisplay value just stored.
    	initAppGroups();
    	
    	dumpValues("ApplicationGroups::storeAppGroups() - new values");
    }
    
    /**
     * 
     * @return the configured value for the upload upper limit in bytes, or zero if not set.
     */
    public synchronized long getMaxUploadSize() {
        // Converts kilobytes to bytes: a setting of 2048 gives 2,097,152, and an unset property
        // gives 0.
        long maxSize_in_k = Config.getPropertyValue(DMConfiguration._DM_CONFIG_MAX_UPLOAD_SIZE, 0L);
        return maxSize_in_k * 1024;
    }
    
    /**
     * 
     * @return the configured value for the download upper limit in bytes, or zero if not set.
     */
    public synchronized long getMaxDownloadSize() {
        // Same conversion as the upload limit, so a setting of 10 gives 10,240 bytes.
        long maxSize_in_k = Config.getPropertyValue(DMConfiguration._DM_CONFIG_MAX_DOWNLOAD_SIZE, 0L);
        return maxSize_in_k * 1024;
    }

    /**
     * Caution: this method doesn't check object initialization.
     * 
     * @throws IOException
     * @throws JAXBException
     * @throws ServiceException
     * @throws URISyntaxException
     * @throws DMRepositoryException
     */
    private void initAppGroups()  
    	throws IOException, JAXBException, ServiceException, URISyntaxException,
    		DMRepositoryException, COPServiceNotFoundException {
    	
    	// Clearing the file map resets every file's remembered load time to zero, so the rescan
    	// reloads every file into the new object.
    	this.map.clear();

    	ObjectFactory factory = new ObjectFactory();
    	// A new empty object replaces the cached one before it is populated, so groups from files
    	// that no longer parse do not carry over.
    	this.applicationGroups = factory.createApplicationGroups();
    	updateApplicationGroups(this.applicationGroups);
    }
    
    /**
     * Caution: this method doesn't check object initialization.
     * 
     * @param appGroups
     * @throws IOException
     * @throws JAXBException
     * @throws ServiceException
     * @throws URISyntaxException
     * @throws DMRepositoryException
     */
    private void updateApplicationGroups(ApplicationGroups appGroups)
    	throws IOException, JAXBException, ServiceException, URISyntaxException,
    		DMRepositoryException, COPServiceNotFoundException {
    	
    	// Global settings are applied first, then file groups, then mustDisplay overrides, so a
    	// configured mustDisplay replaces the value from the XML. Settings and file data go
    	// straight to the cached field, while the override loop walks the argument; callers pass
    	// the cached object.
    	setConfigValues(this.applicationGroups);
    	
    	processAppGroupXMLFiles(DirectoryServices.getComponentDirectory());
    	
    	// Groups with no configured key keep whatever mustDisplay their XML set.
    	for (TypeApplicationGroup appGroup : appGroups.getGroup()) {
    		setMustDisplay(appGroup);
    	}
    	 
    	dumpValues("ApplicationGroups::updateApplicationGroups()");
    }
    
    private void setConfigValues(ApplicationGroups appGroups)
    	throws RemoteException, FileNotFoundException, ServiceException, IOException, URISyntaxException, DMRepositoryException, COPServiceNotFoundException {
    	//
    	// Obtain these settings from the configuration manager
    	boolean showGallery = Config.getPropertyValue(_DM_CONFIG_SHOWGALLERY, false);
    	// The help URL is stored exactly as the lookup returns it, and the two flags default to
    	// false.
    	String helpSystemURL = Config.getPropertyValue(_DM_CONFIG_HELPSYSTEMURL);
    	boolean showLauncher = Config.getPropertyValue(_DM_CONFIG_SHOWLAUNCHER, false);

    	//
    	// Set the values
    	appGroups.setHelpSystemURL(helpSystemURL);
    	appGroups.setShowGallery(showGallery);
    	appGroups.setShowLauncher(showLauncher);
    }
    
    /**
     * Get a connection object for the specified Modeler Server and credential.
     * 
     * @param securityToken
     * @param modelerServer
     * @param def
     * @param aeDef
     * @param ssoEnabled
     * @throws RemoteException
     * @throws FileNotFoundException
     * @throws ServiceException
     * @throws IOException
     * @throws URISyntaxException
     * @throws DMRepositoryException 
     * @throws COPServiceNotFoundException 
     * @throws ADMException 
     */
    private ServerConnection getModelerServerConnection(SecurityToken securityToken,
			String modelerServer, CredentialDefinition def, CredentialDefinition aeDef,
    		boolean ssoEnabled) throws RemoteException, FileNotFoundException, ServiceException,
    		IOException, URISyntaxException, DMRepositoryException, COPServiceNotFoundException, ADMException {
    	// The repository's host and port become the authority of the resource URI. For example,
    	// host "repo", port 9080 and server "Main" give the path
    	// "/Main&hierarchyType=servercluster" under authority "repo:9080".
    	URL contentURL = getContentURL();
    	String scheme = "spsscr";
    	String authority = contentURL.getHost() + ":" + contentURL.getPort();
    	String path = "/" + modelerServer;
    	String query = null;
    	String fragment = null;

    	ServerConnection modelerServerConnection = new ServerConnection();

    	// This one PesConnection serves the server-definition lookup below.
    	PesConnection pesConnection = new PesConnection(RepositoryConnectionHelper.createPesServerConnection(), securityToken);
    	
    	if (modelerServer != null && !"".equals(modelerServer)) {
    		 
    		String uriString = null;
    		ResourceSpecifier resourceSpec = null;

    		// A full repository URI in the server list is used as given and skips the
    		// cluster-then-server lookup.
    		if (modelerServer.startsWith("spsscr://")) {
    			uriString = modelerServer;
    			resourceSpec = getResourceSpecifier(securityToken, uriString);
    		} else {
    			// The cluster lookup is tried first. Any exception, including not found, falls
    			// back to an ordinary server lookup, whose own failure propagates.
    			try {
        			String pathCluster = path + "&hierarchyType=servercluster";
                	URI uriCluster = new URI(scheme, authority, pathCluster, query, fragment);
                	uriString = uriCluster.toString();
                	resourceSpec = getResourceSpecifier(securityToken, uriCluster);
    			} catch (Exception e) {
    				String pathServer = path + "&hierarchyType=server";
                	URI uriServer = new URI(scheme, authority, pathServer, query, fragment);
                	uriString = uriServer.toString();
                	resourceSpec = getResourceSpecifier(securityToken, uriServer);
    			}
    		}
    	

    		// substring(1) drops the leading slash of the resource path, giving the name that is
    		// compared with cluster names.
    		String serverID = resourceSpec.getResource().getResourceID().getValue();
    		String serverName = resourceSpec.getResource().getResourcePath().getValue().substring(1);
    		String modelerServerID = serverID;

    		try {
    			// For a cluster, the routing service supplies the ID of a Modeler service inside
    			// it. That ID replaces the cluster ID for the definition lookup and for the
    			// connection's server object ID.
    			if(isCluster(securityToken, serverID, serverName)) {
    				modelerServerID = getCOPServiceID(securityToken, serverID);
    			}
    		} catch (CopException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}


    		try {
    			// Host, port and SSL flag come from the repository definition of the server or of
    			// the selected cluster service.
    			ModelerServerDefinition modeler = new ModelerServerDefinition(pesConnection, modelerServerID);
    			modelerServerConnection.setPort(Integer.valueOf(modeler.getPort()));
    			modelerServerConnection.setAddress(modeler.getHost());
    			modelerServerConnection.setServerObjectId(modelerServerID);
    			modelerServerConnection.setUseSSL(modeler.isSSL());

    		} catch (ResourceNotFoundException e) {
    			throw new RemoteException(e.getMessage(), e);
    		} catch (ResourceAuthorizationException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
 
    	} 
    	
    	// Without SSO, def must be non-null. With SSO, no credential ID, user ID, password or
    	// domain is placed on the connection.
    	if (!ssoEnabled) {
    		modelerServerConnection.setCredentialObjectId(def.getCredentialId());
    		modelerServerConnection.setUserId(def.getUsername());
    		modelerServerConnection.setPassword(def.getPassword());
    		modelerServerConnection.setDomain(def.getDomain());
    	}
    	
    	// The Analytic Server credential is attached only when one was resolved, either directly
    	// or inherited from the Modeler credential.
    	if (aeDef != null) {
    		AEServerCredential aeCred = new AEServerCredential();
    		aeCred.setUserName(aeDef.getUsername());
    		aeCred.setPassword(aeDef.getPassword());
    		aeCred.setCredentialID(aeDef.getCredentialId());
    		
    		modelerServerConnection.setAEServerCredential(aeCred);
    	}
    	
    	modelerServerConnection.setSSOEnabled(ssoEnabled);

    	return modelerServerConnection;
    }

	/**
	 * Same as createCredentialDefinition, but not-found and authorization failures become
	 * RemoteException, so callers declare fewer exception types.
	 */
	private CredentialDefinition createCredentailDefinitionSafely(
			SecurityToken securityToken, Resource credentialRes) throws ServiceException, ADMException, RemoteException {
		try {
			CredentialDefinition credentialDef = createCredentialDefinition(
					securityToken, credentialRes);
			return credentialDef;
		} catch (ResourceNotFoundException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
    
    /**
     * Resolves the first configured Modeler credential the user can read. An empty property or no
     * match throws DMRepositoryException.
     */
    private CredentialDefinition findModelerCredential(SecurityToken securityToken)
			throws DMRepositoryException, ServiceException, RemoteException, ADMException {
		String modelerServerCredential = Config.getPropertyValue(_DM_MODELER_SERVER_CREDENTIAL);
		if (modelerServerCredential == null || "".equals(modelerServerCredential)) {
			String message = "Configured Modeler Server Credential is null or invalid";
			cvLog.error(message);
			throw new DMRepositoryException(message);
		}

		String[] configCredentials = modelerServerCredential
				.split("\\s*,\\s*");
		
		// Modeler credential
		Map<String, Resource> userCredentials = getAllUserCredentials(securityToken);
	
		Resource credentialRes = findFirstMatchingCredential(userCredentials, configCredentials);
		
		CredentialDefinition modelerCredentialDef = null;
		try {
			modelerCredentialDef = createCredentialDefinition(securityToken,
					credentialRes);
		} catch (ResourceNotFoundException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		
		String msg = String.format(
				"DM User '%1$s' is using Modeler credential '%2$s'",
				securityToken.getUsername(), credentialRes.getTitle().getValue());
		cvLog.info(msg);
		
		return modelerCredentialDef;
	}
    
    /**
     * Returns all available User credentials as Resource, mapped by resource path
     * and ID.
     * 
     * @param securityToken
     * @throws ServiceException
     */
    private Map<String, Resource> getAllUserCredentials(SecurityToken securityToken)
			throws ServiceException, DMRepositoryException {

    	Map<String, Resource> credentialsMap = new HashMap<String, Resource>();
    	// Walks the whole credential hierarchy from the root. Each credential is stored under its
    	// path and also under its ID.
    	getObjectsUserCanAccess(securityToken, "/", credentialsMap, HierarchyType.CREDENTIAL);

		// An empty result is treated as an error, so callers of this method never receive an empty
		// credential map.
		if (credentialsMap.isEmpty()) {
			String message = "The user is not authorized to any credential";
			cvLog.error(message);
			throw new DMRepositoryException(message);
		}
    	return credentialsMap;
    }

	/**
	 * Servers and clusters share one map. Because clusters are added second, a cluster with the
	 * same path or ID as a server overwrites that server's entry.
	 */
	private Map<String, Resource> getAllUserModelerServers(
			SecurityToken securityToken) throws ServiceException,
			DMRepositoryException {

		Map<String, Resource> modelerServersMap = new HashMap<String, Resource>();
		getObjectsUserCanAccess(securityToken, "/", modelerServersMap, HierarchyType.SERVER);
		getObjectsUserCanAccess(securityToken, "/", modelerServersMap, HierarchyType.SERVERCLUSTER);

		if (modelerServersMap.isEmpty()) {
			String message = "The user is not authorized to any modeler server";
			cvLog.error(message);
			throw new DMRepositoryException(message);
		}
		return modelerServersMap;
	}

	/**
	 * Fills the given map with every non-folder resource of the given hierarchy type found at or
	 * below domainPath, descending into each folder in turn.
	 */
	private void getObjectsUserCanAccess(SecurityToken securityToken, String domainPath,
			Map<String, Resource> modelerServersMap, HierarchyType type) throws ServiceException,
			DMRepositoryException {
		List<ResourceSpecifier> childSpecs = null;
		String message = "Exception reading folder";
		if(HierarchyType.SERVER.equals(type)) {
			message = "Exception reading server folder";
		} else if (HierarchyType.SERVERCLUSTER.equals(type)) {
			message = "Exception reading server cluster folder";
		} else if (HierarchyType.CREDENTIAL.equals(type)) {
			message = "Exception reading credentials folder";
		}
		
		try {
			// Only ID and path metadata are requested, which is all the map keys and the recursion
			// need.
			SelectedMetadata metadata = new SelectedMetadata();
			metadata.getMetadataBase().add(new ResourceID());
			metadata.getMetadataBase().add(new ResourcePath());
			IdentificationSpecifier idSpec = getObjectsFolderIdSpec(domainPath, type);
			childSpecs = getContentRepository(securityToken).getChildren(idSpec, metadata);
		} catch (ResourceNotFoundException exn) {
			return;
		} catch (RemoteException exn) {
			cvLog.error(message, exn);
			throw new DMRepositoryException(message);

		} catch (FileNotFoundException ex) {
			cvLog.error(message, ex);
			throw new DMRepositoryException(message);

		} catch (IOException ex) {
			cvLog.error(message, ex);
			throw new DMRepositoryException(message);

		} catch (RepositoryDatabaseException e) {
			cvLog.error(message, e);
			throw new DMRepositoryException(message);

		} catch (RepositoryException e) {
			cvLog.error(message, e);
			throw new DMRepositoryException(message);

		} catch (ResourceAuthorizationException e) {
			cvLog.error(message, e);
			throw new DMRepositoryException(message);

		}

		if (childSpecs == null) {
			return;
		}

		for (ResourceSpecifier childSpec : childSpecs) {
			Resource resource = childSpec.getResource();
			String path = resource.getResourcePath().getValue();
			String resourceID = resource.getResourceID().getValue();

			/*
			 * If resource is a Domain object type, then it is a folder. Process
			 * recursively to retrieve all the objects under the current
			 * folder.
			 */
			boolean isFolder = (Object) resource instanceof Domain;

			// Folders are walked with their own path as the new starting point, and an empty
			// folder adds nothing.
			if (isFolder) {
				getObjectsUserCanAccess(securityToken, path, modelerServersMap, type);
			} else {
				// The path key lets a resource be selected by name, as configured lists normally
				// do.
				modelerServersMap.put(path, resource);
				
				/*
				 * Also map by resource ID so the object can be selected by ID,
				 * regardless of name.
				 */
				modelerServersMap.put(resourceID, resource);
			}
		}
	}
	
	/**
	 * Identifies a folder by path within one hierarchy type, so the same root path is listed
	 * separately for servers, clusters and credentials.
	 */
	private IdentificationSpecifier getObjectsFolderIdSpec(String path, HierarchyType type) {

		ResourcePath resourcePath = new ResourcePath();
		resourcePath.setHierarchyType(type);
		resourcePath.setValue(path);

		IdentificationSpecifier idSpec = new IdentificationSpecifier();
		idSpec.setIdentifier(resourcePath);

		return idSpec;
	}
    
    /**
     * Used to find the Modeler Server credential or AE server credential.
     * Return the first available credential
     * 
     * @param userCredentials
     * @param configCredentials
     * @throws DMRepositoryException 
     */
    private Resource findFirstMatchingCredential(Map<String, Resource> userCredentials,
			String[] configCredentials) throws DMRepositoryException {
		Resource res = null;
		for (int i = 0; i < configCredentials.length; i++) {
			String configCredential = configCredentials[i];
			if (configCredential.startsWith("spsscr:///?id=")) {
				//The credential is specified with a ID.
				configCredential = configCredential.substring("spsscr:///?id=".length());
			} else if (!configCredential.startsWith("/")) {
				configCredential = "/" + configCredential;
			}
			
			if (userCredentials.containsKey(configCredential)) {
				res = userCredentials.get(configCredential);
				// Stopping at the first hit makes configuration order a preference order among
				// readable credentials.
				break; // find the first available credential
			}
		}
		
		// Throws when nothing matches, listing every configured entry in the message.
		if (res == null) {
			String message = "The user is not authorized to any of the configured credentials: " + Arrays.asList(configCredentials);
			cvLog.error(message);
			throw new DMRepositoryException(message);
		}
		
		return res;
	}
    
	/**
	 * Single-name version of findFirstMatchingCredential with the same normalization. It throws
	 * with the caller's original text when the user cannot read the credential.
	 */
	private Resource findMatchingCredential(Map<String, Resource> userCredentials,
			String selectedCredential) throws DMRepositoryException {
		Resource res = null;
		
		// Convert selectedCredential to the same format as the keys of the credential map
		String configCredential = selectedCredential;
		if (configCredential.startsWith("spsscr:///?id=")) {
			// The credential is specified with a ID.
			configCredential = configCredential.substring("spsscr:///?id="
					.length());
		} else if (!configCredential.startsWith("/")) {
			configCredential = "/" + configCredential;
		}

		if (userCredentials.containsKey(configCredential)) {
			res = userCredentials.get(configCredential);
		}

		if (res == null) {
			String message = "The user is not authorized to use selected credential: " + selectedCredential;
			cvLog.error(message);
			throw new DMRepositoryException(message);
		}

		return res;
	}
    
    /**
     * Used to find the Modeler Server credential or AE server credential.
     * 
     * Find all matching credentials in the specified configCredentials list
     * 
     * @param userCredentials
     * @param configCredentials
     * @throws DMRepositoryException 
     */
    private List<String> getMatchingCredential(Map<String, Resource> userCredentials,
			String[] configCredentials) throws DMRepositoryException {
		List<String> credentials = new ArrayList<String>();
		for (int i = 0; i < configCredentials.length; i++) {
			String configCredential = configCredentials[i];
			if (configCredential.startsWith("spsscr:///?id=")) {
				//The credential is specified with a ID.
				configCredential = configCredential.substring("spsscr:///?id=".length());
			} else if (!configCredential.startsWith("/")) {
				configCredential = "/" + configCredential;
			}
			
			// The resource's own path is returned, so an ID reference comes back as its name. A
			// credential listed both by name and by ID therefore appears twice.
			if (userCredentials.containsKey(configCredential)) {
				Resource resource = userCredentials.get(configCredential);
				String path = resource.getResourcePath().getValue();
				if(path.startsWith("/")) {
					path = path.substring(1);// Remove "/"
				}
				credentials.add(path);
			}
		}
		
		return credentials;
	}
    
    /**
     * Find all matching modeler servers in the specified modelerServers list
     * 
     * @param userModelerServers
     * @param configModelerServers
     * @throws DMRepositoryException 
     */
    private List<String> getMatchingModelerServers(Map<String, Resource> userModelerServers,
			String[] configModelerServers) throws DMRepositoryException {
    	
		// Normalize the configured names to the keys of the modeler server map
    	List<String> modelerServers = new ArrayList<String>();
		for (int i = 0; i < configModelerServers.length; i++) {
			String configModelerServer = configModelerServers[i];
			
			if (configModelerServer.startsWith("spsscr:///?id=")) {
				// The modeler server is specified with a ID.
				configModelerServer = configModelerServer.substring("spsscr:///?id=".length());
			} else if (!configModelerServer.startsWith("/")) {
				configModelerServer = "/" + configModelerServer;
			}
			
			// Same matching as getMatchingCredential. A server given by ID is returned by its
			// path, without the leading slash.
			if (userModelerServers.containsKey(configModelerServer)) {
				Resource resource = userModelerServers.get(configModelerServer);
				String path = resource.getResourcePath().getValue();
				if(path.startsWith("/")) {
					path = path.substring(1);// Remove "/"
				}
            	modelerServers.add(path);
			}
		}

		return modelerServers;
	}
    /**
     * Create credential definition from Repository resource
     * 
     * @param securityToken
     * @param res
     * @throws ServiceException
     * @throws ResourceNotFoundException
     * @throws ResourceAuthorizationException
     * @throws ADMException 
     */
    private CredentialDefinition createCredentialDefinition(
			SecurityToken securityToken, Resource res)
			throws ServiceException, ResourceNotFoundException,
			ResourceAuthorizationException, ADMException {
		// Only the resource ID is used. Each call opens a fresh PesConnection and builds the
		// CredentialDefinition from it, and the definition's getters later supply the user,
		// password, domain and ID copied onto the connection.
		String credentialID = res.getResourceID().getValue();
		PesConnection pesConnection = new PesConnection(RepositoryConnectionHelper.createPesServerConnection(), securityToken);

		CredentialDefinition modelerCredential = new CredentialDefinition(
				pesConnection, credentialID);

		return modelerCredential;
    }
    
	/**
	 * Asks the routing service for a service of type "Modeler" in the given cluster and returns
	 * its identifier. A null answer raises COPServiceNotFoundException naming the cluster ID.
	 */
	private String getCOPServiceID(SecurityToken securityToken, String copID)
			throws ServiceException, CopException, RemoteException, COPServiceNotFoundException {
		String serviceID = null;
		RoutingService routingService = getRoutingService(securityToken);

		ClusterCriteria clusterCriteria = new ClusterCriteria();

		/**
		 * Modeler SPSSCOP web service
		 */
		ClusterId clusterID = new ClusterId();
		clusterID.setId(copID);
		clusterCriteria.setClusterId(clusterID);
		clusterCriteria.setType("Modeler");

		ManagedServer managedServer = null;

		managedServer = routingService.getServiceFromServerCluster(clusterCriteria);

		if (managedServer != null) {
			serviceID = managedServer.getIdentifier();
		} else {
			throw new COPServiceNotFoundException("Service not available for Modeler Cluster, " + copID);
		}

		return serviceID;
	}

	/**
	 * Counts a resource as a cluster only when some cluster reported by the routing service
	 * matches both its name and its ID, ignoring case. In GWT hosted mode, or with a null ID or
	 * name, false is returned without any remote call.
	 */
	private boolean isCluster(SecurityToken securityToken, String id, String name) throws ServiceException, CopException, RemoteException {

		if (DirectoryServices.isGWTHostedMode() || id == null || name == null) {
			return false;
		}

		RoutingService routingService = getRoutingService(securityToken);
		Request request = new Request();
		ServerClusters clusters = routingService.getServerClusters(request);

		if (clusters != null && clusters.getServerCluster() != null) {
			for (ServerCluster cluster : clusters.getServerCluster()) {
				if (name.equalsIgnoreCase(cluster.getName()) && id.equalsIgnoreCase(cluster.getIdentifier())) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Parses the text as a URI first, so malformed input raises URISyntaxException before any
	 * repository call.
	 */
	private ResourceSpecifier getResourceSpecifier(SecurityToken securityToken, String uriString) throws URISyntaxException,
	ServiceException, DMRepositoryException, FileNotFoundException,
	IOException {
		return getResourceSpecifier(securityToken, new URI(uriString));
	}

	/**
	 * Builds an identification specifier from a repository URI and fetches the resource. Every
	 * repository failure is wrapped in DMRepositoryException with the cause kept.
	 */
	private ResourceSpecifier getResourceSpecifier(SecurityToken securityToken, URI uri) throws URISyntaxException,
		ServiceException, DMRepositoryException, FileNotFoundException,
		IOException {
		IdentificationSpecifier idSpecifier = new IdentificationSpecifier();
		SPSSCRReference reference = new SPSSCRReference(uri);
		// When the URI carries both a path and an ID, the path wins.
		if (reference.getResourcePath() != null) {
			HierarchyType hierarchyType = null;
			// A missing or blank hierarchy type means SERVER. A value equal, ignoring case, to the
			// string form of SERVER or SERVERCLUSTER selects that type, and any other value leaves
			// the type null.
			if (reference.getHierarchyType() != null && !reference.getHierarchyType().trim().equals("")) {
				if (reference.getHierarchyType().equalsIgnoreCase(HierarchyType.SERVER.toString())) {
					hierarchyType = HierarchyType.SERVER;
				} else if (reference.getHierarchyType().equalsIgnoreCase(HierarchyType.SERVERCLUSTER.toString())) {
					hierarchyType = HierarchyType.SERVERCLUSTER;
				}
			} else {
				hierarchyType = HierarchyType.SERVER; 
			}
			
			ResourcePath resourcePath = new ResourcePath();
			resourcePath.setHierarchyType(hierarchyType);
			resourcePath.setValue(reference.getResourcePath());
			idSpecifier.setIdentifier(resourcePath);
		} else if (reference.getId() != null) {
			ResourceID resourceId = new ResourceID();
			resourceId.setValue(reference.getId());
			idSpecifier.setIdentifier(resourceId);
		} else {
			throw new DMRepositoryException("Repository URI contains neither path or ID");
		}

		// Set Version Marker or Label if specified
		if (reference.getMarker() != null) {
			idSpecifier.setVersion(new Version());
			idSpecifier.getVersion().setMarker(reference.getMarker());
		} else if (reference.getLabel() != null) {
			idSpecifier.setVersion(new Version());
			if ("LATEST".equalsIgnoreCase(reference.getLabel())) {
				idSpecifier.getVersion().setLatest(true);
			} else {
				idSpecifier.getVersion().getLabel().add(reference.getLabel());
			}
		}

		ContentRepository repository = getContentRepository(securityToken);
		try {
			return repository.getResource(idSpecifier);
		} catch (RepositoryDatabaseException e) {
			throw new DMRepositoryException(e.getMessage(), e);
		} catch (RepositoryException e) {
			throw new DMRepositoryException(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			throw new DMRepositoryException(e.getMessage(), e);
		} catch (ResourceNotFoundException e) {
			throw new DMRepositoryException(e.getMessage(), e);
		}
	}
    
	/**
	 * Creates a new service proxy on every call, sets its endpoint to the located content
	 * repository URL and applies the user's security token to it.
	 */
	private ContentRepository getContentRepository(SecurityToken securityToken) throws ServiceException,
			DMRepositoryException, FileNotFoundException, IOException {
		ContentRepositoryService contentRepositoryServiceLocator = new ContentRepositoryService();
		if (cvLog.isDebugEnabled()) {
			cvLog.debug("Content Repository URL = " + getContentURL());
		}
		ContentRepository repository;
			repository = contentRepositoryServiceLocator.getContentRepository();

			// Set endpoint URI.
			((BindingProvider) repository).getRequestContext().put(
					BindingProvider.ENDPOINT_ADDRESS_PROPERTY, getContentURL().toString());

			securityToken.updateServiceSecurity(repository);

		return repository;
	}

	/**
	 * The URL is cached once found. A null lookup leaves the cache empty so the next call tries
	 * again, and a null or blank URL throws DMRepositoryException.
	 */
	private URL getContentURL() throws DMRepositoryException {
		if (i_contentUrl == null) {
			i_contentUrl = RepositoryConnectionHelper
					.getServiceURL("repository/ContentRepository");
		}

		if (i_contentUrl == null || i_contentUrl.toString() == null
				|| i_contentUrl.toString().trim().equals("")) {
			throw new DMRepositoryException(
					"Unable to locate repository/ContentRepository service");
		} else {
			return i_contentUrl;
		}
	}

	/**
	 * Caches the URL like getContentURL does, but reports a failed lookup as ServiceException.
	 */
	private URL getRoutingURL() throws ServiceException {
		if (i_routingUrl == null) {
			i_routingUrl = RepositoryConnectionHelper.getServiceURL("spsscop/Routing");
		}

		if (i_routingUrl == null || i_routingUrl.toString() == null
				|| i_routingUrl.toString().trim().equals("")) {
			throw new ServiceException("Unable to locate spsscop/Routing service");
		} else {
			return i_routingUrl;
		}
	}
	
	/**
	 * Creates a new routing proxy on each call, pointed at the located routing URL and carrying
	 * the user's security token.
	 */
	private RoutingService getRoutingService(SecurityToken securityToken) throws ServiceException {
		SPSSCOP spsscop = new SPSSCOP();

		if (cvLog.isDebugEnabled()) {
			cvLog.debug("Routing URL = " + getRoutingURL());
		}
		RoutingService routingService = spsscop.getRouting();
		
		// Set endpoint URI.
		((BindingProvider) routingService).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
				getRoutingURL().toString());
		
		securityToken.updateServiceSecurity(routingService);
		
		return routingService;
	}

    /**
     * 
     * @param appGroup
     */
    private void setMustDisplay(TypeApplicationGroup appGroup) {
    	// For example, template "churn" reads "dm.config.churn.mustdisplay".
    	String name = String.format(_DM_CONFIG_APP_MUSTSHOW, appGroup.getTemplate());
    	String mustShow = Config.getPropertyValue(name);
    	
    	if (cvLog.isDebugEnabled()) {
    		cvLog.debug("Loaded " + name + " = " + (mustShow == null ? "NULL" : mustShow));
    	}
    	if (mustShow != null) {
    		// Boolean.valueOf treats only "true", in any letter case, as true, so any other stored
    		// text turns the flag off. The group is also flagged managed. With no stored value,
    		// both flags keep what the XML set.
    		appGroup.setMustDisplay(Boolean.valueOf(mustShow).booleanValue());
    		appGroup.setManaged(true);
    	}
    }
     
	/**
	 * Recursively loads the appGroup.xml files found under dir into the
	 * application groups, and removes groups whose files no longer exist.
	 */
	private void processAppGroupXMLFiles(File dir) throws IOException, JAXBException {		
		//
		// Get a list of directories and appGroup.xml files to process.
		File[] files = dir.listFiles(new AppGroupFileFilter());

		// Subdirectories are scanned depth-first before the later entries at the same level are
		// handled.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				processAppGroupXMLFiles(files[i]);
			} else {				
				try {				
					//
					// Check if the file is newer and if so process it.
					checkFileStatus(files[i], this.applicationGroups);
				} catch (JAXBException e) {
					// 
					// If the unmarshalling fail, remove TypeApplicationGroup from ApplicationGroups.
					String name = dir.getName();
					// On a parse failure, the group whose template equals the containing
					// directory's name is removed; if several match, the last one goes. The
					// failure is written, at error level, only when debug logging is enabled.
					int index = -1;
					for (int j = 0; j < applicationGroups.getGroup().size(); j++) {
						TypeApplicationGroup group = applicationGroups.getGroup().get(j);
						if (group != null && group.getTemplate()!=null && group.getTemplate().equals(name)) {
							index = j;
						}
					}
					if (index != -1) {
						applicationGroups.getGroup().remove(index);
					}
					
					if (cvLog.isDebugEnabled()) {
						cvLog.error("Failed to unmarshal file: " + files[i].getAbsolutePath(), e);
					}
				}
			}
		}		
		
		// After the scan, each file that has vanished since its last load loses both its group and
		// its map entry. Removing through the iterator keeps the loop valid while deleting. This
		// pass runs at every directory level, over the whole map.
		Set<Map.Entry<String, DMConfiguration.AppGroupInfo>> set = this.map.entrySet();
	 	Iterator<Map.Entry<String, DMConfiguration.AppGroupInfo>> iterator = set.iterator();
	 	while(iterator.hasNext()){
	 		Map.Entry<String, DMConfiguration.AppGroupInfo> entry = iterator.next();
	 		String path = entry.getKey();
	 		File file = new File(path);
	 		if (!file.exists()) {
	 			removeTypeApplicationGroup(entry.getValue().getTemplateName(), this.applicationGroups);
	 			iterator.remove();
	 		}
	 	}	
	}

	private void checkFileStatus(File path, ApplicationGroups appGroups) 
		throws IOException, JAXBException {	
		
		// Map keys are canonical paths, so one file reached through different relative paths
		// shares a single entry.
		AppGroupInfo meta = map.get(path.getCanonicalPath());
		long last = 0;		
		if (meta != null) {
			last = meta.getLastModified();
		}
		
		// The stored time is when the file was last loaded, not the file's own timestamp, so a
		// file edited after that load is reloaded. With no entry, last is 0, and any file with a
		// positive timestamp loads.
		if(path.lastModified() > last) {	
			if (cvLog.isDebugEnabled()) {
				cvLog.debug("Loading modified " + _APPGROUP_XML + " file from, " + path.getCanonicalPath());
			}
			
			String appGroupsCLOB = readAppGroupsFile(path);
			ApplicationGroups ag = (ApplicationGroups) JaxbHelper.jaxbUnmarshal(
					"com.obvezo.dms.appgroups", appGroupsCLOB);
			// Only the first group in a file is used. A file with no group is never recorded, so
			// it is parsed again on every scan.
			if (ag.getGroup().size() > 0) {
				TypeApplicationGroup tag = ag.getGroup().get(0);
				List<TypeApplicationGroup> list = appGroups.getGroup();
				setTypeApplicationGroup(tag, list);			
				if (meta == null) {
					meta = new AppGroupInfo();
				}
				meta.setLastModified(new Long(System.currentTimeMillis()));
				meta.setPath(path.getCanonicalPath());
				meta.setTemplateName(tag.getTemplate());
				this.map.put(path.getCanonicalPath(), meta);
				appGroups.setGroup(list);
			}
		}
	}
	
	/**
	 * Replaces the group with the same template in place, keeping the list order, or appends it
	 * when no match exists. Every existing entry needs a non-null template because equals is
	 * called on it.
	 */
	private void setTypeApplicationGroup(TypeApplicationGroup group, List<TypeApplicationGroup> list) {
		String templateName = group.getTemplate();
		TypeApplicationGroup app;
		for (int i = 0; i < list.size(); i++) {
			app = list.get(i);
			if (app.getTemplate().equals(templateName)) {
				list.set(i, group);
				return;
			}
		}
		list.add(group);
	}
	
	/**
	 * Drops entries whose template equals the given name and writes the list back to the groups
	 * object.
	 */
	private void removeTypeApplicationGroup(String template, ApplicationGroups appGroups) {
		List<TypeApplicationGroup> list = appGroups.getGroup();
		TypeApplicationGroup app;
		for (int i = 0; i < list.size(); i++) {
			app = list.get(i);
			if (app.getTemplate().equals(template)) {
				list.remove(i);
			}
		}
		appGroups.setGroup(list);
	}
	
	/**
	 * Reads the file as UTF-8, joins its lines with no separator and trims the result before it is
	 * unmarshalled.
	 */
	private String readAppGroupsFile(File appGroupFile) throws IOException {

		StringBuffer buffer = new StringBuffer();
		InputStream is = new FileInputStream(appGroupFile);
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			while (br.ready()) {
				buffer.append(br.readLine());
			}
		} finally {
			// Closing the reader also closes the wrapped stream. The stream is closed directly as
			// well, which covers the case where creating the reader failed and br is still null.
			if (br != null) {
				br.close();
			}
			is.close();
		}

		return buffer.toString().trim();
	}
    /**
     * FileFilter accepting directories and appGroup.xml files
     */
    static class AppGroupFileFilter implements FileFilter {
		/**
		 * Accepts every directory, so the recursion reaches nested folders, plus files named
		 * appGroup.xml in any letter case.
		 */
		public boolean accept(File dir) {
			
			boolean ret = false;				
			if (dir.isDirectory())
				ret = true;
			if (dir.getName().equalsIgnoreCase(_APPGROUP_XML))
				ret = true;
			return ret;
		}
    }
            
	/**
	 * The lazily created shared instance returned by getInstance.
	 */
	private static DMConfiguration dmc = null;
	/**
	 * Maps each canonical appGroup.xml path to its load record. It drives change detection and the
	 * removal of groups whose files are gone.
	 */
	private Map<String, AppGroupInfo> map = new HashMap<String, AppGroupInfo>();
	/**
	 * Cached groups, null until the first getAppGroups or storeAppGroups call builds them.
	 */
	private ApplicationGroups applicationGroups = null;
	
	/**
	 * Service URLs cached after their first successful lookup.
	 */
	private URL i_contentUrl;
	private URL i_routingUrl;
	
	/**
	 * Writes the cached global settings and every field of each group at debug level, and returns
	 * at once otherwise. It needs applicationGroups to be set.
	 */
	private void dumpValues(String header) {
    	
    	if (!DMConfiguration.cvLog.isDebugEnabled()) {
    		return;
    	}
    	
    	DMConfiguration.cvLog.debug(header);
    	DMConfiguration.cvLog.debug("  ApplicationGroups.showgallery=" + applicationGroups.isShowGallery());
    	DMConfiguration.cvLog.debug("  ApplicationGroups.showlauncher=" + applicationGroups.isShowLauncher());
    	DMConfiguration.cvLog.debug("  ApplicationGroups.helpsystemurl=" + applicationGroups.getHelpSystemURL());
    	
    	for (TypeApplicationGroup group : applicationGroups.getGroup()) {
    		DMConfiguration.cvLog.debug("  ApplicationgGroups.[" +group.getTemplate() + "]." + "mustDisplay=" + group.isMustDisplay());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "cssFileSpec=" + group.getCssFileSpec());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "helpFileSpec=" + group.getHelpFileSpec());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "helpSystemURL=" + group.getHelpSystemURL());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "longDescription=" + group.getLongDescription());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "shortDescription=" + group.getShortDescription());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "mainPageSpec=" + group.getMainPageSpec());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "messageFileSpec=" + group.getMessageFileSpec());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "requiredUserAction=" + group.getRequiredUserAction());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "screentTextFileSpec=" + group.getScreenTextFileSpec());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "termFileSpec=" + group.getTermFileSpec());
    		DMConfiguration.cvLog.debug("    ApplicationgGroups.[" +group.getTemplate() + "]." + "titleEntry=" + group.getTitleEntry());
    	}
    }
	
	/**
	 * Load record for one appGroup.xml file. templateName lets a deleted file's group be removed,
	 * and lastModified holds the load time set in checkFileStatus.
	 */
	private static class AppGroupInfo {
		
		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
	
		public String getTemplateName() {
			return templateName;
		}

		public void setTemplateName(String templateName) {
			this.templateName = templateName;
		}
		
		public long getLastModified() {
			return lastModified;
		}

		public void setLastModified(long lastModified) {
			this.lastModified = lastModified;
		}
		
		private String path = null;
		private String templateName = null;
		private long lastModified = 0L;
	}
}
