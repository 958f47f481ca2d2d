// Stand-in for the client API's object (node, model or document) created from an extension.
package com.qualara.psapi.extensions;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import java.util.List;

public interface ExtensionObject {
    Extension getExtension();

    /** The id of the spec element (e.g. the Node id) the object was created from. */
    String getExtensionElementID();

    Object getPropertyValue(String name) throws InvalidPropertyException;

    void setPropertyValue(String name, Object value) throws ObjectLockedException, InvalidPropertyException;

    StructuredPropertyDefinition getStructuredPropertyDefinition(String name);

    @SuppressWarnings("rawtypes")
    List getKeyedPropertyKeys(String name);

    Object getKeyedPropertyValue(String name, String key) throws InvalidPropertyException;

    ContentContainer getContentContainer(String name);

    void putContentContainer(String name, ContentContainer container);
}
