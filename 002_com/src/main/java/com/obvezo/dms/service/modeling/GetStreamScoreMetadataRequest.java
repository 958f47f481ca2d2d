/*
 * Builds the scoring metadata of a stored stream: it reads the stream file, checks that the stream
 * can score, and fills a StreamScoreMetadata with the version marker, input fields, output fields
 * and key attributes. getFile, createStreamHelper, getWorkspace and getVersionMarker are inherited
 * from GetStreamMetadataRequest. Inputs are copied in order from the model detail's input list.
 * Outputs come from the score task's selected outputs, or from defaults when the task has none.
 * Each output's data type is found by a case-insensitive name match against the model detail's
 * output list.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.webservice.rest.data.StreamScoreMetadata;
import com.obvezo.dms.webservice.rest.data.TypeSimpleAttribute;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSelectedOutput;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.repository.schema.jaxb.File;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")
public class GetStreamScoreMetadataRequest extends GetStreamMetadataRequest {

	private StreamScoreMetadata streamScoreMetadata;

	public GetStreamScoreMetadataRequest(PesObjectRef stream) {
		// streamRef is a superclass field; the constructor only stores it and does no work until
		// invoke.
		streamRef = stream;
	}

	@Override
	public void invoke(ModelingServiceState state) throws ADMException {
		this.state = state;

		File file = getFile();

		StreamHelper streamHelper = createStreamHelper(file);
		try {
			// Validation runs before anything is built, so an unscorable stream throws and leaves
			// streamScoreMetadata as it was, which is null on a first call.
			streamHelper.checkValidForScoring(true);

			TypeModelDetail modelDetail = getModelDetail(streamHelper);
			PredictiveApplication pa = getWorkspace(streamHelper);

			// A new metadata object is made on each invoke, so a repeated call replaces the
			// earlier result rather than merging into it.
			streamScoreMetadata = new StreamScoreMetadata();
	        streamScoreMetadata.setVersionMarker(getVersionMarker(file));
	        streamScoreMetadata.setScoreInput(getScoreInput(modelDetail));
			streamScoreMetadata.setScoreOutput(getScoreOutput(pa, modelDetail));
			streamScoreMetadata.setKeyAttributes(Applications.getKeys(pa));
		} finally {
			// The processor stream opened on the session for this request is closed, whether or not
			// the request succeeds.
			streamHelper.getStream().close();
		}
	}

	/**
	 * Get PA score input contract.
	 * 
	 * @param modelDetail
	 *            Model details
	 * @return score input contract
	 * 
	 * @throws ADMException
	 *             if error during execution
	 */
	private List<TypeSimpleAttribute> getScoreInput(
			final TypeModelDetail modelDetail) throws ADMException {

		List<TypeAttribute> input = modelDetail.getInput();

		List<TypeSimpleAttribute> scoreInput = new ArrayList<TypeSimpleAttribute>();

		// Input order is kept, and an empty input list gives an empty contract.
		for (TypeAttribute attr : input) {
			TypeSimpleAttribute simpleAttr = new TypeSimpleAttribute();
			simpleAttr.setName(attr.getName());
			simpleAttr.setDataType(attr.getDataType());
            scoreInput.add(simpleAttr);
		}

		return scoreInput;
	}

	/**
	 * Get PA score output contract.
	 * 
	 * @param pa
	 *            Predictive application
	 * @param modelDetail
	 *            Model detail
	 * @return score output contract
	 */
	private List<TypeSimpleAttribute> getScoreOutput(
			final PredictiveApplication pa, final TypeModelDetail modelDetail)
			throws ADMException {
		TypeTaskInformation tasks = pa.getTasks();

		TypeScoreTask scoreTask = tasks.getScore();

		// The task's outputs are used only when a score task exists and has at least one selected
		// output; a missing task or an empty list both fall back to the defaults.
		if (scoreTask != null && !scoreTask.getSelectedOutput().isEmpty()) {
			return getSelectedOutput(scoreTask, modelDetail);
		} else { //synthesize default selected outputs
			return getDefaultSelectedOutputs(pa, modelDetail);
		}
	}

	/**
	 * The name is always the output's value, but the type lookup uses the field name when one is
	 * set. For example, value "predicted" with a null field name looks up "predicted".
	 */
	private List<TypeSimpleAttribute> getSelectedOutput(TypeScoreTask scoreTask, TypeModelDetail modelDetail)    {
	    List<TypeSimpleAttribute> selectedOutput = new ArrayList<TypeSimpleAttribute>();
        List<TypeSelectedOutput> outputs = scoreTask.getSelectedOutput();
        for(TypeSelectedOutput output : outputs) {
            TypeSimpleAttribute simpleAttr = new TypeSimpleAttribute();
            simpleAttr.setName(output.getValue());
            simpleAttr.setDataType(getDataType(output.getFieldName() == null ?
                output.getValue() : output.getFieldName(), modelDetail));
            selectedOutput.add(simpleAttr);
        }
        return selectedOutput;
	}

	private List<TypeSimpleAttribute> getDefaultSelectedOutputs(final PredictiveApplication pa, final TypeModelDetail modelDetail) throws ADMException {
        List<TypeSimpleAttribute> selectedOutput = new ArrayList<TypeSimpleAttribute>();
        // Each default output name gets its data type from the same case-insensitive lookup as the
        // selected outputs.
        Collection<String> outputs = Applications.getDefaultSelectedOutputs(pa, modelDetail);
        for(String output : outputs)    {
            TypeSimpleAttribute simpleAttribute = new TypeSimpleAttribute();
            simpleAttribute.setName(output);
            simpleAttribute.setDataType(getDataType(output, modelDetail));
            selectedOutput.add(simpleAttribute);
        }
	    return selectedOutput;
	}

    /**
     * Scans the output list and returns the data type of the first case-insensitive match, so
     * "Score" matches "SCORE". It returns null when nothing matches, and attributeName must be
     * non-null because equalsIgnoreCase is called on it.
     */
    private String getDataType(String  attributeName, TypeModelDetail modelDetail) {
        String dataType = null;
        Iterator<TypeAttribute> it = modelDetail.getOutput().iterator();
        while (it.hasNext()) {
            TypeAttribute attribute = it.next();
            String name = attribute.getName();
            if(attributeName.equalsIgnoreCase(name))    {
                dataType = attribute.getDataType();
                break;
            }
        }
        return dataType;
    }

    private TypeModelDetail getModelDetail(final StreamHelper streamHelper)
			throws ADMException {
		try {
			return streamHelper.getModelDetail();
		} catch (PredictiveServerException e) {
			// The modeling server's checked exception is wrapped so that callers only see
			// ADMException.
			throw ADMExceptionHelper.create(e);
		}
	}

	/**
	 * Returns null until an invoke has completed successfully.
	 */
	public StreamScoreMetadata getStreamScoreMetadata() {
		return streamScoreMetadata;
	}

}
