// Stand-in for the platform's binary security token: carries a subject that SubjectManager authenticated.
package com.qualara.security.token;

import com.qualara.security.authentication.SecurityRealm;

public class BinarySecurityToken extends SecurityToken
{
    public BinarySecurityToken()
    {
    }

    /** The user of the carried subject, or "" while it carries none the realm issued. */
    @Override
    public String getUsername()
    {
        String user = SecurityRealm.userOf(getTokenElement());
        return user == null ? "" : user.substring(user.indexOf('/') + 1);
    }
}
