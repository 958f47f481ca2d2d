package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.EvaluationSummaryBuilder;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.cms.EvaluationSummary;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.transform.RowSetOutput;

/**
 * Get profit simulation summary
 */
@Copyright
public class GetEvaluationSummaryRequest implements ModelingServiceRequest{

	// INSTANCE DATA
	private JobId jobId;
	private TypeEvaluateTask evaluateTask;
	private EvaluationSummary evaluationSummary;

	/**
	 * Constructs an instance.
	 * @param jobId the job id
	 * @param evaluateTask the evaluation task
	 */
	public GetEvaluationSummaryRequest(JobId jobId, TypeEvaluateTask evaluateTask) {
		this.jobId = jobId;
		this.evaluateTask = evaluateTask;
	}

	/* (non-Javadoc)
	 * @see com.obvezo.dms.service.modeling.ModelingServiceRequest#invoke(com.obvezo.dms.service.modeling.ModelingServiceState)
	 */
	public void invoke(ModelingServiceState state) throws ADMException {
		ModelCache cache = state.getCache();
		try{
			// 1. Get jobParams
			JobParameters jobParameters = cache.getTaskManager().getParameters(jobId);

			// 2. Get tableOutput from jobParams
			/**
			 * Must be lower case
			 */
			String tableOutputId = jobParameters.getNodeByTag("ProfitSimulationData".toLowerCase());
			// 3. To get RowSetOutput from tableOutput thru TaskManager
			RowSetOutput documentOutput = (RowSetOutput)cache.getTaskManager().getDocumentOutput(jobId, tableOutputId);
			// The summary is built from the profit simulation rows together with the evaluation
			// task's settings.
			evaluationSummary = new EvaluationSummaryBuilder(documentOutput.getRowSet(), evaluateTask).build();
		}catch(ModelingException me){
			throw ADMExceptionHelper.create(me);
		}
	}

	/**
	 * @return the evaluation summary
	 */
	public EvaluationSummary getEvaluationSummary() {
		return evaluationSummary;
	}
}
