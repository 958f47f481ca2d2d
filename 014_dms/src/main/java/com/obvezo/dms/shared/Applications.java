/*
 * Static helpers that read and edit a predictive application object model: its primary data set
 * and stored credentials, optimization objective functions and constraints, the dimension
 * hierarchy and its variables, ${name} text templates, the referenced-member hierarchy, default
 * output selection, template-type checks and simulation tasks. The class holds no state beyond
 * constants, and every method works on the application passed in, often changing it in place.
 * Objective functions and constraints share one selection rule: an empty or null interaction point
 * sets the global enabled flag, while a named point is added to or removed from each item's point
 * list. The constraint getters first move constraints declared on dimensions into the
 * optimization, so they change the workspace on each call. Dimension navigation walks parent
 * names, and a dimension counts as a root when its parent is unset or is the entity dimension.
 */
package com.obvezo.dms.shared;

import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.EnumModelOutputRole;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.modelDetail.TypeModelOutputRoleAssignment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.testResults.TypeHierarchicalResults;
import com.obvezo.dms.testResults.TypeHierarchyMember;
import com.obvezo.dms.workspace.EnumAttributeReferenced;
import com.obvezo.dms.workspace.EnumObjectiveFunctionType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.EnumOptimizationOutputRole;
import com.obvezo.dms.workspace.EnumTaskState;
import com.obvezo.dms.workspace.TypeCPLEXConfiguration;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDecisionHierarchyDefineStep;
import com.obvezo.dms.workspace.TypeDefineStep;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeDerivedVariable;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeDimensionSetting;
import com.obvezo.dms.workspace.TypeGlobalSelectionStep;
import com.obvezo.dms.workspace.TypeInputSource;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOptimizationDefinition;
import com.obvezo.dms.workspace.TypeOptimizationOutput;
import com.obvezo.dms.workspace.TypeOutputAttribute;
import com.obvezo.dms.workspace.TypePredictiveApplication;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskDatabaseCredentials;
import com.obvezo.dms.workspace.TypeUnusedResource;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.VariableReferenceBoundary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods on TypePredictiveApplication.
 */
@Copyright("\r\n" + //
		"\r\n" + //
		"Licensed Materials - Property of Vendor Inc.\r\n" + //
		"\r\n" + //
		"Vendor Products: Decision Management\r\n" + //
		"\r\n" + //
		"© Copyright Vendor Inc. 2010, 2011\r\n" + //
		"\r\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + //
		"Schedule Contract with Vendor Inc.\r\n" + //
		"\r\n")
public final class Applications {
	/**
	 * Private so the class is used only through its static members.
	 */
	private Applications() {
	}
	
	/**
	 * Joined with SEPERATOR to form the group name of the synthetic member that
	 * transformForDynamic inserts, giving Dynamic#*--*# followed by the action member's group.
	 */
	public static final String DYNAMICALLOCATION = "Dynamic";
	public static final String SEPERATOR = "#*--*#";
	public static final String RETURN_WITH_SUFIX_DM7 = ".$ReturnWithVariable";

	/**
	 * Return the PDM for the predictive application or
	 * <code>null</code> if not found.
	 * 
	 * @param application
	 * @return PDM or null if not available
	 */
	public static TypeDataSet getPrimaryDataSet(TypePredictiveApplication application) {
		return getPrimaryDataSet(application.getInputs());
	}

	/**
	 * Return the PDM for the given inputs or
	 * <code>null</code> if not found.
	 * 
	 * @param inputs source
	 * @return PDM or null if not available
	 */
	public static TypeDataSet getPrimaryDataSet(TypeInputSource inputs) {
		// The primary data set is found by name in the other-data-set list. A stored primary name
		// takes precedence, and the embedded primary data set object supplies only its name when
		// no name is stored. Null inputs give null without any lookup.
		String name = null;
		if (inputs != null) {
			name = inputs.getPrimaryDataSetName();
			if (name == null && inputs.getPrimaryDataSet() != null)
				name = inputs.getPrimaryDataSet().getName();
		}

		return inputs != null ? DataSets.getDataSetByName(name, inputs.getOtherDataSet()) : null;
	}

	/**
	 * Identify the PDM for the given predictive application.
	 * 
	 * @param dataSet data set
	 * @param application
	 */
	public static void setPrimaryDataSet(TypeDataSet dataSet, TypePredictiveApplication application) {
		setPrimaryDataSet(dataSet, application.getInputs());
	}

	/**
	 * Identify the PDM for the given inputs
	 * 
	 * @param dataSet data set, if null then clear primary data set
	 * @param inputs
	 */
	public static void setPrimaryDataSet(TypeDataSet dataSet, TypeInputSource inputs) {
		if (dataSet != null) {
			// The primary data set is kept inside the other-data-set list, which is where
			// getPrimaryDataSet looks it up. A data set with a new name is appended at the end.
			// Inputs must not be null.
			int index = DataSets.getDataSetIndex(dataSet.getName(), inputs.getOtherDataSet());
			if (index >= 0) {
				// keep same position for replacement
				inputs.getOtherDataSet().set(index, dataSet);
			} else {
				inputs.getOtherDataSet().add(dataSet);
			}
		}
		// Passing null leaves the list untouched and only clears the recorded name.
		inputs.setPrimaryDataSetName(dataSet == null ? null : dataSet.getName());
	}

	/**
	 * Removes the entry whose name matches the given data set and clears the recorded primary
	 * name. The name is cleared even when dataSet is null or no entry matches, and nothing checks
	 * that the removed entry was the primary one.
	 */
	public static void deletePrimaryDataSet(TypeDataSet dataSet, TypeInputSource inputs) {
		if (dataSet != null) {
			int index = DataSets.getDataSetIndex(dataSet.getName(), inputs.getOtherDataSet());
			if (index >= 0) {
				inputs.getOtherDataSet().remove(index);
			}
		}
		inputs.setPrimaryDataSetName(null);
	}

	/**
	 * Returns the first credential whose data set name exactly equals the given data set's name.
	 * That name comes from the user-id form when present and otherwise from the credential form,
	 * so a credential with neither form never matches. Returns null when nothing matches; dataset
	 * must not be null.
	 */
	public static TypeTaskDatabaseCredentials getCredentialsForSourceDataSet(TypeTask task, TypeDataSet dataset) {
		List<TypeTaskDatabaseCredentials> credentials = task.getSourceDataServerCredentials();
		for (TypeTaskDatabaseCredentials cred : credentials) {
			String dataSetName = null;
			
			if (cred.getUserId() != null) {
				dataSetName = cred.getUserId().getDataSetName();
			} else if (cred.getCredential() != null) {
				dataSetName = cred.getCredential().getDataSetName();
			}

			if (dataset.getName().equals(dataSetName))
				return cred;
		}

		return null;
	}
	
