// Stand-in for the analytic-server side of an ASL execution: compiler, recording program, container uploads.
package com.qualara.psapi.host;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.ae.aslhelpers.impl.RecordingAslProgram;
import com.qualara.psapi.as.AnalyticServerException;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.AslCompiler;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ContainerManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostAslContext implements AslContext, AslCompiler, ContainerManager {
    private final String nodeId;
    private final RecordingAslProgram program = new RecordingAslProgram();
    private final List<AslFunction> inputs = new ArrayList<>();
    private final List<DataModel> inputModels = new ArrayList<>();
    private final Map<String, ContentContainer> uploads = new LinkedHashMap<>();
    private int temporary;

    /** A context whose one input is a source function reading the given model (none when it is null). */
    public HostAslContext(String nodeId, DataModel input) {
        this.nodeId = nodeId;
        if (input != null) {
            inputModels.add(input);
            JSONObject params = new JSONObject();
            JSONArray fields = new JSONArray();
            for (Iterator<String> it = input.nameIterator(); it.hasNext();) {
                fields.add(it.next());
            }
            params.put("fields", fields);
            inputs.add(program.createAslFunction("source", params, null));
        }
    }

    public RecordingAslProgram getProgram() {
        return program;
    }

    /** The containers uploaded, by path. */
    public Map<String, ContentContainer> getUploads() {
        return uploads;
    }

    public AslCompiler getAslCompiler() {
        return this;
    }

    public List<AslFunction> getAslInputFunctions() {
        return inputs;
    }

    public List<DataModel> getInputDataModels() {
        return inputModels;
    }

    public ContainerManager getContainerManager() {
        return this;
    }

    public String getOutputContainerPath(String containerName) {
        return "output/" + nodeId + "/" + containerName;
    }

    public String newTemporaryRelativePath() {
        return "tmp/" + nodeId + "/" + (++temporary);
    }

    public AslProgram getASLProgram() {
        return program;
    }

    public String getTemporaryProjectID() {
        return "project-" + nodeId;
    }

    public String getTemporaryProjectDir() {
        return "projects/" + getTemporaryProjectID();
    }

    public String getTemporaryProjectTmpDir() {
        return getTemporaryProjectDir() + "/tmp";
    }

    public void uploadContainer(ContentContainer container, String relativePath) throws AnalyticServerException {
        if (container == null) {
            throw new AnalyticServerException("Nothing to upload to " + relativePath);
        }
        uploads.put(relativePath, container);
    }
}
