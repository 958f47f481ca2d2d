package com.obvezo.dms.service.modeling;

import com.ibm.spss.dm.job.JobManager;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.EnumScanState;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.service.DataSetHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Expressions;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Builds a model from a dataset.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class BuildModelRequest
        implements ModelingServiceRequest
{
    private static final Logger cvLog = Logger.getLogger(BuildModelRequest.class);

    private final String fileInputFilePath;
    private final String dataSourceName;
    private final PesObjectRef modelerStream;
    private final JobManager jobMgr;

    private ModelingServiceState state;

    private JobId resultJobId;

    /**
     * BuildModel request data member initialization.
     *
     * @param fileInputFilePath
     *            input data set file path.
     * @param dataSourceName
     *            Name of the datasource.
     * @param modelerStream
     *            The model stream to be used for building the model.
     * @param jobMgr
     *            JobManager instance.
     */
    public BuildModelRequest(
            String fileInputFilePath,
            String dataSourceName,
            PesObjectRef modelerStream,
            JobManager jobMgr)
    {
        this.fileInputFilePath = fileInputFilePath;
        this.dataSourceName = dataSourceName;
        this.modelerStream = modelerStream;
        this.jobMgr = jobMgr;
    }

    @Override
    public void invoke(ModelingServiceState state)
            throws ADMException
    {
        this.state = state;
        ModelCache cache = this.getState().getCache();

        // Result job id is left null if any step throws.
        this.buildModel(cache);

    }

    /**
     * Builds a model from an input file.
     *
     * @param cache
     *            the model cache for retrieving context information
     * @throws ADMException
     *             encountered issues with the modeling service.
     */
    private void buildModel(ModelCache cache) throws ADMException
    {
        // Opening the stream creates a fresh cache handle; the workspace is then read from that
        // handle.
        ModelId cacheHandle = this.openStream();
        PredictiveApplication pa = this.getWorkspace(cacheHandle);

        // check for valid stream in the stream helper class before passing the stream to AutoModel
        try {
            StreamHelper streamHelper = new StreamHelper(cache.getSession(), this.getState()
                    .getPesContent(), cache.getStream(cacheHandle));
            // Validation runs before the dataset is built, so an invalid stream fails without file
            // work.
            streamHelper.checkValidForBuilding(pa);
        } catch (ModelingException e) {
            throw ADMExceptionHelper.create(e);
        }

        // create dataset
        FlatFileTable table = DataSets.createCommaDelimFlatFileTable(this.fileInputFilePath);

        // get target from build task of workspace
        TypeBuildTask buildTask = pa.getTasks().getBuild();
        List<TypeAttribute> attributes = null;
        attributes = DataSetHelper.getAttributes(table, this.fileInputFilePath, this.getState(),
                buildTask.getTarget());

        // retain PDM settings from old dataset, if any
        TypeDataSet dataSet = DataSets.createDataSet(table, attributes, this.dataSourceName);
        // Must be read before setPrimaryDataSet replaces it, or the old settings are lost.
        TypeDataSet oldPdmDataset = Applications.getPrimaryDataSet(pa);
        if (oldPdmDataset != null) {
            this.mergeExistingPdmSettings(oldPdmDataset, dataSet);
        }

        
        // set dataset into workspace
        Applications.setPrimaryDataSet(dataSet, pa);

        // process derived attributes
        List<TypeDerivedAttribute> supported = Expressions.getSupportedExpressions(pa
                .getInputs(), dataSet);
        // Keeps only derived attributes whose expressions the new dataset supports; others are
        // dropped from the inputs.
        pa.getInputs().setDerivedAttribute(supported);

        // create inputs for task
        TypeTaskInput taskInput = Tasks.createTaskInput(pa.getInputs(), dataSet);
        // Marked complete after the task input is built and before the workspace is saved, so the
        // cached copy carries the final state.
        dataSet.setScanState(EnumScanState.COMPLETE);
        try {
			cache.setWorkspace(cacheHandle, pa);
		}
        catch (JAXBException e) {
			throw new ADMException(MessageId.ERROR_ACCESSING_CACHE, e);
		}
        catch (ModelingException e) {
			throw new ADMException(MessageId.ERROR_ACCESSING_CACHE, e);
		}

        // build model
        String token = null;
        // Token is always null here, so the submitted parameters map holds a null token entry.
        this.resultJobId = this.buildAutoModel(cacheHandle, buildTask, taskInput, token);
    }


    /**
     * Merges PDM settings from old dataset into new one.
     *
     * @param pdmDataset old dataset
     * @param dataSet new dataset
     */
    private void mergeExistingPdmSettings(TypeDataSet pdmDataset, TypeDataSet dataSet) {
        // Copies user settings by attribute name, but only when the data type is unchanged; a type
        // change keeps the new defaults.
        List<TypeAttribute> newattrs = dataSet.getAttribute();
        for (TypeAttribute newAttr : newattrs) {
            String name = newAttr.getName();
            
            // Assumes the old dataset is non null; the caller skips the merge when the workspace
            // has no primary dataset.
            TypeAttribute pdmAttr = Attributes.getAttributeByName(name, pdmDataset.getAttribute());
            
            if ( pdmAttr != null && pdmAttr.getDataType().equals(newAttr.getDataType())) {
                newAttr.setMiningType(pdmAttr.getMiningType());
                newAttr.setIsSelected(pdmAttr.isIsSelected());
                newAttr.setIsOperational(pdmAttr.isIsOperational());
                newAttr.setIsAnalytic(pdmAttr.isIsAnalytic());
            }
        }
    }

    /**
     * Creates auto modeling job.
     *
     * @param cacheHandle
     *            caching handle.
     * @param buildTask
     *            build task object.
     * @param taskInput
     *            task input object.
     * @return aut modeler job identifier.
     */
    private JobId buildAutoModel(
            ModelId cacheHandle,
            TypeBuildTask buildTask,
            TypeTaskInput taskInput,
            String token)
    		throws ADMException
    {
        // Keys are class names plus "token"; the job manager must read the same keys.
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put(TypeBuildTask.class.getName(), buildTask);
        parameter.put(TypeTaskInput.class.getName(), taskInput);
        parameter.put("token", token);

        return this.jobMgr.submit(cacheHandle, parameter);
    }

    /**
     * Retrieves workspace object by the caching handle.
     *
     * @param cacheHandle
     *            caching handle.
     * @return workspace object.
     */
    private PredictiveApplication getWorkspace(ModelId cacheHandle) throws ADMException
    {
        GetWorkspaceRequest getReq = new GetWorkspaceRequest(cacheHandle);
        getReq.invoke(this.getState());

        return getReq.getResultWorkspace();
    }

    /**
     * Opens a model stream via a <code>OpenStreamRequest</code> object.
     *
     * @return stream caching handle, if the stream loaded successfully.
     * @throws {@link ADMException}.
     */
    private ModelId openStream()
        throws ADMException
    {
        ModelContext context = new ModelContext();
        OpenStreamRequest openReq = new OpenStreamRequest(this.modelerStream, context, null);
        openReq.invoke(this.getState());

        return openReq.getResultModelId();
    }

    /**
     * Get request invocation state.
     *
     * @return request invocation state object.
     */
    private ModelingServiceState getState()
    {
        return this.state;
    }


    /**
     * Retrieves result data.
     * @return a new job identifier.
     */
    public JobId getResultJobId()
    {
        return this.resultJobId;
    }

}
