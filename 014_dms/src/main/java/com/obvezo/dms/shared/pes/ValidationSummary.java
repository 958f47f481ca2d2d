package com.obvezo.dms.shared.pes;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects the messages from one step validation and tracks whether any of them is an error.
 */
@Copyright
(
        "\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "Licensed Materials - Property of IBM\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "IBM SPSS Products: Decision Management\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "\u00A9 Copyright IBM Corp. 2010, 2011\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + //  $NON-NLS-1$
        "Schedule Contract with IBM Corp.\r\n" + //  $NON-NLS-1$
        "\r\n" //  $NON-NLS-1$
)

/**
 * The validation messages and other information associated with the validation
 * at a given step.
 * 
 */
public class ValidationSummary implements Serializable
{
    /**
     * List of messages associated with validation.
     */
    private List<ValidationMessage>    messages        = new ArrayList<ValidationMessage>();

    /**
     * Boolean flag to indicate if there are error messages in the set.
     */
    private boolean                    hasErrorMessages = false;

    /**
     * The context that references all messages returned from a particular
     * step call. This value will generally be set by the step itself
     * (but could potentially be null-- make sure checks for this);
     */
    private String                     context          = null;

    /**
     * Constructor
     */
    public ValidationSummary()
    {
    }

    /**
     * Sets the message context
     * 
     * @param newContext
     */
    public void setContext(String newContext)
    {
        // The context applies only to messages added after this call, because addMessage stamps
        // the context at the moment each message is added.
        this.context = newContext;
    }

    /**
     * Add an error message with the "no parameter" placeholder.
     * 
     * @param id
     *            validation message ID.
     */
    public void addError(String id, String objectContext)
    {
        // An error with no parameters still gets one parameter, the PARAM_NONE placeholder, which
        // is trimmed to an empty string when stored.
        addError(id, objectContext, ValidationMessage.PARAM_NONE);
    } // addError

    /**
     * Add an error message with a single parameter.
     * 
     * @param id
     *            validation message ID.
     * @param parameter
     *            message parameter, may be null
     */
    public void addError(String id, String objectContext, String parameter)
    {
        ValidationMessage vm = new ValidationMessage(id, true);
        if (parameter != null)
            vm.addParameter(parameter);

        vm.setObjectContext(objectContext);
        addMessage(vm);

    } // addError

    /**
     * Add an error message with a list of parameters.
     * 
     * @param id
     *            validation message ID.
     * @param parameters
     *            list of parameters
     */
    public void addError(String id, String objectContext,
            Collection<String> parameters)
    {
        ValidationMessage vm = new ValidationMessage(id, true);
        if (parameters != null)
            vm.addParameters(parameters);

        vm.setObjectContext(objectContext);
        addMessage(vm);
    } // addError

    /*
     * Add a warning message without any parameters.
     * 
     * @param id validation message ID.
     */
    public void addWarning(String id, String objectContext)
    {
        // A warning with no parameters has an empty parameter list, which differs from the error
        // overload that adds a placeholder.
        addWarning(id, objectContext, null);
    } // addWarning

    /*
     * Add a warning message with a single parameter.
     * 
     * @param id validation message ID.
     * @param parameter message parameter, may be null
     */
    public void addWarning(String id, String objectContext, String parameter)
    {
        ValidationMessage vm = new ValidationMessage(id, false);
        if (parameter != null)
            vm.addParameter(parameter);

        vm.setObjectContext(objectContext);
        addMessage(vm);

    } // addWarning

    /**
     * Add a validation message adjusting to make sure the step context is
     * stamped on the message.
     * 
     * @param message
     *            Validation message.
     */
    public void addMessage(ValidationMessage message)
    {
        // A null message is ignored and does not affect the error flag.
        if (message != null)
        {
            this.messages.add(message);
            if (message.isError())
            {
                // The flag is only ever set, never cleared, so it stays true even if messages are
                // later removed through the list returned by getMessages.
                this.hasErrorMessages = true;
            }

            // This overwrites any step context the message already had. If the summary context is
            // null, the message gets the empty general context.
            message.setStepContext(this.context);
        }

    } // addMessage

    /**
     * Get all the messages.
     * 
     * @return messages associated with validation.
     */
    public List<ValidationMessage> getMessages()
    {
        // This returns the live list, and adding to it directly bypasses the error flag and the
        // context stamping.
        return this.messages;
    } // getMessages

    /**
     * Does this set of messages have any error messages?
     * 
     * @return True: has error messages.
     */
    public boolean hasErrorMessages()
    {
        return this.hasErrorMessages;
    } // hasErrorMessages

} // ValidationSummary
