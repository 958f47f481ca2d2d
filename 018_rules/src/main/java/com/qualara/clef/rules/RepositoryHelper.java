package com.qualara.clef.rules;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.propertycontrols.RuleDetail;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.clementine.ui.mm.RepositoryBrowserWrapper;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.RepositoryConnectionDescriptor2;
import com.qualara.psapi.core.RepositoryConnectionDescriptor3;
import com.qualara.psapi.session.Session;
import com.qualara.repository.client.application.RepositoryServerConnectionFailedException;
import com.qualara.repository.client.application.RepositoryServerErrorException;
import com.qualara.repository.client.application.RepositoryServerResourceAuthorizationException;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.client.application.jaxws.Repository;
import com.qualara.repository.client.application.jaxws.RepositoryFileVersion;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Identifier;
import com.qualara.repository.schema.jaxb.Resource;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.Version;
import com.qualara.repository.ws.jaxws.ContentRepository;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.security.core.Subject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * The RepositoryHelper class, implemented as a Singleton, provide utility
 * methods to access, stringify, etc. a repository URI item.
 */
@Copyright
public class RepositoryHelper {

    /**
     * Array of supported Rule types
     */
    public static final FileFormat[] RULES_TYPES = new FileFormat[] { FileFormat.PASW_RULE, FileFormat.UNKNOWN };

    /**
     * Special label to use when retrieving the latest version
     */
    public static final String LATEST_LABEL = "LATEST"; //$NON-NLS-1$

    protected static final String QUERY_PREFIX = "?id="; //$NON-NLS-1$

    public static final String REPOSITORY_SCHEME = "spsscr"; //$NON-NLS-1$

    public static final String REPOSITORY_LABEL_PREFIX = "l."; //$NON-NLS-1$

