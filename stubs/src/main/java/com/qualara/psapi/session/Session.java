// Stand-in for the client API's session: locale, factories, stored connections, and the
// modelling server it runs streams and tasks on.
package com.qualara.psapi.session;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ConnectionDetailView;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.core.ContentContainerFactory;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.ServerVersionInfo;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.expr.Parser;
import com.qualara.psapi.resource.ServerDatabaseConnection;
import com.qualara.psapi.resource.ServerFileSystem;
import com.qualara.psapi.resource.ServerResourceException;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.task.TaskFactory;
import com.qualara.psapi.transform.OutputFactory;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.TerminalProcessor;
import java.util.List;

public interface Session extends SystemSession {
    ContentContainerFactory getContentContainerFactory();

    PropertyFactory getPropertyFactory();

    /** The stored connections of the given kind. */
    ConnectionDetailView getConnectionDetailView(String kind);

    RepositoryConnectionDescriptor getRepositoryConnectionDescriptor();

    void setRepositoryConnectionDescriptor(RepositoryConnectionDescriptor descriptor);

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    LocaleInfo getLocaleInfo();

    UIResources getUIResources();

    Parser getParser();

    OutputFactory getOutputFactory();

    TaskFactory getTaskFactory();

    TaskRunner getTaskRunner();

    ServerVersionInfo getServerVersionInfo();

    ServerFileSystem getServerFileSystem() throws ServerConnectionException;

    RowSet getServerDataSourceNames() throws ServerResourceException;

    ServerDatabaseConnection createServerDatabaseConnection(String dataSource, String credential, String options)
            throws ServerResourceException, ServerConnectionException;

    ServerDatabaseConnection createServerDatabaseConnection(String dataSource, String user, String password,
            String options) throws ServerResourceException, ServerConnectionException;

    ProcessorStream createProcessorStream(String name) throws PredictiveServerException;

    ProcessorStream createProcessorStream(String name, boolean autoConnect) throws PredictiveServerException;

    /** Runs a task to its end; the task's result is set. A failed task fails as a SessionException. */
    ExecutionHandle runTask(Task task) throws OwnerException, ObjectLockedException, SessionException;

    ExecutionHandle spawnTask(Task task) throws PredictiveServerException;

    /** Runs the stream's terminal nodes and adds their outputs to the list. */
    void run(ProcessorStream stream, List<?> outputs) throws PredictiveServerException;

    void run(Processor[] nodes, List<?> outputs) throws PredictiveServerException;

    /** Publishes the branch ending at the node; the handle's result is the PublishedImage. */
    ExecutionHandle publish(TerminalProcessor node, boolean withMetadata) throws PredictiveServerException;

    ExecutionHandle spawnPublish(TerminalProcessor node, boolean withMetadata) throws PredictiveServerException;

    void close();
}
