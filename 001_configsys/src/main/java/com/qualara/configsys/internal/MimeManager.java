/*
 * Defines the operations on MIME content type definitions and their icons, together with a cache
 * that can be marked out of date. Content types can be fetched in full or for a plugin ID, with an
 * I18nText supplied for localized text. Icons are streamed out to, or read in from, a stream for
 * each id and size, and definitions and icons can be stored or deleted.
 */
package com.qualara.configsys.internal;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.ContentType;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.language.I18nText;

import java.io.InputStream;
import java.io.OutputStream;

public interface MimeManager
{


    Contenttypes getContentTypes(I18nText i18nText);

    Contenttypes getContentTypes(I18nText i18nText, String pluginID);

    void put(ContentType contentType) throws ConfigException;

    void sendIcon(OutputStream o, String id, IconSize size) throws ConfigException;
    
    void sendIcon(OutputStream o, String id) throws ConfigException;

    void putIcon(InputStream i, String id, IconSize size) throws ConfigException;

    void delete(String id) throws ConfigException;

    void deleteIcon(String id, IconSize size) throws ConfigException;
    
    /**
     * Mark the mime type table in the cache as out of date so it will be re-read
     * next time it is requested.
     * 
     */
    void invalidateCache();
    
    /**
     * The constructor is protected, so code outside the package and its subclasses uses ICON_LARGE
     * ("L") or ICON_SMALL ("S") instead of creating new sizes.
     */
    public static class IconSize
    {
        private String m_id;
        
        protected IconSize(String id)
        {
            m_id = id;
        }
        
        public String getId()
        {
            return m_id;
        }
    }

    public static IconSize ICON_LARGE = new IconSize("L");
    public static IconSize ICON_SMALL = new IconSize("S");



}