	/**
	 * Blanks stored passwords: each source credential is cleared, and a score task also loses its
	 * target credential password and its table password. A null task is ignored.
	 */
	public static void clearTaskPassword(TypeTask task) {
		if (task != null) {
			List<TypeTaskDatabaseCredentials> credentials = task.getSourceDataServerCredentials();
			for (TypeTaskDatabaseCredentials cred : credentials) {
				clearDBPassword(cred);
			}

			if (task instanceof TypeScoreTask) {
				TypeScoreTask scoreTask = (TypeScoreTask)task;
				clearDBPassword(scoreTask.getTargetDataServerCredentials());
				CognosTable cognosTable = scoreTask.getCognosTable();
				if (cognosTable != null) {
					cognosTable.setPassword(null);
				}
			}
		}
	}
	/**
	 * Only the user-id form holds a password that is cleared here; a credential using the other
	 * form is left as it is, and null is ignored.
	 */
	public static void clearDBPassword(TypeTaskDatabaseCredentials dbCredentials) {
		if (dbCredentials != null) {
			TypeTaskDatabaseCredentials.UserId userId = dbCredentials.getUserId();
			if (userId != null) {
				userId.setPassword(null);
			}
		}
	}
	
	// begin optimization related methods ---
	
	public static boolean hasOptimization(TypePredictiveApplication workspace) {
		// True when an optimization definition exists and its algorithm is anything other than
		// NONE.
		return workspace.getOptimization() != null && workspace.getOptimization().getAlgorithm() != EnumOptimizationAlgorithmType.NONE;
	}

	public static boolean hasCPLEXOptimization(TypePredictiveApplication workspace) {
		// Narrower than hasOptimization: it requires the CPLEX enum value, which also gates
		// getCPLEXConfiguration and getObjectiveContributionOutput.
		return workspace.getOptimization() != null && workspace.getOptimization().getAlgorithm() == EnumOptimizationAlgorithmType.CPLEX;
	}
	
	public static TypeCPLEXConfiguration getCPLEXConfiguration(TypePredictiveApplication workspace) {
		return hasCPLEXOptimization(workspace) ? workspace.getOptimization().getCPLEXConfiguration() : null;
	}
	
	public static List<TypeObjectiveFunction> getObjectiveFunctions(TypePredictiveApplication workspace) {
		// Returns a new list holding the same function objects. Adding or removing entries leaves
		// the workspace's list unchanged, but edits to the functions themselves reach it. An
		// optimization definition is required.
		return new ArrayList<TypeObjectiveFunction>(workspace.getOptimization().getObjectiveFunction());
	}
	
	public static boolean isInteractionPoint(String interactionPoint) {
		// An interaction point counts as given only when it is non-null and non-empty, so every
		// selection method here treats an empty string like null, meaning the global setting.
		return (interactionPoint != null && interactionPoint.length() > 0);
	}
	
	public static TypeObjectiveFunction getCurrentObjectiveFunction(TypePredictiveApplication workspace, String interactionPoint) {
		return getCurrentObjectiveFunction(workspace, interactionPoint, null);
	}
	
	public static TypeObjectiveFunction getCurrentObjectiveFunction(TypePredictiveApplication workspace, String interactionPoint, List<TypeObjectiveFunction> otherFunctions) {
		// Picks the first enabled function that lists the interaction point, or the first enabled
		// function of all when no point is given. When otherFunctions is supplied, every other
		// function is appended to it in order; the list is not cleared first.
		List<TypeObjectiveFunction> functions = workspace.getOptimization().getObjectiveFunction();
		TypeObjectiveFunction currentFunction = null;
		boolean ipDefined = isInteractionPoint(interactionPoint);
			
		// select the first one in the list for which enabled = true and matches IP (or IP is not defined)
		for (TypeObjectiveFunction function : functions) {
			boolean isCurrent = false;
			if (function.isEnabled()) {
				if (!ipDefined) {
					isCurrent = true;
				} else if (function.getInteractionPoint().contains(interactionPoint)) {
					isCurrent = true;
				}
			}
			
			// Only the first qualifying function becomes current; later qualifying ones go to
			// otherFunctions just like the ones that do not qualify.
			if (isCurrent && currentFunction == null) {
				currentFunction = function;
			} else if (otherFunctions != null) {
				otherFunctions.add(function);
			}
		}
		
		if (currentFunction != null) {
			return currentFunction;
		}
		
		// No function serves this point, so the search is repeated with no point, after emptying
		// otherFunctions so the retry refills it from scratch. Example: A is disabled, B is
		// enabled for ip1, and the point is ip2. The first pass finds nothing and lists [A, B];
		// the retry picks B and lists [A].
		if (ipDefined) {
			if (otherFunctions != null) {
				otherFunctions.clear();
			}
			return getCurrentObjectiveFunction(workspace, "", otherFunctions);
		}

		// Reached only with no point and no enabled function. The pass put every function into
		// otherFunctions in order, so index 0 is the function returned below. An empty function
		// list makes get(0) throw IndexOutOfBoundsException.
		if (otherFunctions != null && otherFunctions.size() > 0) {
			otherFunctions.remove(0); // remove the default so that it is not retained (unless it is the only one)
		}
		return functions.get(0);
	}
	
	public static void setCurrentObjectiveFunction(TypePredictiveApplication workspace, String interactionPoint, TypeObjectiveFunction currentFunction) {
		// Functions are matched to currentFunction by name, so it must be non-null but need not be
		// the same object. Afterwards a getCurrentObjectiveFunction call with the same point
		// selects the function of that name, because it is the only enabled function holding that
		// point, or the only enabled function at all.
		List<TypeObjectiveFunction> functions = workspace.getOptimization().getObjectiveFunction();
		boolean ipDefined = isInteractionPoint(interactionPoint);

		for (TypeObjectiveFunction function : functions) {
			boolean functionIsCurrent = function.getName().equals(currentFunction.getName());
			
			if (!ipDefined) { // Interaction point not defined so just set overall enabled value accordingly; remove all IPs.
				function.setEnabled(functionIsCurrent);
				function.getInteractionPoint().clear();
			} else { // IP specified so either add/remove it from the valid IPs and also update the enabled value accordingly
				if (functionIsCurrent) {
					function.setEnabled(true);
					if (!function.getInteractionPoint().contains(interactionPoint)) {
						function.getInteractionPoint().add(interactionPoint);
					}
				} else {
					// Other functions lose this point and stay enabled only if they still serve
					// another point. For example, a function listing [ip1, ip2] that is deselected
					// for ip1 keeps ip2 and stays enabled.
					function.getInteractionPoint().remove(interactionPoint);
					function.setEnabled(function.getInteractionPoint().size() > 0);
				}
			}
		}
	}
	
	public static String getObjectiveValueName(TypePredictiveApplication workspace) {
		if (hasOptimization(workspace)) {
			String name = workspace.getOptimization().getObjectiveValueName();
			// A missing or empty name is replaced by the first objective function's name and
			// written back, so this getter can change the workspace. It throws if the function
			// list is empty.
			if ((name == null) || (name.length() <= 0)) {
				name = workspace.getOptimization().getObjectiveFunction().get(0).getName();
				// Populate the objective name value if it was not explicitly set.
				workspace.getOptimization().setObjectiveValueName(name);
			}
			return name;
		}
		return null;
	}

	public static boolean isObjectiveAnOptimizationInput(TypePredictiveApplication application) {
		// Asks for the function with no interaction point, and counts it as an input only when it
		// is LINEAR and has at least one expression.
		TypeObjectiveFunction objectiveFunction = getCurrentObjectiveFunction(application, "");
		return ((objectiveFunction.getFunctionType() == EnumObjectiveFunctionType.LINEAR) && (objectiveFunction.getExpression().size() > 0));
	}
	
