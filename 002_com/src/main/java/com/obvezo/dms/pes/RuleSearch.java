package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.search.schema.jaxb.FieldFilter;
import com.qualara.search.schema.jaxb.Filter;
import com.qualara.search.schema.jaxb.FreeFormQueryItem;
import com.qualara.search.schema.jaxb.InitialSearch;
import com.qualara.search.schema.jaxb.SearchRequest;
import com.qualara.search.schema.jaxb.Structured;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * Search utility for locating rules and rulesets in folders.
 * 
 * <p>
 * By default search searches for all versions of all types (rule and ruleset)
 * in the search scope. Use the setter methods to restrict search results to
 * labeled versions, or to restrict to a particular type of rule.
 * </p>
 * 
 * 
 */
@Copyright(
		"\r\n\r\n" +
				"Licensed Materials - Property of IBM\r\n\r\n" +
				"IBM SPSS Products: Decision Management\r\n\r\n" +
				"© Copyright IBM Corp. 2010, 2011\r\n\r\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
				"Schedule Contract with IBM Corp.\r\n\r\n")
public class RuleSearch extends PesSearch {

	/**
	 * Fixed to the rule and ruleset mime types; every request built here filters on both.
	 */
	String[] mimeTypes = new String[2];
	String[] ruleTypeList;

	/**
	 * The avRef argument is ignored.
	 */
	public RuleSearch(ConnectionServices connection, PesObjectRef avRef)
			throws ServiceException {
		this(connection);
	}

	/**
	 * Constructor
	 * 
	 * @param connection
	 *            connection with the PES server
	 * @throws ServiceException
	 */
	public RuleSearch(ConnectionServices connection) throws ServiceException {

		super(connection);

		this.mimeTypes[0] = "application/x-vnd.pasw-dms-rule";
		this.mimeTypes[1] = "application/x-vnd.pasw-dms-ruleset";

		// default is any rule type
		this.ruleTypeList = null;
	}

	/**
	 * Set a rule type used to filter the search. A null value stops the filter.
	 * 
	 * @param ruleType
	 */
	public void setRuleType(String ruleType) {

		if (ruleType == null) {
			this.ruleTypeList = null;
		} else {
			// Wraps the single type so both setters share one list; a null argument clears the
			// filter.
			this.ruleTypeList = new String[1];
			this.ruleTypeList[0] = ruleType;
		}
	}

	/**
	 * Set a list of rule types used to filter the search. A null value stops
	 * the filter.
	 * 
	 * @param ruleTypes
	 */
	public void setRuleType(String[] ruleTypes) {

		// The array is stored as given, so later changes the caller makes to it affect later
		// searches; null or empty turns filtering off.
		this.ruleTypeList = ruleTypes;
	}

	/**
	 * Search for allowable rules/rulesets in all versions of all objects in the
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
		// The summary flag is the inverse of the request filter: labeled-only requests exclude
		// unlabeled versions.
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
		// A label search always uses a labeled-only request.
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
	 *            ID of the rule or ruleset of interest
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
		// A URI that carries a version label restricts the search to labeled versions; otherwise
		// any version can match.
		boolean labeledOnly = PesObjectRef.uriToVersionLabel(uri).length() > 0;
		boolean includeUnlabeled = !labeledOnly;

		return buildSingleObjectSummary(buildSimpleSearchRequest(labeledOnly), uri,
				includeUnlabeled);
	}

	/**
	 * Create a search request with mime type filters for rule and ruleSet, and
	 * the default contextual language to use.
	 * 
	 * @param labeledOnly
	 *            filter only labled objects
	 * @return the search request
	 */
	private SearchRequest buildSimpleSearchRequest(boolean labeledOnly) {
		return buildSearchRequest(this.mimeTypes, (String) null,
				this.languageCode, labeledOnly);
	}

	/**
	 * Create a search request with mime type filters for rule and ruleSet, and
	 * the default contextual language to use.
	 * 
	 * @param labeledOnly
	 *            filter only labled objects
	 * @return the search request
	 */
	private SearchRequest buildSearchRequest(boolean labeledOnly) {
		return buildSearchRequest((String) null, labeledOnly);
	}

	/**
	 * Create a search request with full text query and mime type filters for
	 * rule and ruleSet, and the default contextual language to use.
	 * 
	 * @param queryString
	 * @param labeledOnly
	 *            filter labled objects
	 * @return the search request
	 */
	private SearchRequest buildSearchRequest(String queryString,
			boolean labeledOnly) {
		SearchRequest searchRequest = null;

		// With no rule types set, the plain mime-type request is used and no usage query is added.
		if (this.ruleTypeList == null || this.ruleTypeList.length == 0) {
			// search on mime types only
			searchRequest = buildSearchRequest(this.mimeTypes, queryString,
					this.languageCode, labeledOnly);

		} else {
			// search on formatted ruletype list

			Structured searchStruct = new Structured();
			FreeFormQueryItem queryItem = new FreeFormQueryItem();
			StringBuilder queryBuilder = new StringBuilder();
			// The subtype goes between the final pair of quotes. For example, "A" gives
			// '$$dms/fieldname.ruleUsage' = 'A'.
			String queryTemplate = "'$$dms/fieldname.ruleUsage' = ''";

			for (String subtype : this.ruleTypeList) {
				// True for every pass after the first, because the builder already holds a full
				// clause, so each later clause is joined with OR.
				if (queryBuilder.length() > 1) {
					queryBuilder.append(" OR ");
				}
				queryBuilder.append(queryTemplate);
				// Inserting at length-1 always places the subtype before the closing quote of the
				// clause just appended.
				queryBuilder.insert(queryBuilder.length() - 1, subtype);
			}
			// Parentheses group the whole OR chain, e.g. ('..' = 'A' OR '..' = 'B').
			queryBuilder.insert(0, "(");
			queryBuilder.append(")");
			// A full-text query, if any, must match as well.
			if (queryString != null && queryString.length() > 0) {
				queryBuilder.append(" AND (").append(queryString).append(")");
			}

			queryItem.setValue(queryBuilder.toString());
			searchStruct.setFreeFormQueryItem(queryItem);

			// build search body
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
				fieldFilter
						.setFieldName("$$repository/version_label_field_name");
				filter.getFieldFilter().add(fieldFilter);
				initialSearch.setFilter(filter);
			}

			// search request
			searchRequest = new SearchRequest();
			searchRequest.setInitialSearch(initialSearch);

			// completed
			searchRequest = buildSearchRequest(searchRequest);
		}

		return searchRequest;
	}
}
