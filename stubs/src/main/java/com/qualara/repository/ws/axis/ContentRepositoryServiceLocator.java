// Stand-in for the content repository's Axis locator: its stub answers in-process from the in-memory RepositoryStore.
package com.qualara.repository.ws.axis;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.rpc.ServiceException;
import javax.xml.ws.WebServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Stub;

import com.qualara.repository.ContentRepository;
import com.qualara.repository.ResourceAuthorizationException;
import com.qualara.repository.ResourceNotFoundException;
import com.qualara.repository.schema.Attachment;
import com.qualara.repository.schema.BinaryContent;
import com.qualara.repository.schema.EncryptionKey;
import com.qualara.repository.schema.File;
import com.qualara.repository.schema.IdentificationSpecifier;
import com.qualara.repository.schema.MimeType;
import com.qualara.repository.schema.ResourceID;
import com.qualara.repository.schema.ResourcePath;
import com.qualara.repository.schema.ResourceSpecifier;
import com.qualara.repository.schema.ResourceURI;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.types.DeliveryType;
import com.qualara.repository.ws.jaxws.RepositoryStore;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;

public class ContentRepositoryServiceLocator
{
    private static final class ContentRepositoryStub extends Stub implements ContentRepository
    {
        ContentRepositoryStub(URL endpoint)
        {
            cachedEndpoint = endpoint;
        }

        @Override
        public ResourceSpecifier getFile(IdentificationSpecifier idSpec, DeliveryType delivery, EncryptionKey key) throws RemoteException
        {
            String user;
            try {
                user = SecurityRealm.authenticate((SecurityToken) _getProperty(SecurityToken.TOKEN_PROPERTY));
            } catch (WebServiceException e) {
                throw new AxisFault(e.getMessage(), e);
            }
            Map<String, DataHandler> attachments = new HashMap<String, DataHandler>();
            com.qualara.repository.schema.jaxb.File found;
            try {
                found = (com.qualara.repository.schema.jaxb.File) RepositoryStore.get().getFile(user, toJaxb(idSpec), attachments).getResource();
            } catch (com.qualara.repository.ws.jaxws.ResourceNotFoundException e) {
                throw new ResourceNotFoundException(e.getMessage());
            } catch (com.qualara.repository.ws.jaxws.ResourceAuthorizationException e) {
                throw new ResourceAuthorizationException(e.getMessage());
            }
            // The store's attachments become this stub's Axis attachments, each content ID
            // matching an Attachment href in the returned BinaryContent. Only the mime type,
            // resource ID and resource path of the stored file are copied into the returned File.
            // The delivery type and the key are not used in this stub.
            clearAttachments();
            File file = new File();
            BinaryContent content = new BinaryContent();
            for (Map.Entry<String, DataHandler> entry : attachments.entrySet()) {
                AttachmentPart part = new AttachmentPart(entry.getValue());
                part.setContentId(entry.getKey());
                addAttachment(part);
                Attachment attachment = new Attachment();
                attachment.setHref(entry.getKey());
                content.addAttachment(attachment);
            }
            file.setBinaryContent(content);
            MimeType mime = new MimeType();
            mime.setValue(found.getMimeType().getValue());
            file.setMimeType(mime);
            ResourceID id = new ResourceID();
            id.setValue(found.getResourceID().getValue());
            file.setResourceID(id);
            ResourcePath path = new ResourcePath();
            path.setValue(found.getResourcePath().getValue());
            file.setResourcePath(path);
            ResourceSpecifier spec = new ResourceSpecifier();
            spec.setResource(file);
            return spec;
        }

        /**
         * Only the identifier and the version are carried over. The caller's encryption key and
         * showexpired flag are not passed to the store.
         */
        private static com.qualara.repository.schema.jaxb.IdentificationSpecifier toJaxb(IdentificationSpecifier idSpec)
        {
            com.qualara.repository.schema.jaxb.IdentificationSpecifier spec = new com.qualara.repository.schema.jaxb.IdentificationSpecifier();
            com.qualara.repository.schema.jaxb.Identifier identifier;
            if (idSpec.getIdentifier() instanceof ResourcePath) {
                com.qualara.repository.schema.jaxb.ResourcePath path = new com.qualara.repository.schema.jaxb.ResourcePath();
                com.qualara.repository.schema.types.HierarchyType type = ((ResourcePath) idSpec.getIdentifier()).getHierarchyType();
                path.setHierarchyType(type == null ? null : HierarchyType.valueOf(type.toString().toUpperCase()));
                identifier = path;
            } else if (idSpec.getIdentifier() instanceof ResourceURI) {
                identifier = new com.qualara.repository.schema.jaxb.ResourceURI();
            } else {
                identifier = new com.qualara.repository.schema.jaxb.ResourceID();
            }
            identifier.setValue(idSpec.getIdentifier() == null ? null : idSpec.getIdentifier().getValue());
            spec.setIdentifier(identifier);
            if (idSpec.getVersion() != null) {
                com.qualara.repository.schema.jaxb.Version version = new com.qualara.repository.schema.jaxb.Version();
                version.setMarker(idSpec.getVersion().getMarker());
                for (String label : idSpec.getVersion().getLabel()) {
                    version.getLabel().add(label);
                }
                spec.setVersion(version);
            }
            return spec;
        }
    }

    public ContentRepository getContentRepository(URL endpoint) throws ServiceException
    {
        if (endpoint == null) {
            throw new ServiceException("No endpoint address");
        }
        return new ContentRepositoryStub(endpoint);
    }
}