	public static HashMap<String, String> getVariableDimensions(TypePredictiveApplication workspace) {
		// Maps each variable name to the name of the dimension that declares it: the entity
		// dimension first, then each other dimension in list order. A name declared twice keeps
		// the last dimension seen, so a named dimension wins over the entity dimension. The entity
		// dimension must exist.
		HashMap<String, String> variableMap = new HashMap<String, String>();
		
		String name = getEntityDimName(workspace);
		for (TypeVariable var : workspace.getEntityDimension().getVariable()) {
			variableMap.put(var.getName(), name);
		}
		
		for (TypeDimension dim : workspace.getDimension()) {
			name = dim.getName();
			for (TypeVariable var : dim.getVariable()) {
				variableMap.put(var.getName(), name);
			}
		}
		
		return variableMap;
	}

	/**
	 * Moves constraints declared on dimensions into the optimization's single constraint list,
	 * tagging each with its dimension name, then fills in missing dimensions and names. After one
	 * run the dimension lists are empty, so later runs only repeat those fix-ups. With no
	 * optimization, or algorithm NONE, nothing changes.
	 */
	static void moveConstraintsToOptimization(TypePredictiveApplication workspace) {
		if (!hasOptimization(workspace)) {
			return; // No optimization to copy to.
		}
		
		TypeOptimizationDefinition optimization = workspace.getOptimization();
		
		String name = getEntityDimName(workspace);
		for (TypeConstraint cnstrnt : workspace.getEntityDimension().getConstraint()) {
			cnstrnt.setDimension(name); // change actual value
			optimization.getConstraint().add(cnstrnt); // add to optimization
		}
		// Cleared after the loop rather than inside it, because removing from a list while a
		// for-each loop iterates it throws ConcurrentModificationException.
		workspace.getEntityDimension().getConstraint().clear(); // remove all constraints from this dimension

		for (TypeDimension dim : workspace.getDimension()) {
			name = dim.getName();
			for (TypeConstraint cnstrnt : dim.getConstraint()) {
				cnstrnt.setDimension(name); // change actual value
				optimization.getConstraint().add(cnstrnt); // add to optimization
			}
			dim.getConstraint().clear(); // remove all constraints from this dimension
		}

		HashMap<String, String> variableMap = getVariableDimensions(workspace);
		// A constraint with no dimension but a variable-reference boundary takes the dimension
		// that declares that variable. For example, a boundary variable budget declared on Region
		// gives Region. An unknown variable leaves the dimension empty.
		for (TypeConstraint cnstrnt : optimization.getConstraint()) {
			if ((cnstrnt.getDimension() == null || cnstrnt.getDimension().length() == 0) && (cnstrnt.getBoundary() instanceof VariableReferenceBoundary)) {
				String varName = ((VariableReferenceBoundary)cnstrnt.getBoundary()).getValue();
				String dimension = variableMap.get(varName);
				if (dimension != null) {
					cnstrnt.setDimension(dimension); // change actual value
				}
			}
			
			// Derive a name for unnamed constraints from dimension and boundary.
			if (cnstrnt.getName() == null || cnstrnt.getName().length() == 0) {
				// Example: dimension Region and boundary value budget give Region_budget. A
				// dimension that is still null is concatenated as the text null, giving
				// null_budget.
				cnstrnt.setName(cnstrnt.getDimension() + "_" + cnstrnt.getBoundary().getValue());
			}
		}
	}
		
	public static List<TypeConstraint> getConstraintsByDimension(TypePredictiveApplication workspace, String dimensionName) {
		// Migrates dimension constraints first, so this getter can change the workspace. Dimension
		// names match ignoring case, and dimensionName must not be null.
		moveConstraintsToOptimization(workspace);
		
		ArrayList<TypeConstraint> constraints = new ArrayList<TypeConstraint>();
		
		for (TypeConstraint cnstrnt : workspace.getOptimization().getConstraint()) {
			if (dimensionName.equalsIgnoreCase(cnstrnt.getDimension())) {
				constraints.add(cnstrnt);
			}
		}
		
		return constraints;
	}

	public static List<TypeConstraint> getAllConstraints(TypePredictiveApplication workspace) {
		// Returns the optimization's own list after migration, so changes to it change the
		// workspace.
		moveConstraintsToOptimization(workspace);
		return workspace.getOptimization().getConstraint();
	}

	public static List<TypeConstraint> getSelectedConstraints(TypePredictiveApplication workspace, String interactionPoint) {
		return getSelectedConstraints(workspace, interactionPoint, null);
	}
	
	public static List<TypeConstraint> getSelectedConstraints(TypePredictiveApplication workspace, String interactionPoint, List<TypeConstraint> unusedConstraints) {
		// Splits all constraints into selected and unused by the same rule used for objective
		// functions: a constraint is selected when it is enabled and, if a point is given, lists
		// that point. Unused constraints go to unusedConstraints only when that list is supplied,
		// followed by the workspace's unused-resource constraints.
		List<TypeConstraint> allConstraints = getAllConstraints(workspace);
		ArrayList<TypeConstraint> selectedConstraints = new ArrayList<TypeConstraint>();
		boolean ipDefined = isInteractionPoint(interactionPoint);

		for (TypeConstraint constraint : allConstraints) {
			boolean isSelected = false;
			
			if (constraint.isEnabled()) {
				if (ipDefined) {
					if (constraint.getInteractionPoint().contains(interactionPoint)) {
						isSelected = true;
					}
				} else {
					isSelected = true;
				}
			}
			
			if (isSelected) {
				selectedConstraints.add(constraint);
			} else if (unusedConstraints != null) {
				unusedConstraints.add(constraint);
			}
		}
		
		// Add in valid but unused constraints.
		if (unusedConstraints != null) {
			TypeUnusedResource unusedResources = workspace.getUnusedResource();
			if (unusedResources != null) {
				if (unusedResources.getConstraint().size() > 0) {
					for (TypeConstraint constraint : unusedResources.getConstraint()) {
						unusedConstraints.add(constraint);
					}
				}
			}
		}

		
		return selectedConstraints;
	}
	
	public static void setSelectedConstraints(TypePredictiveApplication workspace, String interactionPoint, List<TypeConstraint> constraints) {
		// Constraints are matched by name. A duplicate name in the input list keeps only the last
		// object, which makes no difference because only the key is checked.
		HashMap<String, TypeConstraint> constraintsMap = new HashMap<String, TypeConstraint>();
		for (TypeConstraint constraint : constraints) {
			constraintsMap.put(constraint.getName(), constraint);
		}
		
		List<TypeConstraint> allConstraints = getAllConstraints(workspace);
		boolean ipDefined = isInteractionPoint(interactionPoint);
		
		for (TypeConstraint constraint : allConstraints) {
			if (ipDefined) { // IP specified so either add/remove it from the valid IPs and also update the enabled value accordingly
				if (constraintsMap.containsKey(constraint.getName())) {
					constraint.setEnabled(true);
					if (!constraint.getInteractionPoint().contains(interactionPoint)) {
						constraint.getInteractionPoint().add(interactionPoint);
					}
				} else {
					constraint.getInteractionPoint().remove(interactionPoint);
					// Example: a constraint listing only [ip1] that is deselected for ip1 ends
					// with no points and becomes disabled.
					constraint.setEnabled(constraint.getInteractionPoint().size() > 0);
				}
			} else { // Interaction point not defined so just set overall enabled value accordingly; remove all IPs.
				constraint.setEnabled(constraintsMap.containsKey(constraint.getName()));
				constraint.getInteractionPoint().clear();
			}
					
		}
	}
	
