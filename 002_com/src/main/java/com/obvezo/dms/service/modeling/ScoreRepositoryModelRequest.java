/*
 * Scores a stream held in the repository against a comma-delimited input file and writes the
 * results to a comma-delimited output file. scoreModel opens the stream into the cache with
 * OpenStreamRequest, reads its workspace with GetWorkspaceRequest, and builds a data set from the
 * input file's attributes. It then takes the workspace's score task, or a new one, points it at
 * the output table in overwrite mode, and fills in default outputs when none are selected. The
 * score task, the task input and a null token go into a parameter map for the job manager, and the
 * ID it returns is kept for getResultJobId.
 */
package com.obvezo.dms.service.modeling;

import com.ibm.spss.dm.job.JobManager;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.service.DataSetHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSelectedOutput;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A request for scoring a stream from the repository with a comma-delimited
 * input file; the output is written to a comma-delimited file.
 * 
 */
@Copyright("\r\n\r\n" + 
        "Licensed Materials - Property of Examplesoft\r\n\r\n" + 
        "Examplesoft Products: Decision Management\r\n\r\n" + 
        "© Copyright Examplesoft 2010, 2012\r\n\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
        "Schedule Contract with Examplesoft.\r\n\r\n")
public class ScoreRepositoryModelRequest implements ModelingServiceRequest {

    /** Logger instance */
    private static final Logger cvLog = Logger.getLogger(ScoreRepositoryModelRequest.class); 

    /**
     * Both paths become comma-delimited flat file tables; the input file also supplies the
     * attribute list for the scoring data set.
     */
    private final String fileInputFilePath;
    private final String fileOutputFilePath;
    /**
     * Repository reference that is opened into the model cache at the start of every invoke.
     */
    private final PesObjectRef modelerStream;
    /**
     * Receives the final submission; the cache's task manager is not called directly here.
     */
    private final JobManager jobMgr;
    
    /** State of the service */
    private ModelingServiceState state;
    /** ID of the resulting scoring job */
    private JobId resultJobId;

    /** 
     * Create the modeling service request
     * @param fileInputFilePath
     * @param fileOutputFilePath
     * @param modelerStream
     * @param jobMgr
     */
    public ScoreRepositoryModelRequest(String fileInputFilePath, String fileOutputFilePath, PesObjectRef modelerStream,
            JobManager jobMgr) {
        this.fileInputFilePath = fileInputFilePath;
        this.fileOutputFilePath = fileOutputFilePath;
        this.modelerStream = modelerStream;
        this.jobMgr = jobMgr;
    }

    /** 
     * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
     */
    @Override
    public void invoke(ModelingServiceState state) throws ADMException {
        // Stored before scoring because every nested request and helper call reads the state
        // through getState.
        this.state = state;
        ModelCache cache = getState().getCache();
        scoreModel(cache);
	}

