package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Factory used to provide the service description implementation appropriate 
 * for the service being invoked.
 * <p>
 * Implementation classes are loaded through a class loader built from the
 * extension lib folder.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ServiceDescriptionFactory {

	/**
	 * Name of system property containing the installation path for the server. 
	 */
	public static final String SERVER_INSTALL_PATH_PROP = 
			"com.qualara.psapi.session.serverInstallationDirectory";
	    
    /**
	 * Name of system property to get the application.home property.
	 */
    public static final String APPLICATION_HOME_PROP = "application.home";
	    
	/**
	 * Location of the extension lib folder relative to the installation path.
	 */
	private static final String EXTENSION_LIB_FOLDER = "/ext/bin/pasw.externalrule/lib";

	/**
	 * Location of the extension client folder relative to the lib folder.
	 */
	private static final String EXTENSION_CLIENT_FOLDER = "/client";
	
	/**
	 * Singleton instance of factory.
	 */
	private static ServiceDescriptionFactory instance;
	
	/**
	 * Custom-built class loader to use for locating ServiceDescription implementation classes.
	 */
	private final ClassLoader classLoader;	

	/**
	 * Private constructor: to ensure singleton pattern.
	 *  
	 * @param classLoader the class loader for implementation classes.
	 */
	private ServiceDescriptionFactory( ClassLoader classLoader ) {
		this.classLoader = classLoader;
	}
	
	/**
	 * Returns the factory singleton.
	 * @return the singleton instance.
	 */
	static ServiceDescriptionFactory getInstance() {
		
		// Lazy initialization is not synchronized; two threads arriving at the same time may each
		// build a class loader.
		if( instance == null ) {
			String libFolderPath = getExtensionLibFolderPath();
			init(libFolderPath);
		}
		
		return instance;
	}
	
	/**
	 * Initialize the factory singleton with a class loader built from the given
	 * lib folder, if the singleton has not already been created.
	 * 
	 * @param libFolderPath path to the lib folder containing local RES description JARs 
	 */
	public static void init(String libFolderPath) {
		
		// Once an instance exists, later calls are ignored even with a different path; clear()
		// must be called first to change it.
		if( instance == null ) {
			ClassLoader parent = ServiceDescriptionFactory.class.getClassLoader();
			ClassLoader classLoader = createClassLoader(libFolderPath, parent);
			instance = new ServiceDescriptionFactory(classLoader);
		}
	}
	
	/**
	 * Clear the singleton instance. Call before calling init().
	 */
	public static void clear() {
		// Clients created before this call keep their old class loader; only later lookups see the
		// new one.
		instance = null;
	}

	/**
	 * Return the implementation ClassLoader.
	 * @return classLoader
	 */
	public static ClassLoader getImplClassLoader() {
		return getInstance().classLoader;
	}
	
	/**
	 * Create a parent-first ClassLoader for the JARs in the client folder, and on top of it
	 * a child-first ClassLoader for the JARs and classes in the lib folder.
	 * @param libFolderPath location of lib folder containing local RES description JARs
	 * @param parent the parent class loader; returned as is if libFolderPath is null.
	 * @return the class loader to use for implementation classes.
	 */
	private static ClassLoader createClassLoader( 
			String libFolderPath, ClassLoader parent ) {
		
		// With no lib folder there are no extra JARs, and implementation classes must be visible
		// to the parent loader.
		if( libFolderPath == null ) {
			return parent;
		}
		
		ClassLoader classLoader = parent;
		try {
			String clientFolderPath = libFolderPath + EXTENSION_CLIENT_FOLDER;
			File fileClientFolderPath = new File(clientFolderPath);
			List<URL> clientUrls = getJars(fileClientFolderPath);
			
			// Parent-first loader for the client JARs
			classLoader = new ParentFirstClassLoader(clientUrls, classLoader);
			
			// Add the lib folder itself after its JARs on the classpath
			File fileLibFolderPath = new File(libFolderPath);
			// The lib folder goes in after its JARs, so loose class files in the folder come after
			// JAR contents on the classpath.
			List<URL> libUrls = getJars(fileLibFolderPath);
			URL folderURL = fileLibFolderPath.toURI().toURL();
			libUrls.add(folderURL);
			
			// Child-first loader for the lib folder
			classLoader = new ChildFirstClassLoader(libUrls, classLoader);
		}
		catch (MalformedURLException exn) {
			// On failure the method returns whatever loader has been built so far, either the
			// parent or the client loader alone, and does not throw.
			Logger.getLogger(ServiceDescriptionFactory.class).error("Exception creating the classpath:", exn);
		}

		return classLoader;
	}
	
	/**
	 * Find all the JARs in a given folder.
	 * @param folder location of folder to search for JARs
	 * @return URLs for filenames in folder with extension .jar
	 * @throws MalformedURLException in case it occurs when creating a new URL instance.
	 */
	private static List<URL> getJars( File folder ) throws MalformedURLException {
		FilenameFilter jarFilter = new FilenameFilter() {	
			@Override
			public boolean accept(File dir, String name) {
				// The check ignores case, so "a.JAR" is included.
				return name.toLowerCase().endsWith(".jar");
			}
		};
		
		File[] jars = folder.listFiles(jarFilter);
		List<URL> urls = new ArrayList<URL>();
		// listFiles returns null for a folder that is missing or cannot be read; that gives an
		// empty list rather than an error.
		if( jars != null ) {
			for (File jar : jars) {
				urls.add(jar.toURI().toURL());
			}
		}
		return urls;
	}

	/**
	 * Return the path to the extension lib folder under the installation path.
	 * @return the path to the extension lib folder, or null if the installation path is unknown.
	 */
	private static String getExtensionLibFolderPath() {
		String libFolderPath = null;
		String installPath = getInstallPath();
		if( installPath != null ) {
            //create the path to the lib folder
            libFolderPath = installPath + EXTENSION_LIB_FOLDER;
		}
		return libFolderPath;
	}
	
	/**
	 * Return the installation path from the system properties, or null if not set.
	 */
	private static String getInstallPath() {
		
		String installPath = null;
		
		// Determine the server path from system properties
		installPath = System.getProperty(SERVER_INSTALL_PATH_PROP, null);
		if( installPath == null ) {
			// The server property takes precedence; application.home is used only when it is
			// absent.
			installPath = System.getProperty(APPLICATION_HOME_PROP, null);
		}
		
		return installPath;	
	}
	
	/**
	 * Instantiate an implementation of the ServiceDescription interface for the specified service.
	 * @param serviceID the name of the service whose description is required.
	 * @param descriptionImplClassName the name of the class used to instantiate the implementation
	 *    of the service description
	 * @return an implementation of the ServiceDescription interface.
	 */
	ServiceDescription getServiceDescription(String serviceID, String descriptionImplClassName) 
			throws MalformedURLException, ClassNotFoundException, SecurityException, 
			NoSuchMethodException, IllegalArgumentException, IllegalAccessException, 
			InvocationTargetException, ServiceOperationException {
		
		Class<?> svcDescClass = classLoader.loadClass(descriptionImplClassName);		
	    Method newInstanceMethod = svcDescClass.getMethod("newInstance", String.class);
    	ServiceDescription sd = null;
	    	
    	try {
		    sd = (ServiceDescription) newInstanceMethod.invoke(null, serviceID);
    	}
    	catch (InvocationTargetException e) {
    		Throwable cause = e.getCause();
    		// Unwraps the two exception types callers treat specially; any other cause stays
    		// wrapped in InvocationTargetException.
    		if (cause instanceof IllegalArgumentException) {
    			throw (IllegalArgumentException) cause;
    		}
    		else if (cause instanceof ServiceOperationException) {
    			throw (ServiceOperationException) cause;
    		}
    		else {
    			throw e;
    		}
    	}

    	return sd;
	}
}
