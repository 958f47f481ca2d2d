/*
 * Indexes content types read from a local XML file, the source the factory uses once a unit-test
 * file has been seeded. The constructor unmarshals the file with JAXB and passes the result to
 * setContentTypes, so lookups work as soon as construction returns.
 */
package com.qualara.configsys.contenttype.internal;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.util.jaxb.JaxbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.bind.JAXBContext;

/**
 * An implementation of <code>ContentTypesService</code> that reads the content types from a given XML file.
 */
@Copyright( "Copyright Example Corp." )
public class Seeded extends Base
{
    private static JAXBContext jaxbContext = JaxbHelper.getJaxbContext( "com.qualara.configsys.internal.xml.mimetypes.jaxb" );

    public Seeded( File contentTypesXMLFile ) throws ConfigException
    {
        try
        {
            final FileInputStream fileInputStream = new FileInputStream( contentTypesXMLFile  );
            // No charset is given, so the file is decoded with the platform default charset.
            final Reader reader = new InputStreamReader( fileInputStream );
            final Object unmarshaledObject = JaxbHelper.unmarshal( jaxbContext, reader );
            final Contenttypes contenttypes = (Contenttypes) unmarshaledObject;
            setContentTypes( contenttypes );
        } catch( Throwable e )
        {
            // A missing file, a parse error or a wrong root type all end here as one
            // ConfigException.
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, e );
        }
    }
}
