package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;

import org.apache.log4j.Logger;

/**
 * Somewhere in common that everything can get a logger. 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\n")
public class ConfigLogger
{
    /**
     * Every caller of getLogger() shares this one logger name, so one log4j setting covers the
     * whole package.
     */
    public static final String LOGGER = "com.qualara.configsys";
    
    public static Logger getLogger()
    {
        return Logger.getLogger(LOGGER);
    }
}
