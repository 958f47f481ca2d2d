package com.obvezo.dms.stream;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.EnumUsageType;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeExpressionRule;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.service.RuleHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Expressions;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.ConstantBoundary;
import com.obvezo.dms.workspace.ConstantValueSource;
import com.obvezo.dms.workspace.EnumAttributeReferenced;
import com.obvezo.dms.workspace.EnumAutoManageVariable;
import com.obvezo.dms.workspace.EnumObjectiveFunctionType;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.EnumVariableValueSummary;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeAttributeReference;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeGlobalSelectionStep;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOutputAttribute;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeSimulationAxis;
import com.obvezo.dms.workspace.TypeSimulationMeasurement;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeUserVariableReference;
import com.obvezo.dms.workspace.TypeVariable;
import com.qualara.pev.schema.types.jaxb.PevDataType;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.transform.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * A <tt>ScoringContext</tt> instance provides a runtime context for the
 * execution and simulation of a predictive application.
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n") 
public class ScoringContext {

	private final PredictiveApplication application;

	/**
	 * Task input given for a simulation, or one created from the application
	 * inputs.
	 */
	private final TypeTaskInput taskInput;

	private final TypeSimulateTask task;

	private final List<String> executableNodeIds = new ArrayList<String>();

	private final Set<String> inputFields;

	private final Set<String> allocationFields = new HashSet<String>();

	private final Set<String> allocatedDimensions = new TreeSet<String>();

	private final Map<String, Set<String>> allocatingDimensions = new TreeMap<String, Set<String>>();

	private final Map<String, Set<String>> allocationSegmentNames = new HashMap<String, Set<String>>();

	// By default, the primary data set is active and other data sets are
	// initially inactive
	private final Collection<String> activeInputSources = new ArrayList<String>(1);

	private final DimensionGraph dimensionGraph;

	private final BranchMergeUtil branchMergeUtil;

	ScoringContext(PredictiveApplication application) {
		this.application = application;
		this.taskInput = createTaskInput(application);
		this.task = null;
		this.inputFields = extractInputFields(taskInput);
		dimensionGraph = DimensionGraph.create(application);
		branchMergeUtil = new BranchMergeUtil(application);
	}

	ScoringContext(PredictiveApplication application, TypeSimulateTask task,
			TypeTaskInput taskInput) {
		this.application = application;
		this.taskInput = taskInput;
		this.task = task;
		this.inputFields = extractInputFields(taskInput);
		this.dimensionGraph = DimensionGraph.create(application);
		this.branchMergeUtil = new BranchMergeUtil(application);
	}

	/**
	 * Calls the BranchMergeUtil for isMemberNeedsOwnBranch
	 * 
	 * @see BranchMergeUtil#isMemberNeedsOwnBranch(String, String)
	 */
	boolean isMemberNeedsOwnBranch(String memberName, String ip) {
		return branchMergeUtil.isMemberNeedsOwnBranch(memberName, ip);
	}

	/**
	 * Calls the BranchMergeUtil for isMemberCreatingCommonBranch
	 * 
	 * @see BranchMergeUtil#isMemberCreatingCommonBranch(String, String)
	 */
	boolean isMemberCreatingCommonBranch(String memberName, String ip) {
		return branchMergeUtil.isMemberCreatingCommonBranch(memberName, ip);
	}

	private static TypeTaskInput createTaskInput(PredictiveApplication application) {
		TypeInputs inputs = application.getInputs();
		// Without inputs or without a primary data set no task input is created, and the context
		// then has no input fields.
		return (inputs == null || Applications.getPrimaryDataSet(inputs) == null) ? null
				: Tasks.createTaskInput(inputs);
	}

