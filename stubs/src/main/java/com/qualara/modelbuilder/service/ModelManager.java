// Stand-in for the modelling service's model cache: streams and named content blobs by model id
// (and content by job id), held in memory for the life of the server.
package com.qualara.modelbuilder.service;

import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingEnvironment;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.host.LocalStream;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.ProcessorStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManager {
    /** One cached model: the saved stream, its context and content. */
    private static final class Entry {
        byte[] stream;
        String context;
        final Map<String, byte[]> content = new HashMap<>();
    }

    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();

    public static ModelManager create(ModelingEnvironment environment, Session session) {
        return new ModelManager();
    }

    private static Entry entry(String id) throws ModelingException {
        Entry e = CACHE.get(id);
        if (e == null) {
            throw new ModelingException("No such model: " + id);
        }
        return e;
    }

    private static byte[] bytes(ProcessorStream stream) throws ModelingException {
        try {
            return ((LocalStream) stream).toBytes();
        } catch (IOException e) {
            throw new ModelingException(e.getMessage(), e);
        }
    }

    public ModelId addStream(byte[] streamBytes) {
        Entry e = new Entry();
        e.stream = streamBytes;
        String id = UUID.randomUUID().toString();
        CACHE.put(id, e);
        return new ModelId(id);
    }

    /** Caches the stream under the given name (the name must be free). */
    public ModelId addStream(byte[] streamBytes, String name) throws ModelingException {
        if (CACHE.containsKey(name)) {
            throw new ModelingException("A model of that name exists: " + name);
        }
        Entry e = new Entry();
        e.stream = streamBytes;
        CACHE.put(name, e);
        return new ModelId(name);
    }

    public ModelId addStream(ProcessorStream stream) throws ModelingException {
        return addStream(bytes(stream));
    }

    public boolean isNodeExist(String name) {
        return CACHE.containsKey(name);
    }

    public Collection<ModelId> getModels() throws ModelingException {
        Collection<ModelId> ids = new ArrayList<>();
        for (String id : CACHE.keySet()) {
            ids.add(new ModelId(id));
        }
        return ids;
    }

    public ProcessorStream getStream(ModelId modelId) throws ModelingException {
        try {
            return LocalStream.fromBytes(entry(modelId.getValue()).stream);
        } catch (IOException e) {
            throw new ModelingException(e.getMessage(), e);
        }
    }

    public byte[] getStreamBytes(ModelId modelId) throws ModelingException {
        return entry(modelId.getValue()).stream;
    }

    public void setStream(ModelId modelId, ProcessorStream stream) throws ModelingException {
        entry(modelId.getValue()).stream = bytes(stream);
    }

    public void setStreamBytes(ModelId modelId, byte[] streamBytes) throws ModelingException {
        entry(modelId.getValue()).stream = streamBytes;
    }

    public void setContext(ModelId modelId, String context) throws ModelingException {
        entry(modelId.getValue()).context = context;
    }

    public String getContext(ModelId modelId) throws ModelingException {
        return entry(modelId.getValue()).context;
    }

    public void remove(ModelId modelId) {
        CACHE.remove(modelId.getValue());
    }

    public void putContent(ModelId modelId, String key, byte[] content) throws ModelingException {
        entry(modelId.getValue()).content.put(key, content);
    }

    public void putContent(JobId jobId, String key, byte[] content) throws ModelingException {
        TaskManager.job(jobId).content.put(key, content);
    }

    public byte[] getContent(ModelId modelId, String key) throws ModelingException {
        byte[] b = getOptionalContent(modelId, key);
        if (b == null) {
            throw new ModelingException("No content " + key + " for model " + modelId);
        }
        return b;
    }

    public byte[] getOptionalContent(ModelId modelId, String key) throws ModelingException {
        return entry(modelId.getValue()).content.get(key);
    }

    public byte[] getOptionalContent(JobId jobId, String key) throws ModelingException {
        return TaskManager.job(jobId).content.get(key);
    }

    public void removeContent(ModelId modelId, String key) throws ModelingException {
        entry(modelId.getValue()).content.remove(key);
    }
}
