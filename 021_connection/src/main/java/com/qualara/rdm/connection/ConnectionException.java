package com.qualara.rdm.connection;

import com.qualara.util.LocalizeableException;

/**
 * An Exception thrown by the Connection API.
 * 
 * See the constants below for the codes.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionException
    extends LocalizeableException
{
    /**
     * Constants used as codes
     */
    public static final int NOT_FOUND = 0;
    /**
     * Each code doubles as an index into CODE_NAMES, so a new code must take the next free value
     * and its name must be appended at that same position.
     */
    public static final int JNDI_NAMING_EXCEPTION = 1;
    public static final int SQL_EXCEPTION = 2;
    public static final int SECOND_CONNECTION=3;
    public static final int CONNECTION_CLOSED = 4;
    public static final int CREATE_EXCEPTION = 5;
    
    /**
     * The i18n prefix for the messages.
     */
    public static final String I18N_PREFIX = "rdmConnection/";
    
    /**
     * The code names for the codes returned. The index is equal to the value
     * of the constant that names the code. Example: CODE_NAMES[NOT_FOUND]
     * is the constant name.
     * 
     * NLS Note: The name of the code must exactly match the name of the
     * constant.
     */
    private static final String[]  CODE_NAMES =
        {"NOT_FOUND",
         "JNDI_NAMING_EXCEPTION",
         "SQL_EXCEPTION",
         "SECOND_CONNECTION",
         "CONNECTION_CLOSED",
         "CREATE_EXCEPTION"};

    /**
     * Standard constructor
     * 
     * @param code
     *            the code
     * @param args
     *            args for NLS message
     * @param eT
     *            the cause
     */
    protected ConnectionException( int code, Object[] args, Throwable eT )
    {
        // The prefix, code and args are handed to the superclass, which uses them to build the
        // localized message.
        super( I18N_PREFIX, code, args, eT);
    }

    /**
     * Constructs ConnectionException from a single argument
     * 
     * @param code
     * @param arg
     */
    public ConnectionException( int code, Object arg)
    {
        // The single argument is wrapped in a one-element array, so the message sees it as its
        // first argument; with no cause, the cause is null.
        this( code, new Object[] {arg}, null);
    }

    /**
     * Constructs ConnectionException from a single argument and wraps a
     * throwable
     * 
     * @param code
     * @param arg
     * @param eT
     */
    public ConnectionException( int code, Object arg, Throwable eT )
    {
        // Same as the single-argument form, but the throwable is kept as the cause.
        this( code, new Object[] {arg}, eT);
    }

    /**
     * Returns the names the codes. Indexed by the value of the code.
     * 
     * @return the codeNames
     */
    protected String[] getCodeNames()
    {
        // The shared array itself is returned, not a copy, so a caller that writes into it changes
        // the names for every instance.
        return CODE_NAMES;
    }
}
