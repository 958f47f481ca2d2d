/*
 * Fetches the XML export of one named component model inside a cached stream's composite model.
 * invoke looks up the stream for modelId in the state's cache and asks StreamHelper for the model
 * node. When that node is a composite model applier whose output is also composite, it picks the
 * component output that matches modelName. The chosen output, which may be null, goes to
 * ExportModelArtifactRequest in XML format, and the returned bytes are decoded as UTF-8 for
 * getComponentModelXML.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.CompositeModelHelper;
import com.obvezo.dms.stream.StreamHelper;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.transform.CompositeModelOutput;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;

/**
 * Invoked to retrieve the XML for a component model.
 */
@Copyright("Copyright Example Corp.")
public class ComponentModelXMLRequest implements ModelingServiceRequest {

	private final PesContent pesContent;
	private final ModelId modelId;
	private final String modelName;
	/**
	 * Stays null until an invoke call gets bytes back from the export; a later invoke replaces it
	 * only when bytes come back.
	 */
	private String componentModelXML;

	public ComponentModelXMLRequest(PesContent pesContent, ModelId modelId, String modelName) {
		this.pesContent = pesContent;
		this.modelId = modelId;
		this.modelName = modelName;
	}

	public String getComponentModelXML() {
		return componentModelXML;
	}

	@Override
	public void invoke(ModelingServiceState state) throws RemoteException, ADMException {
		ModelCache cache = state.getCache();
		try {
			ProcessorStream stream = cache.getStream(modelId);
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
			// Left null when the model node id is null or empty, when the node is not a composite
			// model applier, or when its output is not composite; the export request below still
			// runs in those cases.
			ModelOutput modelOutput = null;
			String modelNodeId = streamHelper.getModelNode();
			if (modelNodeId!=null && modelNodeId.length()>0) {
				Processor modelNode = stream.findProcessorForID(modelNodeId);
				if (CompositeModelHelper.isCompositeModelApplier(modelNode)) {
					ModelOutput mo = cache.getSession().getOutputFactory().createModelOutput((ModelApplier) modelNode);
					if (CompositeModelHelper.isCompositeModelOutput(mo)) {
						modelOutput = CompositeModelHelper.getComponentModelOutputByName((CompositeModelOutput)mo, modelName);
					}
				}
			}
			ExportModelArtifactRequest req = new ExportModelArtifactRequest(modelOutput, FileFormat.XML);
			req.invoke(state);
			byte[] modelXMLBytes = req.getArtifact();
			if (modelXMLBytes!=null) {
				try {
					componentModelXML = new String(modelXMLBytes, "UTF-8");
				}
				catch(UnsupportedEncodingException exn) {
					throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
				}
			}
		}
		catch(Exception exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
	}

}