	private static Set<String> extractInputFields(TypeTaskInput taskInput) {
		if (taskInput == null) {
			return Collections.emptySet();
		} else {
			HashSet<String> inputFields = new HashSet<String>();
			TypeDataSet primaryDataSet = Tasks.getPrimaryDataSet(taskInput);
			// Without a primary data set the derived attributes are not added either.
			if (primaryDataSet != null) {
				for (TypeAttribute attribute : primaryDataSet.getAttribute()) {
					inputFields.add(attribute.getName());
				}
				for (TypeAttribute attribute : taskInput.getDerivedAttribute()) {
					inputFields.add(attribute.getName());
				}
			}
			return inputFields;
		}
	}

	PredictiveApplication getApplication() {
		return this.application;
	}

	/**
	 * In the case of execution, returns a task input created from the
	 * application inputs. In the case of simulation, returns the task input
	 * given at construction.
	 */
	TypeTaskInput getTaskInput() {
		return this.taskInput;
	}

	List<String> getExecutableNodeIds() {
		return this.executableNodeIds;
	}

	void addExecutableNodeId(String nodeId) {
		this.executableNodeIds.add(nodeId);
	}

	boolean isSimulation() {
		return (this.task != null);
	}

	boolean hasGlobalSelection() {
		TypeGlobalSelectionStep step = Applications.getGlobalSelectionStep(application);
		return (step != null && step.isStepIncluded());
	}

	boolean hasOptimization() {
		return Applications.hasOptimization(application);
	}

	TypeSimulateTask getTask() {
		return this.task;
	}

	EnumTaskOrigin getTaskOrigin() {
		return (this.task == null) ? null : this.task.getTaskOrigin();
	}

	List<TypeSimulationAxis> getTaskAxes() {
		return (this.task == null) ? Collections.<TypeSimulationAxis> emptyList() : this.task.getAxis();
	}

	List<TypeSimulationMeasurement> getTaskMeasurements() {
		return (this.task == null) ? Collections.<TypeSimulationMeasurement> emptyList() : this.task
				.getMeasurement();
	}

	String getTaskInteractionPoint() {
		return (this.task == null) ? null : this.task.getSpecificInteractionPoint();
	}

	TypeTaskInputSource getTaskInputSource(String qualifier) {
		return (this.taskInput == null) ? null : Tasks.getInputSource(this.taskInput, qualifier);
	}

	/**
	 * @return the values of the enabled interaction points (for a simulation,
	 *         only its specific one), or a single empty value if no
	 *         interaction points are defined
	 */
	List<String> getActiveInteractionPoints() {
		List<TypeDeployment.InteractionPoint> interactionPoints = new ArrayList<TypeDeployment.InteractionPoint>();
		if (this.application.getDeployment() != null) {
			interactionPoints = this.application.getDeployment().getInteractionPoint();
		}
		// With no deployment or no interaction points a single empty value is returned, so callers
		// still run once with no interaction point.
		if (interactionPoints.isEmpty()) {
			return Collections.singletonList("");
		}
		// A simulation runs at most its one named interaction point, and only if that point exists
		// and is enabled; otherwise nothing runs.
		if (isSimulation()) {
			String simulationInteractionPoint = this.task.getSpecificInteractionPoint();
			if (simulationInteractionPoint != null && simulationInteractionPoint.length() != 0) {
				for (TypeDeployment.InteractionPoint interactionPoint : interactionPoints) {
					if (simulationInteractionPoint.equals(interactionPoint.getValue()) && interactionPoint.isIsEnabled()) {
						return Collections.singletonList(simulationInteractionPoint);
					}
				}
				Logger.getLogger(getClass()).warn("Invalid IP specified for simulation: " + simulationInteractionPoint);
				return Collections.emptyList();
			} else {
				Logger.getLogger(getClass()).warn("No IP specified for simulation");
				return Collections.emptyList();
			}
		} else {
			List<String> enabledInteractionPoints = new ArrayList<String>(interactionPoints.size());
			for (TypeDeployment.InteractionPoint interactionPoint : interactionPoints) {
				if (interactionPoint.isIsEnabled()) {
					enabledInteractionPoints.add(interactionPoint.getValue());
				}
			}
			// An empty list here means every defined interaction point is disabled and no scoring
			// is done.
			if (enabledInteractionPoints.isEmpty()) {
				Logger.getLogger(getClass()).warn("No IPs enabled, nothing to execute");
			}
			return enabledInteractionPoints;
		}
	}

