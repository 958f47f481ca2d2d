// Stand-in for the desktop repository client: reads and writes repository objects by spsscr URI through the content repository's JAX-WS port.
package com.qualara.repository.client.application.jaxws;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Collections;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;

import com.qualara.repository.ResourceAlreadyExistsException;
import com.qualara.repository.client.application.RepositoryServerConnectionFailedException;
import com.qualara.repository.client.application.RepositoryServerDuplicateObjectNameException;
import com.qualara.repository.client.application.RepositoryServerErrorException;
import com.qualara.repository.client.application.RepositoryServerResourceAuthorizationException;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.schema.jaxb.AssociatedKeywordList;
import com.qualara.repository.schema.jaxb.Attachment;
import com.qualara.repository.schema.jaxb.BinaryContent;
import com.qualara.repository.schema.jaxb.DeliveryType;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Keyword;
import com.qualara.repository.schema.jaxb.MimeType;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.Title;
import com.qualara.repository.schema.jaxb.Version;
import com.qualara.repository.schema.jaxb.VersionSpecifier;
import com.qualara.repository.uri.SPSSCRReference;
import com.qualara.repository.ws.jaxws.ContentRepository;
import com.qualara.repository.ws.jaxws.ContentRepositoryService;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.util.jaxws.JaxwsClientHelper;

public class Repository
{
    private final RepositoryConnectionDescriptor descriptor;

    public Repository(RepositoryConnectionDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public RepositoryConnectionDescriptor getRepositoryConnectionDescriptor()
    {
        return descriptor;
    }

    /** A port at the descriptor's server, carrying its credentials. */
    public ContentRepository getContentRepository() throws MalformedURLException, ServiceException
    {
        ContentRepository port = new ContentRepositoryService().getContentRepository();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
            descriptor.getRepositoryURL() + "cr-ws/services/ContentRepository");
        descriptor.getSecurityToken().updateServiceSecurity(port);
        return port;
    }

    public RepositoryFileObject getFileObject(URI uri) throws RepositoryServerConnectionFailedException,
        RepositoryServerResourceNotFoundException, RepositoryServerErrorException, RepositoryServerResourceAuthorizationException
    {
        return getFileVersion(uri).getFileObject();
    }

    /** The version a URI names: by id or path, and label ("l.label") or marker ("m.marker"); the latest otherwise. */
    public RepositoryFileVersion getFileVersion(URI uri) throws RepositoryServerConnectionFailedException,
        RepositoryServerResourceNotFoundException, RepositoryServerErrorException, RepositoryServerResourceAuthorizationException
    {
        com.qualara.repository.schema.jaxb.File file = (com.qualara.repository.schema.jaxb.File) call(uri, false);
        return version(file);
    }

