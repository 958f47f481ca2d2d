/*
 * An in-memory Config for tests: keys map to string arrays filled through add, and each typed
 * getter reads the first element of the array from getPropertyValues. The getter falls back to the
 * caller's default when the key is absent or its array is empty.
 */
package com.qualara.configsys.test;

import com.qualara.configsys.Config;
import com.qualara.configsys.Copyright;
import com.qualara.util.String2Bool;

import java.util.HashMap;
import java.util.Map;

@Copyright(value=
    "\r\n\r\n" + //$NON-NLS-1$
    "Licensed Materials - Property of Acme Inc.\r\n" + //$NON-NLS-1$
    "\r\n" + //$NON-NLS-1$
    "Acme Products: Sample Suite\r\n" + //$NON-NLS-1$
    "\r\n" + //$NON-NLS-1$
    "\u00A9 Copyright Acme Inc. 2000, 2011\r\n" + //$NON-NLS-1$
    "\r\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + //$NON-NLS-1$
    "Schedule Contract with Acme Inc.\r\n" + //$NON-NLS-1$
    "\r\n" //$NON-NLS-1$
)

public class MockConfig implements Config
{
    /**
     * Each key maps to a String array, and adding the same key again replaces the earlier entry.
     */
    private Map m_values;

    public MockConfig()
    {
        m_values = new HashMap();
    }

    public MockConfig(String key, String value)
    {
        m_values = new HashMap();
        add(key, value);
    }

    public final void add(String key, String value)
    {
        // The single value is wrapped in a one-element array, so the getters find it at index 0.
        m_values.put(key, new String[] { value });
    }

    public final void add(String key, String[] values)
    {
        m_values.put(key, values);
    }

    @Override
    public boolean getPropertyValue(String key, boolean defaultValue)
    {
        boolean result = defaultValue;
        try
        {
            String values[] = getPropertyValues(key);
            if(values != null && values.length > 0)
                result = String2Bool.parse(values[0]);
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getPropertyValue(String key, int defaultValue)
    {
        int result = defaultValue;
        try
        {
            String values[] = getPropertyValues(key);
            // Any elements after the first are ignored here; an empty array keeps defaultValue.
            if(values != null && values.length > 0)
                result = Integer.parseInt(values[0]);
        }
        catch(NumberFormatException e)
        {
            // A value such as "12x" makes parseInt throw, so the trace is printed and defaultValue
            // is returned unchanged.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getPropertyValue(String key, String defaultValue)
    {
        String result = defaultValue;
        try
        {
            String values[] = getPropertyValues(key);
            if(values != null && values.length > 0)
                result = values[0];
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String[] getPropertyValues(String key)
    {
        String values[] = (String[])m_values.get(key);
        // An unknown key, or a key stored with a null array, yields an empty array rather than
        // null.
        if(values == null)
            values = new String[0];
        return values;
    }
}
