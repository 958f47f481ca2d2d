package com.obvezo.dms.rules.execution;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.pes.ExternalRuleReferenceHelper;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesObjectLoader;
import com.obvezo.dms.pes.PesObjectLoaderDeprecated;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeArbitrationRule;
import com.obvezo.dms.rules.TypeChoice;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpressionRule;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeInputDimension;
import com.obvezo.dms.rules.TypeMatrixRule;
import com.obvezo.dms.rules.TypeObjectOutput;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeParameterSetting;
import com.obvezo.dms.rules.TypeRandomRule;
import com.obvezo.dms.rules.TypeRemainder;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRepositoryObjectOutput;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.TypeThresholdAllocation;
import com.obvezo.dms.rules.TypeThresholdRule;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.shared.Rules;
import com.obvezo.dms.shared.VersionNumber;
import com.obvezo.dms.stream.ModelerTypeHelper;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.ExecutionState;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.RepositoryDatabaseException;
import com.qualara.repository.RepositoryException;
import com.qualara.repository.ResourceAuthorizationException;
import com.qualara.repository.ResourceNotFoundException;
import com.qualara.repository.schema.IdentificationSpecifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds one Execution XML document as a chain of operations, each taking the one before it as
 * input, and keeps a running record of which field names exist at each step so new names never
 * collide.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExecutionXML
{
	public static final String ASSIGN_FIELD = "assignField";
	public static final String DROP_FIELD = "dropField";
	public static final String RENAME_FIELD = "renameField";
	public static final String REASSIGN_FIELD = "reassignField";
	public static final String INLINE_CSP = "InlineCSP";
	
	public static final String FIELD_NAME = "fieldName";
	public static final String FIELD_VALUE = "fieldValue";
	public static final String FROM_FIELD_NAME = "originalFieldName";
	public static final String TO_FIELD_NAME = "newFieldName";
	
	public static final String ATTR_CFCOMPONENT = "cfcomponent";
	public static final String ATTR_ID = "id";
	public static final String ATTR_INPUTS = "inputs";
	public static final String ATTR_MODE = "mode";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_PATH = "path";
	public static final String ATTR_PROVIDER = "provider";
	public static final String ATTR_STORAGE = "storage";
	public static final String ATTR_VALUE = "value";
	public static final String ATTR_VERSION = "version";
	public static final String ATTR_YEAR = "year";
	public static final String ATTR_MONTH = "month";
	public static final String ATTR_DAY = "day";
	public static final String ATTR_HOUR = "hour";
	public static final String ATTR_MINUTE = "minute";
	public static final String ATTR_SECOND = "second";
	public static final String ATTR_VAL_EXTEND = "extend";
	public static final String ATTR_VAL_REPLACE = "replace";
	
	public static final String OP_AND = "and";
	public static final String OP_EQ = "=";
	public static final String OP_LT = "<";
	public static final String OP_LTE = "<=";
	public static final String OP_GT = ">";
	public static final String OP_GTE = ">=";
	public static final String OP_NE = "/=";
	public static final String OP_NOT = "not";
	public static final String OP_OR = "or";
	public static final String OP_CONCAT = "><";
	public static final String OP_IN = "member";
	public static final String OP_ISNIL = "@NULL";
	public static final String OP_LENGTH = "length";
	public static final String OP_RANDOM0 = "random0";

	public static final String LOGICAL_TRUE = "T";
	public static final String LOGICAL_FALSE = "F";
	public static final String NAME_DELIM = "-";
	public static final String NAME_DELIM_REPLACEMENT = " ";
	
	public static final String ELT_ADD_FIELD = "AddField";
	public static final String ELT_CALL = "Call";
	public static final String ELT_CASE = "Case";
	public static final String ELT_EXP = "Expression";
	public static final String ELT_FIELD = "Field";
	public static final String ELT_LIST = "List";
	public static final String ELT_LIST_VALUE = "ListValue";
	public static final String ELT_LITERAL = "Literal";
	public static final String ELT_LITERAL_STRING = "StringLiteral";
	public static final String ELT_LITERAL_INTEGER = "IntegerLiteral";
	public static final String ELT_LITERAL_REAL = "RealLiteral";
	public static final String ELT_LITERAL_NULL = "Null";
	public static final String ELT_LITERAL_DATE = "DateLiteral";
	public static final String ELT_LITERAL_TIME = "TimeLiteral";
	public static final String ELT_LITERAL_TIMESTAMP = "TimeStampLiteral";
	public static final String ELT_OP = "Operation";
	public static final String ELT_PARAM = "Parameter";
	public static final String ELT_PARAM_LIST = "Parameters";
	public static final String ELT_VALUE = "Value";
	
	public static final String RANDOM_SEED_EXT = "rav";
	public static final String INPUT_FILES = "InputFiles";
	public static final String OUTPUT_DATA_MODEL = "OutputDataModel";
	public static final String CONTAINER_FILE = "ContainerFile";
	public static final String CSP_PIM_DATA = "pim_data";
	public static final String CSP_PAR_DATA = "par_data";
	public static final String CSP_XML_DATA = "xml_data";
	public static final String CSP_MULTI_ROW = "multi_row";
	public static final String CSP_KEY_FIELDS = "key_fields";

	public static final String TEMP_FILE_PREFIX = "rulesnode";
	public static final String OBJ_REF_FUNCTOR = "repositoryObject";
	public static final String ISNIL_FUNCTOR = "ISNIL"; // upper case intentional
	public static final String IS_NOT_NIL_FUNCTOR = "IS NOT NIL"; // upper case intentional
	public static final String IN_FUNCTOR = "ONE OF"; // upper case intentional
	public static final String NOT_IN_FUNCTOR = "NOT ONE OF"; // upper case intentional
	public static final String BETWEEN_FUNCTOR = "BETWEEN"; // upper case intentional
	public static final String DATETIME_TIMESTAMP = "datetime_timestamp";
	
	public static final String GENERAL_PRIMARY_OUTPUT = "Value";
	public static final String GENERAL_DESCRIPTION_OUTPUT = "Description";
	public static final String SEGMENT_INDEX = "Segment";
	public static final String SEGMENT_NAME = "Segment Name";
	public static final String SEGMENT_VALUE = "Segment Value";
	public static final String SEGMENT_POINTS = "Segment Points";
	public static final String SEGMENT_INCLUDE = "Include Segment";
	public static final String SEGMENT_EXCLUDE = "Exclude Segment";
	public static final String THRESHOLD = "Threshold";
	public static final String THRESHOLD_INDEX = "Threshold Segment";
	public static final String THRESHOLD_TEST = "Threshold Test Value";
	public static final String ALLOCATED_VALUE_SEPARATOR = "|";
	public static final String NULL_VALUE = "";
	public static final String INITIAL_SEGMENT_VALUE = "";

	public static final String REMAINDER_SEGMENT_INDEX = "0";
	public static final String CURRENT_TIMESTAMP_FUNCTION = "datetime_now";
	public static final String SPECIFIC_TIMESTAMP_FUNCTION = "datetime_timestamp";
	public static final String TO_STRING_FUNCTION = "to_string";
	
	public static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String SCHEMA_NAMESPACE = "http://qualara.com/clementine/extensions/execution";
	
	public static final String SCENARIO_STREAM_OBJECT = "0001.str";
	
	public static final String EXPIRATION_START = "expirationStart";
	public static final String EXPIRATION_END = "expirationEnd";

	public static final String LATEST_VERSION = "LATEST";
	
	public static final String SESSION_CALLBACK_ATTRIBUTE = "PASW_DM_CALLBACK";
    public static final String SESSION_OBJECT_LOADER_LOOKUP = "DM_RULE_OBJECT_LOADER_LOOKUP";
    
    public static final String TimeZoneGMT = "GMT";
    
    public static final String USE_DEPLOY_DATE_PARAM_NAME = "DEPLOY_USE_DATES";
    public static final String DEPLOY_START_DATE_PARAM_NAME = "DEPLOY_START_DATE";
    public static final String DEPLOY_END_DATE_PARAM_NAME = "DEPLOY_END_DATE";

	/**
	 * Only the functor text is searched for, so any element carrying this attribute, whatever its
	 * namespace prefix, is treated as a current-time expression.
	 */
	private static final String CURRENT_TIMESTAMP_FUNCTOR_MATCH = "Functor=\"datetime_now\"";
	/**
	 * These templates keep ${NS} in place of the prefix; it is replaced by the prefix found in the
	 * rule XML, so the inserted elements match the surrounding ones.
	 */
	private static final String SPECIFIC_TIMESTAMP_FUNCTION_START = "<${NS}Expression Functor=\"datetime_timestamp\">";
	private static final String EXPRESSION_VALUE_START = "<${NS}Expression><${NS}Value>";
	private static final String EXPRESSION_VALUE_END = "</${NS}Value></${NS}Expression>";
	private static final String EXPRESSION_END = "</${NS}Expression>";
	// placeholder for the namespace prefix in the expression templates above
	private static final String NAMESPACE_SUBST_TOKEN = "${NS}";
	
	/**
	 * The "#" in this prefix makes temporary names unlikely to match a field name coming from the
	 * data.
	 */
	private static final String TMP_NAME_PREFIX = "T#";
	
	private static final Logger cvLog = Logger.getLogger(ExecutionXML.class);

	////////////////////////////////////// instance variables ////////////////////////////////////////////

	/**
	 * the session in which the produced execution plan is run
	 */
	private final Session			session;
	private final ModelerTypeHelper modelerTypeHelper;

	/**
	 * the alias used to prefix output field names
	 */
	private String					alias				= "";

	/** the execution plan document produced */
	private Document				executionPlan		= null;

	/** the root Execution element of the plan */
	private Element					execution			= null;

	/**
	 * the set of all active (not dropped) field names at this point in the execution plan
	 */
	private FieldSet				activeFields			= null;

	/**
	 * the set of all temporary fields that are dropped after all models completed execution
	 */
	private Set<String>				tempFields			= null;

	/**
	 * the rules currently being processed, by URI - used to detect cyclic rule references
	 */
	private Set<String>				rulesProcessed		= null;

	/**
	 * the mapping from protected field names back to their original names
	 */
	private Map<String, String>		renamedFields		= null;

	/**
	 * the referenced fields that are neither active nor temporary
	 */
	private Set<String>				unresolvedFields	= null;

    /**
     * the names of all fields referenced by the rules
     */
    private Set<String>             referencedFields    = null;

    /**
	 * the input fields of the rules, by field name
	 */
	private Map<String, TypeField>	inputFields;
	private DataModel               dataModel;
    private ProcessorStream stream;
    private boolean ignorePrepareError = false;
	private String                  timestamp;

    /**
	 * the assignments made by the current input mapping, by target field name
	 */
	private Map<String, TypeAttributeMapping> i_fieldsToAssign = null;

	/**
	 * Outputs of each referenced stream, scenario or external rule, keyed by createModelKey, so a
	 * model referenced twice with the same mapping is added to the plan only once.
	 */
	private Map<String, Map<String, String>> referencedModels;

	/**
	 * Only ever incremented, so every temporary name built in this plan carries a distinct number.
	 */
	private int fieldCounter;

	/**
	 * All copies share one suffix per instance, so a renamed field can be found again by adding
	 * the same suffix; restoreFields depends on this.
	 */
	public String getCopySuffix()
	{
	    return "_COPY" + timestamp;
	}

	////////////////////////////////////// constructors/initialization ////////////////////////////////////////////
	
	/**
	 *
     * @param modelerSession the Session to which the produced XML will be submitted
     * @throws com.obvezo.dms.rules.execution.ExecutionXMLException
     */
    public ExecutionXML(Session modelerSession)
	throws ExecutionXMLException
	{
	    // The cast picks the stream constructor; a bare null would match more than one
	    // constructor.
	    this(modelerSession, (ProcessorStream) null);
	}

    public ExecutionXML(Session modelerSession, boolean ignorePrepareError)
    throws ExecutionXMLException
    {
        // The flag is set after the delegated constructor returns, because this() must be the
        // first statement.
        this (modelerSession, (ProcessorStream) null);
        this.ignorePrepareError = ignorePrepareError;
    }
	
    public ExecutionXML(Session modelerSession, ProcessorStream stream)
    throws ExecutionXMLException
    {
        super();
        
        // no null session, thank you
        if (modelerSession == null)
            throw new ExecutionXMLException(ExecutionXMLException.ERR_EXECUTION_PLAN_INITIALISATION, new Object[0]);

        session = modelerSession;
        this.stream = stream;

        modelerTypeHelper = new ModelerTypeHelper(session);
        // This default data model is replaced by the model passed to addRule.
        dataModel = session.getDataModelFactory().createDataModel();

        // Must run last: every field set and map is created here, and any method called before
        // this would find null.
        initExecutionPlan();
    }

    private void initExecutionPlan()
    throws ExecutionXMLException
    {
        try
        {
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    	DocumentBuilder parser = factory.newDocumentBuilder();
	
	    	//
	    	// create the document holding the execution plan element
	
	    	executionPlan = parser.newDocument();
	    	execution = executionPlan.createElement("Execution");
	
			// The namespaces are written as plain attributes, so they appear in the serialized
			// text; the document itself is not namespace-aware.
			execution.setAttribute("xmlns:xsi", XSI_NAMESPACE);
			execution.setAttribute("xmlns", SCHEMA_NAMESPACE);
	
	    	executionPlan.appendChild(execution);
	    	
	    	// set up for field management
	    	activeFields = new FieldSet();
	    	tempFields = new HashSet<String>();
	    	rulesProcessed = new HashSet<String>();
	    	renamedFields = new HashMap<String, String>();
	    	unresolvedFields = new HashSet<String>();
	    	referencedFields = new HashSet<String>();

	    	inputFields = new HashMap<String, TypeField>();
	    	referencedModels = new HashMap<String, Map<String, String>>();
	    	
	    	i_fieldsToAssign = new HashMap<String, TypeAttributeMapping>();
	    	
	    	fieldCounter = 0;
	    	// Milliseconds since the epoch, fixed once per instance, so every copy suffix in one
	    	// plan is the same.
	    	timestamp = String.valueOf(new Date().getTime());
    	}
    	catch (ParserConfigurationException exn)
    	{
    		throw new ExecutionXMLException(ExecutionXMLException.ERR_EXECUTION_PLAN_INITIALISATION, new Object[0]);
    	}
    }
    
	////////////////////////////////////// services ////////////////////////////////////////////
	
    /**
	 * this is a service to return the XML document object model the execution plan as a string
	 * @return <code>String</code> of the execution node XML
     * @throws ExecutionXMLException
	 */
	public String getExecutionPlanString()
	throws ExecutionXMLException
	{
		// This changes the plan before it is serialized: it throws when fields are still
		// unresolved, then appends the rename-back and drop-temp operations. Calling it twice does
		// not add them twice, because both collections are cleared.
		finalizeFieldManagement();

        StringWriter writer = new StringWriter();
		try
		{
			TransformerFactory tranFactory = TransformerFactory.newInstance();
			Transformer aTransformer = tranFactory.newTransformer();
			
			Result result = new StreamResult(writer);
			Source source = new DOMSource(executionPlan);
			aTransformer.transform(source, result);
			writer.close();
		}
		catch (IOException exn)
		{
			throw new ExecutionXMLException(ExecutionXMLException.ERR_EXECUTION_PLAN_XML_EXCEPTION, new Object[0]);
		}
		catch (TransformerException exn)
		{
			throw new ExecutionXMLException(ExecutionXMLException.ERR_EXECUTION_PLAN_XML_EXCEPTION, new Object[0]);
		}

		return writer.toString();
	}
	
	/**
	 * this is a service to return the list of input fields referenced in the document object model
	 * @return <code>List</code> of the referenced input fields
	 */
	public List<TypeField> getFieldsReferenced()
	{
	    // Referenced names that are not known input fields, such as outputs of earlier rules, are
	    // left out, so the list can be shorter than referencedFields.
	    List<TypeField> fieldsReferenced = new ArrayList<TypeField>(referencedFields.size());
		TypeField field;
	    for (String fieldName: referencedFields)
	    {
	        field = inputFields.get(fieldName);
	        if (null != field)
	            fieldsReferenced.add(field);
	    }
		
		return fieldsReferenced;
	}
	
	/**
	 * this is a service to return the set of fields active at this point in the XML generation
	 * @return <code>Set</code> of the active field names
	 */
	public Set<String> getActiveFieldNames()
	{
		// Returns the live set, not a copy; callers that change it change the field tracking.
		return activeFields;
	}

    public Column getColumn(String fieldName)
    {
        try
        {
            return dataModel.getColumn(fieldName);
        }
        catch (DataModelException exn)
        {
            // A missing column gives null rather than an exception.
            return null;
        }
    }

    /**
	 * this is a service to clean out the set of unresolved fields
	 */
	public void clearUnresolvedFields()
	{
		unresolvedFields.clear();
	}

	/**
	 * this is a service to clean out the set of referenced fields
	 */
	public void clearReferenceFields()
	{
        referencedFields.clear();
	}
	
	/**
	 * this is a service to return the set of unresolved fields
	 */
	public Set<String> getUnresolvedFields()
	{
		return unresolvedFields;
	}
	
	/**
	 * add the specified rule XML represented as a <code>String</code> to the execution XML
	 * @param ruleXML the XML for a rule
     * @param dataModel
     * @param aliasName the alias name, so that names don't clash
     * @throws com.obvezo.dms.rules.execution.ExecutionXMLException
     */
	public void addRule (String ruleXML, DataModel dataModel, String aliasName)
	throws ExecutionXMLException
	{
		// The alias and data model must be set before the fields are gathered and the rule is
		// added, because output names are built from both.
		setAlias(aliasName);
		setDataModel(dataModel);
		accumulateActiveFields(dataModel);
		
		addOperation(getRuleObject(ruleXML));
	}

	/**
	 * add the specified rule represented as an object of type <code>TypeRule</code> to the execution XML
	 * @param aRule the TypeRule to add
     * @return String name of the field holding the rule result
     * @throws ExecutionXMLException
     */
	public String addOperation (TypeRule aRule)
	throws ExecutionXMLException
	{
	    // Inputs and dimension fields are recorded before dispatch, so getFieldsReferenced can
	    // find them whichever rule type follows.
	    addInputFields(aRule.getInput());
	    addInputDimensions(aRule.getInputDimension());
	    
		String valueAttributeName;

		Logger.getLogger(ExecutionXML.class).debug("addOperation(): rule class = " + aRule.getClass());
		
		if (aRule instanceof TypeExpressionRule)
		{
			ExecutionValueXML op = new ExecutionValueXML(this);
			valueAttributeName = op.addOperation((TypeExpressionRule)aRule);
		}
		else if (aRule instanceof TypeRandomRule)
		{
			ExecutionRandomAllocationXML op = new ExecutionRandomAllocationXML(this);
			valueAttributeName = op.addOperation((TypeRandomRule)aRule);
		}
		else if (aRule instanceof TypeThresholdRule)
		{
			ExecutionThresholdXML op = new ExecutionThresholdXML(this);
			valueAttributeName = op.addOperation((TypeThresholdRule)aRule);
		}
		else if (aRule instanceof TypeMatrixRule)
		{
			ExecutionMatrixXML op = new ExecutionMatrixXML(this);
			valueAttributeName = op.addOperation((TypeMatrixRule)aRule);
		}
		else if (aRule instanceof TypeArbitrationRule)
		{
			ExecutionArbitrationXML op = new ExecutionArbitrationXML(this);
			valueAttributeName = op.addOperation((TypeArbitrationRule)aRule);
		}
		else if (aRule instanceof TypeDecisionRule)
		{
			TypeDecisionRule dRule = (TypeDecisionRule)aRule;

			EnumAggregationType aggrType = dRule.getAggregation();

			// Any aggregation that is not segment, selection or sum falls through to allocation.
			if (aggrType.equals(EnumAggregationType.SEGMENT))
			{
				ExecutionSegmentXML op = new ExecutionSegmentXML(this);
				valueAttributeName = op.addOperation(dRule);
			}
			else if (aggrType.equals(EnumAggregationType.SELECTION))
			{
				ExecutionSelectionXML op = new ExecutionSelectionXML(this);
				valueAttributeName = op.addOperation(dRule);
			}
			else if (aggrType.equals(EnumAggregationType.SUM))
			{
				ExecutionAggregationXML op = new ExecutionAggregationXML(this);
				valueAttributeName = op.addOperation(dRule);
			}
			else // ALLOCATION
			{
				ExecutionAllocationXML op = new ExecutionAllocationXML(this);
				valueAttributeName = op.addOperation(dRule);
			}
		}
		else
		{
			// Only the rule types listed above are accepted; any other type fails here.
			throw new ExecutionXMLException(ExecutionXMLException.ERR_UNDEFINED_RULE_TYPE, new Object[0]);
		}

		return valueAttributeName;
	}

	/**
     * Execute a referenced repository object
	 * @param obj the referenced repository object
     * @param measureName the output of the object to use
     * @return String name of the field holding the requested output
     * @throws ExecutionXMLException
     */
	public String addOperation(TypeRepositoryObject obj, String measureName)
	throws ExecutionXMLException
	{
		TypeRepositoryObjectOutput objectOutput = new TypeRepositoryObjectOutput();

        objectOutput.setObjectReference(obj);
        objectOutput.setOutput(measureName);
		
		return addOperation(objectOutput, measureName);
	}

	/**
     * Execute a referenced repository object
	 * @param objectOutput the reference with its input mapping and parameters
     * @param measureName the output of the object to use
     * @return String name of the field holding the requested output
     * @throws ExecutionXMLException
     */
	public String addOperation(TypeRepositoryObjectOutput objectOutput, String measureName)
	throws ExecutionXMLException
	{
		String valueFieldName;

		TypeRepositoryObject obj = objectOutput.getObjectReference();
		
		String objectId = obj.getValue();
		String objectPath = obj.getName();
		String versionLabel = obj.getLabel(); 

        IdentificationSpecifier idSpec = getIdSpec(objectId, objectPath, versionLabel);
        // The MIME type decides how the object is run. A missing or unknown type is treated as a
        // rule and loaded through executeReferencedRule.
        String mimeType = ObjectLoaderProxy.getMimeType(session, idSpec, versionLabel);	

        if (mimeType != null && mimeType.equals("application/x-vnd.spss-clementine-stream"))
        {
			valueFieldName = executeReferencedStreamOrScenario(idSpec, versionLabel, measureName, objectOutput, false);
        }
        else if (mimeType != null && mimeType.equals("application/x-vnd.spss-scenario"))
        {
			valueFieldName = executeReferencedStreamOrScenario(idSpec, versionLabel, measureName, objectOutput, true);
        }
        else if (mimeType != null && mimeType.equals("application/x-vnd.ibm-spss-external-rule"))
        {
			valueFieldName = executeReferencedExternalRule(idSpec, versionLabel, measureName, objectOutput);
        }
        else
        {
		    String outputQualifier = obj.getOutputQualifier();
			valueFieldName = executeReferencedRule(idSpec, versionLabel, measureName, outputQualifier);
        }
		
		return valueFieldName;
	}
	
	public static TypeRepositoryObjectOutput convertFrom(TypeObjectOutput objOutput) {
		
		TypeRepositoryObjectOutput ret = new TypeRepositoryObjectOutput();
		
		ret.setObjectReference(objOutput.getObjectReference());
		ret.setInputMapping(objOutput.getInputMapping());
		ret.setParameter(objOutput.getParameter());
		ret.setOutput(objOutput.getOutput());
		
		return ret;
	}
	
    public static IdentificationSpecifier getIdSpec(String objectId, String objectPath, String versionLabel)
    {
        IdentificationSpecifier idSpec = null;

        // An id takes precedence over a path. When both are empty or blank, null is returned.
        if (objectId != null && objectId.trim().length() > 0)
        {
            idSpec = PesObjectRef.idToIdSpecDeprecated(objectId, versionLabel);
        }
        else if (objectPath != null && objectPath.trim().length() > 0)
        {
            idSpec = PesObjectRef.pathToIdSpecDeprecated(objectPath, versionLabel, (String) null);
        }

        return idSpec;
    }
	
	private String executeReferencedStreamOrScenario(IdentificationSpecifier idSpec, String label, String measureName, TypeRepositoryObjectOutput objectOutput, boolean scenario)
	throws ExecutionXMLException 
	{
	    // The key includes the input mapping, so the same stream used with different mappings is
	    // added once per mapping.
	    String uri = createModelKey(idSpec, label, objectOutput.getInputMapping());
	    Map<String, String> streamOutputs = referencedModels.get(uri);
        if (null == streamOutputs)
        {
            String pimParCacheKey = createPimParKey(idSpec, label, objectOutput);
            
            ExecutionStreamXML op = new ExecutionStreamXML(this, session);
            // A cached pmml/parexport result under the parameter-aware key avoids loading and
            // opening the stream again.
            if (op.isPimParXmlCached(pimParCacheKey))
            {
                streamOutputs = op.addOperation(pimParCacheKey, objectOutput);
            }
            else
            {
                InputStream fileContent = ObjectLoaderProxy.getFileStream(session, idSpec, label);
                
                ProcessorStream stream = null;
                if (scenario)
                {
                    // A scenario is a zip archive; the stream is read from an entry inside it.
                    stream = getScenarioStream(fileContent);
                }
                else
                {
                    stream = getProcessorStream(fileContent);
                }
                try
                {
                    streamOutputs = op.addOperation(stream, objectOutput, pimParCacheKey);
                }
                finally
                {
                    // The opened stream is closed even when adding the operation fails.
                    stream.close();
                }
            }

            // Only reached on success, so a failed model is not cached and will be tried again if
            // referenced later.
            referencedModels.put(uri, streamOutputs);
        }
        
        // The measure must be one of the outputs the model produced; otherwise error 12 is thrown.
        String valueFieldName = streamOutputs.get(measureName);
        
        if (valueFieldName == null)
            throw new ExecutionXMLException(ExecutionXMLException.ERR_OUTPUT_NOTFOUND, new Object[0]);

        return valueFieldName;
	}
	
	private String executeReferencedExternalRule(IdentificationSpecifier idSpec, String label, String measureName, TypeRepositoryObjectOutput objectOutput)
	throws ExecutionXMLException 
	{
	    // External rules require PSAPI 14.2 or later.
	    if (!isExternalRuleSupported())
	    {
	        throw new ExecutionXMLException(ExecutionXMLException.ERR_EXTERNAL_RULE_NOT_SUPPORTED, new Object[0]);
	    }
	    
	    String uri = createModelKey(idSpec, label, objectOutput.getInputMapping());
	    Map<String, String> ruleOutputs = referencedModels.get(uri);
        if (null == ruleOutputs)
        {
        	InputStream fileContent = ObjectLoaderProxy.getFileStream(session, idSpec, label);
            ExternalRuleReference extRule = getExternalRuleReference(fileContent);

            ExecutionExternalXML op = new ExecutionExternalXML(this);
            ruleOutputs = op.addOperation(extRule, objectOutput);
            
            referencedModels.put(uri, ruleOutputs);
        }
        
        String valueFieldName = ruleOutputs.get(measureName);
        
        if (valueFieldName == null)
            throw new ExecutionXMLException(ExecutionXMLException.ERR_OUTPUT_NOTFOUND, new Object[0]);

        return valueFieldName;
	}
	
	private String executeReferencedRule(IdentificationSpecifier idSpec, String label, String measureName, String outputQualifier)
	throws ExecutionXMLException 
	{
	    String uri = PesObjectRef.idSpecToUriDeprecated(idSpec);
		// The URI stays in rulesProcessed while this rule and everything it references are being
		// added, so a rule that reaches itself again fails with error 24.
		pushReference(uri);

		TypeRule theRule = getRuleObject(idSpec, label);
		
		if (outputQualifier != null)
		{
			// The qualifier from the reference overrides the one stored in the rule, and changes
			// the prefix of its output field names.
			theRule.setOutputQualifier(outputQualifier);
		}
		
		String valueField = addOperation(theRule);

		popReference(uri);
		
		return valueField;
	}

	/**
	 * Create a key for the model 
	 * @param idSpec model id specifier
	 * @param label version label of the model
	 * @param inputMapping the mapping of attribute names (may be null)
	 * @return String representing mapped model
	 */
	public static String createModelKey(IdentificationSpecifier idSpec, String label, TypeDataSetMapping inputMapping)
	{
	    // Mappings are sorted by source name so that the key does not depend on their order. For
	    // example, mappings b to y and a to x give "uri#a#x#b#y".
	    String key = PesObjectRef.idSpecToUriDeprecated(idSpec, label);
	    
	    if (null != inputMapping && !inputMapping.getAttributeMapping().isEmpty())
	    {
	        List<TypeAttributeMapping> mappings = new ArrayList<TypeAttributeMapping>(inputMapping.getAttributeMapping());
	        
	        Collections.sort(
	            mappings, 
	            new Comparator<TypeAttributeMapping>()
	            {
	                public int compare(TypeAttributeMapping x, TypeAttributeMapping y)
	                {
	                    // Two mappings with the same source name keep their original relative
	                    // order, because Collections.sort is stable.
	                    return x.getFromName().compareTo(y.getFromName());
	                }
	            });
	        
	        StringBuilder builder = new StringBuilder(key);
	        for (TypeAttributeMapping mapping: mappings)
	        {
	            builder.append("#").append(mapping.getFromName()).append("#").append(mapping.getToName());
	        }
	        
	        key = builder.toString();
	    }
	    
	    return key;
	}

	/**
	 * Create a key for the pmxml/parexport file 
	 * @param idSpec model id specifier
	 * @param label version label of the model
	 * @param objectOutput including TypeRepositoryObject, TypeDataSetMapping and TypeParameterSetting
	 * @return String representing key for model
	 */
	private String createPimParKey(IdentificationSpecifier idSpec, String label, TypeRepositoryObjectOutput objectOutput) {
		// Parameters are sorted by name for the same reason as the mappings in createModelKey. For
		// example, p2=5 and p1=3 give "uri#p1#3#p2#5". The input mapping is not part of this key.
		String key = PesObjectRef.idSpecToUriDeprecated(idSpec, label);
		
		List<TypeParameterSetting> parameters = objectOutput.getParameter();
        if (null != parameters && !parameters.isEmpty())
        {
            List<TypeParameterSetting> sortedParams = new ArrayList<TypeParameterSetting>(parameters);
	        
            Collections.sort(
                sortedParams, 
                new Comparator<TypeParameterSetting>()
                {
                    public int compare(TypeParameterSetting x, TypeParameterSetting y)
                    {
                        return x.getName().compareTo(y.getName());
                    }
                });
	        
	        StringBuilder builder = new StringBuilder(key);
	        for (TypeParameterSetting param: sortedParams)
	        {
	            builder.append("#").append(param.getName()).append("#").append(param.getValue());
	        }
	        
	        key = builder.toString();
	    }
	    
	    return key;
	}

	/**
	 * add a new dropField element to the execution XML for the specified field name, constructing it now
	 * @param fieldName the value of the fieldName parameter for the dropField operation
	 */
	public void dropField (String fieldName)
	{
		Element parmList = executionPlan.createElement(ELT_PARAM_LIST);
		
		Element dropFieldParam = executionPlan.createElement(ELT_PARAM);
		dropFieldParam.setAttribute(ATTR_NAME, FIELD_NAME);
		dropFieldParam.setAttribute(ATTR_VALUE, fieldName);
		parmList.appendChild(dropFieldParam);
		
		createOperation(DROP_FIELD, parmList, null, null);
		
		// update the set of active fields maintained here
		activeFields.remove(fieldName);
	}

	/**
	 * add a new renameField element to the execution XML for the specified field names, constructing it now
	 * @param fromFieldName the name of the field to rename
	 * @param toFieldName the name to give the field
	 */
	public void renameField (String fromFieldName, String toFieldName)
	{
		// A rename to the same name writes nothing, so callers can pass unchanged names without
		// adding empty operations.
		if (toFieldName.equals(fromFieldName))
			return;

		Element parmList = executionPlan.createElement(ELT_PARAM_LIST);
		
		Element fromNameParam = executionPlan.createElement(ELT_PARAM);
		fromNameParam.setAttribute(ATTR_NAME, FROM_FIELD_NAME);
		fromNameParam.setAttribute(ATTR_VALUE, fromFieldName);
		parmList.appendChild(fromNameParam);
		
		Element toNameParam = executionPlan.createElement(ELT_PARAM);
		toNameParam.setAttribute(ATTR_NAME, TO_FIELD_NAME);
		toNameParam.setAttribute(ATTR_VALUE, toFieldName);
		parmList.appendChild(toNameParam);
		
		createOperation(RENAME_FIELD, parmList, null, null);
		
		// update the set of active fields maintained here
		activeFields.rename(fromFieldName, toFieldName);
	}
	
	/**
	 * assign the value of field fromFieldName, converted to toType if needed, to the new field toFieldName
	 * @param fromFieldName the name of the source field
	 * @param toFieldName the name to give the field
	 * @param fromType
	 * @param toType
	 */
	private void assignField(String fromFieldName, String toFieldName, String fromType, String toType)
	{
		Element parmList = createElement(ELT_PARAM_LIST);

		Element fieldNameParam = createElement(ELT_PARAM);
		fieldNameParam.setAttribute(ATTR_NAME, FIELD_NAME);
		fieldNameParam.setAttribute(ATTR_VALUE, toFieldName);
		parmList.appendChild(fieldNameParam);

		Element valueParam = createElement(ELT_PARAM);
		valueParam.setAttribute(ATTR_NAME, FIELD_VALUE);
        Element exp = conversionExpression (fromFieldName, fromType, toType);
		valueParam.appendChild(exp);
		parmList.appendChild(valueParam);

		createOperation(ASSIGN_FIELD, parmList, null, null);

		// update the set of active fields maintained here
		activeFields.add(toFieldName);
	}
	
	/**
	 * for each entry in the map, drop the field named by its key.
	 * @param map the fields to drop, by name
	 * @return the inverse of the map
	 */
	Map<String, String> dropFields(Map<String, String> map)
	{
	    // An empty input returns an immutable empty map, not a new HashMap.
	    if (map.isEmpty())
	    {
	        return Collections.emptyMap();
	    }
	    
	    Map<String, String> inverseMap = new HashMap<String, String>(map.size());
	    for (Map.Entry<String, String> entry: map.entrySet())
	    {
	        dropField(entry.getKey());
	        // If two keys map to the same value, only the last one visited is kept in the inverse,
	        // and HashMap order decides which.
	        inverseMap.put(entry.getValue(), entry.getKey());
	    }
	    
	    return inverseMap;
	}
	
	/**
	 * for each entry in the map, rename the copied field back to its original name.
	 * @param map is the field map keyed by the original names
	 */
	void restoreFields(Map<String, String> map)
	{
	    if (map.isEmpty())
	    {
	        return;
	    }
	    
	    for (Map.Entry<String, String> entry: map.entrySet())
        {
	        // Each key is an original name; its copy carries the shared suffix, for example
	        // "age_COPY1300000000000" is renamed back to "age".
	        renameField(entry.getKey() + getCopySuffix(), entry.getKey());
        }
	}

	/**
	 * build the expression converting field fromFieldName to toType
	 * @param fromFieldName the name of the source field
	 * @param fromType
	 * @param toType 
	 */
    private Element conversionExpression(String fromFieldName, String fromType, String toType){
    	 Element exp = createElement(ELT_EXP);
		     Element call = createElement(ELT_CALL);
		     Element field = createElement(ELT_FIELD);
		     field.setAttribute(ATTR_NAME, fromFieldName);
		     boolean isValidType = true;

		     // The checks run in this order, so the first matching type decides the conversion
		     // function.
		     if (DataSets.isInteger(toType)) {
		    	 call.setAttribute(ATTR_NAME, "to_integer");
		     } else if (DataSets.isDouble(toType)) {
		    	 call.setAttribute(ATTR_NAME, "to_real");
		     } else if (DataSets.isDateType(toType)) {
		    	 call.setAttribute(ATTR_NAME, "to_date");
		     } else if (DataSets.isTimeType(toType)) {
		    	 call.setAttribute(ATTR_NAME, "to_time");
		     } else if (DataSets.isTimestamp(toType)) {
		    	 call.setAttribute(ATTR_NAME, "to_timestamp");
		     } else if (DataSets.isString(toType)) {
		    	 call.setAttribute(ATTR_NAME, TO_STRING_FUNCTION);
		     } else isValidType = false; // to avoid the default case where none of the mentioned operation is applicable.
		     
		     // do not construct the call operator if no conversion is needed.
		     if (!isValidType || DataSets.isSameType(toType, fromType)) {
		    	 exp.appendChild(field);
		     }
		     else {
		    	 call.appendChild(field);
		    	 exp.appendChild(call);
		     }

		return exp;
	}
    /**
     * assign the value of the expression to the field fieldName
     * @param fieldName name to give the field
     * @param exp is the XML Expression element
     */
    public void assignField(String fieldName, Element exp)
    {
            Element parmList = createElement(ELT_PARAM_LIST);
            Element fieldNameParam = createElement(ELT_PARAM);
            fieldNameParam.setAttribute(ATTR_NAME, FIELD_NAME);
            fieldNameParam.setAttribute(ATTR_VALUE, fieldName);
            parmList.appendChild(fieldNameParam);
            Element valueParam = createElement(ELT_PARAM);
            valueParam.setAttribute(ATTR_NAME, FIELD_VALUE);
            valueParam.appendChild(exp);
            parmList.appendChild(valueParam);
            createOperation(ASSIGN_FIELD, parmList, null, null);

            // update the set of active fields maintained here
            activeFields.add(fieldName);
   }

    /**
	 * this is the lazy way of assigning a field value with a string
	 * @param fieldName name to give the field
	 * @param value string value to give the field
	 */
	public void assignField(String fieldName, String value)
	{
		assignField(fieldName, simpleExpression(value));
	}

    /**
	 * this is the lazy way of assigning a field value with an int
	 * @param fieldName name to give the field
	 * @param value int value to give the field
	 */
	public void assignField(String fieldName, int value)
	{
		assignField(fieldName, simpleExpression(value));
	}

    /**
	 * this is the lazy way of assigning a field value with a double
	 * @param fieldName name to give the field
	 * @param value double value to give the field
	 */
	public void assignField(String fieldName, double value)
	{
		assignField(fieldName, simpleExpression(value));
	}

	/**
	 * reassign the value of the expression to the existing field fieldName
	 * @param fieldName name of field to modify
	 * @param exp the Expression element for the field
	 */
	public void reassignField(String fieldName, Element exp)
	{
		Element parmList = createElement(ELT_PARAM_LIST);

		Element fieldNameParam = createElement(ELT_PARAM);
		fieldNameParam.setAttribute(ATTR_NAME, FIELD_NAME);
		fieldNameParam.setAttribute(ATTR_VALUE, fieldName);
		parmList.appendChild(fieldNameParam);

		Element valueParam = createElement(ELT_PARAM);
		valueParam.setAttribute(ATTR_NAME, FIELD_VALUE);
		valueParam.appendChild(exp);
		parmList.appendChild(valueParam);

		createOperation(REASSIGN_FIELD, parmList, null, null);

		// there is no need to adjust the active fields here
	}

	/**
	 * this is the lazy way of reassigning a field value with a string
	 * @param fieldName name of field to modify
	 * @param value string value to give the field
	 */
	public void reassignField(String fieldName, String value)
	{
		reassignField(fieldName, simpleExpression(value));
	}

	/**
	 * this is the lazy way of reassigning a field value with an int
	 * @param fieldName name of field to modify
	 * @param value int value to give the field
	 */
	public void reassignField(String fieldName, int value)
	{
		reassignField(fieldName, simpleExpression(value));
	}

	/**
	 * this is the lazy way of reassigning a field value with a double
	 * @param fieldName name of field to modify
	 * @param value double value to give the field
	 */
	public void reassignField(String fieldName, double value)
	{
		reassignField(fieldName, simpleExpression(value));
	}

	/**
	 * this is a service for helper classes that need to build isolated elements
	 * @param tagName the name of the element to create
	 * @return the newly created Element
	 */
	public Element createElement(String tagName)
	{
		return executionPlan.createElement(tagName);
	}
	
	/**
	 * perform any neglected cleanup, removing temps and restoring protected fields to their original names
     * @throws ExecutionXMLException
     */
	public void finalizeFieldManagement()
	throws ExecutionXMLException
	{
		// check for missing fields on referenced models
		if (unresolvedFields.size() > 0)
			throw new ExecutionXMLException(ExecutionXMLException.ERR_UNRESOLVED_ATTRIBUTE_REFERENCES, unresolvedFields.toArray());
		
		// Protected fields are renamed back before temps are dropped. A protected copy's name may
		// be in use by a new field until that field is dropped or renamed.
		restoreProtectedFields();
		dropTempFields();
	}
	
	/**
	 * drop the temporary fields that are still active.
	 */
	public void dropTempFields()
	{
		for (String dropFieldName : tempFields)
		{
			// Temporary fields that were already dropped or renamed are skipped, so no second
			// dropField is written for the same field.
			if (activeFields.contains(dropFieldName))
				dropField(dropFieldName);
		}

		tempFields.clear();
	}
	
	/**
	 * put back the names of those fields renamed due to conflicts with new field names.
	 */
	public void restoreProtectedFields()
	{
		// The map is keyed by protected name with the original name as value, so each entry
		// renames a field back to its original name.
		renameFields(renamedFields);
		renamedFields.clear();
	}
	
	/**
	 * create a new operation element to construct an execution element in the execution plan
	 * @param name the name for this operation
	 * @param parmList the parameters for this operation
	 * @param inputFiles the list of inputFiles for this operation
	 * @param outputDataModel the outputDataModel for this operation
	 */
	public void createOperation(String name, Element parmList, Element inputFiles, Element outputDataModel)
	{
		createOperation(name, null, null, parmList, inputFiles, outputDataModel, false);
	}
	
	/**
	 * create a new operation element to construct an execution element in the execution plan
	 * @param name the name for this operation
	 * @param path the value of the path attribute of the Operation element
	 * @param provider class name for the node provider
	 * @param parmList the parameters for this operation
	 * @param inputFiles the list of inputFiles for this operation
	 * @param outputDataModel the outputDataModel for this operation
	 */
	public void createOperation(String name, String path, String provider, Element parmList, Element inputFiles, Element outputDataModel)
	{
		createOperation(name, path, provider, parmList, inputFiles, outputDataModel, false);
	}
	
	/**
	 * create a new operation element to construct an execution element in the execution plan
	 * @param name the name for this operation
	 * @param path the value of the path attribute of the Operation element, or the project name, if applicable
	 * @param providerOrVersion class name for the node provider, or version, if applicable
	 * @param parmList the parameters for this operation
	 * @param inputFiles the list of inputFiles for this operation
	 * @param outputDataModel the outputDataModel for this operation
	 * @param cfComponent boolean indicating if this operation is an extended cfcomponent or not
	 */
	public void createOperation(String name, String path, String providerOrVersion, Element parmList, Element inputFiles, Element outputDataModel, boolean cfComponent)
	{
		// create the operation Element
		
		Element op = executionPlan.createElement(ELT_OP);
		// The new operation's id equals the current child count, and its input is the operation
		// just before it. For example, with 3 operations the new one gets id 3 and inputs "2"; the
		// first gets inputs "".
		int nOps = getNumberOfOperations();
		op.setAttribute(ATTR_ID, String.valueOf(nOps));
		op.setAttribute(ATTR_NAME, name);
		op.setAttribute(ATTR_INPUTS, nOps > 0 ? String.valueOf(nOps - 1) : "");
		if (path != null)
			op.setAttribute(ATTR_PATH, path);
		
		// When cfComponent is true, the third argument is written as the version, not the
		// provider.
		if (cfComponent)
		{
			op.setAttribute(ATTR_CFCOMPONENT, "true");
			op.setAttribute(ATTR_VERSION, providerOrVersion);
		}
		else if (providerOrVersion != null)
		{
			op.setAttribute(ATTR_PROVIDER, providerOrVersion);
		}

		// add elements for the various aspects of the operation
		
		if (parmList != null)
			op.appendChild(parmList);
		
		if (inputFiles != null)
			op.appendChild(inputFiles);
		
		if (outputDataModel != null)
			op.appendChild(outputDataModel);
		
		// add the operation Element to the execution Element
		
		execution.appendChild(op);
	}
	
	/**
	 * count the operations inside the execution XML already, so that new operations know their position
	 * @return the number of operations represented
	 */
	public int getNumberOfOperations()
	{
		if (execution.getChildNodes() == null)
			return 0;

		// Every child of execution is taken to be an Operation. The ids stay sequential only while
		// nothing else is appended to execution.
		return execution.getChildNodes().getLength();
	}
	
	/**
	 * protect the specified field from being destroyed
	 * @param protectedFieldName the name of the field to protect
	 */
	public void protectField(String protectedFieldName)
	{
		// rename the intended field
		
		if (activeFields.contains(protectedFieldName))
		{
			// The existing field is moved aside to a free name so the incoming field can take the
			// original name; finalizeFieldManagement moves it back.
			String toFieldName = getUniqueMeasureName(activeFields, protectedFieldName);
			renamedFields.put(toFieldName, protectedFieldName);
			renameField(protectedFieldName, toFieldName);
		}
	}
	
	/**
	 * renames and recasts input fields to mapped names
	 * @param mapping the mapping between input names and the names they should have inside the model
	 */
	Map<String, String> applyModelInputMapping(TypeDataSetMapping mapping)
	{
        if (null == mapping || mapping.getAttributeMapping().isEmpty())
        {
            return Collections.emptyMap();
        }
        
        List<TypeAttributeMapping> entries = mapping.getAttributeMapping();
        Map<String, String> reverseMap = new HashMap<String, String>(entries.size());
        
        // Cleared on each call, so extendDataModel only sees the assignments of the latest
        // mapping.
        i_fieldsToAssign.clear();
        for (TypeAttributeMapping entry: entries)
        {
            // fromName is field name in the input 
            String fromName = entry.getFromName();
            String toName = entry.getToName();
			String toType = entry.getToDataType();
			String fromType = entry.getFromDataType();
            
            // no assignment is needed when both name and type are unchanged
            
            boolean isSameName = fromName.equals(toName);
            boolean isSameType = DataSets.isSameType(toType, fromType);
            
            // This is true unless the name and type are both unchanged.
            if (!isSameType || (isSameType && !isSameName))
            {
                // hold on to the original field name
                reverseMap.put(toName, fromName);
    
                // The original is renamed first, which frees its name when the target name matches
                // it; the assignment below then reads from the copy.
                renameField(fromName, fromName + getCopySuffix());
                
                TypeAttributeMapping map = new TypeAttributeMapping();
                map.setFromDataType(fromType);
                map.setFromName(fromName + getCopySuffix());
                map.setToDataType(toType);
                map.setToName(toName);
                i_fieldsToAssign.put(map.getToName(), map);
            }
        }

        // put all fields to assign in the Data Model
        for(TypeAttributeMapping map : i_fieldsToAssign.values()) {
        	assignField(map.getFromName(), map.getToName(), map.getFromDataType(), map.getToDataType());
        }
        
        // Keys are model-side names and values are input names; for changed entries the caller is
        // expected to restore the copies.
        return reverseMap;
	}

	/**
	 * renames each field named by a key of the map to the name given by its value
	 * @param map the mapping from current field names to new field names
	 * @return the inverse of the map
	 */
	Map<String, String> renameFields(Map<String, String> map)
	{
	    if (map.isEmpty())
	    {
	        return Collections.emptyMap();
	    }
	    
	    Map<String, String> inverseMap = new HashMap<String, String>(map.size());
        for (Map.Entry<String, String> entry: map.entrySet())
        {
	        renameField(entry.getKey(), entry.getValue());
	        inverseMap.put(entry.getValue(), entry.getKey());
        }
        
        return inverseMap;
	}
	
	/**
	 * this is the service to build field names in a unique way according to the active fields, the alias, and one of the
	 * rule's fields (produces the same name, given the same fields, alias and output field).
	 * @param qualifier the prefix used when no alias is set
	 * @param outputField the output field the name is based on
	 * @return the newly created name for an output
	 */
	public String getMeasureName(String qualifier, TypeField outputField)
	{
		return getMeasureName(qualifier, outputField.getFieldName());
	}

	/**
	 * this is the service to build field names in a unique way according to the active fields, the alias, and one of the
	 * rule's fields (produces the same name, given the same fields, alias and output field).
	 * @param qualifier the prefix used when no alias is set
	 * @param outputField the name of the output field the name is based on
	 * @return the newly created name for an output
	 */
	public String getMeasureName(String qualifier, String outputField)
	{
		String measureName = getMeasureName(alias, qualifier, outputField, activeFields);
		// The generated name is marked active at once, so a second call with the same arguments
		// returns a different name.
		addActiveField(measureName);
		return measureName;
	}
	
	/**
	 * this is the service to build temporary field names for random values
	 * @return the newly created name for an output
	 */
	public String getRandomMeasureName()
	{
		return getTemporaryName(RANDOM_SEED_EXT);
	}
	
	/**
	 * this is the service to build numbered temporary field names unlikely to conflict with any field name
     * @param baseName
     * @return the newly created name for an output
     */
	public String getTemporaryName(String baseName)
	{
		String tempName;
		
	    // The counter grows until the name is free, for example "T#1-rav", then "T#2-rav". The
	    // name is recorded as temporary and dropped at finalization, but it is not added to the
	    // active set.
	    do {
            fieldCounter++;
            tempName = TMP_NAME_PREFIX + String.valueOf(fieldCounter) + NAME_DELIM + baseName;
        } while (activeFields.contains(tempName));
	    
		tempFields.add(tempName);
		return tempName;
	}

	/**
	 * add referenced fields to the set of fields active at this point in the XML generation
	 * @param dataModel the DataModel with fields involved in the upcoming operation
	 */
	private void accumulateActiveFields(DataModel dataModel)
	{
		activeFields.addAll(getFieldNames(dataModel));
	}
	
	/**
	 * add referenced fields to the set of fields active at this point in the XML generation
	 * @param dataSet the TypeDataSet with fields involved in the upcoming operation
	 */
	public void accumulateActiveFields(TypeDataSet dataSet)
	{
		accumulateActiveFields(dataSet.getAttribute());
	}
	
	/**
	 * add referenced fields to the set of fields active at this point in the XML generation
	 * @param attributes the attributes involved in the upcoming operation
	 */
	public void accumulateActiveFields(List<? extends TypeAttribute> attributes)
	{
		for (TypeAttribute attribute : attributes)
		{
		    activeFields.add(attribute.getName());
		}
	}
	
	/**
	 * add a fieldname to the set of fields active at this point in the XML generation
	 * @param fieldName the name of the field to add
	 */
	public void addActiveField(String fieldName)
	{
		activeFields.add(fieldName);
	}
	
	/**
	 * add a fieldname to the set of temporary fields at this point in the XML generation
	 * @param fieldName the name of the field to add
	 */
	public void addTemporaryField(String fieldName)
	{
		tempFields.add(fieldName);
	}
	
	/**
	 * assign temp field for a given expression and add it to the temp list
	 * @param fieldName
	 * @param exp
	 */
	public void createTemporaryField(String fieldName, Element exp)
	{
		assignField(fieldName, exp);
		
		addTemporaryField(fieldName);
	}
	
	/**
	 * return a constant string
	 * @param value
	 */
	public Element simpleExpression(String value)
	{
		Element exp = createElement(ELT_EXP);
		Element val;
		if (value == null)
		{
			// a null literal has no value attribute
			val = createElement(ELT_LITERAL_NULL);
		}
		else
		{
			val = createElement(ELT_LITERAL_STRING); 
			val.setAttribute(ATTR_VALUE, value);
		}
		
		exp.appendChild(val);
		
		return exp;
	}

	/**
	 * return a constant integer
	 * @param value
	 */
	public Element simpleExpression(int value)
	{
		Element exp = createElement(ELT_EXP);
		Element val = createElement(ELT_LITERAL_INTEGER); 
		val.setAttribute(ATTR_VALUE, String.valueOf(value));
		exp.appendChild(val);
		
		return exp;
	}

	/**
	 * return a constant double
	 * @param value
	 */
	public Element simpleExpression(double value)
	{
		Element exp = createElement(ELT_EXP);
		Element val = createElement(ELT_LITERAL_REAL); 
		val.setAttribute(ATTR_VALUE, String.valueOf(value));
		exp.appendChild(val);
		
		return exp;
	}

	/**
	 * add an AddField element for each active field
	 * @param dataModel the Element under which the AddField Elements will be added
	 */
	public void initDataModel(Element dataModel)
	{
        for (String fieldName: activeFields)
        {
            // Fields missing from the current data model still get an AddField, only without a
            // storage attribute.
            try
            {
                Column column = this.dataModel.getColumn(fieldName);
                extendDataModel(dataModel, column);
            }
            catch (DataModelException e)
            {
                extendDataModel(dataModel, fieldName);
            }
        }
	}

    public void extendDataModel(Element dataModel, Column column)
    {
        String fieldName = column.getColumnName();
        Element addField = extendDataModel(dataModel, fieldName);

        StorageType storageType = column.getStorageType();
		// A field that receives a mapping assignment takes its storage from the mapping's target
		// type. That storage is written only when the column's storage matches that type and is
		// not unknown or a list; otherwise no storage attribute is set.
		if (null != fieldName && i_fieldsToAssign.containsKey(fieldName)) {
			String dataType = i_fieldsToAssign.get(fieldName).getToDataType();
			// for fields assigned by the input mapping the storage is taken from the target data type
			if (null != storageType && storageType != StorageType.UNKNOWN && storageType != StorageType.LIST && DataSets.isSameType(dataType, storageType.getName().toLowerCase())) {
				String convertStoageType = DataSets.getStorageTypeFromDataType(dataType);
				addField.setAttribute(ATTR_STORAGE, convertStoageType);
			}
		} else if (null != storageType && storageType != StorageType.UNKNOWN)
        {
            addField.setAttribute(ATTR_STORAGE, storageType.getName().toLowerCase());
        }
    }

    private Element extendDataModel(Element dataModel, String fieldName)
    {
        Element addField = createElement(ELT_ADD_FIELD);
        addField.setAttribute(ATTR_NAME, fieldName);
        dataModel.appendChild(addField);
        return addField;
    }
	   
    /**
     * Set version label for idSpec.
     */
    public boolean setLabel(PesObjectRef objRef, String label)
			throws ExecutionXMLException, ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException
    {
    	IdentificationSpecifier idSpec = PesObjectRef.toIdSpecDeprecated(objRef);
    	return ObjectLoaderProxy.setVersionLabel(session, idSpec, label);
    }
    
	public PesObjectRef investigateObjectReferenceWithUpdate(String id, String label)
	throws ExecutionXMLException
	{
		PesObjectRef objRef = new PesObjectRef(id, label); 
    	IdentificationSpecifier idSpec = PesObjectRef.toIdSpecDeprecated(objRef);
    	PesObjectRef newRef = ObjectLoaderProxy.getObjectRef(session, idSpec, label);
    	
    	if (newRef == null)
    	{
    	    objRef.setInvalidReference();
    	}
    	else
    	{
	        // A different marker for the same id and label means the label now points at another
	        // version, so the returned reference is replaced by the new one.
	        if (!newRef.getMarker().equals(objRef.getMarker()))
	        {
	            objRef = newRef;
	            objRef.setLabelHasMoved();
	        }
    	}
        
        return objRef;
	}

	public PesObjectRef investigateObjectReference(String id, String label)
	throws ExecutionXMLException
	{
		PesObjectRef objRef = new PesObjectRef(id, label); 
		investigateObjectReference(objRef);
        return objRef;
	}
	
	public void investigateObjectReference(PesObjectRef ref)
	throws ExecutionXMLException
	{
		IdentificationSpecifier idSpec = PesObjectRef.toIdSpecDeprecated(ref);
		String label = ref.getLabel();
        PesObjectRef newRef = ObjectLoaderProxy.getObjectRef(session, idSpec, label);
        if (newRef == null)
        {
            ref.setInvalidReference();
        }
        else
        {
            // Unlike the method above, the reference is only flagged here and is not replaced.
            if (!newRef.getMarker().equals(ref.getMarker()))
            {
            	ref.setLabelHasMoved();
            }
        }
	}

	public static TypeRule getRuleObject(String ruleXML)
	throws ExecutionXMLException
	{
		TypeRule aRule = null;
		
		try
		{
			// A null or empty string, or an unmarshalled Rule with no content, gives null rather
			// than an exception.
			if (ruleXML != null && ruleXML.length() > 0)
			{
				Rule rule = (Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", ruleXML);
				if (rule != null)
				{
					aRule = rule.getRule();
				}
			}
		}
		catch (JAXBException e) 
		{
            String details = e.getMessage();
            if (details == null || details.length() == 0)
            {
                // The details are worked out but not put into the exception; every parse failure
                // is reported as error 8.
                details = e.getLinkedException().getMessage();
            }
            throw new ExecutionXMLException(ExecutionXMLException.ERR_RULE_READ_EXCEPTION, new Object[0]);
        }
		catch (Exception e)
		{
			throw new ExecutionXMLException(ExecutionXMLException.ERR_RULE_READ_EXCEPTION, new Object[0]);
		}
		
		return aRule;
	}

	public static List<Column> getAddedColumns(DataModel inputDataModel, DataModel outputDataModel)
	{
		List<Column> outputFields = new ArrayList<Column>();
        Set<String> inputFieldNames = new HashSet<String>();

		// fill the set with the input fields names
		Iterator iInputCol = inputDataModel.columnIterator();
		while (iInputCol.hasNext())
		{
			Column col = (Column)iInputCol.next();
			inputFieldNames.add(col.getColumnName());
		}
			
		// now add output fields that don't exist in the input data model
		Iterator iOutputCol = outputDataModel.columnIterator();
		while (iOutputCol.hasNext())
		{
			Column terminalCol = (Column)iOutputCol.next();
			if (!inputFieldNames.contains(terminalCol.getColumnName()))
			{
				outputFields.add(terminalCol);
			}
		}

		return outputFields;
	}

	/**
	 * this is the service to build field names in a unique way according to the input fields, the alias, and one of the
	 * rule's fields
     * @param alias
     * @param qualifier
     * @param outputField
     * @param inputFieldNames
	 * @return the newly created name for an output
	 */
	public static String getMeasureName(String alias, String qualifier, TypeField outputField, Set<String> inputFieldNames)
	{
		String outputFieldName = outputField == null ? null : outputField.getFieldName();
		return getMeasureName(alias, qualifier, outputFieldName, inputFieldNames);
	}

    public static String getMeasureName(String alias, String qualifier, String outputField, Set<String> inputFieldNames)
	{
		StringBuilder builder =  new StringBuilder();
        // An alias takes precedence over the qualifier. For example, alias "A" with field "x-y"
        // gives "A-x y", while with no alias and qualifier "Q" it gives "Q-x y".
        if (stringHasContent(alias))
        {
            builder.append(alias.trim());
        }
        else if (stringHasContent(qualifier))
        {
            builder.append(qualifier.trim());
        }
        
        if (stringHasContent(outputField))
        {
        	// The delimiter is only written between two non-empty parts, so a name with no prefix
        	// has no leading "-".
        	if (builder.length() > 0) builder.append(NAME_DELIM);
            builder.append(getSafeName(outputField));
        }

		return getUniqueMeasureName(inputFieldNames, builder.toString());
	}

	public static String getUniqueMeasureName(Set<String> fieldNames, String measureName)
	{
		String newMeasureName = measureName;
		int i = 0;
		
		while (fieldNames.contains(newMeasureName)) 
		{
			// The counter goes in front of the name: "Value" is taken, so "1-Value" is tried, then
			// "2-Value", and so on.
			newMeasureName = new StringBuilder().append(String.valueOf(++i)).append(NAME_DELIM).append(measureName).toString();
		}
		
		return newMeasureName;
	}

	public static String getSafeName(String name)
	{
		// The argument is treated as a regular expression. This works because "-" is a literal
		// outside a character class. Replacing "-" keeps it free to act only as the prefix
		// delimiter.
		return name.trim().replaceAll(NAME_DELIM, NAME_DELIM_REPLACEMENT);
	}
	
	/**
	 * simple test for the presence of content in a <code>String</code>
     * @param val
     * @return <code>true</code> / <code>false</code> result from test
	 */
    public static boolean stringHasContent(String val)
	{
		return val != null && val.trim().length() > 0;
	}

	/**
	 * service for a set of distinct field names drawn from the columns of the data model
     * @param dataModel
     * @return Set of distinct field names
	 */
	public static Set<String> getFieldNames(DataModel dataModel)
	{
		// Insertion order is kept, so names appear in column order and duplicates collapse.
		Set<String> fieldNames = new LinkedHashSet<String>();
		
		if (dataModel != null)
		{
	        for (Iterator iCol = dataModel.columnIterator(); iCol.hasNext();)
	        {
	        	Column col = (Column)iCol.next();
	        	fieldNames.add(col.getColumnName());
	        }
	    }
		
		return fieldNames;
	}

	public static String getDimensionFieldName(String dimensionName)
	{
	    return FieldNames.makeDimensionMemberField(dimensionName);
	}

	public TypeRule getRuleObject(TypeDecisionSegment.ObjectReference objRef) throws ExecutionXMLException
	{
		String label = objRef.getLabel();
		IdentificationSpecifier idSpec = PesObjectRef.idToIdSpecDeprecated(objRef.getValue(), label);
		
		return getRuleObject(idSpec, label);
	}
	
	public TypeRule getRuleObject(TypeRepositoryObject objRef) throws ExecutionXMLException
	{
		String label = objRef.getLabel();
		IdentificationSpecifier idSpec = PesObjectRef.idToIdSpecDeprecated(objRef.getValue(), label);
		
		return getRuleObject(idSpec, label);
	}
	
	public TypeRule getRuleObject(IdentificationSpecifier idSpec, String label) throws ExecutionXMLException
	{
		TypeRule theRule = null;
		
		String mimeType = ObjectLoaderProxy.getMimeType(session, idSpec, label);		

		// Only objects of the rule MIME type are parsed; anything else, including a parse that
		// yields nothing, ends in error 9.
		if (mimeType != null && mimeType.equals("application/x-vnd.pasw-dms-rule"))
		{
	        theRule = getRuleObject (ObjectLoaderProxy.getFileString(session, idSpec, label));
		}
		
		if (theRule == null)
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
		
		return theRule;
	}
	
	public ProcessorStream getScenarioStream(InputStream input)
	throws ExecutionXMLException
	{
	    ZipInputStream zip = new ZipInputStream(input);
	    try
	    {
	        // skip first 3 entries
	        zip.getNextEntry();
	        zip.getNextEntry();
	        zip.getNextEntry();
	    }
        catch (IOException exn)
        {
            cvLog.error("getScenarioStream: exception reading scenario file", exn);
            throw new ExecutionXMLException(ExecutionXMLException.ERR_READING_SCENARIO, new Object[0]);
        }

	    // open the stream object inside the zip
	    return getProcessorStream(zip);
	}
	
    public ProcessorStream getProcessorStream(InputStream input)
	throws ExecutionXMLException
	{
		Task openStreamTask;
        try
        {
            openStreamTask = session.getTaskFactory().createOpenStreamTask(input);
            
            ExecutionHandle handle = session.spawnTask(openStreamTask);
            // Blocks until the open task ends; any state other than SUCCESS, or any exception,
            // becomes error 15.
            handle.waitForCompletion();
            if (handle.getExecutionState() != ExecutionState.SUCCESS)
            {
                cvLog.error("getProcessorStream: openStreamTask completed with state = " + handle.getExecutionState());
                throw new ExecutionXMLException(ExecutionXMLException.ERR_READING_STREAM, new Object[0]);
            }
            
            return (ProcessorStream)handle.getResult();
        }
        catch (Exception exn)
        {
            cvLog.error("getProcessorStream: exception reading stream", exn);
            throw new ExecutionXMLException(ExecutionXMLException.ERR_READING_STREAM, new Object[0]);
        }
	}

    /**
     * Get the ExternalRuleReference from input stream
     * 
     * @param input InputStream
     * @return ExternalRuleReference
     * @throws ExecutionXMLException
     */
    private ExternalRuleReference getExternalRuleReference(InputStream input)
    throws ExecutionXMLException
    {
        ExternalRuleReferenceHelper helper;
        try
        {
            helper = new ExternalRuleReferenceHelper(input);
        }
        catch (Exception exn)
        {
            cvLog.error("getExternalRuleReference: exception reading external rule", exn);
            throw new ExecutionXMLException(ExecutionXMLException.ERR_READING_EXTERNAL_RULE, new Object[0]);
        }
        return helper.getExternalRuleReference();
    }
	
    /**
     * Is external rule supported?
     * 
     * @return true if it is supported
     */
    private boolean isExternalRuleSupported()
    {
        VersionNumber version = VersionHelper.getPSAPIVersion();
        cvLog.debug("isExternalRuleSupported: PSAPI " + version);
        return version.check(14, 2);
    }

	/**
	 * Add an input field that is needed from the incoming data model to the set. 
	 * This means the field will be required when the generated is run.
	 */
	void addInputField(TypeField field)
	{
		String fieldName = field.getFieldName();
	    // The first definition of a field name is kept; later fields with the same name are
	    // ignored.
	    if (!inputFields.containsKey(fieldName))
		{
	        inputFields.put(fieldName, field);
		}
	}

	void addInputFields(Collection<TypeField> fields)
	{
	    for (TypeField field : fields)
	    {
	        addInputField(field);
	    }
	}

	/**
	 * Add an input dimensional fields that is needed from the incoming data model to the set. 
	 * This means the field will be required when the generated is run.
	 */
	void addInputDimension(String dimensionName)
	{
	    String fieldName = getDimensionFieldName(dimensionName);

        // Dimension inputs are always added as string fields with a set measure.
        TypeField field = createField(fieldName, PevDataType.STRING.toString(), MeasureType.SET.toString());
        addInputField(field);
	}

	void addInputDimensions(Collection<TypeInputDimension> dimensions)
	{
	    for (TypeInputDimension dimension: dimensions)
	    {
	        addInputDimension(dimension.getName());
	    }
	}
	
	public void addFieldReference(TypeField field)
	{
		addFieldReference(field.getFieldName());
	}
	
	public void addFieldReference(String fieldName)
	{
        referencedFields.add(fieldName);
		// A reference that is neither active nor temporary makes finalization fail, unless
		// clearUnresolvedFields is called before then.
		if (!activeFields.contains(fieldName) && !tempFields.contains(fieldName))
		{
			unresolvedFields.add(fieldName);
		}
	}
	
	public void addFieldReferenceForDimension(String fieldName)
	{
        // Dimension fields are only recorded as referenced; they are never checked for resolution.
        referencedFields.add(fieldName);
	}

	public TypeField createField(Column c)
	throws ADMException
	{
		TypeAttribute attr = modelerTypeHelper.createAttribute(c);
		TypeField fld = createField(c.getColumnName(), attr.getDataType(), attr.getMiningType());
		fld.setMinValue(attr.getMinimumValue());
		fld.setMaxValue(attr.getMaximumValue());
		fld.setCategory(attr.getCategory());
		return fld;
	}
	
	public static TypeField createField(String name, String dataType, String measureType)
	{
		TypeField fld = new TypeField();
		fld.setFieldName(name);
		fld.setDataType(dataType);
		fld.setMeasureType(measureType);
		return fld;
	}

	/**
	 * @param referencedValue
	 * @throws ExecutionXMLException
	 */
	public String generateTestValue(TypeObjectOutput referencedValue)
			throws ExecutionXMLException
	{
		String testValueAttributeName;
		TypeRule ruleObj = referencedValue.getRuleObject();
		TypeRepositoryObject objRef = referencedValue.getObjectReference();
		// An inline rule takes precedence over a repository reference; when both are absent, error
		// 17 is thrown.
		if (ruleObj != null) {
			testValueAttributeName = addOperation(ruleObj);
		}
		else if (objRef != null) {
			testValueAttributeName = addOperation(convertFrom(referencedValue), referencedValue.getOutput());
		}
		else
			throw new ExecutionXMLException(ExecutionXMLException.ERR_REFERENCED_OBJECT_NOT_FOUND, new Object[0]);
		return testValueAttributeName;
	}

	public static String fixCurrentExpriationDate(String ruleXML, long timestamp)
	{
		// Replace current expiration date function with a fixed expiration
		// date for the indicated timestamp (GMT)
		if (ruleXML == null)
			return null;
		
		// Only the first occurrence is replaced. The match is one element, from the '<' before the
		// functor to the first '>' after the next '/'.
		int found = ruleXML.indexOf(CURRENT_TIMESTAMP_FUNCTOR_MATCH);

		if (found < 0)
			return ruleXML;

		int eltStart = ruleXML.lastIndexOf('<', found);
		int eltEnd = ruleXML.indexOf('/', found);

		if (eltEnd >= 0)
			eltEnd = ruleXML.indexOf('>', eltEnd);
		
		int tagStart = ruleXML.indexOf(ELT_EXP, eltStart);
		
		// Nothing is replaced unless the element really is an Expression whose tag name comes
		// before the functor.
		if (eltStart < 0 || eltEnd < 0 || tagStart < 0 || tagStart > found)
			return ruleXML;
		
		// the text between '<' and the Expression tag name is the namespace prefix
		
		String currentTimestamp = ruleXML.substring(eltStart, eltEnd + 1);
		String namespacePrefix = ruleXML.substring(eltStart + 1, tagStart);
		
		// The fields are taken in GMT, so the fixed time is the same on every server. For example,
		// a timestamp of 0 gives 1970, 1, 1, 0, 0, 0.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(TimeZoneGMT));
		cal.setTimeInMillis(timestamp);
		
		String specificTimestamp = SPECIFIC_TIMESTAMP_FUNCTION_START +
			EXPRESSION_VALUE_START + String.valueOf(cal.get(Calendar.YEAR)) + EXPRESSION_VALUE_END +
			EXPRESSION_VALUE_START + String.valueOf(cal.get(Calendar.MONTH) + 1) + EXPRESSION_VALUE_END + // Calendar month is 0-based
			EXPRESSION_VALUE_START + String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + EXPRESSION_VALUE_END +
			EXPRESSION_VALUE_START + String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) + EXPRESSION_VALUE_END +
			EXPRESSION_VALUE_START + String.valueOf(cal.get(Calendar.MINUTE)) + EXPRESSION_VALUE_END +
			EXPRESSION_VALUE_START + String.valueOf(cal.get(Calendar.SECOND)) + EXPRESSION_VALUE_END +
			EXPRESSION_END;
	
		specificTimestamp = specificTimestamp.replace(NAMESPACE_SUBST_TOKEN, namespacePrefix);

		// String.replace replaces every identical copy of the matched text, not only the first one
		// found.
		return ruleXML.replace(currentTimestamp, specificTimestamp);
	}
	
    public static Collection<TypeRepositoryObject> getRepositoryObjects(TypeRule rule)
    {
        List<TypeRepositoryObject> refs = new ArrayList<TypeRepositoryObject>();
        
        extractRepositoryObjects(rule, refs);
        
        return refs;
    }
    
    /**
     * Get the repository objects referenced by the rule
     * @param rule occurrence
     * @param refs collection
     */
    static void extractRepositoryObjects(TypeRule rule, Collection<TypeRepositoryObject> refs)
    {
        if (rule instanceof TypeArbitrationRule)
        {
            ExecutionArbitrationXML.extractRepositoryObjects((TypeArbitrationRule) rule, refs);
        }
        else if (rule instanceof TypeDecisionRule)
        {
            ExecutionAllocationXML.extractRepositoryObjects((TypeDecisionRule) rule, refs);
        }
        else if (rule instanceof TypeExpressionRule)
        {
            ExecutionValueXML.extractRepositoryObjects((TypeExpressionRule) rule, refs);
        }
        else if (rule instanceof TypeMatrixRule)
        {
            ExecutionMatrixXML.extractRepositoryObjects((TypeMatrixRule) rule, refs);
        }
        else if (rule instanceof TypeThresholdRule)
        {
            ExecutionThresholdXML.extractRepositoryObjects((TypeThresholdRule) rule, refs);
        }
    }
	
    /**
	 * get segment names for rule
	 * @param rule TypeRule
	 * @return set of segment names
	 */
	public static Set<String> getSegmentNames(TypeRule rule)
	{
	    Set<String> segmentNames = new HashSet<String>();
	    
        extractSegmentNames(rule, segmentNames);
        
	    return segmentNames;
	}
	
    /**
     * Get the segment names for segmented output rules
     * @param rule occurrence
     * @param segmentNames collection
     */
    static void extractSegmentNames(TypeRule rule, Set<String> segmentNames)
    {
        if (rule instanceof TypeArbitrationRule)
        {
            ExecutionArbitrationXML.extractSegmentNames((TypeArbitrationRule) rule, segmentNames);
        }
        else if (rule instanceof TypeDecisionRule)
        {
            ExecutionAllocationXML.extractSegmentNames((TypeDecisionRule) rule, segmentNames);
        }
        else if (rule instanceof TypeMatrixRule)
        {
            ExecutionMatrixXML.extractSegmentNames((TypeMatrixRule) rule, segmentNames);
        }
        else if (rule instanceof TypeThresholdRule)
        {
            ExecutionThresholdXML.extractSegmentNames((TypeThresholdRule) rule, segmentNames);
        }
    }
	
	/**
	 * Service for getting the segment name
	 * @return the segment name, with the default as the empty string
	 */
	public static String getSegmentName(TypeDecisionSegment segment)
	{
		return segment == null || segment.getSegmentName() == null ? INITIAL_SEGMENT_VALUE : segment.getSegmentName();
	}

	public static String getSegmentName(TypeRemainder remainder)
	{
		return remainder == null || remainder.getSegmentName() == null ? INITIAL_SEGMENT_VALUE : remainder.getSegmentName();
	}

	/**
	 * get output field value for the specified segment and field index
	 * @param segment
	 * @param iValue
	 * @return the selected value or the empty string, if none
	 */
	public static String getOutputFieldValue(TypeDecisionSegment segment, int iValue)
	{
		return segment == null ? INITIAL_SEGMENT_VALUE : getOutputFieldValue(Rules.getOutputFieldValue(segment), iValue);
	}
	
	/**
	 * get output field value for the specified allocation and field index
	 * @param allocation
	 * @param iValue
	 * @return the selected value or the empty string, if none
	 */
	public static String getOutputFieldValue(TypeThresholdAllocation allocation, int iValue)
	{
		return allocation == null ? INITIAL_SEGMENT_VALUE : getOutputFieldValue(Rules.getOutputFieldValue(allocation), iValue);
	}

	/**
	 * get output field value for the specified choice and field index
	 * @param choice
	 * @param iValue 
	 * @return the selected value or the empty string, if none
	 */
	public static String getOutputFieldValue(TypeChoice choice, int iValue)
	{
		return choice == null ? INITIAL_SEGMENT_VALUE : getOutputFieldValue(Rules.getOutputFieldValue(choice), iValue);
	}

	public static String getOutputFieldValue(TypeRemainder remainder, int iValue)
	{
		return remainder == null ? INITIAL_SEGMENT_VALUE : getOutputFieldValue(Rules.getOutputFieldValue(remainder), iValue);
	}

	/**
	 * get the first value of output iValue
	 * @param outputs the list of field value constants for output values
	 * @param iValue 
	 * @return the selected value or the empty string, if none
	 */
	public static String getOutputFieldValue(List<TypeOutputFieldValue> outputs, int iValue)
	{
		// An index past the end, or an output with no values, gives the empty string; only the
		// first value of an output is used.
		if (iValue < outputs.size())
		{
			List<TypeValue> values = outputs.get(iValue).getFieldValue();
			if (!values.isEmpty())
				return values.get(0).getContent();
		}
		return INITIAL_SEGMENT_VALUE;
	}
	
    /**
     * Make sure the rule isn't already being processed -- prevents endless recursion on cyclic references
     * @param uri
     * @throws ExecutionXMLException 
     */
    private void pushReference(String uri) throws ExecutionXMLException
    {
        if (rulesProcessed.contains(uri))
            throw new ExecutionXMLException(ExecutionXMLException.ERR_CIRCULAR_REFERENCE, new Object[0]);
        
        rulesProcessed.add(uri);
    }
    
    /**
     * Pop this from the list of rules being evaluated
     * @param uri
     */
    private void popReference(String uri)
    {
        rulesProcessed.remove(uri);
    }

	private void setAlias(String aliasName) {
		// A null alias becomes an empty one; surrounding spaces are trimmed.
		this.alias = (aliasName == null ? "" : aliasName.trim());
	
	}

	/**
	 * @param dataModel the dataModel to set
	 */
	private void setDataModel(DataModel dataModel) {
		this.dataModel = dataModel;
	}
       
    public ProcessorStream getStream() 
    {
        return stream;
    }
    
    /** 
     * Static inner class that proxies the object loader cached in the session
     */
    public static class ObjectLoaderProxy
    {
        /**
         * The loader is called by reflection, so any loader class with a public no-argument
         * getFileString works; every failure becomes error 9.
         */
        public static String getFileString(Session session, IdentificationSpecifier idSpec, String label)
        throws ExecutionXMLException
        {
            Object loader = getObjectLoader(session, idSpec, label);
            
            try
            {
                Class<?> callback = loader.getClass();
                Class<?>[] paramtypes = new Class[0];
                Method method = callback.getMethod("getFileString", paramtypes);
                Object[] arglist = new Object[0];
                
                String result = (String)method.invoke(loader, arglist);
                return result;
            }
            catch (Exception e)
            {
                cvLog.error("Error in getFileString.", e);
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
            }
        }
        
        public static InputStream getFileStream(Session session, IdentificationSpecifier idSpec, String label)
        throws ExecutionXMLException
        {
            Object loader = getObjectLoader(session, idSpec, label);
            
            try
            {
                Class<?> callback = loader.getClass();
                Class<?>[] paramtypes = new Class[0];
                Method method = callback.getMethod("getFileStream", paramtypes);
                Object[] arglist = new Object[0];
                
                InputStream result = (InputStream)method.invoke(loader, arglist);
                return result;
            }
            catch (Exception e)
            {
                cvLog.error("Error in getFileStream.", e);
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
            }
        }
        
        public static String getMimeType(Session session, IdentificationSpecifier idSpec, String label)
        throws ExecutionXMLException
        {
            Object loader = getObjectLoader(session, idSpec, label);
            
            try
            {
                Class<?> callback = loader.getClass();
                Class<?>[] paramtypes = new Class[0];
                Method method = callback.getMethod("getMimeType", paramtypes);
                Object[] arglist = new Object[0];
                
                String result = (String)method.invoke(loader, arglist);
                return result;
            }
            catch (Exception e)
            {
                cvLog.error("Error in getMimeType.", e);
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
            }
        }
        
        private static PesObjectRef getObjectRef(Session session, IdentificationSpecifier idSpec, String versionLabel)
        throws ExecutionXMLException
        {
            // The cast holds only for a PesObjectLoader; a callback or deprecated loader from the
            // same cache would fail here.
            PesObjectLoader loader = (PesObjectLoader) getObjectLoader(session, idSpec, versionLabel);
            com.qualara.repository.schema.jaxb.IdentificationSpecifier idSpecJaxb = PesObjectRef.convertIdentificationSpecifierToJaxbVersion(idSpec);
            return loader.getObjectRef(idSpecJaxb, versionLabel);
        }
        
        private static boolean setVersionLabel(Session session, IdentificationSpecifier idSpec, String versionLabel)
        throws ExecutionXMLException
        {
            PesObjectLoader loader = (PesObjectLoader) getObjectLoader(session, idSpec, versionLabel);
            
            com.qualara.repository.schema.jaxb.IdentificationSpecifier idSpecJaxb = PesObjectRef.convertIdentificationSpecifierToJaxbVersion(idSpec);
        	return loader.setVersionLabel(idSpecJaxb, versionLabel);
        }

        @SuppressWarnings("unchecked")
        private static Object getObjectLoader(Session session, IdentificationSpecifier idSpec, String label) throws ExecutionXMLException
        {
            // Loaders are cached in the session, keyed by URI plus label, so different
            // ExecutionXML instances in one session share them.
            Map<String, Object> loadersLookup = (Map<String, Object>)session.getAttribute(SESSION_OBJECT_LOADER_LOOKUP);
            if (loadersLookup == null)
            {
                loadersLookup = new HashMap<String, Object>();
                session.setAttribute(SESSION_OBJECT_LOADER_LOOKUP, loadersLookup);
            }
            
            String uriWithlabel = PesObjectRef.generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), label);
            Object loader = loadersLookup.get(uriWithlabel);
            if (loader == null)
            {
                Object callback = session.getAttribute(SESSION_CALLBACK_ATTRIBUTE);
                // A callback in the session takes precedence over the repository. The repository
                // loader is used only when its web-service class is on the classpath; otherwise
                // the deprecated loader is used.
                if (callback != null)
                {
                    loader = new CallbackObjectLoader(session, uriWithlabel, label);
                }
                else
                {
                    try
                    {
                        Class.forName("com.qualara.repository.ws.jaxws.ContentRepository");
                        loader = new PesObjectLoader(session, PesObjectRef.convertIdentificationSpecifierToJaxbVersion(idSpec), label);                    	
                    }
                    catch (ClassNotFoundException e)
                    {
                        loader = new PesObjectLoaderDeprecated(session, idSpec);
                    }
                }
                // Once cached, a loader stays chosen for that URI and label for the rest of the
                // session.
                loadersLookup.put(uriWithlabel, loader);
            }
            return loader;
        }
    }

    boolean isIgnorePrepareError() {
        return ignorePrepareError;
    }
}
