/*
 * Adds a scenario analysis result package for one job to the processor stream cached under a model
 * handle, stores the stream back in the cache, and hands the stream's bytes to a dump routine. The
 * constructor only keeps its four inputs, and invoke does all the work against the cache taken
 * from the state.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class AddScenarioResultPackageRequest
implements ModelingServiceRequest
{
    private ModelId cacheHandle;
    private JobId jobId;
    private TypeScenarioAnalysis analysis;
    private PredictiveApplication app;

    public AddScenarioResultPackageRequest(ModelId cacheHandle, JobId jobId, TypeScenarioAnalysis analysis, PredictiveApplication app) {
        this.cacheHandle = cacheHandle;
        this.jobId = jobId;
        this.analysis = analysis;
        this.app = app;
    }

    @Override
    public void invoke(ModelingServiceState state)
            throws ADMException, ADMException
    {
        ModelCache cache = state.getCache();

        try {
            // This reference, taken before the package is added, is the one that later feeds
            // StreamHelper.
            ProcessorStream stream = cache.getStream(this.cacheHandle);

            String jobIdString = ModelingServicesImpl.getJobIdString(this.jobId.getValue());
            // If no job id string comes back for the job value, nothing is added or dumped and
            // invoke returns normally.
            if(jobIdString != null) {
                cache.putScenarioResultPackageToStream(this.cacheHandle, jobIdString, this.analysis, this.app);
                // Stores back whatever the cache now holds for the handle once the package has
                // been added.
                cache.setStream(this.cacheHandle, cache.getStream(this.cacheHandle));
                StreamHelper streamHelper = new StreamHelper(cache.getSession(), state
                        .getPesContent(), stream);
                byte[] streamBytes = streamHelper.getStreamBytes();
                // The serialized bytes go to ModelingServicesImpl.dumpStream under the label
                // "simulation-config".
                ModelingServicesImpl.dumpStream("simulation-config", streamBytes);
            }
        }
        catch (JAXBException exn) {
            // Each of the three checked failures is wrapped the same way, through
            // ADMExceptionHelper.create, and rethrown as an ADMException.
            throw ADMExceptionHelper.create(exn);
        }
        catch (ModelingException exn)
        {
            throw ADMExceptionHelper.create(exn);
        } catch (PredictiveServerException exn) {
            throw ADMExceptionHelper.create(exn);
        }
    }

}
