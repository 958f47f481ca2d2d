/*
 * Runs test scoring through a simulation engine and turns each raw score result into a tabular
 * test report, with a tree of pass/fail summary nodes for every row. The scored item can be a
 * single rule, a model stream of a given mime type, or a stream for a decision hierarchy. Callers
 * use init to start the simulator and capture the application and stream type, then one of the
 * createConfig variants to build and start an engine configuration, then score for each batch of
 * input tables, and finally releaseConfig and destroy. Score columns are named by tab-joined
 * strings of a FieldMarker, a dimension or field name and an output name, and getSRValue finds
 * them by exact match. Step flags, the interaction point, the rule and segment template, the rule
 * caches and the cached header list are set by init, createConfig and the first score call, and
 * every later call reads them, so the call order matters.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.modelDetail.TypeModelOutputRoleAssignment;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeArbitrationRule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeMatrixRow;
import com.obvezo.dms.rules.TypeMatrixRule;
import com.obvezo.dms.rules.TypeRandomRule;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.TypeThresholdRule;
import com.obvezo.dms.rules.TypeValueOutput;
import com.obvezo.dms.rules.execution.ExecutionSelectionXML;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.FieldMarker;
import com.obvezo.dms.testResults.TypeTestDetails;
import com.obvezo.dms.testResults.TypeTestInputField;
import com.obvezo.dms.testResults.TypeTestResultsSummaryDetail;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.LocalRuleValueSource;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.ReferencedRuleModelValueSource;
import com.obvezo.dms.workspace.TypeAggregateRuleSection;
import com.obvezo.dms.workspace.TypeAllocationRuleSection;
import com.obvezo.dms.workspace.TypeDecisionHierarchyDefineStep;
import com.obvezo.dms.workspace.TypeDefineStep;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeDimensionSetting;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypePredictiveModelSection;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;
import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.obvezo.dms.workspace.TypeTabularDataValue;
import com.obvezo.dms.workspace.TypeValueSource;
import com.obvezo.dms.workspace.TypeVariable;
import com.qualara.data.service.schema.jaxb.TableType;
import com.qualara.scoring.exception.MissingDataException;
import com.qualara.scoring.exception.ScoringException;
import com.qualara.scoring.provider.configuration.CfgItemException;
import com.qualara.scoring.schema.v2.jaxb.MetadataInputField;
import com.qualara.scoring.schema.v2.jaxb.MetadataInputTable;
import com.qualara.scoring.schema.v2.jaxb.MetadataResult;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.schema.v2.jaxb.RowValues;
import com.qualara.scoring.schema.v2.jaxb.ScoreResult;
import com.qualara.scoring.schema.v2.jaxb.Value;
import com.qualara.scoring.simulation.ISimulationEngineConfiguration;
import com.qualara.scoring.simulation.ModelSimulation;
import com.qualara.scoring.simulation.ScoringSimulation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Implementation of all Test Services used by PASW Decision Management Modeling.
 * 
 */


@Copyright("\r\n"+
		"\r\n"+
		"Licensed Materials - Property of Example Corp\r\n"+
		"\r\n"+
		"Example Products: Decision Management\r\n"+
		"\r\n"+
		"© Copyright Example Corp. 2010, 2011\r\n"+
		"\r\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"+
		"Schedule Contract with Example Corp.\r\n"+
		"\r\n")
public final class TestingServicesImpl implements TestingServices
{
	// constants
	private static final Logger cvLog = Logger.getLogger(TestingServicesImpl.class);
	/**
	 * Joins a dimension name to a member name inside a solution key, for example "Offers^Gold". A
	 * tab separates one dimension pair from the next, as in "Offers^Gold\tChannel^Web". Keys are
	 * built in getRowValuesKey and generateKeySet and split again in convertKeyToSolutions and
	 * findBrokenAllocation.
	 */
	private static final String DIMENSION_SPLIT = "^";
	/**
	 * These fixed objective column names follow the same shape as the getSR*Column builders:
	 * marker, tab, name, tab, output part, tab. Here the output part is empty, so the names end in
	 * two tabs, and getSRValue can match them by plain string equality.
	 */
	private static final String TEST_ONLY_COLUMN = FieldMarker.OBJECTIVE + "\t" + "testonly" + "\t"+ "\t" ;
	private static final String DECISION_RANK_COLUMN = FieldMarker.OBJECTIVE + "\t" + "rank" + "\t"+ "\t" ;
	private static final String DECISION_PRIORITY_COLUMN = FieldMarker.OBJECTIVE + "\t" + "priority" + "\t"+ "\t" ;
	/**
	 * Output part of a column name, appended after the dimension or variable name. Selection
	 * columns and variable columns use it, and non-arbitration allocation columns spell the same
	 * text inline.
	 */
	private static final String GENERAL_PRIMARY_OUTPUT = "rule-Value";
	private static final String RULE_SEGMENT_NUMBER = "rule-Segment";
	/**
	 * ScheduleAndSelection compares the scored exclusion segment value against these two names.
	 * Either one fails the schedule check but does not fail the selection check.
	 */
	private static final String EXPIRATION_END_SEGMENT_NAME = "expirationEnd";
	private static final String EXPIRATION_START_SEGMENT_NAME = "expirationStart";
	/**
	 * Output part of the interaction point column. A value of "T" in that column, ignoring case,
	 * means the interaction point matched.
	 */
	private static final String STATIC_MARKER_INTERACTION_POINT = "interaction-Point";
	
	// attributes
	private ScoringSimulation simulator;
	
	// attributes available during score time 
	private PredictiveApplication pa;
	/**
	 * Set only by createConfig(Rule). It is read on the RM paths (header selection, value column
	 * name and summary columns), which cast its inner rule to TypeDecisionRule.
	 */
	private Rule rule;
	/**
	 * Chooses the report shape. isMA and isRM test this value, and any other stream type takes the
	 * decision-hierarchy path, so init must set it before score runs.
	 */
	private String streamType; 
	List<TypeDimension> unorderedDimList;
	/**
	 * Each inner list is one dimension family, with the root at index 0 and its child dimensions
	 * after it. The order of families and levels fixes the order of header columns, of key parts
	 * and of the member lists in dimMemberFamilies, so all three stay aligned by index.
	 */
	List<List<TypeDimension>> dimHierarchies;
	/**
	 * Holds each dimension that has at least one dynamic member. Rows for these dimensions are
	 * merged, or their keys get a dynamic suffix in the prioritize step.
	 */
	List<TypeDimension> dimsWithDynamicMembers;
	/**
	 * Filled by getDetailColumnsForVariables while headers are built. The LinkedHashSet keeps
	 * insertion order, so createDetailRecord and getPrioritizeAdditionalDetails read variable
	 * values in the same order as their headers.
	 */
	HashSet<String> displayedVariables=new LinkedHashSet<String>();
	/**
	 * Set by the stream createConfig. A null value makes getDimensionMemberAllocation take a
	 * member's first allocation with no filtering. It also decides whether the interaction point
	 * summary node is shown.
	 */
	String interactionPoint = null;

	/**
	 * Set from the task origin. PRIORITIZE adds the prioritize columns and summary node and keeps
	 * dynamic rows apart. COMBINE adds the combine columns and summary node.
	 */
	boolean optimizeStep = false;
	boolean combineStep = false;
	/**
	 * Built on the first score call and then reused for the life of the instance. Flags that
	 * change after that call do not change the headers.
	 */
	private List<String> detailColumns = null;
	/**
	 * Set by the stream createConfig and never cleared. While true, the allocation column builders
	 * use the "rule.Allocation-" output names in place of the plain "rule-" names.
	 */
	private boolean arbitrationRuleUsed = false;
	/**
	 * True when the application had exactly one dimension at init. In that case header and value
	 * building leave out the child selection and combine columns.
	 */
	private boolean i_isOneElementOneDimension = false;
	/**
	 * When not null, a priority header is added and the priority value is read in the prioritize
	 * step.
	 */
	private String i_priorityDimension =  null;
	
	/**
	 * Only one simulation service runs per instance: an existing one is stopped before a new one
	 * starts. The three-argument init passes a null origin, which leaves optimizeStep, combineStep
	 * and the priority dimension as they were.
	 */
	@Override
	public void init(PredictiveApplication pa, String streamType) throws ScoringException
	{
		if (simulator != null)
			destroy();

		simulator = new ScoringSimulation();
		simulator.simulationServiceStartup();
		
		init(pa, streamType, null);
	}

	/**
	 * initForOneElementOneDimension must run before the dimension list and hierarchies are read,
	 * because it may append a MockedDimension to the application. That dimension must then show up
	 * as a child family level of the single root.
	 */
	void init(PredictiveApplication pa, String streamType, EnumTaskOrigin origin) {
		this.streamType = streamType;
		this.pa = pa;
		this.initForOneElementOneDimension(pa);
		unorderedDimList = pa.getDimension();
		dimHierarchies = Applications.getDimensionHierarchies(pa);
		dimsWithDynamicMembers = getDimsWithDynamicMembers(dimHierarchies);
		
		// A null origin skips this block, so the step flags keep their earlier values, for example
		// those set by the stream createConfig.
		if (origin != null)
		{
			optimizeStep = origin.equals(EnumTaskOrigin.PRIORITIZE);
			combineStep = origin.equals(EnumTaskOrigin.COMBINE);
			i_priorityDimension = pa.getPriorityDimension();
		}
	}

	/** For outcome list without any dimension, we create a dummy dimension for it. In this case,
	 * we need to modify the dimension name in allocation source rule.
	 * @param pa
	 */
	private void initForOneElementOneDimension(PredictiveApplication pa) {
		// The flag is set as soon as exactly one dimension exists, even when one of the early
		// returns below leaves the application unchanged. The method changes the caller's
		// application in place. A second init on the same application then sees two dimensions and
		// adds nothing more.
		if (pa.getDimension().size() == 1) {
			i_isOneElementOneDimension = true;
			final TypeDimension rootDimension = pa.getDimension().get(0);
			// When a decision-list allocation source is set up, the real single dimension keeps
			// its allocations. The mock is added only when rules or models are enabled without a
			// decision list.
			if (isDecisonListAllocationSourceConfigured(rootDimension.getName())) {
				return;
			}
			if (!isRulesAllocationSourceConfigured(rootDimension.getName()) && !isModelsAllocationSourceConfigured(rootDimension.getName())) {
				return;
			}
			// The mock becomes a child of the root, so Applications.getDimensionHierarchies yields
			// a two-level family. Allocation, rule and model columns can then be addressed under
			// the name "MockedDimension".
			TypeDimension mockedDimension = new TypeDimension();
			mockedDimension.setName("MockedDimension");
			mockedDimension.setParentDimension(rootDimension.getName());
			pa.getDimension().add(mockedDimension);
			final List<TypeDimensionMember> members = rootDimension.getMember();
			for (TypeDimensionMember member : members) {
				if (member.getAllocation() == null || member.getAllocation().size() == 0) {
					continue;
				}
				List<TypeDimensionAllocation> allocations = member.getAllocation();
				for (TypeDimensionAllocation allocation : allocations) {
					// Every allocation of every member is pointed at the mock, including
					// allocations whose value source is not a local rule.
					allocation.setDimensionReference("MockedDimension");
					final TypeValueSource value = allocation.getValue();
					// Only local rules have a definition to rewrite. Other value sources keep
					// their definition as it is.
					if (!(value instanceof LocalRuleValueSource)) {
						continue;
					}
					final LocalRuleValueSource ruleValueSource = (LocalRuleValueSource) value;
					final String definition = ruleValueSource.getRule().getDefinition();
					// Rewrites every occurrence of the text ".Allocation" in the local rule
					// definition, so references resolve against the mock dimension's allocation
					// outputs.
					ruleValueSource.getRule().setDefinition(definition.replace(".Allocation", "MockedDimension.Allocation"));
				}
			}
		}
	}

	/**
	 * Can be called more than once. After it runs, each createConfig throws IllegalStateException
	 * until init starts a new simulator.
	 */
	public void destroy() throws ScoringException
	{
		if (simulator != null)
			simulator.simulationServiceStop();
		simulator = null;
	}
	
	/**
	 * Changes the caller's rule in place through convertSegmentRule before marshalling it. The
	 * engine therefore scores the rewritten rule, and segmentsTemplate is filled before
	 * createRMDetailRecords needs it.
	 */
	public ISimulationEngineConfiguration createConfig(Rule rule) throws ScoringException, JAXBException
	{
		this.rule = rule;
		convertSegmentRule();
		
		return createConfig("application/x-vnd.pasw-dms-rule", getInputStreamForRule(this.rule));
	}
		
	/**
	 * Requires init to have run. The caller owns the returned configuration and must hand it to
	 * releaseConfig when done.
	 */
	public ISimulationEngineConfiguration createConfig(String mimeType, InputStream modelStream) throws ScoringException 
	{
		if (simulator == null) throw new IllegalStateException();
		
		ISimulationEngineConfiguration engineConfiguration = simulator.getEngineConfiguration();
		
		// The model's mime type and stream must be set before buildConfigurationDetailsV2 reads
		// them. The configuration is started only after it has been built.
		ModelSimulation model = new ModelSimulation();
		model.setMimeType(mimeType);
		model.setModelStream(modelStream);
		
		// builds the engine's configuration 
		engineConfiguration.buildConfigurationDetailsV2(model);
		engineConfiguration.startSimulationConfiguration();		
		
		return engineConfiguration;
	}

	/**
	 * Builds the engine configuration for a decision-hierarchy stream and records the step flags,
	 * arbitration flag and interaction point that later score calls read. The origin must not be
	 * null, because equals is called on it. The flags are stored before the simulator check, so
	 * they change even when IllegalStateException is thrown.
	 */
	public ISimulationEngineConfiguration createConfig(InputStream modelStream,
			PredictiveApplication app, String interactionPoint,
			EnumTaskOrigin origin)
			throws ScoringException, CfgItemException
	{
		// store it
		optimizeStep = origin.equals(EnumTaskOrigin.PRIORITIZE);
		combineStep = origin.equals(EnumTaskOrigin.COMBINE);
		i_priorityDimension = app.getPriorityDimension();
		
		TypeDefineStep defineStep = app.getInterfaceControl().getInterfacePages().getDefineStep();
		if (defineStep!=null&&defineStep instanceof TypeDecisionHierarchyDefineStep)
		{
			TypeDecisionHierarchyDefineStep hdefine = (TypeDecisionHierarchyDefineStep)defineStep;
			// Only the first dimension setting of a hierarchy define step is checked. Arbitration
			// counts as used when its decision-list allocation section is enabled together with
			// either the aggregate rule section or the predictive model section.
			if (!hdefine.getDimensionSetting().isEmpty()) 
			{
				TypeDimensionSetting demensionSetting = hdefine.getDimensionSetting().get(0);
				if (demensionSetting
						.getAllocationRuleSection() != null
						&& demensionSetting.getAllocationRuleSection()
								.isEnabled()
						&&(
								(demensionSetting
										.getAggregateRuleSection() != null
										&& demensionSetting
												.getAggregateRuleSection()
												.isEnabled()) ||
								(demensionSetting
										.getPredictiveModelSection() != null
										&& demensionSetting
												.getPredictiveModelSection()
												.isEnabled())))
				{
					arbitrationRuleUsed = true;
				}
			}
		}
			
		// check if loaded
		if (simulator == null) throw new IllegalStateException();
		
		// store it
		this.interactionPoint = interactionPoint;
		
		// Same build-then-start order as the mime-typed createConfig, with the stream mime type
		// fixed.
		ISimulationEngineConfiguration engineConfiguration = simulator.getEngineConfiguration();

		ModelSimulation model = new ModelSimulation();
		model.setMimeType("application/x-vnd.spss-clementine-stream");
		model.setModelStream(modelStream);
			
		// builds the engine's configuration 
		engineConfiguration.buildConfigurationDetailsV2(model);
		engineConfiguration.startSimulationConfiguration();		
			
		return engineConfiguration;
	}

	/**
	 * Stops the configuration before releasing it. A null configuration is rejected with
	 * IllegalArgumentException.
	 */
	public void releaseConfig(ISimulationEngineConfiguration engineConfiguration) throws ScoringException 
	{
		if (engineConfiguration == null) throw new IllegalArgumentException();
		
		engineConfiguration.stopSimulationConfiguration();
		engineConfiguration.releaseConfiguration();
	}
	