    /**
     * openStream and getWorkspace run outside the try block, so an ADMException from either
     * propagates unchanged.
     */
    private void scoreModel(ModelCache cache) throws ADMException {
        //  Open the stream
        ModelId cacheHandle = openStream();

        // get the workspace
        PredictiveApplication app = getWorkspace(cacheHandle);
        
        // get the score task if any
        try {
            FlatFileTable outputTable = DataSets.createCommaDelimFlatFileTable(fileOutputFilePath);
            FlatFileTable table = DataSets.createCommaDelimFlatFileTable(fileInputFilePath);
            List<TypeAttribute> attributes = null;
            // Attribute definitions are read from the input file itself through DataSetHelper,
            // using the current service state.
            attributes = DataSetHelper.getAttributes(table, fileInputFilePath, getState());
            
            TypeDataSet dataSet = DataSets.createDataSet(table, attributes, "temp$datasource");
            // A workspace without a score task gets a fresh one, so the settings below always have
            // a task to apply to.
            TypeScoreTask scoreTask = app.getTasks().getScore();
            if (scoreTask == null) {
                scoreTask = new TypeScoreTask();
            }
            scoreTask.setTargetDataTable(outputTable);
            // The output file is replaced, not appended to.
            scoreTask.setTargetAction("Overwrite");
            // Only when no outputs are selected is the stream changed: defaults are added, the
            // task is written back into the workspace, and the batch deployment branch is rebuilt
            // from that workspace. A score task that already lists outputs leaves the stream as it
            // is.
            if (scoreTask.getSelectedOutput().isEmpty()) {
                ProcessorStream stream = cache.getStream(cacheHandle);
                StreamHelper streamHelper = new StreamHelper(cache.getSession(), getState().getPesContent(), stream);
                addDefaultScoreTaskSettings(scoreTask, app, streamHelper.getModelDetail());
                app.getTasks().setScore(scoreTask);
                try {
                    streamHelper.setBatchDeploymentBranch(app);
                } finally {
                    // Isolated nodes are removed even if building the deployment branch fails.
                    streamHelper.removeIsolatedNodes();
                }
            }

            // create the task input
            TypeTaskInput taskInput = Tasks.createTaskInput(dataSet);
            // no model context token is passed on
            String token = null;

            // submit the job
            Map<String, Object> parameter = new HashMap<String, Object>();
            // The job manager reads these entries back by key, so the keys are the fully qualified
            // class names of TypeScoreTask and TypeTaskInput plus the literal "token".
            parameter.put(TypeScoreTask.class.getName(), scoreTask);
            parameter.put(TypeTaskInput.class.getName(), taskInput);
            parameter.put("token", token);
            resultJobId = jobMgr.submit(cacheHandle, parameter);
            
        } catch (PredictiveServerException e) {
        	throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
            // Cache access failures are reported as ERROR_ACCESSING_CACHE, while stream errors go
            // through ADMExceptionHelper.
            throw new ADMException(MessageId.ERROR_ACCESSING_CACHE, e);
		}
	}
	
	/**
	 * Names the workspace's primary data set as the scoring source and turns each default output
	 * name for the model detail into a TypeSelectedOutput, replacing the task's selection list;
	 * the same task object is returned.
	 */
	private TypeScoreTask addDefaultScoreTaskSettings(TypeScoreTask scoreTask, PredictiveApplication app, TypeModelDetail modelDetail) {
        scoreTask.setSourceDataSetName(Applications.getPrimaryDataSet(app).getName());
        
        Collection<String> outputs = Applications.getDefaultSelectedOutputs(app, modelDetail);
        List<TypeSelectedOutput> selectedOutputs = new ArrayList<TypeSelectedOutput>();
        for (String output : outputs) {
            TypeSelectedOutput selectedOutput = new TypeSelectedOutput();
            selectedOutput.setValue(output);
            selectedOutputs.add(selectedOutput);
        }
        scoreTask.setSelectedOutput(selectedOutputs);
	    return scoreTask;
	}
	
    /**
     * Score the model.
     * @param modelId
     * @param scoreTask
     * @param taskInput
     * @param token
     * @throws ADMException
     */
    private JobId scoreModel(ModelId modelId, TypeScoreTask scoreTask, TypeTaskInput taskInput, String token) throws ADMException {
        final ScoreModelRequest scoreModelReq = new ScoreModelRequest(modelId, scoreTask, taskInput, token);
        scoreModelReq.invoke(getState());
        return scoreModelReq.getResultJobId();    
    }

    /**
     * Get the workspace.
     * @param cacheHandle
     * @throws ADMException 
     */
    private PredictiveApplication getWorkspace(ModelId cacheHandle) throws ADMException {
        GetWorkspaceRequest getReq = new GetWorkspaceRequest(cacheHandle);
        getReq.invoke(getState());
        return getReq.getResultWorkspace();
    }

	/**
	 * Opens the repository stream with a new ModelContext and returns the model ID under which the
	 * cache now holds it.
	 */
	private ModelId openStream() throws ADMException {
        final ModelContext context = new ModelContext();
        final OpenStreamRequest openReq = new OpenStreamRequest(modelerStream, context, null);
        openReq.invoke(getState());
        return openReq.getResultModelId();
	}

    /**
     * @return the service state
     */
    private ModelingServiceState getState() {
        return state;
    }

    /**
     * @return the ID of the scoring job
     */
    public JobId getResultJobId() {
        return resultJobId;
    }
}
