// Stand-in for the content repository's access control list (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class AccessControlList
{
    protected List<AccessControlEntry> accessControlEntry;

    public List<AccessControlEntry> getAccessControlEntry()
    {
        if (accessControlEntry == null) {
            accessControlEntry = new ArrayList<AccessControlEntry>();
        }
        return accessControlEntry;
    }
}
