// Stand-in for the content repository's RepositoryException fault, as the older Axis client receives it.
package com.qualara.repository;

import org.apache.axis.AxisFault;

public class RepositoryException extends AxisFault
{
    private static final long serialVersionUID = 1L;

    public RepositoryException(String message)
    {
        super(message);
    }
}
