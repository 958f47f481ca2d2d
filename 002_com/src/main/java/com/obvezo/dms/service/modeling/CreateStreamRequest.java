/*
 * Builds a new stream from a comma-delimited flat file and saves it to the repository. invoke
 * stores the state and calls createStream. createStream infers attributes from the file and builds
 * a dataset, a task input and a build task from them, using the user's modeling preferences. It
 * places these in a workspace made from a template, marshals the workspace to XML and stores that
 * XML in a new stream created by StreamHelper. The stream bytes are then saved under the target
 * folder, and the repository identifier is kept for getResultIndentifier.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.pes.UserPrefContent;
import com.obvezo.dms.pes.WorkspaceContent;
import com.obvezo.dms.service.DataSetHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.userprefs.TypeModelingPreferences;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * This class creates a stream in the remote repository.
 */
@Copyright("Copyright Example Corp.")

public class CreateStreamRequest implements ModelingServiceRequest {
	private static final Logger cvLog = Logger.getLogger(CreateStreamRequest.class);

	private final String fileInputFilePath;
	private final String dataSourceName;
	private final String targetField;
	private final PesObjectRef targetRepositoryFolder;
	private final PesObjectRef targetRepositoryFile;
	/**
	 * Set by invoke before createStream runs; every helper method reads it through getState.
	 */
	private ModelingServiceState state;
	private final String keyField;
	/**
	 * Stays null until the repository save succeeds.
	 */
	private IdentificationSpecifier resultIndentifier;

	/*
	 * constructor for actually creating a
	 * stream
	 */
	public CreateStreamRequest(String fileInputFilePath, String dataSourceName, String targetField, PesObjectRef targetRepositoryFolder, PesObjectRef targetRepositoryFile, String keyField)
	{
		this.fileInputFilePath = fileInputFilePath;
		this.dataSourceName = dataSourceName;
		this.targetField = targetField;
		this.targetRepositoryFolder = targetRepositoryFolder;
		this.targetRepositoryFile = targetRepositoryFile;
		this.keyField = keyField;
	}

	@Override
	public void invoke(ModelingServiceState state) throws ADMException {
		this.state = state;
		ModelCache cache = getState().getCache();
		try {
			createStream(cache);
		} catch (PredictiveServerException e) {
			throw ADMExceptionHelper.create(e);
		} catch (JAXBException e) {
			throw ADMExceptionHelper.create(e);
		}
	}

