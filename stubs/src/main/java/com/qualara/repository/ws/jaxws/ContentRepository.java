// Stand-in for the content repository's JAX-WS port (the operations 002_com and 018_rules call).
package com.qualara.repository.ws.jaxws;

import java.util.List;

import com.qualara.repository.schema.jaxb.ChildrenSpecification;
import com.qualara.repository.schema.jaxb.DeliveryType;
import com.qualara.repository.schema.jaxb.EncryptionKey;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.SecureLabel;
import com.qualara.repository.schema.jaxb.SelectedMetadata;
import com.qualara.repository.schema.jaxb.VersionSpecifier;

public interface ContentRepository
{
    ResourceSpecifier getResource(IdentificationSpecifier idSpec)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException;

    ResourceSpecifier getFile(IdentificationSpecifier idSpec, DeliveryType delivery, EncryptionKey key)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException;

    IdentificationSpecifier createResource(IdentificationSpecifier parent, ResourceSpecifier resource)
        throws RepositoryDatabaseException, RepositoryException, ResourceAlreadyExistsException, ResourceConcurrencyException,
        ResourceAuthorizationException, ResourceNotFoundException;

    IdentificationSpecifier createResourcePropagate(IdentificationSpecifier parent, ResourceSpecifier resource, VersionSpecifier basedOn)
        throws RepositoryDatabaseException, RepositoryException, ResourceAlreadyExistsException, ResourceConcurrencyException,
        ResourceAuthorizationException, ResourceNotFoundException;

    IdentificationSpecifier updateResource(IdentificationSpecifier idSpec, ResourceSpecifier resource)
        throws RepositoryDatabaseException, RepositoryException, ResourceAlreadyExistsException, ResourceConcurrencyException,
        ResourceAuthorizationException, ResourceNotFoundException;

    void deleteResource(IdentificationSpecifier idSpec)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException;

    List<ResourceSpecifier> getAllVersions(IdentificationSpecifier idSpec)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException;

    List<String> getVersionLabels(IdentificationSpecifier idSpec) throws RepositoryException, ResourceNotFoundException;

    List<String> findAllLabels() throws RepositoryDatabaseException, RepositoryException;

    SecureLabel getLabelSecurity(String label) throws RepositoryException;

    List<ResourceSpecifier> getChildren(IdentificationSpecifier idSpec, SelectedMetadata metadata)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException;

    List<ResourceSpecifier> getChildrenOptions(IdentificationSpecifier idSpec, ChildrenSpecification spec)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceNotFoundException;

    void lockResource(IdentificationSpecifier idSpec)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceLockException, ResourceNotFoundException;

    void unlockResource(IdentificationSpecifier idSpec)
        throws RepositoryDatabaseException, RepositoryException, ResourceAuthorizationException, ResourceLockException, ResourceNotFoundException;

    /** The repository server's version, "major.minor.patch". */
    String getVersion() throws RepositoryException;
}
