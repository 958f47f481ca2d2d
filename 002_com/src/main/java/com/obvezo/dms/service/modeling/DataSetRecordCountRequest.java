/*
 * Adds a record count branch to a cached model stream and submits that stream as a job. invoke
 * stores the state and calls countRecord. countRecord takes the first non-null sub-task of the
 * record count task, in the order build, score, evaluate, and falls back to the task itself when
 * none is set. The stream helper adds the branch, and its returned node becomes the job's target.
 * After passwords are applied, the job is submitted through the task manager and its ID is kept
 * for getResultJobId, which stays null until a submit succeeds.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import javax.xml.bind.JAXBException;

/**
 * Submits a job that counts the records of the data set.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Analytics\r\n\r\nNorthwind Analytics Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Analytics Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Analytics Corp.\r\n\r\n")
public class DataSetRecordCountRequest implements ModelingServiceRequest
{

    /**
     * Key into the model cache for both the stream and the model context.
     */
    private ModelId cacheHandle;
    private TypeRecordCountTask recordCountTask;
    private TypeTaskInput taskInput;
    
    /**
     * Set by invoke; getState returns null before then, and countRecord reads the content and
     * server connection through it.
     */
    private ModelingServiceState state;
    private JobId resultJobId;
    
    public DataSetRecordCountRequest(ModelId cacheHandle, TypeRecordCountTask recordCountTask, TypeTaskInput taskInput) {
        this.cacheHandle= cacheHandle;
        this.recordCountTask= recordCountTask;
        this.taskInput= taskInput;
    }

    /**
     * Invoke the record count
     */
    @Override
    public void invoke(ModelingServiceState state) throws ADMException, ADMException {
    	// Must be stored before countRecord runs, because countRecord reaches the state through
    	// getState.
    	this.state = state;
        ModelCache cache= getState().getCache();

        countRecord(cache);            
    }

    /**
     * Adds a record count branch to the stream and submits it as a job.
     */
    private void countRecord(ModelCache cache) throws ADMException {
    	    	
    	try {
            ProcessorStream stream= cache.getStream(cacheHandle);
            ModelContext context= cache.getModelContext(cacheHandle);

			StreamHelper streamHelper = new StreamHelper(cache.getSession(), this
					.getState().getPesContent(), stream);

            TypeTask task;
            String nodeId;
            
            // Build and score also push their parameters into the stream helper before adding the
            // branch; the evaluate and fallback paths do not.
            if (recordCountTask.getBuild() != null) {
            		task = recordCountTask.getBuild();
            		streamHelper.setStreamParameters(recordCountTask.getBuild().getParameter());
                nodeId = streamHelper.addRecordCountBranch((TypeBuildTask) task, taskInput);
            } else if (recordCountTask.getScore() != null) {
            		task = recordCountTask.getScore();
            		streamHelper.setStreamParameters(recordCountTask.getScore().getParameter());
                nodeId = streamHelper.addRecordCountBranch((TypeScoreTask) task, taskInput);            	
            } else if (recordCountTask.getEvaluate() != null) {
            		task = recordCountTask.getEvaluate();
                nodeId = streamHelper.addRecordCountBranch((TypeEvaluateTask) task, taskInput);            	            	
            } else {
            		// With no sub-task set, the record count task itself is passed as the generic
            		// TypeTask.
            		task = recordCountTask;
        			nodeId = streamHelper.addRecordCountBranch(task, taskInput);
            }

        		// The node returned by the helper becomes the node the job runs to.
        		JobParameters jobParms= ModelingServicesImpl.createJobParameters(nodeId, 
        				getState().getModelerServerConnection());
        		
        		ModelingServicesImpl.setJobPasswords(task, taskInput, stream, nodeId, jobParms);

            JobId jobId= cache.getTaskManager().submit(cacheHandle, jobParms, stream);

            // Puts back the context that was read before the branch was added and the job was
            // submitted.
            cache.setModelContext(cacheHandle, context);            
            
            this.resultJobId= jobId;
        }
        catch (ModelingException e) 
        {        
        	// Modeling, server and JAXB failures are converted by the helper; repository failures
        	// get the REPOSITORY_EXCEPTION message ID instead.
        	throw ADMExceptionHelper.create(e);
        } 
        catch (PredictiveServerException e) 
        {
        	throw ADMExceptionHelper.create(e);
		}
        catch (JAXBException e) 
        {
        	throw ADMExceptionHelper.create(e);
		} 
        catch (RepositoryException e) {
        	throw new ADMException(MessageId.REPOSITORY_EXCEPTION, e);
		}
    }

	public ModelingServiceState getState() {
		return state;
	}

	public JobId getResultJobId() {
		return resultJobId;
	}

}
