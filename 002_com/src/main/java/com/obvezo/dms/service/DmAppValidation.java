package com.obvezo.dms.service;

import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.DataViewTable;
import com.obvezo.dms.dataset.PevTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetExpression;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.TypeArbitrationRule;
import com.obvezo.dms.rules.TypeChoice;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeMatrixRow;
import com.obvezo.dms.rules.TypeMatrixRule;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeRandomRule;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.TypeThresholdAllocation;
import com.obvezo.dms.rules.TypeThresholdRule;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.shared.pes.ValidationSummary;
import com.obvezo.dms.workspace.AttributeValueSource;
import com.obvezo.dms.workspace.ConstantValueSource;
import com.obvezo.dms.workspace.EnumConstraintType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.LocalRuleValueSource;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.ReferencedRuleModelValueSource;
import com.obvezo.dms.workspace.TypeAttributeReference;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeInputSource;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypePesObjectReference;
import com.obvezo.dms.workspace.TypeReportItem;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeValueSource;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.TypeVariableValue;
import com.obvezo.dms.workspace.VariableReferenceBoundary;
import com.qualara.psapi.session.Session;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 * Predictive Application Validation Class.
 *
 * A PredictiveApplication object is passed in to various methods 
 * of this class.  The relations defined in the PredictiveApplication 
 * object are analyzed and the error results are returned.  
 * All database object referenced references are resolved with a server
 * call back, and rules are validated using the ExecutionXML class.  
 *
 */
@Copyright("\r\n\r\n" +
        "Licensed Materials - Property of Sample Vendor\r\n\r\n" +
        "Sample Vendor Products: Decision Management\r\n\r\n" +
        "© Copyright Sample Vendor 2010, 2011\r\n\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP\r\n" +
        "Schedule Contract with Sample Vendor.\r\n\r\n")
public class DmAppValidation {
    
    // Selection suffix and objective function keys
    public static final String SELECTION_SUFFIX = "-Selection";
    public static final String OBJECTIVE_VALUE = "value";
    public static final String OBJECTIVE_PRIORITY = "priority";

    // Object delimiter
    private static final String LIST_DELIM = ", ";

    private Session psapiSession;
    private ExecutionXML execXML;

    private PredictiveApplication app;

    private ValidationSummary vs;

    private boolean psapiCompatibility;

    /**
     * Constructor to create an application validation object.
     *
     */
    public DmAppValidation(Session psapiSession) {
        this.psapiSession = psapiSession;
    }

    /**
     * Validates the application and, if no errors were found, applies the
     * label of the object reference to the deployment location object.
     *
     * @param appToDeploy
     *            the top-level DM object that is validated
     * @param objRef
     *            Predictive Engine Server object reference for the deployment
     *            location object.
     * @return a validation summary object, or null if there are no messages.
     *
     */
    public ValidationSummary deploy(PredictiveApplication appToDeploy, PesObjectRef objRef)
            throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException,
            RepositoryException, RemoteException {

        // Validation runs only when initialization succeeded; otherwise the summary carries just
        // the initialization error.
        if (initializeOperations(appToDeploy)) {
            validate();
            // The label is applied only when validation produced no errors; warnings alone do not
            // block deployment.
            if (! vs.hasErrorMessages()) {
                // Any deploy errors added after this point are reported under the "Deploy"
                // context, not the last validation context.
                vs.setContext("Deploy"); // update the context
                try {
                    // A false result from setting the label is reported as an error naming both
                    // the application and the label.
                    if (!deploy(objRef)) {
                        vs.addError("VALIDATION.APPLY.LABEL",appToDeploy.getName(), objRef.getLabel());
                    }
                } catch (ExecutionXMLException e) {
                    vs.addError ( "VALIDATION.SERVER.CONNECT.FAILURE", "Deploy" );
                }
            }
        }
        
        return finalizeOperations();
    }

    /**
     * Sets an action (transaction) label.  The label of the object reference
     * is applied to the object being deployed.
     *
     * @param objRef
     *            PesObjectRef of object being deployed.
     * @return true if the label was applied
     * @throws RemoteException
     * @throws RepositoryException
     * @throws ResourceAuthorizationException
     * @throws RepositoryDatabaseException
     * @throws ResourceNotFoundException
     * @throws ExecutionXMLException
     *
     */
    public boolean deploy(PesObjectRef objRef) throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException, ExecutionXMLException {
        // The label of the reference is applied to the same object the reference points to.
        return (execXML.setLabel(objRef, objRef.getLabel()));
    }

