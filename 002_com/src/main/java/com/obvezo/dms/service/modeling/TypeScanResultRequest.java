/*
 * Reads back a submitted type-scan job and applies its discovered types to a data set. invoke asks
 * the task manager for the job's parameters and stream, takes the first node id from the
 * parameters, walks back along first predecessors to the nearest TYPE processor, and hands that
 * node with the data set and expressions to ModelerTypeHelper.updateTypes. If no TYPE node is
 * reached, nothing is updated and no error is raised. The cache stream is closed on every exit.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.ModelerTypeHelper;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n\u00a9 Copyright Contoso Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Contoso Corp.\r\n\r\n")
public class TypeScanResultRequest implements ModelingServiceRequest {

	/**
	 * Passed to updateTypes as the data set to receive the job's type results.
	 */
	private TypeDataSet dataSet;
	private List<TypeDerivedAttribute> expressions;
	
	/**
	 * Both the parameters and the stream are looked up in the task manager by this id.
	 */
	private JobId jobId;
	
	// logger service to be used by this class
	private static final Logger i_logger = Logger.getLogger(TypeScanResultRequest.class);
	
	/**
	 * 
	 * @param jobId
	 * @param dataSet
	 * @param expressions
	 */
	public TypeScanResultRequest(JobId jobId, TypeDataSet dataSet, 
			                     List<TypeDerivedAttribute> expressions) {
		this.jobId = jobId;
		this.dataSet = dataSet;
		this.expressions = expressions;
	}

	/**
	 * Updated Data Set with results from a running task
	 * @throws ADMException
	 */
	@Override
	public void invoke(ModelingServiceState state) throws ADMException {
		ModelCache cache = state.getCache();

		ProcessorStream stream = null;
		try {
			if (i_logger.isDebugEnabled()) {
			   i_logger.debug("Data scan result request start to get job parameters at: " + new Date().toString());
			}
			JobParameters jobParms = cache.getTaskManager().getParameters(jobId);
			
			if (i_logger.isDebugEnabled()) {
			   i_logger.debug("Job parameters are got. Data scan result request start to get stream at: " + new Date().toString());
			}
			stream = cache.getTaskManager().getStream(jobId);

			// Only the first node listed in the job parameters is used as the search start.
			String nodeId = (String)jobParms.getNodes().get(0);
			
			if (i_logger.isDebugEnabled()) {
			   i_logger.debug("Data scan result request start to find Type node at:  " + new Date().toString());
			}
			Processor node = stream.findProcessorForID(nodeId);
			
			ModelerTypeHelper typeHelper = null;
			// Always follows the first predecessor. For a chain Type -> X -> Y with Y as the start
			// node: Y is not TYPE and has one predecessor, so node becomes X, then the Type node,
			// and the loop stops there; a start node without predecessors ends the walk.
			while (node.getProcessorType() != ProcessorType.TYPE && stream.predecessorCount(node) > 0) {
				// Keep following predecessor chain and look for the Type node
				node = (Processor)stream.predecessors(node).get(0);
			} 
			
			if (i_logger.isDebugEnabled()) {
			   i_logger.debug("Type node is found, Data scan result request start to get updated type at:  " + new Date().toString());
			}			
			// The walk can also stop at a root that is not TYPE, so this check decides whether any
			// update happens at all.
			if (node.getProcessorType() == ProcessorType.TYPE) {
				typeHelper = new ModelerTypeHelper(cache.getSession());
				typeHelper.updateTypes(this.dataSet, this.expressions, node);
			} 
			
			if (i_logger.isDebugEnabled()) {
				   i_logger.debug("All attributes type updated at:  " + new Date().toString());
			}			
			
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		} catch (PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		}finally{
			// Called on every exit, although this method took its stream from the task manager
			// rather than the cache.
			cache.closeStream();
		}
		return;
	}

}
