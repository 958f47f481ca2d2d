package com.qualara.configsys.contenttype;

import java.util.List;

import javax.swing.Icon;

/**
 * An interface to provide content type configuration information for the client application.
 */
public interface ContentTypesService
{
    /**
     * Retrieves an icon for the given MIME type.
     * 
     * @param mimetype the MIME type.
     * @return the icon, or <code>null</code> if no icon exists for this MIME type.
     */
    Icon getIcon( String mimetype );

    /**
     * Retrieves an icon href for the given MIME type.
     * 
     * @param mimetype the MIME type.
     * @return the icon href, or <code>null</code> if no icon exists for this MIME type.
     */
    String getIconHref( String mimetype );

    /**
     * Retrieves the name of the MIME type.
     * 
     * @param mimetype the MIME type.
     * @return the name, or <code>null</code> if the MIME type is unknown.
     */
    String getTypeName( String mimetype );

    /**
     * Retrieves a list of extensions for a given MIME type.
     * 
     * @param mimetype the MIME type.
     * @return a list of extensions. This will be an empty list if there are no extensions for this type.
     */
    List<String> getExtensions( String mimetype );

    /**
     * Retrieves a list of MIME types associated with the given extension.
     * 
     * @param extension the extension whose MIME types will be sought.
     * @return a list of MIME types.  This will be an empty list if there are no MIME types associated with
     *   the given extension.  The list contents are not to be modified by the caller.
     */
    List<String> getMimetypesForExtension( String extension );
    
    /**
     * Ensures that the name passed in has the required suffix.
     * 
     * @param name the base name, without any extension.
     * @param mimetype the MIME type whose extension should appear on the name.
     * @return a name with the correct extension appended, or the original name if this is not possible.
     */
    String ensureExtension( String name, String mimetype );
}
