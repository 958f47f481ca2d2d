// Stand-in for the content repository's topic identifier (Castor bean of the older Axis client).
package com.qualara.repository.schema;

public class AssociatedTopic extends Identifier
{
}
