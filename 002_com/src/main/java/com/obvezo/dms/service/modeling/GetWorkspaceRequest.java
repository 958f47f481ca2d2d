/*
 * Returns the workspace of a cached model, building and caching a mapped one when needed. A cached
 * workspace whose template name is set and is not "ModelerAdvantage" is returned as it is.
 * Otherwise a workspace is built from the cached stream, combined with the cached one by
 * WorkspaceHelper.buildMAWorkspace, and written back. On either path the model context gets a
 * stream type if it has none. Remote errors become ERROR_ACCESSING_CACHE, and parsing and modeling
 * errors go through ADMExceptionHelper.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.WorkspaceHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.PredictiveApplicationBuilder;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;

import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2010, 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")
public class GetWorkspaceRequest implements ModelingServiceRequest {
	private final ModelId cacheHandle;
	private ModelingServiceState state;

	private PredictiveApplication resultWorkspace;
	private ModelCache cache;

	public GetWorkspaceRequest(final ModelId cacheHandle) {
		this.cacheHandle = cacheHandle;
	}

	@Override
	public void invoke(final ModelingServiceState state) throws ADMException {
		this.state = state;
		// The cache must be set before getWorkspace runs, because every helper below reads it.
		cache = getState().getCache();
		try {
			resultWorkspace = getWorkspace();
		} catch (RemoteException e) {
			throw new ADMException(MessageId.ERROR_ACCESSING_CACHE, e);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
	}

	private PredictiveApplication getWorkspace() throws JAXBException,
			ModelingException, RemoteException, ADMException {
		PredictiveApplication existedWorkspace = cache.getWorkspace(cacheHandle);
		// A null workspace, a null template name and the "ModelerAdvantage" template all go to the
		// rebuild path below.
		if ((existedWorkspace != null)
				&& (existedWorkspace.getTemplateName() != null)
				&& !(existedWorkspace.getTemplateName()
						.equals("ModelerAdvantage"))) {
			setStreamType(existedWorkspace);
			return existedWorkspace;
		}

		PredictiveApplicationBuilder builder = new PredictiveApplicationBuilder(
				getState().getPesContent(), cache.getModelingService()
						.getSession(), cache.getStream(cacheHandle));
		PredictiveApplication originalWorkspace = builder.build();
		// existedWorkspace may be null here, because a missing cached workspace also reaches this
		// step.
		PredictiveApplication mappedWorkspace = WorkspaceHelper
				.buildMAWorkspace(existedWorkspace, originalWorkspace, cache
						.getModelContext(cacheHandle).getOrigin());

		setStreamType(mappedWorkspace);
		// The mapped workspace is written back under the same handle, replacing the cached one.
		cache.setWorkspace(cacheHandle, mappedWorkspace);

		return mappedWorkspace;
	}

	private void setStreamType(PredictiveApplication app)
			throws JAXBException, ModelingException, RemoteException {
		ModelContext modelContext = cache.getModelContext(cacheHandle);
		// The stream type is set only when it is null or empty; an existing value is never
		// overwritten. MA is tested before RM, so an app matching both gets "streamtype_maapp".
		if ((modelContext.getStreamType() == null)
				|| (modelContext.getStreamType().isEmpty())) {
			if (Applications.isAppTypeMA(app)) {
				modelContext.setStreamType("streamtype_maapp");
			} else if (Applications.isAppTypeRM(app)) {
				modelContext.setStreamType("streamtype_rmapp");
			} else {
				modelContext.setStreamType(app.getTemplateName());
			}
			// The changed context is stored back in the cache explicitly rather than relying on
			// the cache to see the change.
			cache.setModelContext(cacheHandle, modelContext);
		}
	}

	private ModelingServiceState getState() {
		return state;
	}

	public PredictiveApplication getResultWorkspace() {
		return resultWorkspace;
	}
}
