// Stand-in for the client API's factory of interactive decision-list tasks.
package com.qualara.psapi.interaction;

import com.qualara.psapi.task.Task;
import java.util.Map;

public interface DecisionListTaskFactory {
    /** A condition that a field takes one of the values. */
    interface Condition {
        String getField();

        Object[] getValues();
    }

    /** A part of the data: the records meeting all the conditions (all records when there are none). */
    interface Partition {
        Condition[] getConditions();
    }

    Condition createDiscreteCondition(String field, Object[] values);

    Partition createPartition(Condition[] conditions);

    Task createEvaluateModelTask(DecisionListModel model, Partition[] partitions);

    Task createExtendModelTask(DecisionListModel model, Partition partition, Map<String, Object> settings);
}
