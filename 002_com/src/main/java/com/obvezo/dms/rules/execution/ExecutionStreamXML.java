package com.obvezo.dms.rules.execution;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeParameterSetting;
import com.obvezo.dms.rules.TypeRepositoryObjectOutput;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.ExecutionState;
import com.qualara.psapi.transform.InitialProcessor;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.PublishedImage;
import com.qualara.psapi.transform.TerminalProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Translate the published image, XML and PAR files into job file directives; then register the input attributes and output fields.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ExecutionStreamXML
{
   /**
    * Logging
    */
   private static final Logger cvLog = Logger.getLogger(ExecutionStreamXML.class);
   
   /**
    * csp_path attribute value specifying the InlineCSP operation.
    */
   private static final String SPSS_INLINE_CSP_PATH = "spss.inlinecsp/InlineCSP";

   /**
    * provider attribute value specifying the provider of the InlineCSP operation.
    */
   private static final String SPSS_PROVIDER = "spss";
   
   /**
    * Executions
    */
   private final ExecutionXML exec;
   
   /**
    * Session
    */
   private final Session session;
   
   /**
    * Constructor. Pair with an execution
    * 
    * @param exec Execution XML state object
    * @param session session object
    */
   public ExecutionStreamXML(ExecutionXML exec, Session session)
   {
      this.exec = exec ;
      this.session = session;
   }
   
   /**
    * Process stream into job file directives
    * 
    * @param stream stream to be published for the rule channels.
    * @param objectOutput RepositoryObjectOutput from the Model Node.
    * @param pimParCacheKey Key to the cached pim and par files. See {@link #isPimParXmlCached(String)}
    *  @return Map from input field names to the final names of the field after model evaluation
    */
   public Map<String,String> addOperation(ProcessorStream stream, TypeRepositoryObjectOutput objectOutput, String pimParCacheKey)
   throws ExecutionXMLException
   {
      // The fresh files are copied into the session cache first; the job then uses the files just
      // created, and later cached calls get copies of the cached masters.
      PimParXmlFiles pimPardataModel = createPimParXml(stream, objectOutput);
      cachePimPar(pimParCacheKey, pimPardataModel);
      return addOperation( pimPardataModel, objectOutput ) ;
   }
   
   /**
    * Adds the operation to the job file
    * @param pimPardataModel file names of the par and pim files. 
    * @param objectOutput RepositoryObjectOutput from the Model Node.
    * @return Returns a Map from input field names to the final names of the field after model evaluation
    * @throws ExecutionXMLException
    */
   private Map<String, String> addOperation(PimParXmlFiles pimPardataModel, TypeRepositoryObjectOutput objectOutput)
   throws ExecutionXMLException
   {
      Element          parmList = exec.createElement("Parameters") ;
      TypeDataSetMapping inputMapping = objectOutput.getInputMapping();
      Map<String, String> inputMap = Attributes.getAttributeNameMap(inputMapping);
      TypeDataSetKey key = objectOutput.getKey();

      // A key switches the operation to multi_row scoring and lists the key fields in the key's
      // attribute order.
      if( key != null ) {
         Element parm = exec.createElement("Parameter") ;
         parm.setAttribute("name", "multi_row" );
         parm.setAttribute("value", "true" );
         parmList.appendChild( parm ) ;

         Element keyFields = exec.createElement("Parameter");
         keyFields.setAttribute("name", "key_fields");
         Element keyValues = exec.createElement("ListValue");
         for(TypeKeyAttribute keyAttribute : key.getKeyAttribute())
         {
            Element value = exec.createElement("Value");
            // use new field name if one has been assigned
            String keyField = keyAttribute.getAttributeName();
            // A key field is written under its mapped input name when the input mapping renames
            // it; otherwise the original name is kept.
            if (inputMap.containsKey(keyField)) keyField = inputMap.get(keyField);
            value.setAttribute("value", keyField);
            keyValues.appendChild(value);
         }
         keyFields.appendChild(keyValues);
         parmList.appendChild( keyFields ) ;
      }

      Element          inputFileList = exec.createElement("InputFiles") ;

      Element pimContainer = exec.createElement("ContainerFile") ;
      pimContainer.setAttribute("id", "pim_data");
      pimContainer.setAttribute("path", pimPardataModel.getPim());
      inputFileList.appendChild( pimContainer ) ;

      Element parContainer = exec.createElement("ContainerFile") ;
      parContainer.setAttribute("id", "par_data" );
      parContainer.setAttribute("path", pimPardataModel.getPar());
      inputFileList.appendChild( parContainer ) ;

      Element xmlContainer = exec.createElement("ContainerFile") ;
      xmlContainer.setAttribute("id", "xml_data" );
      xmlContainer.setAttribute("path", pimPardataModel.getXml());
      inputFileList.appendChild( xmlContainer ) ;


      List<Column> addedColumns = ExecutionXML.getAddedColumns( pimPardataModel.sourceDataModel, pimPardataModel.getTerminalDataModel()) ;

      // -- temporarily rename input
      Map<String,String> renamed = exec.applyModelInputMapping(inputMapping);
      
      // exec.getTemporaryName() can create a field with the name thats in the column list;
      // we have to protect this at least until the getTemporaryName call is done...
      for( Column column : addedColumns )
      {
         // Added column names are protected before any getTemporaryName call, so no temporary name
         // can reuse one of them.
         exec.protectField( column.getColumnName() ) ;
      }
     
      Element outputDataModel = exec.createElement("OutputDataModel") ;
      // Without a key the operation only extends the incoming data model. With a key it runs
      // multi-row and replaces the model, which is set up by initDataModel before the added
      // columns are appended.
      if (key == null) {
         outputDataModel.setAttribute("mode", "extend");
      }
      else {
         outputDataModel.setAttribute("mode", "replace");
         exec.initDataModel(outputDataModel);
      }
      for( Column column : addedColumns )
      {
         exec.extendDataModel( outputDataModel, column ) ;
      }

      // The operation is created before the outputs are renamed, so the renames below apply to the
      // fields this operation adds.
      exec.createOperation("InlineCSP", SPSS_INLINE_CSP_PATH, SPSS_PROVIDER, parmList, inputFileList,outputDataModel);

      // -- Rename output fields if required.
      // Will use this map to process output mappings from the model.
      Map<String, String> outputFieldMap = new HashMap<String, String>();
      for( Column col : addedColumns )
      {
         String fieldName = col.getColumnName() ;
         
         // Each added column moves to a temporary name, and the map records the original name
         // against the temporary one.
         String newFieldName = exec.getTemporaryName( fieldName ) ;
         exec.renameField( fieldName, newFieldName) ;
         
         outputFieldMap.put(fieldName, newFieldName);
      }
            
      // Map them to the desired names
      TypeDataSetMapping outputMapping = objectOutput.getOutputMapping();
      if( outputMapping != null ) {
         for(TypeAttributeMapping mapping : outputMapping.getAttributeMapping())
         {
            String fromName = mapping.getFromName();
            String toName = mapping.getToName();
            // The target name takes the temporary name of the source column, and the source name's
            // entry stays. For example, "$R-x" mapped to "score" leaves both keys pointing to the
            // same temporary name.
            outputFieldMap.put(toName, outputFieldMap.get(fromName));
         }
      }
      // --     
      
      // restore the fields for the next model.
      exec.restoreFields( exec.dropFields(renamed) ) ;
      
      // remove the protection;
      exec.restoreProtectedFields();

      // -- Job processing complete. Audit the fields.

      recordInputAttributes(pimPardataModel.getSourceDataModel(), renamed);

      // Keys are the added column names plus any output-mapping target names.
      return outputFieldMap;
   }
   

   /**
    * Generate the par and pim files. Setup the input and output data model
    *
    * @param stream Processor stream (not published) to be processed.
    * @param objectOutput RepositoryObjectOutput from the Model Node.
    * @return Object modelling the Par, Pim, XML file.
    */
   private PimParXmlFiles createPimParXml(ProcessorStream stream, TypeRepositoryObjectOutput objectOutput)  throws ExecutionXMLException {

      // Find the scoring terminal node
      // ensure that it has at least one predecessor
      // ensure that it's predecessor has 'exactly one' input

      TerminalProcessor terminal = null;

      try
      {
         String deploymentType = (String)stream.getPropertyValue("deployment_area");
         // The terminal is looked up only when deployment_area is set to something other than
         // "None". In every other case, including a property error, terminal stays null and error
         // 20 is thrown.
         if (deploymentType != null && !deploymentType.equals("None")) {
            String taskID = (String)stream.getPropertyValue("scoring_terminal_node_id");
            terminal = (TerminalProcessor)stream.findProcessorForID(taskID);
         }
      }
      catch (InvalidPropertyException e1)
      {
         cvLog.error("createPimParXml: Unexpected InvalidPropertyException:", e1);
      }

      if( terminal == null )
      {
         throw new ExecutionXMLException(ExecutionXMLException.ERR_NO_TERMINAL_NODE, new Object[0]);
      }

      // Exactly one source node must feed the terminal. None gives error 19 and several give error
      // 16; both are thrown inside the call.
      Processor sourceNode = getSourceNodeMustBeSingular(stream, terminal);
      
      if( sourceNode == null )
      {
         throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_STREAM_RETRIEVE, new Object[0]) ;
      }

      // Set the stream parameters before the publish.
      List<TypeParameterSetting> streamParameters = objectOutput.getParameter() ;
      // Parameters are applied before publishing so the published image carries them.
      setStreamParameters(stream, streamParameters);

      
      // Identify the predecessor, and register it
      
      Processor terminalPredecessor = null ;
      try
      {
         // The first predecessor supplies the pre-model data model. An OwnerException here is
         // rethrown unchecked.
         terminalPredecessor = ((Processor)stream.predecessors(terminal).get(0)) ;
      }
      catch( OwnerException exn )
      {
         throw new IllegalStateException( exn ) ;
      }      
      
      // Publish the stream and collect the objects
      
      String pimFileName = null;
      String parFileName = null;
      String xmlFileName = null;
      // The handle is null only when prepare errors are ignored. The file names then stay null,
      // and cachePimPar skips caching because pim is null.
      ExecutionHandle handle = publishTerminal(terminal);
      if (handle!=null) {
         PublishedImage image = ((PublishedImage)handle.getResult());
         
         pimFileName = createTempFile( image.getImageContent(), FileFormat.PUBLISHED_IMAGE);
         parFileName = createTempFile( image.getParameterContent(), FileFormat.PUBLISHED_PARAMETERS );
         xmlFileName = createTempFile( image.getMetadataContent(), FileFormat.XML );
      }

      DataModel sourceDataModel = sourceNode.getOutputDataModel();
      
      // Principal prediction output model (pre-modeling).  required for field cleanup.
      DataModel terminalDataModel = terminalPredecessor.getOutputDataModel();
     
      return new PimParXmlFiles( pimFileName, parFileName, xmlFileName, sourceDataModel, terminalDataModel) ;
   }
   
   public ExecutionHandle publishTerminal(TerminalProcessor terminal)
   throws ExecutionXMLException
   {
      ExecutionHandle handle = null ;
      try
      {
         // Publishing is spawned and then waited on. A non-SUCCESS final state is handled like an
         // exception: it either returns null when prepare errors are ignored or throws error 18.
         handle = session.spawnPublish(terminal, true) ;
         handle.waitForCompletion() ;
      }
      catch( PredictiveServerException exn )
      {
         if (exec.isIgnorePrepareError()) {
            Logger.getLogger(this.getClass()).debug("Ignoring prepare error",exn);
            return null;
         }
         Logger.getLogger(this.getClass()).error("Exception publishing stream",exn);
         throw new ExecutionXMLException(ExecutionXMLException.ERR_PUBLISHING_TERMINAL_NODE, new Object[0]) ;
      }
      if( handle.getExecutionState() != ExecutionState.SUCCESS )
      {
         if (exec.isIgnorePrepareError()) {
            Logger.getLogger(this.getClass()).debug("Ignoring prepare error.  State is not sucecss.");
            return null;
         }
         Logger.getLogger(this.getClass()).error("Failed to publish stream");
         throw new ExecutionXMLException(ExecutionXMLException.ERR_PUBLISHING_TERMINAL_NODE, new Object[0]) ;
      }
      return handle;
   }

   /**
    * Adds the input attributes we found on the scoring node to the global, input attributes list
    *
    * @param dataModel data model of the source node
    * @param renamed map from original to temporary input field names
    */
   private void recordInputAttributes(DataModel dataModel, Map<String,String> renamed ) throws ExecutionXMLException
   {

      for( Iterator columns = dataModel.columnIterator(); columns.hasNext() ; )
      {
         TypeField field = null;
         Column col = (Column) columns.next() ;
         try {
            field = exec.createField(col); 
         }
         catch (ADMException e) {
            cvLog.error("Unsupported field : "+col.getColumnName());
            // A column that createField cannot handle stops recording with error 30, which names
            // the column.
            throw new ExecutionXMLException(ExecutionXMLException.ERR_INVALID_STREAM_FIELD, new Object[]{col.getColumnName()});
         }

         String name = field.getFieldName() ;
         // Renamed maps original input names to their temporary names, so the recorded field uses
         // the temporary name.
         if( renamed.containsKey( name ) )
         {
            name = renamed.get( name ) ;
            field.setFieldName(name) ;
         }

         exec.addFieldReference( field ) ;
         exec.addInputField(field);
      }

   }

   /**
    * Find the single source node feeding the terminal node.
    *
    * @param stream
    * @param terminalNode
    */
   private Processor getSourceNodeMustBeSingular(ProcessorStream stream, Processor terminalNode)
   throws ExecutionXMLException
   {
      List<Processor> sourceNodes = new ArrayList<Processor>(1);
      // Visited node IDs stop a node shared by several branches from being walked, or counted,
      // twice.
      Set<String> visited = new HashSet<String> (stream.getProcessorCount());
      
      try
      {
         // An OwnerException ends the walk early; the sources found up to that point decide the
         // result.
         collectSourceNodes(stream, terminalNode, visited, sourceNodes);
      }
      catch( OwnerException exn )
      {
         // Handled by logic.
      }       
      
      // Zero sources gives error 19, and more than one gives error 16.
      if( sourceNodes.size() != 1 )
      {
         if (sourceNodes.size() == 0) {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_NO_SOURCE_NODE, new Object[0]);
         }
         else {
            throw new ExecutionXMLException(ExecutionXMLException.ERR_MULTIPLE_SOURCE_NODE, new Object[0]);
         }   
      }

      return sourceNodes.get(0);
   }
    /**
    * Collect the source nodes reachable by following the predecessors of the node backwards.
    *
    * @param stream
    * @param node
    * @param visited an accumulation of visited nodes
    * @param sourceNodes
    * @throws OwnerException
    */
   private void collectSourceNodes(ProcessorStream stream, Processor node, Set<String> visited,
                                            List<Processor> sourceNodes) throws OwnerException {
      String nodeId = node.getID();
      if( visited.contains(nodeId) )
         return ;
      visited.add(nodeId) ;
      
      // Potential Source Node found : Branch
      
      if( node instanceof InitialProcessor )
      {
         // An InitialProcessor ends its branch, and its predecessors are not followed.
         sourceNodes.add(node) ;
      }
      else
      {
         for( Object pred : stream.predecessors(node) )
            collectSourceNodes(stream, (Processor) pred, visited, sourceNodes);
      }
   }
    
   /**
    * Create a temporary file that contains the content
    *
    * @param content
    * @param format file format supplying the file extension
    * @return absolute path of the temporary file
    */
   private String createTempFile(byte[] content, FileFormat format) throws ExecutionXMLException {
      try
      {
         // The file is named with the prefix "rulesnode" and the format's default extension. It is
         // removed at JVM exit if nothing deletes it sooner.
         File  tmpFile = File.createTempFile("rulesnode",format.getDefaultExtension());
         tmpFile.deleteOnExit();
         if (cvLog.isDebugEnabled()) cvLog.debug("created temp file:"+tmpFile.getAbsolutePath());
         OutputStream tmpStream = new FileOutputStream(tmpFile) ;
         tmpStream.write(content);
         tmpStream.close() ;
         return tmpFile.getAbsolutePath();
      }
      catch( IOException exn )
      {
         cvLog.error("Unable to create temp file",exn);
         throw new ExecutionXMLException(ExecutionXMLException.ERR_PUBLISHING_TERMINAL_NODE, new Object[0]) ;
      }

   }
   
   /**
    * Set some stream properties. Do not alter the type everything is string.
    *
    * @param stream The stream for the ruleset
    * @param parameters parameters entered in the nodes UI
    */
   private void setStreamParameters( ProcessorStream stream, List<TypeParameterSetting> parameters ) throws ExecutionXMLException
   {
      for( TypeParameterSetting parameter : parameters )
      {

         String  name = parameter.getName() ;
         String  value = parameter.getValue() ;

         setStreamParameter(stream, name, value) ;

      }
   }

   
   /**
    * Set the stream property and validate its value.
    * Unknown parameters are ignored.
    *
    * @param name Name of the parameter.
    * @param value value of the parameter.
    */
   private void setStreamParameter(ProcessorStream stream, String name, String value) throws ExecutionXMLException
   {
      // A null current value means the stream has no such parameter, so the setting is skipped
      // with a warning.
      Object  oldValue = stream.getParameterValue(name) ;
      
      if( oldValue == null )
      {
         Logger.getLogger(this.getClass()).warn("Ignoring unknown stream parameter: "+name);
         return ;
      }

      try
      {
         stream.setParameterValue(name, value);
      }
      catch( ObjectLockedException exn )
      {
         Logger.getLogger(this.getClass()).error("Exception setting stream parameter: "+name,exn);
         throw new IllegalStateException(exn) ;
      }

      // A null value read back after setting means the stream rejected the value, which gives
      // error 29 with the name and value.
      Object  newValue = stream.getParameterValue(name) ;
      if( newValue == null )
      {
         Logger.getLogger(this.getClass()).error("Invalid value for stream parameter: "+name+"="+value);
         throw new ExecutionXMLException( ExecutionXMLException.ERR_INVALID_PARAMETER_VALUE, new Object[]{name, value} ) ;
      }
   }
   /**
    * True if the XML, PAR and PIM files have been cached under the cacheKey.
    *
    * @param pimParCacheKey Lookup key.
    * @return true if the PIM etc has been cached.
    */
   public boolean isPimParXmlCached(String pimParCacheKey)
   {
      // The cache is a session attribute, so every instance using the same session shares it.
      Map<String, Object[]> cache = getPimParCache();
      return cache.containsKey(pimParCacheKey);
   }
   
   /**
    * Adds the cached PAR, PIM and XML files to the job file.
    *
    * The files must have been cached. Use {@link #isPimParXmlCached(String)} with the key to test
    *  and {@link #addOperation(ProcessorStream, TypeRepositoryObjectOutput, String)} to create and cache the files.
    *
    * Works on copies of the cached files.
    *
    * @param pimParCacheKey Key to the cached par and pim files.
    * @param objectOutput RepositoryObjectOutput from the Model Node.
    * @throws ExecutionXMLException
    * @return Map from input field names to the final names of the field after model evaluation
    */
   public Map<String, String> addOperation(String pimParCacheKey, TypeRepositoryObjectOutput objectOutput)  throws ExecutionXMLException 
   {
      // The job gets fresh copies, so the cached master files are never handed out directly.
      PimParXmlFiles pimpar = getCopyOfCachedPimParFiles(pimParCacheKey);
      return addOperation( pimpar, objectOutput );
   }
 
   /**
    * Copies the cached PAR, PIM and XML files stored under the key.
    *
    * @param pimParCacheKey Key to the cached par and pim files.
    * @return Object bean for accessing all modeling files and meta data, or null if nothing is cached under the key.
    * @throws ExecutionXMLException
    */
   private PimParXmlFiles getCopyOfCachedPimParFiles(String pimParCacheKey) throws ExecutionXMLException
   {
      Map<String, Object[]> cache = getPimParCache();
      Object[] existingEntry = cache.get(pimParCacheKey) ;
      if(existingEntry == null )
         return null;

      return new PimParXmlFiles(existingEntry);
   }
   
   /**
    * Immutable object that encapsulates the PAR, PIM, XML file locations and the data models.
    */
   private class PimParXmlFiles
   {
      private final String pim;
      private final String par;
      private final String xml;
      private final DataModel terminalDataModel;
      private final DataModel sourceDataModel;



      /**
       * These are the slot positions in the five-element cached array; getCachableObject and the
       * array constructor must use the same layout.
       */
      private static final int PIM_MASTER = 0;
      private static final int PAR_MASTER = 1;
      private static final int XML_MASTER = 2;
      private static final int SOURCE_MODEL = 3;
      private static final int TERMINAL_MODEL = 4;

      /**
       * Each construction from a cache entry copies the three master files. The data models are
       * shared, not copied.
       */
      PimParXmlFiles(Object[] cachable) throws ExecutionXMLException {
         pim = copyFile((String)cachable[PIM_MASTER]);
         par = copyFile((String)cachable[PAR_MASTER]);
         xml = copyFile((String)cachable[XML_MASTER]);
         sourceDataModel = (DataModel)cachable[SOURCE_MODEL];
         terminalDataModel = (DataModel)cachable[TERMINAL_MODEL];
      }

      PimParXmlFiles(String pim, String par, String xml, DataModel sourceDataModel, DataModel terminalDataModel)
      {
         this.pim = pim;
         this.par = par;
         this.xml = xml;
         this.sourceDataModel = sourceDataModel;
         this.terminalDataModel = terminalDataModel;
      }

      String getPim()
      {
         return pim;
      }

      String getPar()
      {
         return par;
      }

      String getXml() {
         return xml;
      }

      DataModel getTerminalDataModel()
      {
         return terminalDataModel;
      }

      DataModel getSourceDataModel()
      {
         return sourceDataModel;
      }

      /**
       * Serializes the file names and data models for caching
       * @return Simple object containing PIM file path, PAR file path, XML file path, Source data model and output data models.
       * @throws ExecutionXMLException if unable to copy the files to a new destination on disk.
       */
      Object[] getCachableObject() throws ExecutionXMLException
      {

         // The masters are separate copies of the job's files, so the cache keeps its own files no
         // matter what happens to the job's.
         String pimMasterCopy = copyFile(getPim());
         String parMasterCopy = copyFile(getPar());
         String xmlMasterCopy = copyFile(getXml());
         // The deleters are held in a session list, so the master files live at least as long as
         // the session keeps that list.
         List deleters = getFileDeleters();

         // When these deleters are finalized the file will also be deleted.
         deleters.add(new FileDeleter(pimMasterCopy));
         deleters.add(new FileDeleter(parMasterCopy));
         deleters.add(new FileDeleter(xmlMasterCopy));

         Object[] cachable = new Object[5];
         cachable[PIM_MASTER] = pimMasterCopy;
         cachable[PAR_MASTER] = parMasterCopy;
         cachable[XML_MASTER] = xmlMasterCopy;
         cachable[SOURCE_MODEL] = sourceDataModel;
         cachable[TERMINAL_MODEL] = terminalDataModel;

         return cachable;
      }
   }

   /**
    * Utility class that deletes a temporary PAR, PIM or XML file when it is finalized.
    */
   private class FileDeleter
   {
      private final String filePath;
      FileDeleter(String path)
      {
         filePath = path;
      }


      @Override
      protected void finalize() throws Throwable
      {
         // Deletion happens only when the garbage collector finalizes the deleter. deleteOnExit
         // still applies on a normal JVM exit.
         cvLog.debug("Attempting to delete temp file: " +  filePath );
         deleteTempFile(filePath);

      }

      /**
       * Deletes the temporary file, logging any failure.
       *
       * @param path path of the file in the system temp directory
       */
      private void deleteTempFile(String path)
      {
         if (path == null)
            return ;
         try
         {
            String sysTempPath = System.getProperty("java.io.tmpdir");
            // The path is rebuilt as the temp directory plus the rest of the given path. For
            // example, tmpdir "/tmp" and path "/tmp/rulesnode12.pim" give fileName
            // "/rulesnode12.pim". This relies on the file having been created in the system temp
            // directory.
            String fileName = path.substring(sysTempPath.length());
            File f = new File(sysTempPath+fileName);
            f.delete();
         }
         catch (Exception e)
         {
            // A failure to delete is only logged at debug level; finalize does not propagate it.
            cvLog.debug("Error cleaning up temporary file"+path,e);
         }
      }
   }

   /*************************************************************************/
   /****    Cache management and file copying utility methods            ****/
   /*************************************************************************/
    private static final String PIM_PAR_CACHE = "DM_EXECUTION_XML_PIM_PAR_CACHE";
    private static final String FILE_DELETER = "DM_EXECUTION_XML_FILE_DELETER";

   /**
    * Copies the file to a new temporary file with the same extension.
    *
    * @param path source file path
    * @return files name of new copy
    * @throws ExecutionXMLException if the file cannot be copied
    */
   private String copyFile(String path) throws ExecutionXMLException
   {
      try
      {
         // The extension is taken as the last four characters, so "x.xml" gives ".xml". This fits
         // the dot plus three-letter extensions used for these files.
         String ext = path.substring(path.length()-4,path.length());
         File newFile = File.createTempFile("rulesnode",ext);
         newFile.deleteOnExit();

         if (cvLog.isDebugEnabled()) cvLog.debug("created temp copy of:"+path+" new copy:"+newFile.getAbsolutePath());

         File existingFile = new File(path);
         copyFile(existingFile,newFile);

         return newFile.getAbsolutePath();
      }
      catch (IOException e)
      {
         cvLog.error("Unable to copy file:"+path,e);
         throw new ExecutionXMLException(ExecutionXMLException.ERR_PUBLISHING_TERMINAL_NODE, new Object[0]);
      }
   }


   /**
    * Caches the PAR and PIM files under a key.
    *
    * @param pimParCacheKey The key to use for the PAR and PIM files.
    * @param pimPar Object encapsulating all pim par and xml files. And data models for the ruleset.
    * @throws ExecutionXMLException If the PIM and PAR modeling files cannot be read or saved.
    */
   private void cachePimPar(String pimParCacheKey, PimParXmlFiles pimPar) throws ExecutionXMLException
   {
      if( pimPar.pim != null )
      {
         Map<String, Object[]> cache = getPimParCache();
         Object[] cachable = pimPar.getCachableObject();
         cache.put(pimParCacheKey, cachable);
      }
      return;
   }


   /**
    * Map from PIM & PAR cache keys to PAR & PIM files
    * @return look-up table for par and pim files.
    */
   private Map<String, Object[]> getPimParCache()
   {
      Map<String, Object[]> cache = (Map)session.getAttribute(PIM_PAR_CACHE);
      if (cache==null)
      {
         // The map is synchronized because one session's cache can be reached from several
         // executions.
         cache = Collections.synchronizedMap(new HashMap<String, Object[]>());
         session.setAttribute(PIM_PAR_CACHE, cache);
      }
      return cache;
   }

    /**
    * Holds the file deleters of the cached PIM, PAR and XML files in the session,
    * so that the files are deleted once the deleters are finalized.
    * @return list of file deleters
    */
   private List getFileDeleters()
   {

      List deleters = (List)session.getAttribute(FILE_DELETER);
      if( deleters == null )
      {
         // A Vector is used for its synchronized add, since deleters may be added from several
         // executions.
         deleters = new Vector();
         session.setAttribute(FILE_DELETER,deleters);
      }
      return deleters;
   }


   private static void copyFile(File srcFile, File destFile) throws IOException
   {
      InputStream inStream = null;
      OutputStream outStream = null;

      try {
         inStream = new FileInputStream(srcFile);
         outStream = new FileOutputStream(destFile);

         byte[] buffer = new byte[4096];
         int length;
         //copy the file content in bytes
         while ((length = inStream.read(buffer)) > 0)
            outStream.write(buffer, 0, length);
      }
      finally
      {
         //close the streams
         try
         {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            if(inStream != null) inStream.close();
         }
         catch (IOException e)
         {
            cvLog.error("Error closing file", e);
         }
         try
         {
            if(outStream != null) outStream.close();
         }
         catch (IOException e)
         {
            cvLog.error("Error closing file", e);
         }
      }
   }
}