    /**
     * Validates the PredictiveApplication model
     *
     * @param appToValidate
     *            the top-level DM object that is validated
     * @return a validation summary object, or null if there are no messages
     */
    public ValidationSummary validate(PredictiveApplication appToValidate) {

        if (initializeOperations(appToValidate)) {
            validate();
        }
        
        return finalizeOperations();

    }

    public Boolean CheckPSAPICompatibility() {
        // Compatibility is true when the PSAPI version passes the check against 14.2.
        return VersionHelper.getPSAPIVersion().check(14,2);    // PSAPI 14.2
    }

    /**
     * Private method to call the validation methods.
     */
    private void validate() {
        // The order matters only for messages: each step sets its own context, so reordering
        // changes the context under which later messages are grouped.
        validateInputs();
        validateEntityDimension();
        validateDimensions();
        validateOptimization();
        validateDeploy();
        validateReports();
    }
    
    /**
     * Validates all the PredictiveApplication inputs
     */
    private void validateInputs() {

        vs.setContext("Inputs"); // update context

        // nothing to validate without inputs and derived attributes
        if ( ( app.getInputs() == null ) || 
                ( app.getInputs().getDerivedAttribute() == null ) ) {
            return;
        }
        
        TypeTaskInput taskInput = Tasks.createTaskInput( app.getInputs() );
                
        // Cognos tables are reported only when the PSAPI version fails the compatibility check.
        if (!psapiCompatibility) {
            validatePSAPICompatibility(Tasks.getPrimaryDataSet(taskInput));
        }
        
        validateDataSet(Tasks.getPrimaryDataSet(taskInput));
        for ( TypeDerivedAttribute attribute : app.getInputs().getDerivedAttribute() ) {
            // Only expression-based derived attributes carry a rule definition to validate; other
            // derived attribute kinds are skipped.
            if ( attribute instanceof TypeDataSetExpression ) {
                validateRule(attribute.getName(), ((TypeDataSetExpression)attribute).getDefinition());
            }
        }
        
    }

    /**
     * Validate the table that identifies the object associated with the
     * data set.
     * @param dataSet
     */
    private void validateDataSet(TypeDataSet dataSet) {
        if ( dataSet == null ) {
            return;
        }
        
        if ( dataSet.getTable() == null ) {
            return;
        }
        
        validateDataSetTableReferences(dataSet.getTable());
    }

    /**
     * Validate the object reference of the table.
     * @param table
     */
    private void validateDataSetTableReferences(TypeDataTable table) {
        // Table kinds other than PevTable and DataViewTable carry no object reference and are not
        // checked.
        if ( table instanceof PevTable ) {
            validateObjectReference(
                    "Inputs",
                    ((PevTable)table).getApplicationViewID(), 
                    ((PevTable)table).getApplicationViewLabel(),    
                    ((PevTable)table).getApplicationViewName()); 
        } else if ( table instanceof DataViewTable ) {
            validateObjectReference(
                    "Inputs",
                    ((DataViewTable)table).getObjectID(), 
                    ((DataViewTable)table).getObjectLabel(),    
                    ((DataViewTable)table).getObjectName()); 
        }
    }

    /**
     * Reports data set tables of type CognosTable, which are not compatible
     * with the PSAPI version in use.
     * @param dataSet
     */
    private void validatePSAPICompatibility(TypeDataSet dataSet) {
        if ( dataSet == null ) {
            return;
        }
        
        if ( dataSet.getTable() == null ) {
            return;
        }
        
        // check if the table is a CognosTable
        if ( dataSet.getTable() instanceof CognosTable ) {
            vs.addError("VALIDATION.DATASET.TYPE.ERROR", "Inputs", dataSet.getName());
        }

    }

    /**
     * validateEntityDimension ensures the following are valid...
     *   Selection rule
     *   Variables including variable values if present
     *   Constraints
     *   Allocation rules
     */
    private void validateEntityDimension() {
        vs.setContext("Global"); // update context

        // A missing entity dimension is an error, and none of its selection, variables,
        // constraints or allocations can be checked.
        if (app.getEntityDimension() == null) {
            vs.addError("VALIDATION.DIMENSION.MISSING", "Entity");
        }
        else {
            // Validate the Selection rule
            validateLocalRule( "Entity" + SELECTION_SUFFIX, app.getEntityDimension().getSelection());

            // Validate the Variables and variable values
            for (TypeVariable variable : app.getEntityDimension().getVariable()) {
                validateVariable(variable); 
            }

            // Validate Constraint definitions
            for ( TypeConstraint constraint : Applications.getConstraintsByDimension(app, app.getEntityDimension().getName())) {
                validateConstraint(constraint);
            }
            
            // Validate the Allocations
            for (TypeDimensionAllocation allocation : app.getEntityDimension().getAllocation()) {
                validateAllocation("Entity", allocation);
            }
        }
        
    }

