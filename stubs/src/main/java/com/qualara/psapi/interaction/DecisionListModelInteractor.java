// Stand-in for the client API's interactor of an interactive decision-list output.
package com.qualara.psapi.interaction;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.model.ModelDetail;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.ModelOutput;

public interface DecisionListModelInteractor {
    DecisionListModel createDefaultModel();

    DecisionListModel createDecisionListModel(String pmml);

    DecisionListModel createDecisionListModel(ModelDetail detail);

    ModelDetail createModelDetail(DecisionListModel model);

    ModelOutput createModelOutput(ModelDetail detail);

    DataModel getDataModel();

    Object getMetadata();

    String getPartitionName();

    DecisionListTaskFactory getTaskFactory();

    ExecutionHandle runTask(Task task) throws PredictiveServerException;
}
