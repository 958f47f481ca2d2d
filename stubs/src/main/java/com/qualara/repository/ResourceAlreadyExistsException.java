// Stand-in for the content repository's ResourceAlreadyExistsException fault, as the older Axis client receives it.
package com.qualara.repository;

import org.apache.axis.AxisFault;

public class ResourceAlreadyExistsException extends AxisFault
{
    private static final long serialVersionUID = 1L;

    public ResourceAlreadyExistsException(String message)
    {
        super(message);
    }
}