    /**
     * This bundle is looked up by this class's name and supplies the error messages for
     * getVersionLabels.
     */
    GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());

    // Singleton interface
    private static RepositoryHelper helper;

    /**
     * Hidden constructor following the Singleton pattern. Use getInstance() to
     * obtain the single instance of this manager.
     */
    private RepositoryHelper() {
    }

    /**
     * The instance is created lazily on the first call and then reused.
     */
    public static RepositoryHelper getInstance() {
        if (helper == null) {
            helper = new RepositoryHelper();
        }
        return helper;
    }

    /**
     * Retrieves the repository from the repository browser
     * 
     * @return the RepositoryBrowserWrapper repository (may be null)
     */
    public Repository getRepository() {
        // This may return null when no repository browser connection exists, and callers must
        // check for that.
        return RepositoryBrowserWrapper.getRepository();
    }

    /**
     * Creates a repository connection from the connection descriptor of the
     * Session.
     * 
     * @param session
     *            session containing the connection descriptor
     * @return the repository created from the connection descriptor
     * @throws RepositoryServerConnectionFailedException 
     */
    public Repository getSessionRepository(Session session) throws RepositoryServerConnectionFailedException {
        // The descriptor's host, port and SSL flag are read below without a null check, so the
        // session must supply a descriptor.
        RepositoryConnectionDescriptor descriptor = session.getRepositoryConnectionDescriptor();
        com.qualara.repository.client.application.jaxws.RepositoryConnectionDescriptor clientDescriptor = null;
        String contextRoot = "/"; //$NON-NLS-1$
        // Only a RepositoryConnectionDescriptor3 carries a context root. Any other descriptor, or
        // a null root, falls back to "/".
        if (descriptor != null && descriptor instanceof RepositoryConnectionDescriptor3) {
            contextRoot = ((RepositoryConnectionDescriptor3) descriptor).getContextRoot();
        }
        if (contextRoot == null) {
            contextRoot = "/"; 
        }
        // The root is normalised to have no leading slash and exactly one trailing slash. For
        // example, "/ibm/spss" becomes "ibm/spss/", and "/" becomes "" and then "/" again.
        if (contextRoot.startsWith("/")) { //$NON-NLS-1$
            contextRoot = contextRoot.substring(1);
        }
        if ( !contextRoot.endsWith("/")) { //$NON-NLS-1$
            contextRoot = contextRoot + "/"; //$NON-NLS-1$
        }
        // A Subject from a RepositoryConnectionDescriptor2 takes precedence. Only without one are
        // the user name, domain, password and SSO token used.
        Object subject = RepositoryHelper.getSubject(descriptor);
        if (subject instanceof Subject) {
            clientDescriptor = new com.qualara.repository.client.application.jaxws.RepositoryConnectionDescriptor(
                    descriptor.getHostName(), descriptor.getPortNumber(), descriptor.getUseSSL(), (Subject) subject);
        } else {
            clientDescriptor = new com.qualara.repository.client.application.jaxws.RepositoryConnectionDescriptor(
                    descriptor.getHostName(), descriptor.getPortNumber(), descriptor.getUserName(),
                    descriptor.getDomainName(), descriptor.getPassword(), descriptor.getUseSSL());            
            clientDescriptor.setSsoToken(RepositoryHelper.getSsoToken(descriptor));
        }
        if(clientDescriptor == null) {
        	throw new RepositoryServerConnectionFailedException();
        } 
        clientDescriptor.setContextRoot(contextRoot);

        return new Repository(clientDescriptor);

    }
    
    /**
     * Returns null for descriptors that are not RepositoryConnectionDescriptor2, which sends
     * getSessionRepository down the credential branch.
     */
    private static Object getSubject(RepositoryConnectionDescriptor descriptor){
    	return (descriptor instanceof RepositoryConnectionDescriptor2) ? 
        		((RepositoryConnectionDescriptor2)descriptor).getSubject() : null;    	
    }
    
    @SuppressWarnings("deprecation")
	private static Object getSsoToken(RepositoryConnectionDescriptor descriptor){
    	return (descriptor instanceof RepositoryConnectionDescriptor2) ? 
        		((RepositoryConnectionDescriptor2)descriptor).getSsoToken() : null;    	
    }

    /**
     * Open a dialog to allow the user to retrieve the rule URI from the
     * repository.
     * 
     * @return the URI corresponding to the user-selected rule in the repository
     *         (may be null)
     */
    public URI doRetrieveRuleObject() {
        // This allows a single selection only. Both rules and files of unknown format are shown,
        // with rules as the default type.
        return RepositoryBrowserWrapper.doRetrieveRepositoryObject(false, FileFormat.PASW_RULE, RULES_TYPES);
    }

    /**
     * Get the list of labels for the specified rule available in the repository
     * 
     * @param ruleDetail
     *            attribute reference containing the path and label of the rule
     * @param repository
     *            connection to the repository
     * @return the list of possible labels the rule can be tagged with
     */
    public List<String> getVersionLabels(RuleDetail ruleDetail, Repository repository) throws RulesException {
        // If the repository reports no labels, or a null list, the caller gets an empty list
        // rather than null.
        List<String> versionLabels = Collections.emptyList();

        // Check for valid repository
        if (repository != null) {
            try {
                ContentRepository contentRepository = repository.getContentRepository();
                if (contentRepository != null) {
                    List<String> labels = contentRepository.getVersionLabels(createIDSpecifier(ruleDetail));
                    if (labels != null && labels.size() > 0) {
                        versionLabels = labels;
                    }
                }

            } catch (ResourceNotFoundException e) {
                // Resource doesn't exist - couldn't find label
                String errorMsg = resBundle.getString("ruleNotFoundError");
                throw new RulesException(errorMsg);
            } catch (Exception e) {
                // Any other failure retrieving the labels
                String errorMsg = resBundle.getString("generalLabelRetrievalError");
                throw new RulesException(errorMsg);
            }
        } else {
            // no repository connection
            String errorMsg = resBundle.getString("repositoryConnectionDisplayError");
            throw new RulesException(errorMsg);
        }

        return versionLabels;
    }

    /**
     * Retrieves the file version of the rule and updates the rule's path and
     * object ID from it.
     * 
     * @param repository
     *            connection to the repository
     * @param ruleDetail
     *            the rule's detail
     * @return the file version of the rule (may be null)
     */
    public RepositoryFileVersion getRepositoryFileVersion(Repository repository, RuleDetail ruleDetail)
    		throws RepositoryServerConnectionFailedException, RepositoryServerResourceNotFoundException, 
    			RepositoryServerErrorException, RepositoryServerResourceAuthorizationException
    		{
        RepositoryFileVersion fileVersion = null;
        	// The URI comes from the rule's ID or path and its label. If the repository returns no
        	// version, the rule detail is left unchanged.
        	fileVersion = repository.getFileVersion(createRepositoryURI(ruleDetail));
        if (fileVersion != null) {
            // Record the most current path and repository object ID of the rule
            ruleDetail.updateReference(fileVersion.toURI().getPath(), fileVersion.getFileObject().getResourceID()
                    .getValue());
        }
        return fileVersion;
    }

    /**
     * Returns just the base name for a path
     * 
     * @param filename
     *            base name and extension
     * @return base name, extension removed
     */
    public static String getBaseName(String filename) {
        filename = getBaseNameAndExtension(filename);
        // The dot must be past position 0, so a name like ".rules" keeps its leading dot. For
        // example, "a/b/rule.v1.xml" gives "rule.v1".
        int dotPosn = filename.lastIndexOf('.');

        if (dotPosn > 0) {
            return filename.substring(0, dotPosn);
        }
        
        return filename;
    } 

    /**
     * Returns the base name and extension for a path
     * 
     * @param filename
     *            filename the filename from which to exclude the directory
     * @return basename and extension
     */
    public static String getBaseNameAndExtension(String filename) {
        // The name after the last "/" is returned. For example, "a/b/r.xml" gives "r.xml", and a
        // string without "/" comes back whole.
        int sepPosn = filename.lastIndexOf("/"); //$NON-NLS-1$
        if (sepPosn >= -1) {
            return filename.substring(sepPosn + 1);
        }
       
        return filename;
    }

    /**
     * Create a URI from the specified references
     * 
     * @param scheme
     *            the scheme corresponding to the URI
     * @param path
     *            path to the desired resource
     * @param fragment
     *            fragment identifying the desired version (may be null)
     * @return the URI corresponding to the specified reference or null if an
     *         error occurred creating the URI.
     */
    public static URI createURI(String scheme, String path, String fragment) {
        try {
            // Any URISyntaxException is printed and swallowed. Callers receive null rather than an
            // exception.
            return new URI(scheme, "", path, fragment); //$NON-NLS-1$
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Determines whether the reference points to the repository. A reference
     * that has only a path (no object ID and no label) is treated as a local
     * reference.
     * 
     * @param oid
     *            Identifies a URI
     * @param path
     *            Identifies a URI
     * @param label
     *            the version label
     * @return true if the reference is a repository reference
     */
    public static boolean validReference(String oid, String path, String label)

    {
        boolean repositoryRef = true;

        // Only a reference with a path and neither an object ID nor a label counts as local.
        // Everything else, including all three empty, counts as a repository reference.
        if (emptyString(oid) && emptyString(label) && !emptyString(path)) {
            repositoryRef = false;
        }

        return repositoryRef;
    }

    /**
     * Returns true if the string value is empty or null
     */
    public static boolean emptyString(String value) {
        // Both null and "" count as empty. Whitespace-only strings do not.
        return ((value == null) || (value != null && value.length() == 0));
    }

    /**
     * Method used to retrieve the referenced rule and return its XML data.
     * 
     * @param uri
     *            the URI pointing to the referenced rule
     * @param repository
     *            the repository where the rule is located
     * @return the XML pointing to rule contents
     * @throws RepositoryServerResourceNotFoundException 
     * @throws RepositoryServerConnectionFailedException 
     * @throws RepositoryServerResourceAuthorizationException 
     * @throws RepositoryServerErrorException 
     */
    public String getRuleXMLForReferencedRule(URI uri, Repository repository) throws IOException, 
    	RepositoryServerErrorException, RepositoryServerResourceAuthorizationException, 
    	RepositoryServerResourceNotFoundException, RepositoryServerConnectionFailedException {

        StringBuilder contents = null;
        // The content is written to a temporary file first. deleteOnExit makes sure the file is
        // removed even if the download below throws before the finally block runs.
        File file = File.createTempFile("rulesNode", FileFormat.XML.getDefaultExtension()); //$NON-NLS-1$
        file.deleteOnExit();

            repository.getContentAsFile(uri, file);

        contents = new StringBuilder();
        FileInputStream fis = new FileInputStream(file);
        // The file is decoded as UTF-8 whatever the platform default charset is.
        BufferedReader input = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
        try {
            String line = null; // not declared within while loop
            /*
             * readLine is a bit quirky : it returns the content of a line MINUS
             * the newline. it returns null only for the END of the stream. it
             * returns an empty String if two newlines appear in a row.
             */
            while ((line = input.readLine()) != null) {
                // Every line, including the last, is followed by the platform line separator. The
                // returned text therefore always ends with a separator unless the file is empty.
                contents.append(line);
                contents.append(System.getProperty("line.separator")); //$NON-NLS-1$
            }
        } finally {
            if (input != null) {
                input.close();
            }

            // Don't need this file anymore, delete it
            if (file != null) {
                file.delete();
            }
        }

        return (contents != null ? contents.toString() : null);
    }

    /**
     * Create a URI object with the the specified arguments. An empty
     * authority and no path are used.
     * 
     * @param scheme
     *            the scheme to use
     * @param query
     *            query portion of the URI
     * @param fragment
     *            fragment identifier to use
     * @return the created URI or null if one could not be created
     */
    public static URI createQueryURI(String scheme, String query, String fragment) {
        try {
            return new URI(scheme, "", null, query, fragment); //$NON-NLS-1$
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Create a URI object from the specified arguments
     * 
     * @param repositoryObjectID
     *            the object ID corresponding to the rule (may be null)
     * @param repositoryObjectPath
     *            the path to the rule (may be null)
     * @param versionLabel
     *            identifies the version of the rule (may be null)
     * @return the repository URI of the rule, or null if it could not be created
     */
    protected static URI createRepositoryURI(String repositoryObjectID, String repositoryObjectPath, String versionLabel) {
        String fragment = null;

        // LATEST is never sent as a label. Leaving out the fragment makes the repository resolve
        // the latest version. Any other label becomes a fragment, for example "v2" becomes "l.v2".
        if (versionLabel != null && !versionLabel.equals(LATEST_LABEL)) {
            fragment = REPOSITORY_LABEL_PREFIX + versionLabel;
        }

        if (repositoryObjectID != null && repositoryObjectID.length() > 0) {
            return createQueryURI(REPOSITORY_SCHEME, "id=" + repositoryObjectID, fragment); //$NON-NLS-1$
        }
        // Otherwise just use the path
        return createURI(REPOSITORY_SCHEME, repositoryObjectPath, fragment);
    }

    /**
     * Create a URI object from the specified rule detail
     * 
     * @param ruleDetail
     *            the rule's detail holding object ID, path and version label
     * @return the repository URI of the rule, or null if it could not be created
     */
    public static URI createRepositoryURI(RuleDetail ruleDetail) {
        return createRepositoryURI(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel());
    }

    /**
     * Create a IdentificationSpecifier for the RuleDetail based on whether is
     * contains a value for the repository Object ID. Otherwise a path
     * IdentificationSpecifier is used. The version marker of the rule's file
     * version is set to ensure the correct version is identified.
     * 
     * @param ruleDetail
     *            the rule's detail
     * @param repository
     *            The connection to the repository
     * @return specifier identifying the correct rule version
     */

    public static IdentificationSpecifier createVersionIDSpecifier(RuleDetail ruleDetail, Repository repository)
    		throws RepositoryServerConnectionFailedException, RepositoryServerResourceNotFoundException, 
    			RepositoryServerErrorException, RepositoryServerResourceAuthorizationException {
        // The specifier is built before the version lookup, because getRepositoryFileVersion may
        // rewrite the rule's path and ID.
        IdentificationSpecifier idSpecifier = createIDSpecifier(ruleDetail);

        RepositoryFileVersion fileVersion = RepositoryHelper.getInstance().getRepositoryFileVersion(repository, ruleDetail);
        if (fileVersion == null) {
            throw new RepositoryServerResourceNotFoundException("No version of " + createRepositoryURI(ruleDetail), null);
        }
        Version newVersion = new Version();
        // Setting the marker pins the specifier to the exact version that the label resolved to.
        newVersion.setMarker(fileVersion.getVersion());
        idSpecifier.setVersion(newVersion);

        return idSpecifier;
    }

    /**
     * Create a IdentificationSpecifier for the RuleDetail based on whether is
     * contains a value for the repository Object ID. Otherwise a path
     * IdentificationSpecifier is used.
     * 
     * @param ruleDetail
     *            the rule's detail
     * @return specifier identifying the correct rule for the ruleDetail
     */

    public static IdentificationSpecifier createIDSpecifier(RuleDetail ruleDetail) {

        IdentificationSpecifier identification = new IdentificationSpecifier();

        Identifier ID = null;
        if (!RepositoryHelper.emptyString(ruleDetail.getRepositoryObjectID())) {
            ID = new ResourceID();
            ID.setValue(ruleDetail.getRepositoryObjectID());
        } else {
            ID = new ResourcePath();
            ID.setValue(ruleDetail.getRepositoryPath());
        }

        identification.setIdentifier(ID);

        return identification;
    }

    /**
     * Get the description associated with the specified rule version
     * if the description is not null.
     * 
     * @param ruleDetail
     *            the rule's detail identifying the version
     * @param repository
     *            the connection to the repository
     * @return empty string if the description is null, otherwise the
     *         description.
     * @throws MalformedURLException
     * @throws ServiceException
     * @throws RepositoryServerConnectionFailedException 
     * @throws RepositoryServerErrorException 
     * @throws RepositoryServerResourceAuthorizationException 
     * @throws RepositoryServerResourceNotFoundException 
     * @throws RepositoryDatabaseException 
     * @throws RepositoryException 
     * @throws ResourceAuthorizationException 
     * @throws ResourceNotFoundException 
     */
    public static String getVersionDescription(RuleDetail ruleDetail, Repository repository) throws MalformedURLException,
            ServiceException, RepositoryServerConnectionFailedException, RepositoryServerErrorException, 
            RepositoryServerResourceAuthorizationException, RepositoryServerResourceNotFoundException, RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException {

        String description = ""; //$NON-NLS-1$
        ContentRepository cr = repository.getContentRepository();

            // For versioned repository objects, we must specify the marker or
            // we retrieve the latest
            IdentificationSpecifier idSpecifier = RepositoryHelper.createVersionIDSpecifier(ruleDetail, repository);
            ResourceSpecifier resourceSpecifier = cr.getResource(idSpecifier);
            Resource resource = resourceSpecifier.getResource();
            // Only the first description entry is used. If there is none, the result is "".
            if (resource.getDescription() != null && resource.getDescription().size() > 0) {
                String value = ((Description) resource.getDescription().get(0)).getValue();
                // The regex matches a literal backslash followed by "n" and turns it into a real
                // newline. For example, "a\nb" stored as text becomes two lines.
                description = (value != null ? value.replaceAll("\\\\n", "\n") : ""); //$NON-NLS-1$ //$NON-NLS-2$                    
            }

        return description;
    }

    /**
     * Builds a string identifying the rule by the base name of its repository
     * path (or "Unknown") and by its repository URI, or as a local rule if it
     * does not reference an object in the repository.
     * 
     * @param ruleDetail
     *            rule detail information
     * @param resBundle
     *            bundle supplying the localized text
     */
    public static String generateIdentifierString(RuleDetail ruleDetail, GUIResourceBundle resBundle) {

        StringBuffer identificationString = new StringBuffer();

        identificationString.append(resBundle.getString("Name") + " "); //$NON-NLS-1$ //$NON-NLS-2$        
        // The repository path is passed straight to getBaseName, so it must not be null.
        if (!emptyString(getBaseName(ruleDetail.getRepositoryPath()))) {
            identificationString.append("\"" + getBaseName(ruleDetail.getRepositoryPath()) + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            identificationString.append(resBundle.getString("Unknown")); //$NON-NLS-1$
        }

        identificationString.append(", " + resBundle.getString("ObjectURI") + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        if (validReference(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel())) {
            // createRepositoryURI can return null for a relative path, and toString would then
            // fail here.
            identificationString.append("\"" + createRepositoryURI(ruleDetail).toString() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            identificationString.append(resBundle.getString("LocalRule")); //$NON-NLS-1$
        }

        return identificationString.toString();
    }
    
    /**
     * Builds the URI of the "DM/" page under the repository's context root
     * for viewing the specified rule version.
     */
    public static URI createViewRuleURI(com.qualara.repository.client.application.jaxws.RepositoryConnectionDescriptor descriptor, 
    		String ruleObjectId, String marker, boolean local) 
    		throws UnsupportedEncodingException, URISyntaxException {
    	
    	// A null marker is sent as an empty "m=" parameter rather than the text "null".
    	marker = marker != null ? marker : ""; //$NON-NLS-1$
		
		// The values are concatenated without URL encoding. For example, ID "r1", marker "3" and
		// local true give "ruleId=r1&m=3&t=temp".
		String query = "ruleId="+ruleObjectId + "&m=" +marker +(local ? "&t=temp" : ""); //$NON-NLS-1$				
		try{
			URL url = descriptor.getRepositoryURL();    		
    		// The URL's file part acts as the context root and gets a trailing slash, so "DM/" is
    		// appended as a child. For example, "/ibm" gives "/ibm/DM/".
    		String contextRoot = url.getFile();
			if(contextRoot != null && !contextRoot.endsWith("/")){ //$NON-NLS-1$
				contextRoot = contextRoot +"/"; //$NON-NLS-1$
			}
			// Keeping the URL's port preserves a port of -1, which the URI constructor treats as
			// no port.
			return new URI(url.getProtocol(),null, url.getHost(), url.getPort(), contextRoot + "DM/", query, null); //$NON-NLS-1$
		}catch(Exception e){
			// Every failure, including a null descriptor or URL, is rethrown as a
			// URISyntaxException with an empty input string and the original message.
			throw new URISyntaxException("", e.getMessage()); //$NON-NLS-1$
		}
    }
    
}
