package com.obvezo.dms;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.qualara.language.I18nText;
import com.qualara.language.StringWorksBase;

import java.text.MessageFormat;
import java.util.Locale;

/** 
 * Exception class that represents SPSS DM-specific errors.<p>
 * 
 * This class is essentially a wrapper around the MessageId enum.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor\r\n\r\n")
public class ADMException 
    extends Exception
{   
    private static final long serialVersionUID = 1L;
    /**
     * Positional fields are the message id, the localized text and the detail text, e.g. "X: text
     * (detail)"; the no-detail case builds only the first two.
     */
    private static final String MESSAGE_PATTERN = "{0}: {1} ({2})";

    // Prefix and suffix of the lookup key for the localized message text.
    private static final String KEY_PREFIX = "$$dms/";
    /**
     * A message id "ABC" is looked up under the key "$$dms/ABC_MSG_ID".
     */
    private static final String KEY_SUFFIX = "_MSG_ID";

    /**
     * Never checked for null; getMessage dereferences it, so a null code makes getMessage throw.
     */
    private MessageId errorCode;
    /**
     * Null for constructors without arguments, in which case the localized text is used
     * unformatted.
     */
    private Object[] arguments;

    /**
     * Creates an instance of the exception with the specified 
     * error code.  The instance of the ADMException obtained
     * from this constructor will use the default message based
     * on the specified <code>MessageId</code>.
     * 
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     */
    public ADMException(MessageId errorCode)
    {
        super();
        this.errorCode = errorCode;
    }
    
    /**
     * Creates an instance of the exception with the specified 
     * error code.  The instance of the ADMException obtained
     * from this constructor will use the default message based
     * on the specified <code>MessageId</code>.
     * 
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param errorArguments array of objects that is used to resolve the variables in the 
     * message corresponding to the error code. 
     */
    public ADMException(MessageId errorCode, Object [] errorArguments)
    {
        super();
        this.errorCode = errorCode;
        arguments = errorArguments;
    }    

    /**
     * Creates an instance of the exception with the specified 
     * error code and error description.
     *  
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param errorDetails A text message that will be appended
     * to the default error message associated with errorCode.
     */
    public ADMException(MessageId errorCode, String errorDetails)
    {
        super(errorDetails);
        this.errorCode = errorCode;
    }

    /**
     * Creates an instance of the exception with the specified 
     * error code and error parameters.
     *  
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param errorArguments Array of objects that is used to resolve the variables in the 
     * message corresponding to the error code.
     * @param errorDetails A text message that will be appended
     * to the default error message associated with errorCode.
     */
    public ADMException(MessageId errorCode, Object[] errorArguments, String errorDetails)
    {
        super(errorDetails);
        this.errorCode = errorCode;
        this.arguments = errorArguments;
    }
    
    /**
     * Creates an instance of the exception with the specified 
     * error code and underlying cause.  The error details
     * will automatically be populated with cause.getMessage().
     * 
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param cause The underlying exception that caused this exception.
     */
    public ADMException(MessageId errorCode, Throwable cause)
    {
        // cause must not be null, because its message is read before the super call; that message
        // becomes the detail text shown in parentheses.
        super(cause.getMessage(), cause);
        this.errorCode = errorCode;
    }

    /**
     * Creates an instance of the exception with the specified 
     * error code, underlying cause and error params.  
     * The error details
     * will automatically be populated with cause.getMessage().
     * 
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param errorArguments array of objects that is used to resolve the variables in the 
     * message corresponding to the error code. 
     * @param cause The underlying exception that caused this exception.
     */
    public ADMException(MessageId errorCode, Object[] errorArguments, Throwable cause)
    {
        // Same rule as the cause-only constructor: a null cause throws here before errorCode is
        // stored.
        super(cause.getMessage(), cause);
        this.errorCode = errorCode;
        this.arguments = errorArguments;
    }

    /**
     * Creates an instance of the exception with the specified 
     * error code, error description and underlying cause.
     *  
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param errorDetails A text message that will be appended
     * to the default error message associated with errorCode.
     * @param cause The underlying exception that caused this exception.
     */
    public ADMException(MessageId errorCode, String errorDetails, Throwable cause)
    {
        super(errorDetails, cause);
        this.errorCode = errorCode;
    }


    /**
     * Creates an instance of the exception with the specified 
     * error code, error description, underlying cause array of objects.
     *  
     * @param errorCode An instance of the <code>MessageId</code>
     * that represents the error that has occured.
     * @param errorArguments array of objects that is used to resolve the variables in the 
     * message corresponding to the error code. 
     * @param errorDetails A text message that will be appended
     * to the default error message associated with errorCode.
     * @param cause The underlying exception that caused this exception.
     */
    public ADMException(MessageId errorCode, Object[] errorArguments, String errorDetails, Throwable cause)
    {
        super(errorDetails, cause);
        this.errorCode = errorCode;
        this.arguments = errorArguments;
    }



    /**
     * Gets the <code>MessageId</code> enumeration
     * associated with this instance of <code>ADMException</code>.
     * 
     * @return Returns the <code>MessageId</code>
     * enumeration associated with this exception.
     */
    public MessageId getMessageId() 
    {
        return errorCode;
    }

    /**
     * Gets the concatenated message from the message corresponding to the
     * error code and the error details, if any
     */
    @Override
    public String getMessage() 
    {
        // This is the detail text passed to the constructor or taken from the cause, not the
        // formatted message, because this method overrides getMessage.
        final String errorDetails = super.getMessage();

        // First get part of the message corresponding to the error code.
        final String msgId = errorCode.getId();
        // Built on every call, so the text follows the default locale at the time of the call, not
        // at construction.
        final String key = KEY_PREFIX + msgId + KEY_SUFFIX;
        final String localizedMessage = getLocalizedText(key, arguments);

        String message; 

        // If there are details, then concatenate the message corresponding
        // to the error code with the error details.
        if (errorDetails != null && errorDetails.length() > 0)
        {
            message = MessageFormat.format(MESSAGE_PATTERN, 
                    new Object [] {msgId, localizedMessage, errorDetails});
        }
        else
        {
            // There are no details, just use the message corresponding to the error code.
            message = java.text.MessageFormat.format("{0}: {1}",
                    new Object [] {msgId, localizedMessage});
        }

        return message;
    }
    
    /**
     * Gets the corresponding localized message specific to the 
     * locale of this installation.
     */
    @Override
    public String getLocalizedMessage() 
    {
        // Both methods return the same text, because localization already happens in getMessage.
        return getMessage();
    }
    
    
    /**
     * Retrieves the explanatory text for the error specifed by <code>key</code>.
     * @param key key string for finding the text associated with the error.
     * @param inParams data array of objects that is used to resolve the variables in the 
     * string corresponding to the key. 
     * @return the resolved text.
     */
    private String getLocalizedText(String key, Object[] inParams)
    {
        // The JVM default locale is used, not any locale tied to the caller or request.
        final Locale locale = Locale.getDefault();
        final I18nText i18nText = StringWorksBase.getI18nText(locale);
        String message = i18nText.getIfPrefixed(key);
        
        // Without arguments the text is returned as is, so quotes and braces in it are not
        // processed by MessageFormat.
        if (inParams != null)
        {
            //resolve and replace variables if they are present in the message
           message = MessageFormat.format(message, inParams);
        }
        return message;
    }

}
