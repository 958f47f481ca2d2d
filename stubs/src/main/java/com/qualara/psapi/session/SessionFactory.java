// Stand-in for the client API's session factory: the full session behind a system session.
package com.qualara.psapi.session;

public final class SessionFactory {
    private SessionFactory() {
    }

    public static Session getPSAPISession(SystemSession session) {
        return session instanceof Session ? (Session) session : null;
    }
}
