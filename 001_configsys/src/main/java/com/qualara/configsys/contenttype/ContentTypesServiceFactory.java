package com.qualara.configsys.contenttype;

import com.qualara.configsys.ConfigConfiguration;
import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.contenttype.internal.Local;
import com.qualara.configsys.contenttype.internal.Remote;
import com.qualara.configsys.contenttype.internal.Seeded;

import java.io.File;
import java.util.Locale;

/**
 * A factory class for constructing <code>ContentTypesService</code> objects.
 */
@Copyright( "Copyright Example Corp." )
public class ContentTypesServiceFactory
{
    /**
     * When set, every local and remote request is served from this file instead, regardless of
     * locale or host; a static field, so the seed affects all callers in the JVM until cleared
     * with null.
     */
    private static File s_contentTypesXMLFile;

    /**
     * Gets the local <code>ContentTypesService</code> in the default locale.
     * 
     * @return the local <code>ContentTypesService</code>.
     * @throws ConfigException if the service cannot be created.
     */
    public static ContentTypesService getLocalInstance() throws ConfigException
    {
        return getLocalInstance( null );
    }

    /**
     * Gets the local <code>ContentTypesService</code> for the given locale.
     * 
     * @param locale the locale whose content types should be retrieved; <code>null</code> means the default locale.
     * 
     * @return the local <code>ContentTypesService</code> for the given locale.
     * @throws ConfigException if the service cannot be created.
     */
    public static ContentTypesService getLocalInstance( Locale locale ) throws ConfigException
    {
        // A seeded file takes priority, and the locale argument is then ignored.
        if( s_contentTypesXMLFile != null )
            return fromSeed();

        return new Local( new ConfigConfiguration(), locale );
    }

    /**
     * Gets a remote <code>ContentTypesService</code>.
     * 
     * @param host the remote host whose services will be queried.
     * @return the <code>ContentTypesService</code> for this host.
     * @throws ConfigException if the content types cannot be retrieved from the host.
     */
    public static ContentTypesService getRemoteInstance( String host ) throws ConfigException
    {
        // The host is ignored while a seed is set, so tests never open a connection.
        if( s_contentTypesXMLFile != null )
            return fromSeed();

        return new Remote( host );
    }

    private static ContentTypesService fromSeed() throws ConfigException
    {
        // A new Seeded instance is built and the file parsed on every call; nothing is cached
        // here.
        return new Seeded(s_contentTypesXMLFile );
    }

    /**
     * Seeds a content types XML file to be used in lieu of the local or remote sources.
     * This method is meant for unit tests.
     * @param contentTypesXML the content types XML file, or <code>null</code> to clear the seed.
     */
    public static void seedUnitTestContentTypes( File contentTypesXML )
    {
        s_contentTypesXMLFile = contentTypesXML;
    }

}
