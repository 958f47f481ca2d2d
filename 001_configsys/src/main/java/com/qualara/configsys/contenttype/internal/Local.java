package com.qualara.configsys.contenttype.internal;

import com.qualara.configsys.Config;
import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.MimeManagerFactory;
import com.qualara.configsys.internal.MimeManager;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.language.I18nText;
import com.qualara.language.StringWorksBase;

import java.net.ConnectException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * An implementation of <code>ContentTypesService</code> meant for local access; content types are
 * loaded lazily from the MIME manager.
 */
@Copyright( "Copyright Example Corp." )
public class Local extends Base
{
    private final Config m_config;
    private String m_source;
    private ConnectException m_connectException;
    private Locale m_locale = null;
    private boolean m_inited;

    public Local( Config config ) throws ConfigException
    {
        this( config, null );
    }

    public Local( Config config,  Locale locale ) throws ConfigException
    {
        super();
        m_config = config;
        m_locale = locale;
    }

    @Override
    protected synchronized Map<String, ContentTypeInfo> getMimetypeIndex()
    {
        // Loading is deferred to first use and guarded by the synchronized accessor, so concurrent
        // first calls load only once.
        if( !m_inited )
            init();
        return super.getMimetypeIndex();
    }

    @Override
    protected synchronized Map<String, Set<String>> getExtensionMap()
    {
        if( !m_inited )
            init();
        return super.getExtensionMap();
    }

    private void init()
    {
        // The default locale is resolved at first use, not at construction.
        if( m_locale == null )
            m_locale = Locale.getDefault();
        final I18nText i18nText = StringWorksBase.getI18nText( m_locale );

        final MimeManager mimeManager = MimeManagerFactory.create();
        // The content types are requested with the locale's I18nText.
        final Contenttypes contentTypes = mimeManager.getContentTypes( i18nText, null );
        setContentTypes( contentTypes );
        // Set only after setContentTypes succeeds, so a failure leaves the instance uninitialised
        // and the next call retries.
        m_inited = true;
    }

    /**
     * Returns the source of the content types XML file.
     * @return the source of the content types XML file.
     */
    public String getSource()
    {
        return m_source;
    }

    public ConnectException getConnectException()
    {
        return m_connectException;
    }

    /**
     * Returns an Accept-Language string for the given locale.
     *
     * @param locale the locale on which the Accept-Language string should be based.
     * @return a string of the form "fr-FR;q=1.0, fr;q=0.8, en;q=0.2"
     */
    protected String getAcceptLanguage( Locale locale )
    {
        final StringBuilder sb = new StringBuilder();
        // Example: Locale.FRANCE gives "fr-FR;q=1.0, fr;q=0.8, en;q=0.2"; a locale with no country
        // yields "fr-;q=1.0, ...".
        sb.append( locale.getLanguage() ).append( "-" ).append( locale.getCountry() ).append( ";q=1.0, " );
        sb.append( locale.getLanguage() ).append( ";q=0.8" );
        // For non-English locales, English is added as a low-priority fallback.
        if( !locale.getLanguage().equals( "en" ) )
            sb.append( ", en;q=0.2" );
        return sb.toString();
    }
}
