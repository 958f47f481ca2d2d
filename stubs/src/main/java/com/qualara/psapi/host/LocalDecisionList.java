// Stand-in for the modelling server's interactive decision list: the output of a decision-list
// builder run as "InteractiveBuilder". Its models are PMML rule sets; growing one adds a rule for
// the segment (up to max_rules), evaluating one hands it back as it is (the server holds no data).
package com.qualara.psapi.host;

import com.qualara.modelviewer.decisionlist.model.DecisionListModelFactory;
import com.qualara.modelviewer.decisionlist.model.DecisionListRule;
import com.qualara.modelviewer.decisionlist.model.pmml.PMMLDocumentReader;
import com.qualara.modelviewer.decisionlist.model.pmml.PMMLDocumentWriter;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.interaction.DecisionListModel;
import com.qualara.psapi.interaction.DecisionListModelInteractor;
import com.qualara.psapi.interaction.DecisionListTaskFactory;
import com.qualara.psapi.model.ModelDetail;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.InteractiveOutput;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorType;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalDecisionList implements InteractiveOutput, DecisionListModelInteractor, DecisionListTaskFactory {
    private final Processor builder;
    private final DataModel input;
    private boolean closed;

    LocalDecisionList(Processor builder, DataModel input) {
        this.builder = builder;
        this.input = input;
    }

    /** A decision list held as PMML. */
    static final class Model implements DecisionListModel {
        private final String pmml;

        Model(String pmml) {
            this.pmml = pmml;
        }

        public String getPMML() {
            return pmml;
        }
    }

    public String getName() {
        return builder.getLabel();
    }

    public boolean isExportable(FileFormat format) {
        return false;
    }

    public Object getInteractor() {
        return this;
    }

    public void close() {
        closed = true;
    }

    public DataModel getDataModel() {
        return input;
    }

    /** The target field. */
    public Object getMetadata() {
        return builder.getLabel();
    }

    /** The first field of the partition role, or null. */
    public String getPartitionName() {
        for (Iterator<Column> it = input.columnIterator(); it.hasNext();) {
            Column c = it.next();
            if (c.getModelingRole() == ModelingRole.PARTITION) {
                return c.getColumnName();
            }
        }
        return null;
    }

    public DecisionListTaskFactory getTaskFactory() {
        return this;
    }

    public ExecutionHandle runTask(Task task) throws PredictiveServerException {
        if (closed) {
            throw new PredictiveServerException("The interactive output is closed");
        }
        LocalServer.LocalTask t = (LocalServer.LocalTask) task;
        t.execute();
        return t;
    }

    private static com.qualara.modelviewer.decisionlist.model.DecisionListModel read(DecisionListModel model)
            throws Exception {
        return new PMMLDocumentReader(DecisionListModelFactory.getFactory(),
                new ByteArrayInputStream(model.getPMML().getBytes(StandardCharsets.UTF_8))).getModel();
    }

    private static DecisionListModel write(com.qualara.modelviewer.decisionlist.model.DecisionListModel model)
            throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PMMLDocumentWriter.writeModel(model, null, out);
        return new Model(out.toString("UTF-8"));
    }

    public DecisionListModel createDefaultModel() {
        com.qualara.modelviewer.decisionlist.model.DecisionListModel m =
                DecisionListModelFactory.getFactory().createModel();
        m.setModelName(builder.getLabel());
        try {
            return write(m);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public DecisionListModel createDecisionListModel(String pmml) {
        return new Model(pmml);
    }

    public DecisionListModel createDecisionListModel(ModelDetail detail) {
        return new Model(((LocalModelOutput) detail).getPMML());
    }

    public ModelDetail createModelDetail(DecisionListModel model) {
        LocalModelOutput detail = new LocalModelOutput(builder.getLabel(), builder.getID(),
                ProcessorType.APPLY_DECISION_LIST, input, input);
        detail.setPMML(model.getPMML());
        return detail;
    }

    public ModelOutput createModelOutput(ModelDetail detail) {
        return (LocalModelOutput) detail;
    }

    public Condition createDiscreteCondition(String field, Object[] values) {
        return new Condition() {
            public String getField() {
                return field;
            }

            public Object[] getValues() {
                return values;
            }
        };
    }

    public Partition createPartition(Condition[] conditions) {
        return () -> conditions;
    }

    public Task createEvaluateModelTask(DecisionListModel model, Partition[] partitions) {
        return new LocalServer.LocalTask(() -> write(read(model)));
    }

    /** Adds a rule selecting the partition's records, unless the model has max_rules rules already. */
    public Task createExtendModelTask(DecisionListModel model, Partition partition, Map<String, Object> settings) {
        return new LocalServer.LocalTask(() -> {
            com.qualara.modelviewer.decisionlist.model.DecisionListModel m = read(model);
            Object max = settings == null ? null : settings.get("max_rules");
            if (max instanceof Number && m.getRuleList().length >= ((Number) max).intValue()) {
                return new ArrayList<>(Arrays.asList(write(m)));
            }
            DecisionListRule rule = DecisionListModelFactory.getFactory().createRule("Rule " + (m.getRuleList().length + 1));
            Object target = builder.getPropertyValue("target_value");
            rule.setScore(target == null ? null : target.toString());
            for (Condition c : partition.getConditions()) {
                List<String> values = new ArrayList<>();
                for (Object v : c.getValues()) {
                    values.add(String.valueOf(v));
                }
                rule.getConditions().put(c.getField(), values);
            }
            m.addRule(rule);
            return new ArrayList<>(Arrays.asList(write(m)));
        });
    }
}
