package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeCellRange;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.obvezo.dms.workspace package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Qualified name of the global "Member" element; its namespace must stay identical to the one
     * in the XmlElementDecl on createMember, or the element would not be recognized when
     * unmarshalling.
     */
    private final static QName _Member_QNAME = new QName("http://com.qualara.pasw.dms/workspace", "Member");


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.obvezo.dms.workspace.
     */
    public ObjectFactory()
    {
        // no-op
    }


    /**
     * Create an instance of {@link TypeInterfaceComponentConfiguration }.
     *
     * @return TypeInterfaceComponentConfiguration
     */
    public TypeInterfaceComponentConfiguration createTypeInterfaceComponentConfiguration()
    {
        // Each create method returns a new, empty instance with no fields set; this class keeps no
        // state and does no caching.
        return new TypeInterfaceComponentConfiguration();
    }


    /**
     * Create an instance of {@link TypeScoreOptions }.
     *
     * @return TypeScoreOptions
     */
    public TypeScoreOptions createTypeScoreOptions()
    {
        return new TypeScoreOptions();
    }


    /**
     * Create an instance of {@link TypeTaskDatabaseCredentials }.
     *
     * @return TypeTaskDatabaseCredentials
     */
    public TypeTaskDatabaseCredentials createTypeTaskDatabaseCredentials()
    {
        return new TypeTaskDatabaseCredentials();
    }


    /**
     * Create an instance of {@link TypeDeployment }.
     *
     * @return TypeDeployment
     */
    public TypeDeployment createTypeDeployment()
    {
        return new TypeDeployment();
    }


    /**
     * Create an instance of {@link TypeInterfaceControl }.
     *
     * @return TypeInterfaceControl
     */
    public TypeInterfaceControl createTypeInterfaceControl()
    {
        return new TypeInterfaceControl();
    }


    /**
     * Create an instance of {@link TypeReferencedMember }.
     *
     * @return TypeReferencedMember
     */
    public TypeReferencedMember createTypeReferencedMember()
    {
        return new TypeReferencedMember();
    }


    /**
     * Create an instance of {@link PesObjectReferenceList }.
     *
     * @return PesObjectReferenceList
     */
    public PesObjectReferenceList createPesObjectReferenceList()
    {
        // The list type and the reference type each have their own factory method, separate from
        // the element wrappers further down.
        return new PesObjectReferenceList();
    }


    /**
     * Create an instance of {@link TypePesObjectReference }.
     *
     * @return TypePesObjectReference
     */
    public TypePesObjectReference createTypePesObjectReference()
    {
        return new TypePesObjectReference();
    }


    /**
     * Create an instance of {@link PredictiveApplication }.
     *
     * @return PredictiveApplication
     */
    public PredictiveApplication createPredictiveApplication()
    {
        // Root-element class; TypePredictiveApplication, created below, is the named type it
        // builds on.
        return new PredictiveApplication();
    }


    /**
     * Create an instance of {@link TypePredictiveApplication }.
     *
     * @return TypePredictiveApplication
     */
    public TypePredictiveApplication createTypePredictiveApplication()
    {
        return new TypePredictiveApplication();
    }


    /**
     * Create an instance of {@link TypeInputs }.
     *
     * @return TypeInputs
     */
    public TypeInputs createTypeInputs()
    {
        return new TypeInputs();
    }


    /**
     * Create an instance of {@link TypeEntityDimension }.
     *
     * @return TypeEntityDimension
     */
    public TypeEntityDimension createTypeEntityDimension()
    {
        return new TypeEntityDimension();
    }


    /**
     * Create an instance of {@link TypeDimension }.
     *
     * @return TypeDimension
     */
    public TypeDimension createTypeDimension()
    {
        return new TypeDimension();
    }


    /**
     * Create an instance of {@link TypeOptimizationDefinition }.
     *
     * @return TypeOptimizationDefinition
     */
    public TypeOptimizationDefinition createTypeOptimizationDefinition()
    {
        return new TypeOptimizationDefinition();
    }


    /**
     * Create an instance of {@link TypeCurrentStateReportItem }.
     *
     * @return TypeCurrentStateReportItem
     */
    public TypeCurrentStateReportItem createTypeCurrentStateReportItem()
    {
        return new TypeCurrentStateReportItem();
    }


    /**
     * Create an instance of {@link TypeReportItem }.
     *
     * @return TypeReportItem
     */
    public TypeReportItem createTypeReportItem()
    {
        return new TypeReportItem();
    }


    /**
     * Create an instance of {@link TypeTaskInformation }.
     *
     * @return TypeTaskInformation
     */
    public TypeTaskInformation createTypeTaskInformation()
    {
        return new TypeTaskInformation();
    }


    /**
     * Create an instance of {@link TypeUnusedResource }.
     *
     * @return TypeUnusedResource
     */
    public TypeUnusedResource createTypeUnusedResource()
    {
        return new TypeUnusedResource();
    }


    /**
     * Create an instance of {@link TypeStreamSettings }.
     *
     * @return TypeStreamSettings
     */
    public TypeStreamSettings createTypeStreamSettings()
    {
        return new TypeStreamSettings();
    }


    /**
     * Create an instance of {@link PesObjectReference }.
     *
     * @return PesObjectReference
     */
    public PesObjectReference createPesObjectReference()
    {
        // Root-element class; it adds nothing to TypePesObjectReference apart from the
        // pesObjectReference element name.
        return new PesObjectReference();
    }


    /**
     * Create an instance of {@link TypeConfigItem }.
     *
     * @return TypeConfigItem
     */
    public TypeConfigItem createTypeConfigItem()
    {
        return new TypeConfigItem();
    }


    /**
     * Create an instance of {@link DataScanTask }.
     *
     * @return DataScanTask
     */
    public DataScanTask createDataScanTask()
    {
        // Element class built on TypeDataScanTask, which has its own factory method just below.
        return new DataScanTask();
    }


    /**
     * Create an instance of {@link TypeDataScanTask }.
     *
     * @return TypeDataScanTask
     */
    public TypeDataScanTask createTypeDataScanTask()
    {
        return new TypeDataScanTask();
    }


    /**
     * Create an instance of {@link TypeTask }.
     *
     * @return TypeTask
     */
    public TypeTask createTypeTask()
    {
        return new TypeTask();
    }


    /**
     * Create an instance of {@link TypeScheduledBatchScoring }.
     *
     * @return TypeScheduledBatchScoring
     */
    public TypeScheduledBatchScoring createTypeScheduledBatchScoring()
    {
        return new TypeScheduledBatchScoring();
    }


    /**
     * Create an instance of {@link TypeObjectiveFunction }.
     *
     * @return TypeObjectiveFunction
     */
    public TypeObjectiveFunction createTypeObjectiveFunction()
    {
        return new TypeObjectiveFunction();
    }


    /**
     * Create an instance of {@link TypeSimulateTask }.
     *
     * @return TypeSimulateTask
     */
    public TypeSimulateTask createTypeSimulateTask()
    {
        return new TypeSimulateTask();
    }


    /**
     * Create an instance of {@link LocalRuleValueSource }.
     *
     * @return LocalRuleValueSource
     */
    public LocalRuleValueSource createLocalRuleValueSource()
    {
        // One of the TypeValueSource subclasses; the base TypeValueSource and the other sources
        // each get their own create method.
        return new LocalRuleValueSource();
    }


    /**
     * Create an instance of {@link TypeComplexTaskResult }.
     *
     * @return TypeComplexTaskResult
     */
    public TypeComplexTaskResult createTypeComplexTaskResult()
    {
        return new TypeComplexTaskResult();
    }


    /**
     * Create an instance of {@link TypeRuleModelReference }.
     *
     * @return TypeRuleModelReference
     */
    public TypeRuleModelReference createTypeRuleModelReference()
    {
        return new TypeRuleModelReference();
    }


    /**
     * Create an instance of {@link TypeOutputAttribute }.
     *
     * @return TypeOutputAttribute
     */
    public TypeOutputAttribute createTypeOutputAttribute()
    {
        return new TypeOutputAttribute();
    }


    /**
     * Create an instance of {@link TypePlanningSection }.
     *
     * @return TypePlanningSection
     */
    public TypePlanningSection createTypePlanningSection()
    {
        return new TypePlanningSection();
    }


    /**
     * Create an instance of {@link TypeRuleModelOutput }.
     *
     * @return TypeRuleModelOutput
     */
    public TypeRuleModelOutput createTypeRuleModelOutput()
    {
        return new TypeRuleModelOutput();
    }


    /**
     * Create an instance of {@link TypeProperty }.
     *
     * @return TypeProperty
     */
    public TypeProperty createTypeProperty()
    {
        return new TypeProperty();
    }


    /**
     * Create an instance of {@link TypeVariableDefinition }.
     *
     * @return TypeVariableDefinition
     */
    public TypeVariableDefinition createTypeVariableDefinition()
    {
        return new TypeVariableDefinition();
    }


    /**
     * Create an instance of {@link TypeDataStep }.
     *
     * @return TypeDataStep
     */
    public TypeDataStep createTypeDataStep()
    {
        return new TypeDataStep();
    }


    /**
     * Create an instance of {@link TypeInterfaceFeature }.
     *
     * @return TypeInterfaceFeature
     */
    public TypeInterfaceFeature createTypeInterfaceFeature()
    {
        return new TypeInterfaceFeature();
    }


    /**
     * Create an instance of {@link TypeConstraintBoundary }.
     *
     * @return TypeConstraintBoundary
     */
    public TypeConstraintBoundary createTypeConstraintBoundary()
    {
        return new TypeConstraintBoundary();
    }


    /**
     * Create an instance of {@link TypeRecordCountTask }.
     *
     * @return TypeRecordCountTask
     */
    public TypeRecordCountTask createTypeRecordCountTask()
    {
        return new TypeRecordCountTask();
    }


    /**
     * Create an instance of {@link TypeInterfacePanel }.
     *
     * @return TypeInterfacePanel
     */
    public TypeInterfacePanel createTypeInterfacePanel()
    {
        return new TypeInterfacePanel();
    }


    /**
     * Create an instance of {@link TypeCombineStep }.
     *
     * @return TypeCombineStep
     */
    public TypeCombineStep createTypeCombineStep()
    {
        return new TypeCombineStep();
    }


    /**
     * Create an instance of {@link TypeVariableExpression }.
     *
     * @return TypeVariableExpression
     */
    public TypeVariableExpression createTypeVariableExpression()
    {
        return new TypeVariableExpression();
    }


    /**
     * Create an instance of {@link TypeBuildDecisionListOptions }.
     *
     * @return TypeBuildDecisionListOptions
     */
    public TypeBuildDecisionListOptions createTypeBuildDecisionListOptions()
    {
        return new TypeBuildDecisionListOptions();
    }


    /**
     * Create an instance of {@link TypeAlgorithmInfo }.
     *
     * @return TypeAlgorithmInfo
     */
    public TypeAlgorithmInfo createTypeAlgorithmInfo()
    {
        return new TypeAlgorithmInfo();
    }


    /**
     * Create an instance of {@link TypeTestTask }.
     *
     * @return TypeTestTask
     */
    public TypeTestTask createTypeTestTask()
    {
        return new TypeTestTask();
    }


    /**
     * Create an instance of {@link TypeComplexSimulation }.
     *
     * @return TypeComplexSimulation
     */
    public TypeComplexSimulation createTypeComplexSimulation()
    {
        return new TypeComplexSimulation();
    }


    /**
     * Create an instance of {@link TypeExpressionFormat }.
     *
     * @return TypeExpressionFormat
     */
    public TypeExpressionFormat createTypeExpressionFormat()
    {
        return new TypeExpressionFormat();
    }


    /**
     * Create an instance of {@link TypeInteractiveBuild }.
     *
     * @return TypeInteractiveBuild
     */
    public TypeInteractiveBuild createTypeInteractiveBuild()
    {
        return new TypeInteractiveBuild();
    }


    /**
     * Create an instance of {@link TypeCustomInputField }.
     *
     * @return TypeCustomInputField
     */
    public TypeCustomInputField createTypeCustomInputField()
    {
        return new TypeCustomInputField();
    }


    /**
     * Create an instance of {@link TypeScoreTask }.
     *
     * @return TypeScoreTask
     */
    public TypeScoreTask createTypeScoreTask()
    {
        return new TypeScoreTask();
    }


    /**
     * Create an instance of {@link TypeDeployScoreStep }.
     *
     * @return TypeDeployScoreStep
     */
    public TypeDeployScoreStep createTypeDeployScoreStep()
    {
        return new TypeDeployScoreStep();
    }


    /**
     * Create an instance of {@link TypeConstraint }.
     *
     * @return TypeConstraint
     */
    public TypeConstraint createTypeConstraint()
    {
        return new TypeConstraint();
    }


    /**
     * Create an instance of {@link TypeExternalUsage }.
     *
     * @return TypeExternalUsage
     */
    public TypeExternalUsage createTypeExternalUsage()
    {
        return new TypeExternalUsage();
    }


    /**
     * Create an instance of {@link TypeParameter }.
     *
     * @return TypeParameter
     */
    public TypeParameter createTypeParameter()
    {
        return new TypeParameter();
    }


    /**
     * Create an instance of {@link TypeDefineStep }.
     *
     * @return TypeDefineStep
     */
    public TypeDefineStep createTypeDefineStep()
    {
        return new TypeDefineStep();
    }


    /**
     * Create an instance of {@link TypeOptimizationOutput }.
     *
     * @return TypeOptimizationOutput
     */
    public TypeOptimizationOutput createTypeOptimizationOutput()
    {
        return new TypeOptimizationOutput();
    }


    /**
     * Create an instance of {@link TypeDimensionMember }.
     *
     * @return TypeDimensionMember
     */
    public TypeDimensionMember createTypeDimensionMember()
    {
        return new TypeDimensionMember();
    }


    /**
     * Create an instance of {@link TypeTabularData }.
     *
     * @return TypeTabularData
     */
    public TypeTabularData createTypeTabularData()
    {
        return new TypeTabularData();
    }


    /**
     * Create an instance of {@link TypeDynamicAllocation }.
     *
     * @return TypeDynamicAllocation
     */
    public TypeDynamicAllocation createTypeDynamicAllocation()
    {
        return new TypeDynamicAllocation();
    }


    /**
     * Create an instance of {@link TypeLabelDefinition }.
     *
     * @return TypeLabelDefinition
     */
    public TypeLabelDefinition createTypeLabelDefinition()
    {
        return new TypeLabelDefinition();
    }


    /**
     * Create an instance of {@link TypeOPLMapping }.
     *
     * @return TypeOPLMapping
     */
    public TypeOPLMapping createTypeOPLMapping()
    {
        return new TypeOPLMapping();
    }


    /**
     * Create an instance of {@link TypeAssociatedTask }.
     *
     * @return TypeAssociatedTask
     */
    public TypeAssociatedTask createTypeAssociatedTask()
    {
        return new TypeAssociatedTask();
    }


    /**
     * Create an instance of {@link TypeReportsStep }.
     *
     * @return TypeReportsStep
     */
    public TypeReportsStep createTypeReportsStep()
    {
        return new TypeReportsStep();
    }


    /**
     * Create an instance of {@link TypeLocalRule }.
     *
     * @return TypeLocalRule
     */
    public TypeLocalRule createTypeLocalRule()
    {
        return new TypeLocalRule();
    }


    /**
     * Create an instance of {@link TypeCPLEXSetting }.
     *
     * @return TypeCPLEXSetting
     */
    public TypeCPLEXSetting createTypeCPLEXSetting()
    {
        return new TypeCPLEXSetting();
    }


    /**
     * Create an instance of {@link TypeSimulationMeasurement }.
     *
     * @return TypeSimulationMeasurement
     */
    public TypeSimulationMeasurement createTypeSimulationMeasurement()
    {
        return new TypeSimulationMeasurement();
    }


    /**
     * Create an instance of {@link TypeInputSource }.
     *
     * @return TypeInputSource
     */
    public TypeInputSource createTypeInputSource()
    {
        return new TypeInputSource();
    }


    /**
     * Create an instance of {@link TypeCredential }.
     *
     * @return TypeCredential
     */
    public TypeCredential createTypeCredential()
    {
        return new TypeCredential();
    }


    /**
     * Create an instance of {@link TypeInteractiveQuery }.
     *
     * @return TypeInteractiveQuery
     */
    public TypeInteractiveQuery createTypeInteractiveQuery()
    {
        return new TypeInteractiveQuery();
    }


    /**
     * Create an instance of {@link TypeModelingDefineStep }.
     *
     * @return TypeModelingDefineStep
     */
    public TypeModelingDefineStep createTypeModelingDefineStep()
    {
        return new TypeModelingDefineStep();
    }


    /**
     * Create an instance of {@link TypeOverviewTask }.
     *
     * @return TypeOverviewTask
     */
    public TypeOverviewTask createTypeOverviewTask()
    {
        return new TypeOverviewTask();
    }


    /**
     * Create an instance of {@link TypeReferencedDimension }.
     *
     * @return TypeReferencedDimension
     */
    public TypeReferencedDimension createTypeReferencedDimension()
    {
        return new TypeReferencedDimension();
    }


    /**
     * Create an instance of {@link TypeAllocationRuleSection }.
     *
     * @return TypeAllocationRuleSection
     */
    public TypeAllocationRuleSection createTypeAllocationRuleSection()
    {
        return new TypeAllocationRuleSection();
    }


    /**
     * Create an instance of {@link TypeDelimiterControl }.
     *
     * @return TypeDelimiterControl
     */
    public TypeDelimiterControl createTypeDelimiterControl()
    {
        return new TypeDelimiterControl();
    }


    /**
     * Create an instance of {@link TypeCellRange }.
     *
     * @return TypeCellRange
     */
    public TypeCellRange createTypeCellRange()
    {
        return new TypeCellRange();
    }


    /**
     * Create an instance of {@link TypeRuleModelInputMapping }.
     *
     * @return TypeRuleModelInputMapping
     */
    public TypeRuleModelInputMapping createTypeRuleModelInputMapping()
    {
        return new TypeRuleModelInputMapping();
    }


    /**
     * Create an instance of {@link TypeTabularDataRow }.
     *
     * @return TypeTabularDataRow
     */
    public TypeTabularDataRow createTypeTabularDataRow()
    {
        return new TypeTabularDataRow();
    }


    /**
     * Create an instance of {@link TypeWorksheetRange }.
     *
     * @return TypeWorksheetRange
     */
    public TypeWorksheetRange createTypeWorksheetRange()
    {
        return new TypeWorksheetRange();
    }


    /**
     * Create an instance of {@link TypeUserVariableReference }.
     *
     * @return TypeUserVariableReference
     */
    public TypeUserVariableReference createTypeUserVariableReference()
    {
        return new TypeUserVariableReference();
    }


    /**
     * Create an instance of {@link TypeEvaluateModelTables }.
     *
     * @return TypeEvaluateModelTables
     */
    public TypeEvaluateModelTables createTypeEvaluateModelTables()
    {
        return new TypeEvaluateModelTables();
    }


    /**
     * Create an instance of {@link TypePropertyValue }.
     *
     * @return TypePropertyValue
     */
    public TypePropertyValue createTypePropertyValue()
    {
        return new TypePropertyValue();
    }


    /**
     * Create an instance of {@link TypeValueSource }.
     *
     * @return TypeValueSource
     */
    public TypeValueSource createTypeValueSource()
    {
        // Base value-source type; it can be created directly as well as through its subclasses.
        return new TypeValueSource();
    }


    /**
     * Create an instance of {@link TypeVariableUsage }.
     *
     * @return TypeVariableUsage
     */
    public TypeVariableUsage createTypeVariableUsage()
    {
        return new TypeVariableUsage();
    }


    /**
     * Create an instance of {@link TypeAssociationApplyModelSettings }.
     *
     * @return TypeAssociationApplyModelSettings
     */
    public TypeAssociationApplyModelSettings createTypeAssociationApplyModelSettings()
    {
        return new TypeAssociationApplyModelSettings();
    }


    /**
     * Create an instance of {@link TypeOptimizeStep }.
     *
     * @return TypeOptimizeStep
     */
    public TypeOptimizeStep createTypeOptimizeStep()
    {
        return new TypeOptimizeStep();
    }


    /**
     * Create an instance of {@link TypeOverlaySetting }.
     *
     * @return TypeOverlaySetting
     */
    public TypeOverlaySetting createTypeOverlaySetting()
    {
        return new TypeOverlaySetting();
    }


    /**
     * Create an instance of {@link TypeBuildTask }.
     *
     * @return TypeBuildTask
     */
    public TypeBuildTask createTypeBuildTask()
    {
        return new TypeBuildTask();
    }


    /**
     * Create an instance of {@link TypeInputSourceRelationship }.
     *
     * @return TypeInputSourceRelationship
     */
    public TypeInputSourceRelationship createTypeInputSourceRelationship()
    {
        return new TypeInputSourceRelationship();
    }


    /**
     * Create an instance of {@link TypeCustomInput }.
     *
     * @return TypeCustomInput
     */
    public TypeCustomInput createTypeCustomInput()
    {
        return new TypeCustomInput();
    }


    /**
     * Create an instance of {@link ConstantBoundary }.
     *
     * @return ConstantBoundary
     */
    public ConstantBoundary createConstantBoundary()
    {
        return new ConstantBoundary();
    }


    /**
     * Create an instance of {@link TypeRuleModelOutputReference }.
     *
     * @return TypeRuleModelOutputReference
     */
    public TypeRuleModelOutputReference createTypeRuleModelOutputReference()
    {
        return new TypeRuleModelOutputReference();
    }


    /**
     * Create an instance of {@link TypeEvaluateTabTabluaData }.
     *
     * @return TypeEvaluateTabTabluaData
     */
    public TypeEvaluateTabTabluaData createTypeEvaluateTabTabluaData()
    {
        // The spelling "Tablua" comes from the type name and must match it exactly, as it does in
        // the class name.
        return new TypeEvaluateTabTabluaData();
    }


    /**
     * Create an instance of {@link PrioritizationOptimization }.
     *
     * @return PrioritizationOptimization
     */
    public PrioritizationOptimization createPrioritizationOptimization()
    {
        return new PrioritizationOptimization();
    }


    /**
     * Create an instance of {@link TypeDimensionSetting }.
     *
     * @return TypeDimensionSetting
     */
    public TypeDimensionSetting createTypeDimensionSetting()
    {
        return new TypeDimensionSetting();
    }


    /**
     * Create an instance of {@link TypeClusterRangeThresholds }.
     *
     * @return TypeClusterRangeThresholds
     */
    public TypeClusterRangeThresholds createTypeClusterRangeThresholds()
    {
        return new TypeClusterRangeThresholds();
    }


    /**
     * Create an instance of {@link ReferencedRuleModelValueSource }.
     *
     * @return ReferencedRuleModelValueSource
     */
    public ReferencedRuleModelValueSource createReferencedRuleModelValueSource()
    {
        return new ReferencedRuleModelValueSource();
    }


    /**
     * Create an instance of {@link TypeEvaluatePartitionedTabularData }.
     *
     * @return TypeEvaluatePartitionedTabularData
     */
    public TypeEvaluatePartitionedTabularData createTypeEvaluatePartitionedTabularData()
    {
        return new TypeEvaluatePartitionedTabularData();
    }


    /**
     * Create an instance of {@link TypeAggregateRuleSection }.
     *
     * @return TypeAggregateRuleSection
     */
    public TypeAggregateRuleSection createTypeAggregateRuleSection()
    {
        return new TypeAggregateRuleSection();
    }


    /**
     * Create an instance of {@link TypeCustomInputFieldValue }.
     *
     * @return TypeCustomInputFieldValue
     */
    public TypeCustomInputFieldValue createTypeCustomInputFieldValue()
    {
        return new TypeCustomInputFieldValue();
    }


    /**
     * Create an instance of {@link TypeTestRecordSelection }.
     *
     * @return TypeTestRecordSelection
     */
    public TypeTestRecordSelection createTypeTestRecordSelection()
    {
        return new TypeTestRecordSelection();
    }


    /**
     * Create an instance of {@link TypeEntityField }.
     *
     * @return TypeEntityField
     */
    public TypeEntityField createTypeEntityField()
    {
        return new TypeEntityField();
    }


    /**
     * Create an instance of {@link TypeDerivedVariable }.
     *
     * @return TypeDerivedVariable
     */
    public TypeDerivedVariable createTypeDerivedVariable()
    {
        return new TypeDerivedVariable();
    }


    /**
     * Create an instance of {@link VariableReferenceBoundary }.
     *
     * @return VariableReferenceBoundary
     */
    public VariableReferenceBoundary createVariableReferenceBoundary()
    {
        return new VariableReferenceBoundary();
    }


    /**
     * Create an instance of {@link TypeTimestampDetails }.
     *
     * @return TypeTimestampDetails
     */
    public TypeTimestampDetails createTypeTimestampDetails()
    {
        return new TypeTimestampDetails();
    }


    /**
     * Create an instance of {@link TypePredictiveModelSection }.
     *
     * @return TypePredictiveModelSection
     */
    public TypePredictiveModelSection createTypePredictiveModelSection()
    {
        return new TypePredictiveModelSection();
    }


    /**
     * Create an instance of {@link TypeAssociationBuild }.
     *
     * @return TypeAssociationBuild
     */
    public TypeAssociationBuild createTypeAssociationBuild()
    {
        return new TypeAssociationBuild();
    }


    /**
     * Create an instance of {@link TypeSimulationAxis }.
     *
     * @return TypeSimulationAxis
     */
    public TypeSimulationAxis createTypeSimulationAxis()
    {
        return new TypeSimulationAxis();
    }


    /**
     * Create an instance of {@link AttributeValueSource }.
     *
     * @return AttributeValueSource
     */
    public AttributeValueSource createAttributeValueSource()
    {
        return new AttributeValueSource();
    }


    /**
     * Create an instance of {@link TypeRulesManagementDefineStep }.
     *
     * @return TypeRulesManagementDefineStep
     */
    public TypeRulesManagementDefineStep createTypeRulesManagementDefineStep()
    {
        return new TypeRulesManagementDefineStep();
    }


    /**
     * Create an instance of {@link TypeClusterBuild }.
     *
     * @return TypeClusterBuild
     */
    public TypeClusterBuild createTypeClusterBuild()
    {
        return new TypeClusterBuild();
    }


    /**
     * Create an instance of {@link TypeCPLEXConfiguration }.
     *
     * @return TypeCPLEXConfiguration
     */
    public TypeCPLEXConfiguration createTypeCPLEXConfiguration()
    {
        return new TypeCPLEXConfiguration();
    }


    /**
     * Create an instance of {@link TypeTransactionalAssociationBuild }.
     *
     * @return TypeTransactionalAssociationBuild
     */
    public TypeTransactionalAssociationBuild createTypeTransactionalAssociationBuild()
    {
        return new TypeTransactionalAssociationBuild();
    }


    /**
     * Create an instance of {@link TypeOptimizeType }.
     *
     * @return TypeOptimizeType
     */
    public TypeOptimizeType createTypeOptimizeType()
    {
        return new TypeOptimizeType();
    }


    /**
     * Create an instance of {@link TypeCombiningRule }.
     *
     * @return TypeCombiningRule
     */
    public TypeCombiningRule createTypeCombiningRule()
    {
        return new TypeCombiningRule();
    }


    /**
     * Create an instance of {@link TypeDimensionAllocation }.
     *
     * @return TypeDimensionAllocation
     */
    public TypeDimensionAllocation createTypeDimensionAllocation()
    {
        return new TypeDimensionAllocation();
    }


    /**
     * Create an instance of {@link TypeImmediateBatchScoring }.
     *
     * @return TypeImmediateBatchScoring
     */
    public TypeImmediateBatchScoring createTypeImmediateBatchScoring()
    {
        return new TypeImmediateBatchScoring();
    }


    /**
     * Create an instance of {@link TypeSelectionsSection }.
     *
     * @return TypeSelectionsSection
     */
    public TypeSelectionsSection createTypeSelectionsSection()
    {
        return new TypeSelectionsSection();
    }


    /**
     * Create an instance of {@link TypeVariable }.
     *
     * @return TypeVariable
     */
    public TypeVariable createTypeVariable()
    {
        return new TypeVariable();
    }


    /**
     * Create an instance of {@link TypeVariableValue }.
     *
     * @return TypeVariableValue
     */
    public TypeVariableValue createTypeVariableValue()
    {
        return new TypeVariableValue();
    }


    /**
     * Create an instance of {@link TypeProfitCriteria }.
     *
     * @return TypeProfitCriteria
     */
    public TypeProfitCriteria createTypeProfitCriteria()
    {
        return new TypeProfitCriteria();
    }


    /**
     * Create an instance of {@link TypeDynamicValue }.
     *
     * @return TypeDynamicValue
     */
    public TypeDynamicValue createTypeDynamicValue()
    {
        return new TypeDynamicValue();
    }


    /**
     * Create an instance of {@link TypeAlgorithmUsage }.
     *
     * @return TypeAlgorithmUsage
     */
    public TypeAlgorithmUsage createTypeAlgorithmUsage()
    {
        return new TypeAlgorithmUsage();
    }


    /**
     * Create an instance of {@link TypeGlobalSelectionStep }.
     *
     * @return TypeGlobalSelectionStep
     */
    public TypeGlobalSelectionStep createTypeGlobalSelectionStep()
    {
        return new TypeGlobalSelectionStep();
    }


    /**
     * Create an instance of {@link TypeModelDerivedAttribute }.
     *
     * @return TypeModelDerivedAttribute
     */
    public TypeModelDerivedAttribute createTypeModelDerivedAttribute()
    {
        return new TypeModelDerivedAttribute();
    }


    /**
     * Create an instance of {@link TypeSelectedOutput }.
     *
     * @return TypeSelectedOutput
     */
    public TypeSelectedOutput createTypeSelectedOutput()
    {
        return new TypeSelectedOutput();
    }


    /**
     * Create an instance of {@link TypeAutoPartitionOptions }.
     *
     * @return TypeAutoPartitionOptions
     */
    public TypeAutoPartitionOptions createTypeAutoPartitionOptions()
    {
        return new TypeAutoPartitionOptions();
    }


    /**
     * Create an instance of {@link TypeChart }.
     *
     * @return TypeChart
     */
    public TypeChart createTypeChart()
    {
        return new TypeChart();
    }


    /**
     * Create an instance of {@link TypeDataSetJoin }.
     *
     * @return TypeDataSetJoin
     */
    public TypeDataSetJoin createTypeDataSetJoin()
    {
        return new TypeDataSetJoin();
    }


    /**
     * Create an instance of {@link TypeTabularDataValue }.
     *
     * @return TypeTabularDataValue
     */
    public TypeTabularDataValue createTypeTabularDataValue()
    {
        return new TypeTabularDataValue();
    }


    /**
     * Create an instance of {@link TypeDecisionHierarchyDefineStep }.
     *
     * @return TypeDecisionHierarchyDefineStep
     */
    public TypeDecisionHierarchyDefineStep createTypeDecisionHierarchyDefineStep()
    {
        return new TypeDecisionHierarchyDefineStep();
    }


    /**
     * Create an instance of {@link TypeRealTimeDeploy }.
     *
     * @return TypeRealTimeDeploy
     */
    public TypeRealTimeDeploy createTypeRealTimeDeploy()
    {
        return new TypeRealTimeDeploy();
    }


    /**
     * Create an instance of {@link TypeEvaluateTask }.
     *
     * @return TypeEvaluateTask
     */
    public TypeEvaluateTask createTypeEvaluateTask()
    {
        return new TypeEvaluateTask();
    }


    /**
     * Create an instance of {@link ConstantValueSource }.
     *
     * @return ConstantValueSource
     */
    public ConstantValueSource createConstantValueSource()
    {
        return new ConstantValueSource();
    }


    /**
     * Create an instance of {@link TypeApplicationHomeStep }.
     *
     * @return TypeApplicationHomeStep
     */
    public TypeApplicationHomeStep createTypeApplicationHomeStep()
    {
        return new TypeApplicationHomeStep();
    }


    /**
     * Create an instance of {@link TypeAttributeReference }.
     *
     * @return TypeAttributeReference
     */
    public TypeAttributeReference createTypeAttributeReference()
    {
        return new TypeAttributeReference();
    }


    /**
     * Create an instance of {@link TypeEvaluateCoincidenceMatrixTabularData }.
     *
     * @return TypeEvaluateCoincidenceMatrixTabularData
     */
    public TypeEvaluateCoincidenceMatrixTabularData createTypeEvaluateCoincidenceMatrixTabularData()
    {
        return new TypeEvaluateCoincidenceMatrixTabularData();
    }


    /**
     * Create an instance of {@link TypeMemberSelection }.
     *
     * @return TypeMemberSelection
     */
    public TypeMemberSelection createTypeMemberSelection()
    {
        return new TypeMemberSelection();
    }


    /**
     * Create an instance of {@link TaskDescriptor }.
     *
     * @return TaskDescriptor
     */
    public TaskDescriptor createTaskDescriptor()
    {
        // Element class; its named type TypeTaskDescriptor is created separately below.
        return new TaskDescriptor();
    }


    /**
     * Create an instance of {@link TypeTaskDescriptor }.
     *
     * @return TypeTaskDescriptor
     */
    public TypeTaskDescriptor createTypeTaskDescriptor()
    {
        return new TypeTaskDescriptor();
    }


    /**
     * Create an instance of {@link TypeTaskInput }.
     *
     * @return TypeTaskInput
     */
    public TypeTaskInput createTypeTaskInput()
    {
        return new TypeTaskInput();
    }


    /**
     * Create an instance of {@link TaskInput }.
     *
     * @return TaskInput
     */
    public TaskInput createTaskInput()
    {
        // Element class; its named type TypeTaskInput is created separately above.
        return new TaskInput();
    }


    /**
     * Create an instance of {@link TypeTaskInputSource }.
     *
     * @return TypeTaskInputSource
     */
    public TypeTaskInputSource createTypeTaskInputSource()
    {
        return new TypeTaskInputSource();
    }


    /**
     * Create an instance of {@link TypeInterfaceComponentConfiguration.ReportStep }.
     *
     * @return TypeInterfaceComponentConfiguration.ReportStep
     */
    public TypeInterfaceComponentConfiguration.ReportStep createTypeInterfaceComponentConfigurationReportStep()
    {
        // Nested static classes are created through the enclosing class name; the method name
        // joins the outer and inner names.
        return new TypeInterfaceComponentConfiguration.ReportStep();
    }


    /**
     * Create an instance of {@link TypeScoreOptions.MinMaxPropensity }.
     *
     * @return TypeScoreOptions.MinMaxPropensity
     */
    public TypeScoreOptions.MinMaxPropensity createTypeScoreOptionsMinMaxPropensity()
    {
        // Nested class of TypeScoreOptions, created without any TypeScoreOptions instance.
        return new TypeScoreOptions.MinMaxPropensity();
    }


    /**
     * Create an instance of {@link TypeTaskDatabaseCredentials.UserId }.
     *
     * @return TypeTaskDatabaseCredentials.UserId
     */
    public TypeTaskDatabaseCredentials.UserId createTypeTaskDatabaseCredentialsUserId()
    {
        // Nested class of TypeTaskDatabaseCredentials; it gets its own method like the other
        // nested types.
        return new TypeTaskDatabaseCredentials.UserId();
    }


    /**
     * Create an instance of {@link TypeDeployment.InteractionPoint }.
     *
     * @return TypeDeployment.InteractionPoint
     */
    public TypeDeployment.InteractionPoint createTypeDeploymentInteractionPoint()
    {
        // Nested class of TypeDeployment, created on its own.
        return new TypeDeployment.InteractionPoint();
    }


    /**
     * Create an instance of {@link TypeInterfaceControl.InterfacePages }.
     *
     * @return TypeInterfaceControl.InterfacePages
     */
    public TypeInterfaceControl.InterfacePages createTypeInterfaceControlInterfacePages()
    {
        // Nested class of TypeInterfaceControl, created on its own.
        return new TypeInterfaceControl.InterfacePages();
    }


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypeReferencedMember }{@code >}}.
     *
     * @param value the value of the member element
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/workspace", name = "Member")
    public JAXBElement<TypeReferencedMember> createMember(TypeReferencedMember value)
    {
        // Wraps the value in a "Member" element. Declared type is TypeReferencedMember; the null
        // scope marks a global element, not one local to another type. The value is not copied and
        // may be null.
        return new JAXBElement<TypeReferencedMember>(_Member_QNAME, TypeReferencedMember.class, null, value);
    }

}
