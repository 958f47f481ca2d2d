// Stand-in for the client API's icons of node types.
package com.qualara.psapi.session;

import javax.swing.ImageIcon;

public interface UIResources {
    /** The icon of a node type given by its type name. */
    ImageIcon getProcessorIcon(String typeName);

    ImageIcon getBaseProcessorIcon(String typeName);
}
