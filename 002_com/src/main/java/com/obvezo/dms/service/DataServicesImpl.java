/*
 * Provides server-side data access: it lists database data sources and tables, reads column
 * metadata for database and SPSS file tables, browses the server file system, tests database
 * connections and previews rows. Each public operation opens its own session through the PSAPI
 * helper, hands it to a private overload that takes the session, and disposes it in a finally
 * block, so no session outlives a call. Column reads and previews build a processor stream with
 * NodeFactory or StreamHelper, run or link its nodes, and read the resulting data model or row
 * sets. Server, connection and repository exceptions are turned into ADMException or
 * RemoteException at the public boundary. All public methods are synchronized, so calls on one
 * instance run one at a time.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Expressions;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.stream.BranchFactory;
import com.obvezo.dms.stream.ModelerTypeHelper;
import com.obvezo.dms.stream.NodeFactory;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.resource.ServerDatabaseConnection;
import com.qualara.psapi.resource.ServerFile;
import com.qualara.psapi.resource.ServerFileSystem;
import com.qualara.psapi.resource.ServerResourceException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.RowSetOutput;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.security.token.SecurityToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor SPSS Products: Decision Management\r\n\r\n© Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class DataServicesImpl implements DataServices
   {

   /**
    * Every NodeFactory and StreamHelper created here receives this, so repository content is read
    * through the one PES connection built in the constructor.
    */
   private final PesContent pesContent;
   /**
    * Creates and disposes every session used by this class; it is built from the locale, both
    * server connections and the PES token.
    */
   private final PSAPIHelper psapiHelper;
   /**
    * Joins a non-empty owner to a table name in getTables.
    */
   private static final String SQL_QUALIFIER_SEPARATOR = ".";

   
     
   /**
    * ObjectCreationException from either helper becomes an UNKNOWN_ERROR ADMException; because
    * both final fields are assigned inside the try, a failure yields no instance at all.
    */
   public DataServicesImpl(ServerConnection pes, ServerConnection clemServer,
                           SecurityToken pesAuthentication, Locale locale) 
                           throws ADMException
     {
      super();

      try 
      {
     	  PesConnection pesConnection = new PesConnection(pes, pesAuthentication);
          pesContent = new PesContent(pesConnection);
          
          psapiHelper = new PSAPIHelper(locale, pes, clemServer, pesAuthentication);
      }
      catch (ObjectCreationException oce)
      {
         throw new ADMException(MessageId.UNKNOWN_ERROR, oce);
      }
  
     }

   @Override
   public synchronized List<String> getDataSources() throws ADMException
      {
      Session session = createSession();

      try
         {
         return getDataSources(session);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      catch (ServerResourceException sre)
         {
         throw ADMExceptionHelper.create(sre);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * Collects column 0 of every row returned by the server's data source query; a null session
    * yields an empty list rather than an error.
    */
   private List<String> getDataSources(Session session)
      throws ServerConnectionException, ServerResourceException
      {
      List<String> dbDatasourceList = new ArrayList<String>();

      if (session != null)
         {
         RowSet dbDatasources = session.getServerDataSourceNames();

         for (int i = 0; i < dbDatasources.getRowCount(); i++)
            dbDatasourceList.add((String) dbDatasources.getValueAt(i, 0));
         }

      return dbDatasourceList;
      }

   /**
    * Credential variant: user id and password are passed as null, so the private overload connects
    * by credential name.
    */
   @Override
   public synchronized List<String> getTables(String dsName, String credentialName)
      throws ADMException
      {
      Session session = createSession();

      try
         {
         return getTables(session, dsName, null, null, credentialName);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      catch (ServerResourceException sre)
         {
         throw ADMExceptionHelper.create(sre);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * Passes a null credential name so the private overload falls back to the user id and password.
    */
   @Override
   public synchronized List<String> getTables(String dsName, String userId,
      String password) throws ADMException
      {
      Session session = createSession();

      try
         {
         return getTables(session, dsName, userId, password, null);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      catch (ServerResourceException sre)
         {
         throw ADMExceptionHelper.create(sre);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * As in testDBConnection, a non-empty credential name is used in preference to user id and
    * password. A null connection produces an empty list instead of an error.
    */
   private List<String> getTables(Session session, String dsName, String userId,
      String password, String credentialName) throws ServerConnectionException,
      ServerResourceException
      {
      List<String> dbTableList = new ArrayList<String>();
      ServerDatabaseConnection dbConnection;
      
      if (credentialName != null && credentialName.length() > 0)
         {
         dbConnection = session.createServerDatabaseConnection(dsName, credentialName, 
                                                               "");
         }
      else
         {
         dbConnection = session.createServerDatabaseConnection(dsName, userId, 
                                                               password, "");
         }

      if (dbConnection != null)
         {
         // Each returned row holds the owner in column 0 and the table name in column 1, as read
         // in the loop below.
         RowSet dbTables = dbConnection.getDBTables("", "", "", true, false, true,
                                                    false);

         for (int i = 0; i < dbTables.getRowCount(); i++)
            {
            String owner = (String)dbTables.getValueAt(i, 0);
            String table = (String)dbTables.getValueAt(i, 1);
            // A missing or empty owner leaves the bare name, so owner "SALES" with table "ORDERS"
            // gives "SALES.ORDERS", while an empty owner gives just "ORDERS".
            dbTableList
               .add(owner == null || owner.length() == 0 ? table : owner + SQL_QUALIFIER_SEPARATOR + table);
            }
         }

      return dbTableList;
      }

   @Override
   public synchronized List<TypeAttribute> getColumns(TypeDataTable table)
      throws ADMException
      {
      // With two null arguments this resolves to the user id and password overload, because the
      // two-argument overload takes a credential name. The nested synchronized call succeeds
      // because Java monitors are reentrant.
      return getColumns(table, null, null);
      }

   /**
    * No exceptions are caught here, because the private getColumns already converts server and
    * repository errors to ADMException.
    */
   @Override
   public synchronized List<TypeAttribute> getColumns(TypeDataTable table, String credentialName)
         throws ADMException
         {
         Session session = createSession();

         try
         {
            return getColumns(session, table, null, null, credentialName);
         }
         finally
         {
         	disposeSession(session);
         }
         }


   @Override
   public synchronized List<TypeAttribute> getColumns(TypeDataTable table, String userId,
      String password) throws ADMException
      {
      Session session = createSession();

      try
         {
         return getColumns(session, table, userId, password, null);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * Builds a source node for the table in a temporary stream and applies the table's password to
    * it. It returns true whenever that completes; repository, connection and server errors surface
    * as ADMException instead. The stream is closed before the session is disposed.
    */
   @Override
   public synchronized boolean validateSpssTableCredentials(SpssFileTable table)
         throws ADMException
         {
         ProcessorStream stream = null;
         Session session = null;

            try
            {
               session = 
                  createSession();
               stream = session.createProcessorStream("getColmnInfo");
               NodeFactory nodeGen = new NodeFactory(session, stream, pesContent);

               TypeDataSet dataSet = new TypeDataSet();
               dataSet.setName("getColumnCall");
               dataSet.setTable(table);
               Processor sourceNodeProc = nodeGen.createSourceNode(dataSet);
               String password = table.getPassword();
               NodeFactory.setSPSSFileCredentials(sourceNodeProc, password);
               
               return true;

            }
            catch (RepositoryException re)
            {
               throw ADMExceptionHelper.create(re);
            }
            catch (ServerConnectionException sce)
            {
               throw ADMExceptionHelper.create(sce);
            }
            catch (PredictiveServerException pse)
            {
         	   throw ADMExceptionHelper.create(pse);
            }
            finally
            {
               if (stream != null)
               {
                  stream.close();
               }
               
               disposeSession(session);
            }
         }
   
   /**
    * Links the table's source node to an output node and inspects the source's output data model.
    * A model with at least one column gives false; a null model or one with zero columns gives
    * true. For example, a file exposing five columns is reported as not password protected.
    */
   @Override
   public synchronized boolean spssFilehasPassword(SpssFileTable table)
   throws ADMException
   {
	   ProcessorStream stream = null;
	   Session session = null;
	   boolean encrypted = false;

	   try
	   {
		   session = createSession();
		   stream = session.createProcessorStream("getColmnInfo");
		   NodeFactory nodeGen = new NodeFactory(session, stream, pesContent);

		   TypeDataSet dataSet = new TypeDataSet();
		   dataSet.setName("getColumnCall");
		   dataSet.setTable(table);
		   Processor sourceNodeProc = nodeGen.createSourceNode(dataSet);
		   Processor outputNodeProc = nodeGen.createOutputNode("AnOutputNode");
		   
		   BranchFactory.link(stream, sourceNodeProc, outputNodeProc);

		   if (sourceNodeProc.getOutputDataModel() != null && 
				   sourceNodeProc.getOutputDataModel().getColumnCount() != 0)
		   {
			   encrypted = false;
		   }
		   else
		   {
			   encrypted = true;
		   }
	   }
	   catch (RepositoryException re)
	   {
		   throw ADMExceptionHelper.create(re);
	   }
	   catch (ServerConnectionException sce)
	   {
		   throw ADMExceptionHelper.create(sce);
	   }
	   catch (PredictiveServerException pse)
	   {
		   throw ADMExceptionHelper.create(pse);
	   }
	   finally
	   {
		   disposeSession(session);
	   }
	   return encrypted;
   }

   /**
    * Builds a throwaway stream with a source node for the table, applies credentials according to
    * the table type, links the source to an output node and converts the source's output data
    * model into attributes. The session belongs to the caller, which disposes it; only the stream
    * is closed here.
    */
   private List<TypeAttribute> getColumns(Session session, TypeDataTable table,
      String userId, String password, String credentialName) throws ADMException
      {
      ProcessorStream stream = null;
      List<TypeAttribute> attributes = null;

      try
         {
         stream = session.createProcessorStream("getColmnInfo");
         NodeFactory nodeGen = new NodeFactory(session, stream, pesContent);

         TypeDataSet dataSet = new TypeDataSet();
         dataSet.setName("getColumnCall");
         dataSet.setTable(table);
         Processor sourceNodeProc = nodeGen.createSourceNode(dataSet);
         if (table instanceof DatabaseTable)
            {
            // As in getTables, a non-empty credential name takes precedence over userId and
            // password; the node reads it the way NodeFactory sets a table's stored credential.
            if (credentialName != null && credentialName.length() > 0)
               {
               sourceNodeProc.setPropertyValue("use_credential", Boolean.TRUE);
               sourceNodeProc.setPropertyValue("credential", credentialName);
               }
            else
               {
               NodeFactory.setCredentials(sourceNodeProc, userId, password);
               }
            }
         else if (table instanceof SpssFileTable)
         {
        	 // The property value's string form is parsed with Boolean.valueOf, so only "true" in
        	 // any letter case counts as encrypted.
        	 boolean isencrypted = Boolean.valueOf(sourceNodeProc.
        												getPropertyValue("file_encrypted").toString());
        	 if (isencrypted)
        	 {
        		 // An encrypted file with a null or empty password fails with the SPSS credentials
        		 // error before any output node is built.
        		 if ("".equals(((SpssFileTable)table).getPassword()) ||
        				 ((SpssFileTable)table).getPassword() == null)
        		 {
        			 throw new ADMException(MessageId.SPSS_FILE_CREDENTIALS_EXCEPTION);
        		 }
        		 else
        		 {
        			 NodeFactory.setSPSSFileCredentials(sourceNodeProc, ((SpssFileTable)table).getPassword());
        		 }
        	 }
         }
         
         Processor outputNodeProc = nodeGen.createOutputNode("AnOutputNode");

         BranchFactory.link(stream, sourceNodeProc, outputNodeProc);

         // Model the output description...

         ModelerTypeHelper helper = new ModelerTypeHelper(session);
         // ModelerTypeHelper maps the source node's output data model into the attribute list
         // returned to the caller.
         attributes = helper.createAttributes(sourceNodeProc.getOutputDataModel());
         }
      catch (RepositoryException re)
         {
         throw ADMExceptionHelper.create(re);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      catch (PredictiveServerException pse)
         {
         throw ADMExceptionHelper.create(pse);
         }
      finally
         {
         if (stream != null)
            stream.close();
         }

      // This check runs after the stream is closed. A null or empty attribute list is always an
      // error: for an SPSS file table it is reported as a credentials problem, and for any other
      // table as an input file error.
      if (attributes == null || attributes.isEmpty())
      {
    	  if (table instanceof SpssFileTable)
    	  {
    		  throw new ADMException(MessageId.SPSS_FILE_CREDENTIALS_EXCEPTION);
    	  }
    	  else
    	  {
    		  throw new ADMException(MessageId.MODELER_INPUT_FILE_ERROR);
			  
    	  }
      }
      else
      {
    	  return attributes;
      }
      }

   /**
    * Returns the roots of the server file system; the session is disposed after the array is
    * obtained.
    */
   @Override
   public synchronized ServerFile[] getRootDirectories() throws ADMException
      {
      Session session = createSession();

      try
         {
         return session.getServerFileSystem().getRoots();
         }
      catch (ServerResourceException sre)
         {
         throw ADMExceptionHelper.create(sre);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      finally
         {
         disposeSession(session);
         }
      }

   @Override
   public synchronized ServerFile[] getFiles(ServerFile serverFile) throws ADMException
      {
      Session session = createSession();

      try
         {
         return getFiles(session, serverFile);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      catch (ServerResourceException sre)
         {
         throw ADMExceptionHelper.create(sre);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * A null argument lists the server's default directory, resolved to an absolute ServerFile
    * first.
    */
   private ServerFile[] getFiles(Session session, ServerFile serverFile)
      throws ServerConnectionException, ServerResourceException
      {
      ServerFileSystem serverFileSystem = session.getServerFileSystem();

      if (serverFile == null)
         serverFile =
            serverFileSystem.getAbsoluteServerFile(serverFileSystem.getDefaultDirectory());

      return serverFileSystem.getFiles(serverFile);
      }

   @Override
   public synchronized ServerFile getDefaultDirectory() throws ADMException
      {
      Session session = createSession();

      try
         {
         return getDefaultDirectory(session);
         }
      catch (ServerConnectionException sce)
         {
         throw ADMExceptionHelper.create(sce);
         }
      catch (ServerResourceException sre)
         {
         throw ADMExceptionHelper.create(sre);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * Converts the file system's default directory into an absolute ServerFile.
    */
   private ServerFile getDefaultDirectory(Session session)
      throws ServerConnectionException, ServerResourceException
      {
      ServerFileSystem serverFileSystem = session.getServerFileSystem();

      return serverFileSystem.getAbsoluteServerFile(serverFileSystem.getDefaultDirectory());
      }

    /**
     * Multi-source preview: builds a preview branch covering every input source of the task input,
     * runs the stream once, and returns one table per source.
     */
    @Override
    public synchronized List<Object[][]> preview(TypeTaskInput taskInput,
                                                 TypeLocalRule selectionRule,
                                                 int rowCount,final TypeTask task,
                                                 boolean random, boolean addXOMSupport,
                                                 final TypeTransactionalAssociationBuild transactionalSetting)
         throws RemoteException, ServerConnectionException, PredictiveServerException,
         JAXBException, ADMException
      {
      Session session = createSession();

      try
        {
         List<Object[][]> results = new ArrayList<Object[][]>();
         
         ProcessorStream stream =
                session.createProcessorStream("previewStream");
        
         StreamHelper sh = new StreamHelper(session, pesContent, stream);

         // Only the derived attributes that Expressions reports as supported for the primary data
         // set are passed into the preview branch.
         TypeDataSet primaryDS = Tasks.getPrimaryDataSet(taskInput);
         List<TypeDerivedAttribute> expressions = 
                Expressions.getSupportedExpressions(taskInput.getDerivedAttribute(), primaryDS);
         
         // Create a preview for taskInputs that have multiple sources, passing expressions
         sh.createPreviewBranch(
        		 taskInput, expressions, selectionRule, rowCount, 
        		 task, random, transactionalSetting, addXOMSupport);

         // Writes the serialized stream to a temp file only when debug logging is enabled;
         // otherwise it does nothing.
         dumpStream("test-preview", sh.getStreamBytes());
         
         List<?> streamResults = new ArrayList<Object>();
         // The run fills streamResults with one output per result node. The loop below matches
         // each output to its source by data set name and builds each table with isForTest true,
         // so attribute mapping renames are not applied here.
         session.run(stream, streamResults);

         // Add each input source as a separate table to the array
         for (TypeTaskInputSource inputSource : taskInput.getTaskInputSource())
             addTableToResults(results, (List<RowSetOutput>)streamResults, inputSource.getDataSet(), true);

         return results;
        }
      catch (RepositoryException re)
        {
            // The repository failure is rethrown as a RemoteException that keeps the original
            // message and cause.
            throw new RemoteException(re.getMessage(), re);
         }
        finally
        {
           disposeSession(session);
         }
	}

   /**
    * Writes the stream bytes to a temp file named with the prefix and a ".str" suffix, then logs
    * its path. An IOException is ignored, so a failed dump never interrupts the preview that
    * called it.
    */
   private void dumpStream(final String prefix, final byte[] streamBytes)
   {
	    final Logger logger = Logger.getLogger(DataServicesImpl.class);
        if(logger.isDebugEnabled())
        {
           try
           {
    	      File tempFile = File.createTempFile(prefix, ".str");
    	      logger.debug("Stream created in " + tempFile.getAbsolutePath());
    	      final FileOutputStream fo = new FileOutputStream(tempFile);
    	      fo.write(streamBytes);
    	      fo.close();
           }
           catch (IOException e)
           {
           }
        }
	}

    /**
     * Finds the stream output named after the data set, converts it to a header-plus-rows table
     * and appends it, so results keep the order of the calls.
     */
    private void addTableToResults(List<Object[][]> results, List<RowSetOutput> streamResults,final TypeDataSet dataSet,
                                   boolean isForTest)
       {
       RowSetOutput tOutPut = getRowsetFromResults(streamResults, dataSet.getName());
       Object[][] previewData = generateResultTable(dataSet, isForTest, tOutPut);
       results.add(previewData);
    }

    /**
     * Returns the first output whose name equals the given name, or null if none matches.
     */
    private RowSetOutput getRowsetFromResults(List<RowSetOutput> results, String name)
       {
        for (RowSetOutput tOutPut : results)
            if(tOutPut.getName().equals(name))
                return tOutPut;

       return null;
    }
   /**
    * Uses no selection rule and no random sampling, and passes isForTest as false, so the data
    * set's attribute mapping is applied to the header.
    */
   @Override
   public synchronized Object[][] preview(TypeDataScanTask dataScanTask, TypeTaskInput taskInput, int rows)
         throws RemoteException, PredictiveServerException, JAXBException, ADMException
      {
      return preview(dataScanTask, taskInput, null, rows, false, false);
      }

   @Override
   public synchronized Object[][] preview(TypeDataScanTask dataScanTask, TypeTaskInput taskInput,
      TypeLocalRule selectionRule, int rows, boolean random, boolean isForTest)
      throws RemoteException, PredictiveServerException, JAXBException, ADMException
      {
      Session session = createSession();

      try
         {
         return preview(session, dataScanTask, taskInput, selectionRule, rows, random,
                        isForTest);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * Adds a single preview branch for the data scan task, runs the stream and converts its first
    * output into a table. The stream is closed in finally, while the session stays with the
    * caller.
    */
   private Object[][] preview(Session session, TypeDataScanTask dataScanTask,
                              TypeTaskInput taskInput, TypeLocalRule selectionRule,
                              int rows, boolean random, boolean isForTest) throws RemoteException,
         PredictiveServerException, JAXBException
      {
      ProcessorStream stream = session.createProcessorStream("previewStream");

      try
         {
         StreamHelper sh = new StreamHelper(session, pesContent, stream);

         sh.addPreviewBranch(dataScanTask, taskInput, selectionRule, rows, random);

         List<?> results = new ArrayList<Object>(1);
         session.run(stream, results);

         TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);

         // Only the first output of the run is read; its header is labelled using the primary data
         // set's mapping.
         return generateResultTable(dataSet, isForTest, (RowSetOutput)results.get(0));
         }
      catch (RepositoryException re)
         {
         throw new RemoteException(re.getMessage(), re);
         }
      finally
         {
         stream.close();
         }
      }

   /**
    * Builds a table whose row 0 holds column names and whose rows 1 to n hold the values. For
    * example, a row set with 3 rows and 2 columns gives a 4 by 2 array, with the value at row set
    * position (0, 1) stored at [1][1].
    */
   private Object[][] generateResultTable(final TypeDataSet dataSet, boolean isForTest, RowSetOutput tOutPut)
   {
      RowSet ds = tOutPut.getRowSet();
      int rowCount = ds.getRowCount();
      int columnCount = ds.getColumnCount();
     	
      Object[][] previewData = new Object[rowCount + 1][columnCount];
      for (int column = 0; column < columnCount; column++)
      {
         previewData[0][column] = ds.getColumnName(column);
      }

   	  // Outside test mode, each mapping's to-name found in the header is replaced by its
   	  // from-name. For example, a mapping from "AGE" to "col_3" relabels header "col_3" as "AGE";
   	  // to-names absent from the header are skipped.
   	  if ( !isForTest )
   	  {
         TypeDataSetMapping mapping = dataSet.getMapping();
     	    if (mapping != null)
        	{
         	   List<TypeAttributeMapping> mappedName =  mapping.getAttributeMapping() ;
         	   if ( mappedName.size() > 0 ) 
         	   {
                    for (TypeAttributeMapping item : mappedName)
                    {

                  	   String toName = item.getToName();
                  	   String fromName = item.getFromName();
                  	   int index = indexOf(previewData[0], toName);
                  	   if ( index >= 0 )
                  	   {
                  		   previewData[0][index] = fromName;
                  	   }
                    }
                }
        	}
   	   }
      // Values are copied after the header is final, offset by one row to leave room for the
      // column names.
      for (int row = 0; row < rowCount; row++)
      {
         for (int column = 0; column < columnCount; column++)
         {
            previewData[row + 1][column] = ds.getValueAt(row, column);
         }
      }
    
      return previewData;
}

   /**
    * Linear search comparing each entry's toString() with the name; returns the first match, or -1
    * if there is none.
    */
   private int indexOf(Object[] names,String name) 
   {

   		for (int i = 0; i < names.length; i++) {
   			if (names[i].toString().equals(name)) {
   				return i;
   			}
   		}

   		return -1;
   }

   /**
    * User id and password variant; passes a null credential name so the private method connects
    * with these values.
    */
   @Override
   public synchronized boolean testDBConnection(String dsName, String userId,
      String password) throws ADMException
      {
      Session session = createSession();

      try
         {
         return testDBConnection(session, dsName, userId, password, null);
         }
      finally
         {
         disposeSession(session);
         }
      }

   /**
    * Credential variant; null user id and password are passed and ignored because the credential
    * name is used instead.
    */
   @Override
   public synchronized boolean testDBConnection(String dsName, String credentialName)
         throws ADMException
         {
         Session session = createSession();

         try
            {
            return testDBConnection(session, dsName, null, null, credentialName);
            }
         finally
            {
            disposeSession(session);
            }
         }

   /**
    * Returns false only when the server returns a null connection. Resource and connection
    * exceptions are not turned into false but are rethrown as ADMException.
    */
   private boolean testDBConnection(Session session, String dsName, String userId,
                                    String password, String credentialName)
      throws ADMException
      {
      ServerDatabaseConnection dbConnection = null;
      boolean result = true;

      try
         {
    	  //If credential name is supplied use it else use userId and password.
          if (credentialName != null && credentialName.length() > 0)
             {
        	  dbConnection = session.createServerDatabaseConnection(dsName, credentialName, 
   			  "");
             }
           else
           {
         	  dbConnection = session.createServerDatabaseConnection(dsName, userId, password, "");
           }

         if (dbConnection == null)
            result = false;
         }
      catch (ServerResourceException sre)
      {
    	  throw ADMExceptionHelper.create(sre);
      }
      catch (ServerConnectionException sce)
      {
    	  throw ADMExceptionHelper.create(sce);
      }
      return result;
      }

   /**
    * Obtains a new session from the helper, wrapping a PredictiveServerException in ADMException
    * so public methods can declare only ADMException.
    */
   private Session createSession()
      throws ADMException
      {
      try
         {
         return psapiHelper.createSession();
         }
      catch (PredictiveServerException pse)
         {
         throw ADMExceptionHelper.create(pse);
         }
      }

   /**
    * Passes the session to the helper for disposal; every public operation calls this in finally,
    * including after a failure.
    */
   private void disposeSession(Session session)
      {
      psapiHelper.dispose(session);
      }
   }
