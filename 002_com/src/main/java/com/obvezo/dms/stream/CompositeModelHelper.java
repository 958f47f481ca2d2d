package com.obvezo.dms.stream;

import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.model.CompositeModelDetail;
import com.qualara.psapi.transform.CompositeModelApplier;
import com.qualara.psapi.transform.CompositeModelBuilder;
import com.qualara.psapi.transform.CompositeModelOutput;
import com.qualara.psapi.transform.CompositeModelResult;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * CompositeModelHelper provides convenience methods for dealing with
 * composite models and related classes
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme Ltd.\r\n\r\nAcme Analytics Suite\r\n\r\n\u00a9 Copyright Acme Ltd. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Ltd.\r\n\r\n")
public class CompositeModelHelper {

    /**
     * Composite model output is available from PSAPI version 15.
     *
     * @returns true if PSAPI supports composite model output
     */
    public static boolean isCompositeModelOutputSupportAvailable(){
    	// Any version from 15 on counts as supported.
    	boolean isSupported = VersionHelper.getPSAPIVersion().check(15);
    	return isSupported;
    }

    /**
     * Model selection is available from PSAPI version 15.0.0.1.
     *
     * @returns true if PSAPI supports model selection
     */
    public static boolean isModelSelectionSupportAvailable(){
    	boolean isSupported = VersionHelper.getPSAPIVersion().check(15, 0, 0, 1);
    	return isSupported;
    }

    /**
     * Composite model applier is available from PSAPI version 15.0.0.1.
     *
     * @returns true if PSAPI supports composite model applier
     */
    public static boolean isCompositeModelApplierSupportAvailable(){
    	// Same threshold as model selection.
    	boolean isSupported = VersionHelper.getPSAPIVersion().check(15, 0, 0, 1);
    	return isSupported;
    }

    /**
     * Returns true if the given model output is a composite model output
     *
     * @param modelOutput
     *            given model output
     * @returns true if given model output is a composite model output
     */
    public static boolean isCompositeModelOutput(ModelOutput modelOutput){
        boolean isCompositeModelOutput = false;
        // The version is checked first, so older runtimes report false for any output.
        if (isCompositeModelOutputSupportAvailable()){
        	if (modelOutput instanceof CompositeModelOutput){
        		isCompositeModelOutput = true;
        	}
        }
    	return isCompositeModelOutput;
    }

    /**
     * Returns true if the given processor node is a composite model builder
     *
     * @param node
     *            given processor node
     * @returns true if given processor node is a composite model builder
     */
    public static boolean isCompositeModelBuilder(Processor node){
        boolean isCompositeModelBuilder = false;
        // Builder support goes with the model selection version check, not the composite output
        // check.
        if (isModelSelectionSupportAvailable()) {
            // Model Selection is available
        	// then CompositeModelBuilder is available
        	if (node instanceof CompositeModelBuilder) {
        		isCompositeModelBuilder = true;
        	}
        }
    	return isCompositeModelBuilder;
    }

    /**
     * Returns true if the given processor node is a composite model applier
     *
     * @param node
     *            given processor node
     * @returns true if given processor node is a composite model applier
     */
    public static boolean isCompositeModelApplier(Processor node){
        boolean isCompositeModelApplier = false;
        if (isCompositeModelApplierSupportAvailable()) {
        	// CompositeModelApplier is available
        	if (node instanceof CompositeModelApplier) {
        		isCompositeModelApplier = true;
        	}
        }
    	return isCompositeModelApplier;
    }

    /**
     * Iterator over all individual model outputs in the given composite model
     * output. If usedOnly is true then iterator will only have individual model
     * outputs used in the model output
     *
     * @param modelOutput
     *            given composite model output
     * @param usedOnly
     *            if true then iterator will only have individual model outputs
     *            used in composite model
     * @returns Iterator over individual model outputs
     */
    public static Iterator<ModelOutput> getComponentModelOutputs(
            CompositeModelOutput modelOutput, boolean usedOnly) {
        // A null output fails fast instead of surfacing as a later null dereference.
        if (modelOutput == null) {
            throw new IllegalArgumentException(String.format("Invalid composite model output: %s", modelOutput));
        }
        // Results are copied into a list, so the returned iterator does not track later changes to
        // the composite model.
        List<ModelOutput> componentModels = new ArrayList<ModelOutput>();
        CompositeModelDetail compositeModelDetail = modelOutput.getModelDetail();
        Iterator<CompositeModelResult> componentModelIter = compositeModelDetail
                .getIndividualModelResults();
        CompositeModelResult individualModel = null;
        while (componentModelIter.hasNext()) {
            individualModel = componentModelIter.next();
            // When usedOnly is false, every component is included whatever its used flag.
            if (usedOnly && !individualModel.isUsed()) {
                continue;
            } else {
                componentModels.add(individualModel.getModelOutput());
            }
        }
        return componentModels.iterator();
    }

    /**
     * Given a composite model output and a individual model name return the
     * individual model output
     *
     * @param modelOutput
     *            given composite model output
     * @param componentModelName
     *            given individual model name
     * @returns individual model output
     */
    public static ModelOutput getComponentModelOutputByName(
            CompositeModelOutput modelOutput, String componentModelName) {
        // An empty name is rejected the same way as null.
        if (componentModelName == null || componentModelName.equals("")) {
            throw new IllegalArgumentException(String.format("Invalid individualModelName: %s", componentModelName));
        }
        if (modelOutput == null) {
            throw new IllegalArgumentException(String.format("Invalid composite model output: %s", modelOutput));
        }
        ModelOutput individualModelOutput = null;
        // An unknown name gives null rather than an exception.
        CompositeModelResult modelResult = modelOutput.getModelResult(componentModelName);
        if (modelResult != null) {
            individualModelOutput = modelResult.getModelOutput();
        }
        return individualModelOutput;
    }

    /**
     * Given a composite model output returns true if this output allows use of
     * multiple models otherwise false
     *
     * @param modelOutput
     *            given composite model output
     * @returns true if given composite model output allows use of multiple
     *          models otherwise false
     */
    public static boolean canUseMultipleModels(CompositeModelOutput modelOutput){
        boolean canUseMultipleModels = false;
        if (modelOutput == null) {
            throw new IllegalArgumentException(String.format("Invalid composite model output: %s", modelOutput));
        }
        canUseMultipleModels = modelOutput.getModelDetail().canUseMultipleModels();
        return canUseMultipleModels;
    }

    /**
     * Given a composite model output returns a single used component model. If
     * the number of used component models is 0 or greater than 1 then null is
     * returned.
     *
     * @param modelOutput
     *            given composite model output
     * @returns returns a single used component model output
     */
    public static ModelOutput getSingleUsedComponentModelOutput(
            CompositeModelOutput modelOutput) {
        ModelOutput componentModelOutput = null;
        if (modelOutput == null) {
            throw new IllegalArgumentException(String.format("Invalid composite model output: %s", modelOutput));
        }
        // Only used components count. For example, three components with one used gives that one,
        // and two used gives null.
        Iterator<ModelOutput> outputIter = getComponentModelOutputs(modelOutput, true);
        // getComponentModelOutputs always returns an iterator, so this null check never succeeds.
        if (outputIter == null) {
            return null;
        } else if (outputIter.hasNext()) {
            componentModelOutput = outputIter.next();
            // A second used component means the choice is ambiguous, so the method falls through
            // to return null.
            if (!outputIter.hasNext()) {
                return componentModelOutput;
            }
        }
        return null;
    }

}
