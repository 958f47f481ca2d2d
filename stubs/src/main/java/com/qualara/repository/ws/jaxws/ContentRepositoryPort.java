// Stand-in for the content repository's JAX-WS port implementation: each call authenticates the port's token and answers from RepositoryStore.
package com.qualara.repository.ws.jaxws;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.ws.handler.MessageContext;

import com.qualara.repository.schema.jaxb.ChildrenSpecification;
import com.qualara.repository.schema.jaxb.DeliveryType;
import com.qualara.repository.schema.jaxb.EncryptionKey;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.SecureLabel;
import com.qualara.repository.schema.jaxb.SelectedMetadata;
import com.qualara.repository.schema.jaxb.VersionSpecifier;
import com.qualara.util.jaxws.LocalPort;

/** Attachments sent with a request are taken from the request context (and then dropped); those of an answer go to the response context. */
class ContentRepositoryPort extends LocalPort implements ContentRepository
{
    private final RepositoryStore store = RepositoryStore.get();

    @SuppressWarnings("unchecked")
    private Map<String, DataHandler> outbound()
    {
        // Removing the entry means attachments go with a single create call. A JAX-WS proxy's
        // request context keeps its entries for later calls on that proxy. updateResource does not
        // read them, so attachments set before it stay for the next create.
        return (Map<String, DataHandler>) getRequestContext().remove(MessageContext.OUTBOUND_MESSAGE_ATTACHMENTS);
    }

    @Override
    public ResourceSpecifier getResource(IdentificationSpecifier idSpec) throws ResourceAuthorizationException, ResourceNotFoundException
    {
        return store.getResource(begin(), idSpec);
    }

    @Override
    public ResourceSpecifier getFile(IdentificationSpecifier idSpec, DeliveryType delivery, EncryptionKey key)
        throws ResourceAuthorizationException, ResourceNotFoundException
    {
        String user = begin();
        Map<String, DataHandler> attachments = new HashMap<String, DataHandler>();
        ResourceSpecifier file = store.getFile(user, idSpec, attachments);
        getResponseContext().put(MessageContext.INBOUND_MESSAGE_ATTACHMENTS, attachments);
        return file;
    }

    @Override
    public IdentificationSpecifier createResource(IdentificationSpecifier parent, ResourceSpecifier resource)
        throws RepositoryException, ResourceAlreadyExistsException, ResourceAuthorizationException, ResourceNotFoundException
    {
        return store.createResource(begin(), parent, resource.getResource(), outbound());
    }

    @Override
    public IdentificationSpecifier createResourcePropagate(IdentificationSpecifier parent, ResourceSpecifier resource, VersionSpecifier basedOn)
        throws RepositoryException, ResourceAlreadyExistsException, ResourceConcurrencyException, ResourceAuthorizationException,
        ResourceNotFoundException
    {
        return store.createResourcePropagate(begin(), parent, resource.getResource(), basedOn == null ? null : basedOn.getMarker(), outbound());
    }

    @Override
    public IdentificationSpecifier updateResource(IdentificationSpecifier idSpec, ResourceSpecifier resource)
        throws ResourceAlreadyExistsException, ResourceConcurrencyException, ResourceAuthorizationException, ResourceNotFoundException
    {
        return store.updateResource(begin(), idSpec, resource.getResource());
    }

    @Override
    public void deleteResource(IdentificationSpecifier idSpec) throws RepositoryException, ResourceAuthorizationException, ResourceNotFoundException
    {
        store.deleteResource(begin(), idSpec);
    }

    @Override
    public List<ResourceSpecifier> getAllVersions(IdentificationSpecifier idSpec) throws ResourceAuthorizationException, ResourceNotFoundException
    {
        return store.getAllVersions(begin(), idSpec);
    }

    @Override
    public List<String> getVersionLabels(IdentificationSpecifier idSpec) throws RepositoryException, ResourceNotFoundException
    {
        try {
            return store.getVersionLabels(begin(), idSpec);
        } catch (ResourceAuthorizationException e) {
            throw new RepositoryException(e.getMessage(), e.getFaultInfo(), e);
        }
    }

    @Override
    public List<String> findAllLabels()
    {
        begin();
        return store.findAllLabels();
    }

    @Override
    public SecureLabel getLabelSecurity(String label)
    {
        begin();
        SecureLabel security = new SecureLabel();
        security.setCanModify(label != null && label.length() > 0 && !RepositoryStore.LATEST.equalsIgnoreCase(label));
        return security;
    }

    @Override
    public List<ResourceSpecifier> getChildren(IdentificationSpecifier idSpec, SelectedMetadata metadata)
        throws ResourceAuthorizationException, ResourceNotFoundException
    {
        // The selected metadata is not used in this stub. The store gets no term, just as
        // getChildrenOptions does when it has no specification.
        return store.getChildren(begin(), idSpec, null);
    }

    @Override
    public List<ResourceSpecifier> getChildrenOptions(IdentificationSpecifier idSpec, ChildrenSpecification spec)
        throws ResourceAuthorizationException, ResourceNotFoundException
    {
        return store.getChildren(begin(), idSpec, spec == null ? null : spec.getTerm());
    }

    @Override
    public void lockResource(IdentificationSpecifier idSpec) throws ResourceAuthorizationException, ResourceLockException, ResourceNotFoundException
    {
        store.lock(begin(), idSpec, true);
    }

    @Override
    public void unlockResource(IdentificationSpecifier idSpec) throws ResourceAuthorizationException, ResourceLockException, ResourceNotFoundException
    {
        store.lock(begin(), idSpec, false);
    }

    @Override
    public String getVersion()
    {
        // This is a fixed value in this stub, not a version read from any server. It is returned
        // without begin(), so no token is checked for this call.
        return "8.0.0";
    }
}
