package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.pager.schema.jaxb.Cell;
import com.qualara.pager.schema.jaxb.ColumnType;
import com.qualara.pager.schema.jaxb.NavigatorItem;
import com.qualara.pager.schema.jaxb.PageResult;
import com.qualara.pager.schema.jaxb.Row;
import com.qualara.pager.schema.jaxb.RowType;
import com.qualara.pager.schema.jaxb.Value;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.search.schema.jaxb.FieldFilter;
import com.qualara.search.schema.jaxb.Filter;
import com.qualara.search.schema.jaxb.FreeFormQueryItem;
import com.qualara.search.schema.jaxb.InitialSearch;
import com.qualara.search.schema.jaxb.PageRequest;
import com.qualara.search.schema.jaxb.QueryItem;
import com.qualara.search.schema.jaxb.SearchRequest;
import com.qualara.search.schema.jaxb.Structured;
import com.qualara.search.ws.jaxws.Search;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * The search representation in a PES content source.
 * 
 */
@SuppressWarnings("restriction")
@Copyright("Licensed Materials - Property of Example Corp.")
public class PesSearch implements SearchServices {

	// Predefined fields returned in search response
	public static final String SEARCH_FLD_RUL_USAGE = "$$dms/fieldname.ruleUsage";
	public static final String SEARCH_FLD_APP_GROUP = "$$DecisionManagement/template_name";
	public static final String SEARCH_FLD_APP_VERSION = "$$DecisionManagement/template_version";

	protected static final String SEARCH_FLD_ID = "$$search/objectID";
	protected static final String SEARCH_FLD_TITLE = "$$repository/title_field_name";
	protected static final String SEARCH_FLD_DESC = "$$repository/description_field_name";
	protected static final String SEARCH_FLD_KEYWORDS = "$$repository/keyword_field_name";
	protected static final String SEARCH_FLD_TOPICS = "$$search/topics";
	protected static final String SEARCH_FLD_TOPICS_PATH = "$$search/topicsPath";
	protected static final String SEARCH_FLD_LANGUAGE = "$$repository/language_field_name";
	protected static final String SEARCH_FLD_AUTHOR = "$$repository/author_field_name";
	protected static final String SEARCH_FLD_DATE_CREATED = "$$repository/version_created_date_field_name";
	protected static final String SEARCH_FLD_VERSION_CREATED_BY = "$$repository/version_created_by_field_name";
	protected static final String SEARCH_FLD_VERSION_CREATED_ON = "$$search/sortStampVersion";
	protected static final String SEARCH_FLD_OBJ_LAST_MODIFIED_BY = "$$repository/object_last_modified_by_field_name";
	protected static final String SEARCH_FLD_OBJ_LAST_MODIFIED_DATE = "$$repository/object_modification_date_field_name";
	protected static final String SEARCH_FLD_HIERARCHY_MIME_TYPE = "$$search/hierarchyMimeType";
	protected static final String SEARCH_FLD_OBJ_MIME_TYPE = "$$search/mimetype";
	protected static final String SEARCH_FLD_OBJ_MIME_TYPE_NAME = "$$search/mimetypeName";
	protected static final String SEARCH_FLD_LABEL = "$$repository/version_label_field_name";
	protected static final String SEARCH_FLD_VERSION_EXP_DATE = "$$repository/version_expiration_date_field_name";
	protected static final String SEARCH_FLD_VERSION_TIMESTAMP = "$$search/sortStamp";

	protected static final String SEARCH_FLD_PATH = "$$search/parentFolderPath";
	protected static final String SEARCH_FLD_PARENT_FOLDER = "$$search/parentFolder";
	protected static final String SEARCH_FLD_URI = "$$search/uri";
	protected static final String SEARCH_FLD_PARENT_URI = "$$search/parentURI";
	protected static final String SEARCH_FLD_RELEVANCE = "$$search/relevance";

	protected static final String SEARCH_FLD_AV = "$$pev/application_view_uri_field_name";
	protected static final String SEARCH_FLD_ENV = "$$pev/environment_field_name";
	protected static final String SEARCH_FLD_SCN_AV = "$$repository/scenario.score.application.view";
	/**
	 * This holds the same field name as SEARCH_FLD_SCN_AV. Because of the branch order in
	 * setVersionValue, this column always sets the parent label.
	 */
	protected static final String SEARCH_FLD_RUL_AV = "$$repository/scenario.score.application.view";

	protected static final String SPACE_REGEXP = "%20";
	protected static final String ENV_ANALYTIC = "Analytic";
	protected static final String ENV_OPERATIONAL = "Operational";

	protected Search search;
	protected String languageCode;
	protected boolean includeLatest;

	/**
	 * Constructor
	 * 
	 * @param connection
	 */
	public PesSearch(ConnectionServices connection) {
		this.search = connection.getSearchClient();
		this.languageCode = PesConnection.translateLanguageCode(connection
				.getLanguageCode());
		// LATEST handling is on for every instance created here.
		this.includeLatest = true;
	}

	/**
	 * Get all objects matching the search criteria. This search will return all
	 * versions for these objects (uses child results).
	 * 
	 * @param mimeTypes
	 *            Array of accepted mimetypes
	 * @param queryString
	 *            Additional search criteria, in the form of an unstructured
	 *            query string
	 * @param includeUnlabeled
	 *            Determines whether object versions without labels will be
	 *            included in the results
	 * @return A list of remote object references (PesObjectRef)
	 */
	@Override
	public List<PesObjectRef> searchObjects(String[] mimeTypes,
			String queryString, boolean includeUnlabeled) {
		// No application view reference is passed, and the four-argument overload ignores it
		// anyway.
		return searchObjects(mimeTypes, queryString, (PesObjectRef) null,
				includeUnlabeled);
	}

