/*
 * A dynamic MBean that turns the "invalidate" operation into a JMX notification sent to its
 * registered listeners. Its scope flag picks the notification type and source name, local or
 * distributed. It exposes no attributes, and its MBeanInfo describes one operation, the two
 * constructors and both notification types. The static ObjectNames are built once when the class
 * loads; ConfigurationManagement uses them to register and find beans, and this class uses them as
 * notification sources.
 */
package com.qualara.configsys.management;

import com.qualara.configsys.Copyright;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Class used to notify all application thread when configurations has changed
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n© Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConfigurationManager extends NotificationBroadcasterSupport implements ConfigurationManagerMBean, DynamicMBean {
	/**
	 * Serves as both the class name and the description in the MBeanInfo and constructor metadata.
	 */
	private static final String CLASS_NAME = ConfigurationManager.class.getName();

	public static final String TYPE_DESCRIPTION = "com.qualara.configsys.management";
	/**
	 * Built by appending a suffix to TYPE_DESCRIPTION, so that both types share that prefix.
	 */
	public static final String TYPE_INVALIDATE_DISTRIBUTED = TYPE_DESCRIPTION + ".invalidate.distributed";
	public static final String TYPE_INVALIDATE_LOCAL = TYPE_DESCRIPTION + ".invalidate.local";

	/**
	 * Matched in invoke and passed as the operation name by ConfigurationManagement.
	 */
	public static final String INVALIDATE = "invalidate";

	public static final String OPERATION_TYPE_LOCAL_TO_LOCAL = "localToLocal";
	public static final String OPERATION_TYPE_LOCAL_TO_DISTRIBUTED = "localToDistributed";

	public static final String OPERATION_TYPE_DISTRIBUTED_TO_LOCAL = "distributedToLocal";

	/**
	 * Assigned in the static block in order; if one name fails to parse, it and the names after it
	 * stay null.
	 */
	public static ObjectName OBJECT_NAME_DISTRIBUTED;
	public static ObjectName OBJECT_NAME_QUERY_DISTRIBUTED;
	public static ObjectName OBJECT_NAME_LOCAL;
	public static ObjectName OBJECT_NAME_QUERY_LOCAL;
	static {
		try {
			// The exact names are used to register beans and as notification sources, and the ",*"
			// variants are used as query patterns.
			ConfigurationManager.OBJECT_NAME_DISTRIBUTED = new ObjectName("com.qualara:service=ConfigurationServiceDistributed,type=ConfigurationManager,provider=SPSS");
			ConfigurationManager.OBJECT_NAME_QUERY_DISTRIBUTED = new ObjectName("com.qualara:service=ConfigurationServiceDistributed,type=ConfigurationManager,provider=SPSS,*");

			ConfigurationManager.OBJECT_NAME_LOCAL = new ObjectName("com.qualara:service=ConfigurationServiceLocal,type=ConfigurationManager,provider=SPSS");
			ConfigurationManager.OBJECT_NAME_QUERY_LOCAL = new ObjectName("com.qualara:service=ConfigurationServiceLocal,type=ConfigurationManager,provider=SPSS,*");
		} catch (final MalformedObjectNameException e) {
		}
	}

	/**
	 * Incremented after each notification, so the first one carries 0, the next 1, and so on.
	 */
	private long i_sequenceNumber = 0;
	/**
	 * Defaults to local scope for the no-argument constructor.
	 */
	private boolean i_local = true;

	public ConfigurationManager() {
		super();
	}

	/**
	 * Passing false makes the bean send the distributed type with OBJECT_NAME_DISTRIBUTED as its
	 * source.
	 */
	public ConfigurationManager(final boolean inLocal) {
		super();
		i_local = inLocal;
	}

	/**
	 * Notify listeners that a configurations has changed
	 * 
	 * @param inType
	 *            type of invalidation, sent as the notification's user data
	 */
	@Override
	public void invalidate(final String inType) {
		// For a local bean, the first invalidate("x") sends a notification whose type is
		// TYPE_INVALIDATE_LOCAL, whose source is OBJECT_NAME_LOCAL and whose sequence number is 0,
		// and it leaves the counter at 1.
		final Notification notification = new Notification(i_local ? ConfigurationManager.TYPE_INVALIDATE_LOCAL : ConfigurationManager.TYPE_INVALIDATE_DISTRIBUTED, i_local ? ConfigurationManager.OBJECT_NAME_LOCAL
				: ConfigurationManager.OBJECT_NAME_DISTRIBUTED, i_sequenceNumber++);
		// Listeners read the invalidation type from getUserData().
		notification.setUserData(inType);
		// NotificationBroadcasterSupport, built with its default constructor, delivers to every
		// listener on the calling thread before returning.
		this.sendNotification(notification);
	}

	/*
	 * This bean exposes no attributes, so every lookup fails.
	 */
	@Override
	public Object getAttribute(final String inAttribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
		throw new AttributeNotFoundException(inAttribute);
	}

	/*
	 * This bean exposes no attributes, so every update fails.
	 */
	@Override
	public void setAttribute(final Attribute inAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
		throw new AttributeNotFoundException();
	}

	/**
	 * Always empty, so none of the requested attributes is reported.
	 */
	@Override
	public AttributeList getAttributes(final String[] inAttributes) {
		return new AttributeList();
	}

	/**
	 * Returns the given list as it is and stores nothing.
	 */
	@Override
	public AttributeList setAttributes(final AttributeList inAttributes) {
		return inAttributes;
	}

	/**
	 * Only "invalidate" is handled, with inParams[0] read as the String type and inSignatures
	 * ignored. Any other name throws the unchecked UnsupportedOperationException instead of a JMX
	 * exception.
	 */
	@Override
	public Object invoke(final String inActionName, final Object[] inParams, final String[] inSignatures) throws MBeanException, ReflectionException {
		if (ConfigurationManager.INVALIDATE.equals(inActionName)) {
			invalidate((String) inParams[0]);
			return null;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * The null attributes array is treated by MBeanInfo as an empty array, which matches
	 * getAttribute failing for every name.
	 */
	@Override
	public MBeanInfo getMBeanInfo() {
		final String className = ConfigurationManager.CLASS_NAME;

		final String description = ConfigurationManager.CLASS_NAME;

		final MBeanAttributeInfo[] attributes = null;
		final MBeanConstructorInfo[] constructors = getConstructorInfo();
		final MBeanOperationInfo[] operations = getOperationInfo();
		final MBeanNotificationInfo[] notifications = getNotificationInfo();

		return new MBeanInfo(className, description, attributes, constructors, operations, notifications);
	}

	/**
	 * Describes the single operation invoke accepts: one String parameter, a void return and
	 * impact UNKNOWN.
	 */
	private MBeanOperationInfo[] getOperationInfo() {
		final String name = ConfigurationManager.INVALIDATE;
		final String description = ConfigurationManager.INVALIDATE;
		final MBeanParameterInfo[] signatures = {
				new MBeanParameterInfo("inType", String.class.getName(), "Type of Invalidation")
		};
		final String type = Void.TYPE.getName();
		final int impact = MBeanOperationInfo.UNKNOWN;

		return new MBeanOperationInfo[] { new MBeanOperationInfo(name, description, signatures, type, impact)
		};
	}

	/**
	 * Lists the two public constructors, the no-argument one and the one taking the boolean scope.
	 */
	private MBeanConstructorInfo[] getConstructorInfo() {
		final String className = ConfigurationManager.CLASS_NAME;

		final String description = ConfigurationManager.CLASS_NAME;

		final MBeanParameterInfo[] parameters = {
				new MBeanParameterInfo("inLocal", Boolean.TYPE.getName(), "MBean Scope")
		};

		return new MBeanConstructorInfo[] { new MBeanConstructorInfo(className, description, null), new MBeanConstructorInfo(className, description, parameters)
		};
	}

	/**
	 * Declares both types, though each instance sends only the one its i_local flag selects.
	 */
	@Override
	public MBeanNotificationInfo[] getNotificationInfo() {
		return new MBeanNotificationInfo[] { new MBeanNotificationInfo(new String[] { ConfigurationManager.TYPE_INVALIDATE_LOCAL, ConfigurationManager.TYPE_INVALIDATE_DISTRIBUTED
		}, Notification.class.getName(), ConfigurationManager.TYPE_DESCRIPTION)
		};
	}
}