	public static TypeOptimizationOutput getObjectiveContributionOutput(TypePredictiveApplication workspace) {
		// Only an optimization using the CPLEX enum value has its OPL mapping read here. The first
		// output with the OBJECTIVE_VALUE role is returned, or null when there is none.
		if (hasCPLEXOptimization(workspace)) {
			for (TypeOptimizationOutput output : workspace.getOptimization().getOPLMapping().getOptimizationOutput()) {
				if (output.getRole() == EnumOptimizationOutputRole.OBJECTIVE_VALUE) {
					return output;
				}
			}
		}
		return null;
	}
	
	public static String getObjectiveContributionVariable(TypePredictiveApplication workspace) {
		TypeOptimizationOutput output = getObjectiveContributionOutput(workspace);
		// Null when no objective-value output exists; otherwise that output's value variable name.
		return (output == null) ? null : output.getValueVariable();
	}
	
	// ----- Methods relating to dimensions ------

	public static boolean isDimensionRoot(TypeDimension dimension, String entityDimension) {
		// A dimension is a root when its parent is unset, empty, or equal to the entity dimension
		// name, compared in exact case. entityDimension must not be null, which getEntityDimName
		// guarantees by returning an empty string.
		return (dimension.getParentDimension() == null) 
				|| ("".equals(dimension.getParentDimension()))
				|| (entityDimension.equals(dimension.getParentDimension()));
	}
	
	public static List<TypeDimension> getDimensionRoots(TypePredictiveApplication workspace) {
		// Roots are returned in workspace order; a dimension whose parent names a missing
		// dimension is not a root.
		ArrayList<TypeDimension> roots = new ArrayList<TypeDimension>();
		
		for (TypeDimension dimension : workspace.getDimension()) {
			if (isDimensionRoot(dimension, getEntityDimName(workspace))) {
				roots.add(dimension);
			}
		}
		
		return roots;
	}
	
	public static String getEntityDimName(TypePredictiveApplication workspace) {
		// Returns the empty string instead of null when there is no entity dimension or it has no
		// name, so callers can compare against it without null checks.
		if (workspace.getEntityDimension()!=null && workspace.getEntityDimension().getName() != null)
			return workspace.getEntityDimension().getName();
		return "";
	}
	
	public static TypeDimensionMember getDimensionMemberByMemberName(TypePredictiveApplication application, String memberName) {
		// Returns the first member, across dimensions in workspace order, whose name matches
		// exactly, or null.
		for (TypeDimension dimension : application.getDimension()) {
			for (TypeDimensionMember dimensionMember: dimension.getMember()) {
				if (dimensionMember.getName().equals(memberName)) 
					return dimensionMember;
			}
		}
		return null;
	}
		
	/**
	 * Replaces the root set. Every current root whose name is absent from activeDimensionRoots is
	 * dropped together with the chain getDimensions returns for it. The new dimension list is the
	 * given roots in their order, followed by all remaining non-root dimensions in workspace
	 * order.
	 */
	public static void setDimensionRoots(TypePredictiveApplication workspace, List<TypeDimension> activeDimensionRoots) {
		// Work out which ones have been removed
		HashMap<String, TypeDimension> dimensionMap = new HashMap<String, TypeDimension>();
		for (TypeDimension dimension : activeDimensionRoots) {
			dimensionMap.put(dimension.getName(), dimension);
		}
		ArrayList<TypeDimension> removedRoots = new ArrayList<TypeDimension>();
		List<TypeDimension> allRoots = getDimensionRoots(workspace);
		for (TypeDimension root : allRoots) {
			if (!dimensionMap.containsKey(root.getName())) {
				removedRoots.add(root);
			}
		}
		
		// Put all the dimensions back and strip out the orphaned ones.
		List<TypeDimension> allDimensions = new ArrayList<TypeDimension>(workspace.getDimension());
		for (TypeDimension root : removedRoots) {
			List<TypeDimension> orphanedDimensions = getDimensions(workspace, root);
			allDimensions.removeAll(orphanedDimensions);
		}
		
		// Add any missing dimensions to the list and overwrite the dimensions in the workspace with this new list.
		List<TypeDimension> newDimensions = new ArrayList<TypeDimension>(activeDimensionRoots);
		// Roots are skipped here because the kept roots already lead the list from
		// activeDimensionRoots, so a surviving root is replaced by the passed object with the same
		// name.
		for (TypeDimension dimension : allDimensions) {
			if (!isDimensionRoot(dimension, getEntityDimName(workspace))) {
				newDimensions.add(dimension);
			}
		}
		workspace.setDimension(newDimensions);
	}

	/**
	 * Follows a single chain downward. At each level, the first dimension in workspace order whose
	 * parent equals the current name, ignoring case, is added and becomes the next parent.
	 * Example: R, A with parent R, and B with parent A give [R, A, B]; a second child of R is not
	 * included. The walk ends only when no child is found, so parent links must not form a cycle.
	 */
	public static List<TypeDimension> getDimensions(TypePredictiveApplication workspace, TypeDimension dimensionRoot) {
		ArrayList<TypeDimension> dimensions = new ArrayList<TypeDimension>();
		dimensions.add(dimensionRoot);
		boolean childFound = true;
		String parent = dimensionRoot.getName();
		while (childFound) {
			childFound = false;
			for (TypeDimension dimension : workspace.getDimension()) {
				if (parent.equalsIgnoreCase(dimension.getParentDimension())) {
					dimensions.add(dimension);
					childFound = true;
					parent = dimension.getName();
					break;
				}
			}
		}
		return dimensions;
	}
	
	/**
	 * Matches names ignoring case and returns null when none match; dimensionName must not be
	 * null.
	 */
	public static TypeDimension getDimension(TypePredictiveApplication workspace, String dimensionName) {
		for (TypeDimension dimension : workspace.getDimension()) {
			if (dimensionName.equalsIgnoreCase(dimension.getName())) {
				return dimension;
			}
		}
		return null;
	}
	
	/**
	 * Walks up parent names, ignoring case, until isDimensionRoot accepts a dimension. Returns
	 * null when a parent name matches no dimension. The starting dimension must not be null.
	 */
	public static TypeDimension getDimensionRoot(TypePredictiveApplication workspace, TypeDimension childDimension) {
		boolean foundParent = true;
		while (foundParent) {
			if (isDimensionRoot(childDimension, getEntityDimName(workspace))) {
				return childDimension;
			} else {
				foundParent = false;
				for (TypeDimension dimension : workspace.getDimension()) {
					if (dimension.getName().equalsIgnoreCase(childDimension.getParentDimension())) {
						childDimension = dimension;
						foundParent = true;
						break;
					}
				}
				if (!foundParent) {
					// Parent dimension not found.
					return null;
				}
			}
		}
		return null;
	}

	public static TypeDimension getDimensionRoot(TypePredictiveApplication workspace, String childDimensionName) {
		// The name must match a dimension, ignoring case.
		return getDimensionRoot(workspace, getDimension(workspace, childDimensionName));
	}
	