	/**
	 * Search rules by usage type, and applications, models and external rules
	 * by application group.
	 * 
	 * @param ruleTypes
	 * @param appGroups
	 * @param query
	 * @param includeModels
	 * @param includeUnlabeled
	 * @param includeIlogRule
	 * @return
	 */
	@Override
	public List<PesObjectRef> searchObjects(String[] ruleTypes,
			String[] appGroups, String query, boolean includeModels,
			boolean includeUnlabeled, boolean includeIlogRule) {

		List<PesObjectRef> response = new ArrayList<PesObjectRef>();

		// Rules and rulesets are matched on the rule usage field. App groups below are matched on
		// the template name field, and both result lists are appended into one response.
		if (ruleTypes != null && ruleTypes.length > 0) {
			List<String> mimeList = new ArrayList<String>();
			mimeList.add("application/x-vnd.pasw-dms-rule");
			mimeList.add("application/x-vnd.pasw-dms-ruleset");

			Set<String> usageTypes = new HashSet<String>();
			for (int i = 0; i < ruleTypes.length; i++) {
				usageTypes.add(ruleTypes[i]);
			}

			response.addAll(searchForObjectsByUsage(mimeList, usageTypes,
					query, SEARCH_FLD_RUL_USAGE, includeUnlabeled));
		}

		if (appGroups != null && appGroups.length > 0 || includeModels
				|| includeIlogRule) {
			Set<String> modelMimeTypes = new HashSet<String>();
			modelMimeTypes
					.add("application/x-vnd.spss-clementine-stream");
			modelMimeTypes.add("application/x-vnd.spss-scenario");

			List<String> mimeList = new ArrayList<String>();
			// With only app groups requested, the search is limited to application streams.
			if (!includeModels && !includeIlogRule) {
				mimeList.add("application/x-vnd.spss-clementine-stream");
			} else {
				if (includeModels) {
					mimeList.addAll(modelMimeTypes);
				}

				if (includeIlogRule) {
					mimeList.add("application/x-vnd.ibm-spss-external-rule");
				}
			}

			Set<String> usageTypes = new HashSet<String>();
			if (includeModels) {
				// An empty usage type lets models with no template name through. getFirstCellValue
				// returns "" when the column has no value, and that "" must match this entry.
				usageTypes.add("");
			}

			// App groups are added on top of the "" entry, so with includeModels both unnamed
			// models and the listed groups pass the filter.
			if (appGroups != null) {
				for (int i = 0; i < appGroups.length; i++) {
					usageTypes.add(appGroups[i]);
				}
			} else if (ruleTypes != null && includeModels || includeIlogRule) {
				usageTypes = null;
			}

			response.addAll(searchForObjectsByUsage(mimeList, usageTypes,
					query, SEARCH_FLD_APP_GROUP, includeUnlabeled));
		}

		return response;
	}

	/**
	 * Get all objects of the given mime types matching the query string. The
	 * application view reference is not used.
	 * 
	 * @param mimeTypes
	 * @param queryString
	 * @param avRef
	 * @param includeUnlabeled
	 * @return
	 */
	@Override
	public List<PesObjectRef> searchObjects(String[] mimeTypes,
			String queryString, PesObjectRef avRef, boolean includeUnlabeled) {
		SearchRequest searchRequest = buildSearchRequest(mimeTypes,
				queryString, languageCode, !includeUnlabeled);
		// No explicit label is given, so all labels are kept, subject to includeUnlabeled.
		return buildObjectSummary(searchRequest, includeUnlabeled,
				(String) null);
	}

	@Override
	public List<PesObjectRef> searchApplicationsByTemplate(
			String templateName, String templateVersion) {
		SearchRequest searchRequest = buildSearchRequest(
				"application/x-vnd.spss-clementine-stream",
				(String) null, languageCode, false);
		// Only the version labeled LATEST of applications with the given template name and version
		// is requested.
		structuredAddFilter(searchRequest,
				"$$repository/version_label_field_name", "LATEST");
		structuredAddFilter(searchRequest,
				"$$DecisionManagement/template_name", templateName);
		structuredAddFilter(searchRequest,
				"$$DecisionManagement/template_version", templateVersion);

		return buildObjectSummary(searchRequest, false, (String) null);
	}

	/**
	 * Given an object id, return a list of all versions for this object.
	 */
	@Override
	public List<PesObjectRef> summarizeObjectVersions(String mimeType,
			String objectId, boolean includedUnlabeled) {
		List<PesObjectRef> objRefs = new ArrayList<PesObjectRef>();
		SearchRequest searchRequest = buildSearchRequest(mimeType,
				(String) null, languageCode, !includedUnlabeled);
		List<PesObjectRef> objs = buildObjectSummary(searchRequest,
				includedUnlabeled, null);
		Iterator<PesObjectRef> iRef = objs.iterator();
		while (iRef.hasNext()) {
			PesObjectRef objRef = iRef.next();
			// The search covers every object of the mime type, so versions of other objects are
			// discarded by comparing IDs.
			if (objRef.getId().equals(objectId)) {
				objRefs.add(objRef);
			}
		}

		return objRefs;
	}

