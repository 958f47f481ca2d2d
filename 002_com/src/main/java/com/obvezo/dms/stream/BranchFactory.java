package com.obvezo.dms.stream;

import com.obvezo.dms.DMServerException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetExpression;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.dataset.TypeModelerExpression;
import com.obvezo.dms.dataset.TypeSecondaryTableDerivedAttribute;
import com.obvezo.dms.dataset.TypeSegmentRuleDerivedAttribute;
import com.obvezo.dms.modelResults.TypeModelUsage;
import com.obvezo.dms.pes.DirectoryServices;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.rules.EnumUsageType;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeExpressionRule;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeParameterSetting;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRepositoryObjectOutput;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.service.RuleHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.shared.Models;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeAssociationApplyModelSettings;
import com.obvezo.dms.workspace.TypeAssociationBuild;
import com.obvezo.dms.workspace.TypeAutoPartitionOptions;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeClusterBuild;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeModelDerivedAttribute;
import com.obvezo.dms.workspace.TypeOutputAttribute;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeRuleModelOutput;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.TypeScoreOptions;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSelectedOutput;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.ParameterStorage;
import com.qualara.psapi.core.ParameterType;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.ServerVersionInfo;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.model.ModelDetail;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.CompositeModelApplier;
import com.qualara.psapi.transform.CompositeModelResult;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorDiagram;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.Updatable;
import com.qualara.psapi.transform.Updater;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * BranchFactory encapsulates the logic for creating branches in streams.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
@SuppressWarnings("nls")
public class BranchFactory {
	
		
		// Constants
		//
		
		public static final int NODE_X_OFFSET = 90;
		public static final int NODE_Y_OFFSET = 108;
		
		/**
		 * Distribution chart
		 */
		public static final String DISTRIBUTION_CHART = "distribution";
		
		/**
		 * Histogram chart
		 */
		public static final String HISTOGRAM_CHART = "histogram";
		
		/**
		 * Error Distribution chart
		 */
		public static final String ERROR_DISTRIBUTION_CHART = "error_distribution";

		/**
		 * Coincidence Matrix chart
		 */
		public static final String COINCIDENCE_MATRIX_CHART = "coincidence_matrix";

		/**
		 * Overlay Distribution chart
		 */
		public static final String OVERLAY_DISTRIBUTION_CHART = "Overlay_Distribution_";
		
		/**
		 * Index field name
		 */
		public static final String INDEX_FIELD_NAME = "index";
		
		/**
		 * Return on investment evaluation chart
		 */
		public static final String ROI_CHART = "ROI";

		/**
		 * Profit evaluation chart
		 */
		public static final String PROFIT_CHART = "Profit";

		/**
		 * Cumulative Profit chart
		 */
		public static final String CUMULATIVE_PROFIT_CHART = "Cumulative_Profit";
		
		/**
		 * Non Cumulative Profit chart
		 */
		public static final String NON_CUMULATIVE_PROFIT_CHART = "Non_Cumulative_Profit";
		
		/**
		 * Lift evaluation chart
		 */
		public static final String LIFT_CHART = "Lift";

		/**
		 * Response evaluation chart
		 */
		public static final String RESPONSE_CHART = "Response";

		/**
		 * Gains evaluation chart
		 */
		public static final String GAINS_CHART = "Gains";

		/**
		 * Internal field name used for cluster output
		 */
		public static final String CLUSTER_OUTPUT_FIELD_NAME = "$XC-autocluster";
		
		/**
		 * Manual cluster rule name
		 */
		public static final String MANUAL_CLUSTERS_RULE_PREFIX = "ManualClusters";
		
		/**
		 * Cluster type name for auto cluster
		 */
		public static final String CLUSTER_TYPE_AUTO                = "Auto";
		
		/**
		 * Cluster type name for manual cluster
		 */
		public static final String CLUSTER_TYPE_MANUAL              = "Manual";
		
		/**
		 * Node name
		 */
		public static final String CATEGORICAL_FIELD_OVERVIEW = "categoricalFieldOverview";
		
		/**
		 * Node name
		 */
		public static final String RECORD_COUNT = "recordCount";
		

		/**
		 * Node name
		 */
		public static final String ENTITY_COUNT = "entityCount";
		
		/**
		 * Node name
		 */
		public static final String SCORE = "score";

		/**
		 * Name of Profit Simulation Data chart
		 */
		public static final String PROFIT_SIMULATION_DATA = "ProfitSimulationData";
		
		/**
		 * Name of Coincidence Matrix data.
		 */
		public static final String COINCIDENCE_MATRIX_DATA = COINCIDENCE_MATRIX_CHART + "Data";
		
		/**
		 * Name of Coincidence Matrix binned results
		 */
		public static final String COINCIDENCE_MATRIX_BIN_RESULT = "coincidence_matrix_bin";

		/**
		 * Name of ROI data chart, return from performance evaluation chart
		 */
		public static final String ROI_DATA                     = ROI_CHART + "Data";
		
		/**
		 * Name of Profit data chart, return from performance evaluation chart
		 */
		public static final String PROFIT_DATA                  = PROFIT_CHART + "Data";
		

		/**
		 * Name of Lift data chart, return from performance evaluation chart
		 */
		public static final String LIFT_DATA                    = LIFT_CHART +  "Data";

		/**
		 * Name of Response data chart, return from performance evaluation chart
		 */
		public static final String RESPONSE_DATA                = RESPONSE_CHART + "Data";

		/**
		 * Name of Gains data chart, return from performance evaluation chart
		 */
		public static final String GAINS_DATA                   = GAINS_CHART + "Data";

		/**
		 * Partition field name
		 */
		public static final String PARTITION_FIELD = "partition";
		
		
		/**
		 * Percent field name
		 */
		public static final String PERCENT_FIELD = "PERCENT";

		public static final String DATA_OVERVIEW_SUMMARY = "DataOverviewSummary";
		
		public static final String ELEMENT_NAME = "name";
		
		public static final String ELEMENT_FLAG = "flag";
		
		public static final String ELEMENT_RANGE = "range";
		
		public static final String ELEMENT_SET = "set";
		
		public static final String ELEMENT_MIN = "min";
		
		public static final String ELEMENT_MAX = "max";
		
		public static final String ELEMENT_TRUE = "true";
		
		public static final String ELEMENT_FALSE = "false";
		
		public static final String ELEMENT_CATEGORY = "category";
		
		public static final String ELEMENT_VALUE = "value";
		
		public static final String TYPE_FLAG_VALUE = "flag";
		
		public static final String TYPE_SET_VALUE = "set";
		
		public static final String TYPE_RANGE_VALUE = "range";
		
		public static final String TYPE_ORDEREDSET_VALUE = "orderedset";
		
	    public static final String TYPE_AUTO = "auto";
	    
	    public static final String TYPE_DISCRETE = "discrete";
	    
	    public static final String TYPE_TYPELESS = "typeless";

		public static final String PARAMETER_PREFIX = "$P-";
		
		public static final String PARAMETER_PROPENSITY_MAX = "PROPENSITY_MAX";

		public static final String PARAMETER_PROPENSITY_MIN = "PROPENSITY_MIN";
		
		public static final String PARAMETER_FIELD_TOP_PERCENT = "FIELD_TOP_PERCENT";
		
		public static final String PARAMETER_FIELD_MIN = "FIELD_MIN";
		
		/**
		 * The prefix/extension of complementary record count field
		 */
		public static final String RECORD_COUNT_EXTENSION = "record_count";


		
		
		// Constants 
		//
		static final String OPERATIONAL = "Operational";
		
		static final String ACCUMULATOR_FIELD_EXTENSION             = "_Acc";
		static final String SUM_FIELD_EXTENSION                     = "_Sum";
		static final String AVERAGE_FIELD_EXTENSION					= "_Mean";
		static final String FREQUENCY_FIELD_EXTENSION               = "_freq";
		static final String HIT_FIELD_EXTENSION                     = "_hit";
		static final String TILE_100_FIELD_EXTENSION                = "_TILE100";
		static final String INDEX_FIELD_EXTENSION                   = "_idx";
		static final String PROPENSITY_FIELD_EXTENSION              = "_propensity";
		static final String RANDOM_FIELD                            = "random_field";
		
		static final String FIELD_CONCAT                            = " >< \"|\" >< "; 
		static final String KEY_FIELD                               = "KEY";
		static final String VALUE_FIELD                             = "VALUE";
		static final String OVERLAY_KEY_FIELD                       = "OVERLAY_KEY";
		static final String OVERLAY_VALUE_FIELD                     = "OVERLAY_VALUE";
		static final String COUNT_FIELD                             = "COUNT";
		static final String CLUSTER_TYPE_FIELD                      = "CLUSTER_TYPE";
		static final String CLUSTER_NAME_FIELD                      = "CLUSTER_NAME";
		static final String PARTITION_FIELD_NAME                    = "partition";
		static final String ERROR_FIELD_EXTENSION					= "_error";
		static final String COUNT_FIELD_EXTENSION					= "_count";
		static final String BIN_FIELD_EXTENSION						= "_bin";
		
		static final String AREA_CHART					= "area";

		// Fields
		//
		
		/**
		 * The active session
		 */
		private final Session session;
		
		/**
		 * The stream being built
		 */
		private final ProcessorStream stream;
		
		/**
		 * The node factory used by this instance of BranchFactory
		 */
		private final NodeFactory nodeFactory;
		
		
		// Constructors
		//

		/**
		 * Constructor
		 * 
		 * @param content for caching content during processing
		 * @param session
		 * @param stream
		 */
		public BranchFactory(PesContent content, Session session, ProcessorStream stream) {
			this.session = session;
			this.stream = stream;
			this.nodeFactory = new NodeFactory(session, stream, content);
		}
		
		
		// Properties
		//

		/**
		 * Gets the session for this BranchFactory
		 * @return the session
		 */
		public Session getSession() {
			return session;
		}
		
		/**
		 * Gets the <code>ProcessorStream</code> for this BranchFactory
		 * @return the stream
		 */
		public ProcessorStream getStream() {
			return stream;
		}

		/**
		 * Gets the <code>NodeFactory</code> for this BranchFactory
		 * @return the nodeFactory
		 */
		public NodeFactory getNodeFactory() {
			return nodeFactory;
		}
		
		
		// Public methods
		//
		
		/**
		 * Retrieves the CPLEX model contents from the specified file.
		 * 
		 * @param path file containing the CPLEX model 
		 * @return file contents or an empty string if the file is missing or unreadable
		 */
		public static String getCPLEXModel(String path) {
			// A missing file or any read error yields an empty string; only the read error is
			// logged.
			try {
				File rootFolder = DirectoryServices.getComponentDirectory();
				// The path is resolved under the component directory.
				File modelFile = new File(rootFolder.getAbsoluteFile(), path);
				Logger.getLogger(BranchFactory.class).info("CPLEX model path: " + modelFile.getAbsolutePath()); //$NON-NLS-1$
					
				if (!modelFile.exists()) {
					return ""; //$NON-NLS-1$
				}	
				
				StringBuffer fileData = new StringBuffer(1000);
				BufferedReader reader = new BufferedReader(new FileReader(modelFile));
				char[] buf = new char[4096];
				int numRead = 0;
			
				while ((numRead = reader.read(buf)) != -1) {
					fileData.append(buf, 0, numRead);
				}
				reader.close();
				return fileData.toString();
			} catch (IOException e) {
				Logger.getLogger(BranchFactory.class).error("Unable to read CPLEX model: " + path); //$NON-NLS-1$
				return ""; //$NON-NLS-1$
			}
		}
		
		/**
		 * Links the specified <code>Processor</code> nodes.
		 * 
		 * <p>
		 * Pairs of nodes are connected incrementally in the order listed and 
		 * treated as a continuous path through a processor diagram.
		 * </p>
		 * 
		 * <p>
		 * The positions of subsequent nodes are automatically adjusted to make
		 * it possible to view all nodes in the chain, even if the first node
		 * has more than one successor.
		 * </p>
		 * 
		 * @param nodes
		 * @throws PredictiveServerException if there is a problem linking the nodes
		 */
		public static void linkPath(Processor... nodes) throws PredictiveServerException {
			linkPath(Arrays.asList(nodes));
		}
		
		/**
		 * Links the specified <code>Processor</code> node.
		 * 
		 * <p>
		 * The positions of subsequent nodes are automatically adjusted as
		 * specified in {@link #linkPath(Processor...)}.
		 * </p>
		 * 
		 * @param nodes
		 * @throws PredictiveServerException if there is a problem linking the nodes
		 */
		public static void linkPath(List<Processor> nodes) throws PredictiveServerException {
			// With fewer than two nodes there is nothing to link, and no diagram is looked up, so
			// an empty list is never indexed.
			if (nodes.size() > 1) {
				ProcessorDiagram diagram = nodes.get(0).getProcessorDiagram();
				linkPath(diagram, nodes);
			}
		}
		
		/**
		 * Links the specified <code>Processor</code> node.
		 * 
		 * <p>
		 * The positions of subsequent nodes are automatically adjusted as
		 * specified in {@link #linkPath(Processor...)}.
		 * </p>
		 * 
		 * @param diagram common region for the nodes
		 * @param nodes
		 * @throws PredictiveServerException if there is a problem linking the nodes
		 */
		public static void linkPath(ProcessorDiagram diagram, List<Processor> nodes) throws PredictiveServerException {
			
			// Links are made before positions are read, so successorCount below already counts
			// this new path.
			diagram.linkPath(nodes);

            try {
                // Position top node so that we can see any other nodes on the
                // other side
                Processor initial = nodes.get(0);

                int[] xy = getPosition(initial);
                // Shift the start row down by 108 for every successor of the first node beyond its
                // first. For example, 3 successors move it +216, so this chain sits below the
                // branches already attached there.
                xy[1] += NODE_Y_OFFSET * (diagram.successorCount(initial) - 1);

                // Use the adjusted top position to keep subsequent nodes in
                // line with it, even if there is more than one incoming
                // connection
                for (Processor node : nodes.subList(1, nodes.size())) {
                    // Each later node goes 90 to the right of the one before it, all on the
                    // adjusted row. For example, a start x of 90 gives 180, 270, 360.
                    xy[0] += NODE_X_OFFSET;
                    setPosition(node, xy);
                }
            } catch (PredictiveServerException e) {
            }
		}
		
		/**
		 * Links the specified <code>Processor</code> nodes.
		 * 
		 * <p>
		 * The position of the second node is automatically adjusted to make
		 * it easier to view both nodes, even if the first node has more than
		 * one successor.
		 * </p>
		 * 
		 * @param fromNode
		 * @param toNode
		 * @return toNode
		 * @throws PredictiveServerException if there is a problem linking the nodes
		 */
		public static Processor link(Processor fromNode, Processor toNode) throws PredictiveServerException {
			link(fromNode.getProcessorDiagram(), fromNode, toNode);
			return toNode;
		}
		
		/**
		 * Links the specified <code>Processor</code> nodes.
		 * 
		 * <p>
		 * The position of the second node is automatically adjusted as specified 
		 * in {@link #link(Processor, Processor)}.
		 * </p>
		 * 
		 * @param diagram common region for the nodes
		 * @param fromNode
		 * @param toNode
		 * @throws PredictiveServerException if there is a problem linking the nodes
		 */
		public static void link(ProcessorDiagram diagram, Processor fromNode, Processor toNode) throws PredictiveServerException {
			
			diagram.link(fromNode, toNode);
			
			// A single incoming link means toNode is placed only by this link. Put it 90 right of
			// fromNode and one row below each earlier successor of fromNode.
			if (diagram.predecessorCount(toNode) == 1) {
				int[] xy = getPosition(fromNode);
				xy[0] += NODE_X_OFFSET;
				xy[1] += NODE_Y_OFFSET * (diagram.successorCount(fromNode) - 1);
				setPosition(toNode, xy);
			} else {
				// With several incoming links, keep the y position and only push toNode right when
				// it is not already right of fromNode. This way it never moves left of any of its
				// inputs.
				int x = getXPosition(fromNode);
				if (x >= getXPosition(toNode)) {
					x += NODE_X_OFFSET;
					setXPosition(toNode, x);
				}
			}
		}

		/**
		 * Sets the position of a processor.
		 * <p>
		 * The position is specified as a 2 element array ordered as {x,y}
		 * </p>
		 * @param node the processor to set the position for
		 * @param xy the position array
		 */
		public static void setPosition(Processor node, int[] xy) {
			setXPosition(node, xy[0]);
			setYPosition(node, xy[1]);
		}

		/**
		 * Sets the x position of a processor.
		 * @param node the processor to set the position for
		 * @param x the x position of the processor
		 */
		static void setXPosition(Processor node, int x) {
			try {
				node.setPropertyValue("x_pos", x);
			} catch (PredictiveServerException exn) {
				Logger.getLogger(BranchFactory.class).warn("Unexpected exception", exn);
			}
		}

		/**
		 * Sets the y position of a processor.
		 * @param node the processor to set the position for
		 * @param y the y position of the processor
		 */
		static void setYPosition(Processor node, int y) {
			try {
				node.setPropertyValue("y_pos", y);
			} catch (PredictiveServerException exn) {
				Logger.getLogger(BranchFactory.class).warn("Unexpected exception", exn);
			}
		}
		
		/**
		 * Gets the position of a processor.
		 * 
		 * The position is returned as a 2 element array ordered as {x,y}
		 * 
		 * @param node the processor to get the position for
		 * @return the position array
		 */
		public static int[] getPosition(Processor node) {
			if (node != null) {
				return new int[] { getXPosition(node), getYPosition(node)};
			}
			// A null node gets the default top-left slot (90, 108), not (0, 0).
			return getDefaultPosition(0, 0);
		}

		/**
		 * Gets the x position of a processor.
		 * @param node the processor to get the x position for
		 * @return the x position of the processor
		 */
		static int getXPosition(Processor node) {
			try {
				return ((Number) node.getPropertyValue("x_pos")).intValue();
			} catch (PredictiveServerException exn) {
				Logger.getLogger(BranchFactory.class).warn("Unexpected exception", exn);
				return 0;
			}
		}

		/**
		 * Gets the y position of a processor.
		 * @param node the processor to get the y position for
		 * @return the y position of the processor
		 */
		static int getYPosition(Processor node) {
			try {
				return ((Number) node.getPropertyValue("y_pos")).intValue();
			} catch (PredictiveServerException exn) {
				Logger.getLogger(BranchFactory.class).warn("Unexpected exception", exn);
				return 0;
			}
		}

		/** Gets a default position for a processor in the given row and column positions
		 * 
		 * The row and column positions are added to 1 to ensure that no node is added at (0,0)
		 * 
		 * @see #linkPath(List)
		 * 
		 * @param rowOffset the row offset for the processor
		 * @param columnOffset the column offset for the processor
		 * 
		 * @return a default position for the processor
		 */
		public static int[] getDefaultPosition(int rowOffset, int columnOffset) {
			// Offsets are zero-based and multiplied after adding 1. For example, (row 2, column 0)
			// gives {90, 324}.
			return new int[] { NODE_X_OFFSET * (columnOffset + 1), NODE_Y_OFFSET
					* (rowOffset + 1) };
		}

		/**
		 * Increments the X position of a <code>Processor</code> node and any 
		 * of its descendants.
		 * 
		 * <p>
		 * As the X position increases, the node is moved further to the right
		 * on the processor diagram.
		 * </p>
		 * 
		 * @param initialNode the node whose X position is incrementing
		 */
		public static void incrementProcessorAndSuccessorsXPosition(Processor initialNode) {

			try {
			    int xPos = getXPosition(initialNode);

			    // Moves this node 90 right, then recurses over every successor. A node reached
			    // through two paths is shifted once per path.
			    setXPosition(initialNode, xPos + NODE_X_OFFSET);

				// recur on successors
				@SuppressWarnings("rawtypes")
				List successors = initialNode.getProcessorStream().successors(initialNode);

				for (Object successor : successors) {
					if (successor instanceof Processor) {
						incrementProcessorAndSuccessorsXPosition((Processor)successor);
					}
				}

			} catch (PredictiveServerException e) {
			}
		}

		
		static String makeSelectionRulePrefix(String selectionName) {
			return FieldMarker.EXCLUSION + selectionName;
		}
		
		static String makeSelectionRuleIncludeField(String selectionName) {
			return FieldNames.makeField(makeSelectionRulePrefix(selectionName), "Include Segment");
		}
		
		static String makeSelectionRuleExcludeField(String selectionName) {
			return FieldNames.makeField(makeSelectionRulePrefix(selectionName), "Exclude Segment");
		}
		
		static String makeSelectionRuleOutputField(String selectionName) {
			return FieldNames.makeField(makeSelectionRulePrefix(selectionName), "Value");
		}
		
		
		
		/**
		 * Creates a test data branch. When transactional association settings
		 * are given, the sample is taken over distinct transaction ids and joined
		 * back to the source data.
		 * 
		 * @param taskInput the task input
		 * @param expressions expressions to apply
		 * @param selectionRule selection to apply
		 * @param rowCount maximum number of rows to generate
		 * @param random select rows randomly 
		 * @param transactionalSetting transactional association settings, or <code>null</code>
		 * @return identifiers of the branch terminal nodes
		 */
		
