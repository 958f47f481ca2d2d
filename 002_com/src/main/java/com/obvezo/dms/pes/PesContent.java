/*
 * Wraps a repository web-service client, taken from a ConnectionServices on each call, to read,
 * write, version, label, lock and set public access on folders and files, and maps repository
 * resources into PesObjectRef, PesObject and PesFolderRef values. Reads fetch a resource with
 * getResource or getFile and copy its metadata out. Most updates fetch the resource, edit the
 * returned objects in place and send the whole resource back with updateResource. New content is
 * sent as a MIME attachment: addAttachment registers the bytes on the client before
 * createResource, and getFileStream reads the inbound attachment map of the client that the
 * preceding getFile call stored in i_contentRepository. Repository faults are wrapped as
 * ADMException, RemoteException or ServiceException, rebuilt as ResourceNotFoundException, or
 * logged and turned into false, null or empty results, depending on the method.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.pes.ValidationSummary;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.repository.schema.jaxb.AccessControlEntry;
import com.qualara.repository.schema.jaxb.AccessControlList;
import com.qualara.repository.schema.jaxb.AssociatedKeywordList;
import com.qualara.repository.schema.jaxb.Attachment;
import com.qualara.repository.schema.jaxb.Author;
import com.qualara.repository.schema.jaxb.BinaryContent;
import com.qualara.repository.schema.jaxb.CustomPropertyValue;
import com.qualara.repository.schema.jaxb.DeliveryType;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.Folder;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Identifier;
import com.qualara.repository.schema.jaxb.Keyword;
import com.qualara.repository.schema.jaxb.MimeType;
import com.qualara.repository.schema.jaxb.PermissionType;
import com.qualara.repository.schema.jaxb.Principal;
import com.qualara.repository.schema.jaxb.Resource;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.SecureLabel;
import com.qualara.repository.schema.jaxb.SelectedMetadata;
import com.qualara.repository.schema.jaxb.Title;
import com.qualara.repository.schema.jaxb.Version;
import com.qualara.repository.schema.jaxb.VersionSpecifier;
import com.qualara.repository.ws.jaxws.ContentRepository;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceConcurrencyException;
import com.qualara.repository.ws.jaxws.ResourceLockException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.util.jaxws.JaxwsClientHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class PesContent implements ContentServices {

	public static final String PA_LOGGER = "PASW.PA.PES";

	/**
	 * Charset used to encode marshalled XML into bytes in jaxbSaveObject and to decode attachment
	 * streams in getFileString, so stored text is written and read back with the same encoding.
	 */
	public static final String CHAR_ENCODING = "UTF-8";

	/**
	 * Content type used by the file-backed data source when no better type is known.
	 */
	protected static final String DEFAULT_MIME_TYPE = "application/octet-stream";

	/**
	 * Principal id that marks the public group's access control entries; all public-permission
	 * methods find those entries by comparing Principal.getID() to it exactly.
	 */
	protected static final String PUBLIC_GROUP_ID = "//gNative//$$security/everyoneGroup";

	protected static final String RID_CONTEXT_ROOT = "0000000000000000000000000000000000ca";

	protected static final String CUSTOM_PROPERTY_PREFIX = "$$u-cr/cp.";

	protected static final Logger log = Logger.getLogger(PA_LOGGER);

	/**
	 * Shared message for retrieval failures that are rebuilt as ResourceNotFoundException.
	 */
	private static final String OBJECT_COULD_NOT_BE_RETRIEVED = "Object could not be retrieved.";

	/**
	 * Source of the repository client and the language code; with the no-argument constructor it
	 * is null, so getContentRepository returns null and the getUpdatedObjectRef methods return
	 * null.
	 */
	protected ConnectionServices connection = null;

	/**
	 * Language tag used to pick and create Description entries; it is empty without a connection,
	 * and then only descriptions whose language equals the empty string match.
	 */
	protected String languageCode = "";

	/**
	 * Client used by the most recent getFile call; getFileStream(File) casts it to BindingProvider
	 * to read that call's inbound attachments, so getFile must run first on the same instance.
	 */
	private ContentRepository i_contentRepository;

	public PesContent(ConnectionServices connection) {
		this.connection = connection;
		// The connection's language code is translated once here, so later changes on the
		// connection are not seen by this instance.
		this.languageCode = PesConnection.translateLanguageCode(connection.getLanguageCode());
	}

	public PesContent() {
		connection = null;
		languageCode = "";
	}

	public ConnectionServices getConnection() {
		return connection;
	}

	/**
	 * Get the repository client from the ConnectionServices.
	 * 
	 * @return Repository client or null.
	 */
	protected ContentRepository getContentRepository() {
		if (connection != null) {
			return connection.getRepositoryClient();
		}
		return null;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	@Override
	public ValidationSummary deployApplication(PredictiveApplication app, PesObjectRef objRef)
			throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException,
			RepositoryException, RemoteException {

		// Validation runs first and a label is applied only when it reported no errors; a false
		// from setVersionLabel, which means a blank label, becomes a validation error rather than
		// an exception.
		ValidationSummary vs = validateApplication(app);
		if (!vs.hasErrorMessages()) {
			vs.setContext("Deploy");
			if (!setVersionLabel(PesObjectRef.toIdSpec(objRef), objRef.getLabel())) {
				vs.addError("VALIDATION.APPLY.LABEL", app.getName(), objRef.getLabel());
			}
		}

		return vs;
	}

	@Override
	public ValidationSummary validateApplication(PredictiveApplication app) {
		// Returns an empty summary with no messages, so deployApplication goes on to label every
		// application it is given.
		return new ValidationSummary();
	}

	@Override
	public List<PesObjectRef> summarizeApplicationReferences(PredictiveApplication app) {
		return null;
	}

	@Override
	public boolean canModifyLabel(String label) {
		// Starts as false, so any failure while fetching the label's security, including a missing
		// client, denies modification.
		boolean canModify = false;
		try {
			SecureLabel secureLabel = getContentRepository().getLabelSecurity(label);
			canModify = secureLabel.isCanModify();
		} catch (Exception e) {
			log.error(e);
		}
		return canModify;
	}

	@Override
	public boolean canSeeLatest() {
		// Either of the two actions is enough to let the user see the latest version.
		return connection.hasAction("consumerUI/ShowAllVersions") || connection.hasAction("contentRepository/showLatest");
	}

	@Override
	public List<String> getAllRepositoryLabelsWithModify() {
		List<String> labels = new ArrayList<String>();
		try {
			// canModifyLabel makes a further repository call for each label, so this costs one
			// call for the list plus one per label.
			List<String> labelsFound = getContentRepository().findAllLabels();
			if (labelsFound != null && labelsFound.size() != 0) {
				String label;
				Iterator<String> iter = labelsFound.iterator();
				while (iter.hasNext()) {
					label = iter.next();
					// "LATEST" is excluded from the modifiable labels.
					if (canModifyLabel(label) && notLatestLabel(label)) {
						labels.add(label);
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
		}
		return labels;
	}

	@Override
	public List<String> getAllRepositoryLabels() {
		List<String> labels = new ArrayList<String>();
		try {
			// LATEST is put first when allowed; the repository's own LATEST entries in any letter
			// case, and empty labels, are dropped below, so LATEST appears at most once.
			if (canSeeLatest()) {
				labels.add("LATEST");
			}
			List<String> labelsFound = getContentRepository().findAllLabels();
			if (labelsFound != null) {
				String label;
				Iterator<String> iter = labelsFound.iterator();
				while (iter.hasNext()) {
					label = iter.next();
					if (notLatestLabel(label)) {
						labels.add(label);
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
		}
		return labels;
	}

	@Override
	public PesFolderRef getFolderHierarchy(IdentificationSpecifier idSpecRoot, boolean includeSubfolderContent)
			throws ADMException {
		// Fetches and maps the root folder first, then lets the overload fill in its subfolders.
		return getFolderHierarchy(getFolderRef(idSpecRoot), idSpecRoot, includeSubfolderContent);
	}

	public PesFolderRef getFolderHierarchy(PesFolderRef folderRef, IdentificationSpecifier idSpecRoot,
			boolean includeSubfolderContent) throws ADMException {
		if (folderRef == null) {
			return null;
		}
		// Children are fetched only when the repository reports that the folder has subfolders,
		// which saves a getChildren call for leaf folders.
		if (folderRef.getHasFolders()) {
			setSubfolders(folderRef, idSpecRoot, includeSubfolderContent);
		}
		return folderRef;
	}

	@Override
	public PesObjectRef getObjectRefUsingPath(String fullPath) throws ADMException {
		// The path is turned into an identification specifier, so lookup by path goes through the
		// same getResource call as lookup by id.
		return getObjectRef(PesObjectRef.pathToIdSpec(fullPath));
	}

	@Override
	public PesObjectRef getObjectRef(IdentificationSpecifier idSpec) throws ADMException {
		try {
			ResourceSpecifier resourceSpecifier = getContentRepository().getResource(idSpec);
			Resource resource = resourceSpecifier.getResource();
			String uri = PesObjectRef.idSpecToUri(idSpec);
			// The concrete resource type picks the mapping: folders become PesFolderRef, files
			// become PesObject with full metadata, and anything else a bare PesObjectRef.
			if (resource instanceof Folder) {
				return getFolderRef((Folder) resource, uri);
			}
			if (resource instanceof File) {
				return getFileObjectRef((File) resource, uri);
			}
			return getResourceObjectRef(resource, uri);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		}
	}

	/**
	 * Fills only the id, path, title, lock flag and uri that every resource has.
	 */
	private PesObjectRef getResourceObjectRef(Resource resource, String uri) {
		PesObjectRef pesObj = new PesObjectRef();
		pesObj.setId(resource.getResourceID().getValue());
		pesObj.setPath(resource.getResourcePath().getValue());
		pesObj.setName(resource.getTitle().getValue());
		pesObj.setIsLocked(resource.isIsLocked());
		pesObj.setUri(uri);
		return pesObj;
	}

	protected PesObject getFileObjectRef(File file, String uri) {
		PesObject pesObj = new PesObject();
		String path = file.getResourcePath().getValue();
		String name = file.getTitle().getValue();
		// The stored path includes the file name, so it is stripped to leave the parent folder.
		// For example, path /a/b/m.str with title m.str gives /a/b. If the path does not end with
		// a slash plus the title, it is kept whole.
		if (path.endsWith("/" + name)) {
			path = path.substring(0, path.length() - name.length() - 1);
		}
		pesObj.setPath(path);
		pesObj.setName(file.getTitle().getValue());
		pesObj.setId(file.getResourceID().getValue());
		pesObj.setDateCreated(file.getCreationDate().getValue().toString());
		pesObj.setAuthor(file.getCreatedBy().getValue());
		pesObj.setIsLocked(file.isIsLocked());
		// The description is set only when at least one Description entry exists; otherwise the
		// PesObject keeps its own default.
		if (file.getDescription() != null && file.getDescription().size() > 0) {
			pesObj.setDescription(getObjectDescription(file));
		}
		pesObj.setKeywords(getObjectKeywords(file));
		pesObj.setMimeType((file.getMimeType()).getValue());
		Version version = file.getVersion();
		if (version != null) {
			// Only the first version label is kept on the PesObject, so a version with several
			// labels shows just one.
			List<String> label = version.getLabel();
			if (label != null && label.size() > 0) {
				pesObj.setLabel(label.get(0));
			}
			pesObj.setMarker(version.getMarker());
		}
		pesObj.setIsLocked(file.isIsLocked());
		pesObj.setUri(uri);
		return pesObj;
	}

	// method to get an up-to-date object reference, by label, marker or any version
	@Override
	public PesObjectRef getUpdatedObjectRef(PesObjectRef objectRef) throws RemoteException, ServiceException {
		if (connection != null && objectRef != null) {
			PesSearch ps = new PesSearch(connection);
			if (objectRef.getLabel().length() > 0) {
				// if the objectRef has a label, we retrieve by label.
				return ps.summarizeObjectByVersionLabel(objectRef);
			} else if (objectRef.getMarker() != null && objectRef.getMarker().length() > 0) {
				// if the objectRef has a marker, we retrieve by marker.
				return ps.summarizeObjectByMarker(objectRef);
			} else {
				// if the objectRef neither has a Mark nor Label, we retrieve by any version.
				return getUpdatedObjectRefAnyVersion(objectRef);
			}
		}
		return null;
	}

	@Override
	public PesObjectRef getUpdatedObjectRefAnyVersion(PesObjectRef objectRef) throws RemoteException, ServiceException {
		if (connection != null && objectRef != null) {
			PesSearch ps = new PesSearch(connection);
			return ps.summarizeObjectAnyVersion(objectRef);
		}
		return null;
	}

	@Override
	public List<String> getVersionLabels(IdentificationSpecifier idSpec) {
		try {
			// The cast assumes the id names a File; a folder, or any other failure, is logged and
			// null is returned instead of an exception.
			File file = (File) getContentRepository().getResource(idSpec).getResource();
			return file.getVersion().getLabel();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public boolean setVersionLabel(IdentificationSpecifier idSpec, String label) throws ResourceNotFoundException,
			RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException {
		// A null or blank label returns false without contacting the repository; deployApplication
		// turns that into a validation error.
		if (label == null || label.trim().length() == 0) {
			return false;
		}
		ResourceSpecifier rs = getContentRepository().getResource(idSpec);
		File file = (File) rs.getResource();
		Version ver = file.getVersion();
		// The trimmed label is appended to the fetched version's label list and the whole resource
		// is sent back, so the labels already on the version stay.
		ver.getLabel().add(label.trim());
		try {
			getContentRepository().updateResource(idSpec, rs);
			return true;
		} catch (ResourceAlreadyExistsException e) {
			log.error(e.getMessage(), e);
			// Already-exists and concurrency faults are rethrown as RepositoryException that
			// carries the id specifier and the original message.
			throw getRepositoryException(idSpec, e.getMessage());
		} catch (ResourceConcurrencyException e) {
			log.error(e.getMessage(), e);
			throw getRepositoryException(idSpec, e.getMessage());
		}
	}

	@Override
	public boolean setVersionLabels(IdentificationSpecifier idSpec, List<String> labels)
			throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException,
			RepositoryException, RemoteException {
		// All labels are checked before any change, so one blank label rejects the whole list and
		// nothing is written. An empty list passes the check, sends an unchanged update and
		// returns true.
		for (String label : labels) {
			if (label == null || label.trim().length() == 0) {
				return false;
			}
		}
		ResourceSpecifier rs = getContentRepository().getResource(idSpec);
		File file = (File) rs.getResource();
		Version ver = file.getVersion();
		// All labels go in one update, so the repository gets a single change rather than one per
		// label.
		for (String label : labels) {
			ver.getLabel().add(label.trim());
		}
		try {
			getContentRepository().updateResource(idSpec, rs);
			return true;
		} catch (ResourceAlreadyExistsException e) {
			log.error(e.getMessage(), e);
			throw getRepositoryException(idSpec, e.getMessage());
		} catch (ResourceConcurrencyException e) {
			log.error(e.getMessage(), e);
			throw getRepositoryException(idSpec, e.getMessage());
		}
	}

	@Override
	public boolean isLocked(IdentificationSpecifier idSpec) {
		try {
			File file = (File) getContentRepository().getResource(idSpec).getResource();
			// Any failure, including a resource that is not a File, is reported as unlocked.
			return file.isIsLocked();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public List<String> getKeywords(IdentificationSpecifier idSpec) {
		List<String> keywords;
		try {
			File file = (File) getContentRepository().getResource(idSpec).getResource();
			keywords = getKeywords(file);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Failures give an empty list rather than null.
			keywords = new ArrayList<String>();
		}
		return keywords;
	}

	@Override
	public boolean setKeywords(IdentificationSpecifier idSpec, String[] keywordNames) {
		boolean success = false;
		try {
			ResourceSpecifier rs = getContentRepository().getResource(idSpec);
			File file = (File) rs.getResource();
			AssociatedKeywordList versionKeywords = file.getAssociatedKeywordList();
			// The existing keywords are gathered first and then removed in one step, so the
			// keyword list ends up empty before the new names are added.
			List<Keyword> kwdToRemove = new ArrayList<Keyword>();

			for (Keyword kwd : versionKeywords.getKeyword()) {
				kwdToRemove.add(kwd);
			}

			versionKeywords.getKeyword().removeAll(kwdToRemove);

			// A null array leaves the file with no keywords; duplicate names in the array are
			// added as given.
			if (keywordNames != null) {
				for (int i = 0; i < keywordNames.length; i++) {
					Keyword kwd = new Keyword();
					kwd.setValue(keywordNames[i]);
					versionKeywords.getKeyword().add(kwd);
				}
			}
			getContentRepository().updateResource(idSpec, rs);
			success = true;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return success;
	}

	@Override
	public boolean setDescription(IdentificationSpecifier idSpec, String description) {
		boolean success = false;
		try {
			ResourceSpecifier rs = getContentRepository().getResource(idSpec);
			File file = (File) rs.getResource();
			List<Description> descs = file.getDescription();
			// Every entry in the current language is overwritten; entries in other languages are
			// left alone.
			for (Description desc : descs) {
				if (languageCode.equals(desc.getLanguage())) {
					desc.setValue(description);
					success = true;
				}
			}
			// With no entry in the current language a new one is appended, so the update stores
			// the description either way.
			if (!success) {
				Description desc = new Description();
				desc.setLanguage(languageCode);
				desc.setValue(description);
				file.getDescription().add(desc);
				success = true;
			}
			getContentRepository().updateResource(idSpec, rs);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// A failed fetch or update reports false, even if the entry had already been changed
			// locally.
			success = false;
		}
		return success;
	}

	@Override
	public boolean userHasWritePermission(IdentificationSpecifier idSpec) {
		try {
			return userHasWritePermission(getFileMetadata(idSpec));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return false;
		}
	}

	public boolean userHasWritePermission(File fileObj) {
		if (fileObj != null) {
			// Write permission here means the repository allows this user to create a new version
			// of the file.
			return fileObj.isCanCreateNewVersion();
		}
		return false;
	}

	@Override
	public String getObjectDescription(IdentificationSpecifier idSpec) {
		try {
			return getObjectDescription(getFileMetadata(idSpec));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return "";
		}
	}

	public String getObjectDescription(File fileObj) {
		String description = "";
		if (fileObj != null) {
			List<Description> descs = fileObj.getDescription();
			// If several entries share the language, the last one wins; no match gives an empty
			// string.
			for (Description desc : descs) {
				if (languageCode.equals(desc.getLanguage())) {
					description = desc.getValue();
				}
			}
		}
		return description;
	}

	public String getObjectKeywords(File fileObj) {
		String keywords = "";
		if (fileObj != null) {
			AssociatedKeywordList keywordList = fileObj.getAssociatedKeywordList();
			if (keywordList != null && keywordList.getKeyword() != null) {
				StringBuilder sb = new StringBuilder();
				// Keyword values are joined with KEYWORD_DELIM, as itemizeKeywords splits them. For
				// example, "a" and "b" give "a;b".
				for (Keyword keyword : keywordList.getKeyword()) {
					if (keyword != null && keyword.getValue() != null) {
						if (sb.length() > 0) {
							sb.append(PesObjectRef.KEYWORD_DELIM);
						}
						sb.append(keyword.getValue());
					}
				}
				keywords = sb.toString();
			}
		}
		return keywords;
	}

	@Override
	public boolean publicHasReadPermission(IdentificationSpecifier idSpec) {
		// Read means any public entry exists, whatever its type; write means a public entry other
		// than READ; exclude means there is no public entry. getPublicPermissionByUri also returns
		// null on errors, so a failed lookup reads as excluded.
		return getPublicPermissionByUri(idSpec) != null;
	}

	@Override
	public boolean publicHasWritePermission(IdentificationSpecifier idSpec) {
		PermissionType pt = getPublicPermissionByUri(idSpec);
		// Only the first public entry is examined, so when a READ entry is listed before a WRITE
		// entry this reports no write permission.
		if (pt != null && !pt.equals(PermissionType.READ)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean publicHasExcludePermission(IdentificationSpecifier idSpec) {
		return getPublicPermissionByUri(idSpec) == null;
	}

	@Override
	public boolean setPublicReadPermission(IdentificationSpecifier idSpec) {
		return setPublicReadPermissionsByUri(idSpec);
	}

	@Override
	public boolean setPublicWritePermission(IdentificationSpecifier idSpec) {
		return setPublicWritePermissionsByUri(idSpec);
	}

	@Override
	public boolean setPublicExcludePermission(IdentificationSpecifier idSpec) {
		// Excluding the public group is done by deleting its access control entries.
		return removePublicACL(idSpec);
	}

	public String getMimeType(PesObjectRef objRef) {
		String mimeType = objRef.getMimeType();
		// A mime type already on the ref is returned as is; otherwise it is fetched and stored
		// back on the ref, so later calls skip the repository.
		if (mimeType == null || mimeType.length() == 0) {
			try {
				Resource resource = getContentRepository().getResource(PesObjectRef.toIdSpec(objRef)).getResource();
				if (resource instanceof File) {
					mimeType = ((File) resource).getMimeType().getValue();
					objRef.setMimeType(mimeType);
				}
			} catch (RepositoryDatabaseException e) {
				log.error("getMimeType", e);
			} catch (RepositoryException e) {
				log.error("getMimeType", e);
			} catch (ResourceAuthorizationException e) {
				log.error("getMimeType", e);
			} catch (ResourceNotFoundException e) {
				log.error("getMimeType", e);
			}
			// Empty results are returned as null, whether the value came from the ref or from the
			// repository; repository faults are only logged.
			if (mimeType != null && mimeType.length() == 0) {
				mimeType = null;
			}
		}
		return mimeType;
	}

	@Override
	public List<String> getAllLabels(PesObjectRef objRef) throws ServiceException, RemoteException {
		// The specifier holds only the resource id and no version, unlike getVersionLabels, which
		// adds the ref's marker.
		IdentificationSpecifier idSpecifier = getIdSpecForResourceId(objRef.getId());
		try {
			return getContentRepository().getVersionLabels(idSpecifier);
		} catch (RepositoryException e) {
			throw getRemoteException(e);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		}
	}

	@Override
	public List<String> getVersionLabels(PesObjectRef objRef) throws ServiceException, RemoteException {
		IdentificationSpecifier idSpecifier = getIdSpecForResourceId(objRef.getId());

		// The ref's marker is put in the specifier so the labels are asked for one version of the
		// resource.
		Version version = new Version();
		version.setMarker(objRef.getMarker());
		idSpecifier.setVersion(version);
		try {
			return getContentRepository().getVersionLabels(idSpecifier);
		} catch (RepositoryException e) {
			throw getRemoteException(e);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		}
	}

	@Override
	public List<String> getAllVersions(PesObjectRef objRef, boolean labledOnly) throws ServiceException, RemoteException {
		List<String> markers = new ArrayList<String>();

		IdentificationSpecifier idSpecifier = getIdSpecForResourceId(objRef.getId());

		List<ResourceSpecifier> resSpec = null;
		try {
			resSpec = getContentRepository().getAllVersions(idSpecifier);
		} catch (RepositoryDatabaseException e) {
			throw getRemoteException(e);
		} catch (RepositoryException e) {
			throw getRemoteException(e);
		} catch (ResourceAuthorizationException e) {
			throw getRemoteException(e);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		}
		// With labledOnly false, each version with a non-null marker is listed; with true,
		// versions without labels are skipped too. Versions with no Version element or no marker
		// are left out in both cases.
		if (resSpec != null) {
			for (int i = 0; i < resSpec.size(); i++) {
				Version ver = resSpec.get(i).getResource().getVersion();
				if (ver != null) {
					if (labledOnly == false || ver.getLabel().size() > 0) {
						String marker = ver.getMarker();
						if (marker != null) {
							markers.add(marker);
						}
					}
				}
			}
		}
		return (markers);
	}

	@Override
	public Map<String, List<String>> getVersionsAndLabels(PesObjectRef objRef, boolean labledOnly)
			throws ServiceException, RemoteException {
		// Keyed by version marker, so if a marker repeats in the response only the last version's
		// labels are kept; a HashMap gives no order.
		Map<String, List<String>> versionSummary = new HashMap<String, List<String>>();

		IdentificationSpecifier idSpecifier = getIdSpecForResourceId(objRef.getId());

		List<ResourceSpecifier> resSpec = null;
		try {
			resSpec = getContentRepository().getAllVersions(idSpecifier);
		} catch (RepositoryDatabaseException e) {
			throw getRemoteException(e);
		} catch (RepositoryException e) {
			throw getRemoteException(e);
		} catch (ResourceAuthorizationException e) {
			throw getRemoteException(e);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		}
		if (resSpec != null) {
			for (int i = 0; i < resSpec.size(); i++) {
				Version ver = resSpec.get(i).getResource().getVersion();
				if (ver != null) {
					// Same filter as getAllVersions, so the keys are the markers that method would
					// list, and each value is a copy of that version's labels.
					if (labledOnly == false || ver.getLabel().size() > 0) {
						String marker = ver.getMarker();
						if (marker != null) {
							List<String> labels = new ArrayList<String>();
							for (int j = 0; j < ver.getLabel().size(); j++) {
								labels.add(ver.getLabel().get(j));
							}
							versionSummary.put(marker, labels);
						}
					}
				}
			}
		}
		return versionSummary;
	}

	@Override
	public boolean isLatest(String uri) throws URISyntaxException, ResourceNotFoundException,
			ResourceAuthorizationException {
		// The uri holds both an object id and a version marker; the object is fetched by id alone
		// and the marker the repository returns is compared with the uri's. For example, a
		// returned marker "3" against a uri marker "2" gives false.
		URI u = new URI(uri);
		IdentificationSpecifier idSpecifier = getIdSpecForResourceId(PesObjectRef.uriToObjectId(u));
		File f = getFileMetadata(idSpecifier);
		return f.getVersion().getMarker().equals(PesObjectRef.uriToVersionMarker(u));
	}

	@Override
	public Object getFileObject(Class<?> objectClass, PesObjectRef objRef) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		return getFileObject(objectClass, PesObjectRef.toIdSpec(objRef));
	}

	@Override
	public Object getFileObject(Class<?> objectClass, IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		Object returnObject = null;
		// getFileStream throws rather than return null, and an unmarshalling failure is also
		// reported as not found, carrying the JAXB message.
		InputStream objStream = getFileStream(idSpec);
		try {
			returnObject = jaxbUnmarshal(objectClass, objStream);
			return returnObject;
		} catch (JAXBException e) {
			log.error(e.getMessage(), e);
			throw getResourceNotFoundException(idSpec, e.getMessage());
		}
	}

	@Override
	public Object jaxbGetObject(Class<?> objectClass, PesObjectRef objRef) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		return jaxbGetObject(objectClass, PesObjectRef.toIdSpec(objRef));
	}

	@Override
	public Object jaxbGetObject(Class<?> objectClass, IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		try {
			// The whole attachment is read as UTF-8 text first and then unmarshalled from the
			// string; the two repository faults pass through unchanged and everything else becomes
			// ResourceNotFoundException.
			return jaxbUnmarshal(objectClass, getFileString(idSpec));
		} catch (ResourceAuthorizationException e) {
			throw e;
		} catch (ResourceNotFoundException e) {
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw getResourceNotFoundException(idSpec, e.getMessage());
		}
	}

	@Override
	public final InputStream getFileStream(IdentificationSpecifier idSpec) throws ResourceAuthorizationException,
			ResourceNotFoundException {
		InputStream fileStream = null;
		// getFile runs first because it stores the client whose response holds the attachment that
		// getFileStream(File) reads.
		File objFile = getFile(idSpec);
		fileStream = getFileStream(objFile);
		if (fileStream == null) {
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		}
		return fileStream;
	}

	public final InputStream getFileStream(File file) throws ResourceNotFoundException, ResourceAuthorizationException {
		InputStream objStream = null;
		BinaryContent binaryContent = file.getBinaryContent();

		List<Attachment> attachments = binaryContent.getAttachment();

		// An empty attachment list means the file has no content; the exception gets an empty
		// specifier because only the File is known here.
		if (attachments.size() == 0) {
			String message = "Missing attachment for file: " + getDisplayName(file);
			log.error(message);
			throw getResourceNotFoundException(new IdentificationSpecifier(), message);
		}
		else if (attachments.size() > 1) {
			String message = "Additional attachments ignored for file: " + getDisplayName(file);
			log.warn(message);
		}

		Attachment attachment = attachments.get(0);

		// The bytes come from the inbound attachment map of the last response received by
		// i_contentRepository, keyed by the attachment href; the Attachment element itself holds
		// only that href.
		Map<String, Object> responseContext = ((BindingProvider) i_contentRepository).getResponseContext();

		@SuppressWarnings("unchecked")
		Map<String, DataHandler> map = (Map<String, DataHandler>) responseContext.get("javax.xml.ws.binding.attachments.inbound");
		DataHandler dataHandler = map.get(attachment.getHref());
		if (dataHandler == null && map.keySet().size() != 0) {
			// No attachment under the expected href: fall back to the first inbound attachment.
			java.util.Collection<DataHandler> col = map.values();
			// Which entry counts as first depends on the map's iteration order.
			Iterator<DataHandler> iterator = col.iterator();
			while (iterator.hasNext()) {
				DataHandler eachValue = iterator.next();
				dataHandler = eachValue;
				break;
			}
		}

		// Reached when the map was empty, or when neither the href lookup nor the fallback gave a
		// handler.
		if (dataHandler == null) {
			String message = "Attachment not found: href = " + attachment.getHref() + ", file = " + getDisplayName(file);
			log.error(message);
			throw getResourceNotFoundException(new IdentificationSpecifier(), message);
		}

		try {
			// The stream is returned open; getFileString closes it through its reader.
			objStream = dataHandler.getInputStream();
		} catch (IOException e) {
			String message = "Exception reading attachment: href = " + attachment.getHref() + ", file = "
					+ getDisplayName(file);
			log.error(message);
			throw getResourceNotFoundException(new IdentificationSpecifier(), message);
		}

		return objStream;
	}

	private String getDisplayName(Resource resource) {
		// Picks a name for error messages in order: path, then title, then id, then a fixed
		// placeholder.
		if (resource.getResourcePath() != null) {
			return resource.getResourcePath().getValue();
		} else if (resource.getTitle() != null) {
			return resource.getTitle().getValue();
		} else if (resource.getResourceID() != null) {
			return resource.getResourceID().getValue();
		}

		return "<resource>";
	}

	@Override
	public final String getFileString(IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		int ch;
		// Characters are read one at a time through a buffered UTF-8 reader; 1024 is only the
		// builder's initial capacity.
		StringBuilder fileContents = new StringBuilder(1024);
		try {
			Reader r = new BufferedReader(new InputStreamReader(getFileStream(idSpec), CHAR_ENCODING));
			try {
				while ((ch = r.read()) > -1) {
					fileContents.append((char) ch);
				}
			} finally {
				// Closing the reader also closes the attachment stream beneath it, even when
				// reading fails.
				r.close();
			}
		} catch (UnsupportedEncodingException e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		} catch (IOException e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		}
		return fileContents.toString();
	}

	/**
	 * Same as the id-based overload, but starts from an already fetched File, so
	 * i_contentRepository must still hold the client of the getFile call that produced it.
	 */
	public final String getFileString(File file) throws ResourceNotFoundException, ResourceAuthorizationException {
		int ch;
		StringBuilder fileContents = new StringBuilder(1024);
		try {
			Reader r = new BufferedReader(new InputStreamReader(getFileStream(file), CHAR_ENCODING));
			try {
				while ((ch = r.read()) > -1) {
					fileContents.append((char) ch);
				}
			} finally {
				r.close();
			}
		} catch (UnsupportedEncodingException e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			IdentificationSpecifier idSpec = new IdentificationSpecifier();
			// No id specifier is at hand here, so one is built from the file's path for the
			// exception.
			idSpec.setIdentifier(file.getResourcePath());
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		} catch (IOException e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			IdentificationSpecifier idSpec = new IdentificationSpecifier();
			idSpec.setIdentifier(file.getResourcePath());
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		}
		return fileContents.toString();
	}

	@Override
	public File getFileMetadata(PesObjectRef objRef) throws ResourceNotFoundException, RemoteException,
			ResourceAuthorizationException {
		return getFileMetadata(PesObjectRef.toIdSpec(objRef));
	}

	public File getFile(IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		// The client is stored in the shared field before the call so that getFileStream(File)
		// reads this response's attachments.
		i_contentRepository = getContentRepository();

		if (log.isDebugEnabled()) {
			Identifier id = idSpec.getIdentifier();
			log.debug("getFile from repository for idspec:" + id.getValue());
		}
		try {
			// MIME delivery is requested because the content is then read from the response
			// attachments.
			ResourceSpecifier rs = i_contentRepository.getFile(idSpec, DeliveryType.MIME, null);
			return (File) rs.getResource();
		} catch (ResourceAuthorizationException e) {
			throw e;
		} catch (Exception e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		}
	}

	@Override
	public File getFileMetadata(IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		if (log.isDebugEnabled()) {
			Identifier id = idSpec.getIdentifier();
			log.debug("getFileMetadata from repository for idspec:" + id.getValue());
		}
		try {
			// Unlike getFile, this uses getResource, requests no content delivery and leaves
			// i_contentRepository unchanged.
			File file = (File) getContentRepository().getResource(idSpec).getResource();
			return file;
		} catch (ResourceAuthorizationException e) {
			throw e;
		} catch (Exception e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		}
	}

	@Override
	public Folder getFolder(PesObjectRef objRef) throws ResourceNotFoundException, ResourceAuthorizationException {
		return getFolder(PesObjectRef.toIdSpec(objRef));
	}

	@Override
	public Folder getFolder(IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException {
		try {
			ResourceSpecifier rs = getContentRepository().getResource(idSpec);
			// A resource that is not a Folder fails the cast, which is caught below and reported
			// as not found.
			return (Folder) rs.getResource();
		} catch (ResourceAuthorizationException e) {
			throw e;
		} catch (Exception e) {
			log.error(OBJECT_COULD_NOT_BE_RETRIEVED, e);
			throw getResourceNotFoundException(idSpec, OBJECT_COULD_NOT_BE_RETRIEVED);
		}
	}

	@Override
	public void deleteObject(IdentificationSpecifier idSpec) throws ADMException {
		try {
			// Only the identifier is copied, dropping any version in the given specifier, so the
			// delete names the whole resource; deleteObjectVersion passes its specifier as given.
			IdentificationSpecifier newIdSpec = new IdentificationSpecifier();
			newIdSpec.setIdentifier(idSpec.getIdentifier());
			getContentRepository().deleteResource(newIdSpec);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		}
	}

	@Override
	public void deleteObjectVersion(IdentificationSpecifier idSpec) throws ResourceAuthorizationException,
			ResourceNotFoundException {
		try {
			getContentRepository().deleteResource(idSpec);
		} catch (ResourceAuthorizationException e) {
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw getResourceNotFoundException(idSpec, e.getMessage());
		}
	}

	/**
	 * Creates a new folder with the given name below the given parent folder.
	 * 
	 * @param user Name of current user.
	 * @param idSpecRoot Identification specifier of the parent folder.
	 * @param newFolderName Name of the new folder.
	 * 
	 * @return Identification specifier of the new folder.
	 * 
	 * @throws ADMException
	 */
	@Override
	public IdentificationSpecifier createFolder(String user, IdentificationSpecifier idSpecRoot, String newFolderName)
			throws ADMException {
		// Only the title is set on the new folder; id, path and other fields are left for the
		// repository.
		Folder newFolder = new Folder();

		Title title = new Title();
		title.setValue(newFolderName);
		newFolder.setTitle(title);

		ResourceSpecifier folderResSpec = new ResourceSpecifier();
		folderResSpec.setResource(newFolder);

		try {
			return getContentRepository().createResource(idSpecRoot, folderResSpec);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAlreadyExistsException e) {
			// A name clash reports the new folder's specifier, while authorization and not-found
			// faults report the parent.
			throw ADMExceptionHelper.create(e, folderResSpec);
		} catch (ResourceConcurrencyException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, idSpecRoot);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, idSpecRoot);
		}
	}

	/**
	 * Renames an existing folder by updating its title.
	 * 
	 * @param idSpec Identification specifier of an existing folder.
	 * @param newFolderName The new folder name.
	 * @return Identification specifier of the updated folder.
	 */
	public IdentificationSpecifier renameFolder(IdentificationSpecifier idSpec, String newFolderName)
			throws ADMException {
		try {
			ResourceSpecifier resourceSpcifier = getContentRepository().getResource(idSpec);
			Folder folder = (Folder) resourceSpcifier.getResource();
			// The fetched folder is renamed in place and sent back whole in a new
			// ResourceSpecifier.
			folder.getTitle().setValue(newFolderName);

			ResourceSpecifier targetFolderResSpec = new ResourceSpecifier();
			targetFolderResSpec.setResource(folder);

			return getContentRepository().updateResource(idSpec, targetFolderResSpec);
		} catch (ResourceAlreadyExistsException e) {
			// A name clash is reported with the new folder name.
			throw ADMExceptionHelper.create(e, newFolderName);
		} catch (ResourceConcurrencyException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		}
	}

	/**
	 * @param user
	 * @param parentIdSpec identification specifier of parent folder.
	 * @param contents the byte[] contents of the newly created file.
	 * @param desc description, may be null/omitted.
	 * @param keywords keyword list, may be null/omitted.
	 * @param customProperties custom property values, may be null/omitted.
	 * @return identification specifier of the new file.
	 * @throws RemoteException
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ResourceAuthorizationException
	 */
	@Override
	public IdentificationSpecifier createFile(String user, IdentificationSpecifier parentIdSpec, String fileName,
			String mimeType, byte[] contents, Description desc, AssociatedKeywordList keywords,
			CustomPropertyValue[] customProperties) throws RemoteException, IOException, ServiceException,
			ResourceAuthorizationException {

		ContentRepository contentRepository = null;

		try {
			// The client is fetched once so that the outbound attachment and the createResource
			// call use the same client object.
			contentRepository = getContentRepository();

			Title title = new Title();
			title.setValue(fileName);
			File newFile = new File();
			newFile.setTitle(title);

			// The mime type is set before addAttachment, which reads it to type the attachment;
			// without one the attachment is typed application/octet-stream.
			if (mimeType != null) {
				MimeType mimeTypeObject = new MimeType();
				mimeTypeObject.setValue(mimeType);
				newFile.setMimeType(mimeTypeObject);
			}

			// Registers the bytes as an outbound attachment on the client and points the file's
			// BinaryContent at it by a time-based name.
			addAttachment(newFile, contents, contentRepository);

			Author author = new Author();
			author.setValue(user);
			newFile.setAuthor(author);

			// clear() before add keeps the description list to exactly one entry.
			if (desc != null) {
				newFile.getDescription().clear();
				newFile.getDescription().add(desc);
			}
			// saveObject always passes a keyword list, possibly empty, so on that path the
			// keywords are always set.
			if (keywords != null) {
				newFile.setAssociatedKeywordList(keywords);
			}
			// With null custom properties the list is left untouched.
			if (customProperties != null) {
				newFile.getCustomPropertyValue().clear();
				for (CustomPropertyValue customPropertyValue : customProperties) {
					newFile.getCustomPropertyValue().add(customPropertyValue);
				}
			}

			ResourceSpecifier fileResSpec = new ResourceSpecifier();
			fileResSpec.setResource(newFile);

			return contentRepository.createResource(parentIdSpec, fileResSpec);
		} catch (RepositoryDatabaseException e) {
			// Every repository fault is wrapped in RemoteException with the fault as its cause;
			// saveObject inspects that cause to detect a name clash.
			throw getRemoteException(e);
		} catch (RepositoryException e) {
			throw getRemoteException(e);
		} catch (ResourceAlreadyExistsException e) {
			throw getRemoteException(e);
		} catch (ResourceConcurrencyException e) {
			throw getRemoteException(e);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		} finally {
			contentRepository = null;
		}

	}

	@Override
	public IdentificationSpecifier saveFile(IdentificationSpecifier parentIdSpec, File file, byte[] contents,
			Description desc, AssociatedKeywordList keywords, CustomPropertyValue[] customProperties)
			throws RemoteException, IOException, ServiceException, ResourceAuthorizationException {

		// create new revision, don't carry over version history
		ContentRepository contentRepository = null;
		try {
			contentRepository = getContentRepository();
			// The copy keeps permission flags, mime type, path and title; descriptions, keywords
			// and custom properties are not copied, so only the arguments given below are added.
			File newFile = newFileBasedOn(file);
			newFile.setVersion(null);
			addAttachment(newFile, contents, contentRepository);

			ResourceSpecifier fileResSpec = new ResourceSpecifier();
			fileResSpec.setResource(newFile);

			// The old file's version marker goes with the new content to createResourcePropagate;
			// a file with no Version sends a null specifier.
			VersionSpecifier versionSpec = null;
			if (file.getVersion() != null) {
				versionSpec = new VersionSpecifier();
				versionSpec.setMarker(file.getVersion().getMarker());
			}

			// These are set after the ResourceSpecifier is built, which works because the
			// specifier holds the same newFile object.
			if (desc != null) {
				newFile.getDescription().clear();
				newFile.getDescription().add(desc);
			}
			if (keywords != null) {
				newFile.setAssociatedKeywordList(keywords);
			}
			if (customProperties != null) {
				newFile.getCustomPropertyValue().clear();
				for (CustomPropertyValue customPropertyValue : customProperties) {
					newFile.getCustomPropertyValue().add(customPropertyValue);
				}
			}

			return contentRepository.createResourcePropagate(parentIdSpec, fileResSpec, versionSpec);
		} catch (RepositoryDatabaseException e) {
			throw getRemoteException(e);
		} catch (RepositoryException e) {
			throw getRemoteException(e);
		} catch (ResourceAlreadyExistsException e) {
			throw getRemoteException(e);
		} catch (ResourceConcurrencyException e) {
			throw getRemoteException(e);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		} finally {
			contentRepository = null;
		}
	}

	@Override
	public IdentificationSpecifier jaxbSaveObject(Class<?> objectClass, String user, PesObjectRef folderRef,
			PesObjectRef objectRef, Object saveObject) throws ResourceNotFoundException, RemoteException, IOException,
			ServiceException, ADMException {
		// Nothing is saved, and null is returned, when either argument is null or marshalling
		// gives empty text.
		if (objectRef == null || saveObject == null) {
			return null;
		}

		String fileContents = "";
		try {
			fileContents = jaxbMarshal(objectClass, saveObject);
			if (fileContents.length() == 0) {
				return null;
			}
		} catch (JAXBException e) {
			log.error(e.getMessage(), e);
			// Marshalling faults surface as ServiceException with the JAXB message.
			throw new ServiceException(e.getMessage());
		}

		String fileName = "";
		String mimeType = "";
		// The class picks extension and mime type: an application gets .str and the workspace
		// type, a rule gets .rul and the rule type, with the extension added only if missing. For
		// example, a rule named pricing is saved as pricing.rul. Any other class keeps an empty
		// name and mime type.
		if (objectClass == PredictiveApplication.class) {
			fileName = objectRef.getName();
			if (!fileName.endsWith(".str")) {
				fileName = fileName + ".str";
			}
			mimeType = PesObjectRef.PA_WRKSPC_MIME;
		} else if (objectClass == Rule.class) {
			fileName = objectRef.getName();
			if (!fileName.endsWith(".rul")) {
				fileName = fileName + ".rul";
			}
			mimeType = "application/x-vnd.pasw-dms-rule";
		}

		// The XML is encoded as UTF-8, matching the decoding in getFileString.
		byte[] fileBytes = fileContents.getBytes(CHAR_ENCODING);
		return saveObject(fileBytes, fileName, mimeType, user, folderRef, objectRef);
	}

	@Override
	public PesObjectRef saveObjectWithLabelOption(byte[] fileBytes, String fileName, String mimeType, String user,
			PesObjectRef folderRef, PesObjectRef objectRef) throws ResourceNotFoundException, RemoteException,
			IOException, ServiceException, ADMException {
        try {
            // The object is saved first and the trimmed label is then applied to the specifier
            // that the save returned.
            IdentificationSpecifier newIdSpec = saveObject(fileBytes, fileName, mimeType, user, folderRef, objectRef);
            String label = objectRef.getLabel();
            if (label != null && label.trim().length() > 0) {
                String newLabel = label.trim();
                // A label that cannot be set fails the whole call, after the content has already
                // been saved.
                if (!setVersionLabel(newIdSpec, newLabel)) {
                	throw new ServiceException("Label [" + newLabel + "] could not be set");
                }
            }
            // The result is looked up again from objectRef, by label when it has one, so a
            // labelled save returns the version carrying that label.
            return getUpdatedObjectRef(objectRef);
        } catch (RepositoryDatabaseException e) {
			throw getRemoteException(e);
        } catch (ResourceAuthorizationException e) {
			throw getRemoteException(e);
        } catch (RepositoryException e) {
			throw getRemoteException(e);
        }
    }

	public IdentificationSpecifier saveObject(byte[] fileBytes, String fileName, String mimeType, String user,
			PesObjectRef folderRef, PesObjectRef objectRef, boolean overwrite) throws ResourceNotFoundException,
			RemoteException, IOException, ServiceException, ADMException {

		// For an unsaved ref with overwrite on, a file of the same name in the folder is looked up
		// and its id, marker and label are copied onto the ref, so saveObject adds a version
		// instead of creating a duplicate. For example, folder /a and name m.rul look up /a/m.rul.
		if (overwrite && objectRef.getId().length() == 0) {
			PesObjectRef existingObjectRef = getObjectRefUsingPath(getParentFolderSpec(folderRef
					.getFullyQualifiedName()) + fileName);

			if (existingObjectRef != null) {
				objectRef.setId(existingObjectRef.getId());
				objectRef.setMarker(existingObjectRef.getMarker());
				objectRef.setLabel(existingObjectRef.getLabel());
			}
		}
		return saveObject(fileBytes, fileName, mimeType, user, folderRef, objectRef);
	}

	public IdentificationSpecifier UploadStream(byte[] fileBytes, String fileName, String mimeType, String user,
			PesObjectRef folderRef, String overWrite) throws ADMException {

		IdentificationSpecifier newFileIdSpec = null;

		IdentificationSpecifier parentIdSpecID = null;
		PesObjectRef objectRef = new PesObjectRef();
		// The parent path is built only for non-empty content; a null folderRef means the root
		// folder /.
		if (fileBytes.length > 0) {
			ResourcePath rpFolder = new ResourcePath();

			if (folderRef == null) {
				// root folder
				rpFolder.setValue(getParentFolderSpec(null));
			} else {
				rpFolder.setValue(getParentFolderSpec(folderRef.getFullyQualifiedName()));
			}
			parentIdSpecID = new IdentificationSpecifier();
			parentIdSpecID.setIdentifier(rpFolder);
		}
		try {
			// overWrite is compared with "false" ignoring case; any other value takes the
			// overwrite path.
			if (overWrite.equalsIgnoreCase("false")) {
				newFileIdSpec = createFile(user, // user
						parentIdSpecID, // parent
						fileName, // name
						mimeType, // mimetype
						fileBytes, // content
						null, // description
						null, // keywords
						null);
			} else {
				// check exist file
				ResourceSpecifier resourceSpecifier = checkFileExisted(fileName, folderRef.getPath());

				Version version = resourceSpecifier.getResource().getVersion();

				// The existing file is found by its full path, parent folder plus file name, and
				// its id, marker and label make saveObject store a new version of it.
				PesObjectRef existingObjectRef = getObjectRefUsingPath(getParentFolderSpec(folderRef
						.getFullyQualifiedName())
						+ fileName);

				if (existingObjectRef != null) {
					objectRef.setId(existingObjectRef.getId());
					objectRef.setMarker(existingObjectRef.getMarker());
					objectRef.setLabel(existingObjectRef.getLabel());
				}

				// The existing file's mime type is used rather than the one passed in.
				newFileIdSpec = this.saveObject(fileBytes, fileName, existingObjectRef.getMimeType(), user, folderRef, objectRef);
			}
		} catch (ResourceAuthorizationException e) {
			log.error(e.getMessage(), e);
		} catch (RemoteException e) {
			log.error(e.getMessage(), e);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		} catch (ServiceException e) {
			log.error(e.getMessage(), e);
		} catch (ResourceNotFoundException e) {
			log.error(e.getMessage(), e);
		}
		return newFileIdSpec;
	}

	/**
	 * Uploads a stream file as a new file into the given folder.
	 * 
	 * @param fileBytes -stream file
	 * @param fileName -stream file Name
	 * @param mimeType -mimeType for stream type
	 * @param user - current user
	 * @param folderRef -path of dest folder
	 * @return -IdentificationSpecifier
	 */
	public IdentificationSpecifier UploadStreamWithOverwrite(byte[] fileBytes, String fileName, String mimeType,
			String user, PesObjectRef folderRef) {
		IdentificationSpecifier newFileIdSpec = null;
		IdentificationSpecifier parentIdSpecID = null;

		// A null folderRef means the root folder /.
		if (fileBytes.length > 0) {
			ResourcePath rpFolder = new ResourcePath();
			if (folderRef == null) {
				// root folder
				rpFolder.setValue(getParentFolderSpec(null));
			} else {
				rpFolder.setValue(getParentFolderSpec(folderRef.getFullyQualifiedName()));
			}
			parentIdSpecID = new IdentificationSpecifier();
			parentIdSpecID.setIdentifier(rpFolder);
		}
		try {
			// Goes straight to createFile, so an existing file of the same name raises a clash
			// that createFile wraps in RemoteException; it is logged and null is returned.
			newFileIdSpec = createFile(user, // user
					parentIdSpecID, // parent
					fileName, // name
					mimeType, // mimetype
					fileBytes, // content
					null, // description
					null, // keywords
					null);
		} catch (ResourceAuthorizationException e) {
			log.error(e.getMessage(), e);
		} catch (RemoteException e) {
			log.error(e.getMessage(), e);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		} catch (ServiceException e) {
			log.error(e.getMessage(), e);
		}
		return newFileIdSpec;
	}

	/**
	 * check if the file exists in the specific path
	 * 
	 * @param fileName
	 * @param folderPath
	 * @return the resource if found, otherwise an empty resource specifier
	 */
	public ResourceSpecifier checkFileExisted(String fileName, String folderPath) {
		IdentificationSpecifier resourceIdSpec = new IdentificationSpecifier();
		ResourcePath rpFolder = new ResourcePath();
		ResourceSpecifier returnResourceSpecifier = new ResourceSpecifier();

		// A slash is put between folder and file name unless the folder already ends with one. For
		// example, folder /a and name m.str give /a/m.str.
		if (folderPath != null && !folderPath.endsWith("/")) {
			rpFolder.setValue(folderPath + "/" + fileName);
		} else {
			rpFolder.setValue(folderPath + fileName);
		}

		resourceIdSpec.setIdentifier(rpFolder);

		// Repository faults are logged and the new, empty ResourceSpecifier is returned, so
		// callers must check its resource before use.
		try {
			returnResourceSpecifier = getContentRepository().getResource(resourceIdSpec);
		} catch (RepositoryDatabaseException e) {
			log.error(e.getMessage(), e);
		} catch (ResourceNotFoundException e) {
			System.out.println("ResourceNotFoundException" + folderPath + fileName);
			log.error(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			log.error(e.getMessage(), e);
		} catch (RepositoryException e) {
			log.error(e.getMessage(), e);
		}

		return returnResourceSpecifier;

	}

	@Override
	public IdentificationSpecifier saveObject(byte[] fileBytes, String fileName, String mimeType, String user,
			PesObjectRef folderRef, PesObjectRef objectRef) throws ResourceNotFoundException, RemoteException,
			IOException, ServiceException, ADMException {

		// Whether the ref has an id decides between a new version and a new file: with an id, the
		// existing metadata is fetched and saveFile adds a version; without one, createFile makes
		// a file. Empty content saves nothing and returns null.
		if (objectRef == null) {
			return null;
		}

		IdentificationSpecifier newFileIdSpec = null;
		File existingFileMetadata = null;

		if (objectRef.getId().length() > 0) {
			try {
				existingFileMetadata = getFileMetadata(objectRef);
			} catch (ResourceAuthorizationException e) {
				// An authorization failure on the metadata fetch becomes RemoteException.
				throw getRemoteException(e);
			}
		}
		if (fileBytes.length > 0) {
			ResourcePath rpFolder = new ResourcePath();
			IdentificationSpecifier parentIdSpec = new IdentificationSpecifier();
			// The parent folder comes from, in order: the folderRef's id, else its fully qualified
			// name, else, with no folderRef, the existing file's own folder, else the root.
			if (folderRef == null) {
				if (objectRef.getId().length() == 0) {
					// root folder
					rpFolder.setValue(getParentFolderSpec(null));
				} else {
					// get parent info
					ResourcePath fileRP = existingFileMetadata.getResourcePath();
					String filePath = fileRP.getValue();
					int titleLength = existingFileMetadata.getTitle().getValue().length();
					// The parent path is the file path minus the title and its separating slash.
					// For example, /a/b/m.str (10 characters) with title m.str (5) keeps the first
					// 4 characters, /a/b, which becomes /a/b/.
					String folderPath = filePath.substring(0, filePath.length() - titleLength - 1);

					rpFolder.setValue(getParentFolderSpec(folderPath));
				}

				parentIdSpec.setIdentifier(rpFolder);
			} else {
				String folderId = folderRef.getId();
				if (folderId != null && folderId.length() > 0) {
					ResourceID riFolder = new ResourceID();
					riFolder.setValue(folderId);
					parentIdSpec.setIdentifier(riFolder);
				} else {
					String folderName = folderRef.getFullyQualifiedName();
					rpFolder.setValue(getParentFolderSpec(folderName));
					parentIdSpec.setIdentifier(rpFolder);
				}
			}

			// Metadata comes from the ref: a null description becomes an empty one in the current
			// language, keywords come from itemizeKeywords, and a null custom-property map leaves
			// properties untouched.
			Description desc = createDescription(objectRef.getDescription());
			AssociatedKeywordList kwds = createKeywords(objectRef.itemizeKeywords());
			CustomPropertyValue[] cpv = createCustomProperties(objectRef.getCustomProperties());
			try {
				if (objectRef.getId().length() > 0) {
					newFileIdSpec = saveFile(parentIdSpec, existingFileMetadata, fileBytes, desc, kwds, cpv);
				} else {
					newFileIdSpec = createFile(user, // user
							parentIdSpec, // parent
							fileName, // name
							mimeType, // mimetype
							fileBytes, // content
							desc, // description
							kwds, // keywords
							cpv);
				}
			} catch (RemoteException e) {
				// A name clash is checked for a usage-type conflict: the file already at that path
				// is looked up and, if its usage type differs from the ref's, a
				// ResourceAlreadyExistsUsageClashException is wrapped and thrown instead;
				// otherwise the original exception is rethrown.
				if (e.getCause() instanceof ResourceAlreadyExistsException) {
					ResourceAlreadyExistsException er = (ResourceAlreadyExistsException) e.getCause();
					// determine if this is an attempted usage overwrite
					PesObjectRef dupObjRef = getObjectRefUsingPath((folderRef != null ? folderRef.getFullyQualifiedName()
							+ "/" : rpFolder.getValue()) + fileName);
					if (dupObjRef != null) {
						// The found ref is looked up again through getUpdatedObjectRef before its
						// usage type is compared.
						dupObjRef = getUpdatedObjectRef(dupObjRef);
						if (!PesObjectRef.sameUsageType(dupObjRef.getUsageType(), objectRef.getUsageType())) {
							ResourceAlreadyExistsUsageClashException resourceAlreadyExistsUsageClashException = new ResourceAlreadyExistsUsageClashException(
									er.getFaultInfo().getIdentificationSpecifier(), er.getMessage());

							throw getRemoteException(resourceAlreadyExistsUsageClashException);
						}
					}
					throw e;
				} else {
					throw e;
				}
			} catch (ResourceAuthorizationException e) {
				throw getRemoteException(e);
			}
		}
		return newFileIdSpec;
	}

	@Override
	public String jaxbMarshal(Class<?> objectClass, Object saveObject) throws JAXBException {
		// Only the package name of objectClass is passed to JaxbHelper; the class itself is not
		// otherwise used.
		return JaxbHelper.jaxbMarshal(objectClass.getPackage().getName(), saveObject);
	}

	@Override
	public Object jaxbUnmarshal(Class<?> objectClass, InputStream objStream) throws JAXBException {
		return JaxbHelper.jaxbUnmarshal(objectClass.getPackage().getName(), objStream);
	}

	public Object jaxbUnmarshal(Class<?> objectClass, String xml) throws JAXBException {
		return JaxbHelper.jaxbUnmarshal(objectClass.getPackage().getName(), xml);
	}

	@Override
	public boolean isResourceLocked(PesObjectRef objRef) throws IOException, ServiceException,
			ResourceAuthorizationException {
		List<ResourceSpecifier> resSpec = null;
		try {
			resSpec = getContentRepository().getAllVersions(PesObjectRef.toIdSpec(objRef));
		} catch (RepositoryDatabaseException e) {
			throw getServiceException(e);
		} catch (RepositoryException e) {
			throw getServiceException(e);
		} catch (ResourceNotFoundException e) {
			throw getServiceException(e);
		}
		// The lock state is read from the first entry that getAllVersions returns; a null or empty
		// list reports unlocked.
		if (resSpec != null && resSpec.size() != 0) {
			Resource resource = resSpec.get(0).getResource();
			return resource.isIsLocked();
		}
		return false;
	}

	@Override
	public boolean isUserResourceLockOwner(PesObjectRef objRef) throws IOException, ServiceException,
			ResourceAuthorizationException {
		List<ResourceSpecifier> resSpec = null;
		try {
			resSpec = getContentRepository().getAllVersions(PesObjectRef.toIdSpec(objRef));
		} catch (RepositoryDatabaseException e) {
			throw getServiceException(e);
		} catch (RepositoryException e) {
			throw getServiceException(e);
		} catch (ResourceNotFoundException e) {
			throw getServiceException(e);
		}
		// Same rule as isResourceLocked: ownership is read from the first returned entry, and no
		// entries means not owner.
		if (resSpec != null && resSpec.size() != 0) {
			Resource resource = resSpec.get(0).getResource();
			return resource.isIsLockOwner();
		}
		return false;
	}

	@Override
	public void lockResource(PesObjectRef objRef) throws IOException, ServiceException, ResourceAuthorizationException {
		try {
			getContentRepository().lockResource(PesObjectRef.toIdSpec(objRef));
		} catch (RepositoryDatabaseException e) {
			throw getServiceException(e);
		} catch (RepositoryException e) {
			throw getServiceException(e);
		} catch (ResourceLockException e) {
			throw getServiceException(e);
		} catch (ResourceNotFoundException e) {
			throw getServiceException(e);
		}
	}

	@Override
	public void lockResource(IdentificationSpecifier idSpec) throws IOException, ServiceException,
			ResourceAuthorizationException {
		try {
			getContentRepository().lockResource(idSpec);
		} catch (RepositoryDatabaseException e) {
			throw getServiceException(e);
		} catch (RepositoryException e) {
			throw getServiceException(e);
		} catch (ResourceLockException e) {
			throw getServiceException(e);
		} catch (ResourceNotFoundException e) {
			throw getServiceException(e);
		}
	}

	@Override
	public void unlockResource(PesObjectRef objRef) throws IOException, ServiceException, ResourceAuthorizationException {
		try {
			getContentRepository().unlockResource(PesObjectRef.toIdSpec(objRef));
		} catch (RepositoryDatabaseException e) {
			throw getServiceException(e);
		} catch (RepositoryException e) {
			throw getServiceException(e);
		} catch (ResourceLockException e) {
			throw getServiceException(e);
		} catch (ResourceNotFoundException e) {
			throw getServiceException(e);
		}
	}

	@Override
	public void unlockResource(IdentificationSpecifier idSpec) throws IOException, ServiceException,
			ResourceAuthorizationException {
		try {
			getContentRepository().unlockResource(idSpec);
		} catch (RepositoryDatabaseException e) {
			throw getServiceException(e);
		} catch (RepositoryException e) {
			throw getServiceException(e);
		} catch (ResourceLockException e) {
			throw getServiceException(e);
		} catch (ResourceNotFoundException e) {
			throw getServiceException(e);
		}
	}

	@Override
	public boolean getIsLockOwner(PesObjectRef objRef) throws ResourceNotFoundException {
		return getIsLockOwner(PesObjectRef.toIdSpec(objRef));
	}

	@Override
	public boolean getIsLockOwner(IdentificationSpecifier idSpec) throws ResourceNotFoundException {
		try {
			ResourceSpecifier rs = getContentRepository().getResource(idSpec);
			Resource r = rs.getResource();
			// Lock ownership counts only while the resource is locked.
			return (r.isIsLocked() && r.isIsLockOwner());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Every failure, authorization included, is reported as not found with the original
			// message.
			throw getResourceNotFoundException(idSpec, e.getMessage());
		}
	}

	@Override
	public boolean getIsLocked(PesObjectRef objRef) throws ResourceNotFoundException {
		return getIsLocked(PesObjectRef.toIdSpec(objRef));
	}

	@Override
	public boolean getIsLocked(IdentificationSpecifier idSpec) throws ResourceNotFoundException {
		try {
			ResourceSpecifier rs = getContentRepository().getResource(idSpec);
			Resource r = rs.getResource();
			return r.isIsLocked();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// As in getIsLockOwner, every failure becomes ResourceNotFoundException.
			throw getResourceNotFoundException(idSpec, e.getMessage());
		}
	}

	private BinaryContent getBinaryContent(String name, java.io.File contentFile, ContentRepository contentRepository)
			throws IOException, ServiceException {

		DataSource ds = new FileDataSource(contentFile) {

			@Override
			public String getContentType() {
				return DEFAULT_MIME_TYPE;
			}

			@Override
			public String getName() {
				return String.valueOf(new Date().getTime());
			}

			@Override
			public OutputStream getOutputStream() throws IOException {
				throw new IOException("Unsupported");
			}
		};

		return getBinaryContent(ds, contentRepository);
	}

	private BinaryContent getBinaryContent(DataSource ds, ContentRepository contentRepository) throws IOException,
			ServiceException {
		DataHandler handler = new DataHandler(ds);

		Attachment att = new Attachment();
		BinaryContent binContent = new BinaryContent();
		att.setHref(ds.getName());
		binContent.getAttachment().add(att);

		JaxwsClientHelper.setOutboundAttachments((BindingProvider) contentRepository, Collections.singletonMap(
				ds.getName(), handler));
		return binContent;
	}

	/**
	 * Copies permission flags, mime type, path and title into a fresh File; version, content,
	 * descriptions, keywords, custom properties and ACL are not carried over.
	 */
	private static File newFileBasedOn(File file) {
		File newFile = new File();

		newFile.setCanDelete(file.isCanDelete());
		newFile.setCanModifyPermissions(file.isCanModifyPermissions());
		newFile.setCanWrite(file.isCanWrite());
		newFile.setMimeType(file.getMimeType());
		newFile.setResourcePath(file.getResourcePath());
		newFile.setTitle(file.getTitle());
		return newFile;
	}

	/**
	 * Removes every public-group entry and sends an update only if one was found; a file with no
	 * ACL or no public entry returns true without writing.
	 */
	private boolean removePublicACL(IdentificationSpecifier idSpec) {
		try {
			Resource res = (Resource) getContentRepository().getResource(idSpec).getResource();
			// A resource that is not a File fails the cast and returns false.
			File file = (File) res;

			boolean changesMade = false;
			AccessControlList acls = file.getAccessControlList();
			if (acls != null) {
				List<AccessControlEntry> acleToRemove = new ArrayList<AccessControlEntry>();

				for (AccessControlEntry acle : acls.getAccessControlEntry()) {
					Principal prin = acle.getPrincipal();
					if (prin.getID().equals(PUBLIC_GROUP_ID)) {
						acleToRemove.add(acle);
						changesMade = true;
					}
				}
				// Matches are collected first and removed in one step, so the entry list is not
				// changed while it is being iterated.
				acls.getAccessControlEntry().removeAll(acleToRemove);
			}

			if (changesMade) {
				file.setAccessControlList(acls);

				ResourceSpecifier resSpec = new ResourceSpecifier();
				resSpec.setResource(res);

				getContentRepository().updateResource(idSpec, resSpec);
			}

			return true;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Database, authorization and not-found faults return false; a general RepositoryException
	 * propagates as declared.
	 */
	public boolean removeObject(IdentificationSpecifier idSpec) throws RepositoryException {
		boolean resultOfRemove = false;
		try {
			getContentRepository().deleteResource(idSpec);
			resultOfRemove = true;
		} catch (RepositoryDatabaseException e) {
			resultOfRemove = false;
			log.error(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			resultOfRemove = false;
			log.error(e.getMessage(), e);
		} catch (ResourceNotFoundException e) {
			resultOfRemove = false;
			log.error(e.getMessage(), e);
		}
		return resultOfRemove;
	}

	public boolean unlockObject(IdentificationSpecifier idSpec) throws RepositoryException {
		boolean resultOfUnlock = false;
		try {
			// The resource is fetched first, so a missing or unreadable resource fails before any
			// unlock is tried.
			getContentRepository().getResource(idSpec).getResource();
			getContentRepository().unlockResource(idSpec);
			resultOfUnlock = true;
		} catch (RepositoryDatabaseException e) {
			resultOfUnlock = false;
			log.error(e.getMessage(), e);
		} catch (ResourceAuthorizationException e) {
			resultOfUnlock = false;
			log.error(e.getMessage(), e);
		} catch (ResourceNotFoundException e) {
			resultOfUnlock = false;
			log.error(e.getMessage(), e);
		} catch (ResourceLockException e) {
			resultOfUnlock = false;
			log.error(e.getMessage(), e);
		}
		return resultOfUnlock;
	}

	/**
	 * Returns the permission of the first public entry, or null when there is none or anything
	 * fails.
	 */
	private PermissionType getPublicPermissionByUri(IdentificationSpecifier idSpec) {
		try {
			File file = (File) getContentRepository().getResource(idSpec).getResource();
			AccessControlEntry acl = getPublicACL(file);
			if (acl == null) {
				return null;
			}
			return acl.getPermission();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	private boolean setPublicReadPermissionsByUri(IdentificationSpecifier idSpec) {
		try {
			Resource res = (Resource) getContentRepository().getResource(idSpec).getResource();
			File file = (File) res;

			AccessControlList acls = file.getAccessControlList();
			// Without an ACL nothing is changed and false is returned.
			if (acls == null) {
				return false;
			}

			Principal publicPrincipal = null;
			boolean publicReadPermitted = false;
			List<AccessControlEntry> aclsToRemove = new ArrayList<AccessControlEntry>();

			// Public entries other than READ are removed, so the public group is left with read
			// access only.
			for (AccessControlEntry acl : acls.getAccessControlEntry()) {
				Principal prin = acl.getPrincipal();
				if (prin.getID().equals(PUBLIC_GROUP_ID)) {
					publicPrincipal = prin;

					PermissionType perm = acl.getPermission();
					if (perm.equals(PermissionType.READ)) {
						publicReadPermitted = true;
					} else {
						aclsToRemove.add(acl);
					}
				}
			}

			acls.getAccessControlEntry().removeAll(aclsToRemove);

			// A READ entry is added only if a public principal was seen; a file with no public
			// entry is still updated but gains no public access.
			if (publicPrincipal != null && !publicReadPermitted) {
				AccessControlEntry acl = new AccessControlEntry();
				acl.setPrincipal(publicPrincipal);
				acl.setPermission(PermissionType.READ);
				acls.getAccessControlEntry().add(acl);
			}

			file.setAccessControlList(acls);

			ResourceSpecifier resSpec = new ResourceSpecifier();
			resSpec.setResource(res);

			getContentRepository().updateResource(idSpec, resSpec);

			return true;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return false;
		}
	}

	private boolean setPublicWritePermissionsByUri(IdentificationSpecifier idSpec) {
		try {
			Resource res = (Resource) getContentRepository().getResource(idSpec).getResource();
			File file = (File) res;

			AccessControlList acls = file.getAccessControlList();
			if (acls == null) {
				return false;
			}

			Principal publicPrincipal = null;
			boolean publicReadPermitted = false;
			boolean publicWritePermitted = false;
			List<AccessControlEntry> aclsToRemove = new ArrayList<AccessControlEntry>();

			for (AccessControlEntry acl : acls.getAccessControlEntry()) {
				Principal prin = acl.getPrincipal();
				if (prin.getID().equals(PUBLIC_GROUP_ID)) {
					publicPrincipal = prin;

					// Only read and write entries are kept for the public group
					PermissionType perm = acl.getPermission();
					if (perm.equals(PermissionType.READ)) {
						publicReadPermitted = true;
					} else if (perm.equals(PermissionType.WRITE)) {
						publicWritePermitted = true;
					} else {
						aclsToRemove.add(acl);
					}
				}
			}

			// Entries for other principals are never touched; only unexpected public entries are
			// removed.
			acls.getAccessControlEntry().removeAll(aclsToRemove);

			/*
			 * Public shall have both read and write permissions, even though we are only setting
			 * the write permission
			 */
			if (publicPrincipal != null) {
				// Missing entries reuse the principal of an existing public entry, so with no
				// public entry at all nothing is granted even though the update is sent.
				if (!publicReadPermitted) {
					AccessControlEntry acl = new AccessControlEntry();
					acl.setPrincipal(publicPrincipal);
					acl.setPermission(PermissionType.READ);
					acls.getAccessControlEntry().add(acl);
				}

				if (!publicWritePermitted) {
					AccessControlEntry acl = new AccessControlEntry();
					acl.setPrincipal(publicPrincipal);
					acl.setPermission(PermissionType.WRITE);
					acls.getAccessControlEntry().add(acl);
				}
			}

			file.setAccessControlList(acls);

			ResourceSpecifier resSpec = new ResourceSpecifier();
			resSpec.setResource(res);

			getContentRepository().updateResource(idSpec, resSpec);

			return true;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Returns the first ACE for "//gNative//$$security/everyoneGroup"
	 * 
	 * @param file the model document from the content repository
	 * @return null if the public ACE is not defined, otherwise the public entry.
	 */
	private AccessControlEntry getPublicACL(File file) {
		AccessControlList acls = file.getAccessControlList();
		if (acls != null) {
			for (AccessControlEntry acl : acls.getAccessControlEntry()) {
				Principal prin = acl.getPrincipal();
				if (prin.getID().equals(PUBLIC_GROUP_ID)) {
					return acl;
				}
			}
		}
		return null;
	}

	/**
	 * Builds a specifier that names the resource by id alone, with no version.
	 */
	private IdentificationSpecifier getIdSpecForResourceId(String resourceId) {
		IdentificationSpecifier idSpecifier = new IdentificationSpecifier();
		ResourceID id = new ResourceID();
		id.setValue(resourceId);
		idSpecifier.setIdentifier(id);
		return idSpecifier;
	}

	/**
	 * Retrieve metadata for a folder object.
	 * 
	 * @param idSpec identifier specifier object id.
	 * @return Folder data.
	 * @throws ADMException
	 */
	private PesFolderRef getFolderRef(IdentificationSpecifier idSpec) throws ADMException {
		try {
			String uri = PesObjectRef.idSpecToUri(idSpec);
			ResourceSpecifier resourceSpecifier = getContentRepository().getResource(idSpec);
			Folder folder = (Folder) resourceSpecifier.getResource();
			return getFolderRef(folder, uri);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, idSpec);
		}
	}

	protected PesFolderRef getFolderRef(Folder folder, String uri) {
		PesFolderRef folderRef = new PesFolderRef();
		folderRef.setHasFolders(folder.isHasFolder());
		folderRef.setId(folder.getResourceID().getValue());

		// path
		String fullPath = folder.getResourcePath().getValue();
		// The path is split at its last slash: the name is what follows and the path keeps the
		// trailing slash. For example, /a/b gives name b and path /a/, while /a/ gives no name and
		// path /a/. A path without a slash sets neither.
		int lastSep = fullPath.lastIndexOf("/");
		if (lastSep > -1) {
			lastSep += 1;
			if (lastSep < fullPath.length()) {
				// name
				folderRef.setName(fullPath.substring(lastSep));
			}
			folderRef.setPath(fullPath.substring(0, lastSep));
		}

		folderRef.setIsLocked(folder.isIsLocked());
		folderRef.setUri(uri);
		return folderRef;
	}

	protected void setSubfolders(PesFolderRef folderRef, IdentificationSpecifier idSpec, boolean includeSubfolders)
			throws ADMException {
		// Only the id and title metadata are requested for the children.
		SelectedMetadata smd = new SelectedMetadata();
		smd.getMetadataBase().add(new ResourceID());
		smd.getMetadataBase().add(new Title());
		List<ResourceSpecifier> cs;
		try {
			cs = getContentRepository().getChildren(idSpec, smd);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, folderRef);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, folderRef);
		}
		if (cs != null) {

			for (ResourceSpecifier rs : cs) {
				Resource r = rs.getResource();
				// skip if not a Folder
				if (!(r.getClass() == Folder.class)) {
					continue;
				}

				IdentificationSpecifier subFolderIdSpec = new IdentificationSpecifier();
				subFolderIdSpec.setIdentifier(r.getResourceID());
				Folder folder = (Folder) r;
				// Subfolder refs get a null uri; only the root ref carries one.
				PesFolderRef subFolderRef = getFolderRef(folder, null);
				folderRef.addContent(subFolderRef);

				// Recursion is depth-first and happens only when includeSubfolders is set, so
				// otherwise just the direct child folders are listed.
				if (includeSubfolders && folder.isHasFolder()) {
					setSubfolders(subFolderRef, subFolderIdSpec, includeSubfolders);
				}
			}
			// Each level is sorted once all its children have been added.
			sortContent(folderRef.getContent());
		}
	}

	private Description createDescription(String description) {
		// A null description is stored as an empty value, so a description entry is always
		// produced.
		if (description == null) {
			description = "";
		}

		Description desc = new Description();
		desc.setLanguage(languageCode);
		desc.setValue(description);
		return desc;
	}

	private static final AssociatedKeywordList createKeywords(List<String> keywords) {
		AssociatedKeywordList akl = new AssociatedKeywordList();
		// A null list gives an empty keyword list; since that is not null, createFile and saveFile
		// still replace the file's keywords with it.
		if (keywords != null) {
			for (int i = 0; i < keywords.size(); i++) {
				Keyword keyword = new Keyword();
				keyword.setValue(keywords.get(i));
				akl.getKeyword().add(keyword);
			}
		}
		return akl;
	}

	private CustomPropertyValue[] createCustomProperties(Map<String, String> customProperties) {
		// Null (no map) leaves custom properties untouched in createFile and saveFile.
		if (customProperties == null) {
			return null;
		}
		List<CustomPropertyValue> values = new ArrayList<CustomPropertyValue>();
		for (Map.Entry<String, String> property : customProperties.entrySet()) {
			CustomPropertyValue value = new CustomPropertyValue();
			value.setName(property.getKey());
			value.setValue(property.getValue());
			values.add(value);
		}
		return values.toArray(new CustomPropertyValue[values.size()]);
	}

	private String getParentFolderSpec(String path) {
		// Normalizes a folder path to end in exactly one added slash, with null or empty meaning
		// the root. For example, a/b gives a/b/ and a/b/ is unchanged.
		if (path == null || path.length() == 0) {
			return "/";
		}
		if (path.endsWith("/")) {
			return path;
		}
		return path + "/";
	}

	private List<String> getKeywords(File file) {
		List<String> keywords = new ArrayList<String>();

		AssociatedKeywordList versionKeywords = file.getAssociatedKeywordList();
		if (versionKeywords != null) {
			for (Keyword keyword : versionKeywords.getKeyword()) {
				// A keyword with a null value is added as null.
				keywords.add(keyword.getValue());
			}
		}
		return keywords;
	}

	private static final boolean notLatestLabel(String label) {
		// Rejects empty labels and LATEST in any letter case.
		return (label.length() > 0 && !label.equalsIgnoreCase("LATEST"));
	}

	/**
	 * In-place selection-style sort that puts folders first in case-insensitive name order, then
	 * the other objects by name, and returns the same list. For example, file b, folder z, folder
	 * a becomes folder a, folder z, file b.
	 */
	public static List<PesObjectRef> sortContent(List<PesObjectRef> objList) {
		if (objList != null && objList.size() > 1) {
			PesObjectRef sortedObj;
			PesObjectRef testObj;
			// sort folders first
			for (int i = 0; i < objList.size() - 1; i++) {
				sortedObj = objList.get(i);
				for (int j = i + 1; j < objList.size(); j++) {
					testObj = objList.get(j);
					// A later folder moves forward past a non-folder, or past a folder whose name
					// sorts after it.
					if (testObj.getClass() == PesFolderRef.class
							&& (sortedObj.getClass() != PesFolderRef.class || (testObj.getName().compareToIgnoreCase(
									sortedObj.getName()) < 0))) {
						objList.set(i, testObj);
						objList.set(j, sortedObj);
						sortedObj = testObj;
					}
				}
			}
			// sort objects second
			for (int i = 0; i < objList.size() - 1; i++) {
				sortedObj = objList.get(i);
				// Positions that still hold folders after the first pass are skipped.
				if (sortedObj.getClass() != PesFolderRef.class) {
					for (int j = i + 1; j < objList.size(); j++) {
						testObj = objList.get(j);
						if (testObj.getClass() == PesFolderRef.class
								|| testObj.getName().compareToIgnoreCase(sortedObj.getName()) < 0) {
							objList.set(i, testObj);
							objList.set(j, sortedObj);
							sortedObj = testObj;
						}
					}
				}
			}
		}
		return objList;
	}

	/**
	 * Same in-place selection sort by case-insensitive name without the folder rule; empty and
	 * one-element lists are left as they are because the outer loop doesn't run.
	 */
	public static List<PesObject> sortObjects(List<PesObject> objList) {
		if (objList != null) {
			PesObject sortedObj;
			PesObject testObj;
			for (int i = 0; i < objList.size() - 1; i++) {
				sortedObj = objList.get(i);
				for (int j = i + 1; j < objList.size(); j++) {
					testObj = objList.get(j);
					if (testObj.getName().compareToIgnoreCase(sortedObj.getName()) < 0) {
						objList.set(i, testObj);
						objList.set(j, sortedObj);
						sortedObj = testObj;
					}
				}
			}
		}
		return objList;
	}

	protected static boolean isStreamMimeType(String mimeType) {
		// Exact, case-sensitive match against the two stream mime types.
		return mimeType.equals("application/x-vnd.spss-clementine-stream")
				|| mimeType.equals("application/x-vnd.spss-scenario");
	}

	private static boolean isRuleMimeType(String mimeType) {
		return mimeType.equals("application/x-vnd.pasw-dms-rule") || mimeType.equals("application/x-vnd.pasw-dms-ruleset");
	}

	protected static boolean isRuleOrStreamMimeType(String mimeType) {
		return isRuleMimeType(mimeType) || isStreamMimeType(mimeType);
	}

	/**
	 * Determine if the specified application(PesObject) is a DM generated stream. Note this depends on the usage type being specified
	 * on the first content item of the application.
	 * 
	 * @param obj
	 * @return true if the object is a stream whose usage type is set and is not "ModelerAdvantage".
	 */
	public static boolean isDmStream(PesObject obj) {
		boolean dmStream = false;
		// A PesObject with no content items is not treated as such a stream.
		if (obj != null && isStreamMimeType(obj.getMimeType()) && obj.getContent().size() > 0) {
			String usageType = obj.getContent().get(0).getUsageType();
			dmStream = nonEmptyString(usageType) && !usageType.equals("ModelerAdvantage");
		}
		return dmStream;
	}

	protected static boolean nonEmptyString(String val) {
		return val != null && val.trim().length() > 0;
	}

	/**
	 * Builds the fault bean so the exception carries both the specifier and the message, in the
	 * same form as one thrown by the repository.
	 */
	public ResourceNotFoundException getResourceNotFoundException(IdentificationSpecifier idSpec, String message) {
		com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException jaxbException = new com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException();
		jaxbException.setIdentificationSpecifier(idSpec);
		jaxbException.setMessage(message);
		return new ResourceNotFoundException(message, jaxbException);
	}

	public RepositoryException getRepositoryException(IdentificationSpecifier idSpec, String message) {
		com.qualara.repository.schema.exception.jaxb.RepositoryException jaxbException = new com.qualara.repository.schema.exception.jaxb.RepositoryException();
		jaxbException.setIdentificationSpecifier(idSpec);
		jaxbException.setMessage(message);
		return new RepositoryException(message, jaxbException);
	}

	/**
	 * The original exception is kept as cause; saveObject relies on this to find a
	 * ResourceAlreadyExistsException.
	 */
	public RemoteException getRemoteException(Exception e) {
		return new RemoteException(e.getMessage(), e);
	}

	/**
	 * Keeps the original exception as cause, with its message.
	 */
	public ServiceException getServiceException(Exception e) {
		return new ServiceException(e.getMessage(), e);
	}

	/**
	 * The file's mime type must already be set, since the data source reads it to type the
	 * attachment.
	 */
	private void addAttachment(File file, byte[] contentArrays, ContentRepository contentRepository) {
		ByteStreamDataSource dataSource = new ByteStreamDataSource(file, contentArrays);
		DataHandler dataHandler = new DataHandler(dataSource);

		Attachment att = new Attachment();
		// The href and the outbound map key use the same stored name, which ties the BinaryContent
		// entry to the bytes sent with the request.
		att.setHref(dataSource.getName());

		BinaryContent bc = new BinaryContent();
		bc.getAttachment().add(att);

		// The attachment is set on the client's binding; createFile and saveFile send their
		// request through that same client right afterwards.
		JaxwsClientHelper.setOutboundAttachments((BindingProvider) contentRepository, Collections.singletonMap(
				dataSource.getName(), dataHandler));

		// BinaryContent is set last, once the attachment is registered under the same name.
		file.setBinaryContent(bc);
	}

	/**
	 * Supplies a byte array as outbound attachment content for the repository.
	 */
	private static class ByteStreamDataSource implements DataSource {
		private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
		private final String name;
		private final String contentType;
		private final byte[] content;

		ByteStreamDataSource(File file, byte[] content) {
			// The name is taken once, at construction, as the current time in milliseconds, so the
			// href and the map key read the same value.
			this.name = String.valueOf(new Date().getTime());
			// Falls back to application/octet-stream when the file has no mime type.
			this.contentType = file.getMimeType() != null ? file.getMimeType().getValue() : DEFAULT_MIME_TYPE;
			this.content = content;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getContentType() {
			return contentType;
		}

		@Override
		public InputStream getInputStream() throws IOException {
			// Each call gives a new stream over the same array, so the content can be read more
			// than once.
			return new ByteArrayInputStream(content);
		}

		@Override
		public OutputStream getOutputStream() throws IOException {
			// Writing is refused; this source only supplies content.
			throw new IOException();
		}
	}
}