	/**
	 * Return all versions of the object referenced.
	 */
	@Override
	public List<PesObjectRef> buildSingleObjectSummary(PesObjectRef objRef,
			boolean labeledOnly) {

		boolean includeUnlabeled = !labeledOnly;
		// labeledOnly becomes a server-side label filter, and its inverse controls whether
		// unlabeled entries are built.
		SearchRequest searchRequest = buildSearchRequest(objRef.getMimeType(),
				(String) null, languageCode, labeledOnly);
		List<PesObjectRef> objs = buildSingleObjectSummaryById(searchRequest,
				objRef.getId(), includeUnlabeled);
		if (objs != null) {
			for (PesObjectRef obj : objs) {
				// Search results carry no lock state, so it is copied from the reference passed
				// in.
				obj.setIsLocked(objRef.getIsLocked());
			}
		}
		return objs;
	}

	/**
	 * Get an object for just the object and version label specified in the
	 * <code>objectRef</code>.
	 */
	@Override
	public PesObjectRef summarizeObjectByVersionLabel(PesObjectRef objRef) {

		if (objRef == null) {
			return null;
		}

		List<PesObjectRef> versionList = buildSingleObjectSummary(objRef, true);

		String testLabel = objRef.getLabel();
		// A blank label means LATEST while includeLatest is set. Otherwise it is matched against
		// versions whose label is "".
		if (testLabel.trim().length() == 0) {
			testLabel = (includeLatest) ? "LATEST" : "";
		} else {
			testLabel = testLabel.trim();
		}

		for (PesObjectRef obj : versionList) {
			// Label matching ignores case, and only the first matching version is returned.
			if (obj.getLabel().equalsIgnoreCase(testLabel)) {
				return obj;
			}
		}

		return null;
	}

	/**
	 * Pick any labeled version of the object referenced.
	 */
	@Override
	public PesObjectRef summarizeObjectAnyVersion(PesObjectRef objRef) {
		if (objRef == null) {
			return null;
		}

		List<PesObjectRef> versionList = buildSingleObjectSummary(objRef, true);

		// The first labeled version in search order is returned. That is the entry which holds
		// LATEST after the label swap.
		if (versionList.size() > 0) {
			return versionList.get(0);
		}

		return null;
	}

	/**
	 * The marker is a unique identifier for any object version. Use the marker
	 * as a representation of an object version.
	 */
	public PesObjectRef summarizeObjectByMarker(PesObjectRef objRef) {

		if (objRef == null) {
			return null;
		}

		List<PesObjectRef> versionList = buildSingleObjectSummary(objRef, false);

		for (PesObjectRef ref : versionList) {
			// To be generous, check if the objRef marker starts with the
			// ref's marker.
			if (objRef.getMarker().startsWith(ref.getMarker())) {
				return ref;
			}
		}

		return null;
	}

	/**
	 * Get the search request for all objects of the specified mime types.
	 * 
	 * @param mimeTypes
	 *            The specified mime types
	 * @return The search request holding the search information.
	 */
	@Override
	public SearchRequest buildSearchMimeTypeRequest(String[] mimeTypes,
			boolean labeledOnly) {

		return buildSearchRequest(mimeTypes, (String) null, languageCode,
				labeledOnly);
	}

	/**
	 * Return a list of object versions for the specified object in the
	 * currently connected repository. Unlabeled versions are not included.
	 */
	@Override
	public List<PesObjectRef> buildSingleObjectSummaryById(
			SearchRequest searchRequest, String objectId) {
		return buildSingleObjectSummaryById(searchRequest, objectId, false);
	}

	/**
	 * Return a list of object versions for the specified object in the
	 * currently connected repository.
	 * <p>
	 * The search is focused on the object's URI and the results are filtered
	 * by ID.
	 * 
	 */
	@Override
	public List<PesObjectRef> buildSingleObjectSummaryById(
			SearchRequest searchRequest, String objectId,
			boolean includeUnlabeled) {

		// The URI filter narrows the search to the object, and the ID check then drops any other
		// object the server still returns.
		structuredFocusToObject(searchRequest,
				PesObjectRef.generateSearchURI(objectId));
		List<PesObjectRef> objRefs = new ArrayList<PesObjectRef>();
		Iterator<PesObjectRef> iRef = buildObjectSummary(searchRequest,
				includeUnlabeled, null).iterator();
		while (iRef.hasNext()) {
			PesObjectRef objRef = iRef.next();
			if (objRef.getId().equals(objectId)) {
				objRefs.add(objRef);
			}
		}

		return objRefs;
	}

	/**
	 * Return the specified object and its references. Filter out the object
	 * references based on what uris are desired.
	 * 
	 * @param searchRequest
	 *            The search request, which gets a filter for the uri added.
	 * @param uri
	 *            The uri used to query the PES.
	 * @param includeUnlabeled
	 *            Determines whether object versions without labels will be
	 *            included in the results.
	 * @return
	 */
	protected List<PesObjectRef> buildSingleObjectSummary(
			SearchRequest searchRequest, String uri, boolean includeUnlabeled) {

		structuredFocusToObject(searchRequest,
				PesObjectRef.uriGenerateSearchURI(uri));
		List<PesObjectRef> objRefs = new ArrayList<PesObjectRef>();
		Iterator<PesObjectRef> iRef = buildObjectSummary(searchRequest,
				includeUnlabeled, null).iterator();
		while (iRef.hasNext()) {
			PesObjectRef objRef = iRef.next();
			// Only versions equivalent to the URI by marker or label are kept.
			if (equivalentObject(objRef, uri)) {
				objRefs.add(objRef);
			}
		}

		return objRefs;
	}

