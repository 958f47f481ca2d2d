package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.CompositeModelHelper;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeAlgorithmInfo;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.session.LocaleInfo;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.CompositeModelBuilder;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * 
 * Returns the name, label,description and whether an algorithm is
 * use to buid a model within a CompositeModelBuilder (ie Auto Modeler)
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class AlgorithmInfoRequest implements ModelingServiceRequest
{
    private PesContent pesContent;
    private ModelId modelId;
    private TypeBuildTask buildTask;
    private TypeTaskInput taskInput;
    private List <TypeAlgorithmInfo> algorithmInfo;
    
    public AlgorithmInfoRequest(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput, PesContent pesContent)
    {
        this.pesContent = pesContent;
        this.modelId = modelId;
        this.buildTask = buildTask; 
        this.taskInput = taskInput;
    }

    @Override
    public void invoke(ModelingServiceState state) throws RemoteException, ADMException
    {
        ModelCache cache = state.getCache();
        if (CompositeModelHelper.isModelSelectionSupportAvailable()) {
            try{
                //Get the stream in the same way as BuildAutoModelRequest
                ProcessorStream stream = cache.getStream(this.modelId);
                //Use stream helper to mark the correct branch for building
                StreamHelper streamHelper = new StreamHelper(cache.getSession(), this.pesContent, stream);
                // The build branch must be set before asking for it, or no build node id is known.
                streamHelper.setBuildBranch(buildTask, taskInput);
                String buildNodeId = streamHelper.getBuildBranch();
                //Get Composite model builder from Stream
                Processor modelBuildNode = stream.findProcessorForID(buildNodeId);
                //Get Algorithm information from modebuilder
                algorithmInfo = this.getAlgorithnUsage(modelBuildNode, cache.getSession());
            }catch(ModelingException mex) {
                throw new RemoteException(mex.getMessage(), mex);
            }catch (PredictiveServerException e) {
                throw new RemoteException(e.getMessage(), e);
            }catch (JAXBException e) {
                throw new RemoteException(e.getMessage(), e);
            }catch(RepositoryException e) {
                throw new RemoteException(e.getMessage(), e);
            }
        }
        
    }


    /**
     * Process the JobCompositeModelBuilder object and return a list of
     * algorithms with information about each that can be used to identify
     * whether the algorithm is currently use.
     *
     * @param modelBuildNode - The Job Cmposite Model Builder object
     * @param session - Session to user for retrieving LocaleInfo
     * @return list of algorithm's name, label, description and usage
     */
    private List <TypeAlgorithmInfo> getAlgorithnUsage(Processor modelBuildNode, Session session)
    {
        List <TypeAlgorithmInfo> algorithmUsage = new ArrayList<TypeAlgorithmInfo>();

        if(CompositeModelHelper.isCompositeModelBuilder(modelBuildNode)) {
            LocaleInfo localeInfo = session.getLocaleInfo();
            //Models for Building
            List <String> algorithmNames = ((CompositeModelBuilder) modelBuildNode).getAllModelAlgorithms();
            for (String algorithmName : algorithmNames) {
                // Invalid algorithms are skipped, so the list can be shorter than
                // getAllModelAlgorithms.
                if(!((CompositeModelBuilder) modelBuildNode).isAlgorithmInvalid(algorithmName)) {
                    boolean used = ((CompositeModelBuilder) modelBuildNode).isAlgorithmEnabled(algorithmName);
                    String localizedProcessorName = localeInfo.getLocalizedProcessorName(algorithmName);
                    String localizedProcessorDescription = localeInfo.getLocalizedProcessorDescription(algorithmName);
                    TypeAlgorithmInfo algorithmInfo = new TypeAlgorithmInfo();
                    algorithmInfo.setName(algorithmName);
                    algorithmInfo.setUsed(used);
                    algorithmInfo.setLabel(localizedProcessorName);
                    algorithmInfo.setDescription(localizedProcessorDescription);
                    algorithmUsage.add(algorithmInfo);
                }
            }
        } 

        return algorithmUsage;
    }
    
    /**
     * Callers get an empty list rather than null when invoke skipped the lookup or was never run.
     */
    public List <TypeAlgorithmInfo> getAlgorithmInfo() {
        return (this.algorithmInfo != null ? this.algorithmInfo : new ArrayList<TypeAlgorithmInfo>());
    }
}
