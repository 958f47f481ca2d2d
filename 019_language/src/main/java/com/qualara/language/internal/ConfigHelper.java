/*
 * Reads configuration properties through a Configuration class found by name at runtime. The
 * constructor resolves its static getPropertyValue(String, String) once. If that fails, the error
 * is logged and the method stays null. From then on getProperty returns the default value.
 */
package com.qualara.language.internal;

import com.qualara.language.Copyright;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

@Copyright( "\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n" )
public class ConfigHelper
{
   public ConfigHelper()
   {
      try
      {
         final Class<?> configurationClass = Class.forName( "com.qualara.configsys.Configuration" );
         m_getPropertyMethod = configurationClass.getMethod( "getPropertyValue", new Class[] { String.class, String.class } );
      }
      catch( final Throwable eT )
      {
         Logger.getLogger( getClass() ).error( "Langauge cannot connect to Configuration!", eT );
      }
   }

   public String getProperty( final String key, final String defaultValue )
   {
      if( m_getPropertyMethod == null ) return defaultValue;
      final Object[] args = { key, defaultValue };
      try
      {
         // The null receiver works only for a static method. A non-String result throws
         // ClassCastException, which falls through to the default.
         final String value = (String) m_getPropertyMethod.invoke( null, args );
         return value;
      }
      catch( final Throwable eT )
      {
         return defaultValue;
      }
   }

   Method m_getPropertyMethod;
}