    /**
     * validateDimensions ensures the following are valid...
     *   Variables including variable values if present
     *   Constraints
     *   Dimension Members
     */
    private void validateDimensions() {
        for (TypeDimension dim : app.getDimension()) {
            // The context is reset on every dimension because validateDimensionMember switches it
            // to "Allocate".
            vs.setContext("Define"); // update context
            // Validate the Variables and variable values.
            for (TypeVariable variable : dim.getVariable()) {
                validateVariable(variable); 
            }

            // Validate Constraint definitions
            for ( TypeConstraint constraint : Applications.getConstraintsByDimension(app, dim.getName())) {
                validateConstraint(constraint); 
            }
            
            // validate each of the dimension members
            for (TypeDimensionMember mbr : dim.getMember()) {
                validateDimensionMember(dim, mbr);
            }
        }
    }

    /**
     * validateDimensionMember ensures the following are valid...
     *   Selection rule
     *   Allocations
     *   Variable values
     *   
     * @param dim
     * @param mbr
     */
    private void validateDimensionMember(TypeDimension dim, TypeDimensionMember mbr) {
        vs.setContext("Allocate"); // update context
        
        // Member messages use a "dimension-member" context, for example dimension "Region" and
        // member "North" give "Region-North".
        String objectContext = dim.getName() + "-" + mbr.getName();
        if ( (mbr.getSelection() != null) && 
                (mbr.getSelection().getDefinition() != null) ) {
            validateRule( objectContext, mbr.getSelection().getDefinition() );
        }
        for (TypeDimensionAllocation allocation : mbr.getAllocation()) {
            validateAllocation(objectContext, allocation); 
        }
        for (TypeVariableValue varValue : mbr.getVariableValue()) {
            // Member variable values must name a variable of their own dimension; a missing one is
            // always reported here.
            validateVariableValue(dim.getVariable(), objectContext, varValue, true);
        }        
    }
    
    /**
     * Validate the optimization settings...  checks the algorithm type and
     * objective function. 
     */
    private void validateOptimization() {
        if ( app.getOptimization() == null ) {
            return;
        }

        vs.setContext("Optimize");

        EnumOptimizationAlgorithmType algorithm =  app.getOptimization().getAlgorithm();
        if ( algorithm == null ) {
            vs.addError("VALIDATION.OPTIMIZATION.TYPE.ERROR", "Optimize");
        } else if ( algorithm != EnumOptimizationAlgorithmType.HEURISTIC && algorithm != EnumOptimizationAlgorithmType.CPLEX && algorithm != EnumOptimizationAlgorithmType.NONE ){
            vs.addError("VALIDATION.OPTIMIZATION.TYPE.ERROR", "Optimize", algorithm.toString() );
        }
        // The objective function is fetched once; when it is missing, the "Optimize" context is
        // used for the message.
        TypeExpression function = Applications.getCurrentObjectiveFunction(app, "");
        validateFunction(function == null ? "Optimize" : function.getName(), function);
    }

    /**
     * Sets the context for the deployment location information
     */
    private void validateDeploy() {
        vs.setContext("Deploy"); // update context
    }

    /**
     * Validate all of the report information.
     */
    private void validateReports() {
        vs.setContext("Report"); // update context
        // The current state report is optional; each listed report must resolve to an existing
        // server object.
        if ( app.getCurrentStateReport() != null ) {
            validateObjectReference( app.getCurrentStateReport().getName(), app.getCurrentStateReport() );
        }
        
        for (TypeReportItem reportItem : app.getReport() ) {
            validateObjectReference(reportItem.getName(), reportItem );
        }
    }

    /**
     * Validates a generic object reference with a strings.
     * 
     * @param context
     *            ValidationSummary object context identifier
     * @param objectID
     *            the object id
     * @param objectLabel
     *            the object label
     * @param objectName
     *            the name of the object
     */
    private void validateObjectReference(String context, String objectID, String objectLabel, String objectName) {
        // The strings are wrapped in a reference object so both overloads share one server lookup
        // path.
        TypePesObjectReference ref = new TypePesObjectReference();
        ref.setId(objectID);
        ref.setLabel(objectLabel);
        ref.setName(objectName);
        validateObjectReference(context, ref);
    }
    
