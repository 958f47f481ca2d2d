/*
 * Registers a LanguageManager MBean on demand, attaches notification listeners to it or detaches
 * them, and broadcasts operations to local instances. Local scope uses the platform MBean server
 * and distributed scope uses the server from MBeanServerManagementFactory. Both go through
 * addListener and removeListener, which serialize on the MBeanServerManagementFactory class lock.
 * The broadcastLocal methods queue a named operation on one background thread, which invokes it on
 * every MBean that matches the local query. LanguageManager turns that call into a notification,
 * which reaches the listeners added through addLocalListener.
 */
package com.qualara.language.management;

import com.qualara.language.Copyright;
import com.qualara.util.jmx.MBeanServerManagementFactory;

import java.lang.management.ManagementFactory;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * Management tools for the language service.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class LanguageManagement
{
	/* executor for servicing JMX local requests */
	private static final Executor LOCAL_EXECUTOR = Executors.newSingleThreadExecutor();

	/* constructor */
	private LanguageManagement() {
		// private constructor
	}
	
	/* add a JMX listener for calls from the local node agent */
	public static ObjectName addLocalListener( final NotificationListener inListener ) {
		return addListener( ManagementFactory.getPlatformMBeanServer(), inListener, true );
	}
	
	/* add a JMX listener for calls from the distributed agent */
	public static ObjectName addDistributedListener( final NotificationListener inListener ) {
		return addListener( MBeanServerManagementFactory.getMBeanServer(), inListener, false );
	}

	/* add a JMX listener for calls */
	private static ObjectName addListener( final MBeanServer inMBeanServer, 
			final NotificationListener inListener, final boolean inLocal ) {
		// Stays null if the lookup or the registration fails, and is then returned to the caller
		// as null.
		ObjectName objectName = null;
		ObjectInstance objectInstance = null;
		// Holding the lock across the query and the registration stops two concurrent callers from
		// both finding no MBean and both registering the same name.
		synchronized (MBeanServerManagementFactory.class) {
			try {
				// The query names end in ",*", a pattern that matches the registered name with any
				// extra key properties.
				final ObjectName objectNameQuery = inLocal ? LanguageManager.OBJECT_NAME_QUERY_LOCAL :
					LanguageManager.OBJECT_NAME_QUERY_DISTRIBUTED;
				@SuppressWarnings("rawtypes")
				final Set set = inMBeanServer.queryMBeans(objectNameQuery, null);
				// An existing MBean is reused, so repeated calls share one LanguageManager and
				// only add listeners.
				if (set.size() > 0) {
					objectInstance = (ObjectInstance) set.iterator().next();
				} else {
					final ObjectName registerName = inLocal ? LanguageManager.OBJECT_NAME_LOCAL :
						LanguageManager.OBJECT_NAME_DISTRIBUTED;
					final LanguageManager languageManager = new LanguageManager( inLocal );
					objectInstance = inMBeanServer.registerMBean(languageManager, registerName);
				}
				objectName = objectInstance.getObjectName();
				// No filter and no handback are passed, so the listener receives every
				// notification the MBean sends.
				inMBeanServer.addNotificationListener(objectName, inListener, null, null);
			} catch (Throwable inThrowable) {
				inThrowable.printStackTrace();
				System.out.println("Cannot initialize management services for language");
			}
		}

		return objectName;
	}
	
	/**
	 * Invokes the operation on each MBean that matches the query on the platform server. With no
	 * match nothing happens, and the first invoke that fails propagates its exception and skips
	 * the rest.
	 */
	public static void invokeLocal( ObjectName inObjectQuery, final String inOperation, 
		final Object[] inParams, final String[] inSignature ) throws Exception {
		final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
		@SuppressWarnings("rawtypes")
		final Set set = mBeanServer.queryMBeans(inObjectQuery, null);
		for (final Object obj : set) {
			final ObjectInstance objectInstance = (ObjectInstance) obj;
			ObjectName objectName = objectInstance.getObjectName();
			mBeanServer.invoke(objectName, inOperation, inParams, inSignature);
		}
	}
	
	/* remove the local notification listener */
	public static void removeLocalListener(final ObjectName inObjectName, 
			final NotificationListener inListener ) {
		removeListener( ManagementFactory.getPlatformMBeanServer(), inObjectName, inListener );
	}
	
	public static void removeDistributedListener(final ObjectName inObjectName, 
			final NotificationListener inListener ) {
		removeListener( MBeanServerManagementFactory.getMBeanServer(), inObjectName, inListener );
	}

	private static void removeListener(final MBeanServer inMBeanServer, final ObjectName inObjectName, 
			final NotificationListener inListener ) {
		synchronized (MBeanServerManagementFactory.class) {
			try {
				@SuppressWarnings("rawtypes")
				final Set set = inMBeanServer.queryMBeans(inObjectName, null);
				// The listener is only removed while the name is still registered. Errors, such as
				// a listener that was never added, are printed and swallowed.
				if (set.size()>0) {
					inMBeanServer.removeNotificationListener(inObjectName, inListener);
				}
			} catch (Throwable inThrowable) {
				inThrowable.printStackTrace();
				System.out.println("Cannot unregister management services for configuration");
			}
		}
	}

    public static void broadcastLocalInvalidation( final String inType ) {
    	// The signature strings name the parameter classes in order. LanguageManager.invoke
    	// dispatches on the operation name and casts the parameters by position.
    	broadcastLocal( "invalidate", new Object[] { inType }, new String[] { String.class.getName() } );
	}

	public static void broadcastLocalDebug( final String inType, final String inDebugMode ) {
		broadcastLocal( "debug", 
				new Object[] { inType, inDebugMode },
				new String[] { String.class.getName(), String.class.getName() } );
	}
	
	public static void broadcastLocalEnableCache( final String inType, final Boolean inEnableCache ) {
		broadcastLocal( "enableCache", 
				new Object[] { inType, inEnableCache },
				new String[] { String.class.getName(), Boolean.class.getName() } );
	}
	
	public static void broadcastLocalRefresh( final String inType ) {
		broadcastLocal( "refresh", 
				new Object[] { inType },
				new String[] { String.class.getName() } );
	}
	
	/* broadcast local notifications to the local language service */
	private static void broadcastLocal( final String inOperationName,
		final Object[] inParams, final String[] inSignature ) {
		
		// The single-thread executor runs broadcasts one at a time in submission order and returns
		// to the caller at once, so failures are only printed and never reach the caller.
		LOCAL_EXECUTOR.execute( new Runnable() {

			public void run() {
				try {
					// Setting the context class loader makes any lookup through it during the
					// invocation resolve classes from this class's loader.
					Thread.currentThread().setContextClassLoader(LanguageManagement.class.getClassLoader());
					LanguageManagement.invokeLocal(LanguageManager.OBJECT_NAME_QUERY_LOCAL, 
						inOperationName, inParams, inSignature);
				}
				catch(Throwable t)
				{
					t.printStackTrace();
					System.out.println("Unexpected error received broadcasting local language " + inOperationName);
				}				
			}			
		} );
	}
}
