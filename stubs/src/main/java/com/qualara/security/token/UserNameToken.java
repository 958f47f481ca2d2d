// Stand-in for the platform's user-name/password security token; the provider reads "provider" or "provider/domain".
package com.qualara.security.token;

import java.util.Map;

public class UserNameToken extends SecurityToken
{
    private final String username;
    private final String password;
    private final String provider;

    /** An empty token: no user, which no service accepts. */
    public UserNameToken()
    {
        this("", "", "");
    }

    public UserNameToken(String username, String password, String provider)
    {
        this.username = username;
        this.password = password;
        this.provider = provider;
    }

    @Override
    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public String getProvider()
    {
        return provider;
    }

    @Override
    public Map<String, String> toMap()
    {
        Map<String, String> map = super.toMap();
        map.put("password", password);
        map.put("provider", provider);
        return map;
    }
}
