/*
 * Loads one stored file from the PES repository through PesConnection and PesContent, and serves
 * its metadata and bytes to the rules execution layer as an ObjectLoader. The constructor picks a
 * security token from the session's repository descriptor, builds a ServerConnection with a
 * normalized context root, and creates the connection and content objects that all later calls
 * share. getFile fetches the file metadata once and caches it. getBinaryContents reads the content
 * once into a byte array that getFileString, getFileStream and repeated calls reuse. getObjectRef
 * copies the metadata into a PesObjectRef, and setVersionLabel adds a label to the cached file's
 * version and writes the file back.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.rules.execution.ObjectLoader;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.core.RepositoryConnectionDescriptor2;
import com.qualara.psapi.core.RepositoryConnectionDescriptor3;
import com.qualara.psapi.session.Session;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.Version;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceConcurrencyException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.security.token.BinarySecurityToken;
import com.qualara.security.token.SecurityToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link ObjectLoader} for retrieving objects from the PES
 * repository.
 */
@Copyright
public class PesObjectLoader implements ObjectLoader
{

    /** = "PASW.PA.PES" */
    public static final String PA_LOGGER = "PASW.PA.PES";

    // PES file contents
    private IdentificationSpecifier idSpec;
    /**
     * Cached file metadata; null until getFile succeeds, after which every accessor reuses it
     * without another repository call.
     */
    private File pesFile;

    /**
     * Builds the shared PesConnection and PesContent from the session; nothing is fetched from the
     * repository until a getter runs.
     */
    public PesObjectLoader(Session session, IdentificationSpecifier inIdSpec, String label) throws ExecutionXMLException
    {
        idSpec = inIdSpec;
        pesConnection = null;
        if (pesContent == null)
        {
            try
            {
                RepositoryConnectionDescriptor rcd = session.getRepositoryConnectionDescriptor();

                SecurityToken securityToken;

                // Tokens are chosen in priority order: a descriptor-2 subject becomes a
                // BinarySecurityToken, otherwise a descriptor-2 SSO token is used as is, otherwise
                // a token is made from the user name and password. A descriptor that is not a
                // RepositoryConnectionDescriptor2 always takes the last branch.
                if (rcd instanceof RepositoryConnectionDescriptor2 && ((RepositoryConnectionDescriptor2) rcd).getSubject() != null)
                {
                    securityToken = new BinarySecurityToken();
                    securityToken.setTokenElement(((RepositoryConnectionDescriptor2) rcd).getSubject());
                }
                else if (rcd instanceof RepositoryConnectionDescriptor2 && ((RepositoryConnectionDescriptor2) rcd).getSsoToken() != null)
                {
                    securityToken = (SecurityToken) ((RepositoryConnectionDescriptor2) rcd).getSsoToken();
                }
                else
                {
                    securityToken = PesConnection.getSecurityToken(rcd.getUserName(), rcd.getPassword());
                }

                // normalize the context root so that it starts and ends with "/"
                String contextRoot = "/";
                // Only a RepositoryConnectionDescriptor3 carries a context root; other descriptors
                // keep "/". For example, null gives "/", "pes" gives "/pes/", and "/pes/" stays
                // unchanged.
                if (rcd instanceof RepositoryConnectionDescriptor3)
                {
                    contextRoot = ((RepositoryConnectionDescriptor3) rcd).getContextRoot();
                }

                if (contextRoot == null)
                {
                    contextRoot = "/";
                }
                if (!contextRoot.startsWith("/"))
                {
                    contextRoot = "/" + contextRoot;
                }
                if (!contextRoot.endsWith("/"))
                {
                    contextRoot = contextRoot + "/";
                }

                ServerConnection psc = new ServerConnection();

                psc.setUseSSL(rcd.getUseSSL());
                psc.setAddress(rcd.getHostName());
                psc.setPort(Integer.valueOf(rcd.getPortNumber()));
                psc.setContextRoot(contextRoot);

                // The connection is given the session locale's three-letter ISO language code.
                pesConnection = new PesConnection(psc, securityToken, session.getLocale().getISO3Language());
                pesContent = new PesContent(pesConnection);
            }
            catch (Exception e)
            {
                // Any exception from the steps above ends here, including a null descriptor or
                // locale. The cause is not attached to the ExecutionXMLException.
                throw new ExecutionXMLException(ExecutionXMLException.ERR_REPOSITORY_ACCESS_FAILURE, new Object[]
                { });
            }
        }
    }

