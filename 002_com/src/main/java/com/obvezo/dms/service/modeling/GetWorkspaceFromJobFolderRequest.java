/*
 * Loads the predictive workspace for a job id from the shared model cache and keeps it for the
 * caller. Parsing and modeling failures become ADMException, while RemoteException passes out
 * unchanged as the interface allows.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelingException;

import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2013\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")


public class GetWorkspaceFromJobFolderRequest implements ModelingServiceRequest {

	private JobId jobId;
	private PredictiveApplication app;

	public GetWorkspaceFromJobFolderRequest(JobId jobId) {
		this.jobId = jobId;
	}

	@Override
	public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
		
		ModelCache cache = state.getCache();

		try {
			// The result is only assigned when the cache call returns, so after a failure
			// getWorkspace still gives its earlier value.
			this.app = cache.getWorkspaceFromJobFolder(jobId);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		} 
	}

	/**
	 * Returns null before invoke has run.
	 */
	public PredictiveApplication getWorkspace() {
		return app;
	}
}
