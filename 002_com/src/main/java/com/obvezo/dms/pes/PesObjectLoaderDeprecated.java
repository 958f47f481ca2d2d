/*
 * Serves one repository file to the rules execution layer as an ObjectLoader over the Axis SOAP
 * ContentRepository client. The constructor derives a security token and a base URL from the
 * session's repository descriptor. getContentRepository then tests a login against the
 * Authentication service, checks for the folders permission, and returns a content repository stub
 * carrying the token. getFile requests the file with MIME delivery and caches it.
 * getBinaryContents finds the file's first attachment among the stub's attachments and reads it
 * once into a cached byte array, which getFileString decodes and getFileStream wraps.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.rules.execution.ObjectLoader;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.RepositoryConnectionDescriptor2;
import com.qualara.psapi.core.RepositoryConnectionDescriptor3;
import com.qualara.psapi.session.Session;
import com.qualara.repository.ContentRepository;
import com.qualara.repository.ResourceAuthorizationException;
import com.qualara.repository.ResourceNotFoundException;
import com.qualara.repository.schema.File;
import com.qualara.repository.schema.IdentificationSpecifier;
import com.qualara.repository.schema.ResourceSpecifier;
import com.qualara.repository.schema.types.DeliveryType;
import com.qualara.repository.ws.axis.ContentRepositoryServiceLocator;
import com.qualara.security.schema.Action;
import com.qualara.security.schema.Capabilities;
import com.qualara.security.token.BinarySecurityToken;
import com.qualara.security.token.SecurityToken;
import com.qualara.security.token.UserNameToken;
import com.qualara.security.ws.axis.AuthenticationServiceLocator;
import com.qualara.security.ws.core.Authentication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.xml.rpc.ServiceException;
import javax.xml.soap.SOAPException;

import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Stub;
import org.apache.log4j.Logger;

/**
 * <strong>Deprecated.</strong> This class is deprecated. Do NOT use it.
 * <p>
 * Implementation of {@link ObjectLoader} for retrieving objects from the PES repository.
 *
 */
@Copyright
@Deprecated
public class PesObjectLoaderDeprecated implements ObjectLoader {

	/** = "PASW.PA.PES" */
	public static final String PA_LOGGER = "PASW.PA.PES";
	
    // PES file contents 
	private IdentificationSpecifier idSpec;
    /**
     * Cached metadata; getFile fills it once from the ContentRepository response.
     */
    private File pesFile;
    

	/**
	 * Connection setup happens once here: token, base URL and authenticated stub. Any exception is
	 * rethrown as ERR_REPOSITORY_ACCESS_FAILURE without its cause.
	 */
	public PesObjectLoaderDeprecated(Session session,
            IdentificationSpecifier inIdSpec) throws ExecutionXMLException {
	   
		idSpec = inIdSpec;
		try {
			SecurityToken securityToken = getSecurityToken(session.getRepositoryConnectionDescriptor());			
			String baseUrl  = getBaseURL(session.getRepositoryConnectionDescriptor());
		    contentRepository = getContentRepository(securityToken,baseUrl);
		    if (contentRepository==null){
		    	throw new ExecutionXMLException(ExecutionXMLException.ERR_REPOSITORY_CONNECTION_NOT_AVAILABLE, new Object[]  {});
		    }
		} catch (Exception e) {
			throw new ExecutionXMLException(ExecutionXMLException.ERR_REPOSITORY_ACCESS_FAILURE,  new Object[] {});
		}
	}
	
	/**
	 * Chooses in order: a descriptor-2 subject as a BinarySecurityToken, then a descriptor-2 SSO
	 * token, then a token from user name and password.
	 */
	private SecurityToken getSecurityToken(RepositoryConnectionDescriptor rcd) {
		SecurityToken securityToken;
		
		if (rcd instanceof RepositoryConnectionDescriptor2 && ((RepositoryConnectionDescriptor2) rcd).getSubject() != null) {
			securityToken = new BinarySecurityToken();
			securityToken.setTokenElement(((RepositoryConnectionDescriptor2) rcd).getSubject());
		}
		else if (rcd instanceof RepositoryConnectionDescriptor2 && ((RepositoryConnectionDescriptor2) rcd).getSsoToken() != null) {
			securityToken = (SecurityToken) ((RepositoryConnectionDescriptor2) rcd).getSsoToken();
		}
		else {	
			securityToken = PesConnection.getSecurityToken(rcd.getUserName(), rcd.getPassword());
		}
		return securityToken;
	}

	private String getBaseURL(RepositoryConnectionDescriptor rcd){
		
		if (rcd != null){
			
			String prototol = (rcd.getUseSSL() ? "https://" : "http://");
			String hostName = (rcd.getHostName()!=null && !rcd.getHostName().trim().equals("") ? rcd.getHostName().trim() : "localhost" );
			int port = rcd.getPortNumber();
			
			// normalize the context root so that it starts and ends with "/"
			String contextRoot = "/";
			if (rcd instanceof RepositoryConnectionDescriptor3) {
				contextRoot = ((RepositoryConnectionDescriptor3) rcd).getContextRoot();
			}
	
			// A null root becomes "", which the two checks below turn into "/".
			if (contextRoot == null) {
				contextRoot = "";
			}
			if (!contextRoot.startsWith("/")) {
				contextRoot = "/" + contextRoot;
			}
			if (!contextRoot.endsWith("/")) {
				contextRoot = contextRoot + "/";
			}
			
			String urlPrefix = prototol + hostName +":" + port + contextRoot;
			return urlPrefix;
		}
		return null;
	}
	