	List<TypeOutputAttribute> getOutputAttributes() {
		return this.application.getDeployment().getOutputAttribute();
	}

	TypeEntityDimension getEntityDimension() {
		return this.application.getEntityDimension();
	}

	List<TypeDimension> getDimensions() {
		return this.application.getDimension();
	}

	List<TypeDimension> getDimensions(String parent) {
		if (parent == null) {
			return Applications.getDimensionRoots(this.application);
		} else {
			List<TypeDimension> dimensions = new ArrayList<TypeDimension>(1);
			for (TypeDimension dimension : getDimensions()) {
				if (parent.equals(dimension.getParentDimension())) {
					dimensions.add(dimension);
				}
			}
			return dimensions;
		}
	}

	List<TypeDimension> getActiveDimensions(String parent) {
		List<TypeDimension> activeDimensions = getDimensions(parent);
		// Root dimensions are always active; only child dimensions must be targets of an
		// allocation.
		if (parent != null) { // only children should be tested for alloc
			Iterator<TypeDimension> it = activeDimensions.iterator();
			while (it.hasNext()) {
				TypeDimension dimension = it.next();
				if (!isActiveDimension(dimension)) {
					it.remove();
				}
			}
		}
		return activeDimensions;
	}

	List<TypeDimension> getActiveDimensions() {
		List<TypeDimension> dimensions = getDimensions();
		List<TypeDimension> activeDimensions = new ArrayList<TypeDimension>(dimensions.size());
		for (TypeDimension dimension : dimensions) {
			if (isActiveDimension(dimension)) {
				activeDimensions.add(dimension);
			}
		}
		return activeDimensions;
	}

	boolean isActiveDimension(TypeDimension dimension) {
		// A dimension is active when it is a root or some allocation has targeted it.
		return isAllocatedDimension(dimension.getName()) || (dimension.getParentDimension() == null);
	}

	boolean isAllocatedDimension(String dimensionName) {
		return this.allocatedDimensions.contains(dimensionName);
	}

	Set<String> getAllocations(String source) {
		Set<String> targets = this.allocatingDimensions.get(source);
		if (targets == null) {
			targets = Collections.emptySet();
		}
		return targets;
	}

	/**
	 * Records a source-to-target allocation and marks the target as allocated, which makes child
	 * dimensions active.
	 */
	void addAllocation(String source, String target) {
		Set<String> targets = this.allocatingDimensions.get(source);
		if (targets == null) {
			targets = new TreeSet<String>();
			this.allocatingDimensions.put(source, targets);
		}
		targets.add(target);
		this.allocatedDimensions.add(target);
	}

	boolean isPriorityDimension(String name) {
		return name.equals(this.application.getPriorityDimension());
	}

	List<TypeDimensionMember> getEnabledDimensionMembers(TypeDimension dimension, String interactionPoint) {
		List<TypeDimensionMember> members = dimension.getMember();
		List<TypeDimensionMember> enabledMembers = new ArrayList<TypeDimensionMember>(members.size());
		for (TypeDimensionMember member : members) {
			if (isEnabledDimensionMember(dimension, member, interactionPoint)) {
				enabledMembers.add(member);
			}
		}
		return enabledMembers;
	}

	private boolean isEnabledDimensionMember(TypeDimension dimension, TypeDimensionMember member,
			String interactionPoint) {
		if (!isEnabledForInteractionPoint(dimension, member, interactionPoint)) {
			return false;
		}
		// A dynamic member without an allocation value is treated as disabled.
		if (member.isDynamic() && ((member.getDynamicAllocation() == null) || (member.getDynamicAllocation()
				.getAllocationValue() == null))) {
			return false;
		}
		return true;
	}

