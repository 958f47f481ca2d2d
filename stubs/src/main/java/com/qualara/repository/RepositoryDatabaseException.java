// Stand-in for the content repository's RepositoryDatabaseException fault, as the older Axis client receives it.
package com.qualara.repository;

import org.apache.axis.AxisFault;

public class RepositoryDatabaseException extends AxisFault
{
    private static final long serialVersionUID = 1L;

    public RepositoryDatabaseException(String message)
    {
        super(message);
    }
}
