// Stand-in for the in-process scoring and simulation engine. It does not run models: a started
// configuration "scores" a request by handing back the first table's input columns and values,
// but for a decision-management rule it answers the rule's value column, from the segments each
// row meets (DecisionRuleScorer), and lists the attributes the rule reads as required inputs.
package com.qualara.scoring.simulation;

import com.qualara.data.service.schema.jaxb.TableType;
import com.qualara.scoring.exception.MissingDataException;
import com.qualara.scoring.exception.ScoringException;
import com.qualara.scoring.schema.v2.jaxb.ColumnNames;
import com.qualara.scoring.schema.v2.jaxb.Input;
import com.qualara.scoring.schema.v2.jaxb.MetadataInputField;
import com.qualara.scoring.schema.v2.jaxb.MetadataInputTable;
import com.qualara.scoring.schema.v2.jaxb.MetadataResult;
import com.qualara.scoring.schema.v2.jaxb.RequestInputRow;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.schema.v2.jaxb.RowValues;
import com.qualara.scoring.schema.v2.jaxb.ScoreResult;
import com.qualara.scoring.schema.v2.jaxb.Value;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoringSimulation {
    private boolean running;

    public void simulationServiceStartup() {
        running = true;
    }

    public void simulationServiceStop() {
        running = false;
    }

    public ISimulationEngineConfiguration getEngineConfiguration() throws ScoringException {
        if (!running) {
            throw new ScoringException("The simulation service is not started");
        }
        return new ISimulationEngineConfiguration() {
            private ModelSimulation model;
            private DecisionRuleScorer rule;
            private boolean started;

            public void buildConfigurationDetailsV2(ModelSimulation m) throws ScoringException {
                if (m.getModelStream() == null) {
                    throw new ScoringException("No model stream");
                }
                model = m;
                rule = "application/x-vnd.pasw-dms-rule".equals(m.getMimeType()) ? new DecisionRuleScorer(m.getModelStream()) : null;
            }

            public void startSimulationConfiguration() throws ScoringException {
                if (model == null) {
                    throw new ScoringException("The configuration is not built");
                }
                started = true;
            }

            public MetadataResult getMetadataV2() {
                MetadataResult result = new MetadataResult();
                MetadataInputTable table = new MetadataInputTable();
                table.setName("input");
                for (String input : rule == null ? Collections.<String>emptySet() : rule.getInputs()) {
                    MetadataInputField field = new MetadataInputField();
                    field.setName(input);
                    field.setIsRequired(true);
                    table.getMetadataInputField().add(field);
                }
                result.getMetadataInputTable().add(table);
                return result;
            }

            public ScoreResult getScoreResult(List<RequestInputTable> inputs, List<TableType> contextData)
                    throws MissingDataException, ScoringException {
                if (!started) {
                    throw new ScoringException("The configuration is not started");
                }
                ScoreResult result = new ScoreResult();
                result.setColumnNames(new ColumnNames());
                if (inputs.isEmpty()) {
                    return result;
                }
                if (rule != null) {
                    result.getColumnNames().getName().add(rule.getValueColumn());
                }
                for (RequestInputRow row : inputs.get(0).getRequestInputRow()) {
                    RowValues values = new RowValues();
                    Map<String, String> byName = new HashMap<String, String>();
                    for (Input in : row.getInput()) {
                        if (in.getValue() == null) {
                            throw new MissingDataException("No value for input " + in.getName());
                        }
                        byName.put(in.getName(), in.getValue());
                        if (rule == null) {
                            if (result.getRowValues().isEmpty()) {
                                result.getColumnNames().getName().add(in.getName());
                            }
                            values.getValue().add(value(in.getValue()));
                        }
                    }
                    if (rule != null) {
                        values.getValue().add(value(rule.score(byName)));
                    }
                    result.getRowValues().add(values);
                }
                return result;
            }

            private Value value(String text) {
                Value v = new Value();
                v.setValue(text);
                return v;
            }

            public void stopSimulationConfiguration() {
                started = false;
            }

            public void releaseConfiguration() {
                model = null;
                rule = null;
            }
        };
    }
}
