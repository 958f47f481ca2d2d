package com.qualara.configsys.contenttype.internal;

import com.qualara.configsys.Configuration;
import com.qualara.configsys.contenttype.ContentTypesService;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.ContentType;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Base class for <code>ContentTypesService</code> retrievers.
 */
public abstract class Base implements ContentTypesService
{
    /** Map of mime type to info. */
    private Map<String, ContentTypeInfo> m_mimetypeIndex;
    /** Map of extension to mime type.  This is a reverse index of m_mimetypeIndex. */
    private Map<String, Set<String>> m_extensionMap = new HashMap<String, Set<String>>();

    /**
     * Helper class to wrap and expand upon the ContentType.
     */
    public class ContentTypeInfo
    {
        private ContentType m_contentType;
        private Icon m_icon;
        private String m_iconHref;
        private String m_typeName;
        /**
         * Resource lookups against this prefix go through the class loader, so the image must be
         * packaged under /com/qualara/content/ in the JAR.
         */
        private static final String IMAGE_INJAR_PREFIX = "/com/qualara/content/";

        /**
         * Creates an instance and populates the icon from the JAR.  This is for those types for which we
         * provide an icon that is not represented in the MIME manager.  The href is built from the
         * <code>URLPrefix</code> property.
         * 
         * @param ltcName the type name.
         * @param imageFileName the icon.
         */
        public ContentTypeInfo( String ltcName, String imageFileName )
        {
            // When the property is unset, the string concatenation yields a prefix starting with
            // "null/config/icons/".
            final String urlPrefix = Configuration.getPropertyValue( "URLPrefix" );
            final String imageUrlPrefix = urlPrefix + "/config/icons/";
            final URL resource = getClass().getResource( IMAGE_INJAR_PREFIX + imageFileName );
            // When the image is not in the JAR, icon, href and type name all stay null, and
            // m_contentType is null in this constructor too.
            if( resource != null )
            {
                m_icon = new ImageIcon( resource );
                m_iconHref = imageUrlPrefix + imageFileName;
                m_typeName = ltcName;
            }
        }

        /**
         * Creates an instance using data from the given wrapped content type.
         * @param contentType the content type to wrap.
         */
        public ContentTypeInfo( ContentType contentType )
        {
            // The icon itself is not loaded here; getIcon fetches it lazily from the small icon
            // URL on first use.
            m_contentType = contentType;
            m_iconHref = contentType.getSmallIcon();
            m_typeName = contentType.getDescription( );
        }

        /**
         * Returns the wrapped content type.
         * @return the wrapped content type.
         */
        public ContentType getContentType()
        {
            return m_contentType;
        }

        /**
         * Returns the href for the content type's icon.
         * @return the href for the icon; this may be <code>null</code>.
         */
        public String getIconHref()
        {
            return m_iconHref;
        }

        /**
         * Gets the icon for the mime type.  On first use the icon is loaded from the content type's
         * small icon URL; if that URL is malformed, the tree leaf icon is used instead.
         *
         * @return an icon for the mime type.
         */
        public Icon getIcon()
        {
            // Once set, the icon is cached, including the fallback leaf icon, so a malformed URL
            // is reported only once.
            if( m_icon == null )
            {
                try
                {
                    // For the JAR-based constructor m_contentType is null, so reaching this line
                    // there would throw a NullPointerException; it is only reached when the JAR
                    // image was not found.
                    final String sUrl = m_contentType.getSmallIcon();
                    final URL url = new URL(sUrl);
                    m_icon = new ImageIcon( url );
                } catch( MalformedURLException e )
                {
                    e.printStackTrace();
                    // The fallback depends on the current look and feel and may itself be null.
                    m_icon = UIManager.getIcon( "Tree.leafIcon" );
                }
            }
            return m_icon;
        }

        /**
         * Returns the type name for the the mime type.
         * @return the type name for the mime type.
         */
        public String getTypeName()
        {
            return m_typeName;
        }

    }

    /**
     * Returns the content type for the given MIME type.
     * @param mimetype the MIME type.
     * @return the content type, or <code>null</code> if none is known.
     */
    public ContentType getContentType( String mimetype )
    {
        ContentType contentType = null;
        final Map<String, ContentTypeInfo> mimetypeIndex = getMimetypeIndex();
        final ContentTypeInfo contentTypeInfo = mimetypeIndex.get( mimetype );
        if( contentTypeInfo != null )
        {
            contentType = contentTypeInfo.getContentType();
        }
        return contentType;
    }


    /**
     * Retrieves an icon for the given MIME type.
     * 
     * @param mimetype the MIME type.
     * @return the icon, or <code>null</code> if no icon exists for this MIME type.
     */
    @Override
    public Icon getIcon( String mimetype )
    {
        Icon contentTypeIcon = null;
        final Map<String, ContentTypeInfo> mimetypeIndex = getMimetypeIndex();
        final ContentTypeInfo contentTypeInfo = mimetypeIndex.get( mimetype );
        if( contentTypeInfo != null )
        {
            contentTypeIcon = contentTypeInfo.getIcon();
        }
        return contentTypeIcon;
    }