    /**
     * Validate a generic object reference.  Check the pre-determined object reference
     * fields ID and Label
     * Invalid references are determined by the PES and returned in the PesObjectRef
     * object.
     *
     * @param objectContext ValidationSummary object context identifier
     * @param ref TypePesObjectReference derived object
     */
    private void validateObjectReference (String objectContext, TypePesObjectReference ref ) {

        try {
            // The server decides whether the id and label still resolve; only that result marks
            // the link as broken.
            PesObjectRef objRef = execXML.investigateObjectReference(ref.getId(), ref.getLabel());
            if (objRef.isInvalidReference()) {
                vs.addError( "VALIDATION.BROKEN.LINK", objectContext, ref.getName());
            }
        } catch (ExecutionXMLException e) {
            // A blank name is passed when the reference has no name, so a broken-link message
            // still has a value to show.
            if (ref != null && ref.getName() != null) {
                translateExecutionXMLException( objectContext, e, ref.getName());
            } else {
                translateExecutionXMLException( objectContext, e, " "); 
            }
        } catch (Exception e) {
            // Any other failure during the lookup is reported as a reference type error rather
            // than propagated.
            vs.addError("VALIDATION.OUTPUT.ATTRIBUTE.REFERENCE.TYPE.ERROR", objectContext  );
        }
    }

    /**
     * Validates a rule definition string resolving all of the attributes and variables.
     * The underlying class will be translated into a TypeRule object and returned to 
     * the caller. 
     * 
     * @param objectContext object context identifier
     * @param ruleXML rule definition 
     * @return the rule object, or null if it could not be created
     */
    private TypeRule validateRule(String objectContext, String ruleXML ) {
        TypeRule theRule;
        theRule = null;
        
        try {
            theRule = ExecutionXML.getRuleObject(ruleXML);
            // Unresolved fields are cleared before each rule, so the missing-attribute message
            // lists only fields of this rule.
            execXML.clearUnresolvedFields();
            execXML.addOperation(theRule);
            if (execXML.getUnresolvedFields().size() > 0) {
                // All unresolved fields are reported in one message, joined with ", ".
                vs.addError("VALIDATION.ATTR.MISSING", objectContext, collectionToParam(execXML.getUnresolvedFields()));
            } 
        } catch (ExecutionXMLException e) {
            translateExecutionXMLException(objectContext, e, " ");
        } catch (Exception e) {
            vs.addError("VALIDATION.RULE.DEFINITION.FAILURE", objectContext);
        }
        
        // The rule may be returned even after errors were recorded, as long as parsing succeeded;
        // callers use it for dimension checks.
        return theRule;
    }

    /**
     * Validates a local rule object by determining if the rule object
     * is present, then validates the definition string of the rule.
     * 
     * @param objectContext context object or screen label
     * @param localRule local rule element
     * @return TypeRule reference 
     */
    private TypeRule validateLocalRule( String objectContext, TypeLocalRule localRule ) {
        TypeRule theRule;
        theRule = null;
        
        if ( localRule != null ) {
            theRule = validateRule(objectContext, localRule.getDefinition());
        }
        
        return theRule;
    }
    
    /**
     * Validate the variable section for the entity or dimension object.
     * 
     * @param variable variable element
     */
    private void validateVariable( TypeVariable variable ) {
        if ( variable == null ) {
            return; 
        }
        validateValueSource(variable.getName(), variable.getValueSource()); 
    }
    
    /**
     * Validate the constraint element.  Validate the type and the
     * boundary of the constraint. 
     * 
     * @param constraint constraint definition
     */
    private void validateConstraint(TypeConstraint constraint) {
        if ( constraint == null ) {
            return;
        }
        
        String objectContext = constraint.getName();
        EnumConstraintType ct = constraint.getType();
        // A null type is reported without a value; the instanceof branch below cannot be reached
        // for a non-null value of this type.
        if ( ct == null ) { // property is enumerated and required, but...
            vs.addError("VALIDATION.CONSTRAINT.TYPE.ERROR", objectContext);
        } else if ( !(ct instanceof EnumConstraintType) ) {
            vs.addError("VALIDATION.CONSTRAINT.TYPE.ERROR", objectContext, ct.toString());
        }

        // validate the constraint content. The boundary is required;
        //  a variable reference boundary must name an existing variable 
        if ( constraint.getBoundary() == null ) {
            vs.addError("VALIDATION.MISSING.CONSTRAINT.BOUNDARY", objectContext);
        } else {
            // Only variable-reference boundaries are checked against the variables; other boundary
            // kinds need no lookup.
            if ( constraint.getBoundary() instanceof VariableReferenceBoundary ) {
                validateVariableReference(objectContext, constraint.getBoundary().getValue());
            } 
        }
        
    }
    
