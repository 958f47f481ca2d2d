package com.obvezo.dms.pes;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.shared.Copyright;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * The RuleContent class retrieves, saves and deletes rules.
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
public class RuleContent extends PesContent {

	/**
	 * Kept alongside the copy held by the superclass because save and the ref lookup need the
	 * connection's user and a fresh RuleSearch.
	 */
	private ConnectionServices connection;

	/**
	 * The avRef argument is ignored; this behaves exactly like the single-argument constructor.
	 */
	public RuleContent(ConnectionServices connection, PesObjectRef avRef)
			throws ServiceException {
		this(connection);
	}

	/**
	 * Constructor
	 * 
	 * @param connection
	 *            open connection
	 * @throws ServiceException
	 */
	public RuleContent(ConnectionServices connection) throws ServiceException {
		super(connection);
		this.connection = connection;
	}

	public List<PesObjectRef> summarizeReferences(Rule ruleObj,
			String[] mimeTypes) {
		// Always returns null, whatever rule or mime types are given; callers must handle a null
		// list.
		List<PesObjectRef> refs = null;
		return refs;
	}

	/**
	 * Retrieve Rule object from the Repository.
	 * 
	 * @param objRef
	 *            reference to the rule
	 * @return the rule
	 * @throws ResourceAuthorizationException
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public Rule getRule(PesObjectRef objRef)
			throws ResourceAuthorizationException, RemoteException,
			ServiceException {
		Rule rule = null;
		try {
			// A missing rule is reported to callers as a RemoteException, not as
			// ResourceNotFoundException, which this method does not declare.
			rule = (Rule) jaxbGetObject(Rule.class, objRef);
		} catch (ResourceNotFoundException e) {
			throw getRemoteException(e);
		}
		return rule;
	}

	/**
	 * <p>
	 * Save a Rule object to the ARAO store.
	 * <ul>
	 * <li>when called on an existing Rule object, the object
	 * will be saved to the ARAO store. If connected to an ADS instance, the ref
	 * parameter must refer to an object that exists and a new version of the
	 * object will be created.
	 * <li>when called on a non-existing object, saves a new object to the folder
	 * specified in the ref parameter. The object and folder must exist.
	 * </ul>
	 * 
	 * For an ADS connection, the PesObjectRef must identify an existing Rule
	 * object. For an ARAO connection, the PesObjectRef must identify an
	 * existing folder.
	 * 
	 * @param ruleRef
	 *            PesObjectRef referring to a folder.
	 * @param ruleObj
	 *            the Rule object
	 * @return PesObjectRef to the persisted object; this can be used to lock,
	 *         check-in, check-out, etc.
	 * @throws ResourceAuthorizationException
	 *             if the requestor cannot modify the requested Rule object
	 * @throws ResourceNotFoundException
	 *             if the requested object or folder does not exist
	 * @throws ResourceAlreadyExistsException
	 *             if the requested object already exists
	 * @throws RemoteException
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ADMException
	 */
	public PesObjectRef save(PesObjectRef ruleRef, Rule ruleObj)
			throws ResourceAuthorizationException,
			ResourceNotFoundException, ResourceAlreadyExistsException,
			RemoteException, IOException, ServiceException, ADMException {
		// A null folder ref means the target location comes from ruleRef alone.
		return save(null, ruleRef, ruleObj);
	}

	/**
	 * <p>
	 * Save a Rule object to the ARAO store.
	 * <ul>
	 * <li>when called on an existing Rule object, the object
	 * will be saved to the ARAO store. If connected to an ADS instance, the ref
	 * parameter must refer to an object that exists and a new version of the
	 * object will be created.
	 * <li>when called on a non-existing object, saves a new object to the folder
	 * specified in the ref parameter. The object and folder must exist.
	 * </ul>
	 * 
	 * For an ADS connection, the PesObjectRef must identify an existing Rule
	 * object. For an ARAO connection, the PesObjectRef must identify an
	 * existing folder.
	 * 
	 * @param folderRef
	 *            reference to the folder to save to
	 * @param ruleRef
	 *            PesObjectRef referring to a folder.
	 * @param ruleObj
	 *            the Rule object
	 * @return PesObjectRef to the persisted object; this can be used to lock,
	 *         check-in, check-out, etc.
	 * @throws ResourceAuthorizationException
	 *             if the requestor cannot modify the requested Rule object
	 * @throws ResourceNotFoundException
	 *             if the requested object or folder does not exist
	 * @throws ResourceAlreadyExistsException
	 *             if the requested object already exists
	 * @throws RemoteException
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ADMException
	 */
	public PesObjectRef save(PesObjectRef folderRef, PesObjectRef ruleRef,
			Rule ruleObj) throws ResourceAuthorizationException,
			ResourceNotFoundException, ResourceAlreadyExistsException,
			RemoteException, IOException, ServiceException, ADMException {

		IdentificationSpecifier idSpec = null;

		try {
			// If a RemoteException whose cause is neither exception type is thrown, it is
			// rethrown to the caller.
			idSpec = jaxbSaveObject(Rule.class, this.connection.getUser(),
					folderRef, ruleRef, ruleObj);

		} catch (RemoteException e) {
			// check if RemoteException is a ResourceAlreadyExistsException
			// too
			if (e.getCause() != null
					&& e.getCause() instanceof ResourceAlreadyExistsUsageClashException) {
				throw (ResourceAlreadyExistsUsageClashException) e.getCause();
			}
			if (e.getCause() != null
					&& e.getCause() instanceof ResourceAlreadyExistsException) {
				throw (ResourceAlreadyExistsException) e.getCause();
			}
			throw e;
		}
		// The returned ref comes from a fresh search, so it reflects the new version as the server
		// indexed it; it can be null if the search finds nothing.
		return getUpdatedObjectRef(idSpec);
	}

