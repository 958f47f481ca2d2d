package com.obvezo.dms.shared.pes;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A serializable validation result. The id is a message key, the parameters are substituted into
 * that message, and the step and object contexts say where the problem was found.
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
 * A validation message.
 */
public class ValidationMessage implements Serializable
{
    /** apply lable */
    public static final String VALIDATION_APPLY_LABEL                            = "VALIDATION.APPLY.LABEL";

    /** broken link */
    public static final String VALIDATION_BROKEN_LINK                            = "VALIDATION.BROKEN.LINK";

    /** label moved */
    public static final String VALIDATION_LABEL_MOVED                            = "VALIDATION.LABEL.MOVED";

    /** + "failed to initialize validation engine" */
    public static final String VALIDATION_INIT_FAILURE                           = "VALIDATION.INIT.FAILURE";

    /** + "error connecting to server" */
    public static final String VALIDATION_SERVER_CONNECT_FAILURE                 = "VALIDATION.SERVER.CONNECT.FAILURE";

    /** + "primary data model is missing" */
    public static final String VALIDATION_PDM_MISSING                            = "VALIDATION.PRIMARY.DATA.MODEL.MISSING";

    /** + "dataset case type error" */
    public static final String VALIDATION_DATASET_TYPE_ERROR                     = "VALIDATION.DATASET.TYPE.ERROR";

    /** + "missing constraint boundary" */
    public static final String VALIDATION_MISSING_CONSTRAINT_BOUNDARY            = "VALIDATION.MISSING.CONSTRAINT.BOUNDARY";

    /** + "missing constraint function" */
    public static final String VALIDATION_MISSING_FUNCTION                       = "VALIDATION.MISSING.FUNCTION";

    /** + "dimension missing from model attribute" */
    public static final String VALIDATION_DIMENSION_MISSING                      = "VALIDATION.DIMENSION.MISSING";

    /** + "dimenion member missing from model attribute levels" */
    public static final String VALIDATION_DIMENSION_MEMBER_MISSING               = "VALIDATION.DIMENSION.MEMBER.MISSING";

    /** + "variable missing" */
    public static final String VALIDATION_VARIABLE_MISSING                       = "VALIDATION.VARIABLE.MISSING";

    /** + "model attribute missing" */
    public static final String VALIDATION_ATTR_MISSING                           = "VALIDATION.ATTR.MISSING";

    /** + "optimization type error" */
    public static final String VALIDATION_OPTIMIZATION_TYPE_ERROR                = "VALIDATION.OPTIMIZATION.TYPE.ERROR";

    /** + "constraint type error" */
    public static final String VALIDATION_CONSTRAINT_TYPE_ERROR                  = "VALIDATION.CONSTRAINT.TYPE.ERROR";

    /** + "output attribute reference type error" */
    public static final String VALIDATION_OUTPUT_ATTRIBUTE_REFERENCE_TYPE_ERROR  = "VALIDATION.OUTPUT.ATTRIBUTE.REFERENCE.TYPE.ERROR";

    /** + "value source error" */
    public static final String VALIDATION_VALUE_SOURCE_ERROR                     = "VALIDATION.VALUE.SOURCE.ERROR";

    /** + "missing interaction point" */
    public static final String VALIDATION_IP_MISSING                             = "VALIDATION.INTERACTION_POINT.MISSING";

    /** + "missing optimization output" */
    public static final String VALIDATION_MISSING_OPTIMIZATION_OUTPUT            = "VALIDATION.MISSING.OPTIMIZATION.OUTPUT";

    /** + "rule definition failure" */
    public static final String VALIDATION_RULE_DEFINITION_FAILURE                = "VALIDATION.RULE.DEFINITION.FAILURE";

    /** + "general rule execution failure" */
    public static final String VALIDATION_GENERAL_RULE_EXECUTION_FAILURE         = "VALIDATION.GENERAL.RULE.EXECUTION.FAILURE";

    /** no parameter */
    public static final String PARAM_NONE                                        = " ";

