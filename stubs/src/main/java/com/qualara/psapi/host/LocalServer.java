// Stand-in for the modelling server behind a session: it runs streams (a terminal node hands back
// an output made from the stream: a model built from the node's input fields, a table of the
// node's input fields, or what LocalRecords counts from a delimited file's records: a table node's
// records, an export's file, a data audit, an evaluation), fails a run on a source file it cannot
// read, draws a document's PNG with the chart engine, publishes images, runs tasks at once, and
// keeps files in a data directory.
package com.qualara.psapi.host;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.session.SessionException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelOutputMetadata;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.session.SystemSession;
import com.qualara.psapi.extensions.common.spi.DataModelProvider;
import com.qualara.psapi.resource.ServerFile;
import com.qualara.psapi.resource.ServerFileSystem;
import com.qualara.psapi.resource.ServerResourceException;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.ExecutionState;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.GraphOutput;
import com.qualara.psapi.transform.ModelBuilder;
import com.qualara.psapi.transform.Output;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.PublishedImage;
import com.qualara.psapi.transform.RowSetOutput;
import com.qualara.psapi.transform.TerminalProcessor;
import com.qualara.vis.Row;
import com.qualara.vis.Source;
import com.qualara.vis.Visualization;
import com.qualara.vis.VisualizationFactory;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.format.FormatSpecification;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LocalServer {
    private LocalServer() {
    }

    /** The nodes of installed extensions by node type name, as specimens holding the property defaults. */
    private static final Map<String, HostNode> EXTENSION_NODES = new java.util.concurrent.ConcurrentHashMap<>();

    static void install(HostNode node) {
        EXTENSION_NODES.put(node.getID(), node);
    }

    /** The data-model providers of installed extensions' node types, with the session they run in. */
    private static final Map<String, Map.Entry<DataModelProvider, SystemSession>> PROVIDERS = new java.util.concurrent.ConcurrentHashMap<>();

    static void install(String typeName, DataModelProvider provider, SystemSession session) {
        PROVIDERS.put(typeName, new java.util.AbstractMap.SimpleEntry<>(provider, session));
    }

    /** The data-model provider of an installed extension's node type and its session, or null. */
    static Map.Entry<DataModelProvider, SystemSession> provider(String typeName) {
        return PROVIDERS.get(typeName);
    }

    /** The specimen of an installed extension's node type, or null. */
    static HostNode extensionNode(String typeName) {
        return EXTENSION_NODES.get(typeName);
    }

    /** Work of a task; its result becomes the task's result. */
    public interface Work {
        Object run() throws Exception;
    }

    /** A task that runs its work when the session runs it. */
    public static final class LocalTask implements Task, ExecutionHandle {
        private final Work work;
        private Object result;
        private ExecutionState state = ExecutionState.WAITING;
        private String error;

        public LocalTask(Work work) {
            this.work = work;
        }

        /** Runs the work; a failure other than a locked or not owned object fails as a SessionException. */
        void execute() throws OwnerException, ObjectLockedException, SessionException {
            state = ExecutionState.EXECUTING;
            try {
                result = work.run();
                state = ExecutionState.SUCCESS;
            } catch (OwnerException | ObjectLockedException | SessionException e) {
                state = ExecutionState.ERROR;
                error = String.valueOf(e.getMessage());
                throw e;
            } catch (Exception e) {
                state = ExecutionState.ERROR;
                error = String.valueOf(e.getMessage());
                SessionException failure = new SessionException(error);
                failure.initCause(e);
                throw failure;
            }
        }

        public Object getResult() {
            return result;
        }

        public ExecutionState getExecutionState() {
            return state;
        }

        public void waitForCompletion() {
        }

        public String getErrorMessage() {
            return error;
        }
    }

    /** A table of values. */
    public static final class Table implements RowSet {
        private final String[] names;
        private final List<Object[]> rows = new ArrayList<>();

        public Table(String... names) {
            this.names = names;
        }

        public Table addRow(Object... values) {
            rows.add(values);
            return this;
        }

        public int getColumnCount() {
            return names.length;
        }

        public String getColumnName(int column) {
            return names[column];
        }

        public Class<?> getColumnClass(int column) {
            for (Object[] r : rows) {
                if (r[column] != null) {
                    return r[column].getClass();
                }
            }
            return String.class;
        }

        public int getRowCount() {
            return rows.size();
        }

        public Object getValueAt(int row, int column) {
            return rows.get(row)[column];
        }
    }

    /** A document output: a table output, or a chart (then with no rows). */
    static class Document implements RowSetOutput {
        private final String name;
        private final Map<String, Object> properties = new HashMap<>();
        private final RowSet rows;

        Document(String name, RowSet rows) {
            this.name = name;
            this.rows = rows;
        }

        public String getName() {
            return name;
        }

        public boolean isExportable(FileFormat format) {
            return true;
        }

        public Object getPropertyValue(String property) {
            return properties.get(property);
        }

        public Object getKeyedPropertyValue(String property, String key) {
            Object v = properties.get(property);
            return v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
        }

        public RowSet getRowSet() {
            return rows;
        }

        /** Sets a keyed property (as a statistic by field). */
        @SuppressWarnings("unchecked")
        void put(String property, String key, Object value) {
            ((Map<String, Object>) properties.computeIfAbsent(property, k -> new HashMap<String, Object>())).put(key, value);
        }

        /** The document as text: a header line and a line a row, tab-separated. */
        public byte[] toBytes() {
            StringBuilder out = new StringBuilder();
            for (int c = 0; c < rows.getColumnCount(); c++) {
                out.append(c > 0 ? "\t" : "").append(rows.getColumnName(c));
            }
            for (int r = 0; r < rows.getRowCount(); r++) {
                out.append('\n');
                for (int c = 0; c < rows.getColumnCount(); c++) {
                    out.append(c > 0 ? "\t" : "").append(rows.getValueAt(r, c));
                }
            }
            return out.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    static final class Graph extends Document implements GraphOutput {
        Graph(String name, RowSet rows) {
            super(name, rows);
        }
    }

    /** The table of a data model's fields: name, storage and measure. */
    static Table fieldTable(DataModel model) {
        Table t = new Table("Field", "Storage", "Measure");
        for (Iterator<Column> it = model.columnIterator(); it.hasNext();) {
            Column c = it.next();
            t.addRow(c.getColumnName(), c.getStorageType(), c.getMeasureType());
        }
        return t;
    }

    /** Runs one terminal node: the output it hands back. */
    static Output run(Processor node) throws PredictiveServerException {
        LocalRecords.checkSources(node);
        DataModel input = node.getInputDataModel();
        if (node.getProcessorType() == ProcessorType.BUILD_DECISION_LIST
                && "InteractiveBuilder".equals(((LocalNode) node).getProperties().get("model_output_type"))) {
            LocalDecisionList list = new LocalDecisionList(node, input);
            ((LocalNode) node).setPropertyValue("builtModel", list);
            return list;
        }
        if (node instanceof ModelBuilder) {
            String type = node.getTypeName().replaceFirst("^build", "apply");
            ProcessorType applier = ProcessorType.getEnum(type);
            LocalModelOutput model = new LocalModelOutput(node.getLabel(), node.getID(), applier, input, scored(input, applier, null));
            ((LocalNode) node).setPropertyValue("builtModel", model);
            return model;
        }
        String type = node.getTypeName();
        Table count = recordCount((LocalNode) node);
        if (count != null) {
            return new Document(node.getLabel(), count);
        }
        if (node.getProcessorType() == ProcessorType.BUILD_DATA_AUDIT) {
            return LocalRecords.audit((LocalNode) node, input);
        }
        if (node.getProcessorType() == ProcessorType.BUILD_TABLE) {
            return new Document(node.getLabel(), LocalRecords.table((LocalNode) node, input));
        }
        if (node.getProcessorType() == ProcessorType.EXPORT_DELIMITED) {
            return LocalRecords.export((LocalNode) node, input);
        }
        if (node.getProcessorType() == ProcessorType.BUILD_EVALUATION) {
            return new Graph(node.getLabel(), LocalRecords.evaluation((LocalNode) node, input));
        }
        if (type.endsWith("graphboard") || type.endsWith("histogram")) {
            return new Graph(node.getLabel(), fieldTable(input));
        }
        return new Document(node.getLabel(), fieldTable(input));
    }

    /** Runs the nodes (every terminal node of the stream when none is given) into the list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void run(LocalStream stream, Processor[] nodes, List outputs) throws PredictiveServerException {
        List<Processor> list = new ArrayList<>();
        if (nodes != null) {
            list.addAll(java.util.Arrays.asList(nodes));
        } else {
            for (Iterator<Processor> it = stream.iterator(); it.hasNext();) {
                Processor p = it.next();
                if (p instanceof TerminalProcessor && stream.isEnabled(p)) {
                    list.add(p);
                }
            }
        }
        for (Processor p : list) {
            if (!(p instanceof TerminalProcessor)) {
                throw new PredictiveServerException("Not a terminal node: " + p);
            }
            outputs.add(run(p));
        }
    }

    /** A published image: the saved stream up to the node, its parameters and output fields. */
    static PublishedImage publish(TerminalProcessor node) throws PredictiveServerException {
        LocalStream stream = (LocalStream) node.getProcessorStream();
        byte[] image;
        try {
            image = stream.toBytes();
        } catch (IOException e) {
            throw new PredictiveServerException(e.getMessage(), e);
        }
        StringBuilder par = new StringBuilder();
        for (Map.Entry<String, ?> e : stream.getParameters().entrySet()) {
            par.append(e.getKey()).append('=').append(stream.getParameterValue(e.getKey())).append('\n');
        }
        DataModel fields = node.getInputDataModel();
        byte[] parameters = par.toString().getBytes(StandardCharsets.UTF_8);
        byte[] metadata = new Document(node.getLabel(), fieldTable(fields)).toBytes();
        return new PublishedImage() {
            public byte[] getImageContent() {
                return image;
            }

            public byte[] getParameterContent() {
                return parameters;
            }

            public byte[] getMetadataContent() {
                return metadata;
            }

            public DataModel getOutputDataModel() {
                return fields;
            }

            public String getErrorMessage() {
                return null;
            }
        };
    }

    /** A file (or directory) under the server's data directory. */
    static final class LocalFile implements ServerFile {
        private final File file;

        LocalFile(File file) {
            this.file = file;
        }

        public String getPath() {
            return file.getPath();
        }

        public String getName() {
            return file.getName();
        }

        public boolean isDirectory() {
            return file.isDirectory();
        }

        File file() {
            return file;
        }
    }

    /** The server's file system: the directory named by the system property, else a temp directory. */
    static final class FileSystem implements ServerFileSystem {
        private final File root;

        FileSystem() {
            root = new File(System.getProperty("com.qualara.psapi.session.serverDataDirectory",
                    new File(System.getProperty("java.io.tmpdir"), "modeler-server-data").getPath()));
            root.mkdirs();
        }

        File resolve(String path) {
            File f = new File(path);
            return f.isAbsolute() ? f : new File(root, path);
        }

        public ServerFile[] getRoots() {
            return new ServerFile[] {new LocalFile(root)};
        }

        public ServerFile getDefaultDirectory() {
            return new LocalFile(root);
        }

        public ServerFile getServerFile(String path) {
            return new LocalFile(resolve(path));
        }

        public ServerFile getAbsoluteServerFile(ServerFile file) {
            return new LocalFile(resolve(file.getPath()).getAbsoluteFile());
        }

        public ServerFile[] getFiles(ServerFile directory) throws ServerResourceException {
            File[] files = resolve(directory.getPath()).listFiles();
            if (files == null) {
                throw new ServerResourceException("Not a directory: " + directory.getPath());
            }
            ServerFile[] out = new ServerFile[files.length];
            for (int i = 0; i < files.length; i++) {
                out[i] = new LocalFile(files[i]);
            }
            return out;
        }

        public long getSize(ServerFile file) throws ServerResourceException {
            File f = resolve(file.getPath());
            if (!f.isFile()) {
                throw new ServerResourceException("No such file: " + file.getPath());
            }
            return f.length();
        }
    }

    /** A document's bytes for export. */
    static byte[] export(DocumentOutput document) {
        return document instanceof Document ? ((Document) document).toBytes()
                : String.valueOf(document.getName()).getBytes(StandardCharsets.UTF_8);
    }

    /** A document's bytes in the format: a chart of its last numeric column drawn by the chart engine as PNG, else its text. */
    static byte[] export(DocumentOutput document, FileFormat format) throws Exception {
        if (format != FileFormat.PNG || !(document instanceof Document)) {
            return export(document);
        }
        RowSet rows = ((Document) document).getRowSet();
        int column = -1;
        for (int c = 0; c < rows.getColumnCount(); c++) {
            column = Number.class.isAssignableFrom(rows.getColumnClass(c)) ? c : column;
        }
        Visualization chart = VisualizationFactory.getInstance().makeVisualization(null);
        chart.addUserSource(new ColumnSource(document.getName(), rows, column));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(chart.makeImage(java.awt.Color.white, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** One column of a table as the chart engine's data source (none where the column is -1). */
    private static final class ColumnSource implements Source {
        private final String name;
        private final RowSet rows;
        private final int column;

        ColumnSource(String name, RowSet rows, int column) {
            this.name = name;
            this.rows = rows;
            this.column = column;
        }

        public String getID() {
            return name;
        }

        public String getName() {
            return name;
        }

        public String[] getVariables() {
            return column < 0 ? new String[0] : new String[] {rows.getColumnName(column)};
        }

        public VariableType[] getType() {
            return column < 0 ? new VariableType[0] : new VariableType[] {VariableType.NUMBER};
        }

        public String[] getVariableLabels() {
            return getVariables();
        }

        public int size() {
            return rows.getRowCount();
        }

        public void freeContents() {
        }

        public String[] getColumnLabels() {
            return getVariables();
        }

        public String[] getDateInputFormats() {
            return new String[0];
        }

        public String[][] getMultipleResponseComponents() {
            return new String[0][];
        }

        public FormatSpecification[] getOutputFormats() {
            return new FormatSpecification[0];
        }

        public Iterator<? extends Row> iterator(java.util.Collection<String> variables) {
            List<Row> list = new ArrayList<>();
            for (int r = 0; r < rows.getRowCount(); r++) {
                Object v = rows.getValueAt(r, column);
                list.add(new Row() {
                    public double getDouble(String variable) {
                        return v instanceof Number ? ((Number) v).doubleValue() : 0;
                    }

                    public String getString(String variable) {
                        return String.valueOf(v);
                    }
                });
            }
            return list.iterator();
        }
    }

    /**
     * The fields a model adds: a predicted value and its probability per target (the given fields, or where
     * none are given the input's output fields), or a cluster model's cluster name.
     */
    static DataModel scored(DataModel input, ProcessorType applier, List<?> targets) {
        List<Column> cols = new ArrayList<>();
        List<Column> added = new ArrayList<>();
        for (Iterator<?> it = input.columnIterator(); it.hasNext();) {
            Column c = (Column) it.next();
            cols.add(c);
            if (targets == null ? c.getModelingRole() == ModelingRole.OUT : targets.contains(c.getColumnName())) {
                added.add(new HostColumn("$X-" + c.getColumnName(), "", c.getStorageType(), c.getMeasureType(),
                        ModelingRole.NONE, c.getSetValues(), null, metadata(ModelFieldRole.PREDICTED_VALUE, c.getColumnName())));
                added.add(new HostColumn("$XC-" + c.getColumnName(), "", StorageType.REAL, MeasureType.RANGE,
                        ModelingRole.NONE, null, null, metadata(ModelFieldRole.PROBABILITY, c.getColumnName())));
            }
        }
        if (applier == ProcessorType.APPLY_AUTO_CLUSTER) {
            added.add(new HostColumn("$C-cluster", "", StorageType.STRING, MeasureType.SET,
                    ModelingRole.NONE, null, null, metadata(ModelFieldRole.ENTITY_ID, null)));
        }
        cols.addAll(added);
        return new HostDataModel(cols);
    }

    private static ModelOutputMetadata metadata(final ModelFieldRole role, final String target) {
        return new ModelOutputMetadata() {
            public ModelFieldRole getRole() {
                return role;
            }

            public String getTargetField() {
                return target;
            }

            public String getTargetColumn() {
                return target;
            }

            public Object getValue() {
                return null;
            }
        };
    }

    /**
     * A node fed by a record-counting aggregate with no keys: one row, the count of the records of the
     * delimited file the branch reads (or null where the branch is of another kind).
     */
    static Table recordCount(LocalNode node) {
        List<Processor> in = node.stream == null ? new ArrayList<>() : node.stream.predecessors(node);
        Processor aggregate = in.isEmpty() ? null : in.get(0);
        if (aggregate == null || aggregate.getProcessorType() != ProcessorType.AGGREGATE
                || !Boolean.TRUE.equals(((LocalNode) aggregate).getProperties().get("inc_record_count"))) {
            return null;
        }
        Object keys = ((LocalNode) aggregate).getProperties().get("keys");
        if (keys instanceof List && !((List<?>) keys).isEmpty()) {
            return null;
        }
        Processor source = aggregate;
        while (!node.stream.predecessors(source).isEmpty()) {
            source = node.stream.predecessors(source).get(0);
        }
        List<String[]> lines = LocalRecords.lines((LocalNode) source);
        return lines == null ? null : new Table(String.valueOf(((LocalNode) aggregate).getProperties().get("count_field")))
                .addRow(Long.valueOf(lines.size() - (LocalRecords.header((LocalNode) source) && !lines.isEmpty() ? 1 : 0)));
    }
}
