/*
 * Writes the cached model's stream to the repository as a stream file and records the saved
 * identity in both the model context and the stream reference. invoke fills any missing workspace
 * or stream reference from the cache and serializes the stream through PrepareSaveStreamRequest.
 * It then saves the bytes, updates the cached model context and refreshes the reference from the
 * repository. The order matters: the reference supplies the file name and author for the save, and
 * both later updates use the identifier and version marker that the save returns. After invoke,
 * getStreamRef returns the refreshed reference.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SaveStreamRequest implements ModelingServiceRequest
{
        /**
         * Cache key for the workspace, model context and stream that are read and updated.
         */
        private ModelId cacheHandle;
        private PredictiveApplication app;
        /**
         * Destination folder passed to the repository save; the one-argument constructor leaves it
         * null.
         */
        private PesObjectRef folderRef;
        /**
         * Describes the object to save. After the save it is replaced by the repository's updated
         * reference.
         */
        private PesObjectRef streamRef;
        
        /**
         * Leaves app, folderRef and streamRef null, so invoke derives the workspace and reference
         * from the cache.
         */
        public SaveStreamRequest(ModelId cacheHandle)
        {
        		this.cacheHandle = cacheHandle;
        }
        
        public SaveStreamRequest(ModelId cacheHandle, PredictiveApplication app, PesObjectRef folderRef, PesObjectRef streamRef)
        {
            this.cacheHandle = cacheHandle;
            this.app = app;
            this.folderRef = folderRef;
            this.streamRef = streamRef;
        }

        @Override
        public void invoke(ModelingServiceState state) throws ADMException
        {
                ModelCache cache = state.getCache();
                PesContent pesContent = state.getPesContent();
                
                // Values given by the caller take precedence; only null ones are loaded from the
                // cache.
                if( app == null )
                {
                    app = getWorkspaceFromCache(cache);
                }
                if( streamRef == null )
                {
                    streamRef = getObjectRefFromCache(cache);
                }
                
                byte[] byteArray = prepareSaveStream(state);
                
                IdentificationSpecifier specifier = saveObject(pesContent, byteArray);
                
                updateModelContext(cache, specifier);
                updateObjectRef(pesContent, specifier);
        }
        
        public PesObjectRef getStreamRef()
        {
            return streamRef;
        }
        
        private PredictiveApplication getWorkspaceFromCache(ModelCache cache) throws ADMException {
            PredictiveApplication app;
            
                try {
                    app = cache.getWorkspace(cacheHandle);              
                    
                } catch (JAXBException e) {
                    throw ADMExceptionHelper.create(e);
                } catch (ModelingException e) {
                    throw ADMExceptionHelper.create(e);
                }
                
                return app;
            
        }
        
        private PesObjectRef getObjectRefFromCache(ModelCache cache) throws ADMException {
            
            try
            {            
                ModelContext context = cache.getModelContext(cacheHandle);
                String pesId = context.getPESId();
                // Points at the "LATEST" version of the repository object whose id is recorded in
                // the model context.
                PesObjectRef objectRef = new PesObjectRef(pesId, "LATEST");
                
                return objectRef;
                    
            } catch (JAXBException e) {
                throw ADMExceptionHelper.create(e);
            } catch (ModelingException e) {
                throw ADMExceptionHelper.create(e);
            }
            
        }
        
        private byte[] prepareSaveStream(ModelingServiceState state) throws ADMException
        {
            // Serialization uses the same cache handle and the resolved workspace, so app must
            // already be set when this runs.
            PrepareSaveStreamRequest req = new PrepareSaveStreamRequest(cacheHandle, app);
            req.invoke(state);
            
            return req.getStreamBytes();
        }
        
        private IdentificationSpecifier saveObject(PesContent pesContent, byte[] byteArray) throws ADMException
        {
            try {
                // A name without the .str suffix gets one: "churn" is saved as "churn.str", while
                // "churn.str" is kept as is.
                String fileName = streamRef.getName();
                if( !fileName.endsWith(".str") )
                {
                    fileName += ".str";
                }
                String author = streamRef.getAuthor();
                // Returns the identifier and version of the stored object; those two values drive
                // both updates that follow.
                return pesContent.saveObject(byteArray, fileName, "application/x-vnd.spss-clementine-stream", author, folderRef, streamRef);
            } catch (ResourceNotFoundException e) {
                // A missing repository object maps to REPOSITORY_OBJECT_NOT_FOUND. Remote, I/O and
                // service failures all map to REPOSITORY_EXCEPTION.
                throw new ADMException (MessageId.REPOSITORY_OBJECT_NOT_FOUND, e);
            } catch (RemoteException e) {
                throw new ADMException (MessageId.REPOSITORY_EXCEPTION, e);
            } catch (IOException e) {
                throw new ADMException (MessageId.REPOSITORY_EXCEPTION, e);
            } catch (ServiceException e) {
                throw new ADMException (MessageId.REPOSITORY_EXCEPTION, e);
            }
        }
        
        private void updateModelContext(ModelCache cache, IdentificationSpecifier specifier) throws ADMException {
            
            try
            {            
                ModelContext context = cache.getModelContext(cacheHandle);
                
                // Set model context origin
                context.setOrigin("PES");
                // Update the modified timestamp
                context.setDateLastModified(ModelingServicesImpl.getCurrentTime());
                // Add the PES object ID, marker and saved time
                context.setDateLastSaved(ModelingServicesImpl.getCurrentTime());
                context.setPESId(specifier.getIdentifier().getValue());
                context.setMarker(specifier.getVersion().getMarker());
                context.setSaved(true);
    
                // The changed context is written back through the cache, so it is stored under the
                // handle.
                cache.setModelContext(cacheHandle, context);
    
            } catch (JAXBException e) {
                throw ADMExceptionHelper.create(e);
            } catch (ModelingException e) {
                throw ADMExceptionHelper.create(e);
            }
            
        }
        
        private void updateObjectRef(PesContent pesContent,
                                        IdentificationSpecifier specifier) throws ADMException
        {
            // The local reference takes the new id and marker, the stream MIME type used at save
            // and an empty label. The repository is then asked for the full updated reference,
            // which replaces streamRef.
            streamRef.setId(specifier.getIdentifier().getValue());
            streamRef.setMarker(specifier.getVersion().getMarker());
            streamRef.setMimeType("application/x-vnd.spss-clementine-stream");
            streamRef.setLabel("");
            try {
                streamRef = pesContent.getUpdatedObjectRef(streamRef);
            } catch (RemoteException e) {
                throw new ADMException(MessageId.REPOSITORY_EXCEPTION, e);
            } catch (ServiceException e) {
                throw new ADMException(MessageId.REPOSITORY_EXCEPTION, e);
            }
        }

}