    /**
     * Gets the file that corresponds to the stored XML in PES. Not-found and
     * authorization errors are reported as {@link ExecutionXMLException}.
     * 
     * @return the PES file
     * @throws ExecutionXMLException
     */
    private File getFile() throws ExecutionXMLException
    {
        // Fetches once through pesContent, using the idSpec given to the constructor. A null
        // result is not cached, so the next call requests it again.
        if (pesFile == null)
        {
            try
            {
                pesFile = pesContent.getFile(idSpec);
            }
            catch (ResourceNotFoundException e)
            {
                // Not-found and authorization failures map to the same
                // ERR_INNER_REFERENCED_RULE_RETRIEVE code, so callers cannot tell them apart;
                // unchecked exceptions pass through.
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[]
                { });
            }
            catch (ResourceAuthorizationException e)
            {
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[]
                { });
            }
        }
        return pesFile;
    }

    @Override
    public String getFileString() throws ExecutionXMLException
    {
        File file = getFile();
        // assume UTF-8 encoding
        String s = null;
        try
        {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run; if it did, null would be returned.
            s = new String(getBinaryContents(file), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            log.error("Internal error", e);
        }
        return s;
    }

    @Override
    public String getMimeType() throws ExecutionXMLException
    {
        File file = getFile();
        // Reads the MIME type from the cached metadata, so no content download is needed.
        return file.getMimeType().getValue();
    }

    @Override
    public InputStream getFileStream() throws ExecutionXMLException
    {
        File file = getFile();
        // Each call wraps the same cached byte array in a new stream, so callers can read it
        // independently and more than once.
        return new ByteArrayInputStream(getBinaryContents(file));
    }

    private byte[] getBinaryContents(File file) throws ExecutionXMLException
    {
        // Once filled, the cache is returned whatever file is passed, so the argument only matters
        // on the first call.
        if (binaryContents == null)
        {
            InputStream stream;
            try
            {
                stream = pesContent.getFileStream(file);
            }
            catch (ResourceNotFoundException e1)
            {
                log.error("Error getting contents", e1);
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[]
                { });
            }
            catch (ResourceAuthorizationException e1)
            {
                log.error("Error getting contents", e1);
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[]
                { });
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try
            {
                // Copies in 1024-byte chunks. read returns -1 at end of stream, and a short read
                // writes only the bytes actually read.
                byte[] bytes = new byte[1024];
                int length;
                // If a read fails partway, the error is logged and reported, and nothing is
                // cached.
                while ((length = stream.read(bytes, 0, bytes.length)) != -1)
                {
                    bos.write(bytes, 0, length);
                }
            }
            catch (IOException e)
            {
                log.error("Error getting contents", e);
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[]
                { });
            }
            finally
            {
                try
                {
                    // The stream is closed on both the success and failure paths. A close error is
                    // only logged and does not discard bytes already read.
                    stream.close();
                }
                catch (IOException e)
                {
                    log.error("Error getting contents", e);
                }
            }
            binaryContents = bos.toByteArray();
        }
        return binaryContents;
    }

    /**
     * The file comes from the idSpec given to the constructor; the idSpec parameter only builds
     * the URI, and label is copied as given. Any exception, including ExecutionXMLException from
     * getFile, is logged and yields null.
     */
    public PesObjectRef getObjectRef(com.qualara.repository.schema.jaxb.IdentificationSpecifier idSpec, String label) throws ExecutionXMLException
    {

        try
        {
            File file = getFile();
            // document was not found
            if (file == null)
            {
                return null;
            }

            PesObjectRef pesObj = new PesObjectRef();
            // A missing metadata value raises a NullPointerException, which the catch below turns
            // into a null result.
            pesObj.setDateCreated(file.getCreationDate().getValue().toString());
            pesObj.setId(file.getResourceID().getValue());
            pesObj.setLabel(label);
            pesObj.setMarker(file.getVersion().getMarker());
            pesObj.setMimeType(file.getMimeType().getValue());
            pesObj.setPath(file.getResourcePath().getValue());
            pesObj.setName(file.getTitle().getValue());
            pesObj.setUri(PesObjectRef.idSpecToUri(idSpec));
            pesObj.setIsLocked(file.isIsLocked());

            return pesObj;
        }
        catch (Exception e)
        {
            log.error(e.getMessage(), e);
            return null;
        }

    }

    /**
     * Returns true only after updateResource completes. The trimmed label is added to the cached
     * file's version, so the in-memory File keeps it even if the update then fails.
     * ExecutionXMLException from getFile propagates.
     */
    public boolean setVersionLabel(IdentificationSpecifier idSpec, String label) throws ExecutionXMLException
    {

        if (label == null || label.trim().length() == 0)
        {
            return false;
        }

        // Code that uses com.qualara.repository.schema.jaxb api
        try
        {
            File file = getFile();

            Version ver = file.getVersion();
            // The label list is changed in place, and the whole file resource is sent back under
            // the idSpec parameter, which can differ from the one the file was loaded with.
            ver.getLabel().add(label.trim());

            ResourceSpecifier rs = new ResourceSpecifier();
            rs.setResource(file);
            pesConnection.getRepositoryClient().updateResource(idSpec, rs);
            return true;
        }
        catch (ResourceNotFoundException e)
        {
            log.error(e.getMessage(), e);
        }
        catch (RepositoryDatabaseException e)
        {
            log.error(e.getMessage(), e);
        }
        catch (ResourceAuthorizationException e)
        {
            log.error(e.getMessage(), e);
        }
        catch (RepositoryException e)
        {
            log.error(e.getMessage(), e);
        }
        catch (ResourceAlreadyExistsException e)
        {
            log.error(e.getMessage(), e);
        }
        catch (ResourceConcurrencyException e)
        {
            log.error(e.getMessage(), e);
        }
        // The method returns false when the update failed and was logged, or for a blank label.
        return false;

    }

    /**
     * Set by the constructor; if building them fails, the constructor throws and no instance
     * exists.
     */
    private PesContent pesContent = null;
    private PesConnection pesConnection = null;
    /**
     * Cached file content, filled by getBinaryContents after a complete read.
     */
    private byte[] binaryContents = null;
    protected static final Logger log = Logger.getLogger("PASW.PA.PES");
}