	/**
	 * Create a summary object from the file object.
	 */
	protected PesObjectRef buildObjectSummary(File res) {
		PesObjectRef objTemp = new PesObjectRef();
		objTemp.setId(res.getResourceID().getValue());
		objTemp.setMimeType(res.getMimeType().getValue());
		String path = res.getResourcePath().getValue();
		String name = res.getTitle().getValue();
		// The resource path includes the title as its last segment, and that segment is stripped
		// off. For example, "/a/b/Report" with title "Report" gives path "/a/b". A path that does
		// not end in "/" plus the title is kept as it is.
		if (path.endsWith("/" + name)) {
			path = path.substring(0, path.length() - name.length() - 1);
		}
		String strUri = PesObjectRef.generateSearchURI(res.getResourceID()
				.getValue());
		objTemp.setPath(path);
		objTemp.setName(name);
		objTemp.setUri(strUri);
		objTemp.setMarker(PesObjectRef.uriToVersionMarker(strUri));
		return objTemp;
	}

	/**
	 * Return the object versions found by the search request, each tied to
	 * the parent object <code>parentObjectId</code>.
	 * 
	 */
	protected List<PesObjectRef> buildObjectSummary(
			SearchRequest searchRequest, String parentObjectId,
			boolean includeUnlabeled, String explicitLabel) {
		List<PesObjectRef> objSummary = buildObjectSummary(searchRequest,
				includeUnlabeled, explicitLabel);
		for (PesObjectRef objRef : objSummary) {
			// Every returned version is tied to the given parent object, replacing any parent ID
			// that was read from the application view column.
			objRef.setParentObjectId(parentObjectId);
		}

		return objSummary;
	}

	/**
	 * Return the object versions found by the search request whose parent
	 * label equals <code>explicitParentLabel</code>, each tied to the parent
	 * object <code>parentObjectId</code>.
	 * 
	 */
	protected List<PesObjectRef> buildObjectSummary(
			SearchRequest searchRequest, String parentObjectId,
			boolean includeUnlabeled, String explicitLabel,
			String explicitParentLabel) {
		List<PesObjectRef> objSummary = buildObjectSummary(searchRequest,
				includeUnlabeled, explicitLabel);
		Iterator<PesObjectRef> iObjRef = objSummary.iterator();
		while (iObjRef.hasNext()) {
			PesObjectRef objRef = iObjRef.next();
			// Versions whose parent label differs are removed from the list. The kept ones are
			// tied to parentObjectId.
			if (objRef.getParentLabel().equals(explicitParentLabel)) {
				objRef.setParentObjectId(parentObjectId);
			} else {
				iObjRef.remove();
			}
		}

		return objSummary;
	}

	/**
	 * Return a list of object versions for a given object.
	 * 
	 * @param searchRequest
	 *            The search request which determines the object to be returned.
	 * @param includeUnlabeled
	 *            Determines whether object versions without labels will be
	 *            included in the results.
	 * @param explicitLabel
	 *            An explicit label to filter the results by. Can be null for
	 *            all labels.
	 * @return The list of <code>PesObjectRef</code>'s, an object reference for
	 *         each version of this object in the repository.
	 */
	protected List<PesObjectRef> buildObjectSummary(
			SearchRequest searchRequest, boolean includeUnlabeled,
			String explicitLabel) {
		PageResult pageResult = null;

		List<PesObjectRef> objSummary = new ArrayList<PesObjectRef>();
		// For every search request, loop through all page results.
		pageResult = search.search25(searchRequest);
		// Pages are fetched until the navigator reports no next page. Every row from every page
		// ends up in one list.
		while (pageResult != null) {
			// Process each row of the page.
			for (int r = 0; r < pageResult.getRow().size(); r++) {
				Row row = pageResult.getRow().get(r);

				// Create an initial object reference
				PesObjectRef objRef = new PesObjectRef();
				objRef.setId(row.getObjectID());
				objRef.setMimeType(row.getMimetype());

				// Get all the object properties for this row
				for (int pc = 0; pc < row.getCell().size(); pc++) {
					setObjectValue(objRef,
							pageResult.getColumn().get(pc), row.getCell().get(pc));
				}

				int rowStart = objSummary.size();
				// Process each version
				// For each object version row, create object references for
				// each version of the object.
				int iCR = 0;
				for (; iCR < row.getChildRow().size(); iCR++) {
					Cell labelCell = null;

					// Get the row for this version.
					RowType cr = row.getChildRow().get(iCR);
					String strUri = cr.getUri();
					objRef.setUri(strUri);
					objRef.setMarker(PesObjectRef.uriToVersionMarker(strUri));

					labelCell = getOneVersion(pageResult, labelCell, cr, objRef);

					// Create object references for each label.
					if (includeUnlabeled || objRef.hasLabel()) {
						// labelCell is whatever getOneVersion found in the label column. Each
						// value in it yields one reference, so a version with two labels gives two
						// entries that share the same URI and marker.
						for (int i = 0; i < labelCell.getValue().size(); i++) {
							String nextLabel = getCellValue(labelCell, i);
							// Empty labels are dropped only when unlabeled versions are excluded.
							// With includeUnlabeled they become entries with a "" label.
							if (!includeUnlabeled && !(nextLabel.length() > 0)) {
								continue;
							}
							if (explicitLabel != null
									&& !nextLabel.equals(explicitLabel)) {
								continue;
							}

							// The LATEST label moves to the first version
							// found, which takes over its label.
							if (nextLabel.equalsIgnoreCase("LATEST")) {
								if (!includeLatest) {
									nextLabel = "";
								} else {
									if (objSummary.size() > rowStart) {
										PesObjectRef firstRef = objSummary
												.get(rowStart);
										nextLabel = firstRef.getLabel();
										firstRef.setLabel("LATEST");
									}
								}
							}

							// objRef is reused and overwritten for every child row, so each stored
							// entry must be its own clone.
							PesObjectRef objVerRef = objRef.clone();
							objVerRef.setLabel(nextLabel);
							objSummary.add(objVerRef);
						}
					}
				}
			}

			SearchRequest nextPageRequest = requestNextPage(pageResult);
			if (nextPageRequest == null) {
				pageResult = null;
			} else {
				pageResult = search.search25(nextPageRequest);
			}
		}

		return objSummary;
	}

