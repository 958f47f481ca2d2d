/*
 * Submits a scoring job for a model that is already held in the cache. invoke records the service
 * state, then scoreModel loads the cached stream and model context and rewrites the stream's score
 * branch through StreamHelper. It checks that the stream can be scored and builds job parameters
 * whose nodes are tagged with the lower-cased output keys. The stream then goes to the cache's
 * task manager, and only after that is the request's token put on the model context and the
 * context written back. getResultJobId stays null until invoke completes.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.DMServerException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * A request for scoring a model
 * 
 */
@Copyright("\r\n\r\n" + 
		           "Licensed Materials - Property of Examplesoft\r\n\r\n" + 
		           "Examplesoft Products: Decision Management\r\n\r\n" + 
		           "© Copyright Examplesoft 2010, 2012\r\n\r\n" + 
		           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		           "Schedule Contract with Examplesoft.\r\n\r\n")
public class ScoreModelRequest implements ModelingServiceRequest {

    /** The modelId for the model in the cache */
    private final ModelId modelId;
    /** Task parameters */
    private final TypeScoreTask scoreTask;
    /** Task input */
    private final TypeTaskInput taskInput;
    /** Model context token */
    private final String token;
    /** State of the service */
    private ModelingServiceState state;
    /** ID of the resulting scoring job */
    private JobId resultJobId;
    
    /**
     * Creates an object to score a model
     * 
     * @param 	modelId
     *          Model ID to score
     * @param	scoreTask
     * 			The score task for this job
     * @param   taskInput
     *          Inputs to scoring task jobID
     * @param	token
     * 			The token string for the new model context.		
     */
    public ScoreModelRequest(ModelId modelId, TypeScoreTask scoreTask, TypeTaskInput taskInput, String token) {
        this.modelId = modelId;
        this.scoreTask = scoreTask;
        this.taskInput = taskInput;
        this.token = token;
    }

    /**
     * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
     */
    @Override
    public void invoke(ModelingServiceState state) throws ADMException {
        // The state is stored first because scoreModel reads the PES content and the modeler
        // server connection through getState.
        this.state = state;
        ModelCache cache = getState().getCache();
        resultJobId = scoreModel(cache);
    }

	private JobId scoreModel(ModelCache cache) throws ADMException {
        try {
        	ProcessorStream stream = cache.getStream(modelId);
        	ModelContext context = cache.getModelContext(modelId);
            StreamHelper streamHelper = new StreamHelper(cache.getSession(), getState().getPesContent(), stream);
            // Declared outside the inner try so it is still in scope for the submit call after the
            // finally block has run.
            JobParameters jobParms = null;
            try {
                // Returns a map from output names to node IDs in the updated score branch; the
                // loop below turns each entry into a tagged job node.
                Map<String, String> outputs =  streamHelper.updateScoreBranch(scoreTask, taskInput, null, scoreTask.isGenerateScoringSummary());
				// verify that the stream is valid for scoring.
				if (ModelingServicesImpl.isDmStream(context.getStreamType())) {
					// Streams that isDmStream recognises get the score task's deploy dates as
					// stream parameters and may lack score nodes; every other stream must already
					// contain them.
					streamHelper.setDeployDatesAsStreamParams(scoreTask);
					boolean scoreNodesMustExist = false;
					streamHelper.checkValidForScoring(scoreNodesMustExist);
				} else {
					streamHelper.checkValidForScoring(true);
				}
                streamHelper.setStreamParameters(scoreTask.getParameter());
                jobParms = ModelingServicesImpl.createJobParameters(getState().getModelerServerConnection());
                for (String key : outputs.keySet()) {
                    // Tags are lower-cased so lookups by lower-case constants match, e.g. an
                    // output key "recordCount" is tagged "recordcount", the tag
                    // ScoringSummaryRequest asks for.
                    String rawKey = key.toLowerCase();
                    jobParms.addNode(outputs.get(key));
                    jobParms.setTag(outputs.get(key), rawKey);
                }
                String scoreNodeId = streamHelper.getScoreBranch();
                ModelingServicesImpl.setJobPasswords(scoreTask, taskInput, stream, scoreNodeId, jobParms);
            } finally {
                // Runs whether or not the branch update, the checks or the parameter setup throw,
                // so nodes left isolated by a failed step are still removed from the stream.
                streamHelper.removeIsolatedNodes();
            }
           	JobId jobId = cache.getTaskManager().submit(modelId, jobParms, stream);
            // The token is set and the context saved only after submit returns; if submission
            // throws, the cached context keeps its previous token.
            context.setToken(token);
            cache.setModelContext(modelId, context);
            return jobId;
        } catch (DMServerException e) {
            // A stream the helper rejects is reported as an unsupported stream structure; the
            // other checked failures are converted by ADMExceptionHelper.
            throw new ADMException(MessageId.UNSUPPORTED_STREAM_STRUCTURE, e);
        } catch (ModelingException e) {
        	throw ADMExceptionHelper.create(e);
        } catch (PredictiveServerException e) {
        	throw ADMExceptionHelper.create(e);
		} catch (JAXBException e) {
        	throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
        	throw ADMExceptionHelper.create(e);
		}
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
