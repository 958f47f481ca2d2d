/*
 * Produces the metadata a client needs to build a model from a stored stream: its version marker,
 * build inputs, build target, model type and key attributes. invoke uses the inherited helpers to
 * fetch the repository file, open it as a processor stream and map it to a workspace. It then
 * checks that the workspace is valid for building before filling a StreamBuildMetadata. The opened
 * stream is closed once invoke ends, whether it succeeds or throws.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.webservice.rest.data.StreamBuildMetadata;
import com.obvezo.dms.webservice.rest.data.TypeSimpleAttribute;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.qualara.repository.schema.jaxb.File;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class GetStreamBuildMetadataRequest extends GetStreamMetadataRequest {

    /*******************************************************************
     * Instance variables
     ******************************************************************/

    private StreamBuildMetadata buildStreamMetadata;

    public GetStreamBuildMetadataRequest(PesObjectRef stream) {
        // streamRef is a protected field of the parent; state is set only in invoke, so the
        // parent's helpers cannot be used before then.
        this.streamRef = stream;
    }

    @Override
    public void invoke(ModelingServiceState state) throws ADMException {

        // Must come first, since getFile and createStreamHelper read the PES content and the cache
        // from state.
        this.state = state;        

        File file = getFile();
        StreamHelper streamHelper = createStreamHelper(file);

        try {
            PredictiveApplication pa = getWorkspace(streamHelper);

            // Validation runs before the metadata object is created; if it throws, the metadata
            // field stays null.
            streamHelper.checkValidForBuilding(pa);
            
            buildStreamMetadata = new StreamBuildMetadata();
            buildStreamMetadata.setVersionMarker(getVersionMarker(file));
            buildStreamMetadata.setBuildInput(getBuildInput(pa));
            buildStreamMetadata.setBuildTarget(getBuildTarget(pa));
            buildStreamMetadata.setModelType(getModelType(pa));
            buildStreamMetadata.setKeyAttributes(Applications.getKeys(pa));
        } finally {
            // The processor stream opened on the session for this request is closed, whether or not
            // the request succeeds.
            streamHelper.getStream().close();
        }
    }

    /**
     * Returns the transactional build's Content when the model type is ASSOCIATION and both the
     * association and transactional build elements exist; otherwise, including an association
     * model with no transactional build, the plain build target is returned.
     */
    private String getBuildTarget(PredictiveApplication pa) {
        TypeTaskInformation tasks = pa.getTasks();
        TypeBuildTask buildTask = tasks.getBuild();

        // For association models with a transactional build, the target field name
        // is obtained from the "Content" property of the transactional build
        if (buildTask
                .getModelType()
                .equals(EnumModelType.ASSOCIATION)
                && buildTask.getAssociationBuild() != null
                && buildTask.getAssociationBuild()
                        .getTransactionalBuild() != null)
            return buildTask.getAssociationBuild()
                    .getTransactionalBuild()
                    .getContent();
        else
            return buildTask.getTarget();

    }

    private List<TypeSimpleAttribute> getBuildInput(PredictiveApplication pa)
            throws ADMException {
        // Only attributes of the primary data set are listed, each reduced to its name and data
        // type, in the data set's order.
        TypeDataSet primaryDataSet = Applications.getPrimaryDataSet(pa);
        List<TypeSimpleAttribute> buildInput = new ArrayList<TypeSimpleAttribute>();
        for (TypeAttribute attr : primaryDataSet.getAttribute()) {
            TypeSimpleAttribute simpleAttr = new TypeSimpleAttribute();
            simpleAttr.setName(attr.getName());
            simpleAttr.setDataType(attr.getDataType());
            buildInput.add(simpleAttr);
        }
        return buildInput;
    }

    private String getModelType(PredictiveApplication pa) {
        TypeTaskInformation tasks = pa.getTasks();
        TypeBuildTask buildTask = tasks.getBuild();
        EnumModelType modelType = buildTask.getModelType();
        // Uses the enum's toString, which gives the constant's name unless EnumModelType overrides
        // it.
        return modelType.toString();
    }

    public StreamBuildMetadata getStreamBuildMetadata() {
        // Null until invoke has completed.
        return buildStreamMetadata;
    }

}