    /**
     * Validates a specific variable value.
     * 
     * @param vars
     * @param objectContext
     * @param varValue
     * @param emitNoFindErrors
     * @return the matching variable, or null if none was found
     */
    private TypeVariable validateVariableValue(List<TypeVariable> vars,
            String objectContext, TypeVariableValue varValue, boolean emitNoFindErrors) {
        TypeVariable variableFound;
        variableFound = null;
        for (TypeVariable var : vars) {
            // Variable names match case-sensitively, unlike attribute names, which are compared
            // ignoring case.
            if (var.getName().equals(varValue.getName())) {
                variableFound = var;
                break;
            }
        }

        // With emitNoFindErrors false, a missing variable is silent and the caller only gets null
        // back.
        if ( variableFound == null ) {
            if ( emitNoFindErrors ) {
                vs.addError( "VALIDATION.VARIABLE.MISSING", objectContext, varValue.getName());    
            } 
        } else {
            validateValueSource(objectContext, varValue.getValue());            
        }
        
        return variableFound;
    }
    
    /**
     * Validates a value source for the provided object context.
     * 
     * @param objectContext location object context of the value source
     * @param valueSource value source definition
     * @return the local rule of the value source, if any
     */
    private TypeRule validateValueSource(String objectContext, TypeValueSource valueSource) {

        TypeRule theRule;
        theRule = null;

        // constant values are not referenced to any space and therefore
        // cannot produce invalid results
        if ( valueSource == null || valueSource instanceof ConstantValueSource ) {
            return theRule;
        }

        if ( valueSource instanceof AttributeValueSource) {
            validateAttributeReference(objectContext, ((AttributeValueSource)valueSource).getAttribute());
        } else if ( valueSource instanceof LocalRuleValueSource ) {
            theRule = validateLocalRule(objectContext, ((LocalRuleValueSource)valueSource).getRule());
        } else if ( valueSource instanceof ReferencedRuleModelValueSource ) {
            validateObjectReference(objectContext, ((ReferencedRuleModelValueSource)valueSource).getRuleModelReference()); 
        } else {
            // Any value source kind not handled above is reported as an error.
            vs.addError("VALIDATION.VALUE.SOURCE.ERROR", objectContext);    // catch all
        }

        return theRule;
    }
    
    /**
     * Validates an allocation object for the provided object context.
     * 
     * @param objectContext location object context of the allocation
     * @param allocation allocation definition
     */
    private void validateAllocation(String objectContext, TypeDimensionAllocation allocation) {

        if ( allocation == null ) {
            return;
        }

        // If this is an interactive point reference, it needs to exist                
        validateInteractionPointReference( objectContext, allocation.getInteractionPoint());
        
        // The rule returned from a local-rule value source is kept so its outputs can be checked
        // against the dimension's members.
        TypeRule theRule = validateValueSource(objectContext, allocation.getValue());
        
        // verify the dimension reference matches the members
        String dimensionName = allocation.getDimensionReference();
        
        TypeDimension dim = validateDimensionReference(objectContext, dimensionName);
        // Member checks run only when both the dimension and a rule were found.
        validateDimensionReferences( objectContext,dim,  theRule ); 
    }
    
    /**
     * Validates that the attribute reference passed is valid in the context of the application.
     * Applies to allocations, and attribute references in the provided object context. 
     * 
     * @param objectContext location object context of the allocation
     * @param attrRef attribute reference string
     */
    private void validateAttributeReference( String objectContext, TypeAttributeReference attrRef ) {
 
        // verify the attribute reference matches the input data model
        boolean attrFound = false;

        // check the primary data set and raw data
        for (TypeAttribute attr : Applications.getPrimaryDataSet(app.getInputs()).getAttribute()) {
            if (attr.getName().equalsIgnoreCase(attrRef.getValue())) {
                attrFound = true;
                break;
            }
        }    

        // check the general data sets and raw data
        for ( TypeInputSource source : app.getInputs().getInputSource() ) {
            for (TypeAttribute attr : Applications.getPrimaryDataSet(source).getAttribute()) {
                if (attr.getName().equalsIgnoreCase(attrRef.getValue())) {
                    attrFound = true;
                    // This break leaves only the inner loop, so the remaining input sources are
                    // still scanned after a match.
                    break;
                }    
            }
        }    

        // need to check for a derived attributes that match
        for ( TypeDerivedAttribute dattr : app.getInputs().getDerivedAttribute()) {
            if (dattr.getName().equalsIgnoreCase(attrRef.getValue())) {
                attrFound = true;
                break;
            }
        }
            
        if (!attrFound) {
            vs.addError("VALIDATION.ATTR.MISSING", objectContext, attrRef.getValue());
        }
        
    }
    