	/**
	 * Child cells are matched to child columns by position, so cell c must line up with child
	 * column c. The returned cell is the last label column seen, or the labelCell passed in if
	 * there is none.
	 */
	private Cell getOneVersion(PageResult pageResult, Cell labelCell,
			RowType cr, PesObjectRef objVer) {

		for (int c = 0; c < cr.getCell().size(); c++) {
			ColumnType col = pageResult.getChildColumn().get(c);
			Cell cell = cr.getCell().get(c);
			if (isLabelColumn(col)) {
				labelCell = cell;
			}
			setVersionValue(objVer, col, cell);
		}

		return labelCell;
	}

	protected List<PesObjectRef> buildSummaryObjects(
			SearchRequest searchRequest, boolean includeUnlabeled,
			String explicitLabel) {
		PageResult pageResult = null;

		List<PesObjectRef> summaryObjs = new ArrayList<PesObjectRef>();

		// For every object, loop through all page results.
		pageResult = search.search25(searchRequest);
		while (pageResult != null) {
			// Process each row of the page.
			for (int r = 0; r < pageResult.getRow().size(); r++) {
				Row row = pageResult.getRow().get(r);

				// Create an initial object reference
				PesObject objSummary = new PesObject();
				objSummary.setId(row.getObjectID());
				objSummary.setMimeType(row.getMimetype());

				// Get all the object properties for this row
				for (int pc = 0; pc < row.getCell().size(); pc++) {
					setObjectValue(objSummary,
							pageResult.getColumn().get(pc), row.getCell().get(pc));
				}

				// For each object version row, create object references for
				// each version of the object.
				int iCR = 0;
				for (; iCR < row.getChildRow().size(); iCR++) {
					// Each version starts from a clone of the object summary, so object-level
					// fields such as path and name carry over while version fields stay per row.
					PesObjectRef objVer = objSummary.clone();
					Cell labelCell = null;

					// Get the row for this version.
					RowType cr = row.getChildRow().get(iCR);
					String strUri = cr.getUri();
					objVer.setUri(strUri);
					objVer.setMarker(PesObjectRef.uriToVersionMarker(strUri));

					labelCell = getOneVersion(pageResult, labelCell, cr, objVer);

					// Create object references for each label.
					if (includeUnlabeled || objVer.hasLabel()) {
						for (int i = 0; i < labelCell.getValue().size(); i++) {
							String nextLabel = getCellValue(labelCell, i);
							// Unlike buildObjectSummary, empty labels are skipped here even when
							// includeUnlabeled is set.
							if (!(nextLabel.length() > 0)) {
								continue;
							}
							// The explicit label filter applies only when unlabeled versions are
							// excluded.
							if (!includeUnlabeled && explicitLabel != null
									&& !nextLabel.equals(explicitLabel)) {
								continue;
							}

							// The LATEST label moves to the first version
							// found, which takes over its label.
							if (nextLabel.equalsIgnoreCase("LATEST")) {
								if (!includeLatest) {
									nextLabel = "";
								} else {
									if (objSummary.getContent().size() > 0) {
										PesObjectRef firstRef = objSummary
												.getContent().get(0);
										nextLabel = firstRef.getLabel();
										firstRef.setLabel("LATEST");
									}
								}
							}

							// The label can be "" after the LATEST handling when includeLatest is
							// off, and such entries are never added here.
							if (nextLabel.length() > 0) {
								objVer.setLabel(nextLabel);
								objSummary.addContent(objVer.clone());
							}
						}
					}
				}

				// Objects with no surviving labeled version are left out of the result.
				if (objSummary.getContent().size() > 0) {
					summaryObjs.add(objSummary);
				}
			}

			SearchRequest nextPageRequest = requestNextPage(pageResult);
			if (nextPageRequest == null) {
				pageResult = null;
			} else {
				pageResult = search.search25(nextPageRequest);
			}
		}

		return summaryObjs;
	}

	/**
	 * Set up a request for the next page in the list.
	 * 
	 * @param pageResult
	 *            The currently active page result.
	 * @return The next SearchRequest, or null if there is no next page.
	 */
	protected SearchRequest requestNextPage(PageResult pageResult) {
		SearchRequest searchRequest = null;

		// Check if there is a next page to the result.
		NavigatorItem next = pageResult.getNavigator().getNext();
		if (next != null) {
			// Build a page request for that page.
			PageRequest pageRequest = new PageRequest();

			// A follow-up request carries only the page number and the client key. The filters,
			// return fields and language travel with the key on the server, not in this request.
			pageRequest.setPageNumber(next.getSelector());
			pageRequest.setSearchKey(pageResult.getClientKey());

			// The search request will use that page request.
			searchRequest = new SearchRequest();
			searchRequest.setPageRequest(pageRequest);
		}

		return searchRequest;
	}

	/**
	 * Set an object reference property based on column info and its cell value.
	 * 
	 * @param objRef
	 * @param col
	 * @param cell
	 */
	protected void setObjectValue(PesObjectRef objRef, ColumnType col, Cell cell) {
		if (objRef == null || col == null) {
			return;
		}
		// Only path, title and hierarchy mime type are taken from object-level columns, and all
		// other columns are ignored here.
		if ((SEARCH_FLD_PATH).equals(col.getFieldName())) {
			objRef.setPath(getFirstCellValue(cell));
		} else if (SEARCH_FLD_TITLE.equals(col.getFieldName())) {
			objRef.setName(getFirstCellValue(cell));
		} else if (SEARCH_FLD_HIERARCHY_MIME_TYPE.equals(col.getFieldName())) {
			// The raw string is used here, not the display form.
			objRef.setHierarchyMimeType(getFirstCellRawString(cell));
		}
	}

