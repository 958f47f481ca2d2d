/*
 * Connects listeners to a ConfigurationManager MBean and sends invalidation requests to it, either
 * on the JVM's platform MBean server (local) or on the server given by
 * MBeanServerManagementFactory (distributed). The first listener added for a scope registers a new
 * ConfigurationManager, and later calls reuse it after finding it by query. The ObjectName that
 * the add methods return is what callers pass back to the remove methods.
 * broadcastLocalInvalidation hands the work to a background thread, which invokes "invalidate" on
 * every local bean; each bean then notifies its listeners.
 */
package com.qualara.configsys.management;

import com.qualara.configsys.Copyright;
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
 * Class used to configure and manage all access to MBeans used for notifying all application thread when configurations get invalidated. Notifying locally or distributed.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n© Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConfigurationManagement {

	/**
	 * A single thread, so broadcasts run one at a time, in the order they were submitted, and
	 * never on the caller's thread.
	 */
	private static final Executor LOCAL_EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Not instantiable; every member is static.
	 */
	private ConfigurationManagement() {
	}

	/**
	 * Returns the bean's ObjectName, or null if setup fails before the name is read.
	 */
	public static ObjectName addLocalListener(final NotificationListener inListener) {
		return addListener(ManagementFactory.getPlatformMBeanServer(), inListener, true);
	}

	public static ObjectName addDistributedListener(final NotificationListener inListener) {
		return addListener(MBeanServerManagementFactory.getMBeanServer(), inListener, false);
	}

	/**
	 * Holding the MBeanServerManagementFactory.class lock makes the query-then-register step
	 * atomic for the add and remove calls in this class. For example, the first local call finds
	 * nothing and registers a local manager, and a second call finds that bean and only adds its
	 * listener.
	 */
	private static ObjectName addListener(final MBeanServer inMBeanServer, final NotificationListener inListener, final boolean inLocal) {
		ObjectName objectName = null;
		ObjectInstance objectInstance = null;
		synchronized (MBeanServerManagementFactory.class) {
			try {
				// The query names end in ",*", so they also match a registered name that has extra
				// key properties.
				final ObjectName objectNameQuery = inLocal ? ConfigurationManager.OBJECT_NAME_QUERY_LOCAL : ConfigurationManager.OBJECT_NAME_QUERY_DISTRIBUTED;
				final Set<ObjectInstance> set = inMBeanServer.queryMBeans(objectNameQuery, null);

				// If several beans match, only the first one the iterator returns gets the
				// listener.
				if (set.size() > 0) {
					objectInstance = set.iterator().next();
				} else {
					final ObjectName registerName = inLocal ? ConfigurationManager.OBJECT_NAME_LOCAL : ConfigurationManager.OBJECT_NAME_DISTRIBUTED;
					final ConfigurationManager configurationManager = new ConfigurationManager(inLocal);
					objectInstance = inMBeanServer.registerMBean(configurationManager, registerName);
				}

				objectName = objectInstance.getObjectName();
				// With no filter and no handback, the listener receives every notification the
				// bean sends.
				inMBeanServer.addNotificationListener(objectName, inListener, null, null);
			} catch (final Throwable inThrowable) {
				inThrowable.printStackTrace();
				System.out.println("Cannot initialize management services for configuration");
			}
		}
		return objectName;
	}

	/**
	 * Invokes the operation on every bean that matches the query. An empty match does nothing, and
	 * the first failing invocation throws and skips the rest.
	 */
	public static void invokeLocal(final ObjectName inObjectQuery, final String inOperation, final Object[] inParams, final String[] inSignature) throws Exception {
		final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
		final Set<ObjectInstance> set = mBeanServer.queryMBeans(inObjectQuery, null);
		for (final Object element : set) {
			final ObjectInstance objectInstance = (ObjectInstance) element;
			final ObjectName objectName = objectInstance.getObjectName();
			mBeanServer.invoke(objectName, inOperation, inParams, inSignature);
		}
	}

	public static void removeLocalListener(final ObjectName inObjectName, final NotificationListener inListener) {
		removeListener(ManagementFactory.getPlatformMBeanServer(), inObjectName, inListener);
	}

	public static void removeDistributedListener(final ObjectName inObjectName, final NotificationListener inListener) {
		removeListener(MBeanServerManagementFactory.getMBeanServer(), inObjectName, inListener);
	}

	/**
	 * The removal is skipped when the name no longer matches a registered bean.
	 */
	private static void removeListener(final MBeanServer inMBeanServer, final ObjectName inObjectName, final NotificationListener inListener) {
		synchronized (MBeanServerManagementFactory.class) {
			try {
				final Set<ObjectInstance> set = inMBeanServer.queryMBeans(inObjectName, null);
				if (set.size() > 0) {
					inMBeanServer.removeNotificationListener(inObjectName, inListener);
				}
			} catch (final Throwable inThrowable) {
				inThrowable.printStackTrace();
				System.out.println("Cannot unregister management services for configuration");
			}
		}
	}

	/**
	 * Returns at once, and the invalidation runs later on LOCAL_EXECUTOR.
	 */
	public static void broadcastLocalInvalidation(final String inMessageType) {
		ConfigurationManagement.LOCAL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Code run during the invocation that loads classes through the thread context
					// class loader will use this class's loader.
					Thread.currentThread().setContextClassLoader(ConfigurationManagement.class.getClassLoader());
					// The signature names String so that it matches invalidate(String). Only beans
					// of local scope are targeted.
					ConfigurationManagement.invokeLocal(ConfigurationManager.OBJECT_NAME_QUERY_LOCAL, ConfigurationManager.INVALIDATE, new Object[] { inMessageType }, new String[] { String.class.getName() });
				} catch (final Throwable t) {
					t.printStackTrace();
					System.out.println("Unexpected error received broadcasting local configuration cache invalidation");
				}
			}
		});
	}
}
