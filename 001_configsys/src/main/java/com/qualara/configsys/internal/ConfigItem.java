/*
 * Holds one configuration entry: a string key, an array of string values, and two transient flags
 * that the macro and override passes set while processing items. Values arrive either in one go
 * through putValue, or through repeated add calls followed by a single done call, which copies the
 * collected strings into the array. Only the key and values are serialized, so after
 * deserialization both flags read false and the collecting list is null.
 */
package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
  * Namespace/Key: String
  * Value: String[]
  */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\n")
public class ConfigItem implements Serializable, IConfigItemInternal
{
    static final long serialVersionUID = 1;
	
	/** used when collecting items together - done() converts these to m_values */
	private transient List<String> m_collectedItems = new ArrayList<String>(1);
    /**
     * Null until putValue or done is called.
     */
    private String[] m_values;
    private String m_configKey;
    
    /**
     * Transient, so a deserialized item starts unresolved and must go through macro resolution
     * again.
     */
    transient boolean m_resolved = false;   // used by macro processor
    transient boolean m_overridden = false; // used by override processor
    
    public ConfigItem(String configKey)
    {
        m_configKey = configKey;
    }
    
    /* (non-Javadoc)
	 * @see com.qualara.configsys.internal.IConfigItem#getKey()
	 */
    public String getKey()
    {
        return m_configKey;
    }
    
    /* (non-Javadoc)
	 * @see com.qualara.configsys.internal.IConfigItem#getValue()
	 */
    public String[] getValue()
    {
        // Returns the array itself rather than a copy, so Macro and ConfigOverride change the item
        // in place by writing element 0.
        return m_values;
    }
    
    /* (non-Javadoc)
	 * @see com.qualara.configsys.internal.IConfigItem#putValue(java.lang.String[])
	 */
	public void putValue(String[] values)
    {
        m_values = values;
    }
    
    public void add(String value)
    {
        // Works only before done, and never on a deserialized item, because in both cases the list
        // is null.
        m_collectedItems.add(value);
    }
    
    public void done()
    {
        // The array is sized to what was collected: three add calls give three elements, and none
        // gives an empty array.
        m_values = new String[m_collectedItems.size()];
        m_collectedItems.toArray(m_values);
        // Dropping the list makes done a one-time step: a later add or done throws
        // NullPointerException.
        m_collectedItems = null;
    }

	public boolean isResolved()
	{
		return m_resolved;
	}

	public void setResolved(boolean resolved)
	{
		m_resolved = resolved;
	}

	public boolean isOverridden()
	{
		return m_overridden;
	}

	public void setOverridden(boolean inOverridden)
	{
		m_overridden = inOverridden;
	}


}