		public List<String> createTestDataBranch(TypeTaskInput taskInput, List<TypeDerivedAttribute> expressions, TypeLocalRule selectionRule, int rowCount, boolean random, TypeTransactionalAssociationBuild transactionalSetting) throws RepositoryException, PredictiveServerException, JAXBException {

			// More than one input source means each secondary table must be sampled to match the
			// primary sample.
			boolean multipleInputs = Tasks.getInputSourceCount(taskInput) > 1;
			ArrayList<Processor> nodes = new ArrayList<Processor>();
			ArrayList<String> terminalNodes = new ArrayList<String>();
			TypeDataSet primaryDataSet = Tasks.getPrimaryDataSet(taskInput);

			Map<String, Processor> joinPointInPDMSourceMap = new HashMap<String, Processor>();
			// The node whose records reach the primary output
			Processor sampledNode;
			if (transactionalSetting == null) { 
				nodes.add(prependInput(taskInput, getDefaultPosition(0, 0), null, selectionRule));
				
				// Add nodes to generate a column of random numbers
				if (random) {
					nodes.addAll(createRandomisingNodes(nodes.get(nodes.size() - 1)));
				}
				
				Processor sampleNode = nodeFactory.createSampleNode(rowCount, false);
				nodes.add(sampleNode);
				sampledNode = sampleNode;
				
				Processor primaryOuputNode = nodeFactory.createOutputNode(primaryDataSet.getName());			
				nodes.add(primaryOuputNode);
				terminalNodes.add(primaryOuputNode.getID());
				linkPath(stream, nodes);
			} else {
				// Use given join logic
				
				// Add an initial source node
				Processor sourceNode = prependInput(taskInput, getDefaultPosition(0, 0), null, selectionRule);
				nodes.add(sourceNode);
				
				// Split the data and filter off the id column
				String idFieldName = transactionalSetting.getId();
				// Transactional data is sampled over distinct ids, and the joined result then
				// brings back every row of each chosen id.
				Processor distinctNode = nodeFactory.createDistinctNode(Collections.singletonList(idFieldName), true, idFieldName, true);
				nodes.add(distinctNode);
                Map<String, String> fields = new HashMap<String, String>();
				fields.put(idFieldName, idFieldName);
				Processor filterNode = nodeFactory.createFilterNode("Id_Filter", fields, false);
				nodes.add(filterNode);
				
				// Add the random, sample, output nodes as for the primary flat file data table
				if (random) {
					nodes.addAll(createRandomisingNodes(nodes.get(nodes.size() - 1)));
				}
			
				Processor sampleNode = nodeFactory.createSampleNode(rowCount, false);
				nodes.add(sampleNode);

				// Join the filter and sample using the id field in the same order
				Processor joinNode = nodeFactory.createJoinNode("Id_Join", Collections.singletonList(idFieldName));
				nodes.add(joinNode);

				// Sort by id
				Processor sortNode = nodeFactory.createSortNode(idFieldName, true);
				nodes.add(sortNode);
				sampledNode = sortNode;
				
				// Attach output node for primary data table
				Processor primaryOuputNode = nodeFactory.createOutputNode(primaryDataSet.getName());			
				nodes.add(primaryOuputNode);
				terminalNodes.add(primaryOuputNode.getID());
				linkPath(stream, nodes);

				// Link in the source so that we have it as one of the join nodes 
				link(sourceNode, joinNode);
				// Configure the single large input of the join
				joinNode.setPropertyValue("single_large_input", true);
				// Tag 2 names the source input, the second one linked, as the single large input.
				joinNode.setPropertyValue("single_large_input_tag", 2);
			}
			
			if (multipleInputs) {

				// Create an index node numbering the sampled records
				Processor indexNode = nodeFactory.createIndexNode("spss_rec_number");
				link(sampledNode, indexNode);
				
				Map<Processor, List<String>> filterNodeForKeyMap = new HashMap<Processor, List<String>>();
				
				for (int i = 1; i < Tasks.getInputSourceCount(taskInput); i++) {
					TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, i);
					TypeDataSetKey primaryKey = Tasks.getPrimarySourceKey(taskInput, inputSource.getQualifier());
					
					// Check to see if a preceding filter node matches the key field
					List<String> keyFields = Tasks.getKeyFields(primaryKey);
					// Generate a unique key for this input source - it may not have unique primary keys
					keyFields.add(inputSource.getQualifier());
					
					Processor keyAndNumberFilterNode = checkForMatchingKeyFilterNode(filterNodeForKeyMap, keyFields);
					if (keyAndNumberFilterNode == null) {
						// We need to create a filter node based on the key field and the spss_rec_number
						Map<String, String> fields = getKeyAttrNames(primaryKey);
					    // The record number is carried through so each secondary output can be
					    // sorted back into sample order.
					    fields.put("spss_rec_number", "spss_rec_number");
					    keyAndNumberFilterNode = nodeFactory.createFilterNode("Key_And_Number_Filter", fields, false);
						filterNodeForKeyMap.put(keyAndNumberFilterNode, keyFields);					
						link(indexNode, keyAndNumberFilterNode);
					}
					// Each secondary source later joins against this filter node.
					joinPointInPDMSourceMap.put(inputSource.getQualifier(), keyAndNumberFilterNode);
				}
			}
			