	boolean hasDynamicMembers(TypeDimension dimension) {
		for (TypeDimensionMember member : dimension.getMember()) {
			// A null interaction point skips the interaction point test, so any enabled dynamic
			// member counts.
			if (member.isDynamic() && isEnabledDimensionMember(dimension, member, null)) {
				return true;
			}
		}
		return false;
	}

	/** Optimization allocation update methods **/
	boolean isAllocationField(String name) {
		return this.allocationFields.contains(name);
	}

	void extractAllocationFields(Processor node) throws PredictiveServerException {
		DataModel dm = node.getOutputDataModel();
		// Only fields that FieldNames recognises as allocation fields are kept; calls add to
		// earlier results and nothing is removed.
		for (Iterator<?> it = dm.nameIterator(); it.hasNext();) {
			String name = (String) it.next();
			if (FieldNames.isAllocationField(name)) {
				this.allocationFields.add(name);
			}
		}
	}

	Set<String> getSegmentNames(String dimensionName) {
		Set<String> segmentNames = this.allocationSegmentNames.get(dimensionName);
		if (segmentNames == null) {
			segmentNames = Collections.emptySet();
		}
		return segmentNames;
	}

	void extractSegmentNames(String dimensionName, TypeLocalRule allocationRule) throws JAXBException {
		Set<String> segmentNames = ExecutionXML.getSegmentNames(RuleHelper.loadRule(allocationRule));
		// Segment names from several allocation rules for the same dimension are merged into one
		// sorted set.
		if (this.allocationSegmentNames.containsKey(dimensionName)) {
			this.allocationSegmentNames.get(dimensionName).addAll(segmentNames);
		} else {
			this.allocationSegmentNames.put(dimensionName, new TreeSet<String>(segmentNames));
		}
	}

	TypeLocalRule fixExecutionDate(TypeMemberSelection memberSelection) {
		TypeLocalRule selectionRule = memberSelection;
		return selectionRule;
	}

	/**
	 * Creates an <tt>TypeExpressionRule</tt> that uses the specified objective
	 * <tt>TypeExpression</tt> to calculate the value of the objective function,
	 * and uses the specified <tt>TypeFields</tt> as inputs to that function.
	 * 
	 * @param objectiveFunction
	 *            The <tt>TypeExpression</tt> defining the function.
	 * @param inputs
	 *            The <tt>TypeFields</tt> used in the calculation of the
	 *            objective function
	 * @param name
	 *            The output qualifier of the rule.
	 * @return The <tt>TypeExpressionRule</tt> that calculates the objective
	 *         function
	 */
	public static TypeExpressionRule createObjectiveRule(TypeExpression objectiveFunction,
			Set<? extends TypeField> inputs, String name) {
		TypeExpressionRule objectiveRule = new TypeExpressionRule();

		// The inputs are copied into a new list, so later changes to the given set do not alter
		// the rule.
		objectiveRule.setInput(new ArrayList<TypeField>(inputs));

		// The rule has a single double output named "Value".
		objectiveRule.getOutput().add(new TypeField());
		objectiveRule.getOutput().get(0).setFieldName("Value");
		objectiveRule.getOutput().get(0).setDataType(PevDataType.DOUBLE.value());

		objectiveRule.setExpression(objectiveFunction);

		objectiveRule.setOutputQualifier(name);

		objectiveRule.setUsageType(EnumUsageType.EXPRESSION);
		return objectiveRule;
	}

	/**
	 * A marshal and unmarshal round trip gives a deep copy, so changes to it never reach this
	 * context's application.
	 */
	PredictiveApplication getAppCopy() {
		try {
			return (PredictiveApplication) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.workspace",
					JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", this.application));
		} catch (JAXBException e) {
			throw new IllegalStateException("Invalid application XML", e);
		}
	}

