// Stand-in for the client API's factory of tasks run on the modelling server.
package com.qualara.psapi.task;

import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import java.io.InputStream;
import java.io.OutputStream;

public interface TaskFactory {
    Task createOpenStreamTask(InputStream in);

    Task createSaveStreamTask(ProcessorStream stream, OutputStream out);

    Task createExportStreamTask(ProcessorStream stream, OutputStream out, FileFormat format);

    Task createOpenProcessorTask(InputStream in, ProcessorStream stream);

    Task createSaveProcessorTask(Processor node, OutputStream out);

    Task createExportModelTask(ModelOutput model, OutputStream out, FileFormat format);

    Task createExportDocumentTask(DocumentOutput document, OutputStream out, FileFormat format);

    Task createUpdatePMMLModelTask(ModelOutput model, InputStream pmml);

    Task createUploadFileTask(String path, InputStream in);

    Task createDownloadFileTask(String path, OutputStream out);
}
