/*
 * Merges a newly mapped workspace into an existing one so that settings held in the existing
 * workspace carry over. buildMAWorkspace drives the flow. It merges data sets when the origin and
 * build-task state allow it. It then copies values from the existing build and score tasks onto
 * the mapped tasks and installs those mapped tasks in the existing workspace. Mapped objects are
 * changed in place and then shared by reference, so both workspaces can end up pointing at the
 * same inputs or task objects.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.dataset.PevTable;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSelectedOutput;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2015\r\n\r\nRestricted Rights - Use, duplication or disclosure restricted by\r\ncontract with Example Vendor.\r\n\r\n")
public class WorkspaceHelper {
  
	/**
	 * mappedWorkspace must be non-null. When both workspaces have inputs, origin must also be
	 * non-null, because it is read with equalsIgnoreCase. The result is the existing workspace
	 * when one is given, otherwise the mapped workspace unchanged.
	 */
	public static PredictiveApplication buildMAWorkspace(PredictiveApplication existedWorkspace,PredictiveApplication mappedWorkspace, String origin) throws RemoteException {
		if (mappedWorkspace == null)
			throw new IllegalArgumentException(
					"getWorkspace: workspace == null");

		JaxbHelper.checkPersistedObject(mappedWorkspace);
		
		TypeBuildTask existBuildTask;

		if(existedWorkspace != null && mappedWorkspace != null)
		{
			if(existedWorkspace.getInputs() != null && mappedWorkspace.getInputs() != null)
			{
				DataSetHelper datasetHelper = new DataSetHelper();	
				// The data-set merge is conditional, but the compatibility update on the next
				// branch line runs whenever both workspaces have inputs.
				if(okToMergeMappedAndExistedDataSets(origin, existedWorkspace,mappedWorkspace))
				{
					// A null, empty or "6.0" apps version counts as the 6.0 format. For example,
					// null gives true and "6.1" gives false.
					boolean isDM6Version= (existedWorkspace.getAppsVersion()==null || existedWorkspace.getAppsVersion().equals("") || existedWorkspace.getAppsVersion().equals("6.0") );
					datasetHelper.mergeDataSet(isDM6Version,existedWorkspace.getInputs().getOtherDataSet(), mappedWorkspace.getInputs().getOtherDataSet(), mappedWorkspace.getTasks());	
				}
				datasetHelper.updateDataSetsCompatibility(Applications.getPrimaryDataSet(existedWorkspace.getInputs()), existedWorkspace.getInputs().getOtherDataSet());
			}
			else if(existedWorkspace.getInputs() == null && mappedWorkspace.getInputs() != null)
			{
				// With no inputs of its own, the existing workspace adopts the mapped inputs
				// object by reference, without any merge.
				existedWorkspace.setInputs(mappedWorkspace.getInputs());
			}
			if( existedWorkspace.getTasks() != null && mappedWorkspace.getTasks() != null)
			{
				existBuildTask = existedWorkspace.getTasks().getBuild();
				TypeBuildTask mappedBuildTask = mappedWorkspace.getTasks().getBuild();
				// The merge must run before updateWorkspaceBuildTask swaps the mapped task in.
				// Otherwise the existing task's values would be lost along with it.
				if(mappedBuildTask != null && existBuildTask != null)
					mergeBuildTask(mappedBuildTask , existBuildTask);  //values in mappedBuildTask will be overwritten by existBuildTask
			
				if(okToMergeBuildTasks(existedWorkspace, mappedWorkspace))
				{
					// mappedBuildTask may be null here. The existing build task is then set to
					// null, unless it is a cluster model that holds manual clusters, in which case
					// it is kept.
					updateWorkspaceBuildTask(existedWorkspace,mappedBuildTask);
				}
			
				TypeScoreTask mappedScoreTask = mappedWorkspace.getTasks().getScore();
				TypeScoreTask existScoreTask =  existedWorkspace.getTasks().getScore();
				if(mappedScoreTask != null && existScoreTask != null)
				{
					mergeScoreTask(mappedScoreTask, existScoreTask);  //values in mappedScoreTask will be overwritten by existScoreTask
					// After the merge the mapped score task replaces the existing one, so it
					// carries the existing task's identity and settings.
					updateWorkspaceScoreTask(existedWorkspace,mappedScoreTask);
				}
				return existedWorkspace;	
			}
			else if(existedWorkspace.getTasks() == null && mappedWorkspace.getTasks() != null)
			{
				// The mapped tasks are adopted by reference. No build merge happens in this
				// branch; only selected output and mapping are reconciled.
				existedWorkspace.setTasks(mappedWorkspace.getTasks());
				TypeScoreTask mappedScoreTask = mappedWorkspace.getTasks().getScore();
				TypeScoreTask existScoreTask =  existedWorkspace.getTasks().getScore();
				// existedWorkspace now holds the mapped tasks, so both arguments are usually the
				// same score task. A null score task is skipped.
				if(mappedScoreTask != null && existScoreTask != null)
					mergeSelectedOutputAndMapping(mappedScoreTask, existScoreTask);
			}
				
		}
		if(existedWorkspace != null)
			return existedWorkspace;
		else
			return mappedWorkspace;
}

	/**
	 * Returns false only when the mapped primary data set, looked up by name, has a PevTable and
	 * no attributes. This requires mapped inputs and a matching data set to be present.
	 */
	private static boolean okToMergeBuildTasks(PredictiveApplication existedWorkspace, PredictiveApplication mappedWorkspace) {
		TypeDataSet primaryDataSetInMappedWorkspace = DataSets.getDataSetByName( mappedWorkspace.getInputs().getPrimaryDataSetName(),mappedWorkspace.getInputs().getOtherDataSet());
		if(primaryDataSetInMappedWorkspace.getTable() instanceof PevTable && primaryDataSetInMappedWorkspace.getAttribute().size()<=0)
			return false;
		else
			return true;
	}

	/**
	 * Record selection, interaction point, credentials, selection flag, lock, summary flag and
	 * task identity are always taken from the existing task. Target table, cognos table, target
	 * action, options, parameters and source data set name are taken only when the mapped side
	 * lacks them; for parameters that means an empty list.
	 */
	private static void mergeScoreTask(TypeScoreTask mappedScoreTask, TypeScoreTask existScoreTask) {
		mappedScoreTask.setRecordSelection(existScoreTask.getRecordSelection());
		mappedScoreTask.setInteractionPoint(existScoreTask.getInteractionPoint());
		
		mappedScoreTask.setTargetDataServerCredentials(existScoreTask.getTargetDataServerCredentials());
		
		mappedScoreTask.setSelectionUsed(existScoreTask.getSelectionUsed());  
		mappedScoreTask.setDestinationLock(existScoreTask.isDestinationLock());
		mappedScoreTask.setSourceDataServerCredentials(existScoreTask.getSourceDataServerCredentials());
		
		// The target table and the cognos table are each filled from the existing task when
		// missing on the mapped side.
		if (mappedScoreTask.getTargetDataTable() == null) {
		    mappedScoreTask.setTargetDataTable(existScoreTask.getTargetDataTable());    
		}
		if (mappedScoreTask.getCognosTable() == null) {
		    mappedScoreTask.setCognosTable(existScoreTask.getCognosTable());
		}
		
		if (mappedScoreTask.getTargetAction() == null)
		    mappedScoreTask.setTargetAction(existScoreTask.getTargetAction());
		// This must follow the target-action fill above, because mergeSelectedOutputAndMapping
		// calls equals on the target action and needs it non-null.
		mergeSelectedOutputAndMapping(mappedScoreTask,existScoreTask);
		
		if(mappedScoreTask.getOptions() == null)
			mappedScoreTask.setOptions(existScoreTask.getOptions());
		if( mappedScoreTask.getParameter().size()==0)
			mappedScoreTask.setParameter(existScoreTask.getParameter());
		if(mappedScoreTask.getSourceDataSetName() == null)
		    mappedScoreTask.setSourceDataSetName(existScoreTask.getSourceDataSetName());
		mappedScoreTask.setGenerateScoringSummary(existScoreTask.isGenerateScoringSummary());
		
		// Task id, job id and state come from the existing task, so the replacing task keeps the
		// existing task's identity and state.
		mappedScoreTask.setTaskId(existScoreTask.getTaskId());
		mappedScoreTask.setJobid(existScoreTask.getJobid());
		mappedScoreTask.setTaskState(existScoreTask.getTaskState());
	
	}

	private static void mergeBuildTask(TypeBuildTask mappedBuildTask ,TypeBuildTask existBuildTask) {
		mappedBuildTask.setMaxBuildTime(existBuildTask.getMaxBuildTime());
		mappedBuildTask.setSelectionUsed(existBuildTask.getSelectionUsed());
		mappedBuildTask.setSelections(existBuildTask.getSelections());
		mappedBuildTask.setSourceDataServerCredentials(existBuildTask.getSourceDataServerCredentials());
		// Manual clusters are copied only when both tasks have a cluster build. Other cluster
		// settings stay as mapped.
		if(existBuildTask.getClusterBuild() != null && mappedBuildTask.getClusterBuild() != null)
			mappedBuildTask.getClusterBuild().setManualClusters(existBuildTask.getClusterBuild().getManualClusters());

		mappedBuildTask.setTaskId(existBuildTask.getTaskId());
		mappedBuildTask.setJobid(existBuildTask.getJobid());
		mappedBuildTask.setTaskState(existBuildTask.getTaskState());
	}

	/**
	 * Without a mapped mapping, the existing mapping is adopted. With Append, the existing
	 * selected output is reused. Each attribute mapping's from-name is then replaced by the value
	 * of the first existing output with the same field name; for example, field "A" with value "B"
	 * turns from-name "A" into "B". Otherwise, new selected outputs are built from the mapping
	 * pairs (from-name becomes field name, to-name becomes value), and the existing mapping
	 * replaces the mapped one.
	 */
	private static void mergeSelectedOutputAndMapping(TypeScoreTask mappedScoreTask, TypeScoreTask existScoreTask) {
		// An empty mapped list is replaced by the existing list itself, so both tasks share it.
		if(mappedScoreTask.getSelectedOutput().isEmpty())
			mappedScoreTask.setSelectedOutput(existScoreTask.getSelectedOutput());
		
		if(mappedScoreTask.getMapping() != null)
		{
			if(mappedScoreTask.getTargetAction().equals("Append"))
			{
				mappedScoreTask.setSelectedOutput(existScoreTask.getSelectedOutput());
				for(TypeAttributeMapping mapping:mappedScoreTask.getMapping().getAttributeMapping())
				{
					for(TypeSelectedOutput output:existScoreTask.getSelectedOutput())
					{
						if(output.getFieldName() != null && output.getFieldName().equals(mapping.getFromName()))
						{
							mapping.setFromName(output.getValue());
							break;
						}
					}
						
				}
			}
			else
			{
				List<TypeSelectedOutput> selectedOutput = new ArrayList<TypeSelectedOutput>();
				for(TypeAttributeMapping mapping : mappedScoreTask.getMapping().getAttributeMapping())
				{
					TypeSelectedOutput output = new TypeSelectedOutput();
					output.setFieldName(mapping.getFromName());
					output.setValue(mapping.getToName());
					selectedOutput.add(output);
				}
				mappedScoreTask.setSelectedOutput(selectedOutput);
				mappedScoreTask.setMapping(existScoreTask.getMapping());
			}
		}
		else
			mappedScoreTask.setMapping(existScoreTask.getMapping());
	}

	/**
	 * Returns true only when origin is not "NEW" in any letter case and either the mapped
	 * workspace has a build task or the existing build task does not hold manual clusters. For
	 * example, origin "new" always gives false.
	 */
	private static boolean okToMergeMappedAndExistedDataSets(String origin,PredictiveApplication existedWorkspace, PredictiveApplication mappedWorkspace) {
		TypeBuildTask existedBuildTask = null ;
		if(existedWorkspace != null && existedWorkspace.getTasks()!= null)
			existedBuildTask = existedWorkspace.getTasks().getBuild();
		
		TypeBuildTask mappedBuildTask = null ;
		if(mappedWorkspace != null && mappedWorkspace.getTasks() != null)
			mappedBuildTask = mappedWorkspace.getTasks().getBuild();
		
		boolean streamReoen = (origin.equalsIgnoreCase("NEW")) ? false : true;
		if(streamReoen && (mappedBuildTask != null || !possiblyModelWithOnlyManualClusters(existedBuildTask)))
			return true;
		else
			return false;
	}

	/**
	 * A null task gives false. Otherwise the model type must be non-null, because equals is called
	 * on it.
	 */
	private static boolean possiblyModelWithOnlyManualClusters(TypeBuildTask existedBuildTask) {
		if(existedBuildTask != null && existedBuildTask.getModelType().equals(EnumModelType.CLUSTER) && existedBuildTask.getClusterBuild() != null && existedBuildTask.getClusterBuild().getManualClusters() != null)
			return true;
		else
			return false;
	}

	/**
	 * Does nothing when the workspace or its tasks are null. The rule is the same one applied in
	 * okToMergeMappedAndExistedDataSets, minus the origin check.
	 */
	private static void updateWorkspaceBuildTask(PredictiveApplication existingWorkspace,	TypeBuildTask mappedBuildTask) {
		if(existingWorkspace!= null && existingWorkspace.getTasks() != null)
		{
			TypeBuildTask existedBuildTask = existingWorkspace.getTasks().getBuild();
			if(mappedBuildTask != null || !possiblyModelWithOnlyManualClusters(existedBuildTask))
			      existingWorkspace.getTasks().setBuild(mappedBuildTask);
		}
		
	}
	
	/**
	 * A null mapped score task leaves the existing score task in place.
	 */
	private static void updateWorkspaceScoreTask(PredictiveApplication existingWorkspace,	TypeScoreTask mappedScoreTask) {
		if(existingWorkspace!= null && existingWorkspace.getTasks() != null && mappedScoreTask != null)
		{
			existingWorkspace.getTasks().setScore(mappedScoreTask);
		}
		
	}
	
}