	public static void addExpressionReferences(TypeExpression exp, Set<InputField> references) {
		// Expression trees are walked recursively; a leaf without a functor contributes its
		// attribute, if any, as a reference, and a node with a functor other than
		// "variableReference" only recurses into its children.
		if (exp.getFunctor() == null) {
			if (exp.getAttribute() != null) {
				InputField field = new InputField(exp.getAttribute(), exp.getDomain());
				references.add(field);
			}
		} else {
			// process dynamic expression
			if (exp.getFunctor().equals("variableReference")) {
				// This rewrites the expression in place: a "variableReference" node gains an
				// attribute built from its parameters and later loses its functor and children, so
				// calling this twice on the same tree sees a plain attribute the second time.
				exp.setAttribute(new com.obvezo.dms.rules.TypeAttribute());
				exp.getAttribute().setUsage(Expressions.getExpressionParm(exp, 0));
				// With only the usage parameter present no field is recorded, but the node is
				// still collapsed below.
				if (exp.getExpression().size() > 1) {
					EnumAttributeReferenced attrRef = EnumAttributeReferenced.fromValue(Expressions
							.getExpressionParm(exp, 1));
					String name = Expressions.getExpressionParm(exp, 2);
					String dataReturn = Expressions.getExpressionParm(exp, 3);
					InputField field = new InputField(attrRef, name, dataReturn, exp.getDomain());
					exp.getAttribute().setContent(field.getFieldName());
					// Exactly five parameters means the optional category was given; with four the
					// category stays unset.
					if (exp.getExpression().size() == 5) { // category is optional 
						exp.getAttribute().setCategory(Expressions.getExpressionParm(exp, 4));
					}
					references.add(field);
				}
				// now collapse the dynamic expression into a simple expression since the reference will be collapsed into the field name
				exp.setFunctor(null);
				exp.setExpression(null);
			} else {
				for (TypeExpression expn : exp.getExpression()) {
					addExpressionReferences(expn, references);
				}
			}
		}
	}

	/**
	 * For constant constraints, if the value of the cnstrnt is the name of a
	 * global constant, the cnstrnt boundary is updated to the value of the
	 * constant and this value is substituted wherever the cnstrnt is used - so
	 * this must be done for the global constraints before the dimension
	 * constraints for instance.
	 * 
	 * @param globalVars
	 *            all of the global constants can be input, although only
	 *            constants are used
	 * @param cnstrnt
	 *            the boundary, need no other information, this will be modified
	 *            if appropriate
	 * @return true if changed.
	 */
	public static boolean applyConstantConstraint(Collection<TypeVariable> globalVars, TypeConstraint cnstrnt) {
		// Only a global variable whose name equals the boundary value and whose value source is a
		// ConstantValueSource causes a change; a matching name with any other source is skipped
		// and the search goes on.
		String boundaryValue = cnstrnt.getBoundary().getValue();
		for (com.obvezo.dms.workspace.TypeVariable var : globalVars) {
			// we know the boundary referred to a global
			if (boundaryValue.equals(var.getName())) {
				// this global must be constant
				if (var.getValueSource() instanceof ConstantValueSource) {
					// The boundary object is replaced rather than edited, so any other holder of
					// the old boundary keeps the old value.
					cnstrnt.setBoundary(new ConstantBoundary());
					// only first member is used
					cnstrnt.getBoundary().setValue(((ConstantValueSource) var.getValueSource()).getValue().get(0));
					// The first matching constant wins and later globals are not examined.
					return true;
				}
			}
		}
		return false;
	}

	static boolean isMatchingInteractionPoint(String ipx, String ipy) {
		// An empty or null interaction point on either side matches any other.
		return (ipx == null || ipx.length() == 0 || ipy == null || ipy.length() == 0 || ipx.equals(ipy));
	}

