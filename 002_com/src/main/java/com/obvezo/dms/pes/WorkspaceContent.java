/*
 * Stores, fetches, versions, locks and deletes workspace objects (PredictiveApplication) in the
 * repository by delegating to the inherited PesContent operations, and loads workspace templates
 * from XML files on disk. After a get or a save, the object reference is rebuilt by searching the
 * repository by URI through a new WorkspaceSearch, so callers get back the current summary of what
 * was stored. The constructor keeps its own reference to the connection for that search and for
 * naming the saving user. The validation, reference-summary and change-detection methods return
 * fixed values.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

/**
 * PES Content service implemented for Workspace objects.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class WorkspaceContent extends PesContent
{

  /**
   * Used by save to supply the current user and by getUpdatedObjectRef to build a WorkspaceSearch
   * on the same connection.
   */
  private ConnectionServices connection;

  public WorkspaceContent(ConnectionServices connection) throws ServiceException
  {
    // The superclass sets up the content service from the same connection; a ServiceException from
    // it aborts construction.
    super(connection);
    this.connection = connection;
  }

  // --------------------------------------------------------------------------
  // Content
  // --------------------------------------------------------------------------

  public boolean deploy(PredictiveApplication app, PesObjectRef objRef) throws ResourceNotFoundException, RepositoryDatabaseException,
    ResourceAuthorizationException, RepositoryException, RemoteException
  {
    // Applies the label carried by objRef to the version that objRef identifies; the returned
    // value comes only from setVersionLabel, since validate's result is discarded.
    validate(app);
    return setVersionLabel(PesObjectRef.toIdSpec(objRef), objRef.getLabel());
  }

  public boolean validate(PredictiveApplication app)
  {
    return true;
  }

  public List<PesObjectRef> summarizeReferences(PredictiveApplication app, String[] mimeTypes)
  {
    // Returns null rather than an empty list, so callers must check for null before iterating.
    List<PesObjectRef> refs = null;
    return refs;
  }

  /** Determines if two workspaces are equal, for purposes of "is it dirty?" processing in a UI frontend */
  public boolean changesDetected(PredictiveApplication app1, PredictiveApplication app2)
  {
    // Always reports no changes, so any two workspaces are treated as equal whatever their
    // contents.
    return false;
  }

  // --------------------------------------------------------------------------
  // JAXB variations
  // --------------------------------------------------------------------------

  /**
   * Gets a Workspace from the database.
   * 
   * @param objRef
   * @return Workspace requested
   * @throws ResourceAuthorizationException
   * @throws RemoteException
   * @throws ServiceException
   */
  public PredictiveApplication get(PesObjectRef objRef) throws ResourceAuthorizationException, RemoteException, ServiceException
  {
    try
    {
      // Reads the stored workspace and unmarshals it through the inherited JAXB helper.
      PredictiveApplication pa = (PredictiveApplication) super.jaxbGetObject(PredictiveApplication.class, objRef);
      // Overwrites the caller's objRef in place with a fresh summary found by URI; if the search
      // finds nothing, copy receives null.
      objRef.copy(getUpdatedObjectRef(PesObjectRef.toUri(objRef)));
      return pa;
    }
    catch (ResourceNotFoundException e)
    {
      // A missing resource is rethrown as the RemoteException built by getRemoteException, so this
      // method does not declare ResourceNotFoundException.
      throw getRemoteException(e);
    }
  }

  /**
   * Saves a workspace without a target folder.
   * 
   * @param workspaceRef
   *          reference of the workspace to save
   * @param workspace
   *          instance with updated data
   * @return refreshed objectRef
   * @throws ResourceAuthorizationException
   * @throws ResourceNotFoundException
   * @throws RemoteException
   * @throws IOException
   * @throws ServiceException
   * @throws ADMException
   */
  public PesObjectRef save(PesObjectRef workspaceRef,
                           PredictiveApplication workspace) throws ResourceAuthorizationException, ResourceNotFoundException, RemoteException,
    IOException, ServiceException, ADMException
  {
    // A null folder reference is passed on to the three-argument save, which hands it to
    // jaxbSaveObject.
    return save(null, workspaceRef, workspace);
  }

  public PesObjectRef save(PesObjectRef folderRef,
                           PesObjectRef workspaceRef,
                           PredictiveApplication workspace) throws ResourceAuthorizationException, ResourceNotFoundException, RemoteException,
    IOException, ServiceException, ADMException
  {
    // Saves under the connection's user; the returned id spec names the stored object, and the
    // reference given back is rebuilt by searching for it.
    IdentificationSpecifier idSpec = super.jaxbSaveObject(PredictiveApplication.class, this.connection.getUser(), folderRef, workspaceRef, workspace);
    return getUpdatedObjectRef(idSpec);
  }

  public PesObjectRef saveAs(PesObjectRef folderRef,
                             PesObjectRef workspaceRef,
                             PredictiveApplication workspace) throws ResourceAuthorizationException, ResourceNotFoundException, RemoteException,
    IOException, ServiceException, ADMException
  {
    // Works on a copy so the caller's workspaceRef keeps its id.
    PesObjectRef tempRef = new PesObjectRef(workspaceRef);
    // With an empty id, jaxbSaveObject receives the rest of the reference but not the original
    // object's id.
    tempRef.setId(""); //$NON-NLS-1$
    return save(folderRef, tempRef, workspace);
  }

  // --------------------------------------------------------------------------
  // Resource handling
  // --------------------------------------------------------------------------

  public boolean isLocked(PesObjectRef objRef) throws IOException, ServiceException, ResourceAuthorizationException
  {
    return super.isResourceLocked(objRef);
  }

  public boolean isUserLockOwner(PesObjectRef objRef) throws IOException, ServiceException, ResourceAuthorizationException
  {
    return super.isUserResourceLockOwner(objRef);
  }

  public void lock(PesObjectRef objRef) throws IOException, ServiceException, ResourceAuthorizationException
  {
    super.lockResource(objRef);
  }

  public void unlock(PesObjectRef objRef) throws IOException, ServiceException, ResourceAuthorizationException
  {
    super.unlockResource(objRef);
  }

  // --------------------------------------------------------------------------
  // Deletion
  // --------------------------------------------------------------------------

  public void deleteObject(PesObjectRef objRef) throws ADMException
  {
    // Removes the whole object, whereas deleteVersion passes the same kind of id spec to
    // deleteObjectVersion.
    super.deleteObject(PesObjectRef.toIdSpec(objRef));
  }

  public void deleteVersion(PesObjectRef objRef) throws ResourceNotFoundException, ResourceAuthorizationException
  {
    super.deleteObjectVersion(PesObjectRef.toIdSpec(objRef));
  }

  // -----------------------------------------------------------------------
  // Template discovery
  // -----------------------------------------------------------------------

  /**
   * Locates and returns a named template.
   * 
   * @param templateName
   * @return A workspace from the template directory.
   * @throws JAXBException
   * @throws FileNotFoundException
   */
  public static PredictiveApplication getAppTemplate(String templateName) throws JAXBException, FileNotFoundException, IOException
  {
    // Starts with an empty workspace, which is returned as-is when the template file holds only
    // whitespace or nothing.
    PredictiveApplication workspace = new PredictiveApplication();

    String workspaceCLOB = readAppTemplateFile(templateName);
    if (workspaceCLOB.length() != 0)
    {
      // The package name of PredictiveApplication serves as the JAXB context path for
      // unmarshalling.
      workspace = (PredictiveApplication) JaxbHelper.jaxbUnmarshal(workspace.getClass().getPackage().getName(), workspaceCLOB);
    }

    return workspace;
  }

  /**
   * Reads content from a named template.
   * 
   * @param template
   * @return string content
   * @throws FileNotFoundException
   * @throws IOException
   */
  public static String readAppTemplateFile(String template) throws FileNotFoundException, IOException
  {
    StringBuffer buffer = new StringBuffer();
    FileReader fileReader = null;

    try
    {
      // The template path is the component directory plus "/Templates/" plus the name plus ".xml";
      // for the name "basic" that is ".../Templates/basic.xml". A missing file makes FileReader
      // throw FileNotFoundException.
      String thePath = DirectoryServices.getComponentDirectory().getAbsolutePath();
      thePath = thePath + "/Templates/"; //$NON-NLS-1$

      fileReader = new FileReader(thePath + template + ".xml"); //$NON-NLS-1$

      BufferedReader br = new BufferedReader(fileReader);
      // Line breaks are dropped, so lines are joined directly; for example "<a>" followed by
      // "</a>" becomes "<a></a>".
      while (br.ready())
      {
        buffer.append(br.readLine());
      }
    }
    finally
    {
      if (fileReader != null)
      {
        // Closing in finally releases the file even when reading throws.
        fileReader.close();
      }
    }

    // Trimming turns a whitespace-only file into an empty string, which getAppTemplate treats as
    // having no content.
    return buffer.toString().trim();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Internal
  // ///////////////////////////////////////////////////////////////////////////

  private PesObjectRef getUpdatedObjectRef(IdentificationSpecifier idSpec) throws RemoteException, ServiceException
  {
    // Converts the id spec to a URI so that both overloads share one lookup.
    return getUpdatedObjectRef(PesObjectRef.idSpecToUri(idSpec));
  }

  private PesObjectRef getUpdatedObjectRef(String uri) throws RemoteException, ServiceException
  {
    // A new search is built on every call; summarizeByURI restricts it to labelled versions when
    // the URI carries a version label.
    WorkspaceSearch ws = new WorkspaceSearch(connection);
    List<PesObjectRef> refs = ws.summarizeByURI(uri);
    if (refs != null && refs.size() != 0)
    {
      // Only the first match is used. When there is none the method returns null, which get passes
      // to objRef.copy and save returns to its caller.
      return refs.get(0);
    }
    return null;
  }
}
