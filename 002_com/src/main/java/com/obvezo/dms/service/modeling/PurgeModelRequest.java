/*
 * Purges the model from a cached stream. It loads the stream and its model context by id, lets
 * StreamHelper purge the model in the stream, and writes the stream back. It then clears the
 * context's model type and token, stamps the current time and writes the context back. Checked
 * failures from the cache, the server API and JAXB become ADMException.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;

import javax.xml.bind.JAXBException;

@ Copyright("\r\n\r\n" + "Licensed Materials - Property of Example Vendor\r\n\r\n"
        + "Example Vendor Products: Decision Management\r\n\r\n"
        + "© Copyright Example Vendor Inc. 2013" + "\r\n\r\n"
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by " + "GSA ADP\r\n"
        + "Schedule Contract with Example Vendor Inc.\r\n\r\n")
public class PurgeModelRequest implements ModelingServiceRequest {
    private final ModelId modelId;

    public PurgeModelRequest(ModelId modelId) {
        this.modelId = modelId;

    }

    public void invoke(ModelingServiceState state) throws ADMException {

        ModelCache cache = state.getCache();

        try {
            ProcessorStream stream = cache.getStream(this.modelId);
            ModelContext context = cache.getModelContext(this.modelId);

            StreamHelper streamHelper = new StreamHelper(cache.getSession(),
                    state.getPesContent(), stream);

            streamHelper.purgeModel();

            // The stream is stored before the context is changed, so if that save fails, the
            // context held in the cache is left as it was.
            cache.setStream(this.modelId, stream);

            // Cleared so the context matches the purged stream; RunEvaluationRequest sets this
            // token to its current step.
            context.setModelType(null);
            context.setToken(null);
            context.setDateLastModified(ModelingServicesImpl.getCurrentTime());

            cache.setModelContext(this.modelId, context);
        }
        catch(ModelingException exn) {
            throw ADMExceptionHelper.create(exn);
        }
        catch(PredictiveServerException exn) {
            throw ADMExceptionHelper.create(exn);
        }
        catch(JAXBException exn) {
            throw ADMExceptionHelper.create(exn);
        }
    }
}
