/*
 * Builds a compound model summary from a CompositeModelOwner by walking its model result IDs in
 * the order returned and turning each one into a component entry with its name, label, used flag,
 * algorithm label, applier type and any metrics. IDs whose result or output is null are logged at
 * debug level and left out. The summary's partition count is the largest partition count seen
 * across the included models.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.modelResults.EnumMetricDataType;
import com.obvezo.dms.modelResults.TypeComponentModelInfo;
import com.obvezo.dms.modelResults.TypeCompoundModelInfo;
import com.obvezo.dms.modelResults.TypeModelMetric;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.transform.CompositeModelOwner;
import com.qualara.psapi.transform.CompositeModelResult;
import com.qualara.psapi.transform.ModelOutput;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Instance of this class builds a compound model info description.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme Ltd.\r\n\r\nAcme Analytics Suite\r\n\r\n\u00a9 Copyright Acme Ltd. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Ltd.\r\n\r\n")
final class CompoundModelInfoBuilder{

	private final CompositeModelOwner modelOwner;
	
	/**
	 * Create builder instance
	 * @param modelOwner
	 */
	CompoundModelInfoBuilder(CompositeModelOwner modelOwner){
		this.modelOwner = modelOwner;
	}
	
	/**
	 * Build the compound model info instance.
	 * @return compound model info
	 */
	TypeCompoundModelInfo build(){
		TypeCompoundModelInfo info = new TypeCompoundModelInfo();
		List<String> modelIds = modelOwner.getModelResultIDs(); 
		List<TypeComponentModelInfo> modelInfos = new ArrayList<TypeComponentModelInfo>(modelIds.size());
		// Starts at zero, so the summary reports zero partitions when no model has measure
		// partitions or the ID list is empty.
		int maxPartitionCount = 0;
		for (String modelId : modelIds){
			CompositeModelResult modelResult = modelOwner.getModelResult(modelId);
			if (modelResult == null){
				Logger.getLogger(getClass()).debug("build(): no result for model ID: " + modelId);
				continue;
			}
			ModelOutput modelOutput = modelResult.getModelOutput();
			if (modelOutput == null){
				Logger.getLogger(getClass()).debug("build(): no output for model ID: " + modelId);
				continue;
			}
			TypeComponentModelInfo modelInfo = new TypeComponentModelInfo();
			modelInfo.setName(modelId);
			modelInfo.setLabel(modelResult.getModelName());
			modelInfo.setUsed(modelResult.isUsed());
			modelInfo.setAlgorithmLabel(modelOutput.getLocalizedAlgorithmName());
			modelInfo.setProcessorType(modelOutput.getModelApplierType().getName());
			// Models with no measure partitions are still listed, but no metric list is set on
			// them.
			int partitionCount = modelResult.getModelMeasurePartitionCount();
			if (partitionCount > 0){
				maxPartitionCount = Math.max(partitionCount, maxPartitionCount);
				List<String> measures = modelResult.getModelMeasures();
				List<TypeModelMetric> metrics = new ArrayList<TypeModelMetric>(measures.size());
				for (String measure : measures){
					TypeModelMetric metric = new TypeModelMetric();
					// Keeps the text after the first dot, so "Model.Accuracy" becomes "Accuracy";
					// with no dot, indexOf gives -1 and the whole string is kept.
					String name = measure.substring(measure.indexOf('.') + 1);
					metric.setName(name);
					String label = modelResult.getModelMeasureLabel(measure);
					// Labels starting with "<html>", in any letter case, are left unset on the
					// metric.
					if (!label.toLowerCase().startsWith("<html>")){
					   metric.setLabel(label);	
					}
					StorageType type = modelResult.getModelMeasureType(measure);
					metric.setDataType(getMetricDataType(type));
					metric.setTrainingValue(modelResult.getModelMeasureValue(measure, 0).toString());
					// Partition indexes map to training (0), testing (1) and validation (2); a
					// count of 2 sets only training and testing values.
					if (partitionCount > 1){
						metric.setTestingValue(modelResult.getModelMeasureValue(measure, 1).toString());
						if (partitionCount > 2){
							metric.setValidationValue(modelResult.getModelMeasureValue(measure, 2).toString());
						}
					}
					metrics.add(metric);
				}
				modelInfo.setModelMetric(metrics);
			}
			modelInfos.add(modelInfo);
		}
		info.setComponentModelInfo(modelInfos);
		info.setPartitionCount(maxPartitionCount);
		return info;
	}
	
	/**
	 * INTEGER maps to INTEGER and REAL to DOUBLE; every other storage type, including null, falls
	 * back to STRING.
	 */
	private EnumMetricDataType getMetricDataType(StorageType type){
		if (type == StorageType.INTEGER) {
			return EnumMetricDataType.INTEGER;
		}
		if (type == StorageType.REAL) {
			return EnumMetricDataType.DOUBLE;
		}
		return EnumMetricDataType.STRING;
	}
}
