// Stand-in for the content repository's not-found fault bean.
package com.qualara.repository.schema.exception.jaxb;

public class ResourceNotFoundException extends RepositoryException
{
}