    /**
     * Validate the objective function element.  The function will be
     * null or defined. 
     * 
     * @param objectContext location object context of the allocation
     * @param function function definition
     */
    private void validateFunction(String objectContext, TypeExpression function) {
        if ( function == null ) {
            vs.addError("VALIDATION.MISSING.FUNCTION", objectContext);
        }
    }

    private void validateDimensionReferences( String objectContext,  TypeDimension dim, TypeRule aRule) {
        // Null dimension or rule ends the recursion, including absent sub-rules of arbitration and
        // matrix rules.
        if ( dim == null || aRule == null ) {
            return;
        }

        // Each rule kind is dispatched to the overload that knows where that kind stores member
        // names; other kinds are not checked.
        if ( aRule instanceof TypeArbitrationRule ) {
            validateDimensionReferences(objectContext, dim, (TypeArbitrationRule) aRule);
        } else if ( aRule instanceof TypeMatrixRule ) { 
            validateDimensionReferences(objectContext, dim, (TypeMatrixRule) aRule);
        } else if ( aRule instanceof TypeThresholdRule ) { 
            validateDimensionReferences(objectContext, dim, (TypeThresholdRule) aRule);            
        } else if ( aRule instanceof TypeRandomRule ) {
            validateDimensionReferences(objectContext, dim, (TypeRandomRule) aRule);
        } else if ( aRule instanceof TypeDecisionRule ) {
            validateDimensionReferences(objectContext, dim, (TypeDecisionRule) aRule);
        }
    }
    
    private void validateDimensionReferences(String objectContext,  TypeDimension dim, TypeArbitrationRule aRule) {
        // Both arbitrated sub-rules are checked through the dispatcher, which also stops on a null
        // sub-rule.
        validateDimensionReferences(objectContext, dim, aRule.getPrimary());
        validateDimensionReferences(objectContext, dim, aRule.getSecondary());
    }

    private void validateDimensionReferences( String objectContext,  TypeDimension dim, TypeMatrixRule aRule) {
        if ( dim == null || aRule == null ) {
            return;
        }
        for ( TypeMatrixRow row : aRule.getRow() ) {
            // Row names, column names and cell values of a matrix must each be member names of the
            // dimension.
            validateAllocation( objectContext, dim.getMember(), row.getRowName());
            for ( TypeMatrixRow.Cell cell : row.getCell() ) {
                validateAllocation( objectContext, dim.getMember(),  cell.getColumnName());
                validateAllocation( objectContext, dim.getMember(),  cell.getValue());
            }
        }
        // The nested row and column rules are checked too, through the dispatcher.
        validateDimensionReferences(objectContext,dim,  aRule.getRowRule());
        validateDimensionReferences(objectContext,dim,  aRule.getColumnRule());
    }

    private void validateDimensionReferences( String objectContext,  TypeDimension dim, TypeThresholdRule aRule) {
        if ( dim == null || aRule == null ) {
            return;
        }
        for ( TypeThresholdAllocation threshold :  aRule.getThreshold() ) {
            // Only the first value output of each threshold is taken as the member name.
            if (threshold.getValueOutput().size()>0) {
                validateAllocation( objectContext, dim.getMember(), threshold.getValueOutput().get(0).getValue());    
            }
        }
    }

    private void validateDimensionReferences( String objectContext,  TypeDimension dim, TypeRandomRule aRule) {
        if ( dim == null || aRule == null ) {
            return;
        }
        // for each choice with an unnamed output field, check the output value 
        for ( TypeChoice choice : aRule.getChoice() ) {
            // Only choices whose first output has an empty field name are checked; named output
            // fields are not member references.
            if (   ( choice.getOutputValue().size() > 0 )  && 
                    ("".equals(choice.getOutputValue().get(0).getField()))) {     
                validateAllocation( objectContext, dim.getMember(), choice.getOutputValue().get(0).getValue());
            }
        }
    }