	/**
	 * Scores the input tables with an empty context data list, logs and rethrows any engine
	 * failure, optionally logs the raw result, and then converts it. The conversion depends on
	 * state from init and createConfig, such as the stream type, the hierarchies and the step
	 * flags.
	 */
	@Override
	public TestScoreResult score(ISimulationEngineConfiguration engineConfiguration, List<RequestInputTable> inputTables) throws MissingDataException,ScoringException 
	{
		if (engineConfiguration == null) throw new IllegalArgumentException();
		
		List<TableType> emptyContextData = new ArrayList<TableType>();
		
		ScoreResult result = null;
		try 
		{
			result = engineConfiguration.getScoreResult(inputTables, emptyContextData);
		}catch (MissingDataException e) {
			cvLog.error("TestingServicesImpl.score()",e);
			cvLog.error(e.getScoringMessage().toString());
			throw e;
		}catch (ScoringException e) 
		{
			cvLog.error("TestingServicesImpl.score()",e);
			cvLog.error(e.getScoringMessage().toString());
			throw e;
		}
		
		// Debug output writes tabs in column names as "<t>" and newlines in values as "<nl>", so
		// each column and each row stays on one log line.
		if (cvLog.isDebugEnabled())
		{
			StringBuilder buf = new StringBuilder();
			
			
			buf.append("Columns returned from score: ");
			for (String col : result.getColumnNames().getName())
			{
				buf.append(col.replace("\t", "<t>"));
				buf.append(", ");
			}
			cvLog.debug(buf.toString());
			
			
			for (RowValues rows : result.getRowValues())
			{
				StringBuilder rowbuf = new StringBuilder();
				rowbuf.append("Row values returned from score: ");
				List<Value> values = rows.getValue();
				for (Value rv : values)
				{
					// A null cell is logged as the text "null". Calling replace on it would throw.
					if (rv.getValue()==null)
					{
						rowbuf.append("null");
					}
					else
					{
						rowbuf.append(rv.getValue().replace("\n", "<nl>"));
					}
					rowbuf.append(", ");
				}
				cvLog.debug(rowbuf.toString());
			}
		}
		
		// Builds the table first. Its header building fills displayedVariables and detailColumns,
		// which the row building reads.
		TypeTabularData tabulardata = processScoreResult(result);
	
		return new TestScoreResult(tabulardata,getDerivedInputs(result));
		
	}
	

	/**
	 * Returns one test input field per derived attribute of the application, with its value taken
	 * from the first score row only. If the application is unset, has no derived attributes, or
	 * the result has no rows, the list is empty. A null or empty value is reported as nil.
	 */
	private List<TypeTestInputField> getDerivedInputs(ScoreResult result)
	{
		ArrayList<TypeTestInputField> inputs = new ArrayList<TypeTestInputField>();
		
		if (this.pa != null) 
		{
			List<TypeDerivedAttribute> derivedAttrs = this.pa.getInputs().getDerivedAttribute();
			
			if (derivedAttrs != null && !result.getRowValues().isEmpty()) 
			{
				// these should all be the same value for each rowvalue
				RowValues rv = result.getRowValues().get(0);
				
				for (TypeDerivedAttribute derivedAttr : derivedAttrs)
				{
					TypeTestInputField input = new TypeTestInputField();
					input.setColumnName(derivedAttr.getName());

					// The field is read from a COLUMN-marker column whose instance part is empty,
					// as built by getSRPDMFieldColumn.
					String value = getSRValue(result, rv, getSRPDMFieldColumn(derivedAttr.getName()));
					
					if (value != null && value.length()!= 0)
					{
						input.setValue(value);
					}
					else 
					{
						input.setIsNil(true);
					}
					
					inputs.add(input);
				}
			}
		}
		
		return inputs;
	}
	
	
	/**
	 * Builds the report headers once and caches them. Each branch's header order must match the
	 * order in which createRMDetailRecords or createDetailRecord appends values. Example for one
	 * family Offers→Channel, with a define step, decision list only and no global, combine or
	 * prioritize step: "<#:Define> - <#:Offers>\t" is followed by "<#:Offers>",
	 * "<#:Offers>\t<#:Values>", "<#:Properties>", "<#:Selection>", "<#:Channel>",
	 * "<#:Channel>\t<#:Values>", "<#:Allocation>" and "<#:Selection>", giving eight headers.
	 */
	private List<String> getDetailColumns(ScoreResult result)
	{	

		if (detailColumns == null)
		{
			detailColumns = new ArrayList<String>();

			// MA
			if (isMA())
			{
				// MA streams show every scored column as is. processScoreResult copies each value
				// by the same names.
				for (String detailColumnName : result.getColumnNames().getName())
				{
					detailColumns.add(detailColumnName);
				}

			}
			// RM
			else if (ModelingServicesImpl.isRmStream(this.streamType))
			{
				// On the RM path a single header is chosen by the aggregation type. It must match
				// the names createRMDetailRecords tests for. SEGMENT rules have already been
				// rewritten to ALL_MATCHES by convertSegmentRule, so they get "<#:Rule>".
				TypeDecisionRule drule = (TypeDecisionRule)rule.getRule();
				switch(drule.getAggregation())
				{
					case SELECTION:
						detailColumns.add("<#:Include_Exclude>");
						break;
					case SUM:
						detailColumns.add("<#:Risk_Points>");
						break;
					case ALL_MATCHES:
					case FIRST_MATCH:
						detailColumns.add("<#:Rule>");
						break;
					// An unexpected aggregation only logs, leaving the RM header list empty.
					default:
						cvLog.error("getDetailColumns() Unexpected rule type: " + drule.getAggregation());
				}
			}
			
			// PRO
			else
			{
			
				// The global selections header comes first, because createDetailRecord appends the
				// global selection boolean before any dimension value.
				if (isGlobalSelectionsTab()) 
				{
					detailColumns.add("<#:Global_Selections>");
				}
				
				// Adds one group of headers per dimension family, in hierarchy order, with every
				// name prefixed by the step tag and the root dimension tag.
				for (List<TypeDimension> dimFamily : this.dimHierarchies)
				{	
					String rootDimName = dimFamily.get(0).getName();
					String rootDimTag = "<#:"+ rootDimName + ">";
	
					if (isDefineTab()) 
					{
						// Four root headers: member, dynamic values, properties (schedule and
						// interaction point) and selection. These match the four root values in
						// createDetailRecord.
						String groupName = "<#:Define> - " + rootDimTag + "\t";
						
						detailColumns.add(groupName + rootDimTag);
						detailColumns.add(groupName + rootDimTag + "\t" + "<#:Values>");
						detailColumns.add(groupName + "<#:Properties>");
						detailColumns.add(groupName + "<#:Selection>");
	
						// Headers for each child level. In the one-dimension case the child
						// selection header is left out, and createDetailRecord leaves out the
						// matching value.
						for (int i = 1; i < dimFamily.size(); i++) 
						{
							String childDimTag = "<#:"+ dimFamily.get(i).getName() + ">";
							detailColumns.addAll(getDetailColumnsForAllocationSources(groupName,childDimTag,rootDimName));
							if (!i_isOneElementOneDimension) {
								detailColumns.add(groupName + "<#:Selection>");
							}
						}
					}
					
					// add combine columns
					// This is only for the case that there is at most  2 dimensions in hierarchy and 
					// only 1 dimension is configued for combine. 
					if (combineStep && isCombineConfigured(rootDimName) && dimFamily.size() > 1 && !i_isOneElementOneDimension) 
					{
						String groupName = "<#:Combine> - " + rootDimTag + "\t";
						String childDimName = "<#:"+ dimFamily.get(1).getName() + ">";
	
						detailColumns.add(groupName + "<#:Matrix>");
						detailColumns.add(groupName + childDimName);
						detailColumns.add(groupName + childDimName + "\t" + "<#:Values>");
						detailColumns.add(groupName + "<#:Allocation>");
						detailColumns.add(groupName + "<#:Selection>");
	
					}
				}
	
				// add optimize columns if appropriate
				if (optimizeStep) 
				{
					String groupName = "<#:Prioritize>\t";
					
					detailColumns.add("<#:Prioritize>");
					
					// add all variable columns need to displayed.
					List<TypeVariable> vars = pa.getEntityDimension().getVariable();
					getDetailColumnsForVariables(detailColumns, vars, groupName);
					// Entity dimension variables come first, then the variables of every dimension
					// under each root, in the order the Applications helpers return them.
					for (TypeDimension root :  Applications.getDimensionRoots(pa)) {
						for (TypeDimension dim : Applications.getDimensions(pa, root)) {
							vars = dim.getVariable();
							getDetailColumnsForVariables(detailColumns, vars, groupName);
						}
					}
					// When no objective function is defined, getObjectiveName gives "" and this
					// header is "<#:>".
					detailColumns.add(groupName + "<#:"+ getObjectiveName() +">");
					detailColumns.add(groupName + "<#:Decision_Ranking>");
					if (i_priorityDimension != null) {
						detailColumns.add(groupName + "<#:Decision_Priority>");
					}
				}
	
			}
		}
		
		return detailColumns;
	}


	/**
	 * Returns the headers for one child level, in this order: decision-list allocation columns,
	 * rule column, model column. When exactly one of rule or model is configured and this is
	 * neither a combine step nor the one-dimension case, the member, values and allocation headers
	 * are added again at the end.
	 */
	private List<String> getDetailColumnsForAllocationSources(String groupName, String childDimName,String rootDimName) 
	{
		// All three flags come from the root dimension's setting, so every child level of one
		// family gets the same headers.
		List<String> list = new ArrayList<String>();
		String col = null;
	
		boolean isAllocationConfigured = isDecisonListAllocationSourceConfigured(rootDimName);
		boolean isRuleConfigured = isRulesAllocationSourceConfigured(rootDimName);
		boolean isModelConfigured = isModelsAllocationSourceConfigured(rootDimName);
		
		if (isAllocationConfigured)
		{
			col = groupName + childDimName;
			list.add(col);
			col = groupName + childDimName + "\t" + "<#:Values>";
			list.add(col);
			col = groupName + "<#:Allocation>";
			list.add(col);
		}
		if (isRuleConfigured) 
		{
			col = groupName + "<#:Rule>";
			list.add(col);
		}
		if (isModelConfigured)
		{
			col = groupName + "<#:Model>";
			list.add(col);
		}
		// Exactly one of rule or model is enabled. The repeated member, values and allocation
		// headers line up with the member, dynamic value and allocation flag that the combine
		// block of createDetailRecord appends when isCMWithoutCombineOneRuleOrOneModel holds.
		if (
				(isRuleConfigured && !isModelConfigured) || ( !isRuleConfigured && isModelConfigured)
			)
		{
			// no combine and there is one rule or model configued.
			if (!combineStep && !i_isOneElementOneDimension) {
				col = groupName + childDimName;
				list.add(col);
				col = groupName + childDimName + "\t" + "<#:Values>";
				list.add(col);
				col = groupName + "<#:Allocation>";
				list.add(col);			
			}
		}
		
		return list;
	}

	/**
	 * Adds a header only for variables marked as optimization inputs and records each name in
	 * displayedVariables. The row values are later read in that set's order, so header building
	 * must run before any row is built.
	 */
	private void getDetailColumnsForVariables(List<String> detailColumns,
			List<TypeVariable> vars, String groupName) {
		if (vars != null)
		{
			for (TypeVariable var : vars)
			{
				if (var.isOptimizationInputItem())
				{
					String varName = var.getName();
					detailColumns.add(groupName + "<#:"+ varName +">");
					displayedVariables.add(varName);
				}
			}
		}
	}
	
	
	
	/**
	 * Builds the column of an input field: the COLUMN marker, the field name and an empty instance
	 * part, each followed by a tab. The field "age" gives the marker followed by "\tage\t\t".
	 */
	private String getSRPDMFieldColumn(String fieldName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.COLUMN.toString());
	
		buf.append("\t");
	
		buf.append(fieldName);
		buf.append("\t");
		
		// in place of instance
		buf.append("\t");
	
