/*
 * Builds and configures the processor nodes of an analytic stream from the application's dataset,
 * rule, workspace and task descriptions. A NodeFactory takes its property, content-container and
 * processor factories and its locale from one Session and one ProcessorStream when it is
 * constructed. Every node it returns comes from that stream's processor factory and is then filled
 * in through string-keyed and field-keyed property writes. createSourceNode dispatches on the
 * concrete table class, sets per-attribute metadata and may chain type-conversion filler nodes
 * after the source; createExportNode mirrors that dispatch for outputs. Expressions for derive,
 * select and filler nodes are assembled as strings, and enquoteField and enquoteString quote the
 * names and literals inside them.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.dataset.AnalyticServerExportTable;
import com.obvezo.dms.dataset.AnalyticServerTable;
import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.DataViewTable;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.DimensionsFileTable;
import com.obvezo.dms.dataset.EnumCognosConnectionMode;
import com.obvezo.dms.dataset.EnumDiscardQuoteType;
import com.obvezo.dms.dataset.EnumEncoding;
import com.obvezo.dms.dataset.EnumEnvironment;
import com.obvezo.dms.dataset.EnumOnBlankRows;
import com.obvezo.dms.dataset.EnumTrimControl;
import com.obvezo.dms.dataset.ExcelFileTable;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.PevTable;
import com.obvezo.dms.dataset.SASFileTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeCognosObject;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeFieldDelimiters;
import com.obvezo.dms.dataset.TypeNameId;
import com.obvezo.dms.dataset.TypeOriginalAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.rules.Expression;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.service.CognosHelper;
import com.obvezo.dms.service.CognosObjectHelper;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.workspace.ConstantBoundary;
import com.obvezo.dms.workspace.EnumAdpObjective;
import com.obvezo.dms.workspace.EnumAssociationCheckPredictionType;
import com.obvezo.dms.workspace.EnumAssociationCriterion;
import com.obvezo.dms.workspace.EnumConstraintType;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumOPLValueType;
import com.obvezo.dms.workspace.EnumSelectionBoundaryType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeAlgorithmUsage;
import com.obvezo.dms.workspace.TypeAssociationBuild;
import com.obvezo.dms.workspace.TypeAttributeReference;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeCPLEXConfiguration;
import com.obvezo.dms.workspace.TypeCPLEXSetting;
import com.obvezo.dms.workspace.TypeClusterBuild;
import com.obvezo.dms.workspace.TypeClusterRangeThresholds;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeEntityField;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeExternalUsage;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOptimizationOutput;
import com.obvezo.dms.workspace.TypeProfitCriteria;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerFactory;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.CompositeModelBuilder;
import com.qualara.psapi.transform.CompositeProcessor;
import com.qualara.psapi.transform.CompositeProcessorDiagram;
import com.qualara.psapi.transform.CompositeProcessorType;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorFactory;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * A final class of node builders and static converters. Instance methods need the factories
 * captured by the constructor; the static helpers only build strings or map enum values and can be
 * called without an instance.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Corp Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class NodeFactory implements NodeConstants {
	
	/**
	 * Fixed node name given to every association model builder from createAssociationBuilderNode.
	 */
	private static final String ASSOCIATION_NODE_NAME = "association";
	
	/**
	 * Fallback node name for cluster builders, used only when createClusterBuilderNode gets no
	 * non-empty evaluate field.
	 */
	private static final String CLUSTER_NODE_NAME = "cluster";

	/**
	 * Join type written to the "join" property; the two-argument createJoinNode uses this one.
	 */
	public static final String JOIN_TYPE_INNER         = "Inner";

	public static final String JOIN_TYPE_FULL_OUTER    = "FullOuter";

	public static final String JOIN_TYPE_PARTIAL_OUTER = "PartialOuter";

	/**
	 * Value written to a field's "value_mode" when initMetadataFromAttributes is asked to switch
	 * fields to reading their values.
	 */
	public static final String TYPE_VALUE_MODE_READ    = "Read";
	
	/**
	 * Content object handed in at construction or created fresh by the two-argument constructor;
	 * the class only stores it and returns it from getPesContent.
	 */
	private final PesContent content;
	
	/**
	 * Builds structured values, sort entries and aggregate entries for node properties; taken from
	 * the session, so it must belong to the same session as the stream's nodes.
	 */
	private final PropertyFactory propFactory;
	
	private final ContentContainerFactory containerFactory;
	
	/**
	 * Creates every processor this class returns, so each node belongs to the stream passed to the
	 * constructor.
	 */
	private final ProcessorFactory processorFactory;
	
	/**
	 * Session locale, passed to SpssExportHelper when export field names have to be fixed.
	 */
	private final Locale locale;

	/**
	 * Starts with a new, empty PesContent; use the three-argument form to share content between
	 * factories.
	 */
	public NodeFactory(Session session, ProcessorStream stream) {
		this(session, stream, new PesContent());
	}
	
	/**
	 * Reads the factories and locale once, so later changes on the session are not picked up by
	 * this instance.
	 */
	public NodeFactory(Session session, ProcessorStream stream, PesContent pesContent) {
		this.propFactory      = session.getPropertyFactory();
		this.containerFactory = session.getContentContainerFactory();
		this.processorFactory = stream.getProcessorFactory();
		this.content          = pesContent;
		this.locale           = session.getLocale();
	}
	
	public PesContent getPesContent() {
		return this.content;
	}
	
	public Locale getLocale() {
		return this.locale;
	}
	
	/**
	 * Creates a user-input node describing the given fields. The storage is set first because the
	 * comment below marks it as required for source nodes, then each field is included and given
	 * default metadata. An empty list gives an input node with no field settings.
	 */
	public Processor createInputNode(List<? extends TypeField> inputs) throws PredictiveServerException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.USER_INPUT, "input");
		// Storage needed for source nodes.
		for (TypeField field : inputs) {
			// Maps the field's data type name to a storage type and stores its string form keyed
			// by field name.
			StorageType dataType = DataType.toStorageType(field.getDataType());
			inputNode.setKeyedPropertyValue("custom_storage", field.getFieldName(), dataType.toString());
		}
		// Include flags go in before the type and check settings written by
		// initMetadataFromFields.
		initFilterMetadata(inputNode, inputs);
		initMetadataFromFields(inputNode, inputs);
		return inputNode;
	}
	
	/**
	 * Marks every listed field as included; fields not in the list get no include entry from this
	 * method.
	 */
	public void initFilterMetadata(Processor inputNode, List<? extends TypeField> inputs) throws PredictiveServerException {
		// Every field needs a filter statement.
		for (TypeField field : inputs) {
			inputNode.setKeyedPropertyValue("include", field.getFieldName(), true);
		}
	}
	
	/**
	 * Writes the per-field defaults: no value check and no treatment of blanks or whitespace as
	 * missing. The measure type is written only when the field has one, so a null measure type
	 * leaves the node's own type for that field unchanged.
	 */
	public void initMetadataFromFields(Processor inputNode, List<? extends TypeField> inputs) throws PredictiveServerException {
		for (TypeField field : inputs) {
			String fieldName = field.getFieldName();
			String measureType = field.getMeasureType();
			if (measureType != null) {
				// If present use the measure type.
				inputNode.setKeyedPropertyValue("type", fieldName, measureType);
			}
			/*
			* Metadata Defaults
			*/
			inputNode.setKeyedPropertyValue("check", fieldName, "None");
			inputNode.setKeyedPropertyValue("enable_missing", fieldName, false);
			inputNode.setKeyedPropertyValue("whitespace_missing", fieldName, false);
		}
	}
	
	/**
	 * Same as the three-argument form with TYPELESS kept as it is.
	 */
	public void initMetadataFromAttributes(Processor inputNode, List<? extends TypeAttribute> attributes) throws PredictiveServerException {
		initMetadataFromAttributes(inputNode, attributes, false);
	}
    /**
     * Sets metadata from attributes. If needCorrectTypeless is set, attributes whose
     * measure type is TYPELESS are sent in as AUTOMATIC instead.
     */
	public void initMetadataFromAttributes(Processor inputNode, List<? extends TypeAttribute> attributes, boolean needCorrectTypeless) throws PredictiveServerException {
		// Delegates with setValueModeToRead false, so value modes are left untouched.
		initMetadataFromAttributes( inputNode, attributes, needCorrectTypeless, false);
	}
	
    /**
     * For each attribute, converts its mining type to a measure type and writes it under the
     * attribute name. TYPELESS becomes AUTOMATIC only when needCorrectTypeless is true; with
     * setValueModeToRead true each field's value mode is also set to "Read".
     */
    public void initMetadataFromAttributes(Processor inputNode, List<? extends TypeAttribute> attributes, boolean needCorrectTypeless, boolean setValueModeToRead) throws PredictiveServerException {
		for (TypeAttribute attribute : attributes) {
			String fieldName = attribute.getName();
			MeasureType measureType = MiningType.toMeasureType(attribute.getMiningType());
			if(measureType.equals(MeasureType.TYPELESS) && needCorrectTypeless) {
				measureType = MeasureType.AUTOMATIC;
			}
			inputNode.setKeyedPropertyValue("type", fieldName, measureType.toString());
			if(setValueModeToRead) {
				inputNode.setKeyedPropertyValue("value_mode", fieldName, TYPE_VALUE_MODE_READ);
			}

		}
	}
	
	/**
	 * The file name serves both as node name and as the full file name; output goes to the screen
	 * in the "Output" format.
	 */
	public Processor createOutputNode(String fileName) throws PredictiveServerException {
		Processor outputNode = processorFactory.createProcessor(ProcessorType.BUILD_TABLE, fileName);
		outputNode.setPropertyValue("full_filename", fileName);
		outputNode.setPropertyValue("output_mode", "Screen");
		outputNode.setPropertyValue("output_format", "Output");
		return outputNode;
	}
	
	/**
	 * Creates an SPSS rule node with name and prefix flags set to the given value,
	 * enabled.
	 * 
	 * @param rule the unmarshaled rule
	 * @param name the node name and prefix flags
	 * @return a new rule node
	 * @throws PredictiveServerException
	 * @throws JAXBException 
	 */
	public Processor createRuleNode(TypeRule rule, String name) throws PredictiveServerException, JAXBException {
		// Name and prefix are the same string here, so the node name also fills the prefix slot.
		return createRuleNode(rule, name, name);
	}
	
	/**
	 * Creates an SPSS rule node with given name and prefix flags, enabled.
	 * 
	 * @param rule the unmarshaled rule
	 * @param name the node name
	 * @param prefix the prefix flags
	 * @return a new rule node
	 * @throws PredictiveServerException
	 * @throws JAXBException 
	 */
	public Processor createRuleNode(TypeRule rule, String name, String prefix) throws PredictiveServerException, JAXBException {
		// Both rule-node builders fill the first five attributes of one "rule_details_list" entry;
		// here slot 0 is the enabled flag, slot 1 the node name, slot 3 the prefix and slots 2 and
		// 4 are left empty.
		Processor ruleNode = this.processorFactory.createProcessor("rules", name);
		StructuredValue value = propFactory.createDefaultStructuredValue(ruleNode.getStructuredPropertyDefinition("rule_details_list"));
		// The result of each changeAttributeValue call is kept in value, so the stored entry is
		// the fully chained one.
		value = value
			.changeAttributeValue(0, true)
			.changeAttributeValue(1, name)
			.changeAttributeValue(2, "")
			.changeAttributeValue(3, prefix)
			.changeAttributeValue(4, "");
		// The property takes a list, even though only one rule entry is ever written.
		ArrayList<StructuredValue> ruleList = new ArrayList<StructuredValue>(1);
		ruleList.add(value);
		ruleNode.setPropertyValue("rule_details_list", ruleList);
		// The rule is wrapped in an outer Rule element before marshalling, so the XML root is that
		// wrapper and not the bare rule.
		Rule outerRule = new Rule();
		outerRule.setRule(rule);
		// The marshalled XML is stored as a document container named "local_rule_xml"; the cast
		// below assumes the rules processor is also an ExtensionObject and fails with
		// ClassCastException otherwise.
		ContentContainer container = containerFactory.createDocumentContainer(
				"xml_type", 
				"local_rule_xml", 
				JaxbHelper.jaxbMarshal("com.obvezo.dms.rules", outerRule));
		((ExtensionObject) ruleNode).putContentContainer("local_rule_xml", container);
		return ruleNode;
	}
	
	/**
	 * Creates an SPSS reference rule node.
	 * 
	 * @param ref Description of the referenced rule
	 * @param name desired name of the processor
	 * @return a new rule node
	 * @throws PredictiveServerException 
	 */
	public Processor createRuleNode(TypeRuleModelReference ref, String name) throws PredictiveServerException {
		// Reference variant: instead of embedding XML, the entry points at a stored rule by path,
		// label and id, and the processor name goes into slot 3, where the other variant puts the
		// prefix.
		Processor ruleNode = this.processorFactory.createProcessor("rules", name);
		StructuredValue value = this.propFactory.createDefaultStructuredValue(ruleNode.getStructuredPropertyDefinition("rule_details_list"));
		ArrayList<StructuredValue> ruleList = new ArrayList<StructuredValue>(1);
		ruleList.add(
				value
				.changeAttributeValue(0, Boolean.valueOf(true))
				.changeAttributeValue(1, ref.getPath())
				.changeAttributeValue(2, ref.getLabel())
				.changeAttributeValue(3, name)
				.changeAttributeValue(4, ref.getId()));
		ruleNode.setPropertyValue("rule_details_list", ruleList);
		return ruleNode;
	}
	
	/**
	 * With enquote true the value is turned into a quoted string literal, so abc becomes "abc";
	 * otherwise the value is used as a raw expression such as 42 or another field.
	 */
	public Processor createConstant(String fieldName, String fieldValue, boolean enquote) throws PredictiveServerException {
		if (enquote) {
			fieldValue = enquoteString(fieldValue);
		}
		return createDeriveNode(fieldName, fieldValue);
	}
	
	/**
	 * Derives fieldName from the referenced attribute's value, converted to dataType when one is
	 * given.
	 */
	public Processor createAttribute(String fieldName, TypeAttributeReference attribute, String dataType) throws PredictiveServerException {
		return createFieldConversionNode(fieldName, attribute.getValue(), dataType);
	}
	
	/**
	 * The input name is quoted as a field reference first, so a name such as my field becomes 'my
	 * field' before any conversion wrapper is added.
	 */
	public Processor createFieldConversionNode(String outputFieldName, String inputFieldName, String dataType) throws PredictiveServerException {
		String expr = enquoteField(inputFieldName);
		return createConversionNode(outputFieldName, expr, dataType);
	}
	
	/**
	 * Wraps the expression in a conversion function for dataType and derives fieldName from it.
	 */
	public Processor createConversionNode(String fieldName, String expr, String dataType) throws PredictiveServerException {
		expr = createDataTypeConversionExp(expr, dataType);
		return createDeriveNode(fieldName, expr);
	}

	/**
	 * Picks a conversion function from the storage type of dataType. For example an expression
	 * 'AGE' with a type mapping to INTEGER becomes to_integer('AGE'). A null dataType, or a
	 * storage type outside the six listed, returns the expression unchanged.
	 */
	public String createDataTypeConversionExp(String expr, String dataType) {
		if(dataType != null) {
			StorageType storageType = DataType.toStorageType(dataType);
		    if (storageType == StorageType.INTEGER) {
		    	expr = "to_integer(" + expr + ")";
		    } else if (storageType == StorageType.REAL) {
		    	expr = "to_real(" + expr + ")";
		    } else if (storageType == StorageType.STRING) {
		    	expr = "to_string(" + expr + ")";
		    } else if (storageType == StorageType.DATE) {
		    	expr = "to_date(" + expr + ")";
		    } else if (storageType == StorageType.TIME) {
		    	expr = "to_time(" + expr + ")";
		    } else if (storageType == StorageType.TIMESTAMP) {
		    	expr = "to_timestamp(" + expr + ")";
		    }
		}
		return expr;
	}
	
	/**
	 * Builds an if-then-else-endif expression from the parts as given, with no quoting, so callers
	 * must pass condition and values already in expression syntax; for example condition 'X' > 1
	 * with values 1 and 0 gives if 'X' > 1 then 1 else 0 endif.
	 */
	public Processor createDeriveConditionalNode(String fieldName, String condition, String trueValue, String falseValue) throws PredictiveServerException {
		// Generate a template to build the expression.
		String expr = "if " + condition + " then " + trueValue + " else " + falseValue + " endif";
		return createDeriveNode(fieldName, expr);
	}
	
	/**
	 * Shared end point of most derive helpers: the new field takes fieldName, which is also the
	 * node name, and its value is the formula expression.
	 */
	public Processor createDeriveNode(String fieldName, String expr) throws PredictiveServerException {
		Processor deriveNode = processorFactory.createProcessor(ProcessorType.DERIVE, fieldName);
		deriveNode.setPropertyValue("new_name",       fieldName);
		deriveNode.setPropertyValue("result_type",    "Formula");
		deriveNode.setPropertyValue("formula_expr",   expr);
		return deriveNode;
	}

	/**
	 * Returns a bare type node named after the field, with no properties set.
	 */
	public Processor createTypeNode(String fieldName) throws PredictiveServerException {
		return processorFactory.createProcessor(ProcessorType.TYPE, fieldName);
	}
	
	/**
	 * This method creates an SPSS Select node with the given condition.
	 * @param nodeName the name of the select node
	 * @param condition the condition of the select node
	 * @param discard true to discard records that pass the condition true
	 * @return a new Select node
	 * @throws PredictiveServerException
	 */
	public Processor createSelectNode(String nodeName, String condition, boolean discard) throws PredictiveServerException {
		// Discard mode drops records for which the condition holds; Include mode keeps only those
		// records.
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, nodeName);
		selectNode.setPropertyValue("mode",      discard ? "Discard" : "Include");
		selectNode.setPropertyValue("condition", condition);
		return selectNode;
	}
	
	/**
	 * This method creates an SPSS Select node for the given field. The conditional
	 * expression is of the form <field="T">.
	 * @param fieldName the name of the field
	 * @param discard true to discard records that pass the condition true
	 * @return a new Select node
	 * @throws PredictiveServerException
	 */
	public Processor createFieldSelectNode(String fieldName, boolean discard) throws PredictiveServerException {
		// The field is quoted as a field reference and compared with the string literal T.
		return createSelectNode(fieldName, enquoteField(fieldName) + "=\"T\"", discard);
	}
	
	/**
	 * This method creates an SPSS Select node for the given field. The conditional
	 * expression is of the form <field = value>.
	 * @param fieldName the name of the field
	 * @param value the value the field is compared with
	 * @param discard true to discard records that pass the condition true
	 * @return a new Select node
	 * @throws PredictiveServerException
	 */
	public Processor createFieldSelectNode(String fieldName, String value, boolean discard) throws PredictiveServerException {
		// The value is inserted as given, so callers must quote string values themselves.
		return createSelectNode(fieldName, enquoteField(fieldName) + " = " + value, discard);
	}
	

	/**
	 * Selects on the partition field. Only the exact string "TestingPartition" selects the testing
	 * partition; null or any other value selects the training partition.
	 */
	public Processor createPartitionSelectNode(String partition, boolean discard) throws PredictiveServerException {
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, "@PARTITION_FIELD");
		selectNode.setPropertyValue("mode", discard ? "Discard" : "Include");
		
		String partitionExpr = "@PARTITION_FIELD = ";
		// Hard coded the partition name here
		if(partition != null && partition.equals("TestingPartition")){
			partitionExpr += "@TESTING_PARTITION";
		} else {
			partitionExpr += "@TRAINING_PARTITION";
		}
		selectNode.setPropertyValue("condition", partitionExpr);
		return selectNode;
	}
	
	/**
	 * An empty expression, which happens when no output has a threshold type, is replaced by true
	 * so the node lets every record through.
	 */
	public Processor createOptimizationSelectNode (List<TypeOptimizationOutput> outputs) throws PredictiveServerException {
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, "");
		selectNode.setPropertyValue("mode",      "Include");
		
		String clemExpr = getSelectExpression ( outputs );
		selectNode.setPropertyValue("condition", clemExpr.length() > 0 ? clemExpr : "true");		
		return selectNode;
	}

    /**
     * Joins one comparison per output that has a threshold type, with "and" on its own line
     * between them. For example outputs x with >= 5 and y with = on a string A give 'x' >= 5, a
     * line "and", then 'y' = "A". Outputs without a threshold type are skipped.
     */
    public static String getSelectExpression (List<TypeOptimizationOutput> outputs) {
		StringBuilder builder = new StringBuilder();
		boolean isFirst = true;
		
		for(TypeOptimizationOutput output : outputs) {
			if(output.getThresholdType() != null) {
				String expression = getExpression(output);
				if(!isFirst) {
					builder.append("\nand\n");
				} else {
					isFirst = false;
				}
				builder.append(expression);
			}
		}
		return builder.toString();
	}
	
	/**
	 * String-typed outputs have their threshold enquoted as a string literal; all other variable
	 * types insert the threshold text unchanged.
	 */
	public static String getExpression (TypeOptimizationOutput output)  {
		String thresholdValue = output.getThresholdValue();
		String value = (output.getVariableType() == EnumOPLValueType.STRING) ? enquote(thresholdValue, "\"") : thresholdValue;
		String operator = getCLEMComparison(output.getThresholdType());
		String expression = enquoteField(output.getName()) + " " + operator + " "  + value;
		return expression;
	}
	
	/**
	 * Maps each boundary type to its comparison operator; inequality is written as /=. An enum
	 * value outside the six listed throws IllegalArgumentException.
	 */
	public static String getCLEMComparison(EnumSelectionBoundaryType type) {
    	switch(type) {
    	case EQUAL:
			return "=";
		case NOT_EQUAL:
	        return "/=";
		case LESS_THAN:
	        return "<";
		case LESS_THAN_EQUAL:
			return "<=";
		case GREATER_THAN:
			return ">";
		case GREATER_THAN_EQUAL:
			return ">=";
		default:
			throw new IllegalArgumentException("Unknown boundary comparison: " + type);
    	}
	}

	/**
	 * Keeps records whose allocation field is the empty string.
	 */
	public Processor createEmptyAllocationSelectionNode(String allocationField) throws PredictiveServerException {
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, allocationField);
		// The template's ${VAR} is replaced by the quoted field name, so field ALLOC gives 'ALLOC'
		// = "".
		String template = "${VAR} = \"\"";
		String var = enquoteField(allocationField);
		String condition = template.replace("${VAR}", var);
		selectNode.setPropertyValue("condition", condition);
		selectNode.setPropertyValue("mode", "Include");
		return selectNode;
	}
	
	/**
	 * The allocation field holds member names separated by |. The condition keeps a record when
	 * the field equals the member, starts with member|, ends with |member, or contains |member|.
	 * For example with member B the values B, B|C, A|B and A|B|C all match, while AB|C does not.
	 */
	public Processor createAllocationSelectionNode(String memberName, String allocationField) throws PredictiveServerException {
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, allocationField);
		String template = "\"${VALUE}\" = ${VAR} or\nisstartstring(\"${VALUE}${SEP}\", ${VAR}) or\nisendstring(\"${SEP}${VALUE}\", ${VAR}) or\nissubstring(\"${SEP}${VALUE}${SEP}\", ${VAR})";
		String sep = "|";
		String var = enquoteField(allocationField);
		String value = enquoteString(memberName);
		// enquoteString escapes backslashes, double quotes and newlines; cutting off its first and
		// last characters keeps that escaping but drops the surrounding quotes, which the template
		// supplies itself.
		value = value.substring(1, value.length() - 1);
		// ${SEP} and ${VAR} are replaced before ${VALUE}, so placeholder text inside the member
		// name is never substituted.
		String condition = template.replace("${SEP}", sep).replace("${VAR}", var).replace("${VALUE}", value);
		selectNode.setPropertyValue("condition", condition);
		selectNode.setPropertyValue("mode", "Include");
		return selectNode;
	}
	
	public Processor createAllocationSelectionFilterNode(String allocationField) throws PredictiveServerException {
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, allocationField);
		// Discards records whose allocation field is empty. The empty value here uses double
		// quotes, like the literal in createEmptyAllocationSelectionNode.
		String condition = enquoteField(allocationField) + " = \"\"";
		selectNode.setPropertyValue("condition", condition);
		selectNode.setPropertyValue("mode", "Discard");
		return selectNode;
	}
	
	/**
	 * Keeps records whose segment field contains the segment name enclosed in | marks, so segment
	 * B matches a field holding |A|B|, and the marks keep B from matching inside |AB|.
	 */
	public Processor createSegmentSelectionNode(String segmentName, String segmentField) throws PredictiveServerException {
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, segmentField);
		String var = enquoteField(segmentField);
		// The pipes are added before quoting, so they end up inside the string literal.
		String value = enquoteString("|" + segmentName + "|");
		String condition = "issubstring(" + value + ", " + var + ")";
		selectNode.setPropertyValue("condition", condition);
		selectNode.setPropertyValue("mode", "Include");
		return selectNode;
	}
	
	/**
	 * Builds a filler that, for each segment field, keeps only the |-separated piece at the
	 * member's position in the allocation field. If the allocation field equals the member, the
	 * whole segment value is kept; if the member comes first, the text before the first separator;
	 * if last, the text after the last separator; if in the middle, the piece between matching
	 * separators; otherwise the value becomes undef.
	 */
	public Processor createAllocationSegmentNode(String memberName, String allocationField, List<String> segmentFields) throws PredictiveServerException {
		// @FIELD stands for the field being replaced by the filler; the middle branch counts the
		// separators before the member in the allocation field and takes the segment text between
		// that separator and the next one, so allocation A|B|C with segment x|y|z gives y for
		// member B.
		String template = "if \"${VALUE}\" = ${VAR} then\n    @FIELD\nelseif isstartstring(\"${VALUE}${SEP}\", ${VAR}) then\n    startstring(locchar(`${SEP}`, 1, @FIELD) - 1, @FIELD)\nelseif isendstring(\"${SEP}${VALUE}\", ${VAR}) then\n    allbutfirst(locchar_back(`${SEP}`, length(@FIELD), @FIELD), @FIELD)\nelseif issubstring(\"${SEP}${VALUE}${SEP}\", ${VAR}) then\n    substring_between(\n        issubstring_count(\"${SEP}\", count_substring(startstring(issubstring(\"${SEP}${VALUE}${SEP}\", ${VAR}), ${VAR}), \"${SEP}\"), @FIELD) + 1,\n        issubstring_count(\"${SEP}\", count_substring(startstring(issubstring(\"${SEP}${VALUE}${SEP}\", ${VAR}), ${VAR}), \"${SEP}\") + 1, @FIELD) - 1,\n        @FIELD)\nelse\n    undef\nendif";
		String sep = "|";
		String var = enquoteField(allocationField);
		String value = enquoteString(memberName);
		// Same escaping as in createAllocationSelectionNode: the member name keeps its escapes but
		// loses the quotes added by enquoteString.
		value = value.substring(1, value.length() - 1);
		String expr = template.replace("${SEP}", sep).replace("${VAR}", var).replace("${VALUE}", value);
		// A null condition makes the filler replace every listed segment field unconditionally.
		return createFillerNode(memberName, segmentFields, null, expr);
	}

	/**
	 * With a null condition each listed field is always replaced by the expression; otherwise it
	 * is replaced only where the condition holds.
	 */
	public Processor createFillerNode(String name, List<String> fields, String condition, String expression) throws PredictiveServerException {
		Processor fillerNode = processorFactory.createProcessor(ProcessorType.FILLER, name);
		fillerNode.setPropertyValue("fields", fields);
		if(condition == null) {
			fillerNode.setPropertyValue("replace_mode", "Always");
		} else {
			fillerNode.setPropertyValue("replace_mode", "Conditional");
			fillerNode.setPropertyValue("condition", condition);
		}
		fillerNode.setPropertyValue("replace_with", expression);
		return fillerNode;
	}
	
	
	/**
	 * Appends inputs by matching field names case-sensitively, keeps fields from all inputs and
	 * adds no tag field telling which input a record came from.
	 */
	public Processor createAppendNode(String name) throws PredictiveServerException {
		Processor appendNode = processorFactory.createProcessor(ProcessorType.APPEND, name);
		appendNode.setPropertyValue("match_by", "Name");
		appendNode.setPropertyValue("match_case", true);
		appendNode.setPropertyValue("include_fields_from", "All");
		appendNode.setPropertyValue("create_tag_field", false);
		return appendNode;
	}

	/**
	 * Uses an inner join on the key fields.
	 */
	public Processor createJoinNode(String name, List<String> keyFields) throws PredictiveServerException {
		return createJoinNode(name, keyFields, JOIN_TYPE_INNER);
	}

	/**
	 * Joins by the listed key fields with the given join type; common_keys is set so the key
	 * fields are not repeated for each input.
	 */
	public Processor createJoinNode(String nodeName, List<String> keyFields, String joinType) throws PredictiveServerException {
		Processor mergeNode = processorFactory.createProcessor(ProcessorType.JOIN, nodeName);
		mergeNode.setPropertyValue("method", "Keys");
		mergeNode.setPropertyValue("key_fields", keyFields);
		mergeNode.setPropertyValue("join", joinType);
		mergeNode.setPropertyValue("common_keys", Boolean.TRUE);
		return mergeNode;
	}
	
	/**
	 * The node name is the distinct type's own name. Include mode is set, and lowKeyCount is
	 * passed through to the low_distinct_key_count property.
	 */
	public Processor createDistinctNode(List<String> keyFields, boolean lowKeyCount) throws PredictiveServerException {
		Processor node = processorFactory.createProcessor(ProcessorType.DISTINCT, ProcessorType.DISTINCT.getName());
		node.setPropertyValue("mode", "Include");
		node.setPropertyValue("fields", keyFields);
		node.setPropertyValue("low_distinct_key_count", lowKeyCount);
		return node;
	}

	/**
	 * Adds one sort entry on sortField to the distinct node's keys, ascending or descending as
	 * requested.
	 */
	public Processor createDistinctNode(List<String> keyFields, boolean lowKeyCount, String sortField, boolean ascending) throws PredictiveServerException {
		Processor node = createDistinctNode(keyFields, lowKeyCount);
		node.setPropertyValue("keys", Collections.singletonList(propFactory.createSortEntry(sortField, ascending)));
		return node;
	}
	
	/**
	 * When drop is true every field is included by default and each listed field is excluded; when
	 * drop is false the default excludes fields and only the listed ones are kept.
	 */
	public Processor createFilterNode(String name, Collection<String> fields, boolean drop) throws PredictiveServerException {
		Processor filterNode = processorFactory.createProcessor(ProcessorType.FILTER, name);
		filterNode.setPropertyValue("default_include", drop);
		for (String field : fields) {
			filterNode.setKeyedPropertyValue("include", field, !drop);
		}
		return filterNode;
	}
	
	/**
	 * Map keys are the new names and values the current names. For {"NEW":"OLD"} the field OLD is
	 * included and renamed to NEW. Fields not in the map follow defaultInclude.
	 */
	public Processor createFilterNode(String name, Map<String,String> fieldMap, boolean defaultInclude) throws PredictiveServerException {
		Processor filterNode = processorFactory.createProcessor(ProcessorType.FILTER, name);
		filterNode.setPropertyValue("default_include", defaultInclude);
		for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
			filterNode.setKeyedPropertyValue("include",  entry.getValue(), true);
			filterNode.setKeyedPropertyValue("new_name", entry.getValue(), entry.getKey());
		}
		return filterNode;
	}
	
	/**
	 * Renames as the map says with everything else included, then excludes each field in
	 * dropFields.
	 */
	public Processor createFilterNode(String name, Map<String,String> renameFields, Collection<String> dropFields) throws PredictiveServerException {
		Processor filterNode = createFilterNode(name, renameFields, true);
		for (String field : dropFields) {
			filterNode.setKeyedPropertyValue("include", field, false);
		}
		return filterNode;
	}
	
	/**
	 * Renames one field, naming the node after the new name; no include settings are written.
	 */
	public Processor createFilterNode(String fromName, String toName) throws PredictiveServerException {
		Processor filterNode = processorFactory.createProcessor(ProcessorType.FILTER, toName);
		filterNode.setKeyedPropertyValue("new_name", fromName, toName);
		return filterNode;
	}

	/**
	 * Any exception from creating the node or setting its data source is rethrown as a
	 * PredictiveServerException carrying the original message and cause.
	 */
	private Processor createAnalyticServerSourceNode(final AnalyticServerTable asTable, final String nodeName) throws PredictiveServerException {
		Processor inputNode = null;
		String errMsg = "";
		try {
			  inputNode = processorFactory.createProcessor("asimport",  nodeName);
			  inputNode.setPropertyValue("data_source", asTable.getDatasource());
		}catch (Exception ex) {
			 errMsg = ex.getMessage();
			 throw new PredictiveServerException(errMsg, ex);
		}
		String dataSourceName = (String)inputNode.getPropertyValue("data_source");
		
		return inputNode;
	}
	
	/**
	 * Builds the source node that matches the concrete class of the dataset's table, then applies
	 * per-attribute include, type, custom value and storage settings, followed by the dataset's
	 * renames. When a rename also changes data type, a conversion filler node is chained after the
	 * source. The node returned is the one that ends the chain: the source itself when no
	 * conversion is needed.
	 */
	public Processor createSourceNode(TypeDataSet dataSet) throws PredictiveServerException, RepositoryException {
		Processor inputNode = null;
		// Each instanceof test picks a dedicated builder; the dimensions table is configured
		// inline with its case data and metadata files.
		TypeDataTable table = dataSet.getTable();
		if (table instanceof PevTable) {
			inputNode = createPevNode((PevTable)table, dataSet.getName());
		} else if (table instanceof DatabaseTable) {
			inputNode = createOdbcNode((DatabaseTable)table, dataSet.getName());
		} else if (table instanceof FlatFileTable) {
			inputNode = createFileNode((FlatFileTable)table, dataSet.getName());
		} else if (table instanceof ExcelFileTable) {
			inputNode = createExcelNode((ExcelFileTable)table, dataSet.getName());
		} else if (table instanceof SpssFileTable) {
			inputNode = createSpssNode((SpssFileTable)table, dataSet.getName());
		} else if (table instanceof SASFileTable) {
			inputNode = createSasNode((SASFileTable)table, dataSet.getName());
		} else if (table instanceof DimensionsFileTable) {
			inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_DIMENSIONS, dataSet.getName());
			inputNode.setPropertyValue("full_filename", table.getTableName());
			inputNode.setPropertyValue("casedata_source_type", "File");
			inputNode.setPropertyValue("casedata_file", ((DimensionsFileTable)table).getCaseDataFilename());
			inputNode.setPropertyValue("metadata_source_type", "File");
			inputNode.setPropertyValue("metadata_file", ((DimensionsFileTable)table).getMetaDataFilename());
		} else if(table instanceof CognosTable){  
			inputNode = this.createCognosImportNode((CognosTable)table, dataSet.getName());
		} else if(table instanceof DataViewTable) {
			inputNode = this.createDataViewNode((DataViewTable)table, dataSet.getName());
		} else if(table instanceof AnalyticServerTable) {
			inputNode = this.createAnalyticServerSourceNode((AnalyticServerTable)table, dataSet.getName());
		}
		// The node label is the dataset name, the same name passed to the type-specific builders.
		inputNode.setLabel(dataSet.getName());
		boolean isFlattFileSource = table instanceof FlatFileTable;
		// Maps original attribute names to their renamed names; attributes missing from the map
		// keep their own names.
		Map<String, String> renames = Attributes.getAttributeNameMap(dataSet.getMapping());
		for (TypeAttribute field : dataSet.getAttribute()) {
			// Inclusion is keyed by the original name, while type and values below are keyed by
			// the renamed name. For attribute AGE renamed to CUST_AGE, include is written for AGE
			// and type for CUST_AGE.
			inputNode.setKeyedPropertyValue("include", field.getName(), field.isIsSelected());
			String fieldName = renames.get(field.getName());
			if (fieldName == null) {
				fieldName = field.getName();
			}
			MeasureType measureType = MiningType.toMeasureType(field.getMiningType());
			inputNode.setKeyedPropertyValue("type", fieldName, measureType.toString());
			
			// Custom values are written only when the attribute differs from its original
			// description, in data type, categories or range bounds.
			if(this.hasChangedAttributes(field, measureType)){
				List<String> customValuesInString = getValuesInString(field, measureType);
				
				List<Object> customValues = new ArrayList<Object>();
				if(customValuesInString != null) {
					// Values are parsed with the original data type where one exists. If parsing
					// fails, toTypedValues returns null and nothing is added, so no values are
					// written.
					List<Object> typedValues = toTypedValues(getStorageType(field), customValuesInString);
					if(typedValues != null) {
						customValues.addAll(typedValues);
					}
				}
				// An empty list is not written, leaving the node's own values for that field.
				if ( customValues.size()>0) {
					try {
						inputNode.setKeyedPropertyValue("values",fieldName, customValues);
					} catch(InvalidPropertyException e) {
						// A rejected values property is logged and the build continues with the
						// next attribute.
						Logger.getLogger(NodeFactory.class).warn("createSourceNode: update field values failed: Property:" + e.getProperty() + " Value:" + e.getValue());
					}
				}
			}
			// Storage and input-format overrides are applied only for flat-file sources.
			if(isFlattFileSource) {
				this.changeDataTypeIfNeeded(inputNode, field);
			}
		}
		// Conversion fillers are collected in mapping order; the source node is added last so the
		// reversed list starts with it.
		List<Processor> fillerNodeList = new ArrayList<Processor>();
		if (dataSet.getMapping() != null) {
			for (TypeAttributeMapping attrMap : dataSet.getMapping().getAttributeMapping()) {
				// The rename is keyed by the original name and applies regardless of data types.
				inputNode.setKeyedPropertyValue("new_name", attrMap.getFromName(), attrMap.getToName());
				
                //convert data type from "from" to "to" of attribute mapping object
				if( attrMap.getFromDataType() != null && attrMap.getToDataType() != null && 
						!(attrMap.getFromDataType().equalsIgnoreCase(attrMap.getToDataType()))) {
                    // The filler is named after the target field and both types, e.g.
                    // AGE_string_to_integer, and rewrites the renamed field with a conversion to
                    // the target type.
                    String name = attrMap.getToName() + "_" + attrMap.getFromDataType() + "_to_" + attrMap.getToDataType();
                    String expr = enquoteField(attrMap.getToName());
                    fillerNodeList.add(this.createFillerNode(name, Arrays.asList(attrMap.getToName()), null, createDataTypeConversionExp(expr, attrMap.getToDataType())));
				}
			}
		}
		// For fillers F1 and F2 the list becomes [F1, F2, source]; reversed it is [source, F2,
		// F1], and that order is what gets linked.
		fillerNodeList.add(inputNode);
		BranchFactory.linkPath(revertNodeList(fillerNodeList));
		BranchFactory.setPosition(inputNode, BranchFactory.getDefaultPosition(0, 0));
		// Element 0 is the first filler added, which is the last node in the linked path, or the
		// source itself when there are no fillers.
		return fillerNodeList.get(0);
	}
	
	/**
	 * Prefers the data type recorded on the original attributes and falls back to the attribute's
	 * current type.
	 */
	private String getStorageType(TypeAttribute field){
		TypeOriginalAttribute originalAttr = field.getOriginalAttributes();
		if(originalAttr != null && originalAttr.getDataType() != null) {
			return originalAttr.getDataType();
		}
		return field.getDataType();
	}
	
	/**
	 * Flag, set and ordered set measure types use the category list; range uses a two-element list
	 * of minimum then maximum. Any other measure type returns null.
	 */
	private List<String> getValuesInString(TypeAttribute field, MeasureType measureType) {
		List<String> customValuesInString = null;
		if(measureType.equals(MeasureType.FLAG) || measureType.equals(MeasureType.SET) || measureType.equals(MeasureType.ORDERED_SET)) {
			customValuesInString = field.getCategory();
		} else if(measureType.equals(MeasureType.RANGE)) {
			customValuesInString = Arrays.asList(field.getMinimumValue(), field.getMaximumValue());
		}
		return customValuesInString;
	}
	
	/**
	 * A changed data type counts as changed on its own; otherwise only the comparison matching the
	 * measure type is made. Without original attributes the answer is always false.
	 */
	private boolean hasChangedAttributes(TypeAttribute field, MeasureType measureType) {
		boolean hasChanged = false;
		TypeOriginalAttribute originalAttr = field.getOriginalAttributes();
		if(originalAttr != null) {
			if(originalAttr.getDataType()!= null  && !field.getDataType().equalsIgnoreCase(originalAttr.getDataType())) {
				hasChanged = true;
			} else if(measureType.equals(MeasureType.FLAG) || measureType.equals(MeasureType.SET) || measureType.equals(MeasureType.ORDERED_SET)) {
				// Categories are compared ignoring order and repeats, so [a, b] and [b, a, a] are
				// not a change.
				hasChanged = !isCollectionSame(originalAttr.getCategory(), field.getCategory());
			} else if(measureType.equals(MeasureType.RANGE)) {
				// Objects.equals treats two nulls as equal, so a range with both bounds missing in
				// both versions is unchanged.
				hasChanged = !Objects.equals(originalAttr.getMaximumValue(), field.getMaximumValue()) || !Objects.equals(originalAttr.getMinimumValue(), field.getMinimumValue());
			}
		}
		return hasChanged;
	}
	
	/**
	 * Returns true when every element of each collection is contained in the other, so [a, a, b]
	 * and [b, a] are the same while [a] and [a, b] are not. Both collections must be non-null.
	 */
	public static boolean isCollectionSame(Collection expected,
			Collection actual) {
		for (Iterator iterator = expected.iterator(); iterator.hasNext();) {
			Object e = iterator.next();
			if (!actual.contains(e)) {
				return false;
			}
		}
		// The second pass catches elements present only in actual, which the first pass cannot
		// see.
		for (Iterator iterator = actual.iterator(); iterator.hasNext();) {
			Object a = iterator.next();
			if(!expected.contains(a)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Applies flat-file overrides for one attribute, keyed by its original name. A changed data
	 * type sets a custom storage; a non-blank input format becomes a date format, a time format or
	 * a decimal symbol depending on the current data type. Nothing is applied when there are no
	 * original attributes.
	 */
	private void changeDataTypeIfNeeded( Processor inputNode, TypeAttribute field) throws PredictiveServerException{
		TypeOriginalAttribute originalAttributes = field.getOriginalAttributes();
		if(originalAttributes != null) {
			// The comparison ignores case, so "Integer" and "integer" count as the same type.
			if(originalAttributes.getDataType() != null && !originalAttributes.getDataType().equalsIgnoreCase(field.getDataType())){
				inputNode.setKeyedPropertyValue("custom_storage", field.getName(),
						DataType.toStorageType(field.getDataType()).toString());
			}
			String inputFormat = field.getInputFormat();
			if(inputFormat != null && !inputFormat.trim().equals("")) {
				// The data type is matched against the storage type names ignoring case; types
				// other than date, time, integer and real get no format.
				if(StorageType.DATE.toString().equalsIgnoreCase(field.getDataType())) {
					inputNode.setKeyedPropertyValue("custom_date_format", field.getName(),
							inputFormat);
				} else if(StorageType.TIME.toString().equalsIgnoreCase(field.getDataType())) {
					inputNode.setKeyedPropertyValue("custom_time_format", field.getName(),
							inputFormat);
				} else if(StorageType.INTEGER.toString().equalsIgnoreCase(field.getDataType()) || StorageType.REAL.toString().equalsIgnoreCase(field.getDataType())) {
					inputNode.setKeyedPropertyValue("custom_decimal_symbol", field.getName(),
							inputFormat);
				}
			}
		}
	}
	
    /**
     * Returns a new list in reverse order and leaves the input list unchanged; an empty list gives
     * an empty list.
     */
    public static List<Processor> revertNodeList(List<Processor> nodeList) {
        List<Processor> newNodeList = new ArrayList<Processor>();
        for(int i = nodeList.size() - 1; i >= 0; i--){
            newNodeList.add(nodeList.get(i));
        }
        return newNodeList;
    }
    
	/**
	 * Describes the data view through list-valued properties: the data source as id, name and
	 * label, the access plan and entity class as id and name pairs, and one pair per derived
	 * attribute. XML output is turned off, while an XML field name is still supplied.
	 */
	private Processor createDataViewNode(DataViewTable table, String nodeName) throws PredictiveServerException, RepositoryException {
		Processor dvNode = processorFactory.createProcessor("dataviewimport", nodeName);
		
		List<String> dataSource = extractAnalyticDataSource(table);
		dvNode.setPropertyValue("analytic_data_source", dataSource);
		dvNode.setPropertyValue("data_access_plan", extractTypeNameId(table.getDataAccessPlan()));
		dvNode.setPropertyValue("table_name", extractTypeNameId(table.getEntityClass()));
		dvNode.setPropertyValue("optional_attributes", extractDerivedAttributes(table.getDerivedAttributes()));
		
		dvNode.setPropertyValue("include_xml", false);
		dvNode.setPropertyValue("include_xml_field", "XomField1");
		
		return dvNode;
	}
	
	/**
	 * Converts each derived attribute into an [id, name] pair, keeping input order.
	 */
	private List<List<String>> extractDerivedAttributes(List<TypeNameId> derivedAttrs) {
		List<List<String>> val = new ArrayList<List<String>>();
		for(TypeNameId item : derivedAttrs) {
			val.add(extractTypeNameId(item));
		}
		
		return val;
	}
	
	/**
	 * Always id first, then name; the data view properties rely on this order.
	 */
	private List<String> extractTypeNameId(TypeNameId value) {
		List<String> val = new ArrayList<String>();
		val.add(value.getId());
		val.add(value.getName());
		
		return val;
	}
	
	/**
	 * The order is object id, name, then label.
	 */
	private List<String> extractAnalyticDataSource(DataViewTable table) {
		List<String> dataSource = new ArrayList<String>();
		dataSource.add(table.getObjectID());
		dataSource.add(table.getObjectName());
		dataSource.add(table.getObjectLabel());
		
		return dataSource;
	}
	
	/**
	 * Parses each string by the storage type of dataType: integer, real, string, or a long for
	 * date, time and timestamp. Null items stay null, and items of any other storage type are
	 * skipped. A single unparsable item makes the whole method log a warning and return null, e.g.
	 * ["1", "x"] as integer.
	 */
	private List<Object> toTypedValues(String dataType, List<String> category) {
	    List<Object> values = new ArrayList<Object>();
	    StorageType storageType = DataType.toStorageType(dataType);
	    try {
		    for(String item : category) {
		    	if(item == null) {
		    		values.add(null);
		    	} else if(storageType == StorageType.INTEGER) {
					values.add(Integer.valueOf(item));
				} else if(storageType == StorageType.REAL) {
					values.add(Double.valueOf(item));
				} else if(storageType == StorageType.STRING) {
					values.add(item);
				} else if(storageType == StorageType.DATE || storageType == StorageType.TIME || storageType == StorageType.TIMESTAMP) {
					values.add(Long.parseLong(item));
				}
		    }
		    return values;
	    } catch(NumberFormatException e) {
			Logger.getLogger(NodeFactory.class).warn("toTypedValues: parse custom field values failed: Data Type:" + dataType + " Value:"
					+ category.toString() + " Message:" + e.getMessage());
	    }
		return null;
	}
	
	/**
	 * The import names mode follows the table flag; a member name is set only when the table has
	 * one.
	 */
	private Processor createSasNode(SASFileTable sasFile, String nodeName) throws PredictiveServerException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_SAS, nodeName);
		inputNode.setPropertyValue("full_filename", sasFile.getTableName());
		inputNode.setPropertyValue("format",        sasFile.getFileType());
		inputNode.setPropertyValue("import_names",  sasFile.isNamesAndVariableLabels() ? "NamesAndLabels" : "LabelsAsNames");
		String memberName = sasFile.getMember();
		if (memberName != null) {
			inputNode.setPropertyValue("member_name", memberName);
		}
		return inputNode;
	}

	/**
	 * Names and data read either with labels or from labels as the table flags say. Encryption is
	 * switched on whenever a password is needed, but the password itself is set only when one is
	 * present.
	 */
	private Processor createSpssNode(SpssFileTable spssFile, String nodeName) throws PredictiveServerException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_SPSS, nodeName);
		inputNode.setPropertyValue("full_filename", spssFile.getTableName());
		inputNode.setPropertyValue("import_names",  spssFile.isVariablesReadNamesAndLabels() ? "NamesAndLabels" : "LabelsAsNames");
		inputNode.setPropertyValue("import_data",   spssFile.isValuesReadDataAndLabels() ? "DataAndLabels" : "LabelsAsData");
		if ( spssFile.isPasswordNeeded() ) {
			inputNode.setPropertyValue("file_encrypted", true);
			if ( spssFile.getPassword() != null )
				inputNode.setPropertyValue("password", spssFile.getPassword());
		}
		return inputNode;
	}
	
	/**
	 * Create an Excel import node from table.
	 */
	private Processor createExcelNode(ExcelFileTable excelFile, String nodeName) throws PredictiveServerException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_EXCEL, nodeName);
		inputNode.setPropertyValue("full_filename",    excelFile.getTableName());
		inputNode.setPropertyValue("read_field_names", excelFile.isFirstRowHasColumnNames());
		inputNode.setPropertyValue("excel_file_type",  excelFile.getFileType());
		// A named range takes precedence over a worksheet name, and a worksheet name over a
		// worksheet index; with none of them the node's defaults stay.
		if (excelFile.getNamedRange() != null) {
			inputNode.setPropertyValue("use_named_range",     true);
			inputNode.setPropertyValue("named_range",         excelFile.getNamedRange());
		} else if (excelFile.getWorksheetName() != null) {
			inputNode.setPropertyValue("worksheet_mode",    "Name");
			inputNode.setPropertyValue("worksheet_name",    excelFile.getWorksheetName());
		} else if (excelFile.getWorksheetIndex() != null) {
			inputNode.setPropertyValue("worksheet_mode",    "Index");
			inputNode.setPropertyValue("worksheet_index",    Integer.valueOf(excelFile.getWorksheetIndex()));
		}
		// An explicit cell range takes precedence; otherwise the blank-row setting, when present,
		// chooses between returning blank rows and stopping at the first one.
		if (excelFile.getExplicitRangeOfCells() != null) {
			inputNode.setPropertyValue("data_range_mode",      "ExplicitRange");
			inputNode.setPropertyValue("explicit_range_start", excelFile.getExplicitRangeOfCells().getUpperLeftCell());
			inputNode.setPropertyValue("explicit_range_end",   excelFile.getExplicitRangeOfCells().getLowerRightCell());
		} else if (excelFile.getOnBlankRows() != null) {
			inputNode.setPropertyValue("data_range_mode", "FirstNonBlank");
			inputNode.setPropertyValue("blank_rows",      excelFile.getOnBlankRows() == EnumOnBlankRows.RETURN ? "ReturnBlankRows" : "StopReading");
		}
		return inputNode;
	}

	/**
	 * Copies the flat-file settings into a delimited import node: file, decimal symbol, header
	 * row, encoding, quoting, invalid characters, field count, comments and delimiters.
	 */
	private Processor createFileNode(FlatFileTable flatFile, String nodeName) throws PredictiveServerException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_DELIMITED, nodeName);
		inputNode.setPropertyValue("full_filename", flatFile.getTableName());
		inputNode.setPropertyValue("decimal_symbol", flatFile.getDecimalSymbol().toString());
		inputNode.setPropertyValue("read_field_names", flatFile.isFirstRowHasColumnNames());
		// Only the UTF-8 encoding is passed by name; every other encoding falls back to the stream
		// default.
		inputNode.setPropertyValue("encoding", flatFile.getEncoding() == EnumEncoding.UTF___8 ? "UTF-8" : "StreamDefault");
		if (flatFile.getLinesToScanForType() != null) {
			inputNode.setPropertyValue("lines_to_scan", flatFile.getLinesToScanForType());
		}
		inputNode.setPropertyValue("strip_spaces", convertFromTrimControl(flatFile.getSkipSpaces()));
		inputNode.setPropertyValue("quotes_1", convertFromQuoteHandling(flatFile.getSingleQuoteHandling()));
		inputNode.setPropertyValue("quotes_2", convertFromQuoteHandling(flatFile.getDoubleQuoteHandling()));
		// A replacement character switches invalid characters to replace mode; without one they
		// are discarded.
		if (flatFile.getInvalidCharReplace() != null) {
			inputNode.setPropertyValue("invalid_char_mode", "Replace");
			inputNode.setPropertyValue("invalid_char_replacement", flatFile.getInvalidCharReplace());
		} else {
			inputNode.setPropertyValue("invalid_char_mode", "Discard");
		}
		if (null != flatFile.getSkipHeaderChars()) {
			inputNode.setPropertyValue("skip_header", flatFile.getSkipHeaderChars());
		}
		// A field count of zero or more fixes the number of fields; a null or negative count lets
		// the node detect it.
		if ( flatFile.getNumberOfInputFields() != null && flatFile.getNumberOfInputFields() >= 0) {
			inputNode.setPropertyValue("num_fields_auto", false);
			inputNode.setPropertyValue("num_fields", flatFile.getNumberOfInputFields());
			
		} else {
			inputNode.setPropertyValue("num_fields_auto", true);
		}
		inputNode.setPropertyValue("eol_comment_chars", flatFile.getEolCommentChars());
		
		inputNode.setPropertyValue("delimit_space", flatFile.getDelimiters().isSpace());
		inputNode.setPropertyValue("delimit_tab", flatFile.getDelimiters().isTab());
		inputNode.setPropertyValue("delimit_new_line", flatFile.getDelimiters().isNewline());
		inputNode.setPropertyValue("delimit_non_printing", flatFile.getDelimiters().isNonPrintingChars());
		inputNode.setPropertyValue("delimit_comma", flatFile.getDelimiters().isComma());
		// The other delimiter is used only when it is a non-empty string.
		if (flatFile.getDelimiters().getOther() != null && flatFile.getDelimiters().getOther().length() > 0) {
			inputNode.setPropertyValue("delimit_other", true);
			inputNode.setPropertyValue("other", flatFile.getDelimiters().getOther());
		}
		inputNode.setPropertyValue("multi_blank", flatFile.getDelimiters().isAllowMultipleBlankDelims());
		return inputNode;
	}

	/**
	 * Reads a whole table through a database data source; the user name and credential are set
	 * only when present, and an empty credential name counts as absent.
	 */
	private Processor createOdbcNode(DatabaseTable databaseTable, String nodeName) throws PredictiveServerException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_DATABASE, nodeName);
		inputNode.setPropertyValue("mode", "Table");
		inputNode.setPropertyValue("tablename", databaseTable.getTableName());
		inputNode.setPropertyValue("datasource", databaseTable.getDataSourceName());
		if ( null != databaseTable.getLoginId()) {
			inputNode.setPropertyValue("username", databaseTable.getLoginId());
		}
		if (	null != databaseTable.getCredentialName() && 
				0 < databaseTable.getCredentialName().length()) 
		{
			inputNode.setPropertyValue("use_credential", Boolean.TRUE);
			inputNode.setPropertyValue("credential",    databaseTable.getCredentialName());
		}
		inputNode.setPropertyValue("strip_spaces", convertFromTrimControl(databaseTable.getTrimSpace()));
		String useQuotes;
		// AUTO maps to AsNeeded and ALWAYS to Always; every other value falls to Never.
		switch (databaseTable.getQuoteReferences()) {
			case AUTO:
				useQuotes = "AsNeeded";
				break;
			case ALWAYS:
				useQuotes = "Always";
				break;
			default:
				useQuotes = "Never";
				break;
		}
		inputNode.setPropertyValue("use_quotes", useQuotes);
		return inputNode;
	}

	

	/**
	 * Builds a Cognos import node and configures it for data or report mode. Selected items are
	 * gathered from the children of the selected object, with the table's stored item list as
	 * fallback.
	 */
	private Processor createCognosImportNode(CognosTable cognosTable,
			String name) throws PredictiveServerException {
		Processor inputNode = getCognosNode(cognosTable, name);
		CognosObjectHelper helper = new CognosObjectHelper();
		List<String> selectedItems = new ArrayList<String>();
		// Each child of the selected object is walked by the helper, which appends the items it
		// finds to selectedItems.
		TypeCognosObject typeCognosObject = cognosTable.getSelectedCognosObject();
		if (typeCognosObject != null && typeCognosObject.getChild() != null ){
			for ( TypeCognosObject child : typeCognosObject.getChild()  ) {
				helper.getSelectedItems(child, selectedItems);
			}
		}
		
		// The stored item list is used only when the walk found nothing.
		if(selectedItems.isEmpty() && cognosTable.getCognosSelectedItems() != null && !cognosTable.getCognosSelectedItems().isEmpty()) {
			selectedItems = cognosTable.getCognosSelectedItems();
		}

		// Newer API versions take connection, mode and items as properties; the older branch sets
		// only the package path and items, since getCognosNode has already connected.
		if(useNewCognosAPI()) {
			// Data mode points at a package with its items, optional filters and parameters, and
			// the aggregate flag; filters and parameters are written only when the helper returns
			// them.
			if(EnumCognosConnectionMode.DATA.equals(cognosTable.getMode())) {
				inputNode.setPropertyValue("mode", "data");
				inputNode.setPropertyValue("cognos_connection",CognosHelper.createCognosCredentialForNode(cognosTable));
				inputNode.setPropertyValue("cognos_package_name", cognosTable.getSelectedCognosObject().getPath());
				inputNode.setPropertyValue("cognos_items",selectedItems);
				List<String> filters = helper.getFilters(cognosTable.getFilters());
				if(filters != null) {
				    inputNode.setPropertyValue("cognos_filters", filters);
				}
				List<List<String>> parameters = helper.getParameters(cognosTable.getParameters());
				if(parameters != null) {
					inputNode.setPropertyValue("cognos_data_parameters", parameters);
				}
				inputNode.setPropertyValue("cognos_aggregate", cognosTable.isAggregateData());
			}else if (EnumCognosConnectionMode.LIST_REPORT.equals(cognosTable.getMode())) {
				inputNode.setPropertyValue("mode", "report");
				inputNode.setPropertyValue("cognos_connection",CognosHelper.createCognosCredentialForNode(cognosTable));
				// In report mode a path ending with the object's own name is cut back to its
				// parent, so /public/folder/Sales with name Sales becomes /public/folder.
				String path = cognosTable.getSelectedCognosObject().getPath();
				if (path.endsWith(cognosTable.getSelectedCognosObject().getName())) {
					path = path.substring(0, path.lastIndexOf("/"));
				}
				inputNode.setPropertyValue("cognos_report_directory",path);
				inputNode.setPropertyValue("cognos_report_name", cognosTable.getSelectedCognosObject().getName());
				List<List<String>> parameters = helper.getParameters(cognosTable.getParameters());
				if(parameters != null) {
					inputNode.setPropertyValue("cognos_report_parameters", parameters);
				}
				inputNode.setPropertyValue("cognos_aggregate", cognosTable.isAggregateData());
			}
		}else {
			inputNode.setPropertyValue("cognos_package_name", cognosTable.getSelectedCognosObject().getPath());
			inputNode.setPropertyValue("cognos_items",selectedItems);
		}
		// Every Cognos import node gets the given name as its custom name.
		inputNode.setPropertyValue("use_custom_name", true);
		inputNode.setPropertyValue("custom_name", name);
		return inputNode;
	}

	/**
	 * Sets only the credentials that are non-null. A node without user or password properties
	 * raises InvalidPropertyException, which is logged as a warning instead of rethrown.
	 */
	public static void setCredentials(Processor inputNode, String user, String pass) throws PredictiveServerException {
		try {
			if ( null != user )
				inputNode.setPropertyValue("username", user);
			if ( null != pass )
				inputNode.setPropertyValue("password", pass);
		} catch (InvalidPropertyException e) {
			Logger.getLogger(NodeFactory.class).warn(
					"setCredentials: Node does not support credentials: " +
					inputNode.getProcessorType() + ":" + inputNode.getLabel());
		}
	}
	
	private Processor createPevNode(PevTable pevTable, String nodeName) throws PredictiveServerException, RepositoryException {
		Processor inputNode = processorFactory.createProcessor(ProcessorType.IMPORT_EV, nodeName);

		return inputNode;
	}

	/**
	 * Configures an optimization node from objective, entity and priority fields and one
	 * structured entry per selected constraint. A failure to set the maximize flag is ignored, so
	 * the node may keep its default direction.
	 */
	public Processor createHeuristicNode(String objectiveField, boolean isMaxMode, String entityField, String priorityField, TypeEntityDimension entityDimension, List<TypeConstraint> selectedConstraints, PredictiveApplication app) throws PredictiveServerException, JAXBException {
		Processor optNode = processorFactory.createProcessor("optimization", "optimization");
		
		optNode.setPropertyValue("objective_field", objectiveField);
		optNode.setPropertyValue("entity_field", entityField);
		optNode.setPropertyValue("priority_field", priorityField);
		try {
			optNode.setPropertyValue("is_maximize", isMaxMode);
		} catch(PredictiveServerException e) {
			//ignore
		}
		
		ArrayList<StructuredValue> constraintList = new ArrayList<StructuredValue>();
		StructuredPropertyDefinition optimizePropertyDefinition = optNode.getStructuredPropertyDefinition("constraints");
		// A constraint on the entity's own dimension gets an empty scope; any other dimension is
		// scoped to that dimension's allocation field from FieldNames.makeAllocationField.
		for(TypeConstraint constraint : selectedConstraints) {
			constraintList.add(getConstraintStructedValue(entityDimension, optimizePropertyDefinition, constraint, constraint.getDimension().equals(entityDimension.getName()) ? "" : FieldNames.makeAllocationField(constraint.getDimension())));
		}
		optNode.setPropertyValue("constraints", constraintList);
		return optNode;
	}
	
	/**
	 * Fills the six constraint slots in order: expression XML, whether the boundary is a
	 * ConstantBoundary, the boundary value, whether the constraint is a MAX, the entity-scoped
	 * flag and the scope dimension.
	 */
	private StructuredValue getConstraintStructedValue(
			TypeEntityDimension entityDimension,
			StructuredPropertyDefinition optimizePropertyDefinition,
			TypeConstraint constraint, 
			String scopeDimension) throws JAXBException {
		StructuredValue structuredValue = propFactory.createDefaultStructuredValue(optimizePropertyDefinition)
			.changeAttributeValue(0, getExpressionXml(constraint.getFunction()))
			.changeAttributeValue(1, constraint.getBoundary() instanceof ConstantBoundary)
			.changeAttributeValue(2, constraint.getBoundary().getValue())
			.changeAttributeValue(3, constraint.getType() == EnumConstraintType.MAX)
			.changeAttributeValue(4, constraint.isEntityScoped())
			.changeAttributeValue(5, scopeDimension);
		return structuredValue;
	}
	
	/**
	 * Returns the XML representing the given expression. The namespace prefix of the Expression tag is removed.
	 * @param func the expression to marshal
	 * @return the expression as XML 
	 * @throws JAXBException
	 */
	private String getExpressionXml(TypeExpression func) throws JAXBException {
		// The expression's fields are copied one by one into a new Expression element so it can be
		// marshalled with the rules package context.
		Expression exp = new Expression();
		exp.setAttribute(func.getAttribute());
		exp.setDomain(func.getDomain());
		exp.setExpression(func.getExpression());
		exp.setFunctor(func.getFunctor());
		exp.setName(func.getName());
		exp.setValue(func.getValue());
		String xml = JaxbHelper.jaxbMarshal("com.obvezo.dms.rules", exp);
		// Removes any namespace prefix from the opening and closing Expression tags only, so
		// <ns2:Expression becomes <Expression.
		String rc = xml.replaceAll("<\\w+:Expression", "<Expression").replaceAll("</\\w+:Expression", "</Expression");
		return rc;
	}

	/**
	 * Configures the solver node with the model text, the tuple set name, the field-to-tuple map,
	 * control variables for objectives and constraints, optional engine configuration, the output
	 * mode and the decision output map.
	 */
	public Processor createCPLEXNode(String optimizationModel, String inputTuplesVariable, List<TypeEntityField> entityFields, TypeObjectiveFunction selectedObjectiveFunction, List<TypeObjectiveFunction> unselectedObjectiveFunctions,
			List<TypeConstraint> selectedConstraints, List<TypeConstraint> unselectedConstraints, 
			String objectiveFunctionValueField, String decisionVariableName, List<TypeOptimizationOutput> outputFields, TypeCPLEXConfiguration cplexConfiguration, PredictiveApplication app) throws PredictiveServerException, JAXBException {
		Processor optNode = processorFactory.createProcessor("cplexsolver", "optimization");
		
		optNode.setPropertyValue("opl_model_text", optimizationModel);
		optNode.setPropertyValue("opl_tuple_set_name", inputTuplesVariable);
		
		// Each entity field becomes a [tuple field, tuple type name, stream field name] entry.
		ArrayList<Object> dataInputList = new ArrayList<Object>();
		for(TypeEntityField entityMapping : entityFields) {
			dataInputList.add(getCPLEXDataInputStructuredValue(entityMapping));
		}
		optNode.setPropertyValue("data_input_map", dataInputList);
		
		// Control variables are added in a fixed order: selected objective, unselected objectives,
		// selected constraints, then unselected constraints. Selected items contribute their
		// enabled value and unselected ones their disabled value; items without external usage add
		// nothing.
		ArrayList<Object> variableList = new ArrayList<Object>();
		
		if(selectedObjectiveFunction.getExternalUsage() != null) {
			variableList.add(getCPLEXInputVariableStructuredValue(selectedObjectiveFunction.getExternalUsage(), true));
		}
		for(TypeObjectiveFunction function : unselectedObjectiveFunctions) {
			if(function.getExternalUsage() != null) {
				variableList.add(getCPLEXInputVariableStructuredValue(function.getExternalUsage(), false));
			}
		}
		for(TypeConstraint constraint : selectedConstraints) {
			if(constraint.getExternalUsage() != null) {
				variableList.add(getCPLEXInputVariableStructuredValue(constraint.getExternalUsage(), true));
			}
		}
		for(TypeConstraint constraint : unselectedConstraints) {
			if(constraint.getExternalUsage() != null) {
				variableList.add(getCPLEXInputVariableStructuredValue(constraint.getExternalUsage(), false));
			}
		}
	
		optNode.setPropertyValue("variable_input_map", variableList);
		
		// With a configuration, export and log file paths fall back to the empty string when null,
		// and each custom setting becomes a [name, type name, value] entry.
		if(cplexConfiguration != null) {
			try {
				optNode.setPropertyValue("export_model_to_file", cplexConfiguration.isIsModelExported());		
				optNode.setPropertyValue("model_export_file", cplexConfiguration.getExportModelPath() != null ? cplexConfiguration.getExportModelPath() : "");
				optNode.setPropertyValue("redirect_cplex_engine_log_to_file", cplexConfiguration.isIsCplexEngineLogFileSet());
				optNode.setPropertyValue("cplex_engine_log_file", cplexConfiguration.getCplexEngineLogFilePath() != null ? cplexConfiguration.getCplexEngineLogFilePath() : "");
				optNode.setPropertyValue("use_custom_settings", cplexConfiguration.isUseCPLEXSettings());
				
				ArrayList<Object> settingList = new ArrayList<Object>();
				for(TypeCPLEXSetting setting : cplexConfiguration.getCPLEXSetting()) {
					settingList.add(getCPLEXSettingStructuredValue(setting));
				}
				optNode.setPropertyValue("custom_settings_map", settingList);
		
			} catch (Exception e) {
				
			}
		}
		
		try {
			optNode.setPropertyValue("error_if_no_solution", Boolean.TRUE);
		} catch(Exception e) {
			
		}
		
		optNode.setPropertyValue("objective_function_value_fieldname", objectiveFunctionValueField);
		// A non-empty decision variable name switches output to dvar mode with that name;
		// otherwise the raw mode is used.
		if(decisionVariableName != null && decisionVariableName.length() > 0) {
			optNode.setPropertyValue("output_value_mode", "dvar");
			optNode.setPropertyValue("decision_variable_name", decisionVariableName);
		} else {
			optNode.setPropertyValue("output_value_mode", "raw");
		}
		
		// Every output maps its value variable to a field with the output's own name, since no
		// override name is passed.
		ArrayList<Object> dataOutputList = new ArrayList<Object>();
		for(TypeOptimizationOutput output : outputFields) {
			dataOutputList.add(getCPLEXDataOutputStructuredValue(null, output));
		}
		optNode.setPropertyValue("decision_output_map", dataOutputList);

		return optNode;
	}

	/**
	 * The fixed three-element order is tuple field, tuple field type name and the stream field
	 * name built by FieldNames.makeField.
	 */
	private Object getCPLEXDataInputStructuredValue(TypeEntityField entityField) throws JAXBException {
		ArrayList<Object> structure = new ArrayList<Object>(3);
		
		structure.add (entityField.getTupleField());
		
		structure.add (entityField.getTupleFieldType().name());
		
		String fieldName = FieldNames.makeField(entityField.getReferenceType(),entityField.getName(),entityField.getDataReturn());
		structure.add(fieldName);
		
		return structure;		
	}
	
	/**
	 * The third element is the enabled value when useEnabledValue is true and the disabled value
	 * otherwise.
	 */
	private Object getCPLEXInputVariableStructuredValue(TypeExternalUsage usage, boolean useEnabledValue) throws JAXBException {
		ArrayList<Object> structure = new ArrayList<Object>(3);
		
		structure.add (usage.getControlVariable());
		
		structure.add (usage.getVariableType().name());
		
		structure.add (useEnabledValue ? usage.getEnabledValue() : usage.getDisabledValue());
		
		return structure;		
	}

	private Object getCPLEXSettingStructuredValue(TypeCPLEXSetting setting) throws JAXBException { 
		ArrayList<Object> structure = new ArrayList<Object>(3);
		
		structure.add (setting.getSettingName());
		
		structure.add (setting.getSettingType().name());
		
		structure.add (setting.getSettingValue());
		
		return structure;		
	}
	

	/**
	 * A non-null override name replaces the output's name as the target field.
	 */
	private Object getCPLEXDataOutputStructuredValue(String overrideFieldName, TypeOptimizationOutput output) throws JAXBException {
		ArrayList<Object> structure = new ArrayList<Object>(3);
		
		structure.add (output.getValueVariable());
		
		structure.add (output.getVariableType().name());
		
		structure.add (overrideFieldName != null ? overrideFieldName : output.getName());
		
		return structure;		
	}

	/**
	 * Keeps up to maxRows records. Random sampling switches to the complex method with a fixed
	 * count; otherwise the first maxRows records are taken.
	 */
	public Processor createSampleNode(int maxRows, boolean random) throws PredictiveServerException {
		Processor sampleNode = processorFactory.createProcessor(ProcessorType.SAMPLE, ProcessorType.SAMPLE.getName());
		sampleNode.setPropertyValue("method", "Simple");
		sampleNode.setPropertyValue("mode", "Include");
		if (random) {
			sampleNode.setPropertyValue("sample_type", "RandomPct");
			// This replaces the Simple method written above for the random case.
			sampleNode.setPropertyValue("method", "Complex");
			sampleNode.setPropertyValue("complex_sample_type", "Random");
			sampleNode.setPropertyValue("sample_units", "Counts");
			sampleNode.setPropertyValue("sample_size_counts", "Fixed");
			sampleNode.setPropertyValue("fixed_counts", maxRows);
		} else {
			sampleNode.setPropertyValue("sample_type", "First");
			sampleNode.setPropertyValue("first_n", maxRows);
		}
		return sampleNode;
	}

	/**
	 * Wraps a built model output in an applier node with the given name.
	 */
	public Processor createNugget(ModelOutput modelOutput, String name) throws PredictiveServerException {
		return processorFactory.createModelApplier(modelOutput, name);
	}

	/**
	 * Chooses a numeric auto builder for RANGE targets and a classifier auto builder for flag and
	 * categorical targets; any other type throws IllegalArgumentException. Algorithm selection,
	 * profit settings, model count and time limits are then applied, and the model is named after
	 * the target.
	 */
	public Processor createAutoBuilderNode(ModelerDataType type, String target, int maxBuildTime, List<TypeAlgorithmUsage> algorithmUsage, TypeProfitCriteria profitCriteria, int maxNumberOfModels) throws PredictiveServerException {
		Processor modelBuilder = null;
		switch (type) {
		case RANGE:
			modelBuilder = processorFactory.createModelBuilder(ProcessorType.BUILD_AUTO_NUMERIC, target);
			break;
		case FLAG:
		case DISCRETE:
		case SET:
		case ORDERED_SET:
			modelBuilder = processorFactory.createModelBuilder(ProcessorType.BUILD_AUTO_CLASSIFIER, target);
			// Classifier ensembles combine models by averaging their raw propensities.
			modelBuilder.setPropertyValue("flag_ensemble_method", "AverageRawPropensity");
			break;
		default:
			throw new IllegalArgumentException("Cannot build model for type: " + type);
		}
		
		// Algorithm flags are applied only to composite builders; a null algorithm list then
		// throws from updateAlgorithmUsage.
		if (CompositeModelHelper.isCompositeModelBuilder(modelBuilder) ) {
			updateAlgorithmUsage(modelBuilder, algorithmUsage);
		}
		
		// Profit criteria apply only to the classifier builder and are ignored for numeric
		// targets.
		if(profitCriteria != null && modelBuilder.getProcessorType().equals(ProcessorType.BUILD_AUTO_CLASSIFIER)) {
			modelBuilder.setPropertyValue("fixed_cost", profitCriteria.getCost());
			modelBuilder.setPropertyValue("fixed_revenue", profitCriteria.getRevenue());
		}
		
		// A zero or negative model count leaves the builder's default number of models.
		if (maxNumberOfModels > 0) {
			modelBuilder.setPropertyValue("number_of_models", maxNumberOfModels);
		}
			
	    // The time limit is enabled only for a positive value, so zero means no limit.
	    if (maxBuildTime > 0) {
	    	modelBuilder.setPropertyValue("enable_model_build_time_limit", true);
	    	modelBuilder.setPropertyValue("model_build_time_limit", maxBuildTime);
	    }
	    
	    modelBuilder.setPropertyValue("calculate_variable_importance", true);

		//Set custom model name
		modelBuilder.setPropertyValue("model_name", target);
		modelBuilder.setPropertyValue("use_model_name", true);

	    return modelBuilder;
	}
	
	/**
	 * Updates the algorithm usage of the given model builder with the given algorithm usage.
	 */
	protected void updateAlgorithmUsage(Processor modelBuildNode, List<TypeAlgorithmUsage> algorithmUsage) {
		// Both arguments are required; null for either throws IllegalArgumentException before any
		// change. Non-composite builders are left unchanged, and each algorithm's enabled state
		// follows its used flag.
		if (modelBuildNode == null) {
			throw new IllegalArgumentException(String.format("Invalid model build node: %s", modelBuildNode));
		}
		if (algorithmUsage == null) {
			throw new IllegalArgumentException(String.format("Invalid algorithm usage: %s", algorithmUsage));
		}

		if (CompositeModelHelper.isCompositeModelBuilder(modelBuildNode)) {
			
			for (TypeAlgorithmUsage algorithm : algorithmUsage) {
				((CompositeModelBuilder) modelBuildNode).setAlgorithmEnabled(algorithm.getName(), algorithm.isUsed());
				
			}
		}
	}
	
	/**
	 * Builds an association model builder always named association. Without a build description
	 * the defaults stay; with one, support, confidence and antecedent limits are set and
	 * transactional data adds custom id and content fields.
	 */
	public Processor createAssociationBuilderNode(TypeAssociationBuild associationBuild) throws ObjectCreationException, ObjectLockedException, InvalidPropertyException {
	
		Processor modelBuilder = processorFactory.createModelBuilder(ProcessorType.BUILD_APRIORI, NodeFactory.ASSOCIATION_NODE_NAME);
		if (associationBuild != null){
			modelBuilder.setPropertyValue("min_supp", associationBuild.getMinCoverage());
			modelBuilder.setPropertyValue("min_conf", associationBuild.getMinAccuracy());
			modelBuilder.setPropertyValue("max_antecedents", associationBuild.getMaxPreconditions());
			modelBuilder.setPropertyValue("use_transactional_data", associationBuild.isTransactionalData());
			// Transactional data needs custom fields; id and content are set only when present,
			// while the contiguous flag follows whether the data is sorted by id.
			if (associationBuild.isTransactionalData()) {
			    modelBuilder.setPropertyValue("custom_fields", true);
			    TypeTransactionalAssociationBuild transactionalBuild = associationBuild.getTransactionalBuild();
			    if (transactionalBuild != null) {
			        if (transactionalBuild.getId() != null)
			            modelBuilder.setPropertyValue("id_field", transactionalBuild.getId());
			        if (transactionalBuild.getContent() != null)
			            modelBuilder.setPropertyValue("content_field",transactionalBuild.getContent());
			        modelBuilder.setPropertyValue("contiguous", transactionalBuild.isSortedById());
			    }
			}
		}
		return modelBuilder;
	}
	
	/**
	 * Names the cluster builder and its model after the evaluate field when one is given; without
	 * it the name is cluster and no custom model name is set.
	 */
	public Processor createClusterBuilderNode(TypeClusterBuild clusterBuild, String evaluateField, int maxBuildTime) throws ObjectCreationException, ObjectLockedException, InvalidPropertyException {
		String nodeName = CLUSTER_NODE_NAME;
		// An empty evaluate field is treated the same as null.
		if(evaluateField != null && evaluateField.length() > 0) {
			nodeName = evaluateField;
		}
		Processor modelBuilder = processorFactory.createModelBuilder(ProcessorType.BUILD_AUTO_CLUSTER, nodeName);
		if(evaluateField != null && evaluateField.length() > 0) {
			modelBuilder.setPropertyValue("ranking_measure", "Importance");
		}
		if (clusterBuild != null){
			// Cluster count bounds are always written when thresholds exist but are enabled only
			// when the build asks for a desired range.
			TypeClusterRangeThresholds rangeThresholds = clusterBuild.getClusterRangeThresholds();
			if (rangeThresholds != null){
				modelBuilder.setPropertyValue("number_less_limit", rangeThresholds.getMin());
				modelBuilder.setPropertyValue("number_greater_limit", rangeThresholds.getMax());
                if (clusterBuild.isDesiredRangeForClusters()) {
                    modelBuilder.setPropertyValue("enable_number_less_limit", true);
                    modelBuilder.setPropertyValue("enable_number_greater_limit", true);
                }
			}
		}
		
	    // As with the auto builder, only a positive build time turns the limit on.
	    if (maxBuildTime > 0) {
	    	modelBuilder.setPropertyValue("enable_model_build_time_limit", true);
	    	modelBuilder.setPropertyValue("model_build_time_limit", maxBuildTime);
	    }
	    
	    //Set custom model name
		if(evaluateField != null && evaluateField.length() > 0) {
			modelBuilder.setPropertyValue("model_name", evaluateField);
			modelBuilder.setPropertyValue("use_model_name", true);
		}
		return modelBuilder;
	}

	/**
	 * Creates an interactive decision list builder named after the target, whose model also takes
	 * the target's name. The target value is optional and is set only when non-null.
	 */
	public Processor createInteractiveBuilderNode(String target, String targetValue) throws PredictiveServerException {
		Processor modelBuilder = processorFactory.createModelBuilder(ProcessorType.BUILD_DECISION_LIST, target);
		modelBuilder.setPropertyValue("model_output_type", "InteractiveBuilder");
		//Set custom model name
		modelBuilder.setPropertyValue("model_name", target);
		modelBuilder.setPropertyValue("use_model_name", true);
		
		if(targetValue != null) {
		  modelBuilder.setPropertyValue("target_value", targetValue);
		}
		
		return modelBuilder;
	}
	
	/**
	 * A fixed random seed makes the partition split repeatable between runs on the same data.
	 */
	public Processor createPartitionNode(String partitionName) throws PredictiveServerException {
		Processor part = processorFactory.createProcessor(ProcessorType.PARTITION, partitionName);
		part.setPropertyValue("new_name", partitionName);
		part.setPropertyValue("set_random_seed", true);
		part.setPropertyValue("random_seed", 1234567);
		return part;
	}

	/**
	 * Writes the three partition sizes and the validation flag. A null node or a node of another
	 * type throws IllegalArgumentException.
	 */
	public Processor configurePartitionSizes(Processor partitionNode, int trainingPartitionSize, int testingPartitionSize, int validationPartitionSize, boolean createValidation) throws PredictiveServerException {
		if (partitionNode != null &&
			partitionNode.getProcessorType().equals(ProcessorType.PARTITION)){
			partitionNode.setPropertyValue("training_size", trainingPartitionSize);
			partitionNode.setPropertyValue("testing_size", testingPartitionSize);
			partitionNode.setPropertyValue("validation_size", validationPartitionSize);
			partitionNode.setPropertyValue("create_validation", createValidation);
			return partitionNode;
		}
		throw new IllegalArgumentException(String.format("Invalid partition node: %s", partitionNode));
	}
	
	/**
	 * Configures automated data preparation with no excluded fields and every property named in
	 * ADP_TARGET_PROPERTIES set to false.
	 */
	public Processor createDataPrepNode(EnumAdpObjective objective) throws PredictiveServerException {
		Processor node = processorFactory.createProcessor(ProcessorType.AUTO_DATA_PREP, ProcessorType.AUTO_DATA_PREP.getName());
		node.setPropertyValue("objective", convertFromAdpObjective(objective));
		node.setPropertyValue("objective", "Custom");
		node.setPropertyValue("excluded_fields", "None");
		for(String prop: NodeConstants.ADP_TARGET_PROPERTIES) {
			node.setPropertyValue(prop, false);
		}
		return node;
	}

    /**
     * Creates a type node that sets field roles for model building. Each attribute of the source
     * dataset, under its renamed name, and each derived attribute gets the input role when it is a
     * model input and None otherwise. The build target is set to Out last, which overrides any
     * role given to the same name above.
     */
    public Processor createTargetNode(TypeDataSet sourceDataSet, List<TypeDerivedAttribute> expressions, TypeBuildTask buildTask) throws PredictiveServerException {
    	Processor targetNode = processorFactory.createProcessor(ProcessorType.TYPE, ProcessorType.TYPE.getName());

		// Without a build task there are no model inputs and no target, so the node has no role
		// settings at all.
		List<String> modelInputs = null;
		String target = null;
		EnumModelType modelType = EnumModelType.AUTO;
		if(buildTask != null) {
			modelInputs = buildTask.getModelInputs();	
			target = buildTask.getTarget();
			modelType = buildTask.getModelType();
		}
		if(sourceDataSet != null && modelInputs != null) {
	        // Association models use Both for their inputs, since the same fields can appear on
	        // either side of a rule; other model types use In.
	        String roleValue = modelType.equals(EnumModelType.ASSOCIATION) ? "Both" : "In";
			// Renamed names are used because model inputs are listed under the names the fields
			// have after renaming.
			Map<String, String> renames = Attributes.getAttributeNameMap(sourceDataSet.getMapping());
			for (TypeAttribute field : sourceDataSet.getAttribute()) {
				String name = renames.get(field.getName());
				if (name == null) {
					name = field.getName();
				}
				targetNode.setKeyedPropertyValue("direction", name, modelInputs.contains(name) ? roleValue : "None");
			}
			
			for(TypeDerivedAttribute field : expressions) {
				String name = field.getName();
				targetNode.setKeyedPropertyValue("direction", name, modelInputs.contains(name) ? roleValue : "None");
			}
		}

		if(target != null) {
			targetNode.setKeyedPropertyValue("direction", target, "Out");
		}
		return targetNode;
    }
    
	/**
	 * Creates the export node matching the concrete class of the score task's target table; when
	 * no branch matches, null is returned. A database table exports through a Cognos export node
	 * when the task's Cognos table has a non-empty URI and through a plain database export
	 * otherwise.
	 */
	public Processor createExportNode(TypeScoreTask scoreTask) throws PredictiveServerException {
    	TypeDataTable targetDataTable = scoreTask.getTargetDataTable();
		String targetAction  = scoreTask.getTargetAction();
		
		Processor exportNode = null;

		if (targetDataTable instanceof DatabaseTable && !isCognosExport(scoreTask.getCognosTable())){
			exportNode = processorFactory.createProcessor(ProcessorType.EXPORT_DATABASE, ProcessorType.EXPORT_DATABASE.getName());
			this.setDatabaseExportNode(exportNode, targetDataTable, targetAction);
			exportNode.setPropertyValue("default_string_size", scoreTask.getDefaultStringSize());
			// A batch commit size of exactly "1" turns batching off; any other value turns it on,
			// and the size is written in both cases.
			if (scoreTask.getBatchCommitSize().equals("1")) {
			    exportNode.setPropertyValue("use_batch", false);
			}
			else {
			    exportNode.setPropertyValue("use_batch", true);
			}
			exportNode.setPropertyValue("batch_size", scoreTask.getBatchCommitSize());

			if(scoreTask != null && scoreTask.isUseBulkLoadingViaODBC()) {
			    exportNode.setPropertyValue("bulk_loading", "ODBC");
			}
			else {
			    exportNode.setPropertyValue("bulk_loading", "Off");
			}
		} else if (targetDataTable instanceof ExcelFileTable){
			ExcelFileTable table = (ExcelFileTable) targetDataTable;
			exportNode = processorFactory.createProcessor(ProcessorType.EXPORT_EXCEL, ProcessorType.EXPORT_EXCEL.getName());
			exportNode.setPropertyValue("full_filename", table.getFileLocation());
			exportNode.setPropertyValue("excel_file_type", table.getFileType());
			exportNode.setPropertyValue("inc_field_names", table.isFirstRowHasColumnNames());
		} else if (targetDataTable instanceof FlatFileTable) {
			final FlatFileTable table = (FlatFileTable)  targetDataTable;
			exportNode = processorFactory.createProcessor(ProcessorType.EXPORT_DELIMITED, ProcessorType.EXPORT_DELIMITED.getName());
			exportNode.setPropertyValue("full_filename", table.getFileLocation());
			exportNode.setPropertyValue("inc_field_names", table.isFirstRowHasColumnNames());
			// One delimiter mode is chosen with comma over tab over space, otherwise Other, with
			// the other delimiter passed as an empty string when absent.
			exportNode.setPropertyValue("delimit_mode", convertFromTypeFieldDelimiters(table.getDelimiters()));
			exportNode.setPropertyValue("other_delimiter", getExportOtherDelimiter(table.getDelimiters()));
			// The quote character decides the mode: none, single, double or other, with the
			// character itself also passed as the other quote.
			exportNode.setPropertyValue("quote_mode", convertToExportQuoteMode(table.getOutputQuoteChar()));
			exportNode.setPropertyValue("other_quote", getExportOtherQuote(table.getOutputQuoteChar() ));
			exportNode.setPropertyValue("decimal_symbol", table.getDecimalSymbol());
			exportNode.setPropertyValue("use_newline_after_records", table.getDelimiters().isNewline());
			// The action "create" in any case becomes Overwrite; every other action is passed
			// through unchanged as the write mode.
			exportNode.setPropertyValue("write_mode", targetAction.equalsIgnoreCase("create") ? "Overwrite" : targetAction);
			exportNode.setPropertyValue("encoding", table.getEncoding().value());
		} else if (targetDataTable instanceof SpssFileTable) {
			final SpssFileTable table = (SpssFileTable) targetDataTable;
			exportNode = processorFactory.createProcessor(ProcessorType.EXPORT_SPSS, ProcessorType.EXPORT_SPSS.getName());
			exportNode.setPropertyValue("full_filename", table.getFileLocation());
			// The export names mode follows the table's names-and-labels flag.
			exportNode.setPropertyValue("export_names", table.isVariablesReadNamesAndLabels() ? "NamesAndLabels" : "NamesAsLabels");
		} else if (targetDataTable instanceof SASFileTable){
			final SASFileTable table = (SASFileTable) targetDataTable;
			exportNode = processorFactory.createProcessor(ProcessorType.EXPORT_SAS, ProcessorType.EXPORT_SAS.getName());
			exportNode.setPropertyValue("full_filename", table.getFileLocation());
			exportNode.setPropertyValue("export_names", table.isNamesAndVariableLabels() ? "NamesAndLabels" : "NamesAsLabels");
			exportNode.setPropertyValue("format", table.getFileType());
		} else if (targetDataTable instanceof DimensionsFileTable){
			final DimensionsFileTable table = (DimensionsFileTable) targetDataTable;
			exportNode = processorFactory.createProcessor(ProcessorType.EXPORT_DIMENSIONS, ProcessorType.EXPORT_DIMENSIONS.getName());
			exportNode.setPropertyValue("full_filename", table.getFileLocation());
			exportNode.setPropertyValue("metadata_file", table.getMetaDataFilename());
			// Existing metadata is merged when the table asks for it and overwritten otherwise.
			exportNode.setPropertyValue("merge_metadata", table.isMergeExisitingMetaData() ? "MergeContent" : "Overwrite");
			exportNode.setPropertyValue("enable_system_variables", table.isEnableSystemVariables());
			exportNode.setPropertyValue("casedata_file", table.getCaseDataFilename());
		} else if (targetDataTable instanceof DatabaseTable && this.isCognosExport(scoreTask.getCognosTable())) {
			// The Cognos branch also applies the shared database table and write settings through
			// setDatabaseExportNode.
			exportNode = this.createCognosExportNode(targetDataTable, targetAction, scoreTask.getCognosTable());
			exportNode.setPropertyValue("default_string_size", scoreTask.getDefaultStringSize());
		} else if (targetDataTable instanceof AnalyticServerExportTable) {
			// The node is named after its data source, and no matching import node is generated.
			final AnalyticServerExportTable table = (AnalyticServerExportTable) targetDataTable;
			exportNode = processorFactory.createProcessor("asexport",  table.getDatasource());
			exportNode.setPropertyValue("data_source", table.getDatasource());
			exportNode.setPropertyValue("generate_import", false);
			exportNode.setPropertyValue("export_mode", table.getExportModel());
		}


		return exportNode;
    }
	
	/**
	 * Publishes directly to Cognos: the connection, data source, folder and output package come
	 * from the Cognos table, then the database target, credentials and write mode are set as for a
	 * plain database export.
	 */
	private Processor createCognosExportNode(TypeDataTable targetDataTable,
			String targetAction, CognosTable cognosTable) throws PredictiveServerException {
		Processor exportNode = getCognosNode(cognosTable, "cognosexport");
		exportNode.setPropertyValue("cognos_connection",CognosHelper.createCognosCredentialForNode(cognosTable));
		final TypeCognosObject root = cognosTable.getSelectedCognosObject();
		exportNode.setPropertyValue("cognos_datasource", cognosTable.getSelectedCognosDataSource());
		exportNode.setPropertyValue("cognos_folder_name", root.getPath());
		exportNode.setPropertyValue("cognos_package_name", cognosTable.getOutputPackageName());
		exportNode.setPropertyValue("cognos_export_mode", "publish_directly");
		this.setDatabaseExportNode(exportNode, targetDataTable, targetAction);
		return exportNode;
	}
	
	/**
	 * A Cognos export needs a Cognos table with a non-null, non-empty URI.
	 */
	private boolean isCognosExport(CognosTable cognosTable) {
		if (cognosTable!=null && cognosTable.getUri() != null && !"".equals(cognosTable.getUri())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Chooses between the property-based Cognos connection and the reflective connect in
	 * getCognosNode by checking the predictive server API version against 15.
	 */
	private boolean useNewCognosAPI() {
		return VersionHelper.getPSAPIVersion().check(15);
	}
	/**
	 * Creates an import or export node by the table's export flag. With the older API it also
	 * connects straight away through the node's extension peer, which is reached by reflection
	 * because those methods are not on the Processor interface.
	 */
	private Processor getCognosNode(CognosTable cognosTable, String name) throws PredictiveServerException {
		Processor cognosNode;
		if(!cognosTable.isIsExport()) {
			cognosNode = processorFactory.createProcessor("cognosimport",
					name);
		} else {
			cognosNode = processorFactory.createProcessor("cognosexport",
					name);
		}
		// With the older API the connection to Cognos is made through the node's extension peer
		if (!useNewCognosAPI()){		
			try {
				// The chain is getFeature on the node, getExtensionObjectPeer on the feature, then
				// getErrorMsg and connect on the peer; any missing method raises
				// NoSuchMethodException.
				Method mGetFeature = cognosNode.getClass().getMethod(
						"getFeature");
				Object feature = mGetFeature.invoke(cognosNode);

				Method mGetExtensionPeerObject = feature.getClass().getMethod(
						"getExtensionObjectPeer");
				Object interactor = mGetExtensionPeerObject.invoke(feature);

				Method mGetError = interactor.getClass().getMethod(
						"getErrorMsg");

				Method mConnect = interactor.getClass().getMethod(
						"connect",
						new Class[] { String.class, boolean.class,
								String.class, String.class, String.class });
				// connect receives the URI, anonymous flag, namespace, user and password in that
				// order, matching the parameter types looked up above.
				if (!((Boolean) mConnect.invoke(interactor, new Object[] {
						cognosTable.getUri(), cognosTable.isAnonymous(),
						cognosTable.getNameSpace(), cognosTable.getUser(),
						cognosTable.getPassword() }))) {
					// A failed connect throws only when the peer reports an error key; with a null
					// key the node is returned as if connected.
					String errorKey = (String) mGetError.invoke(interactor);
					if (errorKey != null) {
						throw new PredictiveServerException(errorKey);
					}
				}
			} catch (SecurityException e) {
				// Every reflection failure is rethrown as a PredictiveServerException keeping the
				// original message and cause.
				throw new PredictiveServerException(e.getMessage(), e);
			} catch (NoSuchMethodException e) {
				throw new PredictiveServerException(e.getMessage(), e);
			} catch (IllegalArgumentException e) {
				throw new PredictiveServerException(e.getMessage(), e);
			} catch (IllegalAccessException e) {
				throw new PredictiveServerException(e.getMessage(), e);
			} catch (InvocationTargetException e) {
				throw new PredictiveServerException(e.getMessage(), e);
			}
		}
		return cognosNode;	
	}

	/**
	 * Writes the database target, optional user name and credential, then the write mode. The
	 * action "create" in any case creates a table without dropping an existing one; any other
	 * action appends, deleting existing rows only for "overwrite". So "overwrite" keeps the table
	 * but clears it, and "append" keeps the rows.
	 */
	private void setDatabaseExportNode(Processor exportNode,
			TypeDataTable targetDataTable, String targetAction) throws PredictiveServerException {
		// The cast requires a DatabaseTable; both callers check for that before calling.
		DatabaseTable table = (DatabaseTable)targetDataTable;
		exportNode.setPropertyValue("datasource", table.getDataSourceName());
		exportNode.setPropertyValue("tablename",  table.getTableName());
		if ( null != targetDataTable.getLoginId()) {
			exportNode.setPropertyValue("username", (targetDataTable).getLoginId());
		}
		if (	null != table.getCredentialName() && 
				0 < table.getCredentialName().length()) 
		{
			exportNode.setPropertyValue("use_credential", Boolean.TRUE);
			exportNode.setPropertyValue("credential", table.getCredentialName());
		}

		if (targetAction.equalsIgnoreCase("create")) {
			exportNode.setPropertyValue("write_mode", "Create");
			exportNode.setPropertyValue("drop_existing_table", false);
		}  else {
			exportNode.setPropertyValue("write_mode", "Append");
			exportNode.setPropertyValue("delete_existing_rows",
					targetAction.equalsIgnoreCase("overwrite"));
		}
	}

	
	/**
	 * Only SPSS targets read with names and labels get their field names fixed by SpssExportHelper
	 * with this factory's locale. Every other case returns an empty, unmodifiable map, so callers
	 * must not add to the result.
	 */
	public Map<String, String> fixFieldNames(TypeDataTable targetDataTable, Collection<String> fieldNames) {
		Map<String, String> fixedFieldNames = Collections.emptyMap();
		if (targetDataTable instanceof SpssFileTable) {
			SpssFileTable table = (SpssFileTable) targetDataTable;
			if (table.isVariablesReadNamesAndLabels()) {
				fixedFieldNames = new SpssExportHelper(this.locale).fixFieldNames(fieldNames);
			}
		}
		return fixedFieldNames;
	}

	/**
	 * Creates an unconfigured graph board named distribution; one of the set*ChartProperties
	 * methods fills it in.
	 */
	public Processor createGraphBoard() throws PredictiveServerException {
	    	return processorFactory.createProcessor(ProcessorType.BUILD_GRAPH_BOARD, "distribution");
	}

	/**
	 * Categorical types give a bar chart of target categories coloured by output; range types give
	 * a binned scatter of target against output. Any other type, or a processor that is not a
	 * graph board, throws IllegalArgumentException.
	 */
	public void setDistributionChartProperties(Processor chart, String target, String output, MeasureType type) throws PredictiveServerException {
		if (chart.getProcessorType() != ProcessorType.BUILD_GRAPH_BOARD){
			throw new IllegalArgumentException(
					"Cannot set distribution chart properties on processor of type: " + 
					chart.getProcessorType());
		}
	    if (MeasureType.FLAG == type || MeasureType.SET == type || MeasureType.ORDERED_SET == type){
    		chart.setPropertyValue("graph_type",         "BarCounts");
    		chart.setPropertyValue("categories_field",   target);
    		chart.setPropertyValue("color_field",        output);
	    } else if(MeasureType.RANGE == type){
	        chart.setPropertyValue("graph_type", "BinnedScatter");
	        HashMap<String, String> properties = new HashMap<String,String>();
	        properties.put("x_field", target);
	        properties.put("y_field", output);
	        chart.setPropertyValues(properties);
	    } else {
	    	throw new IllegalArgumentException(
	    			"Cannot create distribution chart for type: " + 
	    			type.toString());
	    }
		chart.setPropertyValue("output_format", "Output");
	}
	
	/**
	 * Always a heat map with the target as columns, the output as rows and the aggregated field as
	 * colour; flag, set, ordered set and range types are accepted and any other type throws.
	 */
	public void setCoincidenceMatrixChartProperties(Processor chart, String target, String output, String aggField, MeasureType type) throws PredictiveServerException {
		if (chart.getProcessorType() != ProcessorType.BUILD_GRAPH_BOARD){
			throw new IllegalArgumentException(
					"Cannot set coincidence matrix chart properties on processor of type: " + 
					chart.getProcessorType());
		}
		
		chart.setPropertyValue("graph_type","Heatmap");
		
	    if (MeasureType.FLAG == type || MeasureType.SET == type || MeasureType.ORDERED_SET == type || MeasureType.RANGE == type){
	        HashMap<String, String> properties = new HashMap<String,String>();
	        properties.put("columns_field", target);
	        properties.put("rows_field", output);
	        properties.put("color_field", aggField);
	        chart.setPropertyValues(properties);
	    } else {
	    	throw new IllegalArgumentException(
	    			"Cannot create distribution chart for type: " + 
	    			type.toString());
	    }
		chart.setPropertyValue("output_format", "Output");
	}
	
	/**
	 * Categorical types give entity bars coloured by the overlay field; range types give a box
	 * plot of the overlay field per entity. A non-null partition field splits the chart into panel
	 * rows, and the output is PNG.
	 */
	public void setOverlayDistributionChartProperties(Processor chart, String entityID, String overlayField, MeasureType type, String partitionField) throws PredictiveServerException {
		if (chart.getProcessorType() != ProcessorType.BUILD_GRAPH_BOARD){
			throw new IllegalArgumentException(
					"Cannot set distribution chart properties on processor of type: " + 
					chart.getProcessorType());
		}
	    if (MeasureType.FLAG == type || MeasureType.SET == type || MeasureType.ORDERED_SET == type){
    		chart.setPropertyValue("graph_type",         "BarCounts");
    		chart.setPropertyValue("categories_field",   entityID);
    		chart.setPropertyValue("color_field",        overlayField);
	    } else if(MeasureType.RANGE == type){
	        chart.setPropertyValue("graph_type", "Boxplot");
	        HashMap<String, String> properties = new HashMap<String,String>();
	        properties.put("y_field", overlayField);
	        properties.put("x_field", entityID);
	        chart.setPropertyValues(properties);
	    } else {
	    	throw new IllegalArgumentException(
	    			"Cannot create overlay distribution chart for type: " + 
	    			type.toString());
	    }
    		if(partitionField != null) {
    		chart.setPropertyValue("panelrow_field",        partitionField);
    		}
		chart.setPropertyValue("output_format", "png");
	}
	
	/**
	 * Configures an evaluation chart of the given type. Types ending in Profit become a Profit
	 * chart, cumulative unless the type is Non_Cumulative_Profit ignoring case; other types pass
	 * through as the chart type. Property choices then depend on the API version, and the tile
	 * setting on the segment count.
	 */
	public Processor createEvaluationChart(String type, String target, TypeEvaluateTask evalTask, boolean enquoteResponse, boolean isSpecifiedTiles) throws PredictiveServerException {
		Processor chart = processorFactory.createProcessor(ProcessorType.BUILD_EVALUATION, type);
		if (type.endsWith("Profit")){
			chart.setPropertyValue("chart_type", "Profit");
			chart.setPropertyValue("cumulative", !type.equalsIgnoreCase("Non_Cumulative_Profit"));
		} else {
			chart.setPropertyValue("chart_type", type);
		}

		// Newer API versions read revenue from the target field or a fixed value and set the cost
		// to 0 except for profit and ROI charts.
		if(VersionHelper.getPSAPIVersion().check(15, 0, 0, 1)) {
			chart.setPropertyValue("use_hit_condition", true);
			// With the target as revenue every record counts as a hit, so the hit condition is the
			// constant true.
			if (evalTask.isUseTargetForRevenue()) {
				chart.setPropertyValue("use_profit_criteria", true);
				chart.setPropertyValue("revenue_field", target);
				chart.setPropertyValue("use_fixed_revenue", false);
				chart.setPropertyValue("hit_condition", true);
			} else {
				// Otherwise a record is a hit when the target equals the sought response, quoted
				// as a string literal when enquoteResponse is true, e.g. 'RESP' = "Yes".
				chart.setPropertyValue("revenue_value", evalTask.getRevenue());
				chart.setPropertyValue("hit_condition", enquoteField(target) + " = " + (enquoteResponse ? enquoteString(evalTask.getResponseSought()) : evalTask.getResponseSought()));
			}
			chart.setPropertyValue("weight_value",  1.0);
			if (type.endsWith("Profit") || type.equalsIgnoreCase("roi")) {
				chart.setPropertyValue("cost_value", evalTask.getCost());
			} else {
				chart.setPropertyValue("cost_value", 0);
			}
		} else {
			// Older versions use the target as the cost field and set cost, revenue and weight
			// only for profit and ROI charts.
			chart.setPropertyValue("cost_field", target);
			if (type.endsWith("Profit") || type.equalsIgnoreCase("roi")) {
				chart.setPropertyValue("cost_value", evalTask.getCost());
				chart.setPropertyValue("revenue_value", evalTask.getRevenue());
				chart.setPropertyValue("weight_value",  1.0);
			}
			chart.setPropertyValue("use_hit_condition", true);
			chart.setPropertyValue("hit_condition", enquoteField(target) + " = " + (enquoteResponse ? enquoteString(evalTask.getResponseSought()) : evalTask.getResponseSought()));
			chart.setPropertyValue("output_format", "Output");
		}
		// The segment count maps 4, 5, 10, 20 and 100 to quartiles, quintiles, deciles, vingtiles
		// and percentiles; any other count falls back to percentiles. Without the flag or a count,
		// no tile setting is written.
		if(isSpecifiedTiles && evalTask.getSegmentCount() != null) {
			String tiles = "Percentiles";
			if(evalTask.getSegmentCount().intValue() == 4) {
				tiles = "Quartiles";
			} else if(evalTask.getSegmentCount().intValue() == 5) {
				tiles = "Quintiles";
			} else if(evalTask.getSegmentCount().intValue() == 10) {
				tiles = "Deciles";
			} else if(evalTask.getSegmentCount().intValue() == 20) {
				tiles = "Vingtiles";
			} else if(evalTask.getSegmentCount().intValue() == 100) {
				tiles = "Percentiles";
			}
			chart.setPropertyValue("n_tile", tiles);
		}
		// Written in both version branches, so every evaluation chart uses the Output format.
		chart.setPropertyValue("output_format", "Output");
		return chart;
	}
	
	/**
	 * Always a cumulative profit chart with zero cost and unit weight. Revenue comes from the
	 * target field, with every record a hit, or from a fixed value with a hit condition on the
	 * sought response.
	 */
	public Processor createProfitSimulationChart(String type, String target, TypeEvaluateTask evalTask, boolean enquoteResponse) throws PredictiveServerException {
		Processor chart = processorFactory.createProcessor(ProcessorType.BUILD_EVALUATION, type);
		chart.setPropertyValue("chart_type", "Profit");
		chart.setPropertyValue("cumulative", true);
		chart.setPropertyValue("use_profit_criteria", true);
		chart.setPropertyValue("weight_value", 1.0);
		chart.setPropertyValue("use_hit_condition", true);          
		chart.setPropertyValue("cost_value", 0.0);
		if (evalTask.isUseTargetForRevenue()) {
			chart.setPropertyValue("revenue_field", target);
			chart.setPropertyValue("use_fixed_revenue", false);
			chart.setPropertyValue("hit_condition", true);
		} else {
			chart.setPropertyValue("revenue_value", evalTask.getRevenue());
			chart.setPropertyValue("hit_condition", enquoteField(target) + " = " + (enquoteResponse ? enquoteString(evalTask.getResponseSought()) : evalTask.getResponseSought()));
		}
		chart.setPropertyValue("output_format", "Output");
		return chart;
	}

	/**
	 * The node and its plotted field both take the field name.
	 */
	public Processor createHistogramNode(String fieldName) throws PredictiveServerException {
		Processor histogram = processorFactory.createProcessor(ProcessorType.BUILD_HISTOGRAM, fieldName);
		histogram.setPropertyValue("field", fieldName);
		histogram.setPropertyValue("output_format", "Output");
		return histogram;
	}
	
	/**
	 * Create a node to select between minimum and maximum values.
	 * @param fieldName the name of the numeric field being tested.
	 * @param minValue the include number above (inclusive) this value.
	 * @param maxValue the include number below (inclusive) this value.
	 * @return a new Select node
	 * @throws PredictiveServerException
	 */
	public Processor createMinMaxNode(String fieldName, String minValue, String maxValue) throws PredictiveServerException {
		// With both bounds the condition is 'F' >= min and 'F' <= max, both inclusive; with one
		// bound only that comparison is written. With neither bound the condition is the empty
		// string. Bounds are inserted as raw text.
		Processor selectNode = processorFactory.createProcessor(ProcessorType.SELECT, "minmax");
		selectNode.setPropertyValue("mode",      "Include");
		
		StringBuilder condition = new StringBuilder();
		if ( null != minValue ) {
			condition.append(enquoteField(fieldName));
			condition.append(" >= ");
			condition.append(minValue);
			if ( null != maxValue )
				condition.append(" and ");
		}
		if ( null != maxValue ) {
			condition.append(enquoteField(fieldName));
			condition.append(" <= ");
			condition.append(maxValue);
		}
		
		selectNode.setPropertyValue("condition", condition.toString());
		return selectNode;
	}

	/**
	 * Sorts on a single field in descending order.
	 */
	public Processor createSortNode(String keyField) throws PredictiveServerException {
		return createSortNode(keyField, false);
	}
	
	/**
	 * The node is named after the key field.
	 */
	public Processor createSortNode(String keyField, boolean ascending) throws PredictiveServerException {
		return createSortNode(Collections.singletonList(keyField), ascending, keyField);
	}

	/**
	 * All key fields share the same direction, and their order in the list is the sort priority.
	 */
	public Processor createSortNode(List<String> keyFields, boolean ascending, String name) throws PredictiveServerException {
		Processor sortNode = processorFactory.createProcessor(ProcessorType.SORT, name);
		List<Object> sortKeys = new ArrayList<Object>(keyFields.size());
		for (String keyField : keyFields) {
			sortKeys.add(propFactory.createSortEntry(keyField, ascending));
		}
		sortNode.setPropertyValue("keys", sortKeys);
		return sortNode;
	}

	/**
	 * Create a super node that allows users to add in processing items.
	 * @param name  the name of the node
	 * @return a new super node
	 * @throws PredictiveServerException
	 */
	public Processor createCustomProcessingNode(String name) throws PredictiveServerException {
		// The new composite node starts as a pass-through whose input connector is linked directly
		// to its output connector, so it changes nothing until nodes are added inside.
		CompositeProcessor superNode = processorFactory.createCompositeProcessor(
				CompositeProcessorType.PROCESS, name);
		// Link the input connector straight to the output connector by default
		CompositeProcessorDiagram diagram = superNode.getCompositeProcessorDiagram();
		diagram.linkToOutputConnector(diagram.getInputConnector());
		return superNode;
	}

	public Processor createIndexNode(String indexName) throws PredictiveServerException {
		return createDeriveNode(indexName, "@INDEX");
	}

	/**
	 * Turns a prediction and its confidence into a propensity: when the predicted value equals the
	 * response the value is 0.5 + confidence / 2, otherwise 0.5 - confidence / 2. A confidence of
	 * 0.8 gives 0.9 for a matching prediction and 0.1 for any other.
	 */
	public Processor createDerivePropensityNode(String propensityName, String predictorName, String responseParameter, boolean enquoteResponseParameter, String confidenceName) throws PredictiveServerException {
		Processor indexNode = processorFactory.createProcessor(ProcessorType.DERIVE, propensityName);
		indexNode.setPropertyValue("new_name",        propensityName);
		indexNode.setPropertyValue("result_type",     "Conditional");
		// The response is quoted as a string literal only when asked, so numeric responses can be
		// compared without quotes.
		indexNode.setPropertyValue("cond_if_cond",    enquoteField(predictorName) + " = " + (enquoteResponseParameter ? enquoteString(responseParameter) : responseParameter));
		indexNode.setPropertyValue("cond_then_expr",  "0.5 + (" + enquoteField(confidenceName) + " / 2.0)");
		indexNode.setPropertyValue("cond_else_expr",  "0.5 - (" + enquoteField(confidenceName) + " / 2.0)");
		return indexNode;
	}

	/**
	 * Derives a flag that takes trueValue where the value field equals the response and falseValue
	 * elsewhere; the response is enquoted only when enquoteResponseSought is true.
	 */
	public Processor createDeriveHitNode(String flagName, String trueValue, String falseValue, String valueField, String responseParameter, boolean enquoteResponseSought) throws PredictiveServerException {
		Processor indexNode = processorFactory.createProcessor(ProcessorType.DERIVE, flagName);
		indexNode.setPropertyValue("new_name",        flagName);
		indexNode.setPropertyValue("result_type",     "Flag");
		indexNode.setPropertyValue("flag_true",       trueValue);
		indexNode.setPropertyValue("flag_false",      falseValue);
		indexNode.setPropertyValue("flag_expr",       enquoteField(valueField) + " = " + (enquoteResponseSought ? enquoteString(responseParameter) : responseParameter));
		return indexNode;
	}
	
	/**
	 * The result is the predictor field minus the predicted field, in that order.
	 */
	public Processor createDeriveErrorNode(String errorName, String predictedField, String predictorField) throws PredictiveServerException {
		String expr = enquoteField(predictorField) + " - " + enquoteField(predictedField);
		return createDeriveNode(errorName, expr);
	}

	public Processor createDeriveSumNode(String summingName, String sumField, int sumLimit) throws PredictiveServerException {
		String expr = "@SUM(" + enquoteField(sumField) + ", " + Integer.toString(sumLimit) + ")";
		return createDeriveNode(summingName, expr);
	}

	/**
	 * The argument is written with Double.toString, so 10 becomes random(10.0).
	 */
	public Processor createDeriveRandomNode(String randomName, double randomNo) throws PredictiveServerException {
		String expr = "random(" + Double.toString(randomNo) + ")";
		return createDeriveNode(randomName, expr);
	}

	/**
	 * With makeDenominatorReal the denominator is wrapped in to_real before the division.
	 */
	public Processor createDeriveRatioNode(String ratioName, String numeratorField, String denominatorField, boolean makeDenominatorReal) throws PredictiveServerException {
		String denominator = enquoteField(denominatorField);
		if (makeDenominatorReal)
			denominator = "to_real(" + denominator + ")";
		String expr = enquoteField(numeratorField) + " / " + denominator;
		return createDeriveNode(ratioName, expr);
	}

	/**
	 * Copies fromName into a new derived field named toName; the original field stays.
	 */
	public Processor createDeriveNewFieldNames(String fromName, String toName) throws PredictiveServerException {
		return createDeriveNode(toName, enquoteField(fromName));
	}

    /**
     * The factor is appended with its string form, so 1.5 gives 'F' * 1.5.
     */
    public Processor createDeriveMultiplierNode(String scaleName, String scaledField, Double factor) throws PredictiveServerException {
        String expr = enquoteField(scaledField) + " * " + factor;
        return createDeriveNode(scaleName, expr);
    }
	
	/**
	 * Bins the fields into percentiles only, adding _TILE to each new field name; the quartile,
	 * quintile, decile and vingtile outputs are switched off.
	 */
	public Processor createPercentileBinningNode(List<String> binFields) throws PredictiveServerException {
		Processor binNode = processorFactory.createProcessor(ProcessorType.BINNING, "tile100");
		binNode.setPropertyValue("fields",     binFields);
		binNode.setPropertyValue("method",     "EqualCount");
		binNode.setPropertyValue("equal_count_name_extension", "_TILE");
		binNode.setPropertyValue("tile4",      false);
		binNode.setPropertyValue("tile5",      false);
		binNode.setPropertyValue("tile10",     false);
		binNode.setPropertyValue("tile20",     false);
		binNode.setPropertyValue("tile100",    true);
		return binNode;
	}

	/**
	 * Ranks the fields in descending order and outputs only the percentage rank, with _PCT_RANK
	 * added to each new field name.
	 */
	public Processor createRankedPercentageBinningNode(List<String> binFields) throws PredictiveServerException {
		Processor binNode = processorFactory.createProcessor(ProcessorType.BINNING, "rank_pct");
		binNode.setPropertyValue("fields",     binFields);
		binNode.setPropertyValue("method",     "Rank");
		binNode.setPropertyValue("rank_order",     "Descending");
		binNode.setPropertyValue("rank_pct_name_extension",     "_PCT_RANK");
		binNode.setPropertyValue("rank",       false);
		binNode.setPropertyValue("rank_fractional", false);
		binNode.setPropertyValue("rank_pct", true);
		return binNode;

	}

	/**
	 * The suffix is both the node name and the new field name extension. binCount equal-width bins
	 * are used, with the same bins for every listed field.
	 */
	public Processor createBinningNode(List<String> binFields, String binSuffix, int binCount) throws PredictiveServerException {
		Processor binNode = processorFactory.createProcessor(ProcessorType.BINNING, binSuffix);
		binNode.setPropertyValue("fields",     binFields);
		binNode.setPropertyValue("method",     "FixedWidth");
		binNode.setPropertyValue("fixed_width_name_extension",  binSuffix);
		binNode.setPropertyValue("fixed_bin_method", "Count");
		binNode.setPropertyValue("fixed_bin_count", binCount);
		binNode.setPropertyValue("fixed_width_use_same_bins", true);
		return binNode;
	}

	/**
	 * Aggregates without assuming records are grouped together.
	 */
	public Processor createAggregateNode(String recordCountField, List<String> groupByFields) throws PredictiveServerException {
		return createAggregateNode(recordCountField, groupByFields, false);
	}

	/**
	 * Counts records into recordCountField. Group-by keys are written only for a non-empty list,
	 * so an empty list aggregates over all records.
	 */
	public Processor createAggregateNode(String recordCountField, List<String> groupByFields, boolean contiguous) throws PredictiveServerException {
		Processor aggregateNode = processorFactory.createProcessor(ProcessorType.AGGREGATE, recordCountField);
		aggregateNode.setPropertyValue("count_field",       recordCountField);
		aggregateNode.setPropertyValue("inc_record_count",  Boolean.TRUE);
		aggregateNode.setPropertyValue("contiguous",        contiguous);
		if (groupByFields.size() > 0) {
			aggregateNode.setPropertyValue("keys", groupByFields);
		}
		return aggregateNode;
	}

	/**
	 * Writes one aggregate entry for the field with the chosen statistics; calling again for the
	 * same field replaces its entry.
	 */
	public void addAggregateOperation(Processor aggregator, String aggregatedField, boolean sum, boolean min, boolean max, boolean mean, boolean sdev) throws PredictiveServerException {
		Object aggEntry = propFactory.createAggregateOpsEntry(sum, min, max, mean, sdev);
		aggregator.setKeyedPropertyValue("aggregates", aggregatedField, aggEntry);
	}
	
	/**
	 * Moves startFields to the front and endFields to the end of the field order.
	 */
	public Processor createReorderNode(String name, List<String> startFields, List<String> endFields) throws PredictiveServerException {
		Processor reorderNode = processorFactory.createProcessor(ProcessorType.FIELD_REORDER, name);
		reorderNode.setPropertyValue("start_fields", startFields);
		reorderNode.setPropertyValue("end_fields",   endFields);
		return reorderNode;
	}
	
	/**
	 * Reclassifies in place with no default for unmapped values.
	 */
	public Processor createReclassifyNode(String fieldName, Map<String, String> nameMapping)
		throws PredictiveServerException 
	{
		return createReclassifyNode(fieldName, nameMapping, false, null);
	}
	
	/**
	 * Replaces the field's values as the mapping says, each key being an old value and its entry
	 * the new one. A default for unlisted values is used only when setUnspecified is true and
	 * defaultValue is non-null.
	 */
	public Processor createReclassifyNode(String fieldName, Map<String, String> nameMapping, boolean setUnspecified, String defaultValue)
	throws PredictiveServerException 
	{
		Processor reclassifyNode = processorFactory.createProcessor(ProcessorType.RECLASSIFY, fieldName);
		reclassifyNode.setPropertyValue("field", fieldName);
		reclassifyNode.setPropertyValue("replace_field", true);
		
		Iterator<String> iter = nameMapping.keySet().iterator();
		while(iter.hasNext()) {
			String key = iter.next();
			reclassifyNode.setKeyedPropertyValue("reclassify", key, nameMapping.get(key));
		}
		
		if(setUnspecified && defaultValue != null) {
		  reclassifyNode.setPropertyValue("use_default", true);
		  reclassifyNode.setPropertyValue("default", defaultValue);
		}
		
		return reclassifyNode;
	}
	
	/**
	 * Quotes a field reference with single quotes, e.g. it's becomes 'it\'s'.
	 */
	public static String enquoteField(String fieldName) {
		return enquote(fieldName, "'");
	}

	/**
	 * Quotes a string literal with double quotes, e.g. say "hi" becomes "say \"hi\"".
	 */
	public static String enquoteString(String value) {
		return enquote(value, "\"");
	}
	
	/**
	 * Escapes backslashes first, then the quote character, then newlines. Doing backslashes first
	 * keeps the backslashes added for quotes from being doubled: a\"b becomes a\\\"b inside the
	 * quotes. A newline becomes the two characters \n.
	 */
	public static String enquote(String value, String quote) {
		return quote + value.replace("\\", "\\\\").replace(quote, "\\" + quote).replace("\n","\\n") + quote;
	}
	
	/**
	 * A null or empty quote character means None; a single quote means Single, a double quote
	 * Double, and anything else Other, with the character supplied by getExportOtherQuote.
	 */
	public static String convertToExportQuoteMode(String quoteChar) {
		return (quoteChar == null || (quoteChar != null && quoteChar.length() == 0) ? "None" : (quoteChar.equals("'") ? "Single" : (quoteChar.equals("\"") ? "Double" : "Other"))); 
	}
	
	/**
	 * Inverse of convertToExportQuoteMode: None and unknown modes give null, and Other gives the
	 * supplied character.
	 */
	public static String convertFromExportQuoteMode(String modeName, String other) {
		if ("Single".equals(modeName)) {
			return "'";
		} else if ("Double".equals(modeName)) {
			return "\"";
		} else if ("Other".equals(modeName)) {
			return other;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the empty string for null so the property always gets a string.
	 */
	public static String getExportOtherQuote(String quoteChar) {
		return (quoteChar == null ? "" : quoteChar);
	}
	
	/**
	 * Only one mode can be chosen, so the first set flag wins: comma over tab over space, and
	 * Other when none is set.
	 */
	public static String convertFromTypeFieldDelimiters(TypeFieldDelimiters delimiters) {
		return (delimiters.isComma() ? "Comma" : (delimiters.isTab() ? "Tab" : (delimiters.isSpace() ? "Space" : "Other")));
	}
	
	/**
	 * Inverse of convertFromTypeFieldDelimiters; any unrecognised name is stored as the other
	 * delimiter itself, and flags already set on the object are left as they are.
	 */
	public static void convertToTypeFieldDelimiters(String delimiter, TypeFieldDelimiters delimiters) {
		if ("Comma".equals(delimiter)) {
			delimiters.setComma(Boolean.TRUE);
		} else if ("Tab".equals(delimiter)) {
			delimiters.setTab(Boolean.TRUE);
		} else if ("Space".equals(delimiter)) {
			delimiters.setSpace(Boolean.TRUE);
		} else {
			delimiters.setOther(delimiter);
		}
	}
	
	/**
	 * Returns the empty string when no other delimiter is set.
	 */
	public static String getExportOtherDelimiter(TypeFieldDelimiters delimiters) {
		String otherDelimiter = delimiters.getOther();
		return (otherDelimiter == null ? "" : otherDelimiter);
	}
	
	/**
	 * Maps leading, trailing, both and none to Left, Right, Both and None; convertToTrimControl is
	 * the inverse.
	 */
	public static String convertFromTrimControl(EnumTrimControl trimSpace) {
		switch (trimSpace) {
		case LEADING:
			return "Left";
		case TRAILING:
			return "Right";
		case BOTH:
			return "Both";
		case NONE:
			return "None";
		default:
			throw new IllegalArgumentException("Unknown trim control: " + trimSpace);
		}
	}
	
	/**
	 * Any string other than the four mode names, including null, throws IllegalArgumentException.
	 */
	public static EnumTrimControl convertToTrimControl(String value) {
		if ("Left".equals(value)) {
			return EnumTrimControl.LEADING;
		} else if ("Right".equals(value)) {
			return EnumTrimControl.TRAILING;
		} else if ("Both".equals(value)) {
			return EnumTrimControl.BOTH;
		} else if ("None".equals(value)) {
			return EnumTrimControl.NONE;
		} else {
			throw new IllegalArgumentException("Unknown trim control: " + value);
		}
	}
	
	/**
	 * Maps discard, pair and include to Discard, PairAndDiscard and IncludeAsText;
	 * convertToQuoteHandling is the inverse.
	 */
	public static String convertFromQuoteHandling(EnumDiscardQuoteType quoteType) {
		switch (quoteType) {
		case DISCARD:
			return "Discard";
		case PAIR:
			return "PairAndDiscard";
		case INCLUDE:
			return "IncludeAsText";
		default:
			throw new IllegalArgumentException("Unknown discard quote type: " + quoteType);
		}
	}
	
	/**
	 * Any other string, including null, throws IllegalArgumentException.
	 */
	public static EnumDiscardQuoteType convertToQuoteHandling(String value) {
		if ("Discard".equals(value)) {
			return EnumDiscardQuoteType.DISCARD;
		} else if ("PairAndDiscard".equals(value)) {
			return EnumDiscardQuoteType.PAIR;
		} else if ("IncludeAsText".equals(value)) {
			return EnumDiscardQuoteType.INCLUDE;
		} else {
			throw new IllegalArgumentException("Unknown discard quote type: " + value);
		}
	}
	
	/**
	 * Maps three environments to their names; the real-time environment is rejected separately as
	 * unsupported.
	 */
	public static String convertFromEnvironment(EnumEnvironment environment) {
		switch (environment) {
		case ANALYTICAL:
			return "Analytic";
		case OPERATIONAL:
			return "Operational";
		case REPORTING:
			return "Reporting";
		case REAL___TIME:
			throw new IllegalArgumentException("Unsupported environment:" + environment);
		default:
			throw new IllegalArgumentException("Unknown environment: " + environment);
		}
	}
	
	/**
	 * There is no string for the real-time environment, so only the three supported ones
	 * round-trip.
	 */
	public static EnumEnvironment convertToEnvironment(String value) {
		if ("Analytic".equals(value)) {
			return EnumEnvironment.ANALYTICAL;
		} else if ("Operational".equals(value)) {
			return EnumEnvironment.OPERATIONAL;
		} else if ("Reporting".equals(value)) {
			return EnumEnvironment.REPORTING;
		} else {
			throw new IllegalArgumentException("Unknown environment: " + value);
		}
	}
	
	/**
	 * Balance maps to Balanced, while the other objectives use their capitalised names;
	 * convertToAdpObjective is the inverse.
	 */
	public static String convertFromAdpObjective(EnumAdpObjective objective) {
		switch (objective) {
		case ACCURACY:
			return "Accuracy";
		case BALANCE:
			return "Balanced";
		case SPEED:
			return "Speed";
		case CUSTOM:
			return "Custom";
		default:
			throw new IllegalArgumentException("unknown ADP objective: " + objective);
		}
	}

	public static EnumAdpObjective convertToAdpObjective(String value) {
		if ("Accuracy".equals(value)) {
			return EnumAdpObjective.ACCURACY;
		} else if ("Balanced".equals(value)) {
			return EnumAdpObjective.BALANCE;
		} else if ("Speed".equals(value)) {
			return EnumAdpObjective.SPEED;
		} else if ("Custom".equals(value)) {
			return EnumAdpObjective.CUSTOM;
		} else {
			throw new IllegalArgumentException("unknown ADP objective: " + value);
		}
	}

	// Region: Association Criterion
	public static String convertFromEnumAssociationCriterion(EnumAssociationCriterion criterion) {
		// Null is checked first so it reaches the IllegalArgumentException below instead of
		// failing in the switch; unknown values fall through to the same exception.
		if (criterion != null) {
			switch (criterion) {
			case CONFIDENCE:
				return "Confidence";
			case DEPLOYABILITY:
				return "Deployability";
			case LIFT:
				return "Lift";
			case RULE_SUPPORT:
				return "RuleSupport";
			case SUPPORT:
				return "Support";
			default:
				break;
			}
		}
		throw new IllegalArgumentException("unknown Association criterion : " + criterion);
	}

	/**
	 * Inverse of convertFromEnumAssociationCriterion; unknown strings and null throw
	 * IllegalArgumentException.
	 */
	public static EnumAssociationCriterion convertToAssociationCriterion(String value) {
		if ("Confidence".equals(value)) {
			return EnumAssociationCriterion.CONFIDENCE;
		} else if ("Deployability".equals(value)) {
			return EnumAssociationCriterion.DEPLOYABILITY;
		} else if ("Lift".equals(value)) {
			return EnumAssociationCriterion.LIFT;
		} else if ("RuleSupport".equals(value)) {
			return EnumAssociationCriterion.RULE_SUPPORT;
		} else if ("Support".equals(value)) {
			return EnumAssociationCriterion.SUPPORT;
		} else {
			throw new IllegalArgumentException("unknown Association Criterion: " + value);
		}
	}
	// End Region: Association Criterion
	
	// Region: Association Check Prediction Type
	public static String convertFromEnumAssociationCheckPredictionType(EnumAssociationCheckPredictionType checkPredictionType) {
		// As with the criterion converter, null and unknown values both end in
		// IllegalArgumentException.
		if (checkPredictionType != null) {
			switch (checkPredictionType) {
			case NO_CHECK:
				return "NoCheck";
			case NO_PREDICTIONS:
				return "NoPredictions";
			case PREDICTIONS:
				return "Predictions";
			default:
				break;
			}
		}
		throw new IllegalArgumentException("unknown Association check prediction type : " + checkPredictionType);
	}

	/**
	 * Inverse of convertFromEnumAssociationCheckPredictionType; anything else throws
	 * IllegalArgumentException.
	 */
	public static EnumAssociationCheckPredictionType convertToAssociationCheckPredictionType(String value) {
		if ("NoCheck".equals(value)) {
			return EnumAssociationCheckPredictionType.NO_CHECK;
		} else if ("NoPredictions".equals(value)) {
			return EnumAssociationCheckPredictionType.NO_PREDICTIONS;
		} else if ("Predictions".equals(value)) {
			return EnumAssociationCheckPredictionType.PREDICTIONS;
		} else {
			throw new IllegalArgumentException("unknown Association Check Prediction Type: " + value);
		}
	}
	// End Region: Association Check Prediction Type

	public static boolean isSupportedExportNodeType(ProcessorType nodeType) {
		// Accepts the six built-in export types, plus types named asexport in any case or exactly
		// cognosexport.
		return nodeType == ProcessorType.EXPORT_DATABASE ||
		nodeType == ProcessorType.EXPORT_DELIMITED ||
		nodeType == ProcessorType.EXPORT_DIMENSIONS ||
		nodeType == ProcessorType.EXPORT_EXCEL ||
		nodeType == ProcessorType.EXPORT_SAS ||
		nodeType == ProcessorType.EXPORT_SPSS || 
		nodeType.getName().equalsIgnoreCase("asexport")||
		nodeType.getName().equals("cognosexport") ;
	}

	/**
	 * A null or empty field list leaves the audit on the node's default fields; otherwise only the
	 * listed fields are audited.
	 */
	public Processor createDataAuditNode(String name, List<String> fieldNames ) throws PredictiveServerException {
		Processor dataAuditNode = processorFactory.createProcessor(ProcessorType.BUILD_DATA_AUDIT, name);
		if(fieldNames != null && fieldNames.size() > 0) {
		  dataAuditNode.setPropertyValue("custom_fields", true);
		  dataAuditNode.setPropertyValue("fields", fieldNames);
		}
		dataAuditNode.setPropertyValue("output_format", "Output");
		return dataAuditNode;
	}

	/**
	 * Turns a graph board into a histogram of the numeric field; any other processor type throws
	 * IllegalArgumentException.
	 */
	public void setHistogramChartProperties(Processor distributionChart, String numericField)
			throws PredictiveServerException, InvalidPropertyException {
				if (distributionChart.getProcessorType() != ProcessorType.BUILD_GRAPH_BOARD){
					throw new IllegalArgumentException(
							"Cannot set distribution chart properties on processor of type: " + 
							distributionChart.getProcessorType());
				}
				distributionChart.setPropertyValue("graph_type", "Histogram");
    		    distributionChart.setPropertyValue("x_field", numericField);
	
	}

	/**
	 * The node is named "overlay over field", collecting the overlay field against the field; the
	 * operation is set only when non-null.
	 */
	public Processor createCollectionNode(String field, String overlay, String operation) throws PredictiveServerException {
		Processor collectionNode = processorFactory.createProcessor(ProcessorType.BUILD_COLLECTION, overlay + " over " + field);
		collectionNode.setPropertyValue("collect_field", overlay);
		collectionNode.setPropertyValue("over_field", field);
		if(operation != null) {
			collectionNode.setPropertyValue("operation", operation);
		}
		collectionNode.setPropertyValue("output_format", "Output");
		return collectionNode;
	}

	/**
	 * A non-null password marks the file as encrypted and sets the password; null does nothing. A
	 * node without these properties is logged with a warning instead of failing.
	 */
	public static void setSPSSFileCredentials(Processor inputNode, String pass) throws PredictiveServerException {
		try {
			if ( null != pass ) {
				inputNode.setPropertyValue("file_encrypted", true);
				inputNode.setPropertyValue("password", pass);
			}
		} catch (InvalidPropertyException e) {
			Logger.getLogger(NodeFactory.class).warn(
					"setCredentials: Node does not support credentials: " +
					inputNode.getProcessorType() + ":" + inputNode.getLabel());
		}
	}

}