	public static boolean isEntityDimension(TypePredictiveApplication workspace, String dimensionName) {
		// Case-insensitive comparison with the entity dimension name; an absent entity dimension
		// compares as the empty string.
		return dimensionName.equalsIgnoreCase(getEntityDimName(workspace));
	}
	
	public static List<List<TypeDimension>> getDimensionHierarchies(TypePredictiveApplication workspace) {
		// Holds one list per root, in root order. Each list is built by getDimensions, so it holds
		// the root and the single chain below it.
		List<TypeDimension> rootDimList = getDimensionRoots(workspace);
		List<List<TypeDimension>> dimFamilies = new ArrayList<List<TypeDimension>>();
		
		for (TypeDimension rootDim : rootDimList) {
			List<TypeDimension> dimFamily = getDimensions(workspace, rootDim);
			dimFamilies.add(dimFamily);
		}
		
		return dimFamilies;
	}
	
	// --- Methods relating to variables ---
	public static List<TypeVariable> getVariables(TypePredictiveApplication workspace, String dimensionName) {
		// Checks the entity dimension first, then a named dimension matched ignoring case. Returns
		// null when neither matches.
		if (isEntityDimension(workspace, dimensionName)) {
			return workspace.getEntityDimension().getVariable();
		}
		
		TypeDimension dimension = getDimension(workspace, dimensionName);
		if (dimension != null) {
			return dimension.getVariable();
		}
		
		return null;
	}
	
	public static List<TypeVariable> getAllVariables(TypePredictiveApplication workspace) {
		// Collects into a new list the entity dimension's variables, then each dimension's in
		// workspace order; duplicates are kept.
		ArrayList<TypeVariable> allVariables = new ArrayList<TypeVariable>();
		allVariables.addAll(workspace.getEntityDimension().getVariable());
		for (TypeDimension dimension : workspace.getDimension()) {
			allVariables.addAll(dimension.getVariable());
		}
		return allVariables;
	}
	
	public static List<TypeDerivedVariable> getAllDerivedVariables(TypePredictiveApplication workspace) {
		// Only the entity dimension's derived variables are collected; other dimensions are not
		// consulted.
		ArrayList<TypeDerivedVariable> derivedVariables = new ArrayList<TypeDerivedVariable>();
		derivedVariables.addAll(workspace.getEntityDimension().getDerivedVariable());
		return derivedVariables;
	}

	public static TypeVariable getVariable(TypePredictiveApplication workspace, String varName) {
		// Searches in exact case, entity dimension first. An unknown name raises
		// IllegalArgumentException instead of returning null, so callers must know the variable
		// exists.
		for (TypeVariable var : workspace.getEntityDimension().getVariable()) {
			if (var.getName().equals(varName)) {
				return var;
			}
		}
		for (TypeDimension dim : workspace.getDimension()) {
			for (TypeVariable var : dim.getVariable()) {
				if (var.getName().equals(varName)) {
					return var;
				}
			}
		}
		String errorMsg ="Variable " + varName + " not found.";
        throw new IllegalArgumentException(errorMsg);
	}

	public static String getParentDimensionName(TypePredictiveApplication workspace, String dimName) {
		// Exact-case lookup; returns null when no dimension has that name or the dimension has no
		// parent set.
		String parentDim = null;
		
		for (TypeDimension dim : workspace.getDimension()) {
			if (dim.getName().equals(dimName)) {
				parentDim = dim.getParentDimension();
				break;
			}
		}
		
		return parentDim;
	}

	/**
	 * Identify all variables referenced by the expression format
	 * 
	 * @param expressionFormat expression containing ${name} references
	 * @param allVariables all variable names
	 * @return variables referenced by the expression
	 */
	public static Set<String> getReferencedVariables(String expressionFormat, Set<String> allVariables) {
		// Parses only when the text contains a dollar sign; otherwise the set is empty. Example:
		// ${a} + ${b} with allVariables {a} yields {a}.
		Set<String> referencedVars = new HashSet<String>();
		
		if (expressionFormat.indexOf("$") >= 0) {
			ArrayList<String> fragments = new ArrayList<String>();
			ArrayList<String> propertyRefs = new ArrayList<String>();
			expandVariableNames(expressionFormat, fragments, propertyRefs);
	
			for (String propertyRef : propertyRefs) {
				if (allVariables.contains(propertyRef)) {
					referencedVars.add(propertyRef);
				}
			}
		}

		return referencedVars;
	}

	/**
	 * Identify all variables referenced by the rule expression
	 * 
	 * @param exp rule expression
	 * @param allVariables all variable names
	 * @return variables referenced by the expression
	 */
	public static Set<String> getReferencedVariables(TypeExpression exp, Set<String> allVariables) {
		Set<String> referencedVars = new HashSet<String>();
		addReferencedVariables(exp, allVariables, referencedVars);
		return referencedVars;
	}

	/**
	 * A variableReference node with more than two sub-expressions is treated as a leaf. Parameter
	 * 1 gives the kind of attribute and parameter 2 the name, and the name is added only for the
	 * VARIABLE kind when it is a known variable. Every other node is searched through all its
	 * sub-expressions; a variableReference node is never descended into.
	 */
	private static void addReferencedVariables(TypeExpression exp, Set<String> allVariables, Set<String> referencedVariables) {
		if (exp.getFunctor()!=null && exp.getFunctor().equals("variableReference")) {
			// see if any of our known variables are referenced
			if (exp.getExpression().size()>2) {
				EnumAttributeReferenced attrRef = EnumAttributeReferenced.fromValue(Expressions.getExpressionParm(exp, 1));

				String refName = Expressions.getExpressionParm(exp, 2);
							
				if (EnumAttributeReferenced.VARIABLE == attrRef) {
					if (allVariables.contains(refName)) {
						referencedVariables.add(refName);
					}
				}					
			}		
		} else {
			for (TypeExpression expn : exp.getExpression())
				addReferencedVariables(expn, allVariables, referencedVariables);
		}
	}
	
	
	// callback
	public interface ValueLookup {
		/**
		 * Returns the value for a name taken from a ${name} reference. expandVariableReferences
		 * writes a null value as an empty string and anything else through toString.
		 */
		Object lookupValue(String propertyName);
	}
	
	/**
	 * Replace all references in the expression format with the values supplied by the provider.
	 * 
	 * @param expressionFormat expression containing ${name} references
	 * @param provider to supply the attribute values
	 * @return where each ${<attributeName>} has been replaced by the value of that attribute
	 */
	@SuppressWarnings("hiding")
	public static String expandVariableReferences(String expressionFormat, ValueLookup provider) {
		// Text with no dollar sign is returned unchanged, without parsing.
		if (expressionFormat.indexOf("$") < 0) {
			return expressionFormat;
		}
		
		ArrayList<String> fragments = new ArrayList<String>();
		ArrayList<String> propertyRefs = new ArrayList<String>();
		expandVariableNames(expressionFormat, fragments, propertyRefs);

		StringBuilder sb = new StringBuilder();
		// Fragments and names are walked in step: each null fragment marks a placeholder and
		// consumes the next name in order. Example: Hi ${n}! with n mapped to World yields Hi
		// World!.
		Iterator<String> i = fragments.listIterator();
		Iterator<String> j = propertyRefs.listIterator();
		while (i.hasNext()) {
			String fragment = i.next();
			
			if (fragment == null) {
				String propertyName = j.next();
				Object replacement = provider.lookupValue(propertyName);
				fragment = replacement != null ? replacement.toString() : "";
			}
			sb.append(fragment);
		}

		return sb.toString();
	}
	
