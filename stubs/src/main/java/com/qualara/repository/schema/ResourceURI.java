// Stand-in for the content repository's resource URI (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class ResourceURI extends Identifier
{
}
