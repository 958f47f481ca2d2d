/*
 * Describes one configuration key as defined in the database: its display name, description,
 * group, type code, choices string, owning plugin, default value and usage flags. The ResultSet
 * constructor reads eleven columns in a fixed order, the same order InstallerDAO's insert writes
 * them, and splits the usage column into a visibility value and an expose-to-client flag. The
 * localized name and group start as the raw values until localize replaces them. Items sort by
 * group and then by name for display, while equality and hashing use only the key.
 */
package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;
import com.qualara.language.I18nText;
import com.qualara.util.String2Bool;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\n")
public class ConfigMetadata implements Serializable, Comparable
{
    private String m_key;
    private String m_name;
    private String m_description; 
    private String m_group;
    private boolean m_multiAllowed;
    private int m_type;
    private String m_choices;
    private String m_pluginID;
    private boolean m_preserve;
    private String m_default;
    private int m_usage;
    private boolean m_exposeToClient;

    /**
     * Neither this field nor m_firstInGroup is filled from the row; callers set them through the
     * setters.
     */
    private int m_itemsInGroup = 1;
    private boolean m_firstInGroup;

    // These are for display.

    private String m_localizedName;
    private String m_localizedGroup;

	// Bits of the usage column holding the visibility
	public static int USAGE_VISIBITY_MASK 		= 0x03;

	// Bit of the usage column set when the item is exposed to clients
	public static int USAGE_EXPOSE_CLIENT_MASK 	= 0x80;
	
    public ConfigMetadata()
    {
        
    }
    
    public ConfigMetadata(ResultSet rs, int maxValueWidth) throws SQLException
    {
        int iCol = 1; // Unlike arrays rs is 1 relative
        // Column order must be key, name, description, group, multiple flag, type, choices,
        // plugin, preserve flag, default, usage; any other select order puts values into the wrong
        // fields.
        m_key = rs.getString(iCol++);
        m_name = rs.getString(iCol++);
        m_description = rs.getString(iCol++);
        m_group = rs.getString(iCol++);
        m_multiAllowed = String2Bool.int2bool(rs.getInt(iCol++)); 
        m_type = rs.getInt(iCol++);
        m_choices = rs.getString(iCol++);
        m_pluginID = rs.getString(iCol++);
        m_preserve = String2Bool.int2bool(rs.getInt(iCol++));
        m_default = rs.getString(iCol++);
	    int rawUsage = rs.getInt(iCol++);
	    // The low two bits give the visibility, and bit 0x80 gives the client flag: a raw value of
	    // 130 (0x82) gives usage 2 with the client flag set.
	    m_usage = rawUsage & 0x03;
	    m_exposeToClient = (rawUsage & 0x80) > 0;

        // Until localize is called, the localized getters return the raw values.
        m_localizedGroup = m_group;
        m_localizedName = m_name;
    }
    
    public void localize(I18nText i18nText)
    {
        // Both fields are replaced by whatever the I18nText lookup returns for the raw name and
        // group.
        m_localizedGroup = i18nText.getIfPrefixed(m_group);
        m_localizedName = i18nText.getIfPrefixed(m_name);
    }

    public String getKey()
    {
        return m_key;
    }

	/**
	 * Returns only the two masked visibility bits, never the client bit.
	 */
	public int getVisibiltiy()
	{
        return m_usage;
    }

	public boolean isExposeToClient()
	{	
		return m_exposeToClient;
	}

    public String getName()
    {
        return m_name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public String getGroup()
    {
        return m_group;
    }

    public String getChoices()
    {
        return m_choices;
    }

    public void setChoices(String choices)
    {
        this.m_choices = choices;
    }

    public String getDefault()
    {
        return m_default;
    }

    public void setDefault(String default1)
    {
        this.m_default = default1;
    }

    public String getPluginID()
    {
        return m_pluginID;
    }

    public void setPluginID(String pluginID)
    {
        this.m_pluginID = pluginID;
    }

    public boolean isMultiAllowed()
    {
        return m_multiAllowed;
    }

    public void setMultiAllowed(boolean allowMultiple)
    {
        this.m_multiAllowed = allowMultiple;
    }
    
    public boolean isPreserve()
    {
        return m_preserve;
    }

    public void setPreserve(boolean preserve)
    {
        this.m_preserve = preserve;
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int type)
    {
        this.m_type = type;
    }

    public boolean isFirstInGroup()
    {
        return m_firstInGroup;
    }

    public void setFirstInGroup(boolean firstInGroup)
    {
        this.m_firstInGroup = firstInGroup;
    }

    public int getItemsInGroup()
    {
        return m_itemsInGroup;
    }

    public void setItemsInGroup(int itemsInGroup)
    {
        this.m_itemsInGroup = itemsInGroup;
    }

    /**
     * Equal keys compare as 0 before anything else; otherwise items in the same group sort by
     * name, ignoring case, and items in different groups sort by group name, so a "Mail" item
     * comes before a "Net" item.
     */
    public int compareTo(Object o)
    {
        ConfigMetadata other = (ConfigMetadata)o;
        if (m_key.equals(other.m_key))
        {
            return 0;
        }

        if (m_group.equals(other.m_group))
        {
            return m_name.compareToIgnoreCase(other.m_name);
        }
        else
        {
            return m_group.compareToIgnoreCase(other.m_group);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality rests only on the key, which keeps it consistent with hashCode.
        ConfigMetadata other = (ConfigMetadata)obj;
        return (m_key.equals(other.m_key));
    }

    @Override
    public int hashCode()
    {
        return m_key.hashCode();
    }

    public String getLocalizedName()
    {
        return m_localizedName;
    }

	public String getLocalizedGroup()
    {
        return m_localizedGroup;
    }
}
