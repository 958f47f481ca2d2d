package com.obvezo.dms.pes;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.pes.ValidationSummary;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.repository.schema.jaxb.AssociatedKeywordList;
import com.qualara.repository.schema.jaxb.CustomPropertyValue;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.Folder;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

/**
 * A unified gateway to services which manipulate content in the repository.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface ContentServices {

	/**
	 * Verify that each file reference in the PA is valid. This returns a ValidationSummary
	 * which indicates whether errors were found.
	 * @param pa
	 * @return ValidationSummary
	 */
	ValidationSummary validateApplication(PredictiveApplication pa);

	/**
	 * Deploy the PA to the repository
	 * @param pa
	 * @return ValidationSummary
	 * @throws ResourceNotFoundException
	 * @throws RepositoryDatabaseException
	 * @throws ResourceAuthorizationException
	 * @throws RepositoryException
	 * @throws RemoteException
	 */
	ValidationSummary deployApplication(PredictiveApplication pa,
			PesObjectRef latestAsset)
			throws ResourceNotFoundException, RepositoryDatabaseException,
			ResourceAuthorizationException, RepositoryException,
			RemoteException;
	
	/**
	 * Return summary of the file references of the PA.
	 * 
	 * @param preferencesInput
	 * @return list of file references
	 */
	public List<PesObjectRef> summarizeApplicationReferences(PredictiveApplication preferencesInput);

	/**
	 * Only the declaration is visible here, so what decides whether the latest version can be seen
	 * is up to the implementation.
	 */
	boolean canSeeLatest();
	
	boolean canModifyLabel(String connString);

	List<String> getAllRepositoryLabelsWithModify();
	
	List<String> getAllRepositoryLabels();
	
	/**
	 * The includeLocked flag is passed through to the implementation, which decides whether locked
	 * items appear in the returned hierarchy.
	 */
	PesFolderRef getFolderHierarchy(
			IdentificationSpecifier folder, boolean includeLocked) throws ADMException;
	PesObjectRef getObjectRef(IdentificationSpecifier idSpec) throws ADMException;
	
	PesObjectRef getObjectRefUsingPath(String path) throws ADMException;

  List<String> getVersionLabels(IdentificationSpecifier idSpec);

  /**
   * Returns a boolean instead of throwing for an outcome that is not an error, while repository
   * and remote failures come up as the declared exceptions.
   */
  boolean setVersionLabel(IdentificationSpecifier idSpec,
  		String label) throws ResourceNotFoundException,
  		RepositoryDatabaseException, ResourceAuthorizationException,
  		RepositoryException, RemoteException;

  /**
   * Same contract as the single-label overload, applied to a list of labels.
   */
  boolean setVersionLabels(IdentificationSpecifier idSpec,
  		List<String> labels) throws ResourceNotFoundException,
  		RepositoryDatabaseException, ResourceAuthorizationException,
  		RepositoryException, RemoteException;

  boolean isLocked(IdentificationSpecifier idSpec);

  List<String> getKeywords(IdentificationSpecifier idSpec);

  /**
   * The keywords are given as an array, while getKeywords returns a List.
   */
  boolean setKeywords(IdentificationSpecifier idSpec,
      String[] keywords);

  boolean setDescription(IdentificationSpecifier idSpec,
      String description);

  boolean userHasWritePermission(IdentificationSpecifier idSpec);

  String getObjectDescription(IdentificationSpecifier idSpec);

  /**
   * The public permission checks and setters are keyed by IdentificationSpecifier only and declare
   * no checked exceptions, so callers see failure only through the boolean.
   */
  boolean publicHasReadPermission(IdentificationSpecifier idSpec);
  boolean publicHasWritePermission(IdentificationSpecifier idSpec);
  boolean publicHasExcludePermission(IdentificationSpecifier idSpec);
  boolean setPublicReadPermission(IdentificationSpecifier idSpec);
  boolean setPublicWritePermission(IdentificationSpecifier idSpec);
  boolean setPublicExcludePermission(IdentificationSpecifier idSpec);

	/**
	 * The PesObjectRef overloads declare ServiceException and RemoteException, unlike the
	 * IdentificationSpecifier overloads above them.
	 */
	List<String> getAllLabels(PesObjectRef assetRef) throws ServiceException, RemoteException;

	List<String> getVersionLabels(PesObjectRef assetRef) throws ServiceException, RemoteException;

	/**
	 * The sametype flag is passed through to the implementation that chooses which versions are
	 * returned.
	 */
	List<String> getAllVersions(PesObjectRef assetRef, boolean sametype) throws ServiceException, RemoteException;

	/**
	 * The result maps version strings to lists of label strings.
	 */
	Map<String,List<String>> getVersionsAndLabels(PesObjectRef assetRef, boolean sametype) throws ServiceException, RemoteException;
	
	/**
	 * Takes the file as a URI string, so a malformed value surfaces as URISyntaxException before
	 * any repository lookup.
	 */
	boolean  isLatest(String fileUri) throws URISyntaxException, ResourceNotFoundException, ResourceAuthorizationException;
  
	/**
	 * The domainClass names the type the content is read as, and callers cast the returned Object
	 * to it.
	 */
	Object getFileObject(Class<?> domainClass, PesObjectRef objectRef)
	throws ResourceNotFoundException,
	ResourceAuthorizationException;

	Object getFileObject(Class<?> domainClass,
			IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException;

	/**
	 * The jaxb pair takes the same arguments and throws the same exceptions as the getFileObject
	 * pair.
	 */
	Object jaxbGetObject(Class<?> domainClass, PesObjectRef objectRef)
	throws ResourceNotFoundException, ResourceAuthorizationException;

	Object jaxbGetObject(Class<?> domainClass,
			IdentificationSpecifier idSpec) throws ResourceNotFoundException,
			ResourceAuthorizationException;

	/**
	 * Returns a raw stream of file content, and the caller is responsible for closing it.
	 */
	InputStream getFileStream(IdentificationSpecifier idSpec)
	throws ResourceNotFoundException, ResourceAuthorizationException;

	String getFileString(IdentificationSpecifier idSpec)
	throws ResourceNotFoundException, ResourceAuthorizationException;

	File getFileMetadata(PesObjectRef assetRef)
	throws ResourceNotFoundException, RemoteException,
	ResourceAuthorizationException;

	File getFileMetadata(IdentificationSpecifier idSpec)
	throws ResourceNotFoundException, ResourceAuthorizationException;

	Folder getFolder(PesObjectRef objectRef)
	throws ResourceNotFoundException, ResourceAuthorizationException;

	Folder getFolder(IdentificationSpecifier idSpec)
	throws ResourceNotFoundException, ResourceAuthorizationException;

	/**
	 * Deleting the whole object reports failure as ADMException, whereas deleting a single version
	 * declares the repository exceptions directly.
	 */
	void deleteObject(IdentificationSpecifier idSpec)
	throws ADMException;

	void deleteObjectVersion(IdentificationSpecifier idSpec)
	throws ResourceAuthorizationException, ResourceNotFoundException;

	IdentificationSpecifier createFolder(String name,
			IdentificationSpecifier parentSpec, String description)
	throws ADMException;
	
	/**
	 * Both the plain description string and the Description object are accepted; how they combine
	 * is up to the implementation.
	 */
	IdentificationSpecifier createFile(String name,
			IdentificationSpecifier parentSpec, String description, String label,
			byte[] content, Description descriptionObj,
			AssociatedKeywordList list, CustomPropertyValue[] props)
	throws RemoteException, IOException, ServiceException, ResourceAuthorizationException;
	
	IdentificationSpecifier saveFile(
			IdentificationSpecifier resourceID,
			File file,
			byte[] content,
			Description description,
			AssociatedKeywordList associatedKeywordList, 
			CustomPropertyValue[] customPropertyValues)
			throws RemoteException, IOException, ServiceException, ResourceAuthorizationException;

  /**
   * Marshals the object using domainClass and stores it under fileName, with parentRef and
   * objectRef telling where it goes.
   */
  IdentificationSpecifier jaxbSaveObject(
  		Class<?> domainClass, String fileName, PesObjectRef parentRef,
  		PesObjectRef objectRef, Object object)
  throws ResourceNotFoundException, RemoteException, IOException,
  ServiceException, ADMException;

  /**
   * This is the only save that declares ResourceAlreadyExistsException, so callers of it must
   * handle a name clash.
   */
  IdentificationSpecifier saveObject(byte[] content,
  		String name, String description, String label, PesObjectRef parentRef,
  		PesObjectRef objectRef)
  throws ResourceNotFoundException, RemoteException, IOException,
  ServiceException, ResourceAlreadyExistsException, ADMException;

  /**
   * Unlike saveObject, this returns a PesObjectRef and does not declare
   * ResourceAlreadyExistsException.
   */
  PesObjectRef saveObjectWithLabelOption(byte[] content,
  		String name, String description, String label, PesObjectRef parentRef,
  		PesObjectRef objectRef)
  throws ResourceNotFoundException, RemoteException, IOException,
  ServiceException, ADMException;

	/**
	 * Both refresh methods return a new PesObjectRef and leave the passed reference as it was.
	 */
	PesObjectRef getUpdatedObjectRef(PesObjectRef objectRef)
	throws RemoteException, ServiceException;

	PesObjectRef getUpdatedObjectRefAnyVersion(
			PesObjectRef objectRef) throws RemoteException, ServiceException;

	String jaxbMarshal(Class<?> domainClass, Object object) throws JAXBException;

	Object jaxbUnmarshal(Class<?> domainClass, InputStream stream)
	throws JAXBException;
	
	
	/**
	 * Returns if the resource is currently locked
	 * @param objectRef objectRef to the object to be locked
	 * @return boolean isLocked
	 * @throws IOException io exception
     * @throws ServiceException WS initialization error
     * @throws ResourceAuthorizationException access denied
	 */
	boolean isResourceLocked(PesObjectRef objectRef) throws IOException,
			ServiceException, ResourceAuthorizationException;

	/**
	 * Returns if the current user is the lock owner
	 * @param objectRef objectRef to the object having been locked
	 * @return boolean isOwner
	 * @throws IOException io exception
     * @throws ServiceException  WS initialization error
     * @throws ResourceAuthorizationException access denied
	 */
	boolean isUserResourceLockOwner(PesObjectRef objectRef) throws IOException,
			ServiceException, ResourceAuthorizationException;

	/**
	 * Locks the given file
	 * @param objectRef objectRef to the object to be locked
	 * @throws IOException io exception
     * @throws ServiceException  WS initialization error
     * @throws ResourceAuthorizationException access denied
	 */
	void lockResource(PesObjectRef objectRef) throws IOException,
			ServiceException, ResourceAuthorizationException;

	/**
	 * Locks the given file
	 * @param idSpec idSpec to the object to be locked
	 * @throws IOException  io exception
     * @throws ServiceException  WS initialization error
     * @throws ResourceAuthorizationException access denied
	 */
	void lockResource(IdentificationSpecifier idSpec) throws IOException,
			ServiceException, ResourceAuthorizationException;

	/**
	 * Unlocks the given file
	 * @param objectRef objectRef to the object having been locked
	 * @throws IOException  io exception
     * @throws ServiceException  WS initialization error
     * @throws ResourceAuthorizationException access denied
	 */
	void unlockResource(PesObjectRef objectRef) throws IOException,
			ServiceException, ResourceAuthorizationException;

	/**
	 * Unlocks the given file
	 * @param idSpec idSpec to the object having been locked
	 * @throws IOException  io exception
     * @throws ServiceException  WS initialization error
     * @throws ResourceAuthorizationException access denied
	 */
	void unlockResource(IdentificationSpecifier idSpec) throws IOException,
			ServiceException, ResourceAuthorizationException;

	/**
	 * The getIs* methods declare only ResourceNotFoundException, while isResourceLocked and
	 * isUserResourceLockOwner declare IO, service and authorization exceptions.
	 */
	public boolean getIsLockOwner(PesObjectRef objectRef)
	throws ResourceNotFoundException;

	public boolean getIsLockOwner(IdentificationSpecifier idSpec)
	throws ResourceNotFoundException;

	public boolean getIsLocked(PesObjectRef objectRef)
	throws ResourceNotFoundException;

	public boolean getIsLocked(IdentificationSpecifier idSpec)
	throws ResourceNotFoundException;

}
