/*
 * Builds a processor diagram from a predictive application's task input. The order is a data
 * branch, an optional entity-dimension branch, and then, for each active interaction point,
 * chained dimension-member branches, unused-resource and derived variables, optional optimization,
 * and a deployment output. In simulation, aggregate summary tables are hung off the chain at
 * several points as well. A ScoringContext in the state field carries what the build shares:
 * active dimensions and members, allocations, segment names and active input sources. It also
 * collects the IDs of executable nodes, which the generate overloads return. Most helpers build
 * nodes with NodeFactory, chain them with BranchFactory, and return the last node so the caller
 * can attach the next step.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.data.scenario.EnumItemType;
import com.obvezo.dms.data.scenario.EnumValueType;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.rules.EnumUsageType;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.service.RuleHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.shared.Models;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.AttributeValueSource;
import com.obvezo.dms.workspace.ConstantValueSource;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.EnumOptimizationMode;
import com.obvezo.dms.workspace.EnumRelationshipType;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.EnumVariableValueSummary;
import com.obvezo.dms.workspace.LocalRuleValueSource;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.ReferencedRuleModelValueSource;
import com.obvezo.dms.workspace.TypeAttributeReference;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDerivedVariable;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeDynamicAllocation;
import com.obvezo.dms.workspace.TypeDynamicValue;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeInputSourceRelationship;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOptimizationOutput;
import com.obvezo.dms.workspace.TypeOutputAttribute;
import com.obvezo.dms.workspace.TypeRuleModelOutput;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeSimulationAxis;
import com.obvezo.dms.workspace.TypeSimulationMeasurement;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeUnusedResource;
import com.obvezo.dms.workspace.TypeValueSource;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.TypeVariableDefinition;
import com.obvezo.dms.workspace.TypeVariableValue;
import com.obvezo.dms.workspace.VariableReferenceBoundary;
import com.qualara.pev.schema.types.jaxb.PevDataType;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorDiagram;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public final class DMStreamGenerator {

	/**
	 * Page name written into the annotation of the summary table built right after the data
	 * branch; the other page names are taken from EnumTaskOrigin values.
	 */
	private static final String SIMULATION_PAGE_DATA = "Data";
	private static final String SIMULATION_PAGE_DEFINE = EnumTaskOrigin.DEFINE.value();
    private static final String SIMULATION_PAGE_GLOBAL_SELECTION = EnumTaskOrigin.GLOBAL_SELECTION.value();
	private static final String SIMULATION_PAGE_OPTIMIZE = EnumTaskOrigin.PRIORITIZE.value();

    private final Session session;
    private final ProcessorStream stream;
    private final BranchFactory branchFactory;
    private final NodeFactory nodeFactory;
    /**
     * Set anew by each generate overload and read or updated by nearly every other method; it also
     * gathers the executable node IDs during one build.
     */
    private ScoringContext state;
    
    /**
     * Session, stream and node factory all come from the given branch factory, so nodes made here
     * and nodes made by the branch factory belong to the same stream.
     */
    DMStreamGenerator(BranchFactory factory) {
        this.session = factory.getSession();
        this.stream = factory.getStream();
        this.branchFactory = factory;
        this.nodeFactory = factory.getNodeFactory();
    }
    
    Session getSession() {
    	return session;
    }
    
    ProcessorStream getStream() {
    	return stream;
    }
    
    BranchFactory getBranchFactory() {
    	return branchFactory;
    }
    
    NodeFactory getNodeFactory() {
    	return nodeFactory;
    }

    /**
     * Builds with a context made from the application alone, with no simulation task, and returns
     * the node IDs that the build recorded as executable.
     */
    List<String> generate(PredictiveApplication app)
    		throws RepositoryException, PredictiveServerException, JAXBException {
    	
    	state = new ScoringContext(app);
    	generate();
    	
    	return state.getExecutableNodeIds();
    }

	/**
	 * Builds with a context that also holds the simulation task and its input, and returns the
	 * executable node IDs recorded during the build.
	 */
	List<String> generate(PredictiveApplication app, TypeSimulateTask task, TypeTaskInput taskInput)
			throws RepositoryException, PredictiveServerException, JAXBException {

		state = new ScoringContext(app, task, taskInput);
		generate();
		
		return state.getExecutableNodeIds();
	}

    /**
     * Reads everything from state, so one of the two overloads above must have set it first.
     */
    void generate()
            throws JAXBException, RepositoryException, PredictiveServerException {

    	TypeTaskInput taskInput = state.getTaskInput();
    	// With no task input nothing is generated, and the caller receives whatever the fresh
    	// context lists as executable.
    	if (taskInput == null)
    	{
            return;
    	}

    	// The data branch comes first; in simulation a plain record-count table for the Data page
    	// hangs off its end, before any entity processing.
    	Processor pred = genData(taskInput);
    	if (state.isSimulation())
    		genDataAnalysis(pred);
    		
    	TypeEntityDimension entity = state.getEntityDimension();
    	if (entity != null) {
    		// From here on pred is the last node of the entity chain (entity field set), so every
    		// interaction point branches from that node.
    		pred = genEntityDimension(pred, entity);
    	}
    	
    	// For a global selection simulation, just view the entity dimension
    	// members for exploration (e.g. to help set dimension filters) and
    	// do not generate any nodes beyond that.
    
    	if (state.getTaskOrigin() == EnumTaskOrigin.GLOBAL_SELECTION) {
    			return;
    	}
    		
    	// Each interaction point starts its own chain from the same pred, so the stream fans out
    	// into one branch per interaction point.
    	List<String> interactionPoints = state.getActiveInteractionPoints();
    	for (String interactionPoint : interactionPoints)
    	{
    		Processor lastNode = genDimensions(pred, interactionPoint);
    		
    		// Unused-resource variables come before derived variables, which can therefore refer
    		// to them in their expressions.
    		lastNode = createUnusedVariableNodes(lastNode, interactionPoint);
    		lastNode = createDerivedVariableNodes(lastNode,
    				entity != null ? entity.getDerivedVariable() : Collections.<TypeDerivedVariable>emptyList(),
    				interactionPoint);
    		
    		// Outside simulation, optimization runs whenever the application has one. In
    		// simulation it runs only for a PRIORITIZE task, whose Optimize-page summaries then
    		// hang off the optimization node. A DEFINE simulation skips optimization entirely.
    		if (state.hasOptimization() && (!state.isSimulation()
    				|| state.getTaskOrigin() == EnumTaskOrigin.PRIORITIZE)) {
            lastNode = genOptimization(lastNode, interactionPoint);
    			if (state.isSimulation())
    				genOptimizationAnalysis(lastNode, interactionPoint);
            }
    		
    		if (!state.isSimulation()) {
    			// determine interaction point for deployment output fields
    			
    			String label = interactionPoint;
    			// An empty interaction point takes the entity name as the output label, so "" with
    			// entity "Customer" gives "Customer"; a non-empty interaction point is kept as it
    			// is.
    			if (label.length() == 0 && entity != null && entity.getName() != null)
    				label = entity.getName();
                genDeploymentOutput(lastNode, label);
            }
    	}
    }

    private Processor genData(TypeTaskInput taskInput)
            throws RepositoryException, PredictiveServerException, JAXBException {

        // Delegates the task input to the branch factory, which returns the last node of the data
        // branch.
        return branchFactory.genTaskInput(taskInput);
    }

    /**
     * Builds one linear chain: the incoming node, the entity selection rules, the entity variables
     * at interaction point "", the first matching entity allocation, and finally a node that sets
     * the "entity" field. Returns the end of the chain.
     */
    private Processor genEntityDimension(Processor pred, TypeEntityDimension entity)
            throws PredictiveServerException, JAXBException, RepositoryException {

        List<Processor> nodes = new ArrayList<>();
        nodes.add(pred);

        List<Processor> selectionNodes = createSelectionRuleNodes(entity.getSelection(), entity.getName());
        nodes.addAll(selectionNodes);

        // Entity variables get no member overrides, so each one uses the value source from its own
        // definition.
        nodes.addAll(createVariableNodes(entity.getVariable(), Collections.<TypeVariableValue>emptyList(), ""));

        // A null dimension name keeps this allocation from being recorded against any dimension in
        // state.addAllocation.
        nodes.addAll(createAllocationRuleNodes(null, entity.getAllocation(), null));

        List<String> keyFields = Tasks.getKeyFields(state.getEntityKey());
        // A single key field that the context accepts as an entity ID is copied into "entity", so
        // key "CustID" gives entity = CustID. Composite keys, or a rejected single key, fall back
        // to an index node named "entity".
        if (keyFields.size() == 1 && state.isValidEntityId(keyFields.get(0))) {
        	nodes.add(nodeFactory.createFieldConversionNode("entity", keyFields.get(0), null));
        }
        else
        {
            nodes.add(nodeFactory.createIndexNode("entity"));
        }

        // Links the list pairwise in order, so the selection, variable and allocation nodes run in
        // the sequence they were added.
        BranchFactory.linkPath(nodes);
        
		if (state.isSimulation() && state.hasGlobalSelection())
			genGlobalSelectionAnalysis(pred, selectionNodes);
        
        return nodes.get(nodes.size() - 1);
    }

	/**
	 * Starts from the root dimensions (parent null). In simulation, the Define-page summaries are
	 * attached to the single end node that all dimension branches merge into.
	 */
	private Processor genDimensions(Processor pred, String interactionPoint)
            throws PredictiveServerException, RepositoryException, JAXBException {

		Processor node = genChildDimensions(pred, null, interactionPoint);

		if (state.isSimulation())
	    	genDefineAnalysis(node);
		
		return node;
	}

	/**
	 * Chains sibling dimensions one after another: each dimension's end node feeds the next. With
	 * no active dimensions the incoming node is returned unchanged.
	 */
	private Processor genChildDimensions(Processor pred, String parentDimension, String interactionPoint)
			throws PredictiveServerException, RepositoryException, JAXBException {

		List<TypeDimension> dimensions = state.getActiveDimensions(parentDimension);

		Processor end = pred;
		for (TypeDimension dimension : dimensions) {
			// The null key is the default predecessor that genDimension falls back to for any
			// member without its own entry.
			Map<String, Processor> predecessors = Collections.singletonMap(null, end);

			Processor node = genDimension(predecessors, dimension, interactionPoint);
			end = node;
		}

		return end;
	}

	/**
	 * Builds one branch per eligible member of the dimension, each from the predecessor mapped to
	 * that member or from the default. It then merges the branches and continues into child
	 * dimensions. Returns the single end node reached after the dimension and all its descendants.
	 */
	private Processor genDimension(Map<String, Processor> preds, TypeDimension dimension, String interactionPoint)
			throws JAXBException, PredictiveServerException, RepositoryException {

		String dimensionName = dimension.getName();
		
        List<TypeDimensionMember> members = state.getEnabledDimensionMembers(dimension, interactionPoint);
        // A LinkedHashMap keeps member order, so append inputs and allocation-field extraction
        // follow the order of enabled members.
        Map<String, Processor> memberNodes = new LinkedHashMap<>(members.size());
        List<Processor> selectionRuleNodes = new ArrayList<>(members.size());
        
        // For the given interaction point, a member either gets a branch of its own
        // or creates a common branch shared with other members of the same dimension.
        for (TypeDimensionMember member : members) {
        	boolean isMemberNeedsOwnBranch = state.isMemberNeedsOwnBranch(member.getName(), interactionPoint);
        	boolean isMemberCreatingCommonBranch = state.isMemberCreatingCommonBranch(member.getName(), interactionPoint);
        	// A member gets a branch only when exactly one flag is set. Own-branch-only builds a
        	// member-specific branch; common-branch-only builds the shared branch. If both flags
        	// are set, or neither, the member is skipped here.
        	if ((isMemberNeedsOwnBranch && !isMemberCreatingCommonBranch) ||
        		(!isMemberNeedsOwnBranch && isMemberCreatingCommonBranch)) {
        		
	            String memberName = member.getName();
	            // A member-specific predecessor comes from the connected-group mapping of a parent
	            // dimension; otherwise the null-keyed default set by genChildDimensions is used.
	            Processor pred = preds.get(memberName);
	            if (pred == null)
	                pred = preds.get(null);
	            if (pred == null) {
	                    // A member with no predecessor of either kind is skipped after a debug
	                    // log, and gets no entry in memberNodes.
	                    String message = "No predecessor node exists for member: " + memberName;
	                    Logger.getLogger(getClass()).debug(message);
	                continue;
	            }
	
	            Processor node = genDimensionMember(pred, dimension, member, interactionPoint,
	                    selectionRuleNodes, isMemberCreatingCommonBranch);
	            memberNodes.put(memberName, node);
	        }
        }
               	
        // Summaries for members' own include/exclude segments on the Define page;
        // selectionRuleNodes was filled by genDimensionMember.
        if (state.isSimulation())
			genSelectionRuleSummaries(selectionRuleNodes, SIMULATION_PAGE_DEFINE, dimensionName);
		
        for (Processor node : memberNodes.values())
			state.extractAllocationFields(node);
        
        // If no member produced a branch, the dimension still gets a branch that selects no
        // records but creates its member and outcome fields, its variables, and those of every
        // child dimension.
        if (memberNodes.isEmpty()) {
        	// Uses the first predecessor in the map, which is the null-keyed default when called
        	// from genChildDimensions.
        	Processor pred = preds.values().iterator().next();
        	return genDummyDimensionMember(pred, dimension, interactionPoint);
        }
        
        List<TypeDimension> childDimensions = state.getActiveDimensions(dimensionName);
		// With exactly one active child dimension, members are grouped by their connections to
		// child members. Say parent members A and B connect to child X, and C connects to Y: A and
		// B are appended and feed X, while C alone feeds Y.
		if (childDimensions.size() == 1)
		{
			String childDimensionName = childDimensions.get(0).getName();
			List<DimensionGraph.ConnectedMemberGroup> memberGroups =
					state.findConnectedMembers(dimensionName, childDimensionName, memberNodes.keySet());
			if (!memberGroups.isEmpty())
			{
				// Map all members of the child dimension to a merge node 
				// corresponding to the parent dimension member groups 
				
				Map<String, Processor> predecessors = new HashMap<>();
				
				for (DimensionGraph.ConnectedMemberGroup group : memberGroups)
				{
					Set<String> parentMemberNames = group.getMemberNames(dimensionName);
					List<Processor> parentMemberNodes = new ArrayList<>(parentMemberNames.size());
					for (String memberName : parentMemberNames)
						parentMemberNodes.add(memberNodes.get(memberName));
					Processor appendNode = createAppendNode(dimensionName, parentMemberNodes);

					Set<String> childMemberNames = group.getMemberNames(childDimensionName);
					for (String memberName : childMemberNames)
						predecessors.put(memberName, appendNode);
				}
				
				// Recursion continues into the child with the per-member predecessor map; the
				// child call handles its own descendants, so its result is returned directly.
				if (!predecessors.isEmpty())
					return genDimension(predecessors, childDimensions.get(0), interactionPoint);
			}
		}
		
		// Reached with several children, none, or no connected groups: all member branches are
		// appended and the children are chained after that single node.
		List<Processor> nodes = new ArrayList<>(memberNodes.values());
		Processor endNode = createAppendNode(dimensionName, nodes);
		
		return genChildDimensions(endNode, dimensionName, interactionPoint);
	}

	/**
	 * Builds one member's linear chain in this order: allocation selection, member field, member
	 * selection rules, root-dimension select, optional dynamic join and outcome, variables, join
	 * cleanup, priority, then the member's allocation. Dynamic joins also get a layout fix and a
	 * reordering of join inputs. Returns the chain's last node.
	 */
	private Processor genDimensionMember(
			Processor pred, TypeDimension dimension, TypeDimensionMember member, String interactionPoint,
			List<Processor> selectionRuleNodes, boolean isMemberCreatingCommonBranch)
					throws PredictiveServerException, RepositoryException, JAXBException {
		
		// Tooltip suffix: interaction point "Web" gives "-Web"; null or "" gives no suffix.
		String ip = (interactionPoint == null || interactionPoint.equals("")) ? "" : "-" + interactionPoint;
		List<Processor> nodes = new ArrayList<>();
		nodes.add(pred);

        String dimensionName = dimension.getName();
        String memberName = member.getName();

        // A common branch keeps every record with an allocation value and copies that value into
        // the member field. A member branch instead selects its own member on the allocation field
        // and sets the member field to its name.
        if (isMemberCreatingCommonBranch) {
        	
        	// Filter on the allocation field and then use the allocation value
        	// as the member value, so the branch serves all dimension members.
        	
            nodes.addAll(createAllocationSelectionFilterNodes(dimensionName));
        }
        else {
	        nodes.addAll(createAllocationSelectionNodes(dimensionName, member));
        }
        
		if (isMemberCreatingCommonBranch) {
			nodes.add(createDimensionMemberFieldRefAllocatoinValue(dimensionName));
		}
		else {
	        nodes.add(createDimensionMemberField(dimensionName, memberName));
		}
		
        TypeMemberSelection memberSelection = member.getSelection();
        // Selection nodes are added only when the member has a selection with a definition; the
        // first one gets a tooltip such as "Selection-Gold-Web".
        if (memberSelection != null && memberSelection.getDefinition() != null) {
            List<Processor> selectionNodes = createMemberSelectionNodes(memberSelection, dimensionName);
            nodes.addAll(selectionNodes);
            
            if (selectionNodes != null && selectionNodes.size() != 0) {
                selectionNodes.get(0).setPropertyValue("tooltip", "Selection-" + member.getName() + ip);
            }
            
            if (state.isSimulation() && memberSelection.getBaseSelection() != null) {
            	// If a member has its own segments, add the rules node to the list of selection nodes,
            	// for which include/exclude segment summaries will be created on the Define page.
            	
            	Processor rulesNode = findRulesNode(selectionNodes);
            	if (rulesNode != null)
            		selectionRuleNodes.add(rulesNode);
            }
        }
       
        // A dimension with no parent gets a select node with the condition @INDEX=@INDEX after its
        // selection steps; child dimensions get no extra node.
        nodes.addAll(stopSqlGeneration(nodes.get(nodes.size() - 1), dimension));
        
        List<Processor> dynamicJoin = Collections.emptyList();
        // A dynamic member joins its input source into the chain, puts a filter node on the
        // outcome field, and then derives the outcome from the dynamic allocation's value source
        // as a string.
        if (member.isDynamic() && member.getDynamicAllocation() != null) {
            TypeDynamicAllocation allocation = member.getDynamicAllocation();
			
            dynamicJoin = createDynamicJoin(allocation);
            nodes.addAll(dynamicJoin);
            
        	String outcomeField = FieldNames.makeDimensionOutcomeField(dimensionName);
        	nodes.add(nodeFactory.createFilterNode(outcomeField, Collections.singleton(outcomeField), true));
        	
         	TypeValueSource outcome = allocation.getAllocationValue().getValue();
        	nodes.addAll(createDimensionOutcomeField(dimensionName, outcome));
        }
        else if(!isMemberCreatingCommonBranch) {
        	nodes.add(createDimensionOutcomeField(dimensionName));
        }
		
        List<TypeVariableValue> variableValues = member.getVariableValue();
        // In a simulation with optimization, member overrides are dropped for GLOBAL_SELECTION and
        // COMBINE tasks. For DEFINE and MODEL_BASED_ALLOCATION tasks, only overrides named in the
        // task's return-with list are kept; other origins keep them all.
        if (state.isSimulation() && state.hasOptimization()) {
            if (state.getTaskOrigin()==EnumTaskOrigin.GLOBAL_SELECTION ||
                    state.getTaskOrigin()==EnumTaskOrigin.COMBINE) {
                variableValues = Collections.emptyList();
            } else if (state.getTaskOrigin()==EnumTaskOrigin.DEFINE ||
                    state.getTaskOrigin()==EnumTaskOrigin.MODEL_BASED_ALLOCATION) {

                // keep only the variable values that are returned with the task
                filterOutNonReturwithVar(variableValues,
                    state.getReturnWithVariable());
            }
        }
        
        // The member name is passed so that attribute-based variable nodes get tooltips such as
        // "Gold-var_field-Web".
        nodes.addAll(createVariableNodes(dimension.getVariable(), variableValues, interactionPoint, memberName)); 
        
        if (!dynamicJoin.isEmpty()) {
            // Placed after the variable nodes so the joined fields are still present while those
            // nodes run; the input source is then marked inactive.
            nodes.addAll(dropDynamicJoin(member.getDynamicAllocation()));
        }

        if (state.isPriorityDimension(dimension.getName())) {
            // The "priority" field set here is the one the heuristic optimization node reads when
            // the application has a priority dimension.
            nodes.add(nodeFactory.createConstant("priority", Integer.valueOf(member.getPriority()).toString(), false));                		
        }

        
    	List<Processor> allocationNodes = createAllocationRuleNodes(dimension.getName(), member.getAllocation(), interactionPoint);
        nodes.addAll(allocationNodes);
		
        TypeLocalRule theRule = null;
        // Only the member's first allocation decides the tooltip: a local rule whose parsed usage
        // type is MATRIX gives "Aggregation-", and anything else gives "Allocation-".
        if (member.getAllocation() != null && member.getAllocation().size() > 0) {
        	TypeValueSource firstValue = member.getAllocation().get(0).getValue();
        	if (firstValue instanceof LocalRuleValueSource)
        		theRule = ((LocalRuleValueSource)firstValue).getRule();
        }
        
        TypeRule typeRule = null;
        
        try {
        	if (theRule != null) {
        		typeRule = ExecutionXML.getRuleObject(theRule.getDefinition());
        	}
		} catch (ExecutionXMLException e) {
			// A rule definition that fails to parse is printed and treated as non-MATRIX, so
			// building the stream goes on.
			e.printStackTrace();
		}
        
    	if (allocationNodes != null && allocationNodes.size() != 0 ) {
    		if (typeRule != null && typeRule.getUsageType().value().equals(EnumUsageType.MATRIX.value())) {
            	allocationNodes.get(0).setPropertyValue("tooltip", "Aggregation-" + member.getName() + ip);
    		} else {
            	allocationNodes.get(0).setPropertyValue("tooltip", "Allocation-" + member.getName() + ip);
    		}
    	}
        
        // The join node is already linked to its source-side filter by createDynamicJoin, so this
        // call gives it a second input from the member chain.
        BranchFactory.linkPath(nodes);
        
        if (!dynamicJoin.isEmpty()) {
            String qualifier = member.getDynamicAllocation().getInputSource();
            if (qualifier != null && qualifier.length() > 0) {
                // Only reached with a dynamic join that has an input source; createDynamicJoin
                // returns no nodes otherwise.
                fixDynamicNodePositions(nodes);

                // Remove and re-add the first input of the join so that it becomes the last input
                Processor joinNode = dynamicJoin.get(dynamicJoin.size()-1);
                ProcessorDiagram diagram = joinNode.getProcessorDiagram();
                // The source-side filter was linked into the join first, so it is predecessor 0.
                // Unlinking and relinking it makes the member chain the first input and the joined
                // source the second.
                if (joinNode.getProcessorType().equals(ProcessorType.JOIN) && diagram.predecessorCount(joinNode) == 2 ) {
                	Processor input = (Processor)diagram.predecessors(joinNode).get(0);
                	diagram.unlink(input, joinNode);
                	diagram.link(input, joinNode);
                }
            }
        }
        return nodes.get(nodes.size() - 1);
	}
	
	// Filter out variable values which do not return with task
	private void filterOutNonReturwithVar(List<TypeVariableValue> variableValues, List<String> returnWithVar) {
		// Removing through the iterator keeps the traversal valid. Names are matched exactly, and
		// an empty return-with list removes every entry from the list passed in.
		Iterator<TypeVariableValue> itor = variableValues.iterator();
		while(itor.hasNext()){
			if(!returnWithVar.contains(itor.next().getName())){
				itor.remove();
			}
		}
	}

	/**
	 * Produces the placeholder chain: a select with condition "false", an empty member name, the
	 * outcome field, and default-valued variables. It recurses over all child dimensions from
	 * state.getDimensions, not only the active ones.
	 */
	private Processor genDummyDimensionMember(Processor pred, TypeDimension dimension, String interactionPoint) throws PredictiveServerException,
			JAXBException {

		String dimensionName = dimension.getName();
		
		List<Processor> nodes = new ArrayList<>();
		nodes.add(pred);
		nodes.add(nodeFactory.createSelectNode(dimensionName, "false", false));
	    nodes.add(createDimensionMemberField(dimensionName, ""));		    
	    nodes.add(createDimensionOutcomeField(dimensionName));
        nodes.addAll(createVariableNodes(dimension.getVariable(), Collections.<TypeVariableValue>emptyList(), interactionPoint)); 

	    BranchFactory.linkPath(nodes);
	    
	    Processor lastNode = nodes.get(nodes.size() - 1);
	    
		List<TypeDimension> childDimensions = state.getDimensions(dimensionName);
		for (TypeDimension childDimension : childDimensions)
			lastNode = genDummyDimensionMember(lastNode, childDimension, interactionPoint);

		return lastNode;
	}

	/**
	 * Works on the application returned by getAppCopy; updateConstraintBoundaryReferences below
	 * rewrites boundary values on that object's constraints. Returns the last node of the
	 * optimization chain.
	 */
	private Processor genOptimization(Processor pred, String interactionPoint)
            throws PredictiveServerException, JAXBException {

		PredictiveApplication app = state.getAppCopy();

        ArrayList<TypeObjectiveFunction> unusedFunctions = new ArrayList<>();
        // Objective functions that are not current are collected into unusedFunctions, which only
        // the CPLEX node receives.
        TypeObjectiveFunction objectiveFunction = Applications.getCurrentObjectiveFunction(app, "", unusedFunctions);

        String objectiveValueName = Applications.getObjectiveValueName(app);

        Set<InputField> references = new HashSet<>();
        // When the objective is an optimization input, a rule node computes the objective value
        // from the fields its expression references, and that node becomes the new predecessor.
        if (Applications.isObjectiveAnOptimizationInput(app))
        {
            ScoringContext.addExpressionReferences(objectiveFunction, references);

            TypeRule objectiveRule = ScoringContext.createObjectiveRule(objectiveFunction, references, objectiveValueName);

            Processor objFun = nodeFactory.createRuleNode(objectiveRule, objectiveValueName);
            BranchFactory.link(pred, objFun);
            
            pred = objFun;
        }

        ArrayList<TypeConstraint> unusedConstraints = new ArrayList<>();
        List<TypeConstraint> selectedConstraints = Applications.getSelectedConstraints(app, "", unusedConstraints);
        
        updateConstraintBoundaryReferences(app, references, selectedConstraints);

        // The CPLEX path chains a row-index node, the optimization node, a selector on the
        // optimization outputs, and a filter. The filter removes the row index and any threshold
        // output marked selection-only.
        if (app.getOptimization().getAlgorithm() == EnumOptimizationAlgorithmType.CPLEX)
        {
            Processor rowIdNode = nodeFactory.createIndexNode("entity_allocation_id");

            Processor optNode = nodeFactory.createCPLEXNode(
                    BranchFactory.getCPLEXModel(app.getOptimization().getPath()),
                    app.getOptimization().getOPLMapping().getTupleSetVariable(),
                    app.getOptimization().getOPLMapping().getEntityField(),
                    objectiveFunction, unusedFunctions,
                    selectedConstraints, unusedConstraints,
                    ScoringContext.getObjectiveTotalField(app),
                    app.getOptimization().getOPLMapping().getOutputDecisionVariable(),
                    app.getOptimization().getOPLMapping().getOptimizationOutput(),
                    app.getOptimization().getCPLEXConfiguration(),
                    app);
            Processor selectorNode = nodeFactory.createOptimizationSelectNode(
                    app.getOptimization().getOPLMapping().getOptimizationOutput());
            Set<String> dropFields = new HashSet<>(1);
            for (TypeOptimizationOutput attr : app.getOptimization().getOPLMapping().getOptimizationOutput())
            	if (attr.getThresholdType() != null && attr.isSelectionOnly())
                    dropFields.add(attr.getName());
            // The temporary "entity_allocation_id" row index is always in the drop set, whatever
            // the outputs are.
            dropFields.add("entity_allocation_id");
            Processor filterNode = nodeFactory.createFilterNode("", dropFields, true);

            BranchFactory.link(pred, rowIdNode);
            BranchFactory.link(rowIdNode, optNode);
            BranchFactory.link(optNode, selectorNode);
            BranchFactory.link(selectorNode, filterNode);

            return filterNode;
        }
        else
        {
            // The heuristic node is told whether to maximize, and it uses "entity" as the entity
            // field. It receives "priority" as the priority field only when the application has a
            // priority dimension, matching the constant from genDimensionMember.
            Processor optNode = nodeFactory.createHeuristicNode(
                    FieldNames.makeObjectiveField(objectiveValueName),
                    app.getOptimization().getOptimizationMode().equals(EnumOptimizationMode.MAX),
                    "entity",
                    (app.getPriorityDimension() != null) ? "priority" : "",
                    app.getEntityDimension(),
                    selectedConstraints,
                    app);
            BranchFactory.link(pred, optNode);
            
            return optNode;
        }
	}
	
	/**
	 * Adds the fields referenced by each selected constraint's function to references. Constraints
	 * without a function are skipped entirely. A variable-reference boundary that is not replaced
	 * by a constant has its value rewritten in place to the variable field name, and that variable
	 * is added as an input.
	 */
	public static void updateConstraintBoundaryReferences(PredictiveApplication app,
                Set<InputField> references, List<TypeConstraint> selectedConstraints){

	    for (TypeConstraint cnstrnt : selectedConstraints) {
            if (cnstrnt.getFunction() != null) {
                ScoringContext.addExpressionReferences(cnstrnt.getFunction(), references);
                if (cnstrnt.getBoundary() instanceof VariableReferenceBoundary) {
                    // if the constraint is applied then the variable name
                    // should not be added to references as it will be substituted by the constant
                    
                    if (!ScoringContext.applyConstantConstraint(app.getEntityDimension().getVariable(), cnstrnt)) {
                        String varName = cnstrnt.getBoundary().getValue();
                        // The boundary "Budget" becomes FieldNames.makeVariableField("Budget"),
                        // while the lookup below still uses the plain name held in varName.
                        cnstrnt.getBoundary().setValue(FieldNames.makeVariableField(cnstrnt.getBoundary().getValue()));

                        TypeVariable var = Applications.getVariable(app, varName);
                        InputField field = new InputField(var);

                        references.add(field);
                    }
                }
            }
        }	    
	}
	
    private void genDeploymentOutput(Processor pred, String label)
            throws PredictiveServerException {

        List<TypeOutputAttribute> outputAttributes = state.getOutputAttributes();

        // The branch factory appends the output node and returns its ID, which is recorded so the
        // caller's result includes it.
        String nodeId = branchFactory.appendDeploymentOutput(outputAttributes, pred, label);
        state.addExecutableNodeId(nodeId);
    }

    private List<Processor> createVariableNodes(List<TypeVariable> vars, List<TypeVariableValue> values, String interactionPoint)
            throws PredictiveServerException, JAXBException {

    	return createVariableNodes(vars, values, interactionPoint, null);
    }
    
    /**
     * Makes the nodes for each variable in declaration order. A value overrides the declared
     * source only when its name matches and its interaction point equals the argument exactly; the
     * first such value wins. A null interaction point argument matches no value, so defaults are
     * used.
     */
    private List<Processor> createVariableNodes(List<TypeVariable> vars, List<TypeVariableValue> values, String interactionPoint, String dimMember)
            throws PredictiveServerException, JAXBException {

        List<Processor> nodes = new ArrayList<>(vars.size());
        
        for (TypeVariable var : vars) {
            String varName = var.getName();
            
            TypeValueSource valSource = var.getValueSource();
            
            for (TypeVariableValue value : values) {
                if (varName.equals(value.getName()) && value.getInteractionPoint().equals(interactionPoint)) {
                    valSource = value.getValue();
                    // the first matching variable value wins
                    break;
                }
            }

            String varFieldName = FieldNames.makeVariableField(varName);  
            nodes.addAll(createVariableNode(valSource, varName, varFieldName, var.getDataType(), dimMember, interactionPoint));
        }

        return nodes;
    }
    
    private List<Processor> createVariableNode(TypeValueSource valueSource, String baseName, String fieldName, String dataType)
    		throws PredictiveServerException, JAXBException {

    	return createVariableNode(valueSource, baseName, fieldName, dataType, null, null);
    }
    
    /**
     * Chooses the node kind from the runtime type of the value source and returns one node, or two
     * or three nodes for a referenced rule model. An unrecognised source throws
     * IllegalArgumentException, and a null source throws NullPointerException from toString.
     */
    private List<Processor> createVariableNode(TypeValueSource valueSource, String baseName, String fieldName, String dataType, String dimMember, String interactionPoint)
    		throws PredictiveServerException, JAXBException {

    	String ip = (interactionPoint == null || interactionPoint.equals("")) ? "" : "-" + interactionPoint;
        Processor varNode;

    	if (valueSource instanceof ConstantValueSource)
    		varNode = createConstantNode(fieldName, (ConstantValueSource)valueSource, dataType);
        else if (valueSource instanceof AttributeValueSource) {
    		varNode = createAttributeNode(fieldName, (AttributeValueSource)valueSource, dataType);
    		// Only attribute nodes get a tooltip here: "member-field-ip" inside a member branch,
    		// otherwise just the field name.
    		if ( varNode != null ) {
    			if ( dimMember != null && !dimMember.equals("") ) {
            		varNode.setPropertyValue("tooltip", dimMember + "-" + fieldName + ip);
    			} else {
    				varNode.setPropertyValue("tooltip", fieldName);
    			}
    		}
    	}
        else if (valueSource instanceof LocalRuleValueSource) {
        	TypeLocalRule rule = ((LocalRuleValueSource)valueSource).getRule();
        	varNode = nodeFactory.createRuleNode(RuleHelper.loadRule(rule), baseName);
        }
        else if (valueSource instanceof ReferencedRuleModelValueSource)
        {
        	TypeRuleModelReference ref = ((ReferencedRuleModelValueSource)valueSource).getRuleModelReference();
            
            Processor ruleNode;
            // Ensures getFirstOutput below finds an output: a rule reference of this MIME type
            // without outputs gets a string output named "Value".
            if ("application/x-vnd.pasw-dms-rule".equals(ref.getMimeType())) {
                ruleNode = nodeFactory.createRuleNode(ref, baseName);
                
                // Add a default "Value" string output if the rule reference has none.
                
                if (ref.getOutput().isEmpty()) {
                	Models.addOutput(ref, "Value", "string");
                }
            }
            else
            {
                // Any other MIME type is wrapped into a reference rule by the branch factory
                // first.
                ruleNode = nodeFactory.createRuleNode(BranchFactory.createReferenceRule(ref), baseName);
            }

            TypeRuleModelOutput output = Models.getFirstOutput(ref);
            String outputFieldName = FieldNames.makeField(baseName, ExecutionXML.getSafeName(output.getName()));
            
            // Compared case-insensitively. A matching type only maps the rule output onto the
            // variable field. A mismatch, such as an integer output for a real variable, converts
            // into the field and then filters out the original output field.
            if (output.getDataType().equalsIgnoreCase(dataType)) {
            	Processor filterNode = nodeFactory.createFilterNode(outputFieldName, fieldName);
                return Arrays.asList(ruleNode, filterNode);
            }
            else {
            	Processor convertNode = nodeFactory.createFieldConversionNode(fieldName, outputFieldName, dataType);
            	Processor filterNode = nodeFactory.createFilterNode(fieldName, Arrays.asList(outputFieldName), true);
                return Arrays.asList(ruleNode, convertNode, filterNode);
            }
        }
        else 
            throw new IllegalArgumentException("Unknown value source: " + valueSource.toString());

        return Collections.singletonList(varNode);
    }

    /**
     * Adds one node per derived variable, linked in list order after pred, with each expression's
     * variable names expanded to field names. Returns the last node, or pred when the list is
     * empty.
     */
    private Processor createDerivedVariableNodes(Processor pred, List<TypeDerivedVariable> vars, String interactionPoint)
            throws PredictiveServerException, JAXBException {

        List<Processor> nodes = new ArrayList<>(vars.size() + 1);
        nodes.add(pred);

    	HashSet<String> allvars = new HashSet<String>();
    	for (TypeVariable variable : Applications.getAllVariables(state.getApplication())) {
    		allvars.add(variable.getName());
    	}

    	Applications.ValueLookup varNameLookup = new VarValueLookup();

    	for (TypeDerivedVariable var : vars) {
            String varName = var.getName();

            String varFieldName = FieldNames.makeVariableField(varName);
            
            // Logged at warn level for every derived variable on every interaction point.
            Logger.getLogger(BranchFactory.class).warn("DerivedVariable " + varName + ", field=" + varFieldName);

            nodes.add(createDerivedVariableNode(allvars, varNameLookup, varName, varFieldName, var.getDataType(), var.getVariableExpression().getExpression()));
        }

        BranchFactory.linkPath(nodes);

        return nodes.get(nodes.size() - 1);
    }

	/**
	 * Expands variable references through the lookup. A STRING result is derived as is; other
	 * storage types go through a conversion node to the declared data type.
	 */
	private Processor createDerivedVariableNode(Set<String> allvars, Applications.ValueLookup varNameLookup, String baseName, String fieldName, String dataType, String expression) throws PredictiveServerException,
			JAXBException {
		
		String expr = Applications.expandVariableReferences(expression, varNameLookup);

		// check the stream type of the resulting derived value - if string, use derive node otherwise use convert node
		
		StorageType storage = DataType.toStorageType(dataType);

		return storage == StorageType.STRING
				? nodeFactory.createDeriveNode(fieldName, expr)
				: nodeFactory.createConversionNode(fieldName, expr, dataType);
	}

    /**
     * Adds the variables of the unused-resource dimensions after pred. Each value built here
     * copies the variable's own source under the current interaction point, so the first match in
     * createVariableNodes is always that copy.
     */
    private Processor createUnusedVariableNodes(Processor pred, String interactionPoint)
            throws PredictiveServerException, JAXBException {

        TypeUnusedResource unusedResource = state.getApplication().getUnusedResource();
        if (unusedResource == null || unusedResource.getDimension().isEmpty())
            return pred;

        List<TypeVariable> variables = new ArrayList<>();
        ArrayList<TypeVariableValue> values = new ArrayList<>(); 

        for (TypeDimension dim: unusedResource.getDimension()) {
            variables.addAll(dim.getVariable());            
        }
        
        for (TypeVariable variable: variables) {
            TypeVariableValue value = new TypeVariableValue();
            value.setName(variable.getName());
            value.setValue(variable.getValueSource());
            value.setInteractionPoint(interactionPoint);
            values.add(value);            
        }
        
        List<Processor> nodes = createVariableNodes(variables, values, interactionPoint);
        if (nodes.size() > 0) {
            // createVariableNodes returns unlinked nodes, so the first is linked to pred and the
            // rest are chained among themselves.
            BranchFactory.link(pred, nodes.get(0));
            BranchFactory.linkPath(nodes);
            pred = nodes.get(nodes.size() - 1);
        }

        return pred;
    }

    /**
     * Resolves the referenced attribute in the named input source and copies its qualified field
     * into fieldName. Conversion is requested only when the data types differ by exact,
     * case-sensitive comparison.
     */
    private Processor createAttributeNode(String fieldName, AttributeValueSource valueSource, String dataType)
    		throws PredictiveServerException {
    	
        TypeAttributeReference ref = valueSource.getAttribute();
        String qualifier = valueSource.getInputSource();
        TypeAttribute attribute = state.getAttribute(ref, qualifier);
        String attributeName = state.getQualifiedFieldName(attribute.getName(), qualifier);
        String conversionDataType = attribute.getDataType().equals(dataType) ? null : dataType;
        
        return nodeFactory.createFieldConversionNode(fieldName, attributeName, conversionDataType);
    }

    private Processor createConstantNode(String fieldName, ConstantValueSource valueSource, String dataType)
    		throws PredictiveServerException {
    	
    	List<String> values = valueSource.getValue();
    	
    	// One value with a numeric declared type becomes a conversion node, so "5" for an integer
    	// variable is stored as a number. A null data type skips this check.
    	if (values.size() == 1 && dataType != null) {
    		// need to determine data type of the field so that
    		// constant values that are numeric are correctly converted
    		StorageType storage = DataType.toStorageType(dataType);
        	if (storage == StorageType.INTEGER || storage == StorageType.REAL)
        		return nodeFactory.createConversionNode(fieldName, values.get(0), dataType);
    	}
    	
    	String expr;
    	if (values.size() == 1) {
    		expr = values.get(0);
    	}
    	else if (values.size() > 1) {
    		// join multiple values with an escaped newline
    		
    		StringBuilder sb = new StringBuilder(values.get(0));
    		for (int i = 1; i < values.size(); ++i)
    			sb.append("\\n").append(values.get(i));
    		
    		expr = sb.toString();
    	}
    	else {
    		// An empty value list gives an empty constant expression.
    		expr = "";
    	}
    	
        return nodeFactory.createConstant(fieldName, expr, true);
    }

    private List<Processor> createSelectionRuleNodes(TypeLocalRule selection, String name)
    		throws PredictiveServerException, JAXBException, RepositoryException {
    	
    	// Delegates to the branch factory, whose returned list can contain a rules node that
    	// findRulesNode looks for.
    	return branchFactory.createSelectionRuleNodes(selection, name);
    }

    private List<Processor> createMemberSelectionNodes(TypeMemberSelection memberSelection, String name)
    		throws PredictiveServerException, JAXBException, RepositoryException {

    	// The member's rule is passed through the context's execution-date handling, and the
    	// returned rule is the one turned into nodes.
    	TypeLocalRule selectionRule = state.fixExecutionDate(memberSelection);
    	
    	return createSelectionRuleNodes(selectionRule, name);
    }

	/**
	 * Handles only the first allocation whose interaction point matches; the loop breaks after it
	 * even if it names no dimension. A local rule becomes a rule node with the allocation prefix,
	 * and its segment names are recorded; any other source becomes a string variable on the
	 * allocation field.
	 */
	private List<Processor> createAllocationRuleNodes(String dimensionName, List<TypeDimensionAllocation> allocation, String interactionPoint)
			throws PredictiveServerException, JAXBException {

		List<Processor> allocNodes = new ArrayList<>();
		
		for (TypeDimensionAllocation alloc : allocation) {
			if (!ScoringContext.isMatchingInteractionPoint(alloc.getInteractionPoint(), interactionPoint))
					continue;
			
			String allocatedDimension = alloc.getDimensionReference();
			if (allocatedDimension != null) {
				String allocationPrefix = FieldNames.makeFieldPrefix(allocatedDimension, "Allocation");

				TypeValueSource allocationValue = alloc.getValue();
				if (allocationValue instanceof LocalRuleValueSource) {
					TypeLocalRule allocationRule = ((LocalRuleValueSource)allocationValue).getRule();
					allocNodes.add(nodeFactory.createRuleNode(RuleHelper.loadRule(allocationRule), allocationPrefix, ""));

					state.extractSegmentNames(allocatedDimension, allocationRule);
				}
				else {
					String allocationFieldName = FieldNames.makeAllocationField(allocatedDimension);

					allocNodes.addAll(createVariableNode(allocationValue, allocationPrefix, allocationFieldName, PevDataType.STRING.value()));
				}
				
				if (dimensionName != null)
					state.addAllocation(dimensionName, allocatedDimension);
			}
			
			break;	// only the first matching allocation is used
		}
		
		return allocNodes;
	}
    
	/**
	 * Produces one node that keeps the given member's records on the allocation field, but only
	 * for a dimension that some allocation targets; otherwise the list is empty.
	 */
	private List<Processor> createAllocationSelectionNodes(String dimensionName, TypeDimensionMember member)
			throws PredictiveServerException {

		List<Processor> nodes = new ArrayList<>(2);

    	if (state.isAllocatedDimension(dimensionName))
    	{
    		String allocationField = FieldNames.makeAllocationField(dimensionName);
    		nodes.add(nodeFactory.createAllocationSelectionNode(member.getName(), allocationField));
    	}
    	
    	return nodes;
    }

	/**
	 * Same precondition as above, but the node keeps records for any allocated member, which is
	 * what the common branch needs.
	 */
	private List<Processor> createAllocationSelectionFilterNodes(String dimensionName)
			throws PredictiveServerException {

		List<Processor> nodes = new ArrayList<>(2);

    	if (state.isAllocatedDimension(dimensionName))
    	{
    		String allocationField = FieldNames.makeAllocationField(dimensionName);
    		nodes.add(nodeFactory.createAllocationSelectionFilterNode(allocationField));
    	}
    	
    	return nodes;
    }
    
	/**
	 * Builds a side branch in which the input source feeds a filter that renames its imported
	 * attributes to qualified names and then feeds the join. Returns only the key-preparation
	 * nodes and the join, which go into the member chain. An empty or missing input source gives
	 * no nodes.
	 */
	private List<Processor> createDynamicJoin(TypeDynamicAllocation allocation)
			throws PredictiveServerException, RepositoryException, JAXBException {

    	String qualifier = allocation.getInputSource();
    	if (qualifier == null || qualifier.length() == 0)
    		return Collections.emptyList();

    	List<Processor> nodes = new ArrayList<>();
    	
    	TypeTaskInput taskInput = state.getTaskInput();
    	TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
        TypeDataSet dataSet = inputSource.getDataSet();

        Processor sourceNode = nodeFactory.createSourceNode(dataSet);

        List<TypeAttribute> attributes = Attributes.getImportedAttributes(dataSet);
        // Keyed by the qualified target name with the imported attribute name as the value.
        Map<String, String> filterMap = new HashMap<>(attributes.size());
        for (TypeAttribute attribute : attributes) {
        	String fromName = attribute.getName();
        	String toName = state.getQualifiedFieldName(fromName, qualifier);
        	filterMap.put(toName, fromName);
        }
        Processor filterNode = nodeFactory.createFilterNode(qualifier, filterMap, false);
        
        List<String> joinKeyFields = new ArrayList<String>();
        
        // Key values are not required for NULL_MAPPING joins (i.e. Cartesian join).
        boolean isNoKeyJoin = isNoKeyJoin(taskInput, inputSource);

        if (!isNoKeyJoin) {
	        List<TypeDynamicValue> keyValues = allocation.getKeyValue();
	        // Explicit key values are paired by position with the relationship's key fields, up to
	        // the shorter list. Key fields [A, B] with one key value give a single join key on the
	        // qualified A.
	        if (!keyValues.isEmpty())
	        {
	        	List<String> keyFields;
	        	
	        	TypeInputSourceRelationship inputSourceRelationship = Tasks.getInputSourceRelationship(taskInput, inputSource);
	        	keyFields = Tasks.getKeyFields(inputSourceRelationship, false);
	        	
	        	int nKeys = Math.min(keyFields.size(), keyValues.size());
	            for (int i = 0; i < nKeys; ++i)
	            {
	                String keyField = keyFields.get(i);
	                String qualifiedField = state.getQualifiedFieldName(keyField, qualifier);
	
	                TypeValueSource keyValue = keyValues.get(i).getValue();
	                nodes.addAll(createVariableNode(keyValue, keyField, qualifiedField, null));
	                
	                joinKeyFields.add(qualifiedField);
	            }
	        }
	        else
	        {
	        	// Without key values, each primary key field is copied into the qualified
	        	// secondary key field, paired by position up to the shorter list.
	        	List<String> primaryKeyFields = Tasks.getKeyFields(Tasks.getPrimarySourceKey(taskInput, qualifier));
	        	List<String> secondaryKeyFields = Tasks.getKeyFields(Tasks.getSecondarySourceKey(taskInput, qualifier));
	
	            // have to assume they're listed in corresponding order   	
	            int nKeys = Math.min(primaryKeyFields.size(), secondaryKeyFields.size());
	            for (int i = 0; i < nKeys; ++i)
	            {
	                String primaryKeyField = primaryKeyFields.get(i);
	                String secondaryKeyField = secondaryKeyFields.get(i);
	                String qualifiedField = state.getQualifiedFieldName(secondaryKeyField, qualifier);
	                
	                nodes.add(nodeFactory.createFieldConversionNode(qualifiedField, primaryKeyField, null));
	                
	                joinKeyFields.add(qualifiedField);
	            }
	        }
        }
        
        Processor mergeNode = nodeFactory.createJoinNode(qualifier, joinKeyFields);
        nodes.add(mergeNode);

        BranchFactory.linkPath(sourceNode, filterNode, mergeNode);

        // The source stays active from the join until dropDynamicJoin marks it inactive.
        state.setActiveInputSource(qualifier, true);
        
        return nodes;
	}
	
	/**
	 * The first relationship whose right-hand source matches the qualifier, ignoring case,
	 * decides; it is a no-key join only when its type is NULL_MAPPING. With no match the result is
	 * false.
	 */
	private boolean isNoKeyJoin(TypeTaskInput taskInput, TypeTaskInputSource inputSource) {
	
		String sourceName = inputSource.getQualifier();
		
		for (TypeInputSourceRelationship item : taskInput.getTaskInputSourceRelationship())
			if (sourceName.equalsIgnoreCase(item.getRightInputSource()))
				return item.getRelationshipType().equals(EnumRelationshipType.NULL_MAPPING);
		
		return false;
	}
	
    /**
     * Undoes createDynamicJoin for the chain: one filter node over the qualified names of the
     * source's imported attributes, after which the source is marked inactive. An empty or missing
     * source gives no nodes.
     */
    private List<Processor> dropDynamicJoin(TypeDynamicAllocation allocation)
            throws PredictiveServerException {

        String qualifier = allocation.getInputSource();
        if (qualifier == null || qualifier.length() == 0)
            return Collections.emptyList();

        TypeTaskInputSource inputSource = state.getTaskInputSource(qualifier);
        TypeDataSet dataSet = inputSource.getDataSet();
        List<TypeAttribute> attributes = Attributes.getImportedAttributes(dataSet);
        Set<String> dropFields = new HashSet<>(attributes.size());
        for (TypeAttribute attribute : attributes)
            dropFields.add(state.getQualifiedFieldName(attribute.getName(), qualifier));

        Processor filterNode = nodeFactory.createFilterNode(qualifier, dropFields, true);
        
        state.setActiveInputSource(qualifier, false);

        return Collections.singletonList(filterNode);
    }

    @SuppressWarnings("unused")
	private Processor createDynamicSelectionNode(String dimensionName)
            throws PredictiveServerException {

        String memberField = FieldNames.makeDimensionMemberField(dimensionName);
        String outcomeField = FieldNames.makeDimensionOutcomeField(dimensionName);

        String condition = NodeFactory.enquoteField(memberField) + " /= " + NodeFactory.enquoteField(outcomeField);
        return nodeFactory.createSelectNode(dimensionName, condition, false);
    }

    private Processor createDimensionMemberField(String dimensionName, String memberName)
            throws PredictiveServerException {

        String memberFieldName = FieldNames.makeDimensionMemberField(dimensionName);
        // The member name is written as a constant, so for the dummy branch the member field is
        // the empty string.
        return nodeFactory.createConstant(memberFieldName, memberName, true);
    }
    
    private Processor createDimensionMemberFieldRefAllocatoinValue(String dimensionName)
            throws PredictiveServerException {

        String memberFieldName = FieldNames.makeDimensionMemberField(dimensionName);
        String allocationField = FieldNames.makeAllocationField(dimensionName);
        
        // The member field is derived from the allocation field's value, so a record allocated
        // "Gold" gets member "Gold".
        return nodeFactory.createDeriveNode(memberFieldName, NodeFactory.enquoteField(allocationField));
    }

    private Processor createDimensionOutcomeField(String dimensionName)
            throws PredictiveServerException {

        String memberField = FieldNames.makeDimensionMemberField(dimensionName);
        String outcomeField = FieldNames.makeDimensionOutcomeField(dimensionName);

        String outcomeValue = NodeFactory.enquoteField(memberField);

        // Allocated dimensions use a filler node on the outcome field with the member field as the
        // value. Others derive the outcome field from the member field.
        if (state.isAllocatedDimension(dimensionName)) {
            return nodeFactory.createFillerNode(outcomeField, Collections.singletonList(outcomeField), null, outcomeValue);
        }
        else {
            return nodeFactory.createDeriveNode(outcomeField, outcomeValue);
        }
    }

    private List<Processor> createDimensionOutcomeField(String dimensionName, TypeValueSource value)
            throws PredictiveServerException, JAXBException {

        String outcomeFieldName = FieldNames.makeDimensionOutcomeField(dimensionName);
        // The outcome of a dynamic member is always produced as a string, whatever the value
        // source holds.
        return createVariableNode(value, dimensionName, outcomeFieldName, PevDataType.STRING.value());
    }
    
    private Processor createAppendNode(String name, List<Processor> nodes)
            throws PredictiveServerException {

        // A single node is returned as is, with no append node. Two or more nodes are each linked
        // into a new append node.
        if (nodes.size() == 1)
            return nodes.get(0);

        Processor appendNode = nodeFactory.createAppendNode(name);
        for (Processor node : nodes)
            BranchFactory.link(node, appendNode);
        
        return appendNode;
    }

    /**
     * For each join after the first listed node, walks its chain of first predecessors. The first
     * predecessor takes the join's coordinates, and each earlier one sits NODE_X_OFFSET further
     * left. Every node except the first is then moved down by NODE_Y_OFFSET.
     */
    private void fixDynamicNodePositions(List<Processor> nodes)
            throws PredictiveServerException {

        ProcessorDiagram diagram = (ProcessorDiagram)nodes.get(0).getProcessorDiagram();

        for (Processor node : nodes.subList(1, nodes.size())) {

            if (node.getProcessorType().equals(ProcessorType.JOIN)) {
            	// Lay out the chain of first predecessors of the join
            	// from right to left, starting at the join's position.

            	int[] xy = BranchFactory.getPosition(node);
            	Processor n = node;
            	while (diagram.predecessorCount(n) > 0) {
            		n = (Processor)diagram.predecessors(n).get(0);
                	BranchFactory.setPosition(n, xy);
                	xy[0] -= BranchFactory.NODE_X_OFFSET;
                }
            }

            BranchFactory.setYPosition(node, BranchFactory.getYPosition(node) + BranchFactory.NODE_Y_OFFSET);
        }
    }

    private List<Processor> stopSqlGeneration(Processor pred, TypeDimension dimension)
            throws PredictiveServerException {

        if (dimension.getParentDimension() != null) {
            return Collections.emptyList();
        }
        
        return Collections.singletonList(nodeFactory.createSelectNode("", "@INDEX=@INDEX", false));
    }
    
    // Simulation analysis
    
    private void genDataAnalysis(Processor pred)
    		throws PredictiveServerException {
        
    	// A record-count table with no keys, for the Data page.
    	genAllocationSummary(pred, SIMULATION_PAGE_DATA);
    }
    
    /**
     * Adds include/exclude summaries from the global selection rules node when there is one. Then
     * adds a record-count table placed after the last selection node, or after the incoming node
     * when no selection nodes exist.
     */
    private void genGlobalSelectionAnalysis(Processor pred, List<Processor> selectionNodes)
    		throws PredictiveServerException {
    	
		Processor rulesNode = findRulesNode(selectionNodes);
		if (rulesNode != null) {
			String entityName = state.getEntityDimension().getName();
			genSelectionRuleSummaries(rulesNode, SIMULATION_PAGE_GLOBAL_SELECTION, entityName);
		}
		
		if (!selectionNodes.isEmpty())
			pred = selectionNodes.get(selectionNodes.size() - 1);
		
		genAllocationSummary(pred, SIMULATION_PAGE_GLOBAL_SELECTION);
    }
    
    private void genDefineAnalysis(Processor pred)
    		throws PredictiveServerException {
    	
		// Entity count, allocation tables by dimension and axis, then segment and component tables
		// for the allocations recorded during the dimension build.
		genEntitySummary(pred, SIMULATION_PAGE_DEFINE);
		genAllocationSummaries(pred, SIMULATION_PAGE_DEFINE);
    	genAllocationRuleSummaries(pred, SIMULATION_PAGE_DEFINE);
    }
    
    private void genOptimizationAnalysis(Processor pred, String interactionPoint)
    		throws PredictiveServerException {
    	
		// Same entity and allocation tables as the Define page; createSummaryValues also adds the
		// objective value for this page.
		genEntitySummary(pred, SIMULATION_PAGE_OPTIMIZE);
		genAllocationSummaries(pred, SIMULATION_PAGE_OPTIMIZE);
    }
    
    private void genSelectionRuleSummaries(Processor rulesNode, String pageName, String dimensionName)
    		throws PredictiveServerException {
    	
    	genSelectionRuleSummaries(Collections.singletonList(rulesNode), pageName, dimensionName);
    }
    
    /**
     * Reads the rule prefix from the first node only and uses it for all of them; an unreadable
     * prefix means no summaries at all. The nodes are merged first so each table counts records
     * from every given rules node.
     */
    private void genSelectionRuleSummaries(List<Processor> rulesNodes, String pageName, String dimensionName)
    		throws PredictiveServerException {
    	
		if (!rulesNodes.isEmpty())
		{
			// get rule prefix from rule node properties
						
	    	String prefix = getRulePrefix(rulesNodes.get(0));
	    	if (prefix != null) {
	    		Processor appendNode = createAppendNode(dimensionName, rulesNodes);
	    		
	    		// include/exclude
	
	    		String includeSegmentField = FieldNames.makeField(prefix, "Include Segment");
	    		genSelectionRuleSummary(appendNode, pageName, dimensionName, EnumItemType.INCLUDE, includeSegmentField);
	
	    		String excludeSegmentField = FieldNames.makeField(prefix, "Exclude Segment");
	    		genSelectionRuleSummary(appendNode, pageName, dimensionName, EnumItemType.EXCLUDE, excludeSegmentField);
	    	}
		}
    }
    
    /**
     * Keeps records whose segment field is non-empty. Tables are grouped by segment name and,
     * except on the Global Selection page, also by segment name and dimension member.
     */
    private void genSelectionRuleSummary(Processor pred, String pageName, String dimensionName, EnumItemType segmentType, String segmentField)
    		throws PredictiveServerException {
    	
    	// select records where segment is non-empty

    	String condition = "length(" + NodeFactory.enquoteField(segmentField) + ") > 0";
    	Processor selectNode = nodeFactory.createSelectNode(segmentField, condition, false);
    	BranchFactory.link(pred, selectNode);
    	
    	// summary by segment name only

    	List<SummaryKey> keys = new ArrayList<>(2);
    	keys.add(createSummaryKey(segmentType, dimensionName, segmentField));
    	genAllocationSummary(selectNode, pageName, keys);
    	
    	if (!pageName.equals(SIMULATION_PAGE_GLOBAL_SELECTION)) {
    		
    		// summary by segment name x dimension

    		keys.add(createSummaryKey(dimensionName));
    		genAllocationSummary(selectNode, pageName, keys);
    	}
    }
    
    private void genAllocationRuleSummaries(Processor pred, String pageName)
    		throws PredictiveServerException {

    	// Only dimensions with recorded allocations get segment and component tables.
    	List<TypeDimension> activeDimensions = state.getActiveDimensions();		
		for (TypeDimension dimension : activeDimensions) {
			String dimensionName = dimension.getName();

			Set<String> allocations = state.getAllocations(dimensionName);
	    	if (!allocations.isEmpty()) {
	    		genAllocationRuleSummaries(pred, pageName, dimensionName, allocations);
	    		genAllocationComponentSummaries(pred, pageName, dimensionName, allocations);
			}
		}
    }
    
    /**
     * Puts every segment name of the dimension's allocations into one field and splits the records
     * so each table row counts one segment name. Returns early when no segment names were
     * recorded.
     */
    private void genAllocationRuleSummaries(Processor pred, String pageName, String dimensionName, Set<String> allocations)
    		throws PredictiveServerException {
    	
		// get the names of all segments, i.e. distinct values in any segment name field
		
    	Set<String> segmentNames = getSegmentNames(allocations);
		if (segmentNames.isEmpty())
			return;
		
		// get all segment name fields, including those in the Allocation and
		// Rule.Aggregate branches

		List<String> segmentFields = getSegmentFields(allocations);
		
		// fill segment name, concatenate all segment name fields
				
		StringBuilder sb = new StringBuilder("\"|\"");
		for (String segmentField : segmentFields)
			sb.append(" >< ").append(NodeFactory.enquoteField(segmentField)).append(" >< \"|\"");
		
		String segmentField = segmentFields.get(0);
		// Only the first segment field is overwritten with the joined text; the other fields are
		// left as they are.
		List<String> fields = segmentFields.subList(0, 1);
		String expr = sb.toString();
		
		Processor fillerNode = nodeFactory.createFillerNode(segmentField, fields, null, expr);
		BranchFactory.link(pred, fillerNode);
		
		// create a node for each different segment name
		// then add a copy of each of the generated summary tables
		
		Processor splitNode = genSegmentNameSplit(fillerNode, segmentField, segmentNames);
		
		// segment name distribution
		// segment name x dimension
		// segment name x allocation
		
		List<SummaryKey> keys = new ArrayList<SummaryKey>(2);
		// Three table shapes: segment name alone, segment name and dimension, then segment name
		// and each allocated dimension in turn, which replaces the second key.
		keys.add(createSummaryKey(EnumItemType.ALLOCATE, dimensionName, segmentField));
		
		genAllocationSummary(splitNode, pageName, keys);
	
		keys.add(createSummaryKey(dimensionName));
		genAllocationSummary(splitNode, pageName, keys);
		
		for (String allocation : allocations) {
	    	keys.set(1, createSummaryKey(allocation));
			genAllocationSummary(splitNode, pageName, keys);
		}
    }
    
    /**
     * Union of the segment names recorded for every allocated dimension, without duplicates.
     */
    private Set<String> getSegmentNames(Set<String> allocations) {
    	
    	Set<String> segmentNames = new HashSet<String>();
    	for (String allocation : allocations)
    		segmentNames.addAll(state.getSegmentNames(allocation));
    	
    	return segmentNames;
    }
    
    /**
     * Checks up to three candidate fields per allocation and keeps only those the context has
     * registered, in allocation order.
     */
    private List<String> getSegmentFields(Set<String> allocations) {
    	
    	List<String> segmentFields = new ArrayList<String>(allocations.size() * 3);
    	for (String allocation : allocations) {
    		for (String segmentField : Arrays.asList(
    				FieldNames.makeAllocationField(allocation, "Segment Name"),
    				FieldNames.makeAllocationField(allocation, "Allocation", "Segment Name"),
    				FieldNames.makeAllocationField(allocation, "Rule.Aggregate", "Segment Name"))) {
    			if (state.isAllocationField(segmentField))
    				segmentFields.add(segmentField);
    		}
    	}
    	
    	return segmentFields;
    }
    
    /**
     * For each segment name, a path keeps the records the segment selection node accepts for that
     * name and drops the combined field. The field is then re-created holding just that name. The
     * paths are appended, so a record can appear once per segment it belongs to.
     */
    private Processor genSegmentNameSplit(Processor pred, String segmentField, Collection<String> segmentNames)
    		throws PredictiveServerException {

    	List<Processor> nodes = new ArrayList<Processor>(segmentNames.size());
    	
    	for (String segmentName : segmentNames) {
    		
    		List<Processor> path = Arrays.asList(
    				pred,
    				nodeFactory.createSegmentSelectionNode(segmentName, segmentField),
    				nodeFactory.createFilterNode(segmentField, Arrays.asList(segmentField), true),
    				nodeFactory.createConstant(segmentField, segmentName, true));
    		
    		BranchFactory.linkPath(path);
    		nodes.add(path.get(path.size() - 1));
    	}
    	
    	return createAppendNode(segmentField, nodes);
    }
    
    /**
     * For each allocation, every registered component value field (Allocation, Matrix, Model,
     * Rule) gets a path. The path keeps non-empty values, writes the component name into the
     * source field, and maps the value into the shared value field. The paths are appended.
     */
    private void genAllocationComponentSummaries(Processor pred, String pageName, String dimensionName, Set<String> allocations)
    		throws PredictiveServerException {
    	
		for (String allocation : allocations) {
			String sourceField = FieldNames.makeAllocationField(allocation, "Source Name");
			String valueField = FieldNames.makeAllocationField(allocation, "Source Value");
			
			List<Processor> nodes = new ArrayList<Processor>(4);
			for (String qualifier : Arrays.asList("Allocation", "Matrix", "Model", "Rule")) {
				String componentField = FieldNames.makeAllocationField(allocation, qualifier, "Value");
				if (state.isAllocationField(componentField)) {
			    	String condition = "length(" + NodeFactory.enquoteField(componentField) + ") > 0";
			    	Processor selectNode = nodeFactory.createSelectNode(componentField, condition, false);
					Processor deriveNode = nodeFactory.createConstant(sourceField, qualifier, true);
					Processor filterNode = nodeFactory.createFilterNode(componentField, valueField);
					
					BranchFactory.linkPath(pred, selectNode, deriveNode, filterNode);
					nodes.add(filterNode);
				}
			}
			
			if (!nodes.isEmpty()) {
				Processor appendNode = createAppendNode(allocation, nodes);
				
				// dimension x allocation component
				// dimension x allocation component x value
				
				List<SummaryKey> keys = new ArrayList<SummaryKey>(3);
				keys.add(createSummaryKey(dimensionName));
				keys.add(createSummaryKey(EnumItemType.COMPONENT, dimensionName, sourceField));
				
				genAllocationSummary(appendNode, pageName, keys);
				
				// The third key adds the component value, giving dimension × component × value in
				// the second table.
				keys.add(createSummaryKey(allocation, valueField));

				genAllocationSummary(appendNode, pageName, keys);
			}
		}
    }

    /**
     * Tables: one with no keys, one per axis, and one per pair of axes, so 3 axes give 1 + 3 + 3 =
     * 7 tables. Then one per dimension with dynamic members, keyed by member and outcome. All
     * share the same value columns.
     */
    private List<Processor> genAllocationSummaries(Processor pred, String pageName)
    		throws PredictiveServerException {

    	List<TypeDimension> activeDimensions = state.getActiveDimensions();
    	
    	List<Processor> nodes = new ArrayList<Processor>();
    	List<SummaryValue> values = createSummaryValues(activeDimensions, pageName);
    	List<SummaryKey> keys = new ArrayList<SummaryKey>(2);
    	
    	// record count (N)
    	    	
    	nodes.add(genAllocationSummary(pred, pageName, keys, values));
    	    	
    	List<SummaryKey> axes = createSummaryKeys(activeDimensions);
    	int nAxes = axes.size();
    	
    	// each axis, and each pair of axes
    	
    	for (int i = 0; i < nAxes; ++i) {
    		keys.add(axes.get(i));
    		nodes.add(genAllocationSummary(pred, pageName, keys, values));
    		
    		for (int j = i + 1; j < nAxes; ++j) {
	    		keys.add(axes.get(j));
	    		nodes.add(genAllocationSummary(pred, pageName, keys, values));
	    		
	    		// The keys list is reused as a stack, so each table sees exactly the keys pushed
	    		// at that moment.
	    		keys.remove(keys.size() - 1);
    		}
    		
    		keys.remove(keys.size() - 1);
    	}
    	
    	// dimension outcome
    
    	for (TypeDimension dimension : activeDimensions) {
    		if (state.hasDynamicMembers(dimension)) {
    			String dimensionName = dimension.getName();
    			
    			keys.add(createSummaryKey(dimensionName));
    			keys.add(createSummaryKey(EnumItemType.DYNAMIC, dimensionName, FieldNames.makeDimensionOutcomeField(dimensionName)));
    			nodes.add(genAllocationSummary(pred, pageName, keys, values));
    			
    			// The axis loops leave the list empty, so each dynamic table has exactly the
    			// member and outcome keys.
    			keys.clear();
    		}
    	}
    	
    	return nodes;
    }
    
    private Processor genAllocationSummary(Processor pred, String pageName)
    		throws PredictiveServerException {
    	
    	return genAllocationSummary(pred, pageName, Collections.<SummaryKey>emptyList());
    }
    
    private Processor genAllocationSummary(Processor pred, String pageName, List<SummaryKey> keys)
    		throws PredictiveServerException {

    	return genAllocationSummary(pred, pageName, keys, Collections.<SummaryValue>emptyList());
    }

    /**
     * Adds aggregate, reorder and output nodes after pred, keyed by the summary keys. Values on
     * the same field share one aggregate entry, whose operations are collected in a TreeSet. Only
     * SUM and AVERAGE are passed on as flags. The output node is recorded as executable and
     * returned.
     */
    private Processor genAllocationSummary(Processor pred, String pageName, List<SummaryKey> keys, List<SummaryValue> values)
    		throws PredictiveServerException {
    	
        List<String> keyFields = new ArrayList<String>(keys.size());
        
        for (SummaryKey key : keys) {
            String keyField = key.getFieldName();
            keyFields.add(keyField);
        }
        
        Processor aggregateNode = nodeFactory.createAggregateNode("recordCount", keyFields);
        
        List<String> summaryFields = new ArrayList<String>(values.size());
        // The record count is always the first summary column, followed by one column per value,
        // possibly repeating a field that has several operations.
        summaryFields.add("recordCount");
        
        Map<String, Set<EnumVariableValueSummary>> summaryOps =
        	new HashMap<String, Set<EnumVariableValueSummary>>(values.size());
        
        for (SummaryValue value : values) {
        	String valueField = value.getFieldName();
        	
        	Set<EnumVariableValueSummary> ops = summaryOps.get(valueField);
        	if (ops == null) {
        		ops = new TreeSet<EnumVariableValueSummary>();
        		summaryOps.put(valueField, ops);
        	}
        	ops.add(value.getOperation());
        	
        	String summaryField = value.getSummaryFieldName();
        	summaryFields.add(summaryField);
        }
        
        for (Map.Entry<String, Set<EnumVariableValueSummary>> entry : summaryOps.entrySet()) {
        	String valueField = entry.getKey();
        	Set<EnumVariableValueSummary> ops = entry.getValue();
        	
        	nodeFactory.addAggregateOperation(
        			aggregateNode, valueField,
        			ops.contains(EnumVariableValueSummary.SUM),
        			false, false,
        			ops.contains(EnumVariableValueSummary.AVERAGE),
        			false);
        }
        
        Processor reorderNode = nodeFactory.createReorderNode("reorder", keyFields, summaryFields);
        Processor tableNode = nodeFactory.createOutputNode("OUTPUT");

        String label = createOutputLabel(keys);
        tableNode.setLabel(label);
        
        String annotation = createOutputAnnotation(pageName, keys, values);
		tableNode.setPropertyValue("annotation", annotation);
		
        BranchFactory.linkPath(pred, aggregateNode, reorderNode, tableNode);
        state.addExecutableNodeId(tableNode.getID());
        
        return tableNode;
    }

    private void genEntitySummary(Processor pred, String pageName)
    		throws PredictiveServerException {

        // Counts distinct "entity" values, giving the number of entities rather than records in a
        // TOTAL table.
        Processor distinctNode = nodeFactory.createDistinctNode(
        		Collections.singletonList("entity"), false);
    	Processor aggregateNode = nodeFactory.createAggregateNode("entityCount", Collections.<String>emptyList());
    	Processor tableNode = nodeFactory.createOutputNode("TOTAL");
    	
		String annotation = "page:" + pageName + "\n" +
				"value:count:system:" + "entityCount" + "\n";
		tableNode.setPropertyValue("annotation", annotation);

		BranchFactory.linkPath(pred, distinctNode, aggregateNode, tableNode);
		
		state.addExecutableNodeId(tableNode.getID());
    }

    /**
     * Keys for the given dimensions come first, followed by the task's axes. Axes that refer to a
     * dimension are left out, so only attribute and variable axes are added.
     */
    private List<SummaryKey> createSummaryKeys(List<TypeDimension> dimensions) {

    	List<TypeSimulationAxis> axes = state.getTaskAxes();
    	
    	List<SummaryKey> keys = new ArrayList<SummaryKey>(dimensions.size() + axes.size());
    	
    	for (TypeDimension dimension : dimensions) {
    		String dimensionName = dimension.getName();
    		keys.add(createSummaryKey(dimensionName));
    	}
    	
    	for (TypeSimulationAxis axis : axes) {
    		SummaryKey key = createSummaryKey(axis);
    		if (!key.getType().equals(EnumItemType.DIMENSION))
    			keys.add(key);
    	}
    	
    	return keys;
    }
    
    private SummaryKey createSummaryKey(String dimensionName)
    {
    	// dimension
    	
		return new SummaryKey(
				EnumItemType.DIMENSION, EnumItemType.MEMBER,
				dimensionName, FieldNames.makeDimensionMemberField(dimensionName));
    }
    
    private SummaryKey createSummaryKey(String dimensionName, String fieldName)
    {
    	// dimension x field
    	
		return new SummaryKey(
				EnumItemType.DIMENSION, EnumItemType.MEMBER,
				dimensionName, fieldName);
    }
    
     private SummaryKey createSummaryKey(EnumItemType summaryType, String dimensionName, String fieldName)
    {
    	// general summary (x component)
    	
		return new SummaryKey(
				EnumItemType.DIMENSION, summaryType,
				dimensionName, fieldName);
    }
    
    /**
     * Maps the axis reference type to item and child types and a field: attributes use the name as
     * is, dimensions use the member field, and variables use the variable field. Any other type
     * throws IllegalArgumentException.
     */
    private SummaryKey createSummaryKey(TypeSimulationAxis axis)
    {
    	String name = axis.getName();

    	EnumItemType itemType;
    	EnumItemType childType;
    	String fieldName;
    	
    	switch (axis.getReferenceType()) {
    	case ATTRIBUTE:
    		itemType = EnumItemType.ATTRIBUTE;
    		childType = EnumItemType.CATEGORY;
    		fieldName = name;
    		break;
    	case DIMENSION:
    		itemType = EnumItemType.DIMENSION;
    		childType = EnumItemType.MEMBER;
    		fieldName = FieldNames.makeDimensionMemberField(name);
    		break;
    	case VARIABLE:
    		itemType = EnumItemType.VARIABLE;
    		childType = EnumItemType.CATEGORY;
    		fieldName = FieldNames.makeVariableField(name);
    		break;
		default:
    		throw new IllegalArgumentException(
    				"Invalid value for axis reference type: " + axis.getReferenceType());
    	}

		return new SummaryKey(itemType, childType, name, fieldName);
    }
    
    /**
     * Variable values are included on the Optimize page, or on any page when there is no
     * optimization. The objective value is added only on the Optimize page. Task measurements are
     * added on every page.
     */
    private List<SummaryValue> createSummaryValues(List<TypeDimension> dimensions, String pageName) {
    	
    	List<SummaryValue> values = new ArrayList<SummaryValue>();
    	
		// Variable values are added to the summary tables unless the simulation runs with optimization,
		// in which case they are only added on the optimization page.
        
		if (pageName.equals(SIMULATION_PAGE_OPTIMIZE) || !state.hasOptimization()) {
    		TypeEntityDimension entityDimension = state.getEntityDimension();
    		if (entityDimension != null) {
    			values.addAll(createSummaryValues(entityDimension.getVariable()));
                values.addAll(createSummaryValues(entityDimension.getDerivedVariable()));
    		}
    		
    		for (TypeDimension dimension : dimensions)
    			values.addAll(createSummaryValues(dimension.getVariable()));
		}

    	if (pageName.equals(SIMULATION_PAGE_OPTIMIZE))
   			values.add(createObjectiveSummaryValue());

    	for (TypeSimulationMeasurement measurement : state.getTaskMeasurements())
			values.add(createSummaryValue(measurement));
		
		return values;
    }

    /**
     * Keeps only definitions with a simulate action and numeric storage; the others are dropped.
     */
    private List<SummaryValue> createSummaryValues(List<? extends TypeVariableDefinition> vars) {
    	
        List<SummaryValue> summaryValues = new ArrayList<SummaryValue>(vars.size());

        for (TypeVariableDefinition var : vars) {
            if (isValidSimulateAction(var)) {
                SummaryValue value = createSummaryValue(var);
                summaryValues.add(value);
            }
        }
        
        return summaryValues;
    }
    
    private SummaryValue createSummaryValue(TypeVariableDefinition var) {
    	
    	return new SummaryValue(EnumValueType.VARIABLE,
    			var.getName(),
    			FieldNames.makeVariableField(var.getName()),
    			var.getSimulateAction());
    }
    
    /**
     * Attribute measurements use the name as the field; variable measurements use the variable
     * field. Any other reference type throws IllegalArgumentException.
     */
    private SummaryValue createSummaryValue(TypeSimulationMeasurement measurement) {
    	
    	String name = measurement.getName();
    	EnumVariableValueSummary operation = measurement.getSummaryType();

    	EnumValueType type;
    	String fieldName;
    	
    	switch (measurement.getReferenceType()) {
    	case ATTRIBUTE:
    		type = EnumValueType.ATTRIBUTE;
    		fieldName = name;
    		break;
    	case VARIABLE:
    		type = EnumValueType.VARIABLE;
    		fieldName = FieldNames.makeVariableField(name);
    		break;
		default:
    		throw new IllegalArgumentException(
    				"Invalid measurement type: " + measurement.getReferenceType());
    	}
    	
		return new SummaryValue(type, name, fieldName, operation);
    }
    
    private SummaryValue createObjectiveSummaryValue() {

        // The objective is chosen by the task's interaction point, and its name, field and summary
        // operation all come from the context.
        TypeObjectiveFunction objectiveFunction = state.getObjectiveFunction(state.getTaskInteractionPoint());
        
		String name = state.getObjectiveSummaryName(objectiveFunction);
        String fieldName = state.getObjectiveSummaryField(objectiveFunction);
        EnumVariableValueSummary op = state.getObjectiveSummaryAction(objectiveFunction);
        
		return new SummaryValue(EnumValueType.OBJECTIVE, name, fieldName, op);
    }

    private boolean isValidSimulateAction(TypeVariableDefinition var) {
        EnumVariableValueSummary op = var.getSimulateAction();
        
        // No simulate action means no summary column, and no warning is logged.
        if (op == null)
        	return false;
        
		StorageType storage = DataType.toStorageType(var.getDataType());
		// A non-numeric variable with an action is logged at warn level and left out of the
		// tables.
		if (storage == StorageType.INTEGER || storage == StorageType.REAL)
			return true;
		
		Logger.getLogger(getClass()).warn("Ignoring simulation " + var.getSimulateAction() + " on " + var.getName());
		return false;
    }
    
    private Processor findRulesNode(List<Processor> nodes) {
    	
    	// Returns the first node whose processor type is named "rules", or null when there is
    	// none.
    	for (Processor node : nodes)
    		if (node.getProcessorType().getName().equals("rules"))
    			return node;
    	
    	return null;
    }
    
    private String getRulePrefix(Processor rulesNode) {
    	
    	// The prefix is read from the first rule of the node.
    	
    	try {
    		@SuppressWarnings("unchecked")
			List<StructuredValue> rules = (List<StructuredValue>)rulesNode.getPropertyValue("rule_details_list");
    		StructuredValue rule = rules.get(0);
    		// The prefix is attribute index 3 of the first rule's structured value. Any failure,
    		// such as an empty list or a wrong type, is logged and gives null, which callers treat
    		// as no summaries.
    		return (String)rule.getAttributeValue(3);
    	}
    	catch (Exception exn) {
    		Logger.getLogger(getClass()).error("Exception getting the prefix attribute from a rules node", exn);
    		return null;
    	}
    }
    
    private String createOutputLabel(List<SummaryKey> keys) {
    
    	// An empty key list gives "TOTAL"; keys named Region and Channel give "Region x Channel".
    	if (keys.isEmpty())
    		return "TOTAL";
    	
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append(keys.get(0).getName());
    	for (SummaryKey key : keys.subList(1, keys.size()))
    		sb.append(" x ").append(key.getName());
    	
    	return sb.toString();
    }
    
	/**
	 * Writes one line per item: first the page, then one per key, then the record count, then one
	 * per value. Each line is colon-separated and ends in a newline.
	 */
	private String createOutputAnnotation(String pageName, List<SummaryKey> keys, List<SummaryValue> values) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(EnumItemType.PAGE.value()).append(":").append(pageName).append("\n");
    	
		for (SummaryKey key : keys)
			key.addAnnotation(sb);
		
		sb.append("value:count:system:").append("recordCount").append("\n");
	
		for (SummaryValue value : values)
			value.addAnnotation(sb);
		
		return sb.toString();
	}
    
    /**
     * Describes one grouping key of a summary table: its item and child types, display name, and
     * the field that is grouped on.
     */
    private static class SummaryKey {
    	
    	private final EnumItemType type;
    	private final EnumItemType childType;
    	private final String name;
    	private final String fieldName;
    	
    	SummaryKey(EnumItemType type, EnumItemType childType, String name, String fieldName) {
    		this.type = type;
    		this.childType = childType;
    		this.name = name;
    		this.fieldName = fieldName;
    	}
    	
    	EnumItemType getType() {
    		return type;
    	}
    	
    	EnumItemType getChildType() {
    		return childType;
    	}
    	
    	String getName() {
        	return name;
        }
    	
        String getFieldName() {
        	return fieldName;
        }

        void addAnnotation(StringBuilder sb) {
    	   
           // Writes a line of the form type:child:name; a dimension key for Region is made from
           // the values of DIMENSION and MEMBER followed by Region.
           sb.append(type.value())
           	 .append(":").append(childType.value())
           	 .append(":").append(name)
           	 .append("\n");
        }
    }
    
    /**
     * Describes one measured value column: its value type, display name, source field, and the
     * operation to apply.
     */
    private static class SummaryValue {
    	
    	private final EnumValueType type;
    	private final String name;
    	private final String fieldName;
    	private final EnumVariableValueSummary operation;
    	
    	SummaryValue(EnumValueType type, String name, String fieldName, EnumVariableValueSummary operation) {
    		this.type = type;
    		this.name = name;
    		this.fieldName = fieldName;
    		this.operation = operation;
    	}
    	
    	EnumValueType getType() {
    		return type;
    	}
    	
    	String getName() {
        	return name;
        }
    	
        String getFieldName() {
        	return fieldName;
        }
        
        EnumVariableValueSummary getOperation() {
        	return operation;
        }

        String getSummaryFieldName()
        {
            // A field F with AVERAGE becomes "F_Mean" and with SUM "F_Sum". Any other operation
            // keeps F, matching the columns the aggregate node produces.
            switch (operation) {
            case AVERAGE:
            	return fieldName + "_Mean";
            case SUM:
            	return fieldName + "_Sum";
            default:
            	return fieldName;
            }
        }
        
        void addAnnotation(StringBuilder sb) {
        	 
            // Writes a line of the form value:operation:type:name, in that order.
            sb.append("value")
            	.append(":").append(operation.value())
            	.append(":").append(type.value())
            	.append(":").append(name)
            	.append("\n");
        }
    }
    
	private static class VarValueLookup implements Applications.ValueLookup {
		/**
		 * Maps each variable name found in a derived expression to its variable field name.
		 */
		public Object lookupValue(String key) {
			return FieldNames.makeVariableField(key);
		}
	}
}