	/**
	 * Check if this is a label column
	 * 
	 * @param col
	 * @return
	 */
	protected boolean isLabelColumn(ColumnType col) {
		return (isColumnType(col, SEARCH_FLD_LABEL));
	}

	/**
	 * Check if the column is of a specific type
	 * 
	 * @param col
	 * @param colType
	 * @return
	 */
	protected boolean isColumnType(ColumnType col, String colType) {
		if (col == null) {
			return false;
		}

		return colType.equals(col.getFieldName());
	}

	/**
	 * Set a version property based on column info and its cell value.
	 * 
	 * @param objRef
	 * @param col
	 * @param cell
	 */
	protected void setVersionValue(PesObjectRef objRef, ColumnType col, Cell cell) {

		if (objRef == null || col == null) {
			return;
		}
		if (SEARCH_FLD_LABEL.equals(col.getFieldName())) {
			objRef.setLabel(getFirstCellValue(cell));
		} else if (SEARCH_FLD_DATE_CREATED.equals(col.getFieldName())) {
			objRef.conditionalSetDateCreated(getFirstCellValue(cell));
		} else if (SEARCH_FLD_VERSION_CREATED_BY.equals(col.getFieldName())) {
			objRef.setAuthor(getFirstCellValue(cell));
		} else if (SEARCH_FLD_URI.equals(col.getFieldName())) {
			String strUri = getFirstCellValue(cell);
			objRef.setUri(strUri);
			objRef.setMarker(PesObjectRef.uriToVersionMarker(strUri));
		} else if (SEARCH_FLD_AV.equals(col.getFieldName())) {
			objRef.setParentObjectId(getFirstCellValue(cell));
		} else if (SEARCH_FLD_SCN_AV.equals(col.getFieldName())) {
			// Only the label part of the scenario's application view reference is kept as the
			// parent label.
			objRef.setParentLabel(getScenarioAvLabelReference(
					getFirstCellValue(cell)));
		} else if (SEARCH_FLD_ENV.equals(col.getFieldName())) {
			objRef.setEnvironment(getFirstCellValue(cell));
		} else if (SEARCH_FLD_DESC.equals(col.getFieldName())) {
			objRef.setDescription(getFirstCellValue(cell));
		} else if (SEARCH_FLD_KEYWORDS.equals(col.getFieldName())) {
			objRef.setKeywords(getAllCellValues(cell));
		} else if (SEARCH_FLD_RUL_USAGE.equals(col.getFieldName()) || SEARCH_FLD_APP_GROUP.equals(col.getFieldName())) {
			// Do not overwrite a non blank value.
			if (objRef.getUsageType() == null
					|| objRef.getUsageType().length() == 0) {
				objRef.setUsageType(getFirstCellValue(cell));
			}
		}
	}

	/**
	 * Return the first value in the cell.
	 * 
	 * @param cell
	 * @return
	 */
	protected String getFirstCellValue(Cell cell) {
		return getCellValue(cell, 0);
	}

	/**
	 * Return a specific value in the cell.
	 * 
	 * @param cell
	 * @param i
	 *            The value index.
	 * @return
	 */
	protected String getCellValue(Cell cell, int i) {
		// A missing cell or an index past the end gives "", never null.
		if (cell != null && cell.getValue().size() > i) {
			Value val = cell.getValue().get(i);
			return val.getDisplay();
		} else {
			return "";
		}
	}

	private String getFirstCellRawString(Cell cell) {
		return getCellRawString(cell, 0);
	}

	private String getCellRawString(Cell cell, int i) {
		if (cell != null && cell.getValue().size() > i) {
			Value cellValue = cell.getValue().get(i);
			if (cellValue != null) {
				return cellValue.getRawString();
			}
		}
		return "";
	}

	/**
	 * Returns all values for this cell or null if there is no value.
	 * @param cell
	 * @return
	 */
	protected List<String> getAllCellValues(Cell cell) {
		// Returns null, not an empty list, when the cell has no values.
		List<String> values = null;

		if (cell != null && cell.getValue().size() != 0) {
			values = new ArrayList<String>();
			for (Value value : cell.getValue()) {
				values.add(value.getDisplay());
			}
		}
		
		return values;
	}
	
	/**
	 * Extract the application view label from a scenario's AV reference. The
	 * label is the trimmed text after the first ':' in the reference.
	 * 
	 * @param scenarioAvRef
	 * @return
	 */
	protected String getScenarioAvLabelReference(String scenarioAvRef) {
		if (scenarioAvRef == null || scenarioAvRef.length() == 0) {
			return "";
		}

		// The label is the trimmed text after the first ':'. For example, "uri:  Prod " gives
		// "Prod". A reference with no ':', or with ':' as its last character, gives "".
		int idxLabel = scenarioAvRef.indexOf(':') + 1;
		if (idxLabel == 0 || idxLabel == scenarioAvRef.length()) {
			return "";
		}

		return scenarioAvRef.substring(idxLabel).trim();
	}

	/**
	 * Build an initial search based on a free-form query item.
	 * 
	 * @param ffQuery
	 *            The query item.
	 * @return
	 */
	protected static InitialSearch buildInitialSearch(
			FreeFormQueryItem ffQuery, String languageCode, boolean labeledOnly) {
		Structured structured = new Structured();
		// An empty structured criteria is still set when there is no free-form item, so filters
		// can be added later.
		if (ffQuery != null) {
			structured.setFreeFormQueryItem(ffQuery);
		}
		InitialSearch initialSearch = new InitialSearch();
		initialSearch.setStructured(structured);

		return buildInitialSearch(initialSearch, languageCode, labeledOnly);
	}