    // Context names for each step. GENERAL is the empty string and is also the fallback that the
    // setters store when given null, so a null context never gets stored.
    public static final String STEP_CONTEXT_GENERAL                              = "";
    public static final String STEP_CONTEXT_INPUTS                               = "Inputs";
    public static final String STEP_CONTEXT_GLOBAL                               = "Global";
    public static final String STEP_CONTEXT_ENTITY                               = "Entity";

    // These step names are free text, with no check against any list. A ValidationSummary copies
    // whichever one it holds onto every message it receives.
    public static final String STEP_CONTEXT_DEFINE                               = "Define";
    public static final String STEP_CONTEXT_ALLOCATE                             = "Allocate";
    public static final String STEP_CONTEXT_OPTIMIZE                             = "Optimize";
    public static final String STEP_CONTEXT_DEPLOY                               = "Deploy";
    public static final String STEP_CONTEXT_REPORT                               = "Report";

    /**
     * validation message ID
     */
    private String                id;

    /**
     * If true, this message is an error; otherwise, it is a warning
     */
    private boolean               isError;

    /**
     * List of message parameters.
     */
    private List<String>          params;

    /**
     * Name of the step context (e.g., allocate)
     */
    private String                contextStep;

    /**
     * Specific object that context of the validation message (e.g., which
     * inteaction point)
     */
    private String               contextObject;

    /**
     * Constructor.
     */
    public ValidationMessage()
    {
    } // constructor

    /**
     * Constructor.
     * 
     * @param id
     *            validation message ID
     * @param isError
     *            If true, this message is an error; otherwise, it is a warning
     */
    public ValidationMessage(String id, boolean isError)
    {
        // A null id becomes an empty string, so getId never returns null for a message built with
        // this constructor.
        this.id = ((id == null) ? "" : id); //$NON-NLS-1$
        this.isError = isError;
        // Only this constructor creates the parameter list. On an object built with the
        // no-argument constructor, addParameter and addParameters throw NullPointerException.
        this.params = new ArrayList<String>();
    } // constructor

    /**
     * Add a parameter.
     * 
     * @param value
     *            parameter value
     */
    public void addParameter(String value)
    {
        // Single parameters are trimmed and null becomes an empty string. For example, " 42 " is
        // stored as "42". This normalizes each entry without changing the count of parameters.
        this.params.add((value == null) ? "" : value.trim()); //$NON-NLS-1$
    } // addParameter

    /**
     * Add a collection of parameters.
     * 
     * @param values
     *            collection of parameters
     */
    public void addParameters(Collection<String> values)
    {
        // A null collection is ignored. Elements added in bulk are stored exactly as given: they
        // are neither trimmed nor null-checked, unlike those passed to addParameter.
        if (null != values)
        {
            this.params.addAll(values);
        }
    } // addParameters

    /**
     * @return the id
     */
    public String getId()
    {
        return this.id;
    }

    /**
     * @return the isError
     */
    public boolean isError()
    {
        return this.isError;
    }

    /**
     * @return the params
     */
    public List<String> getParams()
    {
        // This returns the live list, so callers that change it change the message.
        return this.params;
    }

    /**
     * Gets the name of the step context (e.g., allocate).
     * 
     * @return step name
     */
    public String getStepContext()
    {
        return this.contextStep;
    }

    /**
     * Sets the name of the step context (e.g., allocate).
     * 
     * @param newContext
     *            step name
     */
    public void setStepContext(String newContext)
    {
        this.contextStep = (newContext == null ? STEP_CONTEXT_GENERAL
                : newContext);
    }

    /**
     * Gets the specific object that context of the validation message (e.g.,
     * which inteaction point).
     * 
     * @return specific object
     */
    public String getObjectContext()
    {
        return this.contextObject;
    }

    /**
     * Sets the specific object that context of the validation message (e.g.,
     * which inteaction point).
     * 
     * @param newContext
     *            specific object
     */
    public void setObjectContext(String newContext)
    {
        // A null object context is stored as the empty general step context, so null and "" cannot
        // be told apart later.
        this.contextObject = (newContext == null ? STEP_CONTEXT_GENERAL
                : newContext);
    }

} // class ValidationMessage