    private void validateDimensionReferences( String objectContext,  TypeDimension dim, TypeDecisionRule aRule) {
        if ( dim == null || aRule == null ) {
            return;
        }  
        EnumAggregationType aggrType = aRule.getAggregation();
        // Member names are checked only for ALL_MATCHES and FIRST_MATCH aggregation; other
        // aggregations are skipped.
        if ( aggrType.equals(EnumAggregationType.ALL_MATCHES) || aggrType.equals(EnumAggregationType.FIRST_MATCH) ) {
            for ( TypeDecisionSegment segment : aRule.getSegment() ) {
                // A segment's value output takes precedence; output field values are checked only
                // when there is no value output.
                if (!segment.getValueOutput().isEmpty())
                    validateAllocation( objectContext, dim.getMember(), segment.getValueOutput().get(0).getValue()); 
                else if (!segment.getOutputFieldValue().isEmpty()) {
                    for ( TypeOutputFieldValue output : segment.getOutputFieldValue() ) {
                        // Only the first field value of each output field is taken as the member
                        // name.
                        validateAllocation( objectContext, dim.getMember(), output.getFieldValue().get(0).getContent());
                    }
                }
            }
        }
    }
    
    /**
     * Validates the context of a variable.  Searches the entity and dimensions for a match.
     * 
     * @param objectContext location object context of the allocation
     * @param value attribute reference string
     */
    private void validateVariableReference(String objectContext, String value) {
        if (findVariable(value) == null) {
            vs.addError("VALIDATION.VARIABLE.MISSING", objectContext, value);
        }
    }
    
    /**
     * Validates the context of an interaction point.
     * 
     * @param objectContext location object context of the allocation
     * @param interactionPoint 
     */
    private void validateInteractionPointReference(String objectContext, String interactionPoint) {
        if ( interactionPoint == null ) {
            return;
        }

        // verify the interactionPoint matches an interaction point 
        boolean ipFound = false;
        // The labeled break leaves both the loop and the if as soon as a match is found.
        BREAK_OUT: 
        if (app.getDeployment() != null) {
            for (TypeDeployment.InteractionPoint ip : app.getDeployment().getInteractionPoint()) {
                // Interaction point names match case-sensitively; with no deployment every named
                // point is reported missing.
                if (ip.getValue().equals(interactionPoint)) {
                    ipFound = true;
                    break BREAK_OUT;
                }
            }
        }
        if (!ipFound) {
            vs.addError("VALIDATION.INTERACTION_POINT.MISSING", objectContext, interactionPoint);
        }   
    }
    
    /**
     * Validates that the dimension member object is in the passed dimension.
     * Simply validates that the entry in the dim reference is valid
     * 
     * @param objectContext
     * @param mbrList
     * @param mbrReference
     */
    private void validateAllocation(String objectContext, List<TypeDimensionMember> mbrList, String mbrReference) {
        // A null list or an empty or null member name counts as "no reference" and is not an
        // error.
        if (mbrList == null || mbrReference == null || mbrReference.length() == 0) {
            return; 
        }

        boolean mbrFound = false;
        for (TypeDimensionMember mbr : mbrList) {
            if (mbr.getName().equals(mbrReference)) {
                mbrFound = true;
                break;
            }
        }    

        if (!mbrFound) {
            vs.addError("VALIDATION.DIMENSION.MEMBER.MISSING", objectContext, mbrReference);
        }        
    }

    /**
     * Validates that the dimension reference names an existing dimension.
     * 
     * @param objectContext
     * @param dimensionReference
     * @return the referenced dimension, or null
     */
    private TypeDimension validateDimensionReference(String objectContext, String dimensionReference) {
        // verify the dimension reference matches the members
        TypeDimension dim;
        dim = null;
        
        // An empty or null dimension reference is allowed and yields null with no message.
        if ( dimensionReference != null && dimensionReference.length() > 0 ) {
            dim  = findDimension( dimensionReference);
            if ( dim == null ) {
                vs.addError("VALIDATION.DIMENSION.MISSING", objectContext, dimensionReference);
            }
        } 
        
        return dim;
    }
    
    /**
     * Converts an ExecutionXMLException into a validation summary
     * error message.
     * 
     * @param objectContext
     * @param e ExecutionXMLException reference
     * @param name name of the referenced object
     */
    private void translateExecutionXMLException( String objectContext, ExecutionXMLException e, String name ) {
        // Type codes in the first group are reported as rule definition failures, the second group
        // as broken links, and all others as general execution failures.
        switch (e.getType()) {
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
                vs.addError("VALIDATION.RULE.DEFINITION.FAILURE", objectContext);
                break;

            case 8:
            case 9:
            case 15:
            case 21:
            case 22:
            case 23:
            case 26:
                vs.addError("VALIDATION.BROKEN.LINK", objectContext, name);
                break;

            default:
                vs.addError ( "VALIDATION.GENERAL.RULE.EXECUTION.FAILURE", objectContext);
        }
    }

