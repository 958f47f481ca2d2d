// Stand-in for the modelling server's model nugget: it scores with the model it holds, and keeps the
// model's targets with its properties, so that a nugget of a saved stream adds the same fields.
package com.qualara.psapi.host;

import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.model.CompositeModelDetail;
import com.qualara.psapi.transform.CompositeModelApplier;
import com.qualara.psapi.transform.CompositeModelResult;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.Updatable;
import java.util.ArrayList;
import java.util.List;

public class LocalApplierNode extends LocalNode implements CompositeModelApplier, Updatable {
    private static final long serialVersionUID = 1L;
    private transient LocalModelOutput model;

    LocalApplierNode(LocalStream stream, String id, String typeName, String name, LocalModelOutput model) {
        super(stream, id, typeName, name);
        this.model = model;
    }

    /** The model; a nugget opened from a saved stream rebuilds it from its input and the targets it was built for. */
    private LocalModelOutput model() {
        if (model == null) {
            model = new LocalModelOutput(getName(), null, ProcessorType.getEnum(getTypeName()), super.getInputDataModel(),
                    LocalServer.scored(super.getInputDataModel(), ProcessorType.getEnum(getTypeName()), targets()));
        }
        return model;
    }

    /** The targets of the model the nugget was made from (kept with the node), or null. */
    private List<?> targets() {
        Object targets = getPropertyValue(TARGETS);
        return targets instanceof List ? (List<?>) targets : null;
    }

    /** The node property keeping the targets of the nugget's model. */
    static final String TARGETS = "model_targets";

    public LocalModelOutput getModel() {
        return model();
    }

    public String getBuilderProcessorID() {
        return model().getBuilderProcessorID();
    }

    public CompositeModelDetail getModelDetail() {
        return model();
    }

    public CompositeModelDetail getCompositeModelDetail() {
        return model();
    }

    /** The input fields plus the model's output fields for its targets. */
    @Override
    public DataModel getOutputDataModel() {
        DataModel in = super.getInputDataModel();
        return in.getColumnCount() == 0 || targets() == null ? model().getOutputDataModel()
                : LocalServer.scored(in, ProcessorType.getEnum(getTypeName()), targets());
    }

    public List<String> getModelResultIDs() {
        return new ArrayList<>(model().results.keySet());
    }

    public CompositeModelResult getModelResult(String id) {
        return model().getModelResult(id);
    }

    public void setModelResultUsed(String id, boolean used) {
        LocalModelOutput.Result r = model().results.get(id);
        if (r != null) {
            r.setUsed(used);
        }
    }

    public void removeModelResults(List<String> ids) {
        model().results.keySet().removeAll(ids);
    }
}
