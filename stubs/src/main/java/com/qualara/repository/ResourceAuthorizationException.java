// Stand-in for the content repository's ResourceAuthorizationException fault, as the older Axis client receives it.
package com.qualara.repository;

import org.apache.axis.AxisFault;

public class ResourceAuthorizationException extends AxisFault
{
    private static final long serialVersionUID = 1L;

    public ResourceAuthorizationException(String message)
    {
        super(message);
    }
}