    public void getContentAsFile(URI uri, File target) throws IOException, RepositoryServerConnectionFailedException,
        RepositoryServerResourceNotFoundException, RepositoryServerErrorException, RepositoryServerResourceAuthorizationException
    {
        call(uri, true);
        @SuppressWarnings("unchecked")
        Map<String, DataHandler> attachments = (Map<String, DataHandler>) lastPort.getResponseContext().get(MessageContext.INBOUND_MESSAGE_ATTACHMENTS);
        try (InputStream in = attachments.values().iterator().next().getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** A file object that exists only here until createNewVersion stores it. */
    public RepositoryFileObject createLocalFileObject(String path, String mimeType, String description)
    {
        return new RepositoryFileObject(path, mimeType, description, null);
    }

    /**
     * Stores the content of a file as the new version of a file object (a new repository object
     * if the file object is only local, when its path must still be free) and gives that version
     * the label, unless it is LATEST.
     */
    public RepositoryFileVersion createNewVersion(RepositoryFileObject fileObject, File content, String label)
        throws ResourceAlreadyExistsException, RepositoryServerDuplicateObjectNameException, RepositoryServerConnectionFailedException,
        RepositoryServerResourceNotFoundException, RepositoryServerErrorException, RepositoryServerResourceAuthorizationException
    {
        String path = fileObject.getPath();
        int slash = path.lastIndexOf('/');
        try {
            ContentRepository port = getContentRepository();
            com.qualara.repository.schema.jaxb.File file = new com.qualara.repository.schema.jaxb.File();
            Title title = new Title();
            title.setValue(path.substring(slash + 1));
            file.setTitle(title);
            MimeType mime = new MimeType();
            mime.setValue(fileObject.getMimeType());
            file.setMimeType(mime);
            if (fileObject.getDescription() != null && fileObject.getDescription().length() > 0) {
                Description description = new Description();
                description.setValue(fileObject.getDescription());
                file.getDescription().add(description);
            }
            AssociatedKeywordList keywords = new AssociatedKeywordList();
            for (String k : fileObject.getKeywords()) {
                Keyword keyword = new Keyword();
                keyword.setValue(k);
                keywords.getKeyword().add(keyword);
            }
            file.setAssociatedKeywordList(keywords);
            Attachment attachment = new Attachment();
            attachment.setHref(content.getName());
            file.setBinaryContent(new BinaryContent());
            file.getBinaryContent().getAttachment().add(attachment);
            JaxwsClientHelper.setOutboundAttachments((BindingProvider) port,
                Collections.singletonMap(content.getName(), new DataHandler(new FileDataSource(content))));
            ResourceSpecifier spec = new ResourceSpecifier();
            spec.setResource(file);
            IdentificationSpecifier parent = pathSpec(slash <= 0 ? "/" : path.substring(0, slash));
            IdentificationSpecifier created;
            if (fileObject.getResourceID() == null) {
                try {
                    created = port.createResource(parent, spec);
                } catch (com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException e) {
                    throw new RepositoryServerDuplicateObjectNameException(e.getMessage(), e);
                }
            } else {
                created = port.createResourcePropagate(parent, spec, new VersionSpecifier());
            }
            if (label != null && label.length() > 0 && !"LATEST".equals(label)) {
                ResourceSpecifier stored = port.getResource(created);
                stored.getResource().getVersion().getLabel().add(label);
                port.updateResource(created, stored);
            }
            ResourceID id = (ResourceID) created.getIdentifier();
            return new RepositoryFileVersion(new RepositoryFileObject(path, fileObject.getMimeType(), fileObject.getDescription(), id),
                created.getVersion().getMarker());
        } catch (RepositoryServerDuplicateObjectNameException e) {
            throw e;
        } catch (Exception e) {
            throw translate(e);
        }
    }

    private BindingProvider lastPort;

    private com.qualara.repository.schema.jaxb.Resource call(URI uri, boolean content) throws RepositoryServerConnectionFailedException,
        RepositoryServerResourceNotFoundException, RepositoryServerErrorException, RepositoryServerResourceAuthorizationException
    {
        try {
            ContentRepository port = getContentRepository();
            lastPort = (BindingProvider) port;
            IdentificationSpecifier spec = uriSpec(uri);
            return (content ? port.getFile(spec, DeliveryType.MIME, null) : port.getResource(spec)).getResource();
        } catch (Exception e) {
            throw translate(e);
        }
    }

    private static RepositoryFileVersion version(com.qualara.repository.schema.jaxb.File file)
    {
        RepositoryFileObject object = new RepositoryFileObject(file.getResourcePath().getValue(), file.getMimeType().getValue(),
            file.getDescription().isEmpty() ? "" : file.getDescription().get(0).getValue(), file.getResourceID());
        return new RepositoryFileVersion(object, file.getVersion().getMarker());
    }

    private static IdentificationSpecifier uriSpec(URI uri) throws RepositoryServerResourceNotFoundException
    {
        SPSSCRReference reference = new SPSSCRReference(uri);
        IdentificationSpecifier spec;
        if (reference.getId() != null && reference.getId().length() > 0) {
            spec = new IdentificationSpecifier();
            ResourceID id = new ResourceID();
            id.setValue(reference.getId());
            spec.setIdentifier(id);
        } else if (reference.getResourcePath() != null) {
            spec = pathSpec(reference.getResourcePath());
        } else {
            throw new RepositoryServerResourceNotFoundException("No id or path in " + uri, null);
        }
        if (reference.getMarker() != null || reference.getLabel() != null) {
            Version version = new Version();
            version.setMarker(reference.getMarker());
            if (reference.getLabel() != null) {
                version.getLabel().add(reference.getLabel());
            }
            spec.setVersion(version);
        }
        return spec;
    }

    private static IdentificationSpecifier pathSpec(String path)
    {
        IdentificationSpecifier spec = new IdentificationSpecifier();
        ResourcePath resourcePath = new ResourcePath();
        resourcePath.setValue(path);
        resourcePath.setHierarchyType(HierarchyType.FOLDER);
        spec.setIdentifier(resourcePath);
        return spec;
    }

    /** Throws the client's exception for a failed call; a failure of no other kind is returned as an error. */
    private static RepositoryServerErrorException translate(Exception e) throws RepositoryServerConnectionFailedException,
        RepositoryServerResourceNotFoundException, RepositoryServerResourceAuthorizationException
    {
        if (e instanceof RepositoryServerResourceNotFoundException) {
            throw (RepositoryServerResourceNotFoundException) e;
        }
        if (e instanceof ResourceNotFoundException) {
            throw new RepositoryServerResourceNotFoundException(e.getMessage(), e);
        }
        if (e instanceof ResourceAuthorizationException) {
            throw new RepositoryServerResourceAuthorizationException(e.getMessage(), e);
        }
        if (e instanceof WebServiceException || e instanceof MalformedURLException || e instanceof ServiceException) {
            throw new RepositoryServerConnectionFailedException(e.getMessage(), e);
        }
        return new RepositoryServerErrorException(e.getMessage(), e);
    }
}