			// Process any secondary input sources
			if( multipleInputs ){
				
				for (int i = 1; i < Tasks.getInputSourceCount(taskInput); i++) {
					TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, i);

					nodes.clear();
					// Secondary sources bring no derived attributes or selection, only their raw
					// dataset.
					Processor inputNode = prependInput(inputSource.getDataSet(), null, getDefaultPosition(0,0), null, null);
					nodes.add(inputNode);
					List<TypeKeyAttribute> secondaryKeys = Tasks.getSecondarySourceKey(taskInput, inputSource.getQualifier()).getKeyAttribute();
					List<TypeKeyAttribute> primaryKeys = Tasks.getPrimarySourceKey(taskInput, inputSource.getQualifier()).getKeyAttribute();
					List<String> joinFields = new ArrayList<String>();
					for (int j=0; j< primaryKeys.size(); j++) {
						String pField = primaryKeys.get(j).getAttributeName();
						String sField = secondaryKeys.get(j).getAttributeName();
						joinFields.add(pField);
						// Secondary key fields are renamed to the primary names, so the join
						// matches on one set of field names.
						if (!pField.equals(sField)){
							Processor derive = nodeFactory.createDeriveNewFieldNames(sField, pField);
							nodes.add(derive);
						}
					}
					Processor joinNode = nodeFactory.createJoinNode(inputSource.getQualifier() + "Join", joinFields);
					nodes.add(joinNode);
					Processor sortNode = nodeFactory.createSortNode("spss_rec_number", true);
					nodes.add(sortNode);
					
					Iterator columnIter = inputNode.getOutputDataModel().columnIterator();
					Collection<String> columnCollection = new ArrayList<String>();
					while (columnIter.hasNext()) {
						Column inputColumn = (Column)columnIter.next();
						columnCollection.add(inputColumn.getColumnName());
					}
					// Only the secondary table's own columns are kept, dropping the primary key
					// copies and the record number.
					Processor filterNode = nodeFactory.createFilterNode(inputSource.getQualifier() + "filter", columnCollection, false);
					nodes.add(filterNode);
					Processor secondaryOutput = nodeFactory.createOutputNode(inputSource.getDataSet().getName());			
					nodes.add(secondaryOutput);
					linkPath(stream, nodes);
					
					// The sampled key filter is linked after the path, so it is the join's second
					// input. Tag 1 names the secondary source input.
					link(joinPointInPDMSourceMap.get(inputSource.getQualifier()), joinNode); 
					// Configure the single large input of the join
					joinNode.setPropertyValue("single_large_input", true);
					joinNode.setPropertyValue("single_large_input_tag", 1);
					
					terminalNodes.add(secondaryOutput.getID());

				}

			}

			return terminalNodes;
		}


		/**
		 * Creates a set of nodes for randomising the input records
		 *
		 * @param predecessor
		 * @return
		 */
		private List<Processor> createRandomisingNodes(Processor predecessor) throws PredictiveServerException {

			ArrayList<Processor> nodes = new ArrayList<Processor>();

			// Derive node generates a random number per record
			String randomFieldName = newTemporaryFieldName(predecessor.getOutputDataModel(), RANDOM_FIELD);
			// The 1.0 passed here bounds the random value for each record. Sorting on it shuffles
			// the order before sampling.
			Processor deriveNode = nodeFactory.createDeriveRandomNode(randomFieldName, 1.0d);
			nodes.add(deriveNode);
			
			// Sort order based on the newly created random field
			Processor sortNode = nodeFactory.createSortNode(randomFieldName);
			nodes.add(sortNode);

			// Filter out the newly created random field
			List<String> fields = new ArrayList<String>();
			fields.add(randomFieldName);
			// The random field is dropped, so the output has the same columns as the input.
			Processor filterNode = nodeFactory.createFilterNode("Random_Field_Filter", fields, true);
			nodes.add(filterNode);
			
			return nodes;
		}

		/**
		 * Checks an existing map of filter nodes to see if there is a match
		 *
		 * @param filterNodeForKeyMap
		 * @param keyFields
		 * @return the filter node in the map if match found, otherwise null
		 */
		private Processor checkForMatchingKeyFilterNode(Map<Processor,List<String>> filterNodeForKeyMap, List<String> keyFields) {
			
			if( filterNodeForKeyMap.size() == 0 || keyFields == null ){
				return null;
			}
			
			for (Map.Entry<Processor,List<String>> entry : filterNodeForKeyMap.entrySet()) {
				if( keyFields.size() != entry.getValue().size() ){
					return null;
				} else {
					boolean fieldsMatch = true;
					for (String existingFilterKeyField : entry.getValue()) {
						if( fieldsMatch ){
							for (String keyField : keyFields) {
								if( !keyField.equals(existingFilterKeyField) ){
									fieldsMatch = false;
									break;
								}
							}
						} else {
							break;
						}
					}
					if( fieldsMatch ){
						return entry.getKey();
					}
				}
			}
			return null;
		}

		/**
		 * Gets key attribute names
		 * 
		 * @param key 
		 * @return {@link Map}
		 */
		private Map<String, String> getKeyAttrNames( TypeDataSetKey key ) {

			Map<String, String> keyAttrNames = new HashMap<String, String>();
			// A null key or one with no attributes gives an empty map.
			if( key != null && key.getKeyAttribute().size() > 0 ){ 
				for (TypeKeyAttribute item : key.getKeyAttribute() ){
					keyAttrNames.put(item.getAttributeName(), item.getAttributeName());
				}
				return keyAttrNames;
			}
			return keyAttrNames;
		}


		/**
		 * Creates a preview branch.
		 * 
		 * @param taskInput the task input
		 * @param customNode optional processor to process data next
		 * @param selectionRule selection to apply
		 * @param rowCount maximum number of rows to generate
		 * @param random select rows randomly 
		 * @return identifier of the branch terminal node
		 */
		public String createPreviewBranch(TypeTaskInput taskInput, Processor customNode,
				TypeLocalRule selectionRule, int rowCount, boolean random) throws PredictiveServerException, JAXBException, RepositoryException {

			Processor lastNode = genTaskInput(taskInput, customNode, selectionRule);
			lastNode = link(lastNode, nodeFactory.createSampleNode(rowCount, random));
			// An empty label is used; callers locate the output by the returned id.
			lastNode = link(lastNode, nodeFactory.createOutputNode(""));

			return lastNode.getID();
		}
		
		/**
		 * Creates nodes for data type discovery.
		 * 
		 * @param dataScanTask the data scan task
		 * @param taskInput the data input for the scan
		 * @param customNode an optional node to post-process the data input
		 * @return node to link created
		 */
		public String createTypeDiscoveryBranch(TypeDataScanTask dataScanTask, TypeTaskInput taskInput, Processor customNode) throws PredictiveServerException, JAXBException, RepositoryException{
			
			Processor sourceNode = genTaskInput(taskInput, customNode);
			Processor typeNode = nodeFactory.createTypeNode(ProcessorType.TYPE.getName());
			
			TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);
			nodeFactory.initMetadataFromAttributes(typeNode, dataSet.getAttribute());
			nodeFactory.initMetadataFromAttributes(typeNode, taskInput.getDerivedAttribute(), true, true);
			
			// need something to help scan run
			Processor aggregateNode = nodeFactory.createAggregateNode("COUNT", Collections.<String>emptyList());
			
			// dummy node needed to prevent modifying metadata of type node if it is the output
			// actual output is transformation from data scan task
			Processor outputNode = nodeFactory.createOutputNode("");
			linkPath(sourceNode, typeNode, aggregateNode, outputNode);
			return outputNode.getID();
		}

		/**
		 * Creates nodes for building branch.
		 * 
		 * @param buildTask the build task
		 * @param taskInput task inputs
		 * @param customPostSourceNode optional post-source node
		 * @param adpNode optional ADP node
		 * @param partitionNode optional partition node
		 * @return node to link created
		 */
		public String createBuildBranch(TypeBuildTask buildTask, TypeTaskInput taskInput, Processor customPostSourceNode, Processor adpNode, Processor partitionNode)
			throws RepositoryException, PredictiveServerException, JAXBException {

			ArrayList<Processor> nodes = new ArrayList<Processor>();
			TypeDataSet sourceDataSet = Tasks.getPrimaryDataSet(taskInput);
			
			// create the custom post dataset node now, or use the one that was passed in if non null
			if (customPostSourceNode == null) {
				customPostSourceNode = nodeFactory.createCustomProcessingNode("CustomPostDataSet");
			}
			
			TypeLocalRule selectionRule = buildTask.getSelections();
			// The custom node is always present, created here when the caller gave none.
			nodes.add(genTaskInput(taskInput, customPostSourceNode, selectionRule));
			
			Processor typeNode = nodeFactory.createTargetNode(sourceDataSet, taskInput.getDerivedAttribute(),buildTask);
			nodeFactory.initMetadataFromAttributes(typeNode, Tasks.getPrimaryAttributeOverride(taskInput));
			nodeFactory.initMetadataFromAttributes(typeNode, taskInput.getDerivedAttribute(), true, true);
			nodes.add(typeNode);
			
            // If none was supplied, create a new ADP node
			if (adpNode == null) {
				// use the objective from buildTask
			    adpNode = nodeFactory.createDataPrepNode(buildTask.getAutoDataPrepObjective());
			}
			{
				// Ensure that the node is enabled if necessary
				stream.setEnabled(adpNode,
						buildTask.isAllowAutoDataPrep() &&
						buildTask.isAutoDataPrep() &&
						!buildTask.getModelType().equals(EnumModelType.ASSOCIATION)
						);
			}	
			nodes.add(adpNode);

            // If none was supplied, create a new Partition node
			partitionNode = configurePartitionNode(buildTask.getAutoPartitionOptions(), taskInput, partitionNode);
			{
				// Ensure that the node is enabled if necessary
				stream.setEnabled(partitionNode,
						buildTask.isAllowAutoPartition() &&
						buildTask.isAutoPartition() &&
						!buildTask.getModelType().equals(EnumModelType.ASSOCIATION)
						);
			}
			nodes.add(partitionNode);

			// Check for different model types             
			EnumModelType modelType = buildTask.getModelType();

			Processor buildNode;
			switch (modelType) {
			case CLUSTER:
                // Clustering nodes are required for handling auto-cluster(segmentation) plus manual cluster(segments defined by rules)
				nodes.addAll(createManualClustersExclusionNodes(buildTask.getClusterBuild()));
				buildNode = nodeFactory.createClusterBuilderNode(buildTask.getClusterBuild(),buildTask.getTarget(),buildTask.getMaxBuildTime());
				break;
			case AUTO:
				buildNode = nodeFactory.createAutoBuilderNode(getFieldDataType(buildTask.getTarget(),taskInput),
						buildTask.getTarget(), buildTask.getMaxBuildTime(), buildTask.getAlgorithmUsage(),
						buildTask.getProfitCriteria(), buildTask.getAutoMaxModelNumber());
				break;
			case INTERACTIVE:
				buildNode = nodeFactory.createInteractiveBuilderNode(buildTask.getTarget(), buildTask.getResponseSought());
				break;
			case ASSOCIATION:
			    buildNode = nodeFactory.createAssociationBuilderNode(buildTask.getAssociationBuild());
			    break;
			default:
                // Unknown model types are logged and rejected before any node is linked.
                Logger.getLogger(BranchFactory.class).error("unsupported model type: " + modelType);
                throw new IllegalArgumentException("unsupported model type: " + modelType);
			}
			nodes.add(buildNode);
			
			linkPath(stream, nodes);

			// Records which node builds the model so later steps can find it in the stream.
			stream.setPropertyValue("model_build_node_id", buildNode.getID());

			// Return the model build node id
			return buildNode.getID();
		}
		
		
        /**
         * Updates the settings of the given auto partition node, creating one if none is given.
         * 
         * @param partitionOptions options from task
         * @param taskInput the task input
         * @param partitionProcessor the node to be updated, or <code>null</code>
         * @return the partition node
         * @throws PredictiveServerException if there is a problem setting properties
         */
		public Processor configurePartitionNode(TypeAutoPartitionOptions partitionOptions, TypeTaskInput taskInput, Processor partitionProcessor) throws PredictiveServerException {
		    
	        String partitionName = getUniqueName(taskInput, PARTITION_FIELD);
	        
	        if (partitionProcessor == null) {
	            // partition node not supplied, so we need to create one	            
	            partitionProcessor = nodeFactory.createPartitionNode(partitionName);
	        } else {
	        	// the partition node was supplied when calling the public method so update the new field name
	        	partitionProcessor.setPropertyValue("new_name", partitionName);
	        }
	        
	        // With no options, the node keeps its default sizes.
	        if (partitionOptions != null) {
	            nodeFactory.configurePartitionSizes(            
	                partitionProcessor, 
	                partitionOptions.getTrainingPartitionSize(),
	                partitionOptions.getTestingPartitionSize(),
	                partitionOptions.getValidationPartitionSize(),
	                partitionOptions.isCreateValidation());
	        }
	        return partitionProcessor;
		}


		/**
		 * Creates nodes for evaluation.
		 * 
		 * @param evalTask the evaluation task
		 * @param taskInput evaluation input
		 * @param nugget model nugget
		 * @param linkNode location to attach nodes
		 * @param recordCountFieldName the field containing the record count.
		 * @return map of chart names to node ids
		 */
		public Map<String, String> appendEvaluation(TypeEvaluateTask evalTask,
                TypeTaskInput taskInput, Processor nugget, Processor linkNode,
                String recordCountFieldName)
			throws PredictiveServerException
		{
		    if (linkNode == null) {
		        // linkNode is required because every chart below hangs off it.
		        throw new IllegalArgumentException(String.format("Invalid link node: %s", linkNode)); //$NON-NLS-1$
		    }
		    
		    // get the output fields, but use the nugget if available because 
		    // the target name can be lost if multiple targets are being built. 
			String[] nuggetFields = getNuggetFields(nugget != null ? nugget : linkNode);
			String target = nuggetFields[0];
			String output = nuggetFields[1];
			// Propensity is preferred over probability, and is used only when it is non-null and
			// non-empty.
			String confidence = nuggetFields[3] != null && nuggetFields[3].length() != 0 ? nuggetFields[3] : nuggetFields[2]; 
		    String entityID = nuggetFields[4];
		    String partitionField = nuggetFields[5];
			
			HashMap<String, String> results = new HashMap<String, String>();
			
			DataModel outputDataModel = linkNode.getOutputDataModel();  
			// Do not enquote the response unless its storage is not numeric
			boolean enquoteResponse = target != null ? !outputDataModel.getColumn(target).isStorageNumeric() : false;
			
// Distribution
// - Input to this node is the model nugget
// - This evaluation chart shows a distribution of the response compared with a distribution of the predicted values
			if (evalTask.isChartDistribution()) {
				Processor distributionChart = nodeFactory.createGraphBoard();
				distributionChart.setLabel(DISTRIBUTION_CHART);
				stream.link(linkNode, distributionChart);
				nodeFactory.setDistributionChartProperties(distributionChart, target, output, linkNode.getOutputDataModel().getMeasureType(output));
				results.put(DISTRIBUTION_CHART, distributionChart.getID());
			}
			
// Error distribution
			if (evalTask.isChartErrorDistribution()) {
			    Processor errorDistributioChart = createErrorDistributionNodes(linkNode, target, output);
				results.put(ERROR_DISTRIBUTION_CHART, errorDistributioChart.getID());
			}

// Coincidence Matrix
			if (evalTask.isChartCoincidenceMatrix()){
		        List<Processor> coincidenceMatrixChart = createCoincidenceMatrixNodes(evalTask, linkNode, target, output, recordCountFieldName);
				results.put(COINCIDENCE_MATRIX_CHART, coincidenceMatrixChart.get(0).getID());

				if (evalTask.isIncludeTabularResults()) {
					results.put(COINCIDENCE_MATRIX_DATA, coincidenceMatrixChart.get(1).getID());
					
					// A third element exists only when the predictor was binned and tabular
					// results were requested.
					if (coincidenceMatrixChart.size() > 2) {
						results.put(COINCIDENCE_MATRIX_BIN_RESULT, coincidenceMatrixChart.get(2).getID());
					}
				}
			}
			
// Evaluation charts
// Set of binned charts
			if (evalTask.isChartGains() || evalTask.isChartResponse() || evalTask.isChartLift()  || evalTask.isChartProfit() || evalTask.isChartROI()){
			    
			    Processor performanceChartLinknode = null;
			    
			    List<Processor> processors = new ArrayList<Processor>();
                // performanceChartLinknode will be used as link node to build performance charts
			    if (evalTask.isEvaluateIndividualModels() && CompositeModelHelper.isCompositeModelApplier(linkNode)) {
			        CompositeModelApplier applyCompositeModelNode = (CompositeModelApplier)linkNode;
			        List<String> combinedModelOutputFields = new ArrayList<String>();
			        Map<String, String> individualModelOutputNamePair = new HashMap<String, String>();    
			        
			        DataModel compositeModelDataModel = applyCompositeModelNode.getCompositeModelDetail().getOutputDataModel();
			        Iterator<?> iterator = compositeModelDataModel.columnIterator();
			        while (iterator.hasNext()){
			            Column c = (Column) iterator.next();
			            if (c.isModelOutputColumn() && c.getModelOutputMetadata() != null){
			                String columnName = c.getColumnName();
			                combinedModelOutputFields.add(columnName);
			            }
			        }
			        
			        List<String> modelResultIDs = applyCompositeModelNode.getModelResultIDs();
			        
			        // Apply the model usage settings from the task
			        for (TypeModelUsage modelUsage : evalTask.getModelUsage()){
			            for (String modelResultID : modelResultIDs){
			                // The first result id that starts with the usage name takes that
			                // usage's flag. Later ids with the same prefix are left unchanged.
			                if (modelResultID.startsWith(modelUsage.getName())){
			                    applyCompositeModelNode.setModelResultUsed(modelResultID, modelUsage.isUsed());
			                    break;
			                }
			            }
			        }
			        
			        for (String modelResultID : modelResultIDs) {
			            CompositeModelResult individualModelResult = applyCompositeModelNode.getModelResult(modelResultID);
			            if (individualModelResult != null && individualModelResult.isUsed()) {
			                ModelOutput individualModelOutput = individualModelResult.getModelOutput();
			                if (individualModelOutput != null) {
			                    ModelDetail individualModelDetail = individualModelOutput.getModelDetail();
			                    if (individualModelDetail != null) {
			                        DataModel individualModelOutputDataModel = individualModelDetail.getOutputDataModel();
			                        if (individualModelOutputDataModel != null) {
			                            Iterator<?> individualColumnIterator = individualModelOutputDataModel.columnIterator();
			                            while (individualColumnIterator.hasNext()) {
			                                Column c = (Column) individualColumnIterator.next();
		                                    if (c.isModelOutputColumn() && c.getModelOutputMetadata() != null && ModelFieldRole.PREDICTED_VALUE == c.getModelOutputMetadata().getRole()){
		                                        // Maps each used result id to its single
		                                        // predicted-value column. Only the first such column
		                                        // per model is taken.
		                                        individualModelOutputNamePair.put(modelResultID, c.getColumnName());;
		                                        break;
			                                }
			                            }
			                        }
			                    }
			                }
			            }
			        }
			        
			        // deselect all individual model outputs so that we only see combined modeloutput fields.
			        linkNode.setPropertyValue("filter_individual_model_output", false);
			        
			        processors.add(linkNode);
			        // add a new reorder node to move combined model output fields before filtering.
			        Processor reorderNode = nodeFactory.createReorderNode(newTemporaryFieldName(compositeModelDataModel, "reorder"), combinedModelOutputFields, Collections.<String> emptyList());
			        processors.add(reorderNode);
			        
			        // filtering based on individual model output
			        Processor filterNode = nodeFactory.createFilterNode(newTemporaryFieldName(compositeModelDataModel, "filter"), individualModelOutputNamePair, true);
			        processors.add(filterNode);
			        performanceChartLinknode = filterNode;
			    } else {
			        processors.add(linkNode);
			        performanceChartLinknode = linkNode;
			    }
			    // linkNode is first in the list, so this also links the reorder and filter nodes
			    // behind it when they exist.
			    linkPath(stream, processors);
			    
	            if (evalTask.isChartGains()) {
	                // Gains Chart
	                Processor gainsChart = nodeFactory.createEvaluationChart(GAINS_CHART, target, evalTask, enquoteResponse, false);
	                gainsChart.setLabel(GAINS_CHART);
	                link(stream, performanceChartLinknode, gainsChart);
	                results.put(GAINS_CHART, gainsChart.getID());
	                if (evalTask.isIncludeTabularResults()) {
	                    Processor gainsData = nodeFactory.createEvaluationChart(GAINS_CHART, target, evalTask, enquoteResponse, true);
	                    gainsData.setLabel(GAINS_DATA);
	                    link(stream, performanceChartLinknode, gainsData);
	                    results.put(GAINS_DATA, gainsData.getID());

	                }
	            }
	            if (evalTask.isChartResponse()) {
	                // Response Chart
	                Processor responseChart = nodeFactory.createEvaluationChart(RESPONSE_CHART, target, evalTask, enquoteResponse, false);
	                responseChart.setLabel(RESPONSE_CHART);
	                link(stream, performanceChartLinknode, responseChart);
	                results.put(RESPONSE_CHART, responseChart.getID());
	                if (evalTask.isIncludeTabularResults()) {
	                    Processor responseData = nodeFactory.createEvaluationChart(RESPONSE_CHART, target, evalTask, enquoteResponse, true);
	                    responseData.setLabel(RESPONSE_DATA);
	                    link(stream, performanceChartLinknode, responseData);
	                    results.put(RESPONSE_DATA, responseData.getID());

	                }
	            }
	            if (evalTask.isChartLift()){
	                // Lift Chart
	                Processor liftChart = nodeFactory.createEvaluationChart(LIFT_CHART, target, evalTask, enquoteResponse, false);
	                liftChart.setLabel(LIFT_CHART);
	                link(stream, performanceChartLinknode, liftChart);
	                results.put(LIFT_CHART, liftChart.getID());
	                if (evalTask.isIncludeTabularResults()) {
	                    Processor liftData = nodeFactory.createEvaluationChart(LIFT_CHART, target, evalTask, enquoteResponse, true);
	                    liftData.setLabel(LIFT_DATA);
	                    link(stream, performanceChartLinknode, liftData);
	                    results.put(LIFT_DATA, liftData.getID());

	                }
	            }
	            if (evalTask.isChartProfit()){
	                // Profit Chart
	                Processor profitChart = nodeFactory.createEvaluationChart(PROFIT_CHART, target, evalTask, enquoteResponse, false);
	                profitChart.setLabel(PROFIT_CHART);
	                link(stream, performanceChartLinknode, profitChart);
	                results.put(PROFIT_CHART, profitChart.getID());
	                if (evalTask.isIncludeTabularResults()) {
	                    Processor profitData = nodeFactory.createEvaluationChart(PROFIT_CHART, target, evalTask, enquoteResponse, true);
	                    profitData.setLabel(PROFIT_DATA);
	                    link(stream, performanceChartLinknode, profitData);
	                    results.put(PROFIT_DATA, profitData.getID());

	                }
	            }
	            if (evalTask.isChartROI()){
	                // ROI (return on investment) Chart
	                Processor roiChart = nodeFactory.createEvaluationChart(ROI_CHART, target, evalTask, enquoteResponse, false);
	                roiChart.setLabel(ROI_CHART);
	                link(stream, performanceChartLinknode, roiChart);
	                results.put(ROI_CHART, roiChart.getID());
	                if (evalTask.isIncludeTabularResults()) {
	                    Processor roiData = nodeFactory.createEvaluationChart(ROI_CHART, target, evalTask, enquoteResponse, true);
	                    roiData.setLabel(ROI_DATA);
	                    link(stream, performanceChartLinknode, roiData);
	                    results.put(ROI_DATA, roiData.getID());
	                    
	                }
	            }
			}
			
	        // Add the Simulation Graph for Cost versus Profit if the version of the PSAPI supports it
			// Otherwise, do the line-by-line simulation with tabular output
	        if (evalTask.isChartSimulation()) {
	            if (VersionHelper.getPSAPIVersion().check(15, 0, 0, 1)) {
	                List<Processor> processors = new ArrayList<Processor>();
	                processors.add(linkNode);
	                if (evalTask.isEvaluateIndividualModels() && CompositeModelHelper.isCompositeModelApplier(linkNode)) {
	                    CompositeModelApplier applyCompositeModelNode = (CompositeModelApplier)linkNode;
	                    List<String> combinedModelOutputFields = new ArrayList<String>();
	                    List<String> individualModelOutputFields = new ArrayList<String>();

	                    Iterator<?> compositeModelIterator = applyCompositeModelNode.getCompositeModelDetail().getOutputDataModel().columnIterator();
	                    while (compositeModelIterator.hasNext()){
	                        Column c = (Column) compositeModelIterator.next();
	                        if (c.isModelOutputColumn() && c.getModelOutputMetadata() != null){
	                            String columnName = c.getColumnName();
	                            combinedModelOutputFields.add(columnName);
	                        }
	                    }

	                    Iterator<?> iterator = linkNode.getOutputDataModel().columnIterator();
	                    while (iterator.hasNext()){
	                        Column c = (Column) iterator.next();
	                        if (c.isModelOutputColumn() && c.getModelOutputMetadata() != null){
	                            String columnName = c.getColumnName();
	                            if (!combinedModelOutputFields.contains(columnName)) {
	                                individualModelOutputFields.add(columnName);
	                            }
	                        }
	                    }
	                    
	                    //filtering based on individual model output
	                    DataModel individualOutputDataModel = linkNode.getOutputDataModel();
	                    Processor filterNode = nodeFactory.createFilterNode(newTemporaryFieldName(individualOutputDataModel, "filter"), individualModelOutputFields, true);
	                    processors.add(filterNode);
	                }
	                
	                Processor profitChart = nodeFactory.createProfitSimulationChart(PROFIT_CHART, target, evalTask, enquoteResponse);
	                // Do not split the simulation by partition
	                profitChart.setPropertyValue("split_by_partition", false);
	                profitChart.setLabel(PROFIT_SIMULATION_DATA);
	                processors.add(profitChart);
	                
	                linkPath(stream, processors);
	                results.put(PROFIT_SIMULATION_DATA, profitChart.getID());
	            } else {
	        		// Add raw evaluation nodes 
	        		List<Processor> processors = appendRawEvaluation(evalTask, taskInput, linkNode, target, output, confidence);
	        		// The last node of the raw evaluation chain is its output node.
	        		results.put(PROFIT_SIMULATION_DATA, processors.get(processors.size() - 1).getID());
	            }
	        }
			
// OverLay Distribution chart
			List<String> overlayFields = evalTask.getOverlayFields();		
			// Overlay charts need a non-numeric entity id. Keys are numbered from 1, as in
			// "Overlay_Distribution_1".
			if (entityID != null && overlayFields.size() > 0){
			    int size = evalTask.getOverlayFields().size();
			
			    for (int i = 0; i < size; i++){
			        Processor distributionChart = nodeFactory.createGraphBoard();
			        distributionChart.setLabel(DISTRIBUTION_CHART);
			        stream.link(linkNode, distributionChart);
			        nodeFactory.setOverlayDistributionChartProperties(distributionChart, entityID, overlayFields.get(i), linkNode.getOutputDataModel().getMeasureType(overlayFields.get(i)), partitionField);
			        results.put(OVERLAY_DISTRIBUTION_CHART + (i + 1), distributionChart.getID());
			    }
			}
			
			
			return results;

		}
		
		private List<Processor> createCoincidenceMatrixNodes(TypeEvaluateTask evalTask, Processor nugget, String predictedField, String predictorField, String recordCountFieldName)
		throws PredictiveServerException
		{
			List<Processor> processors = new ArrayList<Processor>();
			Processor binResultProcessor = null;
			
			processors.add(nugget);
		    DataModel dataModel = nugget.getOutputDataModel();
			
			String xColumnField;
			String yColumnField;
			List<String> fieldList;

			xColumnField = predictedField;
			yColumnField = predictorField;
			fieldList = Arrays.asList(predictedField, predictorField);
			
			// If the predictor is continuous, add a binning node
			if (MeasureType.RANGE.equals(dataModel.getColumn(predictorField).getMeasureType())) {
				checkBinningModeSupported();

				String binField = newTemporaryFieldName(dataModel, BIN_FIELD_EXTENSION);
				Processor binNode = nodeFactory.createBinningNode(fieldList, binField, evalTask.getBins());
				// The binning node appends the generated suffix to each field. For example,
				// "target" with "_bin1" becomes "target_bin1".
				String predictedBinField = predictedField + binField;
				String predictorBinField = predictorField + binField;
				
				xColumnField = predictedBinField;
				yColumnField = predictorBinField;
				
				fieldList = Arrays.asList(predictedBinField, predictorBinField);
				processors.add(binNode);
				
				if (evalTask.isIncludeTabularResults()) {
					List<Processor> subProcessors = new ArrayList<Processor>();
					subProcessors.add(nugget);
					// Generate the bin table with the overall min and max of the predicted and actual values
					
					String minField = newTemporaryFieldName(dataModel, "_min");
					String maxField = newTemporaryFieldName(dataModel, "_max");
					String minPredictedField = "@MIN("+NodeFactory.enquoteField(predictedField)+")";
					String maxPredictedField = "@MAX("+NodeFactory.enquoteField(predictedField)+")";
					
					String minPredictorField  = "@MIN("+NodeFactory.enquoteField(predictorField)+")";
					String maxPredictorField  = "@MAX("+NodeFactory.enquoteField(predictorField)+")";
					
					// The bin range takes the smaller minimum and larger maximum of predicted and
					// actual, so both sets of values fall inside the bins.
					subProcessors.add(nodeFactory.createDeriveConditionalNode(minField, minPredictedField + " < " + minPredictorField, minPredictedField, minPredictorField));
					subProcessors.add(nodeFactory.createDeriveConditionalNode(maxField, maxPredictedField + " > " + maxPredictorField, maxPredictedField, maxPredictorField));
					subProcessors.add(nodeFactory.createFilterNode(newTemporaryFieldName(dataModel, "filter"), Arrays.asList(minField, maxField), false));
					
					binResultProcessor = nodeFactory.createOutputNode(COINCIDENCE_MATRIX_BIN_RESULT);
					subProcessors.add(binResultProcessor);
					// This side chain also starts at the nugget, so it runs in parallel with the
					// main matrix path.
					linkPath(stream, subProcessors);
				}
			}

			Processor sortProcessor = nodeFactory.createSortNode(fieldList, true, newTemporaryFieldName(dataModel, "_sort"));
			processors.add(sortProcessor);
			
			Processor aggregator = nodeFactory.createAggregateNode(recordCountFieldName, fieldList);
			processors.add(aggregator);
			linkPath(stream, processors);
			
			Processor heatMap = nodeFactory.createGraphBoard();
			heatMap.setLabel(COINCIDENCE_MATRIX_CHART);
			// The heat map reads the aggregated counts, not the raw records.
			stream.link(aggregator, heatMap);
			nodeFactory.setCoincidenceMatrixChartProperties(heatMap, xColumnField, yColumnField, recordCountFieldName, nugget.getOutputDataModel().getMeasureType(predictorField));
    
			List<Processor> resultProcessors = new ArrayList<Processor>();
			resultProcessors.add(heatMap);
            
			if (evalTask.isIncludeTabularResults()) {
				// Add the output node
	            Processor output = nodeFactory.createOutputNode(COINCIDENCE_MATRIX_DATA);
	            stream.link(aggregator, output);
	            
	            resultProcessors.add(output);
	            
				if (binResultProcessor != null) {
					resultProcessors.add(binResultProcessor);
				}
			}
			
			return resultProcessors;
		}
		
		/**
		 * Coincidence matrix node does not support binning against some server versions. Throw an exception if running
		 * against one of these versions.
		 * @throws DMServerException
		 */
		private void checkBinningModeSupported() throws DMServerException {
			// Excluded versions are any major version below 15, and exactly 15.0.0.0.
			ServerVersionInfo version = session.getServerVersionInfo();
			// Excluded versions: before 15, and 15.0.0.0
			if (version.getServerVersionMajor() < 15 ||
					(version.getServerVersionMajor() == 15 &&
					version.getServerVersionMinor() == 0 &&
					version.getServerVersionRelease() == 0 &&
					version.getServerVersionFixPack() == 0)) {
				throw new DMServerException(Messages.getLocalizedMessage(session.getLocale(), "$$dms/UnsupportedFeatureCoincidenceMatrix"));
			}
		}
		
		/**
		 * Pipes nugget to create a histogram of the corresponding errors (actual - predicted).
		 * @param nugget the nugget to be evaluated
		 * @param predictedField the model's predicted field
		 * @param predictorField the observed field (as given in the build data).
		 * @return the histogram node
		 * @throws PredictiveServerException
		 */
		private Processor createErrorDistributionNodes(Processor nugget, String predictedField, String predictorField) throws PredictiveServerException {
			List<Processor> processors = new ArrayList<Processor>();
			
			processors.add(nugget);

		    // Derive the error field for the histogram
            DataModel dataModel = nugget.getOutputDataModel();
		    // A fresh name such as "_error1" avoids clashing with any field already in the nugget
		    // output.
		    String errorField = newTemporaryFieldName(dataModel, ERROR_FIELD_EXTENSION);
            Processor errorFieldProcessor = nodeFactory.createDeriveErrorNode(errorField, predictedField, predictorField);
			
			processors.add(errorFieldProcessor);

			Processor histogram = nodeFactory.createHistogramNode(errorField);
			histogram.setLabel(ERROR_DISTRIBUTION_CHART);
			histogram.setPropertyValue("x_label", "Error"); //$NON-NLS-1$ //$NON-NLS-2$
			histogram.setPropertyValue("x_label_auto", Boolean.FALSE); //$NON-NLS-1$
			processors.add(histogram);

			// pipe nugget to the chart
			linkPath(stream, processors);
			
			return histogram;
		}

		private List<Processor> appendRawEvaluation(TypeEvaluateTask evalTask, TypeTaskInput taskInput, Processor nugget, String predictedField, String predictorField, String confidenceField) throws PredictiveServerException {
			List<Processor> processors = new ArrayList<Processor>();

			processors.add(nugget);

		    DataModel dataModel = nugget.getOutputDataModel();

			// An existing propensity column is used directly. Otherwise a propensity is derived
			// from the confidence field.
			boolean isPropensityBased = ModelFieldRole.PROPENSITY.equals(
		    		dataModel.getColumn(confidenceField).getModelOutputMetadata().getRole());
			boolean enquoteResponseSought = !dataModel.getColumn(predictorField).isStorageNumeric();
		    
		    String indexField = newTemporaryFieldName(dataModel, INDEX_FIELD_EXTENSION);
		    String tileField = indexField + TILE_100_FIELD_EXTENSION;
		    String hitField = newTemporaryFieldName(dataModel, HIT_FIELD_EXTENSION);
		    String hitRecordCountField = hitField + FREQUENCY_FIELD_EXTENSION;
		    String hitSumField = hitField + SUM_FIELD_EXTENSION;
		    String hitSumAccumulatorField = hitSumField + ACCUMULATOR_FIELD_EXTENSION;
		    String hitFrequencyAccumulatorField = hitRecordCountField + ACCUMULATOR_FIELD_EXTENSION;
		    String costField = "__COST"; //$NON-NLS-1$
		    String revenueField = "__REVENUE"; //$NON-NLS-1$
		    String propensityField = confidenceField;
			
			if (!isPropensityBased) {
				propensityField = newTemporaryFieldName(dataModel, PROPENSITY_FIELD_EXTENSION);
				
				// Derive the target propensity if response is not a supported propensity.
				Processor derivePropensity = nodeFactory.createDerivePropensityNode(propensityField, predictorField,
						evalTask.getResponseSought(), enquoteResponseSought, confidenceField);
					processors.add(derivePropensity);

			} else {
				// Split the results in order for each split to have a sort node.
				processors.add(nodeFactory.createFilterNode("__branchSplit", new ArrayList<String>(0), true)); //$NON-NLS-1$
			}

			// Create a sort node
			Processor sortProcessor = nodeFactory.createSortNode(propensityField);
			processors.add(sortProcessor);


			// Count the hits per propensity value on a side branch and join it back
			List<Processor> subProcessors = new ArrayList<Processor>();
			subProcessors.add(sortProcessor);
			Processor hitProcessor = nodeFactory.createDeriveHitNode(hitField, "1", "0", predictedField, evalTask.getResponseSought(), enquoteResponseSought); //$NON-NLS-1$ //$NON-NLS-2$
			subProcessors.add(hitProcessor);
			// Side branch: count records and sum hits per propensity value, then turn the sum into
			// a hit ratio.
			Processor subAggregator = nodeFactory.createAggregateNode(hitRecordCountField, Collections.singletonList(propensityField), true);
			nodeFactory.addAggregateOperation(subAggregator, hitField, true, false, false, false, false);
			subProcessors.add(subAggregator);
			Processor subHitRatioProcessor = nodeFactory.createDeriveRatioNode(hitField, hitSumField, hitRecordCountField, true);
			subProcessors.add(subHitRatioProcessor);
			List<String> droppedFields = new ArrayList<String>(2);
			droppedFields.add(hitSumField);
			droppedFields.add(hitRecordCountField);
			Processor subFilter = nodeFactory.createFilterNode("__dropBranchFields", droppedFields, true); //$NON-NLS-1$
			subProcessors.add(subFilter);
			Processor mergeProcessor = nodeFactory.createJoinNode("__branchJoin", Collections.singletonList(propensityField)); //$NON-NLS-1$
			// The join reuses the sort node's keys, so it takes both inputs as already sorted by
			// propensity.
			mergeProcessor.setPropertyValue("use_existing_sort_keys", true); //$NON-NLS-1$
			mergeProcessor.setPropertyValue("existing_sort_keys", sortProcessor.getPropertyValue("keys")); //$NON-NLS-1$ //$NON-NLS-2$
			processors.add(mergeProcessor);
			subProcessors.add(mergeProcessor);
		    
			Processor indexProcessor = nodeFactory.createIndexNode(indexField);
			processors.add(indexProcessor);

			Processor binning = nodeFactory.createPercentileBinningNode(Collections.singletonList(indexField));
			processors.add(binning);

			Processor aggregator = nodeFactory.createAggregateNode(hitRecordCountField, Collections.singletonList(tileField));
			nodeFactory.addAggregateOperation(aggregator, hitField, true, false, false, false, false);
			processors.add(aggregator);

			Processor percentileSort = nodeFactory.createSortNode(tileField, true);
			processors.add(percentileSort);

			// Running totals over the 100 percentile bins, fed into cost and revenue.
			Processor freqAccumulator = nodeFactory.createDeriveSumNode(hitFrequencyAccumulatorField, hitRecordCountField, 100);
			processors.add(freqAccumulator);

			Processor hitAccumulator = nodeFactory.createDeriveSumNode(hitSumAccumulatorField, hitSumField, 100);
			processors.add(hitAccumulator);

			Processor cost = nodeFactory.createDeriveMultiplierNode(costField, hitFrequencyAccumulatorField, evalTask.getCost());
			processors.add(cost);
			

			Processor revenue = nodeFactory.createDeriveMultiplierNode(revenueField, hitSumAccumulatorField, evalTask.getRevenue());
			processors.add(revenue);
			
		    HashMap<String, String> keepFields = new HashMap<String, String>();
		    keepFields.put("PERCENTILE", tileField); //$NON-NLS-1$
		    keepFields.put("FREQ", hitFrequencyAccumulatorField); //$NON-NLS-1$
		    keepFields.put("HIT", hitSumAccumulatorField); //$NON-NLS-1$
		    keepFields.put("COST", costField); //$NON-NLS-1$
		    keepFields.put("REVENUE", revenueField); //$NON-NLS-1$
		    Processor filterNode = nodeFactory.createFilterNode("filter", keepFields, false); //$NON-NLS-1$
			processors.add(filterNode);

			// Add the ouput node
			Processor output = nodeFactory.createOutputNode("evaluate"); //$NON-NLS-1$
			processors.add(output);

			// pipe nugget to the chart
			linkPath(stream, processors);

			// The side branch starts at the sort node and ends at the join. Linking it after the
			// main path gives the join its second input.
			linkPath(stream, subProcessors);
			return processors;
		}

		/** Creates a model application branch.
		 * 
		 * @param buildTask 
		 * @param taskInput
		 * @param buildInput
		 * @param buildBranchConfig
		 * @param customPostModelNode
		 * @param modelOutput
		 * @return output node
		 * 
		 * @throws RepositoryException
		 * @throws PredictiveServerException
		 * @throws JAXBException
		 */
		public Processor createMAScoringBranch(TypeBuildTask buildTask, TypeTaskInput taskInput, TypeTaskInput buildInput, BranchConfig buildBranchConfig, Processor customPostModelNode, ModelOutput modelOutput)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
			TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);
			Processor sourceNode = nodeFactory.createSourceNode(dataSet);
			// The scoring source reads only operational fields, or uses an Operational connection.
			makeOperational(sourceNode, dataSet);
			setPosition(sourceNode, getDefaultPosition(2, 0));
			Processor lastNode = sourceNode;
			
			if (buildBranchConfig.getCustomPostSourceNode() != null) {
				// Only the custom post-source node gets a "-Copy" label suffix.
				lastNode = link(lastNode, copyNode(buildBranchConfig.getCustomPostSourceNode(), true));
			}
			
			// With a build source config, its expression nodes are copied. Otherwise derived
			// attributes are generated afresh.
			if (buildBranchConfig.getSourceNode() != null) {
				for (Processor node : buildBranchConfig.getExpressionNodes()) {
					lastNode = link(lastNode, copyNode(node));
				}
			} else {
				lastNode = genDerivedAttributes(lastNode, taskInput);
			}

			if (buildBranchConfig.getTypeNode() != null) {
				lastNode = link(lastNode, copyNode(buildBranchConfig.getTypeNode()));
			}

			if (buildBranchConfig.getAdpNode() != null) {
				lastNode = link(lastNode, copyNode(buildBranchConfig.getAdpNode()));
			}

			Processor modelNode = null;
			if (modelOutput != null) {
				modelNode = createModelNode(modelOutput);

				if (isInteractiveModel(buildTask) &&
						ModelerDataType.FLAG.equals(getTargetDataType(buildTask.getTarget(), taskInput, buildInput))) {
					// Raw propensities are turned on only for interactive models with a flag
					// target.
					modelNode.setPropertyValue("calculate_raw_propensities", true); //$NON-NLS-1$	
				}

				if (isAssociationModel(buildTask)) {
					setAssociationModelScoringStreamProperties(modelNode, buildTask);					
				}
				
				if (isTransactionalAssociationModel(buildTask)) {
					// check to see if the data is sorted by ID and if not add a sort node
					lastNode = addSortNodeIfNecessary(lastNode, buildTask);
				}

				lastNode = link(lastNode, modelNode);
			}
			
			if (isTransactionalAssociationModel(buildTask)) {
					
				// The addition of Derive and Distinct Nodes must happen 
				// after the model is added but before any manual cluster rules are 
				// used to match the tranasactional data against. 
				lastNode = addDeriveAndDistinctNodes(lastNode, buildTask);
			}
			
			if (buildTask.getModelType().equals(EnumModelType.CLUSTER)) {
                //
                // Handles auto-cluster generated as well as manual cluster defined by rules
                //
				lastNode = createManualClusterScoreBranchNodes(buildTask.getClusterBuild(), lastNode);
			}
			
			if (customPostModelNode == null) {
                // create the custom post model node now, or use the one that was passed in if non null
				customPostModelNode = nodeFactory.createCustomProcessingNode("CustomPostModel");
			}
			
			lastNode = link(lastNode, customPostModelNode);

			// add a dummy output node
			Processor scoreNode = nodeFactory.createOutputNode(""); //$NON-NLS-1$
			scoreNode.setLabel(buildTask.getTarget());
			lastNode = link(lastNode, scoreNode);
			
			if (modelNode != null) {
				// Stream properties let later code find the model node and the terminal node.
				stream.setPropertyValue("scoring_node_id", modelNode.getID()); //$NON-NLS-1$
			}
			stream.setPropertyValue("scoring_terminal_node_id", scoreNode.getID()); //$NON-NLS-1$
			
			return lastNode;
		}

		private ModelerDataType getTargetDataType(String target, TypeTaskInput taskInput, TypeTaskInput buildInput) {
			ModelerDataType retVal = null;
			
			// First try from taskInput and then buildInput
			try {
				// The target is looked up in the scoring input first, then in the build input if
				// the scoring input lacks it.
				retVal = getFieldDataType(target, taskInput);
			} catch(IllegalArgumentException e) {
				retVal = getFieldDataType(target, buildInput);
			}
			
			return retVal;
		}

		public static Map<String, TypeAttributeMapping> getAttributeMappingMap(TypeDataSetMapping dataSetMapping) {
			
			Map<String,TypeAttributeMapping> names = new HashMap<String, TypeAttributeMapping>();
			if( dataSetMapping == null || dataSetMapping.getAttributeMapping() == null ){
				return names;
			}
			if (dataSetMapping != null) {
				for (TypeAttributeMapping attribute : dataSetMapping.getAttributeMapping()) {
					names.put(attribute.getFromName(), attribute);
				}
			}
			return names;
		}
		
		/**
		 * Returns the mapped name if one is defined for the specified attribute name in the given
		 * mapping cache else the attribute name is returned
		 * 
		 * @param attributeName
		 * @param mappingCache
		 * @return
		 */
		public static String getMappedName(String attributeName, Map<String,TypeAttributeMapping> mappingCache) {
			
			TypeAttributeMapping mapping = mappingCache.get(attributeName);
			return mapping == null ? attributeName : mapping.getToName();
			
		}
		
		public static ModelerDataType getFieldDataType(String fieldName, TypeTaskInput taskInput){
			
			// First search the primary attribute overrides
			for (TypeAttribute attr : Tasks.getPrimaryAttributeOverride(taskInput)) {
				if( attr.getName().equals(fieldName) ){
					// Attribute overrides take precedence over dataset attributes and derived
					// attributes.
					return ModelerDataType.valueOfIgnoreCase(attr.getMiningType());
				}
			}
			
			TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);
			Map<String,TypeAttributeMapping> mapping = getAttributeMappingMap(dataSet.getMapping());
			
			// Check for a matching attribute
			for ( TypeAttribute attr : dataSet.getAttribute()) {
				// Dataset attributes are compared by their mapped name, so a renamed field is
				// found by its new name.
				String attrName = getMappedName(attr.getName(), mapping);
				if( attrName.equals(fieldName) ){
					return ModelerDataType.valueOfIgnoreCase(attr.getMiningType());
				}
			}

			// Check for a derived attribute
			for( TypeDerivedAttribute expr : taskInput.getDerivedAttribute() ) {
				if( expr.getName().equals(fieldName) ){
					return ModelerDataType.valueOfIgnoreCase(expr.getMiningType());
				}
			}
			// Callers such as getTargetDataType rely on this exception to try another input.
			throw new IllegalArgumentException("Undefined target field: "+fieldName);
		}

		private boolean isInteractiveModel(TypeBuildTask buildTask) {
			return buildTask.getModelType().equals(EnumModelType.INTERACTIVE);
		}

		private Processor createModelNode(ModelOutput modelOutput) throws PredictiveServerException {
			String buildNodeId = modelOutput.getBuilderProcessorID();
			if (buildNodeId != null) {
				Processor buildNode = stream.findProcessorForID(buildNodeId);
				if (buildNode instanceof Updater) {
					// The builder's existing applier is reused only when it has exactly one
					// updatable. It is disconnected so it can be relinked here.
					if (((Updater ) buildNode).getUpdatableCount() == 1) {
						Updatable modelNode = (Updatable) ((Updater ) buildNode).getUpdatables().next();
						if (modelNode instanceof ModelApplier) {
							stream.disconnect(modelNode);
							return modelNode;
						}
					}
				}
			}

			// Otherwise a new nugget is made from the model output.
			return nodeFactory.createNugget(modelOutput, modelOutput.getName());
		}

		/**
		 * Sets the association apply settings from the build task on the model
		 * nugget of the scoring stream.
		 * 
		 * @param nugget the model nugget node for the model scoring stream
		 * @param buildTask the build task configuration to extract settings from
		 * @throws PredictiveServerException
		 * @throws InvalidPropertyException
		 */
		private void setAssociationModelScoringStreamProperties(Processor nugget, TypeBuildTask buildTask) throws PredictiveServerException, InvalidPropertyException {
			
			// No specific association apply model settings specified in the build task?
			if( buildTask.getAssociationBuild() == null || buildTask.getAssociationBuild().getAssociationApplyModelSettings() == null ){
                // With no apply settings, the nugget keeps its defaults.
                return;
            }
			
		    TypeAssociationApplyModelSettings applyModelSettings = buildTask.getAssociationBuild().getAssociationApplyModelSettings();
			nugget.setPropertyValue("max_predictions", applyModelSettings.getMaxPredictions()); //$NON-NLS-1$
			nugget.setPropertyValue("criterion", NodeFactory.convertFromEnumAssociationCriterion(applyModelSettings.getCriterion())); //$NON-NLS-1$
			nugget.setPropertyValue("allow_repeats", applyModelSettings.isAllowRepeats()); //$NON-NLS-1$
			nugget.setPropertyValue("ignore_unmatched", applyModelSettings.isIgnoreUnmatched()); //$NON-NLS-1$
			nugget.setPropertyValue("check_basket", NodeFactory.convertFromEnumAssociationCheckPredictionType(applyModelSettings.getCheckBasket())); //$NON-NLS-1$

		}

		public void copyApplierPropertiesSettableInMA(ModelApplier fromApplier, ModelApplier toApplier) throws PredictiveServerException {
			
			// first check the copy to and from processor types
			if (!fromApplier.getProcessorType().equals(toApplier.getProcessorType())) {
				// The property names copied below only exist on matching applier types.
				throw new IllegalArgumentException("copy from and copy to Model Applier types must be the same"); //$NON-NLS-1$
			}
			// Only Apriori association appliers have settings copied; other types are left
			// unchanged.
			if (fromApplier.getProcessorType().equals(ProcessorType.APPLY_APRIORI_ASSOCIATION)) {

				String [] MASetAssociationApplierProperties = {
						"max_predictions", //$NON-NLS-1$
						"criterion", //$NON-NLS-1$
						"allow_repeats", //$NON-NLS-1$
						"ignore_unmatched", //$NON-NLS-1$
						"check_basket"}; //$NON-NLS-1$

				for (String applierProperty : MASetAssociationApplierProperties) {
					toApplier.setPropertyValue(applierProperty, fromApplier.getPropertyValue(applierProperty));
				}
			}

		}

		private boolean isTransactionalAssociationModel(TypeBuildTask buildTask) {
			boolean result = false;
			if( isAssociationModel(buildTask) && buildTask.getAssociationBuild().isTransactionalData()){
				result = true;
			}
			return result;
		}

		private boolean isAssociationModel(TypeBuildTask buildTask) {
			return buildTask.getModelType().equals(EnumModelType.ASSOCIATION);
		}
		
		/**
		 * Add a Sort node (if necessary) to the given predecessor node.
		 * 
		 * @param lastNode
		 * @param associationBuildTask
		 * @return A sort node on the transactional id or the original predecessor
		 * node if the data is already sorted by id.
		 * @throws PredictiveServerException 
		 */
		private Processor addSortNodeIfNecessary(Processor lastNode, TypeBuildTask associationBuildTask) throws PredictiveServerException {
			TypeAssociationBuild associationBuild = associationBuildTask.getAssociationBuild();
			if (associationBuild.isTransactionalData()) {
				TypeTransactionalAssociationBuild transactionalBuild = associationBuild.getTransactionalBuild();
				// Data already sorted by id skips the extra sort.
				if (!transactionalBuild.isSortedById()) {
					Processor sortNode = nodeFactory.createSortNode(transactionalBuild.getId(), true);
					lastNode = link(lastNode, sortNode);
				}
			}
			return lastNode;
		}
		
		/** 
		 * For association builds from transactional data then create an index node,
		 * then create a distinct node on the transaction id ordered by this index.
		 * 
		 * @param lastNode
		 * @param buildTask
		 * @throws PredictiveServerException
		 */
		private Processor addDeriveAndDistinctNodes(Processor lastNode, TypeBuildTask buildTask) throws PredictiveServerException {
			//Add an index node
			TypeAssociationBuild associationBuild = buildTask.getAssociationBuild();
			if (associationBuild.isTransactionalData()) {
				TypeTransactionalAssociationBuild transactionalBuild = associationBuild.getTransactionalBuild();
				String assocIndexName = "association_index"; //$NON-NLS-1$
				
				Processor deriveNode = nodeFactory.createIndexNode(assocIndexName);
				lastNode = link(lastNode, deriveNode);
				
				// Distinct on transaction id, ordered by the index just derived, keeps one row per
				// id.
				Processor distinctNode = nodeFactory.createDistinctNode(Collections.singletonList(transactionalBuild.getId()), false, assocIndexName, false);  
				lastNode = link(lastNode, distinctNode);
			}
			return lastNode;
		}


		/** Updates a reclassification node in a model scoring branch.
		 * 
		 * @param nugget model nugget
		 * @param existingReclassifyNode existing reclassification node to replace, if any
         * @param nameLabelMap new labels for values of the model nugget output field;
         *        or an empty map if existing node should be removed
		 * 
		 * @throws PredictiveServerException
		 */
		public void updateScoreBranchReclassificationNode(Processor nugget, Processor existingReclassifyNode, Map<String, String> nameLabelMap) throws PredictiveServerException {
		    
		    if (nugget == null) {
		        throw new IllegalArgumentException(String.format("Invalid nugget: %s", nugget)); //$NON-NLS-1$
		    }
		    if (nameLabelMap == null) {
		        throw new IllegalArgumentException(String.format("Invalid nameLabelMap: %s", nameLabelMap)); //$NON-NLS-1$
		    }
			String[] nuggetFields = getNuggetFields(nugget);
			String output = nuggetFields[1];
			String entityID = nuggetFields[4];
			
			// Reclassification needs a predicted value or, failing that, an entity id.
			if(output == null && entityID == null){
				throw new IllegalArgumentException(String.format("Model nugget outputs not supported by reclassification: %s", nugget.getID())); //$NON-NLS-1$
			}
			
			// An empty map means remove: the predecessor is relinked to all former successors and
			// the node is deleted. This assumes the node has a predecessor.
			if (nameLabelMap.size() == 0) {
	            if (existingReclassifyNode != null) {
	                // remove existing reclassify node
	                Processor predecessor = (Processor) stream.predecessors(existingReclassifyNode).get(0);
	                
	                @SuppressWarnings("rawtypes")
                    List successors = stream.successors(existingReclassifyNode);
	                
	                stream.disconnect(existingReclassifyNode);
	                stream.link(predecessor, successors);
	                
	                stream.delete(existingReclassifyNode);
	            }
			    return;
			}

			// The predicted value is preferred; the entity id is used only when there is none.
			Processor reclassifyNode = nodeFactory.createReclassifyNode(output != null ? output : entityID, nameLabelMap);

            if (existingReclassifyNode != null) {
                stream.replace(existingReclassifyNode, reclassifyNode, true);
			} else {
			    // need to move any successors downstream to make room for the reclassify node
			    setPosition(reclassifyNode, getPosition(nugget));

			    @SuppressWarnings("rawtypes")
			    List successors = stream.successors(nugget);
			    
                stream.unlink(nugget, successors);
                stream.link(nugget, reclassifyNode);
                stream.link(reclassifyNode, successors);

			    incrementProcessorAndSuccessorsXPosition(reclassifyNode);			    
			}
		}
		
		private void makeOperational(Processor sourceNode, TypeDataSet dataSet) throws InvalidPropertyException, ObjectLockedException {
			if (sourceNode.getProcessorType() == ProcessorType.IMPORT_EV) {
				Object conn = sourceNode.getPropertyValue("connection"); //$NON-NLS-1$
				PropertyFactory propertyFactory = session.getPropertyFactory();
				// The connection is rebuilt only when its environment is not already Operational.
				if (OPERATIONAL.equals(propertyFactory.getPEVConnectionEnvironment(conn)) == false) {
					conn = propertyFactory.createPEVConnection(
									propertyFactory.getPEVConnectionDescription(conn),
									propertyFactory.getPEVConnectionApplicationView(conn),
									propertyFactory.getPEVConnectionVersionLabel(conn),
									OPERATIONAL, null);
					sourceNode.setPropertyValue("connection", conn); //$NON-NLS-1$					
				}
			} else {
				for ( TypeAttribute attribute : dataSet.getAttribute() ) {
					// A field is included only when it is both selected and operational.
					sourceNode.setKeyedPropertyValue("include", attribute.getName(), attribute.isIsSelected()&&attribute.isIsOperational()); //$NON-NLS-1$
				}
			}
		}
		
        /** Appends deployment output to a model application branch.
         * 
         * @param outputAttributes deployment output definitions (possibly with renaming info)
         * @param pred preceding node
         * @param label terminal node label
         * @return output node ID
         * 
         * @throws PredictiveServerException
         */
        String appendDeploymentOutput(List<TypeOutputAttribute> outputAttributes, Processor pred,
            String label) throws PredictiveServerException
        {
            List<Processor> nodes = new ArrayList<Processor>();
            nodes.add(pred);
            
            if (!outputAttributes.isEmpty()) {
                Map<String, String> renameFields = new HashMap<String, String>();
                List<String> reorderFields = new ArrayList<String>();
                for (TypeOutputAttribute attribute : outputAttributes) {
                    String inputName = attribute.getReturnValue();
                    String outputName = attribute.getValue();
                    // Outputs keep their name unless the return value differs, in which case they
                    // are renamed.
                    if (!outputName.equals(inputName)) {
                        renameFields.put(outputName, inputName);
                    }
                    reorderFields.add(outputName);
                }
                List<String> dropFields = new ArrayList<String>();

                // Fields to be renamed might already exist in the output stream, 
                // and we do not want them to be unintentionally exported as well. 
                // Create a list of those fields to drop later. 
                Iterator nameIt = pred.getOutputDataModel().nameIterator();
                while(nameIt.hasNext()) {
                    String name = (String)nameIt.next();
                    // An existing field that shares a new output name is dropped, unless it is
                    // itself the source of some rename.
                    if(renameFields.containsKey(name) && !renameFields.containsValue(name)) {
                        dropFields.add(name);
                    }
                	
                }

                nodes.add(nodeFactory.createFilterNode("rename", renameFields, dropFields)); //$NON-NLS-1$
                nodes.add(nodeFactory.createReorderNode("reorder", Collections.<String>emptyList(), reorderFields)); //$NON-NLS-1$
            }
            nodes.add(nodeFactory.createOutputNode(label));
        
            linkPath(nodes);
            
            Processor endNode = nodes.get(nodes.size() - 1);
            return endNode.getID();
        }
        
        /** Appends batch deployment output to a model application branch.
         * 
         * @param scoreTask model application specification
         * @param pred preceding node
         * @param modelNode model application node (may be <code>null</code>
         *        if model application is deferred within the branch chain)
         * @return output node ID or <code>null</code> if specified options are invalid
         * 
         * @throws PredictiveServerException
         */
        String appendBatchDeploymentOutput(TypeScoreTask scoreTask, Processor pred,
            Processor modelNode) throws PredictiveServerException
        {
            Processor exportNode;
            try {
            	// Any failure building the export node makes this return null instead of a branch.
            	exportNode = nodeFactory.createExportNode(scoreTask);
            } catch (Exception exn) { 
            	// prevent creation of the branch when output target is not properly set
            	Logger.getLogger(getClass()).debug("Exception creating export node from score task", exn); //$NON-NLS-1$
            	return null;
            }
            if (exportNode == null) {
                return null;
            }
            return appendScoringOutput(scoreTask, pred, modelNode, exportNode, null);
        }

        /** Appends output to a score task branch.
         * 
         * @param scoreTask model application specification
         * @param pred preceding node
         * @param modelNode model application node (may be <code>null</code>
         *        if model application is deferred within the branch chain)
         * @param maxRecords count to use for a sample node inserted upstream of the output;
         *        must not be <code>null</code>
         * @return output node ID
         * 
         * @throws PredictiveServerException
         */
        public String appendScoreTaskOutput(TypeScoreTask scoreTask, Processor pred,
            Processor modelNode, Integer maxRecords) throws PredictiveServerException
        {
            return appendScoringOutput(scoreTask, pred, modelNode, null, maxRecords);
        }
        
        /** Appends output to a scoring branch.
         * 
         * @param scoreTask model application specification
         * @param pred preceding node
         * @param modelNode model application node (may be <code>null</code>
         *        if model application is deferred within the branch chain)
         * @param exportNode prebuilt export model application node
         * @param maxRecords count if output node is preceded by a sample node;
         *        otherwise, must be <code>null</code>
         * @return output node ID
         * 
         * @throws PredictiveServerException
         */
        private String appendScoringOutput(TypeScoreTask scoreTask, Processor pred,
            Processor modelNode, Processor exportNode, Integer maxRecords)
            throws PredictiveServerException
        {
            ArrayList<Processor> nodes = new ArrayList<Processor>();
            nodes.add(pred);
            
            // With no export node and no sample size, the export node is built from the task.
            if (exportNode == null && maxRecords == null) {
            	exportNode = nodeFactory.createExportNode(scoreTask);
            }
            
            // Option nodes use a parameter stored on the stream; pred is passed only to name the
            // node.
            nodes.addAll(createScoreOptionNodes(scoreTask.getOptions(), pred, getScoreOptionsField(modelNode)));

            List<String> outputs = new ArrayList<String>();
            Map<String, String> exportedFields = getScoreOutputFields(scoreTask, outputs);
            
            nodes.add(nodeFactory.createFilterNode("rename", exportedFields, false)); //$NON-NLS-1$
            nodes.add(nodeFactory.createReorderNode("reorder", Collections.<String>emptyList(), outputs)); //$NON-NLS-1$
            
            if (exportNode != null) {
                // Data type definitions on the model application output are
                // propagated unchanged, but description labels are set to match
                // the original field names of any fixed fields.
                
                TypeDataTable dataTable = scoreTask.getTargetDataTable();

                Processor typeNode = nodeFactory.createTypeNode(ProcessorType.TYPE.toString());
                nodes.add(typeNode);
                
                // If exportedFields contains any field names that would be invalid in the target data table,
                // construct a map which contains suitable field names.
                Map<String, String> fixedFields = nodeFactory.fixFieldNames(dataTable, exportedFields.keySet());
                // Fields invalid in the target table get renamed, and their original name is kept
                // as the description.
                if (!fixedFields.isEmpty()) {
                	nodes.add(nodeFactory.createFilterNode("filter", fixedFields, true)); //$NON-NLS-1$
                	for(Map.Entry<String, String> entry: fixedFields.entrySet() ){
                		typeNode.setKeyedPropertyValue("description", entry.getValue(), entry.getValue()); //$NON-NLS-1$
                	}
                }
                nodes.add(exportNode);
            }
            else {
               
                // A positive count adds a sample of that many records; zero or less means no
                // sample. maxRecords must be non-null on this path.
                if (maxRecords.intValue() > 0) {
                    nodes.add(nodeFactory.createSampleNode(maxRecords.intValue(), false));
                }
                nodes.add(nodeFactory.createOutputNode("")); //$NON-NLS-1$
            }
            linkPath(nodes);

            return nodes.get(nodes.size() - 1).getID();
        }

        /** Creates processing nodes for scoring options.
         * 
         * @param scoreOptions scoring options
         * @param pred node to add optional parameters
         * @param scoreField field driving the scoring options
         * @return array of nodes, which might be empty 
         * @throws PredictiveServerException 
         */
        private List<Processor> createScoreOptionNodes(TypeScoreOptions scoreOptions,
            Processor pred, Column scoreField) throws PredictiveServerException
        {
            List<Processor> nodes = new ArrayList<Processor>();
        
            // Options need a range-typed score field. Otherwise no nodes are added.
            if (scoreField == null || !isNumeric(scoreField.getMeasureType()) || scoreOptions == null) {
                return nodes;
            }

            if (scoreOptions.getMinMaxPropensity() != null) {
                // specified range
                TypeScoreOptions.MinMaxPropensity minMax = scoreOptions.getMinMaxPropensity();
                
                // Percent bounds become fractions clamped to 0..1. For example, min 5 becomes 0.05
                // and max 150 becomes 1.0.
                double minValue = Math.max(minMax.getMin().doubleValue() / 100.0D, 0.0D);
                double maxValue = Math.min(minMax.getMax().doubleValue() / 100.0D, 1.0D);
                addParameter(pred, PARAMETER_PROPENSITY_MIN, minValue);
                addParameter(pred, PARAMETER_PROPENSITY_MAX, maxValue);
                
                nodes.add(nodeFactory.createMinMaxNode(
                    scoreField.getColumnName(),
                    getParameterReference(PARAMETER_PROPENSITY_MIN),
                    getParameterReference(PARAMETER_PROPENSITY_MAX)));
            }
            else if (scoreOptions.getTopN() != null) {
                nodes.add(nodeFactory.createSortNode(scoreField.getColumnName()));
                nodes.add(nodeFactory.createSampleNode(scoreOptions.getTopN().intValue(), false));
            }
            else if (scoreOptions.getTopNPercent() != null) {
                // Clamped to 0..100. For example, 120 becomes 100.
                double pctValue = Math.min(Math.max(scoreOptions.getTopNPercent().doubleValue(), 0.0D), 100.0D);
                addParameter(pred, PARAMETER_FIELD_TOP_PERCENT, pctValue);
                
                // The ranked binning node is expected to create this field, which is dropped after
                // the selection.
                String pctName = scoreField.getColumnName() + "_PCT_RANK"; //$NON-NLS-1$
                List<String> binFields = Arrays.asList(scoreField.getColumnName());
                List<String> dropFields = Arrays.asList(pctName);
                nodes.add(nodeFactory.createRankedPercentageBinningNode(binFields));
                nodes.add(nodeFactory.createMinMaxNode(pctName, null, getParameterReference(PARAMETER_FIELD_TOP_PERCENT)));
                nodes.add(nodeFactory.createFilterNode("filter", dropFields, true)); //$NON-NLS-1$
            }
            else if (scoreOptions.getMinimumScore() != null) {
                double minValue = scoreOptions.getMinimumScore().doubleValue();
                addParameter(pred, PARAMETER_FIELD_MIN, minValue);            
                nodes.add(nodeFactory.createMinMaxNode(scoreField.getColumnName(), getParameterReference(PARAMETER_FIELD_MIN), null));
            }
            return nodes;
        }

        /** Gets output fields for a score task.
         * 
         * @param scoreTask deployment model application specification
         * @param outputs array for export names (shaped for the export node) that will be populated 
         * @return map of export names to original model application outputs (intended for a rename node).
         * 
         */
        Map<String, String> getScoreOutputFields(TypeScoreTask scoreTask, List<String> outputs) {
            
            // output attributes in the original order, using original names as keys
            Map<String, String> exportedFields = new HashMap<String, String>();
            for (TypeSelectedOutput selected : scoreTask.getSelectedOutput()) {
                exportedFields.put(
                    selected.getValue(),
                    selected.getFieldName() == null ? selected.getValue() : selected.getFieldName());
                outputs.add(selected.getValue());
            }
            
            // match up any output renaming by replacing original keys with mapped keys
            Map<String, String> tempMap = new HashMap<String, String>();        
            TypeDataSetMapping dataSetMapping = scoreTask.getMapping();
            if (dataSetMapping != null) {
                for (TypeAttributeMapping attributeMapping : dataSetMapping.getAttributeMapping()) {
                    String fromName = attributeMapping.getFromName();
                    
                    // A mapped name replaces the original key but keeps the internal name as its
                    // value, and keeps the same position in outputs.
                    if (exportedFields.containsKey(fromName)) {
                        String internalName = exportedFields.get(fromName);  // use internal name
                        exportedFields.remove(fromName);                     // ensure no duplicate
                        tempMap.put(attributeMapping.getToName(), internalName);
                        outputs.set(outputs.indexOf(fromName), attributeMapping.getToName());   
                    }
                }
            }
            
            // Mapped entries are added last, so a mapped name can overwrite an unmapped one with
            // the same key.
            exportedFields.putAll(tempMap);                
            return exportedFields;
        }
        
        /** Gets a field that can drive the application of model scoring options.
         * 
         * @param modelNode trained model node
         * @return null if scoring options are not supported, typically because
         *         the node does not have the required model outputs, or the
         *         information could not be determined
         * @throws DataModelException 
         */
        private Column getScoreOptionsField(Processor modelNode) throws DataModelException {
        
            Column scoreOptionField = null;
            if (modelNode != null) {
        	    String scoreOptionFieldName = null;
        	    
        	    String[] modelRoleFields = null;
        	    try {
                    // Duplicate role columns make getNuggetFields throw. That case is treated as
                    // no option field.
                    modelRoleFields = getNuggetFields(modelNode);
        	    } catch (IllegalStateException e) {
        	        
        	    }
        	    
        	    if (modelRoleFields != null) {
                    // The order of preference is propensity, then probability, then predicted
                    // value.
                    if (modelRoleFields[3] != null && modelRoleFields[3].length() > 0) {
                        scoreOptionFieldName = modelRoleFields[3];
                    }
                    else if (modelRoleFields[2] != null && modelRoleFields[2].length() > 0) {
                        scoreOptionFieldName = modelRoleFields[2];
                    }
                    else if (modelRoleFields[1] != null && modelRoleFields[1].length() > 0) {
                        scoreOptionFieldName = modelRoleFields[1];
                    }    	        
        	    }
        	    
        	    if (scoreOptionFieldName != null) {
                    scoreOptionField = modelNode.getOutputDataModel().getColumn(scoreOptionFieldName);
        	    }
            }
            // Only a range-typed field is returned.
            return scoreOptionField != null ? (isNumeric(scoreOptionField.getMeasureType()) ? scoreOptionField : null) : null;
        }
        
		Processor prependInput(TypeTaskInput taskInput, int[] startXY, Processor customNode, TypeLocalRule selectionRule)
		throws RepositoryException, PredictiveServerException, JAXBException
		{
			return genTaskInput(taskInput, startXY, customNode, selectionRule);
		}
		
		Processor prependInput(TypeTaskInput taskInput, Processor customNode, boolean fromTest)
			throws RepositoryException, PredictiveServerException, JAXBException
        {
            return genTaskInput(taskInput, null, customNode, fromTest);
        }
		
		@Deprecated
        private Processor prependInput(TypeDataSet dataSet, List<TypeDerivedAttribute> expressions, int[] startXY, Processor customProcessor, TypeLocalRule selection)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
			ArrayList<Processor> nodes = new ArrayList<Processor> ();
			Processor sourceNode = nodeFactory.createSourceNode(dataSet);
			setPosition(sourceNode, startXY);
			nodes.add(sourceNode);
			
			if (customProcessor == null) {
				customProcessor = nodeFactory.createCustomProcessingNode("CustomPostDataSet");
			} else {
                // disconnect post dataset node from current node
                stream.disconnect(customProcessor);
            }
			nodes.add(customProcessor);
			
			nodes.addAll(createExpressionNodes(expressions));
			nodes.addAll(createSelectionRuleNodes(selection, "Selection"));
			linkPath(stream, nodes);
			return nodes.get(nodes.size() - 1);
		}
		
		/**
		 * Prepends input of dataset for scoring a test dataset after it has been derived.
		 * @param dataSet the dataset for the test data to be used for scoring
		 * @param expressions the list of derived attributes on the data
		 * @param customProcessor the post dataset custom node for the main datafile branch
		 * @return
		 * @throws PredictiveServerException
         * @throws JAXBException 
		 */
		public Processor prependTestInput(TypeDataSet dataSet, List<TypeDerivedAttribute> expressions, Processor customProcessor) throws PredictiveServerException, JAXBException {
			
			ArrayList<Processor> nodes = new ArrayList<Processor> ();
			
			// create input rather than source node for test expression branch
			Processor inputNode = nodeFactory.createInputNode(getOperationalFields(dataSet));
			// The test branch starts from an input node fed with the operational fields, not from
			// the dataset source.
			setPosition(inputNode, getDefaultPosition(0,0));
			nodes.add(inputNode);

			// pipe test expression branch to custom processor
			if (customProcessor != null) {
				// disconnect post dataset node from current node
				stream.disconnect(customProcessor);
				nodes.add(customProcessor);
			}
			
			nodes.addAll(createExpressionNodes(expressions));
			linkPath(stream, nodes);
			return nodes.get(nodes.size() - 1);			
		}

		/**
		 * Replaces a data source with a new data source. 
		 * 
		 * @param dataSet new data set
		 * @param currentSource current source node
		 * @param deleteOriginal <code>true</code> to remove the existing node,
		 *        or <code>false</code> to only disconnect it
		 * @return the node created
		 * 
		 * @throws RepositoryException
		 * @throws PredictiveServerException
		 * @throws JAXBException
		 */
		public Processor replaceDataSource(TypeDataSet dataSet, Processor currentSource, boolean deleteOriginal)
			throws RepositoryException, PredictiveServerException, JAXBException
		{

			// get the current source node's location
			@SuppressWarnings("rawtypes")
			List successors = stream.successors(currentSource);
			int[] position = getPosition(currentSource);
			if (deleteOriginal) {
				stream.delete(currentSource);
			} else {
				stream.disconnect(currentSource);
                // A kept original is moved one row (108) down, so the new source can take its
                // place.
                position[1] += NODE_Y_OFFSET;
			}

			// create a new source node and set its position
			Processor newSource = nodeFactory.createSourceNode(dataSet);
			setPosition(newSource, position);

			// connect the new source to what the old source was connected to
			for (Object successor : successors) {
				// Every former successor is relinked to the new source.
				link(stream, newSource, (Processor) successor);
			}

			return newSource;
		}
		
		/** Makes a copy of the specified node.
		 * @param node node to copy
		 * 
		 * @throws PredictiveServerException
		 */
		Processor copyNode(Processor node) throws PredictiveServerException {
			return copyNode(node, stream);
		}
		
		/** Makes a copy of the specified node within the specified stream.
		 * @param node node to copy
		 * @param stream target stream
		 * 
		 * @throws PredictiveServerException
		 */
		Processor copyNode(Processor node, ProcessorStream stream) throws PredictiveServerException {
			
			// Copying serializes the node and restores it into the target stream, so the copy is a
			// new, unlinked node.
			byte[] data = saveNode(node);
			return restoreNode(data, stream);
		}

		/** Makes a copy of the specified node, optionally adding a '-Copy' suffix.
		 * @param node node to copy
		 * @param appendCopyLabel <code>true</code> to add a '-Copy' suffix
		 * 
		 * @throws PredictiveServerException
		 */
		private Processor copyNode(Processor node, boolean appendCopyLabel) throws PredictiveServerException  {

			node = copyNode(node);
			if (appendCopyLabel) {
				// Example: the label "Custom" becomes "Custom-Copy".
				node.setLabel(node.getLabel() + "-Copy");
			}
			return node;
		}
		
		/** Makes a copy of each specified node.
		 * @param nodes nodes to copy
		 * 
		 * @throws PredictiveServerException
		 */
		private List<Processor> copyNodes(List<Processor> nodes) throws PredictiveServerException {
			
			List<Processor> copiedNodes = new ArrayList<Processor>();
			for (Processor postNuggetNode : nodes) { 
				Processor copiedNode = copyNode(postNuggetNode);
				copiedNodes.add(copiedNode);
			}
			return copiedNodes;
		}
		
		/** Serializes a node.
		 * @param node node to save
		 * 
		 * @throws PredictiveServerException
		 */
		private byte[] saveNode(Processor node) throws PredictiveServerException {

			@SuppressWarnings("resource")
            ByteArrayOutputStream out = new ByteArrayOutputStream();
			Task task = session.getTaskFactory().createSaveProcessorTask(node, out);
			session.runTask(task);
			return out.toByteArray();
		}

		/** Restores a node from serialized data.
		 * @param data node data
		 * @param stream target stream
		 * 
		 * @throws PredictiveServerException
		 */
		private Processor restoreNode(byte[] data, ProcessorStream stream) throws PredictiveServerException {

			InputStream in = new ByteArrayInputStream(data);
			Task task = session.getTaskFactory().createOpenProcessorTask(in, stream);
			session.runTask(task);
			return (Processor) task.getResult();
		}
		
		private String getParameterReference(String name) {
			// Example: "FIELD_MIN" gives a quoted "$P-FIELD_MIN" reference.
			return NodeFactory.enquoteField(PARAMETER_PREFIX + name);
		}
		
		private void addParameter(Processor node, String name, double value) throws PredictiveServerException {
            // The value is stored as a real, range-typed stream parameter. The node argument is
            // not used here.
            stream.setParameterValue(name, Double.valueOf(value));
            stream.setParameterStorage(name, ParameterStorage.REAL);
            stream.setParameterType(name, ParameterType.RANGE);
		}

		@SuppressWarnings("unused")
        private String getPropensityField(Processor nugget) {
			return getNuggetFields(nugget)[3];
		}

		public String[] getNuggetFields(Processor nugget) {
		    
			// Slots: 0 is the OUT-role input field, 1 the predicted value, 2 probability, 3
			// propensity, 4 a non-numeric entity id, and 5 the partition field. Unfilled slots
			// stay null.
			String[] results = new String[6];
			Iterator<?> columnIterator = nugget.getOutputDataModel().columnIterator();
			while(columnIterator.hasNext()) {
				Column c = (Column) columnIterator.next();
				if(c.isModelOutputColumn() && c.getModelOutputMetadata() != null) {
					// Model output field
					if(ModelFieldRole.PREDICTED_VALUE == c.getModelOutputMetadata().getRole()) {
						// A second predicted-value column is an error rather than a silent
						// overwrite. The same holds for slots 0 and 5 below.
						if(results[1] != null) {
							throw new IllegalStateException("Stream contains multiple predictive values."); //$NON-NLS-1$
						} else {
							results[1] = c.getColumnName();
						}
					}	
					
					if(ModelFieldRole.PROBABILITY == c.getModelOutputMetadata().getRole()) {
						// For probability, propensity and entity id, the last matching column
						// wins.
						results[2] = c.getColumnName();
					}
					
					if(ModelFieldRole.PROPENSITY == c.getModelOutputMetadata().getRole()) {
						results[3] = c.getColumnName();
					}
					
					// A numeric entity-id column is skipped, so slot 4 is only ever a non-numeric
					// field.
					if(ModelFieldRole.ENTITY_ID == c.getModelOutputMetadata().getRole() && !this.isNumeric(c.getMeasureType())) {
					    results[4] = c.getColumnName();
					}
				} else {
					// Predictor field
					if(ModelingRole.OUT == c.getModelingRole()) {
						if(results[0] != null) {
							throw new IllegalStateException("Stream contains multiple predictors"); //$NON-NLS-1$
						} else {
							results[0] = c.getColumnName();
						}
					}
					// Partition field
					else if(ModelingRole.PARTITION == c.getModelingRole()) {
						if(results[5] != null) {
							throw new IllegalStateException("Stream contains multiple partition fields"); //$NON-NLS-1$
					    } else {
					        results[5] = c.getColumnName();
					    }
					}
				}
			}
			return results;
		}

		/**
		 * Returns the operational dataset attributes as type information objects
		 * @param dataSet
		 * @return
		 */
		static List<TypeField> getOperationalFields(TypeDataSet dataSet) {

			List<TypeAttribute> attributes = Attributes.getImportedAttributes(dataSet);
			return getFields(attributes);
			
		}
		
		/**
		 * Returns the derived attributes as type information objects
		 * @param taskInput
		 * @return
		 */
		private List<TypeField> getDerivedFields(TypeTaskInput taskInput) {

			List<TypeDerivedAttribute> attributes = taskInput.getDerivedAttribute();
			return getFields(attributes);

		}

		private static List<TypeField> getFields(List<? extends TypeAttribute> attributes) {

			List<TypeField> fields = new ArrayList<TypeField>(attributes.size());
			for (TypeAttribute attribute : attributes) {
				TypeField field = new TypeField();
				field.setFieldName(attribute.getName());
				field.setDataType(attribute.getDataType());
				field.setMeasureType(attribute.getMiningType());
				fields.add(field);
			}
			return fields;
		}
		
		/**
		 * Returns a field name based on the baseName parameter unique to original 
		 * dataset attributes and expressions.
		 * @param taskInput the task input
		 * @param baseName the base name
		 * @return unique string 
		 */
		private String getUniqueName(TypeTaskInput taskInput, String baseName) {
			
			String uniqueName = baseName;
			int suffix = 0;
			
			while(isInputName(taskInput,uniqueName)) {
				// Example: "partition" is tried first, then "partition_1", "partition_2", and so
				// on.
				uniqueName = baseName + '_' +(++suffix);
			}
			
			return uniqueName;
		}
		
		/**
		 * Checks if the field name is used in the datasource or expressions
		 */
		private boolean isInputName(TypeTaskInput taskInput, String name) {
			
			TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);

			// A source field renamed by a mapping frees its original name. Only the to-names and
			// unrenamed fields count as taken.
			boolean renamed = false;
			if (dataSet.getMapping() != null) {
				for (TypeAttributeMapping mapping : dataSet.getMapping().getAttributeMapping()) {
					if (mapping.getToName().equals(name)) {
						return true;
					}
					if (mapping.getFromName().equals(name)) {
						renamed = true;
					}
				}
			}
			
			if (!renamed) {
				for (TypeAttribute attr : dataSet.getAttribute()) {
					if (attr.getName().equals(name)) {
						return true;
					}
				}
			}

			for( TypeAttribute attr : taskInput.getDerivedAttribute() ) {
				if (attr.getName().equals(name)) {
					return true;
				}				
			}
			
			return false;
		}
		
		/**
		 * Returns a new temporary field name based on a unique suffix to the baseName parameter.
		 * @param dataModel
		 * @param baseName
		 * @return
		 */
		private String newTemporaryFieldName(DataModel dataModel, String baseName) {

			int i = 1;
			String tmpName = null;
			// Numbering starts at 1, so "_bin" gives "_bin1", or "_bin2" when "_bin1" exists.
			do {
				tmpName = baseName + i;
				++i;
			} while (dataModel.contains(tmpName));
			return tmpName;
		}
		
		private Map<String, String> renameFields(Collection<String> names, Set<String> existingNames){
			
			Map<String, String> fieldMap = new HashMap<String, String>(Math.min(names.size(), existingNames.size()));

			StringBuilder builder = new StringBuilder();
			for( String name : names ){
				
				if( existingNames.contains(name) ){
					
					int i=1;
					String newName = null;
					do {
						// Example: a clashing "age" becomes "##_age_1", or the next free number.
						// The map goes from the new name to the old one.
						newName = builder.delete(0, builder.length()).append("##_").append(name).append("_").append(i++).toString();  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					} while( existingNames.contains(newName) );
					
					fieldMap.put(newName, name);
				}
			}
			
			return fieldMap;
		}
		

        private List<Processor> createExpressionNodes(Collection<TypeDerivedAttribute> expressions)
        		throws PredictiveServerException, JAXBException
        {
            if (expressions == null || expressions.isEmpty()) {
                return Collections.emptyList();
            }
            
            List<Processor> nodes = new ArrayList<Processor>(expressions.size() * 2);
            
            String ruleOutputNameSuffix = "-Value"; //$NON-NLS-1$
            StringBuilder ruleOutputNameBuilder = new StringBuilder();

            for (TypeDerivedAttribute exp : expressions) {
            	// Only dataset expressions are accepted; anything else throws.
            	if (!(exp instanceof TypeDataSetExpression)) {
            		throw new IllegalArgumentException("Unimplemented derived attribute: " + exp.getClass().getName());
            	}
                ruleOutputNameBuilder.delete(0, ruleOutputNameBuilder.length());
            	
            	String fieldName = exp.getName();
                String ruleOutputName = ruleOutputNameBuilder.append(fieldName).append(ruleOutputNameSuffix).toString();
                nodes.add(nodeFactory.createRuleNode(RuleHelper.loadRule((TypeDataSetExpression) exp), fieldName));
                Map<String, String> filterMap = Collections.singletonMap(fieldName, ruleOutputName);
                // Renames the rule's "-Value" output to the expression name.
                nodes.add(nodeFactory.createFilterNode(fieldName, filterMap, true));
            }

            return nodes;
        }

        List<Processor> createSelectionRuleNodes(TypeLocalRule selection, String selectionName)
        		throws PredictiveServerException, JAXBException, RepositoryException
        {
            if (selection == null) {
                return Collections.emptyList();
            }
            
            String ruleOutput = makeSelectionRuleOutputField(selectionName);
            String ruleIncludes = makeSelectionRuleIncludeField(selectionName);
            String ruleExcludes = makeSelectionRuleExcludeField(selectionName);
            
            // drop all these fields after processing
            List<String> dropped = Arrays.asList(ruleOutput, ruleIncludes, ruleExcludes);
            
            // The rule runs, records are selected on its output, and then the rule's fields are
            // dropped.
            return Arrays.asList(
                nodeFactory.createRuleNode(RuleHelper.loadRule(selection), makeSelectionRulePrefix(selectionName)),
                nodeFactory.createFieldSelectNode(ruleOutput, false),
                nodeFactory.createFilterNode(ruleOutput, dropped, true));
        }
        
        /**
         * Creates a rule type object from a model reference type object
         * 
         * @param ref
         * @return
         */
        public static TypeRule createReferenceRule(TypeRuleModelReference ref) {
            return createReferenceRule(ref, null);
        }
        
        /**
         * Creates a rule type object from a model reference type object and a dataset key
         * 
         * @param ref
         * @param key
         * @return
         */
        public static TypeRule createReferenceRule(TypeRuleModelReference ref, TypeDataSetKey key) {
            
            TypeExpressionRule rule = new TypeExpressionRule();
            rule.setUsageType(EnumUsageType.EXPRESSION);
            
            List<TypeRuleModelOutput> modelOutputs = Models.getOutput(ref);
            ArrayList<TypeField> ruleOutputs = new ArrayList<TypeField>(modelOutputs.size());
            for (TypeRuleModelOutput modelOutput : modelOutputs) {
                TypeField field = new TypeField();
                field.setFieldName(modelOutput.getName());
                field.setDataType(modelOutput.getDataType());
                ruleOutputs.add(field);
            }
            rule.setOutput(ruleOutputs);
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
            List<TypeParameterSetting> parameters = new ArrayList<TypeParameterSetting>(ref.getParameter());
            objOut.setParameter(parameters);
            TypeExpression exp = new TypeExpression();
            exp.setObjectOutput(objOut);
            rule.setExpression(exp);
            return rule;
        }
        
        /** Creates a branch that calculates the number of rows in an input table
         * in a build stream (typically with partitions)
         * 
         * @param  buildTask 
         * @param  taskInput
         * @param  customNode
         * @param  partitionNode
         * @return the output node ID
         * @throws PredictiveServerException 
         * @throws RepositoryException 
         * @throws JAXBException 
         */
        public String createRecordCountBranch(TypeBuildTask buildTask, TypeTaskInput taskInput, Processor customNode, Processor partitionNode) throws JAXBException, RepositoryException, PredictiveServerException  {
           
            Processor lastNode = createRecordCountNodesForBuildBranch(
                buildTask, taskInput, customNode, partitionNode);
            return createRecordCountBranch(lastNode);
        }
        
        /**
         * Gets record count for a manual cluster.
         * 
         * @param buildTask This param must have the manual clusters rule.
         * @param taskInput
         * @param customNode
         * @param partitionNode
         * @return
         * @throws RepositoryException
         * @throws PredictiveServerException
         * @throws JAXBException
         * @throws IllegalArgumentException If buildTask.getClusterBuild() is null
         */
        public String createManualClusterRecordCountBranch(TypeBuildTask buildTask,
                TypeTaskInput taskInput, Processor customNode,
                Processor partitionNode) 
            throws RepositoryException, PredictiveServerException, JAXBException 
        {
            if (buildTask.getClusterBuild() == null) {
                throw new IllegalArgumentException("buildTask.getClusterBuild() == null"); //$NON-NLS-1$
            }
            if (buildTask.getClusterBuild().getManualClusters() == null) {
                throw new IllegalArgumentException("buildTask.getClusterBuild().getManualClusters() == null"); //$NON-NLS-1$
            }
            
            Processor lastNode = createRecordCountNodesForBuildBranch(
                buildTask, taskInput, customNode, partitionNode);
            
            // append manual cluster rule node
            TypeLocalRule manualClustersRule = buildTask.getClusterBuild().getManualClusters();
            Processor manualClusterRulesNode = nodeFactory.createRuleNode(
                RuleHelper.loadRule(manualClustersRule),
                MANUAL_CLUSTERS_RULE_PREFIX);
            
            // group by the segment name of the manual clusters rule
            String segmentName = FieldNames.makeField(MANUAL_CLUSTERS_RULE_PREFIX, "Segment Name"); //$NON-NLS-1$
            
            link(lastNode, manualClusterRulesNode);

            return createRecordCountBranch(manualClusterRulesNode, Arrays.asList(segmentName));
        }

        
        /**
         * Creates the record count nodes for a data preparation branch.
         * 
         * <p>
         * Does <b>not</b> actually create a record count
         * </p>
         * 
         * @param  buildTask 
         * @param  taskInput
         * @param  customNode
         * @param  partitionNode
         * @return the last node
         * @throws PredictiveServerException 
         * @throws RepositoryException 
         * @throws JAXBException 
         */
        public Processor createRecordCountNodesForBuildBranch(
            TypeBuildTask buildTask, TypeTaskInput taskInput,
            Processor customNode, Processor partitionNode)
            throws RepositoryException, PredictiveServerException, JAXBException 
        {
            List<Processor> nodes = new ArrayList<Processor>();
            TypeLocalRule selectionRule = buildTask.getSelections();
            nodes.add(genTaskInput(taskInput, customNode, selectionRule));
            
            // Partition node added so that only the training partition is counted
            boolean enablePartitionNode = buildTask.isAllowAutoPartition()
                    && buildTask.isAutoPartition();
            if (enablePartitionNode) {
                partitionNode = configurePartitionNode(buildTask.getAutoPartitionOptions(), taskInput, partitionNode);
                nodes.add(partitionNode);
                
                // partition select node
                Processor selectNode = nodeFactory.createPartitionSelectNode(
                    "TrainingPartition", false);
                nodes.add(selectNode);
            }
    
            linkPath(stream, nodes);
            return nodes.get(nodes.size() - 1);
        }
        
        /** Creates a branch that calculates the record count of the input, 
         * optionally grouped by key fields.
         * 
         * @param  inputNode preceding node
         * @param aggregationKeyFieldNames Optional names of aggregation key fields
         * @return the output node ID
         * @throws JAXBException 
         * @throws RepositoryException 
         * @throws PredictiveServerException 
         */
        public String createRecordCountBranch(Processor inputNode, List<String> aggregationKeyFieldNames) 
            throws JAXBException, RepositoryException, PredictiveServerException
        {
            List<Processor> nodes = new ArrayList<Processor>();
            nodes.add(inputNode);

            String fieldName = newTemporaryFieldName(inputNode.getOutputDataModel(), RECORD_COUNT_EXTENSION);
            Processor aggregateNode = nodeFactory.createAggregateNode(fieldName, aggregationKeyFieldNames);
            nodes.add(aggregateNode);

            Processor outputNode = nodeFactory.createOutputNode("output"); //$NON-NLS-1$
            nodes.add(outputNode);

            linkPath(stream, nodes);

            return outputNode.getID();
        }
        
        /** Creates a branch that calculates the record count of the input.
         * 
         * @param  inputNode preceding node
         * @return the output node ID
         * @throws JAXBException 
         * @throws RepositoryException 
         * @throws PredictiveServerException 
         */
        public String createRecordCountBranch(Processor inputNode)
            throws JAXBException, RepositoryException, PredictiveServerException
        {
            return createRecordCountBranch(inputNode, Collections.<String> emptyList());
        }


		String createTestBranch(PredictiveApplication app, String interactionPoint)
			throws JAXBException, RepositoryException, PredictiveServerException
		{
			TypeDataSet sourceDataSet = Applications.getPrimaryDataSet(app);
			if (sourceDataSet == null) {
				throw new IllegalArgumentException("Application has no primary dataset"); //$NON-NLS-1$
			}

			Processor sourceNode = nodeFactory.createSourceNode(sourceDataSet);

			Processor endNode = nodeFactory.createOutputNode("DummyIP");
			
			link(sourceNode, endNode);
			return endNode.getID();
		}
		
        /**
         * Creates the application deployment branches.
         * 
         * @param app predictive application
         * 
         * @return array of terminal node IDs
         * 
         * @throws RepositoryException
         * @throws PredictiveServerException
         * @throws JAXBException
         */
		List<String> createDeploymentBranches(PredictiveApplication app)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
		    
			DMStreamGenerator streamGenerator = new DMStreamGenerator(this);
		    return streamGenerator.generate(app);
		}
		

		
		/** 
		 * Creates simulation branches for the predictive application.
		 *
		 * @param app predictive application to simulate
		 * @param task simulate task spec for the predictive application
		 * @param taskInput task inputs associated with the task
		 * 
		 * @return array of terminal node ID
		 * @throws RepositoryException 
		 * @throws PredictiveServerException 
		 * @throws JAXBException 
		 */
		List<String> createSimulationBranches(PredictiveApplication app, TypeSimulateTask task, TypeTaskInput taskInput)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
		    
            DMStreamGenerator streamGenerator = new DMStreamGenerator(this);
            return streamGenerator.generate(app, task, taskInput);

		}

		

		Processor genTaskInput(TypeTaskInput taskInput)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
			return genTaskInput(taskInput, null, null, false);
		}

		private Processor genTaskInput(TypeTaskInput taskInput, Processor customNode)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
			return genTaskInput(taskInput, null, customNode, false);
		}
		
		Processor genTaskInput(TypeTaskInput taskInput, Processor customNode, TypeLocalRule selectionRule)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
			return genTaskInput(taskInput, null, customNode, selectionRule);
		}

		private Processor genTaskInput(TypeTaskInput taskInput, int[] startXY, Processor customNode, TypeLocalRule selectionRule)
			throws RepositoryException, PredictiveServerException, JAXBException
		{
			List<Processor> nodes = new ArrayList<Processor> ();
			nodes.add(genTaskInput(taskInput, startXY, customNode, false));
			nodes.addAll(createSelectionRuleNodes(selectionRule, "Selection"));
			// Goes to the diagram of the first node, so linking follows the source's diagram.
			linkPath(nodes);
			return nodes.get(nodes.size() - 1);
		}
		
		private Processor genTaskInput(TypeTaskInput taskInput, int[] startXY, Processor customNode, boolean testMode) throws RepositoryException, PredictiveServerException, JAXBException {

			TypeDataSet sourceDataSet = Tasks.getPrimaryDataSet(taskInput);

			Processor sourceNode;
			if (testMode) {
				List<TypeField> fields = getOperationalFields(sourceDataSet);
				// Test mode declares the derived fields on the input node instead of computing
				// them.
				fields.addAll(getDerivedFields(taskInput));
				sourceNode = nodeFactory.createInputNode(fields);
			} else {
				sourceNode = nodeFactory.createSourceNode(sourceDataSet);
			}

			if (startXY != null) {
				setPosition(sourceNode, startXY);
			}

			if (customNode != null) {
				sourceNode = link(sourceNode, customNode);
			}

			// Test mode stops here because derived fields are already declared as inputs.
			if (testMode) {
				return sourceNode;
			}
			return genDerivedAttributes(sourceNode, taskInput);
		}

        private Processor genDerivedAttributes(Processor pred, TypeTaskInput taskInput)
        		throws PredictiveServerException, JAXBException, RepositoryException
        {
            List<TypeDerivedAttribute> derivedAttributes = taskInput.getDerivedAttribute();
            if (derivedAttributes.isEmpty()) {
                return pred;
            }
            
            TypeDataSet sourceDataSet = Tasks.getPrimaryDataSet(taskInput);
            List<TypeAttribute> sourceAttributes = Attributes.getImportedAttributes(sourceDataSet);
            
            // set of all fields in input and defined expressions
            Set<String> currentFields = new HashSet<String>(sourceAttributes.size() + derivedAttributes.size());
            for (TypeAttribute attribute : sourceAttributes) {
                currentFields.add(attribute.getName());
            }
            // The output model is read only when pred has inputs, which adds fields from the
            // custom node.
            if (pred.getProcessorDiagram().predecessorCount(pred) > 0) {
            	Iterator it = pred.getOutputDataModel().nameIterator();
            	while (it.hasNext()) {
            		String field = (String) it.next();
            		currentFields.add(field);
            	}
            }

            List<TypeRuleModelReference> models = taskInput.getRuleModelReference();
            Set<String> modelOutputNames = new HashSet<String>(derivedAttributes.size());
            
            Processor lastNode = pred;
            for (TypeDerivedAttribute attribute : derivedAttributes) {
                if (attribute instanceof TypeDataSetExpression) {
                    TypeDataSetExpression expression = (TypeDataSetExpression) attribute;
                    lastNode = genExpression(lastNode, expression);
                }
                else if (attribute instanceof TypeModelerExpression) {
                    TypeModelerExpression expression = (TypeModelerExpression) attribute;
                    if (expression.isValid()) {
                        lastNode = genModelerExpression(lastNode, expression);
                    }
                }
                else if (attribute instanceof TypeSegmentRuleDerivedAttribute) {
                    TypeSegmentRuleDerivedAttribute derivedAttribute = (TypeSegmentRuleDerivedAttribute) attribute;
                    lastNode = genSegmentRuleBasedDerivedField(lastNode, derivedAttribute);
                }
                else if (attribute instanceof TypeModelDerivedAttribute) {
                    TypeModelDerivedAttribute modelOutputRef = (TypeModelDerivedAttribute) attribute;
                    lastNode = genModelBasedDerivedField(lastNode, modelOutputRef, taskInput, currentFields, models, modelOutputNames);
                }
				else if( attribute instanceof TypeSecondaryTableDerivedAttribute ) {
					TypeSecondaryTableDerivedAttribute derivedAttribute = (TypeSecondaryTableDerivedAttribute) attribute;
					lastNode = genSecondaryTableDrivedField(lastNode, derivedAttribute, taskInput, currentFields);
				}
                else {
                    // ignore; unsupported definition
                    continue;
                }
                // Recording the name lets later joins detect clashes with this field.
                currentFields.add(attribute.getName());
            }
            // The marker filter ends the derived-attribute section.
            lastNode = link(lastNode, nodeFactory.createFilterNode("PostDerivedAttributesMarker", Collections.<String>emptyList(), true));
            return lastNode;
        }

        private Processor genModelBasedDerivedField(Processor lastNode, TypeModelDerivedAttribute modelOutputRef, TypeTaskInput taskInput, Set<String> currentFields, List<TypeRuleModelReference> models, Set<String> modelOutputNames) throws PredictiveServerException, JAXBException, RepositoryException {

        	String modelOutputName = modelOutputRef.getModelOutput().getOutputName();
            // A model shared by several derived attributes is added once; its other outputs are
            // then reused.
            if (!modelOutputNames.contains(modelOutputName)) {

            	// genModel will link models up after the predecessor nodes
                TypeRuleModelReference model = Models.getModelByOutputName(modelOutputName, models);
                lastNode = genModel(lastNode, model, taskInput, currentFields);

                for (TypeRuleModelOutput output : Models.getOutput(model)) {
                    modelOutputNames.add(output.getName());
                }
            }
            // link user-defined output field name to the model output field
            String fieldName = modelOutputRef.getName();
            // A filter node is added only when the user's field name differs from the model output
            // name.
            if (!modelOutputName.equals(fieldName)) {
                Processor filterNode = nodeFactory.createFilterNode(modelOutputName, fieldName);
                lastNode = link(lastNode, filterNode);
            }
            
            return lastNode;
        }
        
        /**
         * This method returns a set with the field names in a Processor node as members
         * @param predNode
         * @return a Set object with the field names 
         * @throws PredictiveServerException
         */
        private Set<String> getOutputField(Processor predNode) throws PredictiveServerException {
        	
            Set<String> currentFields = new HashSet<String>();
            if (predNode.getProcessorDiagram().predecessorCount(predNode) > 0) {
            	Iterator it = predNode.getOutputDataModel().nameIterator();
            	while (it.hasNext()) {
            		String field = (String) it.next();
            		currentFields.add(field);
            	}
            }
            
            return currentFields;
        	
        }
        
        private Processor genModelerExpression(Processor pred, TypeModelerExpression expression) throws PredictiveServerException {
        	
            String fieldName = expression.getName();
            Processor deriveNode = nodeFactory.createDeriveNode(fieldName, expression.getSyntax());
            linkPath(pred, deriveNode);
            return deriveNode;
        	
        }

        private Processor genExpression(Processor pred, TypeDataSetExpression expression)
        		throws PredictiveServerException, JAXBException
        {
            String fieldName = expression.getName();
            String ruleOutputName = FieldNames.makeField(fieldName, "Value");
            Processor ruleNode = nodeFactory.createRuleNode(RuleHelper.loadRule(expression), fieldName);
            Processor filterNode = nodeFactory.createFilterNode(ruleOutputName, fieldName);
            linkPath(pred, ruleNode, filterNode);
            return filterNode;
        }

        private Processor genSegmentRuleBasedDerivedField(Processor pred, TypeSegmentRuleDerivedAttribute derivedAttribute) throws PredictiveServerException, JAXBException {

            String fieldName = derivedAttribute.getName();
            String ruleOutputName = FieldNames.makeAllocationField(fieldName);
            String segmentIndexField = FieldNames.makeAllocationField(fieldName, "Segment");
            String segmentNameField = FieldNames.makeAllocationField(fieldName, "Segment Name");
            String segmentValueField = FieldNames.makeAllocationField(fieldName, "Segment Value");
            Map<String, String> renameFields = new HashMap<String, String>();
            renameFields.put(fieldName, ruleOutputName);
            Processor ruleNode = nodeFactory.createRuleNode(RuleHelper.loadRule(derivedAttribute), fieldName, ""); //$NON-NLS-1$
            Processor filterNode = nodeFactory.createFilterNode(ruleOutputName, renameFields, Arrays.asList(segmentIndexField, segmentNameField, segmentValueField));
            linkPath(pred, ruleNode, filterNode);
            return filterNode;
        }
        
        private Processor genModel(Processor lastNode, TypeRuleModelReference model, TypeTaskInput taskInput, Set<String> currentFields)
				throws PredictiveServerException, JAXBException, RepositoryException
		{
			String modelName = model.getName();
            // Strips an extension. For example, "churn.str" becomes "churn". A leading dot, at
            // index 0, is kept.
            if (modelName.lastIndexOf('.') > 0) {
                modelName = modelName.substring(0, modelName.lastIndexOf('.'));
            }

			String qualifier = Models.getInputSource(model);
			Map<String, String> outputFilterMap = new HashMap<String, String>();
			Set<String> outputFilterDrop = new HashSet<String>();
			
			// If it is not the primary dataset, join is based on composite key
			TypeDataSetKey key = null;
			TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
			TypeDataSet dataSet = inputSource.getDataSet();
			// Secondary-table models first join their table, then drop its non-key fields after
			// scoring.
			if (dataSet != Tasks.getPrimaryDataSet(taskInput)) {

				lastNode = mergeSecondarySource(lastNode, qualifier, modelName, dataSet, taskInput, currentFields, outputFilterMap);

				// Remove the secondary tables' attributes from the model output, keeping
				// the key fields
				key = Tasks.getSecondarySourceKey(taskInput, qualifier);
				Set<String> sourceAttributes = Attributes.getImportedAttributeMap(dataSet).keySet();
				List<String> secondaryKeyFields = Tasks.getKeyFields(Tasks.getSecondarySourceKey(taskInput, qualifier));
				outputFilterDrop.addAll(sourceAttributes);
				outputFilterDrop.removeAll(secondaryKeyFields);
			}
			

			// link up the model node
			Processor modelNode = nodeFactory.createRuleNode(createReferenceRule(model, key), modelName);
			lastNode = link(lastNode, modelNode);

			// make a map of predicted values which will identify
			 // the output nodes by their originally given names
			List<TypeRuleModelOutput> modelOutputs = Models.getOutput(model);
			for (TypeRuleModelOutput output : modelOutputs) {
				String toName = output.getName();
				// Model output columns are named from the model name and a safe form of the output
				// name. The filter maps them back to the given name.
				String fromName = FieldNames.makeField(modelName, ExecutionXML.getSafeName(toName));
				outputFilterMap.put(toName, fromName);
			}

			// Generate a filter, excluding non required fields and marking derived attributes.
			Processor outputFilter = nodeFactory.createFilterNode(modelName, outputFilterMap, true);
            for(String name : outputFilterDrop) {
    			outputFilter.setKeyedPropertyValue("include", name, false);
            }
			lastNode = link(lastNode, outputFilter);
			
			return lastNode;
		}

        private Processor genSecondaryTableDrivedField(Processor lastNode, TypeSecondaryTableDerivedAttribute derivedAttribute, TypeTaskInput taskInput, Set<String> currentFields) throws PredictiveServerException, JAXBException, RepositoryException {

        	String qualifier = derivedAttribute.getTableName();
			Map<String, String> outputFilterMap = new HashMap<String, String>();
			Set<String> outputFilterDrop = new HashSet<String>();
			
			// If it is not the primary dataset, join is based on composite key
			TypeDataSetKey key = null;
			TypeTaskInputSource inputSource = Tasks.getInputSource(taskInput, qualifier);
			TypeDataSet dataSet = inputSource.getDataSet();
			if (dataSet != Tasks.getPrimaryDataSet(taskInput)) {

				lastNode = mergeSecondarySource(lastNode, qualifier, qualifier, dataSet, taskInput, currentFields, outputFilterMap);

				// Remove the secondary tables' attributes from the output, keeping
				// the key fields and the derived field
				key = Tasks.getSecondarySourceKey(taskInput, qualifier);
				Set<String> sourceAttributes = Attributes.getImportedAttributeMap(dataSet).keySet();
				List<String> secondaryKeyFields = Tasks.getKeyFields(Tasks.getSecondarySourceKey(taskInput, qualifier));
				outputFilterDrop.addAll(sourceAttributes);
				outputFilterDrop.removeAll(secondaryKeyFields);
				// The source field for the derived attribute survives the drop.
				outputFilterDrop.remove(derivedAttribute.getFieldName());
			}

			// rename the source field to the derived attribute name
			outputFilterMap.put(derivedAttribute.getName(), derivedAttribute.getFieldName());

			// Generate a filter, excluding non required fields and marking derived attributes.
			Processor outputFilter = nodeFactory.createFilterNode(qualifier, outputFilterMap, true);
            for(String name : outputFilterDrop) {
    			outputFilter.setKeyedPropertyValue("include", name, false);
            }
			lastNode = link(lastNode, outputFilter);
			
			return lastNode;
		}

        private Processor mergeSecondarySource(Processor lastNode, String qualifier, String sourceFilterNodeName, TypeDataSet dataSet, TypeTaskInput taskInput, Set<String> currentFields, Map<String, String> outputFilterMap) throws PredictiveServerException, JAXBException, RepositoryException {
        	
			// Data is in secondary dataset. Add a source node.
			Processor sourceNode = nodeFactory.createSourceNode(dataSet);

			Set<String> sourceAttributes = Attributes.getImportedAttributeMap(dataSet).keySet();
			List<String> primaryKeyFields = Tasks.getKeyFields(Tasks.getPrimarySourceKey(taskInput, qualifier));
			List<String> secondaryKeyFields = Tasks.getKeyFields(Tasks.getSecondarySourceKey(taskInput, qualifier));

            // remove the primary keys, just in case they are used as current fields
            Set<String> filterFields = new HashSet<String>(currentFields);
            // Primary keys are never renamed, so they still line up for the join.
            filterFields.removeAll(primaryKeyFields);
            // If there is any attribute naming conflicts, rename the input fields
            Map<String, String> filterMap = renameFields(filterFields, sourceAttributes);
            // reverse rename in the output dataset
            for (String name : filterMap.keySet()) {
				// The output filter reverses each rename after the join.
				outputFilterMap.put(filterMap.get(name), name);
			}
            // Match the secondary source key fields to the primary
			// Rename the secondary keys if necessary
			int nKeyFields = Math.min(primaryKeyFields.size(), secondaryKeyFields.size());
			// A join without keys is rejected.
			if (nKeyFields == 0) {
			    String message = "Missing key fields";
                Logger.getLogger(getClass()).debug(message);
			    throw new IllegalArgumentException(message);
			}
			for (int i = 0; i < nKeyFields; i++) {
				String fromName = primaryKeyFields.get(i); 
				String toName = secondaryKeyFields.get(i);
				if (!fromName.equals(toName)) {
					// Primary key names are renamed to the secondary names for the join, and back
					// afterwards.
					filterMap.put(toName, fromName);
					outputFilterMap.put(fromName, toName);
				}
			}

			// Generate a filter
			if (!filterMap.isEmpty()) {
				Processor filterNode = nodeFactory.createFilterNode(sourceFilterNodeName, filterMap, true);
				lastNode = link(lastNode, filterNode);
			}

			// Set the join type to partial outer with the join fields
			Processor mergeNode = nodeFactory.createJoinNode(qualifier, secondaryKeyFields, "PartialOuter");
			lastNode = link(lastNode, mergeNode);
			// The secondary source becomes the merge's second input; the primary chain is first.
			link(sourceNode, mergeNode);
			int[] xy = getPosition(mergeNode);
			// The secondary source is placed one row (108) below the merge.
			xy[1] += NODE_Y_OFFSET;
			setPosition(sourceNode, xy);

			// Sort the joined records by the key fields
			Processor sortNode = nodeFactory.createSortNode(secondaryKeyFields,true,qualifier);
			lastNode = link(lastNode, sortNode);
			
			return lastNode;
        }
		

		public Processor createManualClusterScoreBranchNodes(TypeClusterBuild clusterBuild, Processor predecessor) throws PredictiveServerException, JAXBException {
			// With no manual rules, the predecessor is returned unchanged.
			if( clusterBuild == null || clusterBuild.getManualClusters() == null ) {
		        return predecessor;
		    }

			String[] modelFields = getNuggetFields(predecessor);
			String clusterIDField = modelFields[4];
		    
			List<Processor> nodes = new ArrayList<Processor> ();
			nodes.add(predecessor);
			
			String ruleOutput = FieldNames.makeField("ManualClusters", "Value");
			String segmentIndex = FieldNames.makeField("ManualClusters", "Segment");
			String segmentName = FieldNames.makeField("ManualClusters", "Segment Name");
			String segmentValue = FieldNames.makeField("ManualClusters", "Segment Value");
			
			List<String> dropped = new ArrayList<String>(Arrays.asList(segmentIndex, segmentName, segmentValue));
			
			Processor rulesNode = nodeFactory.createRuleNode(RuleHelper.loadRule(clusterBuild.getManualClusters()), MANUAL_CLUSTERS_RULE_PREFIX);
			nodes.add(rulesNode);

			// use non blank manual cluster output categorical values to reclass the original cluster
			if (clusterIDField != null) {
                dropped.add(ruleOutput);
			    // A non-blank manual rule value replaces the auto cluster id on that record.
			    nodes.add(nodeFactory.createFillerNode(
			        "ManualClusters", Arrays.asList(clusterIDField), "length(" + NodeFactory.enquoteField(ruleOutput) + ") > 0", NodeFactory.enquoteField(ruleOutput)));
			}
			
			Processor filterNode = nodeFactory.createFilterNode(ruleOutput, dropped, true);
			
			if (clusterIDField == null) {
                // without an auto cluster field, the rule output becomes the cluster output field
			    filterNode.setKeyedPropertyValue("new_name", ruleOutput, CLUSTER_OUTPUT_FIELD_NAME);
			}
			
			nodes.add(filterNode);
			linkPath(predecessor.getProcessorDiagram(), nodes);
			
			if (clusterIDField != null) {

                DataModel postNuggetDataModel = predecessor.getOutputDataModel();
                DataModel postRulesNodeDataModel = rulesNode.getOutputDataModel();

                Column autoClusterField = postNuggetDataModel.getColumn(clusterIDField);
                Column manualClusterField = postRulesNodeDataModel.getColumn(ruleOutput);
                
			    
			    // The reclassify node covers both the auto and manual cluster values, so the
			    // field's value set includes both.
			    Processor clusterFieldValuesNode = createMergeFieldValuesReclassifyNode(clusterIDField, autoClusterField, manualClusterField);
			    // need to connect after the filter node
			    linkPath(nodes.get(nodes.size()-1), clusterFieldValuesNode);
                nodes.add(clusterFieldValuesNode);
			}
			
			return nodes.get(nodes.size()-1);
		}
		
		
        /** Creates a reclassify node whose values are the merged values of two columns.
         * 
         * @param fieldName
         * @param col1
         * @param col2
         * @return
         * @throws PredictiveServerException
         */
        Processor createMergeFieldValuesReclassifyNode(String fieldName, Column col1, Column col2) throws PredictiveServerException {
            
            Map<String, String> map = new HashMap<String, String>();
            addValuesToMap(map, col1);
            addValuesToMap(map, col2);
            
            return nodeFactory.createReclassifyNode(fieldName, map, true, "");
        }
        
        private void addValuesToMap(Map<String, String> map, Column col) {
            
            if (col != null) {
                Object[] columnValues = col.getSetValues();
                if (columnValues != null) {
                    for (Object cluster : columnValues) {
                        // Blank values are skipped; each value maps to itself.
                        if (cluster.toString().length() > 0) {
                            map.put(cluster.toString(), cluster.toString());
                        }
                    }
                }
            }        
        }
		
		/**
		 * Creates the nodes that exclude records matched by the manual cluster rules.
		 * 
		 * @param clusterBuild
		 * @return the nodes, or an empty list if no manual clusters are defined
		 * @throws PredictiveServerException
		 * @throws JAXBException 
		 * @throws RepositoryException 
		 */
	    public List<Processor> createManualClustersExclusionNodes(TypeClusterBuild clusterBuild) throws PredictiveServerException, JAXBException, RepositoryException {
			if( clusterBuild == null || clusterBuild.getManualClusters() == null ){
				return Collections.emptyList();
			}
			
			String rulePrefix = FieldMarker.EXCLUSION + MANUAL_CLUSTERS_RULE_PREFIX;
			String ruleOutput = FieldNames.makeField(rulePrefix, "Value");
			String segmentIndex = FieldNames.makeField(rulePrefix, "Segment");
			String segmentName = FieldNames.makeField(rulePrefix, "Segment Name");
			String segmentValue = FieldNames.makeField(rulePrefix, "Segment Value");
			
			List<String> dropped = Arrays.asList(ruleOutput, segmentIndex, segmentName, segmentValue);
			
			return Arrays.asList(
				nodeFactory.createRuleNode(RuleHelper.loadRule(clusterBuild.getManualClusters()), rulePrefix),
                nodeFactory.createFieldSelectNode(ruleOutput, "\"\"", false), 
                nodeFactory.createFilterNode(ruleOutput, dropped, true)
            );
		}
		
		/** Creates a set of model-specific post-nugget nodes copied from the build
		 * branch.
         *
		 * @see com.obvezo.dms.stream.BranchConfig
		 * 
		 * @param scoreBranchConfig configuration from an instance of the score branch creation 
		 * @param pred Predecessor node 
		 * @return
		 * @throws PredictiveServerException 
		 */
		public Processor createModelSpecificPostNuggetNodes(BranchConfig scoreBranchConfig, Processor pred)
		    throws PredictiveServerException
     	{
			if (pred == null) {
		        return null;		        
			}
		
			List<Processor> nodes = new ArrayList<Processor> ();
			nodes.add(pred);
			
			Processor reclassifyNode = scoreBranchConfig.getReclassifyNode();
			if (reclassifyNode != null) {
                Processor copiedReclassifyNode = copyNode(reclassifyNode);
				nodes.add(copiedReclassifyNode);
			}
			
			List<Processor> modelSpecificPostNuggetNodes = scoreBranchConfig.getModelSpecificPostNuggetNodes();
			if (modelSpecificPostNuggetNodes.size() > 0) {
				nodes.addAll(copyNodes(modelSpecificPostNuggetNodes));
			}
			
			// Linking is done only when copies were added after pred.
			if( nodes.size() > 1 ){
				linkPath(stream, nodes);
			}
			
			return nodes.get(nodes.size() - 1);
		}

		
		/** Creates a branch that calculates the number of rows allocated to each
		 * each cluster (manual or auto).
		 * 
		 * <p>
		 * Methods make following assumptions:
		 * <ul>
		 * <li>Cluster segment names are unique.  In particular, manual cluster segment
		 * names must be different from auto-cluster segment names.</li>
		 * <li>If manual clusters are defined, then they are the ones used</li>
		 * </ul>
		 * 
		 * @param buildTask 
		 * @param scoreBranchConfig configuration from an instance of the score 
		 * 				branch creation 
		 * @param pred preceding node
		 * @return the final node in the generated chain
		 * @throws PredictiveServerException 
		 * @throws JAXBException 
		 */
        public Processor appendClusterRecordCount(TypeBuildTask buildTask,
                BranchConfig scoreBranchConfig, Processor pred)
            throws PredictiveServerException, JAXBException
        {
            List<Processor> nodes = new ArrayList<Processor>();
            nodes.add(pred);
    
            String autoClusterField = null;
    
            Processor modelNode = scoreBranchConfig.getModelNode();
            if (modelNode != null) {
    
                Processor adpNode = scoreBranchConfig.getAdpNode();
                if (adpNode != null) {
                    adpNode = copyNode(adpNode);
                    nodes.add(adpNode);
                }
    
                modelNode = copyNode(modelNode);
                nodes.add(modelNode);
    
                String[] modelOutputFields = getNuggetFields(modelNode);
                // The entity-id slot holds the cluster id. A model without it cannot be counted.
                autoClusterField = modelOutputFields[4];  // need entity id field
    
                if (autoClusterField == null) {
                    throw new IllegalStateException("Missing cluster ID field"); //$NON-NLS-1$
                }
            }
    
            // Note that the manual clusters do not need to have a nugget
    
            String manualClusterField = null;
    
            if (buildTask.getClusterBuild() != null
                    && buildTask.getClusterBuild().getManualClusters() != null)
            {
                TypeLocalRule manualClusterRule = buildTask.getClusterBuild().getManualClusters();
                Processor ruleNode = nodeFactory.createRuleNode(RuleHelper.loadRule(manualClusterRule),
                        MANUAL_CLUSTERS_RULE_PREFIX);
                nodes.add(ruleNode);
    
                manualClusterField = FieldNames.makeField(MANUAL_CLUSTERS_RULE_PREFIX, "Segment Name"); //$NON-NLS-1$
            }

            // a record belongs to a manual cluster when the manual cluster rule value is not blank
            String manualRuleValue = FieldNames.makeField(MANUAL_CLUSTERS_RULE_PREFIX, "Value");
            // A record counts as manual when its rule value is not blank.
            String manualTest = "length(" + NodeFactory.enquoteField(manualRuleValue) + ") > 0"; //$NON-NLS-1$
    
            String clusterTypeField = newTemporaryFieldName(pred.getOutputDataModel(), CLUSTER_TYPE_FIELD);
    
            List<String> keyFields = new ArrayList<String>(2);
            keyFields.add(clusterTypeField);

            if (autoClusterField != null && manualClusterField != null) {
                // derive cluster type value
                nodes.add(nodeFactory.createDeriveConditionalNode (
                        clusterTypeField,
                        manualTest,
                        NodeFactory.enquoteString(CLUSTER_TYPE_MANUAL),
                        NodeFactory.enquoteString(CLUSTER_TYPE_AUTO)));
                // reclass auto cluster value when manual cluster exist, do this
                // so that we don't need another derive to generate temporary
                // cluster name field, also aggregate to group by auto cluster value
                // is correct when manual cluster is defined.
                nodes.add(nodeFactory.createFillerNode(
                        MANUAL_CLUSTERS_RULE_PREFIX,
                        Arrays.asList(autoClusterField),
                        manualTest,
                        NodeFactory.enquoteField(manualClusterField)
                    ));
                keyFields.add(autoClusterField);
            }
            else if (manualClusterField != null) {
                nodes.add(nodeFactory.createDeriveConditionalNode (
                        clusterTypeField,
                        manualTest,
                        NodeFactory.enquoteString(CLUSTER_TYPE_MANUAL),
                        NodeFactory.enquoteString("")));
                keyFields.add(manualClusterField);
            }
            else if (autoClusterField != null) {
                nodes.add(nodeFactory.createDeriveNode(clusterTypeField, 
                    NodeFactory.enquoteString(CLUSTER_TYPE_AUTO)));
                keyFields.add(autoClusterField);
            }
            else {
                nodes.add(nodeFactory.createDeriveNode(clusterTypeField, NodeFactory.enquoteString("")));
                // add a temp name field since we can't aggregate on clusterTypeField only. 
                // doing this will reduce the need of filtering code after.
                String dummyClusterField = newTemporaryFieldName(pred.getOutputDataModel(), CLUSTER_NAME_FIELD);
                nodes.add(nodeFactory.createDeriveNode(dummyClusterField, NodeFactory.enquoteString("")));
                // Every branch leaves exactly two key fields, so get(1) below is always present.
                keyFields.add(dummyClusterField);
            }
    
            String recordCountField = newTemporaryFieldName(pred.getOutputDataModel(), RECORD_COUNT_EXTENSION);
            nodes.add(nodeFactory.createAggregateNode(recordCountField, keyFields));
            
            Map<String, String> filterMap = new TreeMap<String, String>();
            // Output columns are renamed to fixed names and then reordered as type, name, count.
            filterMap.put(CLUSTER_TYPE_FIELD, keyFields.get(0));
            filterMap.put(CLUSTER_NAME_FIELD, keyFields.get(1));
            filterMap.put(COUNT_FIELD, recordCountField);
            
            nodes.add(nodeFactory.createFilterNode(recordCountField, filterMap, true));
            nodes.add(nodeFactory.createReorderNode(recordCountField, Arrays.asList(CLUSTER_TYPE_FIELD, CLUSTER_NAME_FIELD, COUNT_FIELD), Collections.<String>emptyList()));
            nodes.add(nodeFactory.createOutputNode(COUNT_FIELD));
            
            // Link the components together
            linkPath(nodes);
    
            return nodes.get(nodes.size() - 1);
        }
        
        
        /**
         * Checks if any field names contain predictive field marker
         * @param fields
         * @return
         */
        private boolean inputFieldsContainPredictiveField( List<String> fields ){
            
            for( String item : fields ){
                if( item.indexOf("$") != -1 && item.indexOf("-") != -1 ){
                    return true;
                }
            }
            return false;
        }


        /**
         * Creates a stream branch for generating data overview summary tables and graphs
         * 
         * @param overviewTask    Data Audit Task
         * @param buildTask       Build Task
         * @param scoreTask       Score Task if in the scoring stream,otherwise it is null
         * @param taskInput       Task input object
         * @param predNode        Node to link to
         * @param hasAdpNode      If true, set the input direction for the input fields
         * @return                A map with keys being partition names and values the terminal node ids 
         * @throws PredictiveServerException 
         * @throws InvalidPropertyException 
         * @throws RepositoryException 
         * @throws JAXBException 
         */
        public Map<String,String> addDataOverviewSummaryBranch(TypeOverviewTask overviewTask, TypeBuildTask buildTask, TypeScoreTask scoreTask,  TypeTaskInput taskInput, Processor predNode, boolean hasAdpNode) 
        throws PredictiveServerException, InvalidPropertyException, RepositoryException, JAXBException {

            Map<String,String> terminalNodes = new HashMap<String, String>();
            Processor lastNode = predNode; 
            
            // Filter rename node
            Processor filterNode= nodeFactory.createFilterNode(ProcessorType.FILTER.toString(), makeRenameSetting(overviewTask.getInputFields(), scoreTask), false);
            
            linkPath(lastNode,filterNode);
            lastNode = filterNode;
            
            boolean createAdpNode = false;
            
            // ADP is added only when the overview asks for it and the build task allows and
            // enables it.
            if( overviewTask.isAutoDataPrepareEnabled()&& (buildTask!=null)&&buildTask.isAllowAutoDataPrep()&&buildTask.isAutoDataPrep() ){
                Processor adpNode = nodeFactory.createDataPrepNode(buildTask.getAutoDataPrepObjective());                
                linkPath(lastNode,adpNode);
                lastNode = adpNode;
                createAdpNode = true;
            }  
            
            Processor typeNode = nodeFactory.createTypeNode(ProcessorType.TYPE.toString());
            TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);
            nodeFactory.initMetadataFromAttributes(typeNode, dataSet.getAttribute());
            nodeFactory.initMetadataFromAttributes(typeNode, taskInput.getDerivedAttribute(), true, true);
            
            linkPath(lastNode, typeNode);
            lastNode = typeNode;
            
            // ADP needs every overview field marked as an input.
            if( createAdpNode || hasAdpNode){
                for(String fieldName:overviewTask.getInputFields()){
                    typeNode.setKeyedPropertyValue("direction",fieldName, "Input");                   
                }
            }
            
            if( overviewTask.isPartitioned() && isPartitioned(buildTask) ) {
                Processor partitionNode = configurePartitionNode(buildTask.getAutoPartitionOptions(), taskInput, null);
                linkPath(lastNode, partitionNode);
                // Each partition gets its own select, audit and record count, keyed by name with a
                // "_record_count" variant.
                appendDataOverviewSummaryNodesForOnePartition(partitionNode,"Training", "@PARTITION_FIELD = @TRAINING_PARTITION", null, terminalNodes);
                appendDataOverviewSummaryNodesForOnePartition(partitionNode,"Testing", "@PARTITION_FIELD = @TESTING_PARTITION", null, terminalNodes);
                // A validation branch exists only when validation is enabled with a positive size.
                if( hasValidationPartition(buildTask) ){
                    appendDataOverviewSummaryNodesForOnePartition(partitionNode,"Validation", "@PARTITION_FIELD = @VALIDATION_PARTITION", null, terminalNodes);
                }
            } else {
                Processor dataAuditNode = nodeFactory.createDataAuditNode(ProcessorType.BUILD_DATA_AUDIT.toString(), null);
                linkPath(lastNode, dataAuditNode);
                terminalNodes.put("None", dataAuditNode.getID());//$NON-NLS-1$ 
                
                String rowCountNodeId = createRecordCountBranch(lastNode);
                terminalNodes.put("None" + "_" + RECORD_COUNT_EXTENSION, rowCountNodeId);//$NON-NLS-1$
            }
            
            return terminalNodes;
        }


        private boolean hasValidationPartition(TypeBuildTask buildTask) {
            return buildTask.getAutoPartitionOptions() != null &&
            		buildTask.getAutoPartitionOptions().isCreateValidation() && 
            		buildTask.getAutoPartitionOptions().getValidationPartitionSize() > 0;
        }
            

        private Map<String,String> makeRenameSetting(List<String> inputFields, TypeScoreTask scoreTask){
            Map<String,String> mapping = new HashMap<String, String>();
            for(String input:inputFields){
                mapping.put(input, renameIfNeed(input, scoreTask));
            }
            return mapping;
        }

        private String renameIfNeed(String input, TypeScoreTask scoreTask) {
            if(scoreTask==null){
                return input;
            }
            String val=null;
            for(TypeSelectedOutput item:scoreTask.getSelectedOutput()){
                // The name is matched ignoring case; the field is renamed to the export name when
                // one is set.
                if( item.getValue().equalsIgnoreCase(input)){
                    val= item.getFieldName();
                    break;
                }
            }
            return val!=null?val:input;        
        }

        /**
         * @param previousNode
         * @param partitionName
         * @param selectionExpression
         * @param fieldNames
         * @param terminalNodes
         * @throws JAXBException
         * @throws RepositoryException
         * @throws PredictiveServerException
         */
        private void appendDataOverviewSummaryNodesForOnePartition(Processor previousNode, String partitionName, 
        		String selectionExpression, List<String> fieldNames, Map<String, String> terminalNodes) throws JAXBException, RepositoryException, PredictiveServerException {

            //partition select node
            Processor selectNode = nodeFactory.createSelectNode(ProcessorType.SELECT.toString(), selectionExpression, false);
            
            Processor dataAuditNode = nodeFactory.createDataAuditNode(ProcessorType.BUILD_DATA_AUDIT.toString(), fieldNames);
            
            if( previousNode.getProcessorType().equals(ProcessorType.PARTITION) ){
                // The generated partition field is dropped before the audit, so it is not
                // reported.
                String partitionFieldName = previousNode.getPropertyValue("new_name").toString();
                Processor filterNode = nodeFactory.createFilterNode(ProcessorType.FILTER.toString(), Collections.singletonList(partitionFieldName), true );
                linkPath(previousNode, selectNode, filterNode, dataAuditNode);
            } else {
                linkPath(previousNode, selectNode, dataAuditNode);
            }
            terminalNodes.put(partitionName, dataAuditNode.getID());  
            
            String rowCountNodeId = createRecordCountBranch(selectNode);
            terminalNodes.put(partitionName + "_" + RECORD_COUNT_EXTENSION, rowCountNodeId);//$NON-NLS-1$
        }        
        
        /**
         * Creates a stream branch for generating data field overview tables and graphs
         * 
         * @param overviewTask    Data Audit Task
         * @param buildTask       Build Task
         * @param scoreTask       Score Task if in the scoring stream,otherwise it is null
         * @param taskInput       Task input object
         * @param predNode        Node to link to
         * @return                A map with keys being output kinds and values the terminal node ids 
         * @throws PredictiveServerException 
         * @throws RepositoryException 
         * @throws JAXBException 
         */
        public Map<String, String> addFieldOverviewBranch(TypeOverviewTask overviewTask,
                TypeBuildTask buildTask, TypeScoreTask scoreTask,
                TypeTaskInput taskInput, Processor predNode)
            throws RepositoryException, PredictiveServerException, JAXBException 
        {
            Map<String, String> terminalNodes = new HashMap<String, String>();
            Processor lastNode = predNode;
            
            if (buildTask != null && buildTask.isAllowAutoDataPrep() && buildTask.isAutoDataPrep()) {
                Processor adpNode = nodeFactory.createDataPrepNode(buildTask.getAutoDataPrepObjective());                
                linkPath(lastNode, adpNode);
                lastNode = adpNode;
            }  
            Processor typeNode = nodeFactory.createTypeNode(ProcessorType.TYPE.toString());
            TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);
            nodeFactory.initMetadataFromAttributes(typeNode, dataSet.getAttribute());
            nodeFactory.initMetadataFromAttributes(typeNode, taskInput.getDerivedAttribute(), true, true);
            linkPath(lastNode, typeNode);
            lastNode = typeNode;
            if( overviewTask.isPartitioned() && isPartitioned(buildTask) ) {
                Processor partitionNode = configurePartitionNode(buildTask.getAutoPartitionOptions(), taskInput, null);
                linkPath(lastNode, partitionNode);
                lastNode = partitionNode;
            }
            if( scoreTask != null){
                List<String> fieldsMayNeedRename = new ArrayList<String>();
                fieldsMayNeedRename.add(overviewTask.getSelectedField().getName());
                if(overviewTask.getOverlayField()!=null){
                	fieldsMayNeedRename.add(overviewTask.getOverlayField().getName());
                }
                Processor filterNode = nodeFactory.createFilterNode(ProcessorType.FILTER.toString(), makeRenameSetting(fieldsMayNeedRename,scoreTask), true);
                linkPath(lastNode,filterNode);
                lastNode = filterNode;
            }
            
            // Only these task origins can have a model-derived selected field that needs
            // generating here.
            if(overviewTask.getTaskOrigin().equals(EnumTaskOrigin.MODEL_BASED_ALLOCATION)||
               overviewTask.getTaskOrigin().equals(EnumTaskOrigin.DEFINE)||
               overviewTask.getTaskOrigin().equals(EnumTaskOrigin.PRIORITIZE)||
               overviewTask.getTaskOrigin().equals(EnumTaskOrigin.RETURN_WITH)){
                
                lastNode = genOutputForRuleModelReference(lastNode, overviewTask, taskInput);
            }
            
            terminalNodes.putAll(appendFiledOverviewDetailNodes(lastNode,overviewTask));
        
            return terminalNodes;
        }

        
        /**
         * @param lastNode
         * @param overviewTask
         * @param taskInput
         * @return
         * @throws PredictiveServerException
         * @throws JAXBException
         * @throws RepositoryException
         */
        private Processor genOutputForRuleModelReference(Processor lastNode, TypeOverviewTask overviewTask, TypeTaskInput taskInput)                
            throws PredictiveServerException, JAXBException, RepositoryException {
            if( overviewTask.getRuleModelReference() != null && overviewTask.getSelectedField() instanceof TypeModelDerivedAttribute ){                            
                Set<String> currentFields = getOutputField(lastNode);  
                Set<String> modelOutputNames = new HashSet<String>();
                lastNode = genModelBasedDerivedField(lastNode,(TypeModelDerivedAttribute)overviewTask.getSelectedField(),taskInput,currentFields,Arrays.asList(overviewTask.getRuleModelReference()),modelOutputNames);
            } 
            return lastNode;
        }


        private Map<String,String> appendFiledOverviewDetailNodes(Processor predNode, TypeOverviewTask overviewTask) throws PredictiveServerException {
            TypeAttribute selectedField = overviewTask.getSelectedField();
            TypeAttribute overlayField = overviewTask.getOverlayField();
            
            Map<String,String> terminalNodes = new HashMap<String, String>();
            Processor lastNode = predNode;
            
            // A selected field that is neither categorical nor range-typed throws below.
            if( isCategorical(MeasureType.getEnum(selectedField.getMiningType()))){                
                List<String> groupFields = new ArrayList<String>();
                if( overviewTask.isPartitioned() ){
                    groupFields.add(PARTITION_FIELD_NAME);
                }
                
                if( overlayField == null) {
                    groupFields.add(selectedField.getName());
                    lastNode = createFieldOverviewTableOutput(predNode, groupFields, Collections.<String>emptyList());
                    terminalNodes.put("tabular",lastNode.getID());
                } else if(isCategorical(MeasureType.getEnum(overlayField.getMiningType()))) {
                    groupFields.add(selectedField.getName());
                    groupFields.add(overlayField.getName());
                    lastNode = createFieldOverviewTableOutput(predNode,groupFields, Collections.<String>emptyList());
                    terminalNodes.put("tabular",lastNode.getID());
                } else if(isNumeric(MeasureType.getEnum(overlayField.getMiningType()))) {
                    lastNode = appendNodesForCategricalFieldWithNumericOverlay(predNode,  overviewTask.isPartitioned(),  selectedField.getName(), overlayField.getName());
                    terminalNodes.put("tabular",lastNode.getID());
                }
                
 

            } else if( isNumeric(MeasureType.getEnum(selectedField.getMiningType()) )){
                // numeric field; date and time fields get dedicated charts
                
                if( isDateTime(selectedField.getDataType())){
                    
                    if( overlayField == null ){
                        lastNode = nodeFactory.createHistogramNode(selectedField.getName());
                        lastNode.setPropertyValue("output_format", "png");
                        if(overviewTask.isPartitioned()){
                            lastNode.setPropertyValue("panel_field", PARTITION_FIELD_NAME);
                        } 
                        link(predNode, lastNode);
                        terminalNodes.put("graph",lastNode.getID());                     
                    } else if(isCategorical(MeasureType.getEnum(overlayField.getMiningType()))) {
                        lastNode = nodeFactory.createHistogramNode(selectedField.getName());
                        lastNode.setPropertyValue("output_format", "png");
                        lastNode.setPropertyValue("color_field", overlayField.getName());
                        if(overviewTask.isPartitioned()){
                            lastNode.setPropertyValue("panel_field", PARTITION_FIELD_NAME);
                        } 
                        link(predNode, lastNode);
                        terminalNodes.put("graph",lastNode.getID());                     
                    } else if(isNumeric(MeasureType.getEnum(overlayField.getMiningType()))) {
                        lastNode = nodeFactory.createCollectionNode(selectedField.getName(), overlayField.getName(), "Mean");
                        lastNode.setPropertyValue("output_format", "png");
                        if(overviewTask.isPartitioned()){
                            lastNode.setPropertyValue("panel_field", PARTITION_FIELD_NAME);
                        } 
                        link(predNode, lastNode);
                        terminalNodes.put("graph",lastNode.getID());                     
                    }
                    
                } else {
                    
                    if( overlayField == null ){
                        lastNode = appendNodesForNumericFieldWithoutOverlay(predNode, overviewTask.isPartitioned(), selectedField.getName());
                        terminalNodes.put("graph",lastNode.getID());                     
                    } else if(isCategorical(MeasureType.getEnum(overlayField.getMiningType()))) {
                        lastNode = appendNodesForNumericFieldWithCategoricOverlay(predNode, overviewTask.isPartitioned(), selectedField.getName(),overlayField.getName());
                        terminalNodes.put("graph",lastNode.getID());                     
                        
                    } else if(isNumeric(MeasureType.getEnum(overlayField.getMiningType()))) {
                        lastNode = appendNodesForNumericFieldWithNumericOverlay(predNode, overviewTask.isPartitioned(), selectedField.getName(),overlayField.getName());
                        terminalNodes.put("graph",lastNode.getID());                    }
                }

            } else {
                throw new IllegalArgumentException(selectedField.getName()+" has mining type "+selectedField.getMiningType()+", neither numeric nor categorical.");
            }
            
            return terminalNodes;
        }


        private boolean isDateTime(String dataType) {                   
            // These date and time storage types get histograms or collection charts instead of
            // graphboard charts.
            return "date".equalsIgnoreCase(dataType)||"daytime".equalsIgnoreCase(dataType)||"timestamp".equalsIgnoreCase(dataType);
        }


        private Processor appendNodesForCategricalFieldWithNumericOverlay(Processor predNode, boolean isPartitioned, String selectedFieldName, String overlayFieldName) throws PredictiveServerException {

            List<Processor> nodes = new ArrayList<Processor>();            
            String recordCountFieldName = "record_count1";
            List<String> groupFields = new ArrayList<String>();
            
            nodes.add(predNode); 

            
            if(isPartitioned){
                groupFields.add(PARTITION_FIELD_NAME);
            }    
            groupFields.add(selectedFieldName);
            
            
            
            Processor aggregateNode = nodeFactory.createAggregateNode(recordCountFieldName, groupFields);
            // Adds the overlay mean per group, which appears as the overlay name plus "_Mean".
            nodeFactory.addAggregateOperation(aggregateNode, overlayFieldName, false, false, false, true, false);
            nodes.add(aggregateNode); 
                       
            Map<String, String> filterMap = new TreeMap<String, String>();
            
            if(isPartitioned){
                filterMap.put(PARTITION_FIELD_NAME, PARTITION_FIELD_NAME);
            }   
            filterMap.put(selectedFieldName, selectedFieldName);
            filterMap.put(overlayFieldName, overlayFieldName + AVERAGE_FIELD_EXTENSION);
            filterMap.put(COUNT_FIELD, recordCountFieldName);
            nodes.add(nodeFactory.createFilterNode(recordCountFieldName, filterMap, false)); 
            List<String> orderFields = new ArrayList<String>();
            if(isPartitioned){
                orderFields.add(PARTITION_FIELD_NAME);
            }
            orderFields.addAll(Arrays.asList(selectedFieldName,overlayFieldName));

            nodes.add(nodeFactory.createReorderNode(recordCountFieldName, orderFields, Collections.<String> emptyList())); 
            
            nodes.add(nodeFactory.createOutputNode(COUNT_FIELD)); 
            linkPath(nodes);
            Processor lastNode = nodes.get(nodes.size()-1);
            return lastNode;        
        }
        
        private Processor appendNodesForNumericFieldWithNumericOverlay(Processor predNode, boolean isPartitioned, String selectedFieldName, String overlayFieldName) throws PredictiveServerException, ObjectLockedException, InvalidPropertyException {
            
            Processor distributionChart = nodeFactory.createGraphBoard();
            distributionChart.setLabel(AREA_CHART);
            distributionChart.setPropertyValue("graph_type","Area");
            distributionChart.setPropertyValue("x_field", selectedFieldName);
            distributionChart.setPropertyValue("y_field", overlayFieldName);
            if(isPartitioned){
                distributionChart.setPropertyValue("panelrow_field", PARTITION_FIELD_NAME);
            } 
            
            link(predNode, distributionChart);
            Processor lastNode = distributionChart;
            return lastNode;
        }


        private Processor appendNodesForNumericFieldWithoutOverlay(Processor predNode, boolean isPartitioned, String selectedFieldName) throws PredictiveServerException, InvalidPropertyException, ObjectLockedException {
            
            Processor distributionChart = nodeFactory.createGraphBoard();
            distributionChart.setLabel(HISTOGRAM_CHART);
            nodeFactory.setHistogramChartProperties(distributionChart, selectedFieldName);
            if(isPartitioned){
                distributionChart.setPropertyValue("panelrow_field", PARTITION_FIELD_NAME);
            } 
            
            link(predNode, distributionChart);
            return distributionChart;
        }

        private Processor appendNodesForNumericFieldWithCategoricOverlay(Processor predNode, boolean isPartitioned, String selectedFieldName,String overlayFiledName) throws PredictiveServerException, InvalidPropertyException, ObjectLockedException {
            
            Processor distributionChart = nodeFactory.createGraphBoard();
            distributionChart.setLabel(HISTOGRAM_CHART);
            nodeFactory.setHistogramChartProperties(distributionChart, selectedFieldName);
            distributionChart.setPropertyValue("color_field", overlayFiledName);;
            if(isPartitioned){
                distributionChart.setPropertyValue("panelrow_field", PARTITION_FIELD_NAME);
            } 
            
            link(predNode, distributionChart);
            return distributionChart;
        }


        private boolean isPartitioned(TypeBuildTask buildTask) {
            
            return buildTask!=null&&buildTask.isAllowAutoPartition()&&buildTask.isAutoPartition();
        }


        /**
         * Creates a score summary output branch
         * 
         * @param  scoreTask
         * @param  taskInput
         * @param  predNode
         * @param  summaryField
         * @return map of output names to node ids
         * @throws PredictiveServerException 
         * @throws JAXBException 
         * @throws RepositoryException 
         */
        public Map<String, String> appendScoreSummaryOutput(TypeScoreTask scoreTask, TypeTaskInput taskInput, Processor predNode, String summaryField) 
            throws PredictiveServerException, RepositoryException, JAXBException
        {
            Map<String,String> results = new HashMap<String,String>();
            String countTableNode = createRecordCountBranch(predNode);
            results.put(RECORD_COUNT,countTableNode);
            
            if (summaryField != null && summaryField.length() > 0) {
                Column summaryColumn = predNode.getOutputDataModel().getColumn(summaryField);
                
                if (summaryColumn != null) {
                    
                    if( isCategorical(summaryColumn.getMeasureType())){

                        Processor summaryTableNode = createFieldOverviewTableOutput(predNode, Collections.singletonList(summaryField),Collections.<String>emptyList());
                        results.put(CATEGORICAL_FIELD_OVERVIEW, summaryTableNode.getID());

                    }

                    if( isNumeric(summaryColumn.getMeasureType() ) ) {

                        Processor distributionChart = nodeFactory.createGraphBoard();
                        distributionChart.setLabel(HISTOGRAM_CHART);
                        link(predNode, distributionChart);
                        nodeFactory.setHistogramChartProperties(distributionChart, summaryField);   
                        results.put(HISTOGRAM_CHART,distributionChart.getID());

                    }
                }
            }     
            
            return results;
        }


        private boolean isNumeric(MeasureType type) {
            // Only range counts as numeric; other measure types are not.
            return type.equals(MeasureType.RANGE);
        }


        private boolean isCategorical(MeasureType type) {
            // Flag, set, ordered set and discrete all count as categorical.
            return type.equals(MeasureType.FLAG)||type.equals(MeasureType.SET)||type.equals(MeasureType.ORDERED_SET)||type.equals(MeasureType.DISCRETE);
        }

        /**
         * Creates an aggregate branch that outputs the record count for each combination of values of the summary fields
         * 
         * @param predNode  Previous node
         * @param summaryFields  Fields to group by
         * @param newFieldNames  Optional new names for the summary fields
         * @return the output node
         * @throws PredictiveServerException
         */
        private Processor createFieldOverviewTableOutput(Processor predNode, List<String> summaryFields, List<String> newFieldNames) throws PredictiveServerException {
            List<Processor> nodes = new ArrayList<Processor>();

            nodes.add(predNode);

            String recordCountFieldName = newTemporaryFieldName(predNode.getOutputDataModel(), RECORD_COUNT_EXTENSION);
            Processor valuesCount = nodeFactory.createAggregateNode(recordCountFieldName, summaryFields);
            nodes.add(valuesCount);

            // Filter nodes to rename the record count field, and the summary fields if necessary. 
            Map<String, String> filterMap = new TreeMap<String, String>();
            filterMap.put(COUNT_FIELD, recordCountFieldName);
            
            List<String> orderFields = new ArrayList<String>();
            for(int i=0; i < summaryFields.size(); i++){
            	
            	// A new name is used only when given and different from the original, ignoring
            	// case.
            	if( newFieldNames != null && newFieldNames.size() >= i+1 && newFieldNames.get(i) != null && !newFieldNames.get(i).equalsIgnoreCase(summaryFields.get(i)) ){
            		filterMap.put(newFieldNames.get(i), summaryFields.get(i));  // New Name, Old
            		orderFields.add(newFieldNames.get(i));
            	} else {
            		orderFields.add(summaryFields.get(i));
            	}
            }
            
            nodes.add(nodeFactory.createFilterNode(recordCountFieldName, filterMap, true));

            // Order output fields
            orderFields.add(COUNT_FIELD); //Add count at the end
            nodes.add(nodeFactory.createReorderNode(recordCountFieldName, orderFields, Collections.<String> emptyList()));  

            nodes.add(nodeFactory.createOutputNode(COUNT_FIELD));
            
            linkPath(nodes);    

            return nodes.get(nodes.size() - 1);  // Return the output node 
        }


}
