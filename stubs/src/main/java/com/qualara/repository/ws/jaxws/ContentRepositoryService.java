// Stand-in for the content repository's JAX-WS service: its ports answer in-process from RepositoryStore.
package com.qualara.repository.ws.jaxws;

public class ContentRepositoryService
{
    /**
     * Unlike a wsimport-generated service, this constructor reads no WSDL.
     */
    public ContentRepositoryService()
    {
    }

    /** A new port; the caller sets its endpoint address and security token in the request context. */
    public ContentRepository getContentRepository()
    {
        return new ContentRepositoryPort();
    }
}
