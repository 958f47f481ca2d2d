package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.search.schema.jaxb.FieldFilter;
import com.qualara.search.schema.jaxb.Filter;
import com.qualara.search.schema.jaxb.FreeFormQueryItem;
import com.qualara.search.schema.jaxb.InitialSearch;
import com.qualara.search.schema.jaxb.QueryItem;
import com.qualara.search.schema.jaxb.SearchRequest;
import com.qualara.search.schema.jaxb.Structured;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * Search utility for locating stream and scenario object versions in folders.
 * 
 * By default search searches for all versions in the search scope. To restrict
 * search results to labeled versions only, pass labeledOnly as true to the
 * search methods. To restrict to a particular template, call
 * "setApplicationGroup(appGroup);".
 * 
 * 
 */
@Copyright(
		"\r\n\r\n" +
				"Licensed Materials - Property of IBM\r\n\r\n" +
				"IBM SPSS Products: Decision Management\r\n\r\n" +
				"© Copyright IBM Corp. 2010, 2013\r\n\r\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
				"Schedule Contract with IBM Corp.\r\n\r\n")
public class StreamSearch extends PesSearch {

	// mime types.
	String[] mimeTypes;
	/**
	 * Null means no template filter.
	 */
	String appGroup;

	public StreamSearch(ConnectionServices connection) {

		super(connection);
		// Starts with no template filter; this is the same state searchModels and
		// clearApplicationGroup restore.
		clearApplicationGroup();
		this.mimeTypes = new String[2];
		this.mimeTypes[0] = "application/x-vnd.spss-clementine-stream";
		this.mimeTypes[1] = "application/x-vnd.spss-scenario";
	}

	/**
	 * Set which set of stream, scenario and model objects are to be searched.
	 * 
	 * @param applicationGroup
	 *            The name of the template used to create the application.
	 *            Include null to clear filtering on templates.
	 */
	public void setApplicationGroup(String applicationGroup) {
		this.appGroup = applicationGroup;
	}

	/**
	 * Clears the template filter, same as clearApplicationGroup().
	 */
	public void searchModels() {
		clearApplicationGroup();
	}

	/**
	 * Do not filter objects by the name of the template used in creation.
	 */
	public void clearApplicationGroup() {
		this.appGroup = null;
	}

	/**
	 * Search for streams/scenarios in all versions of all objects in the
	 * search scope (folderPath).
	 * 
	 * @param queryString
	 *            a sample full-text query string to apply search. A null value
	 *            will match all objects.
	 * @return list of object refs that matched the search criteria
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public List<PesObjectRef> search(String queryString, boolean labeledOnly)
			throws ServiceException, RemoteException {
		boolean includeUnlabeled = !labeledOnly;
		return buildObjectSummary(buildSearchRequest(queryString, labeledOnly),
				includeUnlabeled, null);
	}

	/**
	 * Summarize the objects found in the search scope (folderPath), and does
	 * not examine the content of the objects. For an ADS connection, set
	 * labeledOnly to include only versions that have to labels. For an ARAO
	 * connection, set labeledOnly to include all objects (both labeled and
	 * unlabeled objects are returned).
	 * 
	 * @param labeledOnly
	 *            true if only versions with labels are to be returned. For ADS.
	 *            false if both labeled and unlabeled objects are to be
	 *            returned. For ARAO.
	 * @return return list of object information in the scope of the folderPath
	 *         (search scope)
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public List<PesObjectRef> summarizeAll(boolean labeledOnly)
			throws ServiceException, RemoteException {
		boolean includeUnlabeled = !labeledOnly;
		return buildObjectSummary(buildSearchRequest(labeledOnly),
				includeUnlabeled, null);
	}

	/**
	 * Summarize the latest labeled object versions that match the specified
	 * label. This operation is applicable only to ADS but not ARAO.
	 * 
	 * @param label
	 *            name of the label used to filter the objects
	 * @return list of objects in the search scope that match the specified
	 *         label
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public List<PesObjectRef> summarizeAllForLabel(String label)
			throws ServiceException, RemoteException {
		boolean includeUnlabeled = false;
		return buildObjectSummary(buildSearchRequest(true), includeUnlabeled,
				label);
	}

	/**
	 * Search for all versions of the specified object, and return a summary for
	 * the object with the specified ID. The type of versions returned depend on
	 * labeledOnly. If labeledOnly is true, for an ADS repository the returned
	 * list contains either the latest labeled version, or the labeled version
	 * specified in objectId (if it contains a label). For an ARAO repository,
	 * the returned list contains the version of the object specified in the
	 * objectId.
	 * 
	 * @param objectId
	 *            ID of the stream or scenario of interest
	 * @param labeledOnly
	 *            true will return only labeled object versions
	 * @return the latest labeled version if no lable is specified; the specific
	 *         labeled version if a label is specified; all versions if
	 *         labeledOnly is false and the version specified in objectId
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public List<PesObjectRef> summarizeById(String objectId, boolean labeledOnly)
			throws ServiceException, RemoteException {
		boolean includeUnlabeled = !labeledOnly;

		return buildSingleObjectSummaryById(buildSimpleSearchRequest(labeledOnly), objectId,
				includeUnlabeled);
	}

	/**
	 * Get the latest object whose URI matched the specified URI.
	 * 
	 * @param uri
	 *            the URI of the object to be summarized. If no label is part of
	 *            the URI, then the latest object matching the specified URI is
	 *            returned.
	 * @return the latest object matching the uri, either labeled or unlabeled
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public List<PesObjectRef> summarizeByURI(String uri)
			throws ServiceException, RemoteException {
		boolean labeledOnly = PesObjectRef.uriToVersionLabel(uri).length() > 0;
		boolean includeUnlabeled = !labeledOnly;

		return buildSingleObjectSummary(buildSimpleSearchRequest(labeledOnly), uri,
				includeUnlabeled);
	}

	/**
	 * Create a search request with mime type filters for streams and scenarios,
	 * and the default contextual language to use.
	 * 
	 * @param labeledOnly
	 *            filter only labeled objects
	 * @return the search request
	 */
	private SearchRequest buildSimpleSearchRequest(boolean labeledOnly) {
		return buildSearchRequest(this.mimeTypes, (String) null,
				this.languageCode, labeledOnly);
	}