	/**
	 * Gets the ContentRepository for an explicitly given base URL.
	 * 
	 * @return ContentRepository
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	private ContentRepository getContentRepository(SecurityToken securityToken, String baseUrl) throws ServiceException, RemoteException {
		
		ContentRepositoryServiceLocator contentLocator = new ContentRepositoryServiceLocator();
		AuthenticationServiceLocator authLocator = new AuthenticationServiceLocator();
	
		URL contentURL = null;
		URL authURL = null;
		try {
			contentURL = new URL(baseUrl+"cr-ws/services/ContentRepository");
			authURL = new URL(baseUrl+"security-ws/services/Authentication");
		} catch (MalformedURLException me) {
            throw new ServiceException(me.getMessage(), me);
		}

		// Without a token, a new UserNameToken is used so both services still get security
		// settings applied.
		if (securityToken == null) {
			securityToken = new UserNameToken();
		}

		Authentication authentication = authLocator.getAuthentication(authURL);
		securityToken.updateServiceSecurity(authentication);
		
		// When an Authentication stub exists, a login is made only to read capabilities and is
		// closed at once. Access is granted only if some action has resource ID
		// "contentRepository/folders"; null capabilities count as lacking it and raise the
		// RemoteException.
		if (authentication != null) {
			//authentication login test
			Capabilities capabilities = authentication.login();
			authentication.logout();//test only, so logout immediately
			boolean isHasAction = false;
			
			if (capabilities != null) {
				Action action;
				Enumeration<?> eAction = capabilities.getActions().enumerateAction();
				while (eAction.hasMoreElements()) {
					action = (Action) eAction.nextElement();
					if (action.getResourceID().equals("contentRepository/folders")) {
						isHasAction = true;
						break;
					}
				}				
			}
			if (!isHasAction) {
				//authentication has no permission error
				throw new RemoteException("Permission to access repository required: Access Contents and Folders");
			}
		}
		// The same token is applied to the content stub so later getFile calls carry it.
		ContentRepository contentRepository = contentLocator.getContentRepository(contentURL);
		
		securityToken.updateServiceSecurity(contentRepository);
		return contentRepository;
	}
	
	@Override
	public String getFileString() throws ExecutionXMLException {
		File file = getFile();
		// assume UTF-8 encoding
		String s = null;
		try {
			s = new String(getBinaryContents(file), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			log.error("Internal error", e);
		}
		return s;
	}

	
	@Override
	public String getMimeType() throws ExecutionXMLException {
		File file = getFile();
		return file.getMimeType().getValue();
	}
	
	@Override
	public InputStream getFileStream() throws ExecutionXMLException {
		File file = getFile();
		return new ByteArrayInputStream(getBinaryContents(file));
	}

	private File getFile() throws ExecutionXMLException {
		if (pesFile == null) {
			try {
				// Requests MIME delivery; getFileStream(File) later looks for the content among
				// the stub's attachments. Every failure maps to
				// ERR_INNER_REFERENCED_RULE_RETRIEVE.
				ResourceSpecifier rs = contentRepository.getFile(idSpec, DeliveryType.MIME, null);
				pesFile = (File) rs.getResource();
			} catch (Exception e) {
				throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE,  new Object[] {});
			}
		}
		return pesFile;
	}
	
	private byte[] getBinaryContents(File file) throws ExecutionXMLException {
		if (binaryContents == null) {
			// getFileStream may return null, which is reported as an ExecutionXMLException.
			InputStream stream = getFileStream(file);
			if (stream == null) {
				throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE,  new Object[] {});
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				int b;
				// Reads one byte at a time. A read error is logged and reported, leaving
				// binaryContents null so the next call tries again.
				while ((b = stream.read()) != -1) {
					bos.write(b);
				}
			} catch (IOException e) {
				log.error("Error getting contents", e);
				throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE,  new Object[] {});
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					log.error("Error getting contents", e);
				}
			}
			binaryContents = bos.toByteArray();
		}
		return binaryContents;
	}
	
	/**
	 * Matches the href of the file's first attachment against each attachment's content ID on the
	 * Axis stub, which holds the attachments of its latest response, so this has to follow the
	 * getFile call. No attachments, no match, or a SOAP or I/O error give null, which
	 * getBinaryContents reports as an error.
	 */
	private final InputStream getFileStream(File objFile) throws ExecutionXMLException {
		InputStream fileStream = null;
		try {
			final String attachmentRef = objFile.getBinaryContent().getAttachment(0).getHref();
			Object[] attachments = ((Stub) contentRepository).getAttachments();
			if (attachments.length != 0) {
				AttachmentPart matchingPart = null;
				for (int i = 0; i < attachments.length; i++) {
					AttachmentPart ap = (AttachmentPart) attachments[i];
					// Content IDs are compared with equals, so the href must match exactly.
					if (ap.getContentId().equals(attachmentRef)) {
						matchingPart = ap;
						break;
					}
				}
				if (matchingPart != null) {
					DataHandler dh = matchingPart.getDataHandler();
					fileStream = dh.getInputStream();
				}
				return fileStream;
			}
		} catch (ResourceAuthorizationException e) {
			log.error("Error getting contents",e);
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE,  new Object[] {});
		} catch (ResourceNotFoundException e) {
			log.error("Error getting contents",e);
			throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE,  new Object[] {});
		}
		catch (SOAPException se) {
			log.error(se.getMessage(),se);
		} catch (IOException ioe) {
            log.error(ioe.getMessage(),ioe);
		}
		
		return fileStream;
	}

	/**
	 * Cached content; stays null until a complete read succeeds.
	 */
	private byte[] binaryContents = null;
	/**
	 * Authenticated stub built in the constructor; it is cast to an Axis Stub to reach the
	 * attachments.
	 */
	protected ContentRepository contentRepository = null;
	protected static final Logger log = Logger.getLogger(PA_LOGGER);
}
