package com.obvezo.dms.rules.execution;

import com.obvezo.dms.shared.Copyright;

import java.lang.reflect.Field;

/**
 * Custom exception to aid error handling 
 */
@Copyright(
              "\r\n" + 
              "\r\n" + 
              "Licensed Materials - Property of Example Corp\r\n" + 
              "\r\n" + 
              "Example Products: Decision Management\r\n" + 
              "\r\n" + 
              "© Copyright Example Corp. 2010, 2011\r\n" + 
              "\r\n" + 
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
              "Schedule Contract with Example Corp.\r\n" + 
              "\r\n"
)
public class ExecutionXMLException extends Exception
{
	// Constants for the exception types

    /**
     * Constant for repository connection not available
     */
    public static final int ERR_REPOSITORY_CONNECTION_NOT_AVAILABLE = 0;
    /**
     * Constant for repository access failure
     */
    public static final int ERR_REPOSITORY_ACCESS_FAILURE = 1;
    /**
     * Constant for missing expression
     */
    public static final int ERR_MISSING_EXPRESSION = 2;
    /**
     * Constant for incorrect no of expressions
     */
    public static final int ERR_INCORRECT_NO_OF_EXPRESSIONS = 3;
    /**
     * Constant for no choices for random allocation rule
     */
    public static final int ERR_NO_CHOICES_FOR_RANDOM_ALLOCATION_RULE = 4;
    /**
     * Constant for undefined rule
     */
    public static final int ERR_UNDEFINED_RULE_TYPE = 5;
    /**
     * Constant for execution plan XML errors
     */
    public static final int ERR_EXECUTION_PLAN_XML_EXCEPTION = 6;
    /**
     * Constant for initialization
     */
    public static final int ERR_EXECUTION_PLAN_INITIALISATION = 7;

    /**
     * Constant for rule reading
     */
    public static final int ERR_RULE_READ_EXCEPTION = 8;

    /**
     * Constant for retrieval of inner ref rule
     */
    public static final int ERR_INNER_REFERENCED_RULE_RETRIEVE = 9;
    
	/**
	 * Constant for invalid output object
     */
	public static final int ERR_INVALID_OUTPUT_OBJECT = 10;

	/**
	 * Constant for model not found
	 */
	public static final int ERR_MODEL_NOTFOUND = 11;

	/**
	 * Constant for no output found
	 */
	public static final int ERR_OUTPUT_NOTFOUND = 12;

	/**
	 * Constant for no segments
	 */
	public static final int ERR_NO_SEGMENTS = 13;

	/**
	 * Constant for incompatible rules
	 */
	public static final int ERR_INCOMPATIBLE_RULE = 14;

	/**
	 * Constant for reading stream exceptions
	 */
	public static final int ERR_READING_STREAM = 15;
	
	/**
	 * Constant for more than one source node
	 */
	public static final int ERR_MULTIPLE_SOURCE_NODE = 16;

	/**
	 * Constant for referenced object not found
	 */
	public static final int ERR_REFERENCED_OBJECT_NOT_FOUND = 17;

	/**
	 * Constant for publishing errors from terminal nodes
	 */
	public static final int ERR_PUBLISHING_TERMINAL_NODE = 18;
	
	/**
	 * Constant for no source node
	 */
	public static final int ERR_NO_SOURCE_NODE = 19;

	/**
	 * Constant for no terminal node
	 */
	public static final int ERR_NO_TERMINAL_NODE = 20;

    /**
     * Constant for retrieval of inner ref scenario
     */
    public static final int ERR_INNER_REFERENCED_SCENARIO_RETRIEVE = 21;

	/**
	 * Constant for retrieval of inner ref stream
	 */
	public static final int ERR_INNER_REFERENCED_STREAM_RETRIEVE = 22;

	/**
	 * Constant for scenario reading
	 */
	public static final int ERR_READING_SCENARIO = 23;

	/**
	 * Constant for circular references
	 */
	public static final int ERR_CIRCULAR_REFERENCE = 24;

	
	/**
     * Constant for unresolved attribute references
     */
    public static final int ERR_UNRESOLVED_ATTRIBUTE_REFERENCES = 25;
    
    /**
	 * Constant for reading external rule
	 */
	public static final int ERR_READING_EXTERNAL_RULE = 26;
	
    /**
	 * Constant for external rule not supported.
	 */
	public static final int ERR_EXTERNAL_RULE_NOT_SUPPORTED = 27;
	
	/**
	 * Returned by stringToErrorConstant when a name does not match, and used as the type of
	 * exceptions that only wrap a cause, so a lookup miss and a wrapped failure look the same to
	 * callers of getType.
	 */
	public static final int ERR_UNKNOWN = 28;

	/**
	 * Constant for invalid parameter value.
	 */
	public static final int ERR_INVALID_PARAMETER_VALUE = 29;
	
	/**
	 * Constant for invalid stream field.
	 */
	public static final int ERR_INVALID_STREAM_FIELD = 30;
	
	// start: Error Constants for the Service Discovery
	
