// Stand-in for the content repository's already-exists fault bean.
package com.qualara.repository.schema.exception.jaxb;

public class ResourceAlreadyExistsException extends RepositoryException
{
}