	private void createStream(ModelCache cache) throws ADMException, PredictiveServerException, JAXBException {

		// First, guess at types and create a dataset to use for the tasks
		FlatFileTable table = DataSets.createCommaDelimFlatFileTable(this.fileInputFilePath);
		List<TypeAttribute> attributes = null;
			// The same attribute list feeds both the dataset and the build task, so both describe
			// the file's fields the same way; targetField is passed along with the file path and
			// state.
			attributes = DataSetHelper.getAttributes(table, this.fileInputFilePath, getState(), this.targetField);
		TypeDataSet dataset = DataSets.createDataSet(table, attributes, this.dataSourceName, true);

		TypeTaskInput taskInput = Tasks.createTaskInput(dataset);

		TypeModelingPreferences modelingPreferences = null;
		// Any failure while reading the preferences, including a null anywhere along the call
		// chain, becomes ERROR_GETTING_USER_MODELING_PREFS, so the build task is never created
		// without preferences.
		try {
			UserPrefContent prefContent = this.getState().getPesContent().getConnection().getUserPrefContent();
			modelingPreferences = prefContent.get().getModelPreferences();

		} catch (Exception e) { // anything goes, just give up
			throw new ADMException(MessageId.ERROR_GETTING_USER_MODELING_PREFS, e);
		}

		TypeBuildTask buildTask = Tasks.createBuildtask(attributes, this.dataSourceName, this.targetField, modelingPreferences);
		PredictiveApplication app = createWorkspace(buildTask, taskInput, dataset);
		
		String workspaceXml = JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", app);
		Session session = cache.getSession();
		StreamHelper streamHelper = new StreamHelper(session, this.getState().getPesContent(), "RESTAPIStream");
		ProcessorStream stream = streamHelper.getStream();

		// The workspace XML is stored as stream content under the same package name that was used
		// to marshal it.
		stream.getContentProvider().putContentAsUTF8("com.obvezo.dms.workspace", workspaceXml);

		String newFileName = targetRepositoryFile.getName();
		// The extension is added only when it is missing. For example, "churn" becomes
		// "churn.str", while "churn.str" stays as it is.
		if (!newFileName.endsWith(".str"))
			newFileName = newFileName + ".str";

		
		try {
			this.setResultIndentifier(this.getState().getPesContent().saveObject(streamHelper.getStreamBytes(), newFileName, "application/x-vnd.spss-clementine-stream", targetRepositoryFile.getAuthor(), this.targetRepositoryFolder,
					this.targetRepositoryFile));
		} catch (RemoteException e) {
			// A remote failure caused by ResourceAlreadyExistsException is reported as
			// FILE_ALREADY_EXISTS_IN_REPOSITORY. Every other remote failure, and any other
			// exception, becomes ERROR_SAVING_FILE_TO_REPOSITORY. Both messages carry the final
			// file name.
			if (e.getCause()!=null && e.getCause() instanceof ResourceAlreadyExistsException) {				
				Object[] params = {newFileName};
				throw new ADMException(MessageId.FILE_ALREADY_EXISTS_IN_REPOSITORY, params, e.getCause());
			} 
			else {
				Object[] params = {newFileName};
				throw new ADMException(MessageId.ERROR_SAVING_FILE_TO_REPOSITORY, params, e);
			}

		} catch (Exception e) {
			Object[] params = {newFileName};
			throw new ADMException(MessageId.ERROR_SAVING_FILE_TO_REPOSITORY, params, e);
		}
	}

	private PredictiveApplication createWorkspace(TypeBuildTask buildTask, TypeTaskInput taskInput, TypeDataSet dataset) throws ADMException
	{
		// Setup tasks
		TypeTaskInformation taskInformation = new TypeTaskInformation();
		taskInformation.setBuild(buildTask);

		//java workspace
		PredictiveApplication app = null;
		
		try {
			// A template load failure of any kind becomes ERROR_READING_TEMPLATE_FILE. The loaded
			// template then receives the build task, the dataset as its primary input and the
			// optional entity key.
			app = WorkspaceContent.getAppTemplate("ModelerAdvantage");
		} catch (Exception e) {
			throw new ADMException(MessageId.ERROR_READING_TEMPLATE_FILE, e);
		}

		app.setTasks(taskInformation);
		TypeInputs inputs = new TypeInputs();

		Applications.setPrimaryDataSet(dataset, inputs);
		this.setKeyField(inputs);

		// Setup the inputs
		app.setInputs(inputs);

		return app;
	}

	private void setKeyField(TypeInputs inputs) 
	{
		// A key is set only for a non-empty keyField. It holds a single key attribute named after
		// the field and is marked as not an application view key. A null or empty keyField leaves
		// the entity id unset.
		if ((this.keyField != null) && (this.keyField.length() > 0))
		{
			TypeDataSetKey key = new TypeDataSetKey();
			TypeKeyAttribute keyAttr = new TypeKeyAttribute();
			keyAttr.setAttributeName(this.keyField);
			key.getKeyAttribute().add(keyAttr);
			key.setName(this.keyField);
			key.setIsApplicationViewKey(false);
			inputs.setEntityID(key);
		}
	}

	private ModelingServiceState getState()
	{
		return this.state;
	}
	
	public void setResultIndentifier(IdentificationSpecifier resultIndentifier) 
	{
		this.resultIndentifier = resultIndentifier;
	}

	public IdentificationSpecifier getResultIndentifier() 
	{
		return resultIndentifier;
	}
}
