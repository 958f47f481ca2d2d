/*
 * Collects the output attributes produced by a cached model's scoring branches, which a caller
 * reads through getAttributes after invoke. invoke loads the processor stream and model context
 * from the model cache and wraps them in a StreamHelper. For DM stream types it rebuilds the
 * application's deployment branches and writes the stream back into the cache. It then asks the
 * helper for the score branch of one interaction point, or of every interaction point in the
 * application, merging their attributes by name. Modelling, JAXB, predictive server and repository
 * failures are rethrown as RemoteException.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeDeployment;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class GetOutputAttributesRequest implements ModelingServiceRequest {

    /*******************************************************************
     * Instance variables
     ******************************************************************/
    private ModelId cacheHandle;
    /**
     * The application passed in is changed by invoke for DM streams: its deployment output
     * attributes are cleared and its deployment branches are set.
     */
    private PredictiveApplication app;
    private String interactionPoint;
    private List<TypeAttribute> attributes;

    /*******************************************************************
     * Constructors
     ******************************************************************/
    public GetOutputAttributesRequest(ModelId cacheHandle, PredictiveApplication app, String interactionPoint) {
        this.cacheHandle = cacheHandle;
        this.app = app;
        this.interactionPoint = interactionPoint;
    }

    /******************************************************************
     * ModelingServiceRequest interface methods
     ******************************************************************/
    /*******************************************************************
     * 
     * Obtain the fields produced by the active scoring branches in an asset 
     * @param state the shared application state (includes the model cache, the client session and the connection details of the PES)
     * 
     * @throws RemoteException, ADMException
     * 
     ******************************************************************/
    @Override
    public void invoke(ModelingServiceState state) throws RemoteException, ADMException {

        ModelCache cache = state.getCache();
        try {
            ProcessorStream stream = cache.getStream(cacheHandle);
            ModelContext context = cache.getModelContext(cacheHandle);
            StreamHelper sh = new StreamHelper(cache.getSession(), state.getPesContent(), stream);

            String streamType = context.getStreamType();
            if (ModelingServicesImpl.isDmStream(streamType)) {
                // The deployment's output attribute list is emptied before setDeploymentBranches
                // runs on app, so whatever that call records starts from an empty list.
                app.getDeployment().getOutputAttribute().clear();
                sh.setDeploymentBranches(app);

                // The stream may have been updated by creating a scoring branch: the stream (and workspace) in the model cache 
                // needs to include this
                cache.setStream(cacheHandle, stream);
            }

            // A non-null interactionPoint selects a single score branch; null means every
            // interaction point of the application is considered.
            if (interactionPoint != null) {
                String scoreBranchId = sh.getScoreBranch(interactionPoint);
                this.attributes = sh.getOutputAttributes(scoreBranchId);
            }else {
                List<TypeDeployment.InteractionPoint> interactionPoints = Applications.getInteractionPoints(app);

                if(interactionPoints != null && interactionPoints.size() > 0) {
                   List<TypeAttribute> attributes = new ArrayList<TypeAttribute>();
                   // Keyed by attribute name, so when two branches output the same name, the later
                   // branch's attribute replaces the earlier one but keeps its first position;
                   // branches giving [a, b] then [b, c] yield [a, b, c], with b taken from the
                   // second branch.
                   Map<String,TypeAttribute> attributeMap = new LinkedHashMap<String,TypeAttribute>();

                   for(TypeDeployment.InteractionPoint ip : interactionPoints) {
                       String scoreBranchId = sh.getScoreBranch(ip.getValue());
                       List<TypeAttribute> outputAttributes = sh.getOutputAttributes(scoreBranchId);
                       for(TypeAttribute outputAttribute : outputAttributes) {
                           attributeMap.put(outputAttribute.getName(), outputAttribute);
                       }
                   }

                   for(Map.Entry<String,TypeAttribute> entry : attributeMap.entrySet()) {
                       attributes.add(entry.getValue());
                   }
                   this.attributes = attributes;
                }else {
                    // Reached only when interactionPoint is null and the application has no
                    // interaction points (null or empty list), so getScoreBranch is called with
                    // null here.
                    String scoreBranchId = sh.getScoreBranch(interactionPoint);
                    this.attributes = sh.getOutputAttributes(scoreBranchId);
                }
            }
        } catch (ModelingException e) {
            // Each checked failure keeps its message and is attached as the cause of the
            // RemoteException.
            throw new RemoteException(e.getMessage(), e);
        } catch (JAXBException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (PredictiveServerException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (RepositoryException e) {
            throw new RemoteException(e.getMessage(), e);
        }

    }

    /*******************************************************************
     * Obtain the output attributes of the active scoring branches
     * @return the list of attributes
     ******************************************************************/
    public List<TypeAttribute> getAttributes() {
        // Null until invoke has completed.
        return attributes;
    }

}