    /**
     * Finds a simple dimension in the list by name.
     * 
     * @param dimensionName simple dimension name
     * @return dimension object reference
     */
    private TypeDimension findDimension(String dimensionName) {
        if ( dimensionName == null ) {
            return null;
        }
        
        for (TypeDimension dim : app.getDimension()) {
            if (dim.getName().equals(dimensionName)) {
                return dim;
            }
        }
        return null;
    }

    /**
     * Finds a variable by searching the entity and dimension variable lists. 
     * 
     * @param value variable reference string
     * @return the matching variable, or null
     */
    private TypeVariable findVariable(String value) {
        TypeVariable variableFound;
        variableFound = null;
        
        if ( app.getEntityDimension() != null ) {
            variableFound = findVariable(app.getEntityDimension().getVariable(), value);
        }

        int i=0;
        // The entity dimension is searched first, so its variable wins over a dimension variable
        // with the same name; dimensions are then searched in list order.
        while (variableFound == null && i < app.getDimension().size()) {
            TypeDimension dim = app.getDimension().get(i);

            variableFound = findVariable(dim.getVariable(), value);
            i++;
        }
        
        return variableFound;
    }
 
    private TypeVariable findVariable(List<TypeVariable> vars, String value) {
        if ((vars == null) || (value == null)) {
            return null;
        }

        for (TypeVariable var : vars) {
            if (var.getName().equals(value)) {
                return var;
            }
        }
        
        return null;
    }

    /**
     * Utility method to build a delimited list of values.
     * @param values Values in the collection
     * @return A LIST_DELIM delimited list if values exist in the collection
     */
    private static String collectionToParam(Collection<String> values) {
        StringBuilder result = new StringBuilder();

        if (values != null) {
            for (String val : values) {
                // The delimiter goes before every value except the first, for example "a", "b"
                // gives "a, b"; a null or empty collection gives an empty string.
                if (result.length() > 0) {
                    result.append(LIST_DELIM);
                }
                result.append(val);
            }
        }

        return result.toString();
    }
    
    /**
     * Verifies the application object and accumulates the
     * active fields collection from the data model.
     * 
     * @param appToBeValidated
     * @return true if the object passes all initialization checks
     */
    private boolean initializeOperations(PredictiveApplication appToBeValidated) {
        boolean initialized = false;

        // A fresh summary is created on every call, so each validate or deploy call reports only
        // its own messages; the instance keeps the last summary until the next call.
        vs = new ValidationSummary();

        // The PSAPI check is redone per call and later decides whether CognosTable inputs are
        // reported as errors.
        psapiCompatibility = CheckPSAPICompatibility();

        // verify there is an object
        if ( appToBeValidated == null ) {
            vs.addError("VALIDATION.INIT.FAILURE", "");
        } else if ( Applications.getPrimaryDataSet(appToBeValidated) == null ) {
            vs.addError("VALIDATION.PRIMARY.DATA.MODEL.MISSING", "");
        } else {
            // The app field is only replaced when the new application passes the null and primary
            // data set checks; on failure the previous app stays but validate() is not run.
            app = appToBeValidated;
            // The active fields come from the primary data set plus the derived attributes, so
            // rules that reference derived attributes resolve during validation instead of being
            // reported as unresolved.
            execXML = createExecutionXMLForDataSet(Applications.getPrimaryDataSet(app), app.getInputs().getDerivedAttribute());
            if ( execXML != null ) {
                initialized = true;
            }
        }
        
        return initialized;
    }

    private ExecutionXML createExecutionXMLForDataSet( TypeDataSet dataSet, List<TypeDerivedAttribute> list ) {
        ExecutionXML executionXML = null;
        try {
            // The ExecutionXML is assigned before the accumulate calls, so if one of them throws,
            // a partly filled object is still returned and initialization still succeeds, with a
            // connect failure already recorded.
            executionXML = new ExecutionXML(psapiSession);
            executionXML.accumulateActiveFields(dataSet);
            if ( list != null ) {
                executionXML.accumulateActiveFields(list);
            }
        } catch (ExecutionXMLException e) {
            vs.addError ( "VALIDATION.SERVER.CONNECT.FAILURE", "");
        }
        
        return executionXML;
        
    }
    
    // returns null when the validation summary holds no messages
    private ValidationSummary finalizeOperations() {
        // Returning null rather than an empty summary means callers must treat null as "no
        // messages at all", not as a failed validation.
        if ( vs.getMessages().size() == 0 ) {
            return null;
        }
        return vs;
    }
}
