// Stand-in for the modelling service's job runner: a submitted job runs the given nodes of a copy
// of the stream at once on the in-memory server and keeps their outputs by node id.
package com.qualara.modelbuilder.service;

import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.host.HostSession;
import com.qualara.psapi.host.LocalStream;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.InteractiveOutput;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Output;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TaskManager {
    /** One job: its parameters, stream, status, messages, outputs and content. */
    static final class Job {
        JobParameters parameters;
        byte[] stream;
        JobStatus status;
        String messages = "";
        final Map<String, Output> outputs = new HashMap<>();
        final Map<String, byte[]> content = new HashMap<>();
    }

    private static final Map<String, Job> JOBS = new ConcurrentHashMap<>();
    private final HostSession session;

    TaskManager(HostSession session) {
        this.session = session;
    }

    static Job job(JobId jobId) throws ModelingException {
        Job j = JOBS.get(jobId.getValue());
        if (j == null) {
            throw new ModelingException("No such job: " + jobId);
        }
        return j;
    }

    public JobId submit(ModelId modelId, JobParameters parameters, ProcessorStream stream) throws ModelingException {
        Job j = new Job();
        j.parameters = parameters;
        Date start = new Date();
        try {
            j.stream = ((LocalStream) stream).toBytes();
            List<Processor> nodes = new ArrayList<>();
            for (String id : parameters.getNodes()) {
                Processor p = stream.findProcessorForID(id);
                if (p == null) {
                    throw new ModelingException("No node " + id + " in the stream of " + modelId);
                }
                nodes.add(p);
            }
            List<Output> outputs = new ArrayList<>();
            session.run(nodes.toArray(new Processor[0]), outputs);
            for (int i = 0; i < nodes.size(); i++) {
                j.outputs.put(nodes.get(i).getID(), outputs.get(i));
            }
            j.status = new JobStatus(JobState.SUCCESS);
        } catch (Exception e) {
            j.status = new JobStatus(JobState.ERROR);
            j.messages = String.valueOf(e.getMessage());
        }
        j.status.setStartTime(start);
        j.status.setEndTime(new Date());
        String id = modelId.getValue() + "/jobs/" + UUID.randomUUID();
        JOBS.put(id, j);
        return new JobId(id);
    }

    public JobStatus getStatus(JobId jobId) throws ModelingException {
        return job(jobId).status;
    }

    public String getMessages(JobId jobId) throws ModelingException {
        return job(jobId).messages;
    }

    public JobParameters getParameters(JobId jobId) throws ModelingException {
        return job(jobId).parameters;
    }

    public ProcessorStream getStream(JobId jobId) throws ModelingException {
        try {
            return LocalStream.fromBytes(job(jobId).stream);
        } catch (IOException e) {
            throw new ModelingException(e.getMessage(), e);
        }
    }

    private Output output(JobId jobId, String nodeId) throws ModelingException {
        Output o = job(jobId).outputs.get(nodeId);
        if (o == null) {
            throw new ModelingException("No output of node " + nodeId + " in job " + jobId);
        }
        return o;
    }

    public DocumentOutput getDocumentOutput(JobId jobId, String nodeId) throws ModelingException {
        return (DocumentOutput) output(jobId, nodeId);
    }

    public ModelOutput getModelOutput(JobId jobId, String nodeId) throws ModelingException {
        return (ModelOutput) output(jobId, nodeId);
    }

    /** The server makes no interactive outputs. */
    public InteractiveOutput getInteractiveOutput(JobId jobId, String nodeId) throws ModelingException {
        Output o = output(jobId, nodeId);
        return o instanceof InteractiveOutput ? (InteractiveOutput) o : null;
    }

    public byte[] getOutputBytes(JobId jobId, String nodeId) throws ModelingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            session.runTask(session.createExportDocumentTask(getDocumentOutput(jobId, nodeId), out, null));
        } catch (Exception e) {
            throw new ModelingException(e.getMessage(), e);
        }
        return out.toByteArray();
    }

    /** Jobs end at once, so there is nothing left to cancel. */
    public void cancel(JobId jobId) throws ModelingException {
        job(jobId);
    }

    public void delete(JobId jobId) throws ModelingException {
        JOBS.remove(jobId.getValue());
    }
}