	private static boolean isEnabledForInteractionPoint(TypeDimension dimension, TypeDimensionMember member,
			String interactionPoint) {
		if (interactionPoint == null || interactionPoint.length() == 0) {
			return true;
		}
		// Only members of root dimensions can be restricted to an interaction point; child members
		// and members without a selection always match.
		if (dimension.getParentDimension() != null) { // only parent can be restricted to an IP
			return true;
		}
		TypeMemberSelection memberSelection = member.getSelection();
		if (memberSelection == null) {
			return true;
		}
		for (String memberInteractionPoint : memberSelection.getInteractionPoint()) {
			if (isMatchingInteractionPoint(memberInteractionPoint, interactionPoint)) {
				return true;
			}
		}
		return false;
	}

	String getQualifiedFieldName(String baseName, String qualifier) {
		if (qualifier == null || qualifier.length() == 0) {
			return baseName;
		} else {
			// A non-empty qualifier yields "[qualifier].baseName", for example "[Q1].Age", which
			// is then made unique against the input fields.
			String fieldName = "[" + qualifier + "]." + baseName;
			return getSafeFieldName(fieldName);
		}
	}

	String getSafeFieldName(String baseName) {
		String fieldName = baseName;
		// Appends the lowest free numeric suffix so a generated name never clashes with an input
		// field, for example "[q].x" taken and "[q].x_1" taken gives "[q].x_2". Only input fields
		// are checked, not names generated earlier.
		for (int i = 1; this.inputFields.contains(fieldName); ++i) {
			fieldName = baseName + "_" + i;
		}
		return fieldName;
	}

	TypeDataSetKey getEntityKey() {
		return (this.application.getInputs() == null) ? null : this.application.getInputs().getEntityID();
	}

	boolean isValidEntityId(String keyFieldName) {
		// Only CPLEX optimization requires an integer entity key; any other application accepts
		// any key. getAttribute throws if the key name cannot be resolved.
		if (Applications.hasCPLEXOptimization(this.application)) {
			TypeAttribute key = getAttribute(keyFieldName);
			return DataType.toStorageType(key.getDataType()) == StorageType.INTEGER;
		}
		return true;
	}

	String getObjectiveValueName() {
		return getObjectiveValueName(this.application);
	}

	static String getObjectiveValueName(final PredictiveApplication app) {
		return Applications.getObjectiveValueName(app);
	}

	String getObjectiveValueField() {
		return getObjectiveValueField(this.application);
	}

	static String getObjectiveValueField(final PredictiveApplication app) {
		return FieldNames.makeObjectiveField(getObjectiveValueName(app));
	}

	String getObjectiveTotalField() {
		return getObjectiveTotalField(this.application);
	}

	/*
	 * The total field is "totalObjective" when an objective contribution
	 * variable is defined or the objective is an optimization input; otherwise
	 * the total field and the objective field are the same.
	 */
	public static String getObjectiveTotalField(final PredictiveApplication app) {
		// The objective field is used as the total only when there is neither a contribution
		// variable nor an optimization input; otherwise "totalObjective" is used.
		return (getObjectiveContributionVariable(app) == null && !Applications
				.isObjectiveAnOptimizationInput(app)) ? getObjectiveValueField(app) : "totalObjective";
	}

	/**
	 * Computes the name of an objective function which is used as a column for
	 * the objective values in the output data set.
	 * 
	 * @param objectiveFunction
	 *            A <tt>TypeObjectivefunction</tt> selected for a particular
	 *            deployment or for all deployments
	 * @return An objective value name, which may be explicitly defined, or if
	 *         not, the objective value name of the application.
	 */
	String getObjectiveSummaryName(TypeObjectiveFunction objectiveFunction) {
		return getObjectiveSummaryName(objectiveFunction, this.application);
	}

	static String getObjectiveSummaryName(TypeObjectiveFunction objectiveFunction, final PredictiveApplication app) {
		String name = objectiveFunction.getName();
		if (name == null || name.length() == 0) {
			name = getObjectiveValueName(app);
		}
		return name;
	}

	String getObjectiveSummaryField(TypeObjectiveFunction objectiveFunction) {
		return getObjectiveSummaryField(objectiveFunction, this.application);
	}

