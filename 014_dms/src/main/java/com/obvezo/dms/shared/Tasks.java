package com.obvezo.dms.shared;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.shared.cms.ExpressionSupport;
import com.obvezo.dms.userprefs.EnumModelBuildType;
import com.obvezo.dms.userprefs.EnumModelOptimization;
import com.obvezo.dms.userprefs.TypeModelingPreferences;
import com.obvezo.dms.workspace.EnumAdpObjective;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeCredential;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeDataSetJoin;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeInputSource;
import com.obvezo.dms.workspace.TypeInputSourceRelationship;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeModelDerivedAttribute;
import com.obvezo.dms.workspace.TypePredictiveApplication;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTaskDatabaseCredentials;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeTestTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains methods for manipulating Task elements
 */
@Copyright("\r\n" +
        "\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Decision Management\r\n" +
        "\r\n" +
        "© Copyright IBM Corp. 2010, 2013\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public final class Tasks {

    private Tasks() {
    } // Static class

    /**
     * Creates a TypeTaskInput for a single Data Set
     *
     * @param dataSet the Data Set that is used as input
     * @return a TypeTaskInput for the specified Data Set
     */
    public static TypeTaskInput createTaskInput(TypeDataSet dataSet) {
        // Capacity 1 because this overload always produces exactly one input source, with no
        // qualifier, entity ID or relationships.
        List<TypeTaskInputSource> sources = new ArrayList<TypeTaskInputSource>(1);
        TypeTaskInputSource source = createTaskInputSource(dataSet);
        sources.add(source);
        TypeTaskInput taskInput = new TypeTaskInput();
        taskInput.setTaskInputSource(sources);
        return taskInput;
    }

    /**
     * Creates a TypeTaskInput for Inputs
     * All Input Sources and relationships are included, but only those
     * expressions that can be calculated given the input sources are included.
     *
     * @param inputs the Inputs object
     * @return a TypeTaskInput for the specified Inputs
     */
    public static TypeTaskInput createTaskInput(TypeInputs inputs) {
        // The primary data set comes from the Inputs; without one there is nothing to put in the
        // first task input source, so the call fails early with an exception rather than building
        // a partial input.
        TypeDataSet dataSet = Applications.getPrimaryDataSet(inputs);
        if (dataSet == null) {
            throw new IllegalArgumentException("No default data set");
        }
        return createTaskInput(inputs, dataSet);
    }
    
    /**
     * Creates a TypeTaskInput for Inputs, with a specfied primary data set.
     * All Input Sources and relationships are included, but only those
     * expressions that can be calculated given the input sources are included.
     *
     * @param inputs the Inputs object
     * @param dataSet the primary data set
     * @return a TypeTaskInput for the specified Inputs
     */
    public static TypeTaskInput createTaskInput(TypeInputs inputs, TypeDataSet dataSet) {
        return createTaskInput(inputs, dataSet, inputs.getDerivedAttribute(), inputs.getRuleModelReference());
    }
    
    /**
     * Creates a TypeTaskInput for Inputs, with a specified primary data set, and lists of derived attributes and rule models.
     * The input sources and relationships are included, but only those expressions
     * that can be calculated given the input sources, and the rule models they use, are included.
     *
     * @param inputs the Inputs object
     * @param dataSet the primary data set
     * @param expressions the lists of derived attributes
     * @param models the list of models
     * @return a TypeTaskInput for the specified Inputs
     */
    public static TypeTaskInput createTaskInput(TypeInputs inputs, TypeDataSet dataSet, List<TypeDerivedAttribute> expressions,
            List<TypeRuleModelReference> models) {
        // Sources must be built first: the relationships, supported expressions and models below
        // are all filtered against this list, and its first element is always the primary data
        // set.
        List<TypeTaskInputSource> sources = createTaskInputSources(inputs, dataSet);
        // Only relationships whose right side names one of the built sources are kept, so
        // relationships to secondary sources that could not be joined are dropped.
        List<TypeInputSourceRelationship> relationships = getUsedRelationships(inputs, sources);
        // Only include used expressions, i.e. expressions that can be
        // calculated given the input sources
        List<TypeDerivedAttribute> supportedExpressions = getSupportedExpressions(expressions, sources);
        // Models are filtered after expressions so that a model is kept only when a supported
        // expression reads its output; a model used only by a dropped expression is left out.
        List<TypeRuleModelReference> usedModels = getUsedModels(models, supportedExpressions);
        TypeTaskInput taskInput = new TypeTaskInput();
        taskInput.setTaskInputSource(sources);
        taskInput.setTaskInputSourceRelationship(relationships);
        taskInput.setDerivedAttribute(supportedExpressions);
        taskInput.setRuleModelReference(usedModels);
        taskInput.setHierarchicalExternalRuleSupport(inputs.getHierarchicalExternalRuleSupport());
        return taskInput;
    }

    /**
     * Creates a TypeTaskInput for the specified Application and Build Task.
     * All Input Sources and relationships are included, but only those
     * expressions that can be calculated given the input sources are included.
     * A primary attribute override, if any, is included.
     *
     * @param workspace the Predictive Application
     * @param buildTask the Build Task
     * @return a TypeTaskInput for the specified Predictive Application and Build Task
     */
    public static TypeTaskInput createTaskInput(TypePredictiveApplication workspace, TypeBuildTask buildTask) {
        TypeInputs inputs = workspace.getInputs();
        TypeDataSet dataSet = getSourceDataSet(inputs, buildTask);
        TypeTaskInput taskInput = createTaskInput(inputs, dataSet);
        // The override is taken from the Inputs for the build's own source data set and is stored
        // on the first task input source, which always holds the primary data set.
        List<TypeAttribute> override = Attributes.getPDM(inputs, dataSet, false, false);
        setPrimaryAttributeOverride(taskInput, override);
        return taskInput;
    }

    /**
     * Creates a TypeTaskInput for the specified Application and Score Task.
     * All Input Sources and relationships are included, but only those
     * expressions that can be calculated given the input sources are included.
     *
     * @param workspace the Predictive Application
     * @param scoreTask the Score Task
     * @return a TypeTaskInput for the specified Predictive Application and Score Task
     */
    public static TypeTaskInput createTaskInput(TypePredictiveApplication workspace, TypeScoreTask scoreTask) {
        TypeInputs inputs = workspace.getInputs();
        TypeDataSet dataSet = getSourceDataSet(inputs, scoreTask);
        return createTaskInput(inputs, dataSet);
    }

    /**
     * Creates a TypeTaskInput for the specified Application and Evaluate Task.
     * All Input Sources and relationships are included, but only those
     * expressions that can be calculated given the input sources are included.
     *
     * @param workspace the Predictive Application
     * @param evaluateTask the Evaluate Task
     * @return a TypeTaskInput for the specified Predictive Application and Evaluate Task
     */
    public static TypeTaskInput createTaskInput(TypePredictiveApplication workspace, TypeEvaluateTask evaluateTask) {
        TypeInputs inputs = workspace.getInputs();
        TypeDataSet dataSet = getSourceDataSet(inputs, evaluateTask);
        return createTaskInput(inputs, dataSet);
    }

    /**
     * Creates a TypeTaskInput for the specified Application and Simulate Task.
     * All Input Sources and relationships are included, but only those
     * expressions that can be calculated given the input sources are included.
     *
     * @param workspace the Predictive Application
     * @param simulateTask the Simulate Task
     * @return a TypeTaskInput for the specified Predictive Application and Simulate Task
     */
    public static TypeTaskInput createTaskInput(TypePredictiveApplication workspace, TypeSimulateTask simulateTask) {
        TypeInputs inputs = workspace.getInputs();
        TypeDataSet dataSet = getSourceDataSet(inputs, simulateTask);
        return createTaskInput(inputs, dataSet);
    }

    /**
     * Creates a TypeTaskInput for the specified Application and Test Task.
     * If the Test Task names a source Data Set, that Data Set is used as primary
     * Data Set of the Inputs; otherwise a TypeTaskInput for an empty Data Set is returned.
     *
     * @param workspace the Predictive Application
     * @param testTask the Test Task
     * @return a TypeTaskInput for the specified Predictive Application and Test Task
     */
    public static TypeTaskInput createTaskInput(TypePredictiveApplication workspace, TypeTestTask testTask) {
        // Without a named source data set the test task gets a single source holding a new, empty
        // Data Set instead of the workspace inputs.
        if (testTask.getDataSetInput() == null || testTask.getDataSetInput().getSourceDataSetName() == null) {
            return createTaskInput(new TypeDataSet());
        }
        TypeInputs inputs = workspace.getInputs();
        // The lookup is by name among the other data sets of the Inputs; a name that is not found
        // there yields whatever getDataSetByName returns for a miss.
        TypeDataSet dataSet = DataSets.getDataSetByName(testTask.getDataSetInput().getSourceDataSetName(), inputs.getOtherDataSet());
        return createTaskInput(inputs, dataSet);
    }

    /**
     * Returns the source Data Set for the specified build task.
     * The returned Data Set is obtained by name via the sourceDataSetName.
     *
     * @param inputs the Inputs object
     * @param buildTask the build task
     * @return the source Data Set
     */
    public static TypeDataSet getSourceDataSet(TypeInputs inputs, TypeBuildTask buildTask) {
        return DataSets.getDataSetByName(buildTask.getSourceDataSetName(), inputs.getOtherDataSet());
    }

    /**
     * Returns the source Data Set for the specified score task.
     * The returned Data Set is obtained by name via the sourceDataSetName.
     *
     * @param inputs the Inputs object
     * @param scoreTask the score task
     * @return the source Data Set
     */
    public static TypeDataSet getSourceDataSet(TypeInputs inputs, TypeScoreTask scoreTask) {
        return DataSets.getDataSetByName(scoreTask.getSourceDataSetName(), inputs.getOtherDataSet());
    }

    /**
     * Returns the source Data Set for the specified evaluate task.
     * The returned Data Set is obtained by name via the sourceDataSetName.
     *
     * @param inputs the Inputs object
     * @param evaluateTask the evaluate task
     * @return the source Data Set
     */
    public static TypeDataSet getSourceDataSet(TypeInputs inputs, TypeEvaluateTask evaluateTask) {
        return DataSets.getDataSetByName(evaluateTask.getSourceDataSetName(), inputs.getOtherDataSet());
    }

    /**
     * Returns the source Data Set for the specifed simulate task.
     * The returned Data Set is obtained by name via the sourceDataSetName.
     *
     * @param inputs the Inputs object
     * @param simulateTask the simulate task
     * @return the source Data Set
     */
    public static TypeDataSet getSourceDataSet(TypeInputs inputs, TypeSimulateTask simulateTask) {
        return DataSets.getDataSetByName(simulateTask.getSourceDataSetName(), inputs.getOtherDataSet());
    }

    /**
     * Returns the source Data Set for the specifed data scan task.
     * The returned Data Set is either specified directly as sourceDataSet or obtained by name via the sourceDataSetName.
     *
     * @param inputs the Inputs object
     * @param dataScanTask the data scan task
     * @return the source Data Set
     */
    public static TypeDataSet getSourceDataSet(TypeInputs inputs, TypeDataScanTask dataScanTask) {
        // A data set set directly on the scan task wins over its name, so a data set not
        // registered in the Inputs can still be scanned.
        TypeDataSet dataSet = dataScanTask.getSourceDataSet();
        if (dataSet == null) {
            dataSet = DataSets.getDataSetByName(dataScanTask.getSourceDataSetName(), inputs.getOtherDataSet());
        }
        return dataSet;
    }

    /**
     * Sets the source Data Set for the specified build task.
     * If possible and appropriate, the name of the Data Set is set.
     *
     * @param dataSet the Data Set containing the source data
     * @param buildTask the build task
     */
    public static void setSourceDataSet(TypeDataSet dataSet, TypeBuildTask buildTask) {
        // Only the name is stored when a data set is given; the data set itself is stored only
        // when the argument is null.
        if (dataSet != null) {
            buildTask.setSourceDataSetName(dataSet.getName());
        } else {
            buildTask.setSourceDataSet(dataSet);
        }
    }

    /**
     * Sets the source Data Set for the specified score task.
     * If possible and appropriate, the name of the Data Set is set.
     *
     * @param dataSet the Data Set containing the source data
     * @param scoreTask the score task
     */
    public static void setSourceDataSet(TypeDataSet dataSet, TypeScoreTask scoreTask) {
        if (dataSet != null) {
            scoreTask.setSourceDataSetName(dataSet.getName());
        } else {
            scoreTask.setSourceDataSet(dataSet);
        }
    }

    /**
     * Sets the source Data Set for the specified evaluate task.
     * If possible and appropriate, the name of the Data Set is set.
     *
     * @param dataSet the Data Set containing the source data
     * @param evaluateTask the evaluate task
     */
    public static void setSourceDataSet(TypeDataSet dataSet, TypeEvaluateTask evaluateTask) {
        if (dataSet != null) {
            evaluateTask.setSourceDataSetName(dataSet.getName());
        } else {
            evaluateTask.setSourceDataSet(dataSet);
        }
    }

    /**
     * Sets the source Data Set for the specified data scan task.
     * If possible, the name of the Data Set is set; the Data Set itself is always set.
     *
     * @param dataSet the Data Set containing the source data
     * @param dataScanTask the data scan task
     */
    public static void setSourceDataSet(TypeDataSet dataSet, TypeDataScanTask dataScanTask) {
        // Unlike the other task types, the scan task stores the data set object as well as its
        // name, because getSourceDataSet for scan tasks reads the object first.
        if (dataSet != null) {
            dataScanTask.setSourceDataSetName(dataSet.getName());
        }
        dataScanTask.setSourceDataSet(dataSet);
    }

    /** Returns the number of Input Sources in the TaskInputs */
    public static int getInputSourceCount(TypeTaskInput taskInput) {
        return taskInput.getTaskInputSource().size();
    }

    /**
     * Returns the specified Task Input Source.
     * @param index zero based index
     */
    public static TypeTaskInputSource getInputSource(TypeTaskInput taskInput, int index) {
        return taskInput.getTaskInputSource().get(index);
    }

    /**
     * Returns a  Task Input Source based on its qualifier
     * If no Task Input Source has the qualifier, the first one is returned;
     * returns null if there are no Task Input Sources
     *
     * @param qualifier the input source qualifier
     * @return the Task Input Source
     */
    public static TypeTaskInputSource getInputSource(TypeTaskInput taskInput, String qualifier) {
        List<TypeTaskInputSource> inputSources = taskInput.getTaskInputSource();
        // A null or empty qualifier selects the primary source, which is always at index 0.
        if ((qualifier == null) || (qualifier.length() == 0)) {
            if (!inputSources.isEmpty()) {
                return inputSources.get(0);
            }
            return null;
        }

        for (TypeTaskInputSource inputSource : inputSources) {
            if (qualifier.equals(inputSource.getQualifier())) {
                return inputSource;
            }
        }
        
        // An unmatched qualifier also falls back to the primary source, so callers cannot tell a
        // miss from a match on the first source.
        if (!inputSources.isEmpty()) {
            return inputSources.get(0);
        }
        
        return null;
    }

    /**
     * Returns the primary dataset of the specified taskInput
     *
     * @param taskInput the TypeTaskInput
     * @return the primary Data Set
     */
    public static TypeDataSet getPrimaryDataSet(TypeTaskInput taskInput) {
        // Index 0 is always the primary source in lists built here; an empty source list makes
        // this throw IndexOutOfBoundsException.
        return getInputSource(taskInput, 0).getDataSet();
    }

    /**
     * Returns the attribute override collection for the primary data set
     *
     * @param taskInput the TypeTaskInput
     * @return the primary Data Set attribute override
     */
    public static List<TypeAttribute> getPrimaryAttributeOverride(TypeTaskInput taskInput) {
        return getInputSource(taskInput, 0).getAttributeOverride();
    }

    /**
     * Sets the specified list of TypeAttributes to be overridden
     * on the primary data set of the specified taskInput
     *
     * @param taskInput the TypeTaskInput
     * @param overrideAttributes the AttributeOverride
     */
    static void setPrimaryAttributeOverride(TypeTaskInput taskInput, List<TypeAttribute> overrideAttributes) {
        getInputSource(taskInput, 0).setAttributeOverride(overrideAttributes);
    }

    /**
     * Returns all Task Input Sources corresponding to the specified Inputs.
     * The first Task Input Source uses the primary Data Set.
     * The following Input Sources are the secondary Data Sets that can be joined
     * to the primary Data Set;
     * secondary Data Sets that cannot be joined are ignored.
     *
     * @param inputs the Inputs
     * @param dataSet the primary Data Set
     * @return all supported TaskInputSources
     */
    public static List<TypeTaskInputSource> createTaskInputSources(TypeInputs inputs, TypeDataSet dataSet) {
        List<TypeInputSource> sources = inputs.getInputSource();
        // Sized for the primary source plus every secondary source, the most that can be added.
        List<TypeTaskInputSource> taskSources = new ArrayList<TypeTaskInputSource>((sources.size() + 1));
        // The primary source is added first so that index 0 always refers to the primary data set.
        TypeTaskInputSource primaryTaskSource = createTaskInputSource(inputs, dataSet);
        taskSources.add(primaryTaskSource);

        if (!sources.isEmpty()) {
            List<TypeDataSetJoin> joins = inputs.getDataSetJoin();
            for (TypeInputSource source : sources) {
                // A null result means the secondary source cannot be joined to the primary data
                // set; that source is skipped, so the result may hold fewer entries than there are
                // input sources.
                TypeDataSet sourceDataSet = DataSets.getJoinedDataSet(source, dataSet, joins);
                if (sourceDataSet != null) {
                    TypeTaskInputSource taskSource = createTaskInputSource(source, sourceDataSet);
                    taskSources.add(taskSource);
                }
            }
        }

        return taskSources;
    }

    /**
     * Returns a Task Input Source corresponding to the specified Input Source
     *
     * @param source the Input Source
     * @param dataSet the Data Set
     * @return a Task Input Source for the specified Input Source
     */
    private static TypeTaskInputSource createTaskInputSource(TypeInputSource source, TypeDataSet dataSet) {
        // Rejects a data set that is not among this input source's data sets by name, so a task
        // source never pairs an entity ID and qualifier with an unrelated data set.
        if (DataSets.getDataSetByName(dataSet.getName(), source.getOtherDataSet()) == null) {
            throw new IllegalArgumentException("The data set does not belong to the input source");
        }

        TypeTaskInputSource taskSource = new TypeTaskInputSource();
        taskSource.setDataSet(dataSet);
        taskSource.setEntityID(source.getEntityID());
        // The input source name becomes the qualifier, the same string relationships hold on their
        // right side and that lookups by qualifier match against.
        taskSource.setQualifier(source.getName());
        return taskSource;
    }

    /**
     * Returns the InputSourceRelationship in the specified list of InputSourceRelationships that has
     * the specified qualifier on its right side.
     * Returns null if no such relationship is in the list.
     * Looks only for relationships with the specified qualifier on the "right".
     * 
     * @param qualifier the qualifier
     * @param relationships the list of InputSourceRelationships
     * @return the InputSourceRelationship
     */
    public static TypeInputSourceRelationship getInputSourceRelationship(List<TypeInputSourceRelationship> relationships, String qualifier) {
        for (TypeInputSourceRelationship relationship : relationships) {
            // Only the right side is compared, so each secondary source is expected to appear on
            // the right of at most one relationship; the first match in list order wins.
            if (relationship.getRightInputSource().equals(qualifier)) {
                return relationship;
            }
        }
        return null;
    }

    /**
     * Returns the InputSourceRelationship associated with the specified TypeInputSource in Inputs
     * Looks only for relationships with the InputSource on the "right"
     *
     * @param inputs the Inputs
     * @param inputSource the Input Source
     * @return the InputSourceRelationship
     */
    public static TypeInputSourceRelationship getInputSourceRelationship(TypeInputs inputs, TypeInputSource inputSource) {
        return getInputSourceRelationship(inputs.getInputSourceRelationship(), inputSource.getName());
    }

    /**
     * Returns the InputSourceRelationship associated with the specified TaskInputSource in TaskInputs
     * Looks only for relationships with the TaskInputSource on the "right"
     *
     * @param taskInput the TaskInputs
     * @param taskInputSource the Input Source
     * @return the InputSourceRelationship
     */
    public static TypeInputSourceRelationship getInputSourceRelationship(TypeTaskInput taskInput, TypeTaskInputSource taskInputSource) {
        return getInputSourceRelationship(taskInput.getTaskInputSourceRelationship(), taskInputSource.getQualifier());
    }

    /**
     * Returns the field(s) involved in the specified InputSourceRelationship
     * If left is true, the left keys are returned.
     *
     * @param relationship input source relationship
     * @param left if true, left keys are returned, otherwise right keys
     * @return the field(s) involved
     */
    public static List<String> getKeyFields(TypeInputSourceRelationship relationship, boolean left) {
        if (left) {
            // The relationship name and the chosen side's key attributes are combined into a key,
            // and only the attribute names of that key are returned, in key order.
            return getKeyFields(DataSets.createRelationshipBasedKey(relationship.getRelationshipName(), relationship.getLeftKeyAttribute()));
        }
        return getKeyFields(DataSets.createRelationshipBasedKey(relationship.getRelationshipName(), relationship.getRightKeyAttribute()));
    }

    /**
     * Returns a list of all key attribute names in the specified key
     *
     * @param key the key
     * @return a list of key attribute names
     */
    public static List<String> getKeyFields(TypeDataSetKey key) {
        // A null key yields an empty, immutable list rather than null.
        if (key == null) {
            return Collections.emptyList();
        }

        List<TypeKeyAttribute> keyAttributes = key.getKeyAttribute();
        List<String> keyFields = new ArrayList<String>(keyAttributes.size());
        for (TypeKeyAttribute keyAttribute : keyAttributes) {
            keyFields.add(keyAttribute.getAttributeName());
        }
        return keyFields;
    }

    /**
     * Returns the DataSetKey of the primary source for its join with the specified secondary source.
     * Returns null if no relationship exists for the qualifier.
     *
     * @param taskInput the TaskInputs
     * @param qualifier the Qualifier of the Secondary TaskInputSource to to be joined
     * @return the DataSetKey
     */
    public static TypeDataSetKey getPrimarySourceKey(TypeTaskInput taskInput, String qualifier) {
        TypeDataSetKey primaryKey = null;
        List<TypeInputSourceRelationship> relationships = taskInput.getTaskInputSourceRelationship();
        TypeInputSourceRelationship relationship = getInputSourceRelationship(relationships, qualifier);
        if (relationship != null) {
            // The primary source is on the left side of a relationship, so the left key attributes
            // form its join key.
            primaryKey = DataSets.createRelationshipBasedKey(relationship.getRelationshipName(), relationship.getLeftKeyAttribute());
        }
        return primaryKey;
    }

    /**
     * Returns the DataSetKey for the secondary source for its sources join.
     * Returns null if no relationship exists for the qualifier.
     *
     * @param taskInput the TaskInputs
     * @param qualifier the Qualifier of the Secondary TaskInputSource to to be joined
     * @return the DataSetKey
     */
    public static TypeDataSetKey getSecondarySourceKey(TypeTaskInput taskInput, String qualifier) {
        TypeDataSetKey secondaryKey = null;
        List<TypeInputSourceRelationship> relationships = taskInput.getTaskInputSourceRelationship();
        TypeInputSourceRelationship relationship = getInputSourceRelationship(relationships, qualifier);
        if (relationship != null) {
            // The secondary source is on the right side, so the right key attributes form its join
            // key.
            secondaryKey = DataSets.createRelationshipBasedKey(relationship.getRelationshipName(), relationship.getRightKeyAttribute());
        }
        return secondaryKey;
    }
    
    /**
     * Returns the InputSourceRelationships that are used by the specified TaskInputSources.
     *
     * @param inputs the Inputs
     * @param sources the TaskInputSources
     * @return the used InputSourceRelationships
     */
    private static List<TypeInputSourceRelationship> getUsedRelationships(TypeInputs inputs, List<TypeTaskInputSource> sources) {
        List<TypeInputSourceRelationship> relationships = inputs.getInputSourceRelationship();
        List<TypeInputSourceRelationship> usedRelationships = new ArrayList<TypeInputSourceRelationship>(relationships.size());
        // Each source adds at most one relationship, the first with its qualifier on the right;
        // the primary source usually has no qualifier and adds none.
        if (!relationships.isEmpty()) {
            for (TypeTaskInputSource source : sources) {
                TypeInputSourceRelationship relationship = getInputSourceRelationship(relationships, source.getQualifier());
                if (relationship != null) {
                    usedRelationships.add(relationship);
                }
            }
        }
        return usedRelationships;
    }

    /**
     * Returns a Task Input Source for the specified Data Set
     * @param dataSet the Data Set
     * @return a Task Input Source for the specified Data Set
     */
    private static TypeTaskInputSource createTaskInputSource(TypeDataSet dataSet) {
        TypeTaskInputSource taskSource = new TypeTaskInputSource();
        taskSource.setDataSet(dataSet);
        return taskSource;
    }

    /**
     * Returns only those expressions that reference Fields in the specified sources.
     *
     * @param expressions the list of possible expressions
     * @param sources the TaskInput Sources
     * @return only those expressions that reference data source fields corresponding to the input sources
     */
    private static List<TypeDerivedAttribute> getSupportedExpressions(List<TypeDerivedAttribute> expressions, List<TypeTaskInputSource> sources) {
        // An empty expression list returns a new modifiable list without building an
        // ExpressionSupport.
        if (expressions.isEmpty()) {
            return new ArrayList<TypeDerivedAttribute>(0);
        }
        ExpressionSupport support = ExpressionSupport.create(sources, expressions);
        return Expressions.getSupportedExpressions(expressions, support);
    }

    /**
     * Returns the TypeRuleModelReferences that are being used by the specified expressions.
     *
     * @param models the TypeRuleModelReferences corresponding to all models included in the parent Elements object
     * @param expressions the expressions that are used
     * @return those models that are used
     */
    private static List<TypeRuleModelReference> getUsedModels(List<TypeRuleModelReference> models,
            List<TypeDerivedAttribute> expressions) {
        List<TypeRuleModelReference> usedModels = new ArrayList<TypeRuleModelReference>(models.size());

        // Find all models whose outputs are used in expressions
        for (TypeDerivedAttribute expression : expressions) {
            // Only model derived attributes refer to a rule model, through the output name of
            // their model output.
            if (expression instanceof TypeModelDerivedAttribute) {
                String modelOutputName = ((TypeModelDerivedAttribute) expression).getModelOutput().getOutputName();
                TypeRuleModelReference model = Models.getModelByOutputName(modelOutputName, models);
                // A model used by several expressions is added once; the result keeps the order in
                // which expressions first use each model.
                if ((model != null) && (!usedModels.contains(model))) {
                    usedModels.add(model);
                }
            }
        }

        return usedModels;
    }
    
    /**
     * Adds a credential with a user ID, password and data set name; a null list is replaced by a
     * new one, so callers must use the returned list.
     */
    public static List<TypeTaskDatabaseCredentials> addDatabaseCredential(List<TypeTaskDatabaseCredentials> credList, String userName, 
            String password, String datasetName) {
        TypeTaskDatabaseCredentials cred = new TypeTaskDatabaseCredentials();
        TypeTaskDatabaseCredentials.UserId userId = new TypeTaskDatabaseCredentials.UserId();
        cred.setUserId(userId);
        userId.setId(userName);
        userId.setPassword(password);
        userId.setDataSetName(datasetName);
        if (credList == null) {
            credList = new ArrayList<TypeTaskDatabaseCredentials>();
        }
        credList.add(cred);
        
        return credList;
    }

    /**
     * A new TypeCredential holding only the name and data set name is added, so the credential
     * passed in is never placed in the list.
     */
    public static List<TypeTaskDatabaseCredentials> addDatabaseCredential(List<TypeTaskDatabaseCredentials> credList, TypeCredential usedCredential) { 
        // Only a Credential reference is set here, no UserName/Password

        TypeTaskDatabaseCredentials cred = new TypeTaskDatabaseCredentials();
        TypeCredential credential = new TypeCredential();
        credential.setCredentialName(usedCredential.getCredentialName());
        credential.setDataSetName(usedCredential.getDataSetName());
        cred.setCredential(credential);
        
        if (credList == null) {
            credList = new ArrayList<TypeTaskDatabaseCredentials>();
        }
        credList.add(cred);
        
        return credList;
    }
    
    /**
     * Returns a TaskBuild
     * <p/>
     * The build settings are taken from the specified modeling preferences;
     * if they are null, default modeling preferences are used.
     *
     * @param attributes the attributes used as model inputs
     * @param sourceDataSetName the data source used for the build
     * @param targetField the property to be predicted
     * @param modelingPreferences the modeling preferences
     * @return a TaskBuild
     */
    public static TypeBuildTask createBuildtask(List<TypeAttribute> attributes,
            String sourceDataSetName,
            String targetField,
            TypeModelingPreferences modelingPreferences) {
        
        // A null preference object is replaced by a new one, so every build setting below takes
        // that object's defaults.
        if (modelingPreferences == null) {
            modelingPreferences = new TypeModelingPreferences();
        }
        TypeBuildTask build = new TypeBuildTask();

        build.setAutoDataPrep(modelingPreferences.isAutomaticallyCleanupAndPrepare());
        build.setAutoDataPrepObjective(fromUserPrefAdpObject(modelingPreferences.getTypeOfModelOptimization()));
        build.setAutoPartition(modelingPreferences.isAutomaticallyPartitionData());
        build.setModelType(fromUserPrefModelBuildType(modelingPreferences.getDefaultToAutoModelBuild()));
        // The time limit is copied only when the restriction is enabled; otherwise the build task
        // keeps its own default.
        if (modelingPreferences.isRestrictModelBuildTime())
        {
            build.setMaxBuildTime(Integer.valueOf(modelingPreferences.getModelBuildTimeRestriction()));
        }
        
        build.setSourceDataSetName(sourceDataSetName);
        
        ArrayList<String> modelInputs = new ArrayList<String>();
        // Only attribute names are kept as model inputs, in list order; an empty list gives a
        // build with no model inputs.
        for (TypeAttribute attr : attributes) {
            modelInputs.add(attr.getName());
        }
        
        build.setModelInputs(modelInputs);
        build.setTarget(targetField);
        
        return build;
    }

    /**
     * Builds a TypeAdpObjective if possible from an optimization
     * TypeOfModelOptimization.
     *
     * @param userPrefAdpOptimization the TypeOfModelOptimization to be converted to TypeAdpObjective.
     * @return the corresponding TypeAdpObjective
     */
    private static EnumAdpObjective fromUserPrefAdpObject(EnumModelOptimization userPrefAdpOptimization) {

        // An unknown or null optimization leaves the objective null, meaning no objective is set
        // on the build.
        EnumAdpObjective adpObjective = null;
        if (userPrefAdpOptimization != null) {
            if (userPrefAdpOptimization.equals(EnumModelOptimization.BALANCED_OPTIMIZATON)) {
                adpObjective = EnumAdpObjective.BALANCE;
            } else if (userPrefAdpOptimization.equals(EnumModelOptimization.OPTIMIZE_FOR_ACCURACY)) {
                adpObjective = EnumAdpObjective.ACCURACY;
            } else if (userPrefAdpOptimization.equals(EnumModelOptimization.OPTIMIZE_FOR_SPEED)) {
                adpObjective = EnumAdpObjective.SPEED;
            }
        }
        return adpObjective;
    }

    /**
     * Builds a TypeModelType if possible from a TypeModelBuildType.
     *
     * @param userPrefModelType the TypeModelBuildType to be converted to TypeModelType
     * @return the corresponding TypeModelType
     */
    private static EnumModelType fromUserPrefModelBuildType(EnumModelBuildType userPrefModelType) {

        // Unlike the objective, the model type falls back to AUTO for null or unmapped values, so
        // a build always has a model type.
        EnumModelType modelType = EnumModelType.AUTO;
        if (userPrefModelType != null) {
            if (userPrefModelType.equals(EnumModelBuildType.AUTO_MODEL)) {
                modelType = EnumModelType.AUTO;
            } else if (userPrefModelType.equals(EnumModelBuildType.ASSOCIATION_MODEL)) {
                modelType = EnumModelType.ASSOCIATION;
            } else if (userPrefModelType.equals(EnumModelBuildType.CLUSTER_MODEL)) {
                modelType = EnumModelType.CLUSTER;
            }else if (userPrefModelType.equals(EnumModelBuildType.INTERACTIVE_MODEL)) {
                modelType = EnumModelType.INTERACTIVE;
            } 
            
        }
        return modelType;
    }    
}