	/**
	 * Create a search request with mime type filters for streams and scenarios,
	 * and the default contextual language to use.
	 * 
	 * @param labeledOnly
	 *            filter only labeled objects
	 * @return the search request
	 */
	private SearchRequest buildSearchRequest(boolean labeledOnly) {
		return buildSearchRequest((String) null, labeledOnly);
	}

	/**
	 * Create a search request with full text query and mime type filters for
	 * streams and scenarios, and the default contextual language to use.
	 * 
	 * @param queryString
	 * @param labeledOnly
	 *            filter labeled objects
	 * @return the search request
	 */
	private SearchRequest buildSearchRequest(String queryString,
			boolean labeledOnly) {
		SearchRequest searchRequest = null;
		
		String qry;
		if (queryString == null) {
			qry = "";
		} else {
			// Trimmed so a query of only whitespace counts as empty and takes the structured path.
			qry = queryString.trim();
		}

		// The plain full-text path is used only when there is a query and no template filter; an
		// empty query with no template falls through to the structured search.
		if ((this.appGroup == null) && (qry.length() > 0)) {
			// search on mime types only
			searchRequest = buildSearchRequest(this.mimeTypes, qry, this.languageCode,
				labeledOnly);
		} else {
			// build search body
			Structured searchStruct = new Structured();
			// The query text, if any, is sent as a free-form item beside the template item.
			if (qry.length() > 0) {
				FreeFormQueryItem textItem = new FreeFormQueryItem();
				textItem.setValue(qry);
				searchStruct.setFreeFormQueryItem(textItem);
			}
			if (this.appGroup == null) {
				QueryItem q1 = new QueryItem();
				q1.setField("$$DecisionManagement/template_name");
				// An empty template value is sent when no template is set.
				q1.setValue(""); 
				searchStruct.getQueryItem().add(q1);
				
			} else {
				QueryItem q1 = new QueryItem();
				q1.setField("$$DecisionManagement/template_name");
				q1.setValue(appGroup); 
				searchStruct.getQueryItem().add(q1);
			}
			
			InitialSearch initialSearch = new InitialSearch();
			initialSearch.setStructured(searchStruct);
			
			// add mimeTypeFilters
			for (int i = 0; i < this.mimeTypes.length; i++) {
				initialSearch.getMimetypeFilter().add(this.mimeTypes[i]);
			}
			// language code
			if (this.languageCode != null)
				initialSearch.setLanguage(this.languageCode);

			// filter for labeled objects
			if (labeledOnly) {
				Filter filter = new Filter();
				FieldFilter fieldFilter = new FieldFilter();
				fieldFilter.setFieldName("$$repository/version_label_field_name");
				filter.getFieldFilter().add(fieldFilter);
				initialSearch.setFilter(filter);
			}

			// search request
			searchRequest = new SearchRequest();
			searchRequest.setInitialSearch(initialSearch);

			// completed
			searchRequest = buildSearchRequest(searchRequest);
		}
		
		// Appends the template name to the return fields on both paths so every result carries it.
		searchRequest.getReturnField().add(
				searchRequest.getReturnField().size(),
				"$$DecisionManagement/template_name");
		
		return searchRequest;
	}

}