	/**
	 * Save as a different Rule object. Note that this method does not
	 * create a new folder. On success, the new Ref is returned.
	 * 
	 * @param folderRef
	 *            reference to the folder to save to
	 * @param ruleRef
	 *            reference to the existing object to save again as a new
	 *            object
	 * @param ruleObj
	 *            the object to be saved
	 * @return PesObjectRef to the persisted object
	 * @throws ResourceAuthorizationException
	 * @throws ResourceNotFoundException
	 * @throws ResourceAlreadyExistsException
	 * @throws RemoteException
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ADMException
	 */
	public PesObjectRef saveAs(PesObjectRef folderRef, PesObjectRef ruleRef,
			Rule ruleObj) throws ResourceAuthorizationException,
			ResourceNotFoundException, ResourceAlreadyExistsException,
			RemoteException, IOException, ServiceException, ADMException {

		// Works on a copy so that the caller's ruleRef keeps its id.
		PesObjectRef tempRef = new PesObjectRef(ruleRef);
		// With an empty id the save is treated as a new object rather than a new version of
		// ruleRef.
		tempRef.setId(""); // clear id

		IdentificationSpecifier idSpec = null;

		try {
			idSpec = jaxbSaveObject(Rule.class, this.connection.getUser(),
					folderRef, tempRef, ruleObj);

		} catch (RemoteException e) {
			// check if RemoteException is a ResourceAlreadyExistsException too
			if (e.getCause() != null
					&& e.getCause() instanceof ResourceAlreadyExistsUsageClashException) {
				throw (ResourceAlreadyExistsUsageClashException) e.getCause();
			}
			if (e.getCause() != null
					&& e.getCause() instanceof ResourceAlreadyExistsException) {
				throw (ResourceAlreadyExistsException) e.getCause();
			}
			throw e;
		}
		return getUpdatedObjectRef(idSpec);
	}

	/**
	 * Checks if resource is locked.
	 * 
	 * @param objRef
	 * @return true if resource locked
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ResourceAuthorizationException
	 */
	public boolean isLocked(PesObjectRef objRef) throws IOException,
			ServiceException, ResourceAuthorizationException {
		return super.isResourceLocked(objRef);
	}

	/**
	 * Checks if user is the owner of the lock.
	 * 
	 * @param objRef
	 * @return true if user is owner of the lock
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ResourceAuthorizationException
	 */
	public boolean isUserLockOwner(PesObjectRef objRef) throws IOException,
			ServiceException, ResourceAuthorizationException {
		return super.isUserResourceLockOwner(objRef);
	}

	/**
	 * Locks the resource.
	 * 
	 * @param objRef
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ResourceAuthorizationException
	 */
	public void lock(PesObjectRef objRef) throws IOException, ServiceException,
			ResourceAuthorizationException {
		super.lockResource(objRef);
	}

	/**
	 * Unlocks the resource.
	 * 
	 * @param objRef
	 * @throws IOException
	 * @throws ServiceException
	 * @throws ResourceAuthorizationException
	 */
	public void unlock(PesObjectRef objRef) throws IOException,
			ServiceException, ResourceAuthorizationException {
		super.unlockResource(objRef);
	}

	/**
	 * Delete object from the repository. If inside a branch folder, removes it
	 * from that folder; else, deletes the object.
	 * 
	 * @param objRef
	 *            reference to an object.
	 * @throws ADMException
	 */
	public void deleteObject(PesObjectRef objRef) throws ADMException {
		deleteObject(PesObjectRef.toIdSpec(objRef));
	}

	/**
	 * Delete the latest version of the specified object. If the object has a
	 * label, then the label is considered to be a child and the delete operates
	 * as if no label is specified. If the object has no label, then the label
	 * is considered to be a parent, and the delete operates on the version with
	 * the lowest version number.
	 * 
	 * @param objRef
	 * @throws ResourceNotFoundException
	 * @throws ResourceAuthorizationException
	 */
	public void deleteVersion(PesObjectRef objRef)
			throws ResourceNotFoundException, ResourceAuthorizationException {
		deleteObjectVersion(PesObjectRef.toIdSpec(objRef));
	}

	/**
	 * Converts the saved spec to a URI and looks it up; a label in the URI limits the lookup to
	 * labeled versions.
	 */
	private PesObjectRef getUpdatedObjectRef(IdentificationSpecifier idSpec)
			throws RemoteException, ServiceException {
		return getUpdatedObjectRef(PesObjectRef.idSpecToUri(idSpec));
	}

	private PesObjectRef getUpdatedObjectRef(String uri)
			throws RemoteException, ServiceException {
		RuleSearch ws = new RuleSearch(this.connection);
		List<PesObjectRef> refs = ws.summarizeByURI(uri);
		// Null is returned, not an exception, when the saved object cannot be found by search.
		if (refs == null || refs.size() == 0) {
			return null;
		}
		// Only the first match is used; when the search returns several matches, the others are
		// dropped.
		return refs.get(0);
	}
}
