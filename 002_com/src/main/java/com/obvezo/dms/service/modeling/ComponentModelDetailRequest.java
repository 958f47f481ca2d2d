/*
 * Looks up the detail record of one named component model inside a composite model's processor
 * stream held in the model cache. The constructor captures repository access, the cache handle and
 * the model name. invoke wraps the cached stream in a StreamHelper and asks it for the detail,
 * which getComponentModelDetail then returns.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.modelResults.TypeComponentModelDetail;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.psapi.transform.ProcessorStream;

import java.rmi.RemoteException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ComponentModelDetailRequest implements ModelingServiceRequest
{
    private final PesContent pesContent;

    private final ModelId modelId;

    private final String modelName;

    /**
     * Set only by a successful invoke, so it stays null before that call or after a failed lookup.
     */
    private TypeComponentModelDetail componentModelDetail;

    /**
     * ComponentModelDetailRequest data member initialization.
     *
     * @param pesContent
     *            content repository access.
     * @param modelId
     *            CompositeModel caching handle.
     * @param modelName
     *            Component model name.
     */
    public ComponentModelDetailRequest(PesContent pesContent, ModelId modelId, String modelName)
    {
        this.pesContent = pesContent;
        this.modelId = modelId;
        this.modelName = modelName;
    }

    /**
     * componentModelDetail retriever.
     *
     * @return componentModelDetail object.
     */
    public TypeComponentModelDetail getComponentModelDetail()
    {
        return this.componentModelDetail;
    }


    @Override
    public void invoke(ModelingServiceState state) throws RemoteException, ADMException
    {
        ModelCache cache = state.getCache();
        try {
            //Get the stream and find component model
            ProcessorStream stream = cache.getStream(this.modelId);
            // Uses the repository access passed to the constructor rather than one taken from the
            // state.
            StreamHelper streamHelper = new StreamHelper(cache.getSession(), this.pesContent, stream);
            this.componentModelDetail = streamHelper.getComponentModelDetail(this.modelName);
        }catch(Exception exn) {
            // Any failure, checked or runtime, becomes a RemoteException keeping the original
            // message and cause, and the previous detail value is left in place.
            throw new RemoteException (exn.getMessage(), exn);
        }

    }
}