	/**
	 * Splits the value into literal fragments and placeholders. Each ${name} adds a null fragment
	 * and appends name to propertyRefs, and the text between references is added as it stands.
	 * Example: a${x}b gives fragments [a, null, b] and refs [x].
	 */
	public static void expandVariableNames(String value, List<String> fragments, List<String> propertyRefs) {
		int prev = 0;
		int pos;
		while ((pos = value.indexOf("${", prev)) >= 0) {
			// At position 0 nothing precedes the reference, so no fragment is added. Between two
			// adjacent references an empty string is added.
			if (pos > 0)
				fragments.add(value.substring(prev, pos)); // unchanged value
			
			// trailing "${" without a name
			if (pos == value.length() - 2) {
				// Kept as literal text rather than a placeholder. For example, ab${ gives
				// fragments [ab, ${] and no refs.
				fragments.add("${");
				prev = pos + 2;
				continue;
			}
			// The name ends at the first closing brace after the opening. A ${ with no closing
			// brace later in the text makes substring throw StringIndexOutOfBoundsException.
			int endName = value.indexOf('}', pos);
			String propertyName = value.substring(pos + 2, endName);
			
			fragments.add(null); // replaced value
			propertyRefs.add(propertyName);
			prev = endName + 1;
		}
		
		// Any text after the last reference becomes the final fragment.
		if (prev < value.length())
			fragments.add(value.substring(prev));
	}

	/**
	 * Tests whether parentDimensionName is an ancestor of the child by walking parent names with
	 * exact-case equals, stopping at a root. The entity dimension is never reported as an
	 * ancestor. Example: B has parent A, A has parent R, and R is a root. Asking about B and R
	 * recurses once to A, whose parent is R, so the result is true. The child name must match a
	 * dimension.
	 */
	public static boolean isChildDimensionParent(String childDimensionName, String parentDimensionName, TypePredictiveApplication application) {
		TypeDimension childDimension = getDimension(application, childDimensionName);
		
		if (isDimensionRoot(childDimension, getEntityDimName(application))){
			return false;
		}
		
		if (childDimension.getParentDimension().equals(parentDimensionName)){
			return true;
		}
		
		// Recursion continues only while the parent is not a root itself; a root parent was
		// already compared above, and nothing lies above a root.
		if (!isDimensionRoot(getDimension(application, childDimension.getParentDimension()), getEntityDimName(application))){
			return isChildDimensionParent(childDimension.getParentDimension(), parentDimensionName, application);
		}
		
		return false;
		
		
	}
	
