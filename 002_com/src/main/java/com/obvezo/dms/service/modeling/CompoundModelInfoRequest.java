/*
 * Reads the compound model information for one cached stream. invoke looks up the stream for
 * modelId in the state's cache, wraps it in a StreamHelper with the session and pesContent, and
 * stores the helper's result for getCompoundModelInfo. That getter returns null until invoke has
 * run.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.modelResults.TypeCompoundModelInfo;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.psapi.transform.ProcessorStream;

import java.rmi.RemoteException;

/**
 * Invoked to retrieve the compound model information.
 */
@Copyright("Copyright Example Corp.")
public class CompoundModelInfoRequest implements ModelingServiceRequest {

	private final PesContent pesContent;
	private final ModelId modelId;
	private TypeCompoundModelInfo compoundModelInfo;

	public CompoundModelInfoRequest(PesContent pesContent, ModelId modelId) {
		this.pesContent = pesContent;
		this.modelId = modelId;
	}

	public TypeCompoundModelInfo getCompoundModelInfo() {
		return compoundModelInfo;
	}

	@Override
	public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
		ModelCache cache = state.getCache();
		try {
			ProcessorStream stream = cache.getStream(modelId);
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
			compoundModelInfo = streamHelper.getCompoundModelInfo();
		}
		catch(Exception exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
	}

}
