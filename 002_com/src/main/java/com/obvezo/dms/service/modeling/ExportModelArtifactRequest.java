/*
 * Exports a model output into an in-memory byte array through the session's task factory. invoke
 * must run first: it takes the session from the model cache in the given state and stores the
 * exported bytes. getArtifact then returns them. It returns null if invoke has not run or if the
 * model output cannot be exported in the requested format.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.MessageId;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SessionException;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.task.TaskFactory;
import com.qualara.psapi.transform.ModelOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Exports a model output as an artifact in the given format.
 */
@Copyright
public class ExportModelArtifactRequest implements ModelingServiceRequest {

    // INSTANCE DATA
    private ModelOutput modelOutput;
    private FileFormat format;
    private byte[] artifact;

    /**
     * Constructs an instance.
     */
    public ExportModelArtifactRequest(ModelOutput modelOutput, FileFormat format) {
        this.modelOutput = modelOutput;
        this.format = format;
    }

    @Override
    public void invoke(ModelingServiceState state) throws ADMException {
        // A null format skips the exportability check and is handed to the export task unchanged.
        if (null != format) {
            if (modelOutput.isExportable(format) == false) {
                // Returning here leaves artifact null, so a null from getArtifact after invoke
                // means the format was not exportable.
                return;
            }
        }

        ModelCache cache = state.getCache();
        Session session = cache.getSession();

        artifact = exportModelOutput(session, modelOutput, format);
    }

    public byte[] getArtifact() {
        return artifact;
    }

    private byte[] exportModelOutput(Session session, ModelOutput modelOutput, FileFormat format) throws ADMException {

        // The buffer is read only after runTask returns, so it holds whatever the export task
        // wrote to it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            TaskFactory taskFactory = session.getTaskFactory();
            Task task = taskFactory.createExportModelTask(modelOutput, out, format);
            session.runTask(task);
            byte[] byteArray = out.toByteArray();
            return byteArray;

        } catch (SessionException e) {
            // An IOException behind a session failure is reported as the NO_MODEL message. Any
            // other session or server failure is converted through ADMExceptionHelper.
            Throwable cause = e.getCause();
            if (null != cause && cause instanceof IOException) {
                throw new ADMException(MessageId.NO_MODEL, e);
            }
            throw ADMExceptionHelper.create(e);
        } catch (PredictiveServerException e) {
            throw ADMExceptionHelper.create(e);

        }
    }
}
