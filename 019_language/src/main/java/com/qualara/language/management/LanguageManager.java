/*
 * A dynamic MBean that turns each JMX operation into a broadcast notification. invoke dispatches
 * invalidate, debug, enableCache and refresh by name. Each one builds a Notification with a
 * per-instance sequence number; the constructor's scope flag decides whether its type ends in
 * ".local" or ".distributed" and which ObjectName is its source. debug and enableCache remember
 * their last values so that refresh can resend both. No attributes are exposed, and getMBeanInfo
 * advertises the four operations, the two constructors and the notification types.
 */
package com.qualara.language.management;

import com.qualara.language.Copyright;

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
 * Manage the invalidation of the language cache.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class LanguageManager extends NotificationBroadcasterSupport implements LanguageManagerMBean, DynamicMBean {
	
	/**
	 * Serves as both the class name and the description in the MBean and constructor metadata.
	 */
	private static final String CLASS_NAME = LanguageManager.class.getName();

    /**
     * Prefix for every notification type; for example, TYPE_INVALIDATE_LOCAL becomes
     * "com.qualara.language.management.invalidate.local".
     */
    public static final String TYPE_DESCRIPTION = "com.qualara.language.management";	
    public static final String TYPE_INVALIDATE_DISTRIBUTED = TYPE_DESCRIPTION + ".invalidate.distributed";
    public static final String TYPE_INVALIDATE_LOCAL = TYPE_DESCRIPTION + ".invalidate.local";	
    public static final String TYPE_DEBUG_DISTRIBUTED= TYPE_DESCRIPTION + ".debug.distributed";
    public static final String TYPE_DEBUG_LOCAL= TYPE_DESCRIPTION + ".debug.local";	
    public static final String TYPE_ENABLE_CACHE_DISTRIBUTED = TYPE_DESCRIPTION + ".enable.cache.distributed";
    public static final String TYPE_ENABLE_CACHE_LOCAL = TYPE_DESCRIPTION + ".enable.cache.local";
    public static final String TYPE_REFRESH_LOCAL = TYPE_DESCRIPTION + ".refresh.local";
	
	/**
	 * Operation names matched by invoke and advertised in getOperationInfo. LanguageManagement
	 * passes the same strings when it broadcasts.
	 */
	public static final String INVALIDATE = "invalidate";
	public static final String DEBUG = "debug";
	public static final String ENABLE_CACHE = "enableCache";
	public static final String REFRESH = "refresh";
	
	public static final String OPERATION_TYPE_LOCAL_TO_LOCAL = "localToLocal";
	public static final String OPERATION_TYPE_LOCAL_TO_DISTRIBUTED = "localToDistributed";
	public static final String OPERATION_TYPE_DISTRIBUTED_TO_LOCAL = "distributedToLocal";
	/**
	 * Assigned in the static block because the ObjectName constructor throws a checked exception.
	 * The QUERY variants append ",*" to form patterns for queryMBeans.
	 */
	public static ObjectName OBJECT_NAME_DISTRIBUTED;
	public static ObjectName OBJECT_NAME_QUERY_DISTRIBUTED;
	public static ObjectName OBJECT_NAME_LOCAL;
	public static ObjectName OBJECT_NAME_QUERY_LOCAL;
	static {
		try {
			OBJECT_NAME_DISTRIBUTED = new ObjectName(
					"com.qualara:service=LanguageServiceDistributed"
							+ ",type=LanguageManager" + ",provider=SPSS");
			OBJECT_NAME_QUERY_DISTRIBUTED = new ObjectName(
					"com.qualara:service=LanguageServiceDistributed"
							+ ",type=LanguageManager" + ",provider=SPSS,*");
			OBJECT_NAME_LOCAL = new ObjectName(
					"com.qualara:service=LanguageServiceLocal"
							+ ",type=LanguageManager" + ",provider=SPSS");
			OBJECT_NAME_QUERY_LOCAL = new ObjectName(
					"com.qualara:service=LanguageServiceLocal"
							+ ",type=LanguageManager" + ",provider=SPSS,*");
		} catch (MalformedObjectNameException moe) {
		}
	}
	
    /**
     * Incremented once per notification sent, so a refresh uses up two numbers.
     */
    private long i_sequenceNumber = 0L;
    /**
     * Scope is local when the no-argument constructor is used.
     */
    private boolean i_local = true;
    
	/**
	 * Null until debug is first called, so a refresh before that resends a null debug mode.
	 */
	private String i_debug = null;
	/**
	 * The cache is enabled by default, so a refresh before any enableCache call resends true.
	 */
	private Boolean i_enableCache = true;
	
	/* default constructor, local scope */
	public LanguageManager() {
		// empty constructor
	}
	
	/* specified constructor local vs distributed */
	public LanguageManager( boolean inLocal ) {
		i_local = inLocal;
	}

    // JMX operations
    public void invalidate( final String inType )
    {
      //create notification
      Notification notification = new Notification(i_local ? TYPE_INVALIDATE_LOCAL: TYPE_INVALIDATE_DISTRIBUTED, 
    		  i_local ? OBJECT_NAME_LOCAL : OBJECT_NAME_DISTRIBUTED, i_sequenceNumber++);
      // Invalidate carries the bare type string, while debug sends a String array and enableCache
      // sends an Object array holding a Boolean, so listeners must cast according to the
      // notification type.
      notification.setUserData(inType);
      // NotificationBroadcasterSupport delivers this to each listener registered through
      // addNotificationListener, which is how LanguageManagement attaches its listeners.
      sendNotification(notification);
    }

	public void debug( final String inType, final String inDebugMode )
	{
		// save state for refresh
		i_debug = inDebugMode;
		// create notification
		Notification notification = new Notification(i_local ? TYPE_DEBUG_LOCAL : TYPE_DEBUG_DISTRIBUTED,
				i_local ? OBJECT_NAME_LOCAL : OBJECT_NAME_DISTRIBUTED, i_sequenceNumber++);
		notification.setUserData(new String[] { inType, inDebugMode });
		sendNotification(notification);
	}
	
	public void enableCache( final String inType, final Boolean inEnableCache )
	{
		// save state for refresh
		i_enableCache = inEnableCache;
		// create notification
		Notification notification = new Notification(i_local ? TYPE_ENABLE_CACHE_LOCAL : TYPE_ENABLE_CACHE_DISTRIBUTED,
				i_local ? OBJECT_NAME_LOCAL : OBJECT_NAME_DISTRIBUTED, i_sequenceNumber++);
		notification.setUserData(new Object[] { inType, inEnableCache } );
		sendNotification(notification);
	}
	
	/**
	 * Sends a debug notification and then an enable-cache notification, each with its own sequence
	 * number. After debug("a","on") and enableCache("a",false), refresh("b") emits ["b","on"] and
	 * then ["b",false].
	 */
	public void refresh( final String inType )
	{
		// resend the saved state
		debug( inType,  i_debug );
		enableCache( inType, i_enableCache );
	}

    // DynamicMBean operations
    public Object getAttribute(String inAttribute)
    throws AttributeNotFoundException,
             MBeanException,
             ReflectionException
    {
      // No attributes exist, so every read fails with AttributeNotFoundException.
      throw new AttributeNotFoundException(inAttribute);
    }

    public void setAttribute(Attribute inAttribute)
    throws AttributeNotFoundException,
             InvalidAttributeValueException,
             MBeanException,
             ReflectionException
    {
      throw new AttributeNotFoundException();
    }

    public AttributeList getAttributes(String[] inAttributes)
    {
      // Returns an empty list because there are no attributes to read.
      return new AttributeList();
    }

    public AttributeList setAttributes(AttributeList inAttributes)
    {
      // Nothing is stored; the given list is handed back unchanged.
      return inAttributes;
    }

    public Object invoke(String inActionName, Object[] inParams, String[] inSignatures)
    throws MBeanException,
             ReflectionException
    {
      // The signature array is ignored and the parameters are cast by position. A short array
      // therefore raises ArrayIndexOutOfBoundsException, and a wrong type raises
      // ClassCastException.
      if (INVALIDATE.equals(inActionName))
      {
        invalidate((String) inParams[0]);
      }
      else if (DEBUG.equals(inActionName))
      {
        debug((String) inParams[0], (String) inParams[1]);
      }
      else if (ENABLE_CACHE.equals(inActionName))
      {
        enableCache((String) inParams[0], (Boolean) inParams[1]);
      }
      else if (REFRESH.equals(inActionName))
      {
        refresh((String) inParams[0]);
        }
        else
        {
          // An unknown name raises the unchecked UnsupportedOperationException instead of one of
          // the declared exceptions.
          throw new UnsupportedOperationException();
        }
        // All four operations are void, so the result is always null.
        return null;
    }

    public MBeanInfo getMBeanInfo()
    {
      String className = CLASS_NAME;
      String description = CLASS_NAME;

      // Null attributes, which MBeanInfo treats as an empty array, in line with getAttribute
      // having nothing to return.
      MBeanAttributeInfo[] attributes = null;
      MBeanConstructorInfo[] constructors = getConstructorInfo();
      MBeanOperationInfo[] operations = getOperationInfo();
      MBeanNotificationInfo[] notifications = getNotificationInfo();

      return new MBeanInfo(className,
                           description,
                           attributes,
                           constructors,
                           operations,
                           notifications);
    }

    private MBeanOperationInfo[] getOperationInfo()
    {
      // Every operation reports a void return type and UNKNOWN impact.
      String type = void.class.getName();
      int impact = MBeanOperationInfo.UNKNOWN;

      return new MBeanOperationInfo[]
        {
          new MBeanOperationInfo(INVALIDATE,
                                 INVALIDATE,
                                 new MBeanParameterInfo[] {
                                   new MBeanParameterInfo("inType", String.class.getName(), "Type of Invalidation")
                                 },
                                 type,
                                 impact),
          new MBeanOperationInfo( 	DEBUG,
        		  					DEBUG,
        		  					new MBeanParameterInfo[] {
        		  						new MBeanParameterInfo( "inType", String.class.getName(), "Type of Debug" ),
        		  						new MBeanParameterInfo( "inDebugMode", String.class.getName(), "Mode of Debug" )
        		  					},
        		  					type,
                                    impact ),
          new MBeanOperationInfo( 	ENABLE_CACHE,
        		  					ENABLE_CACHE,
        		  					new MBeanParameterInfo[] {
        		  						new MBeanParameterInfo( "inType", String.class.getName(), "Type of Cache Enable" ),
        		  						new MBeanParameterInfo( "inEnableCache", Boolean.class.getName(), "Cache Enabled" )
        		  					},
        		  					type,
                                    impact ),
          new MBeanOperationInfo( 	REFRESH,
        		  					REFRESH,
        		  					new MBeanParameterInfo[] {
        		  						new MBeanParameterInfo( "inType", String.class.getName(), "Type of Refresh" )
        		  					}, 
        		  	                type, 
        		  	                impact )        		  	                    		  						
        };
    }

    /**
     * Describes the no-argument constructor, whose null parameter array is treated as none, and
     * the constructor that takes the boolean scope flag.
     */
    private MBeanConstructorInfo[] getConstructorInfo()
    {
      String className = CLASS_NAME;
      String description = CLASS_NAME;

      MBeanParameterInfo[] parameters = new MBeanParameterInfo[]
        {
          new MBeanParameterInfo("inLocal", boolean.class.getName(), "MBean Scope")
        };

      return new MBeanConstructorInfo[]
        {
           new MBeanConstructorInfo(className,
                                 description,
                                 null),
          new MBeanConstructorInfo(className,
                                   description,
                                   parameters)
        };
    }

    /**
     * A single entry lists the seven type strings, with Notification as the notification class.
     */
    public MBeanNotificationInfo[] getNotificationInfo()
    {
      return new MBeanNotificationInfo[]
        {
          new MBeanNotificationInfo(
        		  					new String[]
                                  {
                                    TYPE_INVALIDATE_LOCAL, 
                                    TYPE_INVALIDATE_DISTRIBUTED, 
                                    TYPE_DEBUG_LOCAL,
                                    TYPE_DEBUG_DISTRIBUTED,
                                    TYPE_ENABLE_CACHE_LOCAL,
                                    TYPE_ENABLE_CACHE_DISTRIBUTED,
                                    TYPE_REFRESH_LOCAL
                                  },
                                  Notification.class.getName(),
                                  TYPE_DESCRIPTION )
        };
    }
}
