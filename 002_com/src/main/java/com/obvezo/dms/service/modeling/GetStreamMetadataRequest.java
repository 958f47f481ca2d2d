/*
 * Shared base for requests that read a stream stored in the PES repository rather than one held in
 * the model cache. Subclasses set streamRef, assign state in invoke, then call getFile to look up
 * the repository file. createStreamHelper downloads that file and opens it as a processor stream
 * on the cache's session, and getWorkspace turns the stream into a workspace. Repository lookup
 * and authorization failures are reported as ADMException carrying the stream reference.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.WorkspaceHelper;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.PredictiveApplicationBuilder;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public abstract class GetStreamMetadataRequest implements
		ModelingServiceRequest {

	/*******************************************************************
	 * Instance variables
	 ******************************************************************/
    private static final String ORIGIN = "PES";
    
    /**
     * Every helper here dereferences state, so a subclass must set it before calling any of them.
     */
    protected ModelingServiceState state;
    protected PesObjectRef streamRef;

	protected String getVersionMarker(File file) {
		// The marker is read from the version of the file returned by the repository lookup.
		String marker = file.getVersion().getMarker();
		return marker;
	}

	protected File getFile() throws ADMException {
		try {
			PesContent pesContent;
			pesContent = state.getPesContent();

			// The PES object reference is converted to a repository identification specifier for
			// the lookup.
			IdentificationSpecifier idSpec = PesObjectRef.toIdSpec(streamRef);
			File file = pesContent.getFile(idSpec);
			return file;
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, streamRef);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, streamRef);
		}
	}

	protected StreamHelper createStreamHelper(File file) throws ADMException {
		InputStream inStream = getFileStream(file);
		ProcessorStream stream;
		try {
			// The download stream is closed in the finally block whether opening succeeds or
			// fails; the opened processor stream goes to the returned helper and must be closed by
			// the caller.
			stream = openProcessorStream(inStream);
		} finally {
			try {
				inStream.close();
			} catch (IOException e) {
				// the contents have been read; nothing is lost
			}
		}
		PesContent pesContent = state.getPesContent();
		ModelCache cache = state.getCache();
		Session session = cache.getSession();
		StreamHelper streamHelper = new StreamHelper(session, pesContent, stream);
		return streamHelper;
	}

    private InputStream getFileStream(File file) throws ADMException {
        try {
            PesContent pesContent = state.getPesContent();
            return pesContent.getFileStream(file);
        } catch (ResourceNotFoundException e) {
            throw ADMExceptionHelper.create(e, streamRef);
        } catch (ResourceAuthorizationException e) {
            throw ADMExceptionHelper.create(e, streamRef);
        }
    }

	private ProcessorStream openProcessorStream(InputStream inStream)
			throws ADMException {
		ModelCache cache = state.getCache();
		Session session = cache.getSession();
		try {
			// Opening runs as a task on the cache's session, and the result of its execution
			// handle is cast to ProcessorStream.
			Task createOpenStreamTask = session.getTaskFactory()
					.createOpenStreamTask(inStream);
			ExecutionHandle handle = session.runTask(createOpenStreamTask);
			ProcessorStream stream = (ProcessorStream) handle.getResult();
			return stream;
		} catch (PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		}
	}
	
	PredictiveApplication getWorkspace(StreamHelper streamHelper) throws ADMException {
	    // The workspace held by the helper is read first; a second workspace is then built from
	    // the same stream, and the two are combined by buildMAWorkspace.
	    PredictiveApplication existedWorkspace = streamHelper.getWorkspace();
	    try {
	        // The builder takes its session from the cache's modelling service, unlike
	        // createStreamHelper, which uses the cache's own session.
	        PredictiveApplicationBuilder builder = new PredictiveApplicationBuilder(state.getPesContent(),state.getCache().getModelingService().getSession(), streamHelper.getStream());
	        PredictiveApplication mappedWorkspace = builder.build();
	        
	        return WorkspaceHelper.buildMAWorkspace(existedWorkspace, mappedWorkspace, ORIGIN);
	    }
	    catch (RemoteException e) {
            // A RemoteException from building the workspace is reported as an error opening the
            // stream.
            throw new ADMException(MessageId.ERROR_OPENING_STREAM,e);
        }    
	}

}
