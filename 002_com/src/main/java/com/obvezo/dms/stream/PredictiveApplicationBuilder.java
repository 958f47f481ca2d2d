package com.obvezo.dms.stream;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.DimensionsFileTable;
import com.obvezo.dms.dataset.ExcelFileTable;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.SASFileTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.InitialProcessor;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;

import java.util.Iterator;

/**
 * Maps a stream that was not made from a workspace to a workspace: each source node becomes a
 * data set with its table and typed fields (the first is the primary data set), and the
 * workspace gets a score task, and a build task when the stream has a build node; a stream with no
 * source node maps to a workspace with neither inputs nor tasks. The workspace is marked with the template of such streams.
 */
public class PredictiveApplicationBuilder {

    /** The template name of workspaces mapped from a stream. */
    static final String STREAM_TEMPLATE = "ModelerAdvantage";

    private final Session session;
    private final ProcessorStream stream;

    public PredictiveApplicationBuilder(PesContent content, Session session, ProcessorStream stream) {
        this.session = session;
        this.stream = stream;
    }

    public PredictiveApplication build() throws ADMException {
        PredictiveApplication app = new PredictiveApplication();
        app.setTemplateName(STREAM_TEMPLATE);
        TypeInputs inputs = new TypeInputs();
        ModelerTypeHelper typeHelper = new ModelerTypeHelper(session);
        try {
            // Nodes are visited in the stream's iteration order, which decides which source
            // becomes the primary data set.
            for (Iterator<?> it = stream.iterator(); it.hasNext();) {
                Processor node = (Processor) it.next();
                if (node instanceof InitialProcessor) {
                    TypeDataSet dataSet = new TypeDataSet();
                    // Named by label, else by node id; two sources with the same label give data
                    // sets of the same name.
                    dataSet.setName(node.getLabel() != null ? node.getLabel() : node.getID());
                    // The table is null for a source type createTable doesn't map.
                    dataSet.setTable(createTable(node));
                    dataSet.getAttribute().addAll(typeHelper.createAttributes(node.getOutputDataModel()));
                    // Every source, the primary included, goes into the other data sets; the
                    // primary is marked by name only.
                    inputs.getOtherDataSet().add(dataSet);
                    // Only the first source found becomes primary.
                    if (inputs.getPrimaryDataSetName() == null) {
                        inputs.setPrimaryDataSetName(dataSet.getName());
                    }
                }
            }
        } catch (PredictiveServerException e) {
            throw ADMExceptionHelper.create(e);
        }
        if (inputs.getPrimaryDataSetName() == null) {
            // a stream with no source node (as one created for a data file) has nothing to map
            return app;
        }
        app.setInputs(inputs);
        TypeTaskInformation tasks = new TypeTaskInformation();
        // Every mapped workspace gets an empty score task.
        tasks.setScore(new TypeScoreTask());
        try {
            // The build node is found through the id held in this stream property; a missing
            // property or an id with no node leaves the build task unset.
            Object buildNodeId = stream.getPropertyValue("model_build_node_id");
            Processor builder = buildNodeId == null ? null : stream.findProcessorForID(buildNodeId.toString());
            if (builder != null) {
                tasks.setBuild(createBuildTask(builder));
            }
        } catch (PredictiveServerException e) {
            throw ADMExceptionHelper.create(e);
        }
        app.setTasks(tasks);
        return app;
    }

    /** The build task of the stream's build node: its model type, and the field it takes as output. */
    private static TypeBuildTask createBuildTask(Processor builder) {
        TypeBuildTask build = new TypeBuildTask();
        ProcessorType type = builder.getProcessorType();
        // Auto classifier and auto numeric both map to AUTO; any other build type maps to
        // NOT_SUPPORTED rather than failing.
        build.setModelType(type == ProcessorType.BUILD_AUTO_CLASSIFIER || type == ProcessorType.BUILD_AUTO_NUMERIC
                ? EnumModelType.AUTO : type == ProcessorType.BUILD_AUTO_CLUSTER ? EnumModelType.CLUSTER
                : type == ProcessorType.BUILD_APRIORI ? EnumModelType.ASSOCIATION
                : type == ProcessorType.BUILD_DECISION_LIST ? EnumModelType.INTERACTIVE : EnumModelType.NOT_SUPPORTED);
        for (Iterator<?> it = builder.getInputDataModel().columnIterator(); it.hasNext();) {
            Column column = (Column) it.next();
            // With several OUT fields the last in column order becomes the target; with none the
            // target stays unset.
            if (column.getModelingRole() == ModelingRole.OUT) {
                build.setTarget(column.getColumnName());
            }
        }
        return build;
    }

    private static TypeDataTable createTable(Processor node) throws PredictiveServerException {
        ProcessorType type = node.getProcessorType();
        TypeDataTable table;
        // Database sources return here: they carry a table name, data source and login, not a file
        // name.
        if (type == ProcessorType.IMPORT_DATABASE) {
            DatabaseTable db = new DatabaseTable();
            db.setTableName(text(node.getPropertyValue("tablename")));
            db.setDataSourceName(text(node.getPropertyValue("datasource")));
            db.setLoginId(text(node.getPropertyValue("username")));
            return db;
        } else if (type == ProcessorType.IMPORT_DELIMITED) {
            table = new FlatFileTable();
        } else if (type == ProcessorType.IMPORT_EXCEL) {
            table = new ExcelFileTable();
        } else if (type == ProcessorType.IMPORT_SPSS) {
            table = new SpssFileTable();
        } else if (type == ProcessorType.IMPORT_SAS) {
            table = new SASFileTable();
        } else if (type == ProcessorType.IMPORT_DIMENSIONS) {
            table = new DimensionsFileTable();
        } else {
            // Any other source type has no table.
            return null;
        }
        // Every file-based table takes its table name from the same full_filename property.
        table.setTableName(text(node.getPropertyValue("full_filename")));
        return table;
    }

    private static String text(Object value) {
        // Null stays null, so an unset property leaves the field unset.
        return value == null ? null : value.toString();
    }
}
