// Stand-in for the platform security server's user store: users, passwords, providers and granted actions, one per JVM.
package com.qualara.security.authentication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.ws.WebServiceException;

import com.qualara.security.token.BinarySecurityToken;
import com.qualara.security.token.SecurityToken;
import com.qualara.security.token.UserNameToken;

/**
 * Users are registered by the program that stands up the servers (an example or a test) with
 * addUser. A user is known as "provider/name"; a token's provider may carry a domain after a "/",
 * which is not checked. Subjects that SubjectManager issues are remembered (weakly), so a
 * BinarySecurityToken carrying one authenticates as its user.
 */
public final class SecurityRealm
{
    private static final Map<String, String> PASSWORDS = new LinkedHashMap<String, String>();
    private static final Map<String, List<String>> ACTIONS = new LinkedHashMap<String, List<String>>();
    private static final Map<Object, String> SUBJECTS = new WeakHashMap<Object, String>();

    private SecurityRealm()
    {
    }

    /** Registers (or replaces) a user of a provider, e.g. "Native", with the action ids it may use. */
    public static synchronized void addUser(String provider, String name, String password, String... actionIds)
    {
        String key = provider + "/" + name;
        PASSWORDS.put(key, password);
        List<String> actions = new ArrayList<String>();
        Collections.addAll(actions, actionIds);
        ACTIONS.put(key, actions);
    }

    /** The providers that have users, in the order they were first used. */
    public static synchronized Set<String> getProviders()
    {
        Set<String> providers = new LinkedHashSet<String>();
        for (String key : PASSWORDS.keySet()) {
            providers.add(key.substring(0, key.indexOf('/')));
        }
        return providers;
    }

    /** Checks user name, password and provider; the user as "provider/name", or null if they fail. */
    public static synchronized String check(String name, String password, String provider)
    {
        String providerId = provider == null || provider.length() == 0 ? "Native" : provider.split("/")[0];
        String key = providerId + "/" + name;
        String expected = PASSWORDS.get(key);
        return expected != null && expected.equals(password) ? key : null;
    }

    /** The user a token authenticates as; a missing or failing token is refused as an HTTP 401 would be. */
    public static synchronized String authenticate(SecurityToken token)
    {
        String user = null;
        if (token instanceof UserNameToken) {
            UserNameToken t = (UserNameToken) token;
            user = check(t.getUsername(), t.getPassword(), t.getProvider());
        } else if (token instanceof BinarySecurityToken) {
            user = SUBJECTS.get(token.getTokenElement());
        } else if (token != null && token.getTokenElement() != null) {
            user = SUBJECTS.get(token.getTokenElement());
        }
        if (user == null) {
            throw new WebServiceException("HTTP 401: Unauthorized"
                + (token == null ? "" : " (" + token.getUsername() + ")"));
        }
        return user;
    }

    /** The action ids granted to a user ("provider/name"). */
    public static synchronized List<String> actions(String user)
    {
        List<String> actions = ACTIONS.get(user);
        return actions == null ? new ArrayList<String>() : new ArrayList<String>(actions);
    }

    /** Remembers the user a subject was issued for. */
    static synchronized void issued(Object subject, String user)
    {
        SUBJECTS.put(subject, user);
    }

    /** The user ("provider/name") a subject was issued for, or null. */
    public static synchronized String userOf(Object subject)
    {
        return subject == null ? null : SUBJECTS.get(subject);
    }
}