		return buf.toString();
	
	}

	private String getSRTestOnlyColumn()
	{
		return TEST_ONLY_COLUMN;
	}


	/**
	 * Builds the dimension's selection result column. Callers treat the value "T" as passed, as in
	 * isGlobalSelectionPassed and cloneRowValues.
	 */
	private String getSRSelectionColumn(String dimensionName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.EXCLUSION.toString());
	
		buf.append("\t");
	
		buf.append(dimensionName);
		buf.append("\t");
		
		buf.append(GENERAL_PRIMARY_OUTPUT);
		buf.append("\t");
	
		return buf.toString();
	
	}	
	

	private String getSRInteractionPointColumn(String dimensionName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.EXCLUSION.toString());
	
		buf.append("\t");
	
		buf.append(dimensionName);
		buf.append("\t");
		
		buf.append(STATIC_MARKER_INTERACTION_POINT);
		buf.append("\t");
	
		return buf.toString();
	
	}	
	
	
	
	/**
	 * Holds the name of the include segment that matched for the dimension. ScheduleAndSelection
	 * compares it against the rule's include segment names.
	 */
	private String getSRSelectionIncludeColumn(String dimensionName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.EXCLUSION.toString());
	
		buf.append("\t");
	
		buf.append(dimensionName);
		buf.append("\t");
		
		buf.append("rule-Include Segment");
		buf.append("\t");
	
		return buf.toString();
	
	}

	
	/**
	 * Holds the matched exclude segment name, or one of the expiration names, which
	 * ScheduleAndSelection maps to schedule failure.
	 */
	private String getSRSelectionExcludeColumn(String dimensionName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.EXCLUSION.toString());
	
		buf.append("\t");
	
		buf.append(dimensionName);
		buf.append("\t");
		
		buf.append("rule-Exclude Segment");
		buf.append("\t");
	
		return buf.toString();
	
	}
	
	/**
	 * SOLUTION-marker column with an empty output part. It holds the dynamic member value, and
	 * after mergeDynamicRows several values joined by tabs.
	 */
	private String getSRSolutionElementColumn(String dimensionName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.SOLUTION.toString());
	
		buf.append("\t");
	
		buf.append(dimensionName);
		buf.append("\t");
		
		buf.append("\t");
	
		return buf.toString();
		
	}
	
	/**
	 * Holds the member the row was scored for. getRowValuesKey builds the row key from it, and
	 * cloneRowValues overwrites it with the expected member.
	 */
	private String getSRStaticMemberColumn(String dimensionName)
	{
		StringBuilder buf = new StringBuilder(FieldMarker.ALLOCATION.toString());
		
		buf.append("\t");
		
		buf.append(dimensionName);
		buf.append("\t");
		
		buf.append("rule-Member Name");
		buf.append("\t");
		
		return buf.toString();
		
	}

	private boolean isGlobalSelectionsTab() {
		return Applications.getGlobalSelectionStep(pa) != null;
	}
	
	private boolean isDefineTab() {
		return Applications.getDefineStep(pa) != null;
	}
	
	/**
	 * This and the next checks read the dimension setting through
	 * Applications.getDimensionSetting. A missing setting or section counts as not configured, so
	 * they return false rather than throw.
	 */
	private boolean isDecisonListAllocationSourceConfigured(String dimName) {
		TypeDimensionSetting dimensionSetting = Applications.getDimensionSetting(pa, dimName);
		if (dimensionSetting != null) {
			TypeAllocationRuleSection alloc = dimensionSetting.getAllocationRuleSection();
			if (alloc != null) {
				return alloc.isEnabled();
			}
		}
		return false;
	}

	private boolean isRulesAllocationSourceConfigured(String dimName) {
		TypeDimensionSetting dimensionSetting = Applications.getDimensionSetting(pa, dimName);
		if (dimensionSetting != null) {
			TypeAggregateRuleSection rules = dimensionSetting.getAggregateRuleSection();
			if (rules != null) {
				return rules.isEnabled();
			}
		}
		return false;
	}
	
	private boolean isRulesThresholdConfigured(String dimName) {
		TypeDimensionSetting dimensionSetting = Applications.getDimensionSetting(pa, dimName);
		if (dimensionSetting != null) {
			TypeAggregateRuleSection rules = dimensionSetting.getAggregateRuleSection();
			if (rules != null) {
				return rules.isEnableCategoriesAndThresholds();
			}
		}
		return false;
	}

	private boolean isModelsAllocationSourceConfigured(String dimName) {
		TypeDimensionSetting dimensionSetting = Applications.getDimensionSetting(pa, dimName);
		if (dimensionSetting != null) {
			TypePredictiveModelSection models = dimensionSetting.getPredictiveModelSection();
			if (models != null) {
				return models.isEnabled();
			}
		}
		return false;
	}
	
	private boolean isModelsThresholdConfigured(String dimName) {
		TypeDimensionSetting dimensionSetting = Applications.getDimensionSetting(pa, dimName);
		if (dimensionSetting != null) {
			TypePredictiveModelSection models = dimensionSetting.getPredictiveModelSection();
			if (models != null) {
				return models.isEnableCategoriesAndThresholds();
			}
		}
		return false;
	}
	
	/**
	 * True when either the aggregate rule section or the predictive model section is enabled. That
	 * is the same as isRulesAllocationSourceConfigured or isModelsAllocationSourceConfigured being
	 * true.
	 */
	private boolean isCombineConfigured(String dimName) {
		TypeDimensionSetting dimensionSetting = Applications.getDimensionSetting(pa, dimName);
		if (dimensionSetting != null) {
			TypeAggregateRuleSection rules = dimensionSetting.getAggregateRuleSection();
			if (rules != null && rules.isEnabled()) {
				return true;
			}
			TypePredictiveModelSection models = dimensionSetting.getPredictiveModelSection();
			if (models != null && models.isEnabled()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns "" when no objective function is set. The application's optimization element must
	 * not be null.
	 */
	private String getObjectiveName() {
		String objective = "";
		if (pa.getOptimization().getObjectiveFunction() != null) {
			objective =  Applications.getObjectiveValueName(pa);
		}
		return objective;
	}
	
	/**
	 * There are three report shapes. RM turns each score row into one or more rows. MA without
	 * dimensions copies every column of each row. The decision-hierarchy path groups rows by
	 * solution key, adds rows for expected solutions the score did not return, and then removes
	 * duplicates.
	 */
	private TypeTabularData processScoreResult (ScoreResult result) throws MissingDataException, ScoringException 
	{
		
		TypeTabularData resultTable = new TypeTabularData();

		resultTable.setColumnName(getDetailColumns(result));
		
		List<TypeTabularDataRow> rows = new ArrayList<TypeTabularDataRow>();
		if (isRM()) 
		{
			for (RowValues rv : result.getRowValues())
			{
				assert(rv.getValue().size() == result.getColumnNames().getName().size());
				createRMDetailRecords(result, rv, rows);
			}
			
		} 
		else if (isMA() && pa.getDimension().size() == 0)
		{
			for (RowValues rv : result.getRowValues())
			{
				assert(rv.getValue().size() == result.getColumnNames().getName().size());
				TypeTestDetails detail = new TypeTestDetails();
				detail.setValue(new ArrayList<TypeTabularDataValue>());
				for (String columnName : getDetailColumns(result))
				{
					addDetailOutputValue(result, detail, rv, columnName);
				}
				rows.add(detail);
			}
		}
		else
		{
			// Scored rows are grouped by solution key, and generateExpectedResult lists every key
			// the configured members can form. Keys left in that list after the loop are solutions
			// that produced no row.
			Map<String, RowValues> rowValuesMap = generateIncludedResult(result);
			List<String> expectedResult = generateExpectedResult();
			Iterator<String> keyset = rowValuesMap.keySet().iterator();
			
			while (keyset.hasNext())
			{
				String key = keyset.next();
				RowValues rv = rowValuesMap.get(key);
				
				// A test-only row that also passes global selections is left out of the report. A
				// test-only row that failed global selections stays, so the failure is shown. With
				// no global selection rule, every test-only row is left out.
				boolean isTestOnly = !getOutputIndicatorResult(result, rv);
				
				if (isTestOnly && isGlobalSelectionPassed(result, rv)) {
					continue;
				}
				// The prioritize-step dynamic suffix is removed so the key has the same form as
				// the expected keys and can be found and removed from that list.
				key = removeDynamicPart(key);
				
				List<List<String>> dimMemberFamilies = convertKeyToSolutions(key);
				createDMDetailRecord(result, rv, rows, dimMemberFamilies);
				// remove the key from the expected result
				expectedResult.remove(key);
			}
			// add rows for expected solutions that were not returned by the score
			if (expectedResult != null && expectedResult.size() != 0) {
				for (String expectedKey : expectedResult) {
					List<List<String>> dimMemberFamilies = convertKeyToSolutions(expectedKey);
					// findBrokenAllocation finds or builds a row for each missing solution,
					// showing where allocation stopped.
					findBrokenAllocation(result, rows, rowValuesMap, dimMemberFamilies, expectedKey);
				}
			}
			// Runs after all rows, including the ones added for missing solutions, so identical
			// rows from either source are reduced to one.
			mergeDuplicatedRows(rows, resultTable.getColumnName().size());
		}
		
		
		resultTable.setRow(rows);
		return resultTable;
	}


	/**
	 * True unless a global selections step exists and the entity dimension has a selection rule.
	 * In that case only a selection value of exactly "T" passes, and null or any other value
	 * fails.
	 */
	private boolean isGlobalSelectionPassed(ScoreResult result, RowValues rv) {
		boolean isGlobalSelectionsPassed = true;
		if (isGlobalSelectionsTab() && pa.getEntityDimension().getSelection() != null) {
			String entityDimension = pa.getEntityDimension().getName();
			String value = getSRValue(result, rv, getSRSelectionColumn(entityDimension));
			isGlobalSelectionsPassed = "T".equals(value);
		}
		return isGlobalSelectionsPassed;
	}

	// remove duplicated rows from rows list.
	@SuppressWarnings("unchecked")
	private void mergeDuplicatedRows(List<TypeTabularDataRow> rows, int columnSize) {
		// With no rows, one placeholder row of "-" values is added, one per header, so the table
		// is never empty.
		if (rows.isEmpty()) {
			TypeTabularDataRow emptyRow = new TypeTabularDataRow();
			for(int i=0;i<columnSize;i++){
				TypeTabularDataValue nullValue = new TypeTabularDataValue();
				nullValue.setValue("-");
				emptyRow.getValue().add(nullValue);
			}		
			rows.add(emptyRow);
		}
		else{
			// The first row with a given key is kept, and later rows whose values join to the same
			// key are removed.
			List<String> rowKeys = new ArrayList<String>();
			List<TypeTabularDataRow> duplicatedRows = new ArrayList<TypeTabularDataRow>();
			for (TypeTabularDataRow typeTabularDataRow : rows) {
				String rowKey = generateRowKey(typeTabularDataRow);
				if(rowKeys.contains(rowKey)){
					duplicatedRows.add(typeTabularDataRow);
				}
				else{
					rowKeys.add(rowKey);
				}			
			}
			rows.removeAll(duplicatedRows);
		}

	}

	@SuppressWarnings("unchecked")
	private String generateRowKey(TypeTabularDataRow typeTabularDataRow) {
		String rowKey = "";
		List<TypeTabularDataValue> values = typeTabularDataRow.getValue();
		for (TypeTabularDataValue typeTabularDataValue : values) {
			String value = "";
			if(!typeTabularDataValue.isIsNil()){
				value =typeTabularDataValue.getValue();
			}
			rowKey = rowKey + value;
		}
		return rowKey;
	}
	
	/**
	 * Families are flattened in hierarchy order, and each member of the first dimension starts a
	 * key. Example with Offers members Gold and Silver and a child dimension Channel, where only
	 * Gold has the referenced child Web: the keys are "Offers^Gold\tChannel^Web" and
	 * "Offers^Silver\tChannel^". At least one dimension must exist, because the first one is read
	 * without a check.
	 */
	private List<String> generateExpectedResult() {
		List<String> keySet = new ArrayList<String>();
		List<TypeDimension> dims = new ArrayList<TypeDimension>();
		for (List<TypeDimension> dimFamily : dimHierarchies)
		{
			dims.addAll(dimFamily);
		}
		
		TypeDimension p_dim = dims.get(0);
		List<TypeDimensionMember> p_members = p_dim.getMember();
		for (TypeDimensionMember p_member: p_members) 
		{
			String p_key = p_dim.getName() + DIMENSION_SPLIT +p_member.getName();
			if (dims.size() == 1) {
				keySet.add(p_key);
			}else{
				generateKeySet(keySet, dims,1, dims.get(1), p_key, p_member.getName());
			}
		}
		return keySet;
	}

	/**
	 * A dimension with no parent, such as the root of a later family, takes all its own members
	 * and so crosses with every key built so far. A child dimension takes the referenced children
	 * of the previous level's member.
	 */
	private void generateKeySet(List<String> keySet, List<TypeDimension> dims, int dimLevel, TypeDimension dim, String p_key, String p_member) 
	{
		List<String> members = new ArrayList<String>();
		if (dim.getParentDimension() == null || dim.getParentDimension().equals("")) {
			for (TypeDimensionMember typeDimensionMember : dim.getMember()) 
			{
				members.add(typeDimensionMember.getName());
			}
		}else{
			members = getMembers(p_member);
		}
		for (String member : members) 
		{
			String key="";
			// Once a key ends in "^" (an empty member), deeper levels also get an empty member, so
			// the key keeps one slot per dimension.
			if(p_key != null && p_key.endsWith(DIMENSION_SPLIT)){
				key = p_key + "\t" + dim.getName() + DIMENSION_SPLIT;
			}
			else{
				key = p_key + "\t" + dim.getName() +DIMENSION_SPLIT+ member;
			}
			if (dimLevel == dims.size()-1) {
				keySet.add(key);
			}else{
				generateKeySet(keySet, dims, dimLevel+1, dims.get(dimLevel+1), key, member);
			}
		}
	}

	/**
	 * Collects the names of the members in every child referenced dimension of the parent member.
	 * When there are none it returns a single "", so the key still gets a slot for this dimension.
	 */
	private List<String> getMembers(String p_member) 
	{
		TypeReferencedMember p_member_ref = getReferenceDimensionHierarchy(p_member,this.pa.getInterfaceControl().getReferenedDimensionHierarchy());
		List<String> members = new ArrayList<String>();
		if (p_member_ref != null) {
			for(TypeReferencedDimension childReferencedMember:p_member_ref.getChild())
			{
				for(TypeReferencedMember member:childReferencedMember.getMember())
				{
					members.add(member.getName());
				}
			}			
		}
		if (members.size() == 0) {
			members.add("");
		}
		return members;
	}

	/**
	 * Depth-first search of the referenced hierarchy for a member with the given name. If a name
	 * appears more than once, the first match in that order is returned. Null means no match.
	 */
	private TypeReferencedMember getReferenceDimensionHierarchy(
			String parentMember,
			List<TypeReferencedDimension> referenedDimensionHierarchy) 
	{
		for (TypeReferencedDimension typeReferencedDimension : referenedDimensionHierarchy) 
		{
			for (TypeReferencedMember typeReferencedMember : typeReferencedDimension.getMember()) 
			{
				if (typeReferencedMember.getName().equals(parentMember)) 
				{
					return typeReferencedMember;
				}
				else
				{
					TypeReferencedMember childMember = getReferenceDimensionHierarchy(parentMember, typeReferencedMember.getChild());
					if (childMember != null) {
						return childMember;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Groups rows by solution key in a HashMap, so later iteration does not follow score order.
	 * Outside the prioritize step, a later row with the same key has its dynamic solution values
	 * appended to the first row's cells, and that first row is changed in place. In the prioritize
	 * step the key already holds the dynamic value, so a repeated key is simply dropped.
	 */
	private Map<String, RowValues> generateIncludedResult(ScoreResult result) {
		Map<String, RowValues> rowValuesMap = new HashMap<String, RowValues>();
		for (RowValues rv : result.getRowValues())
		{
			assert(rv.getValue().size() == result.getColumnNames().getName().size());
			// need to aggregate values for dynamic dimension properties
			// (solutionElemment) that can have multiple values
			String key = getRowValuesKey(result, rv);
			if (!rowValuesMap.containsKey(key))
			{
				rowValuesMap.put(key,rv);
			}
			else if (!optimizeStep) // Disable dynamic merge in Prioritize step because it will be treated as multi-values not massive ones.
			{
				RowValues firstRow = rowValuesMap.get(key);
				mergeDynamicRows(firstRow, rv, result);
			}
		}
		return rowValuesMap;
	}
	
	
	/**
	 * Builds "Dim^member" for each dimension in family order, joined by tabs, with a null member
	 * read as "". Offers member Gold with Channel member Web gives "Offers^Gold\tChannel^Web". The
	 * trailing tab is removed at the end.
	 */
	private String getRowValuesKey(ScoreResult result, RowValues rv) {
		String key = "";
		for (List<TypeDimension> dimFamily : dimHierarchies)
		{
			for (int i = 0; i < dimFamily.size(); i++) 
			{
				TypeDimension dim = dimFamily.get(i);
				String staticMemberColumn = getSRStaticMemberColumn(dim.getName());
				String staticMember = getSRValue(result, rv, staticMemberColumn);
				if (staticMember == null) {
					staticMember = "";
				}
				key += dim.getName() +DIMENSION_SPLIT + staticMember+"\t";

				// In the prioritize step each dynamic value gets its own "^^value" part, so the
				// rows stay apart rather than being merged.
				if (optimizeStep && dimsWithDynamicMembers.contains(dim)) 
				{
					String solutionElementColumn = getSRSolutionElementColumn(dim.getName());
					String solutionElement = getSRValue(result, rv, solutionElementColumn); 
					key += "^^" + solutionElement+"\t";
				}
			}
		}
		if (key.endsWith("\t")) {
			key = key.substring(0, key.length()-1);
		}
		return key;
	}
	
	/**
	 * Removes every "\t^^value" part up to the next tab, or to the end of the key.
	 * "Offers^Gold\t^^X1\tChannel^Web" becomes "Offers^Gold\tChannel^Web".
	 */
	private String removeDynamicPart(String oldKey) {
		String dynamicMarker = "\t"+"^^";
		while(oldKey.indexOf(dynamicMarker) != -1){
			String leftPart = oldKey.substring(0,oldKey.indexOf(dynamicMarker));
			String rightPart = oldKey.substring(oldKey.indexOf(dynamicMarker)+dynamicMarker.length());
			if (rightPart.indexOf("\t") != -1){
				rightPart = rightPart.substring(rightPart.indexOf("\t"));
			}else{
				rightPart = "";
			}
			oldKey=leftPart+rightPart;
		}
		return oldKey;
	}

	/**
	 * For each dimension with dynamic members, the kept row's solution element becomes its old
	 * value, a tab and the new value. "A" then "B" gives "A\tB".
	 */
	private void mergeDynamicRows(RowValues firstRow, RowValues rv, ScoreResult result) 
	{
		for (TypeDimension dim : dimsWithDynamicMembers)
		{
			String columnName = getSRSolutionElementColumn(dim.getName());
			
			String newValue = getSRValue(result, rv, columnName);  
			String oldValue = getSRValue(result, firstRow, columnName); 
	
			setSRValue(result, firstRow,
					columnName,
					oldValue + "\t" + newValue);
		}
	}

	/**
	 * A dimension is listed once as soon as one of its members is dynamic.
	 */
	private List<TypeDimension> getDimsWithDynamicMembers(List<List<TypeDimension>> hierarchies)
	{
		List<TypeDimension> dynamicDims = new ArrayList<TypeDimension>();
		
		for (List<TypeDimension> dimFamily: hierarchies)
		{	
			for (TypeDimension dim: dimFamily)
			{
				List<TypeDimensionMember> members = dim.getMember();
				for (TypeDimensionMember member : members) 
				{
					if (member.isDynamic()) 
					{
						dynamicDims.add(dim);
						break;
					}
				}
			}
		}
		return dynamicDims;

	}

	/**
	 * Handles a missing multi-level key in three steps. It first uses the row with exactly this
	 * key. Failing that, it clones the first row (in map order) under the same parent key and
	 * forces the last dimension's member. Failing that too, it retries with the parent key.
	 * Example: "Offers^Gold\tChannel^Web" is missing while "Offers^Gold\tChannel^Mail" exists, so
	 * that row is cloned with Channel set to "Web". dimMemberFamilies stays from the original key,
	 * so the report still lists every expected member.
	 */
	private void findBrokenAllocation(ScoreResult result,
			List<TypeTabularDataRow> rows,
			Map<String, RowValues> rowValuesMap,
			List<List<String>> dimMemberFamilies, String expectedKey) {
		if (expectedKey.contains("\t")) {
			// The last tab-separated part names the dimension and member to force into the cloned
			// row, and everything before it is the parent key.
			String[] split = expectedKey.split("\t");
			String group = split[split.length - 1];
			String dimName = "";
			String memberName = "";
			if(group.contains(DIMENSION_SPLIT)){
				dimName = group.substring(0,group.indexOf(DIMENSION_SPLIT));
				memberName = group.substring(group.indexOf(DIMENSION_SPLIT)+1);
			}
			String parentKey = expectedKey.substring(0,expectedKey.lastIndexOf("\t"));
			RowValues similarRv = null;
			Iterator<String> keySet = rowValuesMap.keySet().iterator();
			while(keySet.hasNext()){
				String eachKey = keySet.next();
				// find specific member's row
				if (eachKey.equals(expectedKey)) 
				{
					similarRv=rowValuesMap.get(eachKey);
					break;
				}
			}
			if(similarRv!=null){
				createDMDetailRecord(result, similarRv, rows, dimMemberFamilies); 
				return;
			}
			keySet = rowValuesMap.keySet().iterator();
			while(keySet.hasNext()){
				String eachKey = keySet.next();
				// find a row that only has parent members.
				if (eachKey.startsWith(parentKey + "\t")) 
				{
					similarRv=rowValuesMap.get(eachKey);
					break;
				}
			}
			if(similarRv!=null){ 
				// cloneRowValues copies the cells, so the matched row itself, which may still be
				// reported for its own key, is not changed.
				RowValues rowValues = cloneRowValues(result, similarRv, dimName, memberName);
				if (rowValues != null) {
					createDMDetailRecord(result, rowValues, rows, dimMemberFamilies);
				}
				return;
			}
			
			// Walks up one level at a time. At the parent level, dimName and memberName come from
			// that level's last pair.
			if(parentKey.contains("\t")) findBrokenAllocation(result, rows, rowValuesMap, dimMemberFamilies, parentKey);
		}
		else 
		{
			// A single-level key is only reported when its exact row exists. No clone is made for
			// a missing root member.
			Iterator<String> keySet = rowValuesMap.keySet().iterator();
			while(keySet.hasNext()){
				String eachKey = keySet.next();
				// find specific member's row
				if (eachKey.equals(expectedKey)) 
				{
					RowValues similarRv= rowValuesMap.get(eachKey);
					createDMDetailRecord(result, similarRv, rows, dimMemberFamilies); 
					break;
				}
			}
			
		}
	}

	
	/**
	 * Splits a key into one list of members per family. A pair whose dimension is a family root
	 * starts a new list. "Offers^Gold\tChannel^Web\tRegion^North", with Region as a second root,
	 * gives [[Gold, Web], [North]]. A part without "^" adds "" to the current list.
	 */
	private List<List<String>> convertKeyToSolutions(String expectedDimMembersKey)
	{
		List<List<String>> dimMemberFamilies = new ArrayList<List<String>>();
		List<String> dimMemberFamily = new ArrayList<String>();
		
		//"DimName^memberName\tDimName^memberName\tDimName^"//combine
		String[] dimGroup = expectedDimMembersKey.split("\t");
		for(String dimPair: dimGroup)
		{
			String dimName ="";
			String member ="";
			if (dimPair.contains(DIMENSION_SPLIT)) {
				dimName =  dimPair.substring(0,dimPair.indexOf(DIMENSION_SPLIT));
				member =  dimPair.substring(dimPair.indexOf(DIMENSION_SPLIT)+1);
				if (isRootDim(dimName))
				{
					dimMemberFamily = new ArrayList<String>();
					dimMemberFamilies.add(dimMemberFamily);
				}
			}
			dimMemberFamily.add(member);
		}
		
		return dimMemberFamilies;
	}
	
	/**
	 * True when the name equals the first dimension of some family. Empty families and blank names
	 * never match.
	 */
	private boolean isRootDim(String dimName) {
		for (List<TypeDimension> dimFamily : dimHierarchies) 
		{
			String rootDimName = (dimFamily.size()==0)?"":dimFamily.get(0).getName();
			if(rootDimName != null
					&&!rootDimName.equals("")
					&&rootDimName.equals(dimName)) 
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds a test-only copy of a row for a member that produced no row of its own. Each cell is
	 * a new Value object. A selection status that is null, blank, "null" or "T" counts as passed.
	 * The dimension's allocation, selection and matrix outputs are cleared unless the selection
	 * failed for this very member. Then both member columns are set to the expected member and the
	 * row is marked test-only.
	 */
	private RowValues cloneRowValues(ScoreResult result, RowValues original, String dimName, String memName) {
		RowValues rowValues = new RowValues();
		List<Value> values = original.getValue();
		for (Value originalValue : values) {
			Value newValue = new Value();
			newValue.setValue(originalValue.getValue());
			rowValues.getValue().add(newValue);
		}
		String previousMemberName = getSRValue(result, rowValues, getSRStaticMemberColumn(dimName));
		String selectionStatus = getSRValue(result, rowValues, getSRSelectionColumn(dimName));
		boolean isSelectionPassed = selectionStatus==null
				||selectionStatus.trim().equals("")
				||selectionStatus.trim().equalsIgnoreCase("null")
				||selectionStatus.trim().equalsIgnoreCase("T");
		// True only when both names are non-blank and equal, meaning the copied row was scored for
		// the member being added.
		boolean isCurrentSolution = (previousMemberName != null && !previousMemberName.trim().equals("") && !memName.trim().equals(""))
				&& previousMemberName.equals(memName);
		
		if (isSelectionPassed || (!isSelectionPassed && !isCurrentSolution)){
			// clear the allocation, selection and matrix outputs of the copied row
			setSRValue(result, rowValues,
					getSRAllocationMemberColumn(dimName),
					"");
			setSRValue(result, rowValues,
					getSRSelectionColumn(dimName),
					"");
			setSRValue(result, rowValues,
					getSRMatrixRuleMemberColumn(dimName),
					"");
			setSRValue(result, rowValues,
					getSRMatrixModelMemberColumn(dimName),
					"");
		}
		setSRValue(result, rowValues, getSRSolutionElementColumn(dimName), memName);
		setSRValue(result, rowValues, getSRStaticMemberColumn(dimName), memName);
		// Marking the copy test-only makes getOutputIndicatorResult return false, so the
		// prioritize step cannot pass for it.
		setSRValue(result, rowValues, getSRTestOnlyColumn(), "true");
		return rowValues;
	}

	/**
	 * Pairs the table cells for one row with its summary tree. Both are built from the same row
	 * and member lists, so they describe the same solution.
	 */
	private void createDMDetailRecord(ScoreResult result, RowValues rv, List<TypeTabularDataRow> rows, List<List<String>> dimMemberFamilies) {
		TypeTestDetails detailSummaryRow = this.createDetailRecord(result, rv, dimMemberFamilies);
		
		TypeTestResultsSummaryDetail summaryDetail = this.getAdditionalDetails(result, rv, dimMemberFamilies);
		detailSummaryRow.setSummaryNode(summaryDetail);
					
		rows.add(detailSummaryRow);
	}

	/**
	 * Walks the referenced hierarchy one level per solution member: each member must match a
	 * member at the current level, and the search then moves down to that member's children. A
	 * null member or a null child list stops the walk with the current result, and a member that
	 * does not match gives false.
	 */
	private boolean isOutputAllowedInTestMode(List<String> solutionMembers) {
		boolean allowed = true;
		
		List<TypeReferencedDimension> refDims = pa.getInterfaceControl().getReferenedDimensionHierarchy();
		TypeReferencedMember foundMember = null;
		for (String member : solutionMembers)
		{
			if (member == null) break; // only top levels are configured
			if (!allowed) break;
			if (refDims == null) break; // hierarchy is too deep only top members are indicated
			
			foundMember = null;
			for (TypeReferencedDimension ref : refDims)
			{
				for (TypeReferencedMember refmember : ref.getMember())
				{
					if (member.equals(refmember.getName()))
					{
						foundMember = refmember;
						break;
					}
				}
				if (foundMember != null) break;
			}
			
			if (foundMember != null) 
			{
				refDims = foundMember.getChild();
			}
			else
			{
				allowed = false;
			}
				
		}
		
		return allowed;
	}


	private String valueColumnName = null;
	
	/**
	 * Cached after the first call. It is the rule's output qualifier followed by "-Value", or just
	 * "Value" without a qualifier, so the qualifier "rule" gives "rule-Value".
	 */
	private String getValueColumnName()
	{
		if (valueColumnName == null)
		{
			StringBuilder sb = new StringBuilder();
			if (rule.getRule().getOutputQualifier() != null)
			{
				sb.append(rule.getRule().getOutputQualifier());
				sb.append("-");
			}
			sb.append("Value");
			valueColumnName = sb.toString();
			
		}
		return valueColumnName;
	}

	/**
	 * Builds the RM rows for one score row. For "<#:Rule>" the value is a pipe-separated list of
	 * matched outputs, and each becomes its own one-cell row. When the rule was rewritten from
	 * SEGMENT, one row is made per template segment in rule order, with " " for segments that did
	 * not match: template [A, B, C] and value "C|A" give the rows "A", " " and "C".
	 */
	private void createRMDetailRecords(ScoreResult result, RowValues rv, List<TypeTabularDataRow> rows) 
	{
		// stream can contain multiple segment names
		
		TypeTestDetails detail = null;
		for (String columnName : getDetailColumns(result)) 
		{
			if (detail == null)
			{
				detail =  new TypeTestDetails();
				detail.setValue(new ArrayList<TypeTabularDataValue>());
			}
			if (columnName.equals("<#:Include_Exclude>"))
			{
				String value = getSRValue(result, rv, getValueColumnName());
				// Only "T" means included. Null or any other value is shown as excluded.
				if ("T".equals(value))
				{
					addDetailOutputValue(detail, "<#:Included>");
				}
				else
				{
					addDetailOutputValue(detail, "<#:Excluded>");
				}
			}
			else if (columnName.equals("<#:Risk_Points>"))
			{
				String value = getSRValue(result, rv, getValueColumnName());
				addDetailOutputValue(detail, value);
			}
			else if (columnName.equals("<#:Rule>"))
			{
				String value = getSRValue(result, rv, getValueColumnName());
				
				if (value != null)
				{
					String[] segments = value.split("\\|"); 
					
					String[] convertedSegments = segments; // replace default segments
					
					if (segmentsTemplate != null && segmentsTemplate.size() != 0) 
					{
						convertedSegments = new String[segmentsTemplate.size()];
						
						for (int i=0;i<segmentsTemplate.size();i++)
						{
							
							String segmentTemplate = segmentsTemplate.get(i);
							convertedSegments[i] = " ";
							
							for (String seg : segments)
							{
								if (segmentTemplate != null && !segmentTemplate.equals("") && segmentTemplate.equals(seg))
								{
									convertedSegments[i] = segmentTemplate;
									break;
								}
							}
						}
						
					}
					
					for (String seg : convertedSegments)	
					{
						if (detail == null)
						{
							detail =  new TypeTestDetails();
							detail.setValue(new ArrayList<TypeTabularDataValue>());
						}
						
						addDetailOutputValue(detail, seg);
					
						rows.add(detail);
						
						// The added row is released so the next segment starts a new row. Only a
						// row that has not yet been added is added after the loop, which for
						// "<#:Rule>" with a null value is a row with no cells.
						detail = null; 
					}
				}
			}
			
		}
		if (detail != null) rows.add(detail);
	}

	/**
	 * Appends the cells in the header order of getDetailColumns and tracks
	 * isSuccessfullyAllocated. Once a check fails, most later checks are skipped and nil cells are
	 * appended, so the columns stay aligned while the row shows where allocation stopped.
	 * dimMemberFamilies needs one list per family, with an entry for every level the family has.
	 */
	private TypeTestDetails createDetailRecord(ScoreResult result, RowValues rv,
		List<List<String>> dimMemberFamilies) {
			
			TypeTestDetails detail = new TypeTestDetails();
			detail.setValue(new ArrayList<TypeTabularDataValue>());
			
			boolean globalSelectionsPassed = true;
		
			boolean isSuccessfullyAllocated = true;
			boolean testOnly =  !getOutputIndicatorResult(result,rv);
			// The global selection flag is the first cell, matching the "<#:Global_Selections>"
			// header.
			if (isGlobalSelectionsTab()) 
			{				
				globalSelectionsPassed = isGlobalSelectionPassed(result, rv);  
				addDetailOutputValue(detail, Boolean.valueOf(globalSelectionsPassed));
				
				// suspend dimension validation when global selections become false
				if (!globalSelectionsPassed) 
				{
					isSuccessfullyAllocated = false;
				}
			}
			

			for (int i = 0; i < dimHierarchies.size(); i++) {
				List<TypeDimension> dimFamily = dimHierarchies.get(i);
				List<String> dimMemberFamily = dimMemberFamilies.get(i);
				
				String rootDimName = dimFamily.get(0).getName();
				
				boolean isAllocationConfigured = isDecisonListAllocationSourceConfigured(rootDimName);
				boolean isModelConfigured = isModelsAllocationSourceConfigured(rootDimName);
				boolean isRuleConfigured = isRulesAllocationSourceConfigured(rootDimName);
				
				// These two conditions match the header conditions in getDetailColumns and
				// getDetailColumnsForAllocationSources, so the combine block below adds cells
				// exactly when those headers exist.
				boolean isCMWithCombine = combineStep 
								&& isCombineConfigured(rootDimName)
								&& dimFamily.size() > 1
								&& !i_isOneElementOneDimension;
				boolean isCMWithoutCombineOneRuleOrOneModel = !combineStep 
						&& dimFamily.size() > 1
						&& !i_isOneElementOneDimension
						&& (
								(isRuleConfigured && !isModelConfigured) || ( !isRuleConfigured && isModelConfigured)
							);
				
				// add define detail columns
				
				if (isDefineTab()) 
				{
					// add "define" root dimension values
					String dimMemberName = dimMemberFamily.get(0);
					// The member is looked up by name across the application. When it is not
					// found, it is treated as not dynamic.
					TypeDimensionMember dimensionMemberByMemberName = Applications.getDimensionMemberByMemberName(pa, dimMemberName);
					
	                ScheduleAndSelection scheduleAndSelection = generateScheduleAndSelection(result
							,rv
							,rootDimName
							,dimMemberName);
	                
	                // Without this call, isInteractionPointMatched would return true and skip the
	                // interaction point column.
	                scheduleAndSelection.setInputsForRootDim(result, rv, rootDimName, true);
					
					boolean isDynamic=false;
					if (dimensionMemberByMemberName!=null){
						isDynamic = dimensionMemberByMemberName.isDynamic();
					}
					
					boolean isSchedulePassed = false;
					boolean isInteractionPointMatched = false;

					if (isSuccessfullyAllocated && isNotNil(dimMemberName))
					{
						// In the prioritize step a dynamic member is shown with its dynamic value
						// appended, such as "Gold-X1". Otherwise only the member name is shown.
						if (optimizeStep&&isDynamic) 
						{
							String dynamicvalue = getSRValue(result, rv, getSRSolutionElementColumn(rootDimName));
							String combinedMembers = dimMemberName + "-" + dynamicvalue;
							addDetailOutputValue(detail, combinedMembers);
						}
						else
						{
							addDetailOutputValue(detail, dimMemberName);
						}
						
						// add root properties
						String dynamicvalue = getSRValue(result, rv, getSRSolutionElementColumn(rootDimName));
						addDetailOutputValue(detail, dynamicvalue);
						
						isSchedulePassed = scheduleAndSelection.isScheduleOk();
						isInteractionPointMatched = scheduleAndSelection.isInteractionPointMatched();
						
						addDetailOutputValue(detail, Boolean.valueOf(isSchedulePassed && isInteractionPointMatched));
					}
					else
					{
						// An empty root member in a row that is still allocated counts as passing
						// schedule and interaction, so the empty slot alone does not fail the row.
						if(isSuccessfullyAllocated&&!isNotNil(dimMemberName)){
							isSchedulePassed = true;
							isInteractionPointMatched = true;
						}
						addNullDetailOutputValue(detail);
						addNullDetailOutputValue(detail);
						addNullDetailOutputValue(detail);
					}

					if (!isSchedulePassed || !isInteractionPointMatched) 
					{
						isSuccessfullyAllocated = false;
					}
					
				
					// add additional "define" values
				
					boolean isRootSelectionPassed = false;
					
					// An empty member gets a nil selection cell and does not change the success
					// flag.
					if(!isNecessaryDimMember(dimMemberName)){
						addNullDetailOutputValue(detail);
					}else{

						if (isSuccessfullyAllocated )
						{
							isRootSelectionPassed = scheduleAndSelection.isSelectionOk();
	
							addDetailOutputValue(detail, Boolean.valueOf(isRootSelectionPassed));
						}
						else
						{
							addNullDetailOutputValue(detail);
						}
			
						if (!isRootSelectionPassed) 
						{
							isSuccessfullyAllocated = false;
						}
					}
					
					
					// Child levels of the family, in the order of the family list. Each adds
					// allocation, rule and model cells as configured, followed by a selection
					// cell.
					for (int j = 1; j < dimFamily.size(); j++) 
					{
						String dimName = dimFamily.get(j).getName();
						dimMemberName = dimMemberFamily.get(j);
						
						dimensionMemberByMemberName = 
							Applications.getDimensionMemberByMemberName(pa, dimMemberName);
						
						isDynamic=false;
						
						if(dimensionMemberByMemberName!=null){
						isDynamic = dimensionMemberByMemberName.isDynamic();
						}
						
						
						// add allocation values
	
                        boolean isAllocationPassed = false;
                        // When rules or models are enabled for the root, a missing decision-list
                        // allocation does not fail the row, because the matrix output can still
                        // allocate.
                        boolean isHasMatrix =
                            isCombineConfigured(rootDimName);

						if (isAllocationConfigured) 
						{
							// add "define" allocation columns member
							if (isSuccessfullyAllocated && isNotNil(dimMemberName))
							{
								if (optimizeStep && isDynamic) 
								{
									String dynamicvalue = getSRValue(result, rv, getSRSolutionElementColumn(dimName));
									String combinedMembers = dimMemberName + "-" + dynamicvalue;
									addDetailOutputValue(detail, combinedMembers);
								}
								else
								{
									addDetailOutputValue(detail, dimMemberName);
								}
								String dynamicValue = getSRValue(result, rv, getSRSolutionElementColumn(dimName));
								addDetailOutputValue(detail, dynamicValue);
	
	                                String value = getSRValue(result, rv, getSRAllocationMemberColumn(dimName)); 
	                                // The child passes the decision-list check when the allocation
	                                // output column holds any value that isNotNil accepts.
	                                isAllocationPassed = isNotNil(value);
	
	                                addDetailOutputValue(detail, Boolean.valueOf(isAllocationPassed)); 
	                            } else
	                            {
	                                if(isSuccessfullyAllocated&&!isNotNil(dimMemberName)){
	                                    isAllocationPassed = true;
	                                }
	                                addNullDetailOutputValue(detail);
									addNullDetailOutputValue(detail);
	                                addNullDetailOutputValue(detail); 
	                            }
	                        } // end isAllocationConfigured

                        // add Rule column member if Rule is configured
                        if (isRuleConfigured) 
                        {
                            if (isSuccessfullyAllocated) 
                            {
                            String value = getSRValue(result, rv, getSRMatrixRuleMemberColumn(dimName));		
                            addDetailOutputValue(detail, value);
                            } else
                            {
                            addNullDetailOutputValue(detail);
                        } 
                        
                        } //end isRuleConfigured

                        // add Model column member if Model is configured 
                        if (isModelConfigured) 
                        {
                            if (isSuccessfullyAllocated) 
                            {
                            String value = getSRValue(result, rv, getSRMatrixModelMemberColumn(dimName));		
                            addDetailOutputValue(detail, value);
                            } else
                            {
                            addNullDetailOutputValue(detail);
                        } 

                        } //end isModelConfigured

						// add selection column member

						boolean isAllocationOrMatrixPassed = isAllocationPassed || isHasMatrix; 
					
						if (!isAllocationOrMatrixPassed) 
						{
							isSuccessfullyAllocated = false;
						}
						
						// In the one-rule-or-model case the child selection cell is appended later
						// by the combine block, so it is skipped here to keep cell order equal to
						// header order.
						if (!i_isOneElementOneDimension && !isCMWithoutCombineOneRuleOrOneModel) {
							if(!isNecessaryDimMember(dimMemberName)){
								addNullDetailOutputValue(detail);
							}else{
								
								boolean isSelectionPassed = false;
								if (isSuccessfullyAllocated )
								{
									scheduleAndSelection = generateScheduleAndSelection(result
											,rv
											,dimName
											,dimMemberName);
									isSelectionPassed = scheduleAndSelection.isSelectionOk();
							
									addDetailOutputValue(detail, Boolean.valueOf(isSelectionPassed));
								}
								else
								{
									addNullDetailOutputValue(detail);
								}
								if (!isSelectionPassed) 
								{
									isSuccessfullyAllocated = false;
								}
							}					
						}
					}
				} // end if isDefineTab
				
				// add combine detail columns   
				if (isCMWithCombine
                    || isCMWithoutCombineOneRuleOrOneModel) 
				{
					// Only the first child dimension takes part in the combine cells. The root
					// member picks the allocation whose matrix maps the rule and model outputs.
					String rootDimMemberName = dimMemberFamily.get(0);
					String dimName = dimFamily.get(1).getName();
					String dimMemberName = dimMemberFamily.get(1);
					
					String allocationSolution = dimMemberName;
					String allocationOutput = getSRValue(result, rv, getSRAllocationMemberColumn(dimName));
					
					String ruleOutput = getSRValue(result, rv, getSRMatrixRuleMemberColumn(dimName));
					String modelOutput = getSRValue(result, rv, getSRMatrixModelMemberColumn(dimName));
					String matrixOutput = getMatrixFromRule(ruleOutput, modelOutput, rootDimMemberName, dimFamily.get(0));
					boolean isAllocationPassed = false; 
					if (isSuccessfullyAllocated) 
					{
                        // The one-rule-or-model case has no matrix header, so no matrix cell is
                        // added. The nil branch below skips it in the same way.
                        if (!isCMWithoutCombineOneRuleOrOneModel) {
                            addDetailOutputValue(detail, matrixOutput);
                        }
						
						addDetailOutputValue(detail, allocationSolution);

                        // The allocation passes when any of the allocation, rule or model outputs
                        // is present.
                        isAllocationPassed =
                            isNotNil(allocationOutput) || isNotNil(ruleOutput) ||
                                isNotNil(modelOutput); 

						String dynamicValue = getSRValue(result, rv, getSRSolutionElementColumn(dimName));
						addDetailOutputValue(detail, dynamicValue);
						
						addDetailOutputValue(detail, Boolean.valueOf(isAllocationPassed));
					}
					else
					{
						addNullDetailOutputValue(detail);
						if (!isCMWithoutCombineOneRuleOrOneModel) {
							addNullDetailOutputValue(detail);
						}
                        addNullDetailOutputValue(detail);
                        addNullDetailOutputValue(detail);
					}
					
					if (!isAllocationPassed) 
					{
						isSuccessfullyAllocated = false;
					}
					// add selection Columns for child dim
		
					if (!isNecessaryDimMember(dimMemberName)) {
						addNullDetailOutputValue(detail);
					} else {
						boolean isSelectionPassed = false; 
						if (isSuccessfullyAllocated)
						{
							ScheduleAndSelection scheduleAndSelection = generateScheduleAndSelection(result, rv, dimName, dimMemberName);
							isSelectionPassed = scheduleAndSelection.isSelectionOk();
							addDetailOutputValue(detail, Boolean.valueOf(isSelectionPassed));
						} else
						{
							addNullDetailOutputValue(detail);
						}
						if (!isSelectionPassed) {
							isSuccessfullyAllocated = false;
						}
					}

				}
			} // end dimensions
	
			// add optimize columns if appropriate
			if (optimizeStep) 
			{
				// The prioritize step passes only when allocation succeeded and the row is not
				// marked test-only.
				boolean isOptimizePassed = false; 
				
				if (isSuccessfullyAllocated) 
				{
					isOptimizePassed = !testOnly; 
					addDetailOutputValue(detail, Boolean.valueOf(isOptimizePassed));
					
					if (displayedVariables != null) {
						// add all of those existing variable columns and set value as table cell data
						for (String variableName : displayedVariables) {
							addDetailOutputValue(result, detail, rv, getSRVariableColumn(variableName));
						}
					}
					addDetailOutputValue(result, detail, rv, getSRObjectiveValueColumn());  
					addDetailOutputValue(result, detail, rv, getSRDecisionRankColumn()); 
					if (i_priorityDimension !=null) {
						addDetailOutputValue(result, detail, rv, getSRPriorityColumn());
					}
				}
				else
				{
					 // makes sure alignment is preserved
					int nummValueCount = 0;
					if (displayedVariables != null) {
						nummValueCount += displayedVariables.size(); 
					}
					nummValueCount += 4;
						for (int i = 0; i < nummValueCount; i++) {
							addNullDetailOutputValue(detail);
					}

					
				}
				if (!isOptimizePassed) 
				{
					isSuccessfullyAllocated = false;
				}
			}

			detail.setSuccessfullyAllocated(Boolean.valueOf(isSuccessfullyAllocated));
			
			return detail;
		}


	/**
	 * Finds the root member's allocation. When that allocation is a local matrix rule, either
	 * directly or as the secondary of an arbitration rule, the cells are mapped as "row^column" to
	 * a value, with every part trimmed and nil read as "", and the entry for
	 * "ruleOutput^modelOutput" is looked up. Example: row "High", column "Yes", cell "Gold", rule
	 * output "High", model output "Yes" → "Gold". With no match, the model output is used, else
	 * the rule output, else "".
	 */
	private String getMatrixFromRule(String ruleOutput, String modelOutput, 
			String rootDimMemberName, 
			TypeDimension rootDimension) {
		
		if (!isNotNil(ruleOutput)) ruleOutput="";
		if (!isNotNil(modelOutput)) modelOutput="";
		
		String matrix = "";

			
			TypeDimensionAllocation alloc = getDimensionMemberAllocation(rootDimMemberName, rootDimension);
				
			if (alloc != null && alloc.getValue() != null  && alloc.getValue() instanceof LocalRuleValueSource)
			{
				TypeRule aRule = getAllocationRuleObjectForMember((LocalRuleValueSource)alloc.getValue(), rootDimMemberName);
				
				if (aRule != null) // the allocation rule section may not be specified
				{
					if (aRule instanceof TypeArbitrationRule) 
					{
						aRule = ((TypeArbitrationRule)aRule).getSecondary();
					}
					if (aRule instanceof TypeMatrixRule) 
					{
						TypeMatrixRule matrixRule = (TypeMatrixRule)aRule;
						
						Map<String, String> matrixMap = new HashMap<String, String>();
						
						List<TypeMatrixRow> rows = matrixRule.getRow();
						if (rows != null && rows.size() != 0)
						{
							for (TypeMatrixRow row : rows)
							{
								if (row == null) continue;
								String rowName = row.getRowName();
								if (!isNotNil(rowName)) rowName = "";
								
								if (row.getCell() == null || row.getCell().size() == 0) continue;
								
								for (TypeMatrixRow.Cell cell : row.getCell()) 
								{
									String cellName = cell.getColumnName();
									String matrixName = cell.getValue();
								
									if (!isNotNil(cellName)) cellName = "";
									if (!isNotNil(matrixName)) matrixName = "";
									
									matrixMap.put(rowName.trim() + DIMENSION_SPLIT + cellName.trim(), matrixName.trim());
								}
							}
						}
						
						String matrixKey = ruleOutput.trim() + DIMENSION_SPLIT + modelOutput.trim(); 
						
						if (matrixMap.containsKey(matrixKey))
						{
							matrix = matrixMap.get(matrixKey);
						}
					}
				}
			} // end alloc
		
		// if matrix configured as pass thru - use the rule 
		if (!isNotNil(matrix)) 
		{
			if (isNotNil(modelOutput)){
				matrix = modelOutput;				
			}
			else if(isNotNil(ruleOutput)){
				matrix = ruleOutput;
			}			
		}
		
		return matrix;
	}


	/**
	 * Null, blank and the text "null" in any case all count as nil. " NULL " is nil, and "0" is
	 * not.
	 */
	private boolean isNotNil(Object object) {
		return object != null 
			&& object.toString().trim().length() != 0
			&& !object.toString().trim().equalsIgnoreCase("null");
	}

	/**
	 * Combines the scored include and exclude segment values with the member's selection rule,
	 * which is looked up in the cache keyed by member name.
	 */
	private ScheduleAndSelection generateScheduleAndSelection(ScoreResult result, RowValues rv,
			String dimName, String dimMemberName) {
		
		String selectionRowValue = getSRSelectionIncludeValue(result, rv, dimName);
		String exclusionRowValue = getSRSelectionExcludeValue(result, rv, dimName);
		
		TypeDecisionRule aRule = getSelectionRuleObjectForMember(dimName, dimMemberName);
		
		ScheduleAndSelection scheduleAndSelection = new ScheduleAndSelection(aRule
						,selectionRowValue
						,exclusionRowValue);

		return scheduleAndSelection;
	}
	

	/**
	 * Columns for an allocation output are the ALLOCATION marker, the dimension and the output
	 * name, each followed by a tab. For Channel this gives the marker followed by
	 * "\tChannel\trule.Model-Value\t".
	 */
	private String getSRMatrixModelMemberColumn(String dimension) 
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
		
		value.append("\t");
		
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Model-Value");
		value.append("\t");
		
		return value.toString();
		

	}
	
	//Main matrix attributes
	private String getSRMatrixRuleMemberColumn(String dimension) 
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
		
		value.append("\t");
		
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule-Value");
		value.append("\t");
		
		return value.toString();
		
	}
	
	private String getSRMatrixRuleAndModelMemberColumn(String dimension) 
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
		
		value.append("\t");
		
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Model-Value");
		value.append("\t");
		
		return value.toString();
		
	}
	
	// Aggregation Rule details attributes
	
	private String getSRAggregationSegmentPointsColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule.Aggregate-Segment Points");
		value.append("\t");
	
		return value.toString();
		
	}
	
	
	private String getSRAggregationSegmentNamesColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule.Aggregate-Segment Name");
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRAggregationSegmentIndexColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule.Aggregate-Segment");
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRAggregationTotalPointsColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule.Aggregate-Value");
		value.append("\t");
	
		return value.toString();
		
	}
	
	// Rule Threshold details attributes
	
	private String getSRRuleThresholdSegmentColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule-Threshold Segment");
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRRuleThresholdValueColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule-Threshold");
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRRuleThresholdAllocatedValueColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Rule-Value");
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRModelThresholdAllocatedValueColumn(String dimension){
		
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
		
		value.append("\t");
		
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Model-Value");
		value.append("\t");
		
		return value.toString();	
	}
	
	private String getSRModelOutoutColumn(String dimension)		{
		
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
		
		value.append("\t");
		
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Model-Threshold Test Value");
		value.append("\t");
		
		return value.toString();
		
		
	}
	
	// Model Threshold details attributes
	
	private String getSRModelThresholdSegmentColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Model-Threshold Segment");
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRModelThresholdValueColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
		
		value.append("rule.Model-Threshold");
		value.append("\t");
	
		return value.toString();
		
	}
	
	/**
	 * The output name depends on arbitrationRuleUsed. The stream createConfig must set that flag
	 * before scoring, or no column will match this name.
	 */
	private String getSRAllocationMemberColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
			
		if (isArbitrationUsed())
		{
			value.append("rule.Allocation-Value");
		}
		else
		{
			value.append("rule-Value");
		}
		
		value.append("\t");
	
		return value.toString();
		
	}	
	
	private String getSRAllocationRuleIndexColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
			
		if (isArbitrationUsed())
		{
			value.append("rule.Allocation-Segment");
		}
		else
		{
			value.append("rule-Segment");
		}
		
		value.append("\t");
	
		return value.toString();
		
	}
	
	private String getSRAllocationRuleSegmentNameColumn(String dimension)
	{
		StringBuilder value = new StringBuilder(FieldMarker.ALLOCATION.toString());
	
		value.append("\t");
	
		value.append(dimension);
		value.append("\t");
			
		if (isArbitrationUsed())
		{
			value.append("rule.Allocation-Segment Name");
		}
		else
		{
			value.append("rule-Segment Name");
		}
		
		value.append("\t");
	
		return value.toString();
		
	}	
	
	/**
	 * VARIABLE-marker column that holds the value of one displayed optimization variable.
	 */
	private String getSRVariableColumn(String variableName)
	{
		StringBuilder value = new StringBuilder(FieldMarker.VARIABLE.toString());
	
		value.append("\t");
	
		value.append(variableName);
		value.append("\t");
		
		value.append("rule-Value");
		value.append("\t");
	
		return value.toString();
	}
	
	private String getSRDecisionRankColumn() 
	{
		return DECISION_RANK_COLUMN;
	}
	
	private String getSRPriorityColumn() 
	{
		return DECISION_PRIORITY_COLUMN;
	}
	
	/**
	 * The objective name is the middle part, and the two trailing tabs give an empty output part.
	 * With no objective function the name is "".
	 */
	private String getSRObjectiveValueColumn() 
	{
        String objective = getObjectiveName();

		StringBuilder value = new StringBuilder(FieldMarker.OBJECTIVE.toString());

		value.append("\t");

        value.append(objective);

        value.append("\t");
        value.append("\t");

		return value.toString();
	}
	
	
	/**
	 * Finds the column's position in the result's column names and returns the cell at the same
	 * position in the row, so row values must line up with the column names. The match must be
	 * exact, trailing tab included. A name that is not found fails the assertion when assertions
	 * are on and returns null otherwise.
	 */
	private  String getSRValue(ScoreResult result, RowValues rv, String columnName) 
	{
		int j = 0;
		for (String resultColName: result.getColumnNames().getName()) 
		{
			if (resultColName.equals(columnName)) {
				String value = rv.getValue().get(j).getValue();
				return value;
			}
			j++;
		}
		assert(false); //column not found
		return null;
	
	}
	/**
	 * Changes the cell's Value object in place. A column that is not found is ignored.
	 */
	private  void setSRValue(ScoreResult result, RowValues rv, String columnName, String value) 
	{
		int j = 0;
		for (String resultColName: result.getColumnNames().getName()) 
		{
			if (resultColName.equals(columnName)) {
				rv.getValue().get(j).setValue(value);
				return;
			}
			j++;
		}
		return;
	
	}
	private String getSRSelectionIncludeValue(ScoreResult result, RowValues rv,
		String dimension) {
		String columnName = getSRSelectionIncludeColumn(dimension);
		String selectionRowValue = getSRValue(result, rv, columnName);
		return selectionRowValue;
	}

	private String getSRSelectionExcludeValue(ScoreResult result, RowValues rv,
		String dimMember) {
		String columnName = getSRSelectionExcludeColumn(dimMember);
		String excludeRowValue = getSRValue(result, rv, columnName);
		return excludeRowValue;
	}
	
	private void addDetailOutputValue(ScoreResult result, TypeTestDetails detail, RowValues rv, String columnName) 
	{
		String value = getSRValue(result,rv,columnName);
		addDetailOutputValue(detail,value);
		
	}
	
	private void addNullDetailOutputValue(TypeTestDetails detail)
	{
		addDetailOutputValue(detail,null);
	}
	
	/**
	 * Null or an empty string becomes a nil cell. Any other object is stored through toString, so
	 * a Boolean appears as "true" or "false".
	 */
	private void addDetailOutputValue(TypeTestDetails detail, Object value) 
	{
		TypeTabularDataValue dValue = new TypeTabularDataValue();
		
		if (value == null || value.toString().length() == 0)
		{
			dValue.setIsNil(true);	
		}
		else
		{
			dValue.setValue(value.toString());
		}
		
		detail.getValue().add(dValue);
		
	}


	/**
	 * Builds the summary tree for one row. Its description is the first family's root member. Its
	 * children are the global selection node, then, for each family, one define node per level
	 * until an empty member or a failure, then the combine node, and finally the prioritize node.
	 * The walk stops at the first family that fails.
	 */
	private TypeTestResultsSummaryDetail getAdditionalDetails(ScoreResult result, RowValues rv, List<List<String>> dimMemberFamilies) 
	{
		
		TypeTestResultsSummaryDetail summaryNode = new TypeTestResultsSummaryDetail();
		summaryNode.setIsOK(null); // do not set
		summaryNode.setDescription(dimMemberFamilies.size()>0?dimMemberFamilies.get(0).get(0):"");
		
		// With no families the root node is returned with no children.
		if (dimHierarchies.size() <= 0) return summaryNode;
			
		List<TypeTestResultsSummaryDetail> summaryList= new ArrayList<TypeTestResultsSummaryDetail>();
		summaryNode.setSummaryNode(summaryList);
	
		TypeTestResultsSummaryDetail globalSummary  = this.getGlobalSelectionAdditionalDetails(result, rv);
		summaryNode.getSummaryNode().add(globalSummary);
		
		TypeTestResultsSummaryDetail defineSummary = new TypeTestResultsSummaryDetail();
		
		// only get if successful
		if (globalSummary.isIsOK())
		{
			for (int i = 0; i < dimHierarchies.size(); i++) 
			{
				List<TypeDimension> dimFamily = dimHierarchies.get(i);
				List<String> dimMemberFamily = dimMemberFamilies.get(i);
	
				for (int j = 0; j < dimFamily.size(); j++) 
				{
					String dimName = dimFamily.get(j).getName();
					String dimMemberName = dimMemberFamily.get(j);					
					// An empty member ends this family's levels, because deeper levels have no
					// member to describe.
					if(!isNecessaryDimMember(dimMemberName)) {
						break;
					}
					String dim = "<#:"+dimName+">";
	
					defineSummary = new TypeTestResultsSummaryDetail();
					defineSummary.setIsOK(true);
					
					defineSummary.setDescription("<#:Define>" + " - " + dim);
					summaryNode.getSummaryNode().add(defineSummary);
	
					getDefineAdditionalDetails(result, rv, dimFamily, dimMemberFamily,j, defineSummary);
	
					// suspend if any detail fails
					if (!defineSummary.isIsOK()) 
					{
						break;
					}
				}
				
				// If the inner loop added no node, defineSummary can be the node created before the
				// loop, whose isIsOK() is null. That does not stop the loop.
				if (Boolean.FALSE.equals(defineSummary.isIsOK())) 
				{
					break;
				}
				
				// add combine section
				if (combineStep && 
						dimFamily.size() > 1 // has children to combine 
					&&
					(
						defineSummary != null
						&& defineSummary.isIsOK() != null
						&& defineSummary.isIsOK()
					)
                    && !i_isOneElementOneDimension
				)
				{
					
					String dimName = dimFamily.get(1).getName();
					String dimMemberName = dimMemberFamily.get(1);
					
					TypeTestResultsSummaryDetail combineSummary = new TypeTestResultsSummaryDetail();
					combineSummary.setDescription("<#:Combine>" + " - " + dimFamily.get(0).getName());
					summaryNode.getSummaryNode().add(combineSummary);
				
					getCombineAdditionalDetails(result
												,rv
												,dimName
												,dimMemberName
												,combineSummary
												,dimMemberFamily.get(0)
												,dimFamily.get(0));
					
					// suspend if any detail fails
					if (!combineSummary.isIsOK())
					{
						break;
					}
				}
			
			}// end for dimesions
			
		}
	
	
		// add optimize section
		
		if (optimizeStep && (
						defineSummary != null
						&& defineSummary.isIsOK() != null
						&& defineSummary.isIsOK()))
		{
			
			TypeTestResultsSummaryDetail prioritizeSummary = new TypeTestResultsSummaryDetail();
			prioritizeSummary.setDescription("<#:Prioritize>");
			summaryNode.getSummaryNode().add(prioritizeSummary);
			
			getPrioritizeAdditionalDetails(result, rv, prioritizeSummary);
			
		}
				
		return summaryNode;
	}
	
	private boolean isNecessaryDimMember(String dimMemberName) {
		return isNotNil(dimMemberName);
	}
	
	
	/**
	 * Marks the node OK when the row is not test-only, then adds one "name: value" line for each
	 * displayed variable, the objective, the ranking and the priority.
	 */
	private TypeTestResultsSummaryDetail getPrioritizeAdditionalDetails(ScoreResult result, RowValues rv, TypeTestResultsSummaryDetail prioritizeSummary) 
	{
		
		prioritizeSummary.setIsOK(getOutputIndicatorResult(result,rv));
		
		for (String variable : displayedVariables) {
			String columnName = getSRVariableColumn(variable);
			String value = getSRValue(result,rv,columnName);
	
			addSummaryNode(prioritizeSummary,
					"<#:" + variable +">" + ": " + value, null);	
		}
	
		
		
		String columnName = getSRObjectiveValueColumn();
		String value = getSRValue(result,rv,columnName);
		addSummaryNode(prioritizeSummary,
				"<#:" + getObjectiveName() +">" + ": " + value, null);	
	
		
		columnName = getSRDecisionRankColumn();
		String value1 = getSRValue(result,rv,columnName);
		
		addSummaryNode(prioritizeSummary,
				"<#:Decision_Ranking>" + ": " + value1, null);
		 
		columnName = getSRPriorityColumn();
		String value2 = getSRValue(result,rv,columnName);
		
		addSummaryNode(prioritizeSummary,
				"<#:Decision_Priority>" + ": " + value2, null);

		
		return prioritizeSummary; 
	}
	

	private boolean getOutputIndicatorResult(ScoreResult result, RowValues rv) {
		// the test-only column holds true for test rows, so the result is inverted
		String columnName = getSRTestOnlyColumn();
		// Boolean.parseBoolean is true only for "true" in any case. Null or any other text means
		// the row is not test-only, so "TRUE" gives false and null gives true.
		String value = getSRValue(result, rv, columnName);
		boolean b = Boolean.parseBoolean(value);
		b = !b;   
		return b;
	}

	
	
	/**
	 * Adds lines for the rule, model and matrix outputs, with blank text when one is nil, and then
	 * an allocation line. When none of the allocation, rule or model outputs is present, the
	 * allocation line and the node are marked failed and nothing more is added. Otherwise the
	 * child member's selections are added, and the node fails when they fail.
	 */
	private TypeTestResultsSummaryDetail getCombineAdditionalDetails(ScoreResult result
																		,RowValues rv
																		,String dimName
																		,String dimMemberName
																		,TypeTestResultsSummaryDetail combineSummary
																		,String parentDimMemberName
																		,TypeDimension parentDimension
																		) 
	{
		
		combineSummary.setIsOK(true);
		
		// get combine values
	
		String allocationSolution = dimMemberName;
		String allocationOutput = getSRValue(result, rv, getSRAllocationMemberColumn(dimName));
		
		String ruleOutput = getSRValue(result, rv, getSRMatrixRuleMemberColumn(dimName));
		String modelOutput = getSRValue(result, rv, getSRMatrixModelMemberColumn(dimName));

		String matrixOutput = getMatrixFromRule(ruleOutput, modelOutput, parentDimMemberName, parentDimension);
		
		String dimNameWithTerm = " <#:"+dimName+">";
		if (isNotNil(ruleOutput)) {
			addSummaryNode(combineSummary, "<#:Rule>" + dimNameWithTerm + ": " + ruleOutput, null);
		}else{
			addSummaryNode(combineSummary, "<#:Rule>" + dimNameWithTerm + ": " + "", null);
		}
		if (isNotNil(modelOutput)) {
			addSummaryNode(combineSummary, "<#:Model>" + dimNameWithTerm + ": " + modelOutput, null);
		}else{
			addSummaryNode(combineSummary, "<#:Model>" + dimNameWithTerm + ": " + "", null);
		}
		if (isNotNil(matrixOutput)) {
			addSummaryNode(combineSummary, "<#:Matrix>" + dimNameWithTerm + ": " + matrixOutput, null);
		}else{
			addSummaryNode(combineSummary, "<#:Matrix>" + dimNameWithTerm + ": " + "", null);
		}
		
		boolean isFinalAllocationPassed = isNotNil(allocationOutput)||isNotNil(ruleOutput)||isNotNil(modelOutput);
		
		if (isFinalAllocationPassed) {
			addSummaryNode(combineSummary,
					"<#:Allocation>" + dimNameWithTerm + ": " + allocationSolution, null);
		}else{
			addSummaryNode(combineSummary,
					"<#:Allocation>" + dimNameWithTerm + ": " + allocationSolution, false);
		}
		
		
		if (!isFinalAllocationPassed) 
		{
			combineSummary.setIsOK(false);
			return combineSummary;
		}
		
		// add combine selection section
		TypeTestResultsSummaryDetail selectionSummary = addSummaryNode(combineSummary, "<#:Selections>", true);
		
		TypeDecisionRule aRule = getSelectionRuleObjectForMember(dimName, dimMemberName);
						
		String selectionRowValue = getSRSelectionIncludeValue(result, rv, dimName);
		String exclusionRowValue = getSRSelectionExcludeValue(result, rv, dimName);

		getSelectionAdditionalDetails(selectionSummary, aRule, selectionRowValue, exclusionRowValue);

		if( !selectionSummary.isIsOK() )
		{
			combineSummary.setIsOK(false);
			return combineSummary;
		}
		
		
		
		return combineSummary;
	}
	
	
	
	/**
	 * Adds a node for the member at dimLevel. At the root level it also adds properties for the
	 * schedule and, when an interaction point is given and the schedule passed, for that point.
	 * Then come the member's selections, and the node fails early on either failure. When a deeper
	 * level exists, the next child's allocation, rule and model details follow, and a missing
	 * matrix output or a decision-list allocation that did not fire also fails the node.
	 */
	private TypeTestResultsSummaryDetail getDefineAdditionalDetails (ScoreResult result, RowValues rv
																	, List<TypeDimension> dimFamily
																	, List<String> solutionMembers
																	, int dimLevel
																	, TypeTestResultsSummaryDetail defineSummary
																	)
	{
        defineSummary.setIsOK(true);
        defineSummary.setSummaryNode(new ArrayList<TypeTestResultsSummaryDetail>());

		String dimName = dimFamily.get(dimLevel).getName();
		String dimMemberName = solutionMembers.get(dimLevel);
		
		TypeTestResultsSummaryDetail dimensionSummary = addSummaryNode(defineSummary,dimMemberName,true);

		
		String selectionRowValue = getSRSelectionIncludeValue(result, rv, dimName);
		String exclusionRowValue = getSRSelectionExcludeValue(result, rv, dimName);

		TypeDecisionRule aRule = getSelectionRuleObjectForMember(dimName, dimMemberName);
		
		ScheduleAndSelection scheduleAndSel =
			new ScheduleAndSelection(aRule
								,selectionRowValue
								,exclusionRowValue);
        if(dimLevel==0){
            scheduleAndSel.setInputsForRootDim(result, rv, dimName, true);
        }
		// add schedule and interaction points at root dim level
		if (dimLevel == 0) 
		{
			boolean isPropertyOK=false; 
		
			// add root dim members No more children Schedule show up
			boolean isScheduleOk = scheduleAndSel.isScheduleOk();

            boolean isInteractionPointMatched =
                scheduleAndSel.isInteractionPointMatched();
            
            isPropertyOK = isScheduleOk && isInteractionPointMatched;
			
            TypeTestResultsSummaryDetail propertiesSummary =
                addSummaryNode(dimensionSummary,"<#:Properties>",isPropertyOK);

			// add schedule section
			addSummaryNode(propertiesSummary, "<#:Schedule>"				
																					, isScheduleOk 
																					);
			// The interaction point line is shown only when one was given and the schedule passed.
			// isPropertyOK still includes the match result either way.
			if (isScheduleOk && interactionPoint != null && !interactionPoint.trim().equals("")) {
			    
                addSummaryNode(propertiesSummary,"<#:test_interaction_point>" 
				                                                                                        , isInteractionPointMatched
				                                                                                        );			    
			}

			// suspend if any of the property details fails
			if (!propertiesSummary.isIsOK())
			{
				dimensionSummary.setIsOK(false);
				defineSummary.setIsOK(false);
				return defineSummary;
			}
		}

		// add member section with selections
		TypeTestResultsSummaryDetail selectionSummary = addSummaryNode(dimensionSummary, "<#:Selections>", true);
		updateSelectionAdditionalDetails(selectionSummary, scheduleAndSel);

		// suspend if any detail fails
		if (!selectionSummary.isIsOK()) 
		{
			dimensionSummary.setIsOK(false);
			defineSummary.setIsOK(false);
			return defineSummary;
		}
		
		// pass on storyline if necessary
		if (dimLevel < dimFamily.size() - 1) 
		{

			String rootDimName  = dimFamily.get(0).getName();
			boolean isAllocationConfigued = isDecisonListAllocationSourceConfigured(rootDimName);
			boolean isRuleConfigured = isRulesAllocationSourceConfigured(rootDimName);
			boolean isModelConfigured = isModelsAllocationSourceConfigured(rootDimName);
			// The combine step is not checked here, so single rule-or-model allocation is judged
			// inside the define section.
			boolean isCMWithoutCombineOneRuleOrOneModel = !combineStep 
									&&   (
											(isRuleConfigured && !isModelConfigured) || ( !isRuleConfigured && isModelConfigured)
										 );

			boolean allocationFired = false;
			
			// add allocation rule section if requested for next child 
			if (isAllocationConfigued) 
			{
				allocationFired = addAllocationRuleDetails(result, rv, dimLevel + 1,
							 dimensionSummary, dimMemberName, dimFamily, solutionMembers);
					
			}
			
			// add Rule and Model
			if (isRuleConfigured) 
			{
				addAggregationRuleDetails(result, rv, dimLevel + 1,
						dimensionSummary, dimFamily);
			}

					
			if (isModelConfigured) 
			{
				addModelRuleDetails(result, rv, dimLevel + 1, 
								dimensionSummary, dimMemberName, dimFamily);
			}
			if (isCMWithoutCombineOneRuleOrOneModel)
			{
			    String ruleOutput = getSRValue(result, rv, 
			        getSRMatrixRuleMemberColumn(dimFamily.get(dimLevel+1).getName()));
			    String modelOutput = getSRValue(result, rv, 
			        getSRMatrixModelMemberColumn(dimFamily.get(dimLevel+1).getName()));
			    
			    String matrixOutput = getMatrixFromRule(ruleOutput, modelOutput, dimMemberName, dimFamily.get(0));
			    
			    if (!isNotNil(matrixOutput))
			    {
			        dimensionSummary.setIsOK(false);
			        defineSummary.setIsOK(false);
			        String dimNameWithTerm = " <#:" + dimFamily.get(dimLevel+1).getName() + ">";
			        addSummaryNode(dimensionSummary, "<#:Allocation>" + dimNameWithTerm + ": " + solutionMembers.get(dimLevel+1), false);
			    }
			}

			// fail when only the allocation section is configured and it did not fire
			if (!isRuleConfigured && !isModelConfigured && isAllocationConfigued && !allocationFired)
			{
				dimensionSummary.setIsOK(false);
				defineSummary.setIsOK(false);
			}
		}
		
		return defineSummary;

	}
	
	/**
	 * Adds the allocation lines for the child at the given level and returns true when the
	 * allocation fired. It fired when segment names were scored and the allocation result is
	 * present, or the member is empty. The member's position in the pipe-separated allocation
	 * result selects the segment name and index. For result "Web|Mail", names "R1|R2" and member
	 * Mail, the position is 1 and the name is "R2". Otherwise a failed "<#:Allocation>: member"
	 * line is added.
	 */
	private boolean addAllocationRuleDetails(ScoreResult result
										, RowValues rv
										, int level
										, TypeTestResultsSummaryDetail dimensionSummary
										, String allocatingParentMemberName
										, List<TypeDimension> dimFamily
										, List<String> dimMemberFamily) 
	{
										
		String dimName = dimFamily.get(level).getName();
		String dimMember = dimMemberFamily.get(level);
								
		String rulesFired = getSRValue(result, rv, getSRAllocationRuleSegmentNameColumn(dimName));
													
		String rulesResult = getSRValue(result, rv, getSRAllocationMemberColumn(dimName));	

		if (rulesFired != null && isNotNil(rulesResult )|| (rulesFired != null && !isNecessaryDimMember(dimMember))) 
		{
			String[] segments = rulesFired.split("\\|");
			
			String rulesIndexesFired = getSRValue(result, rv, getSRAllocationRuleIndexColumn(dimName));
			
			String[] indexes = rulesIndexesFired == null ? null : rulesIndexesFired.split("\\|");

			TypeTestResultsSummaryDetail allocation = addSummaryNode(dimensionSummary, "<#:Allocation>", null);
	
			// determine which rule index fired
			int ruleIndex = 0;
			if(isNotNil(dimMember)){
				String[] solutions = rulesResult.split("\\|");
				for (int i = 0; i < solutions.length; i++) {
					String solution = solutions[i];
					if (dimMember.equals(solution)) {
						ruleIndex = i;
						break;
					}
				}
			}
			
			// add rule section from the rule that fired				
			StringBuilder desc =  new StringBuilder();
			
			// A random rule is labelled with the random allocation tag and a percent tag. Any
			// other rule is labelled by rule name.
			if (isRandomAllocation(allocatingParentMemberName,dimFamily,level-1))
			{
				desc.append("<#:Random_Allocation>");
				desc.append(": ");
				desc.append((ruleIndex < segments.length) ?  segments[ruleIndex] : "");
				desc.append("<#:%>");	
			}
			else
			{
				desc.append("<#:Rule_Name>");
				desc.append(": ");
				desc.append((ruleIndex < segments.length) ?  segments[ruleIndex] : "");	
			}
			addSummaryNode(allocation, desc.toString(), null);	
			
			if (rulesIndexesFired != null) {				
				addSummaryNode(allocation, "<#:Index>" + ": " + indexes[ruleIndex], null);
			}
			
			return true;
		}
		addSummaryNode(dimensionSummary, "<#:Allocation>" + ": " + dimMember, false);
		return false;
	}


	/**
	 * Looks up the parent member's allocation in the parent dimension and unmarshals its local
	 * rule, which is cached by member name. True only when that rule is a TypeRandomRule.
	 */
	private boolean isRandomAllocation(String dimMemberName, List<TypeDimension> dimFamily, int dimLevel) 
	{
		TypeDimensionAllocation alloc = getDimensionMemberAllocation(dimMemberName,  dimFamily.get(dimLevel));
		TypeValueSource source = alloc.getValue();
		
		if (source instanceof LocalRuleValueSource)
		{
			LocalRuleValueSource ruleSource = (LocalRuleValueSource)source;
			TypeRule aRule = getAllocationRuleObjectForMember(ruleSource, dimMemberName);
			
			if (aRule instanceof TypeRandomRule) 
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Always adds a "<#:Rule>" node. When segment names were scored, it adds each name with its
	 * points and index by position, a blank spacer, the total points and, when thresholds are
	 * enabled for the root, the threshold segment, value and allocated value.
	 */
	private boolean addAggregationRuleDetails(ScoreResult result, RowValues rv
					, int level
					, TypeTestResultsSummaryDetail dimensionSummary
					, List<TypeDimension> dimFamily) 
	{
		boolean fired = false;
		
		String rootDimName  = dimFamily.get(0).getName();
		
		String dimName = dimFamily.get(level).getName();
		
		String aggregationFired = getSRValue(result, rv, getSRAggregationSegmentNamesColumn(dimName)); 
		
		TypeTestResultsSummaryDetail ruleSummary =  addSummaryNode(dimensionSummary, "<#:Rule>", null);
	
			
		if (isNotNil(aggregationFired)) 
		{
			fired = true;
							
			String[] segments = aggregationFired.split("\\|");
								
			String rulesPointsFired = getSRValue(result, rv, getSRAggregationSegmentPointsColumn(dimName)); 
			
			String[] points = null;
			if (rulesPointsFired != null)
			{
				points = rulesPointsFired.split("\\|");
			}
			
			String rulesIndexFired = getSRValue(result, rv, getSRAggregationSegmentIndexColumn(dimName)); 
			
			String[] indexes = null;
			if (rulesIndexFired != null)
			{
				indexes = rulesIndexFired.split("\\|");
				
			}
			
			for (int i = 0; i < segments.length; i++) 
			{
				 
				addSummaryNode(ruleSummary, "<#:Rule_Name>" + ": " + segments[i], null);

				if (points != null) 
				{				
					addSummaryNode(ruleSummary, "<#:Rule_Points>" + ": " + points[i], null);
				}
				if (indexes != null) 
				{				
					addSummaryNode(ruleSummary, "<#:Index>" + ": " + indexes[i], null);
				}
		
			}
			// add space
			addEmptySummaryNode(ruleSummary);

			String totalPoints = getSRValue(result, rv, getSRAggregationTotalPointsColumn(dimName)); 
			addSummaryNode(ruleSummary, "<#:Total_points>" + ": " + totalPoints, null);
	
			// threshold section
			String thresholdFired = getSRValue(result, rv, getSRRuleThresholdSegmentColumn(dimName)); 
			if (isNotNil(thresholdFired) && isRulesThresholdConfigured(rootDimName))
			{
				fired = true;
	
				if (ruleSummary == null) ruleSummary = addSummaryNode(dimensionSummary,"<#:Rule>", null);
					
				addSummaryNode(ruleSummary, "<#:Threshold>" + ": " + thresholdFired, null);
				
				String thresholdValue = getSRValue(result, rv, getSRRuleThresholdValueColumn(dimName)); 
				addSummaryNode(ruleSummary, "<#:Threshold_value>" + ": " + thresholdValue, null);
	
				String thresholdAllocatedValue = getSRValue(result, rv, getSRRuleThresholdAllocatedValueColumn(dimName)); 
				addSummaryNode(ruleSummary, "<#:Threshold_Allocation>" + ": " + thresholdAllocatedValue, null);
			}
		}
								
		return fired;				
	}
	
	/**
	 * Always adds a "<#:Model>" node. The model name comes from a referenced model value source,
	 * or from the threshold column rule of a local matrix rule (arbitration secondary included).
	 * When a name is found, the measure value and, if model thresholds are enabled, the threshold
	 * details are added, and the method returns true.
	 */
	private boolean addModelRuleDetails(ScoreResult result
							, RowValues rv
							, int dimLevel
							, TypeTestResultsSummaryDetail dimensionSummary
							, String dimMemberName 
							, List<TypeDimension> dimFamily)
	{
		String rootDimName = dimFamily.get(0).getName();
		TypeTestResultsSummaryDetail modelSummary =  addSummaryNode(dimensionSummary, "<#:Model>", null);
		// Looks up the root dimension allocation of the given member. That allocation is never
		// null, so the next check does not return early.
		TypeDimensionAllocation alloc = getDimensionMemberAllocation(dimMemberName, dimFamily.get(0));
		
		if (alloc == null) return false;
	
		TypeValueSource source = alloc.getValue();
		String modelName = null;
	
		if (source instanceof ReferencedRuleModelValueSource)
		{
			ReferencedRuleModelValueSource modelSource = (ReferencedRuleModelValueSource) source;
			modelName = modelSource.getRuleModelReference().getName();
		}
		else if (source instanceof LocalRuleValueSource)
		{
			LocalRuleValueSource ruleSource = (LocalRuleValueSource)source;
			TypeRule aRule = getAllocationRuleObjectForMember(ruleSource, dimMemberName);
			
			if (aRule instanceof TypeArbitrationRule) 
			{
				aRule = ((TypeArbitrationRule)aRule).getSecondary();
			}
			if (aRule instanceof TypeMatrixRule) 
			{
				TypeMatrixRule matrixRule = (TypeMatrixRule)aRule;
				
				// the model is referenced by the threshold column rule
				TypeRule colRule = matrixRule.getColumnRule();
				
				if (colRule != null && colRule instanceof TypeThresholdRule) 
				{
					TypeThresholdRule thresh = (TypeThresholdRule)colRule;
					
					if (thresh.getReferencedValue() != null) 
					{
						if (thresh.getReferencedValue().getObjectReference() != null) 
						{
							modelName = thresh.getReferencedValue().getObjectReference().getName();
						}
					}
				}
			}
		}
		if (modelName != null)
		{
			addSummaryNode(modelSummary,"<#:Model_Name>" + ": " + modelName, null);
			
			String dimName =  dimFamily.get(dimLevel).getName();
			
			String modelValue = getSRValue(result, rv, getSRModelOutoutColumn(dimName)); 
	
			if (modelValue != null) {
				addSummaryNode(modelSummary, "<#:Model_Measure_Value>" + ": " + modelValue, null);
			}
			
			String thresholdFired = getSRValue(result, rv, getSRModelThresholdSegmentColumn(dimName)); 
			if (thresholdFired != null && isModelsThresholdConfigured(rootDimName)){
				
				 // add space
				addEmptySummaryNode(modelSummary);
				
				addSummaryNode(modelSummary, "<#:Threshold>" + ": " + thresholdFired, null);
				
				String thresholdValue = getSRValue(result, rv, getSRModelThresholdValueColumn(dimName)); 
				addSummaryNode(modelSummary, "<#:Threshold_value>" + ": " + thresholdValue, null);

				String thresholdAllocatedValue = getSRValue(result, rv, getSRModelThresholdAllocatedValueColumn(dimName)); 
				addSummaryNode(modelSummary, "<#:Threshold_Allocation>" + ": " + thresholdAllocatedValue, null);
			
			}
			return true;
		}
		
		return false;
	
	}

	/**
	 * Returns the first member whose name matches, or null.
	 */
	private TypeDimensionMember getTypeDimensionMember(TypeDimension typeDim, String dimMemberName) {
		TypeDimensionMember typeMember = null;
		for (TypeDimensionMember typeDimMember : typeDim.getMember())
		{
			if (typeDimMember.getName().equals(dimMemberName))
			{
				typeMember = typeDimMember;
				break;
			}
		}
		return typeMember;
	}


	/** getDimensionMemberAllocation is a generic logic to find out the corresponding 
	 * allocation XML object that will be used to initialize simulation fact and best fire rule
	 * or model. The interaction point is optional when the interaction feature is needed.
	 * 
	 * @param dimMemberName is the member name.
	 * @param dimension is the dimension that member is belong too.
	 */
	private TypeDimensionAllocation getDimensionMemberAllocation(String dimMemberName, TypeDimension dimension) 
	{
		
		// When interactionPoint is null the first allocation is used. Otherwise the first
		// allocation with an equal interaction point is used, and with no such allocation the last
		// one stays selected. For allocations with points A and B, "B" picks the second and "C"
		// also ends on the second. When the member is absent or has no allocations, a new empty
		// allocation is returned instead of null.
		TypeDimensionMember typeMember = getTypeDimensionMember(dimension, dimMemberName);
		TypeDimensionAllocation alloc = new TypeDimensionAllocation();
		if( typeMember != null  ) 
		{
			for (TypeDimensionAllocation candidate : typeMember.getAllocation())
			{
			alloc = candidate;
				// use if client passes in an interaction point that is not null.
				// ip is optional; allow null to be passed for ip if user does not want to filter on interaction point id context.
				if (interactionPoint == null)
				{
				    break;
				}
				else if (interactionPoint.equals(candidate.getInteractionPoint()))
				{
					break;
				}
			}
		}
		return alloc;
	}
	
	
	/**
	 * Appends a child node and returns it. A null isOk marks a purely informational line. The
	 * parent's child list is created when it is missing.
	 */
	private TypeTestResultsSummaryDetail addSummaryNode(TypeTestResultsSummaryDetail existingNode
																, String description
																, Boolean isOk 
																) 
	{
		TypeTestResultsSummaryDetail newNode  = new TypeTestResultsSummaryDetail();
		newNode.setDescription(description);
		newNode.setIsOK(isOk);
		
		if (existingNode.getSummaryNode() == null ) existingNode.setSummaryNode(new ArrayList<TypeTestResultsSummaryDetail>());
		
		existingNode.getSummaryNode().add(newNode);
		
		return newNode;
	}
	
	private TypeTestResultsSummaryDetail addEmptySummaryNode(TypeTestResultsSummaryDetail existingNode ) 
	{
		return addSummaryNode(existingNode, " ", null);
	}
	
	
	/**
	 * Replaces any earlier children. Exclusion lines are listed only when an inclusion matched or
	 * none were required. The node's OK flag comes from isSelectionOk, not from its child lines.
	 */
	private void updateSelectionAdditionalDetails(TypeTestResultsSummaryDetail selectionSummary, ScheduleAndSelection scheduleAndSel) 
	{
			
		selectionSummary.setSummaryNode(new ArrayList<TypeTestResultsSummaryDetail>());
	
		TypeTestResultsSummaryDetail inclusionSummary = addSummaryNode(selectionSummary, "<#:Inclusions>", null);
		boolean passedIncl = scheduleAndSel.addSelectionInclusionSummary(inclusionSummary);
		
		
		if (passedIncl)
		{
			TypeTestResultsSummaryDetail exclusionSummary = addSummaryNode(selectionSummary, "<#:Exclusions>", null);
			scheduleAndSel.addSelectionExclusionSummary(exclusionSummary);
		}
		
		selectionSummary.setIsOK(scheduleAndSel.isSelectionOk());
		
	}
	
	private ScheduleAndSelection getSelectionAdditionalDetails(TypeTestResultsSummaryDetail selectionSummary, TypeDecisionRule aRule,
			String selectionRowValue, String exclusionRowValue) 
	{
			
		// add additional DetailValues	
		ScheduleAndSelection scheduleAndSel = 
			new ScheduleAndSelection(aRule
								,selectionRowValue
								,exclusionRowValue);
				
		updateSelectionAdditionalDetails(selectionSummary, scheduleAndSel);
	
		return scheduleAndSel;
		
	}
	
	/**
	 * Keyed by member name only, so a rule loaded for a name is returned for that name in any
	 * dimension. Members without a selection definition are not cached and are looked up again on
	 * each call.
	 */
	private HashMap<String , TypeDecisionRule> selectionRuleCache = new  HashMap<String , TypeDecisionRule>();
	private TypeDecisionRule  getSelectionRuleObjectForMember(String dimName, String dimMemberName) 
	{ 
		String key = dimMemberName;
		
		TypeDecisionRule typeRule = selectionRuleCache.get(key);
				
		if (typeRule == null)
		{	
			String def = getSelectionRuleDefinitionForMember(dimName, dimMemberName);
			
			if (def != null) 
			{
				typeRule = (TypeDecisionRule) unmarshallRule(def);
				selectionRuleCache.put(key,typeRule);
			}
		}
		
		return typeRule;
	}
	
	
	/**
	 * Loaded on the first call that finds a selection rule and kept afterwards. When unmarshalling
	 * fails the field stays null and the next call tries again.
	 */
	TypeDecisionRule entitySelectionRule = null;
	private TypeDecisionRule getSelectionRuleObjectForEntityDimension() 
	{
		TypeLocalRule selection = pa.getEntityDimension().getSelection();
		
		if( selection != null && entitySelectionRule == null) 
		{
			String def = selection.getDefinition();
			entitySelectionRule = (TypeDecisionRule) unmarshallRule(def);
		}
				
		return entitySelectionRule;
	}

	/**
	 * Keyed by member name. A failed unmarshal stores null, which the next call treats as a miss
	 * and retries.
	 */
	private HashMap<String , TypeRule> allocationRuleCache = new   HashMap<String , TypeRule>();
	/**
	 * Set by convertSegmentRule. It is non-empty only for rules rewritten from SEGMENT, and
	 * createRMDetailRecords uses it to lay out one row per segment.
	 */
	private List<String> segmentsTemplate;
	private TypeRule  getAllocationRuleObjectForMember(LocalRuleValueSource ruleSource, String rootDimMemberName) 
	{
		String key = rootDimMemberName;
		
		TypeRule typeRule = allocationRuleCache.get(key);
				
		if (typeRule == null)
		{	
			String def = ruleSource.getRule().getDefinition();
			typeRule = unmarshallRule(def);
			allocationRuleCache.put(key,typeRule);
		}
	
		return typeRule;
	}


	/**
	 * Parse failures are logged and give null, which every caller treats as no rule.
	 */
	private TypeRule unmarshallRule(String def) {
		TypeRule typeRule = null;
		try {
			typeRule =  ExecutionXML.getRuleObject(def);
		} catch (ExecutionXMLException e) {
			cvLog.error("Error unmarshalling rule",e);
		}
		return typeRule;
	}


	/**
	 * Searches only the first dimension with the given name and the first member with the given
	 * name inside it. Null means either was not found or the member has no selection.
	 */
	private String getSelectionRuleDefinitionForMember(String dimName, String dimMemberName) 
	{
		String ruleDef = null;
		
		for (TypeDimension typeDim : pa.getDimension())
		{
			if (typeDim.getName().equals(dimName)) 
			{
				
				for(TypeDimensionMember typeMember: typeDim.getMember() ) 
				{
					if (typeMember.getName().equals(dimMemberName)) 
					{
						
						TypeMemberSelection selection = typeMember.getSelection();
						if (selection != null) ruleDef = selection.getDefinition();
						break;
					}
				}
				break;
			}
		}
		return ruleDef;
	}
	

	/**
	 * Global selections use the entity dimension's include and exclude columns and its cached
	 * selection rule. The node's OK flag is set from isSelectionOk.
	 */
	private TypeTestResultsSummaryDetail getGlobalSelectionAdditionalDetails(ScoreResult result, RowValues rv) 
	{
		TypeTestResultsSummaryDetail globalSummary = new TypeTestResultsSummaryDetail();
		globalSummary.setDescription("<#:Global_Selections>");
		
		String selectionRowValue = null;
		String exclusionRowValue = null;
			
		selectionRowValue = getSRSelectionIncludeValue(result, rv, pa.getEntityDimension().getName());
		exclusionRowValue = getSRSelectionExcludeValue(result, rv, pa.getEntityDimension().getName());
		
		TypeDecisionRule aRule = getSelectionRuleObjectForEntityDimension();
		
		getSelectionAdditionalDetails(globalSummary, aRule, selectionRowValue, exclusionRowValue);
		
		return globalSummary;
	}
	
	
	
	private boolean isMA() {		
		
		// Only these two stream types count as MA. streamType must be set by init before any call.
		if( streamType.equals("streamtype_maapp")  || streamType.equals("streamtype_mapop")  )
			return true;
		
		return false;
	}

	private boolean isRM() {		
		return ModelingServicesImpl.isRmStream(streamType);
	}

	private boolean isArbitrationUsed()
	{
	    return arbitrationRuleUsed;
	}
	
	/**
	 * Picks the columns shown on the summary. MA uses the model's output role names, RM uses one
	 * column chosen by aggregation (SELECTION, SUM, or "<#:Rule>" for any other), and every other
	 * stream type uses one success column.
	 */
	@Override
	public List<String> getDetailColumnNamesToReturnOnSummary(TypeModelDetail modelDetail) 
	{
		List<String> columns = new ArrayList<String>();
		
		 // MA
		if (isMA())
		{	
			for (TypeModelOutputRoleAssignment assignment : modelDetail.getOutputRole()) columns.add(assignment.getName());
		}
		else if ( isRM())
		{
			String col;
			switch(((TypeDecisionRule)rule.getRule()).getAggregation())
			{
				case SELECTION:
					col = "<#:Include_Exclude>";
				break;
				case SUM:
					col = "<#:Risk_Points>";
				break;
				default:
					col = "<#:Rule>";
			}
			columns.add(col);
		}
		else // PRO
		{
			columns.add("<#:test_successful_allocations>");
		}
		
		return columns;
	}
	
	
	/**
	 * Rewrites SEGMENT aggregation as ALL_MATCHES, giving each segment one output equal to its
	 * segment name, so the score reports the segment names that matched. For such a rule the
	 * template records every segment name in rule order for createRMDetailRecords; other rules
	 * report their output values, so their template stays empty.
	 */
	private void convertSegmentRule() {
		TypeDecisionRule drule = (TypeDecisionRule)rule.getRule();
		
		// store template for segments
		segmentsTemplate = new ArrayList<String>();
		
		if (drule.getAggregation().equals(EnumAggregationType.SEGMENT))
		{
			drule.setAggregation(EnumAggregationType.ALL_MATCHES);
			
			for (TypeDecisionSegment seg : drule.getSegment())
			{
				// Each segment's outputs are replaced by one output whose value is the segment
				// name, so an ALL_MATCHES score returns the matched segment names joined by pipes.
				List<TypeValueOutput> valueOutputs = new ArrayList<TypeValueOutput>();
				TypeValueOutput ov = new TypeValueOutput();
				ov.setValue(seg.getSegmentName());
				ov.setField("field");
				valueOutputs.add(ov);
				seg.setValueOutput(valueOutputs);
				segmentsTemplate.add(seg.getSegmentName());
			}
		}
	}

	/**
	 * Marshals the rule with the JAXB context path "com.obvezo.dms.rules" and returns its UTF-8
	 * bytes as a stream. When encoding fails, the error is logged and null is returned.
	 */
	private InputStream getInputStreamForRule(Rule rule) throws JAXBException {
				
		
		ByteArrayInputStream bis = null;
		try {
			String string = JaxbHelper.jaxbMarshal("com.obvezo.dms.rules",rule);
			bis = new ByteArrayInputStream(string.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			cvLog.error("Unable to marshal rule:",e);
		}
		
		return bis;
	}
	
    /**
     * Holds one member's selection rule segment names and the scored include and exclude values
     * for it, and answers the schedule, selection and interaction point checks. It also writes the
     * inclusion and exclusion summary lines. Interaction point checks need setInputsForRootDim to
     * have been called.
     */
    private final class ScheduleAndSelection {
        List<String> defintionBaseIncludeSegmentNames = new ArrayList<String>();
        List<String> defintionBaseExcludeSegmentNames = new ArrayList<String>();
        String exclusionRowValue;
        String selectionRowValue;
        boolean ruleSpecified = false;
        private ScoreResult result;
        private RowValues rv;
        private String dimName;
        private Boolean isRootDim;
        
        ScheduleAndSelection(TypeDecisionRule decisionRule
            ,String selectionRowValue
            ,String exclusionRowValue ) 
        {
            // With no selection rule both segment lists stay empty, so inclusion checks pass and
            // schedule checks always pass.
            if(decisionRule!= null) ruleSpecified = true;
            if(decisionRule!= null){
            	defintionBaseIncludeSegmentNames = ExecutionSelectionXML.getIncludeSegmentNames(decisionRule);
            	defintionBaseExcludeSegmentNames =ExecutionSelectionXML.getExcludeSegmentNames(decisionRule);
            }
			// A value is cut at its first "00" when that text is found after position 0. "Seg100x"
			// becomes "Seg1", while a value that starts with "00" is kept whole. A null or empty
			// value leaves the field null.
			if (selectionRowValue != null && selectionRowValue.length() > 0) {
				int double0 = selectionRowValue.indexOf("00");
				if(double0 > 0){
					this.selectionRowValue = selectionRowValue.substring(0, double0);
				}else{
					this.selectionRowValue = selectionRowValue;
				}
			}
            if(exclusionRowValue != null && exclusionRowValue.length() > 0){
				int double0 = exclusionRowValue.indexOf("00");
				if(double0 > 0){
					this.exclusionRowValue = exclusionRowValue.substring(0, double0);
				}else{
					this.exclusionRowValue = exclusionRowValue;
				}
            }
        }
        
        public void setInputsForRootDim(ScoreResult result, RowValues rv, String dimName, boolean isRootDim) {
            this.result = result;
            this.rv = rv;
            this.dimName = dimName;
            this.isRootDim = isRootDim;
        }
        
        /**
         * Fails only when a rule exists and the exclusion value equals one of the two expiration
         * names.
         */
        boolean isScheduleOk() {
            if (ruleSpecified && exclusionRowValue != null)
            {
                if (exclusionRowValue.equals(EXPIRATION_START_SEGMENT_NAME)) {
                    return false;
                }
                if (exclusionRowValue.equals(EXPIRATION_END_SEGMENT_NAME)) {
                    return false;
                }
            } 
            return true;
        }
        
        /**
         * When the rule has include segments, a null or empty selection value fails. An exclusion
         * value passes only when it is an expiration name, since the schedule check handles those,
         * and any other exclusion fails. Include [A] with selection "A" and no exclusion passes.
         * The same with exclusion "X" fails.
         */
        boolean isSelectionOk() 
        {
            if (defintionBaseIncludeSegmentNames.size() > 0) {
                if (selectionRowValue == null) {
                    return false;
                }else if(selectionRowValue.length() == 0){
                    //empty space --the case is that the when included and excluded are set to "null", then both will be set to ",,"
                    return false;
                }
            }
            if (exclusionRowValue != null && exclusionRowValue.length() > 0) 
            {
                if  (exclusionRowValue.equals(EXPIRATION_START_SEGMENT_NAME)) {
                    return true;
                }
                if (exclusionRowValue.equals(EXPIRATION_END_SEGMENT_NAME)) {
                    return true;
                }
                return false;
            }
            return true;
          }
        
        /**
         * Checks the interaction point column only when the root dimension and the score inputs
         * were set. Otherwise it reports a match.
         */
        boolean isInteractionPointMatched(){
            if (isRootDim != null && isRootDim && result != null && rv != null && dimName != null) {
                String isIpMatched =
                getSRValue(result, rv, getSRInteractionPointColumn(dimName));
                return (isIpMatched != null && isIpMatched.equalsIgnoreCase("T"));
            } else {
                return true;
            }
        }
        
        /**
         * Lists the include segments in rule order up to the one equal to the scored value, which
         * is marked OK, while earlier ones are marked failed. When none match, all are marked
         * failed and false is returned. With no include segments it returns true and adds nothing.
         */
        boolean addSelectionInclusionSummary(
            TypeTestResultsSummaryDetail inclusionSummary) 
        {
            if(defintionBaseIncludeSegmentNames.isEmpty()){
                return true;
            }
            boolean success = false;
            for (String segment:defintionBaseIncludeSegmentNames) {
                TypeTestResultsSummaryDetail segmentSummary = new TypeTestResultsSummaryDetail();
                inclusionSummary.getSummaryNode().add(segmentSummary);
                segmentSummary.setDescription(segment);
                if(segment.equals(selectionRowValue)){
                    segmentSummary.setIsOK(true);
                    success = true;
                    break;
                }
                segmentSummary.setIsOK(false);
            }
            return success;
        }
        
        /**
         * Lists the exclude segments in rule order and marks them OK. It stops at an expiration
         * name, which is not listed, or at the segment equal to the scored exclusion, which is
         * marked failed.
         */
        void addSelectionExclusionSummary(
            TypeTestResultsSummaryDetail exclusionSummary) 
        {
            for (String segment:defintionBaseExcludeSegmentNames) {
                if(segment.equals(EXPIRATION_START_SEGMENT_NAME) || segment.equals(EXPIRATION_END_SEGMENT_NAME)){//this is the last seg in the rule def;
                    break;
                }
                TypeTestResultsSummaryDetail segmentSummary = new TypeTestResultsSummaryDetail();
                exclusionSummary.getSummaryNode().add(segmentSummary);
                segmentSummary.setDescription(segment);
                if(segment.equals(exclusionRowValue)){
                    segmentSummary.setIsOK(false);
                    break;
                }
                segmentSummary.setIsOK(true);
            }
        }
    };
    
    /* (non-Javadoc)
     * @see com.obvezo.dms.service.TestingServices#getRequiredInputs(com.qualara.scoring.simulation.ISimulationEngineConfiguration, java.lang.String)
     */
    public Set<String> getRequiredInputs(ISimulationEngineConfiguration config, String tableName) throws ScoringException
    {
    	// Uses the metadata table whose name equals tableName, or the first table when none
    	// matches, and returns the names of its required fields. The metadata must have at least
    	// one input table.
    	MetadataResult meta = config.getMetadataV2();
    	List<MetadataInputTable> tables = meta.getMetadataInputTable();

    	MetadataInputTable table = tables.get(0);

    	for ( MetadataInputTable t : tables )
    	{
    		if ( tableName.equals(t.getName()))
    		{
    			table = t;
    			break;
    		}
    	}

    	List<MetadataInputField> inputs = table.getMetadataInputField();

    	HashSet<String> requiredInputs = new HashSet<String>();
    	for ( MetadataInputField input : inputs )
    	{
    		if ( input.isIsRequired() )
    		{
    			requiredInputs.add(input.getName());
    		}
    	}

    	return requiredInputs;
    }// getRequiredInputs

}