	/**
	 * Works out what field in the optimization input is needed to get a summary
	 * objective value. For a non-linear function with an objective
	 * contribution variable, returns the total objective field; otherwise,
	 * returns the objective value field.
	 * 
	 * @param objectiveFunction
	 *            the type object from which it will be determined whether this
	 *            should be a linear or non-linear function
	 * @return the field name
	 */
	static String getObjectiveSummaryField(TypeObjectiveFunction objectiveFunction, final PredictiveApplication app) {
		// Only a non-linear function with a contribution variable reads the total field.
		if (objectiveFunction.getFunctionType() == EnumObjectiveFunctionType.NON_LINEAR
				&& getObjectiveContributionVariable(app) != null) {
			return "totalObjective";
		} else {
			return getObjectiveValueField(app);
		}
	}

	EnumVariableValueSummary getObjectiveSummaryAction(TypeObjectiveFunction objectiveFunction) {
		return getObjectiveSummaryAction(objectiveFunction, this.application);
	}

	/**
	 * Works out what summary action to take for an objective value. If the
	 * objective is a linear function and is an optimization input or has a
	 * contribution variable, return the simulate action of the objective
	 * function; otherwise, return average.
	 * 
	 * @param objectiveFunction
	 *            the type object from which it will be determined whether this
	 *            should be a linear or non-linear function
	 * @return the action
	 */
	static EnumVariableValueSummary getObjectiveSummaryAction(TypeObjectiveFunction objectiveFunction,
			final PredictiveApplication app) {
		// Linear objectives that are optimization inputs or have a contribution variable use their
		// own simulate action; every other case averages.
		if (objectiveFunction.getFunctionType() == EnumObjectiveFunctionType.LINEAR
				&& (isObjectiveAnOptimizationInput(app) || getObjectiveContributionVariable(app) != null)) {
			return objectiveFunction.getSimulateAction();
		}
		return EnumVariableValueSummary.AVERAGE;
	}

	TypeObjectiveFunction getObjectiveFunction(String interactionPoint) {
		return getObjectiveFunction(this.application, interactionPoint, null);
	}

	TypeObjectiveFunction getObjectiveFunction(String interactionPoint,
			List<TypeObjectiveFunction> unusedFunctions) {
		return getObjectiveFunction(this.application, interactionPoint, unusedFunctions);
	}

	static TypeObjectiveFunction getObjectiveFunction(final PredictiveApplication app, String interactionPoint,
			List<TypeObjectiveFunction> unusedFunctions) {
		// The interaction point argument is not passed on; the current function is looked up with
		// an empty interaction point.
		return Applications.getCurrentObjectiveFunction(app, "", unusedFunctions);
	}

	boolean isObjectiveAnOptimizationInput() {
		return isObjectiveAnOptimizationInput(this.application);
	}

	static boolean isObjectiveAnOptimizationInput(final PredictiveApplication app) {
		return Applications.isObjectiveAnOptimizationInput(app);
	}

	String getObjectiveContributionVariable() {
		return getObjectiveContributionVariable(this.application);
	}

	/**
	 * Gets the property that identifies the objective contribution variable, or
	 * null, if one has not been defined.
	 */
	static String getObjectiveContributionVariable(final PredictiveApplication app) {
		String contributionVar = Applications.getObjectiveContributionVariable(app);
		// An empty contribution variable name is treated the same as none.
		return ((contributionVar == null) || contributionVar.length() <= 0) ? null : contributionVar;
	}

	TypeAttribute getAttribute(TypeAttributeReference ref) {
		return getAttribute(ref, null);
	}

	TypeAttribute getAttribute(String name) {
		return getAttribute(name, null);
	}

	TypeAttribute getAttribute(TypeAttributeReference ref, String qualifier) {
		return getAttribute(ref.getValue(), qualifier);
	}

