// Stand-in for the content repository's ResourceNotFoundException fault, as the older Axis client receives it.
package com.qualara.repository;

import org.apache.axis.AxisFault;

public class ResourceNotFoundException extends AxisFault
{
    private static final long serialVersionUID = 1L;

    public ResourceNotFoundException(String message)
    {
        super(message);
    }
}
