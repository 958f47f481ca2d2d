package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
  * How Macro substitution works:
  * The entire property space is a map containing all the configuration items.
  * The search string is @{propertyname}.
  * Steps through the property space looking for @{xxxx} in item values.
  * If a property called xxxx exists its value is substituted in, else the
  * name xxxx itself is used.
  * This can lead to a never ending loop (A includes B and B includes A). So the process
  * is repeated until items have been resolved for all, or no new ones can be resolved.
  * 
  */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\n")
public class Macro
{
    /**
     * The non-greedy ".*?" ends each name at its own "}", so a value holding two macros has two
     * matches.
     */
    private static final Pattern s_macroPattern = Pattern.compile("@\\{(.*?)\\}");
    private static final boolean s_debug = ConfigLogger.getLogger().isDebugEnabled();
    
    /**
	 * Resolves the macros of all configuration items.
	 *
	 * @param configItems map of key to configuration item
	 * @return true if items processsed ok
	 */
	public boolean processMacros(Map configItems)
	{
	    // Each pass resolves what it can; a pass that resolves nothing while items remain
	    // unresolved returns false to avoid looping forever.
	    int unresolvedCount = 0;
	    do
	    {
	        unresolvedCount = 0;
	        
	        Iterator iConfigItems = configItems.values().iterator();
	        int resolvedThisLoop = 0;
	        while (iConfigItems.hasNext())
	        {
	            IConfigItemInternal configItem = (IConfigItemInternal)iConfigItems.next();
	            if(!configItem.isResolved() && resolveMacros(configItem, configItems))
	            {
	                resolvedThisLoop += 1;
	            }
	            
	            if(!configItem.isResolved())
	            {
	                unresolvedCount +=1;
	            }

	        }
	        
	        if (resolvedThisLoop == 0 && unresolvedCount != 0)
	            return false;
	            
	    } while (unresolvedCount != 0);
	    
	    return true;
	}	

	/**
	 * Every macro match in the first value is substituted, and the item is then marked resolved,
	 * so text brought in by the replacements is not expanded again.
	 */
	public boolean resolveMacros(IConfigItemInternal item, Map configItems)
	{
	    if(item.isResolved())
	    {
	        return false;
	    }
	    
	    String itemValue = item.getValue()[0];
	    if(itemValue == null)
	    {
	        item.setResolved(true);
	        return true;
	    }
	    
	    
	    Matcher matcher = s_macroPattern.matcher(itemValue);
	    // No macro present means nothing to substitute, which counts as resolved.
	    if(matcher != null && matcher.find() == false)
	    {
	        item.setResolved(true);
	        return true;
	    }
	    
	    if(s_debug)
        {
            ConfigLogger.getLogger().debug("Macro.resolveMacros resolving " + itemValue + " in " + item.getKey());
        }

	    StringBuilder resolved = new StringBuilder();
	    do
	    {
	        String value = matcher.group(1);
	        IConfigItemInternal referenced = (IConfigItemInternal)configItems.get(value);
	        if(referenced != null && !referenced.isResolved())
	        {
	            return false;
	        }
	        String replacement = evalConfig(value, configItems);
	        
	        if(s_debug)
	        {
	            ConfigLogger.getLogger().debug("Macro.resolveMacros::replacement = " +  replacement);
	        }

	        if(replacement == null)
	        {
	            return false;
	        }
	        matcher.appendReplacement(resolved, Matcher.quoteReplacement(replacement));
	    }
	    while(matcher.find());
	    matcher.appendTail(resolved);
	    
	    String newString = resolved.toString();
	    item.getValue()[0] = newString;
	    item.setResolved(true);
	    return true;
	}	
	

    /**
     * An unknown name is returned as is, so "@{x}" with no item "x" becomes "x". The cast requires
     * every map value to be a ConfigItem.
     */
    public static String evalConfig(String value, Map configItems)
    {
        ConfigItem configItem = (ConfigItem)configItems.get(value);
        return configItem != null ? configItem.getValue()[0] : value;
    }

}
