// Stand-in for the client's session: locale, factories, the stored connections, and the
// in-memory modelling server (LocalServer) it runs streams and tasks on.
package com.qualara.psapi.host;

import com.qualara.psapi.core.ConnectionDetail;
import com.qualara.psapi.core.ConnectionDetailView;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.session.SessionException;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.common.SessionObjectFactory;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.VersionInfo;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.ServerVersionInfo;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.expr.Expression;
import com.qualara.psapi.expr.Parser;
import com.qualara.psapi.expr.ParserException;
import com.qualara.psapi.resource.ServerDatabaseConnection;
import com.qualara.psapi.resource.ServerFileSystem;
import com.qualara.psapi.resource.ServerResourceException;
import com.qualara.psapi.session.LocaleInfo;
import com.qualara.psapi.session.TaskRunner;
import com.qualara.psapi.session.UIResources;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.task.TaskFactory;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.ExportFormatException;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.OutputFactory;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.TerminalProcessor;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.ImageIcon;
import java.nio.charset.StandardCharsets;
import com.qualara.psapi.model.ModelDetail;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HostSession implements Session, ManagedSession, SessionObjectFactory, PropertyFactory, TaskFactory,
        OutputFactory, TaskRunner, UIResources, LocaleInfo, Parser, ServerVersionInfo {
    private final Locale locale;
    private final DataModelFactory dataModelFactory = new HostDataModelFactory();
    private final List<ConnectionDetail> connections = new ArrayList<>();
    private final Map<String, Object> attributes = new HashMap<>();
    private final LocalServer.FileSystem fileSystem = new LocalServer.FileSystem();
    private RepositoryConnectionDescriptor repository;

    public HostSession(Locale locale) {
        this.locale = locale;
    }

    /** Stores a connection (as the client's connection store would). */
    public void addConnection(String type, String id, String name, Map<String, String> properties) {
        connections.add(new ConnectionDetail() {
            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getProperty(String key) {
                return properties.get(key);
            }
        });
    }

    private static ConnectionDetailView view(List<ConnectionDetail> details) {
        return new ConnectionDetailView() {
            public ConnectionDetailView byId(String id) {
                List<ConnectionDetail> list = new ArrayList<>();
                for (ConnectionDetail d : details) {
                    if (d.getId().equals(id)) {
                        list.add(d);
                    }
                }
                return view(list);
            }

            public ConnectionDetailView byType(String type) {
                List<ConnectionDetail> list = new ArrayList<>();
                for (ConnectionDetail d : details) {
                    if (d.getType().equals(type)) {
                        list.add(d);
                    }
                }
                return view(list);
            }

            public List<ConnectionDetail> getDetails() {
                return details;
            }
        };
    }

    /** The connections a stream may use (the argument is the stream's ID): all the connections stored. */
    public ConnectionDetailView getConnectionDetailView(String streamId) {
        return view(connections);
    }

    public Locale getLocale() {
        return locale;
    }

    public DataModelFactory getDataModelFactory() {
        return dataModelFactory;
    }

    public PropertyFactory getPropertyFactory() {
        return this;
    }

    public SessionObjectFactory getSessionObjectFactory() {
        return this;
    }

    public SessionObjectFactory getContentContainerFactory() {
        return this;
    }

    public RepositoryConnectionDescriptor getRepositoryConnectionDescriptor() {
        return repository;
    }

    public void setRepositoryConnectionDescriptor(RepositoryConnectionDescriptor descriptor) {
        this.repository = descriptor;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public LocaleInfo getLocaleInfo() {
        return this;
    }

    public UIResources getUIResources() {
        return this;
    }

    public Parser getParser() {
        return this;
    }

    public OutputFactory getOutputFactory() {
        return this;
    }

    public TaskFactory getTaskFactory() {
        return this;
    }

    public TaskRunner getTaskRunner() {
        return this;
    }

    public ServerVersionInfo getServerVersionInfo() {
        return this;
    }

    public ServerFileSystem getServerFileSystem() {
        return fileSystem;
    }

    /** The server knows no ODBC data sources. */
    public RowSet getServerDataSourceNames() {
        return new LocalServer.Table("Name", "Description");
    }

    public ServerDatabaseConnection createServerDatabaseConnection(String dataSource, String credential,
            String options) throws ServerResourceException {
        throw new ServerResourceException("No such data source: " + dataSource);
    }

    public ServerDatabaseConnection createServerDatabaseConnection(String dataSource, String user, String password,
            String options) throws ServerResourceException {
        throw new ServerResourceException("No such data source: " + dataSource);
    }

    public ProcessorStream createProcessorStream(String name) {
        return new LocalStream(name);
    }

    public ProcessorStream createProcessorStream(String name, boolean autoConnect) {
        return new LocalStream(name);
    }

    public ProcessorStream createStream(String name, boolean autoConnect, boolean autoLayout) {
        return new LocalStream(name);
    }

    public ExecutionHandle runTask(Task task) throws OwnerException, ObjectLockedException, SessionException {
        ((LocalServer.LocalTask) task).execute();
        return (LocalServer.LocalTask) task;
    }

    public ExecutionHandle spawnTask(Task task) throws PredictiveServerException {
        return runTask(task);
    }

    public void run(ProcessorStream stream, List<?> outputs) throws PredictiveServerException {
        LocalServer.run((LocalStream) stream, null, outputs);
    }

    public void run(Processor[] nodes, List<?> outputs) throws PredictiveServerException {
        LocalServer.run(null, nodes, outputs);
    }

    public ExecutionHandle publish(TerminalProcessor node, boolean withMetadata) throws PredictiveServerException {
        return runTask(new LocalServer.LocalTask(() -> LocalServer.publish(node)));
    }

    public ExecutionHandle spawnPublish(TerminalProcessor node, boolean withMetadata)
            throws PredictiveServerException {
        return publish(node, withMetadata);
    }

    // ---- tasks

    private static byte[] read(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public Task createOpenStreamTask(InputStream in) {
        return new LocalServer.LocalTask(() -> LocalStream.fromBytes(read(in)));
    }

    public Task createSaveStreamTask(ProcessorStream stream, OutputStream out) {
        return new LocalServer.LocalTask(() -> {
            out.write(((LocalStream) stream).toBytes());
            return null;
        });
    }

    public Task createExportStreamTask(ProcessorStream stream, OutputStream out, FileFormat format) {
        return createSaveStreamTask(stream, out);
    }

    public Task createOpenProcessorTask(InputStream in, ProcessorStream stream) {
        return new LocalServer.LocalTask(() -> ((LocalStream) stream).addNode(read(in)));
    }

    public Task createSaveProcessorTask(Processor node, OutputStream out) {
        return new LocalServer.LocalTask(() -> {
            out.write(LocalStream.nodeBytes(node));
            return null;
        });
    }

    public Task createExportModelTask(ModelOutput model, OutputStream out, FileFormat format) {
        return new LocalServer.LocalTask(() -> {
            if (!model.isExportable(format)) {
                throw new ExportFormatException("Cannot export " + model.getName() + " as " + format);
            }
            out.write(format == FileFormat.HTMLC ? ((LocalModelOutput) model).htmlc()
                    : ((LocalModelOutput) model).getPMML().getBytes(StandardCharsets.UTF_8));
            return null;
        });
    }

    public Task createExportDocumentTask(DocumentOutput document, OutputStream out, FileFormat format) {
        return new LocalServer.LocalTask(() -> {
            out.write(LocalServer.export(document, format));
            return null;
        });
    }

    public Task createUpdatePMMLModelTask(ModelOutput model, InputStream pmml) {
        return new LocalServer.LocalTask(() -> {
            ((LocalModelOutput) model).setPMML(new String(read(pmml), StandardCharsets.UTF_8));
            return model;
        });
    }

    public Task createUploadFileTask(String path, InputStream in) {
        return new LocalServer.LocalTask(() -> {
            Files.copy(in, fileSystem.resolve(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return null;
        });
    }

    public Task createDownloadFileTask(String path, OutputStream out) {
        return new LocalServer.LocalTask(() -> {
            Files.copy(fileSystem.resolve(path).toPath(), out);
            return null;
        });
    }

    public ModelOutput createModelOutput(ModelApplier applier) {
        return ((LocalApplierNode) applier).getModel();
    }

    // ---- names, icons, version and expressions

    public String getLocalizedProcessorName(String typeName) {
        return typeName;
    }

    public String getLocalizedProcessorDescription(String typeName) {
        return typeName;
    }

    public ImageIcon getProcessorIcon(String typeName) {
        return getBaseProcessorIcon(typeName);
    }

    public ImageIcon getBaseProcessorIcon(String typeName) {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public int getServerVersionMajor() {
        return VersionInfo.getMajorVersion();
    }

    public int getServerVersionMinor() {
        return VersionInfo.getMinorVersion();
    }

    public int getServerVersionRelease() {
        return VersionInfo.getPatchVersion();
    }

    public int getServerVersionFixPack() {
        return 0;
    }

    /** Reads the fields an expression names and its storage: that of a lone literal or field, else real. */
    public Expression parseExpression(String text, DataModel dataModel) throws ParserException, DataModelException {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty() || t.chars().filter(c -> c == '(').count() != t.chars().filter(c -> c == ')').count()) {
            throw new ParserException("Cannot parse: " + text, 0, t.length());
        }
        Set<String> fields = new LinkedHashSet<>();
        Matcher m = Pattern.compile("'([^']*)'|\\b([A-Za-z_][\\w.$-]*)\\b").matcher(t);
        while (m.find()) {
            String f = m.group(1) != null ? m.group(1) : m.group(2);
            if (dataModel != null && dataModel.contains(f)) {
                fields.add(f);
            }
        }
        StorageType storage = t.startsWith("\"") ? StorageType.STRING
                : t.matches("-?\\d+") ? StorageType.INTEGER
                : fields.size() == 1 && t.replace("'", "").equals(fields.iterator().next())
                        ? dataModel.getStorageType(fields.iterator().next()) : StorageType.REAL;
        return new Expression() {
            public Collection<String> getReferencedFields() {
                return fields;
            }

            public StorageType getStorageType() {
                return storage;
            }
        };
    }

    public void close() {
    }

    public ContentContainer createDocumentContainer(String containerType, String name, String content) {
        return new HostContainer(containerType, name, content.getBytes(StandardCharsets.UTF_8));
    }

    public ContentContainer createDocumentContainer(String containerType, String name, byte[] content) {
        return new HostContainer(containerType, name, content);
    }

    public StructuredValue createDefaultStructuredValue(StructuredPropertyDefinition definition) {
        Object[] values = new Object[definition.getAttributeCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = definition.getAttributeDefault(i);
        }
        return ((HostStructure) definition).value(values);
    }

    public Object createSortEntry(String field, boolean ascending) {
        return new ArrayList<Object>(Arrays.asList(field, ascending ? "Ascending" : "Descending"));
    }

    /** The names of the chosen operations. */
    public Object createAggregateOpsEntry(boolean sum, boolean min, boolean max, boolean mean, boolean sdev) {
        List<String> ops = new ArrayList<>();
        String[] names = {"Sum", "Min", "Max", "Mean", "SDev"};
        boolean[] chosen = {sum, min, max, mean, sdev};
        for (int i = 0; i < names.length; i++) {
            if (chosen[i]) {
                ops.add(names[i]);
            }
        }
        return ops;
    }

    private static final String[] PEV_KEYS = {"description", "applicationView", "versionLabel", "environment",
        "options"};

    public Object createPEVConnection(String description, String applicationView, String versionLabel,
            String environment, Object options) {
        HashMap<String, Object> connection = new HashMap<>();
        Object[] values = {description, applicationView, versionLabel, environment, options};
        for (int i = 0; i < PEV_KEYS.length; i++) {
            connection.put(PEV_KEYS[i], values[i]);
        }
        return connection;
    }

    private static String pev(Object connection, String key) {
        Object v = connection instanceof Map ? ((Map<?, ?>) connection).get(key) : null;
        return v == null ? null : v.toString();
    }

    public String getPEVConnectionDescription(Object connection) {
        return pev(connection, "description");
    }

    public String getPEVConnectionApplicationView(Object connection) {
        return pev(connection, "applicationView");
    }

    public String getPEVConnectionVersionLabel(Object connection) {
        return pev(connection, "versionLabel");
    }

    public String getPEVConnectionEnvironment(Object connection) {
        return pev(connection, "environment");
    }

    /** The state as saved with the node: the metadata, the state bytes and the working model's PMML. */
    public Object createDecisionListInteractiveState(Object metadata, byte[] interactionState,
            ModelDetail workingModel) {
        HashMap<String, Object> state = new HashMap<>();
        state.put("metadata", metadata == null ? null : metadata.toString());
        state.put("interactionState", interactionState);
        state.put("workingModel", ((LocalModelOutput) workingModel).getPMML());
        return state;
    }

    public ModelDetail getDecisionListInteractiveStateWorkingModel(Object interactiveState) {
        Object pmml = interactiveState instanceof Map ? ((Map<?, ?>) interactiveState).get("workingModel") : null;
        if (pmml == null) {
            return null;
        }
        LocalModelOutput model = new LocalModelOutput("decision list", null, ProcessorType.APPLY_DECISION_LIST,
                dataModelFactory.createDataModel(), dataModelFactory.createDataModel());
        model.setPMML(pmml.toString());
        return model;
    }
}
