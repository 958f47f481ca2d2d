// Stand-in for the content repository's resource id (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class ResourceID extends Identifier
{
}