	/**
	 * @param queryString
	 *            An plain or parse-able query string to find for a keyword.
	 * @param languageCode
	 * @param labeledOnly
	 * @return The initial search criteria.
	 */
	protected static InitialSearch buildInitialSearch(String queryString,
			String languageCode, boolean labeledOnly) {
		InitialSearch initialSearch = new InitialSearch();
		// A non-empty query string is sent as a parsable query. Otherwise an empty structured
		// criteria is set, which structuredAddFilter relies on later.
		if (queryString != null && queryString.length() > 0) {
			initialSearch.setParsableQueryString(queryString);
		} else {
			initialSearch.setStructured(new Structured());
		}
		return buildInitialSearch(initialSearch, languageCode, labeledOnly);
	}

	/**
	 * @param queryItem
	 *            A query item to build the initial search.
	 * @return The initial search criteria.
	 */
	protected static InitialSearch buildInitialSearch(QueryItem queryItem,
			String languageCode, boolean labeledOnly) {
		InitialSearch initialSearch = new InitialSearch();
		Structured searchStruct = new Structured();
		if (queryItem != null) {
			searchStruct.getQueryItem().add(queryItem);
		}
		initialSearch.setStructured(searchStruct);
		return buildInitialSearch(initialSearch, languageCode, labeledOnly);
	}

	/**
	 * Build the initial search from a given object query. This call is
	 * typically used by other build search methods.
	 * 
	 * @param initialSearch
	 * @return The initial search, with language and label-only filter (if
	 *         specified).
	 */
	protected static InitialSearch buildInitialSearch(
			InitialSearch initialSearch, String languageCode, boolean labeledOnly) {
		// With a null language code, no language is set on the request.
		if (languageCode != null) {
			initialSearch.setLanguage(languageCode);
		}

		// Build the filter criteria to return labeled objects only.
		if (labeledOnly) {
			Filter filter = new Filter();
			FieldFilter fieldFilter = new FieldFilter();
			fieldFilter.setFieldName(SEARCH_FLD_LABEL);
			// The field filter names only the label field, with no value, so it restricts results
			// to versions that carry a label.
			filter.getFieldFilter().add(fieldFilter);
			initialSearch.setFilter(filter);
		}
		return initialSearch;
	}

	/**
	 * @param field
	 * @param value
	 * @return A query item.
	 */
	protected static QueryItem buildQueryItem(String field, String value) {
		QueryItem queryItem = new QueryItem();
		queryItem.setField(field);
		queryItem.setValue(value);
		return queryItem;
	}

