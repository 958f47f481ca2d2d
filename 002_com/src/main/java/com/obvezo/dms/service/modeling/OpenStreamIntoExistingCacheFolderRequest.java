/*
 * Opens a stream stored in PES into a model folder that is already in the cache. The reference
 * overload reads the MIME type and file, records origin "PES", the resource id and the version
 * marker on the model context, and unwraps scenario files to their stream. The InputStream
 * overload reads all bytes, stamps the modification time and the saved flag, and adds the bytes
 * under the existing model id. If that model no longer exists, it hands off to OpenStreamRequest
 * instead. Parsing, modeling and I/O failures become ERROR_OPENING_STREAM; missing or unauthorized
 * resources are reported with the reference.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

/**
 * <p>
 * Open a stream into an existing cache folder.
 * </p>
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2013\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")
public class OpenStreamIntoExistingCacheFolderRequest implements ModelingServiceRequest {
	private final PesObjectRef streamRef;
	private final ModelContext modelContext;
	private final ModelId existingModel;
	private ModelingServiceState state;
	private ModelId resultModelId;

	/**
	 * Construct a request to open a stream.
	 * 
	 * @param streamRef
	 *            Reference to stream to open.
	 * @param modelContext
	 *            Model context to associate with the cached stream contents.
	 * @param existingModel
	 *            Existing cached model to open the stream into.
	 */
	public OpenStreamIntoExistingCacheFolderRequest(final PesObjectRef streamRef,
			final ModelContext modelContext, final ModelId existingModel) {
		this.streamRef = streamRef;
		this.modelContext = modelContext;
		this.existingModel = existingModel;
	}

	@Override
	public void invoke(final ModelingServiceState state)
			throws RemoteException, ADMException {
		this.state = state;

		try {
			resultModelId = openStream(streamRef);
		} catch (JAXBException e) {
			throw new ADMException(MessageId.ERROR_OPENING_STREAM, e);
		} catch (ModelingException e) {
			throw new ADMException(MessageId.ERROR_OPENING_STREAM, e);
		} catch (IOException e) {
			throw new ADMException(MessageId.ERROR_OPENING_STREAM, e);
		}
	}

	private ModelId openStream(final PesObjectRef streamRef)
			throws ADMException, IOException, JAXBException, ModelingException {
		String mimeType = getState().getPesContent().getMimeType(streamRef);
		InputStream inStream = null;
		InputStream fileStream = null;

		try {
			File file = getState().getPesContent().getFile(
					PesObjectRef.toIdSpec(streamRef));

			// fileStream keeps the original file stream, so the finally block closes it even after
			// inStream is replaced by the scenario stream.
			inStream = fileStream = getState().getPesContent().getFileStream(file);
			// The context is updated before the bytes are read, so it already carries these values
			// if a later step throws.
			modelContext.setOrigin("PES");
			modelContext.setPESId(file.getResourceID().getValue());
			modelContext.setMarker(file.getVersion().getMarker());

			// Only an exact MIME type match unwraps a scenario; a null type and any other type
			// pass the file stream through unchanged.
			if ("application/x-vnd.spss-scenario".equals(mimeType)) {
				inStream = StreamHelper.getStreamFromScenario(inStream);
			}

			return openStream(inStream);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, streamRef);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, streamRef);
		} finally {
			if (fileStream != null) {
				fileStream.close();
			}
		}
	}

	private ModelId openStream(final InputStream streamContents)
			throws IOException, JAXBException, ModelingException, ADMException {

		byte[] streamBytes = null;
		streamBytes = readBytes(streamContents);
		// The "FS" fallback applies only when no origin is set on the context.
		if (modelContext.getOrigin() == null) {
			// fall back to assume file system
			modelContext.setOrigin("FS");
		}

		modelContext.setDateLastModified(ModelingServicesImpl.getCurrentTime());
		modelContext.setSaved(true);

		// The same id is used both for the existence check and as the folder the bytes are added
		// to.
		if (getState().getCache().isModelExist(existingModel.getValue())) {
			return getState().getCache().add(streamBytes, modelContext, existingModel.getValue());

		} else {
			// The fallback uses the same reference and context with a null third argument; the
			// result id comes from that request, and its exceptions propagate.
			OpenStreamRequest req = new OpenStreamRequest(streamRef, modelContext, null);
			req.invoke(getState());
			return req.getResultModelId();
		}
	}

	/**
	 * Copies the stream in 8192-byte chunks until read returns -1 at end of stream. The buffer
	 * starts at the larger of available() and 8192: 20000 available gives 20000, 0 gives 8192. The
	 * stream is not closed here.
	 */
	private byte[] readBytes(InputStream in) throws IOException {
		int BUFFER_SIZE = 8192;
		byte[] buffer = new byte[BUFFER_SIZE];
		int length = Math.max(in.available(), BUFFER_SIZE);
		ByteArrayOutputStream out = new ByteArrayOutputStream(length);

		for (int n = in.read(buffer, 0, buffer.length); n > 0; n = in.read(
				buffer, 0, buffer.length)) {
			out.write(buffer, 0, n);
		}

		return out.toByteArray();
	}

	/**
     * @return the state
     */
    public ModelingServiceState getState() {
        return state;
    }

    /**
     * Returns null until invoke has succeeded.
     */
    public ModelId getResultModelId() {
		return resultModelId;
	}
}
