package com.qualara.clef.rules;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.core.ContentContainerFactory;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SystemSession;

import java.lang.reflect.Method;

import org.apache.commons.logging.LogFactory;

/**
 * This class provides a wrapper on SystemSession which takes care of converting a ManagedSession to a
 * Session if required. It also converts different session specific methods to a single common
 * signature. The session factory is looked up using reflection.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class SessionHelper
{
    // The session converter code in this class will only be invoked when the host
    // passes a ManagedSession rather than a Session.

    /**
     * Session conversion exception
     */
    public static class SessionConversionException
        extends Exception
    {
        public SessionConversionException(Throwable cause)
        {
            super(cause);
        }
    }

    /**
     * The host session
     */
    private final SystemSession session;

    /**
     * Constructor
     *
     * @param session the host session
     */
    public SessionHelper(SystemSession session)
    {
        this.session = session;

        // Only Session and ManagedSession are accepted; the field is assigned first, but the
        // constructor then fails, so no helper exists for any other type. A null session fails
        // here with a NullPointerException from getClass().
        if (!(session instanceof Session) &&
            !(session instanceof ManagedSession))
        {
            // If it's neither a Session nor a ManagedSession, do not wrap it
            LogFactory.getLog(getClass())
                      .error("Unsupported session type: " + session.getClass().getName());

            throw new IllegalArgumentException("session");
        }
    }

    /**
     * Get the wrapped session. This method will return the wrapped session.
     *
     * @return the wrapped session.
     * @throws SessionConversionException on error. This exception wraps the original exception.
     */
    public Session getSession()
        throws SessionConversionException
    {
        // A plain Session is returned as is, so freeSession later recognises it by identity and
        // leaves it open.
        if (session instanceof Session)
        {
            return (Session) session;
        }
        else
        {
            // Any non-Session reaching here is a ManagedSession, because the constructor rejected
            // everything else.
            return convertManagedSession((ManagedSession) session);
        }
    }

    /**
     * Free resources associated with the given wrapped session.
     * A valid previous session may be null.
     * This method is provided for symmetry with getSession()
     */
    public void freeSession(Session wrappedSession)
    {
        // The identity check means only a Session produced by convertManagedSession is closed; the
        // host's own session and null are left alone.
        if (wrappedSession != null &&
            wrappedSession != session)
        {
            wrappedSession.close(); // only close if the session was converted by this class
        }
    }

    /**
     * Return content container factory for the session
     *
     * @return The factory
     */
    public ContentContainerFactory getContentContainerFactory()
    {
        if (session instanceof Session)
        {
            return ((Session) session).getContentContainerFactory();
        }
        else
        {
            // A ManagedSession supplies its session object factory as the content container
            // factory, giving both session kinds one signature.
            return ((ManagedSession) session).getSessionObjectFactory();
        }
    }

    /**
     * Convert the Managed Session object to a Session using the Session factory method.
     *
     * @param targetSession the Managed Session object to use
     * @return the Session object
     * @throws SessionConversionException on error. This exception wraps the original exception.
     */
    private Session convertManagedSession(ManagedSession targetSession)
        throws SessionConversionException
    {
        try
        {
            // Use reflection to call:
            //    Session psSession = SessionFactory.getPSAPISession(targetSession);
            final Class<?> sessionFactory = Class.forName(SESSION_FACTORY_CLASS);
            // The factory is found by name at run time, so this class has no compile-time
            // dependency on it; a missing class or method ends in SessionConversionException.
            final Method creator = sessionFactory.getMethod(SESSION_CREATOR_METHOD,
                                                            new Class<?>[]{SystemSession.class});

            // The class object is passed as the target, which reflection ignores for a static
            // method.
            final Object result = creator.invoke(sessionFactory,
                                                 new Object[]{targetSession});

            final Session psSession = (Session) result;

            // A null result is turned into an exception so callers never receive a null Session.
            if (psSession == null)
            {
                throw new NullPointerException(SESSION_CREATOR_METHOD + "() == null");
            }

            return psSession;
        }
        catch (Exception e)
        {
            LogFactory.getLog(getClass())
                      .error("Exception in session conversion",
                             e);

            // Every failure, including the null check above, is logged and wrapped with its
            // original cause.
            throw new SessionConversionException(e);
        }
    }

    private static final String SESSION_FACTORY_CLASS = "com.qualara.psapi.session.SessionFactory";
    private static final String SESSION_CREATOR_METHOD = "getPSAPISession";
}
