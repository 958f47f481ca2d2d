package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.search.schema.jaxb.SearchRequest;

import java.util.List;

/**
 * Helper interface for doing search and retrieving summaries of objects. Both
 * full-text and template-based search capability is provided. See PesSearch for
 * template-based search.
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
public interface SearchServices {

	/**
	 * Search among object types specified in mimeTypes. This is ADS specific.
	 * For ARAO include null for mimeTypes.
	 * 
	 * @param mimeTypes
	 *            set of object types to search on
	 * @param queryString
	 *            search text
	 * @param labeledOnly
	 *            search only labeled objects (mostly used for Rules and
	 *            Rulesets)
	 * @return objects that match context and folder path
	 */
	public List<PesObjectRef> searchObjects(String[] mimeTypes,
			String queryString, boolean labeledOnly);

	/**
	 * Search among object types specified in mimeTypes. This is ADS specific.
	 * For ARAO include null for mimeTypes.
	 * 
	 * @param mimeTypes
	 *            set of object types to search on
	 * @param queryString
	 *            search text
	 * @param folderPath
	 *            branch to search
	 * @param labeledOnly
	 *            search only labeled objects (mostly used for Rules and
	 *            Rulesets)
	 * @return objects that match context and folder path
	 */
	public List<PesObjectRef> searchObjects(String[] mimeTypes,
			String queryString, PesObjectRef folderPath, boolean labeledOnly);

	/**
	 * Full text search with specified labels only or unlabeled only. This is
	 * ADS specific. For ARAO use mimeTypes, labeledOnly and unlabeledOnly.
	 * 
	 * @param mimeTypes
	 *            filter only these mime types
	 * @param ruleTypes
	 *            filter only these rule subtypes
	 * @param queryString
	 *            free form query
	 * @param labeledOnly
	 *            filter only labeled versions
	 * @param unlabeledOnly
	 *            filter only unlabeled versions
	 * @param allVersions
	 *            filter all versions, labeled or unlabeled
	 * @return list of object references found
	 */
	public List<PesObjectRef> searchObjects(String[] mimeTypes,
			String[] ruleTypes, String queryString, boolean labeledOnly,
			boolean unlabeledOnly, boolean allVersions);

	/**
	 * Search only for applications derived from a given template, using the
	 * 'Identity and Correlation Template'. This is ADS specific. For ARAO
	 * invoke one of the other search functions, passing in application/textual
	 * as mimeTypes and filtering on "application_template_name".
	 * 
	 * @param templateName
	 *            template filter
	 * @param queryString
	 *            search text
	 * @return list of applications in repository with given template
	 */
	public List<PesObjectRef> searchApplicationsByTemplate(String templateName,
			String queryString);

	/**
	 * 
	 * @param objectId
	 * @param folderPath
	 * @param labeledOnly
	 * @return list of versions for an object within a folder path
	 */
	public List<PesObjectRef> summarizeObjectVersions(String objectId,
			String folderPath, boolean labeledOnly);

	/**
	 * Executes a search query followed by an iterative search request where
	 * each object found becomes the starting point. The summary for each object
	 * versions will be included if either,
	 * <ol>
	 * <li>There are no versions that are labeled.
	 * <li>At least one version is labeled and <i>labeledOnly</i> is set to
	 * true.
	 * </ol>
	 * 
	 * @param objRef
	 *            the properly formatted search request that will be executed
	 * @param labeledOnly
	 *            set to true will return only labeled object versions
	 * @return the summary of all versions based upon labeledOnly
	 */
	public List<PesObjectRef> buildSingleObjectSummary(PesObjectRef objRef,
			boolean labeledOnly);

	/**
	 * Build search request to search on all mime types passed in. Optionally,
	 * search on all objects for which the user has view privileges on all
	 * folders found as a result of the initial search.
	 * 
	 * @param mimeTypes
	 *            list of mime types to filter
	 * @param labeledOnly
	 *            search filter only labeled version of rules and rulesets
	 * @return the search request
	 */
	public SearchRequest buildSearchMimeTypeRequest(String[] mimeTypes,
			boolean labeledOnly);

	/**
	 * Search for an object given its id. Note that ARAO cannot do a ID-only
	 * search. This is ADS specific.
	 * 
	 * @param searchRequest
	 *            the base search request constructed by the derived class
	 * @param objectId
	 * @return summary information for the latest labeled object
	 */
	public List<PesObjectRef> buildSingleObjectSummaryById(
			SearchRequest searchRequest, String objectId);

	/**
	 * Search for an object given its id. Note that ARAO cannot do a ID-only
	 * search. This is ADS specific.
	 * 
	 * @param searchRequest
	 *            the base search request constructed by the derived class
	 * @param objectId
	 *            id of the object to search for
	 * @param labeledOnly
	 *            if true, return only versions that are labeled
	 * @return summary information for the latest object or labeled object
	 */
	public List<PesObjectRef> buildSingleObjectSummaryById(
			SearchRequest searchRequest, String objectId, boolean labeledOnly);

	/**
	 * Search for an object matching the URI. If a label is specified in the
	 * URI, then the object with the version that matched the label; else
	 * returns the default version of the object. Note that ARAO cannot do a
	 * URI-only search. This is ADS specific.
	 * 
	 * @param objRef
	 *            PesObjectRef representing an existing object.
	 * @return PesObjectRef with its folder path in Identification Specified
	 */
	public PesObjectRef summarizeObjectByVersionLabel(PesObjectRef objRef);

	/**
	 * Search for any object with the specified ID or URI. If the URI does not
	 * exist exactly as depicted in objRef, then a search by ID is done and the
	 * latest version of the object is returned.
	 * 
	 * @param objRef
	 *            PesObjectRef representing an existing object.
	 * @return PesObjectRef with some attributes missing.
	 */
	public PesObjectRef summarizeObjectAnyVersion(PesObjectRef objRef);
}
