/*
 * Builds a TestData for a test task, picking the data source from the task's custom-data flag.
 * Custom data goes straight to TestData with no preview tables, while file data is first fetched
 * as preview tables from DataServices and then wrapped. A transactional setting reaches the
 * preview call only when its id and content are both non-blank. toPreviewData separately turns
 * custom input fields into a single table whose first row holds the field names.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.workspace.EnumTestBasedOn;
import com.obvezo.dms.workspace.TypeCustomInput;
import com.obvezo.dms.workspace.TypeCustomInputField;
import com.obvezo.dms.workspace.TypeCustomInputFieldValue;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTestRecordSelection;
import com.obvezo.dms.workspace.TypeTestTask;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ServerConnectionException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

public abstract class TestDataFactory 
{
	
	public static TestData create(TypeTestTask task, DataServices dataServices, TypeTaskInput taskInput, String primaryPDMTable,
			TypeTransactionalAssociationBuild transactionalSetting, boolean addXOMSupport)
	throws IOException, PredictiveServerException, JAXBException, ADMException
	{
		if(task.isUseCustomData())
			return createFromCustomData(task, taskInput,primaryPDMTable,transactionalSetting);
		else
			return createFromStream(task, taskInput, primaryPDMTable,transactionalSetting,dataServices,addXOMSupport);
	}
	
	static TestData createFromCustomData(TypeTestTask task, TypeTaskInput taskInput, String primaryPDMTable,
			TypeTransactionalAssociationBuild transactionalSetting )
	{
		// Preview data is null here because TestData reads the rows directly from the task's
		// custom input when the custom-data flag is set.
		TestData testData = new TestData(task, taskInput, primaryPDMTable, null, transactionalSetting);
		return testData;
		
	}
	
	static TestData createFromStream(TypeTestTask task, TypeTaskInput taskInput, String primaryPDMTable,
			TypeTransactionalAssociationBuild transactionalSetting, DataServices dataServices, boolean addXOMSupport)
	throws IOException, ServerConnectionException, PredictiveServerException, JAXBException, ADMException
	{
		List<Object[][]> previewData = initFromStream(task,taskInput,transactionalSetting,dataServices, addXOMSupport);
		TestData testData = new TestData(task, taskInput, primaryPDMTable,previewData, transactionalSetting);
		return testData;
	}
	
	static List<Object[][]> initFromStream(TypeTestTask task, TypeTaskInput taskInput, 
			TypeTransactionalAssociationBuild transactionalSetting, DataServices dataServices, boolean addXOMSupport)
	throws RemoteException,
	ServerConnectionException, PredictiveServerException, JAXBException, ADMException
	{			
		TypeTestRecordSelection dsInput = task.getDataSetInput();
		// Replaces the source data set's expressions with an empty list before previewing; this
		// changes the task's own record selection object, not a copy.
		dsInput.getSourceDataSet().setExpression(new ArrayList<>());

		// Only RANDOM_SELECTION makes this true; any other basis, or a null one, gives false.
		boolean random = (task.getDataSetInput().getBasedOn()==EnumTestBasedOn.RANDOM_SELECTION);
		List<Object[][]> previewData = dataServices.preview(taskInput, dsInput.getSelection(), 
				dsInput.getRecordLimit(), task, random, true, isValid(transactionalSetting)?transactionalSetting:null);	
		return previewData;
	}
	
	/**
	 * Mirrors TestData's transactional check: an id or content of only spaces trims to "" and
	 * counts as invalid, so the preview then gets null.
	 */
	private static boolean isValid(TypeTransactionalAssociationBuild transactionalSetting){
		return transactionalSetting!=null &&
		transactionalSetting.getId()!=null &&
		(!transactionalSetting.getId().trim().equals("")) &&
		transactionalSetting.getContent()!=null &&
		(!transactionalSetting.getContent().trim().equals(""));
	}

	static List<Object[][]> toPreviewData(TypeCustomInput customInput)
	{	
		// one extra row for the column names
		int row = customInput.getField().get(0).getValue().size()+1;
		int col = customInput.getField().size();
		Object[][] data = new Object[row][col];
		
		int colIndex=0;
		for(TypeCustomInputField field: customInput.getField() ){
			int rowIndex=0;
			data[rowIndex][colIndex]=field.getName();
			rowIndex++;
			for(TypeCustomInputFieldValue value: field.getValue()){
				data[rowIndex][colIndex]=value.getValue();
				rowIndex++;
			}
			colIndex++;
		}

		List<Object[][]> results=new ArrayList<Object[][]>();
		results.add(data);
		return results;
	}
	
}
