// Stand-in for the platform's MBean server lookup: the JVM's platform MBean server.
package com.qualara.util.jmx;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

public final class MBeanServerManagementFactory
{
    private MBeanServerManagementFactory()
    {
    }

    public static MBeanServer getMBeanServer()
    {
        return ManagementFactory.getPlatformMBeanServer();
    }
}
