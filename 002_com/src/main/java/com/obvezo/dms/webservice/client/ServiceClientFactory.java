package com.obvezo.dms.webservice.client;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.webservice.discovery.ServiceDescriptionFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Class acting as a factory for {@link ServiceClient} implementations allowing the selection
 * of the client implementation to be hidden behind an appropriate interface.
 * <p>
 * The determination of the client to call depends on the serviceID passed into {@link #newInstance} methods.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class ServiceClientFactory {
	
	/** 
	 * Instantiate a new {@link ServiceClient} which will be configured to operate on the service
	 * or ruleset corresponding to the specified serviceID.
	 * If the serviceID is a path starting with "/", the client will be configured to operate
	 * on that ruleset; otherwise a web service client is created for the given operation.
	 * <p>
	 * The libFolderPath and operationName parameters are optional and can be passed in as null.
	 * When libFolderPath is given, it is used to initialize the class loader of
	 * {@link ServiceDescriptionFactory} that loads the client implementation.
	 * @param libFolderPath a String representing the lib folder containing the client implementation JARs.
	 * @param serviceID a String uniquely identifying the service to be invoked by the client.
	 * @param operationName a String denoting the operation to perform on the service at the specified
	 *        service URL.
	 * @return A client to invoke the requested operation at the given service URL,
	 *         or in the given operational environment.
	 * @throws IllegalArgumentException if the serviceID is not valid.
	 * @throws ServiceClientException if there was a problem found with the parameters or 
	 *         something more specific within the client.
	 */
	public static ServiceClient newInstance( String libFolderPath, 
											 String serviceID,
											 String operationName ) 
			throws ServiceClientException {
		
		// A null or empty ID, or one that is neither a URI with a scheme nor a bare absolute path,
		// is rejected before any class loading happens.
		if( !isValidServiceID(serviceID) ) {
			String msg = String.format("Invalid service ID: %s", serviceID);
			Logger.getLogger(ServiceClientFactory.class).error(msg);
			throw new IllegalArgumentException(msg);
		}
		
		// Initialize the ServiceDescriptionFactory class loader if a lib folder path is given
		if( libFolderPath != null ) {
			// Init method will be a no-op if the factory is already initialized
			ServiceDescriptionFactory.init(libFolderPath);
		}
		// If init was never called and no lib folder is given, this falls back to the install-path
		// system properties, or to the factory's own class loader.
		ClassLoader classLoader = ServiceDescriptionFactory.getImplClassLoader();
		
		// The ruleset client takes only the path; the operation name is ignored on this branch.
		if( isRulesetPath(serviceID) ) {
			return createClient(classLoader,
					"com.obvezo.dms.webservice.client.impl.LocalRESClient",
					serviceID);
		} else {
			// The operation name may be null here, and the reflective call still looks up a
			// two-String newInstance.
			return createClient(classLoader,
					"com.obvezo.dms.webservice.client.impl.JaxwsClient",
					serviceID, operationName);
		}
	}
	
	/** 
	 * Instantiate a new {@link ServiceClient} which will be configured to operate on the service
	 * or ruleset corresponding to the specified serviceID.
	 * The parameters libFolderPath and operationName are set to null.
	 * 
	 * @param serviceID a String uniquely identifying the service to be invoked by the client.
	 * @return A client to invoke the requested operation at the given service URL,
	 *         or in the given operational environment.
	 * @throws IllegalArgumentException if the serviceID is not valid.
	 * @throws ServiceClientException if a more specific error is encountered.
	 */
	public static ServiceClient newInstance(String serviceID) throws ServiceClientException {
		return newInstance(null, serviceID, null);
	}
	
	/** 
	 * Instantiate a new {@link ServiceClient} which will be configured to operate on the service
	 * or ruleset corresponding to the specified serviceID.
	 * The parameter libFolderPath is set to null.
	 * 
	 * @param serviceID a String uniquely identifying the service to be invoked by the client.
	 * @param operationName a String denoting the operation to perform on the service at the specified
	 *        service URL.
	 * @return A client to invoke the requested operation at the given service URL,
	 *         or in the given operational environment.
	 * @throws IllegalArgumentException if the serviceID is not valid.
	 * @throws ServiceClientException if a more specific error is encountered.
	 */
	public static ServiceClient newInstance(String serviceID, 
											String operationName ) throws ServiceClientException {
		return newInstance(null, serviceID, operationName);
	}
	
	/**
	 * Check that the service ID is a non-empty string with correct URI syntax
	 * that either has a scheme or is an absolute path.
	 */
	private static boolean isValidServiceID(String serviceID) {
		if( serviceID == null || serviceID.length() == 0 ) {
			return false;
		}

		try {
			URI uri = new URI(serviceID);
			// A path-only ID is accepted only if the parsed path equals the whole string, so
			// "/a/b" passes but "/a?x=1" or "/a#f" does not.
			return uri.getScheme() != null 
					|| (uri.getPath().equals(serviceID) && serviceID.startsWith("/"));
		}
		catch(URISyntaxException ignore) {
			return false;
		}
	}
	
	/**
	 * Check if a service ID is a path (as opposed to a URL).
	 */
	private static boolean isRulesetPath(String serviceID) {
		return serviceID.startsWith("/");
	}
	
	/**
	 * Create the client by calling the static newInstance method of the named class
	 * with the given String arguments.
	 */
	private static ServiceClient createClient(ClassLoader classLoader,
											  String className,
											  String... args) throws ServiceClientException {
		// Every argument is a String, so the signature searched for is newInstance(String, ...)
		// with one String per argument; a client class without that exact static method fails
		// here.
		Class<?>[] classes = new Class<?>[args.length];
		Arrays.fill(classes, String.class);
		
		try {
			Class<?> clientClass = classLoader.loadClass(className);
			Method newInstance = clientClass.getMethod("newInstance", classes);
			return (ServiceClient)newInstance.invoke(null, (Object[]) args);
		} catch (InvocationTargetException exn) {
			Throwable cause = exn.getCause();
			if (cause instanceof ServiceClientException)
				throw (ServiceClientException)cause;
			else
				throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INITIALIZATION_ERROR, cause);
		} catch (Exception exn) {
			// Covers a missing class, a missing method, access problems and a result that is not a
			// ServiceClient.
			throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INITIALIZATION_ERROR, exn);
		} 
	}
}