    @Override
    public String getIconHref( String mimetype )
    {
        String contentTypeIconHref = null;
        final Map<String, ContentTypeInfo> mimetypeIndex = getMimetypeIndex();
        final ContentTypeInfo contentTypeInfo = mimetypeIndex.get( mimetype );
        if( contentTypeInfo != null )
        {
            contentTypeIconHref = contentTypeInfo.getIconHref();
        }
        return contentTypeIconHref;
    }

    @Override
    public String getTypeName( String mimetype )
    {
        String typeName = null;
        final ContentTypeInfo contentTypeInfo = getMimetypeIndex().get( mimetype );
        if( contentTypeInfo != null )
        {
            typeName = contentTypeInfo.getTypeName();
        }
        return typeName;
    }

    @Override
    public List<String> getExtensions( String mimetype )
    {
        final ContentTypeInfo contentTypeInfo = getMimetypeIndex().get( mimetype );
        // Built-in topic and folder entries carry no content type
        if( contentTypeInfo != null && contentTypeInfo.getContentType() != null )
        {
            // The list returned is the content type's own list, not a copy, so changes by the
            // caller reach the stored content type.
            return contentTypeInfo.getContentType().getExtension();
        } else
        {
            return new ArrayList<String>();
        }
    }

    @Override
    public List<String> getMimetypesForExtension( String extension )
    {
        if( extension == null )
            return new ArrayList<String>();

        // Only one leading dot is stripped, so ".txt" and "txt" match the same entry, while
        // "..txt" looks up ".txt".
        if( extension.startsWith( "." ) )
            extension = extension.substring( 1 );
        // Lookup is case-sensitive and uses extensions exactly as stored, without trimming.
        final Set<String> mimetypes = getExtensionMap().get( extension );
        if( mimetypes == null )
        {
            return new ArrayList<String>();
        } else
        {
            // A copy wrapped read-only, so callers cannot alter the shared index; set order makes
            // the element order unspecified.
            final List<String> list = Collections.unmodifiableList( new ArrayList<String>( mimetypes ) );
            return list;
        }
    }

    /*
     * Appends the first extension of the MIME type when the file name
     * has no extension of its own.
     */
    @Override
    public String ensureExtension( String fileName, String mimetype )
    {
        if( mimetype == null || fileName == null )
            return fileName;
        // Any dot counts as an existing extension, so "report.v2" is returned unchanged even for a
        // different MIME type.
        final int lastDot = fileName.lastIndexOf( '.' );
        if( lastDot == -1 )
        {
            final List<String> strings = getExtensions( mimetype );
            if( strings.size() > 0 )
            {
                // Example: "report" with extensions ["sav", "zsav"] becomes "report.sav".
                return fileName + "." + strings.get( 0 );
            }
        }
        return fileName;
    }

    public static final String MIME_FOLDER = "application/x-vnd.spss-pes-folder";
    public static final String MIME_TOPIC = "application/x-vnd.spss-pes-topic";
    /**
     * Fills our two data structures: the first uses the MIME type as a key, retrieving a <code>ContentTypeInfo</code> that
     * describes the icon; the second uses the file extension as a key, retrieving a set of MIME types.
     * @param contenttypes the source of content types information.
     */
    protected void setContentTypes( Contenttypes contenttypes )
    {
        final Map<String, ContentTypeInfo> mimetypeIndex = new HashMap<String, ContentTypeInfo>();
        final Map<String, Set<String>> extensionMap = new HashMap<String, Set<String>>();

        // Index every content type by MIME type and by each of its extensions.
        final List<ContentType> contentTypes = contenttypes.getContentType();
        for( final ContentType contentType : contentTypes )
        {
            // Keys are trimmed, but extensions are indexed under the trimmed MIME type, so lookups
            // must pass the untrimmed-free form; a later duplicate MIME type replaces the earlier
            // info while its extensions still accumulate.
            final String mimeType = contentType.getMimeType().trim();
            mimetypeIndex.put( mimeType, new ContentTypeInfo( contentType ) );

            final List<String> extensions = contentType.getExtension();
            for( final String extension : extensions )
            {
                Set<String> mimeTypes = extensionMap.get( extension );
                if( mimeTypes == null )
                {
                    mimeTypes = new HashSet<String>();
                    extensionMap.put( extension, mimeTypes );
                }
                mimeTypes.add( mimeType );
            }
        }

        // Only added when the source omits them, so a definition from the source always wins over
        // the built-in icon.
        if( mimetypeIndex.get( MIME_TOPIC ) == null )
        {
            // Fall back to the built-in icons when topics and folders are not defined.
            mimetypeIndex.put( MIME_TOPIC, new ContentTypeInfo( "$$content/typeTopic", "topic.gif" ) );
        }
        if( mimetypeIndex.get( MIME_FOLDER ) == null )
        {
            mimetypeIndex.put( MIME_FOLDER, new ContentTypeInfo( "$$content/typeFolder", "closedFolder.gif" ) );
        }

        // Both maps are built fully before being published, so readers never see a half-filled
        // index.
        m_extensionMap = extensionMap;
        m_mimetypeIndex = mimetypeIndex;
    }

    protected Map<String, ContentTypeInfo> getMimetypeIndex()
    {
        return m_mimetypeIndex;
    }

    protected Map<String, Set<String>> getExtensionMap()
    {
        return m_extensionMap;
    }
}
