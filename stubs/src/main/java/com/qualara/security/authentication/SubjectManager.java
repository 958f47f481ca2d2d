// Stand-in for the platform security's login: authenticates login properties against the SecurityRealm and issues a subject.
package com.qualara.security.authentication;

import java.util.Map;

import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import com.qualara.security.core.Subject;

public final class SubjectManager
{
    private SubjectManager()
    {
    }

    /** Logs in with "username", "password" and "provider" (the "domain" is not checked); the subject stands for that user. */
    public static Subject login(Map<String, String> properties) throws LoginException
    {
        String user = SecurityRealm.check(properties.get("username"), properties.get("password"), properties.get("provider"));
        if (user == null) {
            throw new FailedLoginException("Login failed for " + properties.get("username"));
        }
        // The administrator role of a subject is not modelled by this realm.
        Subject subject = new Subject(false);
        SecurityRealm.issued(subject, user);
        return subject;
    }
}
