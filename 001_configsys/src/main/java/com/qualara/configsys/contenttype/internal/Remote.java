/*
 * Fetches the content types XML from a host and indexes it during construction: the document is
 * unmarshaled with JAXB and passed to setContentTypes, which builds the MIME-type and extension
 * maps that the Base lookups read.
 */
package com.qualara.configsys.contenttype.internal;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.util.jaxb.JaxbHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.bind.JAXBContext;

/**
 * An implementation of <code>ContentTypesService</code> meant for remote access.
 */
@Copyright( "Copyright Example Corp." )
public class Remote extends Base
{

    private static JAXBContext jaxbContext = JaxbHelper.getJaxbContext( "com.qualara.configsys.internal.xml.mimetypes.jaxb" );

    public Remote( String host ) throws ConfigException
    {
        final String sUrl = host + "/config/contenttypes.xml";
        InputStream in;
        Reader reader;
        Object unmarshaledObject;
        try
        {
            final URL url = new URL( sUrl );
            final URLConnection urlConnection = url.openConnection();

            in = (InputStream) urlConnection.getContent();
            reader = new InputStreamReader( in );

            unmarshaledObject = JaxbHelper.unmarshal( jaxbContext, reader );
            final Contenttypes contenttypes = (Contenttypes) unmarshaledObject;
            setContentTypes( contenttypes );
        } catch( Throwable e )
        {
            // Every failure, including a root element that is not Contenttypes, surfaces as one
            // ConfigException, so no half-filled instance is returned.
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, e );
        }
    }
}
