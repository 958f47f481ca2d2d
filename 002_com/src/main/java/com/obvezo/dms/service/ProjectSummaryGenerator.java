package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.DataViewTable;
import com.obvezo.dms.dataset.PevTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeModelerExpression;
import com.obvezo.dms.dataset.TypeSecondaryTableDerivedAttribute;
import com.obvezo.dms.dataset.TypeSegmentRuleDerivedAttribute;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.TypeArbitrationRule;
import com.obvezo.dms.rules.TypeChoice;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeExpressionRule;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeInputDimension;
import com.obvezo.dms.rules.TypeMatrixRow;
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
import com.obvezo.dms.rules.TypeValueOutput;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Models;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.shared.cms.ExpressionValidationSummary;
import com.obvezo.dms.shared.cms.ProjectSummary;
import com.obvezo.dms.shared.cms.ProjectSummaryRecord;
import com.obvezo.dms.shared.cms.ProjectSummaryRecord.TYPE;
import com.obvezo.dms.workspace.AttributeValueSource;
import com.obvezo.dms.workspace.ConstantValueSource;
import com.obvezo.dms.workspace.EnumAutoManageVariable;
import com.obvezo.dms.workspace.EnumConstraintType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.EnumRelationshipType;
import com.obvezo.dms.workspace.LocalRuleValueSource;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.ReferencedRuleModelValueSource;
import com.obvezo.dms.workspace.TypeAttributeReference;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeDynamicAllocation;
import com.obvezo.dms.workspace.TypeDynamicValue;
import com.obvezo.dms.workspace.TypeInputSource;
import com.obvezo.dms.workspace.TypeInputSourceRelationship;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeModelDerivedAttribute;
import com.obvezo.dms.workspace.TypePesObjectReference;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeUserVariableReference;
import com.obvezo.dms.workspace.TypeValueSource;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.TypeVariableValue;
import com.obvezo.dms.workspace.VariableReferenceBoundary;
import com.qualara.psapi.session.Session;
import com.qualara.repository.schema.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Validates the inputs and deploys a project.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ProjectSummaryGenerator
{

	private Session                           psapiSession;

	private ExecutionXML                      execXML;

	private PredictiveApplication             app;

	private ProjectSummary                    ps;

	/**
	 * Caches the fields referenced in the repository objects.
	 * Key: ModelKey
	 * Value: List (Fields)
	 */
	private Map<String, List<TypeField>>      refObjectReferencedFieldsMap;

	/**
	 * Map stores all available attributes which include both used and unused attributes.
	 * Key: QualifierName
	 * Value: Attributes (List)
	 */
	private Map<String, List<TypeAttribute>>  allAttributes;

	/**
	 * Map stores used attributes only.
	 * Key: QualifierName
	 * Value: Attributes (List)
	 */
	private Map<String, List<TypeAttribute>>  usedAttributes;

	// Storage Types
	private static final String               ANY_DATA_TYPE                   = "ANY_DATA_TYPE";

	// Constants for Data Types
	private static final String               LONG                            = "long";

	private static final String               DOUBLE                          = "double";

	private static final String               INTEGER                         = "integer";

	private static final String               STRING                          = "string";

	private static final String               DATE                            = "date";

	private static final String               DAYTIME                         = "daytime";

	private static final String               TIMESTAMP                       = "timestamp";

	private static final String               UNKNOWN                         = "unknown";

	// Constants for Mining Type
	private static final String               RANGE                           = "Range";

	private static final String               DISCRETE                        = "Discrete";

	private static final String               TYPELESS                        = "Typeless";

	private static final Logger               cvLog                           = Logger
                                                                                  .getLogger(ProjectSummaryGenerator.class);

	/**
	 * Constructor that sets the PSAPI session for later processing.
	 * 
	 * @param psapiSession
	 */
	public ProjectSummaryGenerator(Session psapiSession)
	{
		this.psapiSession = psapiSession;
	}

	/**
	 * Deploys a validated project to the specified folder location in the repository.
	 * 
	 * @param impl
	 *            The Modeling Server implementation
	 * @param appToDeploy
	 *            The project to deploy
	 * @param objRef
	 *            The specification of the destination location to save the project to.
	 * @return ProjectSummary containing all validation messages, or null if there are none.
	 * @throws ResourceAuthorizationException
	 *             If the user does not have the required security privileges
	 * @throws RepositoryDatabaseException
	 * @throws ResourceNotFoundException
	 * @throws RepositoryException
	 * @throws RemoteException
	 */
	public ProjectSummary deploy(ModelingServicesImpl impl, PredictiveApplication appToDeploy, PesObjectRef objRef)
	    throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException
	{
		// Validation and deployment run only after a successful initialization. Otherwise the
		// summary holds just the init or connection error.
		if (initializeOperations(appToDeploy))
		{
			validate(impl);
			// A project is deployed only when validation produced no errors. Warnings and
			// reference records do not block it.
			if (!ps.hasErrorMessages())
			{
				try
				{
					// A false result from setting the label is reported as an apply error with the
					// target label.
					if (!deploy(objRef))
					{
						ps.addError("VALIDATION.APPLY.LABEL", objRef.getLabel());
					}
				}
				catch (ExecutionXMLException e)
				{
					ps.addError("VALIDATION.SERVER.CONNECT.FAILURE");
				}
			}
		}

		return finalizeOperations();
	}

	public boolean deploy(PesObjectRef objRef)
	    throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException,
	    ExecutionXMLException
	{
		// This sets the label through execXML, so execXML must already be initialized by an
		// earlier call to validate or deploy.
		return execXML.setLabel(objRef, objRef.getLabel());
	}

	/**
	 * Validates a project.
	 * 
	 * @param impl
	 *            The Modeling Server implementation
	 * @param appToValidate
	 *            The project to validate.
	 * @return ProjectSummary object for a list of messages, or null if there are none.
	 */
	public ProjectSummary validate(ModelingServicesImpl impl, PredictiveApplication appToValidate)
	{
		if (initializeOperations(appToValidate))
		{
			validate(impl);
		}

		return finalizeOperations();
	}

	public ProjectSummary validateDerivedAttributes(ModelingServicesImpl impl, PredictiveApplication appToValidate){
	    if (initializeOperations(appToValidate))
        {
            validateDerivedAttributes(impl);
        }

        return finalizeOperations();
	}
	private void validate(ModelingServicesImpl impl)
	{
		// Order matters here. Derived attributes are typed and attributes are marked as used
		// first, and unused attributes are collected last, after every reference has been
		// recorded.
		validateInputs(impl);
		validateEntityDimension();
		validateDimensions();
		validateOptimization();
		recordAllUnusedAttributes();
	}

	/**
	 * Records, for each qualifier (task input primary and secondary tables), the attributes that were defined but
	 * never referenced in the validated project. A defined attribute counts as used when a used attribute with the
	 * same name exists whose data type can be automapped or converted to the defined one.
	 */
	private void recordAllUnusedAttributes()
	{
		// put all defined attributes into maps
		allAttributes = new HashMap<String, List<TypeAttribute>>();

		// primary source
		allAttributes.put(Applications.getEntityDimName(app), Attributes.getPDM(app.getInputs()));
		TypeTaskInput taskInput = Tasks.createTaskInput(app.getInputs());
		// secondary_sources
		if (Tasks.getInputSourceCount(taskInput) > 1)
		{
			// Index 0 is skipped because the primary source is already added above. Each secondary
			// source is keyed by its qualifier. A later source with the same qualifier replaces
			// the earlier one.
			for (int i = 1; i < Tasks.getInputSourceCount(taskInput); i++)
			{
				TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, i);
				String qualifier = inputSource.getQualifier();
				allAttributes.put(qualifier, Attributes.getImportedAttributes(inputSource.getDataSet()));
			}
		}

		// compare from all_attributes to used_attributes
		for (String key : allAttributes.keySet())
		{

			List<TypeAttribute> allAttrs = allAttributes.get(key);

			// A qualifier with no used attributes at all has every one of its defined attributes
			// recorded as unused.
			if (usedAttributes.containsKey(key))
			{
				List<TypeAttribute> usedAttrs = usedAttributes.get(key);

				// check all_attrs found in used_attrs's name
				for (TypeAttribute attr : allAttrs)
				{
					TypeAttribute attributeByName = Attributes.getAttributeByName(attr.getName(), usedAttrs);
					if (attributeByName == null)
					{
						// The record is still written when the project has errors. Because of
						// that, finalizeOperations returns a non-null summary whenever any
						// attribute is defined and unused.
						ps.addrecord("", TYPE.ATTRIBUTE_REFERENCE, attr.getName(), key);
						continue;
					}else if (attributeByName != null
					        && (!DataSets.isAutoMapping(attributeByName.getDataType(), attr.getDataType())
					        && !DataSets.isCanBeConverted(attributeByName.getDataType(), attr.getDataType()))){
					    ps.addrecord("", TYPE.ATTRIBUTE_REFERENCE, attr.getName(), key);
					}
				}
			}
			else
			{
				for (TypeAttribute attr : allAttrs)
					ps.addrecord("", TYPE.ATTRIBUTE_REFERENCE, attr.getName(), key);
			}
		}
	}

	/**
	 * @param qualifier
	 *            if it is null or emtpy, then qualifier is treated as primary source.
	 * @param attr
	 */
	private void addAttributeReference(String qualifier, TypeAttribute attr)
	{
		if (qualifier == null || qualifier.length() == 0)
		{
			qualifier = Applications.getEntityDimName(app);
		}
		List<TypeAttribute> usedAttrs = usedAttributes.get(qualifier);
		if (usedAttrs == null)
		{
			usedAttrs = new ArrayList<TypeAttribute>();
			usedAttrs.add(attr);
			usedAttributes.put(qualifier, usedAttrs);
		}
		else
		{
			// Add only if no attribute of that name with a compatible data type is recorded yet
			TypeAttribute attributeByName = Attributes.getAttributeByName(attr.getName(), usedAttrs);
			// An ANY_DATA_TYPE entry never adds a second entry for a name that is already
			// recorded.
			if (attributeByName == null || (!attr.getDataType().equals(ANY_DATA_TYPE) && 
			        (!DataSets.isAutoMapping(attributeByName.getDataType(), attr.getDataType())) 
			        && (!DataSets.isCanBeConverted(attributeByName.getDataType(), attr.getDataType()))))
			usedAttrs.add(attr);
		}
	}

	/**
	 * When there are no inputs or no derived attributes, the primary data set link is not checked
	 * either; both steps are skipped together.
	 */
	private void validateInputs(ModelingServicesImpl impl)
	{
		if(app.getInputs()==null || app.getInputs().getDerivedAttribute()==null){
		    //don't validate if there are no inputs or no derived attributes
		    return;
		}
		// Validate all data source references
		validateDataSet(Applications.getPrimaryDataSet(app.getInputs()));
		validateDerivedAttributes(impl);
	}

    /**
     * inputs grows while the loop runs. A derived attribute is appended only after it validates
     * without errors, so each later derived attribute sees the primary attributes plus the earlier
     * error-free ones. This depends on the dependency order of the list.
     */
    private void validateDerivedAttributes(ModelingServicesImpl impl)
    {
        List<TypeAttribute> inputs = new ArrayList<TypeAttribute>();
        // Add primary attributes to input selector list
        inputs.addAll(Attributes.getPDM(app.getInputs(), false));
        
        
	    // Derived attributes are processed in list order. One that refers to a later derived
	    // attribute finds it missing.
	    for (TypeDerivedAttribute attribute : app.getInputs().getDerivedAttribute())
        {
	        if(attribute instanceof TypeModelerExpression){
	            // Add all derived attributes to input selector list. Derived attributes are ordered by dependency. 
			    TypeModelerExpression modelerExpression = (TypeModelerExpression) attribute;
			    // The names are taken before validation, so an expression cannot satisfy its own
			    // required inputs.
			    List<String> attributeNames = Attributes.getAttributeNames(inputs);
			    
			    // Validate the expression and extract candidate inputs
			    try
			    {                
                    ExpressionValidationSummary expressionValidationSummary = impl.validateExpression(modelerExpression.getSyntax(),
                        inputs);
                    ps.addExpValidationSummary(modelerExpression.getName(), expressionValidationSummary);
                    // Validate each required input by checking if it is the list of inputs
                    boolean allInputsFound = true;
                    for (String input : expressionValidationSummary.getRequiredInputs())
                    {
                        if (attributeNames.contains(input))
                        {
                            // Required inputs of expressions are always recorded under the primary
                            // table, even when the input is itself a derived attribute.
                            addAttributeReference(Applications.getEntityDimName(app), Attributes.getAttributeByName(input, inputs));
                            ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, "AdditionalField",
                                modelerExpression.getName(), null, Applications.getEntityDimName(app), null, input, Applications.getEntityDimName(app));
                        }
                        else
                        {
                            allInputsFound = false;
                            ps.addError("VALIDATION.ATTR.MISSING", input, TYPE.ATTRIBUTE_REFERENCE, "AdditionalField",
                                modelerExpression.getName(), null, Applications.getEntityDimName(app), null, input, Applications.getEntityDimName(app));
                        }
                    }
                    // The expression error is reported only when every input was found. A missing
                    // input already produced its own error, so the expression error is not added
                    // on top of it.
                    if(allInputsFound && !expressionValidationSummary.isExpressionIsValid()){
                        ps.addError("VALIDATION.EXPRESSION.FAILURE", expressionValidationSummary.getErrorDetails().getErrorMessage(), modelerExpression.getName(),
                            TYPE.GENERIC, "AdditionalField", modelerExpression.getName(), null, Applications.getEntityDimName(app), modelerExpression.getName(),
                            Applications.getEntityDimName(app));
                    }
                    // Types are written back onto the derived attribute only for a valid
                    // expression. An invalid one keeps whatever types it had before.
                    if (expressionValidationSummary.isExpressionIsValid())
                    {
                        // Convert storage type to data type and transfer data type to mining type
                        String dataType = convertFromStorageTypetoDataType(expressionValidationSummary.getStorageType());
                        // This changes the project model that was passed in, not a copy, so the
                        // caller sees the derived types.
                        attribute.setDataType(dataType);
                        attribute.setMiningType(convertFromDataTypetoMiningType(dataType));
                    }
                }
                catch (ADMException e)
                {
                    ps.addError("VALIDATION.EXPRESSION.FAILURE", modelerExpression.getName(), TYPE.GENERIC,
                        "AdditionalField", modelerExpression.getName(), null, Applications.getEntityDimName(app),
                        modelerExpression.getName());
                }
	        }else if(attribute instanceof TypeSegmentRuleDerivedAttribute){
	            TypeSegmentRuleDerivedAttribute segmentRuleDerivedAttribute = (TypeSegmentRuleDerivedAttribute)attribute;
	            // the same processing as rule portion of Decision Opt
	            validateRule(segmentRuleDerivedAttribute.getDefinition(), "AdditionalField", segmentRuleDerivedAttribute.getName(), null, Applications.getEntityDimName(app), Applications.getEntityDimName(app), Attributes.getAttributeMap(inputs));
	        }else if(attribute instanceof TypeModelDerivedAttribute){
	            // get repository object information from datamodel page ui
	            TypeRuleModelReference model = Models.getModelByOutputName(((TypeModelDerivedAttribute)attribute).getModelOutput().getOutputName(), app.getInputs().getRuleModelReference());
	            String qualifier = Models.getInputSource(model);
	            // get ID, LABEL, and NAME
                correctNameAndPathForTypePesObjectReference(model);
	            TypeTaskInput taskInput = Tasks.createTaskInput(app.getInputs());
	            // get key from secondary data source
	            TypeDataSetKey key = Tasks.getSecondarySourceKey(taskInput, qualifier);
	            // construct a type object input
	            TypeRepositoryObjectOutput repositoryObjectOutput = createRepositoryObjectOutput(model, key);
	            // prepare a map of available attributes for primary/secondary data set and invoke the validation
                Map<String, TypeAttribute> attributeMap;
                // An empty qualifier means the primary table. After this line the qualifier is
                // never empty, so the check below only tells secondary apart from primary.
                if ((qualifier == null) || (qualifier.length() == 0))
                {
                    qualifier = Applications.getEntityDimName(app);
                }
                if ((qualifier != null) && (qualifier.length() != 0) && !qualifier.equals(Applications.getEntityDimName(app)))
	            {
	                TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
	                TypeDataSet dataSet = inputSource.getDataSet();
	                attributeMap = Attributes.getImportedAttributeMap(dataSet);
	            }
	            else
	            {
	                // For the primary table the map comes from inputs, so earlier derived
	                // attributes can feed a model. The secondary branch uses only that source's
	                // imported attributes.
	                attributeMap = Attributes.getAttributeMap(inputs);
	            }
	            validateRepositoryObject(repositoryObjectOutput, "AdditionalField", attribute.getName(), null, Applications.getEntityDimName(app), qualifier, attributeMap);
	        }else if(attribute instanceof TypeSecondaryTableDerivedAttribute){
	            TypeSecondaryTableDerivedAttribute secondaryTableDerivedAttribute = (TypeSecondaryTableDerivedAttribute)attribute;
	            // get secondary task input source name
                String tableName = secondaryTableDerivedAttribute.getTableName();
                // get table alias
                String name = secondaryTableDerivedAttribute.getName();
                // get original field name
                String originalName = secondaryTableDerivedAttribute.getFieldName();
	            TypeTaskInput taskInput = Tasks.createTaskInput(app.getInputs());
	            TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, tableName);
	            // the inputSource may be removed from tasks
                if (inputSource == null) {
                    ps.addError("VALIDATION.SECONDARY.TABLE.MISSING.FAILURE", tableName,
                            TYPE.ATTRIBUTE_REFERENCE, "AdditionalField", name, null, Applications.getEntityDimName(app), null, originalName, tableName);
                } else {
                    // check whether relationship exist
                    TypeInputSourceRelationship inputSourceRelationship = Tasks.getInputSourceRelationship(app.getInputs()
                            .getInputSourceRelationship(), tableName);
                    
                    if (inputSourceRelationship == null) {
                        ps.addError("VALIDATION.RELATIONSHIP.MISSING.FAILURE", tableName,
                                TYPE.ATTRIBUTE_REFERENCE, "AdditionalField", name, null, Applications.getEntityDimName(app), null, originalName, tableName);
                    } else if (!inputSourceRelationship.getRelationshipType().equals(EnumRelationshipType.AT_MOST_ONE)) {
                        // check whether this relationship is one to one.
                        ps.addError("VALIDATION.RELATIONSHIP.ONETOONE.EXPECTED.FAILURE", tableName,
                                TYPE.ATTRIBUTE_REFERENCE, "AdditionalField", name, null, Applications.getEntityDimName(app), null, originalName, tableName);
                    }else{
                        TypeDataSet dataSet = inputSource.getDataSet();
                        Map<String, TypeAttribute> importedAttributeMap = Attributes.getImportedAttributeMap(dataSet);
                        TypeAttribute refAttribute = importedAttributeMap.get(originalName);
                        // the original field may be removed from secondary data set.
                        if(refAttribute==null){
                            ps.addError("VALIDATION.ATTR.MISSING", originalName,
                                TYPE.ATTRIBUTE_REFERENCE, "AdditionalField", name, null, Applications.getEntityDimName(app), null, originalName, tableName);
                        }else{
                            // The used entry goes under the table name, the same key that
                            // recordAllUnusedAttributes uses for that secondary source.
                            addAttributeReference(tableName, refAttribute);
                            ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, "AdditionalField",
                                name, null, Applications.getEntityDimName(app), null, originalName, tableName);
                        }
                    }
	            }
	        }else{
	            // This covers any derived attribute subtype not handled above. The error makes
	            // sure the attribute is not added to inputs by the check below.
	            ps.addError("VALIDATION.UNRECOGNIZED.DERIVED.ATTRIBUTE", " ", TYPE.GENERIC, "AdditionalField", null, null, null, attribute.getName());
	        }
	        // This runs for every kind of derived attribute, so the error scan also covers the
	        // expression, rule, model and table branches above.
	        addValidDerivedAttributeIntoAvailableInputs(inputs, attribute);
        }
        
    }

    /**
     * An attribute is held back if any error record already in the summary has reference type
     * AdditionalField and was referenced from the same name. This includes errors left by an
     * earlier derived attribute with an equal name. The scan covers every record for each
     * attribute, so its cost grows with the size of the summary.
     */
    private void addValidDerivedAttributeIntoAvailableInputs(List<TypeAttribute> inputs, TypeAttribute attribute){
        boolean attributeHasError = false;
        for(ProjectSummaryRecord record : ps.getRecords()){
            if (record.getReferenceType().equals("AdditionalField") && record.isError() && record.getReferencedFrom()!=null && record.getReferencedFrom().equals(attribute.getName())){
                attributeHasError = true;
                break;
            }
        }
        // does not contain error derived attribute
        if(!attributeHasError){
            inputs.add(attribute);
        }
    }
	/**
	 * Method to convert storageType(which comes from expressionValidationSummary) to dataType
	 * @param storageType The data type to be converted.
	 * @return the converted data type.
	 */
	private String convertFromStorageTypetoDataType(String storageType)
	{
		// Input is lowercased first, so the value returned for a known type is lowercase. For
		// example, "LONG" gives "long", "Real" gives "double", "TIME" gives "daytime", and null or
		// "" gives "unknown".
		storageType = (storageType == null) ? "" : storageType.toLowerCase();
		if (LONG.equalsIgnoreCase(storageType) || 
		        INTEGER.equalsIgnoreCase(storageType) || 
		        DOUBLE.equalsIgnoreCase(storageType) || 
		        STRING.equalsIgnoreCase(storageType) || 
		        DATE.equalsIgnoreCase(storageType) || 
		        DAYTIME.equalsIgnoreCase(storageType) || 
		        TIMESTAMP.equalsIgnoreCase(storageType))
		{
		    // these storage types are already data types
			return storageType;
		}
		else if ("real".equalsIgnoreCase(storageType))
			return DOUBLE;
		else if ("time".equalsIgnoreCase(storageType))
			return DAYTIME;
		else
			return UNKNOWN;
	}

	/**
	 * Method to decide miningType from dataType.
	 * @param dataType The basic data type to be converted from.
	 * @return The converted mining type.
	 */
	private String convertFromDataTypetoMiningType(String dataType)
	{
		// Numeric, date and time types map to Range, string maps to Discrete, and anything else
		// maps to Typeless, including "unknown" from the method above.
		if (LONG.equalsIgnoreCase(dataType) || 
		        INTEGER.equalsIgnoreCase(dataType) || 
		        DOUBLE.equalsIgnoreCase(dataType) || 
		        DATE.equalsIgnoreCase(dataType) || 
		        DAYTIME.equalsIgnoreCase(dataType) || 
		        TIMESTAMP.equalsIgnoreCase(dataType))
			return RANGE;
		else if (STRING.equalsIgnoreCase(dataType))
			return DISCRETE;
		else
			return TYPELESS;
	}
	
	private TypeRepositoryObjectOutput createRepositoryObjectOutput(TypeRuleModelReference ref, TypeDataSetKey key) {
        // construct a type object input
        TypeRepositoryObject obj = new TypeRepositoryObject();
        obj.setValue(ref.getId());
        obj.setName(ref.getPath());
        obj.setLabel(ref.getLabel());
        obj.setMimeType(ref.getMimeType());
        TypeRepositoryObjectOutput objOut = new TypeRepositoryObjectOutput();
        objOut.setObjectReference(obj);
        objOut.setKey(key);
        objOut.setInputMapping(DataSets.asDataSetMapping(ref.getInputMapping()));
        objOut.setOutputMapping(ref.getOutputMapping());
        objOut.setOutput(Models.getOutputName(ref));
        // The parameter list is copied into a new list, so later changes to the output's
        // parameters do not touch the model reference's list.
        List<TypeParameterSetting> parameters = new ArrayList<TypeParameterSetting>(ref.getParameter());
        objOut.setParameter(parameters);
        
        return objOut;
	}

	/**
	 * Validates the specified dataset reference in the given data source.
	 * 
	 * @param dataSet
	 *            The data set to validate.
	 */
	private void validateDataSet(TypeDataSet dataSet)
	{
		if (dataSet != null && dataSet.getTable() != null)
		{
			TypeDataTable table = dataSet.getTable();
			if (table instanceof PevTable)
			{
				// An attached PEV table is always reported as a broken link, without a repository
				// lookup.
				ps.addError("VALIDATION.BROKEN.LINK", ((PevTable)table).getApplicationViewName(), TYPE.REPOSITORY_REFERENCE, null, dataSet.getName(), null, null);
			}
			else if (table instanceof DataViewTable)
			{
				// Only data view tables are looked up in the repository. Any other table type
				// passes without a check.
				validateObjectReferenceByDataSet(((DataViewTable)table).getObjectID(), ((DataViewTable)table).getObjectLabel(), ((DataViewTable)table).getObjectName(), null, dataSet.getName(), null, null);
			}
		}
	}

	private void validateEntityDimension()
	{
		if (app.getEntityDimension() == null)
		{
			// A missing entity dimension stops this method only. validate still goes on with the
			// other dimensions and the optimization.
			ps.addError("VALIDATION.DIMENSION.MISSING");
			return;
		}

		// Validate selection rule, and variables and constraints that are scoped to this dimension
		validateLocalRule(app.getEntityDimension().getSelection(), "GlobalSelection", Applications.getEntityDimName(app), (String)null, Applications.getEntityDimName(app), Applications.getEntityDimName(app));
		for (TypeVariable variable : app.getEntityDimension().getVariable())
			validateVariable(variable, "Variable", Applications.getEntityDimName(app), (String)null, Applications.getEntityDimName(app));
		for (TypeConstraint constraint : Applications.getConstraintsByDimension(app, app.getEntityDimension().getName()))
			validateConstraint(constraint, "Constraint", Applications.getEntityDimName(app), (String)null, Applications
			    .getEntityDimName(app));
		for (TypeDimensionAllocation allocation : app.getEntityDimension().getAllocation())
			validateAllocation(allocation, "Allocation", Applications.getEntityDimName(app), (String) null, Applications
			    .getEntityDimName(app));
	}

	private TypeRule validateLocalRule(TypeLocalRule localRule, String referenceType, String referencedFrom, String dimensionMember, String dimension,
	    String qualifier)
	{
		TypeRule theRule = null;

		if (localRule != null)
		{
		    Map<String, TypeAttribute> attributeMap;
			// Validate the rule, using the following attribute map
		    if ((qualifier != null) && (qualifier.length() != 0) && !qualifier.equals(Applications.getEntityDimName(app)))
		    {
		        TypeTaskInput taskInput = Tasks.createTaskInput(app.getInputs());
		        TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
		        TypeDataSet dataSet = inputSource.getDataSet();
                attributeMap = Attributes.getImportedAttributeMap(dataSet);
		    }
		    else
		    {
		        attributeMap = Attributes.getAttributeMap(Attributes.getPDM(app.getInputs()));
		    }
			theRule = validateRule(localRule.getDefinition(), referenceType, referencedFrom, dimensionMember, dimension, qualifier, attributeMap);
		}

		return theRule;
	}

	private void validateDimensions()
	{
		// Each dimension's variables and constraints are checked before its members, so their
		// records come first in the summary.
		for (TypeDimension dim : app.getDimension())
		{
			// Validate variables and constraints that are scoped to this dimension
			for (TypeVariable variable : dim.getVariable())
				validateVariable(variable, "Variable", dim.getName(), (String)null, dim.getName());
			for (TypeConstraint constraint : Applications.getConstraintsByDimension(app, dim.getName()))
				validateConstraint(constraint, "Constraint", dim.getName(), (String)null, dim.getName());

			// Validate all the members in the dimension
			for (TypeDimensionMember mbr : dim.getMember())
			{
				validateDimensionMember(dim, mbr);
			}
		}
	}

	private void validateDimensionMember(TypeDimension dim, TypeDimensionMember mbr)
	{
		// Validate selection rule
		if ((mbr.getSelection() != null) && (mbr.getSelection().getDefinition() != null))
		{
			// Validate the rule, using the following attribute map
			Map<String, TypeAttribute> attributeMap = Attributes.getAttributeMap(Attributes.getPDM(app.getInputs()));
			validateRule(mbr.getSelection().getDefinition(), "MemberSelection", mbr.getName(), mbr.getName(), dim.getName(), Applications.getEntityDimName(app), attributeMap);
		}

		// Validate any allocations
		for (TypeDimensionAllocation allocation : mbr.getAllocation())
			validateAllocation(allocation, "AllocationRule", mbr.getName(), mbr.getName(), dim.getName());
		
		// Validate any dynamic allocation
		if (mbr.isDynamic() && (mbr.getDynamicAllocation() != null))
		    validateDynamicAllocation(mbr.getDynamicAllocation(), "DynamicAlloction", mbr.getName(), mbr.getName(), dim.getName());

		// Validate variables
		for (TypeVariableValue varValue : mbr.getVariableValue())
			validateVariableValue(dim.getVariable(), varValue, getReferencedType(varValue.getName(), "Variable"), mbr.getName(),
			    mbr.getName(), dim.getName());
	}

	/**
	 * A variable that is auto-managed as RETURN_WITH in the interface control is recorded under
	 * "ReturnWith" instead of the type passed in. If there is no interface control, the type
	 * passed in is returned unchanged.
	 */
	private String getReferencedType(String varName, String oriRefType)
	{
		List<String> returnWithVariableNames = new ArrayList<String>();
		if (app!=null && app.getInterfaceControl() != null)
		{
			for (TypeUserVariableReference variableReference : app.getInterfaceControl().getSpecialVariableReference())
			{
				if (variableReference.getAutoManaged().equals(EnumAutoManageVariable.RETURN_WITH))
					returnWithVariableNames.add(variableReference.getVariableName());
			}
		}
		if (returnWithVariableNames.contains(varName))
			return "ReturnWith";
		return oriRefType;
	}
	
	/**
	* Validate the dynamic allocation that happens within a dimension member
	*/
    private void validateDynamicAllocation(TypeDynamicAllocation dynamicAllocation, String referenceType, String referencedFrom,
        String dimensionMember, String dimension)
    {
        // The allocation value comes first and the key values follow. A null or empty input source
        // means the primary table, which is recorded under the entity dimension name.
        String qualifier = dynamicAllocation.getInputSource();
        List<TypeDynamicValue> dynamicValueList = new ArrayList<TypeDynamicValue>();

        //collect all TypeDynamicValue
        dynamicValueList.add(dynamicAllocation.getAllocationValue());
        dynamicValueList.addAll(dynamicAllocation.getKeyValue());
        
        if((qualifier!=null) && (qualifier.length() != 0)){
            TypeTaskInput taskInput = Tasks.createTaskInput(app.getInputs());
            TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
            TypeDataSet dataSet = inputSource.getDataSet();
            // the attribute map includes typeless attributes as well
            Map<String, TypeAttribute> attributeMap = Attributes.getImportedAttributeMap(dataSet, true);
            validateDynamicValue(referenceType, referencedFrom, dimensionMember, dimension, qualifier, dynamicValueList, attributeMap);
        }else{
            // no input source given, so use the primary data model
            qualifier = Applications.getEntityDimName(app);
            Map<String, TypeAttribute> attributeMap = Attributes.getAttributeMap(Attributes.getPDM(app.getInputs()));
            validateDynamicValue(referenceType, referencedFrom, dimensionMember, dimension, qualifier, dynamicValueList, attributeMap);
        }
        
    }
    
    private void validateDynamicValue(String referenceType, String referencedFrom, String dimensionMember,
            String dimension, String qualifier, List<TypeDynamicValue> dynamicValueList,
            Map<String, TypeAttribute> attributeMap){
        for (TypeDynamicValue typeDynamicValue : dynamicValueList)
        {
            // Only attribute value sources are allowed in a dynamic allocation. Any other value,
            // including null, produces the generic allocation error.
            if (typeDynamicValue.getValue() != null && typeDynamicValue.getValue() instanceof AttributeValueSource)
            {
                AttributeValueSource value = (AttributeValueSource) typeDynamicValue.getValue();
                TypeAttributeReference attrRef = value.getAttribute();
                TypeAttribute attr = attributeMap.get(attrRef.getValue());
                if (attr != null)
                {
                    addAttributeReference(qualifier, attr);
                    ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom,
                        dimensionMember, dimension, null, attr.getName(), qualifier);
                }
                else
                    ps.addError("VALIDATION.ATTR.MISSING", attrRef.getValue(), TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom,
                        dimensionMember, dimension, attrRef.getValue());
            }
            else
            {
                ps.addError("VALIDATION.DYNAMIC.ALLOCATION.FAILURE", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember,
                    dimension);
            }

        }	
    }
	/**
	 * Validate the optimization algorithm and functions
	 */
	private void validateOptimization()
	{
		// A project without optimization settings skips this check completely, including the
		// objective function check.
		if (app.getOptimization() == null)
			return;

		// Validate the optimization type
		EnumOptimizationAlgorithmType eoat = app.getOptimization().getAlgorithm();
		if (eoat == null)
			ps.addError("VALIDATION.OPTIMIZATION.TYPE.ERROR");
		else if (eoat != EnumOptimizationAlgorithmType.HEURISTIC && eoat != EnumOptimizationAlgorithmType.CPLEX && eoat != EnumOptimizationAlgorithmType.NONE)
			ps.addError("VALIDATION.OPTIMIZATION.TYPE.ERROR", eoat.toString());

		// Validate the objective function
		validateFunction(Applications.getCurrentObjectiveFunction(app, "") == null ? null : Applications.getCurrentObjectiveFunction(app, "").getName(),
		    Applications.getCurrentObjectiveFunction(app, ""));
	}

	private void validateFunction(String name, TypeExpression function)
	{
		if (function == null)
		{
			ps.addError("VALIDATION.MISSING.FUNCTION");
		}
	}

	/**
	 * Order matters here. The value source is validated first and returns its rule, and only then
	 * are the rule's outputs compared with the members of the referenced dimension. If there is no
	 * dimension reference or no rule, that last check is skipped.
	 */
	private void validateAllocation(TypeDimensionAllocation allocation, String referenceType, String referencedFrom, String dimensionMember, String dimension)
	{
		if (allocation == null)
			return;

		// Validate the interaction point reference
		validateInteractionPointReference(allocation.getInteractionPoint(), referenceType, referencedFrom, dimensionMember, dimension);

		// Validate the value source
		TypeRule theRule = validateValueSource(allocation.getValue(), referenceType, referencedFrom, dimensionMember, dimension);

		// Validate the dimension reference
		String dimensionName = allocation.getDimensionReference();
		TypeDimension dim = validateDimensionReference(dimensionName);

		// if so than make sure that the rule's arbitration, matrix, threshold and random rules reference the expected dimension and only the
		// expected dimension
		validateDimensionReferences(dim, theRule, referenceType, referencedFrom, dimensionMember, dimension);
	}

	private TypeDimension validateDimensionReference(String dimensionReference)
	{
		TypeDimension dim = null;
		if (dimensionReference != null && dimensionReference.length() > 0)
		{
			dim = findDimension(dimensionReference);
			if (dim == null)
			{
				// A non-empty reference to a missing dimension returns null. That also turns off
				// the member check that follows.
				ps.addError("VALIDATION.DIMENSION.MISSING", dimensionReference);
			}
		}

		return dim;
	}

	/**
	 * Only arbitration, matrix, threshold, random and decision rules carry member references.
	 * Other rule types are left unchecked.
	 */
	private void validateDimensionReferences(TypeDimension dim, TypeRule aRule, String referenceType, String referencedFrom, String dimensionMember, String dimension)
	{
		if ((dim == null) || (aRule == null))
			return;

		if (aRule instanceof TypeArbitrationRule)
			validateDimensionReferences(dim, (TypeArbitrationRule)aRule, referenceType, referencedFrom, dimensionMember, dimension);
		else if (aRule instanceof TypeMatrixRule)
			validateDimensionReferences(dim, (TypeMatrixRule)aRule, referenceType, referencedFrom, dimensionMember, dimension);
		else if (aRule instanceof TypeThresholdRule)
			validateDimensionReferences(dim, (TypeThresholdRule)aRule, referenceType, referencedFrom, dimensionMember, dimension);
		else if (aRule instanceof TypeRandomRule)
			validateDimensionReferences(dim, (TypeRandomRule)aRule, referenceType, referencedFrom, dimensionMember, dimension);
		else if (aRule instanceof TypeDecisionRule)
		    validateDimensionReferences(dim, (TypeDecisionRule)aRule, referenceType, referencedFrom, dimensionMember, dimension);
	}

	private void validateDimensionReferences(TypeDimension dim, TypeArbitrationRule aRule, String referenceType, String referencedFrom, String dimensionMember,
	    String dimension)
	{
		validateDimensionReferences(dim, aRule.getPrimary(), referenceType, referencedFrom, dimensionMember, dimension);
		validateDimensionReferences(dim, aRule.getSecondary(), referenceType, referencedFrom, dimensionMember, dimension);
	}

	private void validateDimensionReferences(TypeDimension dim, TypeMatrixRule aRule, String referenceType, String referencedFrom, String dimensionMember,
	    String dimension)
	{
		if ((dim == null) || (aRule == null))
			return;

		// Traverse all rows and cells, to check that ONLY the given allocation's dimension is being referenced
		for (TypeMatrixRow row : aRule.getRow())
		{
			validateAllocation(dim.getMember(), row.getRowName());
			for (TypeMatrixRow.Cell cell : row.getCell())
			{
				validateAllocation(dim.getMember(), cell.getColumnName());
				validateAllocation(dim.getMember(), cell.getValue());
			}
		}

		// Validate the column and row sub-rules, if applicable.
		validateDimensionReferences(dim, aRule.getRowRule(), referenceType, referencedFrom, dimensionMember, dimension);
		validateDimensionReferences(dim, aRule.getColumnRule(), referenceType, referencedFrom, dimensionMember, dimension);
	}

	private void validateDimensionReferences(TypeDimension dim, TypeThresholdRule aRule, String referenceType, String referencedFrom, String dimensionMember,
	    String dimension)
	{
		if ((dim == null) || (aRule == null))
			return;

		for (TypeThresholdAllocation threshold : aRule.getThreshold())
		{
			// Only the first value output of each threshold is treated as a member reference.
			if (threshold.getValueOutput().size() > 0)
			{
				validateAllocation(dim.getMember(), threshold.getValueOutput().get(0).getValue());
			}
		}
	}

	private void validateDimensionReferences(TypeDimension dim, TypeRandomRule aRule, String referenceType, String referencedFrom, String dimensionMember,
	    String dimension)
	{
		if ((dim == null) || (aRule == null))
			return;

		for (TypeChoice choice : aRule.getChoice())
		{
			// A choice is compared with the members only when its first output has an empty field
			// name, meaning it is the allocation value and not a named field.
			if (choice.getOutputValue().size() > 0 && "".equals(choice.getOutputValue().get(0).getField()))
			{
				validateAllocation(dim.getMember(), choice.getOutputValue().get(0).getValue());
			}
		}
	}
	
	/**
	* Examine the dimension references of a decision rule in order to make sure it is the same as that of the containing dimension.
	*/
	private void validateDimensionReferences(TypeDimension dim, TypeDecisionRule aRule, String referenceType,
	    String referencedFrom, String dimensionMember, String dimension)
	{
	    if ((dim == null) || (aRule == null))
            return;
	    
	    EnumAggregationType aggrType = aRule.getAggregation();
	    
        // Only ALL_MATCHES and FIRST_MATCH rules are checked. A segment with value outputs is
        // checked on its first value only. Otherwise the first field value of each output field is
        // checked, and each output field value is expected to hold at least one value.
        if( aggrType.equals(EnumAggregationType.ALL_MATCHES) || aggrType.equals(EnumAggregationType.FIRST_MATCH)){
            for(TypeDecisionSegment segment : aRule.getSegment()){
                if(!segment.getValueOutput().isEmpty()){
                    validateAllocation(dim.getMember(), segment.getValueOutput().get(0).getValue());
                }else if(!segment.getOutputFieldValue().isEmpty()){
                    for(TypeOutputFieldValue output : segment.getOutputFieldValue()){
                        validateAllocation(dim.getMember(), output.getFieldValue().get(0).getContent());
                    }
                }
            }
        }

	}

	/**
	 * The comparison is exact and case-sensitive. A null or empty reference and a null member list
	 * are not errors.
	 */
	private void validateAllocation(List<TypeDimensionMember> mbrList, String mbrReference)
	{
		if (mbrList != null && mbrReference != null && mbrReference.length() != 0)
		{
			// Find the member, to validate it exists
			boolean mbrFound = false;
			for (TypeDimensionMember mbr : mbrList)
			{
				if (mbr.getName().equals(mbrReference))
				{
					mbrFound = true;
					break;
				}
			}
			if (mbrFound == false)
			{
				ps.addError("VALIDATION.DIMENSION.MEMBER.MISSING", mbrReference);
			}
		}
	}

	private TypeDimension findDimension(String dimensionName)
	{
		if (dimensionName == null)
			return null;
		for (TypeDimension dim : app.getDimension())
		{
			if (dim.getName().equals(dimensionName))
			{
				return dim;
			}
		}

		return null;
	}

	private void validateInteractionPointReference(String interactionPoint, String referenceType, String referencedFrom, String dimensionMember, String dimension)
	{
		// A null or empty interaction point is allowed. When the project has no deployment, any
		// other value is reported as missing.
		if (interactionPoint == null || interactionPoint.length() == 0)
			return;

		// Validate that the interaction point exists
		boolean ipFound = false;
		if (app.getDeployment() != null)
		{
			for (TypeDeployment.InteractionPoint ip : app.getDeployment().getInteractionPoint())
			{
				if (ip.getValue().equals(interactionPoint))
				{
					ipFound = true;
					break;
				}
			}
		}
		if (ipFound == false)
		{
			ps.addError("VALIDATION.INTERACTION_POINT.MISSING", interactionPoint, TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
		}
	}

	private void validateConstraint(TypeConstraint constraint, String referenceType, String referencedFrom, String dimensionMember, String dimension)
	{
		if (constraint != null)
		{
			// Validate the constraint type
			String objectContext = constraint.getName();
			EnumConstraintType ct = constraint.getType();
			if (ct == null)
				ps.addError("VALIDATION.CONSTRAINT.TYPE.ERROR", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
			else if (!(ct instanceof EnumConstraintType))
				ps.addError("VALIDATION.CONSTRAINT.TYPE.ERROR", ct.value(), TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);

			// Validate the constraint boundary
			if (constraint.getBoundary() == null)
			{
				ps.addError("VALIDATION.MISSING.CONSTRAINT.BOUNDARY", objectContext, TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
			}
			else if (constraint.getBoundary() instanceof VariableReferenceBoundary)
			{
				validateVariableReference(constraint.getBoundary().getValue());
			}
		}
	}

	private void validateVariableReference(String value)
	{
		if (findVariable(value) == null)
		{
			ps.addError("VALIDATION.VARIABLE.MISSING", value);
		}
	}

	/**
	 * The entity dimension's variables are searched first, then the other dimensions in list
	 * order, and the first name match wins. If names are repeated, the one in the entity dimension
	 * wins.
	 */
	private TypeVariable findVariable(String value)
	{
		// Look through dimension scope of variables first
		TypeVariable variableFound = null;
		if (app.getEntityDimension() != null)
			variableFound = findVariable(app.getEntityDimension().getVariable(), value);

		// If variable not found yet, then traverse all other dimension scopes and find a variable with this name
		for (int i = 0; variableFound == null && i < app.getDimension().size(); i++)
		{
			TypeDimension dim = app.getDimension().get(i);
			variableFound = findVariable(dim.getVariable(), value);
		}

		// Return the found variable, or null if none
		return variableFound;
	}

	private TypeVariable findVariable(List<TypeVariable> vars, String value)
	{
		if (vars != null && value != null)
		{
			for (TypeVariable var : vars)
				if (var.getName().equals(value))
					return var;
		}

		return null;
	}

	private void validateVariable(TypeVariable variable, String referenceType, String referencedFrom, String dimensionMember, String dimension)
	{
		if (variable != null)
		{
			// The variable's own name becomes referencedFrom, and the type may be replaced by
			// "ReturnWith".
			validateValueSource(variable.getValueSource(), getReferencedType(variable.getName(), referenceType), variable.getName(), dimensionMember,
			    dimension);
		}
	}

	private TypeRule validateValueSource(TypeValueSource valueSource, String referenceType, String referencedFrom, String dimensionMember, String dimension)
	{
		TypeRule theRule = null;

		// Constant value sources need no check. Any source type other than attribute, local rule
		// or repository model is an error.
		if ((valueSource != null) && !(valueSource instanceof ConstantValueSource))
		{
			if (valueSource instanceof AttributeValueSource)
			{
				AttributeValueSource attributeValueSource = (AttributeValueSource)valueSource;
				
				// Validate the attribute reference
				String qualifier = attributeValueSource.getInputSource();
				// An empty input source means the primary table, so the record goes under the
				// entity dimension name.
				if( qualifier==null || qualifier.length()==0 ){
				    qualifier = Applications.getEntityDimName(app); 
				}
				validateAttributeReference(attributeValueSource.getAttribute(), referenceType, referencedFrom, dimensionMember, dimension, qualifier);
			}
			else if (valueSource instanceof LocalRuleValueSource)
			{
				// Validate the rule, and remember it for the calling method to process
			    // Rules that are part of proposition scores use primary data model(attributes).
				theRule = validateLocalRule(((LocalRuleValueSource)valueSource).getRule(), referenceType, referencedFrom, dimensionMember, dimension, Applications
				    .getEntityDimName(app));
			}
			else if (valueSource instanceof ReferencedRuleModelValueSource)
			{
				// Validate the repository reference
				validateObjectReference(((ReferencedRuleModelValueSource)valueSource).getRuleModelReference(), referenceType, referencedFrom, dimensionMember,
				    dimension);
			}
			else
			{
				ps.addError("VALIDATION.VALUE.SOURCE.ERROR", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
			}
		}

		return theRule;
	}

	/**
	 * Find an attribute matching the name and record it as in use.
	 * @param qualifier the qualifier under which the attribute reference is recorded
	 */
	private void validateAttributeReference(TypeAttributeReference attrRef, String referenceType, String referencedFrom, String dimensionMember, String dimension, String qualifier)
	{
	    // Find the referenced attribute by name, search primary table first.
		TypeAttribute attrFound = null;
		for (TypeAttribute attr : Applications.getPrimaryDataSet(app.getInputs()).getAttribute())
		{
			if (attr.getName().equalsIgnoreCase(attrRef.getValue()))
			{
				attrFound = attr;
				break;
			}
		}

		// Look through the data sets of all input sources; a later match replaces an earlier one
		for (TypeInputSource source : app.getInputs().getInputSource())
		{
			for (TypeAttribute attr : Applications.getPrimaryDataSet(source).getAttribute())
			{
				if (attr.getName().equalsIgnoreCase(attrRef.getValue()))
				{
					attrFound = attr;
					break;
				}
			}
		}
		
		// Look through all derived attributes. This will also cover variables referencing derived attributes
		for(TypeDerivedAttribute dattr : app.getInputs().getDerivedAttribute()){
		    if(dattr.getName().equalsIgnoreCase(attrRef.getValue())){
		        attrFound = dattr;
		        break;
		    }
		}

		if (attrFound != null)
		{
			// Record the attribute as in-use
			addAttributeReference(qualifier, attrFound);
			// The record uses the reference's own spelling, not the attribute's, so it can differ
			// in case from the declared name.
			ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, null, attrRef
			    .getValue(), qualifier);
		}
		else
			ps.addError("VALIDATION.ATTR.MISSING", attrRef.getValue(), TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension,
			    null, attrRef.getValue(), qualifier);
	}

	/**
	 * Only the variables of the member's own dimension are searched. The interaction point is
	 * checked whether or not the variable is found.
	 */
	private void validateVariableValue(List<TypeVariable> vars, TypeVariableValue varValue, String referenceType, String referencedFrom, String dimensionMember,
	    String dimension)
	{
		TypeVariable variableFound = null;
		for (TypeVariable var : vars)
		{
			if (var.getName().equals(varValue.getName()))
			{
				variableFound = var;
				break;
			}
		}

		if (variableFound == null)
		{
			TypeValueSource valueSource = varValue.getValue();
			if (valueSource instanceof AttributeValueSource)
			{
				String inputSource = ((AttributeValueSource)valueSource).getInputSource();
				// For an attribute source, the input source is passed as the qualifier of the
				// error, so it can be traced to that table.
				ps.addError("VALIDATION.VARIABLE.MISSING", varValue.getName(), TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension,
				    (TypePesObjectReference)null, (String)null, inputSource);
			}
			else
			{
				ps.addError("VALIDATION.VARIABLE.MISSING", varValue.getName(), TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
			}
			validateInteractionPointReference(varValue.getInteractionPoint(), referenceType, referencedFrom, dimensionMember, dimension);
		}
		else
		{
			// When the variable is found, its declared name, not the member name, becomes
			// referencedFrom.
			validateValueSource(varValue.getValue(), referenceType, variableFound.getName(), dimensionMember, dimension);
			validateInteractionPointReference(varValue.getInteractionPoint(), referenceType, variableFound.getName(), dimensionMember, dimension);
		}
	}

	/**
	 * The rule is parsed from XML and then validated. A parse failure has its code translated, and
	 * any other exception becomes a definition failure. On either failure the rule returned may be
	 * null or partly validated.
	 */
	private TypeRule validateRule(String ruleXML, String referenceType, String referencedFrom, String dimensionMember, String dimension, String qualifier, Map<String, TypeAttribute> availableInputsMap)
	{
		TypeRule theRule = null;

		try
		{
		    // create a rule object from rule XML
			theRule = ExecutionXML.getRuleObject(ruleXML);
			// validate the derivations in this rule
			validateRule(theRule, referenceType, null, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
		}
		catch (ExecutionXMLException e)
		{
			String translateExecutionXMLException = translateExecutionXMLException(e);
			ps.addError(translateExecutionXMLException, " ", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
		} catch (Exception e)
		{
			ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
		}

		return theRule;
	}

	/**
	 * Validates a rule and its sub-rules.
	 * @param aRule
	 * @param referenceType
	 * @param referencedFromOriginal
	 * @param referencedFrom
	 * @param dimensionMember
	 * @param dimension
	 * @param qualifier
	 * @param availableInputsMap A map of declared attributes for the current qualifier, keyed by attribute name
	 */
	private void validateRule(TypeRule aRule, String referenceType, String referencedFromOriginal, String referencedFrom, String dimensionMember, String dimension, String qualifier, Map<String, TypeAttribute> availableInputsMap)
	{
		// These instanceof checks are separate ifs, not else-ifs, so every type a rule matches is
		// validated.
		if ((aRule == null))
			return;

		if ((aRule instanceof TypeExpressionRule ))
		   validateRuleSegment(aRule, referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
				
		 // Validate both the column and row rules (if they exist)
        if (aRule instanceof TypeMatrixRule)
        {
            TypeRule columnRule = ((TypeMatrixRule)aRule).getColumnRule();
            if (columnRule != null)
            	validateRule(columnRule, "AllocationModel", referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
            
            TypeRule rowRule = ((TypeMatrixRule)aRule).getRowRule();
            if (rowRule != null)
            	validateRule(rowRule, "AllocationRule", referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
        }
        
        if (aRule instanceof TypeArbitrationRule)
		{
			TypeRule primaryRule = ((TypeArbitrationRule)aRule).getPrimary();
			if (primaryRule != null)
            	validateRule(primaryRule, referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
			TypeRule secondaryRule = ((TypeArbitrationRule)aRule).getSecondary();
			if (secondaryRule != null)
            	validateRule(secondaryRule, referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
		}
		
		if (aRule instanceof TypeThresholdRule)
		{
		    // The referenced value is used without a null check. An inline rule object is
		    // preferred over a repository reference, and when neither is set the
		    // definition-failure error is raised.
		    TypeObjectOutput referencedValue = ((TypeThresholdRule)aRule).getReferencedValue();
	        TypeRule ruleObj = referencedValue.getRuleObject();		
	        TypeRepositoryObject objRef = referencedValue.getObjectReference();
		    if(ruleObj!=null){
		        validateRule(ruleObj, referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
		    }else if(objRef!=null){
		        validateRepositoryObject(ExecutionXML.convertFrom(referencedValue), referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
		    }else{
		        ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
		        if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
		            ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFromOriginal, dimensionMember, dimension);
                }
		    }
		}
		
		if (aRule instanceof TypeDecisionRule)
		{
			TypeDecisionRule dRule = (TypeDecisionRule)aRule;
			TypeRemainder remainder = dRule.getRemainder();
			// temporarily set remainder to null so to use it later.
			dRule.setRemainder(null);
		    
		    List<TypeDecisionSegment> allSegment = dRule.getSegment();
		    List<TypeDecisionSegment> tempSegment = new ArrayList<TypeDecisionSegment>();
		    // temporarily replace the segments with a list that holds a single segment at a time to validate
		    dRule.setSegment(tempSegment);

		    for(TypeDecisionSegment decisionSegment:allSegment){
		        String segmentName = decisionSegment.getSegmentName();
		        // The same list instance stays set on the rule, so clearing it and adding the next
		        // segment is enough to switch segments. The rule does not need to be set again.
		        tempSegment.clear();
		        tempSegment.add(decisionSegment);
		        // The arguments are shifted on purpose. The owning object's referencedFrom goes in
		        // as referencedFromOriginal and the segment name goes in as referencedFrom. Every
		        // record and error is then filed under the segment, and copied under the owning
		        // object whenever the two names differ.
		        validateRuleSegment(dRule, referenceType, referencedFrom, segmentName, dimensionMember, dimension, qualifier, availableInputsMap);
		    }
		    
		    if(remainder!=null){
		        tempSegment.clear();
		        // assign this remainder to the rule to use in validateRuleSegment() method.
		        dRule.setRemainder(remainder);
		        // The remainder is validated on its own, with the segment list empty and no
		        // original name. Its records go only under referencedFrom, not under a segment.
		        validateRuleSegment(dRule, referenceType, null, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
		    }
		    // put the original segment list back on the rule
		    dRule.setSegment(allSegment);
		}
	}

	
    private void validateRuleSegment(TypeRule aRule, String referenceType, String referencedFromOriginal, String referencedFrom,
        String dimensionMember, String dimension, String qualifier, Map<String, TypeAttribute> availableInputsMap)
    {
        // Validate the repository objects referenced from the rule first.
        Collection<TypeRepositoryObjectOutput> objectOutputs = getRepositoryObjectOutputs(aRule);
        for (TypeRepositoryObjectOutput repositoryObjectOutput : objectOutputs) {
            validateRepositoryObject(repositoryObjectOutput, referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, availableInputsMap);
        }
        

        // Validate that each attribute that is an input to the rule exists in PDM and their data types match.
        try
        {
            List<String> inputDimensionFieldName = new ArrayList<String>();
            boolean ruleContainsReferenceToDimension = false;

            // Create execution XML for each rule to find input data fields
            execXML.clearUnresolvedFields();
            execXML.addActiveField("__xom_instance");
            // The rule has to be added as an operation before getFieldsReferenced is read; the
            // referenced fields come from this call.
            execXML.addOperation(aRule); 

            // Inputs for this rule include the input dimension fields as well as data fields.
            if (aRule.getInputDimension().size() > 0)
            {
                ruleContainsReferenceToDimension = true;
                List<TypeInputDimension> inputDimensions = aRule.getInputDimension();
                for (TypeInputDimension inputDimension : inputDimensions)
                {
                    inputDimensionFieldName.add(ExecutionXML.getDimensionFieldName(inputDimension.getName()));
                }
            }

            if (execXML.getFieldsReferenced().size() > 0)
            {
                // For each input field referenced, ensure that field exists in one of the CMS referenced attributes list
                for (TypeField inputField : execXML.getFieldsReferenced())
                {
                    // Dimension field (as defined in the Dimension and Constraint scopes) are handled specially
                    String fieldName = inputField.getFieldName();
                    String dataType = inputField.getDataType();

                    // Ignore the fields that belong to the rule's input dimension
                    if (ruleContainsReferenceToDimension && inputDimensionFieldName.contains(fieldName))
                    {
                        continue;
                    }
                    // Check that the data type of an available field matches
                    else if (availableInputsMap.containsKey(fieldName))
                    {
                        TypeAttribute attribute = availableInputsMap.get(fieldName);
                        // A field is accepted when its type is automapped or can be converted to
                        // the attribute's declared type. Only when both checks fail is a data type
                        // error raised, with parameters in the order name, declared type, rule
                        // type.
                        if (!DataSets.isAutoMapping(dataType, attribute.getDataType()) && !DataSets.isCanBeConverted(dataType, attribute.getDataType()) )
                        {
                            // Attribute data type validation failed
                            List<String> parameters = new ArrayList<String>();
                            parameters.add(fieldName);
                            parameters.add(attribute.getDataType());
                            parameters.add(dataType);
                            ps.addError("VALIDATION.ATTR.DATA.TYPE.ERROR", parameters, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember,
                                dimension, fieldName);
                            if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                                ps.addError("VALIDATION.ATTR.DATA.TYPE.ERROR", parameters, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFromOriginal, dimensionMember,
                                    dimension, fieldName);
                            }
                        }
                        else
                        {
                            // The used entry takes the rule's data type, not the declared one.
                            // recordAllUnusedAttributes later compares the two with the same
                            // compatibility checks.
                            addAttributeReference(qualifier, toTypeAttribute(fieldName, inputField.getDataType()));
                            ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension,
                                null, fieldName, qualifier);
                            if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                                ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension,
                                    null, fieldName, qualifier);
                            }
                        }
                    }
                    else
                    {
                        // Attribute referenced in a rule was not found in CMS's referenced list
                        ps.addError("VALIDATION.ATTR.MISSING", fieldName, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember,
                            dimension, fieldName);
                        if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                            ps.addError("VALIDATION.ATTR.MISSING", fieldName, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFromOriginal, dimensionMember,
                                dimension, fieldName);
                        }
                    }
                }
            }
        }
        catch (ExecutionXMLException e)
        {
            String translateExecutionXMLException = translateExecutionXMLException(e);
            // Broken links are not reported here: the repository objects of the rule were already validated above,
            // so reporting them again would cause a double entry for the same broken link.
            if(!translateExecutionXMLException.equals("VALIDATION.BROKEN.LINK")) {
                ps.addError(translateExecutionXMLException, " ", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
                if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                    ps.addError(translateExecutionXMLException, " ", TYPE.GENERIC, referenceType, referencedFromOriginal, dimensionMember, dimension);
                }
            }
        }
        catch (Exception e)
        {
            ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
            if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFromOriginal, dimensionMember, dimension);
            }
        }

        // reference fields collection must be refreshed when a new loop begins.
        execXML.clearReferenceFields();
    }
	
	private TypeAttribute toTypeAttribute(String name, String dataType){
	    TypeAttribute attr = new TypeAttribute();
	    attr.setName(name);
	    attr.setDataType(dataType);
	    
	    return attr;
	}

    /**
     * The name and path are made to agree. With path "/a/b" and name "m", both become "/a/b/m". If
     * the path already contains the name as a substring, for example path "/a/m" and name "m", the
     * name becomes the path. With an empty path, the path takes the name.
     */
    private void correctNameAndPathForTypePesObjectReference(TypePesObjectReference ref) {
        String name = ref.getName();
        String path = ref.getPath();
        if ((path != null) && (path.length() != 0)) {
            // This is a plain substring check. A name that happens to appear anywhere in the path
            // counts as already contained.
            if (path.contains(name)) {
                // the name is a valid path
                ref.setName(ref.getPath());
            } else {
                // should fix path
                path = path + "/" + name;
                ref.setPath(path);
                ref.setName(path);
            }
        } else {
            ref.setPath(ref.getName());
        }
    }
    
    /**
     * referencedFromOriginal, when set and different from referencedFrom, gets its own copy of each
     * record and error.
     */
    private void validateRepositoryObject(TypeRepositoryObjectOutput objectOutput, String referenceType, String referencedFromOriginal, String referencedFrom,
        String dimensionMember, String dimension, String qualifier, Map<String, TypeAttribute> attributeMap)
    {
        TypeRepositoryObject obj = objectOutput.getObjectReference();
        String id = obj.getValue();
        String label = obj.getLabel();
        String name = obj.getName();
        String mimeType = obj.getMimeType();
        
        TypePesObjectReference ref = new TypePesObjectReference();
        ref.setId(id);
        ref.setName(name);
        ref.setLabel(label);
        ref.setMimeType(mimeType);
        
        // Only these three MIME types have their fields investigated on the server and cached. Any
        // other object is loaded as a rule object and validated recursively in the else branch.
        if (mimeType != null
                && (mimeType.equals("application/x-vnd.spss-clementine-stream") || mimeType.equals("application/x-vnd.spss-scenario") || mimeType.equals("application/x-vnd.ibm-spss-external-rule"))) {
            
            // ModelKey includes ID, LABEL, InputMapping. The reason to have the key of objectOutput's input mapping is: different repository object output has a different combination of such attributes.
            IdentificationSpecifier idSpec = ExecutionXML.getIdSpec(id, name, label);
            // The key includes the input mapping as well as ID and label. The same object used
            // with two different mappings is therefore investigated and cached twice, once per
            // mapping.
            String modelKey = ExecutionXML.createModelKey(idSpec, label, objectOutput.getInputMapping());

            List<TypeField> referencedFields = refObjectReferencedFieldsMap.get(modelKey);
           
            // Investigate the object only if its fields are not cached yet.
            if(referencedFields==null){
                try {
                    // If this call throws, nothing is cached for the key. The next reference to
                    // the same object is then investigated again and may report the same error
                    // again.
                    execXML.addOperation(objectOutput, objectOutput.getOutput());

                    // Resolve the name and path of the object reference
                    try
                    {
                        // A name without a slash is not yet a repository path. Only then is the
                        // reference looked up again on the server and its name and path rebuilt. A
                        // failed lookup is only logged, and the reference built from obj stays in
                        // use.
                        if (!name.contains("/"))
                        {
                            //Update the ID, Name and Label field to the name and path to keep it consistent with scenario model page.
                            ref = execXML.investigateObjectReferenceWithUpdate(id, label).toTypePesObjectReference();

                            correctNameAndPathForTypePesObjectReference(ref);
                            
                        }
                    } catch (ExecutionXMLException e)
                    {
                        cvLog.error("validateRepositoryObject: exception investigating object reference: ID=" + id + ",Lable=" + label, e);
                    }
                    catch (Exception e)
                    {
                        cvLog.error("validateRepositoryObject: exception investigating object reference: ID=" + id + ",Lable=" + label, e);
                    }

                    // The cache entry is stored even when the name lookup above failed, because
                    // that failure is caught and logged inside.
                    referencedFields = execXML.getFieldsReferenced();
                    refObjectReferencedFieldsMap.put(modelKey, referencedFields);
                    recordRepositoryObjectReferences(referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, ref, qualifier, attributeMap, referencedFields);
                } catch (ExecutionXMLException e) {
                    String translateExecutionXMLException = translateExecutionXMLException(e);
                    ps.addError(translateExecutionXMLException, ProjectSummary.getObjectReferenceTitle(ref.getName()), TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension,
                            ref, null, qualifier);
                    if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                        ps.addError(translateExecutionXMLException, ProjectSummary.getObjectReferenceTitle(ref.getName()), TYPE.REPOSITORY_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension,
                                ref,null,qualifier);
                    }
                } catch (Exception e){
                    ps.addError("VALIDATION.GENERAL.RULE.EXECUTION.FAILURE", name, TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, null, qualifier);
                    if (referencedFromOriginal != null && !referencedFromOriginal.equals(referencedFrom)){
                        ps.addError("VALIDATION.GENERAL.RULE.EXECUTION.FAILURE", name, TYPE.REPOSITORY_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, null, qualifier);
                    }
                }
                // The referenced fields are cleared after the cache entry is made, so the next
                // object starts with an empty field list.
                execXML.clearReferenceFields();        
            }else{
                // the referenced fields are cached, so there is no need to investigate the object again
                recordRepositoryObjectReferences(referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, ref, qualifier, attributeMap, referencedFields);
            }
        }else{
            try {
                // Objects outside the three stream types are read as rule definitions. They are
                // validated against the same attribute map and qualifier as the calling rule.
                TypeRule ruleObject = execXML.getRuleObject(obj);
                validateRule(ruleObject, referenceType, referencedFromOriginal, referencedFrom, dimensionMember, dimension, qualifier, attributeMap);
                // The reference record is added only after validateRule returns. If loading the
                // rule throws, only the error entry is written.
                ps.addRecord("", TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, null, qualifier);
                if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                    ps.addRecord("", TYPE.REPOSITORY_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, null, qualifier);
                }
            } catch (ExecutionXMLException e) {
                String translateExecutionXMLException = translateExecutionXMLException(e);
                ps.addError(translateExecutionXMLException, " ", TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, null, qualifier);
                if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                    ps.addError(translateExecutionXMLException, " ", TYPE.REPOSITORY_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, null, qualifier);
                }

            } catch (Exception e){
                ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension, ref, null, qualifier);
                if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                    ps.addError("VALIDATION.RULE.DEFINITION.FAILURE", " ", TYPE.GENERIC, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, null, qualifier);
                }
            }
        }
    }
    /**
     * Extract an object reference, verify that it still exists in the repository, and assess which primary or secondary
     * table attributes are referenced.
     * 
     * @param objectOutput
     *            Information on the external rule and its input/output mapping.
     * @param referenceType
     *            The reference type of the currently contextual object.
     * @param referencedFrom
     *            The name of the currently contextual object.
     * @param dimensionMember
     *            The name of the dimension member that contains a rule specified in referenceType.
     * @param dimension
     * @param qualifier The qualifier of the data set the attributes belong to
     * @param attributeMap The available attributes, keyed by attribute name
     */
    private void validateRepositoryObject(TypeRepositoryObjectOutput objectOutput, String referenceType,
        String referencedFrom, String dimensionMember, String dimension, String qualifier, Map<String, TypeAttribute> attributeMap)
    {
        // No original name is passed, so records are written once, under referencedFrom only.
        validateRepositoryObject(objectOutput, referenceType, null, referencedFrom, dimensionMember, dimension, qualifier, attributeMap);
    }

    /**
     * Record the object reference and the attributes referenced in the rule contained by the object reference.
     * 
     * @param referenceType
     * @param referencedFromOriginal
     * @param referencedFrom
     * @param dimensionMember
     * @param dimension
     * @param ref The TypePesObjectReference object that identifies the referenced object.
     * @param qualifier The key for the attribute map.
     * @param attributeMap All available attributes
     * @param fieldsReferenced The fields referenced by the object
     */
    private void recordRepositoryObjectReferences(String referenceType, String referencedFromOriginal, String referencedFrom,
        String dimensionMember, String dimension, TypePesObjectReference ref, String qualifier, Map<String, TypeAttribute> attributeMap, List<TypeField> fieldsReferenced)
    {
        // Validate that all fields referenced in the object exist in the attribute map
        if (fieldsReferenced.size() > 0)
        {
            for (TypeField inputField : fieldsReferenced)
            {
                String fieldName = inputField.getFieldName();
                String dataType = inputField.getDataType();
                if (attributeMap.containsKey(fieldName))
                {
                    TypeAttribute attribute = attributeMap.get(fieldName);
                    if (!DataSets.isAutoMapping(dataType, attribute.getDataType()) && !DataSets.isCanBeConverted(dataType, attribute.getDataType()))
                    {
                        // Attribute data type validation failed
                        List<String> parameters = new ArrayList<String>();
                        parameters.add(fieldName);
                        parameters.add(attribute.getDataType());
                        parameters.add(dataType);
                        ps.addError("VALIDATION.ATTR.DATA.TYPE.ERROR", parameters, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, fieldName, qualifier);
                        if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                            ps.addError("VALIDATION.ATTR.DATA.TYPE.ERROR", parameters, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, fieldName, qualifier);
                        }
                    }
                    else
                    {
                        addAttributeReference(qualifier, toTypeAttribute(fieldName, inputField.getDataType()));
                        ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, fieldName, qualifier);
                        if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                            ps.addRecord("", TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, fieldName, qualifier);
                        }
                    }
                }
                else
                {
                    // Attribute referenced in a rule was not found in CMS's referenced list
                    ps.addError("VALIDATION.ATTR.MISSING", fieldName, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, fieldName, qualifier);
                    if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
                        ps.addError("VALIDATION.ATTR.MISSING", fieldName, TYPE.ATTRIBUTE_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, fieldName, qualifier);
                    }
                }
            }
        }

        // Record the object reference and the data set (primary data set or secondary data set)
        ps.addRecord("", TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref, null, qualifier);
        if(referencedFromOriginal!=null && !referencedFromOriginal.equals(referencedFrom)){
            ps.addRecord("", TYPE.REPOSITORY_REFERENCE, referenceType, referencedFromOriginal, dimensionMember, dimension, ref, null, qualifier);
        }
    }

    /**
     * Validate that the object reference still exists in the repository.
     * @param objectID
     * @param objectLabel
     * @param objectName
     * @param referenceType
     * @param referencedFrom
     * @param dimensionMember
     * @param dimension
     */
	private void validateObjectReferenceByDataSet(String objectID, String objectLabel, String objectName, String referenceType, String referencedFrom,
	    String dimensionMember, String dimension)
	{
		// Validate that the object reference still exists
		TypePesObjectReference ref = new TypePesObjectReference();
		ref.setId(objectID);
		ref.setLabel(objectLabel);
		ref.setName(objectName);
		try
		{
			// This only checks that the object can still be resolved. Its fields are not examined.
			PesObjectRef objRef = execXML.investigateObjectReference(ref.getId(), ref.getLabel());
			if (objRef.isInvalidReference())
				ps.addError("VALIDATION.BROKEN.LINK", ref.getName(), TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension);
		}
		catch (ExecutionXMLException e)
		{
			String translateExecutionXMLException = translateExecutionXMLException(e);
			if (ref != null && ref.getName() != null)
			{
				ps.addError(translateExecutionXMLException, ref.getName(), TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension, ref);
			}
			else
			{
				ps.addError(translateExecutionXMLException, TYPE.REPOSITORY_REFERENCE, referenceType, referencedFrom, dimensionMember, dimension);
			}
		}
		catch (Exception e)
		{
			// Any exception other than an execution error is reported with this fixed message,
			// whatever its cause.
			ps.addError("VALIDATION.OUTPUT.ATTRIBUTE.REFERENCE.TYPE.ERROR", TYPE.GENERIC, referenceType, referencedFrom, dimensionMember, dimension);
		}
	}

    /**
     * The qualifier is defaulted and the attribute map is chosen as for model-derived attributes.
     * The secondary key is read with the qualifier before it is defaulted. This changes ref's name
     * and path in place.
     */
    private void validateObjectReference(TypeRuleModelReference ref, String referenceType, String referencedFrom, String dimensionMember, String dimension) {
        // get input source from datamodel page ui
        String qualifier = Models.getInputSource(ref);
        TypeTaskInput taskInput = Tasks.createTaskInput(app.getInputs());
        // get key from secondary data source
        TypeDataSetKey key = Tasks.getSecondarySourceKey(taskInput, qualifier);
        // ref contains id, label, and name
        correctNameAndPathForTypePesObjectReference(ref);
        // construct a type object input
        TypeRepositoryObjectOutput repositoryObjectOutput = createRepositoryObjectOutput(ref, key);
        // prepare a map of available attributes for primary/secondary data set and invoke the validation
        Map<String, TypeAttribute> attributeMap;
        if ((qualifier == null) || (qualifier.length() == 0))
        {
            qualifier = Applications.getEntityDimName(app);
        }
        if ((qualifier != null) && (qualifier.length() != 0) && !qualifier.equals(Applications.getEntityDimName(app)))
        {
            TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
            TypeDataSet dataSet = inputSource.getDataSet();
            attributeMap = Attributes.getImportedAttributeMap(dataSet);
        }
        else
        {
            attributeMap = Attributes.getAttributeMap(Attributes.getPDM(app.getInputs()));
        }
        validateRepositoryObject(repositoryObjectOutput, referenceType, referencedFrom, dimensionMember, dimension, qualifier, attributeMap);
    }

	/**
	 * Initializes an execution XML object so we can get access to the fields of the primary and secondary data sets.
	 * 
	 * @return boolean false if initialization failed, true otherwise.
	 */
	private boolean initializeOperations(PredictiveApplication appToBeValidated)
	{
		// The summary, the used-attribute map and the field cache are made fresh on every call, so
		// one generator can run several validations one after another. app and execXML are
		// replaced only when the new project has a primary data set.
		boolean initialized = false;

		ps = new ProjectSummary();
		usedAttributes = new HashMap<String, List<TypeAttribute>>();
		refObjectReferencedFieldsMap = new HashMap<String, List<TypeField>>();

		if (appToBeValidated == null)
			ps.addError("VALIDATION.INIT.FAILURE");
		else if (Applications.getPrimaryDataSet(appToBeValidated) == null)
			ps.addError("VALIDATION.PRIMARY.DATA.MODEL.MISSING");
		else
		{
			// Save this for other methods to use without having to pass it in
			app = appToBeValidated;

			// The derived attributes are added as active fields, so rules that refer to them do
			// not report them as unresolved.
			execXML = createExecutionXMLForDataSet(Applications.getPrimaryDataSet(app), app.getInputs().getDerivedAttribute());
			// A null here means the server connection failed. The error is already in ps, and the
			// caller then skips validation.
			if (execXML != null)
				initialized = true;
		}
		return initialized;
	}

	/**
	 * Create an ExecutionXML object and accumulate the active fields (from the TypeDataSet and the
	 * TypeDerivedAttribute objects) so the rule validation results will be complete. If an ExecutionXMLException
	 * occurs, it will be added to the project summary.
	 * 
	 * @return The ExecutionXML object, or null if it could not be created.
	 */
	private ExecutionXML createExecutionXMLForDataSet(TypeDataSet dataSet, List<TypeDerivedAttribute> derivedAttributes)
	{
		ExecutionXML executionXML = null;
		try
		{
			executionXML = new ExecutionXML(psapiSession);
			executionXML.accumulateActiveFields(dataSet);
			if (derivedAttributes != null)
				executionXML.accumulateActiveFields(derivedAttributes); // accumulate the fields of the derived attributes
		}
		catch (ExecutionXMLException e)
		{
			// The exception detail is dropped; only the connection-failure message goes into the
			// summary.
			ps.addError("VALIDATION.SERVER.CONNECT.FAILURE");
		}
		return executionXML;
	}

	/**
	 * Called at the end of the deploy() or validate() method.
	 * 
	 * @return ProjectSummary object if at least one record was logged, null otherwise.
	 */
	private ProjectSummary finalizeOperations()
	{
		// A summary with no records at all comes back as null. So null means there were no errors
		// and also nothing was recorded.
		if (ps.getRecords().size() == 0)
			return null;

		return ps;
	}

	/**
	 * Listed codes map to a broken link or a rule-definition failure. Any other code, including
	 * new ones, maps to the general execution failure.
	 */
	private String translateExecutionXMLException(ExecutionXMLException e)
	{
		// Maps the error types of the exception to validation messages.
		String exception = null;
		switch (e.getType())
		{
			// Errors that indicate a broken link
			case 8:
			case 9:
			case 15:
			case 21:
			case 22:
			case 23:
			case 26:
				exception = "VALIDATION.BROKEN.LINK";
				break;

			// Errors that indicate errors in the rule definition
			case 2:
			case 3:
			case 4:
			case 5:
			case 10:
			case 13:
			case 14:
			case 17:
			case 24:
			case 27:
			case 29:
			case 30:
				exception = "VALIDATION.RULE.DEFINITION.FAILURE";
				break;

			default:
				exception = "VALIDATION.GENERAL.RULE.EXECUTION.FAILURE";
				break;
		}
		return exception;
	}

	// Collects the repository object outputs referenced by a rule and its sub-rules
	public static Collection<TypeRepositoryObjectOutput> getRepositoryObjectOutputs(TypeRule rule)
	{
		List<TypeRepositoryObjectOutput> refs = new java.util.ArrayList<TypeRepositoryObjectOutput>();
		extractRepositoryObjects(rule, refs);
		return refs;
	}

	static void extractRepositoryObjects(TypeRule rule, Collection<TypeRepositoryObjectOutput> refs)
	{
		// Only arbitration, decision, expression, matrix and threshold rules are searched. Other
		// rule types add nothing.
		if (rule instanceof TypeArbitrationRule)
			extractRepositoryObjects((TypeArbitrationRule)rule, refs);
		else if (rule instanceof TypeDecisionRule)
			extractRepositoryObjects((TypeDecisionRule)rule, refs);
		else if (rule instanceof TypeExpressionRule)
			extractRepositoryObjects((TypeExpressionRule)rule, refs);
		else if (rule instanceof TypeMatrixRule)
			extractRepositoryObjects((TypeMatrixRule)rule, refs);
		else if (rule instanceof TypeThresholdRule)
			extractRepositoryObjects((TypeThresholdRule)rule, refs);
	}

	static void extractRepositoryObjects(TypeArbitrationRule arbitrationRule, Collection<TypeRepositoryObjectOutput> refs)
	{
		TypeRule primaryRule = arbitrationRule.getPrimary();
		if (primaryRule != null)
			extractRepositoryObjects(primaryRule, refs);

		TypeRule secondaryRule = arbitrationRule.getSecondary();
		if (secondaryRule != null)
			extractRepositoryObjects(secondaryRule, refs);
	}

    /**
     * Enumerate TypeRepositoryObjectOutput contained by the decision tree
     */
	static void extractRepositoryObjects(TypeDecisionRule decisionRule, Collection<TypeRepositoryObjectOutput> refs)
	{
		List<TypeDecisionSegment> segments = decisionRule.getSegment();
		for (TypeDecisionSegment segment : segments)
		{
		    TypeExpression exp = segment.getExpression();
		    if (exp != null) {
		        extractRepositoryObjects(exp, refs);
		    }
		    // A segment's object reference becomes an output with only the reference and its
		    // column set. Key, mappings and parameters are left unset.
		    TypeDecisionSegment.ObjectReference ref = segment.getObjectReference();
		    if(ref!=null){
		        TypeRepositoryObjectOutput objOut = new TypeRepositoryObjectOutput();
	            objOut.setObjectReference(ref);
	            objOut.setOutput(ref.getColumn());
		        refs.add(objOut);
		    }
		}
	}

	static void extractRepositoryObjects(TypeExpressionRule valueRule, Collection<TypeRepositoryObjectOutput> refs)
	{
		TypeExpression exp = valueRule.getExpression();
		if (exp != null)
			extractRepositoryObjects(exp, refs);
	}

	static void extractRepositoryObjects(TypeExpression exp, Collection<TypeRepositoryObjectOutput> refs)
	{
		for (TypeExpression sub : exp.getExpression())
			extractRepositoryObjects(sub, refs);

		TypeRepositoryObjectOutput objectOutput = exp.getObjectOutput();
		if (objectOutput != null)
			refs.add(objectOutput);
	}

	static void extractRepositoryObjects(TypeMatrixRule matrixRule, Collection<TypeRepositoryObjectOutput> refs)
	{
		TypeRule columnRule = matrixRule.getColumnRule();
		if (columnRule != null)
			extractRepositoryObjects(columnRule, refs);

		TypeRule rowRule = matrixRule.getRowRule();
		if (rowRule != null)
			extractRepositoryObjects(rowRule, refs);
	}

	static void extractRepositoryObjects(TypeThresholdRule thresholdRule, Collection<TypeRepositoryObjectOutput> refs)
	{
	    TypeObjectOutput referencedValue = thresholdRule.getReferencedValue();
        // The referenced value is expected to be non-null. Both an inline rule and a repository
        // reference are collected when both are set.
        TypeRule ruleObj = referencedValue.getRuleObject();
        
		if (ruleObj != null)
			extractRepositoryObjects(ruleObj, refs);

		TypeRepositoryObject ref = referencedValue.getObjectReference();
		if (ref != null) {
		    TypeRepositoryObjectOutput objOut = new TypeRepositoryObjectOutput();
		    objOut.setObjectReference(ref);
	            objOut.setKey(referencedValue.getKey());
	            objOut.setInputMapping(referencedValue.getInputMapping());
	            objOut.setOutputMapping(referencedValue.getOutputMapping());
	            objOut.setOutput(referencedValue.getOutput());
	            // Parameters are copied into a new list, as in createRepositoryObjectOutput.
	            List<TypeParameterSetting> parameters = new ArrayList<TypeParameterSetting>(referencedValue.getParameter());
	            objOut.setParameter(parameters);
		    refs.add(objOut);
		}
	}
	
}