	/**
	 * Returns the name of the first dimension, in workspace order, that has a member with exactly
	 * that name, or null.
	 */
	public static String getDimensionNameByMemberName(TypePredictiveApplication application, String memberName) {
		for (TypeDimension dimension : application.getDimension()) {
			for (TypeDimensionMember member : dimension.getMember()) {
				if (member.getName().equals(memberName)){
					return dimension.getName();
				}
			}
			for (TypeDimensionMember smember : dimension.getMember()) {
				if (smember.getName().equals(memberName)){
					return dimension.getName();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first dimension, in workspace order, that has a member with exactly that name,
	 * or null.
	 */
	public static TypeDimension getDimensionByMemberName(TypePredictiveApplication application, String memberName) {
		for (TypeDimension dimension : application.getDimension()) {
			for (TypeDimensionMember member : dimension.getMember()) {
				if (member.getName().equals(memberName)){
					return dimension;
				}
			}
			for (TypeDimensionMember smember : dimension.getMember()) {
				if (smember.getName().equals(memberName)){
					return dimension;
				}
			}
		}
		return null;
	}	
	public static String getPrimaryPDMTableNameForDMApp(TypePredictiveApplication predictiveApp ){
		// entity dimension name and PDM name could be the same.
		// so, need to check the PDM name firstly.
		String pdmTablename = predictiveApp.getInputs().getName();
		// An empty or missing inputs name falls back to the entity dimension name, which may
		// itself be empty; getInputs must not be null.
		if (pdmTablename==null || pdmTablename.length()==0)
			pdmTablename = getEntityDimName(predictiveApp);
		return pdmTablename;
	}
	
	/**
	 * Inserts a synthetic member into the result's top-level member list, right after the member
	 * at the depth of the last dimension in the chain below the hierarchy's dimension. That
	 * member, named dy#, gathers one new member for each child of the action member that has
	 * children of its own and shares the action member's group. Example: a chain of two dimensions
	 * makes index 1 the action member and places the synthetic member at index 2. Nothing is
	 * inserted when no child qualifies.
	 */
	public static void transformForDynamic(TypeHierarchicalResults result, TypePredictiveApplication predictiveApp){
		TypeHierarchyMember dyMember = new TypeHierarchyMember();

		dyMember.setName("dy#");
		dyMember.setOverlayKey("");

		boolean hasDynamic = false;

		List<TypeDimension> list = Applications.getDimensions(predictiveApp, Applications.getDimension(predictiveApp, result.getHierarchyName()));
		// The result must hold at least as many top-level members as the chain has dimensions, one
		// per level, or get throws.
		TypeHierarchyMember actionMember = result.getHierarchyMember().get(list.size() - 1);
		dyMember.setGroupName(DYNAMICALLOCATION + SEPERATOR + actionMember.getGroupName());

		for (TypeHierarchyMember member : actionMember.getHierarchyMember()) {
			if (member!=null && member.getHierarchyMember()!=null && member.getHierarchyMember().size() > 0) {
				// If it's a dynamic HS, then we need also transform
				if (member.getGroupName().equals(actionMember.getGroupName())) {
					TypeHierarchyMember sdyMember = new TypeHierarchyMember();

					sdyMember.setGroupName(member.getName());
					sdyMember.setName(member.getName());

					// The new member is given the child's member list, and the child's name serves
					// as both its name and its group.
					sdyMember.setHierarchyMember(member.getHierarchyMember());
					sdyMember.setOverlayKey("");
					dyMember.getHierarchyMember().add(sdyMember);
					dyMember.setIsDimension(false);
					hasDynamic = true;
				}
			}
		}

		if (hasDynamic) {
			result.getHierarchyMember().add(list.size(), dyMember);
		}
	}
	public static TypeDimensionSetting getDimensionSetting(TypePredictiveApplication application, String dimName) {
		// Only a decision-hierarchy define step holds dimension settings, so any other step,
		// including null, yields null. Names match exactly.
		TypeDefineStep define = getDefineStep(application);
		if (define instanceof TypeDecisionHierarchyDefineStep) {
			TypeDecisionHierarchyDefineStep decisionDefine = (TypeDecisionHierarchyDefineStep) define;
			for (TypeDimensionSetting dimensionSetting : decisionDefine.getDimensionSetting()) {
				if (dimensionSetting.getName().equals(dimName)){
					return dimensionSetting;
				}
			}
		}	
		return null;
	}	
	
	/**
	 * For every top-level referenced member whose subtree holds a member with the given member's
	 * name at any depth, collects the dimension member of the same name. An entry is null when no
	 * dimension member has that name. A top-level member that matches only by its own name is not
	 * included.
	 */
	public static List<TypeDimensionMember> getParentDimensionMember(TypeDimensionMember member, TypePredictiveApplication predictiveApplication){
		List<TypeDimensionMember> memberList = new ArrayList<TypeDimensionMember>();
		for (TypeReferencedDimension dimension: predictiveApplication.getInterfaceControl().getReferenedDimensionHierarchy()){
			for (TypeReferencedMember rootMember : dimension.getMember()){
				if (hasThisChild(rootMember, member)){
					memberList.add(Applications.getDimensionMemberByMemberName(predictiveApplication, rootMember.getName()));
				}
			}
		}
		return memberList;
	}
	
	/**
	 * Checks the direct children of every child dimension before descending, so a shallow match is
	 * found without recursion; only then is each child member's subtree searched in turn.
	 */
	private static boolean hasThisChild(TypeReferencedMember rootMember, TypeDimensionMember childDimensionMember) {
		for (TypeReferencedDimension childDimension: rootMember.getChild()){
			for (TypeReferencedMember childMember: childDimension.getMember()){
				if (childMember.getName().equals(childDimensionMember.getName())){
					return true;
				}
			}
		}
		for (TypeReferencedDimension childDimension: rootMember.getChild()){
			for (TypeReferencedMember childMember: childDimension.getMember()){
				// Every child member is searched deeper; a match is returned at once.
				if (hasThisChild(childMember, childDimensionMember)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Works like getParentDimensionMember, except that a top-level referenced member also counts
	 * when its own name equals the member's. Matching below the top level uses the depth-first
	 * getReferencedDimensionMember.
	 */
	public static List<TypeDimensionMember> getRootDimensionMemberByGivenMember(TypeDimensionMember member, TypePredictiveApplication predictiveApplication) {
		List<TypeDimensionMember> rootMembers = new ArrayList<TypeDimensionMember>();
		for (TypeReferencedDimension dimension: predictiveApplication.getInterfaceControl().getReferenedDimensionHierarchy()){
			List<TypeReferencedMember> refRootMembers = dimension.getMember();
			for (TypeReferencedMember refRootMember: refRootMembers){
				if (refRootMember.getName().equals(member.getName())){
					rootMembers.add(Applications.getDimensionMemberByMemberName(predictiveApplication, refRootMember.getName()));
				}else if ( Applications.getReferencedDimensionMember(member.getName(), refRootMember.getChild()) != null){
					rootMembers.add(Applications.getDimensionMemberByMemberName(predictiveApplication, refRootMember.getName()));					
				}
			}
		}		
		return rootMembers;
	}
	
	/**
	 * Finds the referenced member by name anywhere in the hierarchy and returns the names of its
	 * direct children only, excluding grandchildren. Returns null when no such member exists.
	 */
	public static List<String> getAssignedDimensionMember(String parentDimensionMemberName, TypePredictiveApplication predictiveApplication){
		List<String> assignedDimensionMemberNames = null;
		TypeReferencedMember refMember = getReferencedDimensionMember(parentDimensionMemberName, predictiveApplication.getInterfaceControl().getReferenedDimensionHierarchy());
		if (refMember!=null && refMember.getChild()!=null){
			assignedDimensionMemberNames = new ArrayList<String>();
			for (TypeReferencedDimension refDimension: refMember.getChild()){
				for (TypeReferencedMember assignedMember: refDimension.getMember()){
					assignedDimensionMemberNames.add(assignedMember.getName());
				}
			}			
		}
		return assignedDimensionMemberNames;
	}
	
	/**
	 * Depth-first search: within each dimension, a member is compared by name before its own
	 * children are searched, and the first match in that order is returned. Returns null when
	 * nothing matches; child must not be null.
	 */
	private static TypeReferencedMember getReferencedDimensionMember(String dimensionMemberName, List<TypeReferencedDimension> child) {
		TypeReferencedMember tempMember;
		if (!child.isEmpty()) {
			for (TypeReferencedDimension refDimension : child) {
				for (TypeReferencedMember member : refDimension.getMember()) {
					if (member.getName().equals(dimensionMemberName)){
						return member;
					}
					if (!member.getChild().isEmpty()) {
						tempMember = getReferencedDimensionMember(dimensionMemberName, member.getChild());
						if (tempMember != null) {
							return tempMember;
						}
					}
				}
			}
		}		
		return null;
	}
	
	public static List<TypeReferencedMember> getRefMembersByDimName(TypePredictiveApplication application, String dimName) {
		List<TypeReferencedMember> refMembers = new ArrayList<TypeReferencedMember>();
		List<TypeReferencedDimension> refDims = application.getInterfaceControl().getReferenedDimensionHierarchy();
		continueToGetRefMembers(dimName, refDims, refMembers);
		
		return refMembers;
	}

	/**
	 * Adds the members of every referenced dimension named dimName at any depth, whether top-level
	 * or nested under members, in depth-first order. A null or empty list ends that branch.
	 */
	private static void continueToGetRefMembers(String dimName, List<TypeReferencedDimension> refDims, List<TypeReferencedMember> refMembers) {
		if (refDims == null || refDims.size() == 0) {
			// NOP
		} else {
			for (TypeReferencedDimension refDim : refDims) {
				if (refDim.getName() != null && refDim.getName().equals(dimName)) {
					refMembers.addAll(refDim.getMember());
				}
				for (TypeReferencedMember refMember : refDim.getMember()) {
					continueToGetRefMembers(dimName, refMember.getChild(), refMembers);
				}
			}			
		}
	}
	
	/**
	 * Collects the dimension members named like top-level referenced members that have the given
	 * member somewhere below them; a top-level member matching by its own name does not count.
	 * When none is found, the given member itself is returned as its own root, so the list is
	 * never empty.
	 */
	public static List<TypeDimensionMember> getRootMembersByChildMember(TypePredictiveApplication application, TypeDimensionMember member) {
		List<TypeDimensionMember> rootMembers = new ArrayList<TypeDimensionMember>();
		List<TypeReferencedDimension> refDims = application.getInterfaceControl().getReferenedDimensionHierarchy();
		
		for (TypeReferencedDimension refDim : refDims) {
			List<TypeReferencedMember> rootRefMembers = refDim.getMember();
			for (TypeReferencedMember refRootMember : rootRefMembers) {
				if (hasChildRefMember(member.getName(), refRootMember.getChild())) {
					rootMembers.add(Applications.getDimensionMemberByMemberName(application, refRootMember.getName()));
				}
			}
		}
		
		if (rootMembers.size() == 0) {
			rootMembers.add(member);
		}
		return rootMembers;
	}

	/**
	 * Depth-first: each member is compared before its subtree is searched; child must not be null.
	 */
	private static boolean hasChildRefMember(String memberName,	List<TypeReferencedDimension> child) {

		for (TypeReferencedDimension refDim : child) {
			for (TypeReferencedMember member : refDim.getMember()) {
				if (member.getName().equals(memberName)) {
					return true;
				}
				if (hasChildRefMember(memberName, member.getChild())) {
					return true;
				}
			}			
		}
		return false;
	}
	
	public static TypeDefineStep getDefineStep(TypePredictiveApplication application){
		// Reaches the define step through the interface control and its interface pages, both of
		// which must be present.
		return application.getInterfaceControl().getInterfacePages().getDefineStep();
	}
	
	
	public static TypeGlobalSelectionStep getGlobalSelectionStep(TypePredictiveApplication application) {	
		return application.getInterfaceControl().getInterfacePages().getGlobalSelectionStep();
	}
	
	/**
	 * Reads the same step as getGlobalSelectionStep.
	 */
	public static TypeGlobalSelectionStep getGlobalSelectionStepByOldStream(TypePredictiveApplication application) {	
		return application.getInterfaceControl().getInterfacePages().getGlobalSelectionStep();
	}
	/**
	 * @param workspace
	 * @return <pre>Returned list:</pre>
	 * <ul><li>null: deployment not defined</li>
	 * <li>size==0: no interaction point defined</li>
	 * <li>size>0: interaction points defined </li>
	 * </ul>
	 */
	public static List<TypeDeployment.InteractionPoint> getInteractionPoints(TypePredictiveApplication workspace) {
		if (workspace != null && workspace.getDeployment() != null) {
			return workspace.getDeployment().getInteractionPoint();
		}	
		return null;
	}
	
	public static Collection<String> getDefaultSelectedOutputs(TypePredictiveApplication app, TypeModelDetail modelDetail) {
		// Builds an ordered, duplicate-free selection: entity key attributes first, then the
		// existing deployment's outputs, then model outputs whose role is neither TARGET nor NONE.
		// The set's initial capacity comes from the model's output count.
		LinkedHashSet<String> selectedOutputs = new LinkedHashSet<String>(modelDetail.getOutput().size());
		// Keys
		TypeInputs appInputs = app.getInputs();
		if (appInputs == null) {
			// Missing inputs are replaced by an empty object so the key lookup and the
			// input-attribute map below have something to read.
			appInputs = new TypeInputs();
		}
		TypeDataSetKey key = appInputs.getEntityID();
		if (key!=null) {
			for (TypeKeyAttribute keyAttribute : key.getKeyAttribute()) {
				selectedOutputs.add(keyAttribute.getAttributeName());
			}
		}
		// Keys
		int keyCount = selectedOutputs.size();

		// Previously selected outputs
		if (app.getDeployment() != null) {
			// Values of the deployment's output attributes; a value that repeats a key adds
			// nothing to the set.
			List<TypeOutputAttribute> outputAttributes = app.getDeployment().getOutputAttribute();
			for (TypeOutputAttribute outputAttribute : outputAttributes) {
				selectedOutputs.add(outputAttribute.getValue());
			}
		}

		// The fallback below compares the set's size with the number of keys recorded right after
		// the key step.
		if (modelDetail != null) {
			// Add meaningful output attributes according to their roles
			for (TypeModelOutputRoleAssignment outputRole : modelDetail.getOutputRole()) {
				// Add meaningful output attributes according to their roles
				if (!outputRole.getRole().equals(EnumModelOutputRole.TARGET) &&
						!outputRole.getRole().equals(EnumModelOutputRole.NONE)) {
					selectedOutputs.add(outputRole.getName());
				}
			}			

			// Neither keys nor 'previously selected outputs' provide meaningful outputs
			if (selectedOutputs.size() == keyCount && !modelDetail.getOutput().isEmpty()) {
				// Reached when the size still equals the key count. For example, two keys, no
				// deployment and only TARGET roles leave the size at 2; outputs that duplicate
				// keys also leave it unchanged. Each model output is then added unless an input
				// attribute of that name exists.
				Map<String, TypeAttribute> inputs = Attributes.getAttributeMap(Attributes.getPDM(appInputs, true, false));

				for (TypeAttribute attribute : modelDetail.getOutput()) {
					String name = attribute.getName();

					// That is not an input attribute either
					if (inputs.get(name) == null) {
						selectedOutputs.add(name);
					}
				}
			}
		}

		return selectedOutputs;
	}
	
	public static boolean isAppTypeMA(TypePredictiveApplication predictiveApp){
		// Template names are compared ignoring case. A null application counts as this type, so a
		// null application is never DM.
		if (predictiveApp == null) return true;
		if (predictiveApp.getTemplateName() != null && predictiveApp.getTemplateName().equalsIgnoreCase("ModelerAdvantage"))
			return true;
		return false;
	}
	
	public static boolean isAppTypeRM(TypePredictiveApplication predictiveApp){
		// A null application is not this type.
		if (predictiveApp == null) return false;
		if (predictiveApp.getTemplateName() != null && predictiveApp.getTemplateName().equalsIgnoreCase("RulesManagement"))
			return true;
		return false;
	}
	
	public static boolean isAppTypeDM(TypePredictiveApplication predictiveApp) {
		// DM is anything that is neither RM nor MA, including applications with no template name.
		if (isAppTypeRM(predictiveApp) || isAppTypeMA(predictiveApp)) {
			return false;
		}
		return true;
	}
	
	public static List<TypeSimulateTask> getSimulationTasks(TypePredictiveApplication predictiveApp) {
		// Null when the application or its task container is missing; otherwise the container's
		// list.
		if(predictiveApp != null){
			if (predictiveApp.getTasks() != null) {
				return predictiveApp.getTasks().getSimulate();
			}
		}
		return null;
	}
	/**
	 * 
	 * @param predictiveApp
	 * @return never null
	 */
	public static List<TypeSimulateTask> getSucceedSimulationTasks(TypePredictiveApplication predictiveApp) {
		List<TypeSimulateTask> simulationTasks = getSimulationTasks(predictiveApp);
		List<TypeSimulateTask> succeedList = new ArrayList<TypeSimulateTask>();
		// A null task list is iterated as empty, so the result is always a new list, possibly
		// empty. Null entries are skipped.
		for (TypeSimulateTask typeSimulateTask :simulationTasks == null ? new ArrayList<TypeSimulateTask>() :simulationTasks) {
			if (typeSimulateTask!=null && typeSimulateTask.getTaskState().equals(EnumTaskState.SUCCEED))
				succeedList.add(typeSimulateTask);
		}
		return succeedList;
	}
	/**
	 * 
	 * @param predictiveApp
	 * @return the most recent succeeded simulation task, or null if there is none
	 */
	public static TypeSimulateTask getLastSucceedSimulationTask(TypePredictiveApplication predictiveApp) {
		TypeSimulateTask lastScenario = null;
		// Keeps the task with the largest date strictly above zero. Ties keep the earlier task in
		// list order, and a task dated zero or less is never chosen. Example: dates 5, 9 and 9
		// select the second task.
		long lastTime = 0;
		List<TypeSimulateTask> succeedSimulationTasks = Applications.getSucceedSimulationTasks(predictiveApp);
		for (TypeSimulateTask typeSimulateTask : succeedSimulationTasks) {
			long simulationDate = typeSimulateTask.getSimulationDate();
			if(simulationDate>lastTime){
				lastTime = simulationDate;
				lastScenario = typeSimulateTask;
			}
		}
		return lastScenario;
	}
	
	public static List<String> getKeys(TypePredictiveApplication predictiveApp ) {
		// Returns null when no entity ID is defined, which differs from the empty list returned
		// for an ID with no key attributes. Inputs must not be null.
		TypeDataSetKey dsk = predictiveApp.getInputs().getEntityID();
		if (dsk==null) {
			return null;
		} else {
			List<String> keys = new ArrayList<String>();
			for (TypeKeyAttribute ka: dsk.getKeyAttribute()) {
				keys.add(ka.getAttributeName());
			}
			return keys;
		}
	}
}
