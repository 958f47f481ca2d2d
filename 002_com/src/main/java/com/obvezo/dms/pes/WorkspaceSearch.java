package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.search.schema.jaxb.SearchRequest;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * Searches for Workspaces in the database.
 *  
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class WorkspaceSearch extends PesSearch
{

  /**
   * Inits the service.
   * 
   * @param connection
   * @throws ServiceException
   */
  public WorkspaceSearch(ConnectionServices connection) throws ServiceException
  {
    super(connection);
  }

  /**
   * Searches for Workspaces.
   * 
   * @param queryString
   *          Filter criteria.
   * @param labeledOnly
   *          Whether to return only labeled objects.
   * @return List<PesObjectRef> A list of object summaries.
   * @throws ServiceException
   * @throws RemoteException
   */
  public List<PesObjectRef> search(String queryString, boolean labeledOnly) throws ServiceException, RemoteException
  {
    // The two flags are always opposites, passed both as the request filter and as the summary
    // option.
    boolean includeUnlabeled = !labeledOnly;
    return buildObjectSummary(buildSearchRequest(queryString, labeledOnly), includeUnlabeled, null);
  }

  /**
   * Gets a unique list of Workspaces.
   * 
   * @param labeledOnly
   *          Whether to return only labeled objects.
   * @return List<PesObjectRef> List of object summaries.
   * @throws ServiceException
   * @throws RemoteException
   */
  public List<PesObjectRef> summarizeAll(boolean labeledOnly) throws ServiceException, RemoteException
  {
    boolean includeUnlabeled = !labeledOnly;
    return buildObjectSummary(buildSearchRequest(labeledOnly), includeUnlabeled, null);
  }

  /**
   * Gets a list of Workspaces whose label matches the specified one.
   * 
   * @param label
   *          Name of the label to use as a filter criterion.
   * @return List<PesObjectRef> List of object summaries.
   * @throws ServiceException
   * @throws RemoteException
   */
  public List<PesObjectRef> summarizeAllForLabel(String label) throws ServiceException, RemoteException
  {
    boolean includeUnlabeled = false;
    // A label search always restricts the request to labeled objects.
    return buildObjectSummary(buildSearchRequest(true), includeUnlabeled, label);
  }

  public List<PesObjectRef> summarizeById(String objectId, boolean labeledOnly) throws ServiceException, RemoteException
  {
    boolean includeUnlabeled = !labeledOnly;
    return buildSingleObjectSummaryById(buildSearchRequest(labeledOnly), objectId, includeUnlabeled);
  }

  public List<PesObjectRef> summarizeByURI(String uri) throws ServiceException, RemoteException
  {
    // A URI that carries a version label searches labeled objects only; without one, unlabeled
    // versions are included too.
    boolean labeledOnly = PesObjectRef.uriToVersionLabel(uri).length() > 0;
    boolean includeUnlabeled = !labeledOnly;
    return buildSingleObjectSummary(buildSearchRequest(labeledOnly), uri, includeUnlabeled);
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Helpers
  // ///////////////////////////////////////////////////////////////////////////

  private SearchRequest buildSearchRequest(boolean labeledOnly)
  {
    // Every search here is limited to the workspace MIME type and uses the inherited language
    // code.
    return buildSearchRequest("application/x-vnd.pasw-pa-workspace", (String) null, languageCode, labeledOnly);
  }

  private SearchRequest buildSearchRequest(String queryString, boolean labeledOnly)
  {
    return buildSearchRequest("application/x-vnd.pasw-pa-workspace", queryString, languageCode, labeledOnly);
  }

}