	TypeAttribute getAttribute(String name, String qualifier) {
		String dataSetAttributeName = name;
		List<TypeAttribute> dataSetAttributes = Collections.emptyList();
		List<TypeDerivedAttribute> derivedAttributes = Collections.emptyList();

		// A non-empty qualifier is only looked up when that input source has been made active;
		// otherwise, and without a task input, only the primary data set of the application is
		// searched.
		if (this.taskInput != null && isActiveInputSource(qualifier)) {
			TypeTaskInputSource inputSource = Tasks.getInputSource(this.taskInput, qualifier);
			if (inputSource != null) {
				TypeDataSet dataSet = inputSource.getDataSet();
				// The attribute is looked up under the data set's mapped-from name, while callers
				// keep using the mapped name.
				dataSetAttributeName = DataSets.getMappedFromName(name, dataSet.getMapping());
				dataSetAttributes = dataSet.getAttribute();
				// Derived attributes belong to the primary input only, so a qualified lookup never
				// finds them.
				if (qualifier == null || qualifier.length() == 0) {
					derivedAttributes = this.taskInput.getDerivedAttribute();
				}
			}
		} else if (qualifier == null || qualifier.length() == 0) {
			TypeDataSet dataSet = Applications.getPrimaryDataSet(this.application.getInputs());
			if (dataSet != null) {
				dataSetAttributeName = DataSets.getMappedFromName(name, dataSet.getMapping());
				dataSetAttributes = dataSet.getAttribute();
				derivedAttributes = this.application.getInputs().getDerivedAttribute();
			}
		}

		for (TypeAttribute attribute : dataSetAttributes) {
			if (attribute.getName().equals(dataSetAttributeName)) {
				// When mapping renamed the attribute, a clone is given the requested name so the
				// data set's own attribute keeps its original name.
				if (!dataSetAttributeName.equals(name)) {
					attribute = Attributes.cloneAttribute(attribute);
					attribute.setName(name);
				}
				return attribute;
			}
		}

		for (TypeAttribute attribute : derivedAttributes) {
			if (attribute.getName().equals(name)) {
				return attribute;
			}
		}

		// Reaching here means neither the data set nor the derived attributes hold the name; the
		// message shows the qualified form.
		String qualifiedName = getQualifiedFieldName(name, qualifier);
		throw new IllegalArgumentException("Invalid attribute reference: " + qualifiedName);
	}

	boolean isActiveInputSource(String qualifier) {
		// Primary dataSet or active dataSet
		return (qualifier == null || qualifier.length() == 0) || this.activeInputSources.contains(qualifier);
	}

	void setActiveInputSource(String qualifier, boolean active) {
		// The primary source, with a null or empty qualifier, is always active and cannot be
		// switched off.
		if (qualifier != null && qualifier.length() > 0) {
			if (active) {
				// The list allows duplicates, and remove takes out only one entry, so a qualifier
				// added twice stays active after one deactivation.
				this.activeInputSources.add(qualifier);
			} else {
				this.activeInputSources.remove(qualifier);
			}
		}
	}

	List<DimensionGraph.ConnectedMemberGroup> findConnectedMembers(String parentDimensionName, String childDimensionName,
			Set<String> parentMemberNames) {
		return this.dimensionGraph.findConnectedMembers(parentDimensionName, childDimensionName, parentMemberNames);
	}

	List<String> getVariableReference(final EnumAutoManageVariable varType) {
		List<String> varNames = new ArrayList<String>();
		List<TypeUserVariableReference> varList = application.getInterfaceControl().getSpecialVariableReference();
		for (TypeUserVariableReference var : varList) {
			// Only variables whose auto-managed type matches are returned, in the order they are
			// listed.
			if (var.getAutoManaged() == varType) {
				varNames.add(var.getVariableName());
			}
		}
		return varNames;
	}
	
	List<String> getReturnWithVariable() {
		return getVariableReference(EnumAutoManageVariable.RETURN_WITH);
	}

}
