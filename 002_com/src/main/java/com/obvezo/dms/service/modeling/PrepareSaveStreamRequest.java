/*
 * Readies a cached stream for saving. It fetches the stream by its cache handle, adds deployment
 * branches according to the stream type, writes the workspace XML into it, stores it back in the
 * cache and keeps its serialized bytes for getStreamBytes. All the steps in invoke work on one
 * ProcessorStream, partly through one StreamHelper, so the same stream object is changed, stored
 * and serialized. Checked failures are turned into ADMException.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\n"
		+ "Licensed Materials - Property of Example Vendor\r\n\r\n"
		+ "Example Vendor Products: Decision Management\r\n\r\n"
		+ "© Copyright Example Vendor Inc. 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by " + "GSA ADP\r\n"
		+ "Schedule Contract with Example Vendor Inc.\r\n\r\n")
/**
 * Prepare stream to be saved.
 * <p>
 * Unless the stream is an RM stream, deployment branches are added. Isolated
 * nodes are removed afterwards.
 * <p>
 * The current workspace is cleaned and set in the stream.
 * 
 */
public class PrepareSaveStreamRequest implements ModelingServiceRequest {

	/**
	 * Serves both as the marshalling tag for the workspace and as the content key under which its
	 * XML is stored in the stream.
	 */
	private static final String DM_XML_TAG = "com.obvezo.dms.workspace";
	private ModelId cacheHandle;
	private PredictiveApplication app;
	/**
	 * Null until invoke completes.
	 */
	private byte[] streamBytes;

	public PrepareSaveStreamRequest(ModelId cacheHandle,
			PredictiveApplication app) {
		this.cacheHandle = cacheHandle;
		this.app = app;
	}

	public void invoke(ModelingServiceState state) throws ADMException {

		ModelCache cache = state.getCache();
		PesContent pesContent = state.getPesContent();

		ProcessorStream stream = getStream(cache);

		Session session = cache.getSession();
		StreamHelper streamHelper = new StreamHelper(session, pesContent,
				stream);

		String streamType = getStreamType(cache); // Done before deployment
		// branches are set

		setDeploymentBranches(streamHelper, streamType);
		// Runs after the branches are set and before the cache save, so the stored stream carries
		// both changes.
		setWorkspaceXML(stream);
		saveToCache(cache, stream);

		// The bytes are taken after the cache save, from the helper that wraps the same stream
		// object.
		streamBytes = getStreamBytes(streamHelper);
	}

	public byte[] getStreamBytes() {
		return streamBytes;
	}

	/**
	 * RM streams get no branches, DM streams get deployment branches and deploy-date parameters,
	 * and every non-RM stream also gets the batch deployment branch. Isolated nodes are removed in
	 * finally, so that cleanup runs even when adding branches fails, and for RM streams as well.
	 */
	private void setDeploymentBranches(StreamHelper streamHelper,
			String streamType) throws ADMException {
		try {
			if (!ModelingServicesImpl.isRmStream(streamType)) {
				if (ModelingServicesImpl.isDmStream(streamType)) {
					streamHelper.setDeploymentBranches(app);
					streamHelper.setDeployDatesAsStreamParams(app);
				} // else some other predictive stream
				streamHelper.setBatchDeploymentBranch(app);
			} // else do not add any deployment branches
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		} catch (PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		} finally {
			streamHelper.removeIsolatedNodes();
		}
	}

	private ProcessorStream getStream(ModelCache cache) throws ADMException {
		ProcessorStream stream = null;
		try {
			stream = cache.getStream(cacheHandle);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
		return stream;
	}

	/**
	 * Reads the type from the model context stored under the same handle as the stream.
	 */
	private String getStreamType(ModelCache cache) throws ADMException {
		String streamType = null;
		try {
			ModelContext context = cache.getModelContext(cacheHandle);
			streamType = context.getStreamType();
		} catch (JAXBException exn) {
			throw ADMExceptionHelper.create(exn);
		} catch (ModelingException e) {
			throw ADMExceptionHelper.create(e);
		}
		return streamType;
	}

	private void setWorkspaceXML(ProcessorStream stream) throws ADMException {
		try {
			// clearWorkspacePasswords is applied to app before marshalling, so whatever it changes
			// shows in the XML and also in the caller's app object.
			ModelingServicesImpl.clearWorkspacePasswords(app);
			String workspaceXml = JaxbHelper
					.jaxbMarshal(DM_XML_TAG, app);
			stream.getContentProvider().putContentAsUTF8(DM_XML_TAG, workspaceXml);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		}
	}

	private void saveToCache(ModelCache cache, ProcessorStream stream)
			throws ADMException {
		try {
			cache.setStream(cacheHandle, stream);
		} catch (ModelingException e) {
			// Unlike the other steps, a failed cache save is reported with the ERROR_SAVING_STREAM
			// message id.
			throw new ADMException(MessageId.ERROR_SAVING_STREAM, e);
		}
	}

	private byte[] getStreamBytes(StreamHelper streamHelper) throws ADMException {
		try {
			return streamHelper.getStreamBytes();
		} catch (PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		}
	}
}
