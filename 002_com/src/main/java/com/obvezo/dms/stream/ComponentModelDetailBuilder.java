package com.obvezo.dms.stream;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.modelResults.TypeComponentModelDetail;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.ModelOutputMetadata;
import com.qualara.psapi.model.ModelDetail;
import com.qualara.psapi.model.PMMLModelType;
import com.qualara.psapi.transform.CompositeModelOwner;
import com.qualara.psapi.transform.CompositeModelResult;
import com.qualara.psapi.transform.ModelOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Build a ComponentModelDetail instance based on modeling output.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme Ltd.\r\n\r\nAcme Analytics Suite\r\n\r\n\u00a9 Copyright Acme Ltd. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Ltd.\r\n\r\n")
final class ComponentModelDetailBuilder{

	/**
	 * Converts data model columns into TypeAttribute instances.
	 */
	private final ModelerTypeHelper typeHelper;
	private final CompositeModelOwner modelOwner;
	private final String modelName;

	/**
	 * Create builder for the given model.
	 * @param typeHelper
	 * @param modelOwner
	 * @param modelName
	 */
	ComponentModelDetailBuilder(ModelerTypeHelper typeHelper, CompositeModelOwner modelOwner, String modelName){
		this.typeHelper = typeHelper;
		this.modelOwner = modelOwner;
		this.modelName = modelName;
	}
	
	/**
	 * Generate instance.
	 * @return component model detail, empty if the model has no result
	 * @throws ADMException
	 */
	TypeComponentModelDetail build() throws ADMException {
		TypeComponentModelDetail detail = new TypeComponentModelDetail();
		// A null result means no model exists under this name; the empty detail is returned.
		CompositeModelResult modelResult = modelOwner.getModelResult(modelName);
		if (modelResult != null){
			ModelOutput modelOutput = modelResult.getModelOutput();
			ModelDetail model = modelOutput.getModelDetail();
			// Inputs come from the component model, but are repaired from the composite model's
			// input columns.
			List<TypeAttribute> inputs = createInputAttributes(model.getInputDataModel());
			List<TypeAttribute> targets = createTargetAttributes(model.getOutputDataModel());
			detail.setInput(inputs);
			detail.setTarget(targets);
			// Only tree models are marked viewable.
			detail.setViewable(isModelViewable(modelOutput));	
		}
		return detail;
	}
	
	/**
	 * Creates input attributes and fixes any attributes that the typeHelper could not resolve.
	 * 
	 * This would typically be needed for derived attributes.
	 * @param input
	 * @return input attributes
	 * @throws ADMException
	 */
	private List<TypeAttribute> createInputAttributes(DataModel input) throws ADMException{
		List<TypeAttribute> attributes = typeHelper.createAttributes(input);
		// The composite input model is the fallback source for attributes the component model
		// could not type.
		DataModel dataModel = modelOwner.getCompositeModelDetail().getInputDataModel();
		// An empty composite input model cannot resolve anything, so the repair is skipped.
		if (dataModel.getColumnCount() > 0){
			fixAttributes(dataModel, attributes);
		}
		return attributes;
	}
	
	/**
	 * Create list of instances of TypeAttribute for a given data model describing 
	 * model output.
	 * @param output
	 * @return target attributes
	 */
	private List<TypeAttribute> createTargetAttributes(DataModel output) throws ADMException{
		// Sized for every column, although only predicted-value columns that name a target are
		// kept.
		List<TypeAttribute> targets = new ArrayList<TypeAttribute>(output.getColumnCount());
		@SuppressWarnings("unchecked")
		Iterator<Column> it = output.columnIterator();
		while(it.hasNext()){
			Column column = it.next();
			ModelOutputMetadata metadata = column.getModelOutputMetadata();			
			if (metadata != null){
				// Only predicted-value columns become targets; probability and other output roles
				// are skipped.
				if (metadata.getRole() == ModelFieldRole.PREDICTED_VALUE){
					if (metadata.getTargetColumn() != null){
					    String targetName = metadata.getTargetColumn();
						TypeAttribute target = typeHelper.createAttribute(column);
						// The attribute is renamed after the target column, so targets appear
						// under the field they predict rather than the output column's name.
						target.setName(targetName);
						targets.add(target);
					}
				}
			}
		}
		return targets;
	}
	
	/**
	 * Modifies attributes which have not been definitively typed (those with unknown values)
	 * @param dataModel input data model
	 * @param attributes attributes in a list
	 * @throws ADMException
	 */
	private void fixAttributes(DataModel dataModel, List<TypeAttribute> attributes) throws ADMException{
		int nAttributes = attributes.size();
		for (int i=0;i<nAttributes;i++){
			TypeAttribute attribute = attributes.get(i);
			// Only consider those with missing datatypes
			if (attribute.getDataType().equals(DataType.UNKNOWN)){
				try{
					Column column = dataModel.getColumn(attribute.getName());
					// The rebuilt attribute replaces the old one at the same index, so list order
					// is kept.
					attribute = typeHelper.createAttribute(column);
					attributes.set(i, attribute);
				}catch(DataModelException ex){
					// if it cant find the column, the attribute is left unchanged
				}
			}
		}
	}
	
	private Boolean isModelViewable(ModelOutput modelOutput){
		PMMLModelType modelType = modelOutput.getModelDetail().getPMMLModelType();
		// Boxed Boolean, but it is never null.
		return modelType == PMMLModelType.TREE;
	}
}
