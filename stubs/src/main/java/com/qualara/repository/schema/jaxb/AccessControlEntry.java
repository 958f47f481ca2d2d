// Stand-in for the content repository's access control entry (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class AccessControlEntry
{
    protected Principal principal;
    protected PermissionType permission;

    public Principal getPrincipal()
    {
        return principal;
    }

    public void setPrincipal(Principal value)
    {
        principal = value;
    }

    public PermissionType getPermission()
    {
        return permission;
    }

    public void setPermission(PermissionType value)
    {
        permission = value;
    }
}