	public static final int SERVICE_DISCOVERY_WSDL_LOAD_ERROR					  = 100;
	/**
	 * The service discovery codes run contiguously from 100 to 119; the resilient session codes
	 * take 120 to 122 and the external rule helper codes start at 200, so new codes must not reuse
	 * any of these values.
	 */
	public static final int SERVICE_DISCOVERY_PARSER_CREATION_ERROR				  = 101;
	public static final int SERVICE_DISCOVERY_PARSER_ERROR						  = 102;	
	public static final int SERVICE_DISCOVERY_NO_SERVICE						  = 103;
	public static final int SERVICE_DISCOVERY_MORE_THAN_ONE_SERVICE				  = 104;
	public static final int SERVICE_DISCOVERY_NO_PORT							  = 105;
	public static final int SERVICE_DISCOVERY_MORE_THAN_ONE_PORT				  = 106;
	public static final int SERVICE_DISCOVERY_OPERATION_NOT_FOUND	   			  = 107;	
	public static final int SERVICE_DISCOVERY_NO_SUCH_INPUT_PARAMETER			  = 108;
	public static final int SERVICE_DISCOVERY_NO_SUCH_OUTPUT_PARAMETER            = 109;
	public static final int SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER_NAME        = 110;
	public static final int SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER_NAME       = 111;
	public static final int SERVICE_DISCOVERY_NULL_PARAMETER_VALUE                = 112;
	public static final int SERVICE_DISCOVERY_NO_COMPLEX_INPUT_PARAMETER          = 113;
	public static final int SERVICE_DISCOVERY_NO_COMPLEX_OUTPUT_PARAMETER         = 114;
	public static final int SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_INPUT_PARAMETER= 115;
	public static final int SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER             = 116;
	public static final int SERVICE_DISCOVERY_INVALID_USAGE                       = 117;
	public static final int SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_OUTPUT_PARAMETER = 118;
	public static final int SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER              = 119;
	//end: Constants for the Service Discovery exceptions
	
	// start: Constants for resilient session errors
	/**
	 * Constant for resilient session creation errors
	 */
	public static final int RES_SESSION_CREATE_ERROR                              = 120;
	/**
	 * Constant for repository factory access errors
	 */
	public static final int RES_REPOS_FACTORY_ACCESS_ERROR                        = 121;
	
	/**
	 * Constant for unknown ruleset identifier
	 */
	public static final int RES_UNKNOWN_RULESET_ERROR                             = 122;
	// end: Constants for resilient session errors

	public static final int EXTERNAL_RULE_HELPER_FIELD_WITH_UNSUPPORTED_DATA_TYPE = 200;
	/**
	 * Every public static int in this class can be reached by name through stringToErrorConstant,
	 * so renaming a constant changes which string constructor calls resolve to it, and a caller
	 * passing the old name silently gets ERR_UNKNOWN.
	 */
	public static final int EXTERNAL_RULE_HELPER_INVALID_RULE_REF = 201;

	
	/**
	 * a constant for the type of the exception
	 */
	private final int type;
	
	/**
	 * the arguments used to create the exception
	 */
	private final Object[] arguments;
	
	/**
	 * Instances carry the type and the argument array through serialization; the arguments must
	 * then be serializable themselves or writing the exception fails.
	 */
	private static final long serialVersionUID = 1L;    
    
	/**
	 * Find the integer constant for a given named constant in this class. If no constant of that name exists return ERR_UNKNOWN;
	 * @param errorConstant The name of an error constant
	 * @return the value of the error constant, or ERR_UNKNOWN if the constant doesn't exist.
	 */
	private static int stringToErrorConstant(String errorConstant) {
		//Defaults to unknown:
		int result = ERR_UNKNOWN;
		
		// Any failure here, whether a null name, no such field, or a field that cannot be read as
		// a static int, falls through to ERR_UNKNOWN rather than propagating.
		try {
			//Do reflection from this class to get the named field: If there is no such field this will throw an exception
			Class classObject = ExecutionXMLException.class;
			// getDeclaredField also finds private fields of this class, so a name like "type"
			// resolves to a declared field; reading it with a null receiver then fails because it
			// is an instance field, and the result stays ERR_UNKNOWN.
			Field field = classObject.getDeclaredField(errorConstant);
			
			//Get the value as an integer; fields that are not readable as static ints throw here.
			int temp = field.getInt(null);
			result = temp;		
		} catch (Exception e) {
			//Do nothing & leave set to unknown:			
		}
		
		return result;
	}
	
    /**
     * Constructor with a string for the constant name and an object array with the arguments that can be used to construct an error message.
     * In this case the type will be determined by the 'stringToErrorConstant' method above.
     * @param typeString The name of a constant in this class that should indicate the type of error.
     * @param arguments A set of arguments that can be used to get the error message.
     */
	public ExecutionXMLException(String typeString, Object... arguments) {		
		// For example, "ERR_NO_SEGMENTS" yields type 13, while a misspelled name yields 28 with no
		// error raised.
		this(stringToErrorConstant(typeString), arguments);		
	}
    
    /**
     * Constructor
     * @param type type of the exception
     * @param arguments the arguments for the error message
     */
    public ExecutionXMLException(int type, Object... arguments) 
    {
        this.type = type;
        // The varargs array is stored as given, so getArguments returns the same array the caller
        // passed; with no arguments it is an empty array, and an explicit null cast to Object[]
        // leaves it null.
        this.arguments = arguments;
    }
    
    /**
     * Constructor for wrapping an exception from unknown operations
     * @param cause a throwable
     */
    public ExecutionXMLException(Throwable cause)
    {
    	super(cause);
        this.type = ERR_UNKNOWN;
        // An empty array rather than null, so callers can iterate the arguments of a wrapped
        // exception without a null check.
        this.arguments = new Object[0];
    }
    
    /**
     * Get the ID of the exception
     * @return exception ID
     */
    public int getType()
    {
        return type;
    }
    
    /**
     * Get the arguments to the exception message
     * @return message arguments
     */
    public Object[] getArguments()
    {
        return arguments;
    }
}