	/**
	 * Add the default return fields to a search request.
	 * 
	 * @param searchRequest
	 *            Preconfigured search request. If null, it will construct one
	 *            from scratch.
	 * 
	 * @return A search request with the default return fields.
	 */
	protected static SearchRequest buildSearchRequest(
			SearchRequest searchRequest) {
		if (searchRequest == null) {
			searchRequest = new SearchRequest();
		}

		// Ask for the fields necessary for most tasks.
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_PATH);
		// The label, created-date, creator and URI fields feed setVersionValue. Path and title
		// feed setObjectValue.
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_TITLE);
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_LABEL);
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_DATE_CREATED);
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_VERSION_CREATED_BY);
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_URI);

		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_DESC);
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_KEYWORDS);
		// Always include these useful fields into version summary.
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_RUL_USAGE);
		// The usage and template fields are always requested, so the usage filter in
		// searchForObjectsByUsage has values to compare.
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_APP_GROUP);
		searchRequest.getReturnField().add(searchRequest.getReturnField()
				.size(), SEARCH_FLD_HIERARCHY_MIME_TYPE);
		return searchRequest;
	}

	/**
	 * Build a search request based on a free-form query item.
	 * 
	 * @param ffQuery
	 * @return A configured search request.
	 */
	protected static SearchRequest buildSearchRequest(
			FreeFormQueryItem ffQuery, String languageCode, boolean labeledOnly) {
		InitialSearch initialSearch = buildInitialSearch(ffQuery, languageCode,
				labeledOnly);

		SearchRequest searchRequest = new SearchRequest();
		searchRequest.setInitialSearch(initialSearch);
		return buildSearchRequest(searchRequest);
	}

	/**
	 * Build a search request based on mime type names and a keyword to search
	 * for.
	 * 
	 * @param mimeTypeNames
	 * @param queryString
	 * @param languageCode
	 * @param labeledOnly
	 * @return
	 */
	protected static SearchRequest buildSearchRequest(String mimeTypeNames[],
			String queryString, String languageCode, boolean labeledOnly) {
		InitialSearch initialSearch = buildInitialSearch(queryString,
				languageCode, labeledOnly);
		// Null or empty mime type names are skipped, and an empty filter list places no mime type
		// restriction.
		if (mimeTypeNames != null) {
			for (String mimeTypeName : mimeTypeNames) {
				if (mimeTypeName != null && mimeTypeName.length() > 0) {
					initialSearch.getMimetypeFilter().add(mimeTypeName);
				}
			}
		}

		SearchRequest searchRequest = new SearchRequest();
		searchRequest.setInitialSearch(initialSearch);
		return buildSearchRequest(searchRequest);
	}

	/**
	 * Build a search request based on a mime type name and a keyword to search
	 * for.
	 * 
	 * @param mimeTypeName
	 * @param queryString
	 * @param languageCode
	 * @param labeledOnly
	 * @return
	 */
	protected static SearchRequest buildSearchRequest(String mimeTypeName,
			String queryString, String languageCode, boolean labeledOnly) {
		InitialSearch initialSearch = buildInitialSearch(queryString,
				languageCode, labeledOnly);
		if (mimeTypeName != null && mimeTypeName.length() > 0) {
			initialSearch.getMimetypeFilter().add(mimeTypeName);
		}

		SearchRequest searchRequest = new SearchRequest();
		searchRequest.setInitialSearch(initialSearch);
		return buildSearchRequest(searchRequest);
	}

	/**
	 * Build a search request based on a mime type name and an attribute-value
	 * pair to search for.
	 * 
	 * @param mimeTypeName
	 * @param queryItem
	 * @param languageCode
	 * @param labeledOnly
	 * @return
	 */
	protected static SearchRequest buildSearchRequest(String mimeTypeName,
			QueryItem queryItem, String languageCode, boolean labeledOnly) {
		InitialSearch initialSearch = buildInitialSearch(queryItem,
				languageCode, labeledOnly);
		if (mimeTypeName != null && mimeTypeName.length() > 0) {
			initialSearch.getMimetypeFilter().add(mimeTypeName);
		}

		SearchRequest searchRequest = new SearchRequest();
		searchRequest.setInitialSearch(initialSearch);
		return buildSearchRequest(searchRequest);
	}

	/**
	 * Check for an object match, between a summary object reference
	 * <code>objRef</code> and a <code>uri</code>. Check by marker/ID first, and
	 * label second if necessary. <code>objRef</code> will represent a single
	 * version of a remote object.
	 * 
	 * @param objRef
	 * @param uri
	 * @return True if this <code>objRef</code> references the same object as
	 *         the <code>uri</code>. Otherwise false.
	 */
	protected static boolean equivalentObject(PesObjectRef objRef, String uri) {
		String id = PesObjectRef.uriToObjectId(uri);
		// Both sides must name the same object ID. After that, an equal version marker or an equal
		// version label is enough, and "%20" counts as a space in both.
		if (id.length() > 0 && id.equals(objRef.getId())) {
			String m1 = normalizeSpaces(PesObjectRef.uriToVersionMarker(uri));
			String m2 = normalizeSpaces(objRef.getMarker());
			if (m1.length() > 0 && m2.length() > 0 && m1.equals(m2)) {
				return true;
			}

			String l1 = normalizeSpaces(PesObjectRef.uriToVersionLabel(uri));
			String l2 = normalizeSpaces(objRef.getLabel());
			if (l1.length() > 0 && l2.length() > 0) {
				l1 = normalizeSpaces(l1);
				l2 = normalizeSpaces(l2);
				if (l1.equals(l2)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * In search request, get (initialSearch) structured criteria.
	 * 
	 * @param searchRequest
	 * @return the structured criteria in the initial search of the request.
	 */
	protected static Structured getStructuredCriteria(
			SearchRequest searchRequest) {
		InitialSearch initialSearch = searchRequest.getInitialSearch();
		return initialSearch.getStructured();
	}

	/**
	 * Add a search request criteria filter for this URI.
	 * 
	 * @param searchRequest
	 * @param uri
	 */
	protected static void structuredFocusToObject(
			SearchRequest searchRequest, String uri) {
		structuredAddFilter(searchRequest, SEARCH_FLD_URI, uri);
	}

	/**
	 * Add a query item to the criteria, which filters for object field
	 * "fieldName" with value "value".
	 * 
	 * @param searchRequest
	 * @param fieldName
	 * @param value
	 */
	protected static void structuredAddFilter(SearchRequest searchRequest,
			String fieldName, String value) {
		// This needs an initial search that already holds structured criteria. The
		// buildSearchRequest overloads based on a query item or free-form item always set one, and
		// the string-based ones set one only when the query string is empty.
		Structured structuredCriteria = getStructuredCriteria(searchRequest);
		QueryItem qItem = new QueryItem();
		qItem.setField(fieldName);
		qItem.setValue(value);
		structuredCriteria.getQueryItem().add(qItem);
	}

	/*
	 * mimeList determines the mime types to return from the search query. usageTypes == null means
	 * don't filter by usage types. additionalReturnField is added to the fields returned by the search.
	 */
	private List<PesObjectRef> searchForObjectsByUsage(
				         List<String> mimeList, Set<String> usageTypes, String query, String additionalReturnField, boolean includeUnlabeled)
	{
		// call mime type search using the terms above
		String[] mimeTypes = mimeList.toArray(new String[mimeList.size()]);
		SearchRequest searchRequest = buildSearchRequest(mimeTypes, query, languageCode, !includeUnlabeled);
		// Adding at index size() appends the extra field after the default return fields.
		searchRequest.getReturnField().add(searchRequest.getReturnField().size(), additionalReturnField);

		List<PesObjectRef> objRefs = buildObjectSummary(searchRequest, includeUnlabeled, (String)null);
		if (usageTypes != null) {
			int i = 0;
			// An index loop is used so that entries can be removed in place. The index advances
			// only when the current entry is kept.
			while (i < objRefs.size()) {
				PesObjectRef obj = objRefs.get(i);
				// Usage types are compared exactly, including case.
				if (!usageTypes.contains(obj.getUsageType())) {
					objRefs.remove(i);
				}
				else {
					i++;
				}
			}
		}
		return objRefs;
	}

	private static String normalizeSpaces(String val) {
		if (val == null) {
			return "";
		}

		// "%20" contains no regex metacharacters, so replaceAll treats it as literal text.
		return val.replaceAll(SPACE_REGEXP, " ").trim();
	}
}
