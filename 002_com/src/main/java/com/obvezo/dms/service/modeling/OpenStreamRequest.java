/*
 * Loads a stream into the model cache, either from bytes the caller passes in or from a repository
 * file named by a reference, and records the model id that results. invoke stores the service
 * state, which the private openStream overloads read through getState, so invoke must run before
 * them and before getResultModelId returns anything but null. The reference path fills the model
 * context with origin, repository id and version marker and unwraps scenario files. It then joins
 * the byte path, which reads every byte, completes the context, adds the stream to the cache and
 * links it to a parent model when one was given.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.service.ModelCache;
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

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

@ Copyright(
      "\r\n\r\n" +
      "Licensed Materials - Property of Example Vendor\r\n\r\n" +
      "Example Vendor Products: Decision Management\r\n\r\n" +
      "\u00A9 Copyright Example Vendor Inc. 2010, 2012\r\n\r\n" +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP\r\nSchedule Contract with Example Vendor Inc.\r\n\r\n")
/**
 * Reads a stream into the cache.
 */
public class OpenStreamRequest implements ModelingServiceRequest {

    // Used only to log a failure to close the repository stream.
    private final static Logger cvLog = Logger.getLogger(OpenStreamRequest.class);

    // Each constructor sets exactly one of streamContents and streamRef and leaves the other null;
    // openStream(ModelCache) picks the path by testing streamRef.
    private final InputStream streamContents;
    private final PesObjectRef streamRef;
    private final ModelContext modelContext;
    // Optional; when non-null its value is written into the context and the new model is
    // registered with it after the cache add.
    private final ModelId parentModel;

    // Set by invoke and null until then, so every helper that calls getState depends on invoke
    // having run.
    private ModelingServiceState state;
    private ModelId resultModelId;

    public OpenStreamRequest(InputStream streamContents, ModelContext modelContext, ModelId parentModel) {
        this.streamContents = streamContents;
        this.streamRef = null;
        this.modelContext = modelContext;
        this.parentModel = parentModel;
    }

    public OpenStreamRequest(PesObjectRef streamRef, ModelContext modelContext, ModelId parentModel) {
        this.streamContents = null;
        this.streamRef = streamRef;
        this.modelContext = modelContext;
        this.parentModel = parentModel;
    }

    // Keeps the state for the helpers, then runs the load. JAXB, modeling and I/O failures are all
    // wrapped with the same ERROR_OPENING_STREAM message id, while an ADMException from the
    // reference path passes through unchanged.
    public void invoke(ModelingServiceState state)
        throws ADMException {
        this.state = state;

        ModelCache cache = getState().getCache();

        try {
            openStream(cache);
        }
        catch(JAXBException exn) {
            throw new ADMException(MessageId.ERROR_OPENING_STREAM, exn);
        }
        catch(ModelingException exn) {
            throw new ADMException(MessageId.ERROR_OPENING_STREAM, exn);
        }
        catch(IOException exn) {
            throw new ADMException(MessageId.ERROR_OPENING_STREAM, exn);
        }
    }

    private void openStream(ModelCache cache)
        throws JAXBException, ModelingException, IOException, ADMException {

        // The reference is tested first because the constructor that takes contents leaves it
        // null.
        if (streamRef != null) {
            resultModelId = openStream(streamRef);
        }
        else {
            resultModelId = openStream(streamContents);
        }
    }

    private ModelId openStream(PesObjectRef streamRef)
        throws ADMException, IOException, JAXBException, ModelingException {

        // The mime type is read before the file metadata; it decides below whether the file is
        // unwrapped as a scenario.
        String mimeType = getState().getPesContent().getMimeType(streamRef);

        // Declared outside the try so the finally block can close it; it stays null if getFile or
        // getFileStream throws.
        InputStream inStream = null;
        File file = null;

        try {
            // Get the metadata for the stream from the repository
            file = getState().getPesContent().getFile(PesObjectRef.toIdSpec(streamRef));
            // Open the stream contents
            inStream = getState().getPesContent().getFileStream(file);

            // Store the origin and PES id so that the stream can be associated
            // with the file that it came from
            this.modelContext.setOrigin("PES");
            // These context values are set before the byte path runs, so its getOrigin check finds
            // a value and does not replace it with FS.
            this.modelContext.setPESId(file.getResourceID().getValue());
            // Mark which version this was loaded from
            this.modelContext.setMarker(file.getVersion().getMarker());

            // A scenario file is unwrapped by StreamHelper, and the stream taken from it goes
            // through the same byte path as a plain stream.
            if ("application/x-vnd.spss-scenario".equals(mimeType)) {
                return openStream(StreamHelper.getStreamFromScenario(inStream));
            }

            return openStream(inStream);
        }
        catch(ResourceNotFoundException e) {
            // Repository lookup failures become an ADMException tied to the reference.
            throw ADMExceptionHelper.create(e, streamRef);
        }
        catch(ResourceAuthorizationException e) {
            throw ADMExceptionHelper.create(e, streamRef);
        }
        finally {
            // Runs whether the load succeeded or failed; a close failure is only logged at debug
            // level, so it neither replaces the result nor hides an earlier exception.
            if (inStream != null) {
                try {
                    inStream.close();
                }
                catch(IOException e) {
                    cvLog.debug("Unable to close repository stream", e);
                }
            }
        }
    }

    private ModelId openStream(InputStream streamContents)
        throws IOException, JAXBException, ModelingException {

        byte[] streamBytes = null;

        // The whole input is buffered first, so a read failure stops before any of the context
        // fields below are set.
        streamBytes = readBytes(streamContents);

        // Only a stream with no origin yet, which is one passed in directly, is marked as coming
        // from the file system.
        if (this.modelContext.getOrigin() == null) {
            modelContext.setOrigin("FS");
        }

        if (parentModel != null) {
            modelContext.setParentModel(parentModel.getValue());
        }

        modelContext.setDateLastModified(ModelingServicesImpl.getCurrentTime());
        modelContext.setSaved(true);

        ModelId modelId = null;

        // The cache takes the raw bytes together with the filled context and returns the id of the
        // new model.
        modelId = getState().getCache().add(streamBytes, modelContext);

        // Runs after the add because the parent is updated with the new model's id.
        if (parentModel != null) {
            ModelingServicesImpl.updateParentModel(this.getState().getCache(), parentModel, modelId);
        }

        return modelId;
    }

    // Copies the input in chunks of up to 8192 bytes until read returns zero or -1, and does not
    // close the input. The output buffer starts at available() or 8192, whichever is larger; for
    // example, available() of 3000 gives 8192 and of 20000 gives 20000.
    private byte[] readBytes(InputStream in) throws IOException {

        int BUFFER_SIZE = 8192;
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        int length = Math.max(in.available(), BUFFER_SIZE);
        ByteArrayOutputStream out = new ByteArrayOutputStream(length);

        for ( n = in.read(buffer, 0, buffer.length); n > 0;
              n = in.read(buffer, 0, buffer.length)) {
            out.write(buffer, 0, n);
        }

        return out.toByteArray();
    }

    /**
     * @return the state
     */
    private ModelingServiceState getState() {
        return state;
    }

    /**
     * @return the resultModelId
     */
    public ModelId getResultModelId() {
        return resultModelId;
    }
}
